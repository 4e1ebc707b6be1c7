/*
 * Runs a daily sign-in screen: it shows today's month and day, asks the presenter for a question
 * with an image and two answers, and lets the user sign in once by tapping one answer. The
 * question response fills id, ansYes, ansNo and isSign. The answer buttons do nothing until those
 * are set. isWhich records which button was tapped, so the sign-in callback can highlight that
 * button. Each request shows the load dialog, and the matching success or error callback dismisses
 * it.
 */
package com.obvotor.nectar.ui.main.ui;

import android.annotation.SuppressLint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.main.GetSignQueBean;
import com.obvotor.nectar.img.ImageLoader;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.main.ui.presenter.SignInPresenter;
import com.obvotor.nectar.ui.main.ui.view.ISignInView;
import com.obvotor.nectar.view.CommonTitleBar;

import java.util.Calendar;

public class SignInAct extends BaseActivity<SignInPresenter> implements ISignInView {

    @BindView(R.id.ctb_title)
    CommonTitleBar ctbTitle;
    @BindView(R.id.iv_pa)
    ImageView ivPa;
    @BindView(R.id.tv_pa_title)
    TextView tvPaTitle;
    @BindView(R.id.tv_has_pa)
    TextView tvHasPa;
    @BindView(R.id.tv_not_pa)
    TextView tvNotPa;
    @BindView(R.id.tv_mouth)
    TextView mTvMouth;
    @BindView(R.id.tv_day)
    TextView mTvDay;

    /**
     * This is set from the question response and set to true after a successful sign-in. While it
     * is true, both buttons only show a toast instead of sending a request.
     */
    private boolean isSign;
    private String id;
    private String ansYes;
    private String ansNo;
    /**
     * True for the yes button and false for the no button. It is written just before signIn and
     * read in onSignInSuccess.
     */
    private boolean isWhich;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected SignInPresenter createPresenter() {
        return new SignInPresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_main_act_sign_in_layout;
    }

    @Override
    public void initView() {
        if (ctbTitle != null) {
            ctbTitle.setIconClickListener(v -> finish());
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        showLoadDialog();
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so the month shown must add one.
        int mouth = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // The expression is evaluated left to right, so the int addition runs first. For example,
        // March gives 2 + 1 = 3, then "3", not "21".
        mTvMouth.setText(mouth + 1 + "");
        mTvDay.setText(day + "");
        // The dialog opened above is dismissed only by onGetSignQueSuccess or onGetSignQueError.
        mPresenter.getSignQue(getDeviceId_2(), getToken(), getSecret());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onServerError(String s) {

    }

    @Override
    public void onGetSignQueSuccess(GetSignQueBean bean) {
        dismissLoadDialog();
        // A null bean still dismisses the dialog but leaves id empty, so both buttons stay inert.
        if (bean != null) {
            ImageLoader.getInstance().display(this, bean.getImg(), ivPa);
            isSign = bean.isSign();
            tvPaTitle.setText(bean.getQues());
            id = bean.getId();
            ansYes = bean.getAnsYes();
            ansNo = bean.getAnsNo();
            if (bean.isSign()) {
                // For a user who has already signed in, the stored answer is compared with ansYes.
                // Any other answer, including null, highlights the no button.
                if (TextUtils.equals(bean.getAnswer(), bean.getAnsYes())) {
                    tvHasPa.setBackgroundResource(R.drawable.shape_sign2);
                    tvHasPa.setTextColor(ContextCompat.getColor(this, R.color.white));
                } else {
                    tvNotPa.setBackgroundResource(R.drawable.shape_sign2);
                    tvNotPa.setTextColor(ContextCompat.getColor(this, R.color.white));
                }
            }
            tvHasPa.setText(bean.getAnsYes());
            tvNotPa.setText(bean.getAnsNo());
        }
    }

    @Override
    public void onGetSignQueError(String msg) {
        dismissLoadDialog();
        showToast(msg);
    }

    @Override
    public void onSignInSuccess(String s) {
        dismissLoadDialog();
        showToast(s);
        // Only local state and styling change here; the question is not fetched again.
        isSign = true;
        if (isWhich) {
            tvHasPa.setBackgroundResource(R.drawable.shape_sign2);
            tvHasPa.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            tvNotPa.setBackgroundResource(R.drawable.shape_sign2);
            tvNotPa.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    @Override
    public void onSignInError(String error) {
        dismissLoadDialog();
        showToast(error);
    }

    @OnClick(R.id.tv_has_pa)
    public void onTvHasPaClicked() {
        // Both the question id and this answer must be non-empty, which means a question has
        // loaded. Otherwise the tap is ignored without any message.
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(ansYes)) {
            if (isSign) {
                showToast("您已经签到过了哟");
            } else {
                showLoadDialog();
                // This is set before the request so that onSignInSuccess highlights the button
                // that was tapped.
                isWhich = true;
                mPresenter.signIn(getDeviceId_2(), getToken(), getSecret(), id, ansYes);
            }
        }
    }

    @OnClick(R.id.tv_not_pa)
    public void onTvNotPaClicked() {
        // The no button follows the same rules as the yes button, but sends ansNo and sets isWhich
        // to false.
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(ansNo)) {
            if (isSign) {
                showToast("您已经签到过了哟");
            } else {
                showLoadDialog();
                isWhich = false;
                mPresenter.signIn(getDeviceId_2(), getToken(), getSecret(), id, ansNo);
            }
        }
    }
}
