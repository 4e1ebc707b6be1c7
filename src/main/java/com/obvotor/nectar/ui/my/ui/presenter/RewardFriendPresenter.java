/*
 * Loads a paged reward list and lets the user follow someone from it. getUserCollectionsPost
 * requests a page through mApiService.getUserReward. It hands the caller's refresh flag back to
 * the view with either the list or the failure code, so the view can act on the same flag it
 * started with. addFans posts an attention id and echoes that id back on success, so the reply can
 * be matched to the entry it came from.
 */
package com.obvotor.nectar.ui.my.ui.presenter;

import com.obvotor.nectar.data.bean.my.RewardFriendB;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.view.IRewardFriendView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardFriendPresenter extends BasePresenter<IRewardFriendView> {
    public RewardFriendPresenter(IRewardFriendView view) {
        super(view);
    }

    /**
     * Calls getUserReward. page and rows go as integers and type is a fixed string "0", so the map
     * is typed Object to hold both kinds. refresh is never sent to the server; it is only echoed
     * to the view.
     */
    public void getUserCollectionsPost(String system, String userId, String platform,
                                       int page, int rows, int refresh) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("rows", rows);
        map.put("type", "0");

        addSubscription(mApiService.getUserReward(system, userId, platform, map), new SubscriberCallBack<List<RewardFriendB>>() {
            @Override
            protected void onFailure(String code) {
                mView.onPostError(code,refresh);
            }

            @Override
            protected void onSuccess(List<RewardFriendB> data) {
                mView.onPostSuccess(data,refresh);
            }

            @Override
            protected void onError() {

            }
        });
    }

    /**
     * attentionId is final so the anonymous callback can capture it. It is sent under the key
     * attentionId and passed back to onAddFansSuccess with the reply.
     */
    public void addFans(String system, String userId, String platform, final String attentionId) {
        Map<String, String> map = new HashMap<>();
        map.put("attentionId", attentionId);

        addSubscription(mApiService.addFans(system, userId, platform, map), new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String code) {
                mView.onAddFansError(code);
            }

            @Override
            protected void onSuccess(String data) {
                mView.onAddFansSuccess(data,attentionId);
            }

            @Override
            protected void onError() {

            }
        });
    }
}
