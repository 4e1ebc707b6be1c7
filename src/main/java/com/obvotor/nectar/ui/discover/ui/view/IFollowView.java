/*
 * Paired success and error callbacks for three requests: a user list, a reward and the user's
 * balance.
 */
package com.obvotor.nectar.ui.discover.ui.view;

import com.obvotor.nectar.data.bean.discover.GetSelectedBean;
import com.obvotor.nectar.ui.base.BaseView;

import java.util.List;

public interface IFollowView extends BaseView {
    /**
     * Both outcomes carry FLAG_REQUEST, so a reply can be tied to the request that asked for it.
     */
    void onGetAboutsUserSuccess(List<GetSelectedBean> result, int FLAG_REQUEST);

    void onGetAboutsUserError(String msg, int FLAG_REQUEST);

    void onRewardSuccess(Integer result);

    void onRewardError(String msg);

    void onGetUserBalanceSuccess(Integer result);

    void onGetUserBalanceError(String msg);
}
