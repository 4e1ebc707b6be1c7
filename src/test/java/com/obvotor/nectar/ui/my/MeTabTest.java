/*
 * Checks what the me tab of MainAct shows and where its rows lead, first for a guest and then for
 * users made on a backend started per test. openMeTab selects the tab and lays it out; text and
 * nextStarted read one of the tab's views and the class of the next started screen. The
 * certification test walks one user through four states (nothing submitted, submitted, waiting,
 * refused) and checks which screen the same grid row opens in each.
 */
package com.obvotor.nectar.ui.my;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.TestSupport;
import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.db.LoginDbUtils;
import com.obvotor.nectar.net.ApiService;
import com.obvotor.nectar.net.UploadFileUtils;
import com.obvotor.nectar.ui.MainAct;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.activity.AttestationAct;
import com.obvotor.nectar.ui.my.ui.activity.AuthFailAct;
import com.obvotor.nectar.ui.my.ui.activity.AuthSucceedAct;
import com.obvotor.nectar.ui.my.ui.activity.AuthWaitAct;
import com.obvotor.nectar.ui.my.ui.activity.login.LoginAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import stub.backend.BackendServer;

import static com.obvotor.nectar.ui.my.Until.layout;
import static com.obvotor.nectar.ui.my.Until.tap;
import static com.obvotor.nectar.TestSupport.meTab;
import static com.obvotor.nectar.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The me tab as MainAct shows it, for a guest and for a logged-in user; the certification row. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    private BackendServer server;
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        api = BasePresenter.apiService();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MainAct openMeTab() {
        MainAct act = Robolectric.setupActivity(MainAct.class);
        tap(act, R.id.rb_my);
        // The tab is laid out before returning, so its views have sizes and the grid's rows can be
        // found by position.
        layout(act);
        return act;
    }

    private String text(MainAct act, int id) {
        return ((TextView) meTab(act, id)).getText().toString();
    }

    private String nextStarted(MainAct act) {
        Intent next = shadowOf(act).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so each call sees the following
        // start; null means nothing was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void guestSeesDefaultsAndEveryRowAsksToLogIn() {
        LoginDbUtils.getInstance().deleteAll();
        MainAct act = openMeTab();
        assertEquals("未登录", text(act, R.id.tv_nickname));
        assertEquals("登录后查看个人资料", text(act, R.id.tv_loc));
        assertEquals("0", text(act, R.id.tv_fans_count));
        // Starts recorded while the tab opened are dropped, so each tap below is matched with its
        // own start.
        shadowOf(act).clearNextStartedActivities();

        // Each of these five views must send a guest to LoginAct.
        for (int id : new int[]{R.id.iv_control, R.id.iv_head_img, R.id.ll_follow, R.id.ll_fans, R.id.tv_customer_service}) {
            tap(meTab(act, id));
            assertEquals(LoginAct.class.getName(), nextStarted(act));
        }
        RecyclerView grid = act.findViewById(R.id.rv_my);
        // All nine grid rows do the same; a row missing from the layout gives a null holder and
        // fails here.
        for (int i = 0; i < 9; i++) {
            tap(grid.findViewHolderForAdapterPosition(i).itemView);
            assertEquals(LoginAct.class.getName(), nextStarted(act));
        }
    }

    @Test
    public void loggedInUserSeesTheProfileAndCounts() {
        LoginBean other = TestSupport.loginNewUser("13800000402", "secret1");
        // me logs in second and is the user whose nick the tab must show; the two users follow
        // each other, so both counts come out as 1.
        LoginBean me = TestSupport.loginNewUser("13800000401", "secret1");
        Map<String, String> edit = new HashMap<>();
        edit.put("nick", "小鹿");
        edit.put("sex", "1");
        edit.put("signature", "你好呀");
        api.editUserInfo(TestSupport.DEVICE, me.getToken(), me.getSecret(), edit).toBlocking().first();
        api.addFans(TestSupport.DEVICE, me.getToken(), me.getSecret(), Collections.singletonMap("attentionId", other.getId())).toBlocking().first();
        api.addFans(TestSupport.DEVICE, other.getToken(), other.getSecret(), Collections.singletonMap("attentionId", me.getId())).toBlocking().first();

        MainAct act = openMeTab();
        until(() -> text(act, R.id.tv_nickname).equals("小鹿"));
        assertEquals("你好呀", text(act, R.id.tv_autograph));
        // No region was set, so the location line shows the unset-region text instead of the guest
        // prompt.
        assertEquals("未设置地区", text(act, R.id.tv_loc));
        assertEquals("1", text(act, R.id.tv_fans_count));
        assertEquals("1", text(act, R.id.tv_follow_count));
    }

    /** The grid's certification row, laid out anew as a phone does after the tab's answers. */
    private static View certificationRow(MainAct act, RecyclerView grid) {
        layout(act);
        // Position 7 of the grid is the certification row.
        return grid.findViewHolderForAdapterPosition(7).itemView;
    }

    @Test
    public void certificationRowOpensTheScreenOfTheState() throws Exception {
        LoginBean me = TestSupport.loginNewUser("13800000403", "secret1");
        MainAct act = openMeTab();
        RecyclerView grid = act.findViewById(R.id.rv_my);
        // the grid's rows come with a layout after the tab's answers
        until(() -> {
            layout(act);
            return grid.findViewHolderForAdapterPosition(7) != null;
        });
        // With earlier starts cleared, the poll below can only be satisfied by this tap.
        shadowOf(act).clearNextStartedActivities();
        tap(certificationRow(act, grid));
        // peekNextStartedActivity leaves the intent in place, so nextStarted can still read it
        // afterwards.
        until(() -> shadowOf(act).peekNextStartedActivity() != null);
        assertEquals(AttestationAct.class.getName(), nextStarted(act));

        File photo = File.createTempFile("auth", ".png");
        // Any small file serves as the photo; only that it is uploaded matters for the state.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        api.addAuthenMan(TestSupport.DEVICE, me.getToken(), me.getSecret(), UploadFileUtils.packFile(photo)).toBlocking().first();
        tap(certificationRow(act, grid));
        until(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent succeed = shadowOf(act).getNextStartedActivity();
        assertEquals(AuthSucceedAct.class.getName(), succeed.getComponent().getClassName());
        // Right after submitting, the row opens AuthSucceedAct with a non-empty text under the
        // extra key AuthSucceedAct.
        assertEquals(true, succeed.getStringExtra("AuthSucceedAct").length() > 0);

        // the reviewer's part: still waiting, then refused
        server.review(me.getId(), "0", "");
        tap(certificationRow(act, grid));
        until(() -> shadowOf(act).peekNextStartedActivity() != null);
        assertEquals(AuthWaitAct.class.getName(), nextStarted(act));
        // Review state 2 with a reason leads to AuthFailAct, which receives that reason as
        // fail_reason.
        server.review(me.getId(), "2", "照片不清晰");
        tap(certificationRow(act, grid));
        until(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent fail = shadowOf(act).getNextStartedActivity();
        assertEquals(AuthFailAct.class.getName(), fail.getComponent().getClassName());
        assertEquals("照片不清晰", fail.getStringExtra("fail_reason"));
    }
}
