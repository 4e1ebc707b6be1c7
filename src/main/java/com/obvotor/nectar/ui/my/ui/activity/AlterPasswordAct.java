/*
 * Lets a signed-in user change their password. The confirm button checks three inputs, then passes
 * both passwords as MD5Utils digests to AlterPasswordPresenter, along with the device id, token
 * and secret. The presenter answers through the IAlterPasswordView callbacks. On success the
 * returned token and secret are stored through LoginDbUtils and the screen closes; on error the
 * error text is shown. A loading dialog opens before the request and is dismissed in both
 * callbacks, so every request path must end in one of them. A separate link opens ForgetPwdAct.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.my.EditPwdBean;
import com.obvotor.nectar.db.LoginDbUtils;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.my.ui.presenter.AlterPasswordPresenter;
import com.obvotor.nectar.ui.my.ui.view.IAlterPasswordView;
import com.obvotor.nectar.utils.CheckUtils;
import com.obvotor.nectar.utils.MD5Utils;
import com.obvotor.nectar.view.CommonTitleBar;
import com.obvotor.nectar.view.CommonTitleInputView;

/**
 * <p>
 * describe：修改密码
 */
public class AlterPasswordAct
        extends BaseActivity<AlterPasswordPresenter> implements IAlterPasswordView {

    @BindView(R.id.ctb_title)
    CommonTitleBar ctbTitle;
    @BindView(R.id.ctiv_original_pw)
    CommonTitleInputView ctivOriginalPw;
    @BindView(R.id.ctiv_new_pw)
    CommonTitleInputView ctivNewPw;
    @BindView(R.id.ctiv_confirm_new_pw)
    CommonTitleInputView ctivConfirmNewPw;
    @BindView(R.id.tv_sure)
    TextView btnFinish;

    @Override
    public int getLayoutResId() {
        return R.layout.co_my_act_alter_password_layout;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected AlterPasswordPresenter createPresenter() {
        return new AlterPasswordPresenter(this);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        if (ctbTitle != null) {
            ctbTitle.setIconClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // 确认修改密码
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String originalPw = ctivOriginalPw.getContent();
                String newPw = ctivNewPw.getContent();
                String confirmPw = ctivConfirmNewPw.getContent();
                // All three fields must pass CheckUtils.isLegalPassword before the new and confirm
                // values are compared, so the mismatch message only appears when every input is
                // acceptable on its own.
                if (CheckUtils.isLegalPassword(originalPw) && CheckUtils.isLegalPassword(newPw) && CheckUtils.isLegalPassword(confirmPw)) {
                    if (newPw.equals(confirmPw)) {
                        doAlterPassword(originalPw, newPw);
                    } else {
                        showToast(R.string.str_pwd_not_tong_legal);
                    }
                } else {
                    showToast(R.string.str_pwd_not_legal);
                }
            }
        });
    }

    private void doAlterPassword(String oldPwd, String pwd) {
        showLoadDialog();
        // Both passwords are hashed with MD5Utils.getMD5 here, so the presenter receives digests,
        // not the typed text.
        mPresenter.editPwd(getDeviceId_2(),
                getToken(), getSecret(),
                MD5Utils.getMD5(oldPwd), MD5Utils.getMD5(pwd));
    }

    /**
     * Left empty; progress for the password request is shown with showLoadDialog and
     * dismissLoadDialog instead.
     */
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
    public void onEditPwdSuccess(EditPwdBean data) {
        dismissLoadDialog();
        // A null bean only closes the dialog and keeps the screen open. Otherwise the returned
        // token and secret are written through LoginDbUtils before the activity finishes.
        if (data != null) {
            showToast(R.string.str_alter_pwd_success);
            LoginDbUtils.getInstance().updateToken(data.getToken(), data.getSecret());
            finish();
        }
    }

    @Override
    public void onEditPwdError(String error) {
        dismissLoadDialog();
        showToast(error);
    }

    @OnClick(R.id.tv_forget_origin_pwd)
    public void onViewClicked() {
        startActivity(new Intent(mContext, ForgetPwdAct.class));
    }
}
