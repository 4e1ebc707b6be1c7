/*
 * Backs the recharge screen by reading the coin balance and starting a recharge through either
 * WeChat Pay or Alipay, reporting each outcome to an IRechargeView. Both pay methods send the same
 * coin and type strings to different service requests. The WeChat request returns a WxB object,
 * while the Alipay one returns a plain String, and each result goes to its own view callback.
 */
package com.obvotor.nectar.ui.my.ui.presenter;

import com.obvotor.nectar.data.bean.my.WxB;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.view.IRechargeView;

import java.util.HashMap;
import java.util.Map;

public class RechargePresenter extends BasePresenter<IRechargeView> {
    public RechargePresenter(IRechargeView view) {
        super(view);
    }

    /**
     * 获取用户余额（金币）（可用余额）
     * @param token
     * @param curUserId
     * @param sign
     */
    public void getUserBalance(final String token, final String curUserId, final String sign){
        // Same balance request and callback routing as in MyWalletPresenter and
        // RechargeCoinPresenter.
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
     * 微信支付
     * @param token
     * @param curUserId
     * @param sign
     * @param coin
     */
    public void payWx(final String token, final String curUserId, final String sign, final String coin, String type){
        // coin travels as a String, so "100" is sent as "100" with no numeric check here; type is
        // passed through exactly as given.
        Map<String,String> params=new HashMap<>();
        params.put("coin",coin);
        params.put("type",type);
        addSubscription(mApiService.rechargeWx(token, curUserId, sign, params), new SubscriberCallBack<WxB>() {
            @Override
            protected void onFailure(String msg) {
                mView.onPayWxError(msg);
            }
            @Override
            protected void onSuccess(WxB data) {
                // The WxB result is handed to the view unchanged; nothing in this presenter reads
                // or acts on its fields.
                mView.onPayWxSuccess(data);
            }
            @Override
            protected void onError() {
            }
        });
    }

    /**
     * 支付宝支付
     * @param token
     * @param curUserId
     * @param sign
     * @param coin
     */
    public void payAli(final String token, final String curUserId, final String sign, final String coin, String type){
        Map<String,String> params=new HashMap<>();
        params.put("coin",coin);
        params.put("type",type);
        // Takes the same coin and type map as payWx, but the reply is a String that goes straight
        // to onPayAliSuccess.
        addSubscription(mApiService.rechargeAli(token, curUserId, sign, params), new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String msg) {
                mView.onPayAliError(msg);
            }
            @Override
            protected void onSuccess(String data) {
                mView.onPayAliSuccess(data);
            }
            @Override
            protected void onError() {
            }
        });
    }

}
