/*
 * Centered, 270dp-wide message dialog with up to two buttons whose texts come from arguments. The
 * message is read from TAG and the button labels from YES and NO. A button whose label is missing
 * or empty is hidden. Either button dismisses the dialog and then calls onSure or onCancel on the
 * OnDialogClick set by the caller. Without arguments, the layout's own texts remain and no button
 * handlers are wired.
 */
package com.obvotor.nectar.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.utils.DensityUtils;

public class PublishSucceedDialog extends FragmentDialog {
    public static final String TAG = "PublishSucceedDialog";
    private View mRootView;
    public static final String YES = "yes";
    public static final String NO = "no";
    private String mContent;
    private String mYes;
    private String mNo;
    /**
     * Computed at construction from the density helper, before onCreateDialog applies it as the
     * window width.
     */
    private int dp = DensityUtils.dp2px(270);

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_publish_succeed, null, false);
        Dialog dialog = new Dialog(mContext, R.style.dialog);
        dialog.setContentView(mRootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = dp;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }

        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextView tvContent = mRootView.findViewById(R.id.tv_dialog_content);
        TextView tvYes = mRootView.findViewById(R.id.tv_dialog_yes);
        TextView tvNo = mRootView.findViewById(R.id.tv_dialog_no);
        Bundle args = getArguments();
        if (args != null) {
            tvContent.setText(args.getString(TAG));
            String mNo = args.getString(PublishSucceedDialog.NO);
            // A missing or empty NO label hides that button, so a one-button notice passes only
            // YES.
            if (TextUtils.isEmpty(mNo)) {
                tvNo.setVisibility(View.GONE);
            } else {
                tvNo.setText(mNo);
            }
            String mYes = args.getString(PublishSucceedDialog.YES);
            if (TextUtils.isEmpty(mYes)) {
                tvYes.setVisibility(View.GONE);
            } else {
                tvYes.setText(mYes);
            }
            // Handlers are attached even to hidden buttons; a button that is GONE cannot receive
            // taps.
            tvYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the dialog before reporting the choice. OnDialogClick must be set
                    // before either button is tapped.
                    dismiss();
                    onDialogClick.onSure();
                }
            });
            tvNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    onDialogClick.onCancel();
                }
            });

        }

    }

    OnDialogClick onDialogClick;

    public void setOnDialogClick(OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }

    public interface OnDialogClick {
        void onSure();
        void onCancel();
    }
}
