/*
 * Supports submitting identity authentication again. addAuthenMan uploads one multipart part and
 * receives a string. authenticationMan reads the authentication status as an
 * AuthenticationManBean. Both send their results to IAuthFailView through separate success and
 * error callbacks.
 */
package com.obvotor.nectar.ui.my.ui.presenter;

import com.obvotor.nectar.data.bean.main.AuthenticationManBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.view.IAuthFailView;

import okhttp3.MultipartBody;

public class AuthFailPresenter extends BasePresenter<IAuthFailView> {
    public AuthFailPresenter(IAuthFailView view) {
        super(view);
    }

    //提交身份认证
    public void addAuthenMan(String deviceId,String authorization, String clientid, MultipartBody.Part body) {
        // The single part built by the caller is sent unchanged along with the device id,
        // authorization and client id.
        addSubscription(mApiService.addAuthenMan(deviceId,authorization, clientid, body), new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String error) {
                mView.onAddAuthenManError(error);
            }

            @Override
            protected void onSuccess(String data) {
                mView.onAddAuthenManSuccess(data);
            }

            @Override
            protected void onError() {

            }
        });
    }

    //身份认证状态
    public void authenticationMan(String deviceId,String authorization, String clientid) {
        // Uses the same API call as AttestationPresenter.authenticationMan but reports to
        // IAuthFailView.
        addSubscription(mApiService.authenticationMan(deviceId,authorization, clientid), new SubscriberCallBack<AuthenticationManBean>() {
            @Override
            protected void onFailure(String error) {
                mView.onAuthenticationManError(error);
            }

            @Override
            protected void onSuccess(AuthenticationManBean data) {
                mView.onAuthenticationManSuccess(data);
            }

            @Override
            protected void onError() {

            }
        });
    }
}
