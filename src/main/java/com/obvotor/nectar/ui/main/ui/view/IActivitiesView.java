/*
 * Callbacks through which a presenter hands the activities tab either a list of activity beans
 * with an item position, or an error message.
 */
package com.obvotor.nectar.ui.main.ui.view;

import com.obvotor.nectar.data.bean.main.GetActivityBean;
import com.obvotor.nectar.ui.base.BaseView;

import java.util.List;

/**
 * 活动标签页view
 */
public interface IActivitiesView extends BaseView{
    void onGetActivitySuccess(List<GetActivityBean> getActivitieBeanList, int itemPosition);
    void onGetActivityError(String message);
}
