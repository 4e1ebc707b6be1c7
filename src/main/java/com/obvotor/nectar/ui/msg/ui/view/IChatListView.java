/*
 * Callbacks that ChatListPresenter invokes, with one success and one error method per request;
 * each error method receives the failure text from onFailure, and each success method receives the
 * parsed response.
 */
package com.obvotor.nectar.ui.msg.ui.view;

import com.obvotor.nectar.data.bean.msg.GetChatInfoBean;
import com.obvotor.nectar.data.bean.msg.GetMessageListBean;
import com.obvotor.nectar.ui.base.BaseView;

import java.util.List;

public interface IChatListView extends BaseView {

    void onSendMessageSuccess(String message);

    void onSendMessageError(String error);

    void onSendImgMessageSuccess(List<String> message);

    void onSendImgMessageError(String error);

    void onGetChatInfoSuccess(GetChatInfoBean bean);

    void onGetChatInfoError(String error);

    void onGetMessageListSuccess(List<GetMessageListBean> bean);

    void onGetMessageListError(String error);
}
