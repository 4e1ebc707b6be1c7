/*
 * Shows one album's pictures as a banner with its description, like count and owner's head image,
 * and lets a logged-in user toggle a like. initData reads the album id, head image and nickname
 * from the intent and requests the detail. onGetAlbumDetailSuccess fills the texts, stores the
 * owner's userId and starts the banner. Swiping past the last picture, or tapping the description,
 * opens InterestAlbumAct for the owner and finishes this screen. Like results return through
 * onEditZanDetailSuccess, which adjusts the shown count by one.
 */
package com.obvotor.nectar.ui.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.main.GetAlbumDetailBean;
import com.obvotor.nectar.img.ImageLoader;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.main.other.BannerImageLoader;
import com.obvotor.nectar.ui.main.ui.presenter.InterestManDetailPresenter;
import com.obvotor.nectar.ui.main.ui.view.IInterestManDetailView;
import com.obvotor.nectar.ui.my.ui.activity.login.LoginAct;
import com.obvotor.nectar.utils.DensityUtils;
import com.obvotor.nectar.utils.ListUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Class description: 专辑详情图片
 */
public class InterestManDetailAct extends BaseActivity<InterestManDetailPresenter> implements IInterestManDetailView{

    public static final String INTENT_ID = "intent_id";
    public static final String INTENT_HEAD_IMG = "intent_head_img";
    public static final String INTENT_NICK = "intent_nick";

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rl_root)
    LinearLayout rlRoot;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_praise)
    TextView tvPraise;
    @BindView(R.id.iv_head_img)
    ImageView ivHeadImg;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_desc)
    RelativeLayout rlDesc;

    private String id;
    private String imgUrl;
    private String nick;
    private String userId;
    /**
     * Arms the one-time jump from the last picture; cleared when the jump fires and re-armed in
     * onRestart.
     */
    private boolean isFirstGo = true;

    @Override
    public int getLayoutResId() {
        return R.layout.co_main_act_interest_man_detail_layout;
    }

    @Override
    public void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterestManDetailAct.this.finish();
            }
        });
        tvDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() right after starting the album list keeps this screen off the back
                // stack.
                intentToInterestAlbumAct();
                finish();
            }
        });
        tvPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guests are sent to LoginAct instead of sending a like request.
                if (isLogin()) {
                    mPresenter.editZanDetail(getDeviceId_2(), getToken(), getSecret(), id, "0");
                } else {
                    startActivity(new Intent(InterestManDetailAct.this.mContext, LoginAct.class));
                }

            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Each tap flips the title and description bars separately, so they stay in step
                // only while their visibilities match.
                if (rlTitle.getVisibility() == View.VISIBLE) {
                    rlTitle.setVisibility(View.GONE);
                } else {
                    rlTitle.setVisibility(View.VISIBLE);
                }
                if (rlDesc.getVisibility() == View.VISIBLE) {
                    rlDesc.setVisibility(View.GONE);
                } else {
                    rlDesc.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected InterestManDetailPresenter createPresenter() {
        return new InterestManDetailPresenter(this);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.rl_root);
    }

    @Override
    public void initData() {
        id = getIntent().getStringExtra(INTENT_ID);
        imgUrl = getIntent().getStringExtra(INTENT_HEAD_IMG);
        nick = getIntent().getStringExtra(INTENT_NICK);
        // With no album id no request is sent, leaving the banner and texts at their layout
        // defaults.
        if (!TextUtils.isEmpty(id)) {
            mPresenter.getAlbumDetail(getDeviceId_2(), getToken(), getSecret(), id);
        }

        ivHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InterestManDetailAct.this.mContext, PersonalMainPageAct.class);
                // userId is only known after the detail has loaded; a tap before that sends a null
                // id.
                intent.putExtra("id", userId);
                InterestManDetailAct.this.startActivity(intent);
            }
        });
    }

    /**
     * Hands the album id, owner id, nickname and head image to InterestAlbumAct under its own key
     * constants.
     */
    private void intentToInterestAlbumAct() {
        Intent intent = new Intent(this, InterestAlbumAct.class);
        Bundle bundle = new Bundle();
        bundle.putString(InterestAlbumAct.INTENT_ID, id);
        bundle.putString(InterestAlbumAct.INTENT_USER_ID, userId);
        bundle.putString(InterestAlbumAct.INTENT_NICK, nick);
        bundle.putString("intent_head_img", imgUrl);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen, for example from the login or personal page, re-enables the
        // last-picture jump.
        isFirstGo = true;
    }

    @Override
    public void onGetAlbumDetailSuccess(GetAlbumDetailBean detailBean) {
        if (detailBean != null) {
            GetAlbumDetailBean.AlbumBean albumBean = detailBean.getAlbum();
            if (albumBean != null) {
                userId = albumBean.getUserId();
                // The count is written as plain digits because onEditZanDetailSuccess parses it
                // back to adjust it.
                tvPraise.setText(String.valueOf(albumBean.getZan()));
                if (detailBean.isIsZan()) {
                    // Liked albums show the filled icon in pink; the unliked branch changes only
                    // the icon and keeps the current text colour.
                    tvPraise.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_praise_album, 0);
                    tvPraise.setTextColor(ContextCompat.getColor(mContext, R.color.my_pink));
                } else {
                    tvPraise.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_praise_album_no, 0);
                }
                if (TextUtils.isEmpty(imgUrl)) {
                    ivHeadImg.setImageResource(R.mipmap.ic_default_circle_img);
                } else {
                    // A corner radius of 3 dp is converted to pixels for the rounded head image.
                    ImageLoader.getInstance().displayRoundedConner(this, imgUrl, ivHeadImg, DensityUtils.dp2px(3.0F));
                }
                tvDesc.setText(albumBean.getContent());
            }

            List<GetAlbumDetailBean.FilesBean> filesBeans = detailBean.getFiles();
            // The banner is set up only when ListUtils.isList accepts the file list; otherwise it
            // stays empty.
            if (ListUtils.isList(filesBeans)) {
                banner.setImageLoader(new BannerImageLoader());
                banner.setImages(getOkResult(filesBeans));
                banner.setBannerStyle(2);
                banner.setOffscreenPageLimit(8);
                banner.setIndicatorGravity(6);
                banner.start();
                banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    private int currentPosition = 0;

                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // Fires when the last picture is dragged on by at least 1 % of the page:
                        // with three files, position 2 and offset 0.05 qualify, while offset 0
                        // (merely resting on it) does not.
                        if (position == filesBeans.size() - 1 && positionOffset >= 0.01 && isFirstGo) {
                            // 当是第一次跳转进来并且是最后一张图片
                            isFirstGo = false;
                            intentToInterestAlbumAct();
                            finish();
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            }
        }
    }

    @Override
    public void onGetAlbumDetailError(String message) {
        showToast(message);
    }

    /**
     * Copies each file's URL in order into a new list for the banner, so the list has the same
     * length as filesBeans.
     */
    private List<String> getOkResult(List<GetAlbumDetailBean.FilesBean> filesBeans) {
        List<String> mImgList = new ArrayList<>();
        for (int i = 0, len = filesBeans.size(); i < len; i++) {
            mImgList.add(filesBeans.get(i).getUrl());
        }
        return mImgList;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onServerError(String message) {

    }

    @Override
    public void onEditZanDetailSuccess(String message) {
        // Only a message equal to the str_zan_success string counts as a new like; any other
        // success message is treated as an unlike.
        if (TextUtils.equals(message, getString(R.string.str_zan_success))) {
            tvPraise.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_praise_album, 0);
            // The shown count is parsed and raised by one, so "12" becomes "13"; text that is not
            // an integer makes Integer.valueOf throw NumberFormatException.
            tvPraise.setText(String.valueOf(Integer.valueOf(tvPraise.getText().toString().trim()) + 1));
            tvPraise.setTextColor(ContextCompat.getColor(mContext, R.color.my_pink));
        } else {
            tvPraise.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_praise_album_no, 0);
            // Unlike path: the count drops by one, e.g. "13" to "12", and the colour returns to
            // my_txt_2.
            tvPraise.setText(String.valueOf(Integer.valueOf(tvPraise.getText().toString().trim()) - 1));
            tvPraise.setTextColor(ContextCompat.getColor(mContext, R.color.my_txt_2));
        }
        showToast(message);
    }

    @Override
    public void onEditZanDetailError(String message) {
        showToast(message);
    }
}
