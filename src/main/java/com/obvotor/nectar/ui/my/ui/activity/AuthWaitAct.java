/*
 * Shows the waiting screen for a pending authentication. Its only behavior is the title bar icon,
 * which closes the screen. It loads no data and has no presenter, so createPresenter returns null
 * and initData is empty.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.view.View;

import butterknife.BindView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.view.CommonTitleBar;

public class AuthWaitAct extends BaseActivity {
    @BindView(R.id.ctb_title)
    CommonTitleBar mCtbTitle;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_auth_wait;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected void initView() {
        mCtbTitle.setIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View c) {
                // Closes just this screen and returns no result to the caller.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
