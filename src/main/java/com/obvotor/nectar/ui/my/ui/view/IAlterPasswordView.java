/*
 * Callback pair for a password edit: success gets an EditPwdBean, failure a String message.
 */
package com.obvotor.nectar.ui.my.ui.view;

import com.obvotor.nectar.data.bean.my.EditPwdBean;
import com.obvotor.nectar.ui.base.BaseView;

public interface IAlterPasswordView extends BaseView {
    void onEditPwdSuccess(EditPwdBean result);
    void onEditPwdError(String error);
}
