/*
 * Fills the image and card fields of the image-row holder from its item view, failing at once if
 * either view is missing or of the wrong type. unbind nulls both fields and the target, so a
 * second unbind throws.
 */
package com.obvotor.nectar.ui.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;

public class WelfareServiceDetailAdapter$PersonalDynamicsDetailVh_ViewBinding<T extends WelfareServiceDetailAdapter.PersonalDynamicsDetailVh> implements Unbinder {
  protected T target;

  @UiThread
  public WelfareServiceDetailAdapter$PersonalDynamicsDetailVh_ViewBinding(T target,
      View source) {
    this.target = target;

    target.ivFollowImg = Utils.findRequiredViewAsType(source, R.id.iv_follow_img, "field 'ivFollowImg'", ImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cv_img, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFollowImg = null;
    target.cardView = null;

    this.target = null;
  }
}
