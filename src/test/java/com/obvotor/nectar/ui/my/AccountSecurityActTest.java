/*
 * Drives a logged-in user's account screens against a backend started for each test. It covers the
 * change-password screen and the security screen, which shows the masked phone number and binds or
 * unbinds WeChat and QQ. Each test logs in a fresh user through TestSupport, works the real
 * activities through Robolectric, and reads the outcome from toasts, the finishing state, the
 * local login store and direct API calls.
 */
package com.obvotor.nectar.ui.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.TestSupport;
import com.obvotor.nectar.db.LoginDbUtils;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.activity.AccountSecurityAct;
import com.obvotor.nectar.ui.my.ui.activity.AlterPasswordAct;
import com.tencent.tauth.QqStandInActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendServer;

import static com.obvotor.nectar.TestSupport.until;
import static com.obvotor.nectar.ui.my.Screens.next;
import static com.obvotor.nectar.ui.my.Screens.weChatAnswers;
import static com.obvotor.nectar.ui.my.Until.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountSecurityActTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each password row is a compound view whose text field has the id et_input, so the field is
     * looked up inside the row given by its id rather than on the whole screen, where all three
     * rows share that inner id.
     */
    private static void password(AlterPasswordAct act, int row, String text) {
        ((EditText) act.findViewById(row).findViewById(R.id.et_input)).setText(text);
    }

    /** Opens the change-password screen, fills its three fields and taps OK. */
    private static AlterPasswordAct changePassword(String oldPwd, String newPwd) {
        AlterPasswordAct act = Robolectric.setupActivity(AlterPasswordAct.class);
        password(act, R.id.ctiv_original_pw, oldPwd);
        password(act, R.id.ctiv_new_pw, newPwd);
        // The confirmation gets the same text as the new password, so a refusal can only come from
        // the old-password check.
        password(act, R.id.ctiv_confirm_new_pw, newPwd);
        tap(act, R.id.tv_sure);
        return act;
    }

    @Test
    public void changesThePasswordOnlyWithTheRightOldOne() {
        TestSupport.loginNewUser("13800004001", "secret1");
        AlterPasswordAct act = changePassword("wrong12", "newpass9");
        // The wrong old password is judged by the server, so the toast is awaited rather than read
        // at once, and the screen must stay open after it.
        until(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(act.isFinishing());

        // Only the old-password row is retyped: the new and confirm rows still hold newpass9 from
        // the first try.
        password(act, R.id.ctiv_original_pw, "secret1");
        tap(act, R.id.tv_sure);
        until(act::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        // Token and secret are read back from the local store after the change and must still
        // authorise a profile request, so the current session survives the new password.
        String token = LoginDbUtils.getInstance().query().getToken();
        String secret = LoginDbUtils.getInstance().query().getSecret();
        assertTrue(BasePresenter.apiService().getMyUserInfo(TestSupport.DEVICE, token, secret)
                .toBlocking().first().isSuccess());
    }

    @Test
    public void thePasswordsGoInTheRequestsBodyNotItsAddress() throws Exception {
        TestSupport.loginNewUser("13800004003", "secret1");
        List<String> sent = TestSupport.requestsOf(() -> {
            changePassword("secret1", "newpass9");
            until(() -> "已记下".equals(ShadowToast.getTextOfLatestToast()));
        });
        assertEquals(1, sent.size());
        String request = sent.get(0);
        // Each captured entry must start with the path and a space, so a query string such as
        // /user/editPwd?oldPwd=... fails startsWith; the two field names must then appear later in
        // the entry.
        assertTrue(request, request.startsWith("/user/editPwd ") && request.contains("oldPwd=") && request.contains("newPwd="));
    }

    @Test
    public void bindsAndUnbindsWeChatAndQq() {
        TestSupport.loginNewUser("13800004002", "secret1");
        AccountSecurityAct act = Robolectric.setupActivity(AccountSecurityAct.class);
        TextView wx = act.findViewById(R.id.tv_bind_wx);
        TextView qqButton = act.findViewById(R.id.tv_bind_qq);
        until(() -> wx.getVisibility() == View.VISIBLE);
        // 13800004002 must show with its middle four digits masked, keeping the first three and
        // the last four.
        assertEquals("138****4002", ((TextView) act.findViewById(R.id.ctav_phone_num).findViewById(R.id.tv_content))
                .getText().toString());
        assertEquals("绑定", wx.getText().toString());

        // No tap comes first: once weChatAnswers supplies the answer, the screen is expected to
        // bind and turn the label from 绑定 to 解绑.
        weChatAnswers("wx-code-bind");
        until(() -> "绑定微信成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("解绑", wx.getText().toString());
        tap(act, R.id.tv_bind_wx);
        until(() -> "解绑微信成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("绑定", wx.getText().toString());

        tap(act, R.id.tv_bind_qq);
        QqStandInActivity qq = next(act, QqStandInActivity.class);
        ArrayList<View> ok = new ArrayList<>();
        qq.getWindow().getDecorView().findViewsWithText(ok, "OK", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        // Robolectric does not route a started screen's result back by itself, so the result code
        // and intent the QQ screen set after OK are handed over with receiveResult.
        shadowOf(act).receiveResult(qq.getIntent(), shadowOf(qq).getResultCode(), shadowOf(qq).getResultIntent());
        until(() -> "绑定QQ成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("解绑", qqButton.getText().toString());
        tap(act, R.id.tv_bind_qq);
        until(() -> "解绑QQ成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
