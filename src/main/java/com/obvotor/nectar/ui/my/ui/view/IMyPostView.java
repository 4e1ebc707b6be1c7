/*
 * Callback pair for a user-notes request; success gets a List of GetSelectedBean plus an int code,
 * failure a String.
 */
package com.obvotor.nectar.ui.my.ui.view;

import com.obvotor.nectar.data.bean.discover.GetSelectedBean;
import com.obvotor.nectar.ui.base.BaseView;

import java.util.List;

public interface IMyPostView extends BaseView {

    void OnGetUserNotesSuccess(List<GetSelectedBean> list, int code);
    void OnGetUserNotesError(String erro);
}
