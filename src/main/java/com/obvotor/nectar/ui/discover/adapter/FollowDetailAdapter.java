/*
 * Shows a list of image URLs in a RecyclerView, one card per URL, loaded through ImageLoader.
 * Clicking any image opens PostDetailAct with the post id passed as the "id" extra. When no id was
 * given, the click instead hands the whole URL list to the registered OnImageSeeClickListener. The
 * adapter keeps the caller's list by reference, so setDatas and outside changes to that list both
 * affect what is shown. intentToForName is a separate helper that starts an activity by class name
 * with one string extra.
 */
package com.obvotor.nectar.ui.discover.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.obvotor.nectar.utils.ListUtils;
import com.obvotor.nectar.utils.adapter.AdapterUtils;

import java.util.List;

public class FollowDetailAdapter extends RecyclerView.Adapter<FollowDetailAdapter.FollowDetailVh> {

    private List<String> mDatas;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Empty by default, and the two-argument constructor leaves it empty, which selects the
     * image-viewing branch on click.
     */
    private String id = "";//帖子id
    private OnImageSeeClickListener onImageSeeClickListener;

    public FollowDetailAdapter(Context mContext, List<String> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    public FollowDetailAdapter(Context mContext, List<String> mDatas, String id) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.id = id;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setOnImageSeeClickListener(OnImageSeeClickListener onImageSeeClickListener) {
        this.onImageSeeClickListener = onImageSeeClickListener;
    }

    @NonNull
    @Override
    public FollowDetailVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = mLayoutInflater.inflate(R.layout.co_discover_rv_follow_detail_layout, parent, false);
        return new FollowDetailVh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FollowDetailVh holder, int position) {

        final String datas = mDatas.get(position);

        AdapterUtils.adapterList(mContext, holder.ivFollowImg, mDatas);

        ImageLoader.getInstance().display(mContext, datas, holder.ivFollowImg);

        //图片点击事件：有帖子id时跳详情，否则查看图片
        holder.ivFollowImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch is chosen at click time from the adapter-wide id, so every image in
                // the list opens the same post. The image-viewing branch requires
                // setOnImageSeeClickListener to have been called first.
                if (TextUtils.isEmpty(id)) {
                    onImageSeeClickListener.onImageSeeClick(mDatas);
                } else {
                    mContext.startActivity(new Intent(mContext, PostDetailAct.class).putExtra("id",id));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class FollowDetailVh extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_follow_img)
        ImageView ivFollowImg;
        @BindView(R.id.cv_img)
        CardView cardView;

        public FollowDetailVh(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Clears and refills the shared list in place when ListUtils.isList accepts the new list. No
     * notify call is made here, so callers refresh the RecyclerView themselves.
     */
    public void setDatas(List<String> datas) {
        if (ListUtils.isList(datas)){
            mDatas.clear();
        }
        mDatas.addAll(datas);
    }

    /**
     * 跳转到指定的activity，带单个字符串参数
     * @param context 上下文
     * @param className 全类名
     * @param key 键值
     * @param code 字符串数值
     */
    public void intentToForName(Context context,String className,String key,String code){
        try {
            // The class is looked up by its fully qualified name at run time; an unknown name
            // prints the stack trace and starts nothing.
            Class handlerCls = Class.forName(className);
            Intent intent = new Intent(context,handlerCls);
            Bundle bundle = new Bundle();
            bundle.putString(key, code);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public interface OnImageSeeClickListener {
        void onImageSeeClick(List<String> mDatas);
    }

}
