/*
 * A custom RelativeLayout that inflates a fixed layout holding a day-count label, a progress bar
 * and start and end labels, and fills them through public setters. Only the two-argument
 * constructor reads the custom text color; every constructor then runs initView, which binds the
 * child views and applies that color. Each setter checks its view for null, so the setters can be
 * called in any order after construction.
 */
package com.obvotor.nectar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvotor.nectar.R;

/**
 * 活跃排名进度控件类
 */

public class RankProgressView extends RelativeLayout {

    private TextView tvNum, tvStart, tvEnd;
    private ProgressBar sbProgress;
    /**
     * Holds a color value read with getColor, not a resource ID; 0 means no color is applied.
     */
    private int textColorResId;

    public RankProgressView(Context context) {
        super(context);
        initView(context);
    }

    public RankProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor reads attributes, and getColor falls back to blue when the
        // attribute is absent, so labels built from XML turn blue unless a color is given.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.MyRankProgressView);
        if (mTypedArray != null) {
            //活跃排名进度条起始值、结束值的文字颜色
            textColorResId = mTypedArray.getColor(0, Color.BLUE);
            mTypedArray.recycle();
        }
        initView(context);
    }

    public RankProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 加载View
     *
     * @param context
     */
    private void initView(Context context) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Attaching to this view makes inflate return this view, so the lookups below search its
        // new children.
        View mView = mInflater.inflate(R.layout.view_rank_progress_layout, this, true);
        tvNum = (TextView) mView.findViewById(R.id.tv_num);
        sbProgress = (ProgressBar) mView.findViewById(R.id.sb_progress);
        tvStart = (TextView) mView.findViewById(R.id.tv_start);
        tvEnd = (TextView) mView.findViewById(R.id.tv_end);
        initAttrs();
    }

    /**
     * 初始化自定义属性
     */
    private void initAttrs() {
        // A color of 0, which the other constructors leave, counts as unset, so a fully
        // transparent color from XML is not applied either.
        if (tvStart != null && textColorResId != 0) {
            tvStart.setTextColor(textColorResId);
        }
        if (tvEnd != null && textColorResId != 0) {
            tvEnd.setTextColor(textColorResId);
        }
    }

    /**
     * 设置活跃天数
     *
     * @param day
     */
    public void setNum(int day) {
        if (tvNum != null) {
            String text = getResources().getString(R.string.str_active_days_start) + String.valueOf(day) + getResources().getString(R.string.str_active_days_end);
            SpannableString spannable = new SpannableString(text);
            int end = text.indexOf(getResources().getString(R.string.str_day));
            // The colored span starts at fixed offset 3 whatever the length of the start string,
            // and ends where the day string first occurs; if that string is absent end is -1 and
            // setSpan throws.
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.my_pink)), 3, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNum.setText(spannable);
        }
    }

    /**
     * 设置进度条起始值
     *
     * @param start
     */
    public void setStartNum(String start) {
        if (tvStart != null && !TextUtils.isEmpty(start)) {
            tvStart.setText(start);
        }
    }

    /**
     * 设置进度条结束值
     *
     * @param end
     */
    public void setEndNum(String end) {
        if (tvEnd != null && !TextUtils.isEmpty(end)) {
            tvEnd.setText(end);
        }
    }

    /**
     * 设置进度
     *
     * @param progress
     * @param maxProgress
     */
    public void setProgress(int progress, int maxProgress) {
        if (sbProgress != null) {
            // Max is set first so the new progress is not clamped to the old max: with the default
            // max of 100, setting 150 before max 200 would leave the bar at 100.
            sbProgress.setMax(maxProgress);
            sbProgress.setProgress(progress);
        }
    }

}
