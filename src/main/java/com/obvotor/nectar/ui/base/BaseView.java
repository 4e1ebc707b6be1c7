/*
 * Callbacks a presenter uses to show and hide progress and to pass a server error message to its
 * view.
 */
package com.obvotor.nectar.ui.base;

public interface BaseView {
    void showProgress();
    void dismissProgress();
    void onServerError(String error);
}
