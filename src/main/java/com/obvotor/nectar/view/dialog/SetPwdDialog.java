/*
 * Plain Dialog, not a fragment, that asks for a password in a GridPasswordView and shows a
 * caller-given title and cancel text. Everything is built in the constructor. Back presses and
 * outside touches do not close it; only its two buttons do. Each button reports cancel or the
 * entered password to SetPwdCallback and then dismisses.
 */
package com.obvotor.nectar.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.obvotor.nectar.R;

public class SetPwdDialog extends Dialog {

    private String mTitle;
    private GridPasswordView mGridPasswordView;
    private TextView tvTitle;
    private TextView tvCancel;
    private TextView tvConfirm;
    private String mCancle;

    public SetPwdDialog(@NonNull Context context, String title, String cancel) {
        super(context, R.style.SetPwdDialogStyle);
        this.mTitle = title;
        this.mCancle = cancel;
        initDialog();
    }

    public interface SetPwdCallback{
        void callBack(String psw);
        void cancel();
    }


    /**
     * Set through setSetPwdCallback after construction. It is read only when a button is tapped,
     * so it must be set before that.
     */
    public SetPwdCallback SetPwdCallback;


    private void initDialog() {
        // Must come before setContentView, because window features can only be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_set_pwd_dialog_layout);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mGridPasswordView =  findViewById(R.id.psw_view);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(mTitle);
        tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setText(mCancle);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetPwdCallback.cancel();
                dismiss();
            }
        });
        tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses after reporting, whereas the confirm button in PwdDialog leaves its
                // dialog open.
                SetPwdCallback.callBack(mGridPasswordView.getPassWord());
                dismiss();
            }
        });
    }

    public void setSetPwdCallback(SetPwdCallback SetPwdCallback) {
        this.SetPwdCallback = SetPwdCallback;
    }

}
