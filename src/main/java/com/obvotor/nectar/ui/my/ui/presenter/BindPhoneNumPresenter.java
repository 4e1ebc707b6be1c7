/*
 * Binds a phone number while registering through an external account. sendRegisterCode posts the
 * mobile number and gets a string back. otherRegister posts the mobile number, password and code
 * together with external-account fields such as openid and unionid, and gets a LoginBean back.
 * Each method forwards to its own pair of callbacks on IBindPhoneNumView.
 */
package com.obvotor.nectar.ui.my.ui.presenter;

import android.text.TextUtils;

import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.view.IBindPhoneNumView;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneNumPresenter extends BasePresenter<IBindPhoneNumView> {
    public BindPhoneNumPresenter(IBindPhoneNumView view) {
        super(view);
    }

    public void sendRegisterCode(String deviceId,String authorization, String clientid,String mobile) {
        Map<String, String> map = new HashMap<>();
        // The body for this call holds only the mobile key.
        map.put("mobile", mobile);
        addSubscription(mApiService.sendRegisterCode(deviceId,authorization, clientid,map), new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String error) {
                mView.onSendRegisterCodeError(error);
            }

            @Override
            protected void onSuccess(String data) {
                mView.onSendRegisterCodeSuccess(data);
            }

            @Override
            protected void onError() {

            }
        });
    }

    public void otherRegister(String deviceId,String authorization, String clientid,String type, String nick, String mobile, String pwd,
                              String openid, String code, String headimgurl, String sex, String unionid) {
        // Every key except unionid is put into the map, even when its value is null or empty.
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("nick", nick);
        map.put("pwd", pwd);
        map.put("mobile", mobile);
        map.put("openid", openid);
        map.put("code", code);
        map.put("headimgurl", headimgurl);
        map.put("sex", sex);
        // TextUtils.isEmpty is true for null or "", so unionid is sent only when it has
        // characters. For example, a null unionid leaves the key out of the map entirely.
        if (!TextUtils.isEmpty(unionid))
            map.put("unionid", unionid);
        addSubscription(mApiService.otherRegister(deviceId,authorization, clientid,map), new SubscriberCallBack<LoginBean>() {
            @Override
            protected void onFailure(String error) {
                mView.onOtherRegisterError(error);
            }

            @Override
            protected void onSuccess(LoginBean data) {
                // On success the LoginBean from registration goes to onOtherRegisterSuccess.
                mView.onOtherRegisterSuccess(data);
            }

            @Override
            protected void onError() {

            }
        });
    }
}
