/*
 * Callbacks for two requests: task detail, returning a GetTaskDetailBean, and reward, returning a
 * GetRewardBean; each failure arrives as a String.
 */
package com.obvotor.nectar.ui.my.ui.view;

import com.obvotor.nectar.data.bean.my.GetRewardBean;
import com.obvotor.nectar.data.bean.my.GetTaskDetailBean;
import com.obvotor.nectar.ui.base.BaseView;

public interface IGrowthCenterView extends BaseView {
    void onGetTaskDetailSuccess(GetTaskDetailBean result);
    void onGetTaskDetailError(String erro);

    void onGetRewardSuccess(GetRewardBean result);
    void onGetRewardError(String erro);

}
