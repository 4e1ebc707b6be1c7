/*
 * Shows a block of HTML, passed in through the intent extra keyed by INTENT_CONTENT, inside a
 * WebView, under a title bar whose icon closes the screen. The screen sends no requests, so it has
 * no presenter.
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

public class QuestionDetailAct extends BaseActivity {
    /**
     * Key a caller must use when putting the HTML string into the launching intent.
     */
    public static final String INTENT_CONTENT = "intent_content";
    @BindView(R.id.ctb_title)
    CommonTitleBar ctbTitle;
    @BindView(R.id.wv_content)
    WebView wvContent;
    private String content;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    public void initView() {
        // The back icon is wired only when the title bar was found in the layout.
        if (ctbTitle != null) {
            ctbTitle.setIconClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    @Override
    public void initData() {
        content = getIntent().getStringExtra(INTENT_CONTENT);
        wvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        // The string is loaded as UTF-8 HTML with a null base URL, so relative links and resources
        // inside it have no site to resolve against.
        wvContent.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Null because this screen makes no requests.
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_my_act_question_detail_layout;
    }
}
