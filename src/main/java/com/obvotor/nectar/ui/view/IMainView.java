/*
 * Callbacks through which a presenter reports the success or error of a token request and an ID
 * update to a screen.
 */
package com.obvotor.nectar.ui.view;

import com.obvotor.nectar.ui.base.BaseView;

public interface IMainView extends BaseView {
    void onGetTokenSuccess(String token);

    void onGetTokenError(String msg);

    void onUpdateIDSuccess(String msg);

    void onUpdateIDError(String msg);
}
