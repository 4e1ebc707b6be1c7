/*
 * Handles login by SMS code in two requests. fastLoginCode asks the server to send a code to a
 * mobile number. fastLogin submits the number with the code and yields a LoginBean. Both go
 * through the inherited mApiService, are registered with addSubscription and report success or a
 * failure code to IVeriCodeLoginView. The presenter stores neither the number nor the code, so the
 * view must pass the same mobile to both calls.
 */
package com.obvotor.nectar.ui.my.ui.presenter;

import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.view.IVeriCodeLoginView;

import java.util.HashMap;
import java.util.Map;

public class VeriCodeLoginPresenter extends BasePresenter<IVeriCodeLoginView> {
    public VeriCodeLoginPresenter(IVeriCodeLoginView view) {
        super(view);
    }

    /**
     * The body holds only mobile. The success string goes to the view unchanged.
     */
    public void fastLoginCode(String system, String userId, String platform, String mobile){
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);

        addSubscription(mApiService.fastLoginCode(system, userId, platform, map), new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String code) {
                mView.onFastLoginCodeError(code);
            }

            @Override
            protected void onSuccess(String proEntity) {
                mView.onFastLoginCodeSuccess(proEntity);
            }

            @Override
            protected void onError() {

            }
        });
    }

    /**
     * The body keys are mobile and code. Compared with register in RegisterPresenter, no pwd is
     * sent, but the user id and platform are passed.
     */
    public void fastLogin(String system, String userId, String platform, String mobile, String securityCode){
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", securityCode);

        addSubscription(mApiService.fastLogin(system, userId, platform, map), new SubscriberCallBack<LoginBean>() {
            @Override
            protected void onFailure(String code) {
                mView.onFastLoginError(code);
            }

            @Override
            protected void onSuccess(LoginBean proEntity) {
                mView.onFastLoginSuccess(proEntity);
            }

            @Override
            protected void onError() {

            }
        });
    }
}
