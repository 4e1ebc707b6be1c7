/*
 * Binds the activity's title bar and nickname field from the given root view by resource ID and
 * type, failing when either is absent or of another class. unbind nulls both fields and the stored
 * target, so calling it a second time throws IllegalStateException.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.obvotor.nectar.view.CommonTitleBar;
import com.obvotor.nectar.view.EditTextWithDelView;

public class MyNickNameAct_ViewBinding<T extends MyNickNameAct> implements Unbinder {
    protected T target;

    @UiThread
    public MyNickNameAct_ViewBinding(T target, View source) {
        this.target = target;

        target.ctbTitle = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'ctbTitle'", CommonTitleBar.class);
        target.etwdvNickName = Utils.findRequiredViewAsType(source, R.id.etwdv_nick_name, "field 'etwdvNickName'", EditTextWithDelView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ctbTitle = null;
        target.etwdvNickName = null;

        this.target = null;
    }
}
