/*
 * Drives one screen that serves three flows, chosen by the int extra stored under TAG: resetting a
 * password, registering, or binding a phone number after a third-party login. The user types a
 * mobile number and asks for a verification code, then enters the code and a password and taps
 * next. The click handlers check the input and call the matching ForgetPwdPresenter request, and
 * the presenter answers through the IForgetPwdView callbacks below. On success the returned login
 * replaces the stored one, and registration or binding then opens the personal-info screen. One
 * TextWatcher on all three fields keeps the button visuals in step with the input.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.data.event.EventBusWithStatus;
import com.obvotor.nectar.db.LoginDbUtils;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.my.ui.activity.login.PerfectPersonalInfoAct;
import com.obvotor.nectar.ui.my.ui.model.PersonalInfoModel;
import com.obvotor.nectar.ui.my.ui.presenter.ForgetPwdPresenter;
import com.obvotor.nectar.ui.my.ui.view.IForgetPwdView;
import com.obvotor.nectar.utils.CheckUtils;
import com.obvotor.nectar.utils.MD5Utils;
import com.obvotor.nectar.utils.SPUtils;
import com.obvotor.nectar.view.CommonTitleBar;
import com.obvotor.nectar.view.TimeCountView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：忘记密码
 */
public class ForgetPwdAct extends BaseActivity<ForgetPwdPresenter> implements IForgetPwdView, TextWatcher {

	/**
	 * Also serves as the intent extra key for the flow type that initView reads.
	 */
	public static final String TAG = "ForgetPwdAct";
	/**
	 * Extra key for the PersonalInfoModel that the binding flow receives here and passes on to
	 * PerfectPersonalInfoAct.
	 */
	public static final String INTENT_MODEL = "intent_model";

	@BindView(R.id.ctb_title)
	CommonTitleBar mCtbTitle;
	@BindView(R.id.tv_tips)
	TextView mTvTips;
	@BindView(R.id.et_mobile)
	EditText mEtMobile;
	@BindView(R.id.tv_ver_code)
	TextView mTvVerCode;
	@BindView(R.id.et_code)
	EditText mEtCode;
	@BindView(R.id.et_pwd)
	EditText mEtPwd;
	@BindView(R.id.iv_eye)
	ImageView mIvEye;
	@BindView(R.id.iv_next_tep)
	ImageView mIvNextTep;
	@BindView(R.id.cb_user_protocol)
	CheckBox mCbUserProtocol;
	@BindView(R.id.ll_user_protocol)
	LinearLayout mLlUserProtocol;

	/**
	 * True while the password shows as plain text. It starts false, which matches a hidden
	 * password.
	 */
	private boolean isOpen = false;
	private int type;//0 忘记密码 1 注册 2 第三方登录后注册
	private PersonalInfoModel mPersonalInfoModel;

	@Override
	public int getLayoutResId() {
		return R.layout.co_my_act_forget_pwd_layout;
	}

	@Override
	protected View injectTarget() {
		return findViewById(R.id.ll_root);
	}

	@Override
	protected ForgetPwdPresenter createPresenter() {
		return new ForgetPwdPresenter(this);
	}

