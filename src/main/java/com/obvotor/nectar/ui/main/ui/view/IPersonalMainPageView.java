/*
 * Callbacks for a user's profile page, as success/error pairs. They cover the profile detail bean,
 * follow and unfollow results, a paged list of the user's dynamics, blocking, the balance and a
 * reward. The reward success passes back only an int, and the balance arrives boxed as an Integer.
 */
package com.obvotor.nectar.ui.main.ui.view;

import com.obvotor.nectar.data.bean.discover.GetSelectedBean;
import com.obvotor.nectar.data.bean.main.GetMyUserInfoOtherDetailBean;
import com.obvotor.nectar.ui.base.BaseView;

import java.util.List;

/**
 * 个人主页View
 */
public interface IPersonalMainPageView extends BaseView {
    void onGetMyUserInfoDetailSuccess(GetMyUserInfoOtherDetailBean getMyUserInfoOtherDetailBeans);
    void onGetMyUserInfoDetailError(String message);
    void onAddFansSuccess(String s);
    void onAddFansError(String message);
    void onCancelFansSuccess(String s);
    void onCancelFansError(String message);
    void onGetUserDynamicSuccess(List<GetSelectedBean> getUserDynamicBeans, int p);
    void onGetUserDynamicError(String message);
    void onPullBlackSuccess(String s);
    void onPullBlackError(String message);
    void onGetUserBalanceSuccess(Integer balance);
    void onGetUserBalanceError(String message);
    void onRewardSuccess(int p);
    void onRewardError(String message);
}
