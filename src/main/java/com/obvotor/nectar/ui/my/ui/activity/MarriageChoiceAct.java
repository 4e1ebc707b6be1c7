/*
 * Screen for choosing a relationship status from four fixed options and saving it. The list starts
 * with the first option checked, and that option's status and content are stored. Item clicks move
 * the single check and update both values. The title bar's right button sends the status as the
 * loveState parameter through the presenter. On success the status and content are posted as a
 * MarriageEvent on the default EventBus before the screen closes.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.demo.RvSingleSelectBean;
import com.obvotor.nectar.data.bean.event.MarriageEvent;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.my.adapter.SingleSelectAdapter;
import com.obvotor.nectar.ui.my.ui.presenter.MarriageChoicePresenter;
import com.obvotor.nectar.ui.my.ui.view.IMarriageChoiceView;
import com.obvotor.nectar.view.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MarriageChoiceAct extends BaseActivity<MarriageChoicePresenter> implements IMarriageChoiceView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.ctb_title)
    CommonTitleBar ctbTitle;
    @BindView(R.id.rv_marriage)
    RecyclerView rvMarriage;
    private SingleSelectAdapter mSingleSelectAdapter;
    /**
     * Status code of the checked option, "0" to "3"; it is sent to the server and included in the
     * event.
     */
    private String mStatus;
    /**
     * Label of the checked option; it goes only into the event and is not sent to the server.
     */
    private String content;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected MarriageChoicePresenter createPresenter() {
        return new MarriageChoicePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_my_act_marriage_choice_layout;
    }

    @Override
    public void initView() {
        ctbTitle.setIconClickListener(v -> finish());
        ctbTitle.setRightClickListener(v -> {
            showLoadDialog();
            // Only loveState is put in the map, so the edit request carries just this one field.
            Map<String, String> params = new HashMap<>();
            params.put("loveState", mStatus);
            mPresenter.editUserInfo(getDeviceId_2(), getToken(), getSecret(), params);
        });

        rvMarriage.setLayoutManager(new LinearLayoutManager(this));
        // getData runs here and also sets mStatus and content to the first option, so saving
        // without any click sends "0".
        mSingleSelectAdapter = new SingleSelectAdapter(getData());
        mSingleSelectAdapter.bindToRecyclerView(rvMarriage);
        mSingleSelectAdapter.setOnItemClickListener(this);
    }

    private List<RvSingleSelectBean> getData() {
        List<RvSingleSelectBean> list = new ArrayList<>();
        list.add(new RvSingleSelectBean("0", "单身", true));
        list.add(new RvSingleSelectBean("1", "恋爱中", false));
        list.add(new RvSingleSelectBean("2", "已婚", false));
        list.add(new RvSingleSelectBean("3", "离异/丧偶", false));

        mStatus = list.get(0).getStatus();
        content = list.get(0).getContent();
        return list;
    }

    @Override
    public void onEditUserInfoSuccess(String successMsg) {
        dismissLoadDialog();
        showToast(successMsg);
        // Posted only after the server accepts the change, so listeners receive the saved status.
        EventBus.getDefault().post(new MarriageEvent(mStatus, content));
        finish();
    }

    @Override
    public void onEditUserInfoError(String errorMsg) {
        dismissLoadDialog();
        showToast(errorMsg);
    }

    @Override
    public void initData() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onServerError(String errorMsg) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        RvSingleSelectBean item = (RvSingleSelectBean) mSingleSelectAdapter.getData().get(i);
        // Unchecks every other option so exactly one stays checked; e.g. clicking index 2 leaves
        // only 已婚 checked and sets mStatus to "2".
        for (int j = 0; j < mSingleSelectAdapter.getData().size(); j++) {
            if (j == i)
                ((RvSingleSelectBean) mSingleSelectAdapter.getData().get(j)).setChecked(true);
            else ((RvSingleSelectBean) mSingleSelectAdapter.getData().get(j)).setChecked(false);
        }
        mStatus = item.getStatus();
        content = item.getContent();
        // Rebinds all rows so both the old and the new check marks redraw.
        mSingleSelectAdapter.notifyDataSetChanged();
    }
}
