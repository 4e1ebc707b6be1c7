/*
 * Opens the welfare circle screen for one circle id and name against a stub backend, then follows
 * the path from its post list to its rules screen. The rules reach CircleRuleAct as a string list
 * under INTENT_DATA in the launching intent. The rules screen closes from its icon.
 */
package com.obvotor.nectar.ui.main;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obvotor.nectar.R;
import com.obvotor.nectar.TestSupport;
import com.obvotor.nectar.ui.main.ui.activity.CircleRuleAct;
import com.obvotor.nectar.ui.main.ui.activity.WelfareServiceAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendServer;

import static com.obvotor.nectar.TestSupport.until;
import static com.obvotor.nectar.ui.main.MainTests.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelfareServiceActTest {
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
    public void showsTheCirclesPostsAndItsRules() {
        WelfareServiceAct act = Robolectric.buildActivity(WelfareServiceAct.class, new Intent()
                .putExtra("id", "c469a55d547149abba5c72d661c3778a").putExtra("name", "福利社")).setup().get();
        // For this circle the control icon is hidden.
        assertEquals(View.GONE, act.findViewById(R.id.iv_control).getVisibility());
        RecyclerView posts = act.findViewById(R.id.rv_welfare_service);
        // Waits until at least one post row has been bound, since posts load asynchronously.
        until(() -> posts.findViewById(R.id.tv_publish_content) != null);

        // the rules come with the circle's details, which may still be on their way
        until(() -> {
            // Each pass taps again, because a tap before the circle details arrive starts nothing.
            // Peeking leaves the started intent in place so the next line can take it.
            click(act.findViewById(R.id.iv_tips));
            return shadowOf(act).peekNextStartedActivity() != null;
        });
        Intent rules = shadowOf(act).getNextStartedActivity();
        // The circle is expected to carry exactly one rule.
        assertEquals(1, rules.getStringArrayListExtra(CircleRuleAct.INTENT_DATA).size());
        CircleRuleAct rule = Robolectric.buildActivity(CircleRuleAct.class, rules).setup().get();
        click(rule.findViewById(R.id.iv_icon));
        assertEquals(true, rule.isFinishing());
    }
}
