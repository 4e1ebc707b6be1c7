/*
 * Shows a list of image URLs, one per row, each loaded into an ImageView through the app's
 * ImageLoader. When a non-empty id was given, tapping any image opens the post detail screen with
 * that id as the "id" extra. With the two-argument constructor the id stays empty and taps do
 * nothing.
 */
package com.obvotor.nectar.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotor.nectar.R;
import com.obvotor.nectar.img.ImageLoader;
import com.obvotor.nectar.ui.discover.ui.PostDetailAct;

import java.util.List;

public class WelfareServiceDetailAdapter extends RecyclerView.Adapter<WelfareServiceDetailAdapter.PersonalDynamicsDetailVh> {

    /**
     * This is one id for the whole list, not one per image. It stays "" when the two-argument
     * constructor is used, which makes the click check below skip the tap.
     */
    private String id = "";
    private Context mContext;
    private List<String> mDatas;
    private LayoutInflater mLayoutInflater;

    public WelfareServiceDetailAdapter(Context mContext, String id, List<String> mDatas) {
        this.mContext = mContext;
        this.id = id;
        this.mDatas = mDatas;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public WelfareServiceDetailAdapter(Context mContext, List<String> mData) {
        this.mContext = mContext;
        this.mDatas = mData;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public PersonalDynamicsDetailVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.co_main_rv_personal_dynamics_detail_layout, parent, false);
        return new PersonalDynamicsDetailVh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PersonalDynamicsDetailVh vh, int position) {
        String imgUrl = mDatas.get(position);

        // The listener is set again on each bind, replacing the one from the row's earlier use.
        // Every row opens the same post, because only the adapter-wide id is read.
        vh.ivFollowImg.setOnClickListener((View v) -> {
            if (!TextUtils.isEmpty(id)) {
                Intent intent = new Intent(mContext, PostDetailAct.class);
                intent.putExtra("id",id);
                mContext.startActivity(intent);
            }
        });

        // Any image URL, including an empty one, goes straight to ImageLoader; this adapter does
        // no check of its own.
        ImageLoader.getInstance().display(mContext, imgUrl, vh.ivFollowImg);
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class PersonalDynamicsDetailVh extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_follow_img)
        ImageView ivFollowImg;
        @BindView(R.id.cv_img)
        CardView cardView;

        public PersonalDynamicsDetailVh(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
