/*
 * Binds the title bar and the year, month and day LoopViews of BirthdayAct into its fields by id,
 * and nulls them again on unbind. A lookup fails with the quoted field name if a view is missing
 * or of the wrong type. No click handlers are set here; BirthdayAct attaches its own listeners in
 * initView.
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

public class BirthdayAct_ViewBinding<T extends BirthdayAct> implements Unbinder {
  protected T target;

  @UiThread
  public BirthdayAct_ViewBinding(T target, View source) {
    this.target = target;

    target.ctbTitle = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'ctbTitle'", CommonTitleBar.class);
    target.lvYear = Utils.findRequiredViewAsType(source, R.id.lv_year, "field 'lvYear'", LoopView.class);
    target.lvMonth = Utils.findRequiredViewAsType(source, R.id.lv_month, "field 'lvMonth'", LoopView.class);
    target.lvDay = Utils.findRequiredViewAsType(source, R.id.lv_day, "field 'lvDay'", LoopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ctbTitle = null;
    target.lvYear = null;
    target.lvMonth = null;
    target.lvDay = null;

    this.target = null;
  }
}
