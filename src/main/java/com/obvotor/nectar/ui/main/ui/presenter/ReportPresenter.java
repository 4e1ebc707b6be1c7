/*
 * Submits a report on the item identified by fid and passes the server's reply or failure message
 * back to the view. The four fields share one Map<String, Object>, so the int reason travels boxed
 * beside the string values.
 */
package com.obvotor.nectar.ui.main.ui.presenter;

import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.main.ui.view.IReportView;

import java.util.HashMap;
import java.util.Map;

public class ReportPresenter extends BasePresenter<IReportView> {
    public ReportPresenter(IReportView view) {
        super(view);
    }

    public void report(String token, String timeStamp, String sign, String fid, String type, int reason, String otherReason) {
        Map<String, Object> map = new HashMap<>();
        map.put("fid", fid);
        map.put("type", type);
        map.put("reason", reason);
        // otherReason is put even when null or empty, since HashMap accepts null values, so the
        // key is always present in the map.
        map.put("otherReason", otherReason);
        addSubscription(mApiService.report(token, timeStamp, sign, map), new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String message) {
                mView.onReportError(message);
            }

            @Override
            protected void onSuccess(String data) {
                mView.onReportSuccess(data);
            }

            @Override
            protected void onError() {
            }
        });
    }
}
