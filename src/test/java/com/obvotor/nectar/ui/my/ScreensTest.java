/*
 * Exercises the me-tab screens for certification photos, the user's own posts, collections,
 * rewards, comments, likes, the customer service center and the watermark setting, each test
 * against a backend started fresh in setUp. Data is usually seeded through the ApiService first.
 * The screen is then built with Robolectric, and the test waits with until for the backend's
 * answer to fill a list. It lays the window out so that rows exist, then taps through to check the
 * intent started or the state saved. Several tests replace me with another new account, so that
 * author and acting user differ.
 */
package com.obvotor.nectar.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotor.nectar.R;
import com.obvotor.nectar.TestSupport;
import com.obvotor.nectar.data.bean.discover.GetSelectedBean;
import com.obvotor.nectar.data.bean.my.GetUserOptionsBean;
import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.net.ApiService;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.discover.ui.PostDetailAct;
import com.obvotor.nectar.ui.msg.ui.ChatListAct;
import com.obvotor.nectar.ui.my.ui.activity.CustomerServiceCenterAct;
import com.obvotor.nectar.ui.my.ui.activity.FeedbackAndAdviceAct;
import com.obvotor.nectar.ui.my.ui.activity.MyCollectionAct;
import com.obvotor.nectar.ui.my.ui.activity.MyPostAct;
import com.obvotor.nectar.ui.my.ui.activity.QuestionDetailAct;
import com.obvotor.nectar.ui.my.ui.activity.SetWaterMarkAct;
import com.obvotor.nectar.ui.my.ui.activity.UploadIDPhotoAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stub.backend.BackendServer;

