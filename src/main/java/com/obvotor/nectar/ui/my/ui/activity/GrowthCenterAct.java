/*
 * Shows two reward task lists, one for newer users and one for daily tasks. GrowthCenterPresenter
 * loads them, and they reload on pull-down or after each claim. Tapping a child view of a task
 * whose finish state is "1" sends a reward request, with "0" as the last argument for the newer
 * list and "1" for the daily list. The claimed id is kept in claimingTaskId for the success
 * callback. Daily task "14" is also made claimable locally from the stored online time plus the
 * time since MainAct.CURRENT_TIME, and a successful claim of it resets both.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.my.GetRewardBean;
import com.obvotor.nectar.data.bean.my.GetTaskDetailBean;
import com.obvotor.nectar.ui.MainAct;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.my.adapter.EarnYueCoinEverydayTaskDetailAdapter;
import com.obvotor.nectar.ui.my.ui.presenter.GrowthCenterPresenter;
import com.obvotor.nectar.ui.my.ui.view.IGrowthCenterView;
import com.obvotor.nectar.utils.L;
import com.obvotor.nectar.utils.SPUtils;
import com.obvotor.nectar.view.CommonTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 类的介绍：成长中心
 */

public class GrowthCenterAct extends BaseActivity<GrowthCenterPresenter> implements IGrowthCenterView {

	@BindView(R.id.ctb_title)
	CommonTitleBar ctbTitle;
	@BindView(R.id.tv_newer_task)
	TextView tvNewerTask;
	@BindView(R.id.rv_newer_task)
	RecyclerView rvNewerTask;
	@BindView(R.id.tv_everyday_task)
	TextView tvEverydayTask;
	@BindView(R.id.rv_everyday_task)
	RecyclerView rvEverydayTask;
	@BindView(R.id.smart_refresh_layout)
	SmartRefreshLayout smartRefreshLayout;
	/**
	 * Both lists use the same adapter class, and initView binds each adapter to its own
	 * RecyclerView.
	 */
	private EarnYueCoinEverydayTaskDetailAdapter newerTaskAdapter;
	private EarnYueCoinEverydayTaskDetailAdapter everydayTaskAdapter;
	/**
	 * Id of the latest reward request. onGetRewardSuccess reads it to decide whether the
	 * online-time counter must be reset.
	 */
	private String claimingTaskId;


	@Override
	public int getLayoutResId() {
		return R.layout.co_my_act_growth_center_layout;
	}

	@Override
	protected View injectTarget() {
		return findViewById(R.id.ll_root);
	}

	@Override
	protected GrowthCenterPresenter createPresenter() {
		return new GrowthCenterPresenter(this);
	}

