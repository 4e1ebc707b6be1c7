/*
 * Callback pair for a task-detail request: success receives a GetTaskDetailBean, failure a String.
 */
package com.obvotor.nectar.ui.my.ui.view;

import com.obvotor.nectar.data.bean.my.GetTaskDetailBean;
import com.obvotor.nectar.ui.base.BaseView;

public interface IEarnYueCoinView extends BaseView {
    void onGetTaskDetailSuccess(GetTaskDetailBean result);
    void onGetTaskDetailError(String erro);
}
