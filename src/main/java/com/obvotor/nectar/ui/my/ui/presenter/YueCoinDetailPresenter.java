/*
 * Fetches one page of the user's coin transaction history and hands either the
 * GetYueCoinDetailBean list or a failure code to IYueCoinDetailView.
 */
package com.obvotor.nectar.ui.my.ui.presenter;

import com.obvotor.nectar.data.bean.my.GetYueCoinDetailBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.view.IYueCoinDetailView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 喵币明细
 */
public class YueCoinDetailPresenter extends BasePresenter<IYueCoinDetailView> {
    public YueCoinDetailPresenter(IYueCoinDetailView view) {
        super(view);
    }

    /**
     * The map is typed Integer because page and rows are its only entries; a string field would
     * need Object values, as the other presenters use. Example: page 1, rows 20 sends {page:1,
     * rows:20}. No refresh flag is echoed, so paging state lives with the caller.
     */
    public void getYueCoinDetail(String system, String userId, String platform,int page, int rows){
        Map<String, Integer> map = new HashMap<>();
        map.put("page", page);
        map.put("rows", rows);

        addSubscription(mApiService.getYueCoinDetail(system, userId, platform, map), new SubscriberCallBack<List<GetYueCoinDetailBean>>() {
            @Override
            protected void onFailure(String code) {
                mView.onYueCoinDetailError(code);
            }

            @Override
            protected void onSuccess(List<GetYueCoinDetailBean> yueCoinDetailBeanList) {
                mView.onYueCoinDetailSuccess(yueCoinDetailBeanList);
            }

            @Override
            protected void onError() {

            }
        });
    }
}
