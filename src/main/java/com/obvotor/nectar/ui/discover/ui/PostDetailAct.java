/*
 * Shows one circle post fetched by the "id" intent extra: author header, images, like, reward and
 * collection counters, comments, a comment box with an emoji panel, share buttons and a "more"
 * menu. Most controls check isLogin() first and open LoginAct when it fails. Otherwise they call
 * the presenter, whose result comes back through the matching on...Success or on...Error callback.
 * The fetch callback fills the shared state (mBean, userId, isCollection, needCoin, share fields)
 * that the follow, reward, menu and share handlers read later, so those actions depend on a
 * successful fetch. Counters are changed in place by parsing the number already shown in the
 * TextView and writing it back plus or minus one.
 */
package com.obvotor.nectar.ui.discover.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.main.CommentsBean;
import com.obvotor.nectar.data.bean.main.GetCircleDynamicsByIdBean;
import com.obvotor.nectar.data.event.EventBusWithListString;
import com.obvotor.nectar.data.event.EventBusWithStatus;
import com.obvotor.nectar.img.ImageLoader;
import com.obvotor.nectar.ui.base.RewardUtils;
import com.obvotor.nectar.ui.base.ShareAct;
import com.obvotor.nectar.ui.discover.adapter.PostDetailAdapter;
import com.obvotor.nectar.ui.discover.ui.presenter.PostDetailPresenter;
import com.obvotor.nectar.ui.discover.ui.view.IPostDetailView;
import com.obvotor.nectar.ui.main.adapter.CommentListAdapter;
import com.obvotor.nectar.ui.main.ui.activity.FullScreenActivity;
import com.obvotor.nectar.ui.main.ui.activity.PersonalMainPageAct;
import com.obvotor.nectar.ui.main.ui.activity.ReportAct;
import com.obvotor.nectar.ui.main.ui.activity.WelfareServiceAct;
import com.obvotor.nectar.ui.my.ui.activity.login.LoginAct;
import com.obvotor.nectar.utils.KeyBoardUtils;
import com.obvotor.nectar.utils.ListUtils;
import com.obvotor.nectar.utils.emoji.EmotionUtils;
import com.obvotor.nectar.utils.emoji.SpanStringUtils;
import com.obvotor.nectar.view.CommonTitleBar;
import com.obvotor.nectar.view.adapter.ExpressListAdapter;
import com.obvotor.nectar.view.dialog.MoreDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also listens for child clicks inside comment rows (avatar and like button), routed through
 * onItemChildClick.
 */
