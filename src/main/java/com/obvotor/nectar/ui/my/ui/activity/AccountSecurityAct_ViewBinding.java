/*
 * Connects AccountSecurityAct's fields and click methods to views in the source tree, and undoes
 * that in unbind. The QQ and WeChat buttons are both a field and a click target. Each is looked up
 * once, cast into the target's field, and kept here so unbind can detach its listener. unbind
 * clears the target's fields and both listeners, then nulls target, so a second call throws.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.obvotor.nectar.view.CommonTextArrowView;
import com.obvotor.nectar.view.CommonTitleBar;

public class AccountSecurityAct_ViewBinding<T extends AccountSecurityAct> implements Unbinder {
  protected T target;

  private View viewBindQq;

  private View viewBindWx;

  @UiThread
  public AccountSecurityAct_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted description when the id is missing or the view is of
    // another type.
    target.ctbTitle = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'ctbTitle'", CommonTitleBar.class);
    target.ctavPhoneNum = Utils.findRequiredViewAsType(source, R.id.ctav_phone_num, "field 'ctavPhoneNum'", CommonTextArrowView.class);
    target.ctavPassword = Utils.findRequiredViewAsType(source, R.id.ctav_password, "field 'ctavPassword'", CommonTextArrowView.class);
    // findRequiredView throws when the id is absent; castView then checks that the same view is a
    // TextView before storing it in mTvBindQq.
    viewBindQq = Utils.findRequiredView(source, R.id.tv_bind_qq, "field 'mTvBindQq' and method 'onMTvBindQqClicked'");
    target.mTvBindQq = Utils.castView(viewBindQq, R.id.tv_bind_qq, "field 'mTvBindQq'", TextView.class);
    // The debouncing listener drops rapid repeat taps, so one tap leads to one login or unbind
    // request.
    viewBindQq.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvBindQqClicked();
      }
    });
    viewBindWx = Utils.findRequiredView(source, R.id.tv_bind_wx, "field 'mTvBindWx' and method 'onMTvBindWxClicked'");
    target.mTvBindWx = Utils.castView(viewBindWx, R.id.tv_bind_wx, "field 'mTvBindWx'", TextView.class);
    viewBindWx.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvBindWxClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ctbTitle = null;
    target.ctavPhoneNum = null;
    target.ctavPassword = null;
    target.mTvBindQq = null;
    target.mTvBindWx = null;

    viewBindQq.setOnClickListener(null);
    viewBindQq = null;
    viewBindWx.setOnClickListener(null);
    viewBindWx = null;

    this.target = null;
  }
}
