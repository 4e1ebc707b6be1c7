/*
 * Builds a four-entry action menu from one inflated layout: private letter, send flowers, comment
 * and reward. Each entry is an icon, a label and a clickable container. The two-argument
 * constructor first reads the four icon resource ids from XML attributes. Then initView inflates
 * the layout, looks up the child views and calls initAttrs, which sets each nonzero id as that
 * icon's background. The public setters change a label or attach a click listener to a whole
 * entry; each one ignores an empty text or a null listener, so the earlier value stays.
 */
package com.obvotor.nectar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvotor.nectar.R;

/**
 * 追随者控制菜单视图
 */
public class FollowerControlMenuView extends RelativeLayout {
    private ImageView ivPrivateLetter;
    private TextView tvPrivateLetter;
    private ImageView ivSendFlowers;
    private TextView tvSendFlowers;
    private ImageView ivComment;
    private TextView tvComment;
    private ImageView ivReward;
    private TextView tvReward;
    private LinearLayout llPrivateLetter;//写私信的布局
    private LinearLayout llSendFlowers;//送鲜花的布局
    private LinearLayout llComment;//评论的布局
    private LinearLayout llReward;//奖励的布局
    /**
     * Icon drawable ids from XML; 0 means no attribute was given, and the layout's own background
     * is kept.
     */
    private int privateLetterResId;//写私信的图片id
    private int sendflowersResId;//送鲜花的图片id
    private int commentResId;//评论的图片id
    private int rewardResId;//奖励的图片id

    /**
     * Without attributes all icon ids stay 0, so initAttrs leaves the icons as the layout defines
     * them.
     */
    public FollowerControlMenuView(Context context) {
        super(context);
        initView(context);
    }

    public FollowerControlMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Values are read by fixed positions in the styleable array: index 1 for the letter icon,
        // 3 for flowers, 0 for comment and 2 for reward. These positions must match that array's
        // order. They must also be read before initView, because initAttrs runs inside it.
        TypedArray typedArray= context.obtainStyledAttributes(attrs,R.styleable.MyFollowerControlMenuView);
        if (typedArray != null) {
            privateLetterResId = typedArray.getResourceId(1, 0);
            sendflowersResId = typedArray.getResourceId(3, 0);
            commentResId = typedArray.getResourceId(0, 0);
            rewardResId = typedArray.getResourceId(2, 0);
            typedArray.recycle();
        }
        initView(context);
    }

    public FollowerControlMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化视图
     */
    private void initView(Context context) {
        // With attachToRoot true the layout becomes a child of this RelativeLayout and inflate
        // returns this view, so the lookups search the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_follower_control_menu_layout, this, true);
        ivPrivateLetter = view.findViewById(R.id.iv_private_letter);
        tvPrivateLetter = view.findViewById(R.id.tv_private_letter);
        ivSendFlowers = view.findViewById(R.id.iv_send_flowers);
        tvSendFlowers = view.findViewById(R.id.tv_send_flowers);
        ivComment = view.findViewById(R.id.iv_comment);
        tvComment = view.findViewById(R.id.tv_comment);
        ivReward = view.findViewById(R.id.iv_reward);
        tvReward = view.findViewById(R.id.tv_reward);
        llPrivateLetter = view.findViewById(R.id.ll_private_letter);
        llSendFlowers = view.findViewById(R.id.ll_send_flowers);
        llComment = view.findViewById(R.id.ll_comment);
        llReward = view.findViewById(R.id.ll_reward);
        initAttrs();
    }

    /**
     * 初始化属性
     */
    private void initAttrs() {
        // A zero id is skipped rather than passed to setBackgroundResource, which would clear the
        // background.
        if (ivPrivateLetter != null && privateLetterResId != 0) ivPrivateLetter.setBackgroundResource(privateLetterResId);
        if (ivSendFlowers != null && sendflowersResId != 0) ivSendFlowers.setBackgroundResource(sendflowersResId);
        if (ivComment != null && commentResId != 0) ivComment.setBackgroundResource(commentResId);
        if (ivReward != null && rewardResId != 0) ivReward.setBackgroundResource(rewardResId);
    }

    /**
     * 设置写私信
     */
    public void setPrivateLetter(String privateLetter) {
        if (tvPrivateLetter != null && !TextUtils.isEmpty(privateLetter)) tvPrivateLetter.setText(privateLetter);
    }

    /**
     * 设置写私信点击监听
     */
    public void setOnPrivateLetterClickListener(OnClickListener l) {
        // The listener goes on the whole entry container, so a tap anywhere in the entry fires it;
        // a null listener leaves any earlier one in place.
        if (llPrivateLetter != null && l != null) llPrivateLetter.setOnClickListener(l);
    }

    /**
     * 设置送鲜花的次数
     */
    public void setSendFlowersCount(String sendFlowersCount) {
        if (tvSendFlowers != null && !TextUtils.isEmpty(sendFlowersCount)) tvSendFlowers.setText(sendFlowersCount);
    }

    /**
     * 设置送鲜花点击监听
     */
    public void setOnSendFlowersClickListener(OnClickListener l) {
        if (llSendFlowers != null && l != null) llSendFlowers.setOnClickListener(l);
    }

    /**
     * 设置评论的次数
     */
    public void setCommentCount(String commentCount) {
        if (tvComment != null && !TextUtils.isEmpty(commentCount)) tvComment.setText(commentCount);
    }

    /**
     * 设置评论点击监听
     */
    public void setOnCommentClickListener(OnClickListener l) {
        if (llComment != null && l != null) llComment.setOnClickListener(l);
    }

    /**
     * 设置奖励的次数
     */
    public void setRewardCount(String rewardCount) {
        if (tvReward != null && !TextUtils.isEmpty(rewardCount)) tvReward.setText(rewardCount);
    }

    /**
     * 设置奖励点击监听
     */
    public void setOnRewardClickListener(OnClickListener l) {
        if (llReward != null && l != null) llReward.setOnClickListener(l);
    }
}
