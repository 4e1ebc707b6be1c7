/*
 * Builds a settings-style row with a title on the left and a value text plus an arrow image on the
 * right. XML attributes are read into fields first, then pushed into the inflated children by
 * initAttrs. Afterwards, callers update the value with setRightText and read it back with
 * getRightText. Taps on the whole row are handled through setItemClickListener.
 */
package com.obvotor.nectar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvotor.nectar.R;

/**
 * 通用-左侧内容+右侧箭头布局
 */
public class CommonTextArrowView extends RelativeLayout {

    private TextView tvTitle;

    private TextView tvContent;

    private ImageView ivArrow;

    private String title;

    private String content;

    private int arrowResId;

    private boolean isShow;

    private RelativeLayout rlRoot;

    public CommonTextArrowView(Context context) {
        super(context);
        initView(context);
    }

    public CommonTextArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyCommonTextArrowView);
        if (typedArray != null) {
            title = typedArray.getString(3);
            content = typedArray.getString(1);
            arrowResId = typedArray.getResourceId(0, 0);
            // The arrow is shown unless the attribute sets this to false. In the constructors that
            // skip attributes, the field stays false, so initAttrs hides the arrow there.
            isShow = typedArray.getBoolean(2, true);
            typedArray.recycle();
        }
        initView(context);
    }

    public CommonTextArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        View view= LayoutInflater.from(context).inflate(R.layout.common_text_arrow_view_layout,this,true);
        tvTitle=view.findViewById(R.id.tv_title);
        tvContent=view.findViewById(R.id.tv_content);
        ivArrow=view.findViewById(R.id.iv_arrow);
        rlRoot=view.findViewById(R.id.rl_root);
        initAttrs();
    }

    private void initAttrs(){
        if (tvTitle!=null && !TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
        if (tvContent!=null && !TextUtils.isEmpty(content)){
            tvContent.setText(content);
        }
        // A zero id leaves the arrow image defined by the layout in place.
        if (ivArrow!=null && arrowResId!=0){
            ivArrow.setBackgroundResource(arrowResId);
        }
        if (ivArrow!=null && !isShow){
            // INVISIBLE rather than GONE keeps the arrow's space in the layout while hiding it.
            ivArrow.setVisibility(INVISIBLE);
        }
    }

    public void setRightText(String text){
        if (tvContent!=null && !TextUtils.isEmpty(text)){
            tvContent.setText(text);
        }
    }

    public String getRightText(){
        // Returns the value without leading or trailing whitespace, so " 12 " comes back as "12".
        return tvContent.getText().toString().trim();
    }

    public void setItemClickListener(OnClickListener onClickListener){
        // A null listener is ignored, so an earlier listener cannot be removed through this
        // method.
        if (onClickListener!=null){
            rlRoot.setOnClickListener(onClickListener);
        }
    }

}
