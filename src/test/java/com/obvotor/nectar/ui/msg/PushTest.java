/*
 * Checks how the IM push receiver and the push deep link lead into the app. A clicked-push
 * broadcast must start the main screen with the new-task flag, as needed when starting from the
 * application context. A rong scheme link must resolve to PushAcitity, which finishes at once
 * after updating the stored login record according to the link's title.
 */
package com.obvotor.nectar.ui.msg;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.obvotor.nectar.TestSupport;
import com.obvotor.nectar.db.LoginDbUtils;
import com.obvotor.nectar.ui.MainAct;
import com.obvotor.nectar.ui.PushAcitity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.rong.push.notification.PushMessageReceiver;
import stub.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void aClickedPushOpensTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_CLICKED));
        // Idling delivers the broadcast before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainAct.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void aPushLinkOpensPushAcitityWhichMarksTheReview() throws Exception {
        BackendServer server = TestSupport.startBackend();
        // The backend runs only to register a user and store its login record; PushAcitity then
        // runs with the backend stopped.
        MsgTests.newUser();
        server.stop();
        for (String title : new String[]{"9", "10"}) {
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.obvotor.nectar/push?title=" + title));
            ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
            assertEquals(PushAcitity.class.getName(), target.activityInfo.name);
            PushAcitity act = Robolectric.buildActivity(PushAcitity.class, link).setup().get();
            assertTrue(act.isFinishing());
            // isAuthenMan ends up true for the title "9" and false for "10".
            assertEquals(title.equals("9"), LoginDbUtils.getInstance().query().getIsAuthenMan());
        }
    }
}
