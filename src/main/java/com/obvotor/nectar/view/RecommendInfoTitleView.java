/*
 * A custom RelativeLayout for a ranking list title row that inflates a fixed layout of images and
 * labels and fills them from custom XML attributes or public setters. The two-argument constructor
 * copies twelve attributes into fields; each constructor then calls initView, which binds the
 * children and runs initAttrs to push those fields into the views. Four decorative images can only
 * be set from attributes, while the crown, head image, nickname, ranks and tags also have setters,
 * which initAttrs reuses. Every setter skips a null view, a resource ID of 0 and null or empty
 * text, so anything left unset keeps what the layout shows.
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
 * 活跃排名列表标题条目View类
 */

public class RecommendInfoTitleView extends RelativeLayout {

    private ImageView ivHeadImg, ivCrown, ivPurpleDiamond, ivLips, ivGreenDiamond, ivHighHeeledShoes;
    private TextView tvPurpleDiamondRank, tvGreenDiamondRank, tvNickname, tvAge, tvConstellation, tvMakingFriends;
    // 皇冠图标、用户头像、用户昵称、唇彩图标、紫钻、紫钻排名、绿钻、绿钻排名、高跟鞋
    // 年龄标签、星座标签、交友目的图标标签
    private int crownResId, headImgId, lipsResId, purpleDiamondResId,greenDiamondResId,highHeeledShoesResId;
    /**
     * Despite the names, these hold the attribute text itself, and are null when the attribute is
     * absent.
     */
    private String purpleDiamondRankResId, greenDiamondRankResId, nickNameId, ageResId, constellationResId, makingFriendsResId;

    public RecommendInfoTitleView(Context context) {
        super(context);
        initView(context);
    }

