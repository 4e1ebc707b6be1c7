/*
 * Builds a bottom bar of three icon-and-count pairs: send flowers, comment and reward. The icon
 * drawables come from XML resource attributes and are applied once after inflation. Counts are set
 * later as strings by the three count setters. Only the reward text accepts a click listener.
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
 * 通用-底部三个按钮布局
 */
public class CommonThreeMenuView extends RelativeLayout {

    private ImageView ivSendFlowers;

    private TextView tvSendFlowers;

    private ImageView ivComment;

    private TextView tvComment;

    private ImageView ivReward;

    private TextView tvReward;

    private int sendflowersResId;

    private int commentResId;

    private int rewardResId;

    public CommonThreeMenuView(Context context) {
        super(context);
        initView(context);
    }

    public CommonThreeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 of this styleable is the flowers icon, index 0 the comment icon and index 1 the
        // reward icon.
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.MyRecommendControlMenuView);
        if (typedArray!=null){
            sendflowersResId=typedArray.getResourceId(2,0);
            commentResId=typedArray.getResourceId(0,0);
            rewardResId=typedArray.getResourceId(1,0);
            typedArray.recycle();
        }
        initView(context);
    }

    public CommonThreeMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        View view= LayoutInflater.from(context).inflate(R.layout.view_recommend_control_menu_layout,this,true);
        ivSendFlowers=view.findViewById(R.id.iv_send_flowers);
        tvSendFlowers=view.findViewById(R.id.tv_send_flowers);
        ivComment=view.findViewById(R.id.iv_comment);
        tvComment=view.findViewById(R.id.tv_comment);
        ivReward=view.findViewById(R.id.iv_reward);
        tvReward=view.findViewById(R.id.tv_reward);
        initAttrs();
    }

    private void initAttrs(){
        // A zero id means the attribute was absent, so the icon keeps whatever the layout drew.
        // All three checks follow this rule.
        if (ivSendFlowers!=null && sendflowersResId!=0){
            ivSendFlowers.setBackgroundResource(sendflowersResId);
        }
        if (ivComment!=null && commentResId!=0){
            ivComment.setBackgroundResource(commentResId);
        }
        if (ivReward!=null && rewardResId!=0){
            ivReward.setBackgroundResource(rewardResId);
        }
    }

    public void setSendFlowersCount(String count){
        // Counts arrive as ready-made text. Null or empty input is ignored, so passing "" cannot
        // clear a count and it keeps its last value; the comment and reward setters behave the
        // same way.
        if (tvSendFlowers!=null && !TextUtils.isEmpty(count)){
            tvSendFlowers.setText(count);
        }
    }

    public void setCommentCount(String count){
        if (tvComment!=null && !TextUtils.isEmpty(count)){
            tvComment.setText(count);
        }
    }

    public void setRewardCount(String count){
        if (tvReward!=null && !TextUtils.isEmpty(count)){
            tvReward.setText(count);
        }
    }

    public void setRewardClickListener(OnClickListener onClickListener){
        // Only the reward text is clickable through this method, not the reward icon. Passing null
        // clears the listener on the TextView.
        if (tvReward!=null){
            tvReward.setOnClickListener(onClickListener);
        }
    }

}
