/*
 * Callbacks for reading and editing user options, logging out and a version lookup returning a
 * GetVersionBean. Edit success also receives an int type, and logout reports its result as a
 * String.
 */
package com.obvotor.nectar.ui.my.ui.view;

import com.obvotor.nectar.data.bean.my.GetUserOptionsBean;
import com.obvotor.nectar.data.bean.my.GetVersionBean;
import com.obvotor.nectar.ui.base.BaseView;

public interface ISettingsView extends BaseView {
    void onGetUserOptionsSuccess(GetUserOptionsBean result);
    void onGetUserOptionsError(String error);

    void onEditUserOptionsSuccess(String result, int type);
    void onEditUserOptionsError(String error);

    void onLogoutSuccess(String result);
    void onLogoutError(String error);

    void onGetVersionSuccess(GetVersionBean result);
    void onGetVersionError(String erro);
}
