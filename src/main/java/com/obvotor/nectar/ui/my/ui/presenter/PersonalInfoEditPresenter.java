/*
 * Drives the personal-info editing screen: it loads all user info, uploads a head image, saves the
 * head-image value, changes cover images and sets the chat option, reporting each result to an
 * IPersonalInfoEditView. Every method sends one API service request through the inherited
 * addSubscription and maps its callback to a dedicated pair of view methods. Changing the head
 * image takes two separate calls, alterHeadImg for the upload and editUserInfoForHeadImg for
 * saving the value. Nothing in this class links the two, so any chaining is left to the caller.
 */
package com.obvotor.nectar.ui.my.ui.presenter;

import com.obvotor.nectar.data.bean.my.GetUserAllInfoBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.view.IPersonalInfoEditView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class PersonalInfoEditPresenter extends BasePresenter<IPersonalInfoEditView>{
    public PersonalInfoEditPresenter(IPersonalInfoEditView view) {
        super(view);
    }

    /**
     * 获取用户所有信息
     * @param myToken
     * @param curId
     * @param sign
     */
    public void getUserAllInfo(final String myToken, final String curId, final String sign){
        // Takes no extra parameters; the GetUserAllInfoBean goes to the view unchanged.
        addSubscription(mApiService.getUserAllInfo(myToken, curId, sign),
                new SubscriberCallBack<GetUserAllInfoBean>() {
                    @Override
                    protected void onFailure(String msg) {
                        mView.onGetUserAllInfoError(msg);
                    }
                    @Override
                    protected void onSuccess(GetUserAllInfoBean data) {
                        mView.onGetUserAllInfoSuccess(data);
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
        // Same upload request and view callbacks as alterHeadImg in PerfectPersonalInfoPresenter;
        // imgUrl and the file part are forwarded as given.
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

    /**
     * 修改用户信息
     * @param myToken
     * @param curId
     * @param sign
     * @param headImg
     */
    public void editUserInfoForHeadImg(final String myToken, final String curId, final String sign,
                             String headImg){
        // The request carries only the headimg key, so it names no other profile field. A null
        // headImg is stored as is, since HashMap accepts null values.
        Map<String,String> options=new HashMap<>();
        options.put("headimg", headImg);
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
     * 修改封面
     * @param myToken
     * @param curId
     * @param sign
     * @param imgFile
     */
    public void editCoverImg(String myToken, String curId, String sign,
                             List<MultipartBody.Part> imgFile){
        // The whole list of parts goes out in one request, so several cover images share a single
        // success or failure callback.
        addSubscription(mApiService.editCoverImg(myToken, curId, sign, imgFile),new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String msg) {
                mView.onEditCoverImgError(msg);
            }

            @Override
            protected void onSuccess(String data) {
                mView.onEditCoverImgSuccess(data);
            }

            @Override
            protected void onError() {
            }
        });
    }

    /**
     * isChatCrossT is stored as a Boolean under the chat key of an Object map and sent through
     * editUserOptions, a separate service method from editUserInfo with its own view callbacks.
     */
    public void editUserOptions(final String myToken, final String curId, final String sign, boolean isChatCrossT){
        Map<String,Object> options=new HashMap<>();
        options.put("chat", isChatCrossT);
        addSubscription(mApiService.editUserOptions(myToken, curId, sign, options),
                new SubscriberCallBack<String>() {
                    @Override
                    protected void onFailure(String msg) {
                        mView.onEditUserOptionsError(msg);
                    }

                    @Override
                    protected void onSuccess(String data) {
                        mView.onEditUserOptionsSuccess(data);
                    }

                    @Override
                    protected void onError() {
                    }
                });
    }

}
