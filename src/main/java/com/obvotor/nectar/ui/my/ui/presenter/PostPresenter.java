/*
 * Serves the lists of posts the user has collected, rewarded or praised, plus the follow, collect
 * and like toggles made on those lists, reporting to an IPostView. getUserCollectionsPost picks
 * one of three service requests by category and returns pages through onPostSuccess and
 * onPostError, both carrying the refresh flag. The toggle methods hand back extra values the
 * server never sees, either the followed user's id or the list position. This lets the view update
 * the right row when the reply arrives.
 */
package com.obvotor.nectar.ui.my.ui.presenter;

import com.obvotor.nectar.data.bean.discover.GetSelectedBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.view.IPostView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostPresenter extends BasePresenter<IPostView> {
    public PostPresenter(IPostView view) {
        super(view);
    }

    /**
     * 获取收藏/打赏/点赞的文章
     * @param myToken
     * @param curUserId
     * @param sign
     * @param page
     * @param rows
     * @param category
     */
    public void getUserCollectionsPost(final String myToken, final String curUserId, final String sign,
                                       final int page, final int rows, final int category, final int refresh){
        // category selects the request: 0 for collections, 1 for getUserReward2 and 2 for
        // getUserPraise2. Any other value, such as 3, matches no branch, so no request is made and
        // the view gets no callback at all. The three branches build identical maps holding page,
        // rows and type "1".
        if (category==0){
            Map<String,Object> params=new HashMap<>();
            params.put("page",page);
            params.put("rows",rows);
            params.put("type","1");
            addSubscription(mApiService.getUserCollectionsPost(myToken, curUserId, sign, params),
                    new SubscriberCallBack<List<GetSelectedBean>>() {
                        @Override
                        protected void onFailure(String msg) {
                            // The failure callback here also receives refresh, so the view knows
                            // which kind of load failed.
                            mView.onPostError(msg, refresh);
                        }
                        @Override
                        protected void onSuccess(List<GetSelectedBean> data) {
                            mView.onPostSuccess(data, refresh);
                        }
                        @Override
                        protected void onError() {
                        }
                    });
        }else if (category==1){
            Map<String,Object> params=new HashMap<>();
            params.put("page",page);
            params.put("rows",rows);
            params.put("type","1");
            addSubscription(mApiService.getUserReward2(myToken, curUserId, sign, params),
                    new SubscriberCallBack<List<GetSelectedBean>>() {
                        @Override
                        protected void onFailure(String msg) {
                            // Same failure routing as the collection branch, with refresh passed
                            // along.
                            mView.onPostError(msg, refresh);
                        }
                        @Override
                        protected void onSuccess(List<GetSelectedBean> data) {
                            mView.onPostSuccess(data, refresh);
                        }
                        @Override
                        protected void onError() {
                        }
                    });
        }else if (category==2){
            Map<String,Object> params=new HashMap<>();
            params.put("page",page);
            params.put("rows",rows);
            params.put("type","1");
            addSubscription(mApiService.getUserPraise2(myToken, curUserId, sign, params),
                    new SubscriberCallBack<List<GetSelectedBean>>() {
                        @Override
                        protected void onFailure(String msg) {
                            // Same failure routing as the other two branches.
                            mView.onPostError(msg, refresh);
                        }
                        @Override
                        protected void onSuccess(List<GetSelectedBean> data) {
                            mView.onPostSuccess(data, refresh);
                        }
                        @Override
                        protected void onError() {
                        }
                    });
        }
    }

    /**
     * 设置关注/取消关注
     * @param myToken
     * @param curId
     * @param sign
     * @param attentionId
     */
    public void addFans(final String myToken, final String curId, final String sign, final  String attentionId){
        // The request carries only attentionId; no flag is sent from here to choose between
        // following and unfollowing.
        Map<String,String> params=new HashMap<>();
        params.put("attentionId", attentionId);
        addSubscription(mApiService.addFans(myToken, curId, sign, params), new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String msg) {
                mView.onAddFansError(msg);
            }
            @Override
            protected void onSuccess(String data) {
                // attentionId is echoed back with the reply so the view can find which user's
                // follow state to change.
                mView.onAddFansSuccess(data, attentionId);
            }
            @Override
            protected void onError() {
            }
        });
    }

    /**
     * 收藏/取消收藏
     * @param myToken
     * @param curId
     * @param sign
     * @param fid
     * @param type
     * @param position
     */
    public void editCollection(final String myToken, final String curId, final String sign,
                               final String fid,final String type,final int position){
        // fid and type are sent as Strings. position stays local and is returned only through
        // onEditCollectionSuccess, so a tap on row 4 gets 4 back with the reply, while a failure
        // carries no position.
        Map<String,String> params=new HashMap<>();
        params.put("fid", fid);
        params.put("type", type);
        addSubscription(mApiService.editCollection(myToken, curId, sign, params),
                new SubscriberCallBack<String>() {
                    @Override
                    protected void onFailure(String msg) {
                        mView.onEditCollectionError(msg);
                    }
                    @Override
                    protected void onSuccess(String data) {
                        mView.onEditCollectionSuccess(data, position);
                    }

                    @Override
                    protected void onError() {
                    }
                });
    }

    /**
     * 点赞/取消点赞
     * @param myToken
     * @param curId
     * @param sign
     * @param fid
     * @param type
     * @param position
     */
    public void editZanDetail(final String myToken, final String curId, final String sign,
                               final String fid,final String type,final int position){
        // Same shape as editCollection but goes through editZanDetail and its own view callbacks;
        // position again comes back only on success.
        Map<String,String> params=new HashMap<>();
        params.put("fid", fid);
        params.put("type", type);
        addSubscription(mApiService.editZanDetail(myToken, curId, sign, params),
                new SubscriberCallBack<String>() {
                    @Override
                    protected void onFailure(String msg) {
                        mView.onEditZanDetailError(msg);
                    }

                    @Override
                    protected void onSuccess(String data) {
                        mView.onEditZanDetailSuccess(data, position);
                    }

                    @Override
                    protected void onError() {
                    }
                });
    }
}
