package com.obvotor.nectar.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.obvotor.nectar.TestSupport;
import com.obvotor.nectar.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.obvotor.nectar.TestSupport.until;
import static com.obvotor.nectar.ui.my.Until.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Drives the account screens as a person would: types, asks for codes, follows the screens they open. */
final class Screens {
    private Screens() {
    }

    /** Runs what is due on the main looper (ButterKnife takes the next click only after this). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity act, int id, String text) {
        ((EditText) act.findViewById(id)).setText(text);
    }

    /** Taps the send-code button and waits for the new code that the backend prints for this mobile. */
    static String sendCode(Activity act, int button, String mobile) {
        String old = TestSupport.smsCode(mobile);
        tap(act, button);
        until(() -> TestSupport.smsCode(mobile) != null && !TestSupport.smsCode(mobile).equals(old)
                && "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        return TestSupport.smsCode(mobile);
    }

    /** Opens the screen that this one started, which must be of that class. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Plays WeChat's part: hands the entry activity the sign-in answer that WeChat sends after the user agrees. */
    static void weChatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "wx_login";
        weChatAnswers(resp, WXEntryActivity.class);
    }

    /** Plays WeChat's part: hands this entry activity WeChat's answer, as WeChat's app sends it. */
    static void weChatAnswers(BaseResp resp, Class<? extends Activity> entry) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // what WeChat marks its answers with
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = entry.getName();
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(entry.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(entry, answer).setup();
    }
}
