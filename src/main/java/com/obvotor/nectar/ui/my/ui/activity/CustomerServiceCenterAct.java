/*
 * Shows the help center: a list of questions loaded through CustomerServiceCenterPresenter, plus
 * three actions for chatting with support, dialing a support number and opening the feedback form.
 * initView sets the list's layout manager, and initData requests the questions.
 * onGetQuestionsSuccess then fills the RecyclerView. Tapping a question opens QuestionDetailAct
 * with that question's id.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.my.GetQuestionsBean;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.msg.ui.ChatListAct;
import com.obvotor.nectar.ui.my.adapter.CustomerServiceCenterAdapter;
import com.obvotor.nectar.ui.my.ui.presenter.CustomerServiceCenterPresenter;
import com.obvotor.nectar.ui.my.ui.view.ICustomerServiceCenterView;
import com.obvotor.nectar.utils.ListUtils;
import com.obvotor.nectar.view.CommonTitleBar;

import java.util.List;

public class CustomerServiceCenterAct extends BaseActivity<CustomerServiceCenterPresenter> implements ICustomerServiceCenterView {
    @BindView(R.id.ctb_title)
    CommonTitleBar ctbTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private CustomerServiceCenterAdapter adapter;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected CustomerServiceCenterPresenter createPresenter() {
        return new CustomerServiceCenterPresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_my_act_customer_service_center_layout;
    }

    @Override
    public void initData() {
        // Requests the questions with the arguments 1 and 12; the reply arrives in
        // onGetQuestionsSuccess or onGetQuestionsError.
        mPresenter.getQuestions(getDeviceId_2(), getToken(), getSecret(), 1, 12);
    }

    @Override
    public void initView() {
        ctbTitle.setIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A RecyclerView shows nothing until it has a layout manager, so this is set before any
        // adapter arrives.
        rvList.setLayoutManager(new LinearLayoutManager(this));
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onServerError(String error) {

    }

    @Override
    public void onGetQuestionsSuccess(List<GetQuestionsBean> list) {
        // When ListUtils.isList rejects the list, the current adapter and its items stay as they
        // were.
        if (!ListUtils.isList(list)) return;
        // The adapter is created on the first response and refilled with setDatas on later ones.
        // setAdapter and the item listener are applied again on every response.
        if (adapter == null) {
            adapter = new CustomerServiceCenterAdapter(this, list);
        } else {
            adapter.setDatas(list);
        }
        rvList.setAdapter(adapter);
        if (adapter != null) {
            adapter.setOnItemClickListener(new CustomerServiceCenterAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(String id) {
                    // Passes the tapped question's id under the extra key "intent_content".
                    startActivity(new Intent(mContext, QuestionDetailAct.class).putExtra("intent_content", id));
                }
            });
        }
    }

    @Override
    public void onGetQuestionsError(String error) {
        showToast(error);
    }

    @OnClick(R.id.tv_customer_service)
    public void onMTvCustomerServiceClicked() {
        // Opens ChatListAct preset to a fixed support account. The bundle carries its user id and
        // avatar image, a display name built from the app name, and an empty belongUserId.
        Intent intent = new Intent(mContext, ChatListAct.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", "560dd56dc09a11e8b9cb00163e08bdf7");
        bundle.putString("headimg", "http://cdn.example/54973137071537863464238.png?Expires=1853223467&OSSAccessKeyId=YOUR_ACCESS_KEY_ID&Signature=YOUR_SIGNATURE");
        bundle.putString("headName", getString(R.string.app_name) + "客服");
        bundle.putString("belongUserId", "");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.tv_customer_phone)
    public void onMTvCustomerPhoneClicked() {
        callPhone("4000000000");
    }

    @OnClick(R.id.tv_customer_report)
    public void onMTvCustomerReportClicked() {
        startActivity(new Intent(mContext, FeedbackAndAdviceAct.class));
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call,
     * so no call permission is needed.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }
}
