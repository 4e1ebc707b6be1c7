/*
 * Saves user profile fields and reports the server's string reply or the failure message to
 * IMarriageChoiceView.
 */
package com.obvotor.nectar.ui.my.ui.presenter;

import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.view.IMarriageChoiceView;

import java.util.Map;

public class MarriageChoicePresenter extends BasePresenter<IMarriageChoiceView> {

    public MarriageChoicePresenter(IMarriageChoiceView view) {
        super(view);
    }

    /**
     * The caller's map is forwarded unchanged, so the caller decides which profile fields are
     * sent. MyNickNamePresenter makes the same request.
     */
    public void editUserInfo(String token, String key, String sign, Map<String, String> params) {
        addSubscription(mApiService.editUserInfo(token, key, sign, params), new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String msg) {
                mView.onEditUserInfoError(msg);
            }

            @Override
            protected void onSuccess(String data) {
                mView.onEditUserInfoSuccess(data);
            }

            @Override
            protected void onError() {
            }
        });
    }
}
