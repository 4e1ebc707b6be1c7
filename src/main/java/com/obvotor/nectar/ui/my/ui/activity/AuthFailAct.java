/*
 * Shows a result screen built from intent extras. The "ok_img_url" and "fail_img_url" images load
 * into two ImageViews, and the nickname and "fail_reason" text fill the labels. The go button
 * opens AuthenticationAct and closes this screen. The add callbacks dismiss the loading dialog;
 * success also shows the returned text and finishes.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.main.AuthenticationManBean;
import com.obvotor.nectar.img.ImageLoader;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.main.ui.activity.AuthenticationAct;
import com.obvotor.nectar.ui.my.ui.presenter.AuthFailPresenter;
import com.obvotor.nectar.ui.my.ui.view.IAuthFailView;
import com.obvotor.nectar.view.CommonTitleBar;

import java.io.File;

/**
 * 认证失败
 */
public class AuthFailAct extends BaseActivity<AuthFailPresenter> implements IAuthFailView {


    public final static String TAG = "认证失败";
    @BindView(R.id.cwttb_title)
    CommonTitleBar cwttbTitle;
    @BindView(R.id.iv_standard_id)
    ImageView ivStandardId;
    @BindView(R.id.iv_my)
    ImageView ivMy;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    private File file;

    @Override
    public int getLayoutResId() {
        return R.layout.co_my_act_auth_fail_layout;
    }

    @Override
    protected AuthFailPresenter createPresenter() {
        return new AuthFailPresenter(this);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        cwttbTitle.setIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Any of these extras may be absent; getStringExtra then returns null, which is passed on
        // to ImageLoader and setText unchanged.
        String failImgUrl = getIntent().getStringExtra("fail_img_url");
        String failReason = getIntent().getStringExtra("fail_reason");
        String okImgUrl = getIntent().getStringExtra("ok_img_url");

        // The "ok_img_url" image goes into ivStandardId and the "fail_img_url" image into ivMy.
        ImageLoader.getInstance().display(this, okImgUrl, ivStandardId);
        ImageLoader.getInstance().display(this, failImgUrl, ivMy);


        // getNick is concatenated directly, so a null nick appears as the text "null" before the
        // fixed suffix.
        tvName.setText(getNick() + "的认证照");
        tvReason.setText(failReason);
    }

    @OnClick(R.id.tv_go)
    public void onMTVGoClicked() {
        startActivity(new Intent(mContext, AuthenticationAct.class).putExtra("ok_img_url", getIntent().getStringExtra(TAG)));
        finish();
    }

    /**
     * The returned string is shown as a toast before the screen finishes.
     */
    @Override
    public void onAddAuthenManSuccess(String data) {
        dismissLoadDialog();
        showToast(data);
        finish();
    }

    /**
     * Only closes the dialog; no message is shown for this error.
     */
    @Override
    public void onAddAuthenManError(String error) {
        dismissLoadDialog();
    }

    /**
     * Left empty; this screen does not show progress through these hooks.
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
    public void onAuthenticationManSuccess(AuthenticationManBean data) {

    }

    @Override
    public void onAuthenticationManError(String error) {

    }

}
