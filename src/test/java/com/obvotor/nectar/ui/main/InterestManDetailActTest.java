/*
 * Checks the album detail screen and the author's album list against a local backend. setUp
 * certifies an author, posts two albums of nine photos each, reads both ids from page 1 of the
 * album list, and logs in a second user. The test opens InterestManDetailAct on the first listed
 * album, likes it, then taps the description and builds InterestAlbumAct from the intent that tap
 * started. The one album in that grid must open the detail screen of the other album.
 */
package com.obvotor.nectar.ui.main;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.TestSupport;
import com.obvotor.nectar.data.bean.main.GetAlbumsBean;
import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.lib.utils.business.ApiUtils;
import com.obvotor.nectar.net.ApiService;
import com.obvotor.nectar.net.UploadFileUtils;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.main.ui.activity.InterestAlbumAct;
import com.obvotor.nectar.ui.main.ui.activity.InterestManDetailAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import stub.backend.BackendServer;

import static com.obvotor.nectar.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InterestManDetailActTest {
    /**
     * Started in setUp and stopped in tearDown.
     */
    private BackendServer server;
    /**
     * Id of the first album on page 1, the one the detail screen opens.
     */
    private String albumId;
    /**
     * Id of the second album on page 1; the author's album grid must link to it.
     */
    private String otherId;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        LoginBean author = TestSupport.loginNewUser("13800000901", "secret1");
        ApiService api = BasePresenter.apiService();
        // The author is certified before posting, as in the other album tests.
        api.addAuthenMan(TestSupport.DEVICE, author.getToken(), author.getSecret(),
                UploadFileUtils.packFile(File.createTempFile("face", ".png"))).toBlocking().first();
        // Two albums give the author one album besides the one being viewed.
        for (int album = 0; album < 2; album++) {
            List<MultipartBody.Part> photos = new ArrayList<>();
            for (int i = 0; i < 9; i++) {
                photos.add(UploadFileUtils.packFile(File.createTempFile("album", ".png")));
            }
            api.addAlbum(TestSupport.DEVICE, author.getToken(), author.getSecret(), photos,
                    ApiUtils.generateRequestBody(Collections.singletonMap("content", "周末去海边拍的一组照片，阳光很好"))).toBlocking().first();
        }
        // Page 1 with 12 rows is enough to hold both albums.
        Map<String, Integer> page = new HashMap<>();
        page.put("page", 1);
        page.put("rows", 12);
        List<GetAlbumsBean> albums = api.getAlbums(TestSupport.DEVICE, "", "", page).toBlocking().first().getData();
        // The ids follow the server's list order: get(0) is viewed and get(1) is expected in the
        // grid.
        albumId = albums.get(0).getId();
        otherId = albums.get(1).getId();
        // A second user is logged in after the albums are posted; the returned bean is not kept.
        TestSupport.loginNewUser("13800000902", "secret1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void likesAnAlbumAndOpensTheAuthorsOtherAlbums() {
        // INTENT_NICK passes a display name along with the album id.
        InterestManDetailAct act = Robolectric.buildActivity(InterestManDetailAct.class, new Intent()
                .putExtra(InterestManDetailAct.INTENT_ID, albumId).putExtra(InterestManDetailAct.INTENT_NICK, "作者")).setup().get();
        TextView praise = act.findViewById(R.id.tv_praise);
        TextView desc = act.findViewById(R.id.tv_desc);
        // A non-empty description marks the album as loaded, so the count read next is the
        // server's.
        until(() -> desc.getText().length() > 0);
        // The count starts at 0 and goes to 1 after one tap.
        assertEquals("0", praise.getText().toString());
        praise.performClick();
        until(() -> praise.getText().toString().equals("1"));

        // Robolectric records the InterestAlbumAct start without launching it, so the intent is
        // read here and the activity is built from it by hand.
        desc.performClick();
        Intent albums = shadowOf(act).getNextStartedActivity();
        InterestAlbumAct list = Robolectric.buildActivity(InterestAlbumAct.class, albums).setup().get();
        RecyclerView grid = list.findViewById(R.id.rv_interest_album);
        // The grid holds one album: the author's other one, without the album being viewed.
        until(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        // Tapping that album starts a detail screen whose INTENT_ID is the second album's id.
        assertEquals(otherId, shadowOf(list).getNextStartedActivity().getStringExtra(InterestManDetailAct.INTENT_ID));
    }
}
