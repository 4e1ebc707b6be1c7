/*
 * Builds the app's standard title bar: a left back icon or left text, a centred title, a right
 * control icon, right text and an optional bottom line. The two-argument constructor loads all
 * attributes, falling back to a return icon and the title bar text color. setAttrs applies them
 * right after inflation. The click and visibility setters return this, so calls can be chained
 * after construction.
 */
package com.obvotor.nectar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvotor.nectar.R;

/**
 * 通用标题布局
 */
public class CommonTitleBar extends RelativeLayout {

    private TextView tvTitle;

    private TextView tvRight;

    private TextView tvLeft;

    private ImageView ivIcon;

    private ImageView ivControl;

    private View line;

    private int iconResId;

    // 标题栏左侧图标是否显示
    private boolean isLeftVisible;

    // 标题栏是否有分割的底部线
    private boolean isLineVisible;

    // 标题栏标题
    private String title;

    // 标题栏右侧文字
    private String right;

    private int control;

    private String left;

    // 标题栏右侧文字颜色
    private int rightColor;

    // 标题栏标题颜色
    private int titleColor;


    public CommonTitleBar(Context context) {
        super(context);
        initView(context);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        if (typedArray != null) {
            // Defaults to the return icon when the attribute is absent. In the constructors that
            // skip attributes, the id stays 0, and setImageResource(0) leaves the icon empty.
            iconResId = typedArray.getResourceId(1, R.mipmap.ic_return);
            isLeftVisible = typedArray.getBoolean(3, true);
            isLineVisible = typedArray.getBoolean(4, true);
            title = typedArray.getString(7);
            rightColor = typedArray.getColor(6, ContextCompat.getColor(context,R.color.title_bar_txt));
            control = typedArray.getResourceId(0,0);
            right = typedArray.getString(5);
            left = typedArray.getString(2);
            typedArray.recycle();
        }
        initView(context);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化布局
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.common_title_bar_layout,this,true);
        ivIcon = view.findViewById(R.id.iv_icon);
        tvTitle = view.findViewById(R.id.tv_title);
        ivControl = view.findViewById(R.id.iv_control);
        tvRight = view.findViewById(R.id.tv_right);
        line = view.findViewById(R.id.title_line);
        tvLeft = view.findViewById(R.id.tv_left);
        setAttrs();
    }

    /**
     * 设置自定义属性
     */
    private void setAttrs() {
        if (ivIcon != null) {
            ivIcon.setImageResource(iconResId);
            if (!isLeftVisible) {
                ivIcon.setVisibility(GONE);
            }
        }
        if (tvTitle != null && !TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if(ivControl!=null&& control!=0){
            ivControl.setImageResource(control);
        }

        // A null right string is shown as empty text.
        tvRight.setText(right);

        // Only turns the line on. When the attribute is false, the line keeps the visibility set
        // in the layout.
        if (isLineVisible){
            line.setVisibility(VISIBLE);
        }

        tvRight.setTextColor(rightColor);
        // Left text takes priority over the icon: when it is present, the text is shown and the
        // icon is removed with GONE, even if isLeftVisible is true.
        if (!TextUtils.isEmpty(left)){
            tvLeft.setText(left);
            ivIcon.setVisibility(GONE);
        }
    }

    public CommonTitleBar setIconClickListener(OnClickListener onClickListener) {
        if (ivIcon != null) {
            ivIcon.setOnClickListener(onClickListener);
            // The same listener goes on both the icon and the left text, so the back action works
            // whichever of the two setAttrs left visible.
            tvLeft.setOnClickListener(onClickListener);
        }
        return this;
    }

    public CommonTitleBar setControlClickListener(OnClickListener onClickListener) {
        if (ivControl != null) {
            ivControl.setOnClickListener(onClickListener);
        }
        return this;
    }

    public CommonTitleBar setRightClickListener(OnClickListener onClickListener){
        if (tvRight != null){
            tvRight.setOnClickListener(onClickListener);
        }
        return this;
    }


    /**
     * An empty title is ignored and the current title stays.
     */
    public CommonTitleBar setTitle(String title) {
        if (!TextUtils.isEmpty(title) && tvTitle != null) {
            tvTitle.setText(title);
        }
        return this;
    }

    public CommonTitleBar setRightIconInvisible(){
        // Hides or shows the control icon and the right text together. Both are switched only when
        // ivControl was found.
        if(ivControl!=null){
            ivControl.setVisibility(GONE);
            tvRight.setVisibility(GONE);
        }
        return this;
    }
    public CommonTitleBar setRightIconVisible(){
        if(ivControl!=null){
            ivControl.setVisibility(VISIBLE);
            tvRight.setVisibility(VISIBLE);
        }
        return this;
    }
}
