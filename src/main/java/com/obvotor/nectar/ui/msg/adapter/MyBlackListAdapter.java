/*
 * Binds user rows for blacklist-related lists into one layout, showing the avatar, nickname, age
 * with a gender badge, the signature and an action button. The list kind passed to the constructor
 * decides how that button looks. Clicks on the button are forwarded through the adapter's child
 * click listener.
 */
package com.obvotor.nectar.ui.msg.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.msg.GetMyPullBlackBean;
import com.obvotor.nectar.img.ImageLoader;

public class MyBlackListAdapter extends BaseQuickAdapter<GetMyPullBlackBean, BaseViewHolder> {

    /**
     * List kind: 1, 2 or 3 selects a button style in convert(); any other value leaves the button
     * as the layout or a recycled row last set it.
     */
    private int type;

    public MyBlackListAdapter(int type) {
        super(R.layout.co_msg_rv_my_black_list_layout);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, GetMyPullBlackBean bean) {

        ImageView view = (ImageView) viewHolder.getView(R.id.iv_head_img);
        if (TextUtils.isEmpty(bean.getHeadimg())) {
            view.setImageResource(R.mipmap.ic_default_circle_img);
        } else {
            ImageLoader.getInstance().display(mContext, bean.getHeadimg(), view);
        }
        viewHolder.setText(R.id.tv_name, bean.getNick());
        TextView tv_sex = (TextView) viewHolder.getView(R.id.tv_sex);
        tv_sex.setText(bean.getAge());
        // Sex code "1" selects the female badge; any other value, including null or empty, gets
        // the male badge.
        if (TextUtils.equals("1", bean.getSex())) {
            tv_sex.setBackgroundResource(R.drawable.shape_female);
            tv_sex.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_female2, 0, 0, 0);

        } else {
            tv_sex.setBackgroundResource(R.drawable.shape_male);
            tv_sex.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_male2, 0, 0, 0);
        }

        viewHolder.setText(R.id.tv_descripe, bean.getSignature());
        viewHolder.addOnClickListener(R.id.btn_follow);
        TextView btn_follow = (TextView) viewHolder.getView(R.id.btn_follow);

        // Each case sets the text, background, colour and icon together, so a recycled row never
        // keeps a mix of two styles.
        switch (type) {
            case 1:
                /**
                 * 我拉黑的列表
                 */
                btn_follow.setText("取消");
                btn_follow.setBackgroundResource(R.drawable.shape_black_no);
                btn_follow.setTextColor(ContextCompat.getColor(mContext, R.color.my_txt_7));
                btn_follow.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_black_cancel, 0, 0, 0);
                break;
            case 2:
                /**
                 * 黑名单中关注列表
                 */
                if (bean.isFollow()) {
                    btn_follow.setText("取消");
                    btn_follow.setBackgroundResource(R.drawable.shape_black_no);
                    btn_follow.setTextColor(ContextCompat.getColor(mContext, R.color.my_txt_7));
                    btn_follow.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_black_cancel, 0, 0, 0);
                } else {
                    btn_follow.setText("关注");
                    btn_follow.setBackgroundResource(R.drawable.shape_black);
                    btn_follow.setTextColor(ContextCompat.getColor(mContext, R.color.my_pink));
                    btn_follow.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_black_add, 0, 0, 0);
                }
                break;
            case 3://拉黑列表
                btn_follow.setText("取消黑名单");
                btn_follow.setBackgroundResource(R.drawable.shape_black);
                btn_follow.setTextColor(ContextCompat.getColor(mContext, R.color.my_pink));
                // Passing zeros clears any icon that a recycled row showed in another style.
                btn_follow.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            default:
                break;
        }

    }
}
