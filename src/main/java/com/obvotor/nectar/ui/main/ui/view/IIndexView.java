/*
 * Callbacks for the home fragment, with one success/error pair per request. Albums arrive as a
 * list plus the page they belong to, and evaluations as a plain list. The ads-and-banner data and
 * the authenticated-user data each arrive as a single bean, and every error callback carries only
 * a message.
 */
package com.obvotor.nectar.ui.main.ui.view;

import com.obvotor.nectar.data.bean.main.AdsAndBannerBean;
import com.obvotor.nectar.data.bean.main.AuthenticationManBean;
import com.obvotor.nectar.data.bean.main.GetAlbumsBean;
import com.obvotor.nectar.data.bean.main.GetEvaluationsBean;
import com.obvotor.nectar.ui.base.BaseView;

import java.util.List;

/**
 * 主页Fragment
 */
public interface IIndexView extends BaseView {
    void onGetAlbumsSuccess(List<GetAlbumsBean> getAlbumsBeans, int page);
    void onGetAlbumsError(String message);
    void onGetEvaluationsSuccess(List<GetEvaluationsBean> getEvaluationsBeans);
    void onGetEvaluationsError(String message);
    void onAdsAndBannerSuccess(AdsAndBannerBean getAdsAndBannerBeans);
    void onAdsAndBannerError(String message);
    void onAuthenticationManSuccess(AuthenticationManBean getAuthenticationMenBeans);
    void onAuthenticationManError(String message);
}
