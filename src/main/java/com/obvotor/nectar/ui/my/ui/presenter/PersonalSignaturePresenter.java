/*
 * Saves profile edits from the signature screen. editUserInfo passes the caller's options map to
 * the API service and reports the String reply or a failure message to an IPersonalSignatureView.
 */
package com.obvotor.nectar.ui.my.ui.presenter;

import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.view.IPersonalSignatureView;

import java.util.Map;

public class PersonalSignaturePresenter extends BasePresenter<IPersonalSignatureView>{
    public PersonalSignaturePresenter(IPersonalSignatureView view) {
        super(view);
    }

    public void editUserInfo(final String myToken, final String curId, final String sign,
                             Map<String,String> options){
        // Uses the same editUserInfo request as the other profile presenters; the caller fills the
        // map and this method adds nothing to it.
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
}
