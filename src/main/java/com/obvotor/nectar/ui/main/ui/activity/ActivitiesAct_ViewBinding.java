/*
 * Connects ActivitiesAct's three view fields to views found under the given root and clears them
 * again in unbind. ButterKnife requires every lookup, so a layout missing one of these ids fails
 * here instead of leaving a null field.
 */
package com.obvotor.nectar.ui.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.obvotor.nectar.view.CommonTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivitiesAct_ViewBinding<T extends ActivitiesAct> implements Unbinder {
  protected T target;

  @UiThread
  public ActivitiesAct_ViewBinding(T target, View source) {
    this.target = target;

    target.ctbTitle = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'ctbTitle'", CommonTitleBar.class);
    target.rvAcitities = Utils.findRequiredViewAsType(source, R.id.rv_acitities, "field 'rvAcitities'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ctbTitle = null;
    target.rvAcitities = null;
    target.smartRefreshLayout = null;

    this.target = null;
  }
}
