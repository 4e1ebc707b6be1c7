/*
 * Covers the screen that lists a user's follows, fans or blacklist, chosen by the int extra
 * "MyBlackListAct". Each test builds the relationships through the backend API, then opens the
 * screen. It presses a row's button through button and waits on the adapter's data rather than on
 * views. The follows list shows twelve rows at first and loads the rest when pulled up at its end.
 */
package com.obvotor.nectar.ui.msg;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotor.nectar.R;
import com.obvotor.nectar.TestSupport;
import com.obvotor.nectar.data.bean.msg.GetMyPullBlackBean;
import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.ui.msg.ui.MyBlackListAct;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendServer;

import static com.obvotor.nectar.TestSupport.DEVICE;
import static com.obvotor.nectar.TestSupport.until;
import static com.obvotor.nectar.ui.msg.MsgTests.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyBlackListActTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static MyBlackListAct open(int type) {
        // Type 1 lists follows, 2 lists fans and 3 lists the blacklist, as the tests below use
        // them.
        return Robolectric.buildActivity(MyBlackListAct.class, new Intent().putExtra("MyBlackListAct", type)).setup().get();
    }

    private static List<GetMyPullBlackBean> rows(MyBlackListAct act) {
        return ((BaseQuickAdapter<GetMyPullBlackBean, ?>) list(act).getAdapter()).getData();
    }

    private static RecyclerView list(MyBlackListAct act) {
        return act.findViewById(R.id.rv_my_black_list);
    }

    private static TextView button(MyBlackListAct act, int row) {
        list(act).scrollToPosition(row);
        // Idling a second lets the scroll and binding finish, so the view holder at row is not
        // null when read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return list(act).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.btn_follow);
    }

    private static void follow(LoginBean who, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("attentionId", userId);
        // who follows userId through the backend.
        api().addFans(DEVICE, who.getToken(), who.getSecret(), map).toBlocking().first();
    }

    @Test
    public void listsFollowsPageByPageAndUnfollows() {
        LoginBean me = MsgTests.newUser();
        // With thirteen follows, the first page shows twelve and the thirteenth needs a load-more.
        for (int i = 0; i < 13; i++) {
            follow(me, MsgTests.newUser().getId());
        }
        MsgTests.loginAs(me);
        MyBlackListAct act = open(1);
        until(() -> rows(act).size() == 12);
        // Scrolling to the last of the twelve rows before dragging up by 400 pixels makes the list
        // load its next page.
        list(act).scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MsgTests.pull(act.findViewById(R.id.smart_refresh_layout), -400);
        until(() -> rows(act).size() == 13);

        // The first row's id is kept so that the loop below can show that exactly this user left
        // the list.
        String unfollowed = rows(act).get(0).getAttentionId();
        MsgTests.click(button(act, 0));
        until(() -> rows(act).size() == 12);
        for (GetMyPullBlackBean row : rows(act)) {
            assertFalse(unfollowed.equals(row.getAttentionId()));
        }
    }

    @Test
    public void followsAFanBackAndUnfollowsAgain() {
        LoginBean me = MsgTests.newUser();
        follow(MsgTests.newUser(), me.getId());
        MsgTests.loginAs(me);
        MyBlackListAct act = open(2);
        until(() -> rows(act).size() == 1);
        // For a fan not yet followed back the button reads "关注". After following it reads "取消",
        // and the row's follow flag tracks each tap.
        assertEquals("关注", button(act, 0).getText().toString());
        MsgTests.click(button(act, 0));
        until(() -> rows(act).get(0).isFollow());
        assertEquals("取消", button(act, 0).getText().toString());
        MsgTests.click(button(act, 0));
        until(() -> !rows(act).get(0).isFollow());
    }

    @Test
    public void removesAUserFromTheBlacklist() {
        LoginBean other = MsgTests.newUser();
        // me is registered last, so it is already logged in without loginAs when the screen opens.
        LoginBean me = MsgTests.newUser();
        Map<String, String> map = new HashMap<>();
        map.put("toUserId", other.getId());
        // me blocks other through the API.
        api().pullBlack(DEVICE, me.getToken(), me.getSecret(), map).toBlocking().first();
        MyBlackListAct act = open(3);
        until(() -> rows(act).size() == 1);
        assertEquals("取消黑名单", button(act, 0).getText().toString());
        MsgTests.click(button(act, 0));
        until(() -> rows(act).isEmpty());
    }
}
