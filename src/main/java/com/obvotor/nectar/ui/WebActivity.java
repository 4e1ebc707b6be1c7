/*
 * Shows a web page in a WebView. initView wires the title bar icon to close the screen and keeps
 * navigation inside the WebView. initData then loads the address passed in the "url" intent extra.
 */
package com.obvotor.nectar.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obvotor.nectar.R;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.view.CommonTitleBar;

/**
 * Class description: 打开链接的网页
 */
public class WebActivity extends BaseActivity {

    private WebView wvContent;

    @Override
    public int getLayoutResId() {
        return R.layout.co_act_web_layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        wvContent = findViewById(R.id.wv_content);
        ((CommonTitleBar) findViewById(R.id.ctb_title)).setIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A plain WebViewClient makes followed links load in this WebView instead of an outside
        // browser.
        wvContent.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        // Needs initView to have assigned wvContent first.
        wvContent.loadUrl(getIntent().getStringExtra("url"));
    }
}
