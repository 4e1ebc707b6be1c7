/*
 * Loads the user's task detail and claims task rewards, forwarding each result or failure message
 * to IGrowthCenterView. getTaskDetail issues the same request as EarnYueCoinPresenter does.
 * getReward sends a task id and a type and returns a GetRewardBean.
 */
package com.obvotor.nectar.ui.my.ui.presenter;

import com.obvotor.nectar.data.bean.my.GetRewardBean;
import com.obvotor.nectar.data.bean.my.GetTaskDetailBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.view.IGrowthCenterView;

import java.util.HashMap;
import java.util.Map;

public class GrowthCenterPresenter extends BasePresenter<IGrowthCenterView> {

    public GrowthCenterPresenter(IGrowthCenterView view) {
        super(view);
    }

    /**
     * Takes the same three arguments in the same order as EarnYueCoinPresenter.getTaskDetail; only
     * the view type differs.
     */
    public void getTaskDetail(String key, String userId, String sign) {
        addSubscription(mApiService.getTaskDetail(key, userId, sign), new SubscriberCallBack<GetTaskDetailBean>() {
            @Override
            protected void onFailure(String msg) {
                mView.onGetTaskDetailError(msg);
            }

            @Override
            protected void onSuccess(GetTaskDetailBean data) {
                mView.onGetTaskDetailSuccess(data);
            }

            @Override
            protected void onError() {
            }
        });
    }

    /**
     * taskId is sent under the key "id" and type is sent as given; both are strings, so the map is
     * Map<String, String>. A GetRewardBean goes to onGetRewardSuccess and a failure message goes
     * to onGetRewardError, while onError forwards nothing.
     */
    public void getReward(String key, String userId, String sign, String taskId, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("id", taskId);
        params.put("type", type);
        addSubscription(mApiService.getReward(key, userId, sign, params), new SubscriberCallBack<GetRewardBean>() {
            @Override
            protected void onFailure(String msg) {
                mView.onGetRewardError(msg);
            }

            @Override
            protected void onSuccess(GetRewardBean data) {
                mView.onGetRewardSuccess(data);
            }

            @Override
            protected void onError() {
            }
        });
    }
}
