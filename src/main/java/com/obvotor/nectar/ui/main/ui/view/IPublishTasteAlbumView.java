/*
 * Callbacks reporting the string result of adding an album, or an error message.
 */
package com.obvotor.nectar.ui.main.ui.view;

import com.obvotor.nectar.ui.base.BaseView;

public interface IPublishTasteAlbumView extends BaseView {
    void onAddAlbumSuccess(String getAddAlbumBeans);
    void onAddAlbumError(String message);
}
