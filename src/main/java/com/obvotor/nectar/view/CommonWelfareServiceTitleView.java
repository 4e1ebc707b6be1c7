/*
 * Shows a header row with an avatar image, a name, a date and a follow button. Content is filled
 * in after construction through setImage, setName, setDate and isShowFollowBtn. Each of these does
 * nothing when its view was not found in the inflated layout.
 */
package com.obvotor.nectar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvotor.nectar.R;

/**
 * 通用-福利-服务标题布局
 */
public class CommonWelfareServiceTitleView extends RelativeLayout {

    private ImageView ivHeadImg;

    private TextView tvName;

    private TextView tvDate;

    private Button btnFollow;

    private String name;

    private String date;

    private int iconResId;

    private boolean isFollow;

    public CommonWelfareServiceTitleView(Context context) {
        super(context);
        initView(context);
    }

    public CommonWelfareServiceTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyCommonWelfareServiceTitleView);
        if (typedArray != null) {
            iconResId = typedArray.getResourceId(2, 0);
            name = typedArray.getString(3);
            date = typedArray.getString(0);
            isFollow = typedArray.getBoolean(1, false);
            typedArray.recycle();
        }
        initView(context);
        setImage(iconResId);
        setName(name);
        setDate(date);
        isShowFollowBtn(isFollow);
    }

    public CommonWelfareServiceTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.view_common_welfare_service_title,this,true);
        ivHeadImg = view.findViewById(R.id.iv_head_img);
        tvName = view.findViewById(R.id.tv_name);
        tvDate = view.findViewById(R.id.tv_date);
        btnFollow = view.findViewById(R.id.btn_follow);
    }


    public void setImage(int imgId){
        // An id of 0 is ignored, so the previous image stays. The image is set as the ImageView
        // background, not as its source.
        if (ivHeadImg != null && imgId != 0){
            ivHeadImg.setBackgroundResource(imgId);
        }
    }

    public void setName(String name){
        // A null or empty name is skipped, leaving the earlier text; setDate applies the same rule
        // to the date.
        if (tvName != null && !TextUtils.isEmpty(name)){
            tvName.setText(name);
        }
    }

    public void setDate(String date){
        if (tvDate != null && !TextUtils.isEmpty(date)){
            tvDate.setText(date);
        }
    }

    public void isShowFollowBtn(boolean isFollow){
        if (btnFollow != null){
            // INVISIBLE hides the button but keeps its space, so neighbouring views stay in place.
            if (isFollow){
                btnFollow.setVisibility(VISIBLE);
            }else {
                btnFollow.setVisibility(INVISIBLE);
            }
        }
    }
}
