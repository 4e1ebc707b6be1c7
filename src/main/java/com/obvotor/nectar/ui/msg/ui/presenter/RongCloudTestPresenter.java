/*
 * Sends one message through mApiService.sendMessage with the caller's headers and body, and
 * reports the outcome to an IRongCloudTestView. Failure text goes to onSendMessageError and the
 * returned string to onSendMessageSuccess. The empty onError hook passes nothing on. The request
 * is the same as ChatListPresenter.sendMessage but reports to a different view type.
 */
package com.obvotor.nectar.ui.msg.ui.presenter;

import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.msg.ui.view.IRongCloudTestView;

import java.util.Map;

public class RongCloudTestPresenter extends BasePresenter<IRongCloudTestView> {

    public RongCloudTestPresenter(IRongCloudTestView view) {
        super(view);
    }

    public void sendMessage(String Cookie,
                            String Authorization,
                            String signature,
                            Map<String, String> body) {
        addSubscription(mApiService.sendMessage(Cookie, Authorization, signature, body),
                new SubscriberCallBack<String>() {
                    @Override
                    protected void onFailure(String e) {
                        mView.onSendMessageError(e);
                    }

                    @Override
                    protected void onSuccess(String data) {
                        mView.onSendMessageSuccess(data);
                    }

                    @Override
                    protected void onError() {
                    }
                });
    }
}
