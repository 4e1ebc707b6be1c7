/*
 * Drives the evaluation detail screen against a local backend. setUp starts the server, logs in a
 * new user and reads the id of the first evaluation on page 1 of the list, and the single test
 * opens EvaluationDetailAct with that id. The test then sends a comment, likes and unlikes it,
 * collects the evaluation through the more dialog and taps the Weibo share, in that order, because
 * each step uses views that the step before made appear. tearDown stops the server that setUp
 * started.
 */
package com.obvotor.nectar.ui.main;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.TestSupport;
import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.main.ui.activity.EvaluationDetailAct;
import com.sina.weibo.sdk.share.WbShareStandInActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import stub.backend.BackendServer;

import static com.obvotor.nectar.TestSupport.until;
import static com.obvotor.nectar.ui.main.MainTests.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EvaluationDetailActTest {
    /**
     * Started in setUp and stopped in tearDown, once per test.
     */
    private BackendServer server;
    /**
     * Id of the first evaluation on page 1, read in setUp and handed to the activity as the
     * intent_id extra.
     */
    private String id;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        // The token and secret of this user sign the list request below.
        LoginBean me = TestSupport.loginNewUser("13800000501", "secret1");
        // Page 1 with 3 rows: only the first row is used, so the list must hold at least one
        // evaluation or get(0) fails.
        Map<String, Integer> page = new HashMap<>();
        page.put("page", 1);
        page.put("rows", 3);
        // toBlocking().first() waits for the reply, so id is set before the test builds the
        // activity.
        id = BasePresenter.apiService().getEvaluations(TestSupport.DEVICE, me.getToken(), me.getSecret(), page)
                .toBlocking().first().getData().get(0).getId();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void commentsLikesCollectsAndShares() {
        // setup() takes the activity through create, start and resume, so its views exist when the
        // lookups below run.
        EvaluationDetailAct act = Robolectric.buildActivity(EvaluationDetailAct.class, new Intent()
                .putExtra("intent_id", id)).setup().get();
        TextView title = act.findViewById(R.id.tv_article_title);
        // A non-empty title marks the detail as loaded, so the comment below goes to a screen that
        // has its data.
        until(() -> title.getText().length() > 0);

        ((EditText) act.findViewById(R.id.et_comment)).setText("很有用的建议");
        act.findViewById(R.id.btn_send).performClick();
        RecyclerView comments = act.findViewById(R.id.rv_comment_list);
        // Both conditions are needed: the adapter may count the new comment before its row is laid
        // out, and the like view is read from that row next.
        until(() -> comments.getAdapter().getItemCount() == 1 && comments.findViewById(R.id.tv_give_praise) != null);
        assertEquals(act.getString(R.string.co_main_add_comment_success), ShadowToast.getTextOfLatestToast());

        TextView praise = comments.findViewById(R.id.tv_give_praise);
        // The like count starts at 0 on a new comment; the first tap raises it to 1, and the
        // second tap brings it back to 0.
        assertEquals("0", praise.getText().toString());
        praise.performClick();
        until(() -> praise.getText().toString().equals("1"));
        praise.performClick();
        until(() -> praise.getText().toString().equals("0"));

        // MainTests.click idles the main looper after the tap, which lets the MoreDialog fragment
        // be added before it is looked up by tag.
        click(act.findViewById(R.id.tv_more));
        DialogFragment more = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("MoreDialog");
        // The collect button lives in the dialog's own view tree, so it is found through
        // getDialog() and not through the activity.
        more.getDialog().findViewById(R.id.tv_collection).performClick();
        until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        click(act.findViewById(R.id.tv_wb));
        // The share tap is checked only by the class of the next started activity; Robolectric
        // records the start without launching it.
        assertEquals(WbShareStandInActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
