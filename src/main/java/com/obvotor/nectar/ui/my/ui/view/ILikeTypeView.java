/*
 * Callbacks for loading love types as a GetLoveTypeBean and for editing labels, whose success and
 * failure are both plain Strings.
 */
package com.obvotor.nectar.ui.my.ui.view;

import com.obvotor.nectar.data.bean.my.GetLoveTypeBean;
import com.obvotor.nectar.ui.base.BaseView;

public interface ILikeTypeView extends BaseView {
    void onGetLoveTypeSuccess(GetLoveTypeBean result);
    void onGetLoveTypeError(String error);

    void onEditLabelSuccess(String result);
    void onEditLabelError(String error);
}
