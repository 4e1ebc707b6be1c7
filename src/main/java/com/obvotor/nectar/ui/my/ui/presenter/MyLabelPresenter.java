/*
 * Loads label choices and saves edited labels, reporting results or failure messages to
 * IMyLabelView.
 */
package com.obvotor.nectar.ui.my.ui.presenter;

import com.obvotor.nectar.data.bean.my.SysLoveTypeBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.view.IMyLabelView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyLabelPresenter extends BasePresenter<IMyLabelView> {

    public MyLabelPresenter(IMyLabelView view) {
        super(view);
    }

    /**
     * sex is sent as a string and liketype as an Integer under "type", so the map is Map<String,
     * Object>. The list of SysLoveTypeBean goes to onGetLoveTypeSuccess and failures go to
     * onGetLoveTypeError, so label results arrive under the love-type callback names.
     */
    public void getLabel(String token, String key, String sign, int liketype, String sex) {
        Map<String, Object> params = new HashMap<>();
        params.put("sex", sex);
        params.put("type", liketype);
        addSubscription(mApiService.getLabel(token, key, sign, params), new SubscriberCallBack<List<SysLoveTypeBean>>() {
            @Override
            protected void onFailure(String msg) {
                mView.onGetLoveTypeError(msg);
            }

            @Override
            protected void onSuccess(List<SysLoveTypeBean> data) {
                mView.onGetLoveTypeSuccess(data);
            }

            @Override
            protected void onError() {
            }
        });
    }

    /**
     * Uses the same keys as LikeTypePresenter.editLabel: the liketype argument is sent as "labels"
     * and the int type as "type". The string reply goes to onEditLabelSuccess.
     */
    public void editLabel(String token, String key, String sign, String liketype, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("labels", liketype);
        params.put("type", type);
        addSubscription(mApiService.editLabel(token, key, sign, params), new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String msg) {
                mView.onEditLabelError(msg);
            }

            @Override
            protected void onSuccess(String data) {
                mView.onEditLabelSuccess(data);
            }

            @Override
            protected void onError() {
            }
        });
    }
}
