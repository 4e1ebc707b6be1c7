/*
 * Binds the R.id.view_pager ViewPager into the target's viewPager field, and unbind clears it
 * again.
 */
package com.obvotor.nectar.ui.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;

public class FullScreenActivity_ViewBinding<T extends FullScreenActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FullScreenActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming viewPager, if source lacks the id or the view there is not a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;

    this.target = null;
  }
}
