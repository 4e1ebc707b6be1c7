/*
 * Callbacks for a file upload, whose success gives a path String, and for a user-info edit.
 */
package com.obvotor.nectar.ui.my.ui.view;

import com.obvotor.nectar.ui.base.BaseView;

public interface IPerfectPersonalInfoView extends BaseView {
    void onUploadFileSuccess(String path);
    void onUploadFileError(String error);

    void onEditUserInfoSuccess(String result);
    void onEditUserInfoError(String error);
}
