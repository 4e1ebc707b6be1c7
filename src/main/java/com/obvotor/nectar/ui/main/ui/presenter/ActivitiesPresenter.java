/*
 * Requests one page of activity entries and hands the outcome to its view. The page and row count
 * go into a parameter map that is sent with the three leading strings. The call is registered
 * through addSubscription, and its callback forwards either the error text or the list.
 */
package com.obvotor.nectar.ui.main.ui.presenter;

import com.obvotor.nectar.data.bean.main.GetActivityBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.main.ui.view.IActivitiesView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivitiesPresenter extends BasePresenter<IActivitiesView> {
    public ActivitiesPresenter(IActivitiesView view) {
        super(view);
    }

    public void getActivity(String t, String u, String sign, int page, final int rows, final int refresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("rows", rows);
        addSubscription(mApiService.getActivity(t, u, sign, params), new SubscriberCallBack<List<GetActivityBean>>() {
            @Override
            protected void onFailure(String error) {
                mView.onGetActivityError(error);
            }

            @Override
            protected void onSuccess(List<GetActivityBean> response) {
                // refresh is captured when the request starts and returned unchanged with the
                // list, so the view can tell which load this reply belongs to.
                mView.onGetActivitySuccess(response, refresh);
            }

            @Override
            protected void onError() {

            }
        });
    }
}
