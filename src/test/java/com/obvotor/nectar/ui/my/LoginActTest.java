/*
 * Exercises each way into an account from the login screen against a backend started per test:
 * password login, registration with profile and labels, code login, password recovery, and WeChat
 * and QQ sign-in leading on to binding a phone. Tests pass from screen to screen with next,
 * handing it the screen that should have started the following one. They check where each flow
 * ends: the local login store, the sex preference, the screens started and the backend's own data.
 * A subscriber on the default EventBus records the success flag of each EventBusWithStatus posted
 * while a test runs. One test captures the raw requests to check that passwords travel as fields
 * after the path, not in it.
 */
package com.obvotor.nectar.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.TestSupport;
import com.obvotor.nectar.data.bean.my.GetLoveTypeBean;
import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.data.event.EventBusWithStatus;
import com.obvotor.nectar.db.LoginDbUtils;
import com.obvotor.nectar.db.model.LoginModel;
import com.obvotor.nectar.ui.MainAct;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.activity.ForgetPwdAct;
import com.obvotor.nectar.ui.my.ui.activity.VeriCodeLoginAct;
import com.obvotor.nectar.ui.my.ui.activity.login.LoginAct;
import com.obvotor.nectar.ui.my.ui.activity.login.MyLabelAct;
import com.obvotor.nectar.ui.my.ui.activity.login.PerfectPersonalInfoAct;
import com.obvotor.nectar.ui.my.ui.model.PersonalInfoModel;
import com.obvotor.nectar.utils.SPUtils;
import com.tencent.tauth.QqStandInActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.backend.BackendServer;

