/*
 * Loads a page of the user's comments from one of two API endpoints and sends follow requests,
 * passing each server outcome to the attached ICommentView. Each method builds a parameter map and
 * hands the API observable and a SubscriberCallBack to addSubscription, which it inherits from
 * BasePresenter. The callback then forwards the result or the failure message to the view.
 */
package com.obvotor.nectar.ui.my.ui.presenter;

import com.obvotor.nectar.data.bean.my.MyCommentB;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.view.ICommentView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentPresenter extends BasePresenter<ICommentView> {


    public CommentPresenter(ICommentView view) {
        super(view);
    }

    /**
     * commentType picks the endpoint: 0 calls getUserComment1 with type "0", and 1 calls
     * getUserComment2 with type "1". Any other value sends no request, and the view gets no
     * callback. refresh is final so the anonymous callbacks can read it, and it is handed back
     * unchanged to both view methods.
     */
    public void getComment(String token, String key, String sign, final int page, final int rows, int commentType, final int refresh) {
        if (commentType == 0) {
            Map<String, Object> params = new HashMap<>();
            params.put("page", page);
            params.put("rows", rows);
            // The type goes as a string while page and rows go as Integer values, so the map is
            // typed Map<String, Object>.
            params.put("type", "0");
            addSubscription(mApiService.getUserComment1(token, key, sign, params), new SubscriberCallBack<List<MyCommentB>>() {
                @Override
                protected void onFailure(String msg) {
                    mView.onCommentListError(msg, refresh);
                }

                @Override
                protected void onSuccess(List<MyCommentB> data) {
                    mView.onCommentListSuccess(data, refresh);
                }

                // onError forwards nothing to the view, in this branch as in the other.
                @Override
                protected void onError() {
                }
            });
        } else if (commentType == 1) {
            Map<String, Object> params = new HashMap<>();
            params.put("page", page);
            params.put("rows", rows);
            params.put("type", "1");
            addSubscription(mApiService.getUserComment2(token, key, sign, params), new SubscriberCallBack<List<MyCommentB>>() {
                @Override
                protected void onFailure(String msg) {
                    mView.onCommentListError(msg, refresh);
                }

                @Override
                protected void onSuccess(List<MyCommentB> data) {
                    mView.onCommentListSuccess(data, refresh);
                }

                @Override
                protected void onError() {
                }
            });
        }
    }

    /**
     * attentionId is final so the success callback can return it to the view alongside the
     * server's reply. The error path passes only the message.
     */
    public void addFans(String token, final String key, String sign, final String attentionId) {
        Map<String, String> params = new HashMap<>();
        params.put("attentionId", attentionId);
        addSubscription(mApiService.addFans(token, key, sign, params), new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String msg) {
                mView.onAddFansError(msg);
            }

            @Override
            protected void onSuccess(String data) {
                mView.onAddFansSuccess(data, attentionId);
            }

            @Override
            protected void onError() {
            }
        });
    }
}
