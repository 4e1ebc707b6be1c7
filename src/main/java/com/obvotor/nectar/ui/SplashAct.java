/*
 * Shows the splash layout for a fixed delay, then routes to the next screen based on the stored
 * login record and a saved private password. The presenter is created, but no call to it appears
 * here. Routing is done entirely in initData through a delayed Runnable, and the splash then
 * finishes so Back does not return to it.
 */
package com.obvotor.nectar.ui;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.my.GetUserOptionsBean;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.utils.SPUtils;
import com.obvotor.nectar.wxapi.presenter.SplashPresenter;
import com.obvotor.nectar.wxapi.view.ISplashView;

public class SplashAct extends BaseActivity<SplashPresenter> implements ISplashView {

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_splash_layout;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The Handler is created with the activity on the main thread, so the Runnable runs there
        // after time milliseconds, which is 2000 by default.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A logged-in user with a non-empty sp_private_pwd goes to InputPasswordAct. A
                // logged-in user without one, and anyone not logged in, goes to MainAct.
                if (isLogin()) {
                    if (TextUtils.isEmpty( SPUtils.getInstance().getString("sp_private_pwd",""))) {
                        startActivity(new Intent(mContext, MainAct.class));
                    } else {
                        startActivity(new Intent(mContext, InputPasswordAct.class));
                    }
                } else {
                    startActivity(new Intent(mContext, MainAct.class));
                }

                finish();
            }
        }, time);

    }

    @Override
    public void onGetUserOptionsSuccess(GetUserOptionsBean getUserOptionsBean) {
    }

    @Override
    public void onGetUserOptionsFailed(String msg) {

    }


    /**
     * This value is read once, when initData schedules the Runnable, so changing it after onCreate
     * does not affect the pending delay.
     */
    public int time = 2000;

    @Override
    protected void onStart() {
        super.onStart();

    }

    private final Handler mHandler = new Handler();

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }
}
