/*
 * Requests a token for the given user through mApiService and reports the outcome to an IMainView.
 * The device id, token and secret go as separate arguments, and the user id, name and portrait URI
 * go as a map body. A failure message goes to onGetTokenError and the returned string goes to
 * onGetTokenSuccess.
 */
package com.obvotor.nectar.ui.persenter;

import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.view.IMainView;

import java.util.HashMap;
import java.util.Map;

public class MainPresenter extends BasePresenter<IMainView> {
    public MainPresenter(IMainView view) {
        super(view);
    }

    /**
     * 获取融云 token
     */
    public void getToken(String deviceId, String token, String secret, String userId, String name, String portraitUri) {
        Map<String, String> body = new HashMap<>();
        body.put("userId", userId);
        body.put("name", name);
        body.put("portraitUri", portraitUri);
        addSubscription(mApiService.getToken(deviceId, token, secret, body), new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String msg) {
                mView.onGetTokenError(msg);
            }

            @Override
            protected void onSuccess(String data) {
                mView.onGetTokenSuccess(data);
            }

            @Override
            protected void onError() {
            }
        });
    }
}
