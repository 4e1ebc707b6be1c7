/*
 * Callbacks for a mobile-change code request, whose success is a plain String, and for the mobile
 * edit itself, whose success is an EditMobileBean.
 */
package com.obvotor.nectar.ui.my.ui.view;

import com.obvotor.nectar.data.bean.my.EditMobileBean;
import com.obvotor.nectar.ui.base.BaseView;

public interface IAlterPhoneNumView extends BaseView {

    void onChangeMobileCodeSuccess(String result);
    void onChangeMobileCodeError(String error);

    void onEditMobileSuccess(EditMobileBean result);
    void onEditMobileError(String error);
}
