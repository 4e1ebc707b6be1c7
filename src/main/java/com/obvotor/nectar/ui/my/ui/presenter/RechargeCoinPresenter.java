/*
 * Reads the user's coin balance for the recharge-coin screen. getUserBalance registers the service
 * request and passes the String balance or a failure message to an IRechargeCoinView.
 */
package com.obvotor.nectar.ui.my.ui.presenter;

import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.view.IRechargeCoinView;

public class RechargeCoinPresenter extends BasePresenter<IRechargeCoinView> {
    public RechargeCoinPresenter(IRechargeCoinView view) {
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
                // The balance string is forwarded without parsing or formatting.
                mView.onGetUserBalanceSuccess(coin);
            }
            @Override
            protected void onError() {
            }
        });
    }
}
