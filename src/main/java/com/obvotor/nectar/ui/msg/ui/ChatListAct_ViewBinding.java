/*
 * Connects ChatListAct's annotated fields and click handlers to views inside a given root view,
 * and undoes that in unbind. The constructor looks up each required view, stores it in the
 * target's field, and for the four clickable views keeps a reference here so unbind can remove
 * their listeners. Clicks go through ButterKnife's debouncing listener to the target's handler
 * methods. unbind works once: it nulls the target's fields, detaches the listeners, and drops the
 * target.
 */
package com.obvotor.nectar.ui.msg.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.obvotor.nectar.view.CommonTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChatListAct_ViewBinding<T extends ChatListAct> implements Unbinder {
	/**
	 * The bound activity; null after unbind, which is how a second unbind is detected.
	 */
	protected T target;

	/**
	 * Each clickable view is kept here only so unbind can clear its listener.
	 */
	private View view2131296941;

	private View view2131296485;

	private View view2131296486;

	private View view2131296487;

	@UiThread
	public ChatListAct_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType fails when the view is absent or of another type; the quoted text
		// names the field in that error.
		target.ctbTitle = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'ctbTitle'", CommonTitleBar.class);
		target.rvChatList = Utils.findRequiredViewAsType(source, R.id.rv_chat_list, "field 'rvChatList'", RecyclerView.class);
		target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
		// The send view is both a field and a click source, so it is looked up once and then cast
		// for the field.
		view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onTvSendClicked'");
		target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
		view2131296941 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onTvSendClicked();
			}
		});
		target.rvExpressList = Utils.findRequiredViewAsType(source, R.id.rv_express_list, "field 'rvExpressList'", RecyclerView.class);
		target.ivShowExpress = Utils.findRequiredViewAsType(source, R.id.iv_show_express, "field 'ivShowExpress'", ImageView.class);
		target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
		view = Utils.findRequiredView(source, R.id.iv_chat_more, "field 'ivChatMore' and method 'onIvChatMoreClicked'");
		target.ivChatMore = Utils.castView(view, R.id.iv_chat_more, "field 'ivChatMore'", ImageView.class);
		view2131296485 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onIvChatMoreClicked();
			}
		});
		target.llChatMore = Utils.findRequiredViewAsType(source, R.id.ll_chat_more, "field 'llChatMore'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.iv_chat_reward, "field 'mIvChatReward' and method 'onIvChatRewardClicked'");
		target.mIvChatReward = Utils.castView(view, R.id.iv_chat_reward, "field 'mIvChatReward'", ImageView.class);
		view2131296486 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onIvChatRewardClicked();
			}
		});
		// The image-send view has a handler but no field on the activity, so it is only stored
		// here.
		view = Utils.findRequiredView(source, R.id.iv_chat_send_img, "method 'onIvChatSendImgClicked'");
		view2131296487 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onIvChatSendImgClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind throws, because the target was cleared the first time.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.ctbTitle = null;
		target.rvChatList = null;
		target.etInput = null;
		target.tvSend = null;
		target.rvExpressList = null;
		target.ivShowExpress = null;
		target.smartRefreshLayout = null;
		target.ivChatMore = null;
		target.llChatMore = null;
		target.mIvChatReward = null;

		// Removing each listener drops its reference to the activity before the stored view is
		// released.
		view2131296941.setOnClickListener(null);
		view2131296941 = null;
		view2131296485.setOnClickListener(null);
		view2131296485 = null;
		view2131296486.setOnClickListener(null);
		view2131296486 = null;
		view2131296487.setOnClickListener(null);
		view2131296487 = null;

		this.target = null;
	}
}
