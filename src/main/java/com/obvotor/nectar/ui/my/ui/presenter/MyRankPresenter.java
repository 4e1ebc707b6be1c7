/*
 * Requests level and achievement data for the current user and hands it to an IMyRankView.
 * getLevelInfo registers the service call through addSubscription, and its callback routes a
 * GetLevelInfoBean or a failure message to the matching view method.
 */
package com.obvotor.nectar.ui.my.ui.presenter;

import com.obvotor.nectar.data.bean.my.GetLevelInfoBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.view.IMyRankView;

public class MyRankPresenter extends BasePresenter<IMyRankView>{
    public MyRankPresenter(IMyRankView view) {
        super(view);
    }

    /**
     * 获取等级和成就
     * @param token
     * @param curUserId
     * @param sign
     */
    public void getLevelInfo(final String token, final String curUserId, final String sign){
        addSubscription(mApiService.getLevelInfo(token, curUserId, sign), new SubscriberCallBack<GetLevelInfoBean>() {
            @Override
            protected void onFailure(String msg) {
                mView.onGetLevelInfoError(msg);
            }
            @Override
            protected void onSuccess(GetLevelInfoBean data) {
                // The bean is passed through without checks.
                mView.onGetLevelInfoSuccess(data);
            }
            @Override
            protected void onError() {
            }
        });
    }
}
