/*
 * Callbacks for a publish screen that receive either the user options bean or the string result of
 * adding a dynamic, each paired with its own error callback.
 */
package com.obvotor.nectar.ui.main.ui.view;

import com.obvotor.nectar.data.bean.my.GetUserOptionsBean;
import com.obvotor.nectar.ui.base.BaseView;

public interface IDynamicPublishView extends BaseView {
    void onGetUserOptionsSuccess(GetUserOptionsBean getUserOptionsBeans);
    void onGetUserOptionsError(String message);
    void onAddDynamicSuccess(String getAddDynamicBeans);
    void onAddDynamicError(String message);
}
