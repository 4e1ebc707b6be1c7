/*
 * Loads one page of the user's saved posts and hands either the GetUserCollectionsBean list or a
 * failure code to ISelectedPostView. The single request goes through the inherited mApiService and
 * is registered with addSubscription.
 */
package com.obvotor.nectar.ui.my.ui.presenter;

import com.obvotor.nectar.data.bean.my.GetUserCollectionsBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.view.ISelectedPostView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏-贴子
 */
public class SelectedPostPresenter extends BasePresenter<ISelectedPostView> {
    public SelectedPostPresenter(ISelectedPostView view) {
        super(view);
    }

    /**
     * Unlike SelectedPresenter, the collection type comes from the caller rather than a fixed "0".
     * No refresh flag travels back to the view, so the view must track which page it asked for
     * itself.
     */
    public void getUserCollections(String system, String userId, String platform,
                                   String type, int page, int rows) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("page", page);
        map.put("rows", rows);

        addSubscription(mApiService.getUserCollections(system, userId, platform, map), new SubscriberCallBack<List<GetUserCollectionsBean>>() {
            @Override
            protected void onFailure(String code) {
                mView.onGetUserCollectionsError(code);
            }

            @Override
            protected void onSuccess(List<GetUserCollectionsBean> getUserCollectionsBeans) {
                mView.onGetUserCollectionsSuccess(getUserCollectionsBeans);
            }

            @Override
            protected void onError() {

            }
        });
    }
}