	@Override
	public void initView() {
		if (ctbTitle != null) {
			ctbTitle.setIconClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
		rvNewerTask.setLayoutManager(new LinearLayoutManager(this));
		rvNewerTask.setNestedScrollingEnabled(false);
		rvEverydayTask.setLayoutManager(new LinearLayoutManager(this));
		rvEverydayTask.setNestedScrollingEnabled(false);
		smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				fetchDataFromServer();
			}
		});
		newerTaskAdapter = new EarnYueCoinEverydayTaskDetailAdapter();
		newerTaskAdapter.bindToRecyclerView(rvNewerTask);
		newerTaskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// State "1" starts a claim. State "0" does nothing unless the task id is "5", in
				// which case the app's store page opens. Any other state is ignored.
				String finishState = newerTaskAdapter.getData().get(position).getTasks()
						.getFinishState();
				if (TextUtils.equals(finishState, "1")) {
					showLoadDialog();
					claimingTaskId = newerTaskAdapter.getData().get(position).getTasks().getId();
					mPresenter.getReward(getDeviceId_2(), getToken(), getSecret(), claimingTaskId, "0");
				} else if (TextUtils.equals(finishState, "0")) {
					if (TextUtils.equals("5", newerTaskAdapter.getData().get(position).getTasks().getId())) {
						intentToMarket();
					}
				}

			}
		});
		everydayTaskAdapter = new EarnYueCoinEverydayTaskDetailAdapter();
		everydayTaskAdapter.bindToRecyclerView(rvEverydayTask);
		everydayTaskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// Daily tasks react only in state "1"; there is no store shortcut here.
				if (TextUtils.equals(everydayTaskAdapter.getData().get(position).getTasks()
						.getFinishState(), "1")) {
					showLoadDialog();
					claimingTaskId = everydayTaskAdapter.getData().get(position).getTasks().getId();
					mPresenter.getReward(getDeviceId_2(), getToken(), getSecret(), claimingTaskId, "1");
				}
			}
		});
	}


	@Override
	public void initData() {
		showLoadDialog();
		// Only the first load shows the loading dialog. Pull-to-refresh calls fetchDataFromServer
		// directly and relies on the refresh indicator.
		fetchDataFromServer();
	}

	private void fetchDataFromServer() {
		mPresenter.getTaskDetail(getDeviceId_2(), getToken(), getSecret());
	}

	@Override
	public void showProgress() {

	}

	@Override
	public void dismissProgress() {

	}

	@Override
	public void onServerError(String message) {

	}

	@Override
	public void onGetTaskDetailSuccess(GetTaskDetailBean data) {
		dismissLoadDialog();
		// Closes both the dialog and the refresh indicator, because this callback answers either
		// the first load or a pull-down.
		smartRefreshLayout.finishRefresh();
		newerTaskAdapter.setNewData(data.getNewUser());
		long onlineTime = SPUtils.getInstance().getLong("online_time", 0L);
		// Online time is the stored total plus the time since MainAct.CURRENT_TIME. For example,
		// 1,200,000 ms stored plus 600,000 ms elapsed gives 1,800,000, which passes the threshold
		// below.
		long elapsed = System.currentTimeMillis() - MainAct.CURRENT_TIME;
		L.e("时间", "" + (onlineTime + elapsed));
		// after 29 minutes online, the online-time task (id 14) becomes claimable unless already claimed
		if (onlineTime + elapsed >= 1740000L) {
			// The server's daily list is patched in place before it reaches the adapter. Only task
			// "14" changes, moving to "1" unless it is already "2".
			for (int i = 0; i < data.getEveryDay().size(); i++) {
				if (TextUtils.equals("14", data.getEveryDay().get(i).getTasks().getId())) {
					if (!TextUtils.equals(data.getEveryDay().get(i).getTasks().getFinishState(), "2")) {
						data.getEveryDay().get(i).getTasks().setFinishState("1");
					}
				}
			}
		}
		everydayTaskAdapter.setNewData(data.getEveryDay());
	}


	private void intentToMarket() {
		try {
			// Opens the store entry for this app's own package. If starting the activity throws,
			// the exception is caught and a toast is shown instead.
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} catch (Exception e) {
			showToast(R.string.str_go_to_market);
			e.printStackTrace();
		}

	}

	@Override
	public void onGetTaskDetailError(String message) {
		// The loading dialog and the refresh indicator both close here too, so a failed load or
		// pull-down leaves neither one spinning.
		showToast(message);
		dismissLoadDialog();
		smartRefreshLayout.finishRefresh();
	}

	@Override
	public void onGetRewardSuccess(GetRewardBean data) {
		dismissLoadDialog();
		// Reloads the lists so that the claimed task's new state comes from the server.
		fetchDataFromServer();
		showToast(R.string.str_receive_reward_success);
		// Claiming task 14 restarts the online-time count by setting the stored total to 0 and the
		// start time to now. The task is then patched to claimable again only after the full
		// threshold passes once more.
		if (TextUtils.equals("14", claimingTaskId)) {
			SPUtils.getInstance().put("online_time", 0L);
			MainAct.CURRENT_TIME = System.currentTimeMillis();
		}
	}

	@Override
	public void onGetRewardError(String message) {
		// A failed claim does not reload the lists, so the tapped task keeps its state "1" and can
		// be tapped again.
		dismissLoadDialog();
		showToast(message);
	}
}
