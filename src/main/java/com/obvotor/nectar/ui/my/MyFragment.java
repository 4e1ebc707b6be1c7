/*
 * Drives the profile tab, which shows the user's avatar, follow and fan counts, nickname, gender,
 * location and signature above a three-column grid of feature tiles. Each onStart asks MyPresenter
 * for the user's info when logged in, and the presenter answers through the IMyView callbacks that
 * fill the header; when logged out the header is reset to placeholders. Each tap on a header view
 * or grid tile first checks login and sends logged-out users to the login screen. The verification
 * tile instead queries verification state through the presenter and opens a screen chosen by the
 * reply.
 */
package com.obvotor.nectar.ui.my;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.main.AuthenticationManBean;
import com.obvotor.nectar.data.bean.my.GetMyUserInfoBean;
import com.obvotor.nectar.data.bean.my.TableB;
import com.obvotor.nectar.data.event.EventBusWithStatus;
import com.obvotor.nectar.img.ImageLoader;
import com.obvotor.nectar.ui.base.BaseFragment;
import com.obvotor.nectar.ui.main.ui.activity.PersonalMainPageAct;
import com.obvotor.nectar.ui.msg.ui.MyBlackListAct;
import com.obvotor.nectar.ui.my.adapter.MyTableAdapter;
import com.obvotor.nectar.ui.my.ui.activity.AttestationAct;
import com.obvotor.nectar.ui.my.ui.activity.AuthFailAct;
import com.obvotor.nectar.ui.my.ui.activity.AuthSucceedAct;
import com.obvotor.nectar.ui.my.ui.activity.AuthWaitAct;
import com.obvotor.nectar.ui.my.ui.activity.CustomerServiceCenterAct;
import com.obvotor.nectar.ui.my.ui.activity.GrowthCenterAct;
import com.obvotor.nectar.ui.my.ui.activity.MyCollectionAct;
import com.obvotor.nectar.ui.my.ui.activity.MyPostAct;
import com.obvotor.nectar.ui.my.ui.activity.MySignInAct;
import com.obvotor.nectar.ui.my.ui.activity.MyWalletAct;
import com.obvotor.nectar.ui.my.ui.activity.PersonalInfoEditAct;
import com.obvotor.nectar.ui.my.ui.activity.SettingsAct;
import com.obvotor.nectar.ui.my.ui.activity.login.LoginAct;
import com.obvotor.nectar.ui.my.ui.presenter.MyPresenter;
import com.obvotor.nectar.ui.my.ui.view.IMyView;
import com.obvotor.nectar.utils.DensityUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment<MyPresenter> implements IMyView, BaseQuickAdapter.OnItemClickListener {

    /**
     * Page name passed to the analytics agent; onResume and onPause use the same value so each
     * page start pairs with its end.
     */
    public static final String NAME = "我的";

    /**
     * MyFragment_ViewBinding fills these fields when the view is bound and sets them back to null
     * on unbind, so they are usable only between those two points.
     */
    @BindView(R.id.iv_head_img)
    ImageView mIvHeadImg;
    @BindView(R.id.tv_follow_count)
    TextView mTvFollowCount;
    @BindView(R.id.tv_fans_count)
    TextView mTvFansCount;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_loc)
    TextView mTvLoc;
    @BindView(R.id.tv_autograph)
    TextView mTvAutograph;
    @BindView(R.id.iv_control)
    ImageView mIvControl;
    @BindView(R.id.rv_my)
    RecyclerView mRvMy;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(NAME);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(NAME);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_my_fragment_my_layout;
    }

    @Override
    protected MyPresenter createPresenter() {
        return new MyPresenter(this);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Paired with the unregister in onDestroyView, so event delivery follows the view's
        // lifetime.
        registerEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(EventBusWithStatus status) {
    }

    @Override
    public void initData() {
        // Tile order is a contract with onItemClick, which switches on adapter position: index 0
        // is posts and index 8 is the task center. Inserting or reordering a tile here needs the
        // same change in that switch. Nine tiles in three columns fill three rows.
        ArrayList<TableB> mDates = new ArrayList<>();
        mDates.add(new TableB("帖子", R.mipmap.ic_my_post));
        mDates.add(new TableB("收藏", R.mipmap.ic_my_colletion));
        mDates.add(new TableB("评论", R.mipmap.ic_my_comment));
        mDates.add(new TableB("打赏", R.mipmap.ic_my_reward));
        mDates.add(new TableB("点赞", R.mipmap.ic_my_praise));
        mDates.add(new TableB("签到", R.mipmap.ic_my_sign));
        mDates.add(new TableB("我的钱包", R.mipmap.ic_my_wallet));
        mDates.add(new TableB("认证达人", R.mipmap.ic_my_auth));
        mDates.add(new TableB("任务中心", R.mipmap.ic_my_task));
        MyTableAdapter adapter = new MyTableAdapter(mDates);

        mRvMy.setLayoutManager(new GridLayoutManager(mContext,3));
        // bindToRecyclerView attaches the adapter to the list, and the listener set next routes
        // taps to this fragment's onItemClick.
        adapter.bindToRecyclerView(mRvMy);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void dismissProgress() {
        // do nothing.
    }

    @Override
    public void showProgress() {
        // do nothing.
    }

    @Override
    public void onGetMyUserInfoSuccess(GetMyUserInfoBean bean) {
        // An empty or missing avatar URL falls back to the bundled circle placeholder; otherwise
        // the image is loaded with 30 dp corners converted to pixels.
        if (TextUtils.isEmpty(bean.getHeadimg())) {
            mIvHeadImg.setImageResource(R.mipmap.ic_default_circle_img);
        } else {
            ImageLoader.getInstance().displayRoundedConner(getActivity(), bean.getHeadimg(), mIvHeadImg, DensityUtils.dp2px(30));
        }
        mTvFansCount.setText(String.valueOf(bean.getFans()));
        mTvFollowCount.setText(String.valueOf(bean.getConcern()));
        mTvNickname.setText(bean.getNick());

        // 性别
        if (TextUtils.equals(bean.getSex(), "1")) {
            // Only the string "1" selects the female icon; any other value, null included, shows
            // the male icon at the nickname's right edge.
            mTvNickname.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_female3, 0);
        } else {
            mTvNickname.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_male3, 0);
        }
        // The default location text is used only when both parts are empty; otherwise they are
        // joined with no separator, so province "A" with an empty city shows just "A".
        if (TextUtils.isEmpty(bean.getProvince()) && TextUtils.isEmpty(bean.getCity())) {
            mTvLoc.setText(getResources().getString(R.string.str_default_loc));
        } else {
            mTvLoc.setText(bean.getProvince() + "" + bean.getCity());
        }
        mTvAutograph.setText(bean.getSignature());
    }

    @Override
    public void onGetMyUserInfoError(String msg) {
        showToast(msg);
    }

    @Override
    public void onAuthenticationManSuccess(AuthenticationManBean bean) {
        // The load dialog was opened when the verification tile was tapped, so both this callback
        // and the error callback close it first.
        dismissLoadDialog();
        AuthenticationManBean.AuthenBean authen = bean.getAuthen();
        String img_ok_url = bean.getImages().getUrl();
        String img_fail_url = authen.getUrl();
        // The state string picks the screen. Empty or "-1" opens the application form, "0" the
        // pending screen, "1" the success screen with the authen record's image URL, and "2" the
        // failure screen with the reason and both image URLs. Any other value opens nothing.
        switch (authen.getState()) {
            case "":
            case "-1":
                startActivity(new Intent(mContext, AttestationAct.class).putExtra("ok_img_url", bean.getNewUrl()));
                break;
            case "0":
                startActivity(new Intent(mContext, AuthWaitAct.class));
                break;
            case "1":
                // The authen record's URL travels under the key "AuthSucceedAct", so the receiving
                // screen has to read that same key.
                startActivity(new Intent(mContext, AuthSucceedAct.class).putExtra("AuthSucceedAct", img_fail_url));
                break;
            case "2":
                String fail_reason = authen.getReason();
                Intent intent = new Intent(mContext, AuthFailAct.class);
                intent.putExtra("fail_img_url", img_fail_url);
                intent.putExtra("fail_reason", fail_reason);
                intent.putExtra("ok_img_url", img_ok_url);
                intent.putExtra("认证失败", bean.getNewUrl());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAuthenticationManError(String msg) {
        // Closing the dialog here as well keeps a failed query from leaving it on screen.
        dismissLoadDialog();
        showToast(msg);
    }

    @Override
    public void onServerError(String msg) {
        // do nothing.
    }

    @Override
    public void onStart() {
        super.onStart();
        // 在onStart()方法中加载用户资料
        if (isLogin()) {
            // This runs on every start, so coming back from the login or profile-edit screens
            // refreshes the header. The reply arrives later through onGetMyUserInfoSuccess or
            // onGetMyUserInfoError.
            mPresenter.getMyUserInfo(getDeviceId(), getToken(), getSecret());
        } else {
            // Without this reset, the previous user's data would stay on screen after logging out.
            clearDatas();
        }
    }

    /**
     * Restores the logged-out header: placeholder avatar and nickname, no gender icon (all four
     * drawable ids zero), the not-logged-in location text, an empty signature and zero counts.
     */
    private void clearDatas() {
        mIvHeadImg.setImageResource(R.mipmap.ic_default_circle_img);
        mTvNickname.setText(getResources().getString(R.string.str_default_nickname));
        mTvNickname.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mTvLoc.setText(getResources().getString(R.string.str_no_login_loc));
        mTvAutograph.setText("");
        mTvFansCount.setText(String.valueOf(0));
        mTvFollowCount.setText(String.valueOf(0));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unRegisterEventBus(this);
    }

    /**
     * Receives the clicked view from the binding. It opens settings for a logged-in user and the
     * login screen otherwise.
     */
    @OnClick(R.id.iv_control)
    public void onViewClicked(View view) {
        if (isLogin()) {
            startActivity(new Intent(mContext, SettingsAct.class));
        } else {
            startActivity(new Intent(mContext, LoginAct.class));
        }
    }

    @OnClick(R.id.iv_head_img)
    public void onMIvHeadImgClicked() {
        // 跳转到个人资料编辑界面
        if (isLogin()) {
            startActivity(new Intent(mContext, PersonalInfoEditAct.class));
        } else {
            startActivity(new Intent(mContext, LoginAct.class));
        }
    }

    @OnClick(R.id.ll_personal_info)
    public void onMLlPersonalInfoClicked() {
        // 跳转到个人主页
        if (isLogin()) {
            Intent i = new Intent();
            i.setClass(mContext, PersonalMainPageAct.class);
            // The signed-in account's user id is passed as "id", so the personal page shows this
            // user's own profile.
            i.putExtra("id", getUserId());
            startActivity(i);
        } else {
            startActivity(new Intent(mContext, LoginAct.class));
        }
    }

    @OnClick(R.id.ll_follow)
    public void onMLlFollowClicked() {
        // 跳转到关注界面
        if (isLogin()) {
            Intent intent = new Intent(mContext, MyBlackListAct.class);
            // MyBlackListAct shows a list chosen by this extra: 1 here for follows, 2 in the fans
            // handler.
            intent.putExtra("MyBlackListAct", 1);
            mContext.startActivity(intent);
        } else {
            startActivity(new Intent(mContext, LoginAct.class));
        }
    }

    @OnClick(R.id.ll_fans)
    public void onMLlFansClicked() {
        // 跳转到粉丝界面
        if (isLogin()) {
            Intent intent = new Intent(mContext, MyBlackListAct.class);
            intent.putExtra("MyBlackListAct", 2);
            mContext.startActivity(intent);
        } else {
            startActivity(new Intent(mContext, LoginAct.class));
        }
    }

    @OnClick(R.id.tv_customer_service)
    public void onMTVCustomerServiceClicked() {
        // 客服中心
        if (isLogin()) {
            startActivity(new Intent(mContext, CustomerServiceCenterAct.class));
        } else {
            startActivity(new Intent(mContext, LoginAct.class));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A position with no case, such as one past the ninth tile, does nothing.
        switch (position) {
            case 0:
                // 帖子 - 跳往我的帖子界面
                if (isLogin()) {
                    Intent intent = new Intent(mContext, MyPostAct.class);
                    intent.putExtra("MyPostAct", 1);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mContext, LoginAct.class));
                }
                break;
            case 1:
                // 收藏 - 跳往我的收藏帖子界面
                if (isLogin()) {
                    startActivity(new Intent(mContext, MyCollectionAct.class));
                } else {
                    startActivity(new Intent(mContext, LoginAct.class));
                }
                break;
            case 2:
                // 评论 - 跳往我的被评论界面
                if (isLogin()) {
                    // MyCollectionAct serves several lists chosen by the "MyCollectionAct" extra:
                    // none for favorites, 3 for comments, 1 for rewards and 2 for likes.
                    Intent intent = new Intent(mContext, MyCollectionAct.class);
                    intent.putExtra("MyCollectionAct", 3);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mContext, LoginAct.class));
                }
                break;
            case 3:
                // 打赏 - 跳往打赏界面 - 我的赞赏
                if (isLogin()) {
                    Intent intent = new Intent(mContext, MyCollectionAct.class);
                    intent.putExtra("MyCollectionAct", 1);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mContext, LoginAct.class));
                }
                break;
            case 4:
                // 点赞 - 跳往点赞界面
                if (isLogin()) {
                    Intent intent = new Intent(mContext, MyCollectionAct.class);
                    intent.putExtra("MyCollectionAct", 2);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mContext, LoginAct.class));
                }
                break;
            case 5:
                // 签到 - 跳往签到界面
                if (isLogin()) {
                    startActivity(new Intent(mContext, MySignInAct.class));
                } else {
                    startActivity(new Intent(mContext, LoginAct.class));
                }
                break;
            case 6:
                // 我的钱包 - 跳往钱包界面
                if (isLogin()) {
                    startActivity(new Intent(mContext, MyWalletAct.class));
                } else {
                    startActivity(new Intent(mContext, LoginAct.class));
                }
                break;
            case 7:
                // 认证达人 - 查询认证状态后跳转
                if (isLogin()) {
                    // This tile does not navigate directly. It opens a load dialog and waits for
                    // onAuthenticationManSuccess or onAuthenticationManError, which close the
                    // dialog and handle the reply.
                    showLoadDialog();
                    mPresenter.authenticationMan(getDeviceId(), getToken(), getSecret());
                } else {
                    startActivity(new Intent(mContext, LoginAct.class));
                }
                break;
            case 8:
                // 任务中心 - 跳往成长中心页面
                if (isLogin()) {
                    startActivity(new Intent(mContext, GrowthCenterAct.class));
                } else {
                    startActivity(new Intent(mContext, LoginAct.class));
                }
                break;
        }
    }
}
