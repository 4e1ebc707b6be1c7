/*
 * Exercises rewards on the post detail screen and in the discover feed, then reads balances back
 * through the API. Each test makes users and posts with DiscoverUsers; the last user made is the
 * one logged in. earnCoins gives that user coins before the screens open. reward waits for the
 * RewardDialog fragment and presses its button, typing an amount only when one is given; null is
 * passed when paying for a paid post.
 */
package com.obvotor.nectar.ui.discover;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.TestSupport;
import com.obvotor.nectar.data.bean.discover.GetSelectedBean;
import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.discover.ui.PostDetailAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

import static com.obvotor.nectar.TestSupport.until;
import static com.obvotor.nectar.ui.discover.DiscoverFragmentTest.inRow;
import static com.obvotor.nectar.ui.discover.DiscoverFragmentTest.rows;
import static com.obvotor.nectar.ui.discover.DiscoverUsers.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rewards through RewardUtils: the balance, the reward dialog and the reward request.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Presses the reward button of the dialog that RewardUtils shows, after typing an amount if it asks for one. */
    private static void reward(FragmentActivity act, String amount) throws Exception {
        // The dialog is shown after the tap, so the test waits for its tag.
        until(() -> act.getSupportFragmentManager().findFragmentByTag("RewardDialog") != null);
        android.app.Dialog dialog = ((DialogFragment) act.getSupportFragmentManager().findFragmentByTag("RewardDialog")).getDialog();
        if (amount != null) {
            ((EditText) dialog.findViewById(R.id.et_input)).setText(amount);
        }
        dialog.findViewById(R.id.btn_reward).performClick();
    }

    private static String balance(LoginBean user) throws Exception {
        // The balance comes back as a string; callers parse it as a double and truncate it to an
        // int.
        return call(BasePresenter.apiService().getUserBalance(TestSupport.DEVICE, user.getToken(), user.getSecret()));
    }

    @Test
    public void rewardsTheAuthorOfAPost() throws Exception {
        GetSelectedBean post = DiscoverUsers.post(DiscoverUsers.user(), "0", 0);
        LoginBean reader = DiscoverUsers.user();
        // The reader earns 10 coins before the screen opens.
        DiscoverUsers.earnCoins(reader);
        PostDetailAct act = Robolectric.buildActivity(PostDetailAct.class,
                new Intent(RuntimeEnvironment.getApplication(), PostDetailAct.class).putExtra("id", post.getId())).setup().get();
        TextView count = act.findViewById(R.id.tv_reward);
        // The reward count reads 0 once the post has loaded.
        until(() -> "0".equals(count.getText().toString()));
        count.performClick();
        reward(act, "4");
        until(() -> "1".equals(count.getText().toString()));
        assertEquals("打赏成功", ShadowToast.getTextOfLatestToast());
        // 10 coins earned minus 4 given leaves 6.
        assertEquals(6, (int) Double.parseDouble(balance(reader)));
    }

    @Test
    public void payingForAPostInTheFeedUnlocksItsPictures() throws Exception {
        LoginBean seller = DiscoverUsers.user();
        DiscoverUsers.post(seller, "0", 0);
        // The paid post costs 3 coins and is made last, so it is first in the feed.
        GetSelectedBean paid = DiscoverUsers.post(seller, "1", 3);
        LoginBean buyer = DiscoverUsers.user();
        DiscoverUsers.earnCoins(buyer);
        DiscoverAct act = Robolectric.setupActivity(DiscoverAct.class);
        until(() -> !rows(act, R.id.rv_selected).isEmpty());
        GetSelectedBean row = (GetSelectedBean) rows(act, R.id.rv_selected).get(0);
        assertEquals(paid.getId(), row.getId());
        assertEquals(3, row.getCoin());
        // Before payment, the feed row's picture URL differs from the one its author sees.
        assertTrue(!paid.getFiles().get(0).getUrl().equals(row.getFiles().get(0).getUrl()));

        // Tapping the locked row brings up the pay dialog; after payment its coin drops to 0, the
        // author's URL shows and the detail screen is started.
        inRow(act, R.id.rv_selected, 0, 0).performClick();
        reward(act, null);
        until(() -> row.getCoin() == 0);
        assertEquals(paid.getFiles().get(0).getUrl(), row.getFiles().get(0).getUrl());
        assertEquals(PostDetailAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        // a plain tip afterwards counts in the feed and opens nothing
        inRow(act, R.id.rv_selected, 1, R.id.tv_reward).performClick();
        reward(act, "1");
        // Row 1 is the free post, and its reward count becomes 1.
        until(() -> "1".equals(((GetSelectedBean) rows(act, R.id.rv_selected).get(1)).getReward()));
        assertNull(shadowOf(act).getNextStartedActivity());
        // 10 coins minus 3 for the post and 1 for the tip leaves 6.
        assertEquals(6, (int) Double.parseDouble(balance(buyer)));
    }

    @Test
    public void ownPostsAndShortBalancesAreRefused() throws Exception {
        // A 20-coin post by one user; the next user, who stays logged in, earns no coins.
        DiscoverUsers.post(DiscoverUsers.user(), "1", 20);
        LoginBean poor = DiscoverUsers.user();
        DiscoverUsers.post(poor, "0", 0);
        DiscoverAct act = Robolectric.setupActivity(DiscoverAct.class);
        until(() -> rows(act, R.id.rv_selected).size() >= 2);
        // Row 0 is the logged-in user's own post, made last, so the tap is refused at once.
        inRow(act, R.id.rv_selected, 0, R.id.tv_reward).performClick();
        assertEquals(act.getString(R.string.no_myself_reward), ShadowToast.getTextOfLatestToast());

        inRow(act, R.id.rv_selected, 1, R.id.tv_reward).performClick();
        // Row 1 costs 20 coins against a zero balance, so payment is refused and the row stays
        // locked at 20.
        reward(act, null);
        assertEquals(act.getString(R.string.str_balance_no), ShadowToast.getTextOfLatestToast());
        assertEquals(20, ((GetSelectedBean) rows(act, R.id.rv_selected).get(1)).getCoin());
    }
}
