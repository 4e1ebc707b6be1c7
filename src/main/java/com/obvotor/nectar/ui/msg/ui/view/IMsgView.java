/*
 * Result callbacks for MsgPresenter. The chat list and token requests each get a success method
 * and an error method that takes failure text.
 */
package com.obvotor.nectar.ui.msg.ui.view;

import com.obvotor.nectar.data.bean.msg.GetUserChatBean;
import com.obvotor.nectar.ui.base.BaseView;

import java.util.List;

public interface IMsgView extends BaseView {

    void onGetUserChatSuccess(List<GetUserChatBean> message);

    void onGetUserChatError(String error);

    void onGetTokenSuccess(String message);

    void onGetTokenError(String error);
}
