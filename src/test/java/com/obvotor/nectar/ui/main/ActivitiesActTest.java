/*
 * Checks the activities list and one activity's post screen. The list loads three activities with
 * the first row's state label reading the started text. A post tied to the first activity is then
 * published through the API as the user logged in by setUp. Tapping that row opens StatureShowAct,
 * which must show the post's text.
 */
package com.obvotor.nectar.ui.main;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotor.nectar.R;
import com.obvotor.nectar.TestSupport;
import com.obvotor.nectar.data.bean.main.GetActivityBean;
import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.lib.utils.business.ApiUtils;
import com.obvotor.nectar.net.UploadFileUtils;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.main.ui.activity.ActivitiesAct;
import com.obvotor.nectar.ui.main.ui.activity.StatureShowAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import stub.backend.BackendServer;

import static com.obvotor.nectar.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesActTest {
    private BackendServer server;
    /**
     * The logged-in user made in setUp, whose token and secret sign the publish call.
     */
    private LoginBean me;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        me = TestSupport.loginNewUser("13800000801", "secret1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheActivitiesAndOpensOneWithItsPosts() throws Exception {
        ActivitiesAct act = Robolectric.setupActivity(ActivitiesAct.class);
        RecyclerView rows = act.findViewById(R.id.rv_acitities);
        // A raw adapter type is enough, since only the size and a cast element are read.
        until(() -> ((BaseQuickAdapter) rows.getAdapter()).getData().size() == 3);
        assertEquals(act.getString(R.string.co_main_activity_start), ((TextView) rows.getChildAt(0).findViewById(R.id.tv_state)).getText().toString());
        GetActivityBean first = (GetActivityBean) ((BaseQuickAdapter) rows.getAdapter()).getData().get(0);

        Map<String, String> post = new HashMap<>();
        post.put("content", "我的夏日照片");
        post.put("type", "0");
        // circleId is sent empty; activityId alone ties the post to the first activity.
        post.put("circleId", "");
        post.put("activityId", first.getId());
        // Blocks for the first response, so the post exists before the row is tapped; the response
        // itself is not checked.
        BasePresenter.apiService().addDynamic(TestSupport.DEVICE, me.getToken(), me.getSecret(),
                Collections.singletonList(UploadFileUtils.packFile(File.createTempFile("summer", ".png"))),
                ApiUtils.generateRequestBody(post)).toBlocking().first();

        rows.getChildAt(0).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        // The next screen receives the activity's id under StatureShowAct.INTENT_ID.
        assertEquals(first.getId(), next.getStringExtra(StatureShowAct.INTENT_ID));
        StatureShowAct show = Robolectric.buildActivity(StatureShowAct.class, next).setup().get();
        RecyclerView posts = show.findViewById(R.id.rv_stature_show);
        // Waits until a post row with its content view is bound before reading the text.
        until(() -> posts.findViewById(R.id.tv_publish_content) != null);
        assertEquals("我的夏日照片", ((TextView) posts.findViewById(R.id.tv_publish_content)).getText().toString());
    }
}
