/*
 * ButterKnife view binding for ProtocolsAct. The constructor looks up the title bar and the
 * WebView under source by id and assigns them to the activity; unbind nulls both fields and
 * target. A missing view fails at bind time, and a second unbind throws.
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

public class ProtocolsAct_ViewBinding<T extends ProtocolsAct> implements Unbinder {
  protected T target;

  @UiThread
  public ProtocolsAct_ViewBinding(T target, View source) {
    this.target = target;

    target.ctbTitle = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'ctbTitle'", CommonTitleBar.class);
    target.wvProtocols = Utils.findRequiredViewAsType(source, R.id.wv_protocols, "field 'wvProtocols'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ctbTitle = null;
    target.wvProtocols = null;

    this.target = null;
  }
}
