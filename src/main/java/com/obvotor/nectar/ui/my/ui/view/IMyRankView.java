/*
 * Callback pair for a level-info request: success receives a GetLevelInfoBean, failure a String.
 */
package com.obvotor.nectar.ui.my.ui.view;

import com.obvotor.nectar.data.bean.my.GetLevelInfoBean;
import com.obvotor.nectar.ui.base.BaseView;

public interface IMyRankView extends BaseView {
    void onGetLevelInfoSuccess(GetLevelInfoBean result);
    void onGetLevelInfoError(String error);
}
