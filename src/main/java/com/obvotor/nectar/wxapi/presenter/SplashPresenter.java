/*
 * Binds an ISplashView to BasePresenter, adding no behaviour of its own.
 */
package com.obvotor.nectar.wxapi.presenter;

import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.wxapi.view.ISplashView;

public class SplashPresenter extends BasePresenter<ISplashView> {
    public SplashPresenter(ISplashView view) {
        super(view);
    }
}
