/*
 * Paired success and error callbacks for loading one dynamic by id, for the actions taken on it
 * and for the user's balance; every error callback carries only a message.
 */
package com.obvotor.nectar.ui.discover.ui.view;

import com.obvotor.nectar.data.bean.main.GetCircleDynamicsByIdBean;
import com.obvotor.nectar.ui.base.BaseView;

import java.util.List;

public interface IPostDetailView extends BaseView {
    /**
     * Unlike IFollowView, reward success here returns a list of strings rather than an Integer.
     */
    void onRewardSuccess(List<String> result);

    void onRewardError(String msg);

    void onGetUserBalanceSuccess(Integer result);

    void onGetUserBalanceError(String msg);

    void onAddCommentSuccess(String result);

    void onAddCommentError(String msg);

    void onDeleteDynamicSuccess(String result);

    void onDeleteDynamicError(String msg);

    /**
     * Like-change success also returns the uid alongside the result string.
     */
    void onEditZanDetailSuccess(String result, int uid);

    void onEditZanDetailError(String msg);

    void onPullBlackSuccess(String result);

    void onPullBlackError(String msg);

    void onEditCollectionSuccess(String result);

    void onEditCollectionError(String msg);

    void onAddFansSuccess(String result);

    void onAddFansError(String msg);

    void onGetCircleDynamicsByIdSuccess(GetCircleDynamicsByIdBean result);

    void onGetCircleDynamicsByIdError(String msg);
}
