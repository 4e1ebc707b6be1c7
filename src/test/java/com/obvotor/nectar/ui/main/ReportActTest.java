/*
 * Checks the submit rules of ReportAct against a local backend. Submitting without a reason is
 * refused, and choosing the fifth reason shows a text input that must not be empty. Once text is
 * entered the report is sent, the activity finishes and a success toast shows.
 */
package com.obvotor.nectar.ui.main;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.obvotor.nectar.R;
import com.obvotor.nectar.TestSupport;
import com.obvotor.nectar.ui.main.ui.activity.ReportAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

import static com.obvotor.nectar.TestSupport.until;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ReportActTest {
    /**
     * Started in setUp and stopped in tearDown.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void reportsAUserOnlyWithAReason() {
        // The first user is the one reported; only its id is kept.
        String other = TestSupport.loginNewUser("13800000201", "secret1").getId();
        // The second user, logged in after the first, is the one who files the report.
        TestSupport.loginNewUser("13800000202", "secret1");
        ReportAct act = Robolectric.buildActivity(ReportAct.class, new Intent()
                .putExtra("ReportId", other).putExtra("ReportAct", "2")).setup().get();
        View submit = act.findViewById(R.id.tv_right);
        RecyclerView reasons = act.findViewById(R.id.rv_list);
        // The reason list has five entries.
        assertEquals(5, reasons.getAdapter().getItemCount());

        // With no reason chosen, the submit is refused with a toast.
        submit.performClick();
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());

        // Choosing position 4, the last reason, makes the text input visible.
        reasons.findViewHolderForAdapterPosition(4).itemView.performClick();
        EditText input = act.findViewById(R.id.et_input);
        assertEquals(View.VISIBLE, input.getVisibility());
        // The input is still empty, so the submit is refused again.
        submit.performClick();
        assertEquals("原因不能为空！", ShadowToast.getTextOfLatestToast());

        input.setText("冒充他人");
        submit.performClick();
        // The report is sent through the server, so the test waits for the finish before reading
        // the success toast.
        until(act::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }
}
