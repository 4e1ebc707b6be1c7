/*
 * Connects SelectedEvaluationAct's four view fields to views found by id under source, writing
 * each cast result into the activity's package-visible fields. unbind sets those fields to null
 * and drops the activity reference.
 */
package com.obvotor.nectar.ui.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.obvotor.nectar.view.CommonTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectedEvaluationAct_ViewBinding<T extends SelectedEvaluationAct> implements Unbinder {
  protected T target;

  @UiThread
  public SelectedEvaluationAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup uses findRequiredViewAsType, which fails with an error naming the quoted field
    // if the id is missing or the view has another type. The layout must therefore contain all
    // four ids.
    target.ctbSelectedEvaluation = Utils.findRequiredViewAsType(source, R.id.ctb_selected_evaluation, "field 'ctbSelectedEvaluation'", CommonTitleBar.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", LinearLayout.class);
    target.rvSelectedEvaluationList = Utils.findRequiredViewAsType(source, R.id.rv_selected_evaluation_list, "field 'rvSelectedEvaluationList'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After one unbind, target is null, so a repeated call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ctbSelectedEvaluation = null;
    target.rlRoot = null;
    target.rvSelectedEvaluationList = null;
    target.smartRefreshLayout = null;

    this.target = null;
  }
}
