/*
 * Wires MyLabelAct's four annotated view fields from the source view and forwards taps on the
 * next-step image to onMIvNextTep through a debouncing click listener. unbind reverses all of it
 * and may run only once.
 */
package com.obvotor.nectar.ui.my.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.obvotor.nectar.view.CommonTitleBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MyLabelAct_ViewBinding<T extends MyLabelAct> implements Unbinder {
  protected T target;

  /**
   * Holds the clicked view so unbind can detach its listener even after the target's field is
   * cleared.
   */
  private View view2131296521;

  @UiThread
  public MyLabelAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ctbTitle = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'ctbTitle'", CommonTitleBar.class);
    target.tvMyTitle = Utils.findRequiredViewAsType(source, R.id.tv_my_title, "field 'tvMyTitle'", TextView.class);
    target.tfLabel = Utils.findRequiredViewAsType(source, R.id.tf_label, "field 'tfLabel'", TagFlowLayout.class);
    // Required lookup: a layout without this id makes binding throw instead of leaving the field
    // null.
    view = Utils.findRequiredView(source, R.id.iv_next_tep, "field 'mIvNextTep' and method 'onMIvNextTep'");
    target.mIvNextTep = Utils.castView(view, R.id.iv_next_tep, "field 'mIvNextTep'", ImageView.class);
    view2131296521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMIvNextTep();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ctbTitle = null;
    target.tvMyTitle = null;
    target.tfLabel = null;
    target.mIvNextTep = null;

    view2131296521.setOnClickListener(null);
    view2131296521 = null;

    this.target = null;
  }
}
