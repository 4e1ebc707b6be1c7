/*
 * Binds the four views of EarnYueCoinFragment's layout to its fields through ButterKnife's
 * Unbinder, with no click handling. The constructor finds each view by id in source and sets the
 * matching field, failing if a view is missing or has another type. unbind nulls those fields and
 * then the target, so a second call throws IllegalStateException.
 */
package com.obvotor.nectar.ui.my.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;

public class EarnYueCoinFragment_ViewBinding<T extends EarnYueCoinFragment> implements Unbinder {
  protected T target;

  @UiThread
  public EarnYueCoinFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvNewerTask = Utils.findRequiredViewAsType(source, R.id.tv_newer_task, "field 'tvNewerTask'", TextView.class);
    target.rvNewerTask = Utils.findRequiredViewAsType(source, R.id.rv_newer_task, "field 'rvNewerTask'", RecyclerView.class);
    target.tvEverydayTask = Utils.findRequiredViewAsType(source, R.id.tv_everyday_task, "field 'tvEverydayTask'", TextView.class);
    target.rvEverydayTask = Utils.findRequiredViewAsType(source, R.id.rv_everyday_task, "field 'rvEverydayTask'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNewerTask = null;
    target.rvNewerTask = null;
    target.tvEverydayTask = null;
    target.rvEverydayTask = null;

    this.target = null;
  }
}
