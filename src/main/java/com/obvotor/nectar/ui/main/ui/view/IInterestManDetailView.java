/*
 * Callbacks that deliver an album detail bean or an error, plus the string result of a like edit
 * on that detail.
 */
package com.obvotor.nectar.ui.main.ui.view;

import com.obvotor.nectar.data.bean.main.GetAlbumDetailBean;
import com.obvotor.nectar.ui.base.BaseView;

/**
 * 兴趣专辑测评详情
 */
public interface IInterestManDetailView extends BaseView {
    void onGetAlbumDetailSuccess(GetAlbumDetailBean getAlbumDetailBeans);
    void onGetAlbumDetailError(String message);
    void onEditZanDetailSuccess(String string);
    void onEditZanDetailError(String message);
}
