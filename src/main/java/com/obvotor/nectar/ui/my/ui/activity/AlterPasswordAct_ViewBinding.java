/*
 * ButterKnife binding for AlterPasswordAct. The constructor looks up each annotated view in the
 * source view, assigns it to the activity's fields, and wires the forgot-password link to
 * onViewClicked. unbind reverses this, clearing the fields and the listener so the binding no
 * longer references the activity's views.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.obvotor.nectar.view.CommonTitleBar;
import com.obvotor.nectar.view.CommonTitleInputView;

public class AlterPasswordAct_ViewBinding<T extends AlterPasswordAct> implements Unbinder {
    protected T target;

    private View view2131296852;

    @UiThread
    public AlterPasswordAct_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so
        // layout changes to these ids fail at bind time.
        target.ctbTitle = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'ctbTitle'", CommonTitleBar.class);
        target.ctivOriginalPw = Utils.findRequiredViewAsType(source, R.id.ctiv_original_pw, "field 'ctivOriginalPw'", CommonTitleInputView.class);
        target.ctivNewPw = Utils.findRequiredViewAsType(source, R.id.ctiv_new_pw, "field 'ctivNewPw'", CommonTitleInputView.class);
        target.ctivConfirmNewPw = Utils.findRequiredViewAsType(source, R.id.ctiv_confirm_new_pw, "field 'ctivConfirmNewPw'", CommonTitleInputView.class);
        target.btnFinish = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'btnFinish'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_forget_origin_pwd, "method 'onViewClicked'");
        view2131296852 = view;
        // The debouncing listener filters taps that arrive in quick succession before calling
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, since target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ctbTitle = null;
        target.ctivOriginalPw = null;
        target.ctivNewPw = null;
        target.ctivConfirmNewPw = null;
        target.btnFinish = null;

        view2131296852.setOnClickListener(null);
        view2131296852 = null;


        this.target = null;
    }
}
