package com.obvotor.nectar.ui;

import android.os.Looper;
import android.widget.EditText;

import com.obvotor.nectar.R;
import com.obvotor.nectar.TestSupport;
import com.obvotor.nectar.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String nextAfterSplash() {
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        // At 1.9 s nothing may have started yet; at 2.1 s the splash must have started its
        // successor and be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void guestGoesToTheMainScreenAfterTwoSeconds() {
        assertEquals(MainAct.class.getName(), nextAfterSplash());
        // a splash left before the two seconds pass starts nothing
        ActivityController<SplashAct> left = Robolectric.buildActivity(SplashAct.class).setup();
        left.pause().stop().destroy();
        // 2.1 s is past the point where a splash that stayed would have started MainAct.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void privatePasswordGuardsTheStart() {
        TestSupport.loginNewUser("13700000001", "abc123");
        // A logged-in user with no private password goes straight to MainAct; storing one under
        // sp_private_pwd sends the next splash to the gate.
        assertEquals(MainAct.class.getName(), nextAfterSplash());
        SPUtils.getInstance().put("sp_private_pwd", "1234");
        assertEquals(InputPasswordAct.class.getName(), nextAfterSplash());

        InputPasswordAct gate = Robolectric.buildActivity(InputPasswordAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The gate's controls live in a dialog, found as the latest one after idling the looper.
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.psw_view);
        input.setText("1111");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // startsWith lets the error toast carry more text after the error string.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(gate.getString(R.string.str_error_pwd)));
        assertFalse(gate.isFinishing());
        // The matching value finishes the gate and starts MainAct.
        input.setText("1234");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(gate.isFinishing());
        assertEquals(MainAct.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @SuppressWarnings("removal")
    public void cancellingThePasswordEndsTheApp() {
        // Built directly with no password stored, the gate still shows its dialog.
        InputPasswordAct gate = Robolectric.buildActivity(InputPasswordAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SecurityManager before = System.getSecurityManager();
        // the gate ends the whole process: catch that here instead of ending the tests
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            // Every other permission check passes, so the manager can be set and later replaced
            // and the tests keep running with it installed.
            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            // Cancel calls System.exit, and checkExit's exception comes back out of performClick;
            // reaching fail means no exit was attempted.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
            fail("the app did not end");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The earlier manager is put back whatever happens, so later tests run without this
            // one.
            System.setSecurityManager(before);
        }
        // The gate has finished itself before the exit call.
        assertTrue(gate.isFinishing());
    }
}
