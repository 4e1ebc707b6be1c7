/*
 * Hosts the message fragment in R.id.fl_container; the activity itself has no presenter, no
 * injection target and no data to load.
 */
package com.obvotor.nectar.ui.msg;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.obvotor.nectar.R;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.base.BasePresenter;

/**
 * 承载消息 Fragment 的页面
 */
public class MsgAct extends BaseActivity {

    private FragmentManager mFragmentManager;

    @Override
    public int getLayoutResId() {
        return R.layout.co_msg_act_msg_layout;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        mFragmentManager = getSupportFragmentManager();
        // Adds the fragment only when the container is empty, so a fragment that the
        // FragmentManager restores after recreation is not added a second time on top of it.
        if (mFragmentManager.findFragmentById(R.id.fl_container) == null) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            MsgFragment msgFragment = new MsgFragment();
            transaction.add(R.id.fl_container, msgFragment);
            transaction.commit();
        }
    }
}
