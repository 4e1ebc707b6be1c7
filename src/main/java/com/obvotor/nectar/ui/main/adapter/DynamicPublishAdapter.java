/*
 * Grid of picked media for a publish screen. An ordinary item shows its compressed image with a
 * delete button, and an item flagged as the add slot shows an add button. A multi-type delegate
 * picks the view type from that flag, and both buttons are reported as child clicks.
 */
package com.obvotor.nectar.ui.main.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.luck.picture.lib.entity.LocalMedia;
import com.obvotor.nectar.R;
import com.obvotor.nectar.img.ImageLoader;

import java.io.File;

public class DynamicPublishAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public DynamicPublishAdapter() {
        // Passes null data; each view type's layout comes from the delegate registered below, not
        // from a single layout id.
        super(null);

        setMultiTypeDelegate(new MultiTypeDelegate<LocalMedia>() {
            @Override
            protected int getItemType(LocalMedia entity) {
                // Type 1 is the add slot and uses the footer layout; every other item is type 0.
                if (entity.isAddImg()) {
                    return 1;
                }
                return 0;
            }
        });

        getMultiTypeDelegate()
                .registerItemType(0, R.layout.item_pic_9)
                .registerItemType(1, R.layout.view_add_img_foot);
    }

    @Override
    protected void convert(BaseViewHolder holder, LocalMedia item) {
        switch (holder.getItemViewType()) {
            case 0:
                // An item with no compressed path starts no image load.
                if (!TextUtils.isEmpty(item.getCompressPath()))
                ImageLoader.getInstance().displayFile(mContext, new File(item.getCompressPath()), (ImageView) holder.getView(R.id.iv_img));
                holder.addOnClickListener(R.id.tv_delete);
                break;

            case 1:
                holder.addOnClickListener(R.id.iv_add_img);
                break;
        }
    }
}
