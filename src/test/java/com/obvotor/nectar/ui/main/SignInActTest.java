/*
 * Drives the daily sign-in screen against a stub backend with a freshly logged-in user. It checks
 * that a question is shown, that the first answer is accepted with a success toast, and that a
 * second answer on the same day is refused.
 */
package com.obvotor.nectar.ui.main;

import android.widget.TextView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.TestSupport;
import com.obvotor.nectar.ui.main.ui.SignInAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

import static com.obvotor.nectar.TestSupport.until;
import static com.obvotor.nectar.ui.main.MainTests.click;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SignInActTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        TestSupport.loginNewUser("13800000101", "secret1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void answersTodaysQuestionOnceOnly() {
        SignInAct act = Robolectric.setupActivity(SignInAct.class);
        TextView yes = act.findViewById(R.id.tv_has_pa);
        // Waits for the answer button to get text, which the test treats as the sign that the
        // question has loaded.
        until(() -> yes.getText().length() > 0);
        assertEquals(false, ((TextView) act.findViewById(R.id.tv_pa_title)).getText().toString().isEmpty());

        click(yes);
        until(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("签到成功"));

        // The refusal toast is asserted straight after the other answer's click, not through
        // until.
        click(act.findViewById(R.id.tv_not_pa));
        assertEquals("您已经签到过了哟", ShadowToast.getTextOfLatestToast());
    }
}
