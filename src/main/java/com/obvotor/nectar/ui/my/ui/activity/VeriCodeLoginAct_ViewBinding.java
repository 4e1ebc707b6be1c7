/*
 * Finds the five views of a VeriCodeLoginAct inside a source view and assigns them to the
 * activity's fields. unbind sets them back to null. No listeners are attached here, because the
 * activity sets its own click handlers in initView. unbind works only once, since it clears target
 * and a second call throws.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.obvotor.nectar.view.CommonTitleBar;

public class VeriCodeLoginAct_ViewBinding<T extends VeriCodeLoginAct> implements Unbinder {
  protected T target;

  @UiThread
  public VeriCodeLoginAct_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes findRequiredViewAsType throw, so the
    // activity never gets a field that is null or of the wrong type.
    target.ctbTitle = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'ctbTitle'", CommonTitleBar.class);
    target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'etNewPhone'", EditText.class);
    target.etVeriCode = Utils.findRequiredViewAsType(source, R.id.et_veri_code, "field 'etVeriCode'", EditText.class);
    target.btnSendVeriCode = Utils.findRequiredViewAsType(source, R.id.btn_send_veri_code, "field 'btnSendVeriCode'", Button.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are cleared so the activity no longer holds its views after unbinding.
    target.ctbTitle = null;
    target.etNewPhone = null;
    target.etVeriCode = null;
    target.btnSendVeriCode = null;
    target.btnLogin = null;

    // With target cleared, any later call to unbind fails the check at its start.
    this.target = null;
  }
}
