/*
 * Runs the settings screen's server calls: toggling the push, privacy and city options, setting
 * the watermark, reading all options, logging out and fetching version data. Every method sends
 * one request, registers it with addSubscription and maps success or failure onto an ISettingsView
 * method. No state is kept between calls. Both option edits share one endpoint and one pair of
 * view callbacks. The int passed to onEditUserOptionsSuccess therefore tells the view which edit
 * finished: the caller's n from editUserOptions, or -1 from editWaterMarkOptions.
 */
package com.obvotor.nectar.ui.my.ui.presenter;

import com.obvotor.nectar.data.bean.my.GetUserOptionsBean;
import com.obvotor.nectar.data.bean.my.GetVersionBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.view.ISettingsView;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置相关
 */
public class SettingsPresenter extends BasePresenter<ISettingsView> {

    public SettingsPresenter(ISettingsView view) {
        super(view);
    }

    /**
     * n picks the one option key, set to is: 0 for push, 1 for privacy, 2 for city. Any other n
     * leaves the map empty, yet the request is still sent and n is still echoed on success.
     * Example: n=1 and is=false sends {privacy:false}, then calls onEditUserOptionsSuccess(data,
     * 1).
     */
    public void editUserOptions(String system, String userId, String platform, final int n,final boolean is) {
        Map<String, Object> map = new HashMap<>();
        if (n==0){
            map.put("push", is);
        }else if (n==1){
            map.put("privacy", is);
        }else if (n==2){
            map.put("city", is);
        }

        addSubscription(mApiService.editUserOptions(system, userId, platform, map), new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String code) {
                mView.onEditUserOptionsError(code);

            }

            @Override
            protected void onSuccess(String data) {
                mView.onEditUserOptionsSuccess(data, n);
            }

            @Override
            protected void onError() {

            }
        });
    }

    /**
     * Builds the same body as the watermark edit in SetMarkPresenter. On success it reports -1
     * instead of the new state, which keeps it apart from the 0 to 2 keys of editUserOptions.
     */
    public void editWaterMarkOptions(String system, String userId, String platform, final String waterMarkType, final boolean isOpen) {
        Map<String, Object> map = new HashMap<>();
        map.put("waterMark", isOpen);
        if (isOpen) {
            map.put("waterMarkType",waterMarkType);
        }

        addSubscription(mApiService.editUserOptions(system, userId, platform, map), new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String code) {
                mView.onEditUserOptionsError(code);

            }

            @Override
            protected void onSuccess(String data) {
                mView.onEditUserOptionsSuccess(data, -1);
            }

            @Override
            protected void onError() {

            }
        });
    }

    /**
     * Sends no body. The GetUserOptionsBean goes to the view unchanged.
     */
    public void getUserOptions(String system, String userId, String platform) {
        addSubscription(mApiService.getUserOptions(system, userId, platform), new SubscriberCallBack<GetUserOptionsBean>() {
            @Override
            protected void onFailure(String code) {
                mView.onGetUserOptionsError(code);
            }

            @Override
            protected void onSuccess(GetUserOptionsBean getUserOptionsBean) {
                mView.onGetUserOptionsSuccess(getUserOptionsBean);
            }

            @Override
            protected void onError() {

            }
        });
    }

    /**
     * Only the system, user id and platform go to the server. The server's string is passed to
     * onLogoutSuccess; this presenter does nothing else on logout.
     */
    public void logout(String system, String userId, String platform){
        addSubscription(mApiService.logout(system, userId, platform), new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String code) {
                mView.onLogoutError(code);
            }

            @Override
            protected void onSuccess(String data) {
                mView.onLogoutSuccess(data);
            }

            @Override
            protected void onError() {

            }
        });
    }

    /**
     * Passes the GetVersionBean straight to the view. This presenter makes no comparison with the
     * installed version.
     */
    public void getVersion(String system, String userId, String platform){
        addSubscription(mApiService.getVersion(system, userId, platform), new SubscriberCallBack<GetVersionBean>() {
            @Override
            protected void onFailure(String code) {
                mView.onGetVersionError(code);
            }

            @Override
            protected void onSuccess(GetVersionBean data) {
                mView.onGetVersionSuccess(data);
            }

            @Override
            protected void onError() {

            }
        });
    }
}
