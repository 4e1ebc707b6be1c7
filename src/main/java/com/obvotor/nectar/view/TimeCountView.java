/*
 * A CountDownTimer that drives a TextView used as a button: while counting it shows the remaining
 * seconds and is not clickable, and on finish it shows the retry text and becomes clickable again.
 * Nothing runs until the caller calls start().
 */
package com.obvotor.nectar.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.obvotor.nectar.R;

public class TimeCountView extends CountDownTimer {

    private TextView button;
    private Context mContext;

    public TimeCountView(Context context, TextView button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.mContext = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, e.g. 59999 ms left shows "(59)s".
        setButtonInfo("(" + millisUntilFinished / 1000 + ")s", ContextCompat.getColor(mContext, R.color.my_pink), false);
    }

    @Override
    public void onFinish() {
        setButtonInfo(mContext.getString(R.string.str_get_msg_again), ContextCompat.getColor(mContext, R.color.my_pink), true);
    }

    /**
     * 设置按钮信息
     *
     * @param text
     * @param textColor
     * @param clickable
     */
    private void setButtonInfo(String text, int textColor, boolean clickable) {
        button.setText(text);
        button.setTextColor(textColor);
        button.setClickable(clickable);
    }

}
