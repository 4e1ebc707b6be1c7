/*
 * Binds comment records into rows that show an avatar, nickname, like count, date and the comment
 * text run through the emoji span utility. The avatar corner radius is worked out once in the
 * constructor. The avatar and the like view are registered as child click targets, so the hosting
 * screen handles taps on them through the library's child-click callback.
 */
package com.obvotor.nectar.ui.main.adapter;

import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.main.CommentsBean;
import com.obvotor.nectar.img.ImageLoader;
import com.obvotor.nectar.utils.DensityUtils;
import com.obvotor.nectar.utils.emoji.SpanStringUtils;

public class CommentListAdapter extends BaseQuickAdapter<CommentsBean, BaseViewHolder> {

    private int radius;

    public CommentListAdapter() {
        super(R.layout.co_main_rv_comment_list_layout);
        // Converts 19 dp to pixels once, so every row reuses the same corner radius.
        radius = DensityUtils.dp2px(19);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentsBean item) {
        // A null or empty head image URL shows the bundled default circle image, and no load is
        // started.
        if (TextUtils.isEmpty(item.getHeadimg()))
            helper.setImageResource(R.id.iv_head_img, R.mipmap.ic_default_circle_img);
        else
            ImageLoader.getInstance().displayRoundedConner(mContext, item.getHeadimg(),
                    (ImageView) helper.getView(R.id.iv_head_img), radius);
        helper.setText(R.id.tv_user_name, item.getNick());
        helper.setText(R.id.tv_give_praise, item.getZan());

        TextView view = helper.getView(R.id.tv_give_praise);
        // Each branch sets both the text color and the icon, so a recycled row never keeps the
        // look of the previous comment.
        if (item.isZan()) {
            view.setTextColor(ContextCompat.getColor(mContext, R.color.my_pink));
            view.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_praise, 0,0,0);
        } else {
            view.setTextColor(ContextCompat.getColor(mContext, R.color.tab_hint));
            view.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_praise_no, 0,0,0);
        }

        helper.setText(R.id.tv_date, item.getDate());
        TextView textView = helper.getView(R.id.tv_comment_content);
        // The row shows the span result from the emoji utility, not the raw content string.
        SpannableString spannableString = SpanStringUtils.getEmotionContent(1,
                mContext.getApplicationContext(), textView, item.getContent());

        helper.setText(R.id.tv_comment_content, spannableString);

        // These are child clicks, not row clicks, so a listener must be set on the adapter for the
        // child-click callback.
        helper.addOnClickListener(R.id.iv_head_img);
        helper.addOnClickListener(R.id.tv_give_praise);
    }
}
