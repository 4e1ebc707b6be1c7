/*
 * Shows two task lists, one for new users and one for every day, which come from a single request
 * to EarnYueCoinPresenter. initData gives both RecyclerViews a vertical linear layout, and
 * loadData sends the request with the device id, token and secret. onGetTaskDetailSuccess fills
 * the lists from the getNewUser and getEveryDay parts of the result, and onGetTaskDetailError
 * shows the error as a toast.
 */
package com.obvotor.nectar.ui.my.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.my.GetTaskDetailBean;
import com.obvotor.nectar.ui.base.BaseFragment;
import com.obvotor.nectar.ui.base.utils.ToastUtils;
import com.obvotor.nectar.ui.my.adapter.EarnYueCoinEverydayTaskDetailAdapter;
import com.obvotor.nectar.ui.my.ui.presenter.EarnYueCoinPresenter;
import com.obvotor.nectar.ui.my.ui.view.IEarnYueCoinView;

public class EarnYueCoinFragment extends BaseFragment<EarnYueCoinPresenter> implements IEarnYueCoinView{


    @BindView(R.id.tv_newer_task)
    TextView tvNewerTask;
    @BindView(R.id.rv_newer_task)
    RecyclerView rvNewerTask;
    @BindView(R.id.tv_everyday_task)
    TextView tvEverydayTask;
    @BindView(R.id.rv_everyday_task)
    RecyclerView rvEverydayTask;

    private EarnYueCoinEverydayTaskDetailAdapter newerTaskDetailAdapter;
    private EarnYueCoinEverydayTaskDetailAdapter everydayTaskDetailAdapter;

    public EarnYueCoinFragment() {
    }

    @Override
    public void initData() {
        rvNewerTask.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvEverydayTask.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void loadData() {
        mPresenter.getTaskDetail(getDeviceId(), getToken(), getSecret());
    }

    @Override
    protected EarnYueCoinPresenter createPresenter() {
        return new EarnYueCoinPresenter(this);
    }

    @Override
    public void onGetTaskDetailSuccess(GetTaskDetailBean detailBean) {
        // A null result leaves both lists as they were and shows no message.
        if (detailBean != null){
            // Each success builds new adapters, so a repeated load replaces both lists rather than
            // adding to them; both lists use the same adapter class.
            newerTaskDetailAdapter = new EarnYueCoinEverydayTaskDetailAdapter();
            rvNewerTask.setAdapter(newerTaskDetailAdapter);
            newerTaskDetailAdapter.setNewData(detailBean.getNewUser());

            everydayTaskDetailAdapter = new EarnYueCoinEverydayTaskDetailAdapter();
            rvEverydayTask.setAdapter(everydayTaskDetailAdapter);
            everydayTaskDetailAdapter.setNewData(detailBean.getEveryDay());
        }
    }

    @Override
    public void onGetTaskDetailError(String errorMsg) {
        ToastUtils.getInstance().showToast(getActivity(), errorMsg);
    }

    @Override
    public void showProgress() {}

    @Override
    public void dismissProgress() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_my_fragment_earn_yue_coin_layout;
    }

    /**
     * Only onGetTaskDetailError shows a message; this callback shows nothing.
     */
    @Override
    public void onServerError(String message) {
    }
}
