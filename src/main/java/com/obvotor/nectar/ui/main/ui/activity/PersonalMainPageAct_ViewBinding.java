/*
 * Wires the personal main page's views and click handlers into the target activity. The
 * constructor looks up each view by id in the source tree and assigns it to the matching field of
 * the target. For six views it also installs debounced click listeners that call the target's
 * handler methods, and keeps those views in private fields so unbind can detach them later. unbind
 * reverses the constructor by nulling every target field and listener, and it may be called only
 * once per binding.
 */
package com.obvotor.nectar.ui.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Generic over the activity type, so a subclass of PersonalMainPageAct can be bound with the same
 * code; the bound instance is held in target until unbind clears it.
 */
public class PersonalMainPageAct_ViewBinding<T extends PersonalMainPageAct> implements Unbinder {
  protected T target;

  /**
   * Views that get a click listener are remembered here because two of them (tv_chat, iv_back)
   * have no field on the target, and unbind needs every one of them to remove its listener.
   */
  private View ivMoreView;

  private View tvEditInfoView;

  private View tvRewardView;

  private View tvFollowView;

  private View tvChatView;

  private View ivBackView;

  @UiThread
  public PersonalMainPageAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.bannerPersonPage = Utils.findRequiredViewAsType(source, R.id.banner_person_page, "field 'bannerPersonPage'", Banner.class);
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'ivHeadImg'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.mFlSex = Utils.findRequiredViewAsType(source, R.id.fl_sex, "field 'mFlSex'", FrameLayout.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.tvLocInfo = Utils.findRequiredViewAsType(source, R.id.tv_loc_info, "field 'tvLocInfo'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    target.tvPersonalAge = Utils.findRequiredViewAsType(source, R.id.tv_personal_age, "field 'tvPersonalAge'", TextView.class);
    target.tvPersonalSign = Utils.findRequiredViewAsType(source, R.id.tv_personal_sign, "field 'tvPersonalSign'", TextView.class);
    target.rvPersonalDynamics = Utils.findRequiredViewAsType(source, R.id.rv_personal_dynamics, "field 'rvPersonalDynamics'", RecyclerView.class);
    // iv_more is both a field and a click target, so it is found once as a plain View, cast for
    // the field, stored for unbind and then given its listener.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onMIvMoreClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the current
    // click's handling has been posted back to the main thread, so clicks landing together run
    // onMIvMoreClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMIvMoreClicked();
      }
    });
    target.mTf1 = Utils.findRequiredViewAsType(source, R.id.tf_1, "field 'mTf1'", TagFlowLayout.class);
    target.mTf2 = Utils.findRequiredViewAsType(source, R.id.tf_2, "field 'mTf2'", TagFlowLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.llPersonalBottom = Utils.findRequiredViewAsType(source, R.id.ll_personal_bottom, "field 'llPersonalBottom'", LinearLayout.class);
    target.mFl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'mFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_info, "field 'mTvEditInfo' and method 'onMTvEditInfoClicked'");
    target.mTvEditInfo = Utils.castView(view, R.id.tv_edit_info, "field 'mTvEditInfo'", TextView.class);
    tvEditInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvEditInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reward, "field 'mTvReward' and method 'onMTvRewardClicked'");
    target.mTvReward = Utils.castView(view, R.id.tv_reward, "field 'mTvReward'", TextView.class);
    tvRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvRewardClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'mTvFollow' and method 'onMTvFollowClicked'");
    target.mTvFollow = Utils.castView(view, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvFollowClicked();
      }
    });
    // tv_chat and iv_back are bound only for their clicks; the target has no field for them, so
    // the description names just the method.
    view = Utils.findRequiredView(source, R.id.tv_chat, "method 'onMTvChatClicked'");
    tvChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvChatClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onMIvBackClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMIvBackClicked();
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is already null at that point.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bannerPersonPage = null;
    target.ivHeadImg = null;
    target.tvUserName = null;
    target.mFlSex = null;
    target.mIvSex = null;
    target.tvUserId = null;
    target.tvLocInfo = null;
    target.tvFansNum = null;
    target.tvFollowNum = null;
    target.tvPersonalAge = null;
    target.tvPersonalSign = null;
    target.rvPersonalDynamics = null;
    target.ivMore = null;
    target.mTf1 = null;
    target.mTf2 = null;
    target.llRoot = null;
    target.tvTitle = null;
    target.smartRefreshLayout = null;
    target.llPersonalBottom = null;
    target.mFl = null;
    target.mTvEditInfo = null;
    target.mTvReward = null;
    target.mTvFollow = null;

    // Clearing each listener drops the anonymous class that captures target, so these views no
    // longer keep the activity reachable after unbind.
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    tvEditInfoView.setOnClickListener(null);
    tvEditInfoView = null;
    tvRewardView.setOnClickListener(null);
    tvRewardView = null;
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    tvChatView.setOnClickListener(null);
    tvChatView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // Nulling target last is what makes any later unbind fail at the check above.
    this.target = null;
  }
}
