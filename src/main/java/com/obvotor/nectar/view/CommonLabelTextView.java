/*
 * Shows one text tag whose background drawable is chosen from the length of its text. The view
 * inflates a single TextView at construction and does nothing more until setContent is called.
 */
package com.obvotor.nectar.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvotor.nectar.R;

/**
 * 通用-多彩标签样式
 */
public class CommonLabelTextView extends RelativeLayout {
    private TextView mTextView;
    public CommonLabelTextView(Context context) {
        super(context);
        initView(context);
    }

    public CommonLabelTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommonLabelTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view= LayoutInflater.from(context).inflate(R.layout.common_tv_layout,this,true);
        mTextView = (TextView) view.findViewById(R.id.tv_content);
    }

    /**
     * Sets the text, then picks a background by character count. For example, "ab" (length 2) gets
     * tag_cloud_one_bg, and a ten-character text gets tag_cloud_five_bg. Any other length, such as
     * 3 or 12, falls to default and keeps whatever background the TextView already had.
     */
    public void setContent(String content) {
        // Null or empty content is ignored entirely, leaving both the text and the background
        // unchanged.
        if (mTextView != null && !TextUtils.isEmpty(content)) {
            mTextView.setText(content);
            switch (content.length()) {
                case 2:
                    mTextView.setBackgroundResource(R.drawable.tag_cloud_one_bg);
                    break;
                case 4:
                    mTextView.setBackgroundResource(R.drawable.tag_cloud_two_bg);
                    break;
                case 6:
                    mTextView.setBackgroundResource(R.drawable.tag_cloud_three_bg);
                    break;
                case 8:
                    mTextView.setBackgroundResource(R.drawable.tag_cloud_four_bg);
                    break;
                case 10:
                    mTextView.setBackgroundResource(R.drawable.tag_cloud_five_bg);
                    break;
                default:
                    break;
            }
        }
    }
}
