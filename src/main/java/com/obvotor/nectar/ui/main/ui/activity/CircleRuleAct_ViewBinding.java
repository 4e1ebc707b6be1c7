/*
 * Connects CircleRuleAct's ivImg and turns clicks on iv_icon, which has no field of its own, into
 * onViewClicked calls. The icon view is kept only so unbind can remove that listener.
 */
package com.obvotor.nectar.ui.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;

public class CircleRuleAct_ViewBinding<T extends CircleRuleAct> implements Unbinder {
  protected T target;

  private View ivIconView;

  @UiThread
  public CircleRuleAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_icon, "method 'onViewClicked'");
    ivIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImg = null;

    // Dropping the listener means a later click cannot reach the released activity.
    ivIconView.setOnClickListener(null);
    ivIconView = null;

    this.target = null;
  }
}
