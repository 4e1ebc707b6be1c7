/*
 * Hosts the discover screen as a single DiscoverFragment inside the fl_container layout, with no
 * presenter and no injection target.
 */
package com.obvotor.nectar.ui.discover;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.obvotor.nectar.R;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.base.BasePresenter;

public class DiscoverAct extends BaseActivity {

    private FragmentManager mFragmentManager;

    @Override
    public int getLayoutResId() {
        return R.layout.co_discover_act_goddess_layout;
    }

    @Override
    public void initView() {
        mFragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager re-attaches its existing
        // fragments. A new fragment is added only when the container is empty, so two copies never
        // stack.
        if (mFragmentManager.findFragmentById(R.id.fl_container) == null) {
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();//开启事务
            fragmentTransaction.add(R.id.fl_container, new DiscoverFragment());   //添加到事务
            fragmentTransaction.commit();//提交
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View injectTarget() {
        return null;
    }
}
