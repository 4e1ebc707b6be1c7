/*
 * Binds each activity record to one list row: a wide cover image, the activity name, and a state
 * label whose text and color both come from the state code. The row layout is fixed in the
 * constructor, and the library calls convert once for every row it binds.
 */
package com.obvotor.nectar.ui.main.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.main.GetActivityBean;
import com.obvotor.nectar.img.ImageLoader;

public class ActivitiesAdapter extends BaseQuickAdapter<GetActivityBean, BaseViewHolder>{

    public ActivitiesAdapter() {
        super(R.layout.co_main_rv_activities_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetActivityBean item) {
        ImageLoader.getInstance().displayTransverse(mContext, item.getCoverUrl(), (ImageView) helper.getView(R.id.iv_ad));
        helper.setText(R.id.tv_title, item.getActiveName());

        //0 待开展 1进行中 2已结束
        String state = item.getState();
        // Only code "1" gets the pink color; any other code, unknown ones included, gets the grey
        // text color.
        if (TextUtils.equals(state, "1"))
            helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.my_pink));
        else
            helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.my_txt_3));
        helper.setText(R.id.tv_state, getState(state));
    }

    /**
     * Maps a state code to a label read from string resources; a code outside "0" to "2" drops out
     * of the switch and gets the fixed fallback text.
     */
    private String getState(String state) {
        switch (state) {
            case "0":
                return  mContext.getResources().getString(R.string.co_main_activity_to_start);

            case "1":
                return  mContext.getResources().getString(R.string.co_main_activity_start);


            case "2":
                return  mContext.getResources().getString(R.string.co_main_activity_end);

        }
        return "未知";
    }
}
