/*
 * Binds the sliding tab layout R.id.tl_discover and the pager R.id.vp_page into the target's tl
 * and vp fields. unbind nulls both fields and drops the target.
 */
package com.obvotor.nectar.ui.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.flyco.tablayout.SlidingTabLayout;

public class DiscoverFragment_ViewBinding<T extends DiscoverFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DiscoverFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if source lacks the id or the view found there
    // has another type.
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_discover, "field 'tl'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp_page, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tl = null;
    target.vp = null;

    this.target = null;
  }
}
