/*
 * Loads album lists for its view from two endpoints. One overload asks otherAlbum for albums by an
 * id and a userId, and the other pages through getUserPraise. Both report to onOtherAlbumError and
 * onOtherAlbumSuccess, but the paged overload uses the variants that also take the refresh flag.
 */
package com.obvotor.nectar.ui.main.ui.presenter;

import com.obvotor.nectar.data.bean.main.GetAlbumsBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.main.ui.view.IInterestAlbumView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InterestAlbumPresenter extends BasePresenter<IInterestAlbumView> {
    public InterestAlbumPresenter(IInterestAlbumView view) {
        super(view);
    }

    /**
     * No page or rows are sent and no refresh value comes back, so the view tells this result
     * apart only by which callback overload receives it.
     */
    public void otherAlbum(String t, String u, String sign, String id, String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("userId", userId);
        addSubscription(mApiService.otherAlbum(t, u, sign, params), new SubscriberCallBack<List<GetAlbumsBean>>() {
            @Override
            protected void onFailure(String error) {
                mView.onOtherAlbumError(error);
            }

            @Override
            protected void onSuccess(List<GetAlbumsBean> response) {
                // The list is forwarded as parsed, with no filtering or sorting in the presenter.
                mView.onOtherAlbumSuccess(response);
            }

            @Override
            protected void onError() {

            }
        });
    }

    // type "0": praised albums
    public void otherAlbum(String t, String u, String sign, int page, int rows, final int refresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("rows", rows);
        // type goes into the Object map as the string "0", not the int 0, beside the boxed page
        // and rows.
        params.put("type", "0");
        addSubscription(mApiService.getUserPraise(t, u, sign, params), new SubscriberCallBack<List<GetAlbumsBean>>() {
            @Override
            protected void onFailure(String error) {
                // Unlike the other overload, the failure also carries refresh, so the view can
                // undo the right kind of load.
                mView.onOtherAlbumError(error, refresh);
            }

            @Override
            protected void onSuccess(List<GetAlbumsBean> response) {
                mView.onOtherAlbumSuccess(response, refresh);
            }

            @Override
            protected void onError() {

            }
        });
    }
}
