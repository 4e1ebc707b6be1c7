package com.obvotor.nectar.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.obvotor.nectar.R;
import com.obvotor.nectar.TestSupport;
import com.obvotor.nectar.data.bean.main.GetSignQueBean;
import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.net.ApiService;
import com.obvotor.nectar.ui.base.BasePresenter;

import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static com.obvotor.nectar.TestSupport.until;
import static org.robolectric.Shadows.shadowOf;

/** What the me-tab tests share: waiting for a toast, taps, laying a screen out, a sign-in, a picked photo. */
final class Until {
    private Until() {
    }

    /** Answers today's sign-in question through the API, which earns the user their first coins. */
    static void signIn(LoginBean me) {
        ApiService api = BasePresenter.apiService();
        GetSignQueBean question = api.getSignQue(TestSupport.DEVICE, me.getToken(), me.getSecret()).toBlocking().first().getData();
        Map<String, String> answer = new HashMap<>();
        answer.put("taskId", question.getId());
        answer.put("answer", question.getAnsYes());
        api.signIn(TestSupport.DEVICE, me.getToken(), me.getSecret(), answer).toBlocking().first();
    }

    /** What the picture picker hands back when one photo was chosen. */
    static Intent picked() throws IOException {
        File photo = File.createTempFile("picked", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia(photo.getPath(), false);
        media.setCompressPath(photo.getPath());
        return new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(Collections.singletonList(media)));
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
