/*
 * Callbacks for a post list, a follow action, a collection edit and a Zan-detail edit. The list's
 * two callbacks both carry an int code, the two edits carry one only on success, and follow
 * success also receives the followId.
 */
package com.obvotor.nectar.ui.my.ui.view;

import com.obvotor.nectar.data.bean.discover.GetSelectedBean;
import com.obvotor.nectar.ui.base.BaseView;

import java.util.List;

public interface IPostView extends BaseView {

    void onPostSuccess(List<GetSelectedBean> list, int code);
    void onPostError(String erro, int code);

    void onAddFansSuccess(String followId, String result);
    void onAddFansError(String erro);

    void onEditCollectionSuccess(String result, int code);
    void onEditCollectionError(String erro);

    void onEditZanDetailSuccess(String result, int code);
    void onEditZanDetailError(String erro);
}
