/*
 * Callbacks for loading and binding user info; both success paths receive a GetMyUserInfoBean, and
 * the interface does not extend BaseView.
 */
package com.obvotor.nectar.ui.my.ui.view;

import com.obvotor.nectar.data.bean.my.GetMyUserInfoBean;

public interface IAccountSecurityView {
    void onGetUserInfoSuccess(GetMyUserInfoBean data);
    void onGetUserInfoError(String error);

    void onBingingSuccess(GetMyUserInfoBean data);
    void onBingingError(String error);
}
