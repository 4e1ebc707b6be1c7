/*
 * Fills a local backend with albums by one author and checks that the interest list on MainAct's
 * home tab ends up with all of them. setUp certifies the author with addAuthenMan before posting,
 * then posts each album with nine temp photos, blocking on every call so all albums exist before
 * the activity starts. tearDown stops the server after the test.
 */
package com.obvotor.nectar.ui.main;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotor.nectar.R;
import com.obvotor.nectar.TestSupport;
import com.obvotor.nectar.data.bean.main.GetAlbumsBean;
import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.lib.utils.business.ApiUtils;
import com.obvotor.nectar.net.ApiService;
import com.obvotor.nectar.net.UploadFileUtils;
import com.obvotor.nectar.ui.MainAct;
import com.obvotor.nectar.ui.base.BasePresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MultipartBody;
import stub.backend.BackendServer;

import static com.obvotor.nectar.TestSupport.until;
import static org.junit.Assert.assertNull;

/** The home feed's albums come a page (12) at a time: the next page loads when the list reaches its end. */
@RunWith(RobolectricTestRunner.class)
public class IndexFeedPagingTest {
    /**
     * Started in setUp and stopped in tearDown.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        // The token and secret of this user sign both the certification and every album post.
        LoginBean author = TestSupport.loginNewUser("13800001101", "secret1");
        ApiService api = BasePresenter.apiService();
        // The certification upload sends one temp file as the face image and must come before the
        // albums are posted.
        api.addAuthenMan(TestSupport.DEVICE, author.getToken(), author.getSecret(),
                UploadFileUtils.packFile(File.createTempFile("face", ".png"))).toBlocking().first();
        // 13 albums is one more than a page of 12, so all of them can only show up once a second
        // page has loaded.
        for (int album = 0; album < 13; album++) {
            List<MultipartBody.Part> photos = new ArrayList<>();
            // Nine photos per album; PublishTasteAlbumActTest shows that eight are refused by the
            // publish screen.
            for (int i = 0; i < 9; i++) {
                photos.add(UploadFileUtils.packFile(File.createTempFile("album", ".png")));
            }
            // Each album's text carries its loop index, which keeps the 13 posts apart.
            api.addAlbum(TestSupport.DEVICE, author.getToken(), author.getSecret(), photos,
                    ApiUtils.generateRequestBody(Collections.singletonMap("content", "相册 " + album))).toBlocking().first();
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void albumsLoadTheNextPageAtTheEnd() {
        // setupActivity creates, starts and resumes MainAct, which loads the home feed on its own.
        MainAct act = Robolectric.setupActivity(MainAct.class);
        // The adapter is cast to BaseQuickAdapter so that getData() gives the list behind the
        // rows, loaded or not on screen.
        BaseQuickAdapter<?, ?> people = (BaseQuickAdapter<?, ?>) ((RecyclerView) act.findViewById(R.id.rv_man_interest)).getAdapter();
        // 13 albums and the certification card's slot, fourth
        until(() -> people.getData().size() == 14);
        // A size of 14 means 12 albums from page 1, 1 from page 2 and the card; the entry at index
        // 3 is still a GetAlbumsBean, and its null id is what sets the card apart from an album.
        assertNull(((GetAlbumsBean) people.getData().get(3)).getId());
    }
}
