/*
 * Binds each @BindView field of SettingsAct to its view in the source view tree, and clears them
 * all on unbind. Binding happens in the constructor, so fields are usable once it returns, until
 * unbind sets them back to null.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.obvotor.nectar.view.CommonTextArrowView;
import com.obvotor.nectar.view.CommonTitleBar;

public class SettingsAct_ViewBinding<T extends SettingsAct> implements Unbinder {
  protected T target;

  @UiThread
  public SettingsAct_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or its view has a
    // different type, so after binding each field is non-null and correctly typed.
    target.ctbTitle = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'ctbTitle'", CommonTitleBar.class);
    target.ctavAccountSafe = Utils.findRequiredViewAsType(source, R.id.ctav_account_safe, "field 'ctavAccountSafe'", CommonTextArrowView.class);
    target.ctavSetWatermark = Utils.findRequiredViewAsType(source, R.id.ctav_set_watermark, "field 'ctavSetWatermark'", CommonTextArrowView.class);
    target.ctavUserProtocol = Utils.findRequiredViewAsType(source, R.id.ctav_user_protocol, "field 'ctavUserProtocol'", CommonTextArrowView.class);
    target.ctavAboutUs = Utils.findRequiredViewAsType(source, R.id.ctav_about_us, "field 'ctavAboutUs'", CommonTextArrowView.class);
    target.ctavFeedbackAdvice = Utils.findRequiredViewAsType(source, R.id.ctav_feedback_advice, "field 'ctavFeedbackAdvice'", CommonTextArrowView.class);
    target.ctavUpdatedVersion = Utils.findRequiredViewAsType(source, R.id.ctav_updated_version, "field 'ctavUpdatedVersion'", CommonTextArrowView.class);
    target.ctavWipeCache = Utils.findRequiredViewAsType(source, R.id.ctav_wipe_cache, "field 'ctavWipeCache'", CommonTextArrowView.class);
    target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", TextView.class);
    target.btnMsgPush = Utils.findRequiredViewAsType(source, R.id.btn_msg_push, "field 'btnMsgPush'", TextView.class);
    target.btnPrivacyProtection = Utils.findRequiredViewAsType(source, R.id.btn_privacy_protection, "field 'btnPrivacyProtection'", TextView.class);
    target.btnShowLocCity = Utils.findRequiredViewAsType(source, R.id.btn_show_loc_city, "field 'btnShowLocCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the view references after unbind means SettingsAct code that runs later sees null
    // fields.
    target.ctbTitle = null;
    target.ctavAccountSafe = null;
    target.ctavSetWatermark = null;
    target.ctavUserProtocol = null;
    target.ctavAboutUs = null;
    target.ctavFeedbackAdvice = null;
    target.ctavUpdatedVersion = null;
    target.ctavWipeCache = null;
    target.btnLogout = null;
    target.btnMsgPush = null;
    target.btnPrivacyProtection = null;
    target.btnShowLocCity = null;

    this.target = null;
  }
}
