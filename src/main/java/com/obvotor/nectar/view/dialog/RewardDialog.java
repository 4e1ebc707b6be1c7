/*
 * Fixed-size 270 by 316 dp dialog for giving coins to a user; it shows the recipient's avatar and
 * nickname and the viewer's balance. The int under TAG selects the mode: 0 shows an editable
 * amount field, and any other value shows a fixed amount from COIN. When the reward button is
 * tapped, it reads the amount for the current mode; if that amount is not empty, it passes it to
 * OnRewardClickListener and closes. Apart from the close button, nothing is set up unless
 * arguments were given.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.img.ImageLoader;
import com.obvotor.nectar.utils.DensityUtils;

public class RewardDialog extends FragmentDialog {
    public static final String TAG = "RewardDialog";
    /**
     * Argument keys read in onActivityCreated; TAG also serves as the key for the int mode.
     */
    public static final String HEAD_IMG = "HeadImg";
    public static final String NICK = "nick";
    public static final String BALANCE = "balance";
    public static final String COIN = "coin";

    private int dp = DensityUtils.dp2px(270);
    private int dp2 = DensityUtils.dp2px(316);

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Assigns the inherited mRootView, which this class does not hide with its own field.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_reward_layout, null, false);
        Dialog dialog = new Dialog(mContext, R.style.dialog);
        dialog.setContentView(mRootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = dp;
            lp.height = dp2;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }

        return dialog;
    }

    private OnRewardClickListener onRewardClickListener;

    /**
     * The listener must be set before the reward button is tapped with a non-empty amount, since
     * it is called directly.
     */
    public void setOnBtnClickListener(OnRewardClickListener onRewardClickListener) {
        this.onRewardClickListener = onRewardClickListener;
    }

    /**
     * Kept in a field so the reward button's handler sees the mode chosen from the arguments.
     */
    private int type;
    /**
     * The amount to send. In fixed mode it comes from COIN; in free mode it is replaced from the
     * input on every tap.
     */
    private String coin;


    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ImageView ivClose = mRootView.findViewById(R.id.iv_close);
        ImageView ivHeadImg = mRootView.findViewById(R.id.iv_head_img);
        TextView tvNickname = mRootView.findViewById(R.id.tv_nickname);
        TextView etInput = mRootView.findViewById(R.id.et_input);
        TextView tvInput = mRootView.findViewById(R.id.tv_input);
        TextView btnReward = mRootView.findViewById(R.id.btn_reward);
        TextView tvBalance = mRootView.findViewById(R.id.tv_balance);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Bundle args = getArguments();
        if (args != null) {
            // The default of 0 means a missing key selects free-input mode.
            type = args.getInt(TAG, 0);
            if (type == 0) {
                etInput.setVisibility(View.VISIBLE);
                tvInput.setVisibility(View.GONE);
            } else {
                etInput.setVisibility(View.GONE);
                tvInput.setVisibility(View.VISIBLE);
                // If COIN is absent or null, "20" is both shown and sent.
                coin = args.getString(COIN, "20");
                tvInput.setText(coin);
            }

            // A missing or empty URL falls back to the default round image; otherwise the loader
            // draws the image with 36dp rounded corners.
            String headImgUrl = args.getString(HEAD_IMG, "");
            if (TextUtils.isEmpty(headImgUrl)) {
                ivHeadImg.setImageResource(R.mipmap.ic_default_circle_img);
            } else {
                ImageLoader.getInstance().displayRoundedConner(mContext,headImgUrl
                        ,ivHeadImg, DensityUtils.dp2px(36));
            }
            tvNickname.setText(args.getString(NICK,""));
            String balance = args.getString(BALANCE,"0");
            // Builds the balance line by joining a fixed phrase, the my_coin label and the balance
            // argument, which defaults to "0".
            tvBalance.setText("你当前" + mContext.getString(R.string.my_coin) + "为"+balance);
            btnReward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In free mode the amount is read again on each tap, so edits made after
                    // opening count: typing 50 sends "50".
                    if (type == 0) {
                        coin = etInput.getText().toString().trim();
                    }
                    // A blank amount keeps the dialog open and calls nothing.
                    if (!TextUtils.isEmpty(coin)) {
                        onRewardClickListener.OnRewardClick(coin);
                        dismiss();
                    }
                }
            });
        }
    }

    public interface OnRewardClickListener {
        void OnRewardClick(String coin);
    }
}
