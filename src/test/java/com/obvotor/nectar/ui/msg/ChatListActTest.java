/*
 * Exercises the one-to-one chat screen against a stub backend with two registered users. It covers
 * history paging, text and picture sending, live arrival of messages and the paid-chat reward
 * flow. Each test opens the screen through launch or open and reads its state through rows and
 * last, which read the message list adapter's data rather than views. Sending waits on a price
 * field that stays at -1 until the chat info loads, so open waits for it before a test types
 * anything. Messages from other users go to the backend directly through MsgTests.send.
 */
package com.obvotor.nectar.ui.msg;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotor.nectar.R;
import com.obvotor.nectar.TestSupport;
import com.obvotor.nectar.data.bean.msg.GetMessageListBean;
import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.db.LoginDbUtils;
import com.obvotor.nectar.lib.utils.business.ApiUtils;
import com.obvotor.nectar.ui.msg.ui.ChatListAct;
import com.obvotor.nectar.view.pic.SelectPicAct;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.rong.imlib.RongIMClient;
import okhttp3.MultipartBody;
import stub.backend.BackendServer;

import static com.obvotor.nectar.TestSupport.DEVICE;
import static com.obvotor.nectar.TestSupport.until;
import static com.obvotor.nectar.ui.msg.MsgTests.api;
import static com.obvotor.nectar.ui.msg.MsgTests.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatListActTest {
    private BackendServer server;
    private LoginBean me;
    private LoginBean other;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        other = MsgTests.newUser();
        // me is registered last, so it is the user left logged in when each test begins.
        me = MsgTests.newUser();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static ChatListAct launch(String userId) {
        // The peer id goes in both as userId and as belongUserId; the avatar is left empty.
        Intent intent = new Intent().putExtra("userId", userId).putExtra("headimg", "")
                .putExtra("headName", "对方").putExtra("belongUserId", userId);
        return Robolectric.buildActivity(ChatListAct.class, intent).setup().get();
    }

    /** The chat's price (coin, -1 until known) comes with the chat info: nothing is sent before it. */
    private static boolean priced(ChatListAct act) {
        try {
            // Reads the private coin field by reflection. If the field is renamed or removed, this
            // throws and any test that waits on a price fails.
            java.lang.reflect.Field coin = ChatListAct.class.getDeclaredField("coin");
            coin.setAccessible(true);
            return coin.getInt(act) != -1;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ChatListAct open(String userId) {
        ChatListAct act = launch(userId);
        // Waiting for the price first keeps a later send from being spent on a price reload.
        until(() -> priced(act));
        return act;
    }

    private static List<GetMessageListBean> rows(ChatListAct act) {
        // The rows come from the adapter's backing list, so they count messages even when their
        // views are off screen.
        return ((BaseQuickAdapter<GetMessageListBean, ?>) ((RecyclerView) act.findViewById(R.id.rv_chat_list))
                .getAdapter()).getData();
    }

    private static String last(ChatListAct act) {
        List<GetMessageListBean> rows = rows(act);
        // Gives null for an empty chat, which lets callers write "x".equals(last(act)) while
        // waiting.
        return rows.isEmpty() ? null : rows.get(rows.size() - 1).getContent();
    }

    private static void type(ChatListAct act, String text) {
        ((EditText) act.findViewById(R.id.et_input)).setText(text);
        click(act.findViewById(R.id.tv_send));
    }

    /** Scrolls to the oldest message shown and pulls down for the ones before it. */
    private static void pullOlder(ChatListAct act) {
        ((RecyclerView) act.findViewById(R.id.rv_chat_list)).scrollToPosition(0);
        // A second of main-looper time lets the scroll settle, so the drag starts with the list at
        // its top.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MsgTests.pull(act.findViewById(R.id.smart_refresh_layout), 400);
    }

    @Test
    public void loadsTheHistoryThenOlderPages() {
        // Twenty-five messages m0 to m24 come from the peer. The first page holds the newest
        // twenty, m5 to m24, and the remaining five, m0 to m4, come with the first pull.
        for (int i = 0; i < 25; i++) {
            MsgTests.send(other, me.getId(), "m" + i);
        }
        MsgTests.loginAs(me);
        ChatListAct act = open(other.getId());
        until(() -> rows(act).size() == 20);
        assertEquals("m5", rows(act).get(0).getContent());
        assertEquals("m24", last(act));

        pullOlder(act);
        until(() -> rows(act).size() == 25);
        assertEquals("m0", rows(act).get(0).getContent());
        pullOlder(act);
        // A second pull finds nothing older and ends with the no-more-history toast instead of new
        // rows.
        until(() -> "暂无更多历史记录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sendsATextButNotAnEmptyOne() {
        ChatListAct act = open(other.getId());
        // A blank text is dropped quietly: no row is added and no prompt toast shows, as the
        // asserts below check.
        type(act, "   ");
        type(act, "你好");
        until(() -> "你好".equals(last(act)));
        assertEquals(1, rows(act).size());
        assertFalse(ShadowToast.showedToast("请输入内容"));
        // A sent text also clears the input box.
        assertEquals("", ((EditText) act.findViewById(R.id.et_input)).getText().toString());
        // Switching to the peer's login and reading its chat list through the API confirms the
        // text reached the backend, not just the screen.
        MsgTests.loginAs(other);
        assertEquals("你好", api().getUserChat(DEVICE, other.getToken(), other.getSecret())
                .toBlocking().first().getData().get(0).getContent());
    }

    @Test
    public void aSendAsksAgainForAPriceThatFailedToLoad() {
        // With no login record the chat info request fails, which leaves the price at -1 and shows
        // the log-in toast.
        LoginDbUtils.getInstance().deleteAll();
        ChatListAct act = launch(other.getId());
        until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        MsgTests.loginAs(me);
        // The first send after logging in only fetches the price again and adds nothing, hence the
        // wait and the second send.
        type(act, "你好");
        until(() -> priced(act));
        type(act, "你好");
        until(() -> "你好".equals(last(act)));
    }

    @Test
    public void sendsPicturesChosenInThePicker() throws Exception {
        ChatListAct act = open(other.getId());
        click(act.findViewById(R.id.iv_chat_more));
        click(act.findViewById(R.id.iv_chat_send_img));
        // The more panel's picture button starts the picker for a result, and the test answers
        // that request itself.
        Intent picker = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(SelectPicAct.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> files = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Two temp files, each holding the same eight bytes, are returned as the chosen
            // pictures.
            File file = File.createTempFile("photo", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            }
            files.add(file.getPath());
        }
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("intent_selected_picture", files));
        until(() -> rows(act).size() == 2);
        for (GetMessageListBean row : rows(act)) {
            assertEquals("1", row.getType());
            // Picture rows have type "1" and hold a URL on the local backend, not the local file
            // path.
            assertTrue(row.getContent().startsWith("http://127.0.0.1:"));
        }
    }

    @Test
    public void showsOnlyThePeersMessagesAsTheyArrive() {
        LoginBean third = MsgTests.newUser();
        MsgTests.loginAs(me);
        Map<String, String> params = new HashMap<>();
        params.put("userId", me.getId());
        // Fetches an IM token for me from the backend and connects the IM client with it, so
        // messages can arrive while the screen is open. The callbacks ignore the outcome.
        String token = api().getToken(DEVICE, me.getToken(), me.getSecret(), params).toBlocking().first().getData();
        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String userId) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        ChatListAct act = open(other.getId());
        // The third user's message is sent first, and the final count of one row shows it never
        // joined this chat.
        MsgTests.send(third, me.getId(), "别人");
        MsgTests.send(other, me.getId(), "来了");
        until(() -> "来了".equals(last(act)));
        assertEquals(1, rows(act).size());
    }

    @Test
    public void aPeerWhoAsksForCoinsGetsTheRewardFirst() {
        Map<String, Object> chat = new HashMap<>();
        chat.put("chat", true);
        // With the peer's chat option turned on, opening the chat shows the reward dialog.
        api().editUserOptions(DEVICE, other.getToken(), other.getSecret(), chat).toBlocking().first();
        earnTwentyCoins();

        ChatListAct act = open(other.getId());
        until(() -> act.getSupportFragmentManager().findFragmentByTag("RewardDialog") != null);
        DialogFragment dialog = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("RewardDialog");
        dialog.dismiss();
        // Sending while the reward is unpaid brings the dialog back and adds no row.
        type(act, "你好");
        until(() -> act.getSupportFragmentManager().findFragmentByTag("RewardDialog") != null);
        assertTrue(rows(act).isEmpty());

        dialog = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("RewardDialog");
        click(dialog.getDialog().findViewById(R.id.btn_reward));
        // Paying adds a reward row of type "2" whose content is the amount, 20, and only after
        // that do texts go through.
        until(() -> "20".equals(last(act)));
        assertEquals("2", rows(act).get(0).getType());
        type(act, "你好");
        until(() -> "你好".equals(last(act)));
    }

    private void earnTwentyCoins() {
        Map<String, String> post = new HashMap<>();
        post.put("content", "第一条动态");
        post.put("type", "0");
        // Posts a first dynamic with no picture parts, then claims task "4". The claim must
        // succeed for the reward payment in the test above.
        api().addDynamic(DEVICE, me.getToken(), me.getSecret(), Collections.<MultipartBody.Part>emptyList(),
                ApiUtils.generateRequestBody(post)).toBlocking().first();
        Map<String, String> task = new HashMap<>();
        task.put("id", "4");
        task.put("type", "0");
        assertTrue(api().getReward(DEVICE, me.getToken(), me.getSecret(), task).toBlocking().first().isSuccess());
    }

    @Test
    public void chatsWithTheServiceAccountForFree() {
        ChatListAct act = open(MsgFragment.SERVICE_ID);
        // The service account hides the reward icon, and a text goes through with no dialog.
        assertEquals(View.GONE, act.findViewById(R.id.iv_chat_reward).getVisibility());
        type(act, "在吗");
        until(() -> "在吗".equals(last(act)));
    }
}
