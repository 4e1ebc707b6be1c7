/*
 * Opens each editor reached from the profile screen, works its inputs, saves, and checks the value
 * by reading the profile back from a backend started per test. setUp registers one user and
 * completes the profile with sex 0 both on the server and in local preferences, which every test
 * relies on. Input refused on the screen is read from the toast at once, while saves go to the
 * server and are awaited until the editor finishes or a toast shows. info and labels give the
 * server's view, and turn drives the LoopView wheels with a tap offset from their middle.
 */
package com.obvotor.nectar.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.TestSupport;
import com.obvotor.nectar.data.bean.my.GetLoveTypeBean;
import com.obvotor.nectar.data.bean.my.GetProvinceBean;
import com.obvotor.nectar.data.bean.my.GetUserAllInfoBean;
import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.db.LoginDbUtils;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.activity.BirthdayAct;
import com.obvotor.nectar.ui.my.ui.activity.LikeTypeAct;
import com.obvotor.nectar.ui.my.ui.activity.MarriageChoiceAct;
import com.obvotor.nectar.ui.my.ui.activity.MyNickNameAct;
import com.obvotor.nectar.ui.my.ui.activity.PersonalInfoEditAct;
import com.obvotor.nectar.ui.my.ui.activity.PersonalSignatureAct;
import com.obvotor.nectar.ui.my.ui.activity.PersonalityLabelAct;
import com.obvotor.nectar.ui.my.ui.activity.SelectProvincialUrbanAreaAct;
import com.obvotor.nectar.utils.SPUtils;
import com.obvotor.nectar.view.CommonTextArrowView;
import com.weigan.loopview.LoopView;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

import stub.backend.BackendServer;

