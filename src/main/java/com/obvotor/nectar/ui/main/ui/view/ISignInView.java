/*
 * Callbacks for the sign-in page, delivering the sign-in result as text and a sign-in question
 * bean, each paired with an error message.
 */
package com.obvotor.nectar.ui.main.ui.view;

import com.obvotor.nectar.data.bean.main.GetSignQueBean;
import com.obvotor.nectar.ui.base.BaseView;

/**
 * 签到页面
 */
public interface ISignInView extends BaseView {
    void onSignInSuccess(String text);
    void onSignInError(String message);
    void onGetSignQueSuccess(GetSignQueBean getSignQueBeans);
    void onGetSignQueError(String message);
}
