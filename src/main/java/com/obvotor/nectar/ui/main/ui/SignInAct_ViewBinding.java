/*
 * Fills the seven view fields of the sign-in screen and wires the two answer views to their click
 * handlers. The constructor fails at once if any view is missing or of the wrong type. It keeps
 * the two clickable views so unbind can remove their listeners, then nulls every field and the
 * target. A second unbind throws.
 */
package com.obvotor.nectar.ui.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.obvotor.nectar.view.CommonTitleBar;

public class SignInAct_ViewBinding<T extends SignInAct> implements Unbinder {
  protected T target;

  /**
   * This view is kept only so unbind can clear its click listener after the target's fields are
   * nulled.
   */
  private View tvHasPaView;

  private View tvNotPaView;

  @UiThread
  public SignInAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ctbTitle = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'ctbTitle'", CommonTitleBar.class);
    target.mTvMouth = Utils.findRequiredViewAsType(source, R.id.tv_mouth, "field 'mTvMouth'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.ivPa = Utils.findRequiredViewAsType(source, R.id.iv_pa, "field 'ivPa'", ImageView.class);
    target.tvPaTitle = Utils.findRequiredViewAsType(source, R.id.tv_pa_title, "field 'tvPaTitle'", TextView.class);
    // The view is looked up untyped and then cast, because the same View also receives the
    // listener. The description names both the field and the method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.tv_has_pa, "field 'tvHasPa' and method 'onTvHasPaClicked'");
    target.tvHasPa = Utils.castView(view, R.id.tv_has_pa, "field 'tvHasPa'", TextView.class);
    tvHasPaView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one
    // re-enables clicks. A quick double tap therefore calls onTvHasPaClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTvHasPaClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_pa, "field 'tvNotPa' and method 'onTvNotPaClicked'");
    target.tvNotPa = Utils.castView(view, R.id.tv_not_pa, "field 'tvNotPa'", TextView.class);
    tvNotPaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTvNotPaClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ctbTitle = null;
    target.mTvMouth = null;
    target.mTvDay = null;
    target.ivPa = null;
    target.tvPaTitle = null;
    target.tvHasPa = null;
    target.tvNotPa = null;

    // The anonymous listeners hold the final target, so removing them lets the views stop
    // referencing the activity.
    tvHasPaView.setOnClickListener(null);
    tvHasPaView = null;
    tvNotPaView.setOnClickListener(null);
    tvNotPaView = null;

    this.target = null;
  }
}
