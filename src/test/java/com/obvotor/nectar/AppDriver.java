package com.obvotor.nectar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obvotor.nectar.net.NetConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import stub.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start command: Robolectric plays the phone. It starts the backend
 * stand-in, launches the manifest's launcher activity, follows each activity that the app starts,
 * and takes commands on standard input, one a line:
 * screen | tap ID-or-text | type ID text | back | wait MS | shot FILE.png | quit
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppDriver {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    @Test
    public void drive() throws Exception {
        BackendServer server = BackendServer.start(Integer.getInteger("nectar.port", 8080));
        NetConstants.BASE_URL = "http://127.0.0.1:" + server.getPort() + "/";
        launch();
        System.out.println("backend on port " + server.getPort() + "; commands: screen, tap, type, back, wait, shot, quit");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null && command(line); ) {
        }
        server.stop();
    }

    /** Starts the manifest's launcher activity. */
    void launch() throws ClassNotFoundException {
        open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    /** Carries out one typed command and prints what followed; false for quit. */
    boolean command(String line) {
        String[] w = line.trim().split("\\s+", 3);
        try {
            switch (w[0]) {
                case "screen": screen(); break;
                case "tap": tap(line.trim().substring(4).trim()); break;
                case "type": ((EditText) find(w[1])).setText(w.length > 2 ? w[2] : ""); break;
                case "back": top().onBackPressed(); break;
                case "wait": shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(w[1]))); break;
                case "shot": shot(w[1]); break;
                case "quit": return false;
                case "": break;
                default: System.out.println("unknown command: " + w[0]);
            }
            settle();
        } catch (Exception e) {
            System.out.println("error: " + e);
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            System.out.println("toast: " + toast);
            ShadowToast.reset();
        }
        System.out.println("> " + (stack.isEmpty() ? "(app ended)" : top().getClass().getName()));
        return true;
    }

    /** The activity on top, or null once the app has ended. */
    Activity current() {
        return stack.isEmpty() ? null : top();
    }

    private Activity top() {
        return stack.peek().get();
    }

    private void open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.push(Robolectric.buildActivity(cls, intent).setup());
    }

    /** Runs the main looper, opens what the app started and drops what it finished. */
    private void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            // answers from the backend come back on another thread: give them a moment
            for (int j = 0; j < 5; j++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && !stack.isEmpty()) {
                next = shadowOf(top()).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                if (!stack.isEmpty()) {
                    stack.peek().pause().stop();
                }
                open(next);
                continue;
            }
            if (!stack.isEmpty() && top().isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                Activity finished = done.get();
                done.pause().stop().destroy();
                if (!stack.isEmpty()) {
                    Intent result = shadowOf(finished).getResultIntent();
                    Intent started = shadowOf(top()).peekNextStartedActivityForResult() == null ? null
                            : shadowOf(top()).getNextStartedActivityForResult().intent;
                    if (started != null) {
                        shadowOf(top()).receiveResult(started, shadowOf(finished).getResultCode(), result);
                    }
                    stack.peek().restart().resume();
                }
                continue;
            }
            return;
        }
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    private void screen() {
        System.out.println(top().getClass().getName());
        list(root(), "  ");
    }

    private void list(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = v.getId() > 0 && v.getId() >>> 24 == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + id + " " + v.getClass().getSimpleName() + text);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                list(((ViewGroup) v).getChildAt(i), indent + " ");
            }
        }
    }

    /** In a showing dialog first, then on the screen. */
    private View find(String idOrText) {
        View v = find(root(), idOrText);
        return v != null ? v : find(top().getWindow().getDecorView(), idOrText);
    }

    private View find(View root, String idOrText) {
        int id = top().getResources().getIdentifier(idOrText, "id", top().getPackageName());
        View v = id != 0 ? root.findViewById(id) : null;
        return v != null ? v : findText(root, idOrText);
    }

    private View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void tap(String idOrText) {
        View v = find(idOrText);
        if (v == null) {
            System.out.println("no view " + idOrText);
            return;
        }
        // a row inside a list takes the tap through its nearest clickable parent
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private void shot(String file) throws Exception {
        View v = root();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
