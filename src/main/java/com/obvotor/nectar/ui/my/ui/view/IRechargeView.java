/*
 * Callbacks for a balance request and two payments: the Wx payment succeeds with a WxB of
 * parameters, the Ali payment with a plain String.
 */
package com.obvotor.nectar.ui.my.ui.view;

import com.obvotor.nectar.data.bean.my.WxB;
import com.obvotor.nectar.ui.base.BaseView;

public interface IRechargeView extends BaseView {
    void onGetUserBalanceSuccess(String balance);
    void onGetUserBalanceError(String error);

    void onPayWxSuccess(WxB params);
    void onPayWxError(String error);

    void onPayAliSuccess(String result);
    void onPayAliError(String error);
}
