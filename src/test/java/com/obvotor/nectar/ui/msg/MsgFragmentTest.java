/*
 * Checks the messages tab hosted in MsgAct against a stub backend. It covers the list of three
 * fixed rows followed by conversations, the refresh on a push-arrival broadcast, where rows lead
 * when tapped, and the log-in redirect for a guest. Row text is read from bound view holders, so a
 * row must be laid out before content reads it.
 */
package com.obvotor.nectar.ui.msg;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.TestSupport;
import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.ui.msg.ui.ChatListAct;
import com.obvotor.nectar.ui.msg.ui.MyBlackListAct;
import com.obvotor.nectar.ui.my.ui.activity.login.LoginAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.rong.push.notification.PushMessageReceiver;
import stub.backend.BackendServer;

import static com.obvotor.nectar.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MsgFragmentTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String content(RecyclerView list, int row) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so content
        // is only called once the list holds that row.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_from_content))
                .getText().toString();
    }

    @Test
    public void listsFixedRowsAndConversationsAndRefreshesWhenAPushArrives() {
        LoginBean me = MsgTests.newUser();
        LoginBean other = MsgTests.newUser();
        MsgTests.send(other, me.getId(), "你好");
        MsgTests.loginAs(me);
        MsgAct act = Robolectric.buildActivity(MsgAct.class).setup().get();
        RecyclerView list = act.findViewById(R.id.rv_msg_list);
        // There are four rows: three fixed ones at positions 0 to 2 and the single conversation
        // with other at position 3.
        until(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("你好", content(list, 3));

        MsgTests.send(other, me.getId(), "在吗");
        // A push-arrival broadcast makes the tab reload, so the conversation row then shows the
        // newest text.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PushMessageReceiver.ACTION_ARRIVED));
        until(() -> content(list, 3).equals("在吗"));

        MsgTests.click(list.findViewHolderForAdapterPosition(2).itemView);
        Intent blacklist = shadowOf(act).getNextStartedActivity();
        assertEquals(MyBlackListAct.class.getName(), blacklist.getComponent().getClassName());
        // The fixed row at position 2 opens the list screen with type 3, the blacklist.
        assertEquals(3, blacklist.getIntExtra("MyBlackListAct", 0));
        MsgTests.click(list.findViewHolderForAdapterPosition(3).itemView);
        Intent chat = shadowOf(act).getNextStartedActivity();
        assertEquals(ChatListAct.class.getName(), chat.getComponent().getClassName());
        assertEquals(other.getId(), chat.getStringExtra("userId"));
    }

    @Test
    public void sendsAGuestToLogIn() {
        // No user is logged in here, so pulling to refresh sends the guest to the log-in screen.
        MsgAct act = Robolectric.buildActivity(MsgAct.class).setup().get();
        MsgTests.pull(act.findViewById(R.id.smart_refresh_layout), 400);
        assertEquals(LoginAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
