/*
 * A static customer-service screen that only inflates its layout; it creates no presenter and
 * loads no data.
 */
package com.obvotor.nectar.ui.my.ui.fragment;

import com.obvotor.nectar.R;
import com.obvotor.nectar.ui.base.BaseFragment;
import com.obvotor.nectar.ui.base.BasePresenter;

//联系客服
public class ServiceHotlineFragment extends BaseFragment {
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_my_fragment_service_hotline_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {

    }
}
