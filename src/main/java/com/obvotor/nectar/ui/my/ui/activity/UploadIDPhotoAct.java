/*
 * Shows the user's ID photo with its review status and lets the user pick a replacement. initData
 * asks the presenter for the current photo. onGetUserPhotoSuccess displays it and stores the
 * state, which decides whether tv_go may open the picker. A picked image comes back in
 * onActivityResult under request code 188, is shown at once and is uploaded. A successful upload
 * closes the screen, and a failed one shows the error.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.my.GetNewUserPhotoBean;
import com.obvotor.nectar.img.ImageLoader;
import com.obvotor.nectar.net.UploadFileUtils;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.my.ui.presenter.UploadIDPhotoPresenter;
import com.obvotor.nectar.ui.my.ui.view.IUploadIDPhotoView;
import com.obvotor.nectar.utils.SPUtils;
import com.obvotor.nectar.view.CommonTitleBar;

import java.io.File;
import java.util.ArrayList;

/**
 * Describe： 上传身份照片页
 */
public class UploadIDPhotoAct extends BaseActivity<UploadIDPhotoPresenter> implements IUploadIDPhotoView {
    @BindView(R.id.cwttb_title)
    CommonTitleBar cwttbTitle;
    @BindView(R.id.iv_id)
    ImageView mIvId;
    @BindView(R.id.tv_shadow)
    TextView mTvShadow;
    @BindView(R.id.tv_id_result)
    TextView mTvIdResult;
    @BindView(R.id.tv_go)
    TextView mTvGo;
    /**
     * Review state from the server, null until the photo has loaded. "0" means under review and
     * blocks choosing a new photo.
     */
    private String mState;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected UploadIDPhotoPresenter createPresenter() {
        return new UploadIDPhotoPresenter(this);
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_my_act_upload_idphoto_layout;
    }

    @Override
    public void onServerError(String message) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void initView() {
        cwttbTitle.setIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Sex "1" swaps in the female placeholder; any other value keeps the layout default.
        if (TextUtils.equals("1", SPUtils.getInstance().getString("sex"))) {
            mIvId.setImageResource(R.mipmap.ic_id_female);
        }
    }

    @Override
    public void initData() {
        mPresenter.getUserPhoto(getDeviceId_2(), getToken(), getSecret());
    }

    @Override
    public void onEidtUserPhotoSuccess(String msg) {
        dismissLoadDialog();
        showToast("上传成功，等待审核");
        finish();
    }

    @Override
    public void onEidtUserPhotoError(String msg) {
        dismissLoadDialog();
        showToast(msg);
    }

    @Override
    public void onGetUserPhotoSuccess(GetNewUserPhotoBean bean) {
        ImageLoader.getInstance().display(this, bean.getImage(), mIvId);
        mState = bean.getState();
        // States other than "0" to "3" leave the texts as the layout sets them. State "3" appends
        // the server's reason on a new line.
        switch (mState) {
            case "0"://审核中
                mTvGo.setText("审核中...");
                mTvGo.setBackgroundResource(R.drawable.shape_sign3);
                mTvShadow.setVisibility(View.INVISIBLE);
                break;
            case "1"://审核通过
                mTvIdResult.setText("认证通过!");
                mTvGo.setText("更改相片");
                break;
            case "2"://认证失败 删除
                mTvIdResult.setText("认证失败被删除!");
                mTvGo.setText("更改相片");
                break;
            case "3"://认证失败
                mTvIdResult.setText("认证失败!\n" + bean.getReason());
                mTvGo.setText("更改相片");

                break;
        }
    }

    @Override
    public void onGetUserPhotoError(String msg) {
        showToast(msg);
    }

    @OnClick(R.id.tv_go)
    public void onViewClicked() {
        // Only "0" blocks the picker, so it also opens before the photo has loaded, while mState
        // is still null.
        if (TextUtils.equals("0", mState)) {
            return;
        }
        // Crop and compression are on, and only the first selected item is used later. The request
        // code 188 must match the check in onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .minimumCompressSize(100)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unrelated results are ignored. The compressed path is used because
        // compression is enabled. The loading dialog opened here is closed by
        // onEidtUserPhotoSuccess or onEidtUserPhotoError.
        if (resultCode == RESULT_OK) { // 图片选择结果回调
            if (requestCode == 188) {
                ArrayList<LocalMedia> list =
                        (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                File file = new File(list.get(0).getCompressPath());
                showLoadDialog();
                ImageLoader.getInstance().displayFile(mContext, file, mIvId);
                mPresenter.eidtUserPhoto(getDeviceId_2(), getToken(), getSecret(), UploadFileUtils.packFile(file));
            }
        }
    }
}
