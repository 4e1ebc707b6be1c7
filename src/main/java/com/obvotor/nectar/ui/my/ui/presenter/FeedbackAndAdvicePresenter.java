/*
 * Submits a feedback text and reports the server's string reply or the failure message to
 * IFeedbackAndAdviceView.
 */
package com.obvotor.nectar.ui.my.ui.presenter;

import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.view.IFeedbackAndAdviceView;

import java.util.HashMap;
import java.util.Map;

public class FeedbackAndAdvicePresenter extends BasePresenter<IFeedbackAndAdviceView> {

    public FeedbackAndAdvicePresenter(IFeedbackAndAdviceView view) {
        super(view);
    }

    /**
     * content is the only field sent, under the key "content". No length or empty check is made
     * here, so whatever the caller passes goes to the server. The empty onError gives the view no
     * callback for that path.
     */
    public void addSuggestion(String token, String key, String sign, String content) {
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        addSubscription(mApiService.addSuggestion(token, key, sign, params), new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String msg) {
                mView.onAddSuggestionError(msg);
            }

            @Override
            protected void onSuccess(String data) {
                mView.onAddSuggestionSuccess(data);
            }

            @Override
            protected void onError() {
            }
        });
    }
}
