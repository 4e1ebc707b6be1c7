package com.obvotor.nectar;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.obvotor.nectar.net.NetConstants;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import io.rong.push.notification.PushMessageReceiver;
import stub.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start command: Robolectric plays the phone. It starts the backend stand-in, grants
 * the manifest's permissions, launches the manifest's launcher activity, starts each activity that the app
 * starts as a phone does (resolved through the package manager, with the launch mode and the intent's flags)
 * and takes commands on standard input, one a line (see the README's table).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppDriver.PHONE)
public class AppDriver {
    /** The start's phone: a usual phone's screen. */
    static final String PHONE = "w360dp-h640dp";

    /** A started activity, and, when it was started for a result, who asked and with which code. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        Activity caller;
        int requestCode = -1;

        Screen(ActivityController<? extends Activity> controller) {
            this.controller = controller;
        }

        /** Set while the screen is paused, and while it is stopped under another one. */
        boolean paused;
        boolean stopped;

        Activity get() {
            return controller.get();
        }

        void pause() {
            if (!paused) {
                controller.pause();
                paused = true;
            }
        }

        void stop() {
            pause();
            if (!stopped) {
                controller.stop();
                stopped = true;
            }
        }

        void resume() {
            if (stopped) {
                controller.restart();
            }
            controller.resume();
            paused = stopped = false;
        }
    }

    private final Deque<Screen> stack = new ArrayDeque<>();
    private final Application app = RuntimeEnvironment.getApplication();
    /** The toast that the last command showed, if any. */
    CharSequence toast;

    @Test
    public void drive() throws Exception {
        BackendServer server = BackendServer.start(Integer.getInteger("nectar.port", 8080));
        NetConstants.BASE_URL = "http://127.0.0.1:" + server.getPort() + "/";
        launch();
        System.out.println("backend on port " + server.getPort()
                + "; commands: screen, tap, type, swipe, back, wait, shot, restart, wechat, push, link, quit");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null && command(line); ) {
        }
        server.stop();
    }

    /**
     * Starts the manifest's launcher activity on a phone whose user accepted the manifest's permissions,
     * and says where the picture picker looks for pictures.
     */
    void launch() throws Exception {
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        for (File folder : new File[]{app.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)}) {
            folder.mkdirs();
            System.out.println("pictures folder: " + folder.getAbsolutePath());
        }
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
    }

    /** Carries out one typed command and prints what followed; false for quit. */
    boolean command(String line) {
        String[] w = line.trim().split("\\s+", 3);
        try {
            switch (stack.isEmpty() && w[0].matches("screen|tap|type|swipe|back|shot") ? "ended" : w[0]) {
                case "ended": System.out.println("the app has ended: restart starts it again"); break;
                case "screen": screen(); break;
                case "tap": tap(find(line.trim().substring(3).trim())); break;
                case "type": type(find(w[1]), w.length > 2 ? w[2] : ""); break;
                case "swipe": swipe(line.trim().split("\\s+")); break;
                case "back": back(); break;
                case "wait": pass(Long.parseLong(w[1])); break;
                case "shot": shot(w[1]); break;
                case "restart": restart(); break;
                case "wechat": weChat(w[1], w.length > 2 ? w[2] : ""); break;
                case "push": push(w[1]); break;
                case "link": start(new Intent(Intent.ACTION_VIEW, Uri.parse(w[1])).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)); break;
                case "quit": return false;
                case "": break;
                default: System.out.println("unknown command: " + w[0]);
            }
            settle();
        } catch (Throwable e) {
            if (!crashed(e)) {
                System.out.println("error: " + e);
            } else {
                crash(e);
            }
        }
        toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            System.out.println("toast: " + toast);
            ShadowToast.reset();
        }
        System.out.println("> " + (stack.isEmpty() ? "(app ended)" : top().getClass().getName()));
        return true;
    }

    /** Whether the app's code threw it, rather than the command's own reading of what was typed. */
    private static boolean crashed(Throwable e) {
        for (StackTraceElement frame : e.getStackTrace()) {
            if (frame.getClassName().equals(AppDriver.class.getName())) {
                return false;
            }
            if (!frame.getClassName().startsWith("java.")) {
                return true;
            }
        }
        return true;
    }

    /** As on a phone, an exception that the app does not catch ends the app. */
    private void crash(Throwable e) {
        Throwable cause = e;
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        System.out.println("the app crashed: " + cause + (cause.getStackTrace().length > 0 ? " at " + cause.getStackTrace()[0] : ""));
        end();
    }

    /** Ends every screen, as when the app is swiped away, and forgets what they started. */
    private void end() {
        while (!stack.isEmpty()) {
            try {
                stack.pop().controller.close();
            } catch (Throwable ignored) {
                // a screen whose start threw can't always be taken down in order; the app is gone anyway
            }
        }
        shadowOf(app).clearNextStartedActivities();
    }

    /** The activity on top, or null once the app has ended. */
    Activity current() {
        return stack.isEmpty() ? null : top();
    }

    private Activity top() {
        return stack.peek().get();
    }

    /**
     * Starts an activity as the phone does: through the package manager, which knows only what the manifest
     * declares; a singleTask activity, or one started with CLEAR_TOP, ends the screens above it and takes the
     * intent in onNewIntent (unless CLEAR_TOP alone starts it afresh), as does a single-top one on top.
     */
    private void start(Intent intent) {
        ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, 0);
        if (resolved == null) {
            System.out.println("error: android.content.ActivityNotFoundException: no activity handles " + intent);
            return;
        }
        ActivityInfo info = resolved.activityInfo;
        intent.setComponent(new ComponentName(info.packageName, info.name));
        Screen existing = null;
        for (Screen s : stack) {
            existing = existing == null && s.get().getClass().getName().equals(info.name) ? s : existing;
        }
        boolean task = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        boolean singleTop = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        if (existing != null && (task || clearTop || singleTop && stack.peek() == existing)) {
            while (stack.peek() != existing) {
                stack.pop().controller.close();
            }
            if (task || singleTop) {
                existing.pause();
                existing.controller.newIntent(intent);
                existing.resume();
                return;
            }
            stack.pop().controller.close();
        }
        Screen below = stack.peek();
        if (below != null) {
            below.pause();
        }
        Screen opened;
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
            opened = new Screen(Robolectric.buildActivity(cls, intent));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ShadowActivity.IntentForResult asked = below == null ? null : shadowOf(below.get()).peekNextStartedActivityForResult();
        if (asked != null && asked.intent == intent) {
            shadowOf(below.get()).getNextStartedActivityForResult();
            if (asked.requestCode >= 0) {
                opened.caller = below.get();
                opened.requestCode = asked.requestCode;
            }
        }
        stack.push(opened);
        opened.controller.setup();
        if (below != null) {
            below.stop();
        }
    }

    /**
     * Runs the main looper (and lets the backend's answers, which come on other threads, arrive), starts
     * what the app started and ends what it finished, handing a result back to the screen that asked.
     */
    private void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            pass(250);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                start(next);
                continue;
            }
            Screen done = null;
            for (Screen s : stack) {
                done = done == null && s.get().isFinishing() ? s : done;
            }
            if (done == null) {
                return;
            }
            boolean wasTop = done == stack.peek();
            stack.remove(done);
            done.pause();
            if (done.caller != null) {
                shadowOf(done.caller).callOnActivityResult(done.requestCode, shadowOf(done.get()).getResultCode(),
                        shadowOf(done.get()).getResultIntent());
            }
            if (wasTop && !stack.isEmpty()) {
                stack.peek().resume();
            }
            done.controller.close();
        }
    }

    /**
     * Lets the time pass for the app's clocks, the looper's and the wall clock, in steps of 50 ms, each
     * followed by a frame drawn as a phone draws the screen (a pager's or list's scroll moves on as it draws).
     */
    private void pass(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (!stack.isEmpty()) {
                draw(root());
            }
        }
    }

    /** Ends every screen and starts the app again from its icon. */
    private void restart() throws Exception {
        end();
        launch();
    }

    /** A showing dialog of the top screen, else the top screen; it takes the taps, keys and commands. */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context c = shown.get(i).getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (shown.get(i).isShowing() && c == top()) {
                return shown.get(i);
            }
        }
        return null;
    }

    private View root() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private void screen() {
        System.out.println(top().getClass().getName() + (dialog() != null ? " (dialog)" : ""));
        list(root(), "  ");
    }

    private void list(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = name(v);
        CharSequence said = v instanceof TextView ? ((TextView) v).getText()
                : v instanceof WebView ? ((WebView) v).getUrl() : v.getContentDescription();
        String text = said != null ? " \"" + said + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + id + " " + v.getClass().getSimpleName() + text + (v.isEnabled() ? "" : " (disabled)")
                    + (v instanceof Checkable && ((Checkable) v).isChecked() ? " (checked)" : ""));
        }
        for (View child : children(v)) {
            list(child, indent + " ");
        }
    }

    /** The children that a person can see: of a pager, only the page that shows. */
    private static List<View> children(View v) {
        List<View> children = new ArrayList<>();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View child = ((ViewGroup) v).getChildAt(i);
            if (!(v instanceof ViewPager) || child.getLeft() == v.getScrollX()) {
                children.add(child);
            }
        }
        return children;
    }

    private static String name(View v) {
        return v.getId() > 0 && v.getId() >>> 24 == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : "";
    }

    /**
     * The shown view with this id name or text (ID#2: the second such), looked for as a person does: on the
     * screen, then further down each list, then back up.
     */
    View find(String target) {
        int hash = target.lastIndexOf('#');
        boolean counted = hash > 0 && target.substring(hash + 1).matches("\\d+");
        String key = counted ? target.substring(0, hash) : target;
        int n = counted ? Integer.parseInt(target.substring(hash + 1)) : 1;
        for (int direction : new int[]{0, 1, -1}) {
            do {
                List<View> found = new ArrayList<>();
                collect(root(), key, found);
                if (found.size() >= n) {
                    return found.get(n - 1);
                }
            } while (direction != 0 && scrollLists(root(), direction));
        }
        throw new IllegalArgumentException("no view " + target);
    }

    private static void collect(View v, String key, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (key.equals(name(v)) || v instanceof TextView && key.contentEquals(((TextView) v).getText())
                || key.contentEquals(v.getContentDescription() == null ? "" : v.getContentDescription())) {
            found.add(v);
        }
        for (View child : children(v)) {
            collect(child, key, found);
        }
    }

    /** Scrolls each shown list on (1) or back (-1) by half its size; false when none could move. */
    private static boolean scrollLists(View v, int direction) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof AbsListView && v.canScrollVertically(direction)) {
            ((AbsListView) v).scrollListBy(direction * v.getHeight() / 2);
            return true;
        }
        if (v instanceof RecyclerView && (v.canScrollVertically(direction) || v.canScrollHorizontally(direction))) {
            boolean down = v.canScrollVertically(direction);
            v.scrollBy(down ? 0 : direction * v.getWidth() / 2, down ? direction * v.getHeight() / 2 : 0);
            return true;
        }
        boolean moved = false;
        for (View child : children(v)) {
            moved |= scrollLists(child, direction);
        }
        return moved;
    }

    /** The middle of the part of the view that shows, in its window, once it is scrolled into sight. */
    private float[] middle(View v) {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        if (!v.getGlobalVisibleRect(shown)) {
            throw new IllegalStateException("view " + name(v) + " is out of sight");
        }
        return new float[]{shown.exactCenterX(), shown.exactCenterY()};
    }

    /** A finger's touch: down and up on the middle of what shows of the view. */
    private void tap(View v) {
        float[] at = middle(v);
        if (!v.isEnabled()) {
            System.out.println("(disabled)");
        }
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, at[0], at[1]);
        touch(down, MotionEvent.ACTION_UP, at[0], at[1]);
    }

    /** A finger's drag across the view: up, down, left or right, by DP or two thirds of what shows. */
    private void swipe(String[] w) {
        View v = find(w[1]);
        float[] at = middle(v);
        Rect shown = new Rect();
        v.getGlobalVisibleRect(shown);
        boolean vertical = w[2].equals("up") || w[2].equals("down");
        int sign = w[2].equals("up") || w[2].equals("left") ? -1 : 1;
        float distance = w.length > 3 ? Float.parseFloat(w[3]) * v.getResources().getDisplayMetrics().density
                : (vertical ? shown.height() : shown.width()) * 2 / 3f;
        float dx = vertical ? 0 : sign * distance;
        float dy = vertical ? sign * distance : 0;
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, at[0] - dx / 2, at[1] - dy / 2);
        for (int step = 1; step <= 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            touch(down, MotionEvent.ACTION_MOVE, at[0] - dx / 2 + dx * step / 10, at[1] - dy / 2 + dy * step / 10);
        }
        touch(down, MotionEvent.ACTION_UP, at[0] + dx / 2, at[1] + dy / 2);
    }

    private void touch(long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.dispatchTouchEvent(event);
        } else {
            top().dispatchTouchEvent(event);
        }
        event.recycle();
    }

    /** Typing into a shown field that takes input; a field with a maximum length keeps what fits. */
    private void type(View v, String text) {
        if (!(v instanceof EditText) || !v.isEnabled()) {
            throw new IllegalArgumentException(name(v) + " takes no typing");
        }
        EditText field = (EditText) v;
        field.requestFocus();
        field.setText(text);
        field.setSelection(field.length());
    }

    /** The Back key, to the dialog that shows or else the screen. */
    private void back() {
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
            Dialog dialog = dialog();
            if (dialog != null) {
                dialog.dispatchKeyEvent(key);
            } else {
                top().dispatchKeyEvent(key);
            }
        }
    }

    /**
     * Plays WeChat's app, which is not on this machine, for its answer to the app: "login CODE" (the user
     * agreed; the code names the WeChat account) or "login cancel", "share ok|cancel", "pay cancel|fail"
     * (no payment is ever made here).
     */
    private void weChat(String what, String answer) {
        BaseResp resp;
        boolean ok = !answer.equals("cancel") && !answer.equals("fail");
        if (what.equals("login")) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = ok ? answer : null;
            auth.state = "wx_login";
            resp = auth;
        } else if (what.equals("share")) {
            resp = new SendMessageToWX.Resp();
        } else if (what.equals("pay") && !ok) {
            resp = new PayResp();
        } else {
            throw new IllegalArgumentException("wechat login CODE|cancel, share ok|cancel, pay cancel|fail");
        }
        resp.errCode = ok ? BaseResp.ErrCode.ERR_OK : answer.equals("cancel") ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_COMM;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi." + (what.equals("pay") ? "WXPayEntryActivity" : "WXEntryActivity");
        args.bundle = bundle;
        MMessageActV2.send(app, args);
    }

    /** Delivers a push notification's arrival or its click, as the push service does. */
    private void push(String what) {
        if (!what.equals("arrived") && !what.equals("clicked")) {
            throw new IllegalArgumentException("push arrived|clicked");
        }
        app.sendBroadcast(new Intent(what.equals("arrived") ? PushMessageReceiver.ACTION_ARRIVED : PushMessageReceiver.ACTION_CLICKED)
                .setPackage(app.getPackageName()));
    }

    private static Bitmap draw(View v) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A picture of the screen; a relative path is taken from the folder where the start was run. */
    private void shot(String name) throws Exception {
        File file = new File(name).isAbsolute() ? new File(name) : new File(System.getProperty("nectar.dir", "."), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            draw(root()).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }
}
