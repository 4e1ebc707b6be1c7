/*
 * Binds each GetSelectedBean post into one row built from a single item layout. convert first sets
 * the status, tag, source and pay views from the post's review state, then fills the avatar,
 * age/sex badge, date, text and stats. A later step on the post's own type can override those
 * first settings. The type field picks how the follow button behaves. The type2 field picks which
 * counters the three stat views show: comment/view/reward, or like/reward/collection. getOkResult
 * turns the post's files into image URLs, picking blurred ones when the post has a coin price.
 */
package com.obvotor.nectar.ui.discover.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.discover.GetSelectedBean;
import com.obvotor.nectar.img.ImageLoader;
import com.obvotor.nectar.ui.base.utils.UserUtils;
import com.obvotor.nectar.utils.DensityUtils;
import com.obvotor.nectar.utils.ListUtils;
import com.obvotor.nectar.view.MultiImageViewLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectedFollowAdapter extends BaseQuickAdapter<GetSelectedBean, BaseViewHolder> {
    /**
     * Corner radius in pixels for the rounded avatar, converted from 18dp once per adapter.
     */
    private int radius = DensityUtils.dp2px(18);

    private int type; // type 0 精选  1关注  2我的
    private int type2; //type 2 0发布的社团动态(收到的评论 收到的打赏 浏览量) 1 喜欢的社团动态(收到的点赞 收到的打赏 收藏量)

    /**
     * type2 stays 0 here, so the stat views show comments, views and the reward icon.
     */
    public SelectedFollowAdapter(int type) {
        super(R.layout.co_discover_rv_follow_layout);
        this.type = type;
    }

    public SelectedFollowAdapter(int type, int type2) {
        super(R.layout.co_discover_rv_follow_layout);
        this.type = type;
        this.type2 = type2;
    }

    /**
     * No-argument form uses type 0, the follow-button mode that hides the button on the user's own
     * posts.
     */
    public SelectedFollowAdapter() {
        this(0);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, GetSelectedBean getSelectedBean) {
        // Header rows sit before data rows, so the first data row has layout position equal to the
        // header count. With one header, the row at position 1 hides its divider.
        if (baseViewHolder.getLayoutPosition() == getHeaderLayoutCount()) { //第一个item不显示线条
            baseViewHolder.setGone(R.id.line, false);
        } else {
            baseViewHolder.setGone(R.id.line, true);
        }
        // A switch on a String throws NullPointerException if getState returns null.
        switch (getSelectedBean.getState()) {
            // Pending and rejected posts show the status label and hide the tag strip, the source
            // and the pay label. The post-type check further down runs later and can show
            // tv_need_pay again.
            case "0":// 0：审核中  3：已拒绝
                baseViewHolder.setGone(R.id.tv_post_status, true);
                baseViewHolder.setText(R.id.tv_post_status, "审核中...");
                baseViewHolder.setGone(R.id.ll_post_status, false);
                baseViewHolder.setGone(R.id.view_tag_line, false);
                baseViewHolder.setGone(R.id.tv_from, false);
                baseViewHolder.setGone(R.id.tv_need_pay, false);
                break;
            case "3":
                baseViewHolder.setGone(R.id.tv_post_status, true);
                baseViewHolder.setText(R.id.tv_post_status, "已拒绝...");
                baseViewHolder.setGone(R.id.ll_post_status, false);
                baseViewHolder.setGone(R.id.view_tag_line, false);
                baseViewHolder.setGone(R.id.tv_from, false);
                baseViewHolder.setGone(R.id.tv_need_pay, false);
                break;
            // Any other state hides the status label and shows the tag strip, the source and the
            // pay label, before the later steps adjust them.
            default:
                baseViewHolder.setGone(R.id.tv_post_status, false);
                baseViewHolder.setGone(R.id.ll_post_status, true);
                baseViewHolder.setGone(R.id.view_tag_line, true);
                baseViewHolder.setGone(R.id.tv_from, true);
                baseViewHolder.setGone(R.id.tv_need_pay, true);
                break;
        }

        ImageView ivHeadImg = baseViewHolder.getView(R.id.iv_head_img);
        if (TextUtils.isEmpty(getSelectedBean.getHeadimg())) {
            baseViewHolder.setImageResource(R.id.iv_head_img, R.mipmap.ic_default_circle_img);
        } else {
            // The last argument is the URL tagged on this recycled view by its previous bind. It
            // is read here, before the tag is overwritten below.
            ImageLoader.getInstance().displayRoundedConner(mContext, getSelectedBean.getHeadimg(), ivHeadImg, radius, ivHeadImg.getTag(R.id.img));
        }

        // The tag is stored even when the URL is empty, so the next bind of this view always sees
        // the URL of this post.
        ivHeadImg.setTag(R.id.img, getSelectedBean.getHeadimg());
        baseViewHolder.setText(R.id.tv_nickname, getSelectedBean.getNick());

        // sex 1 女，其他为男
        String sex = getSelectedBean.getSex();
        TextView tvSex = baseViewHolder.getView(R.id.tv_sex);
        // The sex badge shows the age as text. Sex "1" gets the female background and icon; any
        // other value, null included, gets the male ones.
        tvSex.setText(getSelectedBean.getAge());
        if (TextUtils.equals("1", sex)) {
            tvSex.setBackgroundResource(R.drawable.shape_female);
            tvSex.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_female2, 0, 0, 0);
        } else {
            tvSex.setBackgroundResource(R.drawable.shape_male);
            tvSex.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_male2, 0, 0, 0);
        }

        baseViewHolder.setText(R.id.tv_online_time, getSelectedBean.getDate());
        // Empty or null content hides the text view, so an image-only post leaves no blank line.
        if (TextUtils.isEmpty(getSelectedBean.getContent())) {
            baseViewHolder.setGone(R.id.tv_publish_content, false);
        } else {
            baseViewHolder.setGone(R.id.tv_publish_content, true);
            baseViewHolder.setText(R.id.tv_publish_content, getSelectedBean.getContent());
        }

        // In mode 0, tv_reward gets only its icon (filled when isCoin), not a count.
        if (type2 == 0) {
            baseViewHolder.setText(R.id.tv_comment, getSelectedBean.getComment());
            baseViewHolder.setText(R.id.tv_see_num, getSelectedBean.getView());

            TextView tvReward = baseViewHolder.getView(R.id.tv_reward);
            if (getSelectedBean.isCoin()) {
                tvReward.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_reward_ed, 0, 0, 0);
            } else {
                tvReward.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_reward, 0, 0, 0);
            }
        } else if (type2 == 1) {
            // In mode 1 the same three views are reused: tv_comment shows likes, tv_see_num shows
            // rewards and tv_reward shows collections. The click ids registered below do not
            // change, so a click on tv_comment in this mode is a click on the like count.
            TextView tvComment = baseViewHolder.getView(R.id.tv_comment);
            tvComment.setText(getSelectedBean.getZan());
            if (getSelectedBean.isZan()){
                tvComment.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_praise, 0, 0, 0);
            }else{
                tvComment.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_praise_post_no, 0, 0, 0);
            }


            TextView tvSeeNum = baseViewHolder.getView(R.id.tv_see_num);
            tvSeeNum.setText(getSelectedBean.getReward());
            if (getSelectedBean.isCoin()) {
                tvSeeNum.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_reward_ed, 0, 0, 0);
            } else {
                tvSeeNum.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_reward, 0, 0, 0);
            }

            TextView tvReward = baseViewHolder.getView(R.id.tv_reward);
            tvReward.setText(getSelectedBean.getCollection());
            if (getSelectedBean.isCollection()) {
                tvReward.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_collection_heart1, 0, 0, 0);
            } else {
                tvReward.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_collection_heart_no1, 0, 0, 0);
            }
        }
        //  0精选 1关注 2我的
        TextView tvFollow = baseViewHolder.getView(R.id.tv_follow);
        // Types 0 and 2 share the follow logic. A followed author gets the grey "已关注" button. For
        // an unfollowed author the button is hidden on the user's own post. When no user id is
        // stored, visibility is left as the recycled row had it. Type 1 always hides the button,
        // and any other type value leaves it untouched.
        if (type == 0) {
            if (getSelectedBean.isFollow()) {
                tvFollow.setVisibility(View.VISIBLE);
                tvFollow.setText("已关注");
                tvFollow.setBackgroundResource(R.drawable.shape_follow_ed);
                tvFollow.setTextColor(ContextCompat.getColor(mContext, R.color.my_txt_4));
            } else {
                tvFollow.setText("关注");
                tvFollow.setBackgroundResource(R.drawable.shape_follow);
                tvFollow.setTextColor(ContextCompat.getColor(mContext, R.color.my_pink));
                if (!TextUtils.isEmpty(UserUtils.getUserId())) {
                    if (TextUtils.equals(UserUtils.getUserId(), getSelectedBean.getUserId())) {
                        tvFollow.setVisibility(View.GONE);
                    } else {
                        tvFollow.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (type == 1) {
            tvFollow.setVisibility(View.GONE);
        } else if (type == 2) {
            // In type 2 tv_from is hidden here, and the name step below only sets its text. So the
            // source label never shows in this mode.
            baseViewHolder.setGone(R.id.tv_from, false);
            if (getSelectedBean.isFollow()) {
                tvFollow.setVisibility(View.VISIBLE);
                tvFollow.setText("已关注");
                tvFollow.setBackgroundResource(R.drawable.shape_follow_ed);
                tvFollow.setTextColor(ContextCompat.getColor(mContext, R.color.my_txt_4));
            } else {
                tvFollow.setText("关注");
                tvFollow.setBackgroundResource(R.drawable.shape_follow);
                tvFollow.setTextColor(ContextCompat.getColor(mContext, R.color.my_pink));
                if (!TextUtils.isEmpty(UserUtils.getUserId())) {
                    if (TextUtils.equals(UserUtils.getUserId(), getSelectedBean.getUserId())) {
                        tvFollow.setVisibility(View.GONE);
                    } else {
                        tvFollow.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // This runs after the state switch and overrides it. Post type "1" shows the pay label
        // even on a pending post. In type 2 the tag line follows the pay label.
        if (TextUtils.equals("1", getSelectedBean.getType())) {
            baseViewHolder.setGone(R.id.tv_need_pay, true);
            if (type == 2) {
                baseViewHolder.setGone(R.id.view_tag_line, true);
            }
        } else {
            baseViewHolder.setGone(R.id.tv_need_pay, false);
            if (type == 2) {
                baseViewHolder.setGone(R.id.view_tag_line, false);
            }
        }

        MultiImageViewLayout imageLayout = baseViewHolder.getView(R.id.vl);

        // The blurred or normal URLs are chosen by the post's coin price. The layout is hidden
        // when the post has no files.
        imageLayout.setList(getOkResult(getSelectedBean.getCoin(), getSelectedBean.getFiles()));
        if (getSelectedBean.getFiles().size() == 0) {
            imageLayout.setVisibility(View.GONE);
        } else {
            imageLayout.setVisibility(View.VISIBLE);
        }

        // A non-empty name only sets the text. Visibility comes from the earlier steps, so a
        // pending post keeps its source hidden.
        if (TextUtils.isEmpty(getSelectedBean.getName())) {
            baseViewHolder.setGone(R.id.tv_from, false);
        } else {
            baseViewHolder.setText(R.id.tv_from, getSelectedBean.getName());
        }

        // Child click ids are registered on every bind, and the adapter's item-child click
        // listener receives them.
        baseViewHolder.addOnClickListener(R.id.iv_head_img);
        baseViewHolder.addOnClickListener(R.id.tv_comment);
        baseViewHolder.addOnClickListener(R.id.tv_see_num);
        baseViewHolder.addOnClickListener(R.id.tv_reward);
        baseViewHolder.addOnClickListener(R.id.tv_follow);
        baseViewHolder.addOnClickListener(R.id.tv_from);
    }

    /**
     * Keeps file order, one URL per file. Example: coin 5 with 3 files gives 3 vague URLs, and
     * coin 0 gives the 3 normal ones. When isList rejects the list, the result is an empty list.
     */
    private List<String> getOkResult(int coin, List<GetSelectedBean.FilesBean> okResult) {
        List<String> result = new ArrayList<>();
        if (ListUtils.isList(okResult)) {
            int size = okResult.size();
            for (int i = 0; i < size; i++) {
                // coin 大于0 时选用模糊图，否则选用正常图
                if (coin > 0) {
                    result.add(okResult.get(i).getVagueUrl());
                } else {
                    result.add(okResult.get(i).getUrl());

                }
            }
        }
        return result;
    }
}
