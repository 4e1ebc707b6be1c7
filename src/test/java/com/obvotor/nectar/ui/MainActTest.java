package com.obvotor.nectar.ui;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.obvotor.nectar.R;
import com.obvotor.nectar.TestSupport;
import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.db.LoginDbUtils;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.discover.DiscoverFragment;
import com.obvotor.nectar.ui.main.IndexFragment;
import com.obvotor.nectar.ui.main.ui.activity.DynamicPublishAct;
import com.obvotor.nectar.ui.msg.MsgFragment;
import com.obvotor.nectar.ui.my.MyFragment;
import com.obvotor.nectar.ui.my.ui.activity.UploadIDPhotoAct;
import com.obvotor.nectar.ui.my.ui.activity.login.LoginAct;
import com.obvotor.nectar.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import stub.backend.BackendServer;

import static com.obvotor.nectar.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tabsShowOnATapAndComeBackAsTheyWere() {
        MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
        // The home fragment is kept so the last tap can show that switching tabs hides and shows
        // the same instances instead of recreating them.
        IndexFragment index = shown(act, IndexFragment.class);
        act.findViewById(R.id.rb_goddess).performClick();
        shown(act, DiscoverFragment.class);
        act.findViewById(R.id.rb_msg).performClick();
        shown(act, MsgFragment.class);
        act.findViewById(R.id.rb_my).performClick();
        shown(act, MyFragment.class);
        act.findViewById(R.id.rb_main).performClick();
        assertSame(index, shown(act, IndexFragment.class));
    }

    /** The one tab fragment that shows, which must be of this type. */
    private static <F> F shown(MainAct act, Class<F> type) {
        // Idling first runs any fragment transaction the tap posted, so the hidden flags are
        // current.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = null;
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            boolean tab = f instanceof IndexFragment || f instanceof DiscoverFragment || f instanceof MsgFragment || f instanceof MyFragment;
            if (tab && !f.isHidden()) {
                assertNull("one tab at a time", shown);
                shown = f;
            }
        }
        // Also fails when no tab is visible, since isInstance(null) is false.
        assertTrue(type.isInstance(shown));
        return type.cast(shown);
    }

    @Test
    public void publishSendsAGuestToLogInAndGivesAUserTheMenu() {
        MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
        act.findViewById(R.id.rb_publish).performClick();
        // As a guest the tap starts LoginAct.
        assertEquals(LoginAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        TestSupport.loginNewUser("13900000001", "abc123");
        // Each row: the menu entry's view id name, the activity it must start, and the
        // intent_from_tag extra it must carry, null when none is set.
        String[][] entries = {{"tv_image_and_text", DynamicPublishAct.class.getName(), "0"},
                {"tv_pay_image_and_text", DynamicPublishAct.class.getName(), "1"},
                {"tv_id_image", UploadIDPhotoAct.class.getName(), null}};
        for (String[] entry : entries) {
            // A second of main-looper time passes before each tap so that the previous tap's click
            // guard has opened again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            act.findViewById(R.id.rb_publish).performClick();
            View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            menu.findViewById(act.getResources().getIdentifier(entry[0], "id", act.getPackageName())).performClick();
            // Choosing an entry must also close the menu dialog.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            Intent started = shadowOf(act).getNextStartedActivity();
            assertEquals(entry[1], started.getComponent().getClassName());
            assertEquals(entry[2], started.getStringExtra("intent_from_tag"));
        }
    }

    @Test
    public void loggedInStartConnectsTheImAndAMessageShowsTheDot() {
        LoginBean me = TestSupport.loginNewUser("13900000002", "abc123");
        MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
        // The user logs in before MainAct is built, so it starts logged in; the stored IM token
        // shows the start-up connection step has run.
        until(() -> !SPUtils.getInstance().getString("sp_rongcloud_token").isEmpty());
        act.findViewById(R.id.rb_goddess).performClick();
        View dot = act.findViewById(R.id.tv_oval);
        assertEquals(View.GONE, dot.getVisibility());

        // loginNewUser replaces the stored login record with this second user, so the message is
        // sent with that user's token and secret passed explicitly.
        LoginBean other = TestSupport.loginNewUser("13900000003", "abc123");
        Map<String, String> message = new HashMap<>();
        message.put("toUserId", me.getId());
        message.put("content", "hello");
        BasePresenter.apiService().sendMessage(TestSupport.DEVICE, other.getToken(), other.getSecret(), message)
                .toBlocking().first();
        until(() -> dot.getVisibility() == View.VISIBLE);
        // over the messages tab
        int[] at = new int[2];
        dot.getLocationInWindow(at);
        View tab = act.findViewById(R.id.rb_msg);
        int[] tabAt = new int[2];
        tab.getLocationInWindow(tabAt);
        // The dot's horizontal centre must lie strictly inside the tab's span; for a tab at x 540
        // and 270 wide, 541 through 809 pass.
        int middle = at[0] + dot.getWidth() / 2;
        assertTrue(middle > tabAt[0] && middle < tabAt[0] + tab.getWidth());
    }

    @Test
    public void backTwiceWithinTwoSecondsEndsTheApp() throws InterruptedException {
        MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        act.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(act.getString(R.string.str_exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
        // Real time passes here, not looper time, so the app's two-second window runs on the wall
        // clock; 2100 ms puts the next press outside it.
        Thread.sleep(2100);
        // Clearing the toasts makes the next assertion see a new toast rather than the first one.
        ShadowToast.reset();
        act.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(act.getString(R.string.str_exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
        // This press follows the previous one at once, inside two seconds, so the activity
        // finishes.
        act.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(act.isFinishing());
    }
}
