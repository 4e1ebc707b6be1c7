/*
 * Callbacks for MyBlackListPresenter. All three type values share these four methods, and
 * onQueryBlacklistSuccess receives back the loadType that was given to getMyPullBlack.
 */
package com.obvotor.nectar.ui.msg.ui.view;

import com.obvotor.nectar.data.bean.msg.GetMyPullBlackBean;
import com.obvotor.nectar.ui.base.BaseView;

import java.util.List;

public interface IMyBlackListView extends BaseView {

    void onCancelPullBlackSuccess(String message);

    void onCancelPullBlackError(String error);

    void onQueryBlacklistSuccess(List<GetMyPullBlackBean> beans, int loadType);

    void onQueryBlacklistError(String error);
}
