/*
 * Changes the account's mobile number in two requests. The code button checks the typed number and
 * asks AlterPhoneNumPresenter to send a verification code; the confirm button checks the number
 * and code and submits both. Each request opens a loading dialog that the matching success or
 * error callback dismisses. A successful code send starts a TimeCountView on the code button. A
 * successful change writes the new number, token and secret through LoginDbUtils and closes the
 * screen. The current number is shown partly masked at start-up.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.my.EditMobileBean;
import com.obvotor.nectar.db.LoginDbUtils;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.my.ui.presenter.AlterPhoneNumPresenter;
import com.obvotor.nectar.ui.my.ui.view.IAlterPhoneNumView;
import com.obvotor.nectar.utils.CheckUtils;
import com.obvotor.nectar.view.CommonTitleBar;
import com.obvotor.nectar.view.TimeCountView;

/**
 * Describe：更换手机号码
 */
public class AlterPhoneNumAct
        extends BaseActivity<AlterPhoneNumPresenter> implements IAlterPhoneNumView {

    @BindView(R.id.ctb_title)
    CommonTitleBar ctbTitle;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.tv_ver_code)
    TextView mTvVerCode;
    @BindView(R.id.et_code)
    EditText mEtCode;

    @Override
    public int getLayoutResId() {
        return R.layout.co_my_act_alter_phone_num_layout;
    }

    @Override
    protected AlterPhoneNumPresenter createPresenter() {
        return new AlterPhoneNumPresenter(this);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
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


        // Characters at positions 3 to 6 are replaced with '*', so "13812345678" becomes
        // "138****5678". A number shorter than four characters is shown unchanged, and anything
        // after position 6 is kept.
        String mobile = getMobile();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mobile.length(); i++) {
            char c = mobile.charAt(i);
            if (i >= 3 && i <= 6) {
                builder.append('*');
            } else {
                builder.append(c);
            }
        }
        tvMobile.setText(String.format("%s%s", getResources().getString(R.string.co_my_alter_phone_num_tips), builder));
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
    public void onChangeMobileCodeSuccess(String data) {
        dismissLoadDialog();
        showToast(R.string.str_send_veri_code_success);
        // TimeCountView gets a 60000 ms total and a 1000 ms step, which is 60 steps on mTvVerCode.
        new TimeCountView(this, mTvVerCode, 60000L, 1000L).start();
    }

    @Override
    public void onChangeMobileCodeError(String error) {
        dismissLoadDialog();
        showToast(error);
    }

    @Override
    public void onEditMobileSuccess(EditMobileBean data) {
        dismissLoadDialog();
        // A null bean only closes the dialog and keeps the screen open. Otherwise the number is
        // re-read from the field, trimmed as at submit, and stored with the returned token and
        // secret.
        if (data != null) {
            showToast(R.string.str_alter_phone_num_success);
            LoginDbUtils.getInstance().updateMobile(mEtMobile.getText().toString().trim(), data.getToken(), data.getSecret());
            finish();
        }
    }

    @Override
    public void onEditMobileError(String error) {
        dismissLoadDialog();
        showToast(error);
    }

    @OnClick(R.id.tv_ver_code)
    public void onMTvVerCodeClicked() {
        String mobile = mEtMobile.getText().toString().trim();
        // Emptiness is checked before CheckUtils.isLegalMobile so a blank field gets its own
        // message. Either failure returns before any dialog or request.
        if (TextUtils.isEmpty(mobile)) {
            showToast(R.string.str_mobile_not_null);
            return;
        }
        if (!CheckUtils.isLegalMobile(mobile)) {
            showToast(R.string.str_mobile_not_legal);
            return;
        }
        showLoadDialog();
        mPresenter.changeMobileCode(getDeviceId_2(), getToken(),
                getSecret(), mEtMobile.getText().toString().trim());
    }

    @OnClick(R.id.tv_sure)
    public void onMTvSureClicked() {
        String mobile = mEtMobile.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast(R.string.str_mobile_not_null);
            return;
        }
        if (!CheckUtils.isLegalMobile(mobile)) {
            showToast(R.string.str_mobile_not_legal);
            return;
        }
        // The code is only checked for being non-empty here; its correctness is left to the
        // editMobile request.
        if (TextUtils.isEmpty(code)) {
            showToast(R.string.str_pwd_yzm_legal);
            return;
        }
        showLoadDialog();
        mPresenter.editMobile(getDeviceId_2(), getToken(),
                getSecret(), mobile, code);
    }
}
