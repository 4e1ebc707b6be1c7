/*
 * Fetches the current chat list and a token for a given user, reporting each result to an
 * IMsgView. Both methods hand the Cookie, Authorization and signature values straight to
 * mApiService and register the call with addSubscription. Failure text goes to the matching error
 * callback, and parsed data goes to the success callback. The empty onError hooks send nothing to
 * the view. The two requests share no state, so they can run in either order.
 */
package com.obvotor.nectar.ui.msg.ui.presenter;

import com.obvotor.nectar.data.bean.msg.GetUserChatBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.msg.ui.view.IMsgView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgPresenter extends BasePresenter<IMsgView> {

    public MsgPresenter(IMsgView view) {
        super(view);
    }

    public void getUserChat(String Cookie,
                            String Authorization,
                            String signature) {
        addSubscription(mApiService.getUserChat(Cookie, Authorization, signature),
                new SubscriberCallBack<List<GetUserChatBean>>() {
                    @Override
                    protected void onFailure(String e) {
                        mView.onGetUserChatError(e);
                    }

                    @Override
                    protected void onSuccess(List<GetUserChatBean> data) {
                        mView.onGetUserChatSuccess(data);
                    }

                    @Override
                    protected void onError() {
                    }
                });
    }

    public void getToken(String Cookie,
                            String Authorization,
                            String signature,
                            String userId,
                            String name,
                            String portraitUri) {
        // The body carries exactly the three given values under userId, name and portraitUri; a
        // null argument is stored as a null value, since HashMap accepts it.
        Map<String, String> body = new HashMap<>();
        body.put("userId", userId);
        body.put("name", name);
        body.put("portraitUri", portraitUri);
        addSubscription(mApiService.getToken(Cookie, Authorization, signature, body),
                new SubscriberCallBack<String>() {
                    @Override
                    protected void onFailure(String e) {
                        mView.onGetTokenError(e);
                    }

                    @Override
                    protected void onSuccess(String data) {
                        mView.onGetTokenSuccess(data);
                    }

                    @Override
                    protected void onError() {
                    }
                });
    }
}
