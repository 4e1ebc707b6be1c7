/*
 * Single callback pair for a user-info edit, reporting success and failure as Strings.
 */
package com.obvotor.nectar.ui.my.ui.view;

import com.obvotor.nectar.ui.base.BaseView;

public interface IBirthdayView extends BaseView {
    void onEditUserInfoSuccess(String result);
    void onEditUserInfoError(String error);
}
