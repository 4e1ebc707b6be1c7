/*
 * Loads the home screen's data: ads and banners, a page of evaluations, a page of albums, and the
 * AuthenticationManBean. The methods are independent of each other. Each sends its request through
 * addSubscription with the three shared strings and routes the result or the error text to its own
 * view callbacks. The paging calls put page and rows into an Integer map, and only getAlbums
 * carries a refresh flag back to the view.
 */
package com.obvotor.nectar.ui.main.ui.presenter;

import com.obvotor.nectar.data.bean.main.AdsAndBannerBean;
import com.obvotor.nectar.data.bean.main.AuthenticationManBean;
import com.obvotor.nectar.data.bean.main.GetAlbumsBean;
import com.obvotor.nectar.data.bean.main.GetEvaluationsBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.main.ui.view.IIndexView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexPresenter extends BasePresenter<IIndexView> {
    public IndexPresenter(IIndexView view) {
        super(view);
    }

    public void getAdsAndBanner(String t, String u, String sign) {
        addSubscription(mApiService.getAdsAndBanner(t, u, sign), new SubscriberCallBack<AdsAndBannerBean>() {
            @Override
            protected void onFailure(String error) {
                mView.onAdsAndBannerError(error);
            }

            @Override
            protected void onSuccess(AdsAndBannerBean response) {
                mView.onAdsAndBannerSuccess(response);
            }

            @Override
            protected void onError() {

            }
        });
    }

    /**
     * Unlike getAlbums, no refresh value is echoed here, so the view receives the list with
     * nothing saying which load it answers.
     */
    public void getEvaluations(String t, String u, String sign, int page, int rows) {
        Map<String, Integer> params = new HashMap<>();
        params.put("page", page);
        params.put("rows", rows);
        addSubscription(mApiService.getEvaluations(t, u, sign, params), new SubscriberCallBack<List<GetEvaluationsBean>>() {
            @Override
            protected void onFailure(String error) {
                mView.onGetEvaluationsError(error);
            }

            @Override
            protected void onSuccess(List<GetEvaluationsBean> response) {
                mView.onGetEvaluationsSuccess(response);
            }

            @Override
            protected void onError() {

            }
        });
    }

    /**
     * page and rows are boxed into the map as given, so a page of 2 with rows of 10 sends page=2
     * and rows=10; zero or negative values are not checked.
     */
    public void getAlbums(String t, String u, String sign, int page, int rows, final int refresh) {
        Map<String, Integer> params = new HashMap<>();
        params.put("page", page);
        params.put("rows", rows);
        addSubscription(mApiService.getAlbums(t, u, sign, params), new SubscriberCallBack<List<GetAlbumsBean>>() {
            @Override
            protected void onFailure(String error) {
                mView.onGetAlbumsError(error);
            }

            @Override
            protected void onSuccess(List<GetAlbumsBean> response) {
                // refresh is captured at call time and passed back with the list, while a failure
                // reports only the error text.
                mView.onGetAlbumsSuccess(response, refresh);
            }

            @Override
            protected void onError() {

            }
        });
    }

    /**
     * Same request and callback shape as AuthenticationPresenter.authenticationMan, but the
     * results go to IIndexView.
     */
    public void authenticationMan(String t, String u, String sign) {
        addSubscription(mApiService.authenticationMan(t, u, sign)
                , new SubscriberCallBack<AuthenticationManBean>() {
            @Override
            protected void onFailure(String error) {
                mView.onAuthenticationManError(error);
            }

            @Override
            protected void onSuccess(AuthenticationManBean response) {
                mView.onAuthenticationManSuccess(response);
            }

            @Override
            protected void onError() {

            }
        });
    }
}
