/*
 * Binds IndexFragment's view fields by id from the inflated layout and sends taps on tv_look_more
 * to onViewClicked through a debouncing listener. unbind clears those fields and that listener, so
 * the fragment stops holding its views.
 */
package com.obvotor.nectar.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class IndexFragment_ViewBinding<T extends IndexFragment> implements Unbinder {
  protected T target;

  private View tvLookMoreView;

  @UiThread
  public IndexFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name when an id is missing or has the
    // wrong view type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_main_page, "field 'banner'", Banner.class);
    target.mLlIndexMenu = Utils.findRequiredViewAsType(source, R.id.ll_index_menu, "field 'mLlIndexMenu'", LinearLayout.class);
    target.rvSelectedEvaluation = Utils.findRequiredViewAsType(source, R.id.rv_selected_evaluation, "field 'rvSelectedEvaluation'", RecyclerView.class);
    target.rvManInterest = Utils.findRequiredViewAsType(source, R.id.rv_man_interest, "field 'rvManInterest'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_more, "field 'tvLookMore' and method 'onViewClicked'");
    target.tvLookMore = Utils.castView(view, R.id.tv_look_more, "field 'tvLookMore'", TextView.class);
    // Kept so unbind can remove its click listener.
    tvLookMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.nsvRoot = Utils.findRequiredViewAsType(source, R.id.nsv_root, "field 'nsvRoot'", NestedScrollView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.mLlIndexMenu = null;
    target.rvSelectedEvaluation = null;
    target.rvManInterest = null;
    target.tvLookMore = null;
    target.nsvRoot = null;
    target.llRoot = null;
    target.smartRefreshLayout = null;

    tvLookMoreView.setOnClickListener(null);
    tvLookMoreView = null;

    this.target = null;
  }
}
