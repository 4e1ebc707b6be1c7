package com.obvotor.nectar.ui.my;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.obvotor.nectar.R;

import org.robolectric.shadows.ShadowToast;

import static com.obvotor.nectar.TestSupport.until;
import static org.robolectric.Shadows.shadowOf;

/** What the me-tab tests share: waiting for a toast, taps, laying a screen out. */
final class Until {
    private Until() {
    }

    /** Runs the main looper for half a second, for answers that leave nothing to wait on. */
    static void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            until(() -> true);
        }
    }

    static void untilToast(String text) {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps a view, then runs the looper: ButterKnife's click listeners ignore a tap until the last one is done. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity act, int id) {
        tap(act.findViewById(id));
    }

    /** Taps the title bar's right-hand text (the screens' save button). */
    static void tapSave(Activity act) {
        tap(act.findViewById(R.id.ctb_title).findViewById(R.id.tv_right));
    }

    /** Lays the screen out as a phone would, so that lists create their rows. */
    static void layout(Activity act) {
        View root = act.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }
}
