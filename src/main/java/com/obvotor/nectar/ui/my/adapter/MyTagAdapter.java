/*
 * Inflates one TextView tag per SysLoveTypeBean for a FlowLayout. The layout variant is chosen by
 * size (2, 3 or default), and the tag is styled by its selection state. Selected tags get either
 * the pink or the blue look. With sex "0", type 3 gives pink; with any other sex, type 3 gives
 * blue. Unselected tags share one grey style. The style reflects each bean's isSelected value at
 * the moment getView runs.
 */
package com.obvotor.nectar.ui.my.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.my.SysLoveTypeBean;
import com.vilyever.contextholder.ContextHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class MyTagAdapter extends TagAdapter<SysLoveTypeBean> {
    private Context mContext;
    private String mSex;
    private int mType;
    /**
     * Stays 0 when the four-argument constructor is used, which selects the default tag layout.
     */
    private int mSize;
    public MyTagAdapter(List<SysLoveTypeBean> datas, Context context, String sex, int type) {
        super(datas);
        mContext = context;
        mSex = sex;
        mType = type;
    }

    public MyTagAdapter(List<SysLoveTypeBean> datas, Context context, String sex, int type,int size){
        super(datas);
        mContext = context;
        mSex = sex;
        mType = type;
        mSize = size;
    }

    @Override
    public View getView(FlowLayout parent, int position, SysLoveTypeBean o) {
        TextView tv;
        // Any size other than 2 or 3, including 0, falls through to view_tag_bg.
        if(mSize == 2){
            tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_tag_bg2, parent, false);
        }else if(mSize==3){
            tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_tag_bg3, parent, false);
        }else{
            tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_tag_bg, parent, false);
        }
        tv.setText(o.getContent());
        changeLabelStatus(o.isSelected(), tv);
        return tv;
    }
    /*
          * 切换标签的选中样式
          * */
    private void changeLabelStatus(boolean isSelect, TextView labelBtn) {
        // For example, sex "1" with type 3 and a selected tag gives shape_tag_selected2 with
        // blue_tag text.
        if (isSelect) {
            // TextUtils.equals accepts a null mSex, which takes the else branch like any sex other
            // than "0".
            if (TextUtils.equals(mSex, "0")) {
                if(mType==3){
                    labelBtn.setBackgroundResource(R.drawable.shape_tag_selected);
                    // Colours are resolved through ContextHolder's context rather than the
                    // mContext passed in.
                    labelBtn.setTextColor(ContextCompat.getColor(ContextHolder.getContext(), R.color.my_pink));
                }else{
                    labelBtn.setBackgroundResource(R.drawable.shape_tag_selected2);
                    labelBtn.setTextColor(ContextCompat.getColor(ContextHolder.getContext(), R.color.blue_tag));
                }

            } else {
                if(mType==3) {
                    labelBtn.setBackgroundResource(R.drawable.shape_tag_selected2);
                    labelBtn.setTextColor(ContextCompat.getColor(ContextHolder.getContext(), R.color.blue_tag));
                }else{
                    labelBtn.setBackgroundResource(R.drawable.shape_tag_selected);
                    labelBtn.setTextColor(ContextCompat.getColor(ContextHolder.getContext(), R.color.my_pink));
                }

            }
        } else {
            labelBtn.setBackgroundResource(R.drawable.shape_tag_unselect);
            labelBtn.setTextColor(ContextCompat.getColor(ContextHolder.getContext(), R.color.tag_select_no));
        }
    }
}
