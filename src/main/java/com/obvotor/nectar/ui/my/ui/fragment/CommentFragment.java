/*
 * Shows a paged list of the user's comments, with an int type chosen through newInstance, and
 * opens the matching detail screen when an item is tapped. loadData and pull-to-refresh ask
 * CommentPresenter for page 1 with loadType 1, and scrolling to the list's end asks for the stored
 * page with loadType 2. The presenter answers through onCommentListSuccess or onCommentListError,
 * which use loadType to choose between replacing and appending data and keep the page counter in
 * step. These callbacks use mAdapter, so initData must have run before any result arrives.
 */
package com.obvotor.nectar.ui.my.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.my.MyCommentB;
import com.obvotor.nectar.ui.base.BaseFragment;
import com.obvotor.nectar.ui.discover.ui.PostDetailAct;
import com.obvotor.nectar.ui.main.ui.activity.EvaluationDetailAct;
import com.obvotor.nectar.ui.my.adapter.MyCommentAdapter;
import com.obvotor.nectar.ui.my.ui.presenter.CommentPresenter;
import com.obvotor.nectar.ui.my.ui.view.ICommentView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class CommentFragment extends BaseFragment<CommentPresenter> implements ICommentView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * TAG is also the argument key under which newInstance stores type and onCreate reads it back.
     */
    private static final String TAG = "CommentFragment";
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @Override
    protected CommentPresenter createPresenter() {
        return new CommentPresenter(this);
    }

    private MyCommentAdapter mAdapter;
    /**
     * Sent to the presenter and the adapter; 0 makes a tap open EvaluationDetailAct, 1 opens
     * PostDetailAct, and any other value opens nothing.
     */
    private int type;
    /**
     * Next page for load more: set to 2 after a first-page load and raised by one after each
     * appended page.
     */
    private int page;

    public CommentFragment() {
    }

    public static CommentFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(TAG, type);
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, type keeps its default of 0.
        if (bundle != null) {
            type = bundle.getInt(TAG);
        }
    }

    @Override
    public void initData() {
        rvList.setLayoutManager(new LinearLayoutManager(mContext));

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always asks for page 1 of 12 rows with loadType 1, so the success
                // handler replaces the list and resets page.
                mPresenter.getComment(getDeviceId(), getToken(),
                        getSecret(),
                        1,
                        12,
                        type,
                        1);
            }
        });

        mAdapter = new MyCommentAdapter(type);
        mAdapter.bindToRecyclerView(rvList);
        mAdapter.setOnItemClickListener(this);
        // The loading layout stays as the empty view until the first answer replaces it with data,
        // a no-data view or a retry view.
        mAdapter.setEmptyView(R.layout.view_loading, rvList);
        mAdapter.setOnLoadMoreListener(this, rvList);
    }

    @Override
    public void loadData() {
        fetchDataFromServer();
    }

    private void fetchDataFromServer(){
        mPresenter.getComment(getDeviceId(), getToken(),
                getSecret(),
                1,
                12,
                type,
                1);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onCommentListSuccess(List<MyCommentB> rows, int loadType) {
        dismissLoadDialog();
        switch (loadType) {
            // loadType 1 is a first-page load from loadData, a refresh or a retry; loadType 2 is a
            // load-more request.
            case 1:
                smartRefreshLayout.finishRefresh();
                if (rows.size() == 0)
                    mAdapter.setEmptyView(R.layout.view_no_data, rvList);
                // The first page is now shown, so the next load more asks for page 2.
                page = 2;
                mAdapter.setNewData(rows);
                break;
            case 2:
                // Example: after a refresh page is 2, load more requests page 2, and on success
                // page becomes 3.
                page += 1;
                mAdapter.addData(rows);
                break;
            default:
                break;
        }
        // A page shorter than the requested 12 means there is nothing more, so load more ends. A
        // full page keeps it open, and if the server then has nothing left, the empty next page
        // ends it.
        if (rows.size() < 12)
            mAdapter.loadMoreEnd();
        else
            mAdapter.loadMoreComplete();
    }

    @Override
    public void onAddFansSuccess(String message, String code) {
    }

    @Override
    public void onAddFansError(String msg) {
        showToast(msg);
    }

    @Override
    public void onCommentListError(String message, int loadType) {
        showToast(message);
        switch (loadType) {
            case 1:
                smartRefreshLayout.finishRefresh();
                // After a failed first load, the empty view becomes a retry view; tapping it
                // brings back the loading view and refetches page 1.
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_fail, rvList, false);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mAdapter.setEmptyView(R.layout.view_loading, rvList);
                        fetchDataFromServer();
                    }
                });
                mAdapter.setEmptyView(view);
                break;
            case 2:
                // page is left unchanged, so the next load more asks for the same page again.
                mAdapter.loadMoreFail();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_my_fragment_selected_layout;
    }

    @Override
    public void onServerError(String message) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes mAdapter's data directly, with no header offset.
        if (type == 0) {
            Intent intent = new Intent(mContext, EvaluationDetailAct.class);
            intent.putExtra("intent_id",
                    ((MyCommentB) mAdapter.getData().get(position)).getEvaluationId());
            intent.putExtra("img_url",
                    ((MyCommentB) mAdapter.getData().get(position)).getEvaHeadimg());
            startActivity(intent);
        } else if (type == 1)
            startActivity(new Intent(mContext, PostDetailAct.class).putExtra("id",
                    ((MyCommentB) mAdapter.getData().get(position)).getDynamicId()));
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses loadType 2 so the success handler appends the rows and advances page.
        mPresenter.getComment(getDeviceId(), getToken(), getSecret(), page, 12, type,2);
    }
}
