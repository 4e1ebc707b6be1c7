/*
 * Supplies only a layout for an online service screen: it creates no presenter, and initData and
 * loadData do nothing, so co_my_fragment_online_service_layout alone gives its content.
 */
package com.obvotor.nectar.ui.my.ui.fragment;

import com.obvotor.nectar.R;
import com.obvotor.nectar.ui.base.BaseFragment;
import com.obvotor.nectar.ui.base.BasePresenter;

public class OnlineServiceFragment extends BaseFragment {

@Override
    public int getLayoutResId() {
        return R.layout.co_my_fragment_online_service_layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {

    }
}
