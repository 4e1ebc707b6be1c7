/*
 * The app's loading dialog: a spinning ProgressBar in a dialog of the given theme. BaseActivity
 * and BaseFragment show it while a request runs and dismiss it when the answer comes.
 */
package com.obvotor.nectar.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class ObvoTorProgressDialog extends Dialog {

    public ObvoTorProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(new ProgressBar(getContext()));
    }
}
