/*
 * Connects CustomerServiceCenterAct to its layout. The constructor puts the title bar and
 * RecyclerView into the activity's fields and makes the three support views call their click
 * methods. unbind reverses this. Each clickable view is kept in a field so unbind can remove its
 * listener and drop the reference.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.obvotor.nectar.view.CommonTitleBar;

public class CustomerServiceCenterAct_ViewBinding<T extends CustomerServiceCenterAct> implements Unbinder {
  protected T target;

  private View tvCustomerService;

  private View tvCustomerPhone;

  private View tvCustomerReport;

  @UiThread
  public CustomerServiceCenterAct_ViewBinding(final T target, View source) {
    this.target = target;

    target.ctbTitle = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'ctbTitle'", CommonTitleBar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_customer_service, "method 'onMTvCustomerServiceClicked'");
    tvCustomerService = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a quick double tap opens one chat screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvCustomerServiceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_phone, "method 'onMTvCustomerPhoneClicked'");
    tvCustomerPhone = view;
    // The same debouncing keeps a double tap from opening the dialer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvCustomerPhoneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_report, "method 'onMTvCustomerReportClicked'");
    tvCustomerReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvCustomerReportClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second unbind, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ctbTitle = null;
    target.rvList = null;

    // Each listener closes over target, so removing it stops the view from holding on to the
    // activity.
    tvCustomerService.setOnClickListener(null);
    tvCustomerService = null;
    tvCustomerPhone.setOnClickListener(null);
    tvCustomerPhone = null;
    tvCustomerReport.setOnClickListener(null);
    tvCustomerReport = null;

    this.target = null;
  }
}
