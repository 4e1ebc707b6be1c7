/*
 * Issues the chat screen's network requests and passes each outcome to an IChatListView. Each
 * public method builds or takes a request body and forwards the Cookie, Authorization and
 * signature values to mApiService unchanged. It then registers the call with a SubscriberCallBack
 * through addSubscription. Failure text from onFailure goes to the matching error callback, and
 * parsed data from onSuccess goes to the matching success callback. Every onError hook here is
 * empty, so nothing reaches the view through that path. The methods keep no state of their own
 * beyond the view and API service held by BasePresenter, so they can be called in any order.
 */
package com.obvotor.nectar.ui.msg.ui.presenter;

import com.obvotor.nectar.data.bean.msg.GetChatInfoBean;
import com.obvotor.nectar.data.bean.msg.GetMessageListBean;
import com.obvotor.nectar.lib.utils.business.ApiUtils;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.msg.ui.view.IChatListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class ChatListPresenter extends BasePresenter<IChatListView> {

    public ChatListPresenter(IChatListView view) {
        super(view);
    }

    /**
     * Sends a text message whose fields the caller supplies in body; the map is passed through as
     * is, so the caller decides every key and value.
     */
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

    public void sendImg(String Cookie,
                        String Authorization,
                        String signature,
                        Map<String, String> addition_data,
                        List<MultipartBody.Part> file) {
        // The extra form fields are turned into a request body by ApiUtils.generateRequestBody,
        // while the file parts go through untouched; on success the view receives the returned
        // list of strings.
        addSubscription(mApiService.sendImg(Cookie, Authorization, signature, file, ApiUtils.generateRequestBody(addition_data)),
                new SubscriberCallBack<List<String>>() {
            @Override
            protected void onFailure(String e) {
                mView.onSendImgMessageError(e);
            }

            @Override
            protected void onSuccess(List<String> data) {
                mView.onSendImgMessageSuccess(data);
            }

            @Override
            protected void onError() {
            }
        });
    }

    public void getChatInfo(String Cookie,
                            String Authorization,
                            String signature,
                            String to_user_id) {
        // The target user's id is sent under the key userId, and the body holds only that entry.
        Map<String, String> body = new HashMap<>();
        body.put("userId", to_user_id);
        addSubscription(mApiService.getChatInfo(Cookie, Authorization, signature, body), new SubscriberCallBack<GetChatInfoBean>() {
            @Override
            protected void onFailure(String e) {
                mView.onGetChatInfoError(e);
            }

            @Override
            protected void onSuccess(GetChatInfoBean data) {
                mView.onGetChatInfoSuccess(data);
            }

            @Override
            protected void onError() {
            }
        });
    }

    public void getMessageList(String Cookie,
                               String Authorization,
                               String signature,
                               String from_user_id,
                               String to_user_id,
                               int first_load_msg_count,
                               int pageIndex) {
        // The Object value type lets the integer begin sit beside the string ids; for example,
        // users A and B with a count of 20 give a body of fromUserId A, toUserId B and begin 20.
        Map<String, Object> body = new HashMap<>();
        body.put("fromUserId", from_user_id);
        body.put("toUserId", to_user_id);
        body.put("begin", first_load_msg_count);
        addSubscription(mApiService.getMessageList(Cookie, Authorization, signature, body),
                new SubscriberCallBack<List<GetMessageListBean>>() {
                    @Override
                    protected void onFailure(String e) {
                        mView.onGetMessageListError(e);
                    }

                    @Override
                    protected void onSuccess(List<GetMessageListBean> data) {
                        mView.onGetMessageListSuccess(data);
                    }

                    @Override
                    protected void onError() {
                    }
                });
    }
}
