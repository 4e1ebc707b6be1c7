/*
 * Presenter for the account-security screen with two requests: loading the user's info and binding
 * a third-party account. Both return a GetMyUserInfoBean, and each reports through its own success
 * or error callback on IAccountSecurityView. Each call is started through addSubscription and
 * carries the same device id, authorization and client id.
 */
package com.obvotor.nectar.ui.my.ui.presenter;

import com.obvotor.nectar.data.bean.my.GetMyUserInfoBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.view.IAccountSecurityView;

import java.util.HashMap;

public class AccountSecurityPresenter extends BasePresenter<IAccountSecurityView> {
    public AccountSecurityPresenter(IAccountSecurityView view) {
        super(view);
    }

    /**
     * 获取用户信息
     *
     * @param deviceId
     * @param authorization
     * @param clientid
     */
    public void getUserOptions(String deviceId, String authorization, String clientid) {
        // Calls getMyUserInfo and hands the bean to onGetUserInfoSuccess, or the error message to
        // onGetUserInfoError.
        addSubscription(mApiService.getMyUserInfo(deviceId, authorization, clientid), new SubscriberCallBack<GetMyUserInfoBean>() {
            @Override
            protected void onFailure(String error) {
                mView.onGetUserInfoError(error);
            }

            @Override
            protected void onSuccess(GetMyUserInfoBean data) {
                mView.onGetUserInfoSuccess(data);
            }

            @Override
            protected void onError() {

            }
        });
    }

    /**
     * 绑定第三方
     *
     * @param deviceId
     * @param authorization
     * @param clientid
     * @param map
     */
    public void bingingThird(String deviceId, String authorization, String clientid, HashMap<String, Object> map) {
        // The caller's map is sent as given. The bean returned on success goes to
        // onBingingSuccess.
        addSubscription(mApiService.bingingThird(deviceId, authorization, clientid, map), new SubscriberCallBack<GetMyUserInfoBean>() {
            @Override
            protected void onFailure(String error) {
                mView.onBingingError(error);
            }

            @Override
            protected void onSuccess(GetMyUserInfoBean data) {
                mView.onBingingSuccess(data);
            }

            @Override
            protected void onError() {

            }
        });
    }
}
