/*
 * Binds conversation-list rows into one layout, where the first three positions are fixed entries
 * with built-in icons and every later position is a chat with another user. Name, date, preview
 * text and the avatar address tag are set for every row, and the divider is hidden only on the
 * last row.
 */
package com.obvotor.nectar.ui.msg.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.msg.GetUserChatBean;
import com.obvotor.nectar.img.ImageLoader;
import com.obvotor.nectar.utils.DensityUtils;

public class MsgAdapter extends BaseQuickAdapter<GetUserChatBean, BaseViewHolder> {
    private int radius;

    public MsgAdapter() {
        super(R.layout.co_msg_rv_msg_layout);
        radius = DensityUtils.dp2px(20f);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, GetUserChatBean bean) {

        ImageView view = (ImageView) viewHolder.getView(R.id.iv_head_img);
        int layoutPosition = viewHolder.getLayoutPosition();
        // Positions 0, 1 and 2 get the follow, fans and blacklist icons and hide the preview line;
        // the beans at those positions still supply the name and date text set below.
        switch (layoutPosition) {
            case 0:
                ImageLoader.getInstance().displayMipmap(mContext, R.mipmap.ic_msg_follow, view);
                viewHolder.setGone(R.id.tv_from_content, false);
                break;
            case 1:
                ImageLoader.getInstance().displayMipmap(mContext, R.mipmap.ic_msg_fans, view);
                viewHolder.setGone(R.id.tv_from_content, false);
                break;
            case 2:
                ImageLoader.getInstance().displayMipmap(mContext, R.mipmap.ic_msg_black, view);
                viewHolder.setGone(R.id.tv_from_content, false);
                break;
            default:
                viewHolder.setGone(R.id.tv_from_content, true);
                if (TextUtils.isEmpty(bean.getToUserImg())) {
                    view.setImageResource(R.mipmap.ic_default_circle_img);
                } else {
                    ImageLoader.getInstance().display(mContext, bean.getToUserImg(), view);
                }
                break;
        }
        // The avatar address is stored as a view tag under R.id.img so it can be read back from
        // the view; the fixed rows store their bean's value too.
        view.setTag(R.id.img,bean.getToUserImg());
        viewHolder.setText(R.id.tv_from_name, bean.getToUserNick());
        viewHolder.setText(R.id.tv_from_date, bean.getDate());
        viewHolder.setText(R.id.tv_from_content, bean.getContent());
        // The divider is made invisible on the last row, for example position 4 in a five-item
        // list, and is shown again on other rows because rows are recycled.
        if (viewHolder.getLayoutPosition() == getData().size() - 1) {
            viewHolder.setVisible(R.id.line, false);
        } else {
            viewHolder.setVisible(R.id.line, true);
        }

    }
}
