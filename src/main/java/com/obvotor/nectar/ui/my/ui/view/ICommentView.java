/*
 * Callbacks for a comment list and a follow action; both list callbacks carry an int code, and
 * follow success also receives the followId.
 */
package com.obvotor.nectar.ui.my.ui.view;

import com.obvotor.nectar.data.bean.my.MyCommentB;
import com.obvotor.nectar.ui.base.BaseView;

import java.util.List;

public interface ICommentView extends BaseView {
    void onCommentListSuccess(List<MyCommentB> list, int code);
    void onCommentListError(String erro, int code);

    void onAddFansSuccess(String followId, String result);
    void onAddFansError(String erro);
}
