/*
 * Connects EvaluationDetailAct's view fields and click handlers to the views of an inflated
 * layout, and disconnects them again. The constructor looks up fifteen views by id and stores them
 * straight into the target's fields. It then wires five more views to the target's onMTv…Clicked
 * methods and keeps those five in private fields. unbind() must run once after the constructor: it
 * nulls the target's fields, detaches the five listeners and clears its own target reference, so a
 * second call throws.
 */
package com.obvotor.nectar.ui.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.obvotor.nectar.view.CommonTitleBar;

public class EvaluationDetailAct_ViewBinding<T extends EvaluationDetailAct> implements Unbinder {
  /**
   * Non-null between construction and unbind(); unbind() uses null here to detect a repeated call.
   */
  protected T target;

  /**
   * Kept only so unbind() can remove the click listener set on this view; the four fields below do
   * the same for their views.
   */
  private View view2131296916;

  private View view2131296975;

  private View view2131296976;

  private View view2131296974;

  private View view2131296883;

  @UiThread
  public EvaluationDetailAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ctbTitle = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'ctbTitle'", CommonTitleBar.class);
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'ivHeadImg'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvUserName'", TextView.class);
    target.tvOnlineTime = Utils.findRequiredViewAsType(source, R.id.tv_online_time, "field 'tvOnlineTime'", TextView.class);
    target.mTvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_look_num, "field 'mTvLookNum'", TextView.class);
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", TextView.class);
    target.wvArticleContent = Utils.findRequiredViewAsType(source, R.id.wv_article_content, "field 'wvArticleContent'", WebView.class);
    target.rvCommentList = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'rvCommentList'", RecyclerView.class);
    target.ivEmoij = Utils.findRequiredViewAsType(source, R.id.iv_emoij, "field 'ivEmoij'", ImageView.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RelativeLayout.class);
    target.rvExpressList = Utils.findRequiredViewAsType(source, R.id.rv_express_list, "field 'rvExpressList'", RecyclerView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    // Click-only views are fetched untyped, since the target has no field for them; the stored
    // reference is what unbind() later uses to detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onMTvQqClicked'");
    view2131296916 = view;
    // The debouncing listener suppresses rapid repeat clicks before calling the target's handler,
    // so a double tap results in one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvQqClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx, "method 'onMTvWxClicked'");
    view2131296975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvWxClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx_friend, "method 'onMTvWxFriendClicked'");
    view2131296976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvWxFriendClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wb, "method 'onMTvWbClicked'");
    view2131296974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvWbClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onMTvMoreClicked'");
    view2131296883 = view;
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
    // Guards against unbinding twice: after the first call target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references stops the activity from holding the views once unbound.
    target.ctbTitle = null;
    target.tvArticleTitle = null;
    target.ivHeadImg = null;
    target.tvUserName = null;
    target.tvOnlineTime = null;
    target.mTvLookNum = null;
    target.btnFollow = null;
    target.wvArticleContent = null;
    target.rvCommentList = null;
    target.ivEmoij = null;
    target.btnSend = null;
    target.etComment = null;
    target.llRoot = null;
    target.rvExpressList = null;
    target.mLlBottom = null;

    // Listeners are removed before the references go, because each anonymous listener captures
    // target and would otherwise keep calling it.
    view2131296916.setOnClickListener(null);
    view2131296916 = null;
    view2131296975.setOnClickListener(null);
    view2131296975 = null;
    view2131296976.setOnClickListener(null);
    view2131296976 = null;
    view2131296974.setOnClickListener(null);
    view2131296974 = null;
    view2131296883.setOnClickListener(null);
    view2131296883 = null;

    this.target = null;
  }
}
