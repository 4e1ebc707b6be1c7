/*
 * Callbacks through which a screen receives the full circle list, or a message when fetching it
 * fails.
 */
package com.obvotor.nectar.ui.discover.ui.view;

import com.obvotor.nectar.data.bean.discover.GetAllCircleBean;
import com.obvotor.nectar.ui.base.BaseView;

import java.util.List;

public interface ICircleCategoryListView extends BaseView {
    void onGetAllCircleSuccess(List<GetAllCircleBean> result);

    void onGetAllCircleError(String msg);
}
