/*
 * Fetches one page of the current user's sign-in list and hands the SignListB result to an
 * IMySignInView. The single method builds the query map, registers the request with
 * addSubscription and forwards the outcome.
 */
package com.obvotor.nectar.ui.my.ui.presenter;

import com.obvotor.nectar.data.bean.my.SignListB;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.view.IMySignInView;

import java.util.HashMap;
import java.util.Map;

public class MySignInPresenter extends BasePresenter<IMySignInView>{
    public MySignInPresenter(IMySignInView view) {
        super(view);
    }

    /**
     * 获取签到列表
     * @param myToken
     * @param curId
     * @param sign
     * @param rows
     * @param refresh
     */
    public void getMySignIn(final String myToken, final String curId, final String sign, final int page,
                            final int rows, final int refresh){
        Map<String,Object> params=new HashMap<>();
        params.put("page",page);
        params.put("rows",rows);
        // type is always sent as the string "1", so callers cannot choose another value; page and
        // rows go into the same Object map boxed as Integer.
        params.put("type","1");
        addSubscription(mApiService.getSignList(myToken, curId, sign, params), new SubscriberCallBack<SignListB>() {
            @Override
            protected void onFailure(String msg) {
                mView.onGetSignInError(msg);
            }
            @Override
            protected void onSuccess(SignListB data) {
                // refresh is not sent to the server; it is echoed back to the view together with
                // the data.
                mView.onGetSignInSuccess(data, refresh);
            }
            @Override
            protected void onError() {
            }
        });
    }
}
