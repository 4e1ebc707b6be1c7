/*
 * Sends the two reward requests through the inherited mApiService and addSubscription and forwards
 * the outcomes to IRewardView. getUserBalance reports the balance string, and reward sends a
 * reward and reports the returned string list. Failures that carry a message go to the view's
 * matching error method.
 */
package com.obvotor.nectar.ui.base;

import com.obvotor.nectar.net.SubscriberCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardPresenter extends BasePresenter<IRewardView> {

    public RewardPresenter(IRewardView view) {
        super(view);
    }

    /**
     * position is passed back unchanged, so the view can tell which item the balance was requested
     * for.
     */
    public void getUserBalance(String userId, String token, String secret, final int position) {
        addSubscription(mApiService.getUserBalance(userId, token, secret), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String s) {
                mView.onGetUserBalanceSuccess(s, position);
            }

            @Override
            protected void onFailure(String msg) {
                mView.onGetUserBalanceError(msg);
            }

            @Override
            protected void onError() {
            }
        });
    }

    public void reward(String userId, String token, String secret, int money, String beRewardedUserId, int rewardType) {
        // The request parameters use the keys coin, fid and type for the amount, the rewarded user
        // and the reward type.
        Map<String, Object> params = new HashMap<>();
        params.put("coin",money);
        params.put("fid",beRewardedUserId);
        params.put("type",rewardType);
        addSubscription(mApiService.reward(userId, token, secret, params), new SubscriberCallBack<List<String>>() {
            @Override
            protected void onSuccess(List<String> stringList) {
                mView.onRewardSuccess(stringList);
            }

            @Override
            protected void onFailure(String msg) {
                mView.onRewardError(msg);
            }

            @Override
            protected void onError() {
            }
        });
    }
}
