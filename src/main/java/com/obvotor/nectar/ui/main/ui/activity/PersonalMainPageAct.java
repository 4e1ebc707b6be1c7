/*
 * Shows a user's profile page: a photo banner, profile header, tag groups and a paged list of that
 * user's posts, plus follow, chat, reward, block and report actions. initData asks the presenter
 * for the profile. The profile callback fills the header and stores the chat details and block
 * flag. Unless the user is blocked, it then asks for the first page of posts, and the post
 * callback replaces or appends rows by its flag. EventBus events, subscribed from onCreate until
 * onDestroy, reload the list or update reward state. Each action checks login first and opens
 * LoginAct when it fails.
 */
package com.obvotor.nectar.ui.main.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.discover.GetSelectedBean;
import com.obvotor.nectar.data.bean.main.GetMyUserInfoOtherDetailBean;
import com.obvotor.nectar.data.bean.my.SysLoveTypeBean;
import com.obvotor.nectar.data.event.EventBusWithListString;
import com.obvotor.nectar.data.event.EventBusWithStatus;
import com.obvotor.nectar.img.ImageLoader;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.base.RewardUtils;
import com.obvotor.nectar.ui.discover.adapter.SelectedFollowAdapter;
import com.obvotor.nectar.ui.discover.ui.PostDetailAct;
import com.obvotor.nectar.ui.main.other.BannerImageLoader;
import com.obvotor.nectar.ui.main.ui.presenter.PersonalMainPagePresenter;
import com.obvotor.nectar.ui.main.ui.view.IPersonalMainPageView;
import com.obvotor.nectar.ui.msg.ui.ChatListAct;
import com.obvotor.nectar.ui.my.adapter.MyTagAdapter;
import com.obvotor.nectar.ui.my.ui.activity.PersonalInfoEditAct;
import com.obvotor.nectar.ui.my.ui.activity.login.LoginAct;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalMainPageAct extends BaseActivity<PersonalMainPagePresenter> implements IPersonalMainPageView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.ll_root)
    RelativeLayout llRoot;

    @BindView(R.id.banner_person_page)
    Banner bannerPersonPage;

    @BindView(R.id.rv_personal_dynamics)
    RecyclerView rvPersonalDynamics;

    @BindView(R.id.iv_head_img)
    ImageView ivHeadImg;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @BindView(R.id.iv_sex)
    ImageView mIvSex;

    @BindView(R.id.tv_user_id)
    TextView tvUserId;

    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;

    @BindView(R.id.tv_follow_num)
    TextView tvFollowNum;


    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.tv_personal_sign)
    TextView tvPersonalSign;
    @BindView(R.id.ll_personal_bottom)
    LinearLayout llPersonalBottom;

    @BindView(R.id.fl_sex)
    FrameLayout mFlSex;
    @BindView(R.id.tv_personal_age)
    TextView tvPersonalAge;
    @BindView(R.id.tv_loc_info)
    TextView tvLocInfo;

    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_edit_info)
    TextView mTvEditInfo;
    @BindView(R.id.tf_1)
    TagFlowLayout mTf1;
    @BindView(R.id.tf_2)
    TagFlowLayout mTf2;

    @BindView(R.id.tv_reward)
    TextView mTvReward;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl)
    FrameLayout mFl;
    /**
     * id is the profile owner's id, read from the "id" extra in initView; the presenter requests,
     * the reward flow, block and report all use it.
     */
    private String id, dynamicId;
    private String fid;

    private SelectedFollowAdapter mAdapter;
    /**
     * Next page for load-more. A refresh result sets it to 2, and each appended page adds one.
     */
    private int mPage = 1;
    /**
     * Set from the profile response. While true, no post requests are sent and the post area is
     * hidden.
     */
    private boolean isBlack = false;

    @OnClick(R.id.tv_chat)
    public void onMTvChatClicked() {
        // userId, userHeadImg, belongUserId and userName are only set in
        // onGetMyUserInfoDetailSuccess, so they stay null until the profile response arrives.
        if (isLogin()) {
            Intent intent = new Intent(mContext, ChatListAct.class);
            intent.putExtra("userId", userId);
            intent.putExtra("headimg", userHeadImg);
            intent.putExtra("belongUserId", belongUserId);
            intent.putExtra("headName", userName);
            startActivity(intent);
        } else {
            startActivity(new Intent(mContext, LoginAct.class));
        }
    }

    @OnClick(R.id.tv_reward)
    public void onMTvRewardClicked() {
        if (isLogin()) {
            RewardUtils.getInstance().getUserBalance(this, 0, id, userHeadImg, userName, getDeviceId_2(), getToken(), getSecret(), 2,
                    2, 0);
        } else {
            startActivity(new Intent(mContext, LoginAct.class));
        }
    }


    @OnClick(R.id.tv_follow)
    public void onMTvFollowClicked() {
        // The follow state is read back from the button label. The profile callback and the
        // add/cancel callbacks keep that label at "关注" or "已关注". Any other text makes the click do
        // nothing.
        String txt = mTvFollow.getText().toString().trim();
        if (isLogin()) {
            if (txt.equals("关注")) {
                mPresenter.addFans(getDeviceId_2(), getToken(), getSecret(), id);
            } else if (txt.equals("已关注")) {
                mPresenter.cancelFans(getDeviceId_2(), getToken(), getSecret(), id);
            }
        } else {
            startActivity(new Intent(mContext, LoginAct.class));
        }
    }

    /**
     * Chat partner details, copied from the profile response's user object and passed as extras to
     * ChatListAct.
     */
    private String userId;
    private String userHeadImg;
    private String userName;
    private String belongUserId;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;


    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected PersonalMainPagePresenter createPresenter() {
        return new PersonalMainPagePresenter(this);
    }

    /**
     * Always requests page 1 with 12 rows and flag 1, so the result replaces the list rather than
     * appending.
     */
    private void fetchDataFromServer() {
        mPresenter.getUserDynamic(getDeviceId_2(), getToken(), getSecret(), 1, 12, id, 1);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_main_act_personal_main_page_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unRegisterEventBus in onDestroy. The @Subscribe methods receive events only
        // between the two calls.
        registerEventBus(this);
    }

    @Override
    protected void initView() {

        bannerPersonPage.setBannerStyle(2);
        bannerPersonPage.setOffscreenPageLimit(8);
        bannerPersonPage.setIndicatorGravity(7);
        bannerPersonPage.isLooper(false);

        // The owner id must be read before the refresh listeners run and before initData, because
        // every request uses it.
        id = getIntent().getStringExtra("id");

        // On the signed-in user's own page, the bottom action bar and the more menu are hidden and
        // the edit button is shown instead.
        if (TextUtils.equals(id, getUserId_2())) {
            llPersonalBottom.setVisibility(View.GONE);
            mTvEditInfo.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.GONE);
        }
        rvPersonalDynamics.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so that the refresh layout, not the RecyclerView, handles
        // the scroll and load-more gestures.
        rvPersonalDynamics.setNestedScrollingEnabled(false);
        // A pull refresh reloads the profile and, if the user is not blocked, page 1 of posts. The
        // profile callback also fetches page 1 when the user is not blocked, so a refresh can
        // request it twice.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.getMyUserInfoDetail(getDeviceId_2(), getToken(), getSecret(), id);
            if (!isBlack)//未拉黑
                mPresenter.getUserDynamic(getDeviceId_2(), getToken(), getSecret(), 1, 12, id, 1);
        });
        // Load-more asks for mPage with flag 2 so the rows are appended. When the user is blocked,
        // the footer is closed at once so it does not keep spinning.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (!isBlack)
                mPresenter.getUserDynamic(getDeviceId_2(), getToken(), getSecret(), mPage, 12, id, 2);
            else
                smartRefreshLayout.finishLoadMore();
        });
        // The adapter's empty view is shown whenever the post list has no rows, including before
        // the first page arrives.
        mAdapter = new SelectedFollowAdapter(1, 0);
        rvPersonalDynamics.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.view_no_data_person, rvPersonalDynamics);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initData() {
        mPresenter.getMyUserInfoDetail(getDeviceId_2(), getToken(), getSecret(), id);
    }

    private String[] getItems() {
        return getResources().getStringArray(R.array.user_control);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onGetMyUserInfoDetailSuccess(GetMyUserInfoOtherDetailBean bean) {
        // The refresh indicator is stopped before the null check so it also stops when the
        // response body is null.
        smartRefreshLayout.finishRefresh();
        if (bean != null) {
            List<GetMyUserInfoOtherDetailBean.FilesBean> files = bean.getFiles();
            bannerPersonPage.setImageLoader(new BannerImageLoader());
            // The banner needs an image loader and its URL list before start(). getOkResult turns
            // the file entries into that list, in order.
            bannerPersonPage.setImages(getOkResult(files));
            bannerPersonPage.start();
            boolean follow = bean.isFollow();
            //是否拉黑
            isBlack = bean.isBlack();
            if (!isBlack)//未拉黑
                fetchDataFromServer();
            else
                mFl.setVisibility(View.GONE);
            if (bean.getUser() != null) {
                userId = bean.getUser().getId();
                userHeadImg = bean.getUser().getHeadimg();
                userName = bean.getUser().getNick();
                belongUserId = bean.getUser().getBelongUserId();
            }

            // Follow and reward button states are only set for signed-in viewers. Signed-out
            // viewers keep the layout defaults.
            if (isLogin()) {
                if (follow) {
                    mTvFollow.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_person_follow, 0, 0, 0);
                    mTvFollow.setTextColor(getResources().getColor(R.color.my_pink));
                    mTvFollow.setText("已关注");
                } else {
                    mTvFollow.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_person_follow_no, 0, 0, 0);
                    mTvFollow.setTextColor(ContextCompat.getColor(mContext, R.color.my_txt_6));
                    mTvFollow.setText("关注");
                }
                // isCoin gives the header reward button the rewarded look. monitorServer applies
                // the same look after a reward result of type 2.
                if (bean.isCoin()) {
                    mTvReward.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_reward_ed, 0, 0, 0);
                    mTvReward.setTextColor(ContextCompat.getColor(mContext, R.color.my_pink));
                }
            }
            GetMyUserInfoOtherDetailBean.UserBean userBean0 = bean.getUser();
            if (null != userBean0) {

                ImageLoader.getInstance().displayRoundedConner(this, userBean0.getHeadimg(), ivHeadImg, DensityUtil.dp2px(35));
                tvUserName.setText(userBean0.getNick());
                String mSex = userBean0.getSex();
                // Only sex "1" swaps in the female icon and background. Any other value keeps the
                // layout's defaults.
                if (TextUtils.equals(userBean0.getSex(), "1")) {
                    mIvSex.setImageResource(R.mipmap.ic_female2);
                    mFlSex.setBackgroundResource(R.mipmap.bg_female);
                }
                fid = userBean0.getNumber();
                tvUserId.setText(userBean0.getNumber());

                // The location row shows only when the city flag is set. It shows "province city"
                // when either part is non-empty, otherwise a fixed no-address string.
                if (userBean0.isCity()) {
                    tvLocInfo.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(userBean0.getProvince()) || !TextUtils.isEmpty(userBean0.getCity())) {
                        tvLocInfo.setText(userBean0.getProvince() + " " + userBean0.getCity());
                    } else
                        tvLocInfo.setText(R.string.show_no_address);
                } else
                    tvLocInfo.setVisibility(View.GONE);

                tvFansNum.setText(String.valueOf(userBean0.getFans()));
                tvFollowNum.setText(String.valueOf(userBean0.getConcern()));
                tvPersonalAge.setText(String.valueOf(userBean0.getAge()));
                tvPersonalSign.setText(userBean0.getSignature());
                List<SysLoveTypeBean> labels = bean.getLabels();//兴趣标签
                // Every interest label and love label is marked selected before its MyTagAdapter
                // is built. The extra arguments and the sex value are passed through unchanged.
                for (int i = 0; i < labels.size(); i++) {
                    SysLoveTypeBean l = labels.get(i);
                    l.setSelected(true);
                }
                List<SysLoveTypeBean> lovs = bean.getLoveLabels();//有爱标签
                for (int i = 0; i < lovs.size(); i++) {
                    SysLoveTypeBean l = lovs.get(i);
                    l.setSelected(true);
                }
                MyTagAdapter mTA = new MyTagAdapter(labels, mContext, mSex, 1, 2);
                mTf1.setAdapter(mTA);
                MyTagAdapter mTA2 = new MyTagAdapter(lovs, mContext, mSex, 3, 3);
                mTf2.setAdapter(mTA2);
            }
        }
    }

    /**
     * @return 轮播图地址
     */

    private List<String> getOkResult(List<GetMyUserInfoOtherDetailBean.FilesBean> list) {
        // Maps each file entry to its URL in order. An empty list gives an empty list, which
        // leaves the banner with no images.
        List<String> datas = new ArrayList<>();
        int siz = list.size();
        for (int i = 0; i < siz; i++) {
            datas.add(list.get(i).getUrl());
        }
        return datas;
    }

    @Override
    public void onGetMyUserInfoDetailError(String msg) {
        smartRefreshLayout.finishRefresh();
        showToast(msg);
    }

    @Override
    public void onGetUserDynamicSuccess(List<GetSelectedBean> data, int FLAG) {
        dismissLoadDialog();
        // Flag 1 comes from refresh or page-1 fetches: replace the rows and set the next page to
        // 2. Flag 2 comes from load-more: append and advance. Example: after a refresh mPage is 2,
        // load-more asks for page 2, and its success sets mPage to 3.
        switch (FLAG) {
            case 1:
                smartRefreshLayout.finishRefresh();
                mPage = 2;
                mAdapter.setNewData(data);
                break;
            case 2:
                smartRefreshLayout.finishLoadMore();
                mPage++;
                mAdapter.addData(data);
                break;
        }
    }

    /**
     * Both indicators are closed because this error may follow either request kind. mPage is not
     * advanced, so the next load-more asks for the same page again.
     */
    @Override
    public void onGetUserDynamicError(String msg) {
        dismissLoadDialog();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onServerError(String msg) {

    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {

    }


    @Override
    public void onGetUserBalanceSuccess(Integer result) {
        dismissLoadDialog();
    }

    @Override
    public void onGetUserBalanceError(String msg) {
        dismissLoadDialog();
        showToast(msg);
    }

    @Override
    public void onRewardSuccess(int flag) {
        dismissLoadDialog();
        showToast(R.string.str_reward_success);
    }

    @Override
    public void onRewardError(String msg) {
        dismissLoadDialog();
        showToast(msg);
    }

    /**
     * 拉黑接收
     */
    @Override
    public void onPullBlackSuccess(String msg) {
        showToast(msg);
        finish();
    }

    @Override
    public void onPullBlackError(String msg) {
        showToast(msg);
    }

    @Override
    public void onAddFansSuccess(String msg) {
        dismissLoadDialog();
        // Gives the follow button the same look and label as a followed profile in the profile
        // callback, so the next click takes the cancel branch.
        mTvFollow.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_person_follow, 0, 0, 0);
        mTvFollow.setTextColor(getResources().getColor(R.color.my_pink));
        mTvFollow.setText("已关注");
        showToast(msg);
    }

    @Override
    public void onAddFansError(String msg) {
        dismissLoadDialog();
        showToast(msg);
    }

    @Override
    public void onCancelFansSuccess(String msg) {
        dismissLoadDialog();
        // Restores the unfollowed look and the "关注" label, so the next click takes the follow
        // branch.
        mTvFollow.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_person_follow_no, 0, 0, 0);
        mTvFollow.setTextColor(ContextCompat.getColor(mContext, R.color.my_txt_6));
        mTvFollow.setText("关注");
        showToast(msg);
    }

    @Override
    public void onCancelFansError(String msg) {
        dismissLoadDialog();
        showToast(msg);
    }

    /**
     * 更新动态列表数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void monitor(EventBusWithStatus eventBusWithStatus) {
        // Any successful status event reloads page 1 of posts, unless the user is blocked.
        if (null != eventBusWithStatus) {
            if (eventBusWithStatus.isSuccess()&&!isBlack)
                fetchDataFromServer();
        }
    }

    /**
     * 打赏结果更新列表或打赏按钮
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void monitorServer(EventBusWithListString eventBusWithListString) {
        int type2 = eventBusWithListString.getType2();
        // Events with type2 103 concern the post at getPosition(). 103 is also the value passed to
        // getUserBalance from the list's reward and item clicks. Any other type2 only affects the
        // header reward button, and only when the type is 2.
        if (type2 == 103) {
            // When isFirst is set, the post's detail page is opened. The row is updated either
            // way.
            if (eventBusWithListString.isFirst()) {
                Intent intent = new Intent(mContext, PostDetailAct.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", mAdapter.getData().get(eventBusWithListString.getPosition()).getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
            // Both setCoin overloads are called on the row: one with true and one with 0.
            mAdapter.getData().get(eventBusWithListString.getPosition()).setCoin(true);
            mAdapter.getData().get(eventBusWithListString.getPosition()).setCoin(0);

            // URLs from the event overwrite the post's file URLs index by index. The loop runs
            // over the event's list, so it assumes the post has at least that many files.
            int siz = eventBusWithListString.getmDatas().size();
            for (int i = 0; i < siz; i++) {
                mAdapter.getData().get(eventBusWithListString.getPosition()).getFiles().get(i).setUrl(eventBusWithListString.getmDatas().get(i));
            }
            mAdapter.notifyDataSetChanged();
        } else {
            if (eventBusWithListString.getType() == 2) {
                mTvReward.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_reward_ed, 0, 0, 0);
                mTvReward.setTextColor(ContextCompat.getColor(mContext, R.color.my_pink));
            }
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // This local id is the clicked view's id and hides the profile-owner id field inside this
        // method.
        int id = view.getId();
        GetSelectedBean bean = (GetSelectedBean) adapter.getData().get(position);
        if (id == R.id.tv_from) {
            // The source label opens WelfareServiceAct with the post's circle id and name.
            startActivity(new Intent(mContext, WelfareServiceAct.class)
                    .putExtra("id", bean.getCircleId())
                    .putExtra("name", bean.getName())
            );
        } else if (id == R.id.tv_reward) {
            if (isLogin()) {
                // Rewarding one's own post only shows a toast. Otherwise the reward flow starts
                // with the post's coin value, flag 1, 103 and the row position, which
                // monitorServer later uses to find the row.
                if (TextUtils.equals(getUserId_2(), bean.getUserId()))
                    showToast(getString(R.string.no_myself_reward));
                else
                    RewardUtils.getInstance().getUserBalance(this, bean.getCoin(), bean.getId(), bean.getHeadimg(), bean.getNick(),
                            getDeviceId_2(), getToken(), getSecret(), 1, 103, position);
            } else
                startActivity(new Intent(mContext, LoginAct.class));
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GetSelectedBean bean = (GetSelectedBean) adapter.getData().get(position);
        // A post with a coin value above zero goes to the reward flow first. Posts with a value of
        // zero or less open PostDetailAct directly.
        if (mAdapter.getData().get(position).getCoin() > 0) {
            if (isLogin())
                RewardUtils.getInstance().getUserBalance(mContext, bean.getCoin(), bean.getId(), bean.getHeadimg(), bean.getNick(),
                        getDeviceId_2(), getToken(), getSecret(), 1, 103, position);
            else
                startActivity(new Intent(mContext, LoginAct.class));
        } else
            startActivity(
                    new Intent(mContext, PostDetailAct.class)
                            .putExtra("id", ((GetSelectedBean) adapter.getData().get(position)).getId())
            );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterEventBus(this);
    }

    @OnClick(R.id.iv_back)
    public void onMIvBackClicked() {
        finish();
    }

    @OnClick(R.id.tv_edit_info)
    public void onMTvEditInfoClicked() {
        startActivity(new Intent(mContext, PersonalInfoEditAct.class));
    }

    @OnClick(R.id.iv_more)
    public void onMIvMoreClicked() {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(mContext);
        // Menu entries come from R.array.user_control. Index 0 blocks the user and index 1 opens
        // the report screen; any other index does nothing.
        normalDialog.setItems(getItems(), (dialog, which) -> {
            switch (which) {
                case 0:
                    if (isLogin()) {
                        mPresenter.pullBlack(getDeviceId_2(), getToken(), getSecret(), id);
                    } else {
                        startActivity(new Intent(mContext, LoginAct.class));
                    }
                    break;
                case 1:
                    if (isLogin()) {
                        Intent btn02Intent = new Intent(mContext, ReportAct.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("ReportId", id);
                        // ReportAct receives the profile owner's id as "ReportId" along with the
                        // "ReportAct" value "2".
                        bundle.putString("ReportAct", "2");
                        btn02Intent.putExtras(bundle);
                        startActivity(btn02Intent);
                    } else
                        startActivity(new Intent(mContext, LoginAct.class));
                    break;
                default:
                    break;
            }
        });
        // 创建实例并显示
        normalDialog.show();
    }
}
