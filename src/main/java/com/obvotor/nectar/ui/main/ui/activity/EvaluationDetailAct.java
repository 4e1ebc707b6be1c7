/*
 * Shows one evaluation article, loaded by the id passed in the launching intent, with its title,
 * author, view count, HTML body in a WebView and its comment list, and lets a logged-in user
 * comment, add emoji, follow the author, like comments, collect, block, report and share. Click
 * handlers call the presenter, and results come back through the IEvaluationDetailView callbacks,
 * which update views and the state fields userId and isCollection. initData must run the fetch
 * before anything that needs the author: userId and the share title, URL and description are
 * filled only when onGetEvaluationByIdSuccess arrives. Every action other than back, opening a
 * profile and reporting first checks isLogin and opens LoginAct instead when it fails.
 */
package com.obvotor.nectar.ui.main.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.main.CommentsBean;
import com.obvotor.nectar.data.bean.main.GetEvaluationByIdBean;
import com.obvotor.nectar.img.ImageLoader;
import com.obvotor.nectar.ui.base.ShareAct;
import com.obvotor.nectar.ui.main.adapter.CommentListAdapter;
import com.obvotor.nectar.ui.main.ui.presenter.EvaluationDetailPresenter;
import com.obvotor.nectar.ui.main.ui.view.IEvaluationDetailView;
import com.obvotor.nectar.ui.my.ui.activity.login.LoginAct;
import com.obvotor.nectar.utils.HtmlFormatUtils;
import com.obvotor.nectar.utils.emoji.EmotionUtils;
import com.obvotor.nectar.utils.emoji.SpanStringUtils;
import com.obvotor.nectar.view.CommonTitleBar;
import com.obvotor.nectar.view.adapter.ExpressListAdapter;
import com.obvotor.nectar.view.dialog.MoreDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also listens for child clicks inside comment rows, such as the avatar and the like counter,
 * through onItemChildClick.
 */
