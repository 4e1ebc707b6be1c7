/*
 * A screen with two modes, chosen by an int extra stored under TAG. Mode 0 fetches an image
 * through AttestationPresenter and shows it. Mode 1 hides the image and shows the content panel
 * instead. The go button takes mode 0 to a new copy of this screen in mode 1, and mode 1 to
 * AuthenticationAct. Each time it forwards the "ok_img_url" extra and closes the current screen.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.main.AuthenticationManBean;
import com.obvotor.nectar.data.bean.main.GetGoAuthImgB;
import com.obvotor.nectar.img.ImageLoader;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.main.ui.activity.AuthenticationAct;
import com.obvotor.nectar.ui.my.ui.presenter.AttestationPresenter;
import com.obvotor.nectar.ui.my.ui.view.IAttestationView;
import com.obvotor.nectar.view.CommonTitleBar;

/**
 * 去认证
 */
public class AttestationAct extends BaseActivity<AttestationPresenter> implements IAttestationView {

    public static final String TAG = "去认证";
    @BindView(R.id.ctb_title)
    CommonTitleBar mCtbTitle;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.ll_att_content)
    LinearLayout mLlAttContent;

    private int mType;

    @Override
    protected AttestationPresenter createPresenter() {
        return new AttestationPresenter(this);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_my_act_attestation_layout;
    }

    @Override
    public void initData() {
        // A missing extra reads as 0. A value other than 0 or 1 leaves both views as the layout
        // sets them and sends no request.
        mType = getIntent().getIntExtra(TAG, 0);
        if (mType == 0) {
            // The dialog opened here is closed by onGetAuthImgSuccess or onGetAuthImgError.
            showLoadDialog();
            mPresenter.getAuthImg(getDeviceId_2(), getToken(), getSecret());
            mIvImg.setVisibility(View.VISIBLE);
            mLlAttContent.setVisibility(View.GONE);
        } else if (mType == 1) {
            mIvImg.setVisibility(View.GONE);
            mLlAttContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        mCtbTitle.setIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onAuthenticationManSuccess(AuthenticationManBean data) {
        dismissLoadDialog();
    }

    @Override
    public void onAuthenticationManError(String error) {
        dismissLoadDialog();
        showToast(error);
    }

    @Override
    public void onGetAuthImgSuccess(GetGoAuthImgB data) {
        dismissLoadDialog();
        ImageLoader.getInstance().display(mContext, data.getUrl(), mIvImg);
    }

    @Override
    public void onGetAuthImgError(String error) {
        dismissLoadDialog();
        showToast(error);
    }

    @OnClick(R.id.tv_go_auth)
    public void onViewClicked() {
        if (mType == 0) {
            // Mode 0 starts this same activity again with mode 1 instead of switching views in
            // place.
            startActivity(new Intent(mContext, AttestationAct.class)
                    .putExtra(TAG, 1)
                    .putExtra("ok_img_url", getIntent().getStringExtra("ok_img_url")));
        } else if (mType == 1) {//去认证
            startActivity(new Intent(mContext, AuthenticationAct.class)
                    .putExtra("ok_img_url", getIntent().getStringExtra("ok_img_url")));
        }
        // finish runs for every mode, so the next screen replaces this one rather than stacking on
        // it. Any other mode value makes the button only close the screen.
        finish();
    }
}
