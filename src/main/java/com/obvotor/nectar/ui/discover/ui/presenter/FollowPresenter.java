/*
 * Makes three independent API calls: a paged user list, the user's balance, and a reward. Each
 * result is routed to its own success and error pair on IFollowView. Every call builds a fresh
 * parameter map where one is needed and passes the service call with an anonymous
 * SubscriberCallBack to addSubscription from BasePresenter. Each callback's onError body is empty,
 * so only onFailure and onSuccess notify the view.
 */
package com.obvotor.nectar.ui.discover.ui.presenter;

import com.obvotor.nectar.data.bean.discover.GetSelectedBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.discover.ui.view.IFollowView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowPresenter extends BasePresenter<IFollowView> {
    public FollowPresenter(IFollowView view) {
        super(view);
    }

    /**
     * Sends page and rows as Integer values in the map. refresh is never sent; it is captured by
     * the callback and returned with both the success list and the failure message, so the view
     * gets back the same value it passed in.
     */
    public void getAboutsUser(String tokenFlag, String tokenKey, String serialFlag, int page, int rows, final int refresh) {
        Map<String, Integer> p = new HashMap<>();
        p.put("page", page);
        p.put("rows", rows);
        addSubscription(mApiService.getAboutsUser(tokenFlag, tokenKey, serialFlag, p),
                new SubscriberCallBack<List<GetSelectedBean>>() {

                    @Override
                    protected void onFailure(String msg) {
                        mView.onGetAboutsUserError(msg, refresh);
                    }

                    @Override
                    protected void onSuccess(List<GetSelectedBean> t) {
                        mView.onGetAboutsUserSuccess(t, refresh);
                    }

                    @Override
                    protected void onError() {
                    }
                });
    }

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
     * The map holds a String and Integers, so it is typed Map<String, Object>. Here type is fixed
     * at 1, whereas PostDetailPresenter.reward takes it from the caller; for example, fid "a1" and
     * coin 5 give fid=a1, coin=5, type=1. The success result is read as an Integer.
     */
    public void reward(String tokenFlag, String tokenKey, String serialFlag, String fid, int coin) {
        Map<String, Object> p = new HashMap<>();
        p.put("fid", fid);
        p.put("coin", coin);
        p.put("type", 1);
        addSubscription(mApiService.reward(tokenFlag, tokenKey, serialFlag, p),
                new SubscriberCallBack<Integer>() {

                    @Override
                    protected void onFailure(String msg) {
                        mView.onRewardError(msg);
                    }

                    @Override
                    protected void onSuccess(Integer t) {
                        mView.onRewardSuccess(t);
                    }

                    @Override
                    protected void onError() {
                    }
                });
    }
}