import static com.obvotor.nectar.ui.my.Until.layout;
import static com.obvotor.nectar.ui.my.Until.picked;
import static com.obvotor.nectar.ui.my.Until.settle;
import static com.obvotor.nectar.ui.my.Until.tap;
import static com.obvotor.nectar.ui.my.Until.tapSave;
import static com.obvotor.nectar.TestSupport.until;
import static com.obvotor.nectar.ui.my.Until.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile editors that PersonalInfoEditAct opens: each saves its field to the backend. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {
    private BackendServer server;
    private LoginBean me;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        me = TestSupport.loginNewUser("13800000201", "secret1");
        // The profile is completed (sex chosen) as PerfectPersonalInfoAct does after registering.
        BasePresenter.apiService().editUserInfo(TestSupport.DEVICE, me.getToken(), me.getSecret(),
                Collections.singletonMap("sex", "0")).toBlocking().first();
        // The local sex preference is kept equal to the 0 stored on the server.
        SPUtils.getInstance().put("sex", "0");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Read through the API rather than from any screen, so assertions see what the server stored.
     */
    private GetUserAllInfoBean info() {
        return BasePresenter.apiService().getUserAllInfo(TestSupport.DEVICE, me.getToken(), me.getSecret())
                .toBlocking().first().getData();
    }

    private GetLoveTypeBean labels() {
        return BasePresenter.apiService().getLabels(TestSupport.DEVICE, me.getToken(), me.getSecret())
                .toBlocking().first().getData();
    }

    @Test
    public void nickNameOpensWithTheCurrentOneRefusesShortAndSavesLong() {
        MyNickNameAct act = Robolectric.buildActivity(MyNickNameAct.class,
                new Intent().putExtra(MyNickNameAct.TAG, "旧昵称")).setup().get();
        EditText nick = act.findViewById(R.id.etwdv_nick_name);
        assertEquals("旧昵称", nick.getText().toString());
        // with two of its three characters deleted, the one left is too short
        nick.getText().delete(1, 3);
        // Refused on the screen, so the toast is read at once.
        tapSave(act);
        assertEquals("昵称长度2-15个中文字符(4-30个英文字符)", ShadowToast.getTextOfLatestToast());

        nick.setText("");
        tapSave(act);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // Two Latin letters are refused, because the message asks for 4 to 30 English characters.
        nick.setText("ab");
        tapSave(act);
        assertEquals("昵称长度2-15个中文字符(4-30个英文字符)", ShadowToast.getTextOfLatestToast());

        // Four Chinese characters fall in the 2 to 15 range, so this save reaches the server; the
        // new nick must then be both on the server and in the local login store.
        nick.setText("新的昵称");
        tapSave(act);
        untilToast("修改成功");
        assertTrue(act.isFinishing());
        assertEquals("新的昵称", info().getNick());
        assertEquals("新的昵称", LoginDbUtils.getInstance().query().getNick());
    }

    @Test
    public void signatureIsSaved() {
        PersonalSignatureAct act = Robolectric.setupActivity(PersonalSignatureAct.class);
        tapSave(act);
        assertEquals("签名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.et_personal_signature)).setText("今天也要开心");
        tapSave(act);
        until(act::isFinishing);
        assertEquals("今天也要开心", info().getSignature());
    }

    @Test
    public void birthdayIsSavedFromTheWheels() {
        BirthdayAct act = Robolectric.setupActivity(BirthdayAct.class);
        tapSave(act);
        until(act::isFinishing);
        // Saving without turning a wheel stores the wheels' starting date; only the date part of
        // born is compared.
        assertEquals("1949-01-01", info().getBorn().substring(0, 10));
        // the 31st, then February: the day wheel keeps to the days that February has
        BirthdayAct february = Robolectric.setupActivity(BirthdayAct.class);
        layout(february);
        // Up one row from day 1 gives the 31st; once February is chosen the saved day is 28,
        // because 1949 is not a leap year.
        turn(february.findViewById(R.id.lv_day), -1);
        turn(february.findViewById(R.id.lv_month), 1);
        tapSave(february);
        until(february::isFinishing);
        assertEquals("1949-02-28", info().getBorn().substring(0, 10));
    }

    /** A tap as many rows below the wheel's middle (above, if negative) turns it that many rows. */
    private static void turn(LoopView wheel, int rows) {
        // 36 is the wheel's row height in dp as this helper takes it, turned into pixels by
        // density; with a height of 200 px, density 1 and rows -1, y = 100 - 36 = 64, one row
        // above the middle.
        float y = wheel.getHeight() / 2f + rows * 36 * wheel.getResources().getDisplayMetrics().density;
        // Down and up at one point form a tap with no movement; settle() lets the wheel finish
        // turning before anything reads it.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
        settle();
    }

    @Test
    public void provinceWheelShowsTheProvinceThatIsSaved() {
        SelectProvincialUrbanAreaAct act = Robolectric.setupActivity(SelectProvincialUrbanAreaAct.class);
        layout(act);
        LoopView wheel = act.findViewById(R.id.lv_province);
        // the wheel turns only once the provinces have come
        until(() -> {
            try {
                // provinceId is a private field of the activity read by reflection; if it is
                // renamed, getDeclaredField throws and the wrapping exception fails the test.
                java.lang.reflect.Field province = SelectProvincialUrbanAreaAct.class.getDeclaredField("provinceId");
                province.setAccessible(true);
                return wheel.getHeight() > 0 && province.get(act) != null;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        settle();
        // one province on from the one it shows
        turn(wheel, 1);
        tapSave(act);
        until(act::isFinishing);
        // The expected name is taken from the server's own province list, so the check follows
        // that list's order.
        assertEquals(provinces().get(18), info().getProvince());
    }

    private List<String> provinces() {
        List<String> names = new ArrayList<>();
        for (GetProvinceBean p : BasePresenter.apiService()
                .getProvince(TestSupport.DEVICE, me.getToken(), me.getSecret()).toBlocking().first().getData()) {
            names.add(p.getProvince());
        }
        return names;
    }

    @Test
    public void marriageChoiceIsSaved() {
        MarriageChoiceAct act = Robolectric.setupActivity(MarriageChoiceAct.class);
        layout(act);
        RecyclerView list = act.findViewById(R.id.rv_marriage);
        // The row at position 2 must save loveState 2.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        tapSave(act);
        until(act::isFinishing);
        assertEquals("2", info().getLoveState());
    }

    @Test
    public void personalityLabelsNeedOneOfEachKind() {
        PersonalityLabelAct act = Robolectric.setupActivity(PersonalityLabelAct.class);
        TagFlowLayout self = act.findViewById(R.id.tfl_self_description);
        TagFlowLayout hobby = act.findViewById(R.id.tfl_hobby);
        until(() -> self.getChildCount() > 0 && hobby.getChildCount() > 0);
        // One self-description tag with no hobby is refused on the screen.
        self.getChildAt(0).performClick();
        tapSave(act);
        assertEquals("每种至少选择一个标签", ShadowToast.getTextOfLatestToast());

        // With one tag of each kind the save reaches the server, which then holds exactly one of
        // each.
        hobby.getChildAt(1).performClick();
        tapSave(act);
        until(act::isFinishing);
        GetLoveTypeBean saved = labels();
        assertEquals(1, saved.getUserLabels().size());
        assertEquals(1, saved.getUserHobby().size());
    }

    @Test
    public void likeTypesAreCountedAndSaved() {
        LikeTypeAct act = Robolectric.setupActivity(LikeTypeAct.class);
        TagFlowLayout types = act.findViewById(R.id.tfl_like_type);
        until(() -> types.getChildCount() > 0);
        tapSave(act);
        assertEquals("至少选择一个标签", ShadowToast.getTextOfLatestToast());

        types.getChildAt(0).performClick();
        types.getChildAt(1).performClick();
        // The counter shows picked tags out of five, so two taps give 2/5.
        assertEquals("2/5", ((TextView) act.findViewById(R.id.tv_selected_num)).getText().toString());
        tapSave(act);
        until(act::isFinishing);
        assertEquals(2, BasePresenter.apiService().getLoveType(TestSupport.DEVICE, me.getToken(), me.getSecret())
                .toBlocking().first().getData().getUserLoveType().size());
    }

    @Test
    public void editScreenShowsTheProfileAndEachSavedChange() {
        Map<String, String> edit = new HashMap<>();
        edit.put("nick", "原来的名字");
        edit.put("signature", "老签名");
        edit.put("born", "1990-05-06");
        // loveState 2 must show as 已婚, and the sex 0 set in setUp must show as 男.
        edit.put("loveState", "2");
        BasePresenter.apiService().editUserInfo(TestSupport.DEVICE, me.getToken(), me.getSecret(), edit).toBlocking().first();
        PersonalInfoEditAct act = Robolectric.setupActivity(PersonalInfoEditAct.class);
        CommonTextArrowView nick = act.findViewById(R.id.ctav_nikename);
        until(() -> "原来的名字".equals(nick.getRightText()));
        assertEquals("老签名", ((CommonTextArrowView) act.findViewById(R.id.ctav_personal_signature)).getRightText());
        assertEquals("1990-05-06", ((CommonTextArrowView) act.findViewById(R.id.ctav_brithday)).getRightText());
        assertEquals("已婚", ((CommonTextArrowView) act.findViewById(R.id.ctav_marital_status)).getRightText());
        assertEquals("男", ((CommonTextArrowView) act.findViewById(R.id.ctav_personal_sex)).getRightText());

        tap(nick);
        // The nick row starts MyNickNameAct; built from that intent the editor opens with the
        // current nick, and its save must update the row on this screen.
        Intent open = shadowOf(act).getNextStartedActivity();
        MyNickNameAct editor = Robolectric.buildActivity(MyNickNameAct.class, open).setup().get();
        ((EditText) editor.findViewById(R.id.etwdv_nick_name)).setText("改过的名字");
        tapSave(editor);
        until(() -> "改过的名字".equals(nick.getRightText()));
    }

    @Test
    public void headImageAndCoverAreUploaded() throws Exception {
        PersonalInfoEditAct act = Robolectric.setupActivity(PersonalInfoEditAct.class);
        tap(act, R.id.iv_head_img);
        // The picked image comes back with picked() as the result of the started picker, since
        // Robolectric does not run the started screen.
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked());
        untilToast("头像上传成功");
        assertFalse(info().getHeadimg().isEmpty());

        PersonalInfoEditAct covers = Robolectric.setupActivity(PersonalInfoEditAct.class);
        // the profile's answer sets the covers anew: a cover picked before it would be lost
        until(() -> ((CommonTextArrowView) covers.findViewById(R.id.ctav_my_rank)).getRightText().length() > 0);
        tapSave(covers);
        // With no cover picked the save is refused on the screen.
        assertEquals("请选择封面照片", ShadowToast.getTextOfLatestToast());
        layout(covers);
        RecyclerView list = covers.findViewById(R.id.rv_imgs);
        ((ViewGroup) list.getChildAt(0)).getChildAt(0).performClick();
        shadowOf(covers).receiveResult(shadowOf(covers).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked());
        tapSave(covers);
        until(covers::isFinishing);
        // The server then holds exactly one cover file for the user.
        assertEquals(1, info().getFiles().size());
    }
}
