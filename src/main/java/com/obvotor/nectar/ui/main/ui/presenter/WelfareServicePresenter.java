/*
 * Loads dynamics for circles, either a general list filtered by type or the list for one circle,
 * fetches a GetFlsImgBean for a circle, and follows users, passing results and failure messages to
 * the view. The two list calls take the same page and rows pair and both echo refresh back with
 * the data without sending it. The three loading calls turn onError into an error callback with an
 * empty message, while addFans leaves onError with no effect on the view.
 */
package com.obvotor.nectar.ui.main.ui.presenter;

import android.view.View;

import com.obvotor.nectar.data.bean.discover.GetSelectedBean;
import com.obvotor.nectar.data.bean.main.GetFlsImgBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.main.ui.view.IWelfareServiceView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WelfareServicePresenter extends BasePresenter<IWelfareServiceView> {
    public WelfareServicePresenter(IWelfareServiceView view) {
        super(view);
    }

    public void getCircleDynamics(String token, String timeStamp, String sign, int page, int rows, String type, int refresh) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("rows", rows);
        // type is a String here, so the map is a Map<String, Object> to hold it next to the int
        // page and rows.
        map.put("type", type);
        addSubscription(mApiService.getCircleDynamics(token, timeStamp, sign, map), new SubscriberCallBack<List<GetSelectedBean>>() {
            @Override
            protected void onFailure(String message) {
                mView.onGetCircleDynamicsError(message);
            }

            @Override
            protected void onSuccess(List<GetSelectedBean> data) {
                mView.onGetCircleDynamicsSuccess(data, refresh);
            }

            @Override
            protected void onError() {
                mView.onGetCircleDynamicsError("");
            }
        });
    }

    public void getDynamicByCircleId(String token, String timeStamp, String sign, String id, int page, int rows, int refresh) {
        Map<String, Object> map = new HashMap<>();
        // The circle id is sent under "circleId", the same key getFlsImg uses for its single
        // parameter.
        map.put("circleId", id);
        map.put("page", page);
        map.put("rows", rows);
        addSubscription(mApiService.getDynamicByCircleId(token, timeStamp, sign, map), new SubscriberCallBack<List<GetSelectedBean>>() {
            @Override
            protected void onFailure(String message) {
                mView.onGetDynamicByCircleIdError(message);
            }

            @Override
            protected void onSuccess(List<GetSelectedBean> data) {
                mView.onGetDynamicByCircleIdSuccess(data, refresh);
            }

            @Override
            protected void onError() {
                mView.onGetDynamicByCircleIdError("");
            }
        });
    }

    public void getFlsImg(String token, String timeStamp, String sign, String id) {
        Map<String, String> map = new HashMap<>();
        map.put("circleId", id);
        // Unlike the list calls, this one sends only the circle id, in a Map<String, String>.
        addSubscription(mApiService.getFlsImg(token, timeStamp, sign, map), new SubscriberCallBack<GetFlsImgBean>() {
            @Override
            protected void onFailure(String message) {
                mView.onGetFlsImgError(message);
            }

            @Override
            protected void onSuccess(GetFlsImgBean data) {
                mView.onGetFlsImgSuccess(data);
            }

            @Override
            protected void onError() {
                // As with the list calls, an empty message reaches the view on onError, so its
                // handler must accept "".
                mView.onGetFlsImgError("");
            }
        });
    }

    public void addFans(String token, String timeStamp, String sign, String uid, View thisView, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("attentionId", uid);
        addSubscription(mApiService.addFans(token, timeStamp, sign, map), new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String message) {
                mView.onAddFansError(message);
            }

            @Override
            protected void onSuccess(String data) {
                // uid, thisView and position are echoed back untouched, as in
                // StatureShowPresenter's addFans; none of them reach the server.
                mView.onAddFansSuccess(data,uid,thisView,position);
            }

            @Override
            protected void onError() {

            }
        });
    }
}
