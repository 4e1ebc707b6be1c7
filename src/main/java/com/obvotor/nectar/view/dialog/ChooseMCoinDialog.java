/*
 * Centered dialog with a numeric text field and minus/plus buttons for picking a coin amount; it
 * reports the final text to a listener when it closes. onCreateDialog inflates the layout into
 * mRootView. onActivityCreated runs after it, looks up the field and buttons, wires the stepper
 * and fills the field from the string argument stored under TAG. On dismissal, the trimmed field
 * text is passed to OnDismissListener if it is not empty.
 */
package com.obvotor.nectar.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.obvotor.nectar.R;

public class ChooseMCoinDialog extends FragmentDialog {
    public static final String TAG = "ChooseMCoinDialog";
    private View mRootView;
    /**
     * Assigned in onActivityCreated. If the dialog is dismissed before that it stays null, which
     * is why onDismiss checks it.
     */
    private EditText mEt;

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflates with a null parent because the dialog window does not exist yet; the matching
        // lint warning is suppressed above.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_m_coin, null, false);
        Dialog dialog = new Dialog(mContext, R.style.dialog8);
        dialog.setContentView(mRootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }

        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mEt = mRootView.findViewById(R.id.et_input);
        ImageView ivSub = mRootView.findViewById(R.id.iv_sub);
        ImageView ivAdd = mRootView.findViewById(R.id.iv_add);
        ivSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text, non-numeric text or a value outside int range makes parseInt throw,
                // and the tap is then ignored.
                int coin;
                try {
                    coin = Integer.parseInt(mEt.getText().toString().trim());
                } catch (NumberFormatException e) {
                    return;
                }
                // Keeps the amount at 1 or more: at 1 the minus button does nothing, and from 5 it
                // gives 4.
                if (coin >= 2) {
                    mEt.setText(String.valueOf(coin - 1));
                    // Moves the cursor to the end of the newly set text.
                    mEt.setSelection(mEt.getText().toString().trim().length());
                }
            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int coin;
                try {
                    coin = Integer.parseInt(mEt.getText().toString().trim());
                } catch (NumberFormatException e) {
                    return;
                }
                // Adds one per tap, so 20 becomes 21.
                mEt.setText(String.valueOf(coin + 1));
                mEt.setSelection(mEt.getText().toString().trim().length());
            }
        });

        Bundle bundle = getArguments();
        // Fills the field only when the caller stored a non-empty string under the TAG key;
        // otherwise the layout's initial text stays.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString(ChooseMCoinDialog.TAG))) {
            mEt.setText(bundle.getString(ChooseMCoinDialog.TAG));
            mEt.setSelection(mEt.getText().toString().trim().length());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mEt != null) {
            // Only non-blank text is forwarded, and it is already trimmed.
            if (!TextUtils.isEmpty(mEt.getText().toString().trim())) {
                onDismissListener.dismissListener(mEt.getText().toString().trim());
            }
        }
    }

    /**
     * Must be set before the dialog is dismissed with text in the field, because onDismiss calls
     * it directly.
     */
    OnDismissListener onDismissListener;

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnDismissListener {
        void dismissListener(String coin);
    }
}
