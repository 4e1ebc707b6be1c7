/*
 * Screen where the user picks up to five preference tags from a server-supplied list and saves
 * them. initData fetches the tag lists through the presenter. onGetLoveTypeSuccess marks each
 * system tag whose content matches one of the user's tags, collects those into selectedTypeBeans
 * and hands the list to a tag adapter. Tag clicks toggle a tag's selected flag and restyle it
 * while keeping selectedTypeBeans in step. The title bar's right button sends the comma-joined ids
 * of the selection to the presenter, and the screen closes once the edit succeeds.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.annotation.SuppressLint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.my.GetLoveTypeBean;
import com.obvotor.nectar.data.bean.my.SysLoveTypeBean;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.my.adapter.MyTagAdapter;
import com.obvotor.nectar.ui.my.ui.presenter.LikeTypePresenter;
import com.obvotor.nectar.ui.my.ui.view.ILikeTypeView;
import com.obvotor.nectar.utils.SPUtils;
import com.obvotor.nectar.view.CommonTitleBar;
import com.vilyever.contextholder.ContextHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class LikeTypeAct extends BaseActivity<LikeTypePresenter> implements ILikeTypeView {

    @BindView(R.id.ctb_title)
    CommonTitleBar ctbTitle;
    @BindView(R.id.tfl_like_type)
    TagFlowLayout tflLikeType;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tv_selected_num)
    TextView tvSelectedNum;
    /**
     * Filled by onGetLoveTypeSuccess; the click listener indexes it by the clicked position, which
     * lines up because the same list backs the adapter.
     */
    private List<SysLoveTypeBean> sysLoveTypeBeans;         // 系统偏好标签
    /**
     * Sex value read from shared preferences in initData; changeLabelStatus compares it with "0"
     * to choose between the pink and blue selected styles.
     */
    private String mSex;
    /**
     * Tags currently chosen, in the order they were picked; getSelectedLabels joins their ids and
     * the counter shows its size out of 5.
     */
    private List<SysLoveTypeBean> selectedTypeBeans;

    /**
     * Fixed at 3 here; it is passed to the adapter and decides in changeLabelStatus which colour
     * goes with which sex.
     */
    private int mType = 3;
    private MyTagAdapter adapter;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected LikeTypePresenter createPresenter() {
        return new LikeTypePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_my_act_like_type_layout;
    }

    @Override
    public void initView() {
        // Created before the fetch so that onGetLoveTypeSuccess can add the user's existing tags
        // to it.
        selectedTypeBeans = new ArrayList<>();

        if (ctbTitle != null) {
            ctbTitle.setIconClickListener(v -> finish());
            ctbTitle.setRightClickListener(v -> {
                // An empty joined string means nothing is selected, so the save request is not
                // sent.
                if (TextUtils.isEmpty(getSelectedLabels())) {
                    showToast("至少选择一个标签");
                    return;
                }
                showLoadDialog();
                mPresenter.editLabel(getDeviceId_2(), getToken(), getSecret(), getSelectedLabels(), 2);
            });
        }

        tflLikeType.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The cast assumes each tag view is a FrameLayout whose first child is the label
                // TextView.
                TextView tvItem = (TextView) ((FrameLayout) view).getChildAt(0);
                if (sysLoveTypeBeans.get(position).isSelected()) {
                    // Deselecting passes while at most five tags are selected; if the server
                    // matched more than five, the size exceeds 5 and the tag stays selected.
                    if (selectedTypeBeans.size() <= 5) {

                        sysLoveTypeBeans.get(position).setSelected(!sysLoveTypeBeans.get(position).isSelected());

                        changeLabelStatus(false, tvItem);
                        selectedTypeBeans.remove(sysLoveTypeBeans.get(position));
                    }
                } else {
                    // With five already selected, a new tag is refused: the flag and the list stay
                    // unchanged, though the counter is still rewritten.
                    if (selectedTypeBeans.size() < 5) {
                        sysLoveTypeBeans.get(position).setSelected(!sysLoveTypeBeans.get(position).isSelected());
                        changeLabelStatus(true, tvItem);
                        selectedTypeBeans.add(sysLoveTypeBeans.get(position));
                    }
                }
                tvSelectedNum.setText(selectedTypeBeans.size() + "/5");
                return false;
            }
        });
    }

    @Override
    public void initData() {
        // The dialog is dismissed in onGetLoveTypeSuccess or onGetLoveTypeError.
        showLoadDialog();
        // Read before the fetch returns because the adapter and changeLabelStatus both need it.
        mSex = SPUtils.getInstance().getString("sex");

        mPresenter.getLoveType(getDeviceId_2(), getToken(), getSecret());
    }

    /**
     * Joins the ids with commas and no spaces, e.g. ids 4, 9 and 12 give "4,9,12"; an empty
     * selection gives an empty string.
     */
    private String getSelectedLabels() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selectedTypeBeans.size(); i++) {
            if (i == 0) builder.append(selectedTypeBeans.get(i).getId());
            else {
                builder.append(",");
                builder.append(selectedTypeBeans.get(i).getId());
            }
        }
        return builder.toString();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onGetLoveTypeSuccess(GetLoveTypeBean getLoveTypeBean) {
        dismissLoadDialog();
        sysLoveTypeBeans = getLoveTypeBean.getSysLoveType();
        List<SysLoveTypeBean> userLoveType = getLoveTypeBean.getUserLoveType();
        // Matching compares content text, not ids, and pairs each system tag with each user tag,
        // so a system tag is added once for every user tag with the same content.
        for (int i = 0; i < sysLoveTypeBeans.size(); i++) {
            for (int j = 0; j < userLoveType.size(); j++) {
                if (TextUtils.equals(sysLoveTypeBeans.get(i).getContent(), userLoveType.get(j).getContent())) {
                    sysLoveTypeBeans.get(i).setSelected(true);
                    selectedTypeBeans.add(sysLoveTypeBeans.get(i));
                }
            }
        }
        tvSelectedNum.setText(selectedTypeBeans.size() + "/5");

        // Built after the selected flags are set, so the adapter sees the preselected tags.
        MyTagAdapter adapter = new MyTagAdapter(sysLoveTypeBeans, mContext, mSex, mType);
        tflLikeType.setAdapter(adapter);
    }

    @Override
    public void onGetLoveTypeError(String errorMsg) {
        dismissLoadDialog();
        showToast(errorMsg);
    }

    @Override
    public void onEditLabelSuccess(String successMsg) {
        dismissLoadDialog();
        showToast(successMsg);
        // The screen closes only after a successful save; on error the user stays on it and can
        // try again.
        finish();
    }

    @Override
    public void onEditLabelError(String errorMsg) {
        dismissLoadDialog();
        showToast(errorMsg);
    }

    /**
     * Left empty; this screen shows loading through showLoadDialog and dismissLoadDialog instead.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onServerError(String errorMsg) {

    }

    /**
     * Unselected tags always get the neutral style. Selected tags get pink when mSex is "0" and
     * mType is 3, or when mSex is anything else and mType is not 3; every other case gets blue.
     * With mType fixed at 3, sex "0" gives pink, and any other value, including null, gives blue.
     */
    private void changeLabelStatus(boolean selected, TextView tvItem) {
        if (selected) {                                     // 已选中
            if (TextUtils.equals(mSex, "0")) {
                if (mType == 3) {
                    tvItem.setBackgroundResource(R.drawable.shape_tag_selected);
                    tvItem.setTextColor(ContextCompat.getColor(ContextHolder.getContext(), R.color.my_pink));
                } else {
                    tvItem.setBackgroundResource(R.drawable.shape_tag_selected2);
                    tvItem.setTextColor(ContextCompat.getColor(ContextHolder.getContext(), R.color.blue_tag));
                }
            } else {
                if (mType == 3) {
                    tvItem.setBackgroundResource(R.drawable.shape_tag_selected2);
                    tvItem.setTextColor(ContextCompat.getColor(ContextHolder.getContext(), R.color.blue_tag));
                } else {
                    tvItem.setBackgroundResource(R.drawable.shape_tag_selected);
                    tvItem.setTextColor(ContextCompat.getColor(ContextHolder.getContext(), R.color.my_pink));
                }
            }
        } else {                                            // 未选中
            tvItem.setBackgroundResource(R.drawable.shape_tag_unselect);
            tvItem.setTextColor(ContextCompat.getColor(ContextHolder.getContext(), R.color.tag_select_no));
        }
    }
}
