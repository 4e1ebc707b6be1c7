/*
 * Connects a rank-rule row holder to its title, number and day text views. The constructor finds
 * each view by id and stores it on the holder. unbind sets all three fields and the target back to
 * null.
 */
package com.obvotor.nectar.ui.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;

public class RankRuleAdapter$RankRuleVh_ViewBinding<T extends RankRuleAdapter.RankRuleVh> implements Unbinder {
  protected T target;

  @UiThread
  public RankRuleAdapter$RankRuleVh_ViewBinding(T target, View source) {
    this.target = target;

    target.tvRankTitle = Utils.findRequiredViewAsType(source, R.id.tv_rank_title, "field 'tvRankTitle'", TextView.class);
    target.tvRankNum = Utils.findRequiredViewAsType(source, R.id.tv_rank_num, "field 'tvRankNum'", TextView.class);
    target.tvRankDay = Utils.findRequiredViewAsType(source, R.id.tv_rank_day, "field 'tvRankDay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a repeated unbind, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRankTitle = null;
    target.tvRankNum = null;
    target.tvRankDay = null;

    this.target = null;
  }
}
