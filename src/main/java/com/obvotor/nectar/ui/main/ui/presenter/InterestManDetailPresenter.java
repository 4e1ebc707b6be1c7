/*
 * Loads one album's detail by id and sends editZanDetail requests for the same screen. Both
 * methods put their fields into a string map and register the API call with addSubscription. They
 * then pass the error text or the response to matching view methods.
 */
package com.obvotor.nectar.ui.main.ui.presenter;

import com.obvotor.nectar.data.bean.main.GetAlbumDetailBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.main.ui.view.IInterestManDetailView;

import java.util.HashMap;
import java.util.Map;

public class InterestManDetailPresenter extends BasePresenter<IInterestManDetailView> {
    public InterestManDetailPresenter(IInterestManDetailView view) {
        super(view);
    }

    /**
     * The id is sent under the key id, and the reply is parsed into GetAlbumDetailBean.
     */
    public void getAlbumDetail(String t, String u, String sign, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        addSubscription(mApiService.getAlbumDetail(t, u, sign, params), new SubscriberCallBack<GetAlbumDetailBean>() {
            @Override
            protected void onFailure(String error) {
                mView.onGetAlbumDetailError(error);
            }

            @Override
            protected void onSuccess(GetAlbumDetailBean response) {
                mView.onGetAlbumDetailSuccess(response);
            }

            @Override
            protected void onError() {

            }
        });
    }

    /**
     * Same fid and type fields as EvaluationDetailPresenter.editZanDetail, but no position is
     * carried, so success reports only the response.
     */
    public void editZanDetail(String t, String u, String sign, String id, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("fid", id);
        params.put("type", type);
        addSubscription(mApiService.editZanDetail(t, u, sign, params), new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String error) {
                mView.onEditZanDetailError(error);
            }

            @Override
            protected void onSuccess(String response) {
                mView.onEditZanDetailSuccess(response);
            }

            @Override
            protected void onError() {

            }
        });
    }
}
