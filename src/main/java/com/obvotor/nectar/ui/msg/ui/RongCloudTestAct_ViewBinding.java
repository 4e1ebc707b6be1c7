/*
 * Butter Knife binding for RongCloudTestAct that finds its two buttons by id under source and
 * stores them in the activity's fields. A missing view or a wrong type makes the constructor fail.
 * unbind clears both fields and drops the activity.
 */
package com.obvotor.nectar.ui.msg.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;

public class RongCloudTestAct_ViewBinding<T extends RongCloudTestAct> implements Unbinder {
  protected T target;

  @UiThread
  public RongCloudTestAct_ViewBinding(T target, View source) {
    this.target = target;

    target.btnConnect = Utils.findRequiredViewAsType(source, R.id.btn_connect, "field 'btnConnect'", Button.class);
    target.btnSendMsg = Utils.findRequiredViewAsType(source, R.id.btn_send_msg, "field 'btnSendMsg'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnConnect = null;
    target.btnSendMsg = null;

    this.target = null;
  }
}
