/*
 * ButterKnife binding for AuthFailAct. The constructor assigns six view fields, including the root
 * layout, from the source view, and sends taps on the go button to onMTVGoClicked through a
 * debouncing listener. unbind sets those fields to null, detaches the listener and then clears
 * target, so a later call throws.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.obvotor.nectar.view.CommonTitleBar;

public class AuthFailAct_ViewBinding<T extends AuthFailAct> implements Unbinder {
    protected T target;

    private View view2131296859;

    @UiThread
    public AuthFailAct_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the type differs, so every
        // listed id must exist in the layout with the matching widget type.
        target.cwttbTitle = Utils.findRequiredViewAsType(source, R.id.cwttb_title, "field 'cwttbTitle'", CommonTitleBar.class);
        target.ivStandardId = Utils.findRequiredViewAsType(source, R.id.iv_standard_id, "field 'ivStandardId'", ImageView.class);
        target.ivMy = Utils.findRequiredViewAsType(source, R.id.iv_my, "field 'ivMy'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        View view;
        // The go button is not stored in an activity field. It is looked up only to attach the
        // listener, and kept in view2131296859 for unbind.
        view = Utils.findRequiredView(source, R.id.tv_go, "method 'onMTVGoClicked'");
        view2131296859 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMTVGoClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cwttbTitle = null;
        target.ivStandardId = null;
        target.ivMy = null;
        target.tvName = null;
        target.tvReason = null;
        target.llRoot = null;

        view2131296859.setOnClickListener(null);
        view2131296859 = null;


        this.target = null;
    }
}
