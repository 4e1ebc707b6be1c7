/*
 * Wraps nine API calls for a post-detail view. Each one builds its request map, or takes one from
 * the caller in addComment's case. It then passes the service call and an anonymous
 * SubscriberCallBack to addSubscription from BasePresenter, and maps the outcome to one success
 * and one error method of IPostDetailView. No method reads another's result, and no fields are
 * written here, so the view decides the order of calls. Every callback leaves onError empty, so
 * only onFailure and onSuccess reach the view.
 */
package com.obvotor.nectar.ui.discover.ui.presenter;

import com.obvotor.nectar.data.bean.main.GetCircleDynamicsByIdBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.discover.ui.view.IPostDetailView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostDetailPresenter extends BasePresenter<IPostDetailView> {
    public PostDetailPresenter(IPostDetailView view) {
        super(view);
    }

    /**
     * The request carries only toUserId. The view receives either the server's string reply or the
     * failure message.
     */
    public void pullBlack(String tokenFlag, String tokenKey, String serialFlag, String toUserId) {
        Map<String, String> p = new HashMap<>();
        p.put("toUserId", toUserId);
        addSubscription(mApiService.pullBlack(tokenFlag, tokenKey, serialFlag, p),
                new SubscriberCallBack<String>() {

                    @Override
                    protected void onFailure(String msg) {
                        mView.onPullBlackError(msg);
                    }

                    @Override
                    protected void onSuccess(String t) {
                        mView.onPullBlackSuccess(t);
                    }

                    @Override
                    protected void onError() {
                    }
                });
    }

    /**
     * Looks the post up by id, sent under the key id. On success the whole
     * GetCircleDynamicsByIdBean is handed to the view as received.
     */
    public void getCircleDynamicsById(String tokenFlag, String tokenKey, String serialFlag, String id) {
        Map<String, String> p = new HashMap<>();
        p.put("id", id);
        addSubscription(mApiService.getCircleDynamicsById(tokenFlag, tokenKey, serialFlag, p),
                new SubscriberCallBack<GetCircleDynamicsByIdBean>() {

                    @Override
                    protected void onFailure(String msg) {
                        mView.onGetCircleDynamicsByIdError(msg);
                    }

                    @Override
                    protected void onSuccess(GetCircleDynamicsByIdBean t) {
                        mView.onGetCircleDynamicsByIdSuccess(t);
                    }

                    @Override
                    protected void onError() {
                    }
                });
    }

    /**
     * Unlike the other methods here, the caller supplies the complete request map, so its keys are
     * decided by the caller and not checked in this method.
     */
    public void addComment(String tokenFlag, String tokenKey, String serialFlag, Map<String, String> p) {
        addSubscription(mApiService.addComment(tokenFlag, tokenKey, serialFlag, p),
                new SubscriberCallBack<String>() {

                    @Override
                    protected void onFailure(String msg) {
                        mView.onAddCommentError(msg);
                    }

                    @Override
                    protected void onSuccess(String t) {
                        mView.onAddCommentSuccess(t);
                    }

                    @Override
                    protected void onError() {
                    }
                });
    }

    /**
     * Sends only attentionId. Unlike SelectedPresenter.addFans, nothing else is captured, so the
     * success callback gets only the server string.
     */
    public void addFans(String tokenFlag, String tokenKey, String serialFlag, String attentionId) {
        Map<String, String> p = new HashMap<>();
        p.put("attentionId", attentionId);
        addSubscription(mApiService.addFans(tokenFlag, tokenKey, serialFlag, p),
                new SubscriberCallBack<String>() {

                    @Override
                    protected void onFailure(String msg) {
                        mView.onAddFansError(msg);
                    }

                    @Override
                    protected void onSuccess(String t) {
                        mView.onAddFansSuccess(t);
                    }

                    @Override
                    protected void onError() {
                    }
                });
    }

    /**
     * fid is sent, and collectType goes out under the key type. No check is made on either value
     * before the call.
     */
    public void editCollection(String tokenFlag, String tokenKey, String serialFlag, String fid, String collectType) {
        Map<String, String> p = new HashMap<>();
        p.put("fid", fid);
        p.put("type", collectType);
        addSubscription(mApiService.editCollection(tokenFlag, tokenKey, serialFlag, p),
                new SubscriberCallBack<String>() {

                    @Override
                    protected void onFailure(String msg) {
                        mView.onEditCollectionError(msg);
                    }

                    @Override
                    protected void onSuccess(String t) {
                        mView.onEditCollectionSuccess(t);
                    }

                    @Override
                    protected void onError() {
                    }
                });
    }

    /**
     * Builds the same request as IdPhotoPresenter.editZanDetail, but reports through
     * onEditZanDetailSuccess and onEditZanDetailError. position is never sent; it is carried back
     * only with a success.
     */
    public void editZanDetail(String tokenFlag, String tokenKey, String serialFlag, String fid, String zanType, final int position) {
        Map<String, String> p = new HashMap<String, String>();
        p.put("fid", fid);
        p.put("type", zanType);
        addSubscription(mApiService.editZanDetail(tokenFlag, tokenKey, serialFlag, p),
                new SubscriberCallBack<String>() {

                    @Override
                    protected void onFailure(String msg) {
                        mView.onEditZanDetailError(msg);
                    }

                    @Override
                    protected void onSuccess(String t) {
                        mView.onEditZanDetailSuccess(t, position);
                    }

                    @Override
                    protected void onError() {
                    }
                });
    }

    /**
     * Same request as FollowPresenter.getUserBalance. The Integer result goes straight to the
     * view.
     */
    public void getUserBalance(String tokenFlag, String tokenKey, String serialFlag) {
        addSubscription(mApiService.getUserBalance(tokenFlag, tokenKey, serialFlag),
                new SubscriberCallBack<Integer>() {

                    @Override
                    protected void onFailure(String msg) {
                        mView.onGetUserBalanceError(msg);
                    }

                    @Override
                    protected void onSuccess(Integer t) {
                        mView.onGetUserBalanceSuccess(t);
                    }

                    @Override
                    protected void onError() {
                    }
                });
    }

    /**
     * The argument order differs from FollowPresenter.reward, with coin before fid, and type is
     * chosen by the caller. Here the success result is declared as List<String> rather than
     * Integer. For example, coin 5, fid "a1" and type 2 give coin=5, fid=a1, type=2.
     */
    public void reward(String tokenFlag, String tokenKey, String serialFlag, int coin, String fid, int type) {
        Map<String, Object> p = new HashMap<>();
        p.put("coin", coin);
        p.put("fid", fid);
        p.put("type", type);
        addSubscription(mApiService.reward(tokenFlag, tokenKey, serialFlag, p),
                new SubscriberCallBack<List<String>>() {

                    @Override
                    protected void onFailure(String msg) {
                        mView.onRewardError(msg);
                    }

                    @Override
                    protected void onSuccess(List<String> t) {
                        mView.onRewardSuccess(t);
                    }

                    @Override
                    protected void onError() {
                    }
                });
    }

    /**
     * Sends id under the key id, the same map shape as getCircleDynamicsById. The view receives
     * the server's string reply or the failure message.
     */
    public void deleteDynamic(String tokenFlag, String tokenKey, String serialFlag, String id) {
        Map<String, String> p = new HashMap<>();
        p.put("id", id);
        addSubscription(mApiService.deleteDynamic(tokenFlag, tokenKey, serialFlag, p),
                new SubscriberCallBack<String>() {

                    @Override
                    protected void onFailure(String msg) {
                        mView.onDeleteDynamicError(msg);
                    }

                    @Override
                    protected void onSuccess(String t) {
                        mView.onDeleteDynamicSuccess(t);
                    }

                    @Override
                    protected void onError() {
                    }
                });
    }
}
