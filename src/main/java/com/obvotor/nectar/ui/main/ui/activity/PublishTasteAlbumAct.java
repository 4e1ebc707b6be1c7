/*
 * Runs the screen for publishing an album of photos with a text caption. Photos are picked through
 * PictureSelector with request code 188 and appended to a horizontal PublishTasteAdapter list,
 * whose footer opens the picker again. Each photo can be previewed in mIvAlbum and deleted; the
 * total is capped at 18, with the footer removed at the cap and re-added after a delete from a
 * full list. An InputFilter on the caption keeps a weighted length in count, which onMTvGoClicked
 * checks together with the photo count before handing the caption and compressed image files to
 * the presenter. The presenter's callbacks then show a success dialog or an error toast.
 */
package com.obvotor.nectar.ui.main.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.obvotor.nectar.R;
import com.obvotor.nectar.img.ImageLoader;
import com.obvotor.nectar.net.UploadFileUtils;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.main.adapter.PublishTasteAdapter;
import com.obvotor.nectar.ui.main.ui.presenter.PublishTasteAlbumPresenter;
import com.obvotor.nectar.ui.main.ui.view.IPublishTasteAlbumView;
import com.obvotor.nectar.utils.emoji.SpanStringUtils;
import com.obvotor.nectar.view.CommonTitleBar;
import com.obvotor.nectar.view.dialog.PublishSucceedDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class PublishTasteAlbumAct extends BaseActivity<PublishTasteAlbumPresenter> implements IPublishTasteAlbumView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.ctb_title)
    CommonTitleBar mCtbTitle;
    @BindView(R.id.iv_album)
    ImageView mIvAlbum;
    @BindView(R.id.iv_album_delete)
    ImageView mIvAlbumDelete;
    @BindView(R.id.et_personal_signature)
    EditText etPersonalSignature;
    @BindView(R.id.iv_publish_left)
    ImageView ivPublishLeft;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_publish_right)
    ImageView ivPublishRight;
    @BindView(R.id.rl_camera)
    RelativeLayout rlCamera;
    @BindView(R.id.tv_camera_tips)
    TextView tvCameraTips;
    @BindView(R.id.tv_num_words)
    TextView mTvNumWords;
    @BindView(R.id.tv_go)
    TextView mTvGo;
    /**
     * Weighted caption length from the most recent filter run: ASCII and emoji-classed chars count
     * 1, all others 2. onMTvGoClicked reads it, so it reflects the text only as of the last edit.
     */
    private int count;
    private PublishTasteAdapter mAdapter;
    /**
     * Number of photos in the adapter, updated after each pick and delete so that selectClick can
     * limit the next pick to 18 - mNum.
     */
    private int mNum;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_main_act_publish_taste_album_layout;
    }

    @Override
    protected PublishTasteAlbumPresenter createPresenter() {
        return new PublishTasteAlbumPresenter(this);
    }

    @Override
    public void initView() {
        mCtbTitle.setIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(PublishTasteAlbumAct.this, LinearLayoutManager.HORIZONTAL, false));
        ivPublishLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rvList.smoothScrollToPosition(0);
            }
        });
        ivPublishRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position size() is one past the last photo, which is the footer while the footer
                // is shown, so this scrolls to the very end of the strip.
                rvList.smoothScrollToPosition(mAdapter.getData().size());
            }
        });
        // The preview block stays hidden until the first successful pick in onActivityResult.
        rlCamera.setVisibility(View.GONE);
        etPersonalSignature.setFilters(new InputFilter[]{filter});
    }

    /**
     * Limits the caption to a weighted length of 100 and updates the n/100 counter on every edit.
     * Example: with weight 98 already in the field, typing "ab" brings count to 100, both letters
     * are kept and 100/100 is shown. A single Chinese character also reaches 100 and is kept, but
     * two would reach 102 and the second is dropped.
     */
    InputFilter filter = new InputFilter() {

        int maxLen = 100;

        @SuppressLint("SetTextI18n")
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Characters in the replaced range dstart..dend are skipped, so count starts as the
            // weight of the old text that will remain; the loop stops early once count passes 100.
            count = 0;
            int i = 0;
            while (count <= maxLen && i < dest.length()) {
                if (i >= dstart && i < dend) {
                    i++;
                    continue;
                }
                char c = dest.charAt(i++);
                if (c < 128)
                    count = count + 1;
                else {
                    if (SpanStringUtils.isEmojiCharacter(c)) {
                        count = count + 1;
                    } else {
                        count = count + 2;
                    }
                }
            }
            if (count > maxLen) {
                mTvNumWords.setText(maxLen + "/" + maxLen);
                return dest.subSequence(0, i - 1);
            }
            int j = 0;
            // Adds the new characters one at a time and stops at the first one that pushes count
            // past 100, leaving j just after that character.
            while (count <= maxLen && j < source.length()) {
                char c = source.charAt(j++);
                if (c < 128)
                    count = count + 1;
                else {
                    if (SpanStringUtils.isEmojiCharacter(c)) {
                        count = count + 1;
                    } else {
                        count = count + 2;
                    }
                }
            }
            // Steps back over the overflowing character, and back once more if that leaves a lone
            // high surrogate at the end, so a surrogate pair is never cut in half. The returned
            // prefix source[0..j) is what actually gets inserted.
            if (count > maxLen) {
                j--;
                if (j > 0 && Character.isHighSurrogate(source.charAt(j - 1))) {
                    j--;
                }
            }
            // count itself can be above 100 here, for example 101, so the displayed number is
            // clamped to 100.
            if (count > maxLen) {
                mTvNumWords.setText(maxLen + "/" + maxLen);
            } else {
                mTvNumWords.setText(count + "/" + maxLen);
            }
            return source.subSequence(0, j);
        }
    };

    @Override
    public void initData() {
        // The footer acts as the add button and opens the picker when clicked; it is attached with
        // horizontal orientation to match the list's horizontal layout manager.
        mAdapter = new PublishTasteAdapter();
        View footView = LayoutInflater.from(this).inflate(R.layout.co_main_rv_publish_taste_album_foot, rvList, false);
        footView.setOnClickListener(view -> {
            selectClick();
        });
        mAdapter.setFooterView(footView, 0, LinearLayout.HORIZONTAL);
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    private List<MultipartBody.Part> getFiles() {
        return UploadFileUtils.packFiles(getDatas());
    }

    /**
     * Builds one File per adapter item from its compressed path, in list order; compression is
     * turned on in selectClick.
     */
    private List<File> getDatas() {
        List<File> list = new ArrayList<>();
        for (int i = 0, mAdapterDataSize = mAdapter.getData().size(); i < mAdapterDataSize; i++) {
            File file = new File(((LocalMedia) mAdapter.getData().get(i)).getCompressPath());
            list.add(file);
        }
        return list;
    }

    private void selectClick() {
        // Allows up to 18 - mNum more images, so the total stays at 18 or fewer: with 12 already
        // added, the picker accepts at most 6. The result comes back through onActivityResult
        // under request code 188.
        PictureSelector.create(PublishTasteAlbumAct.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(18 - mNum)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .compress(true)// 是否压缩 true or false
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .isGif(true)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);//结果回调onActivityResult code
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

    /**
     * Closes the loading dialog and shows the notice dialog; only its confirm button finishes the
     * screen, while cancel leaves it open.
     */
    @Override
    public void onAddAlbumSuccess(String msg) {
        dismissLoadDialog();
        PublishSucceedDialog dialog = new PublishSucceedDialog();
        Bundle bundle = new Bundle();
        bundle.putString("PublishSucceedDialog", "发表成功后，内容会经过审核，符合最新互联网管理条例且不违反用户协议就会通过；审核时间不超过5分钟，请您耐心等待。");
        bundle.putString("yes", "我知道了");
        dialog.setArguments(bundle);
        dialog.setOnDialogClick(new PublishSucceedDialog.OnDialogClick() {
            @Override
            public void onSure() {
                finish();
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show(getSupportFragmentManager(), "PublishSucceedDialog");
    }

    @Override
    public void onAddAlbumError(String msg) {
        dismissLoadDialog();
        showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns here and leaves the list unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 188://图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // New picks are appended after the existing ones, then the preview area is shown
                // and its placeholder tip hidden.
                mAdapter.addData(selectList);
                rlCamera.setVisibility(View.VISIBLE);
                tvCameraTips.setVisibility(View.GONE);
                mNum = mAdapter.getData().size();
                // Reaching 18 removes the footer, so no further pick can be started from the list.
                if (mNum >= 18) {
                    //最后一张图片，隐藏加号
                    mAdapter.removeAllFooterView();
                }
                break;
        }
    }

    /**
     * Index of the photo shown in the preview and targeted by delete. -1 means none is chosen, and
     * it returns to -1 when the last photo is deleted.
     */
    private int currentPosition = -1;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        currentPosition = position;
        if (mIvAlbumDelete.getVisibility() == View.GONE) {
            mIvAlbumDelete.setVisibility(View.VISIBLE);
        }
        // Remembering the position above lets the delete button remove exactly the photo now shown
        // here.
        ImageLoader.getInstance().display(this, ((LocalMedia) mAdapter.getData().get(position)).getCompressPath(), mIvAlbum);
    }

    @OnClick(R.id.tv_camera_tips)
    public void onMTvCameraTipsClicked() {
        selectClick();
    }

    @OnClick(R.id.iv_album_delete)
    public void onMIvAlbumDeleteClicked() {
        // Does nothing until a photo has been chosen for the preview.
        if (currentPosition >= 0) {
            // A full list has no footer because onActivityResult removed it, so the footer is
            // re-created before this delete brings the count to 17.
            if (mAdapter.getData().size() == 18) {
                View footView = LayoutInflater.from(this).inflate(R.layout.co_main_rv_publish_taste_album_foot, rvList, false);
                footView.setOnClickListener(v -> {
                    selectClick();
                });
                mAdapter.setFooterView(footView, 0, LinearLayout.HORIZONTAL);
            }
            mAdapter.remove(currentPosition);
            // After a delete the preview moves to the last remaining photo: deleting any of three
            // leaves two and shows index 1. When none remain this becomes -1 and the preview is
            // cleared instead.
            currentPosition = mAdapter.getData().size() - 1;
            mNum = mAdapter.getData().size();
            if (mAdapter.getData().size() > 0)
                ImageLoader.getInstance().display(this, ((LocalMedia) mAdapter.getData().get(currentPosition)).getCompressPath(), mIvAlbum);
            else {
                mIvAlbum.setImageResource(0);
                tvCameraTips.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.tv_go)
    public void onMTvGoClicked() {
        String signature = etPersonalSignature.getText().toString().trim();
        if (TextUtils.isEmpty(signature)) {
            showToast(R.string.str_album_not_null);
            return;
        }
        // count is the weighted length, so passing needs at least 10 non-ASCII characters or 20
        // ASCII ones; for example, 15 ASCII letters give count 15 and are rejected.
        if (count < 20) {
            showToast("发布内容长度10-50中文字符(英文字符20-100)");
            return;
        }
        // Only 9 to 18 photos may be sent; the loading dialog shown here is dismissed by either
        // presenter callback.
        if (mAdapter.getData().size() <= 18 && mAdapter.getData().size() >= 9) {
            showLoadDialog();
            mPresenter.addAlbum(getDeviceId_2(), getToken(), getSecret(), "", signature, getFiles());
        } else {
            showToast(R.string.str_album_count_not_legal);
        }
    }
}
