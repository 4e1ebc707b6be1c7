/*
 * Binds each image file of a post into a row, choosing how to load it from the file's reported
 * height.
 */
package com.obvotor.nectar.ui.discover.adapter;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.main.GetCircleDynamicsByIdBean;
import com.obvotor.nectar.img.ImageLoader;

import java.io.File;

public class PostDetailAdapter extends BaseQuickAdapter<GetCircleDynamicsByIdBean.FilesBean, BaseViewHolder> {

    public PostDetailAdapter() {
        super(R.layout.co_discover_rv_post_detail_layout);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, GetCircleDynamicsByIdBean.FilesBean item) {
        ImageView iv = helper.getView(R.id.iv_follow_img);
        // 超高图片先下载到本地文件再显示
        if (Double.parseDouble(item.getHeight())>4096){
            // The file is downloaded whole and set with setImageURI, bypassing Glide's view
            // target. The request returned by downloadOnly is not kept, which is why CheckResult
            // is suppressed.
            Glide.with(mContext).load(item.getUrl()).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, Transition<? super File> transition) {
                    Uri uri = Uri.fromFile(resource);
                    iv.setImageURI(uri);
                }
            });
        }else {
            ImageLoader.getInstance().display(mContext, item.getUrl(), iv);
        }
    }
}
