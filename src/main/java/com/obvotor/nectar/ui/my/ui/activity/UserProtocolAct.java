/*
 * Shows a web page in a WebView. The screen takes both its title and its address from the starting
 * intent. The title extra is read with the key TAG and the address with the key URL. No presenter
 * is created, and initData does nothing, so initView does all the work.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.BindView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.view.CommonTitleBar;

/**
 * Describe:用户协议
 */

public class UserProtocolAct extends BaseActivity {
    /**
     * TAG is also the intent extra key that holds the page title.
     */
    public static final String TAG = "UserProtocolAct";
    public static final String URL = "url";

    @BindView(R.id.ctb_title)
    CommonTitleBar ctbTitle;
    @BindView(R.id.wv_content)
    WebView wvContent;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);//系统根布局
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_my_user_protocol_layout;
    }

    @Override
    public void initView() {
        if (ctbTitle != null) {
            ctbTitle.setIconClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // If the intent has no title extra, setTitle receives null.
            ctbTitle.setTitle(getIntent().getStringExtra(TAG));
        }

        // The progress callback only calls the parent method, so loading progress is not shown
        // anywhere.
        wvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

            }
        });
        // The address passed to loadUrl comes straight from the intent and is not checked.
        wvContent.loadUrl(getIntent().getStringExtra(URL));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {

    }
}
