package com.obvotor.nectar;

import android.widget.TextView;

import com.obvotor.nectar.ui.MainAct;
import com.obvotor.nectar.ui.my.MyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The README's walk through the start command's typed commands: from the splash through
 * registration to each tab, logged in, and out by Back.
 */
@RunWith(RobolectricTestRunner.class)
public class StartWalkTest {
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
    public void aPersonRegistersAndVisitsEachTab() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launch();
        for (String line : new String[]{"wait 2500", "tap rb_my", "tap tv_nickname", "tap tv_register",
                "type et_mobile 13612345678", "tap tv_ver_code"}) {
            driver.command(line);
        }
        for (String line : new String[]{"type et_code " + TestSupport.smsCode("13612345678"), "type et_pwd abc123",
                "tap cb_user_protocol", "tap iv_next_tep", "type et_nick Lily", "tap tv_info_female", "tap iv_next_tep",
                "tap 温柔", "tap iv_next_tep", "tap 旅行", "tap iv_next_tep", "tap 阳光型", "tap iv_next_tep"}) {
            driver.command(line);
        }
        assertTrue(driver.current() instanceof MainAct);
        for (String tab : new String[]{"rb_goddess", "rb_msg", "rb_main", "rb_my"}) {
            driver.command("tap " + tab);
        }
        MainAct main = (MainAct) driver.current();
        assertTrue(main.isLogin());
        TextView nick = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyFragment).findFirst().get().getView().findViewById(R.id.tv_nickname);
        assertEquals("Lily", nick.getText().toString());
        driver.command("back");
        driver.command("back");
        assertTrue(main.isFinishing());
    }
}
