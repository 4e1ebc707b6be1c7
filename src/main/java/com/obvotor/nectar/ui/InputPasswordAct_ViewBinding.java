/*
 * Binds the R.id.ll_root LinearLayout into the target's llRoot field on construction; unbind nulls
 * that field and drops the target, so neither outlives the view.
 */
package com.obvotor.nectar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;

public class InputPasswordAct_ViewBinding<T extends InputPasswordAct> implements Unbinder {
  protected T target;

  @UiThread
  public InputPasswordAct_ViewBinding(T target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRoot = null;

    this.target = null;
  }
}
