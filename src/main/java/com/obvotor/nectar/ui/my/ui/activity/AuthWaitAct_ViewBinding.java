/*
 * Binds the ctb_title view of AuthWaitAct into mCtbTitle and clears it again on unbind. No click
 * handlers are set here; the activity wires the title bar itself in initView.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.obvotor.nectar.view.CommonTitleBar;

public class AuthWaitAct_ViewBinding<T extends AuthWaitAct> implements Unbinder {
  protected T target;

  @UiThread
  public AuthWaitAct_ViewBinding(T target, View source) {
    this.target = target;

    target.mCtbTitle = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'mCtbTitle'", CommonTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mCtbTitle = null;

    this.target = null;
  }
}
