/*
 * Shows an agreement page in a WebView, taking the page URL and a title key from Intent extras.
 * initView reads both extras, wires the back icon, picks the title, and turns on JavaScript and
 * fit-to-width settings. initData installs a WebChromeClient and loads the stored URL, so it
 * depends on initView having run first. onDestroy clears the WebView's history, form data and
 * cache, then destroys it.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotor.nectar.R;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.view.CommonTitleBar;

import java.io.File;

/**
 * 协议页面
 */
public class ProtocolsAct extends BaseActivity {

    /**
     * Intent extra keys: TAG carries one of the two protocol values below, and URL carries the
     * page address.
     */
    public static final String TAG = "tag";
    public static final String USER_PROTOCOL = "user_protocol";
    public static final String RECHARGE_PROTOCOL = "recharge_protocol";
    public static final String URL = "url";

    @BindView(R.id.ctb_title)
    CommonTitleBar ctbTitle;
    @BindView(R.id.wv_protocols)
    WebView wvProtocols;

    private String tagFrom;
    private String loadUrl;

    /**
     * No presenter; nothing on this screen calls the server through one.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_my_act_protocols_layout;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    public void initData() {
        // Each override only calls the default WebChromeClient behavior.
        wvProtocols.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });

        // A missing or empty URL leaves the WebView blank.
        if (!TextUtils.isEmpty(loadUrl) && wvProtocols != null) {
            wvProtocols.loadUrl(loadUrl);
        }
    }

    @Override
    public void initView() {
        tagFrom = getIntent().getStringExtra(TAG);
        loadUrl = getIntent().getStringExtra(URL);
        if (ctbTitle != null) {
            ctbTitle.setIconClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            // Any other tag, or none, leaves whatever title the layout sets.
            if (!TextUtils.isEmpty(tagFrom) && tagFrom.equals(USER_PROTOCOL)) {
                ctbTitle.setTitle(getResources().getString(R.string.co_my_user_protocol));
            } else if (!TextUtils.isEmpty(tagFrom) && tagFrom.equals(RECHARGE_PROTOCOL)) {
                ctbTitle.setTitle(getResources().getString(R.string.co_my_recharge_protocol));
            }
        }

        WebSettings webSettings = wvProtocols.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        // Together with the wide viewport, this starts the page zoomed out so its full width fits
        // the screen.
        webSettings.setLoadWithOverviewMode(true);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields after super.onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wvProtocols != null) {
            wvProtocols.clearHistory();
            wvProtocols.clearFormData();
            //清空缓存
            wvProtocols.clearCache(true);
            File dir = getCacheDir();
            dir.delete();
            // Destroying the WebView and then nulling the field makes the null check above skip
            // any repeated cleanup.
            wvProtocols.destroy();
            wvProtocols = null;
        }
    }
}
