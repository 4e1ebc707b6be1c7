/*
 * Callbacks for the profile authentication tab: one success/error pair delivers the
 * authenticated-user bean, the other reports the string result of adding an authentication.
 */
package com.obvotor.nectar.ui.main.ui.view;

import com.obvotor.nectar.data.bean.main.AuthenticationManBean;
import com.obvotor.nectar.ui.base.BaseView;

/**
 * 个人主页认证标签View
 */
public interface IAuthenticationView extends BaseView {
    void onAuthenticationManSuccess(AuthenticationManBean getAuthenticationMenBeans);
    void onAuthenticationManError(String message);
    void onAddAuthenManSuccess(String getAddAuthenMenBeans);
    void onAddAuthenManError(String message);
}
