/*
 * Shows each picked media item's compressed local file in a single image cell.
 */
package com.obvotor.nectar.ui.main.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.obvotor.nectar.R;
import com.obvotor.nectar.img.ImageLoader;

import java.io.File;

public class PublishTasteAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public PublishTasteAdapter() {
        super(R.layout.co_main_rv_publish_taste_album_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        // Loads from the compressed file path, not from the original media path.
        ImageLoader.getInstance().displayFile(mContext,
                new File(item.getCompressPath()), (ImageView) helper.getView(R.id.iv_img));
    }
}
