/*
 * Binds each circle category row: a rounded cover image, the name, the count and the content text,
 * with a divider on every row except the last.
 */
package com.obvotor.nectar.ui.discover.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.discover.GetAllCircleBean;
import com.obvotor.nectar.img.ImageLoader;
import com.obvotor.nectar.utils.DensityUtils;

public class CircleCategoryAdapter extends BaseQuickAdapter<GetAllCircleBean , BaseViewHolder > {

    /**
     * Corner radius of 32dp, converted to pixels once per adapter.
     */
    private int radius = DensityUtils.dp2px(32f);

    public CircleCategoryAdapter() {
        super(R.layout.co_discover_rv_circle_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetAllCircleBean item) {

        ImageLoader.getInstance().displayRoundedConner(mContext, item.getImg(), (ImageView) helper.getView(R.id.iv_circle), radius);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_circle_num, item.getCount());
        helper.setText(R.id.tv_content, item.getContent());
        // With five items, position 4 equals size minus one, so setGone(..., false) hides that
        // row's divider; every other row shows it.
        if (helper.getLayoutPosition() == getData().size() - 1)
            helper.setGone(R.id.line, false);
        else helper.setGone(R.id.line, true);
    }
}
