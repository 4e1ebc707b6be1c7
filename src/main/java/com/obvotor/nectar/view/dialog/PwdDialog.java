/*
 * Full-screen dialog that collects a password in a PayPsdInputView and hands it to a
 * SetPwdCallback. The title and the cancel-button text come from the TITLE and CANCEL arguments,
 * and the views are wired only when arguments were given. Cancel reports cancel and then
 * dismisses. Confirm reports the typed password but does not dismiss, so closing is left to the
 * callback's owner.
 */
package com.obvotor.nectar.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.view.PayPsdInputView;

public class PwdDialog extends FragmentDialog {
    public static final String TAG = "PwdDialog";
    public static final String TITLE = "title";
    public static final String CANCEL = "cancel";

    private View mRootView;

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_pwd_dialog_layout, null, false);
        Dialog dialog = new Dialog(mContext, R.style.dialog);
        dialog.setContentView(mRootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // MATCH_PARENT in both directions makes the window cover the whole screen.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Only delegates to FragmentDialog.show, so its tag-based duplicate check and
        // state-loss-tolerant commit still apply.
        super.show(manager, tag);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            TextView tvTitle = mRootView.findViewById(R.id.tv_title);
            tvTitle.setText(args.getString(TITLE));

            TextView tvCancel = mRootView.findViewById(R.id.tv_cancel);
            tvCancel.setText(args.getString(CANCEL));

            // Effectively final, so the confirm listener below can capture it.
            PayPsdInputView inputView =  mRootView.findViewById(R.id.psw_view);

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SetPwdCallback.cancel();
                    dismiss();
                }
            });

            TextView tvConfirm = mRootView.findViewById(R.id.tv_confirm);
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the current password string and leaves the dialog open.
                    SetPwdCallback.callBack(inputView.getPasswordString());

                }
            });




        }
    }



    /**
     * Public, and also set through setSetPwdCallback. It must be set before either button is
     * tapped, because both handlers call it directly.
     */
    public SetPwdCallback SetPwdCallback;

    public void setSetPwdCallback(SetPwdCallback SetPwdCallback) {
        this.SetPwdCallback = SetPwdCallback;
    }

    public interface SetPwdCallback {
        void callBack(String psw);
        void cancel();
    }
}
