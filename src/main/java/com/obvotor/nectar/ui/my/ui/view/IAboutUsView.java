/*
 * Callback contract for a version lookup: success receives a GetVersionBean, failure a String
 * message.
 */
package com.obvotor.nectar.ui.my.ui.view;

import com.obvotor.nectar.data.bean.my.GetVersionBean;
import com.obvotor.nectar.ui.base.BaseView;

public interface IAboutUsView extends BaseView {

    void onGetVersionSuccess(GetVersionBean result);
    void onGetVersionError(String erro);
}
