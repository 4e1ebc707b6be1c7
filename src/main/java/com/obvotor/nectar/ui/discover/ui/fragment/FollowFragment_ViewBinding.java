/*
 * Binds the R.id.rv_follow RecyclerView and the R.id.smart_refresh_layout refresh layout into the
 * target fragment. unbind clears both fields and the target reference.
 */
package com.obvotor.nectar.ui.discover.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowFragment_ViewBinding<T extends FollowFragment> implements Unbinder {
  protected T target;

  /**
   * Must run on the main thread after the fragment layout holding both ids has been inflated into
   * source.
   */
  @UiThread
  public FollowFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvFollow = Utils.findRequiredViewAsType(source, R.id.rv_follow, "field 'rvFollow'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice fails here, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvFollow = null;
    target.smartRefreshLayout = null;

    this.target = null;
  }
}
