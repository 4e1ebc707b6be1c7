package com.obvotor.nectar;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.ui.InputPasswordAct;
import com.obvotor.nectar.ui.MainAct;
import com.obvotor.nectar.ui.PushAcitity;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.discover.ui.PostDetailAct;
import com.obvotor.nectar.ui.main.ui.activity.DynamicPublishAct;
import com.obvotor.nectar.ui.main.ui.activity.InterestManDetailAct;
import com.obvotor.nectar.ui.my.ui.activity.AccountSecurityAct;
import com.obvotor.nectar.ui.my.ui.activity.PersonalInfoEditAct;

import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.ConversationActivity;
import stub.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's walk through the start command's typed commands, and what a person does through them: from
 * the splash through registration to each tab, logged in, and out by Back; pictures picked from a long list;
 * a share's answer; the private password at the next start; a chat's older messages; WeChat's answer and a push.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppDriver.PHONE)
public class StartWalkTest {
    private BackendServer server;
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        // a new phone: the start command's own user accepts the permissions
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(TestSupport.PERMISSIONS);
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Pictures p1.png to pN.png in the shared Pictures folder, where the picker looks. */
    private static void pictures(int n) throws Exception {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        for (int i = 1; i <= n; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, "p" + i + ".png"))) {
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            }
        }
    }

    private void run(String... lines) {
        for (String line : lines) {
            driver.command(line);
        }
    }

    @Test
    public void aPersonRegistersAndVisitsEachTab() throws Exception {
        driver.launch();
        // a certification's push that reaches a phone where nobody is logged in crashes the app
        run("link rong://com.obvotor.nectar/push?title=9");
        assertNull(driver.current());
        run("restart");
        run("wait 2500", "tap rb_my", "tap tv_nickname", "tap tv_register", "type et_mobile 13612345678", "tap tv_ver_code");
        run("type et_code " + TestSupport.smsCode("13612345678"), "type et_pwd abc123",
                "tap cb_user_protocol", "tap iv_next_tep", "type et_nick Lily", "tap tv_info_female", "tap iv_next_tep",
                "tap 温柔", "tap iv_next_tep", "tap 旅行", "tap iv_next_tep", "tap 阳光型", "tap iv_next_tep");
        assertTrue(driver.current() instanceof MainAct);
        run("tap rb_goddess", "tap 关注");
        // the page that shows is the one that the commands see
        assertEquals(R.id.rv_follow, driver.find("rv_follow").getId());
        run("tap rb_msg", "tap rb_main", "tap rb_my");
        MainAct main = (MainAct) driver.current();
        assertTrue(main.isLogin());
        TextView nick = TestSupport.meTab(main, R.id.tv_nickname);
        assertEquals("Lily", nick.getText().toString());
        // the login screen, finished under the registration screens, has ended: it takes no WeChat answer
        run("tap iv_control", "tap 账户与安全", "tap tv_bind_wx", "wechat login code9");
        assertTrue(driver.current() instanceof AccountSecurityAct);
        run("back", "back");
        assertTrue(driver.current() instanceof MainAct);
        // the guest's main screen came back: a Back warns, and a second one within two seconds ends the app
        run("back", "wait 2500", "back");
        assertEquals(main.getString(R.string.str_exit_app), driver.toast.toString());
        run("back");
        assertNull(driver.current());
    }

    @Test
    public void aPersonPublishesPicturesFromTheListAndSharesThePost() throws Exception {
        TestSupport.loginNewUser("13612340001", "abc123");
        driver.launch();
        pictures(16);
        run("wait 2500", "tap rb_publish", "tap 图文", "tap iv_add_img", "tap OK");
        // OK waits for a choice; p9, last by name, lies below the rows that show
        run("tap p9.png", "tap p1.png", "tap OK");
        DynamicPublishAct publish = (DynamicPublishAct) driver.current();
        assertEquals(3, ((RecyclerView) publish.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        run("type et_content 海边的一天", "tap tv_select_circle", "tap 晒自拍", "tap tv_right");
        // the phone's user accepted the manifest's permissions
        assertNotEquals(publish.getString(R.string.picture_jurisdiction), String.valueOf(driver.toast));
        run("tap 我知道了");
        assertTrue(driver.current() instanceof MainAct);

        run("tap rb_goddess", "tap 海边的一天", "tap tv_wb", "tap OK");
        assertTrue(driver.current() instanceof PostDetailAct);
        assertEquals("分享成功", driver.toast.toString());
    }

    @Test
    public void thePrivatePasswordGuardsTheNextStart() throws Exception {
        TestSupport.loginNewUser("13612340002", "abc123");
        driver.launch();
        // the four-digit field keeps the four digits that fit
        run("wait 2500", "tap rb_my", "tap iv_control", "tap btn_privacy_protection", "type psw_view 12345", "tap tv_confirm");
        run("restart", "wait 2500");
        assertTrue(driver.current() instanceof InputPasswordAct);
        run("type psw_view 1234", "tap tv_confirm");
        assertTrue(driver.current() instanceof MainAct);

        // the second and third of three fields that share an id; a date wheel turned by a drag
        run("tap rb_my", "tap iv_control", "tap 账户与安全", "tap 密码", "type et_input abc123",
                "type et_input#2 xyz789", "type et_input#3 xyz789", "tap tv_sure");
        assertEquals("修改密码成功", driver.toast.toString());
        run("back", "back", "tap iv_head_img", "tap 生日", "swipe lv_year up 72", "tap tv_right");
        assertEquals("生日修改成功", driver.toast.toString());
        assertTrue(driver.current() instanceof PersonalInfoEditAct);
    }

    @Test
    public void aDragDownAtTheTopOfAChatLoadsTheOlderMessages() throws Exception {
        LoginBean other = TestSupport.loginNewUser("13612340004", "abc123");
        LoginBean me = TestSupport.loginNewUser("13612340005", "abc123");
        for (int i = 0; i < 25; i++) {
            Map<String, String> message = new HashMap<>();
            message.put("toUserId", me.getId());
            message.put("content", "m" + i);
            BasePresenter.apiService().sendMessage(TestSupport.DEVICE, other.getToken(), other.getSecret(), message)
                    .toBlocking().first();
        }
        driver.launch();
        run("wait 2500", "tap rb_msg", "tap m24");
        RecyclerView chat = driver.current().findViewById(R.id.rv_chat_list);
        assertEquals(20, chat.getAdapter().getItemCount());
        for (int i = 0; i < 15 && chat.getAdapter().getItemCount() == 20; i++) {
            run("swipe rv_chat_list down");
        }
        assertEquals(25, chat.getAdapter().getItemCount());
    }

    @Test
    public void weChatAndThePushServiceAnswer() throws Exception {
        TestSupport.loginNewUser("13612340003", "abc123");
        driver.launch();
        run("wait 2500", "tap rb_my", "tap iv_control", "tap 账户与安全", "tap tv_bind_wx", "wechat login code123");
        AccountSecurityAct security = (AccountSecurityAct) driver.current();
        assertEquals("解绑", ((TextView) security.findViewById(R.id.tv_bind_wx)).getText().toString());
        run("push arrived", "push clicked");
        MainAct main = (MainAct) driver.current();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_oval).getVisibility());
        // a certification's push opens its conversation; a push link without a title does nothing
        run("link rong://com.obvotor.nectar/push?title=7");
        assertTrue(driver.current() instanceof ConversationActivity);
        run("back");
        assertTrue(driver.current() instanceof MainAct);
        run("link rong://com.obvotor.nectar/push");
        assertTrue(driver.current() instanceof PushAcitity);
    }

    @Test
    public void aCertifiedPersonPublishesATasteAlbumThatTheHomeGridShows() throws Exception {
        TestSupport.loginNewUser("13612340006", "abc123");
        driver.launch();
        pictures(9);
        run("wait 2500", "tap rb_my", "tap 认证达人", "tap tv_go_auth", "tap tv_go_auth", "tap tv_go", "tap p1.png", "tap OK", "tap 提交");
        // the card in the empty grid's only slot
        run("tap rb_main", "swipe smart_refresh_layout down", "tap 去发布", "tap tv_camera_tips");
        for (int i = 1; i <= 9; i++) {
            run("tap p" + i + ".png");
        }
        run("tap OK", "tap 添加照片");
        assertTrue(driver.current() instanceof PictureSelectorActivity);
        run("back", "type et_personal_signature 周末去海边拍的一组照片阳光很好", "tap tv_go", "tap 我知道了");
        // a first drag brings the page back to its top, the second refreshes it
        run("swipe smart_refresh_layout down", "swipe smart_refresh_layout down", "tap iv_big_img");
        assertTrue(driver.current() instanceof InterestManDetailAct);
    }
}
