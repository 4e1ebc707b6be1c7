/*
 * Sends a user-info edit through editUserInfoForBirthday, using a map built by the caller. It
 * reports the returned string or the error message to IBirthdayView.
 */
package com.obvotor.nectar.ui.my.ui.presenter;

import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.view.IBirthdayView;

import java.util.Map;

public class BirthdayPresenter extends BasePresenter<IBirthdayView> {
    public BirthdayPresenter(IBirthdayView view) {
        super(view);
    }

    public void editUserInfo(String deviceId,String authorization, String clientid,Map<String, String> map) {
        // The map is passed straight through, and this presenter adds no keys of its own.
        addSubscription(mApiService.editUserInfoForBirthday(deviceId,authorization, clientid,map), new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String error) {
                mView.onEditUserInfoError(error);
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