import static com.obvotor.nectar.ui.my.Until.layout;
import static com.obvotor.nectar.ui.my.Until.tap;
import static com.obvotor.nectar.TestSupport.until;
import static com.obvotor.nectar.ui.my.Until.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Certification photo, my content, the customer service center and the watermark setting. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Started in setUp and stopped in tearDown, so every test sees only its own backend data.
     */
    private BackendServer server;
    /**
     * The account that acts in the test; setUp makes it a new user, and some tests reassign it to
     * a later new user.
     */
    private LoginBean me;
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        me = TestSupport.loginNewUser("13800000601", "secret1");
        api = BasePresenter.apiService();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Publishes a text-only post for author and returns its id: addDynamic gets an empty image
     * list and a form holding only the content, then the first entry of the author's first page of
     * posts is read back. Every caller passes an author who has posted nothing else, so that entry
     * is the new post.
     */
    private String post(LoginBean author, String content) {
        Map<String, RequestBody> form = new HashMap<>();
        form.put("content", RequestBody.create(MediaType.parse("text/plain"), content));
        // Blocks on the call so the post exists before the list is fetched.
        api.addDynamic(TestSupport.DEVICE, author.getToken(), author.getSecret(), new ArrayList<>(), form).toBlocking().first();
        return api.getUserDynamic(TestSupport.DEVICE, author.getToken(), author.getSecret(), Collections.singletonMap("page", 1))
                .toBlocking().first().getData().get(0).getId();
    }

    /**
     * Consumes the next intent that act started, so a second call returns the one after it.
     */
    private static String started(Activity act) {
        return shadowOf(act).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void idPhotoIsUploadedAndShownAsPassed() throws Exception {
        UploadIDPhotoAct act = Robolectric.setupActivity(UploadIDPhotoAct.class);
        // settle rather than until, since the screen's first answer changes nothing the test could
        // wait on.
        Until.settle();
        tap(act, R.id.tv_go);
        // The tv_go tap opens the picture picker for a result; the test answers as the picker
        // would, with the one photo from Until.picked.
        Intent picker = shadowOf(act).getNextStartedActivityForResult().intent;
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK, Until.picked());
        // Once the upload succeeds, the screen shows its success toast and closes itself.
        untilToast("上传成功，等待审核");
        assertTrue(act.isFinishing());

        // A second screen fetches the status anew; the test backend now reports the photo as
        // passed, shown in tv_id_result.
        UploadIDPhotoAct again = Robolectric.setupActivity(UploadIDPhotoAct.class);
        TextView result = again.findViewById(R.id.tv_id_result);
        until(() -> "认证通过!".equals(result.getText().toString()));
    }

    @Test
    public void myPostsListTheUsersPostsAndOpenOne() {
        String id = post(me, "第一条动态");
        // Opened with MyPostAct.TAG set to 1, the screen loads the current user's posts from the
        // backend.
        MyPostAct act = Robolectric.buildActivity(MyPostAct.class, new Intent().putExtra(MyPostAct.TAG, 1)).setup().get();
        RecyclerView list = act.findViewById(R.id.rv_my_post);
        // Waits until the adapter holds exactly the one post, then lays out so that row 0 has a
        // view holder to tap.
        until(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 1);
        layout(act);
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        // The tap opens PostDetailAct with the post's id under "id".
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(PostDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("id"));
    }

    @Test
    public void collectionsShowTheCollectedPost() {
        // The author and the collecting user are two separate new accounts.
        LoginBean author = TestSupport.loginNewUser("13800000602", "secret1");
        String id = post(author, "值得收藏");
        me = TestSupport.loginNewUser("13800000603", "secret1");
        Map<String, String> collect = new HashMap<>();
        collect.put("fid", id);
        collect.put("type", "1");
        // Collects the post with type "1" before the screen opens, so its first load already
        // includes it.
        api.editCollection(TestSupport.DEVICE, me.getToken(), me.getSecret(), collect).toBlocking().first();

        MyCollectionAct act = Robolectric.setupActivity(MyCollectionAct.class);
        ViewPager pager = act.findViewById(R.id.vp_collection);
        // The collection screen has two pages; the collected post is on the second, at index 1.
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        layout(act);
        // The page's view exists only once the pager has laid out its second child, and its list
        // fills only when the answer arrives, so every step is null-checked until one row is
        // present.
        until(() -> {
            View page = pager.getChildCount() > 1 ? pager.getChildAt(1) : null;
            RecyclerView list = page == null ? null : page.findViewById(R.id.rv_list);
            return list != null && list.getAdapter() != null && ((BaseQuickAdapter) list.getAdapter()).getData().size() == 1;
        });
    }

    @Test
    public void serviceCenterShowsAnswersAndReachesChatAndFeedback() {
        // The FAQ list is loaded from the backend, whose test data holds three questions.
        CustomerServiceCenterAct act = Robolectric.setupActivity(CustomerServiceCenterAct.class);
        RecyclerView faq = act.findViewById(R.id.rv_list);
        until(() -> faq.getAdapter() != null && faq.getAdapter().getItemCount() == 3);
        layout(act);
        // After layout, the first row's title is the first question.
        assertEquals("如何获得悦币？", ((TextView) faq.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // Tapping a question opens its detail with the answer's HTML under "intent_content".
        tap(faq.getChildAt(0));
        Intent question = shadowOf(act).getNextStartedActivity();
        assertEquals("<p>每日签到、完成任务或收到打赏都可以获得悦币。</p>", question.getStringExtra("intent_content"));
        // QuestionDetailAct shows that HTML unchanged in its WebView through loadDataWithBaseURL.
        QuestionDetailAct detail = Robolectric.buildActivity(QuestionDetailAct.class, question).setup().get();
        assertEquals(question.getStringExtra("intent_content"),
                shadowOf((WebView) detail.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data);

        // The customer-service button opens ChatListAct for the fixed user id asserted below, and
        // the report button opens FeedbackAndAdviceAct.
        tap(act, R.id.tv_customer_service);
        Intent chat = shadowOf(act).getNextStartedActivity();
        assertEquals(ChatListAct.class.getName(), chat.getComponent().getClassName());
        assertEquals("560dd56dc09a11e8b9cb00163e08bdf7", chat.getStringExtra("userId"));
        tap(act, R.id.tv_customer_report);
        assertEquals(FeedbackAndAdviceAct.class.getName(), started(act));
    }

    @Test
    public void watermarkIsSwitchedOnAndItsStyleSaved() {
        SetWaterMarkAct act = Robolectric.setupActivity(SetWaterMarkAct.class);
        View styles = act.findViewById(R.id.ll_water);
        // the taps save the options that come in the screen's first answer
        until(() -> {
            try {
                // Reads the private mBean field by reflection; a reflection failure ends the wait
                // with an exception instead of looping.
                java.lang.reflect.Field options = SetWaterMarkAct.class.getDeclaredField("mBean");
                options.setAccessible(true);
                return options.get(act) != null;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // The style choices stay hidden until the watermark switch is turned on.
        assertEquals(View.GONE, styles.getVisibility());
        tap(act, R.id.iv_set_watermark);
        until(() -> styles.getVisibility() == View.VISIBLE);
        // Choosing the third style saves the options and closes the screen.
        tap(act, R.id.ll_water_three);
        until(act::isFinishing);
        // Reads the options back from the backend: the watermark is on, and the third style is
        // stored as type "2".
        GetUserOptionsBean options = api.getUserOptions(TestSupport.DEVICE, me.getToken(), me.getSecret()).toBlocking().first().getData();
        assertTrue(options.isWaterMark());
        assertEquals("2", options.getWaterMarkType());
    }

    @Test
    public void rewardsShowWhomTheUserRewarded() {
        // The friend gets a nick, so the reward message has a name to show.
        LoginBean friend = TestSupport.loginNewUser("13800000604", "secret1");
        api.editUserInfo(TestSupport.DEVICE, friend.getToken(), friend.getSecret(), Collections.singletonMap("nick", "小明同学")).toBlocking().first();
        // me becomes a new account that signs in before rewarding, so it has a balance when the
        // 3-coin reward of type "2" is sent to the friend.
        me = TestSupport.loginNewUser("13800000605", "secret1");
        Until.signIn(me);
        Map<String, Object> reward = new HashMap<>();
        reward.put("type", "2");
        reward.put("fid", friend.getId());
        reward.put("coin", 3);
        // The answer's data (an empty list here) is not read.
        api.reward(TestSupport.DEVICE, me.getToken(), me.getSecret(), reward).onErrorReturn(e -> null).toBlocking().first();

        // With the "MyCollectionAct" extra at 1, the screen lists rewards, read here from pager
        // child 0.
        MyCollectionAct act = Robolectric.buildActivity(MyCollectionAct.class, new Intent().putExtra("MyCollectionAct", 1)).setup().get();
        ViewPager pager = act.findViewById(R.id.vp_collection);
        // the pager's page comes with a layout, its rows with the answer
        until(() -> {
            layout(act);
            return ((BaseQuickAdapter) ((RecyclerView) pager.getChildAt(0).findViewById(R.id.rv_list)).getAdapter()).getData().size() == 1;
        });
        // Lays out again after fetching the list, so its rows are created before they are read.
        RecyclerView list = pager.getChildAt(0).findViewById(R.id.rv_list);
        layout(act);
        // The row's text joins the friend's nick and the coin count, 3.
        assertEquals("你向小明同学打赏了3M币。", ((TextView) list.getChildAt(0).findViewById(R.id.tv_reward_msg)).getText().toString());
    }

    @Test
    public void commentsShowTheUsersCommentOnAPost() {
        // As in the collection test, author and commenter are different new accounts.
        LoginBean author = TestSupport.loginNewUser("13800000606", "secret1");
        String id = post(author, "求评论");
        me = TestSupport.loginNewUser("13800000607", "secret1");
        Map<String, String> comment = new HashMap<>();
        // A comment of type "0" whose fkId is the post's id.
        comment.put("type", "0");
        comment.put("fkId", id);
        comment.put("content", "写得真好");
        api.addComment(TestSupport.DEVICE, me.getToken(), me.getSecret(), comment).toBlocking().first();

        // With the extra at 3, comments are on the second page, index 1; setCurrentItem brings it
        // into view and each layout in the loop creates it.
        MyCollectionAct act = Robolectric.buildActivity(MyCollectionAct.class, new Intent().putExtra("MyCollectionAct", 3)).setup().get();
        ViewPager pager = act.findViewById(R.id.vp_collection);
        pager.setCurrentItem(1);
        until(() -> {
            layout(act);
            return ((BaseQuickAdapter) ((RecyclerView) pager.getChildAt(1).findViewById(R.id.rv_list)).getAdapter()).getData().size() == 1;
        });
        RecyclerView list = pager.getChildAt(1).findViewById(R.id.rv_list);
        layout(act);
        // The row shows the commented post's content, not the comment's text, and tapping it opens
        // a screen with the post's id under "id".
        assertEquals("求评论", ((TextView) list.getChildAt(0).findViewById(R.id.tv_comment_content2)).getText().toString());
        tap(list.getChildAt(0));
        assertEquals(id, shadowOf(act).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void likesShowTheLikedPost() {
        LoginBean author = TestSupport.loginNewUser("13800000608", "secret1");
        String id = post(author, "点个赞吧");
        me = TestSupport.loginNewUser("13800000609", "secret1");
        Map<String, String> like = new HashMap<>();
        like.put("fid", id);
        like.put("type", "2");
        // Likes the post with type "2" before the screen opens.
        api.editZanDetail(TestSupport.DEVICE, me.getToken(), me.getSecret(), like).toBlocking().first();

        // With the extra at 2, the screen has three pages, and the liked posts are on page index
        // 1.
        MyCollectionAct act = Robolectric.buildActivity(MyCollectionAct.class, new Intent().putExtra("MyCollectionAct", 2)).setup().get();
        ViewPager pager = act.findViewById(R.id.vp_collection);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        until(() -> {
            layout(act);
            return ((BaseQuickAdapter) ((RecyclerView) pager.getChildAt(1).findViewById(R.id.rv_list)).getAdapter()).getData().size() == 1;
        });
        RecyclerView list = pager.getChildAt(1).findViewById(R.id.rv_list);
        // The row's bean is a GetSelectedBean whose id is the liked post's.
        assertEquals(id, ((GetSelectedBean) ((BaseQuickAdapter) list.getAdapter()).getData().get(0)).getId());
    }
}
