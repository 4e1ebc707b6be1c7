/*
 * ButterKnife binding for AlterPhoneNumAct. It fills the five view fields from the source view and
 * attaches debouncing click listeners that call onMTvVerCodeClicked and onMTvSureClicked. The two
 * clicked views are kept in fields so unbind can detach their listeners after clearing the
 * activity's view fields.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.obvotor.nectar.view.CommonTitleBar;

public class AlterPhoneNumAct_ViewBinding<T extends AlterPhoneNumAct> implements Unbinder {
    protected T target;

    private View view2131296966;
    private View view2131296952;

    @UiThread
    public AlterPhoneNumAct_ViewBinding(final T target, View source) {
        this.target = target;

        target.ctbTitle = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'ctbTitle'", CommonTitleBar.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
        View view;
        // The code button is both a field and a click target, so it is found once and cast to
        // TextView with castView, and the same view gets the listener.
        view = Utils.findRequiredView(source, R.id.tv_ver_code, "field 'mTvVerCode' and method 'onMTvVerCodeClicked'");
        target.mTvVerCode = Utils.castView(view, R.id.tv_ver_code, "field 'mTvVerCode'", TextView.class);
        view2131296966 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMTvVerCodeClicked();
            }
        });
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);

        View view2;
        // The confirm view is only a click target, so it is found as a plain View and no activity
        // field is set.
        view2 = Utils.findRequiredView(source, R.id.tv_sure, "method 'onMTvSureClicked'");
        view2131296952 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMTvSureClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second call, because the first sets target to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ctbTitle = null;
        target.tvMobile = null;
        target.mEtMobile = null;
        target.mTvVerCode = null;
        target.mEtCode = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity after unbind.
        view2131296966.setOnClickListener(null);
        view2131296966 = null;
        view2131296952.setOnClickListener(null);
        view2131296952 = null;

        this.target = null;
    }
}
