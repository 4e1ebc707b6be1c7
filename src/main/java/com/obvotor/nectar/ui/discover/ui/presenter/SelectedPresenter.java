/*
 * Issues three parameterless loads and one follow request, each reporting to its own pair of
 * ISelectedView callbacks. The three loads fetch an AdsAndBannerBean, a list of
 * GetBoutiqueCircleBean and a list of GetSelectedBean. The loads are independent, so the view may
 * start them in any order and receive the results in whatever order they complete. Every request
 * goes through addSubscription from BasePresenter with a callback whose onError body is empty.
 * Only addFans carries extra state back to the view on success.
 */
package com.obvotor.nectar.ui.discover.ui.presenter;

import android.view.View;

import com.obvotor.nectar.data.bean.discover.GetBoutiqueCircleBean;
import com.obvotor.nectar.data.bean.discover.GetSelectedBean;
import com.obvotor.nectar.data.bean.main.AdsAndBannerBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.discover.ui.view.ISelectedView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectedPresenter extends BasePresenter<ISelectedView> {
    public SelectedPresenter(ISelectedView view) {
        super(view);
    }

    /**
     * Sends only the token arguments. The AdsAndBannerBean is passed to the view as received.
     */
    public void getAdsAndBanner(String tokenFlag, String tokenKey, String serialFlag) {
        addSubscription(mApiService.getAdsAndBanner(tokenFlag, tokenKey, serialFlag),
                new SubscriberCallBack<AdsAndBannerBean>() {

                    @Override
                    protected void onFailure(String msg) {
                        mView.onAdsAndBannerError(msg);
                    }

                    @Override
                    protected void onSuccess(AdsAndBannerBean t) {
                        mView.onAdsAndBannerSuccess(t);
                    }

                    @Override
                    protected void onError() {
                    }
                });
    }

    /**
     * Sends only the token arguments. The returned list of GetBoutiqueCircleBean goes to the view
     * unchanged.
     */
    public void getBoutiqueCircle(String tokenFlag, String tokenKey, String serialFlag) {
        addSubscription(mApiService.getBoutiqueCircle(tokenFlag, tokenKey, serialFlag),
                new SubscriberCallBack<List<GetBoutiqueCircleBean>>() {

                    @Override
                    protected void onFailure(String msg) {
                        mView.onGetBoutiqueCircleError(msg);
                    }

                    @Override
                    protected void onSuccess(List<GetBoutiqueCircleBean> t) {
                        mView.onGetBoutiqueCircleSuccess(t);
                    }

                    @Override
                    protected void onError() {
                    }
                });
    }

    /**
     * Sends only the token arguments. The returned list of GetSelectedBean goes to the view
     * unchanged.
     */
    public void getSelected(String tokenFlag, String tokenKey, String serialFlag) {
        addSubscription(mApiService.getSelected(tokenFlag, tokenKey, serialFlag),
                new SubscriberCallBack<List<GetSelectedBean>>() {

                    @Override
                    protected void onFailure(String msg) {
                        mView.onGetSelectedError(msg);
                    }

                    @Override
                    protected void onSuccess(List<GetSelectedBean> t) {
                        mView.onGetSelectedSuccess(t);
                    }

                    @Override
                    protected void onError() {
                    }
                });
    }

    /**
     * attentionId, view and position are final so the anonymous callback can capture them, but
     * only attentionId is sent. On success all three are returned with the server string, so the
     * view knows which widget and row started the request. On failure only the message is passed
     * back.
     */
    public void addFans(String tokenFlag, String tokenKey, String serialFlag, final String attentionId, final View view, final int position) {
        Map<String, String> p = new HashMap<>();
        p.put("attentionId", attentionId);
        addSubscription(mApiService.addFans(tokenFlag, tokenKey, serialFlag, p),
                new SubscriberCallBack<String>() {

                    @Override
                    protected void onFailure(String msg) {
                        mView.onAddFansError(msg);
                    }

                    @Override
                    protected void onSuccess(String t) {
                        mView.onAddFansSuccess(t, attentionId, view, position);
                    }

                    @Override
                    protected void onError() {
                    }
                });
    }
}
