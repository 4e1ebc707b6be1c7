/*
 * Lets the user pick self-description and hobby tags and save them through
 * PersonalityLabelPresenter. initData creates the selection lists, reads the stored "sex"
 * preference and requests the labels. onGetLabelsSuccess marks the system tags whose content
 * matches the user's tags and gives each list to a TagFlowLayout. A tag click toggles a bean's
 * selected flag, restyles its text and keeps the matching selected list in step, up to 5 per
 * category. Saving needs at least one tag of each kind and sends two editLabel calls in sequence:
 * self-description first, then hobbies once the first succeeds.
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
import com.obvotor.nectar.ui.my.ui.presenter.PersonalityLabelPresenter;
import com.obvotor.nectar.ui.my.ui.view.IPersonalityLabelView;
import com.obvotor.nectar.utils.SPUtils;
import com.obvotor.nectar.view.CommonTitleBar;
import com.vilyever.contextholder.ContextHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 个性标签
 */
public class PersonalityLabelAct extends BaseActivity<PersonalityLabelPresenter> implements IPersonalityLabelView {

    @BindView(R.id.ctb_title)
    CommonTitleBar ctbTitle;
    @BindView(R.id.tfl_self_description)
    TagFlowLayout tflSelfDescription;
    @BindView(R.id.tfl_hobby)
    TagFlowLayout tflHobby;

    /**
     * Counts successful editLabel replies in one save: it is reset to 0 before the first call,
     * reaching 1 sends the hobby call, and reaching 2 ends the screen.
     */
    private int firstNet = 0;


    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    /**
     * Full tag lists from the server and the chosen subsets. The subsets hold the same bean
     * objects, so remove finds them and the selected flags stay consistent. Both full lists are
     * null until the labels arrive.
     */
    private List<SysLoveTypeBean> sysList1;
    private List<SysLoveTypeBean> selectedList1;
    private List<SysLoveTypeBean> sysList2;
    private List<SysLoveTypeBean> selectedList2;

    /**
     * "0" selects the blue selected style in changeLabelStatus; any other value selects the pink
     * one.
     */
    private String mSex = "0";

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected PersonalityLabelPresenter createPresenter() {
        return new PersonalityLabelPresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_my_act_personality_label_layout;
    }

