/*
 * Shows the user's profile and lets them edit it. initData asks the presenter for the full
 * profile, and onGetUserAllInfoSuccess fills the rows, the head image, the chat switch and the
 * cover strip. The IPersonalInfoEditView callbacks then react to each later request. Tapping a row
 * opens another screen, and the @Subscribe methods update row text from events, so the EventBus is
 * registered in onCreate and unregistered in onDestroy. Head and cover images are picked with
 * PictureSelector under request codes 188 and 189 and handled in onActivityResult. The cover strip
 * holds at most eight images: mNum tracks its size, and the add footer is removed at eight and
 * restored after a delete.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.event.DayEvent;
import com.obvotor.nectar.data.bean.event.MarriageEvent;
import com.obvotor.nectar.data.bean.event.MonthEvent;
import com.obvotor.nectar.data.bean.event.NickNameEvent;
import com.obvotor.nectar.data.bean.event.ProvinceEvent;
import com.obvotor.nectar.data.bean.event.SignatureEvent;
import com.obvotor.nectar.data.bean.event.YearEvent;
import com.obvotor.nectar.data.bean.my.GetUserAllInfoBean;
import com.obvotor.nectar.img.ImageLoader;
import com.obvotor.nectar.net.UploadFileUtils;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.my.GetImageCacheAsyncTask;
import com.obvotor.nectar.ui.my.adapter.CoverAdapter;
import com.obvotor.nectar.ui.my.ui.activity.login.LoginAct;
import com.obvotor.nectar.ui.my.ui.presenter.PersonalInfoEditPresenter;
import com.obvotor.nectar.ui.my.ui.view.IPersonalInfoEditView;
import com.obvotor.nectar.utils.ListUtils;
import com.obvotor.nectar.view.CommonTextArrowView;
import com.obvotor.nectar.view.CommonTitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息编辑页面
 */