public class EvaluationDetailAct extends ShareAct<EvaluationDetailPresenter> implements IEvaluationDetailView, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Intent extra key for the evaluation id; initData fetches nothing when this extra is missing
     * or empty.
     */
    public static final String INTENT_ID = "intent_id";
    /**
     * Intent extra key for the image URL that is stored as the share image.
     */
    public static final String IMG_URL = "img_url";

    @BindView(R.id.ctb_title)
    CommonTitleBar ctbTitle;
    @BindView(R.id.tv_article_title)
    TextView tvArticleTitle;
    @BindView(R.id.iv_head_img)
    ImageView ivHeadImg;
    @BindView(R.id.tv_nickname)
    TextView tvUserName;
    @BindView(R.id.tv_online_time)
    TextView tvOnlineTime;
    @BindView(R.id.btn_follow)
    TextView btnFollow;
    @BindView(R.id.wv_article_content)
    WebView wvArticleContent;
    @BindView(R.id.rv_comment_list)
    RecyclerView rvCommentList;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.btn_send)
    TextView btnSend;
    @BindView(R.id.iv_emoij)
    ImageView ivEmoij;
    @BindView(R.id.rv_express_list)
    RecyclerView rvExpressList;
    @BindView(R.id.ll_root)
    RelativeLayout llRoot;
    @BindView(R.id.tv_look_num)
    TextView mTvLookNum;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;


    /**
     * Comment list adapter; its data is replaced on every successful load.
     */
    private CommentListAdapter adapter;
    /**
     * Emoji picker adapter; a pick inserts the emoji key into the comment box at the cursor.
     */
    private ExpressListAdapter expressAdapter;

    /**
     * id comes from the intent and is used for fetching, commenting, collecting and reporting;
     * userId is the author's uid, taken from the loaded evaluation and used for follow and block.
     */
    private String id, userId;
    /**
     * Sent as the "type" field of every new comment.
     */
    private String type = "1";
    /**
     * Starts from the server's value, is flipped on each collection success, and is passed to
     * MoreDialog so the dialog can reflect the current state.
     */
    private boolean isCollection = false;
    /**
     * Tracks whether the emoji panel is visible; the emoji button and the back key both toggle it.
     */
    private boolean isShow = false;
    private boolean isFollow = false;

    @Override
    public int getLayoutResId() {
        return R.layout.co_main_act_evaluation_detail_layout;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected EvaluationDetailPresenter createPresenter() {
        return new EvaluationDetailPresenter(this);
    }

    @Override
    public void initView() {
        // The title bar may not be bound, so its listeners are set only when it exists.
        if (ctbTitle != null) {
            ctbTitle.setIconClickListener(v -> finish())
                    .setControlClickListener(v -> {
                        if (isLogin()) {
                            showMoreDialog();
                        } else {
                            startActivity(new Intent(mContext, LoginAct.class));
                        }
                    });
        }
        btnFollow.setOnClickListener(v -> {
            if (isLogin()) {
                // Follow state is read from the button's text, not from a field, so the text must
                // equal one of the two string resources exactly; any other text makes the click do
                // nothing.
                String isFollow = btnFollow.getText().toString().trim();
                if (isFollow.equals(getResources().getString(R.string.str_follow))) {//关注
                    mPresenter.addFans(getDeviceId_2(), getToken(), getSecret(), userId);
                } else if (isFollow.equals(getResources().getString(R.string.str_cancel))) {//取消关注
                    mPresenter.cancelFans(getDeviceId_2(), getToken(), getSecret(), userId);
                }
            } else {
                startActivity(new Intent(mContext, LoginAct.class));
            }
        });
        // Each override only delegates to the default WebChromeClient behaviour.
        wvArticleContent.setWebChromeClient(new WebChromeClient() {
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
        rvCommentList.setLayoutManager(new LinearLayoutManager(this));

        btnSend.setOnClickListener(v -> {
            if (isLogin()) {
                // The text is trimmed, so a box holding only spaces sends nothing.
                String content = etComment.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    mPresenter.addComment(getDeviceId_2(), getToken(), getSecret(), getMap(content));
                }
            } else {
                startActivity(new Intent(mContext, LoginAct.class));
            }
        });
    }

    /**
     * Caps the comment at 400 weighted units: ASCII characters and characters that SpanStringUtils
     * treats as emoji count 1, and all other characters count 2.
     */
    InputFilter filter = new InputFilter() {
        final int maxLen = 400;

        @SuppressLint("SetTextI18n")
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // len holds the weight of the text that is kept; index walks dest and index2 walks
            // source.
            int len = 0;
            int index = 0;
            int index2 = 0;
            // index is incremented before the range test, so the character at position p is
            // skipped exactly when dstart <= p < dend, that is, when it is being replaced.
            for (; index < dest.length(); ) {
                // The check comes before a character is added, so len can end up to 2 above
                // maxLen.
                if (len > maxLen)
                    break;
                char tempC = dest.charAt(index++);
                if (index > dstart && index <= dend)
                    continue;
                if (tempC < 128)
                    len++;
                else {
                    if (SpanStringUtils.isEmojiCharacter(tempC)) {
                        len += 1;
                    } else {
                        len += 2;
                    }
                }
            }
            // When the kept text is already over the limit, the replacement becomes dest's first
            // index-1 characters, which drops the character that pushed it over.
            if (len > maxLen) {
                index--;
                return dest.subSequence(0, index);
            }

            // Adds source characters until the limit is passed; index2 ends one past the last
            // character read.
            for (; len <= maxLen && index2 < source.length(); ) {
                char tempC = source.charAt(index2++);
                if (tempC < 128)
                    len++;
                else {
                    if (SpanStringUtils.isEmojiCharacter(tempC)) {
                        len += 1;
                    } else {
                        len += 2;
                    }
                }
            }
            // If the character that overflowed is the low half of a surrogate pair, step back one
            // more so the high half is not left alone.
            if (len > maxLen && index2 > 1 && Character.isHighSurrogate(source.charAt(index2 - 2)))
                index2--;
            // Example: kept weight 398 and typing "abc" gives 399, 400, 401, so index2 is 3 and
            // "ab" is returned; kept weight 399 and typing one Chinese character gives 401, so an
            // empty string is returned.
            return source.subSequence(0, len > maxLen ? index2 - 1 : index2);
        }
    };

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onServerError(String msg) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void initData() {
        // The share SDKs are set up before any share button can be used.
        initWeiBo();
        initWxSdk();
        id = getIntent().getStringExtra(INTENT_ID);
        mShareImgUrl = getIntent().getStringExtra(IMG_URL);
        // Without an id nothing is requested, and the page stays empty.
        if (!TextUtils.isEmpty(id)) {
            mPresenter.getEvaluationById(getDeviceId_2(), getToken(), getSecret(), id);
        }

        // The emoji panel shows three rows that scroll horizontally.
        rvExpressList.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL));
        // The picker lists the keys of EmotionUtils.getEmotionMap(1), the same group used by
        // getEmotionContent below.
        ArrayList<String> keyList = new ArrayList<>(EmotionUtils.getEmotionMap(1).keySet());
        expressAdapter = new ExpressListAdapter(this, keyList);
        rvExpressList.setAdapter(expressAdapter);
        expressAdapter.setOnExpressClickListener((position, key) -> {
            // The whole text is rebuilt with the key inserted at the cursor so that
            // getEmotionContent can turn keys into image spans.
            int mCursorIndex = etComment.getSelectionStart();//当前光标的位置
            StringBuilder sb = new StringBuilder(etComment.getText().toString());
            sb.insert(mCursorIndex, key);
            etComment.setText(SpanStringUtils.getEmotionContent(1, mContext, etComment, sb.toString()));
            // setText runs through the length filter, which may trim the inserted key, so the
            // cursor is clamped to the real length.
            etComment.setSelection(Math.min(mCursorIndex + key.length(), etComment.length()));
        });

        // Opening the emoji panel needs a login, like sending a comment.
        ivEmoij.setOnClickListener(v -> {
            if (isLogin()) {
                if (isShow) {
                    isShow = false;
                    rvExpressList.setVisibility(View.GONE);
                } else {
                    isShow = true;
                    rvExpressList.setVisibility(View.VISIBLE);
                }
            } else {
                startActivity(new Intent(mContext, LoginAct.class));
            }
        });

        adapter = new CommentListAdapter();
        // Binding the adapter to the list lets getViewByPosition in onEditZanDetailSuccess find
        // row views.
        adapter.bindToRecyclerView(rvCommentList);
        rvCommentList.setHasFixedSize(true);
        rvCommentList.setNestedScrollingEnabled(false);
        adapter.setEmptyView(R.layout.view_no_data_comment, rvCommentList);
        adapter.setOnItemChildClickListener(this);
        // The length filter is attached after the emoji picker is set up, and it also applies to
        // text that the picker inserts.
        etComment.setFilters(new InputFilter[]{filter});
    }

    /**
     * 展示列表对话框
     */
    protected void showMoreDialog() {
        // The dialog gets isCollection under the key "MoreDialog"; positions 0, 1 and 2 mean
        // collect, block and report, and any other position copies the URL.
        MoreDialog more = new MoreDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("MoreDialog", isCollection);
        more.setArguments(bundle);
        more.setOnItemClickListener(position -> {
            switch (position) {
                case 0:
                    menuCollection();
                    break;
                case 1:
                    menuShield();
                    break;
                case 2:
                    menuReport();
                    break;
                default:
                    menuCopyUrl();
                    break;
            }
        });
        more.show(getSupportFragmentManager(), "MoreDialog");
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open emoji panel and leaves the screen only on the next press.
        if (isShow) {
            isShow = false;
            rvExpressList.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 收藏文章
     */
    @Override
    public void menuCollection() {
        // Always sends "0"; onEditCollectionSuccess then flips isCollection.
        super.menuCollection();
        mPresenter.editCollection(getDeviceId_2(), getToken(), getSecret(), id, "0");
    }

    /**
     * 屏蔽用户
     */
    @Override
    public void menuShield() {
        // Blocks the article's author, so it depends on userId from a completed load.
        mPresenter.pullBlack(getDeviceId_2(), getToken(), getSecret(), userId);
    }

    /**
     * 举报
     */
    @Override
    public void menuReport() {
        // The report screen gets the article id and the marker "0" under the key "ReportAct".
        Intent intent = new Intent(mContext, ReportAct.class);
        Bundle bundle = new Bundle();
        bundle.putString("ReportId", id);
        bundle.putString("ReportAct", "0");
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Builds the request body for a new comment: the trimmed text, the article id as fkId, and the
     * type field.
     */
    private Map<String, String> getMap(String content) {
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("fkId", id);
        map.put("type", type);
        return map;
    }

    @Override
    public void onGetEvaluationByIdSuccess(GetEvaluationByIdBean bean) {
        if (bean != null) {
            GetEvaluationByIdBean.EvaluationBean evaluation = bean.getEvaluation();
            // The share URL is built from the loaded evaluation's id and replaces any earlier
            // value on each reload.
            mShareUrl  = "http://www.share-site.example:99/share/evaluationDetail?id=" + evaluation.getId();
            mShareTitle=evaluation.getTitle();
            // An empty share summary falls back to the "[图片]" placeholder.
            if (TextUtils.isEmpty(evaluation.getShare())) {
                mShareDescribe = "[图片]";
            } else {
                mShareDescribe = evaluation.getShare();
            }
            // From here on, follow, block and the avatar click all target this author.
            userId = evaluation.getUid();
            isCollection = evaluation.isCollection();
            // The listener reads the uid from the bean it captured, so each reload sets a new
            // listener for that load.
            ivHeadImg.setOnClickListener(v -> startActivity(new Intent(mContext, PersonalMainPageAct.class).putExtra("id", bean.getEvaluation().getUid())));
            tvArticleTitle.setText(evaluation.getTitle());
            if (TextUtils.isEmpty(evaluation.getHeadimg())) {
                ivHeadImg.setImageResource(R.mipmap.ic_default_circle_img);
            } else {
                ImageLoader.getInstance().displayRoundedConner(this, evaluation.getHeadimg(), ivHeadImg);
            }
            tvUserName.setText(evaluation.getNick());
            tvOnlineTime.setText(evaluation.getDate());
            mTvLookNum.setText(evaluation.getView());

            // JavaScript is enabled before the formatted HTML is loaded; the null base URL leaves
            // the content with no origin of its own.
            wvArticleContent.getSettings().setJavaScriptEnabled(true);
            wvArticleContent.loadDataWithBaseURL(null, HtmlFormatUtils.loadFormatHtml(evaluation.getContent()), "text/html", "UTF-8", null);

            List<CommentsBean> comments = bean.getComments();
            // Replaces the whole comment list, which is how a newly posted comment appears after
            // the reload.
            adapter.setNewData(comments);
            // The follow click handler later reads this text to decide between follow and
            // unfollow.
            if (evaluation.isFollow()) {
                btnFollow.setText(getResources().getString(R.string.str_cancel));
            } else {
                btnFollow.setText(getResources().getString(R.string.str_follow));
            }
        }
    }

    @Override
    public void onGetEvaluationByIdError(String msg) {
        showToast(msg);
    }

    @Override
    public void onAddCommentSuccess(String msg) {
        showToast(R.string.co_main_add_comment_success);
        // Clears the box and fetches the whole evaluation again to show the new comment.
        etComment.setText("");
        mPresenter.getEvaluationById(getDeviceId_2(), getToken(), getSecret(), id);
    }

    @Override
    public void onAddCommentError(String msg) {
        showToast(msg);
    }

    @Override
    public void onAddFansSuccess(String msg) {
        showToast(R.string.co_main_follow_success);
        // The button switches to the cancel text, so the next click unfollows.
        btnFollow.setText(getResources().getString(R.string.str_cancel));
    }

    @Override
    public void onAddFansError(String msg) {
        showToast(msg);
    }

    @Override
    public void onCancelFansSuccess(String msg) {
        btnFollow.setText(getResources().getString(R.string.str_follow));
        showToast(msg);
    }

    @Override
    public void onCancelFansError(String msg) {
        showToast(msg);
    }

    @Override
    public void onEditCollectionSuccess(String msg) {
        showToast(msg);
        // Flipping the local flag lets the next MoreDialog show the new collection state.
        isCollection = !isCollection;
    }

    @Override
    public void onEditCollectionError(String msg) {
        showToast(msg);
    }

    @Override
    public void onEditCancelCollectionSuccess(String msg) {
        showToast(msg);
    }

    @Override
    public void onEditCancelCollectionError(String msg) {
        showToast(msg);
    }

    @Override
    public void onPullBlackSuccess(String msg) {
        showToast(R.string.str_pull_black_user_success);
    }

    @Override
    public void onPullBlackError(String msg) {
        showToast(msg);
    }

    /**
     * 评论点赞
     */
    @Override
    public void onEditZanDetailSuccess(String msg, int position) {
        // The row view is null when the row is not on screen, and then only the server's state
        // changes.
        TextView tv = (TextView) adapter.getViewByPosition(position, R.id.tv_give_praise);
        // The outcome is chosen by matching the message against str_zan_success: a match marks the
        // row liked, turns it pink and adds one, for example "12" becomes "13"; any other message
        // marks it unliked and subtracts one.
        if (TextUtils.equals(getString(R.string.str_zan_success), msg)) {
            if (tv != null) {
                tv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_praise, 0, 0, 0);
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.my_pink));
                tv.setText(String.valueOf(Integer.parseInt(tv.getText().toString()) + 1));
            }
        } else {
            if (tv != null) {
                tv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_praise_no, 0, 0, 0);
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.tab_hint));
                tv.setText(String.valueOf(Integer.parseInt(tv.getText().toString()) - 1));
            }

        }
    }

    @Override
    public void onEditZanDetailError(String msg) {
        showToast(msg);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The avatar opens the commenter's profile; the like button sends the comment id with "1"
        // and the row position, which comes back in onEditZanDetailSuccess.
        switch (view.getId()) {
            case R.id.iv_head_img://评论头像
                startActivity(new Intent(mContext, PersonalMainPageAct.class).putExtra("id", ((CommentsBean) this.adapter.getData().get(position)).getUserId()));
                break;
            case R.id.tv_give_praise://赞
                if (isLogin()) {
                    mPresenter.editZanDetail(getDeviceId_2(), getToken(), getSecret(), ((CommentsBean) this.adapter.getData().get(position)).getId(), "1", position);
                } else {
                    startActivity(new Intent(mContext, LoginAct.class));
                }
                break;
        }
    }

    /**
     * Each share button requires a login and uses the share fields filled by the last successful
     * load.
     */
    @OnClick(R.id.tv_qq)
    public void onMTvQqClicked() {
        if (isLogin()) {
            QQshare(this, mShareUrl, mShareTitle, mShareDescribe, mShareImgUrl);
        } else {
            startActivity(new Intent(mContext, LoginAct.class));
        }
    }

    @OnClick(R.id.tv_wx)
    public void onMTvWxClicked() {
        if (isLogin()) {
            weiXShare(this, mShareUrl, mShareTitle, mShareDescribe, mShareImgUrl, false);
        } else {
            startActivity(new Intent(mContext, LoginAct.class));
        }
    }

    @OnClick(R.id.tv_wx_friend)
    public void onMTvWxFriendClicked() {
        if (isLogin()) {
            weiXShare(this, mShareUrl, mShareTitle, mShareDescribe, mShareImgUrl, true);
        } else {
            startActivity(new Intent(mContext, LoginAct.class));
        }
    }

    /**
     * Sharing to Weibo goes through the inherited sendMessageToWb rather than passing the share
     * fields here.
     */
    @OnClick({R.id.tv_wb})
    public void onMTvWbClicked() {
        if (isLogin()) {
            sendMessageToWb(true, false);
        } else {
            startActivity(new Intent(mContext, LoginAct.class));
        }
    }

    /**
     * Opens the same menu as the title bar's control button.
     */
    @OnClick(R.id.tv_more)
    public void onMTvMoreClicked() {
        if (isLogin()) {
            showMoreDialog();
        } else {
            startActivity(new Intent(mContext, LoginAct.class));
        }
    }
}
