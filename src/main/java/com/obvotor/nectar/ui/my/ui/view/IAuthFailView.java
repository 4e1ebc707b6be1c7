/*
 * Callbacks for an authentication lookup, returning an AuthenticationManBean, and for adding an
 * authentication, whose success reports only a String.
 */
package com.obvotor.nectar.ui.my.ui.view;

import com.obvotor.nectar.data.bean.main.AuthenticationManBean;
import com.obvotor.nectar.ui.base.BaseView;

public interface IAuthFailView extends BaseView {
    void onAuthenticationManSuccess(AuthenticationManBean result);
    void onAuthenticationManError(String erro);

    void onAddAuthenManSuccess(String result);
    void onAddAuthenManError(String erro);
}
