/*
 * Backs a user's personal page by loading a user's detail and their entries page by page, reading
 * the balance, sending a reward, pulling black, and adding or cancelling fans. Every method builds
 * its request fields and registers the API call with addSubscription. It then passes the failure
 * text or the parsed response to its own pair of view methods. The presenter declares no fields,
 * so each result lives only in the view callback that receives it.
 */
package com.obvotor.nectar.ui.main.ui.presenter;

import com.obvotor.nectar.data.bean.discover.GetSelectedBean;
import com.obvotor.nectar.data.bean.main.GetMyUserInfoOtherDetailBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.main.ui.view.IPersonalMainPageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalMainPagePresenter extends BasePresenter<IPersonalMainPageView> {


    public PersonalMainPagePresenter(IPersonalMainPageView view) {
        super(view);
    }

    /**
     * Named getMyUserInfoDetail but calls getMyUserInfoOtherDetail, sending the given id under the
     * key id.
     */
    public void getMyUserInfoDetail(String t, String u, String sign, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        addSubscription(mApiService.getMyUserInfoOtherDetail(t, u, sign, params), new SubscriberCallBack<GetMyUserInfoOtherDetailBean>() {
            @Override
            protected void onFailure(String error) {
                mView.onGetMyUserInfoDetailError(error);
            }

            @Override
            protected void onSuccess(GetMyUserInfoOtherDetailBean response) {
                mView.onGetMyUserInfoDetailSuccess(response);
            }

            @Override
            protected void onError() {

            }
        });
    }

    /**
     * The request goes to getUserNotes. page, rows and id share an Object map, so the numbers stay
     * Integers and the id stays a String; for page 1 and rows 20 the map holds page=1, rows=20 and
     * the id.
     */
    public void getUserDynamic(String t, String u, String sign, int page, int rows, String id, final int refresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("rows", rows);
        params.put("id", id);
        addSubscription(mApiService.getUserNotes(t, u, sign, params), new SubscriberCallBack<List<GetSelectedBean>>() {
            @Override
            protected void onFailure(String error) {
                mView.onGetUserDynamicError(error);
            }

            @Override
            protected void onSuccess(List<GetSelectedBean> response) {
                // refresh is echoed back only on success; onGetUserDynamicError receives just the
                // text.
                mView.onGetUserDynamicSuccess(response, refresh);
            }

            @Override
            protected void onError() {

            }
        });
    }

    /**
     * Takes only the three shared strings, and the balance arrives as an Integer that is forwarded
     * unchanged.
     */
    public void getUserBalance(String t, String u, String sign) {
        addSubscription(mApiService.getUserBalance(t, u, sign), new SubscriberCallBack<Integer>() {
            @Override
            protected void onFailure(String error) {
                mView.onGetUserBalanceError(error);
            }

            @Override
            protected void onSuccess(Integer response) {
                mView.onGetUserBalanceSuccess(response);
            }

            @Override
            protected void onError() {

            }
        });
    }

    /**
     * coin and type are ints boxed as Integers, while fid is the string id, so coin 50, type 1 and
     * id "7" give coin=50, fid="7", type=1. Zero or negative coin values are not checked before
     * sending.
     */
    public void reward(String t, String u, String sign, String id, int type, int coin) {
        Map<String, Object> params = new HashMap<>();
        params.put("coin", coin);
        params.put("fid", id);
        params.put("type", type);
        addSubscription(mApiService.reward(t, u, sign, params), new SubscriberCallBack<Integer>() {
            @Override
            protected void onFailure(String error) {
                mView.onRewardError(error);
            }

            @Override
            protected void onSuccess(Integer response) {
                // The reward reply is an Integer handed to the view as it is.
                mView.onRewardSuccess(response);
            }

            @Override
            protected void onError() {

            }
        });
    }

    /**
     * Same key and endpoint as EvaluationDetailPresenter.pullBlack, with the id sent as toUserId.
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
     * addFans and cancelFans both send the id as attentionId and differ only in endpoint and view
     * callbacks.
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
}
