/*
 * Callbacks for loading love types as a List of SysLoveTypeBean and for editing labels, reported
 * as Strings.
 */
package com.obvotor.nectar.ui.my.ui.view;

import com.obvotor.nectar.data.bean.my.SysLoveTypeBean;
import com.obvotor.nectar.ui.base.BaseView;

import java.util.List;

public interface IMyLabelView extends BaseView {
    void onGetLoveTypeSuccess(List<SysLoveTypeBean> list);
    void onGetLoveTypeError(String error);

    void onEditLabelSuccess(String result);
    void onEditLabelError(String error);
}
