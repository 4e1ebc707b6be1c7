/*
 * Requests the task detail for the user and passes the GetTaskDetailBean or the failure message to
 * IEarnYueCoinView.
 */
package com.obvotor.nectar.ui.my.ui.presenter;

import com.obvotor.nectar.data.bean.my.GetTaskDetailBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.view.IEarnYueCoinView;

public class EarnYueCoinPresenter extends BasePresenter<IEarnYueCoinView> {

    public EarnYueCoinPresenter(IEarnYueCoinView view) {
        super(view);
    }

    /**
     * No parameter map is built here; key, userId and sign are passed to getTaskDetail in that
     * order. GrowthCenterPresenter issues the same request.
     */
    public void getTaskDetail(String key, String userId, String sign) {
        addSubscription(mApiService.getTaskDetail(key, userId, sign), new SubscriberCallBack<GetTaskDetailBean>() {
            @Override
            protected void onFailure(String msg) {
                mView.onGetTaskDetailError(msg);
            }

            @Override
            protected void onSuccess(GetTaskDetailBean data) {
                mView.onGetTaskDetailSuccess(data);
            }

            @Override
            protected void onError() {
            }
        });
    }
}
