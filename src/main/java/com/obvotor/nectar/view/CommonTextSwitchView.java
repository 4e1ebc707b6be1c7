/*
 * Shows a title text beside a CheckBox used as an on/off switch. The title comes from XML and is
 * applied once during inflation. The box state is driven afterwards by initSwitch or setSwitch,
 * and changes are reported through the listener passed to setOnCheckedChangeListener.
 */
package com.obvotor.nectar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvotor.nectar.R;

/***
 * 通用-左侧内容+右侧Switch开关布局
 */
public class CommonTextSwitchView extends RelativeLayout {

    private TextView tvTitle;

    private String title;

    private CheckBox switchMy;

    public CommonTextSwitchView(Context context) {
        super(context);
        initView(context);
    }

    public CommonTextSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.MyCommonTextSwitchView);
        if (typedArray!=null){
            title=typedArray.getString(0);
            typedArray.recycle();
        }
        initView(context);
    }

    public CommonTextSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        View view= LayoutInflater.from(context).inflate(R.layout.common_text_switch_view_layout,this,true);
        tvTitle=view.findViewById(R.id.tv_title);
        switchMy=view.findViewById(R.id.switch_my);
        initAttrs();
    }

    private void initAttrs(){
        if (tvTitle!=null && !TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }

    }

    /**
     * Sets the box to the opposite of the argument: setSwitch(true) unchecks it and
     * setSwitch(false) checks it. initSwitch, by contrast, uses the value as given.
     */
    public void setSwitch(boolean isCheck){
        if (switchMy!=null){
            switchMy.setChecked(!isCheck);
        }
    }

    public void initSwitch(boolean isCheck){
        if (switchMy!=null){
            // CompoundButton reports a setChecked call to its registered listener when the state
            // actually changes. Calling this after setOnCheckedChangeListener therefore fires the
            // callback, so set the initial state first to avoid that.
            switchMy.setChecked(isCheck);
        }
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener){
        if (switchMy!=null){
            switchMy.setOnCheckedChangeListener(onCheckedChangeListener);
        }
    }

}
