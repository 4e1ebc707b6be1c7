/*
 * Composes and publishes a post with text and up to nine images. The launching intent's source tag
 * chooses which rows show (coin price, circle picker) and which type, circle and activity ids are
 * sent. Picked images sit in a three-column grid whose last item is an add-image placeholder while
 * fewer than nine are chosen. On publish the presenter uploads the compressed files together with
 * the text, coin and the watermark type from user options loaded at start. EventBus brings back
 * the chosen circle and changed watermark options, so registration in onCreate and release in
 * onDestroy bracket those updates.
 */
package com.obvotor.nectar.ui.main.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.my.GetUserOptionsBean;
import com.obvotor.nectar.data.event.EventBusWithIdTitle;
import com.obvotor.nectar.data.event.EventBusWithStatus;
import com.obvotor.nectar.net.UploadFileUtils;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.discover.ui.CircleCategoryListAct;
import com.obvotor.nectar.ui.main.adapter.DynamicPublishAdapter;
import com.obvotor.nectar.ui.main.ui.presenter.DynamicPublishPresenter;
import com.obvotor.nectar.ui.main.ui.view.IDynamicPublishView;
import com.obvotor.nectar.ui.my.ui.activity.SetWaterMarkAct;
import com.obvotor.nectar.ui.my.ui.activity.login.LoginAct;
import com.obvotor.nectar.utils.emoji.SpanStringUtils;
import com.obvotor.nectar.view.CommonTitleBar;
import com.obvotor.nectar.view.dialog.ChooseMCoinDialog;
import com.obvotor.nectar.view.dialog.PublishSucceedDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 邦圈-发布动态
 */

public class DynamicPublishAct extends BaseActivity<DynamicPublishPresenter> implements IDynamicPublishView, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, View.OnTouchListener {

    //邦圈动态
    public static final String TAG_NORMAL = "0";
    //邦圈动态付费
    public static final String TAG_PAY = "1";
    //邦圈活动
    public static final String TAG_ACTIVITY = "2";
    //邦圈活动付费
    public static final String TAG_ACTIVITY_PAY = "3";
    //公共圈邦圈动态
    public static final String TAG_CIRCLE = "4";
    //公共圈邦圈动态付费
    public static final String TAG_CIRCLE_PAY = "5";
    //发布动态来源
    public static final String INTENT_FROM_TAG = "intent_from_tag";
    //活动id
    public static final String INTENT_ACTIVITY_ID = "intent_activity_id";

    //帖子圈类型
    private String circleId = "";

    //分类
    private String type = "";

    //活动id
    private String activityId = "";

    //m币
    private String coin = "1";
    /**
     * User options from the presenter or from a watermark event; publishDynamic reads its
     * watermark type and the watermark screen receives it, and it stays null until one of those
     * arrives.
     */
    private GetUserOptionsBean mBean;
    /**
     * Source tag from the intent, one of the TAG_ constants; it picks the visible rows in initData
     * and the branch taken in publishDynamic and onAddDynamicSuccess.
     */
    private String from;
    @BindView(R.id.ctb_title)
    CommonTitleBar mCtbTitle;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    //动态相册适配器
    private DynamicPublishAdapter mAdapter;

