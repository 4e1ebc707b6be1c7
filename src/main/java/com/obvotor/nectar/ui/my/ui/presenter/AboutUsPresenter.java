/*
 * Asks the API for version information using the device id, authorization and client id. It passes
 * the GetVersionBean or the error message to IAboutUsView through onGetVersionSuccess or
 * onGetVersionError. The request is started through addSubscription from BasePresenter.
 */
package com.obvotor.nectar.ui.my.ui.presenter;

import com.obvotor.nectar.data.bean.my.GetVersionBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.view.IAboutUsView;

public class AboutUsPresenter extends BasePresenter<IAboutUsView> {
    public AboutUsPresenter(IAboutUsView view) {
        super(view);
    }

    public void getVersion(String deviceId,String authorization,String clientid) {
        addSubscription(mApiService.getVersion(deviceId,authorization,clientid), new SubscriberCallBack<GetVersionBean>() {
            @Override
            protected void onFailure(String error) {
                mView.onGetVersionError(error);
            }

            @Override
            protected void onSuccess(GetVersionBean data) {
                mView.onGetVersionSuccess(data);
            }

            @Override
            protected void onError() {

            }
        });
    }
}
