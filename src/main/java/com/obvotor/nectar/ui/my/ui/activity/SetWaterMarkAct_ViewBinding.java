/*
 * Butter Knife binding for the watermark screen. The constructor binds twelve views into the
 * activity's fields and puts debouncing click listeners on four views: the switch image calls
 * onMIvSetWatermarkClicked, and each of the three style rows calls onViewClicked with itself. The
 * clicked view is passed through so the activity can branch on its id. unbind clears the fields,
 * removes the four listeners and drops the target.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.obvotor.nectar.view.CommonTitleBar;
import com.obvotor.nectar.view.MyImageView;

public class SetWaterMarkAct_ViewBinding<T extends SetWaterMarkAct> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept only so unbind can detach their listeners; the rows have no field
   * in the activity.
   */
  private View ivSetWatermarkView;

  private View llWaterOneView;

  private View llWaterTweView;

  private View llWaterThreeView;

  @UiThread
  public SetWaterMarkAct_ViewBinding(final T target, View source) {
    this.target = target;

    target.ctbTitle = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'ctbTitle'", CommonTitleBar.class);
    View view;
    // This view is both a bound field and a click source, so it is looked up once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_set_watermark, "field 'mIvSetWatermark' and method 'onMIvSetWatermarkClicked'");
    target.mIvSetWatermark = Utils.castView(view, R.id.iv_set_watermark, "field 'mIvSetWatermark'", ImageView.class);
    ivSetWatermarkView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap cannot send two edit
    // requests at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMIvSetWatermarkClicked();
      }
    });
    target.llWater = Utils.findRequiredViewAsType(source, R.id.ll_water, "field 'llWater'", LinearLayout.class);
    target.tvWaterOne = Utils.findRequiredViewAsType(source, R.id.tv_water_one, "field 'tvWaterOne'", TextView.class);
    target.tvWaterTwe = Utils.findRequiredViewAsType(source, R.id.tv_water_twe, "field 'tvWaterTwe'", TextView.class);
    target.tvWaterThree = Utils.findRequiredViewAsType(source, R.id.tv_water_three, "field 'tvWaterThree'", TextView.class);
    target.mIvSelect11 = Utils.findRequiredViewAsType(source, R.id.iv_select11, "field 'mIvSelect11'", MyImageView.class);
    target.mIvSelect12 = Utils.findRequiredViewAsType(source, R.id.iv_select12, "field 'mIvSelect12'", ImageView.class);
    target.mIvSelect21 = Utils.findRequiredViewAsType(source, R.id.iv_select21, "field 'mIvSelect21'", MyImageView.class);
    target.mIvSelect22 = Utils.findRequiredViewAsType(source, R.id.iv_select22, "field 'mIvSelect22'", ImageView.class);
    target.mIvSelect31 = Utils.findRequiredViewAsType(source, R.id.iv_select31, "field 'mIvSelect31'", MyImageView.class);
    target.mIvSelect32 = Utils.findRequiredViewAsType(source, R.id.iv_select32, "field 'mIvSelect32'", ImageView.class);
    // The three rows share one handler; the view passed to doClick tells onViewClicked which style
    // was chosen.
    view = Utils.findRequiredView(source, R.id.ll_water_one, "method 'onViewClicked'");
    llWaterOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_water_twe, "method 'onViewClicked'");
    llWaterTweView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_water_three, "method 'onViewClicked'");
    llWaterThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target marks bindings already cleared, so a second unbind throws instead of
    // dereferencing the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ctbTitle = null;
    target.mIvSetWatermark = null;
    target.llWater = null;
    target.tvWaterOne = null;
    target.tvWaterTwe = null;
    target.tvWaterThree = null;
    target.mIvSelect11 = null;
    target.mIvSelect12 = null;
    target.mIvSelect21 = null;
    target.mIvSelect22 = null;
    target.mIvSelect31 = null;
    target.mIvSelect32 = null;

    // Removing the listeners stops the views from calling into the activity after unbind.
    ivSetWatermarkView.setOnClickListener(null);
    ivSetWatermarkView = null;
    llWaterOneView.setOnClickListener(null);
    llWaterOneView = null;
    llWaterTweView.setOnClickListener(null);
    llWaterTweView = null;
    llWaterThreeView.setOnClickListener(null);
    llWaterThreeView = null;

    this.target = null;
  }
}
