/*
 * Publishes a post with image parts and loads the user's options for the publish screen.
 * addDynamic gathers the text fields into a map and turns them into request bodies through
 * ApiUtils.generateRequestBody, then sends them beside the image parts. getUserOptions needs no
 * extra input. Both register with addSubscription and report back through paired error and success
 * view methods.
 */
package com.obvotor.nectar.ui.main.ui.presenter;

import com.obvotor.nectar.data.bean.my.GetUserOptionsBean;
import com.obvotor.nectar.lib.utils.business.ApiUtils;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.main.ui.view.IDynamicPublishView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class DynamicPublishPresenter extends BasePresenter<IDynamicPublishView> {
    public DynamicPublishPresenter(IDynamicPublishView view) {
        super(view);
    }

    public void addDynamic(String t, String u, String sign, List<MultipartBody.Part> imgs, String content, String type
            , String circleId, String activityId, String coin, String waterMarkType) {
        // HashMap accepts null values, so a null circleId, activityId, coin or waterMarkType is
        // still stored under its key; what happens to it next depends on generateRequestBody.
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        // type is already a String, so String.valueOf changes nothing except turning a null into
        // the text "null".
        params.put("type", String.valueOf(type));
        params.put("circleId", circleId);
        params.put("activityId", activityId);
        params.put("coin", coin);
        params.put("waterMarkType", waterMarkType);
        addSubscription(mApiService.addDynamic(t, u, sign, imgs, ApiUtils.generateRequestBody(params)), new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String error) {
                mView.onAddDynamicError(error);
            }

            @Override
            protected void onSuccess(String response) {
                mView.onAddDynamicSuccess(response);
            }

            @Override
            protected void onError() {

            }
        });
    }

    public void getUserOptions(String t, String u, String sign) {
        // The reply is parsed into GetUserOptionsBean by the callback's type argument and handed
        // to the view unchanged.
        addSubscription(mApiService.getUserOptions(t, u, sign), new SubscriberCallBack<GetUserOptionsBean>() {
            @Override
            protected void onFailure(String error) {
                mView.onGetUserOptionsError(error);
            }

            @Override
            protected void onSuccess(GetUserOptionsBean response) {
                mView.onGetUserOptionsSuccess(response);
            }

            @Override
            protected void onError() {

            }
        });
    }
}
