/*
 * Drives AlarmListActivity for one project against the HeatingServer and reads the row titles from
 * each tab fragment's recycler view. The filter and object-search screens are built as separate
 * activities from the intents the list starts. Their results are passed back by hand through
 * onActivityResult. The filters' effect is checked both in the shown rows and in the parameters of
 * the last pageListAlarm request.
 */
package com.eltalix.hdheating.activity;

import static heating.testing.TestSession.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.prefs.PrefsHelper;

import com.eltalix.hdheating.R;
import com.eltalix.hdheating.fragment.alarm.AlarmInfoFragment;
import com.eltalix.hdheating.model.project.ProjectModel;

import heating.server.HeatingServer;
import heating.server.Req;
import heating.testing.TestSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AlarmListActivityTest {

    private HeatingServer server;
    private ActivityController<AlarmListActivity> controller;
    private AlarmListActivity list;

    @Before
    public void setUp() {
        server = TestSession.startServer();
        TestSession.login("dealer", "Dealer123");
        ProjectModel project = TestSession.useProject("HP2025001");
        // The project goes in under "serial_key", and setup runs the activity through to resume.
        controller = Robolectric.buildActivity(AlarmListActivity.class, new Intent().putExtra("serial_key", project)).setup();
        list = controller.get();
        // Every test starts from the unfiltered first tab with its four rows loaded.
        idleUntil(() -> rows(0).size() == 4);
    }

    @After
    public void tearDown() {
        // The activity is closed before the server it talks to is stopped.
        controller.close();
        server.stop();
    }

    @Test
    public void aPickedTypeAndObjectFilterTheList() {
        assertEquals("[2号锅炉停炉, 循环泵频率偏低, 除渣机电流过载, 1号锅炉出水温度超高]", rows(0).toString());
        filter(select -> {
            // Clicking the first type row picks that alarm type, and the object pick then adds a
            // second chip.
            select.alarmTypeRecyclerView.getChildAt(0).performClick();
            pickObject(select, "锅炉", "1号锅炉出水温度超高");
            assertEquals("[运行报警, 1号锅炉出水温度超高]", texts(select.selectRecyclerView).toString());
        });
        idleUntil(() -> rows(0).size() == 1);
        assertEquals("[1号锅炉出水温度超高]", rows(0).toString());
        assertEquals("[运行报警, 1号锅炉出水温度超高]", texts(list.feetRecyclerView).toString());
        Req last = server.lastRequest("pageListAlarm");
        // The type, device flag and object name of the filter all reach the server as string
        // parameters.
        assertEquals("1", last.str("alarmType"));
        assertEquals("1", last.str("devFlag"));
        assertEquals("1号锅炉出水温度超高", last.str("alarmName"));

        // dropping the object's chip leaves the type filter; "in progress" then leaves the open ones
        list.feetRecyclerView.getChildAt(1).findViewById(R.id.deleteImage).performClick();
        idleUntil(() -> rows(0).size() == 3);
        assertEquals("[2号锅炉停炉, 除渣机电流过载, 1号锅炉出水温度超高]", rows(0).toString());
        tap(list.progressRadio);
        idleUntil(() -> rows(0).size() == 1);
        assertEquals("[2号锅炉停炉]", rows(0).toString());
        // The in-progress radio sends checkStatus "4".
        assertEquals("4", server.lastRequest("pageListAlarm").str("checkStatus"));
    }

    @Test
    public void thePickedObjectIsKeptInHistoryAndShownNextTime() {
        StringBuilder old = new StringBuilder("[");
        for (int i = 1; i <= 10; i++) {
            // Ten stored history entries in the JSON form kept under "search_history".
            old.append(i > 1 ? "," : "").append("{\"paramsType\":\"alarmName\",\"paramsValue\":\"旧").append(i).append("\"}");
        }
        PrefsHelper.getInstance().putString2("search_history", old.append("]").toString());
        filter(select -> {
            assertEquals(10, select.localSearchRecyclerView.getChildCount());
            pickObject(select, "除渣", "除渣机电流过载");
            // Leaving by the back image finishes the screen, so filter() skips the confirm button
            // and the list keeps all four rows.
            select.backImg.performClick();
        });
        assertEquals(4, rows(0).size());

        filter(select -> {
            List<String> history = texts(select.localSearchRecyclerView);
            // The new pick goes to the front and the oldest entry drops off, which keeps the
            // history at ten.
            assertEquals("[除渣机电流过载, 旧1, 旧2, 旧3, 旧4, 旧5, 旧6, 旧7, 旧8, 旧9]", history.toString());
            assertEquals(View.GONE, select.resultLayout.getVisibility());
            select.localSearchRecyclerView.getChildAt(0).performClick();
            assertEquals("[除渣机电流过载]", texts(select.selectRecyclerView).toString());
        });
        idleUntil(() -> rows(0).size() == 1);
        assertEquals("[除渣机电流过载]", rows(0).toString());
    }

    @Test
    public void eachSourceTabKeepsItsOwnStatusFilter() {
        // The solved status on tab 0 leaves two rows.
        tap(list.solveRadio);
        idleUntil(() -> rows(0).size() == 2);
        assertEquals("[除渣机电流过载, 1号锅炉出水温度超高]", rows(0).toString());

        list.listTableLayout.getTitleView(1).performClick();
        idleUntil(() -> rows(1).size() == 5);
        // Tab 1 starts with "all" checked, without the status picked on tab 0.
        assertTrue(list.allRadio.isChecked());
        assertEquals("[一次供水温度超高, 热量表通讯中断, 二号站热量表离线, 调节阀开度异常, 东干线热量表数据跳变]", rows(1).toString());

        list.listTableLayout.getTitleView(0).performClick();
        // Returning to tab 0 restores its solved status and its two rows.
        assertTrue(list.solveRadio.isChecked());
        assertEquals(2, rows(0).size());
    }

    /** Opens the filter screen, runs the steps on it, and hands its result back to the list. */
    private void filter(java.util.function.Consumer<AlarmSelectActivity> steps) {
        // The click starts the filter screen for a result; that intent is used to build the
        // screen.
        list.checkImg.performClick();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        try (ActivityController<AlarmSelectActivity> c = Robolectric.buildActivity(AlarmSelectActivity.class, started.intent).setup()) {
            AlarmSelectActivity select = c.get();
            steps.accept(select);
            // If the steps already finished the screen, the confirm click is skipped, but whatever
            // result was set is still delivered.
            if (!select.isFinishing()) {
                select.sureBtn.performClick();
            }
            // Because the two activities are driven separately, the result is delivered to the
            // list by hand.
            list.onActivityResult(started.requestCode, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        }
    }

    /** Searches the objects of the filter screen's source by a name part and picks one. */
    private static void pickObject(AlarmSelectActivity select, String part, String name) {
        select.searchTxt.performClick();
        ShadowActivity.IntentForResult started = shadowOf(select).getNextStartedActivityForResult();
        try (ActivityController<AlarmObjectSearchActivity> c = Robolectric.buildActivity(AlarmObjectSearchActivity.class, started.intent).setup()) {
            AlarmObjectSearchActivity search = c.get();
            assertEquals("热源", search.projectTxt.getText().toString());
            // Waits for all four objects of the source before typing, so the shrink checked next
            // comes from the search text.
            idleUntil(() -> search.recyclerView.getChildCount() == 4);
            search.searchEdit.setText(part);
            // Waits until the wanted name shows and the list has become shorter than four.
            idleUntil(() -> texts(search.recyclerView).contains(name) && search.recyclerView.getChildCount() < 4);
            search.recyclerView.getChildAt(texts(search.recyclerView).indexOf(name)).performClick();
            // Picking a row ends the search screen, and its result is then handed to the filter
            // screen.
            assertTrue(search.isFinishing());
            select.onActivityResult(started.requestCode, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        }
    }

    /** A finger's tap: the view is pressed while its click runs. */
    private static void tap(View view) {
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
    }

    private List<String> rows(int tab) {
        AlarmInfoFragment page = list.tabFragments.get(tab);
        List<String> out = new ArrayList<>();
        // If the fragment has no recycler view yet, this returns an empty list instead of failing.
        for (int i = 0; page.feetRecyclerView != null && i < page.feetRecyclerView.getChildCount(); i++) {
            out.add(((TextView) page.feetRecyclerView.getChildAt(i).findViewById(R.id.stationNumTxt)).getText().toString());
        }
        return out;
    }

    /** The first text of each row of a list. */
    private static List<String> texts(android.view.ViewGroup rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.add(first(rows.getChildAt(i)));
        }
        return out;
    }

    /**
     * Depth-first search that returns the text of the first TextView found, or null if a subtree
     * has none.
     */
    private static String first(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            String t = first(((android.view.ViewGroup) v).getChildAt(i));
            if (t != null) {
                return t;
            }
        }
        return null;
    }
}
