/*
 * Sends a new album post, with its text, place and file parts, to the API and reports the outcome
 * to the bound view. The text fields go through ApiUtils.generateRequestBody while the file parts
 * are passed as they are, and token, timeStamp and sign are forwarded untouched beside them.
 */
package com.obvotor.nectar.ui.main.ui.presenter;

import com.obvotor.nectar.lib.utils.business.ApiUtils;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.main.ui.view.IPublishTasteAlbumView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class PublishTasteAlbumPresenter extends BasePresenter<IPublishTasteAlbumView> {

    public PublishTasteAlbumPresenter(IPublishTasteAlbumView view) {
        super(view);
    }

    public void addAlbum(String token, String timeStamp, String sign, String place, String content, List<MultipartBody.Part> fileList) {
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("place", place);
        // Only onFailure and onSuccess reach the view; the onError override here leaves the view
        // unaware.
        addSubscription(mApiService.addAlbum(token, timeStamp, sign, fileList,
                ApiUtils.generateRequestBody(map)), new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String message) {
                mView.onAddAlbumError(message);
            }

            @Override
            protected void onSuccess(String data) {
                mView.onAddAlbumSuccess(data);
            }

            @Override
            protected void onError() {
            }
        });
    }
}
