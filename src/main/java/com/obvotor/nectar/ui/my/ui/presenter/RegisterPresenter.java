/*
 * Drives phone-number registration in two requests. sendRegisterCode asks the server to send a
 * code to a mobile number. register then submits that number with a password and a code. Each
 * request is registered through addSubscription, inherited from BasePresenter along with
 * mApiService, and its callback reports either the server's result or a failure code to
 * IRegisterView. Nothing here enforces the order of the two calls or keeps the number between
 * them, so the view supplies every value each time.
 */
package com.obvotor.nectar.ui.my.ui.presenter;

import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.view.IRegisterView;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter extends BasePresenter<IRegisterView> {
    public RegisterPresenter(IRegisterView view) {
        super(view);
    }

    /**
     * Passes empty strings in the two positions where other presenters pass the user id and
     * platform. The body holds only the mobile number.
     */
    public void sendRegisterCode(String system, String mobile){
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);

        addSubscription(mApiService.sendRegisterCode(system, "", "", map), new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String code) {
                mView.onSendRegisterCodeError(code);
            }

            @Override
            protected void onSuccess(String proEntity) {
                mView.onSendRegisterCodeSuccess(proEntity);
            }

            @Override
            protected void onError() {

            }
        });
    }

    /**
     * The body keys are mobile, pwd and code. On success the server's LoginBean goes to the view
     * unchanged.
     */
    public void register(String system, String mobile, String pwd, String securityCode){
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("pwd", pwd);
        map.put("code", securityCode);

        addSubscription(mApiService.register(system, map), new SubscriberCallBack<LoginBean>() {
            @Override
            protected void onFailure(String code) {
                mView.onRegisterError(code);
            }

            @Override
            protected void onSuccess(LoginBean proEntity) {
                mView.onRegisterSuccess(proEntity);
            }

            @Override
            protected void onError() {

            }
        });
    }
}
