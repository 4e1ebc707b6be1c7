/*
 * ButterKnife binding for AttestationAct. The constructor assigns the title bar, image and content
 * panel fields, and routes taps on the go button to onViewClicked through a debouncing listener.
 * unbind clears those fields, detaches the listener and throws if the binding was already cleared.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.obvotor.nectar.view.CommonTitleBar;

public class AttestationAct_ViewBinding<T extends AttestationAct> implements Unbinder {
    protected T target;

    private View view2131296860;

    @UiThread
    public AttestationAct_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the source view or the view has a different
        // type.
        target.mCtbTitle = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'mCtbTitle'", CommonTitleBar.class);
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
        target.mLlAttContent = Utils.findRequiredViewAsType(source, R.id.ll_att_content, "field 'mLlAttContent'", LinearLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_go_auth, "method 'onViewClicked'");
        view2131296860 = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCtbTitle = null;
        target.mIvImg = null;
        target.mLlAttContent = null;


        // The button reference is held only so its listener can be removed here.
        view2131296860.setOnClickListener(null);
        view2131296860 = null;


        this.target = null;
    }
}
