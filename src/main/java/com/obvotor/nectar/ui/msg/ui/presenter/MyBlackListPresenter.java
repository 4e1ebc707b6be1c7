/*
 * Runs two kinds of request, a one-user action and a paged list load, over three endpoint families
 * chosen by the integer type 1, 2 or 3. Within each method every type reports through the same
 * pair of view callbacks, so the view cannot tell from the callback alone which endpoint answered.
 * It relies on its caller to pass the same type to both methods. A type other than 1, 2 or 3
 * matches no case, so no request is sent and no callback fires.
 */
package com.obvotor.nectar.ui.msg.ui.presenter;

import com.obvotor.nectar.data.bean.msg.GetMyPullBlackBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.msg.ui.view.IMyBlackListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyBlackListPresenter extends BasePresenter<IMyBlackListView> {

    public MyBlackListPresenter(IMyBlackListView view) {
        super(view);
    }

    /**
     * Type 1 calls cancelFans, type 2 addFans and type 3 cancelPullBlack, each with the given user
     * id in a one-entry body.
     */
    public void cancelPullBlack(int type, String Cookie, String Authorization, String signature, String userId) {
        Map<String, String> body = new HashMap<>();
        // The switch has no default, so an unexpected type leaves the body empty and the view
        // receives neither onCancelPullBlackSuccess nor onCancelPullBlackError.
        switch (type) {
            case 1:
                body.put("attentionId", userId);
                addSubscription(mApiService.cancelFans(Cookie, Authorization, signature, body),
                        new SubscriberCallBack<String>() {
                            @Override
                            protected void onFailure(String e) {
                                mView.onCancelPullBlackError(e);
                            }

                            @Override
                            protected void onSuccess(String data) {
                                mView.onCancelPullBlackSuccess(data);
                            }

                            @Override
                            protected void onError() {
                            }
                        });
                // Without this break, type 1 would fall through and also send the type 2 request.
                break;
            case 2:
                // Uses the same attentionId key as type 1, but the request goes to addFans instead
                // of cancelFans.
                body.put("attentionId", userId);
                addSubscription(mApiService.addFans(Cookie, Authorization, signature, body),
                        new SubscriberCallBack<String>() {
                            @Override
                            protected void onFailure(String e) {
                                mView.onCancelPullBlackError(e);
                            }

                            @Override
                            protected void onSuccess(String data) {
                                mView.onCancelPullBlackSuccess(data);
                            }

                            @Override
                            protected void onError() {
                            }
                        });
                break;
            case 3:
                // Type 3 puts the id under toUserId rather than attentionId, matching what
                // cancelPullBlack is given.
                body.put("toUserId", userId);
                addSubscription(mApiService.cancelPullBlack(Cookie, Authorization, signature, body),
                        new SubscriberCallBack<String>() {
                            @Override
                            protected void onFailure(String e) {
                                mView.onCancelPullBlackError(e);
                            }

                            @Override
                            protected void onSuccess(String data) {
                                mView.onCancelPullBlackSuccess(data);
                            }

                            @Override
                            protected void onError() {
                            }
                        });
                break;
        }
    }

    /**
     * pageIndex and pageSize are sent as page and rows, while loadType is never sent. Each
     * callback captures loadType and hands it back with the data. For example, type 3, page 2, 20
     * rows and loadType 1 asks getMyPullBlack for page 2 of 20 rows, and the view later gets
     * onQueryBlacklistSuccess(data, 1).
     */
    public void getMyPullBlack(int type, String Cookie, String Authorization, String signature, int pageIndex, int pageSize, int loadType) {
        // Both entries are set before the switch, so all three types send an identical paging
        // body.
        Map<String, Integer> body = new HashMap<>();
        body.put("page", pageIndex);
        body.put("rows", pageSize);
        // As in cancelPullBlack, a type outside 1 to 3 sends nothing and calls no view method.
        switch (type) {
            case 1:
                addSubscription(mApiService.getUserFllowInfo(Cookie, Authorization, signature, body),
                        new SubscriberCallBack<List<GetMyPullBlackBean>>() {
                            @Override
                            protected void onFailure(String e) {
                                mView.onQueryBlacklistError(e);
                            }

                            @Override
                            protected void onSuccess(List<GetMyPullBlackBean> data) {
                                mView.onQueryBlacklistSuccess(data, loadType);
                            }

                            @Override
                            protected void onError() {
                            }
                        });
                break;
            case 2:
                addSubscription(mApiService.getUserFansInfo(Cookie, Authorization, signature, body),
                        new SubscriberCallBack<List<GetMyPullBlackBean>>() {
                            @Override
                            protected void onFailure(String e) {
                                mView.onQueryBlacklistError(e);
                            }

                            @Override
                            protected void onSuccess(List<GetMyPullBlackBean> data) {
                                mView.onQueryBlacklistSuccess(data, loadType);
                            }

                            @Override
                            protected void onError() {
                            }
                        });
                break;
            case 3:
                addSubscription(mApiService.getMyPullBlack(Cookie, Authorization, signature, body),
                        new SubscriberCallBack<List<GetMyPullBlackBean>>() {
                            @Override
                            protected void onFailure(String e) {
                                mView.onQueryBlacklistError(e);
                            }

                            @Override
                            protected void onSuccess(List<GetMyPullBlackBean> data) {
                                mView.onQueryBlacklistSuccess(data, loadType);
                            }

                            @Override
                            protected void onError() {
                            }
                        });
                break;
        }
    }
}
