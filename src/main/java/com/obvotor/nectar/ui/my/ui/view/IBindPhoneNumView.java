/*
 * Callbacks for an other-register request and a register-code request; the register success yields
 * a LoginBean, the code request a String.
 */
package com.obvotor.nectar.ui.my.ui.view;

import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.ui.base.BaseView;

public interface IBindPhoneNumView extends BaseView {
    void onOtherRegisterSuccess(LoginBean result);
    void onOtherRegisterError(String erro);

    void onSendRegisterCodeSuccess(String result);
    void onSendRegisterCodeError(String erro);
}
