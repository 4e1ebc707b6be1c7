/*
 * Callbacks for a forget-password request, which succeeds with a LoginBean, and for its code
 * request, which succeeds with a String.
 */
package com.obvotor.nectar.ui.my.ui.view;

import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.ui.base.BaseView;

public interface IForgetPwdView extends BaseView {
    void onForgetPwdSuccess(LoginBean result);
    void onForgetPwdError(String error);

    void onForgetPwdCodeSuccess(String result);
    void onForgetPwdCodeError(String error);
}
