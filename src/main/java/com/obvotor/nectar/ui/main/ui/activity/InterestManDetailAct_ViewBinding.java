/*
 * Looks up the banner, image views, text views and layout containers of the target activity from
 * source and stores each one in its field. unbind nulls every one of them and then drops the
 * target.
 */
package com.obvotor.nectar.ui.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.youth.banner.Banner;

public class InterestManDetailAct_ViewBinding<T extends InterestManDetailAct> implements Unbinder {
  protected T target;

  @UiThread
  public InterestManDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // The R.id.rl_root view must be a LinearLayout, while rl_title and rl_desc must be
    // RelativeLayouts. Any type mismatch makes the lookup throw.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'ivHeadImg'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlDesc = Utils.findRequiredViewAsType(source, R.id.rl_desc, "field 'rlDesc'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again after a completed unbind fails here instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All eight fields assigned in the constructor are nulled here, so a lookup added there needs
    // a matching line here.
    target.banner = null;
    target.rlRoot = null;
    target.ivBack = null;
    target.tvDesc = null;
    target.tvPraise = null;
    target.ivHeadImg = null;
    target.rlTitle = null;
    target.rlDesc = null;

    this.target = null;
  }
}
