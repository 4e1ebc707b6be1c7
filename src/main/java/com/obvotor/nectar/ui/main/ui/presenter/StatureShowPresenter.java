/*
 * Fetches activity dynamics in pages, reads the user's balance and follows a user, each through
 * the shared API service with results routed to the view. No state is kept between calls. Values
 * the view needs back, such as refresh, the followed uid, the tapped View and its list position,
 * are captured by each anonymous callback and returned on success.
 */
package com.obvotor.nectar.ui.main.ui.presenter;

import android.view.View;

import com.obvotor.nectar.data.bean.discover.GetSelectedBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.main.ui.view.IStatureShowView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatureShowPresenter extends BasePresenter<IStatureShowView> {
    public StatureShowPresenter(IStatureShowView view) {
        super(view);
    }

    public void getActivityDynamicsById(String token, String timeStamp, String sign, int page, int rows, String type, String id, int refresh) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("page", page);
        map.put("rows", rows);
        // The id argument is sent under the key "activityId"; type, page and rows go beside it in
        // one Map<String, Object>.
        map.put("activityId", id);
        addSubscription(mApiService.getActivityDynamicsById(token, timeStamp, sign, map), new SubscriberCallBack<List<GetSelectedBean>>() {
            @Override
            protected void onFailure(String message) {
                mView.onGetActivityDynamicsByIdError(message);
            }

            @Override
            protected void onSuccess(List<GetSelectedBean> data) {
                mView.onGetActivityDynamicsByIdSuccess(data, refresh);
            }

            @Override
            protected void onError() {
            }
        });
    }

    public void getUserBalance(String token, String timeStamp, String sign) {
        // The balance arrives as an Integer and is handed to the view unchanged.
        addSubscription(mApiService.getUserBalance(token, timeStamp, sign), new SubscriberCallBack<Integer>() {
            @Override
            protected void onFailure(String message) {
                mView.onGetUserBalanceError(message);
            }

            @Override
            protected void onSuccess(Integer data) {
                mView.onGetUserBalanceSuccess(data);
            }

            @Override
            protected void onError() {
            }
        });
    }

    public void addFans(String token, String timeStamp, String sign, String uid, View thisView, int position) {
        Map<String, String> map = new HashMap<>();
        // The uid to follow goes under "attentionId".
        map.put("attentionId", uid);
        addSubscription(mApiService.addFans(token, timeStamp, sign, map), new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String message) {
                mView.onAddFansError(message);
            }

            @Override
            protected void onSuccess(String data) {
                // uid, thisView and position are never sent to the server; they come back with the
                // reply, so the view receives the same row it started from, for example position 3
                // with its View.
                mView.onAddFansSuccess(data,uid,thisView,position);
            }

            @Override
            protected void onError() {
            }
        });
    }
}
