/*
 * Connects AboutUsAct's annotated fields and click methods to views in the given source tree, and
 * undoes that in unbind. The constructor looks up each view by id. It stores two views in the
 * target and keeps the two clickable rows here so unbind can detach their listeners. After unbind,
 * target is null, so a second call throws.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.obvotor.nectar.view.CommonTitleBar;

public class AboutUsAct_ViewBinding<T extends AboutUsAct> implements Unbinder {
  protected T target;

  private View viewUpdatedVersion;

  private View viewGo;

  @UiThread
  public AboutUsAct_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted description when the id is missing or the view
    // is of another type.
    target.ctbTitle = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'ctbTitle'", CommonTitleBar.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    viewUpdatedVersion = Utils.findRequiredView(source, R.id.ctv_updated_version, "method 'onMCtvUpdatedVersionClicked'");
    // The debouncing listener drops rapid repeat clicks, so a double tap starts only one version
    // request.
    viewUpdatedVersion.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMCtvUpdatedVersionClicked();
      }
    });
    viewGo = Utils.findRequiredView(source, R.id.ctv_go, "method 'onMCtvGoClicked'");
    viewGo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMCtvGoClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ctbTitle = null;
    target.tvVersion = null;

    viewUpdatedVersion.setOnClickListener(null);
    viewUpdatedVersion = null;
    viewGo.setOnClickListener(null);
    viewGo = null;

    this.target = null;
  }
}
