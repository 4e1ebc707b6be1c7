/*
 * Connects RechargeCoinAct to its layout. The constructor fills the activity's four view fields
 * from source and wires tv_go to onViewClicked through a debounced listener. unbind clears those
 * fields and the listener, and it may run only once.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.obvotor.nectar.view.CommonTitleBar;

public class RechargeCoinAct_ViewBinding<T extends RechargeCoinAct> implements Unbinder {
    /**
     * Bound activity. unbind sets it to null, which lets a repeated unbind be detected.
     */
    protected T target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    private View tvGoView;

    @UiThread
    public RechargeCoinAct_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws at bind time if its id is missing from source or the view has a
        // different type.
        target.mCtbTitle = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'mCtbTitle'", CommonTitleBar.class);
        target.mTvRechargeBalance = Utils.findRequiredViewAsType(source, R.id.tv_recharge_balance, "field 'mTvRechargeBalance'", TextView.class);
        target.mTvRechargeBalanceTxt = Utils.findRequiredViewAsType(source, R.id.tv_recharge_balance_txt, "field 'mTvRechargeBalanceTxt'", TextView.class);
        target.mRvRecharge = Utils.findRequiredViewAsType(source, R.id.rv_recharge, "field 'mRvRecharge'", RecyclerView.class);

        View view = Utils.findRequiredView(source, R.id.tv_go, "method 'onViewClicked'");
        tvGoView = view;
        // Debouncing keeps a quick double tap from starting RechargeAct twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCtbTitle = null;
        target.mTvRechargeBalance = null;
        target.mTvRechargeBalanceTxt = null;
        target.mRvRecharge = null;

        // The listener is detached because it holds a reference to the activity.
        tvGoView.setOnClickListener(null);
        tvGoView = null;

        this.target = null;
    }
}