    @Override
    public void initView() {
        if (ctbTitle != null) {
            ctbTitle.setIconClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            ctbTitle.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty id string means no tag of that kind is chosen, so the save stops
                    // before any request.
                    if (TextUtils.isEmpty(getSelfDesSelectedLabels()) || TextUtils.isEmpty(getHobbySelectedLabels())) {
                        showToast("每种至少选择一个标签");
                        return;
                    }

                    showLoadDialog();
                    // Resetting here lets a save after an earlier error start again from the
                    // self-description call.
                    firstNet = 0;
                    mPresenter.editLabel(getDeviceId_2(), getToken(), getSecret(), getSelfDesSelectedLabels(), 0);
                }
            });
        }

        tflSelfDescription.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes sysList1, the same list given to the adapter. The casts assume
                // each tag view is a FrameLayout whose first child is its TextView.
                FrameLayout frameLayout = (FrameLayout) view;
                TextView childAt = (TextView) frameLayout.getChildAt(0);
                boolean selected = sysList1.get(position).isSelected();
                if (selected) {
                    // Deselecting applies while at most 5 are chosen. Selecting stops at 5, so
                    // with 5 chosen a tap on an unselected tag only shows the toast.
                    if (selectedList1.size() <= 5) {
                        sysList1.get(position).setSelected(!selected);
                        changeLabelStatus(!selected, childAt);
                        selectedList1.remove(sysList1.get(position));
                    }
                } else {
                    if (selectedList1.size() < 5) {
                        sysList1.get(position).setSelected(!selected);
                        changeLabelStatus(!selected, childAt);
                        selectedList1.add(sysList1.get(position));
                    } else {
                        showToast("自我描述标签最多选择5个");
                    }

                }
                return false;
            }
        });
        // Same toggle rules as the self-description tags, applied to sysList2 and selectedList2.
        tflHobby.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                FrameLayout frameLayout = (FrameLayout) view;
                TextView childAt = (TextView) frameLayout.getChildAt(0);
                boolean selected = sysList2.get(position).isSelected();
                if (selected) {
                    if (selectedList2.size() <= 5) {
                        sysList2.get(position).setSelected(!selected);
                        changeLabelStatus(!selected, childAt);
                        selectedList2.remove(sysList2.get(position));
                    }
                } else {
                    if (selectedList2.size() < 5) {
                        sysList2.get(position).setSelected(!selected);
                        changeLabelStatus(!selected, childAt);
                        selectedList2.add(sysList2.get(position));
                    } else {
                        showToast("兴趣爱好标签最多选择5个");
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        // Created before the request so onGetLabelsSuccess can add the user's existing choices to
        // them.
        selectedList1 = new ArrayList<>();
        selectedList2 = new ArrayList<>();

        showLoadDialog();
        mSex = SPUtils.getInstance().getString("sex");
        mPresenter.getLabels(getDeviceId_2(), getToken(), getSecret());

    }


    /**
     * Joins the chosen ids with commas in selection order, so ids 3 then 7 give "3,7". No
     * selection gives "", which the save guard checks.
     */
    private String getSelfDesSelectedLabels() {
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selectedList1.size(); i++) {
            if (i != 0) {
                sb.append(",");
            }
            sb.append(selectedList1.get(i).getId());
        }
        return sb.toString();
    }

    private String getHobbySelectedLabels() {
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selectedList2.size(); i++) {
            if (i != 0) {
                sb.append(",");
            }
            sb.append(selectedList2.get(i).getId());
        }

        return sb.toString();
    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onServerError(String errorMessage) {

    }

    @Override
    public void showProgress() {

    }

    /**
     * 获取用户标签信息
     */
    @Override
    public void onGetLabelsSuccess(GetLoveTypeBean data) {
        dismissLoadDialog();
        // A null reply only closes the dialog and leaves the lists and adapters unset.
        if (data != null) {
            sysList1 = data.getSysLabel();
            List<SysLoveTypeBean> userLabels = data.getUserLabels();

            //遍历标签，赋予选中/未选中状态
            for (int i = 0; i < sysList1.size(); i++) {
                for (int j = 0; j < userLabels.size(); j++) {
                    // Matching is by content text, not id. A content repeated in the user list
                    // adds the system bean once per repeat.
                    if (TextUtils.equals(sysList1.get(i).getContent(), userLabels.get(j).getContent())) {
                        sysList1.get(i).setSelected(true);
                        selectedList1.add(sysList1.get(i));
                    }
                }
            }
            // Each adapter wraps the same list its click listener reads, so click positions line
            // up with the beans.
            MyTagAdapter adapter1 = new MyTagAdapter(sysList1, mContext, mSex, 1);
            tflSelfDescription.setAdapter(adapter1);

            sysList2 = data.getSysHobby();
            List<SysLoveTypeBean> userHobby = data.getUserHobby();

            //遍历标签，赋予选中/未选中状态
            for (int i = 0; i < sysList2.size(); i++) {
                for (int j = 0; j < userHobby.size(); j++) {
                    if (TextUtils.equals(sysList2.get(i).getContent(), userHobby.get(j).getContent())) {
                        sysList2.get(i).setSelected(true);
                        selectedList2.add(sysList2.get(i));
                    }
                }
            }
            MyTagAdapter adapter2 = new MyTagAdapter(sysList2, mContext, mSex, 2);
            tflHobby.setAdapter(adapter2);

        }

    }

    @Override
    public void onGetLabelsError(String msg) {
        dismissLoadDialog();
        showToast(msg);
    }

    @Override
    public void onEditLabelSuccess(String msg) {
        // The load dialog stays open between the two requests. The first success sends the hobby
        // ids with type 1; the second shows the message and finishes.
        firstNet++;
        if (firstNet == 1) {
            mPresenter.editLabel(getDeviceId_2(), getToken(), getSecret(), getHobbySelectedLabels(), 1);
        } else {
            showToast(msg);
            finish();
        }
    }

    @Override
    public void onEditLabelError(String msg) {
        // firstNet is not reset here; the next save resets it before sending.
        dismissLoadDialog();
        showToast(msg);
    }

    /**
     * 根据点击状态切换标签背景
     */
    private void changeLabelStatus(boolean selected, TextView childAt) {
        // TextUtils.equals treats null as unequal to "0", so a missing preference gets the pink
        // style.
        if (selected) {
            if (TextUtils.equals(mSex, "0")) {
                childAt.setBackgroundResource(R.drawable.shape_tag_selected2);
                childAt.setTextColor(ContextCompat.getColor(ContextHolder.getContext(), R.color.blue_tag));
            } else {
                childAt.setBackgroundResource(R.drawable.shape_tag_selected);
                childAt.setTextColor(ContextCompat.getColor(ContextHolder.getContext(), R.color.my_pink));
            }
        } else {
            childAt.setBackgroundResource(R.drawable.shape_tag_unselect);
            childAt.setTextColor(ContextCompat.getColor(ContextHolder.getContext(), R.color.tag_select_no));
        }
    }


}
