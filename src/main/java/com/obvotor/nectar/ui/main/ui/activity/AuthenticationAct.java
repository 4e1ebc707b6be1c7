/*
 * Lets the user pick one image from the gallery or camera, shows it, and submits it through
 * AuthenticationPresenter. On start it shows an image from the URL in the launching intent's
 * ok_img_url extra. Tapping tv_go opens PictureSelector; the chosen, cropped and compressed image
 * comes back in onActivityResult under request code 188 and is kept in file. The title bar's right
 * action uploads that file with the device id, token and secret. The success callback shows the
 * message and closes the screen, while the error callback shows the message and keeps it open.
 */
package com.obvotor.nectar.ui.main.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.main.AuthenticationManBean;
import com.obvotor.nectar.img.ImageLoader;
import com.obvotor.nectar.net.UploadFileUtils;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.main.ui.presenter.AuthenticationPresenter;
import com.obvotor.nectar.ui.main.ui.view.IAuthenticationView;
import com.obvotor.nectar.view.CommonTitleBar;

import java.io.File;
import java.util.List;

public class AuthenticationAct extends BaseActivity<AuthenticationPresenter> implements IAuthenticationView {
    @BindView(R.id.cwttb_title)
    CommonTitleBar cwttbTitle;
    @BindView(R.id.iv_att)
    ImageView mIvAtt;
    @BindView(R.id.tv_go)
    TextView mTvGo;

    /**
     * Image chosen in onActivityResult; null until a selection comes back, and checked before any
     * upload.
     */
    private File file;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected AuthenticationPresenter createPresenter() {
        return new AuthenticationPresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_main_act_authentication_layout;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onServerError(String msg) {

    }


    @Override
    public void initView() {
        cwttbTitle.setIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cwttbTitle.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a chosen image no request is sent; only a toast appears.
                if (file == null) {
                    showToast("请选择图片");
                } else {
                    // This loading dialog is dismissed by whichever add callback comes back,
                    // success or error.
                    showLoadDialog();
                    mPresenter.addAuthenMan(getDeviceId_2(),
                            getToken(),
                            getSecret(), UploadFileUtils.packFile(file));
                }
            }
        });
    }

    @Override
    public void initData() {
        ImageLoader.getInstance().display(this, getIntent().getStringExtra("ok_img_url"), mIvAtt);
    }

    @Override
    public void onAddAuthenManSuccess(String msg) {
        dismissLoadDialog();
        showToast(msg);
        finish();
    }

    @Override
    public void onAddAuthenManError(String msg) {
        dismissLoadDialog();
        showToast(msg);
    }

    @Override
    public void onAuthenticationManSuccess(AuthenticationManBean bean) {
        dismissLoadDialog();
    }

    @Override
    public void onAuthenticationManError(String msg) {
        dismissLoadDialog();
        showToast(msg);
    }

    @OnClick(R.id.tv_go)
    public void onViewClicked() {
        // The request code 188 given to forResult is the one onActivityResult matches, so the two
        // must stay equal.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(9)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .showCropFrame(false)// 是否显示裁剪矩形边框 云裁剪框不可拖动时生效
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .rotateEnabled(true)// 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(188);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (resultCode == RESULT_OK) {
            // Only an OK result reaches this point, so a cancelled pick leaves file and the
            // preview unchanged.
            switch (requestCode) {
                case 188:
                    // Only the first result is read, which fits single-selection mode; its
                    // compressed path feeds both the upload file and the preview, so the
                    // compressed image is what gets sent.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    file = new File(selectList.get(0).getCompressPath());
                    ImageLoader.getInstance().display(this, selectList.get(0).getCompressPath(), mIvAtt);
                    break;
            }
        }
    }
}
