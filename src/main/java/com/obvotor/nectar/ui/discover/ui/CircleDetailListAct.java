/*
 * An activity that only supplies its layout. It has no presenter, no injection target and empty
 * init hooks, so the screen shows the layout as inflated.
 */
package com.obvotor.nectar.ui.discover.ui;

import android.view.View;

import com.obvotor.nectar.R;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.base.BasePresenter;

public class CircleDetailListAct extends BaseActivity {
    @Override
    public int getLayoutResId() {
        return R.layout.co_discover_act_circle_detail_list_layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, so mPresenter stays null for this screen.
        return null;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
