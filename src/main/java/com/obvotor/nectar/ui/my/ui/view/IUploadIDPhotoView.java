/*
 * Callbacks for loading the user photo as a GetNewUserPhotoBean and for editing it, with the edit
 * reporting String outcomes.
 */
package com.obvotor.nectar.ui.my.ui.view;

import com.obvotor.nectar.data.bean.my.GetNewUserPhotoBean;
import com.obvotor.nectar.ui.base.BaseView;

public interface IUploadIDPhotoView extends BaseView {
    void onGetUserPhotoSuccess(GetNewUserPhotoBean result);
    void onGetUserPhotoError(String error);

    void onEidtUserPhotoSuccess(String result);
    void onEidtUserPhotoError(String error);
}
