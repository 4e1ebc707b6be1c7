/*
 * Binds MarriageChoiceAct's title bar and option list from a source view, requiring each by id and
 * type. unbind nulls both fields and the target, so calling it a second time throws.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.obvotor.nectar.view.CommonTitleBar;

public class MarriageChoiceAct_ViewBinding<T extends MarriageChoiceAct> implements Unbinder {
  protected T target;

  @UiThread
  public MarriageChoiceAct_ViewBinding(T target, View source) {
    this.target = target;

    target.ctbTitle = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'ctbTitle'", CommonTitleBar.class);
    target.rvMarriage = Utils.findRequiredViewAsType(source, R.id.rv_marriage, "field 'rvMarriage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ctbTitle = null;
    target.rvMarriage = null;

    // Dropping the target is what makes a repeated unbind fail the null check above.
    this.target = null;
  }
}
