/*
 * Fetches a GetSignQueBean for the view and posts a sign-in with an id and an answer, passing each
 * result or failure message back. The presenter keeps no state between the two calls, so whatever
 * id the caller passes to signIn is sent as it is.
 */
package com.obvotor.nectar.ui.main.ui.presenter;

import com.obvotor.nectar.data.bean.main.GetSignQueBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.main.ui.view.ISignInView;

import java.util.HashMap;
import java.util.Map;

public class SignInPresenter extends BasePresenter<ISignInView> {

    public SignInPresenter(ISignInView view) {
        super(view);
    }

    public void getSignQue(String token, String timeStamp, String sign) {
        // This request carries only token, timeStamp and sign, with no parameter map.
        addSubscription(mApiService.getSignQue(token, timeStamp, sign), new SubscriberCallBack<GetSignQueBean>() {
            @Override
            protected void onFailure(String message) {
                mView.onGetSignQueError(message);
            }

            @Override
            protected void onSuccess(GetSignQueBean data) {
                mView.onGetSignQueSuccess(data);
            }

            @Override
            protected void onError() {
            }
        });
    }

    public void signIn(String token, String timeStamp, String sign, String id, String answer) {
        Map<String, String> map = new HashMap<>();
        // The id parameter is sent under the key "taskId", not "id".
        map.put("taskId", id);
        map.put("answer", answer);
        addSubscription(mApiService.signIn(token, timeStamp, sign, map), new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String message) {
                mView.onSignInError(message);
            }

            @Override
            protected void onSuccess(String data) {
                mView.onSignInSuccess(data);
            }

            // Only onFailure and onSuccess notify the view for both requests; onError has no
            // effect here.
            @Override
            protected void onError() {
            }
        });
    }
}
