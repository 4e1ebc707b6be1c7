/*
 * Shows the message list: three fixed entries for following, fans and the blacklist, followed by
 * chat rows fetched through MsgPresenter. A fetch starts on resume when logged in, on
 * pull-to-refresh, and on any rong Message event posted through EventBus. The presenter answers
 * through the IMsgView callbacks, which put the fixed entries in front of the server list. Clicks
 * send the fixed entries to MyBlackListAct, chat rows to ChatListAct, and logged-out users to
 * LoginAct. The title bar icon opens a chat with the service account.
 */
package com.obvotor.nectar.ui.msg;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.msg.GetUserChatBean;
import com.obvotor.nectar.ui.base.BaseFragment;
import com.obvotor.nectar.ui.msg.adapter.MsgAdapter;
import com.obvotor.nectar.ui.msg.ui.ChatListAct;
import com.obvotor.nectar.ui.msg.ui.MyBlackListAct;
import com.obvotor.nectar.ui.msg.ui.presenter.MsgPresenter;
import com.obvotor.nectar.ui.msg.ui.view.IMsgView;
import com.obvotor.nectar.ui.my.ui.activity.login.LoginAct;
import com.obvotor.nectar.view.CommonTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import io.rong.imlib.model.Message;
import io.rong.push.RongPushClient;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgFragment extends BaseFragment<MsgPresenter> implements IMsgView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.ctb_title)
    CommonTitleBar ctbTitle;
    @BindView(R.id.rv_msg_list)
    RecyclerView rvMsgList;
    /**
     * Chat partner id for the service chat that the title bar icon opens.
     */
    public static final String SERVICE_ID = "560dd56dc09a11e8b9cb00163e08bdf7";
    public static final String TEAM_ID = "124aa1543213403cb55585ce71b96d32";

    private MsgAdapter mAdapter;
    /**
     * Built once in initData and placed in front of each server result; onItemClick relies on
     * these entries sitting at positions 0 to 2.
     */
    private List<GetUserChatBean> mList;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    @Override
    public int getLayoutResId() {
        return R.layout.co_msg_fragment_msg_layout;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroyView, so updateNews runs only while the
        // fragment's view exists.
        registerEventBus(this);
        ctbTitle.setIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a chat with the service account and passes an empty belongUserId, unlike
                // chat rows, which pass the value from their bean.
                Intent intent = new Intent(mContext, ChatListAct.class);
                Bundle bundle = new Bundle();
                bundle.putString("userId", SERVICE_ID);
                bundle.putString("headimg", "http://cdn.example/54973137071537863464238.png?Expires=1853223467&OSSAccessKeyId=YOUR_OSS_ACCESS_KEY_ID&Signature=YOUR_OSS_SIGNATURE");
                bundle.putString("headName", getString(R.string.app_name)+"客服");
                bundle.putString("belongUserId","");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


        rvMsgList.setLayoutManager(new LinearLayoutManager(mContext));
        // A fixed size skips relayout of the RecyclerView itself when its contents change. The
        // next line turns off the cross-fade on changed rows, and its cast relies on the default
        // item animator being a SimpleItemAnimator.
        rvMsgList.setHasFixedSize(true);
        ((SimpleItemAnimator) rvMsgList.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new MsgAdapter();
        mAdapter.bindToRecyclerView(rvMsgList);

        mList = new ArrayList<>();
        // The fixed entries occupy positions 0 to 2 and map to MyBlackListAct modes 1 to 3 in
        // onItemClick.
        mList.add(new GetUserChatBean("我的关注"));
        mList.add(new GetUserChatBean("我的粉丝"));
        mList.add(new GetUserChatBean("黑名单"));
        mAdapter.setNewData(mList);
        mAdapter.setOnItemClickListener(this);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // When logged out, the refresh indicator is stopped at once, because no request
                // will come back to finish it, and then the login screen opens.
                if (isLogin()) {
                    fetchDataFromServer();
                } else {
                    smartRefreshLayout.finishRefresh();
                    startActivity(new Intent(mContext, LoginAct.class));
                }
            }
        });


    }

    private void fetchDataFromServer() {
        // The presenter answers through onGetUserChatSuccess or onGetUserChatError, and both of
        // them stop the refresh indicator and dismiss the load dialog.
        mPresenter.getUserChat(getDeviceId(), getToken(), getSecret());
    }

    @Override protected MsgPresenter createPresenter() {
        return new MsgPresenter(this);
    }

    @Override public void onResume() {
        super.onResume();

        //1.判断是否登录
        if (isLogin()) {
            // Clears push notifications only for a logged-in user, then reloads the list.
            RongPushClient.clearAllNotifications(mContext);
            fetchDataFromServer();
        } else {
            // When logged out, setNewData(null) empties the adapter, fixed entries included, until
            // the next successful fetch.
            mAdapter.setNewData(null);
        }

        // Starts analytics page timing, which onPause closes under the same page name.
        MobclickAgent.onPageStart("消息");
    }

    @Override public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("消息");
    }

    @Override public void onGetUserChatSuccess(List<GetUserChatBean> listBeans) {
        dismissLoadDialog();
        smartRefreshLayout.finishRefresh();
        // The server list is modified in place. Example: 5 chats become 8 rows, with the fixed
        // three at 0 to 2 and the chats at 3 to 7.
        listBeans.addAll(0, mList);
        mAdapter.setNewData(listBeans);
    }

    @Override public void onGetUserChatError(String message) {
        dismissLoadDialog();
        smartRefreshLayout.finishRefresh();
        showToast(message);
    }

    @Override public void onGetTokenSuccess(String token) {

    }

    @Override public void onGetTokenError(String message) {
        showToast(message);
    }

    @Override public void showProgress() {

    }

    @Override public void dismissProgress() {

    }

    @Override public void onServerError(String message) {

    }

    @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (isLogin()) {
            // 前三项是固定入口：关注、粉丝、黑名单
            if (position <= 2) {
                Intent intentBlackListAct = new Intent(mContext, MyBlackListAct.class);
                intentBlackListAct.putExtra("MyBlackListAct", position + 1);
                startActivity(intentBlackListAct);
            } else {
                // Rows from position 3 onward are server chats, and their bean supplies the
                // partner id, avatar, nickname and owning user id for the chat screen.
                GetUserChatBean bean = (GetUserChatBean) mAdapter.getData().get(position);

                Intent intent = new Intent(getActivity(), ChatListAct.class);
                Bundle bundle = new Bundle();
                bundle.putString("userId", bean.getToUserId());
                bundle.putString("headimg", bean.getToUserImg());
                bundle.putString("headName", bean.getToUserNick());
                bundle.putString("belongUserId", bean.getBelongUserId());
                intent.putExtras(bundle);
                startActivity(intent);
            }

        } else {
            // Any click from a logged-out user, on a fixed entry or a chat row, leads to the login
            // screen instead.
            startActivity(new Intent(mContext, LoginAct.class));
        }

    }

    /**
     * Every rong Message posted to EventBus triggers a full refetch of the chat list, and the
     * handler is delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNews(Message message) {
        fetchDataFromServer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unRegisterEventBus(this);
    }
}
