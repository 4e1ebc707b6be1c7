/*
 * Runs a one-to-one chat screen with a single partner: it loads history pages through
 * ChatListPresenter, sends text and picture messages, and appends incoming RongIM messages from
 * that partner live. The presenter answers through the IChatListView callbacks, which add rows to
 * ChatListAdapter and keep the paging offset `begin` equal to the row count, so pull-to-refresh
 * asks for the next older page. The `coin` field gates sending: until chat info says no reward is
 * owed, the send buttons open the reward flow or fetch chat info again. An EventBus push of a
 * finished reward adds a reward row and unlocks sending.
 */
package com.obvotor.nectar.ui.msg.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.msg.GetChatInfoBean;
import com.obvotor.nectar.data.bean.msg.GetMessageListBean;
import com.obvotor.nectar.data.event.EventBusWithListString;
import com.obvotor.nectar.net.UploadFileUtils;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.base.RewardUtils;
import com.obvotor.nectar.ui.main.ui.activity.FullScreenActivity;
import com.obvotor.nectar.ui.main.ui.activity.PersonalMainPageAct;
import com.obvotor.nectar.ui.msg.adapter.ChatListAdapter;
import com.obvotor.nectar.ui.msg.ui.presenter.ChatListPresenter;
import com.obvotor.nectar.ui.msg.ui.view.IChatListView;
import com.obvotor.nectar.ui.my.ui.activity.login.LoginAct;
import com.obvotor.nectar.utils.SPUtils;
import com.obvotor.nectar.utils.emoji.EmotionUtils;
import com.obvotor.nectar.utils.emoji.SpanStringUtils;
import com.obvotor.nectar.view.CommonTitleBar;
import com.obvotor.nectar.view.adapter.ExpressListAdapter;
import com.obvotor.nectar.view.pic.SelectPicAct;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatListAct extends BaseActivity<ChatListPresenter> implements IChatListView, TextWatcher, View
        .OnFocusChangeListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    public static final String INTENT_TO_USER_ID = "intent_to_user_id";
    public static final String INTENT_TO_USER_HEAD_URL = "intent_to_user_head_url";

    @BindView(R.id.ctb_title)
    CommonTitleBar ctbTitle;

    @BindView(R.id.rv_chat_list)
    RecyclerView rvChatList;

    @BindView(R.id.et_input)
    EditText etInput;

    @BindView(R.id.tv_send)
    TextView tvSend;

    @BindView(R.id.rv_express_list)
    RecyclerView rvExpressList;

    @BindView(R.id.iv_show_express)
    ImageView ivShowExpress;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.iv_chat_more)
    ImageView ivChatMore;

    @BindView(R.id.ll_chat_more)
    RelativeLayout llChatMore;

    @BindView(R.id.iv_chat_reward)
    ImageView mIvChatReward;

    /**
     * Whether the emoji grid is showing; the toggle button and onBackPressed both read and flip
     * it, so back closes the grid before it leaves the screen.
     */
    private boolean isShow = false;

    /**
     * Send gate: -1 means chat info is not known yet, 20 means a reward is owed before chatting,
     * and 0 means sending is free. The send handlers branch on exactly these three states.
     */
    private int coin = -1;
    private ChatListAdapter mAdapter;
    private String toUserHeadUrl;
    private String toUserId;
    private String toUserName;
    private String belongUserId;

    /**
     * Paging offset for older history, kept equal to the number of rows shown; every path that
     * adds a row bumps it so the next page does not repeat messages.
     */
    private int begin = 0;
    /**
     * Text captured at send time, so the success callback shows what was sent even if the input
     * has changed since.
     */
    private String pendingMsg;
    /**
     * Paths of the last picture selection; onSendImgMessageSuccess uses its size to decide how
     * many image rows to add.
     */
    private List<String> imgList = new ArrayList<>();

    @Override
    protected ChatListPresenter createPresenter() {
        return new ChatListPresenter(this);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.rl_root);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_msg_act_chat_list_layout;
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
            ctbTitle.setControlClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, PersonalMainPageAct.class).putExtra("id", toUserId));
                }
            });
        }

        etInput.addTextChangedListener(this);
        etInput.setOnFocusChangeListener(this);
    }

    @Override
    public void initData() {
        // Partner data comes from these extra keys, not from the INTENT_TO_USER_* constants.
        toUserId = getIntent().getStringExtra("userId");
        toUserHeadUrl = getIntent().getStringExtra("headimg");
        toUserName = getIntent().getStringExtra("headName");
        belongUserId = getIntent().getStringExtra("belongUserId");

        if (ctbTitle != null) {
            ctbTitle.setTitle(toUserName);
        }

        // 初始化 adapter
        mAdapter = new ChatListAdapter(getId(), getHeadimg(), toUserName);
        // Rows use our own id and avatar plus the partner's name, so the adapter can tell own
        // messages from the partner's.
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rvChatList.setLayoutManager(llm);
        rvChatList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);

        // 点击软键盘自动弹至底部
        rvChatList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int
                    oldRight, int oldBottom) {
                // A smaller bottom means the list shrank, for example when the soft keyboard
                // opens. The scroll is posted 50 ms later so it runs after this layout pass and
                // lands on the last row of the new, shorter list.
                if (bottom < oldBottom) {
                    rvChatList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rvChatList.scrollToPosition(mAdapter.getData().size() - 1);
                        }
                    }, 50);
                }
            }
        });

        // 表情适配器
        rvExpressList.setLayoutManager(new StaggeredGridLayoutManager(3, 0));
        // Each key in the emotion map becomes one cell of the three-row horizontal grid, in the
        // map's key-set order.
        Map<String, Integer> emotionMap = EmotionUtils.getEmotionMap(1);
        ArrayList<String> emotionList = new ArrayList<>(emotionMap.keySet());
        ExpressListAdapter expressListAdapter = new ExpressListAdapter(this, emotionList);
        rvExpressList.setAdapter(expressListAdapter);
        expressListAdapter.setOnExpressClickListener(new ExpressListAdapter.OnExpressClickListener() {
            @Override
            public void onItemClick(int position, String content) {
                // Inserts the emoji token at the cursor. Example: text "hi" with the cursor at 1
                // and token "[x]" gives "h[x]i", and the cursor is then moved to 1+3=4, just after
                // the token.
                int index = etInput.getSelectionStart();
                StringBuilder stringBuilder = new StringBuilder(etInput.getText().toString());
                stringBuilder.insert(index, content);
                String spanStr = stringBuilder.toString();
                // Resetting the text rebuilds every emoji span but moves the cursor, which is why
                // setSelection follows.
                etInput.setText(SpanStringUtils.getEmotionContent(1, mContext,
                        etInput, spanStr));
                etInput.setSelection(index + content.length());
            }
        });
        ivShowExpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShow) {
                    isShow = false;
                    rvExpressList.setVisibility(View.GONE);
                } else {
                    isShow = true;
                    rvExpressList.setVisibility(View.VISIBLE);
                }
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh asks for 20 older messages starting at `begin`, the count
                // already shown.
                mPresenter.getMessageList(getDeviceId_2(), getToken(), getSecret(), getId(), toUserId, begin, 20);
            }
        });

        SPUtils.getInstance().getString("sp_rongcloud_token", "");
        // 接收融云消息
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(final Message message, int i) {
                // Only messages from the current partner are shown here; messages from anyone else
                // are ignored by this screen.
                if (!TextUtils.equals(toUserId, message.getSenderUserId())) {
                    return false;
                }
                try {
                    // The RongIM callback is not assumed to be on the main thread, so adapter
                    // changes are posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The row type string encodes the kind of row: "0" plain text, "1"
                            // image URL, "2" a text message whose extra equals the reward marker.
                            if (message.getContent() instanceof TextMessage) {
                                TextMessage textMessage = (TextMessage) message.getContent();
                                if (TextUtils.equals("消息打赏", textMessage.getExtra())) {
                                    mAdapter.addData(new GetMessageListBean(message.getSenderUserId(), toUserName,
                                            textMessage.getContent(), toUserHeadUrl, getStringDate(), "2"));
                                } else {
                                    mAdapter.addData(new GetMessageListBean(message.getSenderUserId(), toUserName,
                                            textMessage.getContent(), toUserHeadUrl, getStringDate(), "0"));
                                }
                            } else if (message.getContent() instanceof ImageMessage) {
                                ImageMessage imageMessage = (ImageMessage) message.getContent();
                                mAdapter.addData(new GetMessageListBean(message.getSenderUserId(), toUserName,
                                        imageMessage.getRemoteUri().toString(), toUserHeadUrl, getStringDate(), "1"));
                            }
                            rvChatList.scrollToPosition(mAdapter.getData().size() - 1);
                            // Keeps the history offset in step with the newly appended row.
                            begin++;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });

        // For these two fixed ids, or when chatting with oneself, the reward button is hidden and
        // coin is set to 0, so sending is free with no chat-info request.
        if (TextUtils.equals("560dd56dc09a11e8b9cb00163e08bdf7", toUserId)
                || TextUtils.equals("124aa1543213403cb55585ce71b96d32", toUserId) ||
                TextUtils.equals(getId(), toUserId)) {
            mIvChatReward.setVisibility(View.GONE);
            coin = 0;
        } else {
            getChatInfo();
        }
        getMessageList();
    }

    @Override
    public void onBackPressed() {
        if (isShow) {
            isShow = false;
            rvExpressList.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    private void getMessageList() {
        // The first load always starts at offset 0, whatever `begin` holds; a user who is not
        // logged in is sent to the login screen instead.
        if (isLogin()) {
            mPresenter.getMessageList(getDeviceId_2(), getToken(), getSecret(), getId(), toUserId, 0, 20);
        } else {
            startActivity(new Intent(mContext, LoginAct.class));
        }
    }

    /**
     * 获取用户聊天信息（用于发言打赏）
     */
    private void getChatInfo() {
        mPresenter.getChatInfo(getDeviceId_2(), getToken(), getSecret(), toUserId);
    }

    /**
     * 打包发送消息的参数
     *
     * @param content 消息内容
     * @return map参数
     */
    private Map<String, String> packMsg(String content) {
        // Text payload: type "0" with object name RC:TxtMsg, with empty push fields.
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("fromUserId", getId());
        map.put("toUserId", toUserId);
        map.put("pushContent", "");
        map.put("pushData", "");
        map.put("type", "0");
        map.put("objectName", "RC:TxtMsg");
        map.put("belongUserId", belongUserId);
        return map;
    }

    /**
     * Image payload carries no content; the picture files go up separately in the same sendImg
     * call.
     */
    private Map<String, String> packImg() {
        Map<String, String> map = new HashMap<>();
        map.put("fromUserId", getId());
        map.put("toUserId", toUserId);
        map.put("pushContent", "");
        map.put("pushData", "");
        map.put("type", "1");
        map.put("objectName", "RC:ImgMsg");
        map.put("belongUserId", belongUserId);
        return map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration is undone in onDestroy; monitorPush only receives events while it is
        // registered.
        registerEventBus(this);
    }

    @Override
    public void onSendMessageSuccess(String s) {
        // Adds our own row only after the server accepts the message, then clears the input and
        // advances the offset.
        mAdapter.addData(new GetMessageListBean(getId(), getNick(), pendingMsg, getHeadimg(),
                getStringDate(), "0"));
        rvChatList.scrollToPosition(mAdapter.getData().size() - 1);
        etInput.setText("");
        begin++;
    }

    @Override
    public void onSendMessageError(String s) {
        showToast(s);
    }

    @Override
    public void onGetChatInfoSuccess(GetChatInfoBean bean) {
        // Example: isChat true and isAlreadyChat false gives coin 20 and opens the reward flow at
        // once. isChat false gives 0. isAlreadyChat true gives 0 and shows the "rewarded" icon. A
        // null bean leaves coin unchanged, so the next send tries getChatInfo again.
        if (bean != null) {
            boolean isChat = bean.isIsChat();
            boolean isAlreadyChat = bean.isIsAlreadyChat();
            if (isChat && !isAlreadyChat) {
                coin = 20;
                reward();
            }
            if (!isChat) {
                coin = 0;
            }
            if (isAlreadyChat) {
                coin = 0;
                mIvChatReward.setImageResource(R.mipmap.ic_chat_reward_ed);
            }
        }
    }

    @Override
    public void onGetChatInfoError(String s) {
        showToast(s);
    }

    @Override
    public void onGetMessageListSuccess(List<GetMessageListBean> list) {
        smartRefreshLayout.finishRefresh();

        if (list.size() > 0) {
            // Each page is reversed before display; the first page (begin 0) replaces all rows and
            // scrolls down, and later pages are put in front of the existing rows.
            Collections.reverse(list);
            if (begin == 0) {
                mAdapter.setNewData(list);
                rvChatList.smoothScrollToPosition(mAdapter.getData().size());
            } else {
                mAdapter.addData(0, list);
            }
        } else {
            // An empty page on refresh means no older history; an empty first page shows nothing.
            if (begin != 0) {
                smartRefreshLayout.setDisableContentWhenRefresh(false);
                showToast("暂无更多历史记录");
            }
        }
        // Example: a first page of 20 rows sets begin to 20, so the next refresh asks the server
        // for offset 20.
        begin = mAdapter.getData().size();
    }

    @Override
    public void onGetMessageListError(String s) {
        smartRefreshLayout.finishRefresh();
        showToast(s);
    }

    @Override
    public void onSendImgMessageSuccess(List<String> list) {
        // Adds one image row per selected picture, taking the URL at the same index of the
        // server's list, then advances the offset by the same count.
        for (int i = 0; i < imgList.size(); i++) {
            mAdapter.addData(new GetMessageListBean(getId(), getNick(), list.get(i), getHeadimg(), getStringDate(),
                    "1"));
        }
        rvChatList.scrollToPosition(mAdapter.getData().size() - 1);
        begin += imgList.size();
    }

    @Override
    public void onSendImgMessageError(String s) {
        showToast(s);
    }

    @Override
    public void onServerError(String s) {

    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the global RongIM listener so messages stop reaching this destroyed screen.
        RongIMClient.setOnReceiveMessageListener(null);
        unRegisterEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void monitorPush(EventBusWithListString s) {
        // Type 0 is a finished reward: a reward row showing the coin amount is added, and coin
        // becomes 0 so sending is unlocked.
        if (s.getType() == 0) {
            mAdapter.addData(new GetMessageListBean(getId(), getNick(), String.valueOf(s.getCoin()), getHeadimg(),
                    getStringDate(), "2"));
            rvChatList.scrollToPosition(mAdapter.getData().size() - 1);
            begin++;
            coin = 0;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 matches the picture picker started in onIvChatSendImgClicked.
        if (requestCode == 2 && data != null) {
            ArrayList<String> selectedPictures = (ArrayList<String>) data.getSerializableExtra(
                    "intent_selected_picture");
            // Replaces, rather than adds to, the previous selection so the success callback counts
            // only this batch.
            imgList.clear();
            imgList.addAll(selectedPictures);

            List<File> fileList = new ArrayList<>();
            for (String selectedPicture : selectedPictures) {
                File file = new File(selectedPicture);
                fileList.add(file);
            }
            // An empty selection sends nothing and shows no toast.
            if (selectedPictures.size() > 0) {
                mPresenter.sendImg(getDeviceId_2(), getToken(), getSecret(), packImg(), UploadFileUtils.packFiles
                        (fileList));
                showToast("正在发送···");
            }
        }
    }

    /**
     * 将系统时间转换为字符串
     * 格式MM-dd HH:mm
     */
    public static String getStringDate() {
        Date currentTime = new Date();
        // Month-day and 24-hour time with no year, used as the time label of rows added on this
        // device.
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    /**
     * 消息发送
     */
    @OnClick(R.id.tv_send)
    public void onTvSendClicked() {
        // coin 20 opens the reward flow, coin 0 sends, and any other value (the unknown -1) asks
        // for chat info again instead of sending.
        if (coin == 20) {
            reward();
        } else if (coin == 0) {
            String msg = etInput.getText().toString().trim();
            // Input that is empty after trimming is ignored.
            if (!TextUtils.isEmpty(msg)) {
                if (isLogin()) {
                    pendingMsg = msg;
                    mPresenter.sendMessage(getDeviceId_2(), getToken(), getSecret(), packMsg(msg));
                } else {
                    startActivity(new Intent(mContext, LoginAct.class));
                }
            }
        } else {
            getChatInfo();
        }
    }

    /**
     * 显示/隐藏更多
     */
    @OnClick(R.id.iv_chat_more)
    public void onIvChatMoreClicked() {
        if (llChatMore.getVisibility() == View.VISIBLE) {
            llChatMore.setVisibility(View.GONE);
        } else {
            llChatMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 发送图片
     */
    @OnClick(R.id.iv_chat_send_img)
    public void onIvChatSendImgClicked() {
        if (coin == 20) {
            reward();
        } else if (coin == 0) {
            Intent toSelectPic = new Intent();
            toSelectPic.setClass(mContext, SelectPicAct.class);
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("allSelectedPicture", new ArrayList<String>());
            // Opens the picker with an empty preselection and a limit of 9 pictures.
            bundle.putInt("intent_max_num", 9);
            toSelectPic.putExtras(bundle);
            startActivityForResult(toSelectPic, 2);
        } else {
            getChatInfo();
        }
    }

    /**
     * 打赏
     */
    @OnClick(R.id.iv_chat_reward)
    public void onIvChatRewardClicked() {
        reward();
    }

    private void reward() {
        // Passes the current coin value, so a manual reward tap while coin is 0 or -1 sends that
        // value on.
        RewardUtils.getInstance().getUserBalance(this, coin, toUserId, toUserHeadUrl, toUserName, getDeviceId_2(),
                getToken(), getSecret(), 0, 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty input shows the "more" button and hides send; any text does the reverse, so
        // exactly one of the two is visible.
        if (s.length() == 0) {
            if (tvSend.getVisibility() == View.VISIBLE) {
                tvSend.setVisibility(View.GONE);
            }
            if (ivChatMore.getVisibility() == View.GONE) {
                ivChatMore.setVisibility(View.VISIBLE);
            }
        } else {
            if (tvSend.getVisibility() == View.GONE) {
                tvSend.setVisibility(View.VISIBLE);
            }
            if (ivChatMore.getVisibility() == View.VISIBLE) {
                ivChatMore.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focusing the input closes the "more" panel so it does not sit under the keyboard.
        if (hasFocus && llChatMore.getVisibility() == View.VISIBLE) {
            llChatMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only image rows (type "1") open the full-screen viewer, with that single URL.
        if (TextUtils.equals(mAdapter.getData().get(position).getType(), "1")) {
            ArrayList<String> result = new ArrayList<>();
            result.add(mAdapter.getData().get(position).getContent());
            startActivity(new Intent(mContext, FullScreenActivity.class).putExtra("full_screen_imgs",
                    result));
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any child view click opens the partner's page, whatever row was tapped.
        startActivity(new Intent(mContext, PersonalMainPageAct.class).putExtra("id", toUserId));
    }
}
