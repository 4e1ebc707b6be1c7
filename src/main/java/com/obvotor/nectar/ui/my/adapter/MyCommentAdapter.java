/*
 * Binds the user's comment rows: avatar, nickname, date and the comment text with emoji rendered.
 * It then fills one of two quoted-target blocks, chosen by the type given at construction. Type 0
 * fills the evaluation block (title, share text, category label, view count, image) and hides the
 * dynamic block. Type 1 does the reverse, using the dynamic's nick, content and image. Any other
 * type leaves both blocks as the layout defines them.
 */
package com.obvotor.nectar.ui.my.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.my.MyCommentB;
import com.obvotor.nectar.img.ImageLoader;
import com.obvotor.nectar.utils.DensityUtils;
import com.obvotor.nectar.utils.emoji.SpanStringUtils;

public class MyCommentAdapter extends BaseQuickAdapter<MyCommentB, BaseViewHolder> {
    /**
     * Both radii are converted from dp to pixels once, when the adapter is built. The 17.5dp
     * radius rounds the avatar, and radius2 (3dp) rounds the quoted images.
     */
    private int radius = DensityUtils.dp2px(17.5f);
    private int radius2 = DensityUtils.dp2px(3f);
    private int mType;

    public MyCommentAdapter(int type) {
        super(R.layout.item_my_comment);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCommentB item) {
        // An empty or null avatar URL shows the default circular image without starting a load.
        if (TextUtils.isEmpty(item.getHeadimg())) {
            helper.setImageResource(R.id.iv_head_img, R.mipmap.ic_default_circle_img);
        } else {
            ImageLoader.getInstance().displayRoundedConner(mContext,item.getHeadimg(),(ImageView) helper.getView(R.id.iv_head_img),radius);
        }
        helper.setText(R.id.tv_nickname, item.getNick());
        helper.setText(R.id.tv_online_time, item.getDate());
        helper.setText(R.id.tv_comment, item.getContent());
        TextView tvComment=helper.getView(R.id.tv_comment);
        // Replaces the plain text set just above with SpanStringUtils' emotion-rendered content
        // for the same string.
        helper.setText(R.id.tv_comment, SpanStringUtils.getEmotionContent(1, mContext.getApplicationContext(),tvComment,item.getContent()));
        if (mType == 0) {
            // setGone with false hides the dynamic block, leaving the evaluation block in view.
            helper.setGone(R.id.rl_comment2, false);
            helper.setText(R.id.tv_comment_title, item.getTitle());
            helper.setText(R.id.tv_comment_content, item.getShare());
            helper.setText(R.id.tv_from, getTypeStr(item.getEvaType()));
            helper.setText(R.id.tv_see_num, item.getEvaView());
            ImageLoader.getInstance().displayRoundedConner(mContext,item.getEvaHeadimg(),(ImageView) helper.getView(R.id.iv_comment),radius2);
        } else if (mType == 1) {
            // Here the evaluation block is hidden instead, and the dynamic's nick is prefixed with
            // "@".
            helper.setGone(R.id.rl_comment, false);
            helper.setText(R.id.tv_comment_title2, "@" + item.getDynamicNick());
            helper.setText(R.id.tv_comment_content2, item.getDynamicContent());
            ImageLoader.getInstance().displayRoundedConner(mContext,item.getDynamicHeadimg(),(ImageView) helper.getView(R.id.iv_comment2),radius2);
        }

    }

    /**
     * Maps an evaluation type code from "0" to "3" to its category label; any other code, such as
     * "7", keeps the fallback label. A null code throws NullPointerException in the switch.
     */
    private String getTypeStr(String content) {
        String result = "未知评测";
        switch (content) {
            case "0":
                result = "搞事情";
                break;
            case "1":
                result = "性少数";
                break;
            case "2":
                result = "涨姿势";
                break;
            case "3":
                result = "有情趣";
                break;
        }
        return result;
    }
}
