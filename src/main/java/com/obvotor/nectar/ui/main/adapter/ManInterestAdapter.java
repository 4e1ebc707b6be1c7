/*
 * Binds album records into rows that show a large image, an avatar, a nickname and a signature. A
 * type marker is shown on one row only: the fourth row when there are at least four items,
 * otherwise the last row.
 */
package com.obvotor.nectar.ui.main.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.main.GetAlbumsBean;
import com.obvotor.nectar.img.ImageLoader;

public class ManInterestAdapter extends BaseQuickAdapter<GetAlbumsBean, BaseViewHolder>{


    public ManInterestAdapter() {
        super(R.layout.co_main_rv_man_interest_auth_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetAlbumsBean item) {
        ImageLoader.getInstance().display(mContext, item.getMainUrl(), (ImageView) helper.getView(R.id.iv_big_img));

        if (TextUtils.isEmpty(item.getHeadimg())) {
            helper.setImageResource(R.id.iv_head_img, R.mipmap.ic_default_circle_img);
        } else {
            // Uses the overload without an explicit radius.
            ImageLoader.getInstance().displayRoundedConner(mContext, item.getHeadimg(), (ImageView) helper.getView(R.id.iv_head_img));
        }
        helper.setText(R.id.tv_nickname, item.getNick());
        helper.setText(R.id.tv_desc, item.getSignature());

        helper.addOnClickListener(R.id.iv_head_img);

        // For example, with 6 items only layout position 3 shows ll_type; with 2 items only
        // position 1 shows it. Every other row hides it, which also resets recycled rows.
        if (getData().size() >= 4) {
            if (helper.getLayoutPosition() == 3) {
                helper.setGone(R.id.ll_type, true);
            } else {
                helper.setGone(R.id.ll_type, false);
            }

        } else {
            if (helper.getLayoutPosition() == getData().size() - 1) {
                helper.setGone(R.id.ll_type, true);
            } else {
                helper.setGone(R.id.ll_type, false);
            }
        }
    }
}
