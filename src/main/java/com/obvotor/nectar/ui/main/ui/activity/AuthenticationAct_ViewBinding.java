/*
 * Connects AuthenticationAct's title bar, image and tv_go fields to views under the given root and
 * sends clicks on tv_go to onViewClicked. The tv_go view is also kept in tvGoView, so unbind can
 * detach its click listener after it nulls the target's fields.
 */
package com.obvotor.nectar.ui.main.ui.activity;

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

public class AuthenticationAct_ViewBinding<T extends AuthenticationAct> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set in the constructor.
   */
  private View tvGoView;

  @UiThread
  public AuthenticationAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.cwttbTitle = Utils.findRequiredViewAsType(source, R.id.cwttb_title, "field 'cwttbTitle'", CommonTitleBar.class);
    target.mIvAtt = Utils.findRequiredViewAsType(source, R.id.iv_att, "field 'mIvAtt'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'mTvGo' and method 'onViewClicked'");
    target.mTvGo = Utils.castView(view, R.id.tv_go, "field 'mTvGo'", TextView.class);
    tvGoView = view;
    // DebouncingOnClickListener drops a click that follows right after another, so a double tap
    // does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cwttbTitle = null;
    target.mIvAtt = null;
    target.mTvGo = null;

    // Removing the listener stops the view from calling back into a target that has been released.
    tvGoView.setOnClickListener(null);
    tvGoView = null;

    this.target = null;
  }
}
