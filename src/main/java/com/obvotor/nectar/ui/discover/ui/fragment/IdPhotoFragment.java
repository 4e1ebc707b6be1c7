/*
 * Shows a two-column staggered grid of photo posts filtered by a type chosen at creation, with
 * pull-to-refresh, paged loading and a like toggle on each cell. newInstance stores the type in
 * the arguments, and onCreate copies it into mType. Every IdPhotoPresenter.getIDPhotos call sends
 * that type along with page size 12 and a request type: 1 for a first page and 2 for an appended
 * one. The success and error callbacks receive the same request type and use it to decide whether
 * to replace or append rows. Like requests carry the row position so onPraiseSuccess can update
 * that cell in place.
 */
package com.obvotor.nectar.ui.discover.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.discover.GetIDPhotosBean;
import com.obvotor.nectar.ui.base.BaseFragment;
import com.obvotor.nectar.ui.discover.adapter.IdPhotoAdapter;
import com.obvotor.nectar.ui.discover.ui.presenter.IdPhotoPresenter;
import com.obvotor.nectar.ui.discover.ui.view.IIdPhotoView;
import com.obvotor.nectar.ui.main.ui.activity.PersonalMainPageAct;
import com.obvotor.nectar.ui.my.ui.activity.login.LoginAct;
import com.obvotor.nectar.utils.ListUtils;
import com.obvotor.nectar.utils.QuantityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class IdPhotoFragment extends BaseFragment<IdPhotoPresenter> implements IIdPhotoView,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Also serves as the Bundle key under which newInstance stores the type.
     */
    public static final String TAG = "IdPhotoFragment";

    @BindView(R.id.rv_id_photo)
    RecyclerView rvIdPhoto;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private int mPage = 1;
    private IdPhotoAdapter mAdapter;
    /**
     * Photo type from the arguments. It stays 0 when the fragment was created without arguments.
     */
    private int mType;


    public static IdPhotoFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(TAG, type);
        IdPhotoFragment fragment = new IdPhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // getInt returns 0 if the key is missing.
            mType = args.getInt(TAG);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_discover_fragment_idphoto_layout;
    }

    @Override
    public void initData() {
        rvIdPhoto.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvIdPhoto.setHasFixedSize(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh requests page 1 as type 1, so the result replaces the grid.
                mPresenter.getIDPhotos(getDeviceId(), getToken(), getSecret(), 1, 12, mType, 1);
            }
        });
        mAdapter = new IdPhotoAdapter();
        mAdapter.bindToRecyclerView(rvIdPhoto);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setEmptyView(R.layout.view_loading, rvIdPhoto);
        mAdapter.setOnLoadMoreListener(this, rvIdPhoto);
    }

    @Override
    public void loadData() {
        mPresenter.getIDPhotos(getDeviceId(), getToken(), getSecret(), 1, 12, mType, 1);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    protected IdPhotoPresenter createPresenter() {
        return new IdPhotoPresenter(this);
    }

    @Override
    public void onGetIDPhotosSuccess(List<GetIDPhotosBean> list, int type) {
        dismissLoadDialog();
        switch (type) {
            case 1:
                smartRefreshLayout.finishRefresh();
                // ListUtils.isList decides emptiness here. When it returns false, the loading
                // layout gives way to the no-data layout.
                if (!ListUtils.isList(list)) {
                    mAdapter.setEmptyView(R.layout.view_no_data, rvIdPhoto);
                }
                // Page 1 is loaded, so the next load-more asks for page 2. Each successful append
                // then advances mPage by one.
                mPage = 2;
                mAdapter.setNewData(list);
                break;
            case 2:
                mPage++;
                mAdapter.addData(list);
                break;
        }

        // A page shorter than the requested 12 is treated as the last and disables load-more. A
        // full page of 12 leaves it on.
        if (list.size() < 12) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onGetIDPhotosError(String msg, int type) {
        showToast(msg);
        switch (type) {
            case 1:
                smartRefreshLayout.finishRefresh();
                // A failed first load shows a failure view. Tapping it brings back the loading
                // view and requests page 1 again with the same type.
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_fail, rvIdPhoto, false);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAdapter.setEmptyView(R.layout.view_loading, rvIdPhoto);
                        mPresenter.getIDPhotos(getDeviceId(), getToken(), getSecret(), 1, 12, mType, 1);
                    }
                });
                mAdapter.setEmptyView(view);
                break;
            case 2:
                // mPage is untouched on failure, so the next load-more repeats the failed page.
                mAdapter.loadMoreFail();
                break;
        }
    }

    @Override
    public void onPraiseSuccess(String msg, int i) {
        showToast(msg);
        GetIDPhotosBean getIDPhotosBean = mAdapter.getData().get(i);
        // The cell view is null when the row is off screen. In that case neither the stored count
        // nor the view changes.
        TextView view = (TextView) mAdapter.getViewByPosition(i,R.id.tv_praise);
        if (view != null) {
            // The outcome is read from the message text. Only the exact like-success string counts
            // as a like, and any other success message is treated as an unlike; for example, a
            // count of "5" becomes "6" or "4".
            if (TextUtils.equals(getString(R.string.str_zan_success), msg)) {//点赞成功
                String num = String.valueOf(Integer.parseInt(getIDPhotosBean.getZan()) + 1);
                getIDPhotosBean.setZan(num);
                view.setText(QuantityUtils.getW(num));
                view.setTextColor(ContextCompat.getColor(mContext, R.color.my_pink));
                view.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_praise, 0, 0, 0);
            } else {//取消点赞
                String num = String.valueOf(Integer.parseInt(getIDPhotosBean.getZan()) - 1);
                getIDPhotosBean.setZan(num);
                view.setText(QuantityUtils.getW(num));
                view.setTextColor(ContextCompat.getColor(mContext, R.color.tab_hint));
                view.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_praise_no, 0, 0, 0);
            }
        }

    }

    @Override
    public void onPraiseError(String msg) {
        showToast(msg);
    }

    @Override
    public void onServerError(String msg) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping a cell opens the poster's personal page, keyed by the row's user id.
        Intent intent = new Intent(mContext, PersonalMainPageAct.class);
        intent.putExtra("id", mAdapter.getData().get(position).getUserId());
        startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Every child click is treated as a like toggle. The position passed to editZanDetail
        // comes back as i in onPraiseSuccess.
        if (isLogin()) {
            mPresenter.editZanDetail(getDeviceId(), getToken(), getSecret(), mAdapter.getData().get(position).getId(), "2", position);
        } else {
            startActivity(new Intent(mContext, LoginAct.class));
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Appends page mPage with the same photo type. mPage advances only on success.
        mPresenter.getIDPhotos(getDeviceId(), getToken(), getSecret(), mPage, 12, mType, 2);
    }
}
