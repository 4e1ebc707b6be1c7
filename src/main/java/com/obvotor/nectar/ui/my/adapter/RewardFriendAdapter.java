/*
 * Fills one row per reward record through BaseQuickAdapter. Each row shows the date, a sentence
 * naming the friend and the reward amount, and the friend's nick, age, sex badge, place,
 * relationship state, signature and rounded avatar. Clicks on the follow button go to the
 * adapter's child-click listener. The button's label, style and visibility depend on whether the
 * friend is followed and whether the friend is the logged-in user.
 */
package com.obvotor.nectar.ui.my.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.my.RewardFriendB;
import com.obvotor.nectar.img.ImageLoader;
import com.obvotor.nectar.ui.base.utils.UserUtils;
import com.obvotor.nectar.utils.DensityUtils;

public class RewardFriendAdapter extends BaseQuickAdapter<RewardFriendB, BaseViewHolder> {
    /**
     * Corner radius for the avatar, converted from 35 dp to pixels once, when the adapter is
     * built.
     */
    private int radius = DensityUtils.dp2px(35);

    public RewardFriendAdapter() {
        super(R.layout.item_reward_friend);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardFriendB item) {
        helper.setText(R.id.tv_reward_time, item.getDate());
        helper.setText(R.id.tv_reward_msg, "你向" + item.getNick() + "打赏了" + item.getReward() + mContext.getString(R.string.my_coin) + "。");
        helper.setText(R.id.tv_reward_nick, item.getNick());
        TextView tvSex = (TextView) helper.getView(R.id.tv_sex);
        tvSex.setText(item.getAge());
        // Only a sex value of "1" gets the female badge. Any other value, null included, gets the
        // male badge.
        if (TextUtils.equals("1", item.getSex())) {
            tvSex.setBackgroundResource(R.drawable.shape_female);
            tvSex.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_female2, 0, 0, 0);
        } else {
            tvSex.setBackgroundResource(R.drawable.shape_male);
            tvSex.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_male2, 0, 0, 0);
        }
        helper.setText(R.id.tv_reward_city, item.getProvince() + item.getCity());
        // Mapping null to an empty string stops the switch from throwing, since switching on a
        // null String throws. The empty value then falls to the default case and clears the text.
        switch (item.getLoveState() == null ? "" : item.getLoveState()) {
            case "0":
                helper.setText(R.id.tv_reward_love_state, "单身");
                break;
            case "1":
                helper.setText(R.id.tv_reward_love_state, "恋爱中");
                break;
            case "2":
                helper.setText(R.id.tv_reward_love_state, "已婚");
                break;
            case "3":
                helper.setText(R.id.tv_reward_love_state, "离异/丧偶");
                break;
            default:
                helper.setText(R.id.tv_reward_love_state, "");
                break;
        }
        helper.setText(R.id.tv_reward_signature, item.getSignature());
        ImageLoader.getInstance().displayRoundedConner(mContext, item.getHeadimg(), (ImageView) helper.getView(R.id.iv_head_img), radius);
        // BaseQuickAdapter reports taps on this view to its item-child click listener rather than
        // handling them here.
        helper.addOnClickListener(R.id.tv_follow);
        TextView tvFollow = (TextView) helper.getView(R.id.tv_follow);

        if (item.isFollow()) {
            tvFollow.setText("已关注");
            tvFollow.setBackgroundResource(R.drawable.shape_follow_ed);
            tvFollow.setTextColor(ContextCompat.getColor(mContext, R.color.my_txt_4));
        } else {
            tvFollow.setText("关注");
            tvFollow.setBackgroundResource(R.drawable.shape_follow);
            tvFollow.setTextColor(ContextCompat.getColor(mContext, R.color.my_pink));
            // Visibility changes only when a user id is known and the friend is not followed. The
            // button hides on the user's own record and shows for anyone else.
            if (!TextUtils.isEmpty(UserUtils.getUserId())) {
                if (TextUtils.equals(UserUtils.getUserId(), item.getUserId())) {
                    tvFollow.setVisibility(View.GONE);
                } else {
                    tvFollow.setVisibility(View.VISIBLE);
                }
            }
        }
        // 隐藏最后一项的分割线
        if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.setVisible(R.id.line, false);
        } else {
            helper.setVisible(R.id.line, true);
        }
    }

}
