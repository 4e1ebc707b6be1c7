/*
 * Connects RechargeAct to its layout. The constructor looks up each view in source, stores it in
 * the activity's fields, and attaches debounced click listeners that forward taps to the
 * activity's handler methods. unbind reverses this by clearing the fields and detaching the
 * listeners. It may be called only once; a second call throws.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.obvotor.nectar.view.CommonTitleBar;

public class RechargeAct_ViewBinding<T extends RechargeAct> implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * The clicked views are kept so that unbind can detach their listeners.
     */
    private View tvGoView;
    private View llPayAliView;
    private View llPayWxView;
    private View tvUserProtocolView;

    @UiThread
    public RechargeAct_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is missing from source
        // or the view has another type, so a layout mismatch shows up at bind time.
        target.ctbTitle = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'ctbTitle'", CommonTitleBar.class);
        target.mTvPayContent = Utils.findRequiredViewAsType(source, R.id.tv_pay_content, "field 'mTvPayContent'", TextView.class);
        target.cbUserProtocol = Utils.findRequiredViewAsType(source, R.id.cb_user_protocol, "field 'cbUserProtocol'", CheckBox.class);
        target.mIvPayAli = Utils.findRequiredViewAsType(source, R.id.iv_pay_ali, "field 'mIvPayAli'", ImageView.class);
        target.mIvPayWx = Utils.findRequiredViewAsType(source, R.id.iv_pay_wx, "field 'mIvPayWx'", ImageView.class);

        // tv_go is both the mTvGo field and a click target, so it is looked up once and then cast.
        View view = Utils.findRequiredView(source, R.id.tv_go, "field 'mTvGo' and method 'onMTvGoClicked'");
        target.mTvGo = Utils.castView(view, R.id.tv_go, "field 'mTvGo'", TextView.class);
        tvGoView = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap on the pay button
        // runs onMTvGoClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMTvGoClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_pay_ali, "method 'onLlPayAliClicked'");
        llPayAliView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLlPayAliClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_pay_wx, "method 'onLlPayWxClicked'");
        llPayWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLlPayWxClicked();
            }
        });

        // One view drives two handlers. Every tap runs both: the toast first, then the checkbox
        // toggle.
        view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'onProtocolViewClicked' and method 'onViewClicked'");
        tvUserProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onProtocolViewClicked();
                target.onViewClicked();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Rejects a second unbind once target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ctbTitle = null;
        target.mTvPayContent = null;
        target.cbUserProtocol = null;
        target.mIvPayAli = null;
        target.mIvPayWx = null;
        target.mTvGo = null;

        // Listeners are detached as well as fields nulled, because each anonymous listener holds a
        // reference to the target.
        tvGoView.setOnClickListener(null);
        tvGoView = null;

        llPayAliView.setOnClickListener(null);
        llPayAliView = null;

        llPayWxView.setOnClickListener(null);
        llPayWxView = null;

        tvUserProtocolView.setOnClickListener(null);
        tvUserProtocolView = null;

        this.target = null;
    }
}
