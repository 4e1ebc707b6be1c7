/*
 * Fills the target's rvSelected and smartRefreshLayout from R.id.rv_selected and
 * R.id.smart_refresh_layout. unbind sets both back to null and forgets the target.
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

public class SelectedFragment_ViewBinding<T extends SelectedFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SelectedFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, quoting the field name, when source has no such view or it is not a RecyclerView.
    target.rvSelected = Utils.findRequiredViewAsType(source, R.id.rv_selected, "field 'rvSelected'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against repeated unbinds: once target is null, any further call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvSelected = null;
    target.smartRefreshLayout = null;

    this.target = null;
  }
}