public class PersonalInfoEditAct extends BaseActivity<PersonalInfoEditPresenter> implements IPersonalInfoEditView, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.ctb_title)
    CommonTitleBar ctbTitle;
    @BindView(R.id.ctav_id_photo)
    CommonTextArrowView ctavIdPhoto;
    @BindView(R.id.ctav_nikename)
    CommonTextArrowView ctavNikename;
    @BindView(R.id.ctav_personal_signature)
    CommonTextArrowView ctavPersonalSignature;
    @BindView(R.id.ctav_personal_sex)
    CommonTextArrowView ctavPersonalSex;
    @BindView(R.id.ctav_brithday)
    CommonTextArrowView ctavBrithday;
    @BindView(R.id.ctav_marital_status)
    CommonTextArrowView ctavMaritalStatus;
    @BindView(R.id.ctav_loc_city)
    CommonTextArrowView ctavLocCity;
    @BindView(R.id.ctav_personal_label)
    CommonTextArrowView ctavPersonalLabel;
    @BindView(R.id.ctav_like_type)
    CommonTextArrowView ctavLikeType;
    @BindView(R.id.ctav_my_rank)
    CommonTextArrowView ctavMyRank;
    @BindView(R.id.iv_head_img)
    ImageView ivHeadImg;
    @BindView(R.id.ctav_account_type)
    CommonTextArrowView ctavAccountType;
    @BindView(R.id.ctav_yueta_num)
    CommonTextArrowView ctavYuetaNum;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.btn_switch)
    TextView btnSwitch;

    /**
     * Latest values taken from the matching events; headImg holds the path returned by the head
     * image upload.
     */
    private String nickName;
    private String headImg;
    private String signature;
    private String year;
    private String month;
    private String day;
    private String brithDay;
    //婚姻状态 0，单身，1，恋爱，2，已婚 3，离婚或丧偶
    private String marryState;
    private String province;
    private int imgType;
    /**
     * Mirrors the chat option loaded from the server and picks the switch image; the switch sends
     * its opposite, and it is flipped only after the server confirms that edit.
     */
    private boolean isChecked = false;
    //选择封面个数
    private int mNum;
    /**
     * Backs the horizontal cover strip. Its data list, in its current order, is what the title
     * bar's right action uploads, and drag reordering changes that order.
     */
    private CoverAdapter coverAdapter;
    private ItemTouchHelper mItemTouchHelper;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_my_act_personal_info_edit_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers receive events
        // only while this activity exists.
        registerEventBus(this);
    }

    @Override
    protected PersonalInfoEditPresenter createPresenter() {
        return new PersonalInfoEditPresenter(this);
    }

    @Override
    public void initData() {
        // Loads the whole profile; the result arrives in onGetUserAllInfoSuccess or
        // onGetUserAllInfoError.
        mPresenter.getUserAllInfo(getDeviceId_2(),
                getToken(), getSecret());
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
            // The right action uploads every cover image in its current strip order; with an empty
            // list it only shows a prompt and sends nothing.
            ctbTitle.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ListUtils.isList(coverAdapter.getData())) {
                        showLoadDialog();
                        // The loading dialog shown first is dismissed in onEditCoverImgSuccess or
                        // onEditCoverImgError.
                        mPresenter.editCoverImg(getDeviceId_2(), getToken(), getSecret(), getFiles());
                    } else {
                        showToast(getResources().getString(R.string.str_select_cover_img));
                    }
                }
            });
        }
        if (ivHeadImg != null) {
            // The picked head image comes back to onActivityResult under request code 188, which
            // uploads its compressed file.
            ivHeadImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 进入相册
                    PictureSelector.create(PersonalInfoEditAct.this)
                            .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .theme(R.style.picture_white_style)//主题样式设置 R.style.picture.white.style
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
                            .glideOverride(160, 160)
                            .withAspectRatio(1, 1)// 裁剪比例
                            .isGif(true)// 是否显示gif图片
                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                            .circleDimmedLayer(true)// 是否圆形裁剪
                            .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                            .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .rotateEnabled(true) // 裁剪是否可旋转图片
                            .scaleEnabled(true)// 裁剪是否可放大缩小图片
                            .forResult(188);//结果回调onActivityResult code
                }
            });
        }
        if (ctavIdPhoto != null) {
            ctavIdPhoto.setItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, UploadIDPhotoAct.class));
                }
            });
        }
        if (ctavMyRank != null) {
            ctavMyRank.setItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, MyRankAct.class));
                }
            });
        }
        if (ctavNikename != null) {
            ctavNikename.setItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the nickname currently shown in the row, so the next screen starts
                    // from it; getNickName updates the row when a NickNameEvent is received.
                    startActivity(new Intent(mContext, MyNickNameAct.class).putExtra("MyNickNameAct", ctavNikename.getRightText()));
                }
            });
        }
        if (ctavPersonalSignature != null) {
            ctavPersonalSignature.setItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getSignature updates this row when a SignatureEvent is received.
                    startActivity(new Intent(mContext, PersonalSignatureAct.class));
                }
            });
        }
        if (ctavBrithday != null) {
            ctavBrithday.setItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getYear, getMonth and getDay together update this row from the date events.
                    startActivity(new Intent(mContext, BirthdayAct.class));
                }
            });
        }
        if (ctavMaritalStatus != null) {
            ctavMaritalStatus.setItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getMarryState updates this row when a MarriageEvent is received.
                    startActivity(new Intent(mContext, MarriageChoiceAct.class));
                }
            });
        }
        if (ctavLocCity != null) {
            ctavLocCity.setItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getProvince updates this row when a ProvinceEvent is received.
                    startActivity(new Intent(mContext, SelectProvincialUrbanAreaAct.class));
                }
            });
        }
        if (ctavPersonalLabel != null) {
            ctavPersonalLabel.setItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, PersonalityLabelAct.class));
                }
            });
        }
        if (ctavLikeType != null) {
            ctavLikeType.setItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, LikeTypeAct.class));
                }
            });
        }
        // Sends the opposite of isChecked. The local flag and the switch image change only in
        // onEditUserOptionsSuccess, so a failed request leaves them as they were. A user who is
        // not logged in is sent to the login screen instead.
        btnSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    showLoadDialog();
                    mPresenter.editUserOptions(getDeviceId_2(), getToken(), getSecret(), !isChecked);
                } else {
                    startActivity(new Intent(mContext, LoginAct.class));
                }
            }
        });
        // Horizontal strip of cover images. The add footer after the last item opens the
        // multi-image picker.
        rvImgs.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        coverAdapter = new CoverAdapter();
        //添加照片
        View view = LayoutInflater.from(this).inflate(R.layout.co_my_view_img_foot, rvImgs, false);
        view.setOnClickListener(v -> selectClick());
        // The footer is placed at index 0 of the footer layout, laid out horizontally so it sits
        // in line with the images.
        coverAdapter.setFooterView(view, 0, LinearLayout.HORIZONTAL);
        rvImgs.setAdapter(coverAdapter);
        coverAdapter.setOnItemChildClickListener(PersonalInfoEditAct.this);
        // Attaching the drag helper lets the user reorder covers by dragging; getDatas walks the
        // reordered list, so the upload follows the visible order.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(coverAdapter);
        mItemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(rvImgs);
        coverAdapter.enableDragItem(mItemTouchHelper);
    }

    /**
     * Wraps the cover files as multipart parts for editCoverImg.
     */
    private List<MultipartBody.Part> getFiles() {
        return UploadFileUtils.packFiles(getDatas());
    }

    /**
     * Builds one File per cover item from its compressed path, in adapter order, so the uploaded
     * list matches the strip left to right.
     */
    private List<File> getDatas() {
        List<File> files = new ArrayList<>();
        int size = coverAdapter.getData().size();
        for (int i = 0; i < size; i++) {
            File file = new File(coverAdapter.getData().get(i).getCompressPath());
            files.add(file);
        }
        return files;
    }

    @Override
    public void onGetUserAllInfoSuccess(GetUserAllInfoBean userAllInfoBean) {
        if (userAllInfoBean != null) {
            // An empty head image URL shows the default circle image instead of loading one.
            if (TextUtils.isEmpty(userAllInfoBean.getHeadimg())) {
                ivHeadImg.setImageResource(R.mipmap.ic_default_circle_img);
            } else {
                ImageLoader.getInstance().displayRoundedConner(PersonalInfoEditAct.this,
                        userAllInfoBean.getHeadimg(), ivHeadImg);
            }
            if (ctavMyRank != null) {
                // Shows the level label string followed by the active level value, e.g. the label
                // then 3.
                ctavMyRank.setRightText(getResources().getString(R.string.co_my_level) +
                        userAllInfoBean.getAcitveLevel());
            }
            if (ctavAccountType != null) {
                ctavAccountType.setRightText(getResources().getString(R.string.co_my_normal_account));
            }
            if (ctavYuetaNum != null) {
                ctavYuetaNum.setRightText(String.valueOf(userAllInfoBean.getNumber()));
            }
            if (ctavNikename != null) {
                ctavNikename.setRightText(userAllInfoBean.getNick());
            }
            if (ctavPersonalSignature != null) {
                ctavPersonalSignature.setRightText(userAllInfoBean.getSignature());
            }
            // Sex "1" shows 女; any other value, null included, shows 男.
            if (TextUtils.equals("1", userAllInfoBean.getSex())) {
                ctavPersonalSex.setRightText("女");
            } else {
                ctavPersonalSex.setRightText("男");
            }
            if (ctavBrithday != null) {
                ctavBrithday.setRightText(getOkResult(userAllInfoBean.getBorn()));
            }
            if (ctavMaritalStatus != null) {
                ctavMaritalStatus.setRightText(getMaritalStatusByType(userAllInfoBean.getLoveState()));
            }
            if (ctavLocCity != null) {
                ctavLocCity.setRightText(userAllInfoBean.getProvince());
            }
            // Keeps the loaded chat option so the next switch tap sends its opposite.
            isChecked = userAllInfoBean.isChat();
            if (userAllInfoBean.isChat()) {
                btnSwitch.setBackgroundResource(R.mipmap.ic_switch_on);
            } else {
                btnSwitch.setBackgroundResource(R.mipmap.ic_switch_off);
            }
            // Each server cover is marked type 1. A GetImageCacheAsyncTask is started with its
            // URL, its index and the whole list, and mNum takes the loaded count.
            mNum = userAllInfoBean.getFiles().size();
            for (int i = 0; i < mNum; i++) {
                userAllInfoBean.getFiles().get(i).setType(1);
                new GetImageCacheAsyncTask(PersonalInfoEditAct.this, (ArrayList<LocalMedia>) userAllInfoBean.getFiles(), i).execute(userAllInfoBean.getFiles().get(i).getUrl());
            }
            // With eight or more covers the add footer is removed, so no further images can be
            // picked until one is deleted.
            if (mNum >= 8) {
                coverAdapter.removeAllFooterView();
            }
            coverAdapter.setNewData(userAllInfoBean.getFiles());
        }
    }

    /**
     * 格式化时间
     */
    private String getOkResult(String result) {
        // Keeps the first ten characters, e.g. "1990-05-12 00:00:00" becomes "1990-05-12"; strings
        // of ten characters or fewer pass through unchanged.
        if (result.length() > 10) {
            return result.substring(0, 10);
        } else {
            return result;
        }
    }

    /**
     * 获取婚姻状态
     */
    private String getMaritalStatusByType(String type) {
        // Codes "0" to "3" map to the single, in love, married and divorced-or-widowed strings;
        // any other code gives an empty string.
        switch (type) {
            case "0":
                return getResources().getString(R.string.co_my_marital_status_single);
            case "1":
                return getResources().getString(R.string.co_my_marital_status_in_love);
            case "2":
                return getResources().getString(R.string.co_my_marital_status_married);
            case "3":
                return getResources().getString(R.string.co_my_marital_status_divorced_or_widowed);
        }
        return "";
    }

    @Override
    public void onGetUserAllInfoError(String msg) {
        showToast(msg);
    }

    @Override
    public void onUploadFileSuccess(String msg) {
        dismissLoadDialog();
        if (!TextUtils.isEmpty(msg)) {
            headImg = msg;
            mPresenter.editUserInfoForHeadImg(getDeviceId_2(),
                    getToken(), getSecret(), msg);
        }
    }

    @Override
    public void onUploadFileError(String msg) {
        dismissLoadDialog();
        showToast(msg);
    }

    @Override
    public void onEditUserInfoSuccess(String msg) {
        showToast(R.string.str_upload_head_img_success);
        finish();
    }

    @Override
    public void onEditUserInfoError(String msg) {
        showToast(msg);
    }

    @Override
    public void onEditCoverImgSuccess(String msg) {
        dismissLoadDialog();
        showToast(msg);
        finish();
    }

    @Override
    public void onEditCoverImgError(String msg) {
        dismissLoadDialog();
        showToast(msg);
    }

    @Override
    public void onEditUserOptionsSuccess(String msg) {
        dismissLoadDialog();
        showToast(msg);
        if (isChecked) {
            isChecked = false;
            btnSwitch.setBackgroundResource(R.mipmap.ic_switch_off);
        } else {
            isChecked = true;
            btnSwitch.setBackgroundResource(R.mipmap.ic_switch_on);
        }
    }

    @Override
    public void onEditUserOptionsError(String msg) {
        dismissLoadDialog();
        showToast(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNickName(NickNameEvent event) {
        if (event != null) {
            nickName = event.getNickName();
            ctavNikename.setRightText(nickName);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSignature(SignatureEvent event) {
        if (event != null) {
            signature = event.getSignature();
            ctavPersonalSignature.setRightText(signature);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getYear(YearEvent event) {
        // Year and month are only stored here; getDay completes the date, so they must arrive
        // before the day event for the row to show the full date.
        if (event != null) {
            year = event.getYear();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMonth(MonthEvent event) {
        if (event != null) {
            month = event.getMonth();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDay(DayEvent event) {
        if (event != null) {
            day = event.getDay();
            // Joins the parts without padding, e.g. year "1990", month "5" and day "12" give
            // "1990-5-12".
            brithDay = year + "-" + month + "-" + day;
            ctavBrithday.setRightText(brithDay);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMarryState(MarriageEvent event) {
        if (event != null) {
            // Stores the state code from the event but shows the event's marriage text in the row.
            marryState = event.getMarriageState();
            ctavMaritalStatus.setRightText(event.getMarriage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getProvince(ProvinceEvent event) {
        if (event != null) {
            province = event.getProvince();
            ctavLocCity.setRightText(event.getProvince());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the EventBus so events stop reaching this activity after it is
        // destroyed.
        unRegisterEventBus(this);
    }

    private void selectClick() {
        // Multi-select picker capped at 8 - mNum images, e.g. six covers allow two more. Results
        // come back under request code 189. The footer that calls this is removed at eight covers,
        // so the cap stays at least one.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_white_style)//主题样式设置 R.style.picture.white.style
                .maxSelectNum(8 - mNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(189);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no result and changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // Only the first picked image is used. Its compressed file is sent with type
                    // "0", and onUploadFileSuccess continues from there.
                    showLoadDialog();
                    // 图片选择结果回调
                    List<LocalMedia> headerImg = PictureSelector.obtainMultipleResult(data);
                    mPresenter.alterHeadImg(getDeviceId_2(),
                            getToken(), getSecret(), "0",
                            UploadFileUtils.packFile(new File(headerImg.get(0).getCompressPath())));
                    break;
                case 189:
                    // 图片选择结果回调
                    List<LocalMedia> path = PictureSelector.obtainMultipleResult(data);
                    // New picks are appended after the existing covers. mNum is then resynced, and
                    // the footer is removed once the count reaches eight.
                    coverAdapter.addData(path);
                    mNum = coverAdapter.getData().size();
                    if (coverAdapter.getData().size() >= 8) {
                        coverAdapter.removeAllFooterView();
                    }
                    break;
            }
        }
    }

    /**
     * No-op: this screen shows its own load dialog through showLoadDialog and dismissLoadDialog.
     */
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
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The delete button removes that cover and resyncs mNum. If the add footer was removed at
        // eight covers, a new one is inflated and attached so the user can pick again.
        switch (view.getId()) {
            case R.id.btn_delete:
                coverAdapter.remove(position);
                mNum = coverAdapter.getData().size();
                if (coverAdapter.getFooterLayoutCount() == 0) {
                    //添加照片
                    View view1 = LayoutInflater.from(PersonalInfoEditAct.this).inflate(R.layout.co_my_view_img_foot, rvImgs, false);
                    view1.setOnClickListener(v -> selectClick());
                    coverAdapter.setFooterView(view1, 0, LinearLayout.HORIZONTAL);
                }
                break;
        }
    }
}
