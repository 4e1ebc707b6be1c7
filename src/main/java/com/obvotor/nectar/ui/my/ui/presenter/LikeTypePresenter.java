/*
 * Reads the user's love-type data and saves edited labels, passing each result or failure message
 * to ILikeTypeView. getLoveType sends nothing beyond the request credentials. editLabel sends a
 * labels string together with an integer type.
 */
package com.obvotor.nectar.ui.my.ui.presenter;

import com.obvotor.nectar.data.bean.my.GetLoveTypeBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.view.ILikeTypeView;

import java.util.HashMap;
import java.util.Map;

public class LikeTypePresenter extends BasePresenter<ILikeTypeView> {

    public LikeTypePresenter(ILikeTypeView view) {
        super(view);
    }

    /**
     * Returns one GetLoveTypeBean, not a list, to onGetLoveTypeSuccess.
     */
    public void getLoveType(String token, String key, String sign) {
        addSubscription(mApiService.getLoveType(token, key, sign), new SubscriberCallBack<GetLoveTypeBean>() {
            @Override
            protected void onFailure(String msg) {
                mView.onGetLoveTypeError(msg);
            }

            @Override
            protected void onSuccess(GetLoveTypeBean data) {
                mView.onGetLoveTypeSuccess(data);
            }

            @Override
            protected void onError() {
            }
        });
    }

    /**
     * labels is a single string and type is an Integer, so the map is Map<String, Object>. The
     * request and the map match MyLabelPresenter.editLabel; only the view differs. On success, the
     * server's string goes to onEditLabelSuccess.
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
