/*
 * Paired success and error callbacks for loading ID photos and for praising one.
 */
package com.obvotor.nectar.ui.discover.ui.view;

import com.obvotor.nectar.data.bean.discover.GetIDPhotosBean;
import com.obvotor.nectar.ui.base.BaseView;

import java.util.List;

public interface IIdPhotoView extends BaseView {
    void onGetIDPhotosSuccess(List<GetIDPhotosBean> result, int FLAG_REQUEST);

    void onGetIDPhotosError(String msg, int FLAG_REQUEST);

    /**
     * Success returns the uid along with the result, while the error callback has only a message.
     */
    void onPraiseSuccess(String result, int uid);

    void onPraiseError(String msg);
}
