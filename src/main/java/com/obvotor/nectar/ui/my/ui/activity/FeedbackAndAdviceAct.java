/*
 * Collects a free-text suggestion and submits it through FeedbackAndAdvicePresenter. The submit
 * click validates the text and the presenter call sends it. The result comes back in
 * onAddSuggestionSuccess, which shows a success toast and closes, or in onAddSuggestionError,
 * which shows the message and keeps the text for another try.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvotor.nectar.R;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.base.utils.ToastUtils;
import com.obvotor.nectar.ui.my.ui.presenter.FeedbackAndAdvicePresenter;
import com.obvotor.nectar.ui.my.ui.view.IFeedbackAndAdviceView;
import com.obvotor.nectar.view.CommonTitleBar;

public class FeedbackAndAdviceAct extends BaseActivity<FeedbackAndAdvicePresenter> implements IFeedbackAndAdviceView {
    @BindView(R.id.ctb_title)
    CommonTitleBar ctbTitle;
    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected FeedbackAndAdvicePresenter createPresenter() {
        return new FeedbackAndAdvicePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_my_act_feedback_and_advice_layout;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        if (ctbTitle != null) {
            ctbTitle.setIconClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @OnClick(R.id.tv_sure)
    public void onMTvSureClicked() {
        // Trimming means input of only spaces or line breaks counts as empty and is rejected with
        // a toast instead of being sent.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast(R.string.co_my_not_null);
            return;
        }
        mPresenter.addSuggestion(getDeviceId_2(), getToken(), getSecret(), content);
    }

    @Override
    public void onAddSuggestionSuccess(String s) {
        showToast(R.string.co_my_submit_success);
        // Closes only after the server accepts, so a failed send leaves the typed content in
        // place.
        finish();
    }

    @Override
    public void onAddSuggestionError(String error) {
        ToastUtils.getInstance().showToast(this, error);
    }
}