public class PostDetailAct extends ShareAct<PostDetailPresenter> implements IPostDetailView
, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.ctb_title)
    CommonTitleBar ctbTitle;
    @BindView(R.id.iv_head_img)
    ImageView ivHeadImg;
    @BindView(R.id.tv_nickname)
    TextView tvHostName;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_online_time)
    TextView tvOnlineTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rv_post)
    RecyclerView rvPost;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_reward)
    TextView tvReward;
    @BindView(R.id.tv_see_num)
    TextView tvSeeNum;
    @BindView(R.id.tv_follow)
    TextView btnFollow;
    @BindView(R.id.rv_comment_list)
    RecyclerView rvCommentList;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.btn_send)
    TextView btnSend;
    @BindView(R.id.rv_express_list)
    RecyclerView rvExpressList;
    @BindView(R.id.iv_emoij)
    ImageView ivEmoij;
    @BindView(R.id.ll_root)
    RelativeLayout llRoot;

    /**
     * Holds the post's image files; its data order is the order passed to the full-screen viewer.
     */
    private PostDetailAdapter mPostDetailAdapter;
    /**
     * Sent as the "type" entry of every comment request built by getMap; it is never changed here.
     */
    private String type = "0";
    private CommentListAdapter mCommentAdapter;
    /**
     * Mirrors whether the current user has collected the post; set from the fetch, flipped by
     * onEditCollectionSuccess, and passed to MoreDialog so the menu can reflect it.
     */
    private boolean isCollection = false;
    /**
     * Post id from the launching intent; used as the key for fetching, commenting, liking,
     * collecting, reporting, deleting and the share link.
     */
    private String id;
    /**
     * Last fetched post; stays null until the first successful fetch, and the reward handler does
     * nothing while it is null.
     */
    private GetCircleDynamicsByIdBean mBean;
    /**
     * Author's user id, set only by the fetch callback; follow, block and the self-reward check
     * all read it.
     */
    private String userId;
    /**
     * 是否显示表情列表
     */
    private boolean isShow = false;
    //金币
    private int needCoin = 0;

    /**
     * 表情列表适配器
     */
    private ExpressListAdapter expressAdapter;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected PostDetailPresenter createPresenter() {
        return new PostDetailPresenter(this);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    protected void initData() {
        initWeiBo();
        initWxSdk();

        // The fetch runs once here and again after each successful comment, which is how the
        // comment list gets refreshed.
        id = getIntent().getStringExtra("id");
        mPresenter.getCircleDynamicsById(getDeviceId_2(), getToken(), getSecret(), id);

        // The comment adapter is bound here rather than in initView, and its empty view shows a
        // "no comments" layout when the list has no items.
        mCommentAdapter = new CommentListAdapter();
        mCommentAdapter.bindToRecyclerView(rvCommentList);
        rvCommentList.setHasFixedSize(true);
        // Nested scrolling is disabled so this list scrolls together with the rest of the page
        // instead of on its own.
        rvCommentList.setNestedScrollingEnabled(false);
        mCommentAdapter.setEmptyView(R.layout.view_no_data_comment,rvCommentList);
        mCommentAdapter.setOnItemChildClickListener(this);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for the monitor subscriber to receive reward events; it is paired
        // with unRegisterEventBus in onDestroy so the bus drops this activity when it is
        // destroyed.
        registerEventBus(this);
    }

    @Override
    protected void initView() {
        // The title bar's back icon closes the page; its control icon opens the same menu as the
        // "more" button, but only for logged-in users.
        if (ctbTitle != null) {
            ctbTitle
                    .setIconClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    })
                    .setControlClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                if (isLogin()) {
                                    showMoreDialog();
                                } else {
                                    startActivity(new Intent(mContext, LoginAct.class));
                                }
                        }
                    });
        }

        rvPost.setLayoutManager(new LinearLayoutManager(this));
        rvPost.setHasFixedSize(true);
        rvPost.setNestedScrollingEnabled(false);
        mPostDetailAdapter = new PostDetailAdapter();
        mPostDetailAdapter.bindToRecyclerView(rvPost);
        // Tapping any image opens the full-screen viewer on the whole gallery, not just the tapped
        // picture.
        mPostDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Builds the URL list in adapter order so the tapped position lines up with the
                // matching URL; for three images, tapping the second passes position 1 with all
                // three URLs.
                List<String> filesBeans = new ArrayList<>();
                for (GetCircleDynamicsByIdBean.FilesBean file : mPostDetailAdapter.getData()) {
                    filesBeans.add(file.getUrl());
                }

                Intent intent = new Intent(mContext, FullScreenActivity.class);
                Bundle bundle = new Bundle();
                // The cast relies on filesBeans having been created as an ArrayList just above.
                bundle.putStringArrayList("full_screen_imgs", (ArrayList<String>) filesBeans);
                bundle.putInt("FullScreenActivity", position);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });

        rvCommentList.setLayoutManager(new LinearLayoutManager(this));

        //评论
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isLogin()){
                    String comment = etComment.getText().toString().trim();
                    // Input is trimmed first, so text made only of spaces counts as empty and
                    // shows the "comment cannot be empty" toast instead of being sent.
                    if (!TextUtils.isEmpty(comment)) {
                        mPresenter.addComment(getDeviceId_2(), getToken(), getSecret(), getMap(comment));
                    } else {
                        showToast(getResources().getString(R.string.co_discover_comment_not_null));
                    }
                }else{
                    startActivity(new Intent(mContext, LoginAct.class));

                }
            }
        });

        //关注
        btnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    // The loading dialog opened here is closed by both onAddFansSuccess and
                    // onAddFansError.
                    showLoadDialog();
                    mPresenter.addFans(getDeviceId_2(), getToken(), getSecret(), userId);
                }else{
                    startActivity(new Intent(mContext, LoginAct.class));
                }
            }
        });
        //收藏
        tvSeeNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    // Sends the same request as the menu's collection item; the reply message
                    // alone decides whether the post ended up collected or uncollected (see
                    // onEditCollectionSuccess).
                    mPresenter.editCollection(getDeviceId_2(), getToken(), getSecret()
                            , id, "1");
                }else{
                    startActivity(new Intent(mContext, LoginAct.class));
                }
            }
        });

        // 赞
        tvZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    // Passing "2" with position -1 marks this as a like on the post itself, and
                    // onEditZanDetailSuccess uses the -1 to update tvZan instead of a comment row.
                    mPresenter.editZanDetail(getDeviceId_2(), getToken(), getSecret(), id
                            , "2", -1);
                }else{
                    startActivity(new Intent(mContext, LoginAct.class));
                }
            }
        });
        // 打赏
        tvReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    // Reward needs the fetched post and author id; before the fetch succeeds a tap
                    // does nothing, and tapping your own post only shows a toast.
                    if (mBean != null && !TextUtils.isEmpty(userId)) {
                        if (TextUtils.equals(getUserId_2(), userId)) {
                            showToast(getString(R.string.no_myself_reward));
                        } else {
                            RewardUtils.getInstance()
                                    .getUserBalance(PostDetailAct.this, needCoin, PostDetailAct.this.id,
                                            mBean.getDynamic().getHeadimg(), mBean.getDynamic().getNick(),
                                            getDeviceId_2(), getToken(), getSecret(), 1, 1);
                        }
                    }
                }else{
                    startActivity(new Intent(mContext, LoginAct.class));
                }
            }
        });
        //表情列表
        rvExpressList.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL));
        // The emoji list is the key set of the emotion map, so each entry is the emotion name that
        // gets inserted into the text.
        List<String> list = new ArrayList<>(EmotionUtils.getEmotionMap(1).keySet());
        expressAdapter = new ExpressListAdapter(this, list);
        rvExpressList.setAdapter(expressAdapter);
        expressAdapter.setOnExpressClickListener(new ExpressListAdapter.OnExpressClickListener() {
            @Override
            public void onItemClick(int pos, String emotionName) {
                //光标位置
                int selectionStart = etComment.getSelectionStart();
                //当前文本
                StringBuilder result = new StringBuilder(etComment.getText().toString());
                //在光标处插入表情
                result.insert(selectionStart, emotionName);
                etComment.setText(SpanStringUtils.getEmotionContent(1, mContext, etComment, result.toString()));
                //调整位置
                etComment.setSelection(Math.min(selectionStart + emotionName.length(), etComment.getText().length()));
            }
        });

        ivEmoij.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    // Toggles the emoji panel; isShow must stay in step with its visibility
                    // because onBackPressed reads it.
                    if (isShow) {
                        isShow = false;
                        rvExpressList.setVisibility(View.GONE);
                    } else {
                        isShow = true;
                        rvExpressList.setVisibility(View.VISIBLE);
                    }
                }else{
                    startActivity(new Intent(mContext, LoginAct.class));
                }
            }
        });
        // The length limit is applied to typed, pasted and emoji-inserted text alike, since all of
        // them go through the EditText's filters.
        etComment.setFilters(new InputFilter[]{filter});

    }

    protected void showMoreDialog() {
        MoreDialog moreDialog = new MoreDialog();
        Bundle bundle = new Bundle();
        // The dialog reads the current collection state from its arguments under the "MoreDialog"
        // key.
        bundle.putBoolean("MoreDialog", isCollection);
        moreDialog.setArguments(bundle);
        moreDialog.setOnItemClickListener(which -> {
            switch (which) {
                case 0:
                    menuCollection();
                    break;
                case 1:
                    menuShield();
                    break;
                case 2:
                    menuReport();
                    break;
                case 3:
                // Index 3 and any index not listed all fall through to copying the URL.
                default:
                    menuCopyUrl();
                    break;
            }
        });
        moreDialog.show(getSupportFragmentManager(), "MoreDialog");
    }

    @Override
    public void onBackPressed() {
        // The first back press only hides an open emoji panel; the page closes only when the panel
        // is already hidden.
        if (isShow) {
            isShow = false;
            rvExpressList.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void menuShield() {
        // On success, onPullBlackSuccess broadcasts a status event and closes the page.
        mPresenter.pullBlack(getDeviceId_2(), getToken(), getSecret(), userId);
    }

    @Override
    public void menuReport() {
        Intent intent = new Intent(mContext, ReportAct.class);
        Bundle bundle = new Bundle();
        // The "1" under "ReportAct" is sent alongside the post id for the report screen to read.
        bundle.putString("ReportId", id);
        bundle.putString("ReportAct", "1");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void menuDelete() {
        if(isLogin()){
            mPresenter.deleteDynamic(getDeviceId_2(), getToken(), getSecret(), id);
        }else{
            startActivity(new Intent(mContext,LoginAct.class));
        }
    }

    @Override
    public void menuCollection() {
        // Runs the base-class handling first, then sends the same collection request as the
        // tvSeeNum click.
        super.menuCollection();
        mPresenter.editCollection(getDeviceId_2(), getToken(), getSecret()
                , id, "1");
    }



    /**
     * Builds the form for a new comment: the text, the post id as "fkId", and the fixed type
     * value.
     */
    private Map<String, String> getMap(String comment) {
        Map<String, String> map = new HashMap<>();
        map.put("content", comment);
        map.put("fkId", id);
        map.put("type", type);
        return map;
    }


    @Override
    public void onGetCircleDynamicsByIdSuccess(GetCircleDynamicsByIdBean bean) {
        // When bean is null, all view updates are skipped but the comment list below is still
        // cleared.
        if (bean != null) {
            this.mBean = bean;
            // These listeners capture this bean, so later taps open the circle and author page
            // from the latest fetch.
            tvFrom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, WelfareServiceAct.class)
                            .putExtra("id", bean.getDynamic().getCircleId()).putExtra("name",bean.getDynamic().getName()));
                }
            });

            ivHeadImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, PersonalMainPageAct.class)
                            .putExtra("id", bean.getDynamic().getUserId()));
                }
            });
            GetCircleDynamicsByIdBean.DynamicBean dynamicBean = bean.getDynamic();
            if (dynamicBean != null) {
                // Share title, text, image and link are stored in the ShareAct fields that the
                // share buttons read later.
                mShareTitle = "来自" + dynamicBean.getNick() + "的帖子";
                mShareDescribe = dynamicBean.getContent();
                mShareImgUrl = dynamicBean.getHeadimg();
                // The share link is built from this page's post id, not from a value in the
                // response.
                mShareUrl = "http://www.share-host.example:99/share/dynamicDetail?id=" + id;
                //发帖用户的id
                userId = dynamicBean.getUserId();

                if (TextUtils.isEmpty(dynamicBean.getHeadimg())) {
                    ivHeadImg.setImageResource(R.mipmap.ic_default_circle_img);
                } else {
                    ImageLoader.getInstance().displayRoundedConner(PostDetailAct.this,
                            dynamicBean.getHeadimg(), ivHeadImg);
                }
                tvHostName.setText(dynamicBean.getNick());
                if (TextUtils.isEmpty(dynamicBean.getAge())) {
                    mTvSex.setVisibility(View.GONE);
                } else {
                    mTvSex.setText(dynamicBean.getAge());
                }
                tvOnlineTime.setText(dynamicBean.getDate());
                if (TextUtils.isEmpty(dynamicBean.getContent())) {
                    tvContent.setVisibility(View.GONE);
                } else {
                    tvContent.setText(dynamicBean.getContent());
                }
                tvFrom.setText(dynamicBean.getName());
                tvZan.setText(dynamicBean.getZan());
                if (dynamicBean.isIsZan()) {
                    tvZan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_praise, 0, 0, 0);
                } else {
                    tvZan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_praise_post_no, 0, 0, 0);
                }
                tvReward.setText(String.valueOf(dynamicBean.getReward()));
                if (dynamicBean.isCoin()) {
                    tvReward.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_reward_ed, 0, 0, 0);
                } else {
                    tvReward.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_reward, 0, 0, 0);
                }
                tvSeeNum.setText(String.valueOf(dynamicBean.getCollection()));
                // The follow button is hidden when the author is the current user or is already
                // followed.
                if (dynamicBean.getUserId().equals(getUserId_2())) {
                    btnFollow.setVisibility(View.GONE);
                } else if (dynamicBean.isIsFollow()) {
                    btnFollow.setVisibility(View.GONE);
                } else {
                    btnFollow.setVisibility(View.VISIBLE);
                }
                // needCoin from the response is what the reward button later passes to
                // RewardUtils.
                isCollection = dynamicBean.isIsCollection();
                needCoin = dynamicBean.getCoin();
                if (dynamicBean.isIsCollection()) {
                    tvSeeNum.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_collection_heart1,
                            0, 0, 0);
                } else {
                    tvSeeNum.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_collection_heart_no1,
                            0, 0, 0);
                }
                // Overrides the earlier setText on tvFrom: a post with no circle name hides the
                // "from" label entirely.
                if (!TextUtils.isEmpty(bean.getDynamic().getName())) {
                    tvFrom.setText(bean.getDynamic().getName());
                } else {
                    tvFrom.setVisibility(View.GONE);
                }
            }

            List<GetCircleDynamicsByIdBean.FilesBean> files = bean.getFiles();
            // Images are replaced only when ListUtils.isList accepts the list; otherwise the
            // adapter keeps whatever it showed before.
            if (ListUtils.isList(files)) {
                mPostDetailAdapter.setNewData(files);
            }
        }
        // Comments are replaced even when the fetch returned null, which empties the list.
        List<CommentsBean> mData =bean!=null?bean.getComments():null;
         mCommentAdapter.setNewData(mData);
    }

    @Override
    public void onGetCircleDynamicsByIdError(String s) {
        showToast(s);
    }

    @Override
    public void onAddCommentSuccess(String s) {
        showToast(R.string.co_discover_add_comment_success);
        etComment.setText("");
        // Refetches the whole post so the new comment shows up in the list.
        mPresenter.getCircleDynamicsById(getDeviceId_2(), getToken(), getSecret(), id);

        //收起软键盘
        KeyBoardUtils.closeKeybord(etComment, this);
    }

    @Override
    public void onAddCommentError(String s) {
        showToast(s);
    }

    @Override
    public void onAddFansSuccess(String s) {
        dismissLoadDialog();
        showToast(R.string.co_discover_follow_success);
        btnFollow.setVisibility(View.GONE);
    }

    @Override
    public void onAddFansError(String s) {
        dismissLoadDialog();
        showToast(s);
    }

    @Override
    public void onEditCollectionSuccess(String s) {
        dismissLoadDialog();
        // The direction comes from matching the reply text against the collection_success string.
        // If the count shows 5, success makes it 6 with a filled heart; any other message makes it
        // 4 with an empty heart.
        if (TextUtils.equals(getString(R.string.collection_success), s)) {
            isCollection = true;
            tvSeeNum.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_collection_heart1,
                    0, 0, 0);
            tvSeeNum.setText(String.valueOf(Integer.parseInt(tvSeeNum.getText().toString()) + 1));
        } else {
            isCollection = false;
            tvSeeNum.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_collection_heart_no1,
                    0, 0, 0);
            tvSeeNum.setText(String.valueOf(Integer.parseInt(tvSeeNum.getText().toString()) - 1));
        }
        showToast(s);
    }

    @Override
    public void onEditCollectionError(String s) {
        dismissLoadDialog();
        showToast(s);
    }

    private String getOtherCollectionNum(String collectionNum) {
        int num = Integer.valueOf(collectionNum);
        if (num > 0) {
            return String.valueOf(num - 1);
        }
        return String.valueOf(0);
    }

    @Override
    public void onEditZanDetailSuccess(String s, int agsPostion) {
        TextView zan;
        // -1 means the post's own like button; any other value is a comment row position passed
        // from onItemChildClick.
        if (agsPostion == -1) {
            zan = tvZan;
        } else {
            // getViewByPosition can return null when that row's view is not available, which is
            // why both branches below check zan first.
            zan = (TextView) mCommentAdapter.getViewByPosition(agsPostion, R.id.tv_give_praise);
        }
        // Like and unlike are told apart by matching the reply with str_zan_success; a like on a
        // count of 3 shows 4 in pink, anything else shows 2 in the hint colour.
        if (TextUtils.equals(getString(R.string.str_zan_success), s)) {
            if (zan != null) {
                zan.setTextColor(ContextCompat.getColor(mContext, R.color.my_pink));
                zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_praise, 0, 0, 0);
                zan.setText(String.valueOf(Integer.parseInt(zan.getText().toString()) + 1));
            }
        } else {
            if (zan != null) {
                zan.setTextColor(ContextCompat.getColor(mContext, R.color.tab_hint));
                zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_praise_no, 0, 0, 0);
                zan.setText(String.valueOf(Integer.parseInt(zan.getText().toString()) - 1));
            }
        }
        showToast(s);
    }

    @Override
    public void onEditZanDetailError(String s) {
        showToast(s);
    }


    @Override
    public void onGetUserBalanceSuccess(Integer integer) {
        dismissLoadDialog();
    }

    @Override
    public void onGetUserBalanceError(String s) {
        dismissLoadDialog();
        showToast(s);
    }

    @Override
    public void onRewardSuccess(List<String> list) {
        showToast(R.string.str_reward_success);
        // Adds one to the shown reward count and switches to the rewarded icon, as monitor does
        // for reward events.
        tvReward.setText(String.valueOf(Integer.parseInt(tvReward.getText().toString()) + 1));
        tvReward.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_reward_ed, 0, 0, 0);
    }

    @Override
    public void onRewardError(String s) {
        showToast(s);
    }

    @Override
    public void onDeleteDynamicSuccess(String s) {
        showToast(s);
        finish();
    }

    @Override
    public void onDeleteDynamicError(String s) {
        showToast(s);
    }


    @Override
    public void onPullBlackError(String s) {
        showToast(s);
    }

    @Override
    public void onPullBlackSuccess(String s) {
        showToast(s);
        // Posts a status event so other subscribers can react to the block before this page
        // closes.
        EventBus.getDefault().post(new EventBusWithStatus(true));
        this.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void monitor(EventBusWithListString eventBusWithListString) {
        // Only type 1 events are handled; they add one to the shown reward count, the same update
        // onRewardSuccess makes.
        if (eventBusWithListString.getType() == 1) {
            tvReward.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_reward_ed, 0, 0, 0);
            tvReward.setText(String.valueOf(Integer.parseInt(tvReward.getText().toString().trim()) + 1));
        }
    }



    @Override
    public int getLayoutResId() {
        return R.layout.co_discover_act_post_detail_layout;
    }

    @Override
    public void onServerError(String str) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy stops reward events from reaching a destroyed page.
        unRegisterEventBus(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes mCommentAdapter's data, so the avatar and like actions act on the
        // comment in that row.
        switch (view.getId()) {
            case R.id.iv_head_img:
                startActivity(new Intent(mContext, PersonalMainPageAct.class)
                        .putExtra("id", mCommentAdapter.getData().get(position).getUserId()));
                break;
            case R.id.tv_give_praise:
                if(isLogin()){
                    // Type "1" with the row position routes the result to that row's like view in
                    // onEditZanDetailSuccess.
                    mPresenter.editZanDetail(getDeviceId_2(), getToken(), getSecret(),
                            mCommentAdapter.getData().get(position).getId()
                            , "1", position);
                }else{
                    startActivity(new Intent(mContext, LoginAct.class));

                }
                break;
        }
    }
    @OnClick(R.id.tv_qq)
    public void onMTvQqClicked() {
        if(isLogin()){
            QQshare(this, mShareUrl, mShareTitle, mShareDescribe, mShareImgUrl);
        }else{
            startActivity(new Intent(mContext, LoginAct.class));
        }

    }

    @OnClick(R.id.tv_wx)
    public void onMTvWxClicked() {
        if(isLogin()){
            // The boolean tells weiXShare which target to use: false for this button, true for the
            // friend button below.
            weiXShare(this, mShareUrl, mShareTitle, mShareDescribe, mShareImgUrl,false);
        }else{
            startActivity(new Intent(mContext, LoginAct.class));
        }

    }

    @OnClick(R.id.tv_wx_friend)
    public void onMTvWxFriendClicked() {
        if(isLogin()){
            weiXShare(this, mShareUrl, mShareTitle, mShareDescribe, mShareImgUrl,true);
        }else{
            startActivity(new Intent(mContext, LoginAct.class));
        }

    }

    @OnClick(R.id.tv_wb)
    public void onMTvWbClicked() {
        if(isLogin()){
            // Weibo sharing takes no arguments here, unlike the QQ and WeChat calls.
            sendMessageToWb(true,false);
        }else{
            startActivity(new Intent(mContext, LoginAct.class));
        }

    }

    @OnClick({R.id.tv_more})
    public void onMTvMoreClicked() {
        if(isLogin()){
            showMoreDialog();
        }else{
            startActivity(new Intent(mContext, LoginAct.class));

        }
    }
    // 限制评论长度：ASCII 与表情按 1 计，其他字符按 2 计
    InputFilter filter = new InputFilter() {
        // Upper bound of the weighted length: ASCII and emoji characters count 1, any other
        // character counts 2, so at most 400 ASCII or 200 other characters fit.
        final int maxLen = 400;

        @SuppressLint("SetTextI18n")
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // First adds up the weight of the existing text outside the replaced range, stopping
            // once the total passes maxLen.
            int rst = 0;
            int indexDest;
            for (indexDest = 0; rst <= maxLen && indexDest < dest.length(); indexDest++) {
                if (indexDest >= dstart && indexDest < dend) {
                    continue;
                }
                char c = dest.charAt(indexDest);
                if (c < 128) {
                    rst++;
                } else if (SpanStringUtils.isEmojiCharacter(c)) {
                    rst++;
                } else {
                    rst += 2;
                }
            }

            if (rst > maxLen) {
                return dest.subSequence(0, indexDest - 1);
            }
            // Then goes on adding the weight of the new text. The loop runs one character past the
            // limit, so when the total passes maxLen, dropping the last counted character keeps
            // the result within maxLen.
            int indexSource = 0;

            for (indexSource = 0; rst <= maxLen && indexSource < source.length(); indexSource++) {
                char c = source.charAt(indexSource);
                if (c < 128) {
                    rst++;
                } else if (SpanStringUtils.isEmojiCharacter(c)) {
                    rst++;
                } else {
                    rst += 2;
                }

            }
            // Example: with 399 ASCII characters already present and "ab" pasted, 'a' brings the
            // total to 400 and 'b' to 401, so indexSource is 2 and only "a" is kept.
            if (rst > maxLen) {
                if (indexSource > 1 && Character.isHighSurrogate(source.charAt(indexSource - 2))) {
                    indexSource--;
                }
                return source.subSequence(0, indexSource - 1);
            }
            // When everything fits, the full new text is returned unchanged.
            return source.subSequence(0, indexSource);
        }
    };
}
