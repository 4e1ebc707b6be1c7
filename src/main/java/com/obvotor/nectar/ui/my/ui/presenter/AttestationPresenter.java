/*
 * Fetches identity-authentication data for the attestation screen. authenticationMan loads the
 * current authentication record as an AuthenticationManBean. getAuthImg loads a GetGoAuthImgB for
 * the how-to-authenticate guide. Each result goes to its own success or error callback on
 * IAttestationView, and the two requests do not depend on each other.
 */
package com.obvotor.nectar.ui.my.ui.presenter;

import com.obvotor.nectar.data.bean.main.AuthenticationManBean;
import com.obvotor.nectar.data.bean.main.GetGoAuthImgB;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.view.IAttestationView;

public class AttestationPresenter extends BasePresenter<IAttestationView> {
    public AttestationPresenter(IAttestationView view) {
        super(view);
    }

    public void authenticationMan(String deviceId,String authorization, String clientid) {
        // The result is delivered through onAuthenticationManSuccess or onAuthenticationManError.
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

    //如何进行身份认证
    public void getAuthImg(String deviceId,String authorization, String clientid) {
        // Calls getGoAuthImg and forwards its result to onGetAuthImgSuccess or onGetAuthImgError.
        addSubscription(mApiService.getGoAuthImg(deviceId,authorization, clientid), new SubscriberCallBack<GetGoAuthImgB>() {
            @Override
            protected void onFailure(String error) {
                mView.onGetAuthImgError(error);
            }

            @Override
            protected void onSuccess(GetGoAuthImgB data) {
                mView.onGetAuthImgSuccess(data);
            }

            @Override
            protected void onError() {

            }
        });
    }
}
