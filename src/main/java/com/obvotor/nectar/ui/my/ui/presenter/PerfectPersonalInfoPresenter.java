/*
 * Sends profile edits and a head-image upload for the current user, reporting each result to an
 * IPerfectPersonalInfoView. editUserInfo forwards a map of fields built by the caller.
 * alterHeadImg passes an image URL string and a multipart file part to the upload request. Both
 * register through addSubscription and answer through their own view callbacks.
 */
package com.obvotor.nectar.ui.my.ui.presenter;

import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.view.IPerfectPersonalInfoView;

import java.util.Map;

import okhttp3.MultipartBody;

public class PerfectPersonalInfoPresenter extends BasePresenter<IPerfectPersonalInfoView>{
    public PerfectPersonalInfoPresenter(IPerfectPersonalInfoView view) {
        super(view);
    }

    /**
     * 修改用户信息
     * @param myToken
     * @param curId
     * @param sign
     * @param options
     */
    public void editUserInfo(final String myToken, final String curId, final String sign,
                             Map<String,String> options){
        // The options map comes from the caller and is handed over with no copying or validation
        // here, so which keys it holds is entirely up to the caller.
        addSubscription(mApiService.editUserInfo(myToken, curId, sign,options),new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String msg) {
                mView.onEditUserInfoError(msg);
            }

            @Override
            protected void onSuccess(String data) {
                mView.onEditUserInfoSuccess(data);
            }

            @Override
            protected void onError() {
            }
        });
    }

    /**
     * 上传图片,更换头像
     * @param myToken
     * @param curId
     * @param sign
     * @param imgUrl
     */
    public void alterHeadImg(String myToken, String curId, String sign, final String imgUrl,
                             MultipartBody.Part imgFile){
        // imgUrl and imgFile go to uploadFile together, and the server's String reply reaches the
        // view unchanged in onUploadFileSuccess.
        addSubscription(mApiService.uploadFile(myToken, curId, sign, imgUrl, imgFile),
                new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String msg) {
                mView.onUploadFileError(msg);
            }
            @Override
            protected void onSuccess(String data) {
                mView.onUploadFileSuccess(data);
            }
            @Override
            protected void onError() {
            }
        });
    }
}
