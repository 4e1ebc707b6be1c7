/*
 * Binds the title bar and text field of FeedbackAndAdviceAct by id and routes clicks on tv_sure to
 * onMTvSureClicked. unbind clears the fields, removes that listener and forgets the target. The
 * clickable view is kept in tvSure only so unbind can reach it.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.obvotor.nectar.view.CommonTitleBar;

public class FeedbackAndAdviceAct_ViewBinding<T extends FeedbackAndAdviceAct> implements Unbinder {
  protected T target;

  private View tvSure;

  @UiThread
  public FeedbackAndAdviceAct_ViewBinding(final T target, View source) {
    this.target = target;

    target.ctbTitle = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'ctbTitle'", CommonTitleBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onMTvSureClicked'");
    tvSure = view;
    // Debouncing drops extra taps until the first is handled, so a fast double tap does not send
    // the suggestion twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvSureClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ctbTitle = null;
    target.etContent = null;

    tvSure.setOnClickListener(null);
    tvSure = null;

    this.target = null;
  }
}
