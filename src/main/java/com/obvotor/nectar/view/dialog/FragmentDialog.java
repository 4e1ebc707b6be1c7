/*
 * Base class for the app's dialog fragments. It stores the attached Context so subclasses can
 * build their Dialog in onCreateDialog. It shows and dismisses through the state-loss-allowing
 * variants, so these calls don't throw after the host has saved its state.
 */
package com.obvotor.nectar.view.dialog;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

public class FragmentDialog extends DialogFragment {
    protected View mRootView;
    protected Context mContext;

    /**
     * 覆写show方法，以commitAllowingStateLoss提交
     **/
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        // Runs pending transactions first so a fragment added by an earlier show is found by the
        // tag lookup; this stops two dialogs from stacking under one tag.
        manager.executePendingTransactions();
        if (manager.findFragmentByTag(tag) != null) {
            return;
        }
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * 覆写dismiss方法，以dismissAllowingStateLoss关闭
     */
    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }
}
