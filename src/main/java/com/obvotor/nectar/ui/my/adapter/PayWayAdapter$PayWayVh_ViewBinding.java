/*
 * Binds PayWayVh's three view fields to views found by id in a row, and fails at once if any view
 * is missing or has the wrong type. unbind clears those fields again. A second unbind call throws
 * IllegalStateException.
 */
package com.obvotor.nectar.ui.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;

public class PayWayAdapter$PayWayVh_ViewBinding<T extends PayWayAdapter.PayWayVh> implements Unbinder {
  protected T target;

  @UiThread
  public PayWayAdapter$PayWayVh_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view cannot be cast, naming the
    // field in its message.
    target.ivPayIcon = Utils.findRequiredViewAsType(source, R.id.iv_pay_icon, "field 'ivPayIcon'", ImageView.class);
    target.tvPayName = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'tvPayName'", TextView.class);
    target.cbPay = Utils.findRequiredViewAsType(source, R.id.cb_pay, "field 'cbPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPayIcon = null;
    target.tvPayName = null;
    target.cbPay = null;

    // Clearing the target marks this binding as unbound, which is the condition the null check
    // above tests.
    this.target = null;
  }
}
