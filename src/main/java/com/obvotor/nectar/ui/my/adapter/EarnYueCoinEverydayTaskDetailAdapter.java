/*
 * Binds each daily task row from the task nested in EveryDayBean: its title, a "+num" reward and
 * an action button. The button's background, label and text colour all come from the task's
 * finishState string together with its id. State "0" is not finished, "1" is finished but not yet
 * claimed, and "2" is finished and claimed. In state "0", task id "5" gets a go-finish style
 * instead of the not-finished one. The helpers repeat the same switch on state, so a new state
 * must be added to each of them for the button to look consistent.
 */
package com.obvotor.nectar.ui.my.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.my.GetTaskDetailBean;

/**
 * 月币专区-赚月币-每日任务 适配器
 */

public class EarnYueCoinEverydayTaskDetailAdapter extends BaseQuickAdapter<GetTaskDetailBean.EveryDayBean, BaseViewHolder> {

    public EarnYueCoinEverydayTaskDetailAdapter() {
        super(R.layout.co_my_rv_earn_yue_coin_everyday_detail_layout);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GetTaskDetailBean.EveryDayBean everyDayBean) {

        baseViewHolder.setText(R.id.tv_info, everyDayBean.getTasks().getTitle());
        // The reward gets a leading plus sign, so a num of 10 displays as "+10".
        baseViewHolder.setText(R.id.tv_yueta_coin,"+" + everyDayBean.getTasks().getNum());
        baseViewHolder.setBackgroundRes(R.id.tv_finish, getBgByFinishState(everyDayBean.getTasks().getFinishState(), everyDayBean.getTasks().getId()));
        // Type, alreadyTimes and times are passed along so that counted tasks can show progress
        // text instead of a fixed label.
        baseViewHolder.setText(R.id.tv_finish, getContentByFinishState(everyDayBean.getTasks().getFinishState(), everyDayBean.getTasks().getId()
                , everyDayBean.getTasks().getType(), everyDayBean.getTasks().getAlreadyTimes(), everyDayBean.getTasks().getTimes()));
        baseViewHolder.setTextColor(R.id.tv_finish, getColorByFinishState(everyDayBean.getTasks().getFinishState(), everyDayBean.getTasks().getId()));
        // Registering the button as a child click lets the host react to taps on it by view id.
        baseViewHolder.addOnClickListener(R.id.tv_finish);
    }

    /**
     * 根据任务状态，设置显示背景
     * @param finishState
     * @return
     */
    private int getBgRes(String finishState){
        // Any state other than "0", "1" or "2" returns 0, which is not a valid resource id.
        int result = 0;
        // finishState must be non-null, because a switch on a null String throws
        // NullPointerException.
        switch (finishState){
            case "0":
                // 未完成，未领取（无法领取）
                result = R.mipmap.ic_growth_unselect;
                break;
            case "1":
                // 已完成，未领取（可以领取）
                result = R.mipmap.ic_growth_selected;
                break;
            case "2":
                // 已完成，已领取（无法领取）
                result = R.mipmap.ic_growth_select_gray;
                break;
        }
        return result;
    }

    /**
     * 根据任务状态、任务ID，设置显示背景
     * @param finishState
     * @return
     */
    private int getBgByFinishState(String finishState, String id){
        // Unmatched states return 0, and passing 0 to View.setBackgroundResource removes the
        // background.
        int result = 0;
        switch (finishState){
            case "0":
                // The id must be non-null; only the exact string "5" selects the go-finish
                // drawable.
                if(id.equals("5")){
                    result = R.drawable.btn_growth_go_finish;
                }else {
                    // 未完成，未领取（无法领取）
                    result = R.drawable.btn_growth_not_finished;
                }
                break;
            case "1":
                // 已完成，未领取（可以领取）
                result = R.drawable.btn_growth_receive;
                break;
            case "2":
                // 已完成，已领取（无法领取）
                result = R.drawable.btn_growth_has_finished;
                break;
        }
        return result;
    }


    /**
     * 根据任务状态、任务ID，设置显示文字颜色
     * @param finishState
     * @return
     */
    private int getColorByFinishState(String finishState, String id){
        // Unmatched states return the colour int 0, which is fully transparent.
        int result = 0;
        switch (finishState){
            case "0":
                // 未完成，未领取（无法领取）,根据id设置颜色
                if(id.equals("5")){
                    result = ContextCompat.getColor(mContext,R.color.white);
                }else {
                    result = ContextCompat.getColor(mContext,R.color.my_gray);
                }
                break;
            case "1":
                // 已完成，未领取（可以领取）
                result = ContextCompat.getColor(mContext,R.color.my_pink);
                break;
            case "2":
                // 已完成，已领取（无法领取）
                result = ContextCompat.getColor(mContext,R.color.my_gray);
                break;
        }
        return result;
    }

    /**
     * 根据任务状态、任务ID，设置显示文字
     * @param finishState
     * @return
     */
    private String getContentByFinishState(String finishState, String id, int type, int progress1, int progress2){
        // Any state outside "0" to "2" yields an empty label.
        String result = "";
        switch (finishState){
            case "0":
                // 未完成，未领取（无法领取）, 根据ID显示文本
                if(id.equals("5")){
                    result = mContext.getResources().getString(R.string.str_task_go_finish);
                }else {
                    // Type 0 shows the fixed not-finished text. Any other type shows progress, so
                    // alreadyTimes 2 and times 5 give "2/5".
                    if(type == 0){
                        result = mContext.getResources().getString(R.string.str_task_no_finished);
                    }else {
                        result = progress1 + "/" + progress2;
                    }
                }
                break;
            case "1":
                // 已完成，未领取（可以领取）
                result = mContext.getResources().getString(R.string.str_task_receive);
                break;
            case "2":
                // 已完成，已领取（无法领取）
                result = mContext.getResources().getString(R.string.str_task_finished);
                break;
        }
        return result;
    }
}
