/*
 * Requests the whole circle list and hands the outcome to the attached view: the list of
 * GetAllCircleBean goes to the success callback and a failure message to the error callback. The
 * service call and its callback are passed together to addSubscription, inherited from
 * BasePresenter.
 */
package com.obvotor.nectar.ui.discover.ui.presenter;

import com.obvotor.nectar.data.bean.discover.GetAllCircleBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.discover.ui.view.ICircleCategoryListView;

import java.util.List;

public class CircleCategoryListPresenter extends BasePresenter<ICircleCategoryListView> {
    public CircleCategoryListPresenter(ICircleCategoryListView view) {
        super(view);
    }

    /**
     * The three token arguments are forwarded unchanged, and no request map is built. The empty
     * onError override means that path reaches no view method.
     */
    public void getAllCircle(String tokenFlag, String tokenKey, String serialFlag) {
        addSubscription(mApiService.getAllCircle(tokenFlag, tokenKey, serialFlag),
                new SubscriberCallBack<List<GetAllCircleBean>>() {

                    @Override
                    protected void onFailure(String msg) {
                        mView.onGetAllCircleError(msg);
                    }

                    @Override
                    protected void onSuccess(List<GetAllCircleBean> t) {
                        mView.onGetAllCircleSuccess(t);
                    }

                    @Override
                    protected void onError() {
                    }
                });
    }

}
