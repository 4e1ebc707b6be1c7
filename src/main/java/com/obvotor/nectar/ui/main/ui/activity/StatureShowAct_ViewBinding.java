/*
 * Looks up the four annotated views of StatureShowAct by id when constructed and assigns them
 * straight into its package-visible fields. findRequiredViewAsType fails if a view is missing or
 * has the wrong type, and unbind clears the fields again.
 */
package com.obvotor.nectar.ui.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.obvotor.nectar.view.CommonTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StatureShowAct_ViewBinding<T extends StatureShowAct> implements Unbinder {
    protected T target;

    @UiThread
    public StatureShowAct_ViewBinding(T target, View source) {
        this.target = target;

        target.ctbTitle = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'ctbTitle'", CommonTitleBar.class);
        target.rvStatureShow = Utils.findRequiredViewAsType(source, R.id.rv_stature_show, "field 'rvStatureShow'", RecyclerView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind nulls the target at the end, so calling it a second time throws instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ctbTitle = null;
        target.rvStatureShow = null;
        target.llRoot = null;
        target.smartRefreshLayout = null;

        this.target = null;
    }
}
