/*
 * Lists another user's albums in a two-column grid and opens one album's detail page on tap.
 * initData reads the album id, user id, nickname and head image from the intent and asks
 * InterestAlbumPresenter for the albums; pull-to-refresh repeats the same request. Results return
 * through onOtherAlbumSuccess or onOtherAlbumError, and both end the refresh animation and the
 * loading dialog. The title bar's back icon closes the screen and its control opens the user's
 * personal page.
 */
package com.obvotor.nectar.ui.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.main.GetAlbumsBean;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.main.adapter.InterestAlbumAdapter;
import com.obvotor.nectar.ui.main.ui.presenter.InterestAlbumPresenter;
import com.obvotor.nectar.ui.main.ui.view.IInterestAlbumView;
import com.obvotor.nectar.view.CommonTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Class description: 其他用户专辑
 */
public class InterestAlbumAct extends BaseActivity<InterestAlbumPresenter> implements IInterestAlbumView,
        BaseQuickAdapter.OnItemClickListener{

    /**
     * Extra keys callers must use; InterestManDetailAct fills them when it opens this screen.
     */
    public static final String INTENT_ID = "intent_id";
    public static final String INTENT_USER_ID = "intent_user_id";
    public static final String INTENT_NICK = "intent_nick";

    @BindView(R.id.ctb_title)
    CommonTitleBar ctbTitle;
    @BindView(R.id.rv_interest_album)
    RecyclerView rvInterestAlbum;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private InterestAlbumAdapter mAdapter;
    private String id;
    private String userId;
    private String nick;
    private String imgUrl;
    private int mPage = 1;

    @Override
    public int getLayoutResId() {
        return R.layout.co_main_act_interest_album_layout;
    }

    @Override
    public void initView() {
        // The nickname is read here as well as in initData because the title below is built from
        // it; a missing extra yields a title starting with "null".
        nick = getIntent().getStringExtra(INTENT_NICK);
        // 单击事件
        if (ctbTitle != null) {
            ctbTitle.setIconClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InterestAlbumAct.this.finish();
                }
            });
            ctbTitle.setControlClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // userId is filled in initData, so the personal page receives whatever user id
                    // the intent carried.
                    Intent intent = new Intent(InterestAlbumAct.this.mContext, PersonalMainPageAct.class);
                    intent.putExtra("id", userId);
                    InterestAlbumAct.this.startActivity(intent);
                }
            });
            ctbTitle.setTitle(nick + getResources().getString(R.string.str_qingqu_zhuanji));
        }

        rvInterestAlbum.setLayoutManager(new GridLayoutManager(this, 2));
        // 刷新加载监听
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh resets the page counter and re-sends the identical request; the result
                // replaces the whole list.
                mPage = 1;
                mPresenter.otherAlbum(getDeviceId_2(), getToken(), getSecret(), id, userId);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });
        mAdapter = new InterestAlbumAdapter();
        rvInterestAlbum.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected InterestAlbumPresenter createPresenter() {
        return new InterestAlbumPresenter(this);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    public void initData() {
        id = getIntent().getStringExtra(INTENT_ID);
        userId = getIntent().getStringExtra(INTENT_USER_ID);
        nick = getIntent().getStringExtra(INTENT_NICK);
        imgUrl = getIntent().getStringExtra("intent_head_img");
        // The request needs the device id, token and secret along with both ids; a missing id is
        // passed through as null.
        mPresenter.otherAlbum(getDeviceId_2(), getToken(), getSecret(), id, userId);
    }

    @Override
    public void onOtherAlbumSuccess(List<GetAlbumsBean> beanList) {
        smartRefreshLayout.finishRefresh();
        dismissLoadDialog();
        if (beanList != null) {
            // setNewData replaces the adapter's contents, so a refresh never duplicates rows; a
            // null list leaves the old rows on screen.
            mAdapter.setNewData(beanList);
        }
    }

    @Override
    public void onOtherAlbumError(String message) {
        smartRefreshLayout.finishRefresh();
        dismissLoadDialog();
        // The presenter's message is shown to the user as is.
        showToast(message);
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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks up the tapped album by its adapter position and forwards its id with this screen's
        // head image and nickname; the keys match InterestManDetailAct's INTENT_ constants.
        Intent intent = new Intent(this, InterestManDetailAct.class);
        Bundle bundle = new Bundle();
        bundle.putString("intent_id", mAdapter.getData().get(position).getId());
        bundle.putString("intent_head_img", imgUrl);
        bundle.putString("intent_nick", nick);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onOtherAlbumSuccess(List<GetAlbumsBean> beanList, int code) {

    }

    @Override
    public void onOtherAlbumError(String message, int code) {

    }
}
