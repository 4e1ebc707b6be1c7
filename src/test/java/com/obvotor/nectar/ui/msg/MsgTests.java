package com.obvotor.nectar.ui.msg;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.obvotor.nectar.TestSupport;
import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.db.LoginDbUtils;
import com.obvotor.nectar.net.ApiService;
import com.obvotor.nectar.ui.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** What the messages tab's tests share: users, their messages, and the taps and pulls of a person. */
final class MsgTests {
    private static int mobiles;

    private MsgTests() {
    }

    /** A newly registered user, who is then the one logged in. */
    static LoginBean newUser() {
        return TestSupport.loginNewUser(String.valueOf(13900000000L + ++mobiles), "secret1");
    }

    /** Stores this user's login record as LoginAct does. */
    static void loginAs(LoginBean user) {
        LoginDbUtils.getInstance().deleteAll();
        LoginDbUtils.getInstance().insert(user);
    }

    static ApiService api() {
        return BasePresenter.apiService();
    }

    /** A text message that another user sends through the backend. */
    static void send(LoginBean from, String toUserId, String text) {
        Map<String, String> map = new HashMap<>();
        map.put("content", text);
        map.put("fromUserId", from.getId());
        map.put("toUserId", toUserId);
        map.put("type", "0");
        map.put("objectName", "RC:TxtMsg");
        api().sendMessage(TestSupport.DEVICE, from.getToken(), from.getSecret(), map).toBlocking().first();
    }

    /** A tap, then the main looper runs (ButterKnife takes one tap a frame). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drags the view down (dy > 0) or up (dy < 0) and lets go. */
    static void pull(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        float[] ys = {y, y + Integer.signum(dy) * 20, y + dy, y + dy};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 10, actions[i], x, ys[i], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
