/*
 * ButterKnife view binding for PersonalityLabelAct. The constructor fetches the title bar, the two
 * tag flow layouts and the root layout from source by id and writes them into the activity's
 * fields; unbind sets them back to null. Every lookup is required, so a missing view, or one of a
 * different type, fails while binding.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.obvotor.nectar.view.CommonTitleBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PersonalityLabelAct_ViewBinding<T extends PersonalityLabelAct> implements Unbinder {
  protected T target;

  @UiThread
  public PersonalityLabelAct_ViewBinding(T target, View source) {
    this.target = target;

    target.ctbTitle = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'ctbTitle'", CommonTitleBar.class);
    target.tflSelfDescription = Utils.findRequiredViewAsType(source, R.id.tfl_self_description, "field 'tflSelfDescription'", TagFlowLayout.class);
    target.tflHobby = Utils.findRequiredViewAsType(source, R.id.tfl_hobby, "field 'tflHobby'", TagFlowLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ctbTitle = null;
    target.tflSelfDescription = null;
    target.tflHobby = null;
    target.llRoot = null;

    this.target = null;
  }
}
