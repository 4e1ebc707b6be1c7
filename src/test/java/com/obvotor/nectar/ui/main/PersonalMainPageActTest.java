/*
 * Opens PersonalMainPageAct on the team account that the backend plants and walks through its
 * bottom bar and more menu, with a new user logged in as the viewer. The test waits for the
 * profile and a post to show, follows and unfollows, starts a chat, then picks the first item of
 * the more menu and expects the activity to finish. Taps go through MainTests.click, which idles
 * the main looper after each one.
 */
package com.obvotor.nectar.ui.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.TestSupport;
import com.obvotor.nectar.ui.main.ui.activity.PersonalMainPageAct;
import com.obvotor.nectar.ui.msg.ui.ChatListAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendServer;

import static com.obvotor.nectar.TestSupport.until;
import static com.obvotor.nectar.ui.main.MainTests.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalMainPageActTest {
    /** The official team's account, which the backend plants with one post. */
    private static final String TEAM_ID = "124aa1543213403cb55585ce71b96d32";
    /**
     * Started in setUp and stopped in tearDown.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        // The viewer is logged in; the returned bean is not kept.
        TestSupport.loginNewUser("13800000701", "secret1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsAProfileWithItsPostsAndFollowsChatsAndBlocks() {
        PersonalMainPageAct act = Robolectric.buildActivity(PersonalMainPageAct.class, new Intent()
                .putExtra("id", TEAM_ID)).setup().get();
        // tv_follow is looked up inside ll_personal_bottom so that the bottom bar's view is the
        // one found.
        TextView follow = act.findViewById(R.id.ll_personal_bottom).findViewById(R.id.tv_follow);
        RecyclerView posts = act.findViewById(R.id.rv_personal_dynamics);
        // The name is checked only after a post row exists and the follow label is in its
        // unfollowed state, which marks the profile as loaded.
        until(() -> posts.findViewById(R.id.tv_publish_content) != null && follow.getText().toString().equals("关注"));
        assertEquals("官方团队", ((TextView) act.findViewById(R.id.tv_user_name)).getText().toString());

        // Two taps follow and then unfollow, and the label returns to its starting text.
        click(follow);
        until(() -> follow.getText().toString().equals("已关注"));
        click(follow);
        until(() -> follow.getText().toString().equals("关注"));

        click(act.findViewById(R.id.tv_chat));
        // The chat intent targets ChatListAct and carries the team's id under userId.
        Intent chat = shadowOf(act).getNextStartedActivity();
        assertEquals(ChatListAct.class.getName(), chat.getComponent().getClassName());
        assertEquals(TEAM_ID, chat.getStringExtra("userId"));

        click(act.findViewById(R.id.iv_more));
        // The more tap shows an AlertDialog, read as the latest dialog Robolectric saw.
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 0 is the first menu item; the activity is expected to finish after it.
        menu.getListView().performItemClick(null, 0, 0);
        until(act::isFinishing);
    }
}
