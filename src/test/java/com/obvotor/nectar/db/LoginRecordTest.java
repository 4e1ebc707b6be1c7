/*
 * Checks that a LoginBean parsed from server-shaped JSON and inserted through LoginDbUtils is what
 * a BaseActivity's getters return, and that a blanked value or a deleted record reads as logged
 * out.
 */
package com.obvotor.nectar.db;

import com.google.gson.Gson;
import com.obvotor.nectar.TestSupport;
import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.ui.WebActivity;
import com.obvotor.nectar.ui.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The login record: what LoginDbUtils stores from the server's LoginBean is what every screen's
 * BaseActivity getters read back from the greenDAO database.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRecordTest {
    @Test
    public void storedRecordIsReadBackAndBothKeysMeanLoggedIn() {
        TestSupport.reset();
        // The activity is only built, not created, and this same object is asked before and after
        // the insert, so the getters are expected to read the database on each call rather than
        // once at start.
        BaseActivity<?> screen = Robolectric.buildActivity(WebActivity.class).get();
        assertFalse(screen.isLogin());
        assertNull(screen.getToken());

        LoginBean bean = new Gson().fromJson("{\"id\":\"u1\",\"mobile\":\"13800000000\",\"nick\":\"Ann\","
                + "\"headimg\":\"http://127.0.0.1/h.png\",\"token\":\"t1\",\"secret\":\"s1\",\"isAuthenMan\":true}", LoginBean.class);
        LoginDbUtils.getInstance().insert(bean);
        assertTrue(screen.isLogin());
        assertEquals("t1", screen.getToken());
        assertEquals("s1", screen.getSecret());
        assertEquals("u1", screen.getId());
        assertEquals("13800000000", screen.getMobile());
        assertEquals("Ann", screen.getNick());
        assertEquals("http://127.0.0.1/h.png", screen.getHeadimg());
        assertTrue(screen.isAuthenMan());

        // With a new token but an empty second value the record no longer counts as logged in, so
        // both values must be present.
        LoginDbUtils.getInstance().updateToken("t2", "");
        assertFalse(screen.isLogin());
        LoginDbUtils.getInstance().deleteAll();
        assertFalse(screen.isLogin());
        assertNull(screen.getId());
    }
}
