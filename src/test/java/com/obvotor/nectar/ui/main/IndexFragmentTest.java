/*
 * Exercises MainAct's home tab against a local backend that holds two albums by a certified
 * author, with a second, uncertified user logged in after them. The single test waits for the
 * menu, evaluation rows, interest list and banner to load, then taps each kind of item and checks
 * which activity each tap starts, reading the starts in order through next. The URL of the web ad
 * is also fetched with OkHttp to check that the server answers it with HTML. Finally the viewer is
 * certified on the server and the list is pulled to refresh, after which the card's label changes.
 */
package com.obvotor.nectar.ui.main;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotor.nectar.R;
import com.obvotor.nectar.TestSupport;
import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.lib.utils.business.ApiUtils;
import com.obvotor.nectar.net.ApiService;
import com.obvotor.nectar.net.UploadFileUtils;
import com.obvotor.nectar.ui.MainAct;
import com.obvotor.nectar.ui.WebActivity;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.main.ui.activity.EvaluationDetailAct;
import com.obvotor.nectar.ui.main.ui.activity.InterestManDetailAct;
import com.obvotor.nectar.ui.main.ui.activity.PersonalMainPageAct;
import com.obvotor.nectar.ui.my.ui.activity.AttestationAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stub.backend.BackendServer;

import static com.obvotor.nectar.TestSupport.until;
import static com.obvotor.nectar.ui.main.MainTests.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {
    /**
     * Started in setUp and stopped in tearDown.
     */
    private BackendServer server;
    /**
     * Author of both albums; its id is the one expected in the profile intent.
     */
    private LoginBean author;
    /**
     * The viewer, left uncertified until the end of the test, when certify(me) changes the card.
     */
    private LoginBean me;

    /**
     * Blocks on addAuthenMan with a temp file as the face image, so the server holds the new state
     * before the next step runs.
     */
    private static void certify(LoginBean user) throws IOException {
        BasePresenter.apiService().addAuthenMan(TestSupport.DEVICE, user.getToken(), user.getSecret(),
                UploadFileUtils.packFile(File.createTempFile("face", ".png"))).toBlocking().first();
    }

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        author = TestSupport.loginNewUser("13800001001", "secret1");
        certify(author);
        ApiService api = BasePresenter.apiService();
        // Two albums, fewer than four, give an interest list of three entries with the card at
        // index 2.
        for (int album = 0; album < 2; album++) {
            List<MultipartBody.Part> photos = new ArrayList<>();
            for (int i = 0; i < 9; i++) {
                photos.add(UploadFileUtils.packFile(File.createTempFile("album", ".png")));
            }
            api.addAlbum(TestSupport.DEVICE, author.getToken(), author.getSecret(), photos,
                    ApiUtils.generateRequestBody(Collections.singletonMap("content", "周末去海边拍的一组照片，阳光很好"))).toBlocking().first();
        }
        me = TestSupport.loginNewUser("13800001002", "secret1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * getNextStartedActivity removes the intent it returns from Robolectric's queue, so each call
     * reads the following start.
     */
    private static String next(MainAct act) {
        return shadowOf(act).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheFeedAndOpensWhatIsTapped() throws Exception {
        MainAct act = Robolectric.setupActivity(MainAct.class);
        ViewGroup menu = act.findViewById(R.id.ll_index_menu);
        RecyclerView evaluations = act.findViewById(R.id.rv_selected_evaluation);
        RecyclerView people = act.findViewById(R.id.rv_man_interest);
        // The wait covers four menu children, three evaluation rows, three interest entries and
        // the card's label for an uncertified viewer, all of which load on their own.
        until(() -> menu.getChildCount() == 4 && evaluations.getChildCount() == 3 && ((BaseQuickAdapter) people.getAdapter()).getData().size() == 3
                && ((TextView) people.getChildAt(2).findViewById(R.id.tv_type)).getText().toString().equals("去认证"));

        // The banner's first child is the ViewPager that holds its pages.
        ViewPager ads = (ViewPager) ((ViewGroup) act.findViewById(R.id.banner_main_page)).getChildAt(0);
        // the first ad opens an evaluation, the fourth a web page that the server serves (the banner keeps a
        // copy of the last ad before the first)
        String[] opens = {null, EvaluationDetailAct.class.getName(), null, null, WebActivity.class.getName()};
        // After the loop this holds the intent of the last ad tapped, the WebActivity one, whose
        // url extra is fetched below.
        Intent web = null;
        // Pages 1 and 4 are the first and fourth ads, since page 0 holds the copy of the last ad;
        // opens is indexed by page, so opens[1] and opens[4] are the activities expected.
        for (int page : new int[]{1, 4}) {
            // false jumps without smooth scrolling, and idling the looper lets the pager lay out
            // the new page before its children are read.
            ads.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < ads.getChildCount(); i++) {
                // Only the child whose left edge equals the pager's scroll offset is the page on
                // screen, so exactly that page is tapped.
                if (ads.getChildAt(i).getLeft() == ads.getScrollX()) {
                    ads.getChildAt(i).performClick();
                }
            }
            web = shadowOf(act).getNextStartedActivity();
            assertEquals(opens[page], web.getComponent().getClassName());
        }
        // The url extra is requested straight from the server; try-with-resources closes the
        // response.
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(web.getStringExtra("url")).build()).execute()) {
            assertTrue(page.body().string().contains("<html>"));
        }
        // Tapping the first evaluation row opens its detail screen.
        evaluations.getChildAt(0).performClick();
        assertEquals(EvaluationDetailAct.class.getName(), next(act));
        // of fewer than four albums, the last slot holds the certification card, and every album opens
        for (int i = 0; i < 2; i++) {
            // Indices 0 and 1 are the two albums; index 2 is the card and is tapped separately
            // below.
            people.getChildAt(i).performClick();
            assertEquals(InterestManDetailAct.class.getName(), next(act));
        }
        // The head image inside an album row opens the author's profile instead of the album.
        people.getChildAt(0).findViewById(R.id.iv_head_img).performClick();
        Intent profile = shadowOf(act).getNextStartedActivity();
        assertEquals(PersonalMainPageAct.class.getName(), profile.getComponent().getClassName());
        // The profile intent carries the author's id under the id extra.
        assertEquals(author.getId(), profile.getStringExtra("id"));
        // the certification card acts once the certification state has come
        until(() -> {
            // The tap is repeated on every check because taps before the state arrives start
            // nothing; peekNextStartedActivity leaves the intent queued, so next(act) below still
            // reads it.
            people.getChildAt(2).performClick();
            return shadowOf(act).peekNextStartedActivity() != null;
        });
        assertEquals(AttestationAct.class.getName(), next(act));

        // The server now has the viewer certified, but the screen keeps the old label until it
        // reloads.
        certify(me);
        // pull sends a drag from near the top down to y 900 and releases it, which starts the
        // refresh.
        pull(act.findViewById(R.id.smart_refresh_layout));
        // After the refresh the card shows the label for a certified viewer.
        until(() -> ((TextView) people.getChildAt(2).findViewById(R.id.tv_type)).getText().toString().equals("去发布"));
    }
}
