/*
 * Handles an incoming "rong" scheme link by reading its title query parameter and dispatching on
 * it. Depending on the title, it either stores a flag and posts a status event, or forwards to a
 * conversation link inside the app. It has no presenter and loads no data, so all the work happens
 * in initView, which BaseActivity calls during onCreate. Each matched title finishes the activity;
 * a link with any other title leaves it open.
 */
package com.obvotor.nectar.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obvotor.nectar.R;
import com.obvotor.nectar.data.event.EventBusWithStatus;
import com.obvotor.nectar.db.LoginDbUtils;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;

public class PushAcitity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.act_push_layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used here, and BaseActivity.onDestroy skips detachView when the
        // presenter is null.
        return null;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        getPushMessage(intent);
    }

    private void getPushMessage(Intent intent) {
        // Only links whose scheme is exactly "rong" are handled; a null intent or an intent
        // without data does nothing.
        if (intent != null && intent.getData() != null && intent.getData().getScheme().equals("rong")) {
            intent.getData().getQueryParameter("targetId");
            String title = intent.getData().getQueryParameter("title");

            // Titles "7" and "8" call darenSuccess, and "9" and "10" call zhuanJiShengHe with true
            // and false respectively; any other title matches no branch and nothing happens.
            if ("7".equals(title)) {
                darenSuccess(true);
            } else if ("8".equals(title)) {
                darenSuccess(false);
            } else if ("9".equals(title)) {
                zhuanJiShengHe(true);
            } else if ("10".equals(title)) {
                zhuanJiShengHe(false);
            }
        }
    }

    /**
     * 更新 专辑审核入口是否有红点
     */
    private void zhuanJiShengHe(boolean yes) {
        // The flag is written before the event is posted, so a subscriber that queries
        // LoginDbUtils when the event arrives sees the new value.
        LoginDbUtils.getInstance().update(yes);
        EventBus.getDefault().post(new EventBusWithStatus(true));
        finish();
    }

    private void darenSuccess(boolean yes) {

        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        android.net.Uri.Builder builder = android.net.Uri.parse("rong://" + getPackageName()).buildUpon();
        builder.appendPath("conversation")
                .appendPath("constants_daren_success");
        intent.setData(builder.build());
        startActivity(intent);
        finish();
    }

    private void handleIntent(String allTypes, String id, String momentId) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        android.net.Uri.Builder builder = android.net.Uri.parse("rong://" + getPackageName()).buildUpon();
        builder.appendPath("conversation")
                .appendPath("system")
                .appendQueryParameter("id", id);

        intent.setData(builder.build());
        startActivity(intent);
        finish();
    }

    @Override
    public void initData() {

    }

    @Override
    protected View injectTarget() {
        // Uses the layout's ll_root view as the root that BaseActivity's injectTarget contract
        // asks for.
        return findViewById(R.id.ll_root);
    }
}
