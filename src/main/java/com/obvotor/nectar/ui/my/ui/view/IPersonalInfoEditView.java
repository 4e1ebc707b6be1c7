/*
 * Callbacks for five requests: loading all user info as a GetUserAllInfoBean, plus cover-image
 * edit, file upload, user-info edit and user-options edit, which all report Strings. The upload
 * success passes a path rather than a status message.
 */
package com.obvotor.nectar.ui.my.ui.view;

import com.obvotor.nectar.data.bean.my.GetUserAllInfoBean;
import com.obvotor.nectar.ui.base.BaseView;

public interface IPersonalInfoEditView extends BaseView {
    void onGetUserAllInfoSuccess(GetUserAllInfoBean result);
    void onGetUserAllInfoError(String error);

    void onEditCoverImgSuccess(String result);
    void onEditCoverImgError(String error);

    void onUploadFileSuccess(String path);
    void onUploadFileError(String error);

    void onEditUserInfoSuccess(String result);
    void onEditUserInfoError(String error);

    void onEditUserOptionsSuccess(String result);
    void onEditUserOptionsError(String error);
}
