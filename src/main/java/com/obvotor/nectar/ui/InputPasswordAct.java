/*
 * Gates entry to the app behind a locally stored private password. initView immediately shows a
 * PwdDialog titled for password input; a match against the value saved under "sp_private_pwd"
 * dismisses it, opens MainAct and finishes this screen, while the dialog's cancel action finishes
 * and ends the process. No presenter is used.
 */
package com.obvotor.nectar.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.utils.SPUtils;
import com.obvotor.nectar.view.dialog.PwdDialog;

public class InputPasswordAct extends BaseActivity {

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    /**
     * Kept as a field so the callback can dismiss the dialog after a correct entry.
     */
    private PwdDialog dialog;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_input_password_layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        showSetPwdDialog();

    }

    @Override
    public void initData() {

    }

    private void showSetPwdDialog() {
        dialog = new PwdDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", "输入密码");
        bundle.putString("cancel", "退出");
        dialog.setArguments(bundle);
        dialog.setSetPwdCallback(new PwdDialog.SetPwdCallback() {
            @Override
            public void callBack(String pwd) {
                if (TextUtils.equals(pwd, SPUtils.getInstance().getString("sp_private_pwd", ""))) {
                    dialog.dismiss();
                    startActivity(new Intent(mContext, MainAct.class));
                    finish();
                } else {
                    // The error toast appears only for a full four-character entry, so shorter or
                    // empty entries get no message.
                    if (!TextUtils.isEmpty(pwd) && pwd.length() == 4) {
                        showToast(getResources().getString(R.string.str_error_pwd) + "\n忘记密码请卸载重装");
                    }
                }
            }

            @Override
            public void cancel() {
                // System.exit ends the whole process, not just this activity, so declining to
                // enter the password leaves no screen of the app running.
                finish();
                System.exit(0);
            }
        });
        dialog.show(getSupportFragmentManager(), "PwdDialog");
    }


    /**
     * Shows or hides the soft keyboard; with a focused view it targets that view or its window,
     * otherwise it toggles the input method with the matching flag.
     */
    protected void showKeyboard(boolean visibility) {
        InputMethodManager imm = (InputMethodManager) getSystemService
                (Context.INPUT_METHOD_SERVICE);
        // The system service can be null, in which case nothing is done.
        if (imm == null) {
            return;
        }
        if (visibility) {
            if (getCurrentFocus() != null) {
                imm.showSoftInput(getCurrentFocus(), 0);// 显示软键盘
            } else {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        } else {
            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);// 隐藏软键盘
            } else {
                imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);

            }
        }
    }
}
