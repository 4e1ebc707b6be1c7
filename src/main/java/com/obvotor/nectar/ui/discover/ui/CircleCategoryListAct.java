/*
 * Lists all circles in a pull-to-refresh list and acts on a tapped circle. initData shows a
 * loading dialog and fetches once. Pulling to refresh repeats the same presenter call, and both
 * the success and error callbacks close the dialog and end the refresh. The "circle_type" intent
 * extra sets the mode. With "public", the "福利社" entry is dropped and a tap posts the circle's id
 * and name through EventBus, then closes the screen. Otherwise a tap opens WelfareServiceAct for
 * that circle.
 */
package com.obvotor.nectar.ui.discover.ui;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.discover.GetAllCircleBean;
import com.obvotor.nectar.data.event.EventBusWithIdTitle;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.discover.adapter.CircleCategoryAdapter;
import com.obvotor.nectar.ui.discover.ui.presenter.CircleCategoryListPresenter;
import com.obvotor.nectar.ui.discover.ui.view.ICircleCategoryListView;
import com.obvotor.nectar.ui.main.ui.activity.WelfareServiceAct;
import com.obvotor.nectar.view.CommonTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CircleCategoryListAct extends BaseActivity<CircleCategoryListPresenter> implements ICircleCategoryListView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.ctb_title)
    CommonTitleBar ctbTitle;
    @BindView(R.id.rv_circle)
    RecyclerView rvCircle;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private CircleCategoryAdapter mAdapter;
    /**
     * Holds the "circle_type" extra, or null without one. Both the result handler and the tap
     * handler read it.
     */
    private String type;

    @Override
    public int getLayoutResId() {
        return R.layout.co_discover_act_circle_list_layout;
    }

    @Override
    protected CircleCategoryListPresenter createPresenter() {
        return new CircleCategoryListPresenter(this);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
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

        rvCircle.setLayoutManager(new LinearLayoutManager(this));

        // Read before any data arrives, because onGetAllCircleSuccess depends on it to filter the
        // list.
        type = getIntent().getStringExtra("circle_type");

        mAdapter = new CircleCategoryAdapter();
        // A refresh sends the same device id, token and secret as the first load, without the
        // loading dialog.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mPresenter.getAllCircle(getDeviceId_2(), getToken(), getSecret());
            }
        });
        // Binding attaches the adapter to the RecyclerView before the click listener is set.
        mAdapter.bindToRecyclerView(rvCircle);
        mAdapter.setOnItemClickListener(this);

    }

    @Override
    public void initData() {
        showLoadDialog();
        mPresenter.getAllCircle(getDeviceId_2(), getToken(), getSecret());

    }


    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onGetAllCircleSuccess(List<GetAllCircleBean> data) {
        // Closes both the dialog and the refresh indicator, whichever one started the request.
        dismissLoadDialog();
        smartRefreshLayout.finishRefresh();

        // type 为 "public" 时，将名称为"福利社"的项从列表中移除
        if (type != null) {
            if (type.equals("public")) {
                // The received list is changed in place before it reaches the adapter.
                for (int i = 0; i < data.size(); i++) {
                    if (TextUtils.equals("福利社", (data.get(i).getName()))) {
                        data.remove(i);
                    }
                }
            }
        }

        // setNewData replaces the adapter's whole list, so a refresh does not append duplicates.
        mAdapter.setNewData(data);
    }

    @Override
    public void onGetAllCircleError(String msg) {
        dismissLoadDialog();
        smartRefreshLayout.finishRefresh();
        showToast(msg);
    }

    @Override
    public void onServerError(String error) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data, which already lacks any entries removed in public
        // mode.
        GetAllCircleBean bean = mAdapter.getData().get(position);

        // A null or empty type opens WelfareServiceAct, just as any non-public type does.
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("public")) {
                // Whoever subscribes to EventBusWithIdTitle gets the chosen id and name. finish
                // then returns to that screen.
                EventBus.getDefault().post(new EventBusWithIdTitle(bean.getId(), bean.getName()));
                finish();
            } else {
                startActivity(new Intent(mContext, WelfareServiceAct.class).putExtra("id", bean.getId()).putExtra("name", bean.getName()));
            }
        } else {
            startActivity(new Intent(mContext, WelfareServiceAct.class).putExtra("id", bean.getId()).putExtra("name", bean.getName()));
        }
    }
}
