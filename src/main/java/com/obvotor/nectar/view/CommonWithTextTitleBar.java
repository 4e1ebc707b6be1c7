/*
 * Builds a title bar with a left icon, a centred title and a clickable right text, defaulting to a
 * white back icon and white text. Attributes are read in the two-argument constructor and applied
 * by initAttrs right after inflation. They can be changed later through the title, right text,
 * click and visibility methods.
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

public class CommonWithTextTitleBar extends RelativeLayout {

    private ImageView ivIcon;

    private TextView tvTitle;

    private TextView tvControl;

    private int leftResId;

    private String title;

    private int titleColor;

    private String control;

    private int controlColor;

    public CommonWithTextTitleBar(Context context) {
        super(context);
        initView(context);
    }

    public CommonWithTextTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyCommonWithTextTitleBar);
        if (typedArray != null){
            leftResId = typedArray.getResourceId(2, R.mipmap.ic_white_back);  // 左侧图标
            title = typedArray.getString(3);  //标题
            titleColor = typedArray.getColor(4,Color.WHITE); //中间标题颜色
            control = typedArray.getString(0); //右侧标题
            controlColor = typedArray.getColor(1, Color.WHITE); //右侧颜色
            typedArray.recycle();
        }
        initView(context);
    }

    public CommonWithTextTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.view_common_with_text_title_bar_layout,this,true);
        ivIcon = view.findViewById(R.id.iv_icon);
        tvTitle = view.findViewById(R.id.tv_title);
        tvControl = view.findViewById(R.id.tv_control);
        initAttrs(context);
    }

    private void initAttrs(Context context){
        // leftResId is 0 only when the view is built without attributes, in which case the
        // layout's own icon is kept.
        if (ivIcon !=null && leftResId !=0){
            ivIcon.setImageResource(leftResId);
        }
        if (tvTitle != null && !TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
        // A color of 0 counts as unset, so in the constructors that skip attributes the layout's
        // own title color stays. The same holds for controlColor below.
        if (tvTitle != null && titleColor != 0){
            tvTitle.setTextColor(titleColor);
        }
        if (tvControl != null && !TextUtils.isEmpty(control)){
            tvControl.setText(control);
        }
        if (tvControl !=null && controlColor != 0){
            tvControl.setTextColor(controlColor);
        }
    }

    /**
     * 设置点击返回事件
     */
    public void setOnLeftClickListener(OnClickListener onClickListener){
        // A null listener is ignored, so an earlier listener stays attached.
        // setOnRightClickListener behaves the same way.
        if (onClickListener != null){
            ivIcon.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置点击右侧文字事件
     */
    public void setOnRightClickListener(OnClickListener onClickListener){
        if (onClickListener != null){
            tvControl.setOnClickListener(onClickListener);
        }
    }

    public void setRightText(String text){
        // Null or empty text is ignored, so the right text cannot be cleared this way.
        if (tvControl != null && !TextUtils.isEmpty(text)){
            tvControl.setText(text);
        }
    }

    public void setTitle(String text){
        if (tvTitle != null && !TextUtils.isEmpty(text)){
            tvTitle.setText(text);
        }
    }

    /**
     * 设置隐藏右侧文字
     */
    public void setControlVisible(){
        // Removes the right text with GONE, and no method in this class shows it again.
        if (tvControl != null){
            tvControl.setVisibility(GONE);
        }
    }

}
