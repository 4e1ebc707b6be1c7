/*
 * Paired success and error callbacks for loading ads and banners, a selected list and boutique
 * circles, and for following a user.
 */
package com.obvotor.nectar.ui.discover.ui.view;

import android.view.View;

import com.obvotor.nectar.data.bean.discover.GetBoutiqueCircleBean;
import com.obvotor.nectar.data.bean.discover.GetSelectedBean;
import com.obvotor.nectar.data.bean.main.AdsAndBannerBean;
import com.obvotor.nectar.ui.base.BaseView;

import java.util.List;

public interface ISelectedView extends BaseView {
    void onAdsAndBannerSuccess(AdsAndBannerBean result);

    void onAdsAndBannerError(String msg);

    void onGetSelectedSuccess(List<GetSelectedBean> result);

    void onGetSelectedError(String msg);

    /**
     * Follow success passes the uid, a View and a type with the result, so the implementation can
     * update that View without looking it up again.
     */
    void onAddFansSuccess(String uid, String result, View view, int type);

    void onAddFansError(String msg);

    void onGetBoutiqueCircleSuccess(List<GetBoutiqueCircleBean> result);

    void onGetBoutiqueCircleError(String msg);
}
