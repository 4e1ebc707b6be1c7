/*
 * Shows a small marker image beside a title text, inflated from a fixed layout into this
 * RelativeLayout. The two-argument constructor reads the marker background and the text color from
 * XML attributes before inflating. initView then applies them through initAttrs, so the fields
 * must be filled before initView runs. Callers change the text afterwards with setTitle.
 */
package com.obvotor.nectar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvotor.nectar.R;

/**
 * 通用-标题标记布局
 */
public class CommonBlockTitleView extends RelativeLayout {

    private ImageView ivBlock;

    private TextView tvTitle;

    private int blockResId;

    private String title;

    private int titleColorResId = Color.BLUE;

    public CommonBlockTitleView(Context context) {
        super(context);
        initView(context);
    }

    public CommonBlockTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyCommonBlockTitleView);
        if (typedArray != null) {
            // The marker is read as a resource id with 0 as the default. When 0 is later passed
            // to setBackgroundResource, the marker is left without a background.
            blockResId = typedArray.getResourceId(0, 0);
            title = typedArray.getString(1);
            // Holds a color value rather than a resource id, because initAttrs passes it straight
            // to setTextColor. Blue is used when the attribute is absent.
            titleColorResId = typedArray.getInteger(2, Color.BLUE);
            typedArray.recycle();
        }
        initView(context);
    }

    public CommonBlockTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        View view= LayoutInflater.from(context).inflate(R.layout.view_common_block_title_layout,this,true);
        ivBlock=view.findViewById(R.id.iv_block);
        tvTitle=view.findViewById(R.id.tv_title);
        initAttrs();
    }

    private void initAttrs(){
        if (ivBlock!=null){
            ivBlock.setBackgroundResource(blockResId);
        }
        if (tvTitle!=null){
            tvTitle.setTextColor(titleColorResId);
        }
        setTitle(title);
    }

    public void setTitle(String title){
        // Null or empty text is ignored, so the previous title stays on screen.
        if (tvTitle!=null && !TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
    }

}
