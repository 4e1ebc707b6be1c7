/*
 * Covers several account screens against a stub backend: feedback, changing the bound phone, the
 * answer from a WeChat payment, the about page and the agreement pages. Most tests first log in a
 * fresh user with its own mobile number. They then drive the screen with taps and check the toast,
 * whether the activity finishes and what the stored login record holds afterwards. The helpers
 * imported from Screens supply the verification code, deliver the WeChat answer and run the main
 * looper.
 */
package com.obvotor.nectar.ui.my;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.TestSupport;
import com.obvotor.nectar.data.bean.demo.RechargeB;
import com.obvotor.nectar.db.LoginDbUtils;
import com.obvotor.nectar.ui.my.ui.activity.AboutUsAct;
import com.obvotor.nectar.ui.my.ui.activity.AlterPhoneNumAct;
import com.obvotor.nectar.ui.my.ui.activity.FeedbackAndAdviceAct;
import com.obvotor.nectar.ui.my.ui.activity.ProtocolsAct;
import com.obvotor.nectar.ui.my.ui.activity.RechargeAct;
import com.obvotor.nectar.ui.my.ui.activity.RechargeCoinAct;
import com.obvotor.nectar.ui.my.ui.activity.UserProtocolAct;
import com.obvotor.nectar.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

import static com.obvotor.nectar.TestSupport.until;
import static com.obvotor.nectar.ui.my.Screens.idle;
import static com.obvotor.nectar.ui.my.Screens.sendCode;
import static com.obvotor.nectar.ui.my.Screens.weChatAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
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
    public void feedbackIsSentAndAnEmptyOneRefused() {
        TestSupport.loginNewUser("13800001101", "secret1");
        FeedbackAndAdviceAct act = Robolectric.setupActivity(FeedbackAndAdviceAct.class);
        act.findViewById(R.id.tv_sure).performClick();
        // An empty feedback is refused at once with a toast, and the screen stays open.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
        idle();

        ((EditText) act.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        act.findViewById(R.id.tv_sure).performClick();
        until(act::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changesThePhoneWithTheCodeSentToTheNewOne() {
        TestSupport.loginNewUser("13800001102", "secret1");
        String oldToken = LoginDbUtils.getInstance().query().getToken();
        AlterPhoneNumAct act = Robolectric.setupActivity(AlterPhoneNumAct.class);
        // The current number is shown masked, keeping only its first three and last four digits.
        assertEquals("当前绑定的手机号：138****1102", ((TextView) act.findViewById(R.id.tv_mobile)).getText().toString());

        ((EditText) act.findViewById(R.id.et_mobile)).setText("13900001102");
        ((EditText) act.findViewById(R.id.et_code)).setText(sendCode(act, R.id.tv_ver_code, "13900001102"));
        // The code comes from sendCode for the new number, so the change is confirmed with a code
        // sent to that number.
        act.findViewById(R.id.tv_sure).performClick();
        until(act::isFinishing);
        assertEquals("更换手机号成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900001102", LoginDbUtils.getInstance().query().getMobile());
        // A successful change also stores a new token in the login record.
        assertFalse(oldToken.equals(LoginDbUtils.getInstance().query().getToken()));
    }

    @Test
    public void weChatPayAnswerReachesTheRechargeScreen() {
        TestSupport.loginNewUser("13800001103", "secret1");
        RechargeAct act = Robolectric.buildActivity(RechargeAct.class,
                new Intent().putExtra(RechargeCoinAct.TAG, new RechargeB(true, 100, 10))).setup().get();
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A user-cancelled PayResp is delivered through WXPayEntryActivity; the recharge screen
        // shows the cancel toast and stays open.
        weChatAnswers(cancelled, WXPayEntryActivity.class);
        idle();
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
    }

    @Test
    public void aboutUsShowsTheVersionAndChecksForANewOne() {
        AboutUsAct act = Robolectric.setupActivity(AboutUsAct.class);
        assertEquals("Nectar v1.0", ((TextView) act.findViewById(R.id.tv_version)).getText().toString());
        act.findViewById(R.id.ctv_updated_version).performClick();
        // The update check answers with the no-new-version toast.
        until(() -> "暂无新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void agreementPagesLoadTheirAsset() throws Exception {
        String url = "file:///android_asset/register_rule.htm";
        UserProtocolAct user = Robolectric.buildActivity(UserProtocolAct.class, new Intent()
                .putExtra("UserProtocolAct", "用户协议").putExtra("url", url)).setup().get();
        // Each agreement screen loads the URL it is given into its web view. ProtocolsAct takes
        // its title from the TAG value passed in.
        assertEquals(url, shadowOf((WebView) user.findViewById(R.id.wv_content)).getLastLoadedUrl());
        assertEquals("用户协议", ((TextView) user.findViewById(R.id.tv_title)).getText().toString());

        ProtocolsAct protocols = Robolectric.buildActivity(ProtocolsAct.class, new Intent()
                .putExtra(ProtocolsAct.TAG, ProtocolsAct.RECHARGE_PROTOCOL)
                .putExtra(ProtocolsAct.URL, "file:///android_asset/recharge_rule.html")).setup().get();
        assertEquals("充值协议", ((TextView) protocols.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("file:///android_asset/recharge_rule.html",
                shadowOf((WebView) protocols.findViewById(R.id.wv_protocols)).getLastLoadedUrl());
        // Both asset pages must exist and contain a paragraph tag; opening a missing asset throws.
        for (String page : new String[]{"register_rule.htm", "recharge_rule.html"}) {
            assertTrue(new String(RuntimeEnvironment.getApplication().getAssets().open(page).readAllBytes(), "UTF-8")
                    .contains("<p>"));
        }
    }
}
