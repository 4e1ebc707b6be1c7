/*
 * Loads the current user's profile and runs the authenticationMan request, forwarding each result
 * or failure message to an IMyView. Both methods pass only the token, user id and sign to the API
 * service and register the request with addSubscription from BasePresenter. The two requests share
 * no state in this class, so they can be issued in either order, and each reports through its own
 * pair of view callbacks.
 */
package com.obvotor.nectar.ui.my.ui.presenter;

import com.obvotor.nectar.data.bean.main.AuthenticationManBean;
import com.obvotor.nectar.data.bean.my.GetMyUserInfoBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.view.IMyView;

public class MyPresenter extends BasePresenter<IMyView>{
    public MyPresenter(IMyView view) {
        super(view);
    }

    /**
     * 获取用户信息
     * @param token
     * @param curUserId
     * @param sign
     */
    public void getMyUserInfo(final String token, final String curUserId, final String sign){
        addSubscription(mApiService.getMyUserInfo(token, curUserId, sign), new SubscriberCallBack<GetMyUserInfoBean>() {
            @Override
            protected void onFailure(String msg) {
                mView.onGetMyUserInfoError(msg);
            }
            @Override
            protected void onSuccess(GetMyUserInfoBean data) {
                // The bean reaches the view unchanged; no field is read or checked here.
                mView.onGetMyUserInfoSuccess(data);
            }
            @Override
            protected void onError() {
            }
        });
    }

    /**
     * Takes no extra parameters; success hands the AuthenticationManBean to the view as is, and
     * failure hands over only the message text.
     */
    public void authenticationMan(final String token,final String curUserId, final String sign){
        addSubscription(mApiService.authenticationMan(token, curUserId, sign),
                new SubscriberCallBack<AuthenticationManBean>() {
                    @Override
                    protected void onFailure(String msg) {
                        mView.onAuthenticationManError(msg);
                    }

                    @Override
                    protected void onSuccess(AuthenticationManBean data) {
                        mView.onAuthenticationManSuccess(data);
                    }

                    @Override
                    protected void onError() {
                    }
                });
    }
}
