/*
 * Shows a single title line whose text comes from the first attribute of its styleable when built
 * from XML. The title is read before inflation and copied into the TextView by initAttrs. The
 * other constructors leave the title null, so the layout's own text stays.
 */
package com.obvotor.nectar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvotor.nectar.R;

/**
 * 通用 -迷你标题布局
 */
public class CommonMiniTitleView extends RelativeLayout {

    private TextView tvTitle;

    private String title;

    public CommonMiniTitleView(Context context) {
        super(context);
        initView(context);
    }

    public CommonMiniTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyCommonMiniTitleView);
        if (typedArray != null) {
            title = typedArray.getString(0);
            typedArray.recycle();
        }
        initView(context);
    }

    public CommonMiniTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        View view=LayoutInflater.from(context).inflate(R.layout.view_common_mini_title_layout,this,true);
        tvTitle=view.findViewById(R.id.tv_title);
        initAttrs();
    }

    private void initAttrs(){
        // A missing or empty attribute keeps the text defined in the inflated layout.
        if (tvTitle!=null && !TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
    }

}
