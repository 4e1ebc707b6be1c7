/*
 * Shows a follower's header from one inflated layout: avatar, crown, nickname, lips, purple and
 * green diamond icons with rank texts, shoes icon, last-online time and online state. The
 * two-argument constructor reads eleven values from XML attributes, some drawable ids and some
 * plain strings. It then inflates the layout in initView and passes each value through the same
 * public setters a caller would use later. Every setter skips a zero resource id or an empty
 * string, leaving whatever the layout or an earlier call set. The one-argument and three-argument
 * constructors apply nothing, so only later setter calls change the view.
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
 * 追随者信息标题视图
 */
public class FollowerInfoTitleView extends RelativeLayout {
    private ImageView ivHeadImg;
    private ImageView ivCrown;
    private TextView tvNickname;
    private ImageView ivLips;
    private ImageView ivPurpleDiamond;
    private TextView tvPurpleDiamondRank;
    private ImageView ivGreenDiamond;
    private TextView tvGreenDiamondRank;
    private ImageView ivHighHeeledShoes;
    private TextView tvOnlineTime;
    private TextView tvOnlineState;
    private int crownResId;//帮主图片id
    private int headImgResId;//头像
    /**
     * Despite the ResId suffix, this field and the other String fields hold literal text from the
     * attributes, not resource ids.
     */
    private String nicknameResId;//昵称ID
    private int lipsResId;//香吻图片id
    private int purpleDiamondResId;//紫钻图片id
    private String purpleDiamondRankResId;//紫钻等级ID
    private int greenDiamondResId;//绿钻图片id
    private String greenDiamondRankResId;//绿钻等级ID
    private int highHeeledShoesResId;//真爱鞋子图片id
    private String onlineStateId;//在线状态ID
    private String onlineTimeResId;//最后在线时间ID

    public FollowerInfoTitleView(Context context) {
        super(context);
        initView(context);
    }

    public FollowerInfoTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Values are read by fixed positions 0 to 10 in the styleable array, each read once;
        // getResourceId falls back to 0 and getString to null when an attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyFollowerInfoTitleView);
        if (typedArray != null) {
            crownResId = typedArray.getResourceId(0, 0);
            headImgResId = typedArray.getResourceId(3, 0);
            nicknameResId = typedArray.getString(6);
            lipsResId = typedArray.getResourceId(5, 0);
            purpleDiamondResId = typedArray.getResourceId(9, 0);
            purpleDiamondRankResId = typedArray.getString(10);
            greenDiamondResId = typedArray.getResourceId(1, 0);
            greenDiamondRankResId = typedArray.getString(2);
            highHeeledShoesResId = typedArray.getResourceId(4, 0);
            onlineTimeResId = typedArray.getString(8);
            onlineStateId = typedArray.getString(7);
            typedArray.recycle();
        }
        initView(context);
        // These calls must follow initView, because the setters do nothing while the child view
        // fields are still null.
        setCrown(crownResId);
        setHeadImg(headImgResId);
        setNickname(nicknameResId);
        setLips(lipsResId);
        setPurpleDiamond(purpleDiamondResId, purpleDiamondRankResId);
        setGreenDiamond(greenDiamondResId, greenDiamondRankResId);
        setHighHeeledShoes(highHeeledShoesResId);
        setOnlineTime(onlineTimeResId);
        setOnlineState(onlineStateId);
    }

    public FollowerInfoTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化
     */
    private void initView(Context context) {
        // Inflating with attachToRoot true returns this view, so findViewById searches the newly
        // added children; a missing id leaves its field null, and the matching setter then does
        // nothing.
        View view = LayoutInflater.from(context).inflate(R.layout.view_follower_info_title_layout, this, true);
        ivHeadImg = view.findViewById(R.id.iv_head_img);
        ivCrown = view.findViewById(R.id.iv_crown);
        tvNickname = view.findViewById(R.id.tv_nickname);
        ivLips = view.findViewById(R.id.iv_lips);
        ivPurpleDiamond = view.findViewById(R.id.iv_purple_diamond);
        tvPurpleDiamondRank = view.findViewById(R.id.tv_purple_diamond_rank);
        ivGreenDiamond = view.findViewById(R.id.iv_green_diamond);
        tvGreenDiamondRank = view.findViewById(R.id.tv_green_diamond_rank);
        ivHighHeeledShoes = view.findViewById(R.id.iv_high_heeled_shoes);
        tvOnlineTime = view.findViewById(R.id.tv_online_time);
        tvOnlineState = view.findViewById(R.id.tv_online_state);
    }

    /**
     * 设置帮主
     */
    public void setCrown(int resId) {
        // A zero id is skipped, so setCrown(0) cannot clear an icon already shown.
        if (ivCrown != null && resId != 0) ivCrown.setBackgroundResource(resId);
    }

    /**
     * 设置头像
     */
    public void setHeadImg(int resId) {
        if (ivHeadImg != null && resId != 0) ivHeadImg.setBackgroundResource(resId);
    }

    /**
     * 设置昵称
     */
    public void setNickname(String nickname) {
        if (tvNickname != null && !TextUtils.isEmpty(nickname)) tvNickname.setText(nickname);
    }

    /**
     * 设置香吻
     */
    public void setLips(int resId) {
        if (ivLips != null && resId != 0) ivLips.setBackgroundResource(resId);
    }

    /**
     * 设置紫钻
     */
    public void setPurpleDiamond(int resId, String rank) {
        if (ivPurpleDiamond != null && resId != 0) ivPurpleDiamond.setBackgroundResource(resId);
        // Icon and rank are checked separately: setPurpleDiamond(0, "5") changes only the rank
        // text, and setPurpleDiamond(id, null) changes only the icon.
        if (tvPurpleDiamondRank != null && !TextUtils.isEmpty(rank)) tvPurpleDiamondRank.setText(rank);
    }

    /**
     * 设置绿钻
     */
    public void setGreenDiamond(int resId, String rank) {
        if (ivGreenDiamond != null && resId != 0) ivGreenDiamond.setBackgroundResource(resId);
        if (tvGreenDiamondRank != null && !TextUtils.isEmpty(rank)) tvGreenDiamondRank.setText(rank);
    }

    /**
     * 设置真爱鞋
     */
    public void setHighHeeledShoes(int resId) {
        if (ivHighHeeledShoes != null && resId != 0) ivHighHeeledShoes.setBackgroundResource(resId);
    }

    /**
     * 设置在线时间
     */
    public void setOnlineTime(String time) {
        if (tvOnlineTime != null && !TextUtils.isEmpty(time)) tvOnlineTime.setText(time);
    }

    /**
     * 设置在线状态
     */
    public void setOnlineState(String state) {
        if (tvOnlineState != null && !TextUtils.isEmpty(state)) tvOnlineState.setText(state);
    }

    /**
     * 设置头像点击监听
     */
    public void setOnHeadImgClickListener(OnClickListener l) {
        // Only the avatar image is clickable here; a null listener leaves any earlier one in
        // place.
        if (ivHeadImg != null && l != null) ivHeadImg.setOnClickListener(l);
    }
}
