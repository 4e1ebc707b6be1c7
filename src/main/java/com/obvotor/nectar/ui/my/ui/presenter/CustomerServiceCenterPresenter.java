/*
 * Fetches one page of customer service questions and passes the list or the failure message to
 * ICustomerServiceCenterView.
 */
package com.obvotor.nectar.ui.my.ui.presenter;

import com.obvotor.nectar.data.bean.my.GetQuestionsBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.view.ICustomerServiceCenterView;

import java.util.HashMap;
import java.util.List;

/**
 * 客服中心
 */
public class CustomerServiceCenterPresenter extends BasePresenter<ICustomerServiceCenterView> {

    public CustomerServiceCenterPresenter(ICustomerServiceCenterView view) {
        super(view);
    }

    /**
     * page and rows go into an Integer-valued map, which is sent with the caller's token, userId
     * and sign. The returned list goes to onGetQuestionsSuccess and a failure message goes to
     * onGetQuestionsError. The empty onError forwards nothing.
     */
    public void getQuestions(String token, String userId, String sign, int page, int rows) {
        HashMap<String, Integer> params = new HashMap<>();
        params.put("page", page);
        params.put("rows", rows);
        addSubscription(mApiService.getQuestions(token, userId, sign, params), new SubscriberCallBack<List<GetQuestionsBean>>() {
            @Override
            protected void onFailure(String msg) {
                mView.onGetQuestionsError(msg);
            }

            @Override
            protected void onSuccess(List<GetQuestionsBean> data) {
                mView.onGetQuestionsSuccess(data);
            }

            @Override
            protected void onError() {
            }
        });
    }
}
