/*
 * Checks that AuthenticationAct submits only after a photo is chosen. Submitting first gives a
 * toast. Tapping tv_go and picking one image through MainTests.pick then lets the submit finish
 * the screen with a success toast. setUp logs in a fresh user against a new backend.
 */
package com.obvotor.nectar.ui.main;

import com.obvotor.nectar.R;
import com.obvotor.nectar.TestSupport;
import com.obvotor.nectar.ui.main.ui.activity.AuthenticationAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

import static com.obvotor.nectar.ui.main.MainTests.pick;
import static com.obvotor.nectar.TestSupport.until;
import static com.obvotor.nectar.ui.main.MainTests.click;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationActTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        TestSupport.loginNewUser("13800000301", "secret1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void uploadsTheChosenPhoto() throws Exception {
        AuthenticationAct act = Robolectric.setupActivity(AuthenticationAct.class);
        act.findViewById(R.id.tv_right).performClick();
        // With no photo chosen, the submit shows a toast and the screen stays open.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());

        click(act.findViewById(R.id.tv_go));
        pick(act, 1);
        act.findViewById(R.id.tv_right).performClick();
        // The upload is asynchronous, so the test waits for the screen to finish before checking
        // the toast.
        until(act::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
