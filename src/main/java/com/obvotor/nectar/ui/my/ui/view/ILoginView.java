/*
 * Callbacks for five requests: login, fast-login code, register check, and the access-token and
 * personal-info lookups typed with weixin beans. Every request has one success method and one
 * String error method.
 */
package com.obvotor.nectar.ui.my.ui.view;

import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.data.bean.weixin.GetAccessTokenBean;
import com.obvotor.nectar.data.bean.weixin.GetPersonalInfoBean;
import com.obvotor.nectar.ui.base.BaseView;

public interface ILoginView extends BaseView {
    void onLoginSuccess(LoginBean result);
    void onLoginError(String error);

    void onFastLoginCodeSuccess(String result);
    void onFastLoginCodeError(String error);

    /**
     * The register check reports a boxed Integer, so an implementer must allow for null before
     * unboxing it to an int.
     */
    void onIsRegisterSuccess(Integer result);
    void onIsRegisterError(String error);

    void onGetPersonalInfoSuccess(GetPersonalInfoBean result);
    void onGetPersonalInfoError(String error);

    void onGetAccessTokenSuccess(GetAccessTokenBean result);
    void onGetAccessTokenError(String error);
}
