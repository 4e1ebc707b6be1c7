/*
 * Shows a paged list of posts for one activity, whose id arrives in the launching Intent, beneath
 * a header image. The user can refresh, load more, open a post, follow an author, reward a post or
 * publish into the activity. initView reads the Intent extras and wires up the list and refresh
 * layout. initData then asks the presenter for page 1, and results return through the
 * IStatureShowView callbacks, where the load flag (1 replaces, 2 appends) decides how the adapter
 * and mPage change. EventBus events, registered in onCreate and unregistered in onDestroy, either
 * reload the list or patch one item in place.
 */
package com.obvotor.nectar.ui.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.discover.GetSelectedBean;
import com.obvotor.nectar.data.event.EventBusWithListString;
import com.obvotor.nectar.data.event.EventBusWithStatus;
import com.obvotor.nectar.img.ImageLoader;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.base.RewardUtils;
import com.obvotor.nectar.ui.discover.adapter.SelectedFollowAdapter;
import com.obvotor.nectar.ui.discover.ui.PostDetailAct;
import com.obvotor.nectar.ui.main.ui.presenter.StatureShowPresenter;
import com.obvotor.nectar.ui.main.ui.view.IStatureShowView;
import com.obvotor.nectar.ui.my.ui.activity.login.LoginAct;
import com.obvotor.nectar.view.CommonTitleBar;
import com.obvotor.nectar.view.dialog.BottomShareMenuDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StatureShowAct extends BaseActivity<StatureShowPresenter>
        implements IStatureShowView, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Next page to ask for on load-more. Any successful flag-1 load sets it to 2, and a non-empty
     * appended page increments it, so an empty page leaves it unchanged and the same page is
     * requested again on the next pull.
     */
    private int mPage = 1;
    /**
     * Intent extra keys read in initView; activityId taken from INTENT_ID goes into every list
     * request and every publish intent, so callers should supply it.
     */
    public static final String INTENT_IMG_URL = "intent_img_url";
    public static final String INTENT_ID = "intent_id";
    public static final String INTENT_NAME = "intent_name";
    private SelectedFollowAdapter mAdapter;
    private String topImgUrl;
    /**
     * Stays null if the extra is missing, and is passed on as-is to the presenter and to
     * DynamicPublishAct.
     */
    private String activityId;

    @BindView(R.id.ctb_title)
    CommonTitleBar ctbTitle;

    @BindView(R.id.rv_stature_show)
    RecyclerView rvStatureShow;

    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected StatureShowPresenter createPresenter() {
        return new StatureShowPresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_main_act_stature_show_layout;
    }

    @Override
    public void initData() {
        fetchDataFromServer();

    }

    /**
     * Always requests page 1 with load flag 1, so the response replaces the adapter data and the
     * success callback sets mPage to 2; it serves both the first load and the reload on a success
     * status event.
     */
    private void fetchDataFromServer() {
        mPresenter.getActivityDynamicsById(getDeviceId_2(), getToken(), getSecret(), 1, 12, "2", activityId, 1);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unRegisterEventBus in onDestroy, so the subscriber methods below receive
        // events for the whole lifetime of the activity, including while another screen is on top.
        registerEventBus(this);
    }

    @Override
    public void initView() {
        // The extras are read first because the header image, the title and every later request
        // depend on them; fetchDataFromServer reads activityId and so relies on this having run.
        topImgUrl = getIntent().getStringExtra(INTENT_IMG_URL);
        activityId = getIntent().getStringExtra(INTENT_ID);
        String name = getIntent().getStringExtra(INTENT_NAME);

        // The back icon finishes the activity; the control button opens the publish menu for a
        // logged-in user and LoginAct otherwise.
        if (ctbTitle != null) {
            ctbTitle.setIconClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            ctbTitle.setControlClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isLogin()) {
                        showPublishDialog();
                    } else {
                        startActivity(new Intent(mContext, LoginAct.class));
                    }
                }
            });
            ctbTitle.setTitle(name);
        }


        rvStatureShow.setLayoutManager(new LinearLayoutManager(this));

        // 刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always asks for page 1 with flag 1, so the result replaces the list; the
                // success callback then moves mPage to 2.
                mPresenter.getActivityDynamicsById(getDeviceId_2(), getToken(), getSecret(), 1, 12, "2", activityId, 1);
            }


        });
        // 加载更多
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more sends the current mPage with flag 2 so the result is appended; for
                // example, right after a refresh mPage is 2, and a non-empty reply raises it to 3.
                mPresenter.getActivityDynamicsById(getDeviceId_2(), getToken(), getSecret(), mPage, 12, "2", activityId, 2);
            }
        });
        mAdapter = new SelectedFollowAdapter(2);
        // Attaches the adapter to the list; the header and empty views are added to this adapter
        // afterwards.
        mAdapter.bindToRecyclerView(rvStatureShow);

        // Inflated with the list as parent but not attached, so it takes its layout params from
        // the RecyclerView while the adapter places it as the header row.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.co_main_act_stature_show_head, rvStatureShow, false);
        ImageView ivTopAd = headView.findViewById(R.id.iv_top_ad);
        ImageLoader.getInstance().displayTransverse(this, topImgUrl, ivTopAd);
        ivTopAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mAdapter.addHeaderView(headView);

        mAdapter.setEmptyView(R.layout.view_no_data, rvStatureShow);

        // This activity handles both whole-item taps and taps on child views inside a row.
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);

    }

    /**
     * The menu layout is inflated against llRoot for layout params only, shown in a
     * BottomShareMenuDialog, and its buttons are wired after show(); this works because the views
     * already exist from inflation.
     */
    private void showPublishDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_publish_two_menu_layout, llRoot, false);
        TextView tvImageAndText = view.findViewById(R.id.tv_image_and_text);
        TextView tvPayImageAndText = view.findViewById(R.id.tv_pay_image_and_text);
        ImageView ivCancel = view.findViewById(R.id.iv_cancel);

        BottomShareMenuDialog dialog = new BottomShareMenuDialog(this, view, true, true);
        dialog.show();
        initClickListener(dialog, tvImageAndText, tvPayImageAndText, ivCancel);
    }

    /**
     * Both publish options dismiss the menu before opening DynamicPublishAct, each with its own
     * from-tag ("2" or "3"); cancel only dismisses.
     */
    private void initClickListener(final BottomShareMenuDialog dialog, TextView tvImageAndText, TextView tvPayImageAndText, ImageView ivCancel) {
        tvImageAndText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissMenuDialog(dialog);
                intentToDynamicPublishAct("2");
            }
        });

        tvPayImageAndText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissMenuDialog(dialog);
                intentToDynamicPublishAct("3");
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissMenuDialog(dialog);
            }
        });

    }

    /**
     * The tag and current activityId go into the extras under "intent_from_tag" and
     * "intent_activity_id", which are the keys DynamicPublishAct must read.
     */
    private void intentToDynamicPublishAct(String fromTag) {
        Intent intent = new Intent(this, DynamicPublishAct.class);
        Bundle bundle = new Bundle();
        bundle.putString("intent_from_tag", fromTag);
        bundle.putString("intent_activity_id", activityId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Skips a null dialog or one already dismissed, so dismiss is only called on a showing dialog.
     */
    private void dismissMenuDialog(BottomShareMenuDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onServerError(String error) {

    }

    @Override
    public void onGetActivityDynamicsByIdSuccess(List<GetSelectedBean> bean, int load) {
        dismissLoadDialog();
        // Flag 1 (first load, refresh or reload event) replaces all data and sets the next page to
        // 2; flag 2 (load-more) appends. Each branch finishes only its own indicator, and any
        // other flag value changes nothing after the dialog is dismissed.
        switch (load) {
            case 1:
                smartRefreshLayout.finishRefresh();
                mAdapter.setNewData(bean);
                mPage = 2;
                break;
            case 2:
                // An empty page only stops the load-more animation; mPage stays put, so the next
                // pull asks for the same page again.
                if (bean.size() == 0) {
                    smartRefreshLayout.finishLoadMore();
                } else {
                    mPage++;
                    smartRefreshLayout.finishLoadMore();
                    mAdapter.addData(bean);
                }
                break;
        }

    }

    @Override
    public void onGetActivityDynamicsByIdError(String error) {
        // Both indicators are finished because the callback does not say which request failed;
        // mPage and the list are left unchanged.
        dismissLoadDialog();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        showToast(error);
    }

    @Override
    public void onAddFansSuccess(String msg, String userId, View view, int position) {

        // Every item by the same author is marked followed, not only the tapped one; no notify
        // call is made, so only the tapped button is restyled right away.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (TextUtils.equals(userId, mAdapter.getData().get(i).getUserId())) {
                mAdapter.getData().get(i).setFollow(true);
            }
        }

        // The cast relies on the view being the tv_follow TextView that onItemChildClick handed to
        // addFans.
        TextView tvView = (TextView) view;
        tvView.setText("已关注");
        tvView.setTextColor(ContextCompat.getColor(mContext, R.color.my_txt_4));
        view.setBackgroundResource(R.drawable.shape_follow_ed);
        showToast(msg);
    }

    @Override
    public void onAddFansError(String error) {
        dismissLoadDialog();

        showToast(error);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void monitor(EventBusWithStatus eventBusWithStatus) {
        // Any successful status event reloads page 1; null or unsuccessful events are ignored.
        if (eventBusWithStatus != null && eventBusWithStatus.isSuccess()) {
            fetchDataFromServer();
        }
    }

    // type为1时更新对应条目的数据，isFirst时先进入详情
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void monitorServer(EventBusWithListString eventBusWithLiString) {
        // Type 1 patches the item at getPosition(). If isFirst is set, the post detail opens
        // first, and the item is updated either way.
        if (eventBusWithLiString.getType() == 1) {
            if (eventBusWithLiString.isFirst()) {
                Intent intent = new Intent(mContext, PostDetailAct.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", mAdapter.getData().get(eventBusWithLiString.getPosition()).getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
            // Both setCoin overloads are called, the second with 0, so a later tap on this item
            // takes the post-detail branch of onItemClick instead of the reward flow.
            mAdapter.getData().get(eventBusWithLiString.getPosition()).setCoin(true);
            mAdapter.getData().get(eventBusWithLiString.getPosition()).setCoin(0);
            // URLs are copied by index: entry j of getmDatas replaces the URL of file j of the
            // item.
            for (int j = 0; j < eventBusWithLiString.getmDatas().size(); j++) {
                mAdapter.getData().get(eventBusWithLiString.getPosition()).getFiles().get(j).setUrl(eventBusWithLiString.getmDatas().get(j));
            }
            // The reward count is stored as a string, so it is parsed, incremented and stored
            // back; for example "4" becomes "5".
            mAdapter.getData().get(eventBusWithLiString.getPosition()).
                    setReward(String.valueOf(Integer.parseInt(mAdapter.getData().get(eventBusWithLiString.getPosition()).getReward()) + 1));
            // Redraws every row so the changed item shows its new files, reward count and coin
            // state.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterEventBus(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatches on the id of the tapped child view. The avatar opens PersonalMainPageAct with
        // the user id, and tv_from opens WelfareServiceAct with the circle id and name. Reward and
        // follow run only when logged in and otherwise open LoginAct.
        int id = view.getId();
        GetSelectedBean bean = (GetSelectedBean) adapter.getData().get(position);
        if (id == R.id.iv_head_img) {
            startActivity(new Intent(mContext, PersonalMainPageAct.class).putExtra("id", bean.getUserId()));
        } else if (id == R.id.tv_from) {
            startActivity(new Intent(mContext, WelfareServiceAct.class).putExtra("id", bean.getCircleId()).putExtra("name", bean.getName()));
        } else if (id == R.id.tv_reward) {
            if (isLogin()) {
                RewardUtils.getInstance().getUserBalance(mContext, bean.getCoin(), bean.getId(), bean.getHeadimg(), bean.getNick(), getDeviceId_2(), getToken(), getSecret(), 1, position);
            } else {
                startActivity(new Intent(mContext, LoginAct.class));
            }
        } else if (id == R.id.tv_follow) {
            if (isLogin()) {
                // The tapped view and its position go to the presenter together with the user id;
                // onAddFansSuccess receives a view and position of the same types to restyle the
                // button.
                mPresenter.addFans(getDeviceId_2(), getToken(), getSecret(), bean.getUserId(), view, position);
            } else {
                startActivity(new Intent(mContext, LoginAct.class));
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GetSelectedBean bean = (GetSelectedBean) adapter.getData().get(position);
        // Items with a coin value above 0 start the reward balance lookup (or LoginAct when logged
        // out); items at 0 or below open PostDetailAct with the post id under "id".
        if (mAdapter.getData().get(position).getCoin() > 0) {
            if (isLogin()) {
                RewardUtils.getInstance().getUserBalance(mContext, bean.getCoin(), bean.getId(), bean.getHeadimg(), bean.getNick(), getDeviceId_2(), getToken(), getSecret(), 1, position);
            } else {
                startActivity(new Intent(mContext, LoginAct.class));
            }
        } else {
            Intent intent = new Intent(mContext, PostDetailAct.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", ((GetSelectedBean) adapter.getData().get(position)).getId());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onGetUserBalanceSuccess(Integer balance) {

    }

    @Override
    public void onGetUserBalanceError(String error) {

    }
}
