/*
 * Uploads a new ID photo and reads back the user's photo data. eidtUserPhoto sends the
 * caller-built MultipartBody.Part unchanged, so the part's form name and media type are set by the
 * caller. getUserPhoto fetches a GetNewUserPhotoBean through the getUserNewPhoto endpoint. Both
 * methods report a result or a failure code to IUploadIDPhotoView through addSubscription
 * callbacks.
 */
package com.obvotor.nectar.ui.my.ui.presenter;

import com.obvotor.nectar.data.bean.my.GetNewUserPhotoBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.view.IUploadIDPhotoView;

import okhttp3.MultipartBody;

/**
 * 上传证件照
 */
public class UploadIDPhotoPresenter extends BasePresenter<IUploadIDPhotoView> {
    public UploadIDPhotoPresenter(IUploadIDPhotoView view) {
        super(view);
    }

    /**
     * The body part must be built before this call. Success returns only the server's string, so a
     * view that needs the stored photo data must call getUserPhoto afterwards.
     */
    public void eidtUserPhoto(String system, String userId, String platform, MultipartBody.Part body){
        addSubscription(mApiService.eidtUserPhoto(system, userId, platform, body), new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String code) {
                mView.onEidtUserPhotoError(code);
            }

            @Override
            protected void onSuccess(String data) {
                mView.onEidtUserPhotoSuccess(data);
            }

            @Override
            protected void onError() {

            }
        });
    }

    /**
     * Calls the getUserNewPhoto endpoint and forwards its bean or failure code to the view.
     */
    public void getUserPhoto(String system, String userId, String platform) {
        addSubscription(mApiService.getUserNewPhoto(system, userId, platform), new SubscriberCallBack<GetNewUserPhotoBean>() {
            @Override
            protected void onFailure(String code) {
                mView.onGetUserPhotoError(code);
            }

            @Override
            protected void onSuccess(GetNewUserPhotoBean data) {
                mView.onGetUserPhotoSuccess(data);
            }

            @Override
            protected void onError() {

            }
        });
    }
}
