/*
 * Callback pair for a user-collections request; success delivers a List of GetUserCollectionsBean,
 * failure a String.
 */
package com.obvotor.nectar.ui.my.ui.view;

import com.obvotor.nectar.data.bean.my.GetUserCollectionsBean;
import com.obvotor.nectar.ui.base.BaseView;

import java.util.List;

public interface ISelectedPostView extends BaseView {
    void onGetUserCollectionsSuccess(List<GetUserCollectionsBean> list);
    void onGetUserCollectionsError(String erro);
}
