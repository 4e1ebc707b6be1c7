/*
 * Grid of album covers. With type 1, each cell also shows the owner's rounded avatar, nickname and
 * signature, and a tap on the avatar is reported as a child click.
 */
package com.obvotor.nectar.ui.main.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.main.GetAlbumsBean;
import com.obvotor.nectar.img.ImageLoader;
import com.obvotor.nectar.utils.DensityUtils;

public class InterestAlbumAdapter extends BaseQuickAdapter<GetAlbumsBean, BaseViewHolder> {
    //1 感兴趣用户的相册
    private int type;
    /**
     * 15 dp converted to pixels once, when the adapter is created.
     */
    private int radius = DensityUtils.dp2px(15);

    public InterestAlbumAdapter() {
        super(R.layout.co_main_rv_interest_album_layout);
    }

    public InterestAlbumAdapter(int type) {
        super(R.layout.co_main_rv_interest_album_layout);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetAlbumsBean item) {
        ImageLoader.getInstance().display(mContext, item.getMainUrl(), (ImageView) helper.getView(R.id.iv_img));
        if (type == 1) {
            // In this library setGone(id, true) makes the view visible; a cell of any other type
            // never touches this view.
            helper.setGone(R.id.rl_album_content, true);

            if (TextUtils.isEmpty(item.getHeadimg()))
                helper.setImageResource(R.id.iv_head_img, R.mipmap.ic_default_circle_img);
            else
                ImageLoader.getInstance().displayRoundedConner(mContext, item.getHeadimg(),
                        (ImageView) helper.getView(R.id.iv_head_img), radius);

            helper.setText(R.id.tv_album_nick, item.getNick());
            helper.setText(R.id.tv_album_content, item.getSignature());

            // Registered only for type 1, which is the only type that shows an avatar.
            helper.addOnClickListener(R.id.iv_head_img);

        }
    }
}