    private static final int RESULT_IMG = 2;
    /**
     * Number of real images in the grid, not counting the placeholder; the gallery limit is 9 -
     * mNum.
     */
    private int mNum;
    @BindView(R.id.tv_coin)
    TextView mTvCoin;
    @BindView(R.id.rl_m_coin)
    RelativeLayout rlMCoin;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rl_select_circle)
    RelativeLayout rlSelectCircle;
    @BindView(R.id.tv_select_circle)
    TextView tvSelectCircle;
    @BindView(R.id.tv_select_watermark)
    TextView mTvSelectWatermark;
    @BindView(R.id.rl_select_watermark)
    RelativeLayout rlSelectWatermark;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected DynamicPublishPresenter createPresenter() {
        return new DynamicPublishPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and released in onDestroy, so the circle, server-status and watermark
        // subscribers below only receive events while this screen exists.
        registerEventBus(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_main_act_dynamic_publish_layout;
    }

    @Override
    protected void initView() {
        // from may be null when the extra is absent; initData then leaves both rows as the layout
        // defines them.
        from = getIntent().getStringExtra(INTENT_FROM_TAG);
        activityId = getIntent().getStringExtra(INTENT_ACTIVITY_ID);
        // The caller's circle id replaces the empty default; for sources whose circle picker row
        // is hidden, this is where the id comes from.
        circleId = getIntent().getStringExtra("circleId");
        if (mCtbTitle != null) {
            mCtbTitle.setIconClickListener(v -> finish());
            // The title bar's right button is the publish action.
            mCtbTitle.setRightClickListener(v -> publishDynamic());
        }

        // The adapter starts with a single placeholder item (empty path, add flag true), which
        // onItemChildClick and onActivityResult keep as the last item while fewer than nine images
        // are chosen.
        mRvList.setLayoutManager(new GridLayoutManager(mContext, 3));
        mAdapter = new DynamicPublishAdapter();
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.bindToRecyclerView(mRvList);
        mAdapter.addData(new LocalMedia("", true));

        // Lets the text box scroll its own content inside a scrolling parent; see onTouch.
        etContent.setOnTouchListener(this);
    }

    @Override
    protected void initData() {
        // The watermark row stays hidden until images are picked in onActivityResult.
        rlSelectWatermark.setVisibility(View.GONE);
        // Paid sources show the coin row; only TAG_NORMAL and TAG_PAY show the circle picker,
        // while activity and public-circle sources use the ids passed in the intent.
        if (!TextUtils.isEmpty(from)) {
            if (from.equals(TAG_NORMAL)) {//邦圈动态
                rlMCoin.setVisibility(View.GONE);
                rlSelectCircle.setVisibility(View.VISIBLE);
            } else if (from.equals(TAG_PAY)) {//邦圈动态付费
                rlMCoin.setVisibility(View.VISIBLE);
                rlSelectCircle.setVisibility(View.VISIBLE);
            } else if (from.equals(TAG_ACTIVITY)) {//邦圈活动
                rlMCoin.setVisibility(View.GONE);
                rlSelectCircle.setVisibility(View.GONE);
            } else if (from.equals(TAG_ACTIVITY_PAY)) {//邦圈活动付费
                rlMCoin.setVisibility(View.VISIBLE);
                rlSelectCircle.setVisibility(View.GONE);
            } else if (from.equals(TAG_CIRCLE)) {//公共圈邦圈动态
                rlMCoin.setVisibility(View.GONE);
                rlSelectCircle.setVisibility(View.GONE);
            } else if (from.equals(TAG_CIRCLE_PAY)) {//公共圈邦圈动态付费
                rlMCoin.setVisibility(View.VISIBLE);
                rlSelectCircle.setVisibility(View.GONE);
            }
        }
        // setFilters replaces any filters already on the text box, including a length limit from
        // the layout, so this weighted filter is the only limit.
        etContent.setFilters(new InputFilter[]{filter});

        // Options are fetched only for a logged-in user; otherwise mBean stays unset until a later
        // event supplies it.
        if (isLogin()) {
            mPresenter.getUserOptions(getDeviceId_2(), getToken(), getSecret());
        }
    }

    /**
     * 输入字数控制
     */
    InputFilter filter = new InputFilter() {
        // Weighted limit: ASCII and emoji characters weigh 1 and every other character weighs 2,
        // so about 200 Chinese characters fit.
        final int maxLen = 400;

        @SuppressLint("SetTextI18n")
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Weighs the current text outside the replaced range; i ends at the index where the
            // weight first passed maxLen, or at dest.length() if it never did.
            int destlen = 0;
            //记录允许输入字符的dstart 位置
            int i = 0;
            for (i = 0; i < dest.length(); i++) {
                if (i >= dstart && i < dend) {
                    continue;
                }
                char tempchar = dest.charAt(i);
                if (tempchar < 128) {
                    destlen++;
                } else if (SpanStringUtils.isEmojiCharacter(tempchar)) {
                    //表情占1个字节
                    destlen++;
                } else { // 汉字
                    destlen += 2;
                }
                //如果大于最大长度  记录离最大长度最近的 i位置
                if (destlen > maxLen)
                    break;
            }

            int sourcelen = 0;
            //如果 已有的已经达到  限制长度  直接返回
            if (destlen > maxLen) {
                return dest.subSequence(0, i);
            } else {
                //记录允许输入字符的end 位置
                int j = 0;
                // Weighs the incoming characters one by one and stops at j, the first character
                // that would push the total past maxLen; when nothing overflows, j equals
                // source.length() and the whole input is kept.
                for (j = 0; j < source.length(); j++) {
                    char tempchar = source.charAt(j);
                    if (tempchar < 128) {
                        sourcelen++;
                    } else if (SpanStringUtils.isEmojiCharacter(tempchar)) {
                        sourcelen++;
                    } else { //汉字
                        sourcelen += 2;
                    }
                    //如果总数超过 最大限制数 直接结束循环
                    if (destlen + sourcelen > maxLen)
                        break;
                }
                // Both branches return the allowed prefix. Example: existing weight 398, pasted
                // "ab中": 'a' gives 399, 'b' gives 400, '中' gives 402 and breaks at j=2, so only
                // "ab" is inserted.
                if (destlen + sourcelen > maxLen) {
                    if (j > 0 && Character.isHighSurrogate(source.charAt(j - 1))) {
                        j--;
                    }
                    return source.subSequence(0, j);
                } else {
                    return source.subSequence(0, j);
                }
            }
        }
    };

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void onServerError(String error) {
    }


    /**
     * 判断edittext是否可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();

        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();

        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();

        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Content exactly fills the visible area, so there is nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }

        // With content shorter than the box the difference is negative and scrollY 0 gives false.
        // Example: content 500, visible 300, difference 200: at scrollY 0 the test 0 < 199 is
        // true, and anywhere below the top scrollY > 0 is true.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * 发布动态
     */
    private void publishDynamic() {
        // Without login the user is sent to the login screen instead.
        if (isLogin()) {
            String content = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(content) && mNum <= 0) {
                return;
            }
            if (mBean == null) {
                mPresenter.getUserOptions(getDeviceId_2(), getToken(), getSecret());
                return;
            }
            // Free sources send type 0 and paid ones type 1. TAG_NORMAL and TAG_PAY need a circle
            // picked in the picker and send no activity id; the other sources forward circleId and
            // activityId as received. coin goes out in every branch, even the free ones.
            switch (from) {
                case TAG_NORMAL://邦圈动态
                    if (TextUtils.isEmpty(circleId)) {
                        showToast(R.string.str_not_select_circle);
                        return;
                    }
                    type = "0";
                    // The loading dialog is closed again in onAddDynamicSuccess or
                    // onAddDynamicError.
                    showLoadDialog();
                    mPresenter.addDynamic(getDeviceId_2(), getToken(), getSecret(), getFiles(), content, type, circleId, "", coin, mBean.getWaterMarkType());
                    break;
                case TAG_PAY://邦圈动态付费
                    if (TextUtils.isEmpty(circleId)) {
                        showToast(getResources().getString(R.string.str_not_select_circle));
                        return;
                    }
                    type = "1";
                    showLoadDialog();
                    mPresenter.addDynamic(getDeviceId_2(), getToken(), getSecret(), getFiles(), content, type, circleId, "", coin, mBean.getWaterMarkType());
                    break;
                case TAG_ACTIVITY://邦圈活动
                    type = "0";
                    showLoadDialog();
                    mPresenter.addDynamic(getDeviceId_2(), getToken(), getSecret(), getFiles(), content, type, circleId, activityId, coin, mBean.getWaterMarkType());
                    break;
                case TAG_ACTIVITY_PAY: //邦圈活动付费
                    type = "1";
                    showLoadDialog();
                    mPresenter.addDynamic(getDeviceId_2(), getToken(), getSecret(), getFiles(), content, type, circleId, activityId, coin, mBean.getWaterMarkType());
                    break;
                case TAG_CIRCLE://公共圈邦圈动态
                    type = "0";
                    showLoadDialog();
                    mPresenter.addDynamic(getDeviceId_2(), getToken(), getSecret(), getFiles(), content, type, circleId, activityId, coin, mBean.getWaterMarkType());
                    break;
                case TAG_CIRCLE_PAY://公共圈邦圈动态付费
                    type = "1";
                    showLoadDialog();
                    mPresenter.addDynamic(getDeviceId_2(), getToken(), getSecret(), getFiles(), content, type, circleId, activityId, coin, mBean.getWaterMarkType());
                    break;
                default:
                    break;

            }
        } else {
            startActivity(new Intent(mContext, LoginAct.class));
        }
    }

    /**
     * 相册图片集合(上传图片集合)
     */
    private List<MultipartBody.Part> getFiles() {
        // Turns the picked image files into multipart parts for the upload request.
        return UploadFileUtils.packFiles(getDatas());
    }

    /**
     * 获取相册集合数据
     */
    private List<File> getDatas() {
        // Skips the placeholder and takes each picked image's compressed path, since the gallery
        // is opened with compression on.
        List<File> files = new ArrayList<>();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (!mAdapter.getData().get(i).isAddImg()) {
                File file = new File(mAdapter.getData().get(i).getCompressPath());
                files.add(file);
            }
        }
        return files;
    }

    /**
     * Requests storage write permission to delete the picture selector's cache (a toast if
     * refused), closes the loading dialog, then tells the user how the post proceeds based on
     * from.
     */
    @Override
    public void onAddDynamicSuccess(String msg) {
        //清理图片缓存
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(DynamicPublishAct.this);
                        } else {
                            showToast(R.string.picture_jurisdiction);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        dismissLoadDialog();

        // Normal and public-circle sources get a dialog whose confirm button opens the user's own
        // main page and whose cancel just closes. Activity sources get a fixed pending-review
        // toast, and any other source, null included, gets the server message. Every branch closes
        // this screen, the dialog branch from its buttons.
        if (TextUtils.equals(from, TAG_NORMAL) || TextUtils.equals(from, TAG_PAY)
                || TextUtils.equals(from, TAG_CIRCLE) || TextUtils.equals(from, TAG_CIRCLE_PAY)) {
            PublishSucceedDialog dialog = new PublishSucceedDialog();
            Bundle bundle = new Bundle();
            bundle.putString("PublishSucceedDialog", "发表成功后，内容会经过审核，符合最新互联网管理条例且不违反用户协议就会通过；审核时间不超过5分钟，请您耐心等待。审核状态可在个人主页查看。");
            bundle.putString("yes", "主页查看");
            bundle.putString("no", "我知道了");
            dialog.setArguments(bundle);
            dialog.setOnDialogClick(new PublishSucceedDialog.OnDialogClick() {
                @Override
                public void onSure() {
                    Intent intent = new Intent();
                    intent.setClass(mContext, PersonalMainPageAct.class);
                    intent.putExtra("id", getUserId_2());
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onCancel() {
                    finish();
                }
            });
            dialog.show(getSupportFragmentManager(), "PublishSucceedDialog");
        } else if (TextUtils.equals(from, TAG_ACTIVITY) || TextUtils.equals(from, TAG_ACTIVITY_PAY)) {
            showToast("发布成功,等待审核");
            finish();
        } else {
            showToast(msg);
            finish();
        }
    }

    @Override
    public void onAddDynamicError(String error) {
        // Closes the loading dialog opened in publishDynamic and keeps the text and images, so the
        // user can publish again.
        dismissLoadDialog();
        showToast(error);
    }

    @Override
    public void onGetUserOptionsSuccess(GetUserOptionsBean getUserOptionsBean) {
        setStatus(getUserOptionsBean);
    }

    @Override
    public void onGetUserOptionsError(String error) {
        showToast(error);
    }

    //设置状态
    private void setStatus(GetUserOptionsBean getUserOptionsBean) {
        // Stores the options for publishing and for the watermark screen. The label maps watermark
        // types 0, 1 and 2 to bottom-right, centre and bottom-centre, and stays unchanged for any
        // other type.
        mBean = getUserOptionsBean;
        if (getUserOptionsBean.isWaterMark()) {
            switch (getUserOptionsBean.getWaterMarkType()) {
                case "0":
                    mTvSelectWatermark.setText("右下角");
                    break;
                case "1":
                    mTvSelectWatermark.setText("居中");
                    break;
                case "2":
                    mTvSelectWatermark.setText("底部居中");
                    break;
            }
        } else {
            mTvSelectWatermark.setText("未添加");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCircleId(EventBusWithIdTitle eventBusWithIdTitle) {
        if (eventBusWithIdTitle != null) {
            // The circle picked in the circle list arrives here; its id is what publishDynamic
            // checks for TAG_NORMAL and TAG_PAY.
            circleId = eventBusWithIdTitle.getId();
            tvSelectCircle.setText(eventBusWithIdTitle.getName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void monitorServer(EventBusWithStatus event) {
        if (event.isSuccess()) {
            // After a successful status event the options are fetched again, so mBean and the
            // watermark label stay current.
            mPresenter.getUserOptions(getDeviceId_2(), getToken(), getSecret());
        }
    }

    @OnClick(R.id.rl_select_circle)
    public void onMRlSelectCircleClicked() {
        // Opens the circle list with circle_type public; the choice comes back through
        // getCircleId, not as an activity result.
        startActivity(new Intent(mContext, CircleCategoryListAct.class).putExtra("circle_type", "public"));
    }

    @OnClick(R.id.rl_select_watermark)
    public void onMRlSelectWatermarkClicked() {
        // Hands the current options to the watermark screen; a saved change comes back as a
        // GetUserOptionsBean event handled by getWaterMarkType.
        startActivity(new Intent(mContext, SetWaterMarkAct.class).putExtra("SetWaterMarkAct",mBean));
    }

    @OnClick(R.id.rl_m_coin)
    public void onMRlMCoinClicked() {
        ChooseMCoinDialog dialog = new ChooseMCoinDialog();
        Bundle bundle = new Bundle();
        // The dialog starts from the current coin value, and on dismiss its choice is written to
        // both the field sent on publish and the label.
        bundle.putString("ChooseMCoinDialog", coin);
        dialog.setArguments(bundle);
        dialog.setOnDismissListener(coin -> {
            DynamicPublishAct.this.coin = coin;
            mTvCoin.setText(coin);

        });
        dialog.show(getSupportFragmentManager(), "ChooseMCoinDialog");
    }


    /**
     * 监听水印类型设置成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWaterMarkType(GetUserOptionsBean event) {
        setStatus(event);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_delete) {
            // After a removal the list must again end in the placeholder. If it was full (nine
            // images, no placeholder), one is appended and mNum becomes the new size; otherwise
            // mNum is size minus the placeholder. Example: 9 images, delete one, 8 items end in an
            // image, so mNum is 8 and a placeholder is added.
            mAdapter.remove(position);
            if (!mAdapter.getData().get(mAdapter.getData().size() - 1).isAddImg()) {
                mNum = mAdapter.getData().size();
                mAdapter.addData(new LocalMedia("", true));
            } else {
                mNum = mAdapter.getData().size() - 1;
            }
        } else if (view.getId() == R.id.iv_add_img) {
            //打开相册
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_white_style)//主题样式设置 具体参考 values/styles
                    .maxSelectNum(9 - mNum)
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    //是否压缩
                    .compress(true)
                    .synOrAsy(true)// 同步true或异步false 压缩
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .isGif(true)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(188);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Swaps the trailing placeholder for the selected images, shows the watermark row and adds
        // a placeholder back only while under nine. Example: 3 images plus placeholder, pick 6:
        // the placeholder is removed, 9 images remain, mNum is 9 and no placeholder is added.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // The placeholder is removed only when something was selected, so an empty result
            // leaves the grid as it was.
            if (selectList.size() > 0) {
                mAdapter.remove(mAdapter.getData().size() - 1);
            }
            for (LocalMedia localMedia : selectList) {
                localMedia.setAddImg(false);
                mAdapter.addData(localMedia);
            }
            rlSelectWatermark.setVisibility(View.VISIBLE);
            mNum = mAdapter.getData().size();
            if (mNum < 9) {
                mAdapter.addData(new LocalMedia("", true));
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the text box can scroll, the parent is told not to intercept touches, so a drag
        // scrolls the text instead of the page; on finger up, interception is allowed again.
        // Returning false leaves the event to the EditText's own handling.
        if (v.getId() == R.id.et_content && canVerticalScroll(etContent)) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }
}
