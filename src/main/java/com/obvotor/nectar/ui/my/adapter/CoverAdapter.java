/*
 * Shows cover images in a draggable grid. Items of type 1 load from their URL. Any other type
 * loads from its compressed local file. Each cell's delete button is reported to the host as a
 * child click.
 */
package com.obvotor.nectar.ui.my.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.obvotor.nectar.R;
import com.obvotor.nectar.img.ImageLoader;

import java.io.File;

/**
 * 编辑封面适配器
 */
public class CoverAdapter extends BaseItemDraggableAdapter<LocalMedia, BaseViewHolder> {


    public CoverAdapter() {
        // The adapter gets no initial list here; items are supplied later through the base
        // adapter's data methods.
        super(R.layout.gv_item_personal_info_layout,null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LocalMedia item) {
        ImageView iv_child = baseViewHolder.getView(R.id.iv_child);

        if(item.getType() == 1){
            //网络图片
            ImageLoader.getInstance().display(mContext,item.getUrl(),iv_child);
        }else {
            //本地图片
            ImageLoader.getInstance().displayFile(mContext,new File(item.getCompressPath()),iv_child);

        }
        // Registering the delete button by id lets the host's item-child click listener receive
        // taps on it, with the adapter position included.
        baseViewHolder.addOnClickListener(R.id.btn_delete);
    }
}
