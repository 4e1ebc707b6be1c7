/*
 * Runs the phone-number flows for password reset, registration and third-party registration, each
 * as a single API call whose result goes to IForgetPwdView. The code requests (forgetPwdCode,
 * sendRegisterCode) report through the onForgetPwdCode callbacks. The account calls (forgetPwd,
 * register, otherRegister) report a LoginBean or a message through the onForgetPwd callbacks. The
 * view therefore cannot tell from the callback alone which method answered.
 */
package com.obvotor.nectar.ui.my.ui.presenter;

import android.text.TextUtils;

import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.view.IForgetPwdView;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwdPresenter extends BasePresenter<IForgetPwdView> {

    public ForgetPwdPresenter(IForgetPwdView view) {
        super(view);
    }

    /**
     * Sends only the mobile number; the server's string reply goes to onForgetPwdCodeSuccess.
     */
    public void forgetPwdCode(String token, String key, String sign, String mobileNum) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobileNum);
        addSubscription(mApiService.forgetPwdCode(token, key, sign, params), new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String msg) {
                mView.onForgetPwdCodeError(msg);
            }

            @Override
            protected void onSuccess(String data) {
                mView.onForgetPwdCodeSuccess(data);
            }

            @Override
            protected void onError() {
            }
        });
    }

    /**
     * mobile, code and pwd are sent together under those keys; a LoginBean on success goes to
     * onForgetPwdSuccess.
     */
    public void forgetPwd(String token, String key, String sign, String mobileNum, String verifyCode, String pwd) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobileNum);
        params.put("code", verifyCode);
        params.put("pwd", pwd);
        addSubscription(mApiService.forgetPwd(token, key, sign, params), new SubscriberCallBack<LoginBean>() {
            @Override
            protected void onFailure(String msg) {
                mView.onForgetPwdError(msg);
            }

            @Override
            protected void onSuccess(LoginBean data) {
                mView.onForgetPwdSuccess(data);
            }

            @Override
            protected void onError() {
            }
        });
    }

    /**
     * Unlike forgetPwdCode, only the token comes from the caller, and empty strings are passed for
     * key and sign. The results reuse the onForgetPwdCode callbacks.
     */
    public void sendRegisterCode(String token, String mobileNum) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobileNum);
        addSubscription(mApiService.sendRegisterCode(token, "", "", params), new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String msg) {
                mView.onForgetPwdCodeError(msg);
            }

            @Override
            protected void onSuccess(String data) {
                mView.onForgetPwdCodeSuccess(data);
            }

            @Override
            protected void onError() {
            }
        });
    }

    public void register(String token, String mobileNum, String pwd, String verifyCode) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobileNum);
        params.put("pwd", pwd);
        params.put("code", verifyCode);
        // register takes just the token and the map, with no key or sign. Its outcome reuses the
        // onForgetPwd callbacks.
        addSubscription(mApiService.register(token, params), new SubscriberCallBack<LoginBean>() {
            @Override
            protected void onFailure(String msg) {
                mView.onForgetPwdError(msg);
            }

            @Override
            protected void onSuccess(LoginBean data) {
                mView.onForgetPwdSuccess(data);
            }

            @Override
            protected void onError() {
            }
        });
    }

    /**
     * 第三方注册
     */
    public void otherRegister(String requestToken, String requestUserId, String requestSign, String registerType, String nickName, String mobileNum, String pwd, String openId, String code, String headImg, String sex, String unionid) {
        // The map holds openid, type, nick, headimgurl, sex, mobile, code and pwd whatever their
        // values are, including null. The result goes through the onForgetPwd callbacks, as
        // register's does.
        Map<String, String> params = new HashMap<>();
        params.put("openid", openId);
        params.put("type", registerType);
        params.put("nick", nickName);
        params.put("headimgurl", headImg);
        params.put("sex", sex);
        params.put("mobile", mobileNum);
        params.put("code", code);
        params.put("pwd", pwd);
        // TextUtils.isEmpty is true for both null and "", so unionid is sent only when it has at
        // least one character. For example, a null unionid gives a map of eight entries, while
        // unionid "u1" gives nine.
        if (!TextUtils.isEmpty(unionid)) {
            params.put("unionid", unionid);
        }
        addSubscription(mApiService.otherRegister(requestToken, requestUserId, requestSign, params), new SubscriberCallBack<LoginBean>() {
            @Override
            protected void onFailure(String msg) {
                mView.onForgetPwdError(msg);
            }

            @Override
            protected void onSuccess(LoginBean data) {
                mView.onForgetPwdSuccess(data);
            }

            @Override
            protected void onError() {
            }
        });
    }

}
