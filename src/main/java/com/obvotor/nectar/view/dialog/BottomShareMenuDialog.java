/*
 * A dialog that shows the menu view it is given across the bottom of the screen, full width.
 * isCancelable lets a touch outside the menu close it, isBackCancelable the back key.
 */
package com.obvotor.nectar.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obvotor.nectar.R;

public class BottomShareMenuDialog extends Dialog {

    private final boolean backCancelable;

    public BottomShareMenuDialog(Context context, View view, boolean isCancelable, boolean isBackCancelable) {
        super(context, R.style.dialog);
        backCancelable = isBackCancelable;
        setContentView(view);
        setCancelable(isBackCancelable);
        setCanceledOnTouchOutside(isCancelable);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * WelfareServiceAct passes a type (1); nothing in the app tells what it changes, so the menu
     * shows as with the four-argument constructor.
     */
    public BottomShareMenuDialog(Context context, View view, boolean isCancelable, boolean isBackCancelable, int type) {
        this(context, view, isCancelable, isBackCancelable);
    }

    @Override
    public void onBackPressed() {
        if (backCancelable) {
            super.onBackPressed();
        }
    }
}
