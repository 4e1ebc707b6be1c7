/*
 * Small popup menu placed at the top right that offers four actions and reports the chosen one to
 * an OnItemClickListener as an index from 0 to 3. The window is 130dp wide, inset 9dp from the
 * right edge and lowered by the title_height dimension. A boolean argument under TAG switches the
 * first entry to a heart icon with pink text.
 */
package com.obvotor.nectar.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.utils.DensityUtils;
import com.vilyever.contextholder.ContextHolder;

public class MoreDialog extends FragmentDialog {
    public static final String TAG = "MoreDialog";
    /**
     * Hides the mRootView field inherited from FragmentDialog; the code in this class reads only
     * this one.
     */
    private View mRootView;

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_more, null, false);
        Dialog dialog = new Dialog(mContext, R.style.dialog);
        dialog.setContentView(mRootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = dp;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // With RIGHT|TOP gravity, x is measured inward from the right edge and y downward from
            // the top.
            lp.gravity = Gravity.RIGHT | Gravity.TOP;
            lp.x = dp2;
            lp.y = dp3;
            window.setAttributes(lp);
        }
        return dialog;
    }

    /**
     * dp, dp2 and dp3 are field initializers. They run when the object is constructed, so they are
     * ready before onCreateDialog reads them.
     */
    private int dp = DensityUtils.dp2px(130);
    private int dp2 = DensityUtils.dp2px(9);
    /**
     * Reads the dimension through ContextHolder's context because mContext is only set in
     * onAttach, which runs after the field initializers.
     */
    private int dp3 = (int) ContextHolder.getContext().getResources().getDimension(R.dimen.title_height);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextView tvCollection = mRootView.findViewById(R.id.tv_collection);
        // Each entry closes the menu before reporting its index. The listener must already be set,
        // since it is called directly.
        tvCollection.setOnClickListener((v)->{
            dismiss();
            onItemClickListener.itemClickListener(0);
        });

        TextView tvBlock = mRootView.findViewById(R.id.tv_block);
        tvBlock.setOnClickListener((v)->{
            dismiss();
            onItemClickListener.itemClickListener(1);
        });

        TextView tvReport = mRootView.findViewById(R.id.tv_report);
        tvReport.setOnClickListener((v)->{
            dismiss();
            onItemClickListener.itemClickListener(2);
        });

        TextView tvCopy = mRootView.findViewById(R.id.tv_copy);
        tvCopy.setOnClickListener((v)->{
            dismiss();
            onItemClickListener.itemClickListener(3);
        });

        Bundle args = getArguments();
        if (args != null) {
            // getBoolean returns false for a missing key, so the highlighted look is applied only
            // when the caller passes true.
            boolean isCollection = args.getBoolean(MoreDialog.TAG);
            if (isCollection) {
                tvCollection.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_collection_heart
                        , 0,0,0);
                tvCollection.setTextColor(ContextCompat.getColor(ContextHolder.getContext(),R.color.my_pink));
            }
        }
    }

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void itemClickListener(int pos);
    }
}
