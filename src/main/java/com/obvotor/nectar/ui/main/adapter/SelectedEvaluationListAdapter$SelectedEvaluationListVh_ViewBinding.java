/*
 * Fills the four view fields of a day-row holder from its item view and clears them again. The
 * constructor looks up each id under the source view and fails at once if a view is missing or of
 * the wrong type. unbind nulls those fields and drops the target, so it works once per binding and
 * throws if called again.
 */
package com.obvotor.nectar.ui.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;

public class SelectedEvaluationListAdapter$SelectedEvaluationListVh_ViewBinding<T extends SelectedEvaluationListAdapter.SelectedEvaluationListVh> implements Unbinder {
  protected T target;

  @UiThread
  public SelectedEvaluationListAdapter$SelectedEvaluationListVh_ViewBinding(T target,
      View source) {
    this.target = target;

    target.tvDateDay = Utils.findRequiredViewAsType(source, R.id.tv_date_day, "field 'tvDateDay'", TextView.class);
    target.tvDataMouth = Utils.findRequiredViewAsType(source, R.id.tv_date_mouth, "field 'tvDataMouth'", TextView.class);
    target.rvSelectedEvaluationListDetail = Utils.findRequiredViewAsType(source, R.id.rv_selected_evaluation_list_detail, "field 'rvSelectedEvaluationListDetail'", RecyclerView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; the exception keeps a second call from passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDateDay = null;
    target.tvDataMouth = null;
    target.rvSelectedEvaluationListDetail = null;
    target.llRoot = null;

    this.target = null;
  }
}
