/*
 * Shows whether watermarks are on and which of three styles ("0", "1", "2") is chosen, and sends
 * changes through the presenter. Options come from the Parcelable extra stored under TAG; if that
 * is absent they are fetched from the server, and setStatus draws them either way. Tapping a style
 * row turns watermarking on with that style. Tapping the switch sends the opposite of the current
 * on/off state with the current style. On success the local bean is posted on EventBus, and
 * isClickBelow decides whether the screen closes.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.my.GetUserOptionsBean;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.my.ui.presenter.SetMarkPresenter;
import com.obvotor.nectar.ui.my.ui.view.ISetMarkView;
import com.obvotor.nectar.view.CommonTitleBar;
import com.obvotor.nectar.view.MyImageView;

import org.greenrobot.eventbus.EventBus;

public class SetWaterMarkAct extends BaseActivity<SetMarkPresenter> implements ISetMarkView {
    public static final String TAG = "SetWaterMarkAct";

    @BindView(R.id.ctb_title)
    CommonTitleBar ctbTitle;
    @BindView(R.id.iv_set_watermark)
    ImageView mIvSetWatermark;
    @BindView(R.id.ll_water)
    LinearLayout llWater;
    @BindView(R.id.tv_water_one)
    TextView tvWaterOne;
    @BindView(R.id.tv_water_twe)
    TextView tvWaterTwe;
    @BindView(R.id.tv_water_three)
    TextView tvWaterThree;
    @BindView(R.id.iv_select11)
    MyImageView mIvSelect11;
    @BindView(R.id.iv_select12)
    ImageView mIvSelect12;
    @BindView(R.id.iv_select21)
    MyImageView mIvSelect21;
    @BindView(R.id.iv_select22)
    ImageView mIvSelect22;
    @BindView(R.id.iv_select31)
    MyImageView mIvSelect31;
    @BindView(R.id.iv_select32)
    ImageView mIvSelect32;
    /**
     * Mirrors the on/off state last drawn, so a switch tap can ask for its inverse.
     */
    private boolean isSwitchSetWatermark = false;
    /**
     * Style code sent with every edit; "0" is used until options arrive.
     */
    private String mStatus = "0";
    private GetUserOptionsBean mBean;
    /**
     * Set just before each edit request: true for a style row, which closes the screen on success,
     * and false for the switch, which keeps it open.
     */
    private boolean isClickBelow;
    @Override
    protected View injectTarget() {
        return this.findViewById(R.id.ll_root);
    }


    @Override
    protected SetMarkPresenter createPresenter() {
        return new SetMarkPresenter(this);
    }

    @Override
    public void initView() {
        // A missing extra gives null here, which makes initData fetch the options from the server.
        Object object = getIntent().getParcelableExtra(TAG);
        mBean = (GetUserOptionsBean) object;
        ctbTitle.setIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initData() {
        if (mBean == null) {
            mPresenter.getUserOptions(getDeviceId_2(), getToken(), getSecret());
        } else {
            setStatus(mBean);
        }

    }

    @Override
    public void onEditUserOptionsSuccess(String str, boolean isWaterMark) {
        // The switch icon and style panel change only in this success callback, using the flag
        // passed back, not when the switch is tapped. mBean is kept in step so the posted copy is
        // current.
        if (isWaterMark) {
            if (mBean != null) mBean.setWaterMark(true);
            mIvSetWatermark.setImageResource(R.mipmap.ic_switch_on);
            llWater.setVisibility(View.VISIBLE);
            isSwitchSetWatermark = true;
        } else {
            if (mBean != null) mBean.setWaterMark(false);
            mIvSetWatermark.setImageResource(R.mipmap.ic_switch_off);
            llWater.setVisibility(View.GONE);
            isSwitchSetWatermark = false;
        }
        dismissLoadDialog();
        showToast(str);
        // The bean goes out only if one was received; if no options were ever loaded, other
        // screens hear nothing.
        if (mBean != null) EventBus.getDefault().post(mBean);
        if (isClickBelow) {
            finish();
        }
    }

    @Override
    public void onEditUserOptionsError(String str) {
        showToast(str);
        dismissLoadDialog();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_my_act_set_water_mark_layout;
    }


    @Override
    public void onGetUserOptionsSuccess(final GetUserOptionsBean bean) {
        // The bean is kept so later edits update it and it can be posted on EventBus after each
        // save.
        mBean = bean;
        setStatus(bean);
    }

    @Override
    public void onGetUserOptionsError(String str) {
        showToast(str);
    }

    /**
     * Draws the given options: switch icon, style panel and the highlight of one style. For
     * example, type "1" makes the second label pink and shows markers 21 and 22, hiding the other
     * four.
     */
    private void setStatus(GetUserOptionsBean bean) {
        isSwitchSetWatermark = bean.isWaterMark();
        if (isSwitchSetWatermark) {
            mIvSetWatermark.setImageResource(R.mipmap.ic_switch_on);
        } else {
            mIvSetWatermark.setImageResource(R.mipmap.ic_switch_off);
        }
        mStatus = bean.getWaterMarkType();
        // The style panel is made visible here but never hidden, so when watermarking is off it
        // keeps whatever visibility it already has.
        if (isSwitchSetWatermark) {
            llWater.setVisibility(View.VISIBLE);
        }
        // A type other than "0", "1" or "2" leaves colours and markers untouched, and a null type
        // throws NullPointerException from the string switch.
        switch (mStatus) {
            case "0":
                tvWaterOne.setTextColor(ContextCompat.getColor(mContext, R.color.my_pink));
                tvWaterTwe.setTextColor(ContextCompat.getColor(mContext, R.color.my_txt_2));
                tvWaterThree.setTextColor(ContextCompat.getColor(mContext, R.color.my_txt_2));
                mIvSelect11.setVisibility(View.VISIBLE);
                mIvSelect12.setVisibility(View.VISIBLE);
                mIvSelect21.setVisibility(View.GONE);
                mIvSelect22.setVisibility(View.GONE);
                mIvSelect31.setVisibility(View.GONE);
                mIvSelect32.setVisibility(View.GONE);
                break;
            case "1":
                tvWaterOne.setTextColor(ContextCompat.getColor(mContext, R.color.my_txt_2));
                tvWaterTwe.setTextColor(ContextCompat.getColor(mContext, R.color.my_pink));
                tvWaterThree.setTextColor(ContextCompat.getColor(mContext, R.color.my_txt_2));
                mIvSelect11.setVisibility(View.GONE);
                mIvSelect12.setVisibility(View.GONE);
                mIvSelect21.setVisibility(View.VISIBLE);
                mIvSelect22.setVisibility(View.VISIBLE);
                mIvSelect31.setVisibility(View.GONE);
                mIvSelect32.setVisibility(View.GONE);
                break;
            case "2":
                tvWaterOne.setTextColor(ContextCompat.getColor(mContext, R.color.my_txt_2));
                tvWaterTwe.setTextColor(ContextCompat.getColor(mContext, R.color.my_txt_2));
                tvWaterThree.setTextColor(ContextCompat.getColor(mContext, R.color.my_pink));
                mIvSelect11.setVisibility(View.GONE);
                mIvSelect12.setVisibility(View.GONE);
                mIvSelect21.setVisibility(View.GONE);
                mIvSelect22.setVisibility(View.GONE);
                mIvSelect31.setVisibility(View.VISIBLE);
                mIvSelect32.setVisibility(View.VISIBLE);
                break;
        }
    }


    @OnClick({R.id.ll_water_one, R.id.ll_water_twe, R.id.ll_water_three})
    public void onViewClicked(View view) {
        // Choosing a style implies watermarking is on, so the bean is marked on and given the new
        // type before the request is sent.
        isClickBelow = true;
        if (mBean != null) mBean.setWaterMark(true);
        // The highlight changes at once, before the server answers; onEditUserOptionsError only
        // shows a toast and does not redraw.
        switch (view.getId()) {
            case R.id.ll_water_one:
                mStatus = "0";
                if (mBean != null) mBean.setWaterMarkType(mStatus);
                tvWaterOne.setTextColor(ContextCompat.getColor(mContext, R.color.my_pink));
                tvWaterTwe.setTextColor(ContextCompat.getColor(mContext, R.color.my_txt_2));
                tvWaterThree.setTextColor(ContextCompat.getColor(mContext, R.color.my_txt_2));
                mIvSelect11.setVisibility(View.VISIBLE);
                mIvSelect12.setVisibility(View.VISIBLE);
                mIvSelect21.setVisibility(View.GONE);
                mIvSelect22.setVisibility(View.GONE);
                mIvSelect31.setVisibility(View.GONE);
                mIvSelect32.setVisibility(View.GONE);
                break;
            case R.id.ll_water_twe:
                mStatus = "1";
                if (mBean != null) mBean.setWaterMarkType(mStatus);
                tvWaterOne.setTextColor(ContextCompat.getColor(mContext, R.color.my_txt_2));
                tvWaterTwe.setTextColor(ContextCompat.getColor(mContext, R.color.my_pink));
                tvWaterThree.setTextColor(ContextCompat.getColor(mContext, R.color.my_txt_2));
                mIvSelect11.setVisibility(View.GONE);
                mIvSelect12.setVisibility(View.GONE);
                mIvSelect21.setVisibility(View.VISIBLE);
                mIvSelect22.setVisibility(View.VISIBLE);
                mIvSelect31.setVisibility(View.GONE);
                mIvSelect32.setVisibility(View.GONE);
                break;
            case R.id.ll_water_three:
                mStatus = "2";
                if (mBean != null) mBean.setWaterMarkType(mStatus);
                tvWaterOne.setTextColor(ContextCompat.getColor(mContext, R.color.my_txt_2));
                tvWaterTwe.setTextColor(ContextCompat.getColor(mContext, R.color.my_txt_2));
                tvWaterThree.setTextColor(ContextCompat.getColor(mContext, R.color.my_pink));
                mIvSelect11.setVisibility(View.GONE);
                mIvSelect12.setVisibility(View.GONE);
                mIvSelect21.setVisibility(View.GONE);
                mIvSelect22.setVisibility(View.GONE);
                mIvSelect31.setVisibility(View.VISIBLE);
                mIvSelect32.setVisibility(View.VISIBLE);
                break;
        }
        // Always sends true, so choosing a style also switches watermarking on.
        mPresenter.editWaterMarkOptions(getDeviceId_2(), getToken(), getSecret(), mStatus, true);
    }

    @OnClick(R.id.iv_set_watermark)
    public void onMIvSetWatermarkClicked() {
        isClickBelow = false;
        // The current style is sent along, so switching off and on again keeps the last style.
        mPresenter.editWaterMarkOptions(getDeviceId_2(), getToken(), getSecret(), mStatus, !isSwitchSetWatermark);
    }

    /**
     * These view callbacks are empty. Loading is shown with dismissLoadDialog instead, and server
     * errors show nothing here.
     */
    @Override
    public void dismissProgress() {
    }

    @Override
    public void onServerError(String str) {
    }

    @Override
    public void showProgress() {
    }
}
