/*
 * Loads one page of the user's collected items as GetEvaluationsBean entries. It reports the list
 * or a failure code to ISelectedView, together with the refresh flag the caller passed in.
 */
package com.obvotor.nectar.ui.my.ui.presenter;

import com.obvotor.nectar.data.bean.main.GetEvaluationsBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.view.ISelectedView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏-精选相册
 */
public class SelectedPresenter extends BasePresenter<ISelectedView> {
    public SelectedPresenter(ISelectedView view) {
        super(view);
    }

    /**
     * type is fixed at "0" as a string, while page and rows go as integers. refresh is not sent to
     * the server and is echoed in both callbacks. Example: page 2, rows 10, refresh 1 sends
     * {page:2, rows:10, type:"0"}, and the view later gets the list with 1.
     */
    public void getUserCollectionsSelected(String system, String userId, String platform,
                                           int page, int rows,int refresh) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("rows", rows);
        map.put("type", "0");

        addSubscription(mApiService.getUserCollectionsSelected(system, userId, platform, map), new SubscriberCallBack<List<GetEvaluationsBean>>() {
            @Override
            protected void onFailure(String code) {
                mView.onGetUserCollectionsBySelectedError(code,refresh);
            }

            @Override
            protected void onSuccess(List<GetEvaluationsBean> getEvaluationsBeans) {
                mView.onGetUserCollectionsBySelectedSuccess(getEvaluationsBeans,refresh);
            }

            @Override
            protected void onError() {

            }
        });
    }
}
