/*
 * Walks SettingsAct through setting and removing the private PIN, clearing the cache, checking for
 * an update and logging out, for a new user on a fresh backend. Each click is followed by an idle
 * of the main looper so that the next click is taken. PIN entry goes through the dialog fragment
 * tagged "PwdDialog", so enterPin only works while that dialog is open.
 */
package com.obvotor.nectar.ui.my;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.obvotor.nectar.R;
import com.obvotor.nectar.TestSupport;
import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.db.LoginDbUtils;
import com.obvotor.nectar.net.BaseResultBean;
import com.obvotor.nectar.ui.InputPasswordAct;
import com.obvotor.nectar.ui.SplashAct;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.activity.SettingsAct;
import com.obvotor.nectar.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stub.backend.BackendServer;

import static com.obvotor.nectar.TestSupport.until;
import static com.obvotor.nectar.ui.my.Screens.idle;
import static com.obvotor.nectar.ui.my.Screens.next;
import static com.obvotor.nectar.ui.my.Until.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SettingsActTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Types a PIN into the open PIN dialog and confirms it. */
    private static void enterPin(SettingsAct act, String pin) {
        // findFragmentByTag finds the fragment only while the PIN dialog is showing; otherwise
        // this line throws.
        Dialog dialog = ((DialogFragment) act.getSupportFragmentManager().findFragmentByTag("PwdDialog")).getDialog();
        ((EditText) dialog.findViewById(R.id.psw_view)).setText(pin);
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle();
    }

    private static void tapRow(SettingsAct act, int id) {
        // Settings rows take clicks on their inner rl_root view, not on the row itself.
        act.findViewById(id).findViewById(R.id.rl_root).performClick();
        idle();
    }

    @Test
    public void privatePasswordCacheVersionAndLogout() {
        LoginBean user = TestSupport.loginNewUser("13800003001", "secret1");
        SettingsAct act = Robolectric.setupActivity(SettingsAct.class);

        tap(act, R.id.btn_privacy_protection);
        // Setting the PIN stores it under "sp_private_pwd". A splash screen started afterwards
        // moves on to InputPasswordAct once ten seconds of looper time have passed.
        enterPin(act, "1234");
        assertEquals("1234", SPUtils.getInstance().getString("sp_private_pwd"));
        SplashAct splash = Robolectric.setupActivity(SplashAct.class);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        next(splash, InputPasswordAct.class);

        // A second tap asks for the current PIN to turn protection off. The wrong PIN only shows a
        // toast and leaves the dialog open, so the right one can still be entered, and the stored
        // value then becomes empty.
        tap(act, R.id.btn_privacy_protection);
        enterPin(act, "4321");
        assertEquals("密码错误\n忘记密码请卸载重装", ShadowToast.getTextOfLatestToast());
        enterPin(act, "1234");
        assertEquals("", SPUtils.getInstance().getString("sp_private_pwd"));

        tapRow(act, R.id.ctav_wipe_cache);
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        tapRow(act, R.id.ctav_updated_version);
        until(() -> "暂无新版本".equals(ShadowToast.getTextOfLatestToast()));

        // Logout asks for confirmation in an AlertDialog. After the positive button, the screen
        // closes, the local login record is gone and the backend rejects the old token and secret.
        tap(act, R.id.btn_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(act::isFinishing);
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertNull(LoginDbUtils.getInstance().query());
        BaseResultBean<?> after = BasePresenter.apiService()
                .getMyUserInfo(TestSupport.DEVICE, user.getToken(), user.getSecret()).toBlocking().first();
        assertFalse(after.isSuccess());
    }
}
