/*
 * Success and error callbacks for RongCloudTestPresenter's single send request.
 */
package com.obvotor.nectar.ui.msg.ui.view;

public interface IRongCloudTestView {

    void onSendMessageSuccess(String message);

    void onSendMessageError(String error);
}
