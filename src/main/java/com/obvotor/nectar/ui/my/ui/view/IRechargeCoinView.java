/*
 * Callback pair for a balance request; the balance arrives as a String.
 */
package com.obvotor.nectar.ui.my.ui.view;

import com.obvotor.nectar.ui.base.BaseView;

public interface IRechargeCoinView extends BaseView {
    void onGetUserBalanceSuccess(String balance);
    void onGetUserBalanceError(String error);
}
