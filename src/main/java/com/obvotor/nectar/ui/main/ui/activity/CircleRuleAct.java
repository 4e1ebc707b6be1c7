/*
 * Full-screen page that shows the first image URL from the string list passed under INTENT_DATA,
 * with a back icon that closes it. It has no presenter, and it overrides setStatusBar so the
 * content draws under a transparent status bar.
 */
package com.obvotor.nectar.ui.main.ui.activity;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvotor.nectar.R;
import com.obvotor.nectar.img.ImageLoader;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.utils.ListUtils;
import com.obvotor.nectar.utils.StatusBarUtil;

import java.util.ArrayList;

public class CircleRuleAct extends BaseActivity {
    public static final String INTENT_DATA = "intent_data";
    @BindView(R.id.iv_img)
    ImageView ivImg;

    private ArrayList<String> imgs = new ArrayList<>();

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_main_act_circle_rule_layout;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Clearing first keeps a repeated initData from adding the intent's list a second time.
        if (ListUtils.isList(imgs)) {
            imgs.clear();
        }
        imgs.addAll(getIntent().getStringArrayListExtra(INTENT_DATA));

        // imgs.get(0) is reached only when ListUtils.isList accepts the list; any URLs after the
        // first are not shown.
        if (ListUtils.isList(imgs)) {
            ImageLoader.getInstance().display(this, imgs.get(0), ivImg);
        }
    }

    @OnClick(R.id.iv_icon)
    public void onViewClicked() {
        finish();
    }

    //实现透明状态栏
    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // LAYOUT_FULLSCREEN lets the layout extend under the status bar, and LIGHT_STATUS_BAR
        // draws dark icons on it; that flag needs API 23, so older versions keep only the
        // transparency set by StatusBarUtil.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }
}
