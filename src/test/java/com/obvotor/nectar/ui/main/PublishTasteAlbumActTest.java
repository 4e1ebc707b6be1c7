/*
 * Checks the photo count rule of PublishTasteAlbumAct against a local backend where the logged-in
 * user has been certified. The test types a text, picks 8 photos and is refused with the count
 * toast, then picks one more and publishes. It waits for the success dialog and expects its
 * confirm button to finish the activity. Photos come from MainTests.pick, which answers the picker
 * that the camera tap started with temp image files.
 */
package com.obvotor.nectar.ui.main;

import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import com.obvotor.nectar.R;
import com.obvotor.nectar.TestSupport;
import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.net.UploadFileUtils;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.main.ui.activity.PublishTasteAlbumAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stub.backend.BackendServer;

import static com.obvotor.nectar.ui.main.MainTests.click;
import static com.obvotor.nectar.ui.main.MainTests.pick;
import static com.obvotor.nectar.TestSupport.until;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PublishTasteAlbumActTest {
    /**
     * Started in setUp and stopped in tearDown.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        LoginBean me = TestSupport.loginNewUser("13800000401", "secret1");
        // The user is certified before the test, and the certification call blocks until the
        // server has stored it.
        BasePresenter.apiService().addAuthenMan(TestSupport.DEVICE, me.getToken(), me.getSecret(),
                UploadFileUtils.packFile(File.createTempFile("face", ".png"))).toBlocking().first();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void publishesNineToEighteenPhotosWithAText() throws Exception {
        PublishTasteAlbumAct act = Robolectric.setupActivity(PublishTasteAlbumAct.class);
        ((EditText) act.findViewById(R.id.et_personal_signature)).setText("周末去海边拍的一组照片，阳光很好");
        // The camera tap starts the picker; click idles the looper so the start is recorded before
        // pick reads it.
        click(act.findViewById(R.id.tv_camera_tips));
        // With 8 photos the publish is refused and the count toast shows, without waiting, since
        // the check runs before any request.
        pick(act, 8);
        click(act.findViewById(R.id.tv_go));
        assertEquals(act.getString(R.string.str_album_count_not_legal), ShadowToast.getTextOfLatestToast());

        click(act.findViewById(R.id.tv_camera_tips));
        // The test expects this pick to add to the first one, for nine photos in total, which is
        // accepted.
        pick(act, 1);
        click(act.findViewById(R.id.tv_go));
        // Publishing goes through the server, so the test waits until the success dialog fragment
        // has been added.
        until(() -> act.getSupportFragmentManager().findFragmentByTag("PublishSucceedDialog") != null);
        DialogFragment dialog = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("PublishSucceedDialog");
        // Confirming the dialog is expected to finish the activity at once.
        dialog.getDialog().findViewById(R.id.tv_dialog_yes).performClick();
        assertEquals(true, act.isFinishing());
    }
}
