/*
 * Connects PostDetailAct's view fields and five share click handlers to a root view, and undoes
 * both on unbind. The constructor looks up each id as a required view of the stated class. It then
 * gives each share target a debouncing listener that calls the matching activity method. The share
 * views are kept in fields only so unbind can remove their listeners.
 */
package com.obvotor.nectar.ui.discover.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.obvotor.nectar.view.CommonTitleBar;

public class PostDetailAct_ViewBinding<T extends PostDetailAct> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach this view's listener; the four fields below work the same way.
   */
  private View viewQq;

  private View viewWx;

  private View viewWxFriend;

  private View viewWb;

  private View viewMore;

  @UiThread
  public PostDetailAct_ViewBinding(final T target, View source) {
    this.target = target;

    target.ctbTitle = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'ctbTitle'", CommonTitleBar.class);
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'ivHeadImg'", ImageView.class);
    // Lookups go by id, not field name: tv_nickname fills tvHostName and tv_follow fills
    // btnFollow.
    target.tvHostName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvHostName'", TextView.class);
    target.tvOnlineTime = Utils.findRequiredViewAsType(source, R.id.tv_online_time, "field 'tvOnlineTime'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'btnFollow'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rvPost = Utils.findRequiredViewAsType(source, R.id.rv_post, "field 'rvPost'", RecyclerView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
    target.tvSeeNum = Utils.findRequiredViewAsType(source, R.id.tv_see_num, "field 'tvSeeNum'", TextView.class);
    target.rvCommentList = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'rvCommentList'", RecyclerView.class);
    target.ivEmoij = Utils.findRequiredViewAsType(source, R.id.iv_emoij, "field 'ivEmoij'", ImageView.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    // ll_root must be a RelativeLayout, or the typed lookup fails.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RelativeLayout.class);
    target.rvExpressList = Utils.findRequiredViewAsType(source, R.id.rv_express_list, "field 'rvExpressList'", RecyclerView.class);
    // One local is reused for the five lookups. Each view is saved to its own field before the
    // local is reassigned.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onMTvQqClicked'");
    viewQq = view;
    // The debouncing listener drops a second click that arrives before its reset runs, so a double
    // tap starts only one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvQqClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx, "method 'onMTvWxClicked'");
    viewWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvWxClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx_friend, "method 'onMTvWxFriendClicked'");
    viewWxFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvWxFriendClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wb, "method 'onMTvWbClicked'");
    viewWb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvWbClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onMTvMoreClicked'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvMoreClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ctbTitle = null;
    target.ivHeadImg = null;
    target.tvHostName = null;
    target.tvOnlineTime = null;
    target.mTvSex = null;
    target.btnFollow = null;
    target.tvContent = null;
    target.rvPost = null;
    target.tvFrom = null;
    target.tvZan = null;
    target.tvReward = null;
    target.tvSeeNum = null;
    target.rvCommentList = null;
    target.ivEmoij = null;
    target.btnSend = null;
    target.etComment = null;
    target.llRoot = null;
    target.rvExpressList = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // unbound activity.
    viewQq.setOnClickListener(null);
    viewQq = null;
    viewWx.setOnClickListener(null);
    viewWx = null;
    viewWxFriend.setOnClickListener(null);
    viewWxFriend = null;
    viewWb.setOnClickListener(null);
    viewWb = null;
    viewMore.setOnClickListener(null);
    viewMore = null;

    // Clearing target last marks the bindings as released.
    this.target = null;
  }
}
