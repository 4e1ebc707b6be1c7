/*
 * Shows a list of name strings as image tiles in a RecyclerView. Each string is turned into an
 * image resource by EmotionUtils.getImgByName and drawn into the single ImageView of its row. The
 * caller passes the list when constructing the adapter and may set a click listener. The listener
 * has to be set before rows are bound, because onBindViewHolder only attaches a click handler when
 * a listener is already present.
 */
package com.obvotor.nectar.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.utils.emoji.EmotionUtils;

import java.util.List;

public class ExpressListAdapter extends RecyclerView.Adapter<ExpressListAdapter.ExpressListVh> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Holds the caller's list by reference. Both getItemCount and binding read it directly, so its
     * size and contents at bind time decide what is shown.
     */
    private List<String> mDatas;

    public void setOnExpressClickListener(OnExpressClickListener OnExpressClickListener) {
        this.OnExpressClickListener = OnExpressClickListener;
    }

    private OnExpressClickListener OnExpressClickListener;
    public interface OnExpressClickListener {
        void onItemClick(int pos, String data);
    }
    public ExpressListAdapter(Context context, List<String> datas) {
        mContext = context;
        mDatas = datas;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ExpressListVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view  = mLayoutInflater.inflate(R.layout.common_rv_express_list_layout, parent, false);
        ExpressListVh itemViewHolder = new ExpressListVh(view);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ExpressListVh holder, final int position) {
        // Converts the stored name into an image resource id through EmotionUtils and shows that
        // drawable.
        holder.ivIcon.setImageResource(EmotionUtils.getImgByName(1,mDatas.get(position)));
        if (OnExpressClickListener != null) {
            holder.ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the listener the position captured at bind time, together with the
                    // string at that position in the list.
                    OnExpressClickListener.onItemClick(position,mDatas.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Looks up the row's ImageView once per inflated view, so binding does not repeat
     * findViewById.
     */
    public static class ExpressListVh extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        public ExpressListVh(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
        }
    }
}
