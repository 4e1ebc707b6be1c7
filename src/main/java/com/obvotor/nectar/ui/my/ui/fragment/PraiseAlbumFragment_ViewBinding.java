/*
 * Finds a PraiseAlbumFragment's SmartRefreshLayout and RecyclerView under the source view and
 * stores them in its fields; unbind sets both fields and the target to null.
 */
package com.obvotor.nectar.ui.my.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PraiseAlbumFragment_ViewBinding<T extends PraiseAlbumFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PraiseAlbumFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws if smart_refresh_layout is missing or is not a SmartRefreshLayout; the
    // quoted text names the field in that error.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so any further call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.smartRefreshLayout = null;
    target.rvList = null;

    this.target = null;
  }
}
