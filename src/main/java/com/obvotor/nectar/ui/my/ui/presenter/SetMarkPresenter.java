/*
 * Reads and changes the user's watermark option. getUserOptions fetches all user options as a
 * GetUserOptionsBean. editWaterMarkOptions writes only the watermark fields through
 * mApiService.editUserOptions, the same endpoint SettingsPresenter uses for its option edits.
 * Results and failure codes go to ISetMarkView through addSubscription callbacks.
 */
package com.obvotor.nectar.ui.my.ui.presenter;

import com.obvotor.nectar.data.bean.my.GetUserOptionsBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.view.ISetMarkView;

import java.util.HashMap;
import java.util.Map;

/**
 * 水印设置
 */
public class SetMarkPresenter extends BasePresenter<ISetMarkView> {

    public SetMarkPresenter(ISetMarkView view) {
        super(view);
    }

    /**
     * waterMarkType is sent only when isOpen is true. Turning the mark off sends {waterMark:false}
     * alone; turning it on with type t sends {waterMark:true, waterMarkType:t}. On success isOpen
     * is passed back, so the view gets the state it asked for.
     */
    public void editWaterMarkOptions(String system, String userId, String platform, final String waterMarkType, final boolean isOpen) {
        Map<String, Object> map = new HashMap<>();
        map.put("waterMark", isOpen);
        if (isOpen) {
            map.put("waterMarkType",waterMarkType);
        }

        addSubscription(mApiService.editUserOptions(system, userId, platform, map), new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String code) {
                mView.onEditUserOptionsError(code);

            }

            @Override
            protected void onSuccess(String data) {
                mView.onEditUserOptionsSuccess(data, isOpen);
            }

            @Override
            protected void onError() {

            }
        });
    }

    /**
     * Sends no body. The whole options bean, or a failure code, goes to the view unchanged.
     */
    public void getUserOptions(String system, String userId, String platform) {
        addSubscription(mApiService.getUserOptions(system, userId, platform), new SubscriberCallBack<GetUserOptionsBean>() {
            @Override
            protected void onFailure(String code) {
                mView.onGetUserOptionsError(code);
            }

            @Override
            protected void onSuccess(GetUserOptionsBean getUserOptionsBean) {
                mView.onGetUserOptionsSuccess(getUserOptionsBean);
            }

            @Override
            protected void onError() {

            }
        });
    }
}
