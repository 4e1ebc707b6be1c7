/*
 * Sends a password change to the API with the old and new password. It reports the EditPwdBean or
 * the error message to IAlterPasswordView.
 */
package com.obvotor.nectar.ui.my.ui.presenter;

import com.obvotor.nectar.data.bean.my.EditPwdBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.view.IAlterPasswordView;

import java.util.HashMap;
import java.util.Map;

public class AlterPasswordPresenter extends BasePresenter<IAlterPasswordView> {
    public AlterPasswordPresenter(IAlterPasswordView view) {
        super(view);
    }

    public void editPwd(String deviceId,String authorization, String clientid,String oldPwd, String newPwd) {
        // A fresh body is built on each call with exactly two keys, oldPwd and newPwd.
        Map<String, String> map = new HashMap<>();
        map.put("oldPwd", oldPwd);
        map.put("newPwd", newPwd);
        addSubscription(mApiService.editPwd(deviceId,authorization, clientid,map), new SubscriberCallBack<EditPwdBean>() {
            @Override
            protected void onFailure(String error) {
                mView.onEditPwdError(error);
            }

            @Override
            protected void onSuccess(EditPwdBean data) {
                mView.onEditPwdSuccess(data);
            }

            @Override
            protected void onError() {

            }
        });
    }
}
