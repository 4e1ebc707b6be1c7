/*
 * Sends two authentication requests for its view: one uploads a multipart part, and the other
 * fetches an AuthenticationManBean. Each call passes the same three leading strings to the API
 * service and registers the request with addSubscription. Failures go to the view as text, and
 * successes go as the parsed response, each to its own matching pair of view methods.
 */
package com.obvotor.nectar.ui.main.ui.presenter;

import com.obvotor.nectar.data.bean.main.AuthenticationManBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.main.ui.view.IAuthenticationView;

import okhttp3.MultipartBody;

public class AuthenticationPresenter extends BasePresenter<IAuthenticationView> {
    public AuthenticationPresenter(IAuthenticationView view) {
        super(view);
    }

    /**
     * The multipart part is forwarded as it is and no other fields are added, so everything the
     * request needs must already be inside body.
     */
    public void addAuthenMan(String t, String u, String sign, MultipartBody.Part body) {
        addSubscription(mApiService.addAuthenMan(t, u, sign, body), new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String error) {
                mView.onAddAuthenManError(error);
            }

            @Override
            protected void onSuccess(String response) {
                mView.onAddAuthenManSuccess(response);
            }

            @Override
            protected void onError() {

            }
        });
    }

    /**
     * Same request as IndexPresenter.authenticationMan; only the view interface that receives the
     * result differs.
     */
    public void authenticationMan(String t, String u, String sign) {
        addSubscription(mApiService.authenticationMan(t, u, sign)
                , new SubscriberCallBack<AuthenticationManBean>() {
            @Override
            protected void onFailure(String error) {
                mView.onAuthenticationManError(error);
            }

            @Override
            protected void onSuccess(AuthenticationManBean response) {
                mView.onAuthenticationManSuccess(response);
            }

            @Override
            protected void onError() {

            }
        });
    }
}
