/*
 * Binds one ID-photo card: the photo, the poster's avatar and nickname, and a praise count whose
 * colour and icon show whether the item is praised. Images load through Picasso. Taps on the
 * praise text go to the adapter's item-child click listener rather than being handled here.
 */
package com.obvotor.nectar.ui.discover.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.discover.GetIDPhotosBean;
import com.obvotor.nectar.utils.DensityUtils;
import com.obvotor.nectar.utils.ListUtils;
import com.obvotor.nectar.utils.QuantityUtils;
import com.squareup.picasso.Picasso;

public class IdPhotoAdapter extends BaseQuickAdapter<GetIDPhotosBean, BaseViewHolder> {

    private int radius = DensityUtils.dp2px(14f);

    public IdPhotoAdapter() {
        super(R.layout.co_discover_rv_id_photo_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetIDPhotosBean item) {
        ImageView imageView = helper.getView(R.id.iv_id_photo);
        // Uses the first attached file's URL when ListUtils.isList accepts the file list, and
        // falls back to the item's own url otherwise.
        if (ListUtils.isList(item.getFiles())) {
            Picasso.with(mContext)
                    .load(item.getFiles().get(0).getUrl())
                    .into(imageView);
        } else {
            Picasso.with(mContext)
                    .load(item.getUrl())
                    .into(imageView);
        }

        // An empty avatar URL shows the bundled default circle image instead of starting a
        // request.
        if (TextUtils.isEmpty(item.getHeadimg())) {
            helper.setImageResource(R.id.iv_head_img, R.mipmap.ic_default_circle_img);
        } else {
            Picasso.with(mContext)
                    .load(item.getHeadimg())
                    .into((ImageView) helper.getView(R.id.iv_head_img));
        }
        helper.setText(R.id.tv_nickname, item.getNick());
        TextView textView = helper.getView(R.id.tv_praise);
        textView.setText(QuantityUtils.getW(item.getZan()));
        // Both branches set the colour and the icon because rows are recycled; setting only the
        // praised state would leave a pink icon on a later unpraised row.
        if (item.isZan()) {
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.my_pink));
            textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_praise,0,0,0);
        } else {
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.tab_hint));
            textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_praise_no,0,0,0);
        }
        helper.addOnClickListener(R.id.tv_praise);
    }
}
