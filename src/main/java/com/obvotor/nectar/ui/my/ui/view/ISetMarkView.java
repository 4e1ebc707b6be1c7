/*
 * Callbacks for reading user options as a GetUserOptionsBean and for editing them; edit success
 * also receives the boolean isChecked.
 */
package com.obvotor.nectar.ui.my.ui.view;

import com.obvotor.nectar.data.bean.my.GetUserOptionsBean;
import com.obvotor.nectar.ui.base.BaseView;

public interface ISetMarkView extends BaseView {
    void onEditUserOptionsSuccess(String result, boolean isChecked);
    void onEditUserOptionsError(String error);

    void onGetUserOptionsSuccess(GetUserOptionsBean result);
    void onGetUserOptionsError(String error);
}
