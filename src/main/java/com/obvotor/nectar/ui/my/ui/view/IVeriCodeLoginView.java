/*
 * Callbacks for fast login, which succeeds with a LoginBean, and for requesting its code, which
 * succeeds with a String.
 */
package com.obvotor.nectar.ui.my.ui.view;

import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.ui.base.BaseView;

public interface IVeriCodeLoginView extends BaseView {
    void onFastLoginSuccess(LoginBean result);
    void onFastLoginError(String error);

    void onFastLoginCodeSuccess(String result);
    void onFastLoginCodeError(String error);
}
