/*
 * Sign-in callbacks; success adds an int code, and BaseView is not extended.
 */
package com.obvotor.nectar.ui.my.ui.view;

import com.obvotor.nectar.data.bean.my.SignListB;

public interface IMySignInView {
    void onGetSignInSuccess(SignListB result, int code);
    void onGetSignInError(String error);
}
