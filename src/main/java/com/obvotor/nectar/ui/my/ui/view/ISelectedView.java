/*
 * Callback pair for a collections-by-selected request; both outcomes carry an int code, and
 * success also a GetEvaluationsBean list.
 */
package com.obvotor.nectar.ui.my.ui.view;

import com.obvotor.nectar.data.bean.main.GetEvaluationsBean;
import com.obvotor.nectar.ui.base.BaseView;

import java.util.List;

public interface ISelectedView extends BaseView {

    void onGetUserCollectionsBySelectedSuccess(List<GetEvaluationsBean> list, int code);
    void onGetUserCollectionsBySelectedError(String erro, int code);
}
