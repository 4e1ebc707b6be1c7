/*
 * Butter Knife binding for the province/city screen. The constructor looks up the title bar and
 * both wheels in source and stores them in the activity's fields; a missing id or wrong type makes
 * findRequiredViewAsType throw. unbind nulls those fields and drops the target, so a second call
 * throws IllegalStateException.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.obvotor.nectar.view.CommonTitleBar;
import com.weigan.loopview.LoopView;

public class SelectProvincialUrbanAreaAct_ViewBinding<T extends SelectProvincialUrbanAreaAct> implements Unbinder {
  protected T target;

  @UiThread
  public SelectProvincialUrbanAreaAct_ViewBinding(T target, View source) {
    this.target = target;

    target.ctbTitle = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'ctbTitle'", CommonTitleBar.class);
    target.lvProvince = Utils.findRequiredViewAsType(source, R.id.lv_province, "field 'lvProvince'", LoopView.class);
    target.lvCity = Utils.findRequiredViewAsType(source, R.id.lv_city, "field 'lvCity'", LoopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check is what makes a second unbind fail instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ctbTitle = null;
    target.lvProvince = null;
    target.lvCity = null;

    this.target = null;
  }
}
