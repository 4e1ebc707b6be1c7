/*
 * Connects MyFragment to its inflated layout. The constructor looks up each required view, stores
 * it in the fragment's fields and attaches click listeners that forward to the fragment's handler
 * methods. The clickable views are also kept here, so unbind can detach their listeners and then
 * clear the fragment's fields; unbind can run only once.
 */
package com.obvotor.nectar.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {

    /**
     * The fragment being bound. It is null once unbind has run, which is how a second unbind is
     * detected.
     */
    protected T target;

    /**
     * Each clickable view is held so its listener can be removed in unbind, including views that
     * have no field in the fragment.
     */
    private View view2131296505;
    private View view2131296493;
    private View view2131296583;
    private View view2131296577;
    private View view2131296576;
    private View view2131296823;

    @UiThread
    public MyFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the given field and method when the id is
        // missing from the layout, so a layout edit that drops a view fails at bind time.
        view = Utils.findRequiredView(source, R.id.iv_head_img, "field 'mIvHeadImg' and method 'onMIvHeadImgClicked'");
        target.mIvHeadImg = Utils.castView(view, R.id.iv_head_img, "field 'mIvHeadImg'", ImageView.class);
        view2131296505 = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // first one, so a rapid double tap does not start the screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMIvHeadImgClicked();
            }
        });

        target.mTvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'mTvFollowCount'", TextView.class);
        target.mTvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'mTvFansCount'", TextView.class);
        target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
        target.mTvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'mTvLoc'", TextView.class);
        target.mTvAutograph = Utils.findRequiredViewAsType(source, R.id.tv_autograph, "field 'mTvAutograph'", TextView.class);

        view = Utils.findRequiredView(source, R.id.iv_control, "field 'mIvControl' and method 'onViewClicked'");
        target.mIvControl = Utils.castView(view, R.id.iv_control, "field 'mIvControl'", ImageView.class);
        view2131296493 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // This is the only forwarded handler that receives the clicked view; the others
                // take no arguments.
                target.onViewClicked(clicked);
            }
        });

        target.mRvMy = Utils.findRequiredViewAsType(source, R.id.rv_my, "field 'mRvMy'", RecyclerView.class);

        // These four layout views get a click listener but no field in the fragment.
        view = Utils.findRequiredView(source, R.id.ll_personal_info, "method 'onMLlPersonalInfoClicked'");
        view2131296583 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMLlPersonalInfoClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_follow, "method 'onMLlFollowClicked'");
        view2131296577 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMLlFollowClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onMLlFansClicked'");
        view2131296576 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMLlFansClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_customer_service, "method 'onMTVCustomerServiceClicked'");
        view2131296823 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMTVCustomerServiceClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvHeadImg = null;
        target.mTvFollowCount = null;
        target.mTvFansCount = null;
        target.mTvNickname = null;
        target.mTvLoc = null;
        target.mTvAutograph = null;
        target.mIvControl = null;
        target.mRvMy = null;

        // Each listener is removed before its reference is dropped, so the views stop holding
        // callbacks into the fragment.
        view2131296505.setOnClickListener(null);
        view2131296505 = null;
        view2131296493.setOnClickListener(null);
        view2131296493 = null;
        view2131296583.setOnClickListener(null);
        view2131296583 = null;
        view2131296577.setOnClickListener(null);
        view2131296577 = null;
        view2131296576.setOnClickListener(null);
        view2131296576 = null;
        view2131296823.setOnClickListener(null);
        view2131296823 = null;

        this.target = null;
    }
}
