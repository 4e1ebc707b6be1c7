/*
 * Binds evaluation articles into one of three layouts chosen by how many files an item has: none,
 * one large image, or three thumbnails. Every row shows the title, a category label mapped from
 * the type code and the view count, plus a divider that is hidden on the last row. The type
 * constructor also restyles that divider into a full-width band in the main background color.
 */
package com.obvotor.nectar.ui.main.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.main.GetEvaluationsBean;
import com.obvotor.nectar.img.ImageLoader;
import com.obvotor.nectar.utils.DensityUtils;

import java.util.List;

public class SelectedEvaluationAdapter extends BaseQuickAdapter<GetEvaluationsBean, BaseViewHolder> {
    /**
     * Item view type ids; 2 is not registered, so an item with 2 files, or more than 3, falls back
     * to template 0 and shows no images.
     */
    private final int TEMPLATE0 = 0;
    private final int TEMPLATE1 = 1;
    private final int TEMPLATE3 = 3;
    /**
     * Height in pixels of the single-image card. For example, on a 1080 px wide screen at density
     * 3 it is (1080 − 90) / 2 = 495.
     */
    private int with;
    /**
     * Band height for the restyled divider; set only in the type constructor, which is also the
     * only place that sets mType.
     */
    private int dp;
    /**
     * Value 1 turns on the divider restyling in convert; the other constructors leave it at 0.
     */
    private int mType;

    public SelectedEvaluationAdapter() {
        super(null);

        // Computed once per adapter from the screen width, less 30 dp, halved.
        with = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(30)) / 2;

        setMultiTypeDelegate(new MultiTypeDelegate<GetEvaluationsBean>() {
            @Override
            protected int getItemType(GetEvaluationsBean entity) {
                switch (entity.getFiles().size()) {
                    case 0:
                        return TEMPLATE0;
                    case 1:
                        return TEMPLATE1;
                    case 3:
                        return TEMPLATE3;
                }
                return TEMPLATE0;
            }
        });

        getMultiTypeDelegate().registerItemType(TEMPLATE0, R.layout.co_main_rv_selected_evaluation_zero_layout)
                .registerItemType(TEMPLATE1, R.layout.co_main_rv_selected_evaluation_one_layout)
                .registerItemType(TEMPLATE3, R.layout.co_main_rv_selected_evaluation_three_layout);
    }

    /**
     * Same setup as the no-argument constructor, but with initial data; mType stays 0, so dividers
     * keep their layout style.
     */
    public SelectedEvaluationAdapter(List<GetEvaluationsBean> data) {
        super(data);

        with = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(30)) / 2;

        setMultiTypeDelegate(new MultiTypeDelegate<GetEvaluationsBean>() {
            @Override
            protected int getItemType(GetEvaluationsBean entity) {
                switch (entity.getFiles().size()) {
                    case 0:
                        return TEMPLATE0;
                    case 1:
                        return TEMPLATE1;
                    case 3:
                        return TEMPLATE3;
                }
                return TEMPLATE0;
            }
        });

        getMultiTypeDelegate().registerItemType(TEMPLATE0, R.layout.co_main_rv_selected_evaluation_zero_layout)
                .registerItemType(TEMPLATE1, R.layout.co_main_rv_selected_evaluation_one_layout)
                .registerItemType(TEMPLATE3, R.layout.co_main_rv_selected_evaluation_three_layout);
    }

    public SelectedEvaluationAdapter(int type) {
        // Runs the no-argument constructor first, so the delegate and the card size exist before
        // the type and band height are set.
        this();
        mType = type;
        dp = DensityUtils.dp2px(10);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetEvaluationsBean item) {
        // The last row, where the layout position plus 1 equals the data size, hides the divider;
        // every other row shows it.
        if ((helper.getLayoutPosition() + 1) == getData().size()) {
            helper.setGone(R.id.line, false);
        } else {
            helper.setGone(R.id.line, true);
        }

        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_from, getTypeStr(item.getType()));
        helper.setText(R.id.tv_see_num, item.getView());
        switch (helper.getItemViewType()) {
            case TEMPLATE0:
                break;

            case TEMPLATE1:
                // Forces the card to full width with a height equal to the half-width value worked
                // out in the constructor.
                View view = helper.getView(R.id.cv);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = with;
                view.setLayoutParams(layoutParams);
                ImageLoader.getInstance().display(mContext, item.getFiles().get(0).getUrl(), (ImageView) helper.getView(R.id.iv_img));
                break;

            case TEMPLATE3:
                ImageLoader.getInstance().display(mContext, item.getFiles().get(0).getUrl(), (ImageView) helper.getView(R.id.iv_first));
                ImageLoader.getInstance().display(mContext, item.getFiles().get(1).getUrl(), (ImageView) helper.getView(R.id.iv_second));
                ImageLoader.getInstance().display(mContext, item.getFiles().get(2).getUrl(), (ImageView) helper.getView(R.id.iv_thrid));
                break;
        }

        // The restyle runs on every bind of every row, so recycled rows keep the band style.
        if (mType == 1) {
            //修改分割线的样式
            View view = helper.getView(R.id.line);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = dp;
            // Zeroes the margins so the band spans the whole row.
            params.setMargins(0, 0, 0, 0);
            view.setLayoutParams(params);
            view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.main_bg));
        }
    }

    /**
     * Maps a category code "0" to "3" to its label; any other code returns the fixed fallback
     * label.
     */
    private String getTypeStr(String type) {
        switch (type) {
            case "0":
                return "搞事情";
            case "1":
                return "性少数";
            case "2":
                return "涨姿势";
            case "3":
                return "有情趣";
        }
        return "未知评测";
    }
}
