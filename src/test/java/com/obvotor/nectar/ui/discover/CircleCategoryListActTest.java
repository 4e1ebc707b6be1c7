/*
 * Checks the circle picker reached from the new-post screen. The picker is built from the intent
 * that DynamicPublishAct starts when its circle row is tapped. The test waits for three circles
 * with the first row laid out, checks that one given circle name is absent, then taps the first
 * row. It expects the picker to finish and that circle's name to show on the publish screen.
 */
package com.obvotor.nectar.ui.discover;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotor.nectar.R;
import com.obvotor.nectar.TestSupport;
import com.obvotor.nectar.data.bean.discover.GetAllCircleBean;
import com.obvotor.nectar.ui.discover.ui.CircleCategoryListAct;
import com.obvotor.nectar.ui.main.ui.activity.DynamicPublishAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.backend.BackendServer;

import static com.obvotor.nectar.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CircleCategoryListActTest {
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
    public void pickedCircleGoesBackToTheNewPost() throws Exception {
        // Makes and logs in a fresh user, so the publish screen opens as that user.
        DiscoverUsers.user();
        DynamicPublishAct publish = Robolectric.setupActivity(DynamicPublishAct.class);
        publish.findViewById(R.id.rl_select_circle).performClick();
        // Builds the picker from the exact intent the publish screen started, so any extras the
        // publish screen set reach the picker.
        CircleCategoryListAct act = Robolectric.buildActivity(CircleCategoryListAct.class,
                shadowOf(publish).getNextStartedActivity()).setup().get();
        RecyclerView list = act.findViewById(R.id.rv_circle);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<GetAllCircleBean, ?> adapter = (BaseQuickAdapter<GetAllCircleBean, ?>) list.getAdapter();
        // Waits for both the data (three circles) and a view holder at row 0, since the click
        // below needs a laid-out row.
        until(() -> adapter.getData().size() == 3 && list.findViewHolderForAdapterPosition(0) != null);
        List<GetAllCircleBean> circles = adapter.getData();
        for (GetAllCircleBean circle : circles) {
            assertTrue(!"福利社".equals(circle.getName()));
        }

        // Rows and data share an order here, so tapping row 0 picks circles.get(0).
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(act.isFinishing());
        // The choice flows back: the publish screen's circle label must now read the first
        // circle's name, taken from the same adapter data.
        assertEquals(circles.get(0).getName(), ((TextView) publish.findViewById(R.id.tv_select_circle)).getText().toString());
    }
}
