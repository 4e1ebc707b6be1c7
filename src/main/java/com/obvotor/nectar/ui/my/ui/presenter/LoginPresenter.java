/*
 * Runs the login paths for ILoginView: phone login, quick login by phone code, a third-party OAuth
 * token and profile lookup, and a registration check. The account calls use SubscriberCallBack.
 * login, otherAlreadyRegister and fastLogin all report a LoginBean through onLoginSuccess or a
 * message through onLoginError. getAccessToken and getPersonalInfo instead use a plain rx
 * Subscriber and take their error text from the Throwable.
 */
package com.obvotor.nectar.ui.my.ui.presenter;

import android.text.TextUtils;

import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.data.bean.weixin.GetAccessTokenBean;
import com.obvotor.nectar.data.bean.weixin.GetPersonalInfoBean;
import com.obvotor.nectar.lib.utils.business.ApiUtils;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.view.ILoginView;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class LoginPresenter extends BasePresenter<ILoginView> {

    public LoginPresenter(ILoginView view) {
        super(view);
    }

    /**
     * The code argument is sent under "pwd" and loginType under "sex". The map is turned into a
     * request body by ApiUtils.generateRequestBody, instead of being passed as a map with key and
     * sign as the other calls here do.
     */
    public void login(String token, String mobile, String code, String loginType) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("pwd", code);
        params.put("sex", loginType);
        addSubscription(mApiService.login(token, ApiUtils.generateRequestBody(params)), new SubscriberCallBack<LoginBean>() {
            @Override
            protected void onFailure(String msg) {
                mView.onLoginError(msg);
            }

            @Override
            protected void onSuccess(LoginBean data) {
                mView.onLoginSuccess(data);
            }

            @Override
            protected void onError() {
            }
        });
    }

    /**
     * The four fields appid, secret, code and grant_type go straight to getWXAccessToken, with no
     * app token, key or sign.
     */
    public void getAccessToken(String appId, String secret, String code, String grantType) {
        Map<String, String> params = new HashMap<>();
        params.put("appid", appId);
        params.put("secret", secret);
        params.put("code", code);
        params.put("grant_type", grantType);
        addSubscription(mApiService.getWXAccessToken(params), new Subscriber<GetAccessTokenBean>() {
            // onError receives any failure of the stream. Throwable.getMessage can return null,
            // and in that case null is what the view receives.
            @Override
            public void onError(Throwable e) {
                mView.onGetAccessTokenError(e.getMessage());
            }

            // onNext runs once per emitted item, so each GetAccessTokenBean reaches the view;
            // onCompleted does nothing.
            @Override
            public void onNext(GetAccessTokenBean data) {
                mView.onGetAccessTokenSuccess(data);
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * Sends access_token, openid and lang, and reports through the onGetPersonalInfo callbacks
     * with the same Subscriber handling as getAccessToken.
     */
    public void getPersonalInfo(String accessToken, String openId, String lang) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("openid", openId);
        params.put("lang", lang);
        addSubscription(mApiService.getWXPersonalInfo(params), new Subscriber<GetPersonalInfoBean>() {
            @Override
            public void onError(Throwable e) {
                mView.onGetPersonalInfoError(e.getMessage());
            }

            @Override
            public void onNext(GetPersonalInfoBean data) {
                mView.onGetPersonalInfoSuccess(data);
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    public void isRegister(String token, String key, String sign, String openid, String qq) {
        Map<String, String> params = new HashMap<>();
        // Exactly one identifier is sent: qq when openid is null or "", otherwise openid, and qq
        // is dropped. For example, openid "" with qq "q1" gives {qq=q1}, and openid "o1" gives
        // {openid=o1}.
        if (TextUtils.isEmpty(openid))
            params.put("qq", qq);
        else
            params.put("openid", openid);
        addSubscription(mApiService.isRegister(token, key, sign, params), new SubscriberCallBack<Integer>() {
            @Override
            protected void onFailure(String msg) {
                mView.onIsRegisterError(msg);
            }

            @Override
            protected void onSuccess(Integer data) {
                // The server's Integer is passed through as it is; the view decides what it means.
                mView.onIsRegisterSuccess(data);
            }

            @Override
            protected void onError() {
            }
        });
    }

    /**
     * Sends type and openid and reports through onLoginSuccess and onLoginError, the same
     * callbacks that login uses.
     */
    public void otherAlreadyRegister(String token, String key, String sign, String type, String openId) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("openid", openId);
        addSubscription(mApiService.otherAlreadyRegister(token, key, sign, params), new SubscriberCallBack<LoginBean>() {
            @Override
            protected void onFailure(String msg) {
                mView.onLoginError(msg);
            }

            @Override
            protected void onSuccess(LoginBean data) {
                mView.onLoginSuccess(data);
            }

            @Override
            protected void onError() {
            }
        });
    }

    //    快捷登录——
    public void fastLoginCode(String token, String key, String sign, String mobileNum) {
        // Requests the quick-login code for mobileNum. The string reply goes to
        // onFastLoginCodeSuccess, kept apart from the login callbacks.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobileNum);
        addSubscription(mApiService.fastLoginCode(token, key, sign, params), new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String msg) {
                mView.onFastLoginCodeError(msg);
            }

            @Override
            protected void onSuccess(String data) {
                mView.onFastLoginCodeSuccess(data);
            }

            @Override
            protected void onError() {
            }
        });
    }

    /**
     * Sends mobile and code. Like otherAlreadyRegister, it reuses the login callbacks, so the view
     * handles the LoginBean it gets here the same way as one from login.
     */
    public void fastLogin(String token, String key, String sign, String mobileNum, String verifyCode) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobileNum);
        params.put("code", verifyCode);
        addSubscription(mApiService.fastLogin(token, key, sign, params), new SubscriberCallBack<LoginBean>() {
            @Override
            protected void onFailure(String msg) {
                mView.onLoginError(msg);
            }

            @Override
            protected void onSuccess(LoginBean data) {
                mView.onLoginSuccess(data);
            }

            @Override
            protected void onError() {
            }
        });
    }
}
