/*
 * Drives DiscoverAct against a backend that each test starts and stops. It covers the tabs, the
 * follow feed's paging, pull-to-refresh and failure retry, the selected feed's circle banner and
 * follow button, and liking an ID photo. Test data is made through DiscoverUsers before the
 * activity starts, and each asynchronous load is awaited with until rather than asserted at once.
 * The static helpers tab, rows, inRow and find are also used by the other discover tests, so their
 * view paths must match the layouts.
 */
package com.obvotor.nectar.ui.discover;

import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotor.nectar.R;
import com.obvotor.nectar.TestSupport;
import com.obvotor.nectar.data.bean.discover.GetIDPhotosBean;
import com.obvotor.nectar.data.bean.discover.GetSelectedBean;
import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.discover.ui.CircleCategoryListAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.backend.BackendServer;

import static com.obvotor.nectar.TestSupport.until;
import static com.obvotor.nectar.ui.discover.DiscoverUsers.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static View tab(DiscoverAct act, int index) {
        // Tab views are the children of the tab layout's first child; the tab test checks that
        // index 0 is the follow tab and index 2 the ID photo tab.
        return ((ViewGroup) ((ViewGroup) act.findViewById(R.id.tl_discover)).getChildAt(0)).getChildAt(index);
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> rows(DiscoverAct act, int list) {
        // The unchecked cast leaves T to the caller; a wrong T fails only when an element is read
        // as that type.
        return ((BaseQuickAdapter<T, ?>) ((RecyclerView) act.findViewById(list)).getAdapter()).getData();
    }

    /** The view of that id (0: the row itself) in the row that shows the list's item at this index. */
    static View inRow(DiscoverAct act, int list, int index, int id) throws Exception {
        RecyclerView rv = act.findViewById(list);
        // Header views come before the data in adapter positions, so with one header the item at
        // index 0 sits at position 1.
        int position = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getHeaderLayoutCount() + index;
        // Scrolls first so the row gets laid out and bound; a row off screen has no view holder to
        // read.
        rv.scrollToPosition(position);
        until(() -> rv.findViewHolderForAdapterPosition(position) != null);
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        // Passing 0 as id returns the whole row, which is what a tap on the row itself needs.
        return id == 0 ? row : row.findViewById(id);
    }

    /**
     * A depth-first search for the first TextView whose whole text equals the given text. It
     * returns null when nothing matches, so callers can poll it inside until.
     */
    static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        // The loop condition also covers roots that are not ViewGroups, which skip the loop and
        // fall through to null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void tabsStartOnSelectedAndSwitch() throws Exception {
        DiscoverAct act = Robolectric.setupActivity(DiscoverAct.class);
        ViewPager pager = act.findViewById(R.id.vp_page);
        // The pager opens on page 1, the middle tab, not on the first.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("关注", ((TextView) tab(act, 0)).getText().toString());
        assertEquals("ID照", ((TextView) tab(act, 2)).getText().toString());
        tab(act, 2).performClick();
        assertEquals(2, pager.getCurrentItem());
        tab(act, 0).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void followFeedLoadsMoreAndRefreshes() throws Exception {
        LoginBean poster = DiscoverUsers.user();
        // Thirteen posts are one more than the first page of twelve, so only a load-more can bring
        // in the last one.
        for (int i = 0; i < 13; i++) {
            DiscoverUsers.post(poster, "0", 0);
        }
        // The follower is made last and so is the user logged in when the activity starts.
        DiscoverUsers.follow(DiscoverUsers.user(), poster);
        DiscoverAct act = Robolectric.setupActivity(DiscoverAct.class);
        tab(act, 0).performClick();
        until(() -> rows(act, R.id.rv_follow).size() == 12);
        RecyclerView rv = act.findViewById(R.id.rv_follow);
        // Scrolling to the last item triggers load-more, taking the list from 12 to 13 rows.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        until(() -> rows(act, R.id.rv_follow).size() == 13);

        // A post made after the load; only a refresh can bring it into the list.
        GetSelectedBean newest = DiscoverUsers.post(poster, "0", 0);
        rv.scrollToPosition(0);
        // Waits until the list is at its top, where a downward pull refreshes instead of
        // scrolling.
        until(() -> !rv.canScrollVertically(-1));
        // The refresh layout is taken to be the list's direct parent, and the swipe goes to it.
        View refresh = (View) rv.getParent();
        long t = SystemClock.uptimeMillis();
        // A down at y 100, moves to 200 and 500, and an up at 500 make a 400-pixel downward pull,
        // all sharing one event time.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 200},
                {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_UP, 500}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 10, e[1], 0));
        }
        // After the refresh the list is back to one page of 12, with the newest post first.
        until(() -> rows(act, R.id.rv_follow).size() == 12
                && newest.getId().equals(((GetSelectedBean) rows(act, R.id.rv_follow).get(0)).getId()));
    }

    @Test
    public void followFeedFailsThenRetriesToEmpty() throws Exception {
        DiscoverUsers.user();
        DiscoverAct act = Robolectric.setupActivity(DiscoverAct.class);
        // Saves the port so the backend can restart at the same address the app already uses.
        int port = server.getPort();
        server.stop();
        tab(act, 0).performClick();
        RecyclerView rv = act.findViewById(R.id.rv_follow);
        // With the backend stopped, the follow list shows the failure row and a toast.
        until(() -> find(rv, "加载失败，点击重试") != null);
        assertEquals("服务器维护，请稍后再试！", ShadowToast.getTextOfLatestToast());
        // The backend restarts before retry is tapped; the retry then succeeds with no follows, so
        // the empty-list text appears.
        server = BackendServer.start(port);
        find(rv, "加载失败，点击重试").performClick();
        until(() -> find(rv, "暂无数据") != null);
    }

    @Test
    public void selectedFeedShowsCirclesAndFollowsAPoster() throws Exception {
        LoginBean poster = DiscoverUsers.user();
        DiscoverUsers.post(poster, "0", 0);
        DiscoverUsers.post(poster, "0", 0);
        // The viewer, made last and logged in, is a different user from the poster.
        DiscoverUsers.user();
        DiscoverAct act = Robolectric.setupActivity(DiscoverAct.class);
        // the page's views come with the pager's first layout
        until(() -> act.findViewById(R.id.verticalBannerView) != null && rows(act, R.id.rv_selected).size() >= 2
                && ((ViewFlipper) act.findViewById(R.id.verticalBannerView)).getChildCount() == 3);
        // The banner flipper holds three circle views, and the first circle name is checked.
        ViewFlipper circles = act.findViewById(R.id.verticalBannerView);
        assertEquals("福利社", ((TextView) circles.getChildAt(0).findViewById(R.id.tv_first_from)).getText().toString());
        List<GetSelectedBean> rows = rows(act, R.id.rv_selected);
        // Both posts are the poster's; row 0 must belong to them.
        assertEquals(poster.getId(), rows.get(0).getUserId());

        TextView follow = (TextView) inRow(act, R.id.rv_selected, 0, R.id.tv_follow);
        follow.performClick();
        until(() -> "已关注".equals(follow.getText().toString()));
        // Following from row 0 also marks row 1, since both rows share the same poster.
        assertTrue(rows.get(1).isFollow());
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());

        act.findViewById(R.id.iv_look_more).performClick();
        // The look-more button starts the circle list screen.
        assertEquals(CircleCategoryListAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void idPhotoIsLikedAndUnliked() throws Exception {
        LoginBean owner = DiscoverUsers.user();
        // The owner uploads a small picture as their ID photo; call fails the test unless the
        // backend reports success.
        call(BasePresenter.apiService().eidtUserPhoto(TestSupport.DEVICE, owner.getToken(), owner.getSecret(), DiscoverUsers.picture()));
        // Another user, made last, is logged in to do the liking.
        DiscoverUsers.user();
        DiscoverAct act = Robolectric.setupActivity(DiscoverAct.class);
        tab(act, 2).performClick();
        until(() -> !rows(act, R.id.rv_id_photo).isEmpty());
        assertEquals(owner.getId(), ((GetIDPhotosBean) rows(act, R.id.rv_id_photo).get(0)).getUserId());

        TextView praise = (TextView) inRow(act, R.id.rv_id_photo, 0, R.id.tv_praise);
        praise.performClick();
        until(() -> "1".equals(praise.getText().toString()));
        // A like sets the count to 1 and turns its text pink; the second tap takes the count back
        // to 0.
        assertEquals(ContextCompat.getColor(act, R.color.my_pink), praise.getCurrentTextColor());
        praise.performClick();
        until(() -> "0".equals(praise.getText().toString()));
        assertEquals("取消点赞成功", ShadowToast.getTextOfLatestToast());
    }
}
