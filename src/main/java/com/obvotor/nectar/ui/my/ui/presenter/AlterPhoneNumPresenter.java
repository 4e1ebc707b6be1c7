/*
 * Changes the account's mobile number through two calls. changeMobileCode sends only the mobile
 * number and receives a string. editMobile then sends the number together with a code and receives
 * an EditMobileBean. Each call reports to its own pair of success and error callbacks on
 * IAlterPhoneNumView.
 */
package com.obvotor.nectar.ui.my.ui.presenter;

import com.obvotor.nectar.data.bean.my.EditMobileBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.view.IAlterPhoneNumView;

import java.util.HashMap;
import java.util.Map;

public class AlterPhoneNumPresenter extends BasePresenter<IAlterPhoneNumView> {
    public AlterPhoneNumPresenter(IAlterPhoneNumView view) {
        super(view);
    }

    public void changeMobileCode(String deviceId,String authorization, String clientid,String mobile) {
        Map<String, String> map = new HashMap<>();
        // The body for this call holds only the mobile key.
        map.put("mobile", mobile);
        addSubscription(mApiService.changeMobileCode(deviceId,authorization, clientid,map), new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String error) {
                mView.onChangeMobileCodeError(error);
            }

            @Override
            protected void onSuccess(String data) {
                mView.onChangeMobileCodeSuccess(data);
            }

            @Override
            protected void onError() {

            }
        });
    }

    public void editMobile(String deviceId,String authorization, String clientid,String mobile, String code) {
        Map<String, String> map = new HashMap<>();
        // The body for this call holds mobile and code, and both are sent together.
        map.put("mobile", mobile);
        map.put("code", code);
        addSubscription(mApiService.editMobile(deviceId,authorization, clientid,map), new SubscriberCallBack<EditMobileBean>() {
            @Override
            protected void onFailure(String error) {
                mView.onEditMobileError(error);
            }

            @Override
            protected void onSuccess(EditMobileBean data) {
                mView.onEditMobileSuccess(data);
            }

            @Override
            protected void onError() {

            }
        });
    }
}
