/*
 * Callbacks for a balance, delivered as a String, and a tasks-detail list with an int code; that
 * list's failure method ends in Failed, not Error.
 */
package com.obvotor.nectar.ui.my.ui.view;

import com.obvotor.nectar.data.bean.my.GetTasksDetailBean;
import com.obvotor.nectar.ui.base.BaseView;

import java.util.List;

public interface IMyWalletView extends BaseView {
    void onGetUserBalanceSuccess(String balance);
    void onGetUserBalanceError(String error);

    void onGetTasksDetailSuccess(List<GetTasksDetailBean> list, int code);
    void onGetTasksDetailFailed(String error);
}