import static com.obvotor.nectar.TestSupport.until;
import static com.obvotor.nectar.ui.my.Screens.idle;
import static com.obvotor.nectar.ui.my.Screens.next;
import static com.obvotor.nectar.ui.my.Screens.sendCode;
import static com.obvotor.nectar.ui.my.Screens.type;
import static com.obvotor.nectar.ui.my.Screens.weChatAnswers;
import static com.obvotor.nectar.ui.my.Until.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActTest {
    private BackendServer server;
    /**
     * Filled by onStatus in posting order; a test reads its last entry as the outcome of the
     * latest flow.
     */
    private final List<Boolean> statuses = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        // The default bus is shared by the whole process, so registration is undone in tearDown
        // and a finished test instance stops collecting events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onStatus(EventBusWithStatus event) {
        statuses.add(event.isSuccess());
    }

    /** A registered user whose profile is complete (sex set), logged out again. */
    private static LoginBean knownUser(String mobile, String pwd) {
        // loginNewUser leaves the user logged in locally; after the profile edit the local store
        // is emptied, so the test starts as a guest whose profile already has sex 1.
        LoginBean bean = TestSupport.loginNewUser(mobile, pwd);
        Map<String, String> info = new HashMap<>();
        info.put("sex", "1");
        info.put("id", bean.getId());
        info.put("nick", "测试用户");
        BasePresenter.apiService().editUserInfo(TestSupport.DEVICE, bean.getToken(), bean.getSecret(), info)
                .toBlocking().first();
        LoginDbUtils.getInstance().deleteAll();
        return bean;
    }

    @Test
    public void passwordLoginRefusesBadInputAndAWrongPassword() {
        knownUser("13800002001", "secret1");
        LoginAct act = Robolectric.setupActivity(LoginAct.class);
        // Empty and too-short numbers are refused on the screen itself, so these toasts are read
        // at once without waiting for the server.
        tap(act, R.id.tv_login);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(act, R.id.et_mobile, "1380000");
        tap(act, R.id.tv_login);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        type(act, R.id.et_mobile, "13800002001");
        type(act, R.id.et_pwd, "wrong12");
        tap(act, R.id.tv_login);
        until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(act.isFinishing());
        // After the wrong password nothing is stored locally and query() returns null.
        assertNull(LoginDbUtils.getInstance().query());

        type(act, R.id.et_pwd, "secret1");
        tap(act, R.id.tv_login);
        until(act::isFinishing);
        assertEquals("13800002001", LoginDbUtils.getInstance().query().getMobile());
        assertEquals("1", SPUtils.getInstance().getString("sex"));
        assertEquals(true, statuses.get(statuses.size() - 1));
        // With a complete profile the login only closes and starts no further screen, unlike
        // codeLoginWithAnIncompleteProfileGoesOnToCompleteIt.
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void registersCompletesTheProfileAndPicksLabels() {
        LoginAct login = Robolectric.setupActivity(LoginAct.class);
        tap(login, R.id.tv_register);
        // Registration runs on ForgetPwdAct; the code is requested through the screen and then
        // read back from the backend with smsCode.
        ForgetPwdAct register = next(login, ForgetPwdAct.class);
        type(register, R.id.et_mobile, "13800002002");
        sendCode(register, R.id.tv_ver_code, "13800002002");
        type(register, R.id.et_code, TestSupport.smsCode("13800002002"));
        type(register, R.id.et_pwd, "secret1");
        tap(register, R.id.iv_next_tep);
        // Every field is valid here, so the only refusal left is the unchecked user-agreement box.
        assertEquals("请先同意用户协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) register.findViewById(R.id.cb_user_protocol)).setChecked(true);
        tap(register, R.id.iv_next_tep);
        until(register::isFinishing);
        // The register screen finishing is not all: the login screen behind it is expected to have
        // closed too once idle() has run.
        idle();
        assertTrue(login.isFinishing());

        PerfectPersonalInfoAct profile = next(register, PerfectPersonalInfoAct.class);
        type(profile, R.id.et_nick, "小蜜蜂");
        tap(profile, R.id.tv_info_female);
        tap(profile, R.id.iv_next_tep);
        until(profile::isFinishing);

        Activity step = next(profile, MyLabelAct.class);
        // Three label steps follow one another; on each the first tag is picked, and the third
        // step leads to MainAct instead of another MyLabelAct.
        for (int i = 1; i <= 3; i++) {
            TagFlowLayout tags = step.findViewById(R.id.tf_label);
            until(() -> tags.getChildCount() > 0);
            tags.getChildAt(0).performClick();
            tap(step, R.id.iv_next_tep);
            // step is reassigned below, so the lambda needs this effectively final copy.
            Activity current = step;
            until(current::isFinishing);
            step = i < 3 ? next(step, MyLabelAct.class) : next(step, MainAct.class);
        }

        LoginModel login2 = LoginDbUtils.getInstance().query();
        assertEquals("13800002002", login2.getMobile());
        assertEquals("1", SPUtils.getInstance().getString("sex"));
        GetLoveTypeBean labels = BasePresenter.apiService()
                .getLabels(TestSupport.DEVICE, login2.getToken(), login2.getSecret()).toBlocking().first().getData();
        // One tag per step means one entry in each of the three label lists on the server.
        assertEquals(1, labels.getUserLabels().size());
        assertEquals(1, labels.getUserHobby().size());
        assertEquals(1, labels.getUserLoveType().size());
    }

    @Test
    public void codeLoginWithAnIncompleteProfileGoesOnToCompleteIt() {
        String id = TestSupport.loginNewUser("13800002003", "secret1").getId();
        // The user exists but never set sex, and is logged out locally before the code login.
        LoginDbUtils.getInstance().deleteAll();
        LoginAct login = Robolectric.setupActivity(LoginAct.class);
        tap(login, R.id.tv_veri_code_login);
        VeriCodeLoginAct act = next(login, VeriCodeLoginAct.class);
        type(act, R.id.et_new_phone, "13800002003");
        tap(act, R.id.btn_login);
        // Without a code the screen refuses at once; a phone number alone is not enough.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        sendCode(act, R.id.btn_send_veri_code, "13800002003");
        type(act, R.id.et_veri_code, TestSupport.smsCode("13800002003"));
        tap(act, R.id.btn_login);
        until(act::isFinishing);
        assertEquals(id, LoginDbUtils.getInstance().query().getId());
        idle();
        assertTrue(login.isFinishing());
        PerfectPersonalInfoAct profile = next(act, PerfectPersonalInfoAct.class);
        // The profile screen gets the user's id as an extra, the same id the login stored.
        assertEquals(id, profile.getIntent().getStringExtra("id"));
    }

    @Test
    public void forgotPasswordThenLogsInWithTheNewOne() {
        knownUser("13800002004", "secret1");
        LoginAct login = Robolectric.setupActivity(LoginAct.class);
        tap(login, R.id.tv_forget_pwd);
        ForgetPwdAct forgot = next(login, ForgetPwdAct.class);
        type(forgot, R.id.et_mobile, "13800002004");
        sendCode(forgot, R.id.tv_ver_code, "13800002004");
        type(forgot, R.id.et_code, TestSupport.smsCode("13800002004"));
        type(forgot, R.id.et_pwd, "newpass9");
        tap(forgot, R.id.iv_next_tep);
        until(forgot::isFinishing);
        assertEquals("找回密码成功", ShadowToast.getTextOfLatestToast());

        // Logging out locally makes the second LoginAct start as a guest, so the new password
        // itself must pass the server's check.
        LoginDbUtils.getInstance().deleteAll();
        LoginAct again = Robolectric.setupActivity(LoginAct.class);
        type(again, R.id.et_mobile, "13800002004");
        type(again, R.id.et_pwd, "newpass9");
        tap(again, R.id.tv_login);
        until(again::isFinishing);
        assertEquals("13800002004", LoginDbUtils.getInstance().query().getMobile());
    }

    @Test
    public void theNewPasswordGoesInTheRequestsBodyNotItsAddress() throws Exception {
        PersonalInfoModel weChat = new PersonalInfoModel("1", "微信用户", "openid-9", "", "0", "");
        List<String> sent = TestSupport.requestsOf(() -> {
            // Tags 0, 1 and 2 are expected to send to /user/forgetPwd, /user/register and
            // /user/otherRegister, in that order, with the same WeChat model passed to each.
            for (int tag = 0; tag <= 2; tag++) {
                Intent intent = new Intent().putExtra(ForgetPwdAct.TAG, tag).putExtra(ForgetPwdAct.INTENT_MODEL, weChat);
                ForgetPwdAct act = Robolectric.buildActivity(ForgetPwdAct.class, intent).setup().get();
                type(act, R.id.et_mobile, "13800002009");
                // The typed code is never requested; only the request that goes out is checked
                // here, not whether it succeeds.
                type(act, R.id.et_code, "123456");
                type(act, R.id.et_pwd, "secret1");
                ((CheckBox) act.findViewById(R.id.cb_user_protocol)).setChecked(true);
                // Clearing the toasts first keeps until from matching the toast left over from the
                // previous round.
                ShadowToast.reset();
                tap(act, R.id.iv_next_tep);
                until(() -> "已记下".equals(ShadowToast.getTextOfLatestToast()));
            }
        });
        assertEquals(3, sent.size());
        String[] paths = {"/user/forgetPwd ", "/user/register ", "/user/otherRegister "};
        for (int i = 0; i < 3; i++) {
            // The path must be followed by a space, so a pwd carried in a query string fails:
            // /user/register?pwd=... does not start with "/user/register ".
            assertTrue(sent.get(i), sent.get(i).startsWith(paths[i]) && sent.get(i).contains("pwd="));
        }
    }

    @Test
    public void weChatNewUserBindsAPhoneAndIsLoggedInNextTime() {
        LoginAct login = Robolectric.setupActivity(LoginAct.class);
        tap(login, R.id.tv_wx_login);
        // Before any WeChat answer the tap only reports that no client is installed; the answer is
        // then given by weChatAnswers.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        weChatAnswers("wx-code-1");
        ForgetPwdAct bind = next(login, ForgetPwdAct.class);
        // An unknown WeChat user is sent on to bind a phone with tag 2, the tag that sends
        // /user/otherRegister above, and with a model of type 1 and sex 0.
        assertEquals(2, bind.getIntent().getIntExtra(ForgetPwdAct.TAG, 0));
        PersonalInfoModel model = bind.getIntent().getParcelableExtra(ForgetPwdAct.INTENT_MODEL);
        assertEquals("1", model.getType());
        assertTrue(model.getNick().startsWith("微信用户"));
        assertEquals("0", model.getSex());

        type(bind, R.id.et_mobile, "13800002005");
        sendCode(bind, R.id.tv_ver_code, "13800002005");
        type(bind, R.id.et_code, TestSupport.smsCode("13800002005"));
        type(bind, R.id.et_pwd, "secret1");
        ((CheckBox) bind.findViewById(R.id.cb_user_protocol)).setChecked(true);
        tap(bind, R.id.iv_next_tep);
        until(bind::isFinishing);
        PerfectPersonalInfoAct profile = next(bind, PerfectPersonalInfoAct.class);
        // The profile screen opens with the WeChat nick already filled in.
        assertEquals(model.getNick(), ((TextView) profile.findViewById(R.id.et_nick)).getText().toString());
        idle();
        assertTrue(login.isFinishing());

        LoginDbUtils.getInstance().deleteAll();
        LoginAct again = Robolectric.setupActivity(LoginAct.class);
        // With the phone bound, the same WeChat answer logs straight in: the fresh screen closes
        // and the stored mobile is the bound one.
        weChatAnswers("wx-code-1");
        until(again::isFinishing);
        assertEquals("13800002005", LoginDbUtils.getInstance().query().getMobile());
    }

    @Test
    public void qqNewUserGoesOnToBindAPhone() {
        LoginAct login = Robolectric.setupActivity(LoginAct.class);
        tap(login, R.id.tv_qq_login);
        QqStandInActivity qq = next(login, QqStandInActivity.class);
        ArrayList<View> ok = new ArrayList<>();
        qq.getWindow().getDecorView().findViewsWithText(ok, "OK", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        // As with WeChat, an unknown QQ user ends up on the bind screen, after the QQ screen's
        // result has been passed back by hand.
        shadowOf(login).receiveResult(qq.getIntent(), shadowOf(qq).getResultCode(), shadowOf(qq).getResultIntent());
        ForgetPwdAct bind = next(login, ForgetPwdAct.class);
        PersonalInfoModel model = bind.getIntent().getParcelableExtra(ForgetPwdAct.INTENT_MODEL);
        // QQ users come with type 0, where WeChat users have type 1, and must carry an openid.
        assertEquals("0", model.getType());
        assertNotNull(model.getOpenid());
        assertEquals(2, bind.getIntent().getIntExtra(ForgetPwdAct.TAG, 0));
    }
}
