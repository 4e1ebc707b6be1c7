/*
 * ButterKnife view binding for PersonalSignatureAct. The constructor finds the title bar, the
 * signature edit box and the counter label under source by id and stores them in the activity's
 * fields; unbind sets them back to null. Each lookup is required, so a missing view, or one of
 * another type, fails at bind time.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.obvotor.nectar.view.CommonTitleBar;

public class PersonalSignatureAct_ViewBinding<T extends PersonalSignatureAct> implements Unbinder {
  protected T target;

  @UiThread
  public PersonalSignatureAct_ViewBinding(T target, View source) {
    this.target = target;

    target.ctbTitle = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'ctbTitle'", CommonTitleBar.class);
    target.etPersonalSignature = Utils.findRequiredViewAsType(source, R.id.et_personal_signature, "field 'etPersonalSignature'", EditText.class);
    target.mTvNumWords = Utils.findRequiredViewAsType(source, R.id.tv_num_words, "field 'mTvNumWords'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once; the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ctbTitle = null;
    target.etPersonalSignature = null;
    target.mTvNumWords = null;

    this.target = null;
  }
}
