/*
 * Connects a province row holder to its views. The constructor finds the name text and the select
 * checkbox by id, checks their types, and stores them on the holder's fields. unbind clears those
 * fields so the holder no longer points at the views.
 */
package com.obvotor.nectar.ui.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;

public class ProvinceListAdapter$ProvinceListVh_ViewBinding<T extends ProvinceListAdapter.ProvinceListVh> implements Unbinder {
  protected T target;

  @UiThread
  public ProvinceListAdapter$ProvinceListVh_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.cbSelect = null;

    this.target = null;
  }
}
