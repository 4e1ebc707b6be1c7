/*
 * Finds the two views of a share menu row by id and stores them in the holder's fields, then sets
 * those fields back to null on unbind. The binding keeps the holder as its target until unbind, so
 * a second unbind call throws.
 */
package com.obvotor.nectar.ui.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;

public class BottomShareMenuAdapter$BottomShareMenuVh_ViewBinding<T extends BottomShareMenuAdapter.BottomShareMenuVh> implements Unbinder {
  protected T target;

  @UiThread
  public BottomShareMenuAdapter$BottomShareMenuVh_ViewBinding(T target, View source) {
    this.target = target;

    // If the id is missing or the view has a different type, ButterKnife fails with a message that
    // names the field.
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of unbind, so this check makes a repeated unbind fail
    // loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvItem = null;
    target.ivShare = null;

    this.target = null;
  }
}
