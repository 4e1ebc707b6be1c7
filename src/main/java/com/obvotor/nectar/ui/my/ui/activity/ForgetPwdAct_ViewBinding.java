/*
 * Wires ForgetPwdAct's views and click handlers to its layout and undoes that wiring on unbind.
 * The constructor finds each required view by id inside the source view, casts it to the field's
 * type and assigns it to the target. Four views also get a DebouncingOnClickListener that forwards
 * clicks to the activity's handler method. Those four views are kept in fields so unbind can
 * remove their listeners; unbind then nulls the target, and calling it a second time throws.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.obvotor.nectar.view.CommonTitleBar;

public class ForgetPwdAct_ViewBinding<T extends ForgetPwdAct> implements Unbinder {
	/**
	 * Set in the constructor and cleared at the end of unbind. A null value marks the bindings as
	 * already cleared.
	 */
	protected T target;

	/**
	 * Holds the tv_user_protocol view, which has a click handler but no matching field in the
	 * activity.
	 */
	private View view2131296965;

	private View view2131296966;

	private View view2131296498;

	private View view2131296521;

	@UiThread
	public ForgetPwdAct_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// Each lookup throws with the quoted description in its message when the view is missing
		// or has the wrong type.
		target.mCtbTitle = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'mCtbTitle'", CommonTitleBar.class);
		target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
		target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
		// Views that have both a field and a click method are found once, cast separately, and
		// kept for unbind.
		view = Utils.findRequiredView(source, R.id.tv_ver_code, "field 'mTvVerCode' and method 'onMTvVerCodeClicked'");
		target.mTvVerCode = Utils.castView(view, R.id.tv_ver_code, "field 'mTvVerCode'", TextView.class);
		view2131296966 = view;
		// The listener calls back into the target, so unbind removes it to drop that reference.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onMTvVerCodeClicked();
			}
		});
		target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
		target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
		view = Utils.findRequiredView(source, R.id.iv_eye, "field 'mIvEye' and method 'onMIvEyeClicked'");
		target.mIvEye = Utils.castView(view, R.id.iv_eye, "field 'mIvEye'", ImageView.class);
		view2131296498 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onMIvEyeClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_next_tep, "field 'mIvNextTep' and method 'onMIvNextTepClicked'");
		target.mIvNextTep = Utils.castView(view, R.id.iv_next_tep, "field 'mIvNextTep'", ImageView.class);
		view2131296521 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onMIvNextTepClicked();
			}
		});
		target.mCbUserProtocol = Utils.findRequiredViewAsType(source, R.id.cb_user_protocol, "field 'mCbUserProtocol'", CheckBox.class);
		target.mLlUserProtocol = Utils.findRequiredViewAsType(source, R.id.ll_user_protocol, "field 'mLlUserProtocol'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'onMTvUserProtocolClicked'");
		view2131296965 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onMTvUserProtocolClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// Copied to a local first so that the null check and the field clears use the same
		// reference.
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mCtbTitle = null;
		target.mTvTips = null;
		target.mEtMobile = null;
		target.mTvVerCode = null;
		target.mEtCode = null;
		target.mEtPwd = null;
		target.mIvEye = null;
		target.mIvNextTep = null;
		target.mCbUserProtocol = null;
		target.mLlUserProtocol = null;

		// Listeners are removed from the same views they were set on, and then the view references
		// are dropped.
		view2131296966.setOnClickListener(null);
		view2131296966 = null;
		view2131296498.setOnClickListener(null);
		view2131296498 = null;
		view2131296521.setOnClickListener(null);
		view2131296521 = null;
		view2131296965.setOnClickListener(null);
		view2131296965 = null;

		this.target = null;
	}
}
