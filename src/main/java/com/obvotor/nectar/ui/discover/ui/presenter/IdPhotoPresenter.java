/*
 * Loads a paged photo list from one of two endpoints and sends a like toggle, reporting each
 * result to IIdPhotoView. getIDPhotos chooses the service method by type, but both branches end in
 * the same onGetIDPhotosSuccess and onGetIDPhotosError callbacks. The view therefore learns which
 * source answered only from the type it requested. Every request is passed to addSubscription from
 * BasePresenter with a callback whose onError body is empty.
 */
package com.obvotor.nectar.ui.discover.ui.presenter;

import com.obvotor.nectar.data.bean.discover.GetIDPhotosBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.discover.ui.view.IIdPhotoView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IdPhotoPresenter extends BasePresenter<IIdPhotoView> {
    public IdPhotoPresenter(IIdPhotoView view) {
        super(view);
    }

    /**
     * Only type 0 and type 1 issue a request. Any other value falls through both branches, so no
     * call is made and neither view callback fires. refresh is never sent and is handed back
     * unchanged with either outcome.
     */
    public void getIDPhotos(String tokenFlag, String tokenKey, String serialFlag,
                            int page, int rows, final int type, final int refresh) {
        // Type 0 sends only page and rows, both as Integers, to getIDPhotos.
        if (type == 0) {
            Map<String, Integer> p = new HashMap<>();
            p.put("page", page);
            p.put("rows", rows);
            addSubscription(mApiService.getIDPhotos(tokenFlag, tokenKey, serialFlag, p),
                    new SubscriberCallBack<List<GetIDPhotosBean>>() {

                        @Override
                        protected void onFailure(String msg) {
                            mView.onGetIDPhotosError(msg, refresh);
                        }

                        @Override
                        protected void onSuccess(List<GetIDPhotosBean> t) {
                            mView.onGetIDPhotosSuccess(t, refresh);
                        }

                        @Override
                        protected void onError() {
                        }
                    });
        } else if (type == 1) {
            // Type 1 calls getUserPraise3 and adds type as the string "2", which is why this map
            // is Object-valued. For example, page 1 and rows 10 give page=1, rows=10, type="2".
            Map<String, Object> p = new HashMap<>();
            p.put("page", page);
            p.put("rows", rows);
            p.put("type", "2");
            addSubscription(mApiService.getUserPraise3(tokenFlag, tokenKey, serialFlag, p),
                    new SubscriberCallBack<List<GetIDPhotosBean>>() {

                        @Override
                        protected void onFailure(String msg) {
                            mView.onGetIDPhotosError(msg, refresh);
                        }

                        @Override
                        protected void onSuccess(List<GetIDPhotosBean> t) {
                            mView.onGetIDPhotosSuccess(t, refresh);
                        }

                        @Override
                        protected void onError() {
                        }
                    });
        }
    }

    /**
     * Sends fid, with zanType under the key type. position is never sent; it is returned with the
     * success result, while the error callback gets only the message.
     */
    public void editZanDetail(String tokenFlag, String tokenKey, String serialFlag,
                              String fid, String zanType, final int position) {
        Map<String, String> p = new HashMap<String, String>();
        p.put("fid", fid);
        p.put("type", zanType);
        addSubscription(mApiService.editZanDetail(tokenFlag, tokenKey, serialFlag, p),
                new SubscriberCallBack<String>() {

                    @Override
                    protected void onFailure(String msg) {
                        mView.onPraiseError(msg);
                    }

                    @Override
                    protected void onSuccess(String t) {
                        mView.onPraiseSuccess(t, position);
                    }

                    @Override
                    protected void onError() {
                    }
                });
    }
}
