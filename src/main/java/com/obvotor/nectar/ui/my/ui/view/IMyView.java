/*
 * Callbacks for loading the user's info as a GetMyUserInfoBean and for an authentication lookup
 * returning an AuthenticationManBean; failures arrive as Strings.
 */
package com.obvotor.nectar.ui.my.ui.view;

import com.obvotor.nectar.data.bean.main.AuthenticationManBean;
import com.obvotor.nectar.data.bean.my.GetMyUserInfoBean;
import com.obvotor.nectar.ui.base.BaseView;

public interface IMyView extends BaseView {
    void onGetMyUserInfoSuccess(GetMyUserInfoBean result);
    void onGetMyUserInfoError(String error);

    void onAuthenticationManSuccess(AuthenticationManBean result);
    void onAuthenticationManError(String erro);
}
