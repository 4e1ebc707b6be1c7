/*
 * Runs one step of a three-step tag selection flow, chosen by the TAG extra (1, 2 or 3, default
 * 1). initView asks the presenter for the step's tag list, and onGetLoveTypeSuccess hands it to
 * the flow layout. Taps then update both the bean flags and selectedList1, capped at five. The
 * next-step image sends the comma-joined ids through editLabel. On success, or when the title
 * bar's right action is tapped, startNextAct opens the same screen for the following step and
 * finishes this one; step 3 ends at MainAct.
 */
package com.obvotor.nectar.ui.my.ui.activity.login;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.my.SysLoveTypeBean;
import com.obvotor.nectar.ui.MainAct;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.my.adapter.MyTagAdapter;
import com.obvotor.nectar.ui.my.ui.presenter.MyLabelPresenter;
import com.obvotor.nectar.ui.my.ui.view.IMyLabelView;
import com.obvotor.nectar.view.CommonTitleBar;
import com.vilyever.contextholder.ContextHolder;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class MyLabelAct extends BaseActivity<MyLabelPresenter> implements IMyLabelView {
    /**
     * Intent extra key that carries the step number, 1 to 3.
     */
    public static final String TAG = "我的标签";
    public static final String SEX = "sex";

    @BindView(R.id.ctb_title)
    CommonTitleBar ctbTitle;
    @BindView(R.id.tf_label)
    TagFlowLayout tfLabel;
    @BindView(R.id.iv_next_tep)
    ImageView mIvNextTep;
    @BindView(R.id.tv_my_title)
    TextView tvMyTitle;


    /**
     * Step number from the TAG extra. It picks the title, the tag colours and the next screen, and
     * minus one it is the type index sent to the server.
     */
    private int mType;
    /**
     * Sex string passed in by the previous screen and forwarded unchanged to the next step, the
     * adapter and the presenter.
     */
    private String mSex;
    /**
     * Beans from the last successful load; the click listener indexes into it by tag position, so
     * it must be set before any tag is tapped.
     */
    private List<SysLoveTypeBean> sysList1;
    /**
     * Beans currently selected, in tap order, which is also the order of ids in getSelectedList.
     */
    private List<SysLoveTypeBean> selectedList1;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected MyLabelPresenter createPresenter() {
        return new MyLabelPresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_my_act_my_label_layout;
    }

    @Override
    public void initView() {
        if (null != ctbTitle) {
            // The icon opens MainAct but does not finish this activity, unlike startNextAct.
            ctbTitle.setIconClickListener(v -> startActivity(new Intent(mContext, MainAct.class)));
            // Advances to the next step without saving the current selection.
            ctbTitle.setRightClickListener(v -> startNextAct());
        }

        // With no TAG extra the screen acts as step 1, which is how PerfectPersonalInfoAct opens
        // it.
        mType = getIntent().getIntExtra(TAG, 1);
        //性别 男 0 女 1
        mSex = getIntent().getStringExtra(SEX);
        handleTitle(mType);

        showLoadDialog();
        // The server indexes steps from 0, so step 1 requests type 0.
        mPresenter.getLabel(getDeviceId_2(), getToken(), getSecret(), mType - 1, mSex);
    }

    @Override
    public void initData() {
        // Starts empty; only taps on this screen add to it.
        selectedList1 = new ArrayList<>();
        tfLabel.setOnTagClickListener((view, position, parent) -> {
            FrameLayout frameLayout = (FrameLayout) view;
            TextView child = (TextView) frameLayout.getChildAt(0);
            // The bean's selected flag, not membership in selectedList1, decides whether a tap
            // deselects or selects.
            if (sysList1.get(position).isSelected()) {
                //(已经处于选中状态)
                if (selectedList1.size() <= 5) {
                    sysList1.get(position).setSelected(false);
                    changeLabelStatus(false, child);
                    selectedList1.remove(sysList1.get(position));
                }
            } else if (selectedList1.size() < 5) {
                sysList1.get(position).setSelected(true);
                changeLabelStatus(true, child);
                selectedList1.add(sysList1.get(position));
            } else {
                showToast("个性标签最多选择5个");
            }

            // The next-step icon switches to the disabled image whenever the selection becomes
            // empty, for example after deselecting the only chosen tag.
            if (0 == selectedList1.size()) {
                mIvNextTep.setImageResource(R.mipmap.ic_next_tep_no);
            } else {
                mIvNextTep.setImageResource(R.mipmap.ic_next_tep);
            }

            return false;
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen, and MainAct is then opened on top.
        super.onBackPressed();
        startActivity(new Intent(mContext, MainAct.class));
    }

    /**
     * Step values other than 1 to 3 leave the title unchanged.
     */
    private void handleTitle(int type) {
        if (type == 1) {
            tvMyTitle.setText(getResources().getString(R.string.str_self_desc));
        } else if (type == 2) {
            tvMyTitle.setText(getResources().getString(R.string.str_hobby));
        } else if (type == 3) {
            tvMyTitle.setText(getResources().getString(R.string.str_like_type));
        }
    }

    /*----------------------------------P层回调--------------------------------------*/

    @Override
    public void onGetLoveTypeSuccess(List<SysLoveTypeBean> sysList) {
        dismissLoadDialog();

        // Kept so the click listener can map tag positions back to beans.
        sysList1 = sysList;

        // The adapter gets the same sex and step values that changeLabelStatus uses for styling.
        MyTagAdapter adapter = new MyTagAdapter(sysList1, mContext, mSex,mType);
        tfLabel.setAdapter(adapter);
    }

    @Override
    public void onGetLoveTypeError(String msg) {
        dismissLoadDialog();
        showToast(msg);
    }

    @Override
    public void onEditLabelSuccess(String msg) {
        dismissLoadDialog();
        showToast(msg);
        // Saving a step moves on automatically, the same way the title bar's right action does.
        startNextAct();
    }

    @Override
    public void onEditLabelError(String msg) {
        dismissLoadDialog();
        showToast(msg);
    }

    /*---------------------------------业务逻辑-------------------------------------*/

    private void startNextAct() {
        // Step 1 leads to step 2, step 2 leads to step 3, and step 3 leads to MainAct. Any other
        // value opens nothing but still finishes.
        switch (mType) {
            case 1:
                Intent intent = new Intent(mContext, MyLabelAct.class);
                intent.putExtra(TAG, 2);
                intent.putExtra(SEX, mSex);
                startActivity(intent);
                break;
            case 2:
                Intent intent2 = new Intent(mContext, MyLabelAct.class);
                intent2.putExtra(TAG, 3);
                intent2.putExtra(SEX, mSex);
                startActivity(intent2);
                break;
            case 3:
                startActivity(new Intent(mContext, MainAct.class));
                break;
        }

        // Finishing each step keeps only one label screen alive at a time.
        finish();
    }

    /**
     * Joins the selected ids with commas in tap order. For example, beans with ids 4 then 9 give
     * "4,9". Returns an empty string when nothing is selected.
     */
    private String getSelectedList() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selectedList1.size(); i++) {
            if (i != 0) {
                sb.append(",");
            }
            sb.append(selectedList1.get(i).getId());
        }

        return sb.toString();
    }

    @OnClick(R.id.iv_next_tep)
    public void onMIvNextTep() {
        // The empty string from getSelectedList is the signal that nothing is selected.
        if (TextUtils.isEmpty(getSelectedList())) {
            showToast("每种至少选择一个标签");
        } else {
            showLoadDialog();

            // The edit type passed is the step minus one, matching the index used by getLabel.
            switch (mType) {
                case 1:
                    mPresenter.editLabel(getDeviceId_2(), getToken(), getSecret(), getSelectedList(), 0);
                    break;
                case 2:
                    mPresenter.editLabel(getDeviceId_2(), getToken(), getSecret(), getSelectedList(), 1);
                    break;
                case 3:
                    mPresenter.editLabel(getDeviceId_2(), getToken(), getSecret(), getSelectedList(), 2);
                    break;
            }
        }
    }

    /**
     * Sex "0" gets the pink style on step 3 and the blue style on steps 1 and 2. Any other sex
     * value swaps the two, so sex "1" on step 3 gives blue. Deselection always uses the neutral
     * unselected style.
     */
    private void changeLabelStatus(boolean select, TextView child) {
        // 男 0 女 1
        if (select) {
            if (TextUtils.equals(mSex, "0")) {
                if (mType == 3) {
                    child.setBackgroundResource(R.drawable.shape_tag_selected);
                    child.setTextColor(ContextCompat.getColor(ContextHolder.getContext(), R.color.my_pink));
                } else {
                    child.setBackgroundResource(R.drawable.shape_tag_selected2);
                    child.setTextColor(ContextCompat.getColor(ContextHolder.getContext(), R.color.blue_tag));
                }
            } else {
                if (mType == 3) {
                    child.setBackgroundResource(R.drawable.shape_tag_selected2);
                    child.setTextColor(ContextCompat.getColor(ContextHolder.getContext(), R.color.blue_tag));
                } else {
                    child.setBackgroundResource(R.drawable.shape_tag_selected);
                    child.setTextColor(ContextCompat.getColor(ContextHolder.getContext(), R.color.my_pink));
                }
            }
        } else {
            child.setBackgroundResource(R.drawable.shape_tag_unselect);
            child.setTextColor(ContextCompat.getColor(ContextHolder.getContext(), R.color.tag_select_no));
        }
    }


    /*--------------------------------基础--------------------------------*/

    @Override
    public void showProgress() {
    }

    /**
     * These view callbacks do nothing here; loading is shown through showLoadDialog and
     * dismissLoadDialog instead.
     */
    @Override
    public void dismissProgress() {
    }

    /**
     * Errors reaching this callback are ignored; label load and edit failures arrive through their
     * own error callbacks, which show a toast.
     */
    @Override
    public void onServerError(String msg) {
    }


}
