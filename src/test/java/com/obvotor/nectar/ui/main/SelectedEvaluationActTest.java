/*
 * Checks SelectedEvaluationAct against a local backend; setUp only starts the server. The list is
 * made of day rows, each with a date and a nested RecyclerView of evaluations. Tapping the first
 * evaluation of the first day starts EvaluationDetailAct with its id.
 */
package com.obvotor.nectar.ui.main;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.TestSupport;
import com.obvotor.nectar.ui.main.ui.activity.EvaluationDetailAct;
import com.obvotor.nectar.ui.main.ui.activity.SelectedEvaluationAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendServer;

import static com.obvotor.nectar.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectedEvaluationActTest {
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
    public void listsTheEvaluationsByDayAndOpensOne() {
        SelectedEvaluationAct act = Robolectric.setupActivity(SelectedEvaluationAct.class);
        RecyclerView days = act.findViewById(R.id.rv_selected_evaluation_list);
        // All three conditions are needed because the day rows, the nested list and its children
        // appear at different times; findViewById returns the first match, which belongs to the
        // first day row.
        until(() -> days.getAdapter().getItemCount() > 0 && days.findViewById(R.id.rv_selected_evaluation_list_detail) != null
                && ((RecyclerView) days.findViewById(R.id.rv_selected_evaluation_list_detail)).getChildCount() > 0);
        // The first day row shows a date.
        assertEquals(false, ((TextView) days.findViewById(R.id.tv_date_day)).getText().toString().isEmpty());

        // The nested list of the first day row.
        RecyclerView first = days.findViewById(R.id.rv_selected_evaluation_list_detail);
        first.getChildAt(0).performClick();
        Intent started = shadowOf(act).getNextStartedActivity();
        assertEquals(EvaluationDetailAct.class.getName(), started.getComponent().getClassName());
        // The intent carries the evaluation id under intent_id, the same key
        // EvaluationDetailActTest passes in.
        assertNotNull(started.getStringExtra("intent_id"));
    }
}
