/*
 * Binds LikeTypeAct's title bar, tag flow layout, root layout and selection counter from a source
 * view, and clears them on unbind. The constructor requires each view by id and type and throws if
 * one is missing. unbind nulls the same fields and the target, so a second call throws.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.obvotor.nectar.view.CommonTitleBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class LikeTypeAct_ViewBinding<T extends LikeTypeAct> implements Unbinder {
  protected T target;

  @UiThread
  public LikeTypeAct_ViewBinding(T target, View source) {
    this.target = target;

    target.ctbTitle = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'ctbTitle'", CommonTitleBar.class);
    target.tflLikeType = Utils.findRequiredViewAsType(source, R.id.tfl_like_type, "field 'tflLikeType'", TagFlowLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tvSelectedNum = Utils.findRequiredViewAsType(source, R.id.tv_selected_num, "field 'tvSelectedNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ctbTitle = null;
    target.tflLikeType = null;
    target.llRoot = null;
    target.tvSelectedNum = null;

    this.target = null;
  }
}