	@Override
	public void initView() {
		if (mCtbTitle != null) {
			mCtbTitle.setIconClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
		// A missing extra gives 0, so the screen falls back to the password-reset flow.
		type = getIntent().getIntExtra(TAG, 0);
		mPersonalInfoModel = getIntent().getParcelableExtra(INTENT_MODEL);
		// Only registration and binding show the tips text and the user-protocol row. The reset
		// flow leaves the layout as it is.
		if (type == 1 || type == 2) {
			if (type == 1)
				mCtbTitle.setTitle("注册");
			else
				mCtbTitle.setTitle("绑定手机");
			mTvTips.setVisibility(View.VISIBLE);
			mLlUserProtocol.setVisibility(View.VISIBLE);
		}
		// The same watcher is attached to all three fields because afterTextChanged rereads every
		// field, not just the one that changed.
		mEtMobile.addTextChangedListener(this);
		mEtCode.addTextChangedListener(this);
		mEtPwd.addTextChangedListener(this);
	}

	@Override
	public void initData() {

	}

	@Override
	public void showProgress() {

	}

	@Override
	public void dismissProgress() {

	}

	@Override
	public void onServerError(String s) {

	}

	@Override
	public void onForgetPwdCodeSuccess(String str) {
		dismissLoadDialog();
		showToast(R.string.str_send_veri_code_success);
		// Counts down 60000 ms in 1000 ms steps on the code button, which means 60 seconds with
		// one tick per second.
		new TimeCountView(this, mTvVerCode, 60000L, 1000L).start();
	}

	@Override
	public void onForgetPwdCodeError(String msg) {
		dismissLoadDialog();
		showToast(msg);
	}

	@Override
	public void onForgetPwdSuccess(LoginBean data) {
		dismissLoadDialog();
		// Posts EventBusWithStatus(true) on the default bus before the local login data is
		// replaced.
		EventBus.getDefault().post(new EventBusWithStatus(true));
		// Clears the stored login records first so that the returned login is inserted in their
		// place.
		LoginDbUtils.getInstance().deleteAll();
		LoginDbUtils.getInstance().insert(data);
		SPUtils.getInstance().put("sex", data.getSex());
		// Type 0 only shows a toast. Types 1 and 2 also record the sign-in with MobclickAgent and
		// open PerfectPersonalInfoAct with the user id. Type 2 also forwards the third-party
		// profile.
		if (type == 0) {
			showToast(R.string.str_retrieve_password_success);
		} else if (type == 1) {
			MobclickAgent.onProfileSignIn(data.getId());
			showToast(R.string.co_my_register_success);
			Intent intent = new Intent(mContext, PerfectPersonalInfoAct.class);
			intent.putExtra("id", data.getId());
			startActivity(intent);
		} else if (type == 2) {
			MobclickAgent.onProfileSignIn(data.getId());
			showToast(R.string.str_bind_thrid_success);
			Intent intent = new Intent(mContext, PerfectPersonalInfoAct.class);
			intent.putExtra("id", data.getId());
			Bundle bundle = new Bundle();
			bundle.putParcelable(INTENT_MODEL, mPersonalInfoModel);
			intent.putExtras(bundle);
			startActivity(intent);
		}
		// Each of the three flows closes this screen once its result is handled.
		finish();
	}

	@Override
	public void onForgetPwdError(String msg) {
		dismissLoadDialog();
		showToast(msg);
	}

	@OnClick(R.id.iv_eye)
	public void onMIvEyeClicked() {
		if (isOpen) {
			isOpen = false;
			mIvEye.setImageResource(R.mipmap.ic_eye_close);
			mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		} else {
			isOpen = true;
			mIvEye.setImageResource(R.mipmap.ic_eye_open);
			mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}
		// Puts the cursor back at the end of the text after the input type switches.
		mEtPwd.setSelection(mEtPwd.getText().toString().length());
	}

	@OnClick(R.id.tv_ver_code)
	public void onMTvVerCodeClicked() {
		// Only the mobile number is checked here. An empty or malformed number stops with a toast
		// before any loading dialog appears.
		String mobile = mEtMobile.getText().toString().trim();
		if (TextUtils.isEmpty(mobile)) {
			showToast(R.string.str_mobile_not_null);
			return;
		}
		if (!CheckUtils.isLegalMobile(mobile)) {
			showToast(R.string.str_mobile_not_legal);
			return;
		}
		showLoadDialog();
		// The reset flow requests its code with token and secret. Registration and binding both
		// use sendRegisterCode with only the device id and the number.
		if (type == 0)
			mPresenter.forgetPwdCode(getDeviceId_2(), getToken(), getSecret(), mobile);
		else
			mPresenter.sendRegisterCode(getDeviceId_2(), mobile);
	}

	@OnClick(R.id.tv_user_protocol)
	public void onMTvUserProtocolClicked() {
		Intent intent = new Intent(mContext, UserProtocolAct.class);
		intent.putExtra("UserProtocolAct", "用户协议");
		intent.putExtra("url", "file:///android_asset/register_rule.htm");
		startActivity(intent);
	}

	@OnClick(R.id.iv_next_tep)
	public void onMIvNextTepClicked() {
		String mobile = mEtMobile.getText().toString().trim();
		String ver = mEtCode.getText().toString().trim();
		String pwd = mEtPwd.getText().toString().trim();
		// The checks run in a fixed order, and the first failure shows its toast and returns:
		// empty mobile, malformed mobile, illegal password, empty code, then an unticked protocol
		// box for types 1 and 2.
		if (TextUtils.isEmpty(mobile)) {
			showToast(R.string.str_mobile_not_null);
			return;
		}
		if (!CheckUtils.isLegalMobile(mobile)) {
			showToast(R.string.str_mobile_not_legal);
			return;
		}
		if (!CheckUtils.isLegalPassword(pwd)) {
			showToast(R.string.str_pwd_not_legal);
			return;
		}
		if (TextUtils.isEmpty(ver)) {
			showToast(R.string.str_pwd_yzm_legal);
			return;
		}
		if (type != 0 && !mCbUserProtocol.isChecked()) {
			showToast(R.string.please_agree_user_protocol);
			return;
		}
		showLoadDialog();
		// Each of the three requests gets the trimmed password passed through MD5Utils.getMD5, not
		// the typed text. The binding request takes its other profile fields from
		// mPersonalInfoModel.
		if (type == 0)
			mPresenter.forgetPwd(getDeviceId_2(), getToken(), getSecret(), mobile, ver, MD5Utils.getMD5(pwd));
		else if (type == 1)
			mPresenter.register(getDeviceId_2(), mobile, MD5Utils.getMD5(pwd), ver);
		else if (type == 2 && mPersonalInfoModel != null)
			mPresenter.otherRegister(getDeviceId_2(), getToken(), getSecret(), mPersonalInfoModel.getType(),
					mPersonalInfoModel.getNick(), mobile, MD5Utils.getMD5(pwd),
					mPersonalInfoModel.getOpenid(), ver, mPersonalInfoModel.getHeadimgurl(),
					mPersonalInfoModel.getSex(), mPersonalInfoModel.getUnionid());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs on every edit of any of the three fields. The code button turns pink once the
		// mobile passes isLegalMobile and takes the hint colour otherwise.
		String mobile = mEtMobile.getText().toString().trim();
		if (CheckUtils.isLegalMobile(mobile)) {
			mTvVerCode.setTextColor(ContextCompat.getColor(mContext, R.color.my_pink));
		} else {
			mTvVerCode.setTextColor(ContextCompat.getColor(mContext, R.color.my_txt_hint_1));
		}
		// The next-step image looks active only when all three trimmed fields are non-empty and
		// either the flow is 0 or the protocol box is ticked. This only changes the image;
		// onMIvNextTepClicked still does its own checks.
		if (mEtMobile.getText().toString().trim().length() != 0
				&& mEtCode.getText().toString().trim().length() != 0
				&& mEtPwd.getText().toString().trim().length() != 0
				&& (type == 0 || mCbUserProtocol.isChecked())) {
			mIvNextTep.setImageResource(R.mipmap.ic_next_tep);
		} else {
			mIvNextTep.setImageResource(R.mipmap.ic_next_tep_no);
		}
	}
}
