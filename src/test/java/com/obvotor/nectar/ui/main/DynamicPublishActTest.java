/*
 * Drives DynamicPublishAct through a full free post and through the paid-price dialog. The free
 * path picks a circle and a watermark by running the screens the activity starts, adds two photos,
 * publishes, confirms the success dialog and reads the post back on PersonalMainPageAct. The
 * intent_from_tag extra is "0" for the free test and "1" for the paid one. tapFirstRowOfNext and
 * nameOf turn a started intent into a running activity, so its choice flows back to the publish
 * screen.
 */
package com.obvotor.nectar.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.TestSupport;
import com.obvotor.nectar.ui.main.ui.activity.DynamicPublishAct;
import com.obvotor.nectar.ui.main.ui.activity.PersonalMainPageAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

import static com.obvotor.nectar.TestSupport.until;
import static com.obvotor.nectar.ui.main.MainTests.click;
import static com.obvotor.nectar.ui.main.MainTests.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DynamicPublishActTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        TestSupport.loginNewUser("13800000601", "secret1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the screen that act started last, and taps the first row of its list. */
    private Activity tapFirstRowOfNext(Activity act, int list) {
        // Takes the intent act started most recently and builds that screen from it.
        Intent next = shadowOf(act).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(nameOf(next), next).setup().get();
        RecyclerView rows = picker.findViewById(list);
        // Rows appear only after loading, so the test waits until at least one is laid out.
        until(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        return picker;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> nameOf(Intent intent) {
        try {
            // Loads the class named by the intent's component; an unknown name is rethrown
            // unchecked, so callers need no catch.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void publishesAFreePostWithPhotosInAChosenCircle() throws Exception {
        DynamicPublishAct act = Robolectric.buildActivity(DynamicPublishAct.class, new Intent()
                .putExtra("intent_from_tag", "0")).setup().get();
        TextView watermark = act.findViewById(R.id.tv_select_watermark);
        // Waits for the watermark label's default text before any step runs.
        until(() -> watermark.getText().length() > 0);

        // with no text and no picture the tap does nothing
        act.findViewById(R.id.tv_right).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.et_content)).setText("今天天气不错");
        act.findViewById(R.id.tv_right).performClick();
        // Text alone is not enough: a missing circle is reported with a toast.
        assertEquals(act.getString(R.string.str_not_select_circle), ShadowToast.getTextOfLatestToast());
        click(act.findViewById(R.id.rl_select_circle));
        tapFirstRowOfNext(act, R.id.rv_circle);
        TextView circle = act.findViewById(R.id.tv_select_circle);
        // The label leaves its default text once the picker returns a circle.
        until(() -> !circle.getText().toString().equals("选择圈子"));

        RecyclerView photos = act.findViewById(R.id.rv_list);
        photos.findViewById(R.id.iv_add_img).performClick();
        pick(act, 2);
        // After two photos are picked, the photo list reports three items.
        assertEquals(3, photos.getAdapter().getItemCount());

        click(act.findViewById(R.id.rl_select_watermark));
        Intent next = shadowOf(act).getNextStartedActivity();
        AppCompatActivity setWaterMark = (AppCompatActivity) Robolectric.buildActivity(nameOf(next), next).setup().get();
        // Tapping ll_water_twe on the watermark screen changes the publish screen's label to the
        // text awaited next.
        click(setWaterMark.findViewById(R.id.ll_water_twe));
        until(() -> watermark.getText().toString().equals("居中"));

        act.findViewById(R.id.tv_right).performClick();
        // The success dialog appears only after the publish request returns.
        until(() -> act.getSupportFragmentManager().findFragmentByTag("PublishSucceedDialog") != null);
        ((DialogFragment) act.getSupportFragmentManager().findFragmentByTag("PublishSucceedDialog"))
                .getDialog().findViewById(R.id.tv_dialog_yes).performClick();
        // Confirming the dialog starts the author's personal page.
        Intent home = shadowOf(act).getNextStartedActivity();
        assertEquals(PersonalMainPageAct.class.getName(), home.getComponent().getClassName());

        PersonalMainPageAct page = Robolectric.buildActivity(PersonalMainPageAct.class, home).setup().get();
        RecyclerView posts = page.findViewById(R.id.rv_personal_dynamics);
        until(() -> posts.findViewById(R.id.tv_publish_content) != null);
        assertEquals("今天天气不错", ((TextView) posts.findViewById(R.id.tv_publish_content)).getText().toString());
    }

    @Test
    public void aPaidPostTakesItsPriceFromTheCoinDialog() {
        DynamicPublishAct act = Robolectric.buildActivity(DynamicPublishAct.class, new Intent()
                .putExtra("intent_from_tag", "1")).setup().get();
        click(act.findViewById(R.id.rl_m_coin));
        DialogFragment dialog = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("ChooseMCoinDialog");
        EditText price = dialog.getDialog().findViewById(R.id.et_input);
        // an emptied field takes the minus and the plus without a change
        price.setText("");
        click(dialog.getDialog().findViewById(R.id.iv_sub));
        click(dialog.getDialog().findViewById(R.id.iv_add));
        assertEquals("", price.getText().toString());
        price.setText("5");
        // From 5, one tap on the plus button gives 6.
        click(dialog.getDialog().findViewById(R.id.iv_add));
        dialog.dismiss();
        // Dismissal and the label update run on the main looper, so it is drained before tv_coin
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("6", ((TextView) act.findViewById(R.id.tv_coin)).getText().toString());
    }
}
