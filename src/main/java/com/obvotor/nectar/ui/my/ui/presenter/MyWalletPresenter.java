/*
 * Backs the wallet screen by reading the user's coin balance and paging through coin income
 * records, forwarding each outcome to an IMyWalletView. Both methods register a service request
 * through addSubscription. They share no state, so they can run side by side.
 */
package com.obvotor.nectar.ui.my.ui.presenter;

import com.obvotor.nectar.data.bean.my.GetTasksDetailBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.view.IMyWalletView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyWalletPresenter extends BasePresenter<IMyWalletView> {
    public MyWalletPresenter(IMyWalletView view) {
        super(view);
    }

    /**
     * 获取用户余额（金币）（可用余额）
     * @param token
     * @param curUserId
     * @param sign
     */
    public void getUserBalance(final String token, final String curUserId, final String sign){
        addSubscription(mApiService.getUserBalance(token, curUserId, sign), new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String msg) {
                mView.onGetUserBalanceError(msg);
            }
            @Override
            protected void onSuccess(String coin) {
                mView.onGetUserBalanceSuccess(coin);
            }
            @Override
            protected void onError() {
            }
        });
    }

    /**
     * 金币收入（转增+打赏）记录
     * @param token
     * @param curUserId
     * @param sign
     * @param page
     * @param rows
     * @param refresh
     */
    public void getTasksDetail(final String token, final String curUserId, final String sign, final int page,
                               final int rows, final  int refresh){
        // The map holds only page and rows; refresh stays local and comes back with the list
        // through onGetTasksDetailSuccess.
        Map<String,Integer> params=new HashMap<>();
        params.put("page",page);
        params.put("rows",rows);
        addSubscription(mApiService.getTasksDetail(token, curUserId, sign, params),
                new SubscriberCallBack<List<GetTasksDetailBean>>() {
            @Override
            protected void onFailure(String msg) {
                // Failures here go to onGetTasksDetailFailed, a differently named callback from
                // the Error ones used for the balance request.
                mView.onGetTasksDetailFailed(msg);
            }
            @Override
            protected void onSuccess(List<GetTasksDetailBean> data) {
                mView.onGetTasksDetailSuccess(data, refresh);
            }
            @Override
            protected void onError() {
            }
        });
    }
}
