/*
 * Collects nickname, sex and avatar before the label steps. The avatar is picked and cropped with
 * PictureSelector and uploaded through the presenter, and the returned URL is kept in mHeadImg.
 * The nickname field carries a filter that caps its weighted length and records that length in
 * count. The finish image validates the nickname and sends sex, id, avatar URL and trimmed
 * nickname via editUserInfo. On success it stores sex in SPUtils and opens MyLabelAct, which then
 * runs as step 1.
 */
package com.obvotor.nectar.ui.my.ui.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.obvotor.nectar.R;
import com.obvotor.nectar.img.ImageLoader;
import com.obvotor.nectar.net.UploadFileUtils;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.my.ui.model.PersonalInfoModel;
import com.obvotor.nectar.ui.my.ui.presenter.PerfectPersonalInfoPresenter;
import com.obvotor.nectar.ui.my.ui.view.IPerfectPersonalInfoView;
import com.obvotor.nectar.utils.SPUtils;
import com.obvotor.nectar.utils.emoji.SpanStringUtils;
import com.obvotor.nectar.view.CommonTitleBar;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class PerfectPersonalInfoAct extends BaseActivity<PerfectPersonalInfoPresenter>
        implements IPerfectPersonalInfoView {
    public static final String TAG = "完善资料";

    @BindView(R.id.ctb_title)
    CommonTitleBar ctbTitle;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.et_nick)
    EditText mEtNick;
    @BindView(R.id.tv_info_male)
    TextView mTvInfoMale;
    @BindView(R.id.tv_info_female)
    TextView mTvInfoFemale;
    @BindView(R.id.iv_next_tep)
    ImageView mIvNextTep;

    /**
     * Becomes null when the intent has no "id" extra, since initData overwrites this default with
     * getStringExtra.
     */
    private String mId = "";
    //默认选中男0 女 1
    private String mSex = "0";
    /**
     * Stays empty until a profile model is passed in or an upload succeeds, and is sent as it
     * stands in the edit request.
     */
    private String mHeadImg = "";

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected PerfectPersonalInfoPresenter createPresenter() {
        return new PerfectPersonalInfoPresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_my_act_perfect_personal_info_layout;
    }

    @Override
    public void initView() {
        if (null != ctbTitle) {
            ctbTitle.setIconClickListener(v -> finish());
        }

        mEtNick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the icon changes here; the click handler still runs its own emptiness and
                // length checks.
                if ((mEtNick.getText().toString().trim()).length() == 0) {
                    mIvNextTep.setImageResource(R.mipmap.ic_next_tep_no);
                } else {
                    mIvNextTep.setImageResource(R.mipmap.ic_next_tep);
                }
            }
        });

    }

    @Override
    public void initData() {
        //如果从外跳转进来则显示用户资料
        mId = getIntent().getStringExtra("id");
        //先装长度过滤, 带入的昵称也计入长度
        mEtNick.setFilters(new InputFilter[]{filter});

        // When present, the model prefills avatar, nickname and sex; the nickname passes through
        // the filter installed just above.
        PersonalInfoModel infoModel = getIntent().getParcelableExtra("intent_model");
        if (null != infoModel) {
            mHeadImg = infoModel.getHeadimgurl();
            ImageLoader.getInstance().display(this, mHeadImg, mIvHead);
            mEtNick.setText(infoModel.getNick());

            //再处理性别
            //男 0, 女 1
            if (!TextUtils.equals("0", infoModel.getSex())) {
                mSex = "1";
                mTvInfoMale.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_cb_checked_no, 0, R.mipmap.ic_male, 0);
                mTvInfoFemale.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_cb_checked, 0, R.mipmap.ic_female, 0);
            }
        }
    }

    /**
     * Weighted length measured by the most recent filter call. onMBtnFinishClicked reads it to
     * enforce the minimum, so it reflects the text as of the last edit.
     */
    private int count;
    /**
     * Weights characters against a 30-unit cap: characters below 128 and emoji characters count 1,
     * all others count 2. So 15 Chinese characters fill the cap exactly.
     */
    InputFilter filter = new InputFilter() {
        final int maxLen = 30;

        @SuppressLint("SetTextI18n")
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            count = 0;
            int i = 0;
            // First pass counts only the text that stays, skipping the range from dstart to dend
            // that the edit replaces.
            while (count <= maxLen && i < dest.length()) {
                if (i >= dstart && i < dend) {
                    // 被替换的字符不计入
                    i++;
                    continue;
                }
                char c = dest.charAt(i);
                if (c < 128) {
                    // 英文字符
                    count = count + 1;
                } else if (SpanStringUtils.isEmojiCharacter(c)) {
                    // 符号
                    count = count + 1;
                } else {
                    // 中文字符
                    count = count + 2;
                }
                i++;
            }

            //已有内容超长时去掉最后一个字符
            if (count > maxLen) {
                return dest.subSequence(0, i - 1);
            }

            int j = 0;
            // Second pass adds incoming characters until the cap is passed. For example, 28 units
            // kept plus source "abc" gives 29, 30, then 31 at 'c', so j is 3 and "ab" is returned.
            while (count <= maxLen && j < source.length()) {
                char c = source.charAt(j);
                if (c < 128) {
                    // 英文字符
                    count = count + 1;
                } else if (SpanStringUtils.isEmojiCharacter(c)) {
                    // 符号
                    count = count + 1;
                } else {
                    // 中文字符
                    count = count + 2;
                }
                j++;
            }
            if (count > maxLen) {
                // If the overflowing char is the low half of a surrogate pair, j steps back so the
                // whole pair is dropped. For example, with a pair at source indexes 1 and 2
                // overflowing at 2, only index 0 is kept.
                if (j > 1 && Character.isHighSurrogate(source.charAt(j - 2))) {
                    j--;
                }
                return source.subSequence(0, j - 1);
            }
            // Input that fits entirely within the cap is returned at full length.
            return source.subSequence(0, j);
        }
    };


    /*----------------------------------P层回调--------------------------------------*/

    @Override
    public void onEditUserInfoSuccess(String msg) {
        dismissLoadDialog();
        showToast(msg);

        // Sex is saved under the "sex" key and is also handed to MyLabelAct for its tag styling.
        SPUtils.getInstance().put("sex", mSex);

        Intent intent = new Intent(PerfectPersonalInfoAct.this, MyLabelAct.class);
        intent.putExtra(MyLabelAct.SEX, mSex);
        startActivity(intent);
        // This form is finished, so it is not left on the stack behind the label steps.
        finish();
    }

    @Override
    public void onEditUserInfoError(String msg) {
        dismissLoadDialog();
        showToast(msg);
    }

    @Override
    public void onUploadFileSuccess(String url) {
        mHeadImg = url;
        dismissLoadDialog();
        // Only a URL returned by the server replaces mHeadImg; a failed upload keeps the previous
        // avatar.
        showToast(R.string.str_perfect_head_img_success);
        ImageLoader.getInstance().display(this, mHeadImg, mIvHead);
    }

    @Override
    public void onUploadFileError(String msg) {
        dismissLoadDialog();
        showToast(msg);
    }

    /*---------------------------------业务逻辑-------------------------------------*/

    @OnClick(R.id.iv_head)
    public void onMIvHeadImgClicked() {
        // Single selection mode limits the pick to one image, which is cropped 1:1 and compressed.
        // The result comes back in onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(9)
                .minSelectNum(1)
                //每行显示个数
                .imageSpanCount(4)
                //多选 or 单选
                .selectionMode(PictureConfig.SINGLE)
                //是否可预览图片
                .previewImage(true)
                //是否可显示拍照按钮
                .isCamera(true)
                //图片列表点击 缩放效果 默认true
                .isZoomAnim(true)
                //是否裁剪
                .enableCrop(true)
                //是否压缩
                .compress(true)
                //同步true或异步false 压缩 默认同步
                .synOrAsy(true)
                //列表图片加载宽高
                .glideOverride(160, 160)
                //裁剪宽高比 1:1
                .withAspectRatio(1, 1)
                //是否显示gif
                .isGif(true)
                //裁剪框是否可拖拽
                .freeStyleCropEnabled(true)
                //是否圆形裁剪
                .circleDimmedLayer(true)
                //是否显示裁剪矩形边框
                .showCropFrame(false)
                //是否显示裁剪网格
                .showCropGrid(false)
                //小于100kb的图片不压缩
                .minimumCompressSize(100)
                //旋转图片
                .rotateEnabled(true)
                //裁剪是否可放大缩小图片
                .scaleEnabled(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @OnClick(R.id.tv_info_male)
    public void onMTvInfoMaleClicked() {
        // Only mSex and the check icons change; nothing is sent until the finish image is tapped.
        mSex = "0";
        mTvInfoMale.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_cb_checked, 0, R.mipmap.ic_male, 0);
        mTvInfoFemale.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_cb_checked_no, 0, R.mipmap.ic_female, 0);
    }

    @OnClick(R.id.tv_info_female)
    public void onMTvInfoFemaleClicked() {
        mSex = "1";
        mTvInfoMale.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_cb_checked_no, 0, R.mipmap.ic_male, 0);
        mTvInfoFemale.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_cb_checked, 0, R.mipmap.ic_female, 0);
    }

    @OnClick(R.id.iv_next_tep)
    public void onMBtnFinishClicked() {
        // Rejects a nickname that is blank after trimming, then one whose weighted count is 3 or
        // less. For example, "abc" (3) or one Chinese character (2) is refused, while two Chinese
        // characters (4) pass.
        if (TextUtils.isEmpty(mEtNick.getText().toString().trim())) {
            showToast(R.string.please_edit_nick);
        } else if (count<= 3) {
            showToast("昵称长度2-15个中文字符(4-30个英文字符)");
        } else {
            showLoadDialog();

            // The request fields are sex, id, avatar URL and trimmed nickname.
            HashMap<String, String> map = new HashMap<>();
            map.put("sex", mSex);
            map.put("id", mId);
            map.put("headimg", mHeadImg);
            map.put("nick", mEtNick.getText().toString().trim());

            mPresenter.editUserInfo(getDeviceId_2(), getToken(), getSecret(), map);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {

            showLoadDialog();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Uploads the compressed copy of the first picked image, which exists because
            // compress(true) is set in the picker.
            File file = new File(selectList.get(0).getCompressPath());

            // The dialog shown above is dismissed by either the upload success callback or the
            // upload error callback.
            mPresenter.alterHeadImg(getDeviceId_2(), getToken(), getSecret(), "0", UploadFileUtils.packFile(file));
        }
    }

    /*--------------------------------基础--------------------------------*/

    @Override
    public void showProgress() {
    }

    /**
     * These view callbacks do nothing here; progress is shown through showLoadDialog and
     * dismissLoadDialog instead.
     */
    @Override
    public void dismissProgress() {
    }

    @Override
    public void onServerError(String msg) {
    }


}
