/*
 * Fetches pages of the current user's entries from the API service and hands the outcome to an
 * IMyPostView. Each public method builds a page/rows map and passes the service request and a
 * SubscriberCallBack to the inherited addSubscription. The callback then forwards either the
 * failure message or the list to the view. Both requests answer through the same pair of view
 * methods, so the view cannot tell which one replied.
 */
package com.obvotor.nectar.ui.my.ui.presenter;

import com.obvotor.nectar.data.bean.discover.GetSelectedBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.view.IMyPostView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPostPresenter extends BasePresenter<IMyPostView>{
    public MyPostPresenter(IMyPostView view) {
        super(view);
    }

    /**
     * 获取我发布的列表
     * @param token
     * @param curUserId
     * @param sign
     * @param page
     * @param rows
     * @param refresh
     */
    public void getUserNotes(final String token, final String curUserId, final String sign, final int page,
                             final int rows, final int refresh){
        // page and rows are boxed into the map and sent as they come; there is no bounds check
        // here, so a zero or negative page reaches the service unchanged.
        Map<String,Object> params=new HashMap<>();
        params.put("page",page);
        params.put("rows",rows);
        addSubscription(mApiService.getUserNotes(token, curUserId, sign, params),
                new SubscriberCallBack<List<GetSelectedBean>>() {
                    @Override
                    protected void onFailure(String msg) {
                        mView.OnGetUserNotesError(msg);
                    }
                    @Override
                    protected void onSuccess(List<GetSelectedBean> data) {
                        // refresh is never sent to the server; it is captured by the anonymous
                        // callback and echoed back with the list so the view knows which kind of
                        // load produced it.
                        mView.OnGetUserNotesSuccess(data, refresh);
                    }
                    @Override
                    protected void onError() {
                    }
                });
    }

    /**
     * Same paging map and callback shape as getUserNotes but calls getUserDynamic, with an
     * Integer-typed map; its results also arrive through OnGetUserNotesSuccess and
     * OnGetUserNotesError.
     */
    public void getUserDynamic(final String token, final String curUserId, final String sign, final int page,
                             final int rows, final int refresh){
        Map<String,Integer> params=new HashMap<>();
        params.put("page",page);
        params.put("rows",rows);
        addSubscription(mApiService.getUserDynamic(token, curUserId, sign, params),
                new SubscriberCallBack<List<GetSelectedBean>>() {
                    @Override
                    protected void onFailure(String msg) {
                        mView.OnGetUserNotesError(msg);
                    }
                    @Override
                    protected void onSuccess(List<GetSelectedBean> data) {
                        mView.OnGetUserNotesSuccess(data, refresh);
                    }
                    @Override
                    protected void onError() {
                    }
                });
    }
}
