/*
 * Callbacks for an album list, declared as two overloads: one success/error pair carries an int
 * alongside the list or message, the other carries only the list or message.
 */
package com.obvotor.nectar.ui.main.ui.view;

import com.obvotor.nectar.data.bean.main.GetAlbumsBean;
import com.obvotor.nectar.ui.base.BaseView;

import java.util.List;

public interface IInterestAlbumView extends BaseView {
    void  onOtherAlbumSuccess(List<GetAlbumsBean> getAlbumsBeans, int p);
    void  onOtherAlbumError(String message, int position);
    void  onOtherAlbumSuccess(List<GetAlbumsBean> getAlbumsBeans);
    void onOtherAlbumError(String message);
}
