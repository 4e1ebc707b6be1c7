/*
 * Checks PostDetailAct as a reader who is not the author. It covers the post and comment loading,
 * refusal of an empty comment, the follow, like, collect and comment-like toggles, report and
 * block from the more dialog, and QQ and Weibo shares. Every test starts with open, which builds
 * its data through the API before the activity starts. open stores the author, reader, post and
 * controller in fields that later steps read. QQ returns through an activity result, Weibo through
 * a new intent to the same activity.
 */
package com.obvotor.nectar.ui.discover;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotor.nectar.R;
import com.obvotor.nectar.TestSupport;
import com.obvotor.nectar.data.bean.discover.GetSelectedBean;
import com.obvotor.nectar.data.bean.main.CommentsBean;
import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.discover.ui.PostDetailAct;
import com.obvotor.nectar.ui.main.ui.activity.ReportAct;
import com.sina.weibo.sdk.share.WbShareStandInActivity;
import com.tencent.tauth.QqStandInActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.backend.BackendServer;

import static com.obvotor.nectar.TestSupport.until;
import static com.obvotor.nectar.ui.discover.DiscoverFragmentTest.find;
import static com.obvotor.nectar.ui.discover.DiscoverUsers.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PostDetailActTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }
    /**
     * Set by open; a test must call open before reading these fields.
     */
    private LoginBean author;
    private LoginBean reader;
    private GetSelectedBean post;
    /**
     * Kept so the Weibo share can deliver a new intent to the same activity instance.
     */
    private ActivityController<PostDetailAct> controller;

    /** The reader opens the author's post, which already has one comment. */
    private PostDetailAct open() throws Exception {
        author = DiscoverUsers.user();
        post = DiscoverUsers.post(author, "0", 0);
        Map<String, String> comment = new HashMap<>();
        comment.put("content", "first");
        comment.put("fkId", post.getId());
        comment.put("type", "0");
        // The author comments through the API, so the reader sees one comment on load.
        call(BasePresenter.apiService().addComment(TestSupport.DEVICE, author.getToken(), author.getSecret(), comment));
        // Made after the author, the reader is the one logged in when the activity starts.
        reader = DiscoverUsers.user();
        controller = Robolectric.buildActivity(PostDetailAct.class,
                new Intent(RuntimeEnvironment.getApplication(), PostDetailAct.class).putExtra("id", post.getId())).setup();
        PostDetailAct act = controller.get();
        // Waits for both the post text and the single comment, so each test starts from a loaded
        // screen.
        until(() -> "a post".equals(text(act, R.id.tv_content)) && comments(act).size() == 1);
        return act;
    }

    static String text(android.app.Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static List<CommentsBean> comments(PostDetailAct act) {
        return ((BaseQuickAdapter<CommentsBean, ?>) ((RecyclerView) act.findViewById(R.id.rv_comment_list)).getAdapter()).getData();
    }

    private static View inMoreDialog(PostDetailAct act, int id) throws Exception {
        act.findViewById(R.id.tv_more).performClick();
        // The dialog fragment is added after the tap, so the test waits for its tag before reading
        // its views.
        until(() -> act.getSupportFragmentManager().findFragmentByTag("MoreDialog") != null);
        return ((DialogFragment) act.getSupportFragmentManager().findFragmentByTag("MoreDialog")).getDialog().findViewById(id);
    }

    @Test
    public void loadsThePostAndTakesOnlyANonEmptyComment() throws Exception {
        PostDetailAct act = open();
        // The post list holds one item, the post itself.
        assertEquals(1, ((RecyclerView) act.findViewById(R.id.rv_post)).getAdapter().getItemCount());
        act.findViewById(R.id.btn_send).performClick();
        // Empty input gets a toast instead of a request.
        assertEquals(act.getString(R.string.co_discover_comment_not_null), ShadowToast.getTextOfLatestToast());

        ((EditText) act.findViewById(R.id.et_comment)).setText("nice");
        act.findViewById(R.id.btn_send).performClick();
        until(() -> comments(act).size() == 2);
        // The new comment comes first, ahead of the author's earlier one.
        assertEquals("nice", comments(act).get(0).getContent());
        // The input field is cleared after a send.
        assertEquals("", text(act, R.id.et_comment));
    }

    @Test
    public void followsLikesAndCollects() throws Exception {
        PostDetailAct act = open();
        act.findViewById(R.id.tv_follow).performClick();
        // Following hides the follow button rather than changing its text.
        until(() -> act.findViewById(R.id.tv_follow).getVisibility() == View.GONE);

        // Each counter goes from 0 to 1 and back to 0; the toast checked after the loop is the one
        // left by the second counter's undo.
        for (int id : new int[]{R.id.tv_zan, R.id.tv_see_num}) {
            TextView counter = act.findViewById(id);
            counter.performClick();
            until(() -> "1".equals(counter.getText().toString()));
            counter.performClick();
            until(() -> "0".equals(counter.getText().toString()));
        }
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());

        RecyclerView list = act.findViewById(R.id.rv_comment_list);
        // Row 0 of the comment list is the author's comment from open.
        TextView commentLike = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_give_praise);
        commentLike.performClick();
        until(() -> "1".equals(commentLike.getText().toString()));
    }

    @Test
    public void reportsAndBlocksTheAuthor() throws Exception {
        PostDetailAct act = open();
        inMoreDialog(act, R.id.tv_report).performClick();
        Intent report = shadowOf(act).getNextStartedActivity();
        assertEquals(ReportAct.class.getName(), report.getComponent().getClassName());
        // The report screen receives the post id under ReportId.
        assertEquals(post.getId(), report.getStringExtra("ReportId"));

        inMoreDialog(act, R.id.tv_block).performClick();
        // Blocking closes the screen, and afterwards the reader's selected feed must hold no post
        // by the author.
        until(act::isFinishing);
        assertTrue(ShadowToast.showedToast("拉黑成功"));
        for (GetSelectedBean shown : call(BasePresenter.apiService().getSelected(TestSupport.DEVICE, reader.getToken(), reader.getSecret()))) {
            assertTrue(!shown.getUserId().equals(author.getId()));
        }
    }

    @Test
    public void sharesToQqAndWeiboReportTheirResults() throws Exception {
        PostDetailAct act = open();
        act.findViewById(R.id.tv_qq).performClick();
        // The QQ share starts QqStandInActivity for a result. The test builds that activity from
        // the intent, taps its OK text and passes its result code and data back to the detail
        // screen by hand.
        ShadowActivity.IntentForResult request = shadowOf(act).getNextStartedActivityForResult();
        QqStandInActivity qq = Robolectric.buildActivity(QqStandInActivity.class, request.intent).setup().get();
        find(qq.getWindow().getDecorView(), "OK").performClick();
        shadowOf(act).receiveResult(request.intent, shadowOf(qq).getResultCode(), shadowOf(qq).getResultIntent());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // Reset so the Weibo check cannot pass on the toast left by the QQ share.
        ShadowToast.reset();
        act.findViewById(R.id.tv_wb).performClick();
        WbShareStandInActivity weibo = Robolectric.buildActivity(WbShareStandInActivity.class,
                shadowOf(act).getNextStartedActivity()).setup().get();
        find(weibo.getWindow().getDecorView(), "OK").performClick();
        // The Weibo activity answers by starting an intent, which newIntent delivers to the
        // existing detail activity.
        controller.newIntent(shadowOf(weibo).getNextStartedActivity());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
