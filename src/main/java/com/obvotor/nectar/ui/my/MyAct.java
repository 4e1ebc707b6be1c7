/*
 * Hosts the profile fragment: it inflates its layout and places one MyFragment into the container,
 * and supplies no presenter, no injection target and no data loading of its own.
 */
package com.obvotor.nectar.ui.my;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.obvotor.nectar.R;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.base.BasePresenter;

public class MyAct extends BaseActivity {

    private FragmentManager mFragmentManager;

    @Override
    public int getLayoutResId() {
        return R.layout.co_my_act_my_layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        // commit() only schedules the transaction, so the fragment is attached later on the main
        // thread, not by the time initView returns.
        fragmentTransaction.add(R.id.fl_container, new MyFragment());
        fragmentTransaction.commit();
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
