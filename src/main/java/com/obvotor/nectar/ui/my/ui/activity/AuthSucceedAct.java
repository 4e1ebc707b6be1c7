/*
 * Shows the screen after a successful authentication: an optional image passed in the launching
 * Intent, a title bar whose icon closes the screen, and a button that moves on to
 * PublishTasteAlbumAct. initView relies on the annotated fields already being bound to the layout.
 * It reads the extra and wires the title bar. The screen makes no requests, so no presenter is
 * created.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvotor.nectar.R;
import com.obvotor.nectar.img.ImageLoader;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.main.ui.activity.PublishTasteAlbumAct;
import com.obvotor.nectar.view.CommonTitleBar;

public class AuthSucceedAct extends BaseActivity {
    /**
     * Also serves as the Intent extra key under which the caller passes the image string that is
     * handed to ImageLoader for mIvAtt.
     */
    public static final String TAG = "AuthSucceedAct";
    @BindView(R.id.ctb_title)
    CommonTitleBar mCtBTitle;
    @BindView(R.id.iv_att)
    ImageView mIvAtt;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_auth_succeed;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected void initView() {
        String att = getIntent().getStringExtra(TAG);
        // A missing or empty extra leaves mIvAtt untouched instead of asking ImageLoader to load
        // nothing.
        if (!TextUtils.isEmpty(att)) {
            ImageLoader.getInstance().display(mContext, att, mIvAtt);
        }
        mCtBTitle.setIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View c) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_go)
    public void onViewClicked() {
        // Finishing right after starting the next screen removes this one from the back stack, so
        // Back from PublishTasteAlbumAct does not return here.
        startActivity(new Intent(mContext, PublishTasteAlbumAct.class));
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
