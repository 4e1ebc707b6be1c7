/*
 * Callbacks for registering, which succeeds with a LoginBean, and for sending the register code,
 * which succeeds with a String.
 */
package com.obvotor.nectar.ui.my.ui.view;

import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.ui.base.BaseView;

public interface IRegisterView extends BaseView {
    void onRegisterSuccess(LoginBean result);
    void onRegisterError(String error);

    void onSendRegisterCodeSuccess(String s);
    void onSendRegisterCodeError(String error);
}
