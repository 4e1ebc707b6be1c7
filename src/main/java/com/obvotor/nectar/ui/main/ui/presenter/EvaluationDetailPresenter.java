/*
 * Serves an evaluation detail screen by loading the evaluation by id and by posting comments,
 * adding and cancelling fans, editing and cancelling collections, pulling black and editZanDetail.
 * Each method builds a small string map of request fields and hands the API service call with a
 * callback to addSubscription. The callback reports either the error text or the server's response
 * to a dedicated pair of view methods. The class declares no fields of its own, so nothing carries
 * over from one call to the next except what the view keeps from the results.
 */
package com.obvotor.nectar.ui.main.ui.presenter;

import com.obvotor.nectar.data.bean.main.GetEvaluationByIdBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.main.ui.view.IEvaluationDetailView;

import java.util.HashMap;
import java.util.Map;

public class EvaluationDetailPresenter extends BasePresenter<IEvaluationDetailView> {
    public EvaluationDetailPresenter(IEvaluationDetailView view) {
        super(view);
    }

    /**
     * The id is sent under the key id, and the reply is parsed into GetEvaluationByIdBean.
     */
    public void getEvaluationById(String t, String u, String sign, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        addSubscription(mApiService.getEvaluationById(t, u, sign, params), new SubscriberCallBack<GetEvaluationByIdBean>() {
            @Override
            protected void onFailure(String error) {
                mView.onGetEvaluationByIdError(error);
            }

            @Override
            protected void onSuccess(GetEvaluationByIdBean response) {
                mView.onGetEvaluationByIdSuccess(response);
            }

            @Override
            protected void onError() {

            }
        });
    }

    /**
     * Unlike the other methods, this one takes the whole parameter map from the caller, so the
     * field names for a comment are chosen by the caller, not here.
     */
    public void addComment(String t, String u, String sign, Map<String, String> params) {
        addSubscription(mApiService.addComment(t, u, sign, params), new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String error) {
                mView.onAddCommentError(error);
            }

            @Override
            protected void onSuccess(String response) {
                mView.onAddCommentSuccess(response);
            }

            @Override
            protected void onError() {

            }
        });
    }

    /**
     * The id is sent under attentionId; cancelFans sends the same single field to a different
     * endpoint.
     */
    public void addFans(String t, String u, String sign, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("attentionId", id);
        addSubscription(mApiService.addFans(t, u, sign, params), new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String error) {
                mView.onAddFansError(error);
            }

            @Override
            protected void onSuccess(String response) {
                mView.onAddFansSuccess(response);
            }

            @Override
            protected void onError() {

            }
        });
    }

    public void cancelFans(String t, String u, String sign, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("attentionId", id);
        addSubscription(mApiService.cancelFans(t, u, sign, params), new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String error) {
                mView.onCancelFansError(error);
            }

            @Override
            protected void onSuccess(String response) {
                mView.onCancelFansSuccess(response);
            }

            @Override
            protected void onError() {

            }
        });
    }

    /**
     * fid carries the item id and type is passed through as given; editCancelCollection and
     * editZanDetail use the same pair of keys.
     */
    public void editCollection(String t, String u, String sign, String id, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("fid", id);
        params.put("type", type);
        addSubscription(mApiService.editCollection(t, u, sign, params), new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String error) {
                mView.onEditCollectionError(error);
            }

            @Override
            protected void onSuccess(String response) {
                mView.onEditCollectionSuccess(response);
            }

            @Override
            protected void onError() {

            }
        });
    }

    /**
     * Sends exactly the same request as editCollection, through mApiService.editCollection with
     * fid and type. Only the view methods that receive the result differ, so any difference
     * between the two actions comes from the type value the caller passes.
     */
    public void editCancelCollection(String t, String u, String sign, String id, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("fid", id);
        params.put("type", type);
        addSubscription(mApiService.editCollection(t, u, sign, params), new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String error) {
                mView.onEditCancelCollectionError(error);
            }

            @Override
            protected void onSuccess(String response) {
                mView.onEditCancelCollectionSuccess(response);
            }

            @Override
            protected void onError() {

            }
        });
    }

    /**
     * The target id is sent as toUserId, a different key from the attentionId used by the fans
     * calls.
     */
    public void pullBlack(String t, String u, String sign, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("toUserId", id);
        addSubscription(mApiService.pullBlack(t, u, sign, params), new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String error) {
                mView.onPullBlackError(error);
            }

            @Override
            protected void onSuccess(String response) {
                mView.onPullBlackSuccess(response);
            }

            @Override
            protected void onError() {

            }
        });
    }

    /**
     * position is not sent in the request; it is captured and handed back on success, so a call
     * made with position 3 ends in onEditZanDetailSuccess(response, 3). A failure reports only the
     * error text, without the position.
     */
    public void editZanDetail(String t, String u, String sign, String id, String type, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("fid", id);
        params.put("type", type);
        addSubscription(mApiService.editZanDetail(t, u, sign, params), new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String error) {
                mView.onEditZanDetailError(error);
            }

            @Override
            protected void onSuccess(String response) {
                mView.onEditZanDetailSuccess(response, position);
            }

            @Override
            protected void onError() {

            }
        });
    }
}
