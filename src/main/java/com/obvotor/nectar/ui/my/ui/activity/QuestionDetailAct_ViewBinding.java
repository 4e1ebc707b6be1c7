/*
 * Binds the title bar R.id.ctb_title and the web view R.id.wv_content into the target's ctbTitle
 * and wvContent. unbind clears both and the target reference.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.obvotor.nectar.view.CommonTitleBar;

public class QuestionDetailAct_ViewBinding<T extends QuestionDetailAct> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    target.ctbTitle = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'ctbTitle'", CommonTitleBar.class);
    // Throws with the quoted field name if source has no wv_content or it is not a WebView.
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ctbTitle = null;
    target.wvContent = null;

    this.target = null;
  }
}
