/*
 * Binds MyCollectionAct's title bar, ViewPager and sliding tab strip from a source view. Each view
 * is required by id and type, so a missing or mistyped view throws during construction. unbind
 * nulls the three fields and the target, and a repeated call fails the null check.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.obvotor.nectar.R;
import com.obvotor.nectar.view.CommonTitleBar;

public class MyCollectionAct_ViewBinding<T extends MyCollectionAct> implements Unbinder {
  protected T target;

  @UiThread
  public MyCollectionAct_ViewBinding(T target, View source) {
    this.target = target;

    target.ctbTitle = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'ctbTitle'", CommonTitleBar.class);
    target.vpCollection = Utils.findRequiredViewAsType(source, R.id.vp_collection, "field 'vpCollection'", ViewPager.class);
    target.tlCollection = Utils.findRequiredViewAsType(source, R.id.tl_collection, "field 'tlCollection'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only if unbind already ran on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ctbTitle = null;
    target.vpCollection = null;
    target.tlCollection = null;

    // After this the activity's view fields no longer refer to views from the unbound layout.
    this.target = null;
  }
}
