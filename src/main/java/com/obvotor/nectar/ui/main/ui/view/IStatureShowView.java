/*
 * Callbacks for the style showcase page, as success/error pairs. They deliver activity dynamics as
 * a list with a current position and the user's balance as an Integer. A follow success passes
 * back the user id, a message, an Android View and a list position.
 */
package com.obvotor.nectar.ui.main.ui.view;

import android.view.View;

import com.obvotor.nectar.data.bean.discover.GetSelectedBean;
import com.obvotor.nectar.ui.base.BaseView;

import java.util.List;

/**
 * 风采展示页面
 */
public interface IStatureShowView extends BaseView {
    void onGetActivityDynamicsByIdSuccess(List<GetSelectedBean> getActivityDynamicsByIdBeans, int currentPos);
    void onGetActivityDynamicsByIdError(String message);
    void onAddFansSuccess(String userId, String msg, View queryView, int currentPos);
    void onAddFansError(String message);
    void onGetUserBalanceSuccess(Integer balance);
    void onGetUserBalanceError(String message);
}
