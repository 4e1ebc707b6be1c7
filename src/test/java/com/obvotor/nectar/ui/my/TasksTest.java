/*
 * Checks the growth center, sign-in history and rank screens for a user that setUp creates on a
 * fresh backend and signs in through the API. The balance helper reads the coin balance from the
 * backend, so that a claimed reward can be checked against it. Screens are laid out before their
 * rows are read, since rows exist only after layout.
 */
package com.obvotor.nectar.ui.my;

import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.TestSupport;
import com.obvotor.nectar.data.bean.my.GetTaskDetailBean;
import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.net.ApiService;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.adapter.EarnYueCoinEverydayTaskDetailAdapter;
import com.obvotor.nectar.ui.my.ui.activity.GrowthCenterAct;
import com.obvotor.nectar.ui.my.ui.activity.MyRankAct;
import com.obvotor.nectar.ui.my.ui.activity.MySignInAct;
import com.obvotor.nectar.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.backend.BackendServer;

import static com.obvotor.nectar.ui.my.Until.layout;
import static com.obvotor.nectar.ui.my.Until.tap;
import static com.obvotor.nectar.TestSupport.until;
import static com.obvotor.nectar.ui.my.Until.untilToast;
import static org.junit.Assert.assertEquals;

/** Tasks and levels: claiming a task's reward, the sign-in history, the rank. The user signed in today. */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    private BackendServer server;
    private LoginBean me;
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        me = TestSupport.loginNewUser("13800000501", "secret1");
        api = BasePresenter.apiService();
        Until.signIn(me);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The balance comes back as a string; callers parse it to compare numbers.
     */
    private String balance() {
        return api.getUserBalance(TestSupport.DEVICE, me.getToken(), me.getSecret()).toBlocking().first().getData();
    }

    @Test
    public void finishedDailyTaskIsClaimedOnce() {
        GrowthCenterAct act = Robolectric.setupActivity(GrowthCenterAct.class);
        RecyclerView daily = act.findViewById(R.id.rv_everyday_task);
        // Waits for the daily tasks to load, then lays out so that each row has a view holder.
        until(() -> daily.getAdapter().getItemCount() > 0);
        layout(act);
        List<GetTaskDetailBean.EveryDayBean> tasks = ((EarnYueCoinEverydayTaskDetailAdapter) daily.getAdapter()).getData();
        // Finds the last row whose task id is "11"; signIn stays -1 if no task has that id, and
        // the row lookup below then finds nothing.
        int signIn = -1;
        for (int i = 0; i < tasks.size(); i++) {
            signIn = tasks.get(i).getTasks().getId().equals("11") ? i : signIn;
        }
        TextView claim = daily.findViewHolderForAdapterPosition(signIn).itemView.findViewById(R.id.tv_finish);
        // The task starts out claimable, with its button reading "领取".
        assertEquals("领取", claim.getText().toString());
        int before = Integer.parseInt(balance());
        // online_time is set before the claim, so the test can show that the claim leaves it
        // unchanged.
        SPUtils.getInstance().put("online_time", 600000L);

        tap(claim);
        untilToast("领取成功");
        // the time online still counts toward the online-time task
        assertEquals(600000L, SPUtils.getInstance().getLong("online_time", 0L));
        final int row = signIn;
        // After the list reloads, a claimed task has finish state "2". The balance then grows by
        // exactly the task's num: with 5 before and a num of 2, it would read 7.
        until(() -> "2".equals(((EarnYueCoinEverydayTaskDetailAdapter) daily.getAdapter()).getData().get(row).getTasks().getFinishState()));
        assertEquals(before + tasks.get(signIn).getTasks().getNum(), Integer.parseInt(balance()));
    }

    @Test
    public void signInHistoryCountsTheDays() {
        MySignInAct act = Robolectric.setupActivity(MySignInAct.class);
        RecyclerView list = act.findViewById(R.id.rv_list);
        // The history has two rows: the first shows 1 in tv_day4, the one day signed in, and the
        // second has a non-empty sign-list number.
        until(() -> list.getAdapter().getItemCount() == 2);
        layout(act);
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_day4)).getText().toString());
        TextView no = list.getChildAt(1).findViewById(R.id.tv_sign_list_no);
        assertEquals(no.getText().length() > 0, true);
    }

    @Test
    public void rankShowsTheLevelAndItsRules() {
        MyRankAct act = Robolectric.setupActivity(MyRankAct.class);
        RecyclerView rules = act.findViewById(R.id.rv_rank_list);
        until(() -> rules.getAdapter() != null && rules.getAdapter().getItemCount() > 0);
        // The level shown is "LV" plus the active level that getLevelInfo returns for the same
        // user.
        assertEquals("LV" + api.getLevelInfo(TestSupport.DEVICE, me.getToken(), me.getSecret()).toBlocking().first()
                .getData().getUser().getAcitveLevel(), ((TextView) act.findViewById(R.id.tv_rank)).getText().toString());
        // signed in today: one day active, one of the three days that the next level asks
        assertEquals("已活跃1天", ((TextView) act.findViewById(R.id.tv_num)).getText().toString());
        ProgressBar progress = act.findViewById(R.id.sb_progress);
        assertEquals(1, progress.getProgress());
        assertEquals(3, progress.getMax());
    }
}
