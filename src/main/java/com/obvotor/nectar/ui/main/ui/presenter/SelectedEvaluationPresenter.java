/*
 * Loads pages of evaluations for the view, either as one list or grouped by day, and hands each
 * result or error back to it. Both requests send the same page and rows map. The by-day variant
 * also takes a refresh flag that never goes to the server; the callback holds it and returns it
 * with the data.
 */
package com.obvotor.nectar.ui.main.ui.presenter;

import com.obvotor.nectar.data.bean.main.GetEvaluationsBean;
import com.obvotor.nectar.data.bean.main.GetEvaluationsByDayBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.main.ui.view.ISelectedEvaluationView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectedEvaluationPresenter extends BasePresenter<ISelectedEvaluationView> {
    public SelectedEvaluationPresenter(ISelectedEvaluationView view) {
        super(view);
    }

    public void getEvaluations(String token, String timeStamp, String sign, int page, int rows) {
        Map<String, Integer> map = new HashMap<>();
        map.put("page", page);
        map.put("rows", rows);
        addSubscription(mApiService.getEvaluations(token, timeStamp, sign, map), new SubscriberCallBack<List<GetEvaluationsBean>>() {
            @Override
            protected void onFailure(String message) {
                mView.onGetEvaluationsError(message);
            }

            @Override
            protected void onSuccess(List<GetEvaluationsBean> data) {
                mView.onGetEvaluationsSuccess(data);
            }

            @Override
            protected void onError() {
                // onError reports an empty string, so the view's error handler runs even when
                // there is no server message and must cope with "".
                mView.onGetEvaluationsError("");
            }
        });
    }

    /**
     * refresh is only echoed back, never checked; for example, page 1, rows 10, refresh 1 sends
     * {page=1, rows=10} and later delivers the list together with 1.
     */
    public void getEvaluationsByDay(String token, String timeStamp, String sign, int page, int rows, int refresh) {
        Map<String, Integer> map = new HashMap<>();
        map.put("page", page);
        map.put("rows", rows);
        addSubscription(mApiService.getEvaluationsByDay(token, timeStamp, sign, map), new SubscriberCallBack<List<GetEvaluationsByDayBean>>() {
            @Override
            protected void onFailure(String message) {
                mView.onGetEvaluationsByDayError(message);
            }

            @Override
            protected void onSuccess(List<GetEvaluationsByDayBean> data) {
                mView.onGetEvaluationsByDaySuccess(data, refresh);
            }

            @Override
            protected void onError() {
                mView.onGetEvaluationsByDayError("");
            }
        });
    }
}
