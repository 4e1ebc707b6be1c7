/*
 * Logs a user in with a phone number and a verification code. Two buttons each check the typed
 * phone number on the device and then hand the request to VeriCodeLoginPresenter. The presenter
 * reports back through the IVeriCodeLoginView callbacks on this class. After a code is sent, the
 * send button starts a countdown. After a successful login, the stored login is replaced, the
 * user's profile is checked, a login event is posted and the screen closes.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.data.event.EventBusWithStatus;
import com.obvotor.nectar.db.LoginDbUtils;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.my.ui.activity.login.PerfectPersonalInfoAct;
import com.obvotor.nectar.ui.my.ui.presenter.VeriCodeLoginPresenter;
import com.obvotor.nectar.ui.my.ui.view.IVeriCodeLoginView;
import com.obvotor.nectar.utils.CheckUtils;
import com.obvotor.nectar.utils.SPUtils;
import com.obvotor.nectar.view.CommonTitleBar;
import com.obvotor.nectar.view.TimeCountView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe:验证码登录
 */

public class VeriCodeLoginAct extends BaseActivity<VeriCodeLoginPresenter> implements IVeriCodeLoginView {

    @BindView(R.id.ctb_title)
    CommonTitleBar ctbTitle;
    @BindView(R.id.et_new_phone)
    EditText etNewPhone;//账号
    @BindView(R.id.et_veri_code)
    EditText etVeriCode;//验证码
    @BindView(R.id.btn_send_veri_code)
    Button btnSendVeriCode;//发送验证码
    @BindView(R.id.btn_login)
    Button btnLogin;//登录

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);//系统根布局
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_my_act_veri_code_login_layout;
    }

    @Override
    protected VeriCodeLoginPresenter createPresenter() {
        return new VeriCodeLoginPresenter(this);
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

        // Sending a code needs only a phone number that is neither empty nor rejected by
        // CheckUtils.isLegalMobile. The first failed check shows its toast and stops the click.
        btnSendVeriCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String newMobile = etNewPhone.getText().toString().trim();

                if (TextUtils.isEmpty(newMobile)) {
                    showToast(R.string.str_mobile_not_null);
                    return;
                }

                if (!CheckUtils.isLegalMobile(newMobile)) {
                    showToast(R.string.str_mobile_not_legal);
                    return;
                }

                // The device id, token and secret come from BaseActivity and are passed through
                // unchanged with the phone number.
                mPresenter.fastLoginCode(getDeviceId_2(), getToken(), getSecret(), newMobile);
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone number is checked again here, because the user can edit it after a
                // code was sent.
                String newMobile = etNewPhone.getText().toString().trim();
                String veriCode = etVeriCode.getText().toString().trim();

                if (TextUtils.isEmpty(newMobile)) {
                    showToast(R.string.str_mobile_not_null);
                    return;
                }

                if (!CheckUtils.isLegalMobile(newMobile)) {
                    showToast(R.string.str_mobile_not_legal);
                    return;
                }

                // The code is only checked for being empty, not for its length or format. The
                // server decides whether it is valid.
                if (TextUtils.isEmpty(veriCode)) {
                    showToast(R.string.str_pwd_yzm_legal);
                    return;
                }

                mPresenter.fastLogin(getDeviceId_2(), getToken(), getSecret(), newMobile, veriCode);
            }
        });

    }

    /**
     * The server error and progress callbacks are left empty, so this screen shows nothing for
     * them.
     */
    @Override
    public void onServerError(String msg) {

    }


    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onFastLoginCodeSuccess(String bean) {
        showToast(R.string.str_send_veri_code_success);
        // The countdown is given 60000L and 1000L, which in milliseconds are 60 seconds in
        // one-second steps.
        new TimeCountView(this, btnSendVeriCode, 60000L, 1000L).start();
    }

    @Override
    public void onFastLoginCodeError(String msg) {
        // The error text from the presenter is shown as it arrives.
        showToast(msg);
    }

    @Override
    public void onFastLoginSuccess(LoginBean bean) {
        // The load dialog is dismissed here even though showProgress does nothing.
        dismissLoadDialog();
        // The stored login records are cleared before the insert, so the new bean replaces any
        // earlier login.
        LoginDbUtils.getInstance().deleteAll();
        LoginDbUtils.getInstance().insert(bean);
        // An empty sex field is taken to mean an unfinished profile. In that case the user's id is
        // sent to PerfectPersonalInfoAct, and neither the sex preference nor the analytics sign-in
        // is recorded.
        if (TextUtils.isEmpty(bean.getSex())) {
            showToast("您未完善资料，请先完善资料");
            Intent intent = new Intent(mContext, PerfectPersonalInfoAct.class);
            intent.putExtra("id", bean.getId());
            startActivity(intent);
        } else {
            SPUtils.getInstance().put("sex", bean.getSex());
            MobclickAgent.onProfileSignIn(bean.getId());
        }
        // The login event is posted with true in both branches, and then this screen closes.
        EventBus.getDefault().post(new EventBusWithStatus(true));
        finish();

    }

    @Override
    public void onFastLoginError(String msg) {
        showToast(msg);
    }
}