    public RecommendInfoTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The indices read below must match the order of the MyRecommendInfoTitleView styleable
        // array; the other constructors read nothing, so their fields stay 0 or null and initAttrs
        // changes no view.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.MyRecommendInfoTitleView);
        if (mTypedArray != null) {
            //第0个是年龄标签
            ageResId = mTypedArray.getString(0);
            //第1个是星座标签
            constellationResId = mTypedArray.getString(1);
            //第2个是皇冠图标
            crownResId = mTypedArray.getResourceId(2, 0);
            //第3个是绿钻
            greenDiamondResId = mTypedArray.getResourceId(3,0);
            //第4个是绿钻排名
            greenDiamondRankResId = mTypedArray.getString(4);
            //第5个是用户头像
            headImgId = mTypedArray.getResourceId(5, 0);
            //第6个是高跟鞋
            highHeeledShoesResId = mTypedArray.getResourceId(6,0);
            //第7个是唇彩图标
            lipsResId = mTypedArray.getResourceId(7, 0);
            //第8个是交友目的标签
            makingFriendsResId = mTypedArray.getString(8);
            //第9个是用户昵称
            nickNameId = mTypedArray.getString(9);
            //第10个是紫钻
            purpleDiamondResId = mTypedArray.getResourceId(10,0);
            //第11个是紫钻排名
            purpleDiamondRankResId = mTypedArray.getString(11);
            mTypedArray.recycle();
        }
        initView(context);
    }

    public RecommendInfoTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 加载View
     *
     * @param context
     */
    private void initView(Context context) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Attached to this view, so inflate returns this view and the lookups below search the
        // inflated children.
        View mView = mInflater.inflate(R.layout.view_recommend_info_title_layout, this, true);
        //用户头像
        ivHeadImg = (ImageView) mView.findViewById(R.id.iv_head_img);
        //皇冠
        ivCrown = (ImageView) mView.findViewById(R.id.iv_crown);
        //用户昵称
        tvNickname = (TextView) mView.findViewById(R.id.tv_nickname);
        //唇彩
        ivLips = (ImageView) mView.findViewById(R.id.iv_lips);
        //紫钻
        ivPurpleDiamond = (ImageView) mView.findViewById(R.id.iv_purple_diamond);
        //紫钻排名
        tvPurpleDiamondRank = (TextView) mView.findViewById(R.id.tv_purple_diamond_rank);
        //绿钻
        ivGreenDiamond = (ImageView) mView.findViewById(R.id.iv_green_diamond);
        //绿钻排名
        tvGreenDiamondRank = (TextView) mView.findViewById(R.id.tv_green_diamond_rank);
        //高跟鞋
        ivHighHeeledShoes = (ImageView) mView.findViewById(R.id.iv_high_heeled_shoes);
        //年龄标签
        tvAge = (TextView) mView.findViewById(R.id.tv_age);
        //星座标签
        tvConstellation = (TextView) mView.findViewById(R.id.tv_constellation);
        //交友目的
        tvMakingFriends = (TextView) mView.findViewById(R.id.tv_making_friends);
        initAttrs();
    }

    /**
     * 初始化自定义属性
     */
    private void initAttrs() {
        // These four images are set as backgrounds, not image sources, and have no public setter,
        // so they can only come from XML.
        if (ivPurpleDiamond != null && purpleDiamondResId != 0) {
            ivPurpleDiamond.setBackgroundResource(purpleDiamondResId);
        }
        if (ivGreenDiamond != null && greenDiamondResId != 0) {
            ivGreenDiamond.setBackgroundResource(greenDiamondResId);
        }
        if (ivLips != null && lipsResId != 0) {
            ivLips.setBackgroundResource(lipsResId);
        }
        if (ivHighHeeledShoes != null && highHeeledShoesResId != 0) {
            ivHighHeeledShoes.setBackgroundResource(highHeeledShoesResId);
        }
        // The remaining fields go through the public setters so attribute values and later runtime
        // calls pass the same null, zero and empty checks.
        setCrown(crownResId);
        setHeadImg(headImgId);
        setNickName(nickNameId);
        setPurpleDiamondRank(purpleDiamondRankResId);
        setGreenDiamondRank(greenDiamondRankResId);
        setAge(ageResId);
        setConstellation(constellationResId);
        setMakingFriends(makingFriendsResId);
    }

    /**
     * 设置皇冠图标
     *
     * @param resId
     */
    public void setCrown(int resId) {
        // A resId of 0 leaves the current background in place, so this cannot clear the crown.
        if (ivCrown != null && resId != 0) {
            ivCrown.setBackgroundResource(resId);
        }
    }

    /**
     * 设置用户头像
     *
     * @param resId
     */
    public void setHeadImg(int resId) {
        if (ivHeadImg != null && resId != 0) {
            ivHeadImg.setBackgroundResource(resId);
        }
    }

    /**
     * 设置用户昵称
     *
     * @param nikeName
     */
    public void setNickName(String nikeName) {
        // Null or empty text keeps the current nickname, so it cannot be blanked through this
        // method.
        if (tvNickname != null && !TextUtils.isEmpty(nikeName)) {
            tvNickname.setText(nikeName);
        }
    }

    /**
     * 设置紫钻的排名
     *
     * @param rank
     */
    public void setPurpleDiamondRank(String rank) {
        // The rank is shown exactly as given; no number formatting is applied here.
        if (tvPurpleDiamondRank != null && !TextUtils.isEmpty(rank)) {
            tvPurpleDiamondRank.setText(rank);
        }
    }

    /**
     * 设置绿钻的排名
     *
     * @param rank
     */
    public void setGreenDiamondRank(String rank) {
        if (tvGreenDiamondRank != null && !TextUtils.isEmpty(rank)) {
            tvGreenDiamondRank.setText(rank);
        }
    }

    /**
     * 设置用户年龄
     *
     * @param age
     */
    public void setAge(String age) {
        // Age arrives as text and is shown unchanged; an empty value keeps the previous label.
        if (tvAge != null && !TextUtils.isEmpty(age)) {
            tvAge.setText(age);
        }
    }

    /**
     * 设置用户星座
     *
     * @param constellation
     */
    public void setConstellation(String constellation) {
        if (tvConstellation != null && !TextUtils.isEmpty(constellation)) {
            tvConstellation.setText(constellation);
        }
    }

    /**
     * 设置交友目的
     *
     * @param makingFriends
     */
    public void setMakingFriends(String makingFriends) {
        if (tvMakingFriends != null && !TextUtils.isEmpty(makingFriends)) {
            tvMakingFriends.setText(makingFriends);
        }
    }

}
