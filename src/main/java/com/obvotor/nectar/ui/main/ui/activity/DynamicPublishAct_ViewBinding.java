/*
 * Binds DynamicPublishAct's annotated fields to views found under the given root view and attaches
 * debounced click listeners to the coin, circle and watermark rows, each calling the matching
 * activity method. The three clickable views are kept so that unbind can detach their listeners.
 * unbind clears every bound field and the target, and a second call throws.
 */
package com.obvotor.nectar.ui.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.obvotor.nectar.view.CommonTitleBar;

/**
 * 邦圈 - 发布动态
 */

public class DynamicPublishAct_ViewBinding<T extends DynamicPublishAct> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as already released.
   */
  protected T target;

  /**
   * Held only so unbind can remove its click listener; the same holds for the two fields below.
   */
  private View rlMCoinView;

  private View rlSelectCircleView;

  private View rlSelectWatermarkView;

  @UiThread
  public DynamicPublishAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.rl_m_coin, "field 'rlMCoin' and method 'onMRlMCoinClicked'");
    target.rlMCoin = Utils.castView(view, R.id.rl_m_coin, "field 'rlMCoin'", RelativeLayout.class);
    rlMCoinView = view;
    // The debouncing listener drops rapid repeated clicks, so one tap opens one dialog or screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMRlMCoinClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_circle, "field 'rlSelectCircle' and method 'onMRlSelectCircleClicked'");
    target.rlSelectCircle = Utils.castView(view, R.id.rl_select_circle, "field 'rlSelectCircle'", RelativeLayout.class);
    rlSelectCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMRlSelectCircleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_watermark, "field 'rlSelectWatermark' and method 'onMRlSelectWatermarkClicked'");
    target.rlSelectWatermark = Utils.castView(view, R.id.rl_select_watermark, "field 'rlSelectWatermark'", RelativeLayout.class);
    rlSelectWatermarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMRlSelectWatermarkClicked();
      }
    });
    target.mTvSelectWatermark = Utils.findRequiredViewAsType(source, R.id.tv_select_watermark, "field 'mTvSelectWatermark'", TextView.class);
    target.mCtbTitle = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'mCtbTitle'", CommonTitleBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.tvSelectCircle = Utils.findRequiredViewAsType(source, R.id.tv_select_circle, "field 'tvSelectCircle'", TextView.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlMCoin = null;
    target.rlSelectCircle = null;
    target.rlSelectWatermark = null;
    target.mTvSelectWatermark = null;
    target.mCtbTitle = null;
    target.etContent = null;
    target.mRvList = null;
    target.tvSelectCircle = null;
    target.mTvCoin = null;

    // Listeners are detached before the views are dropped, so the views no longer hold a reference
    // to the activity.
    rlMCoinView.setOnClickListener(null);
    rlMCoinView = null;
    rlSelectCircleView.setOnClickListener(null);
    rlSelectCircleView = null;
    rlSelectWatermarkView.setOnClickListener(null);
    rlSelectWatermarkView = null;

    this.target = null;
  }
}
