/*
 * Drives the alarm centre, its search screen and the alarm detail screen in Robolectric. Each test
 * gets its own HeatingServer and is logged in as dealer on project HP2025001. Activities are
 * opened through open, which records each controller so that tearDown can unwind it before the
 * server stops. Rendered rows are read with texts and polled with idleUntil until the asynchronous
 * loads have been bound. Each test then checks both the screen and the requests or stored records
 * on the server. pickDay and find drive the platform date dialog the way a user would.
 */
package com.eltalix.hdheating.activity.alarm;

import static heating.testing.TestSession.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.TextView;

import com.eltalix.hdheating.R;
import com.eltalix.hdheating.app.App;

import heating.server.HeatingServer;
import heating.server.Req;
import heating.testing.TestSession;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The alarm centre against the server stand-in: the list, its filters and one alarm's handling. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AlarmCentreTest {

    private HeatingServer server;
    /**
     * Holds the controller of each activity opened through open, in opening order. tearDown walks
     * this list so that every such activity is paused, stopped and destroyed before the server
     * goes down.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestSession.startServer();
        TestSession.login("dealer", "Dealer123");
        TestSession.useProject("HP2025001");
    }

    @After
    public void tearDown() {
        // Every activity opened during the test is unwound here, oldest first. The server is
        // stopped only after this loop.
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        server.stop();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start, post-create, resume and visible. The returned activity
        // therefore has its views attached, and its first loads are already queued on the main
        // looper.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    /** The texts of the views with this id inside root, in order. */
    private static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        // The root is counted only when it both has the id and is a TextView. A non-text view with
        // that id adds nothing, but its children are still searched.
        if (root.getId() == id && root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        }
        // Children are visited in index order. For a RecyclerView this returns only the rows
        // currently attached as child views, not every item in the adapter.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    @Test
    public void unhandledTabListsTheServersUnhandledAlarmsAndNarrowsBySeverityAndName() {
        AlarmCenterActivity center = open(AlarmCenterActivity.class, new Intent());
        AlarmListFragment unhandled = center.fragmentList.get(0);
        // The tab loads asynchronously. Seeing five titles means the first response has been bound
        // to the list.
        idleUntil(() -> texts(unhandled.feetRecyclerView, R.id.titleTxt).size() == 5);
        assertEquals(List.of("一次供水温度超高", "热量表通讯中断", "2号锅炉停炉", "循环泵频率偏低", "东干线热量表数据跳变"),
                texts(unhandled.feetRecyclerView, R.id.titleTxt));
        // The first tab title carries the size of the loaded list in brackets.
        assertEquals("未处理(5)", center.listTableLayout.getTitleView(0).getText().toString());

        // level_4 toggles a severity filter. The list request is expected to send SERIOUS in
        // severityList, and only one alarm comes back.
        unhandled.level_4.performClick();
        idleUntil(() -> texts(unhandled.feetRecyclerView, R.id.titleTxt).size() == 1);
        assertEquals(List.of("一次供水温度超高"), texts(unhandled.feetRecyclerView, R.id.titleTxt));
        assertEquals(List.of("SERIOUS"), server.lastRequest("alarm/alarmList").list("severityList"));

        // A second click on the same filter clears it. Waiting for all five titles again ensures
        // the text search below starts from the unfiltered list.
        unhandled.level_4.performClick();
        idleUntil(() -> texts(unhandled.feetRecyclerView, R.id.titleTxt).size() == 5);
        center.et_search.requestFocus();
        // Focus is set on the view and also recorded on the shadow activity. Code that asks the
        // activity for its current focus then finds the search box.
        shadowOf(center).setCurrentFocus(center.et_search);
        center.et_search.setText("热量表");
        // The search runs on the IME search action, not on text change. The wait compares the
        // exact ordered list of the two matching titles.
        center.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> texts(unhandled.feetRecyclerView, R.id.titleTxt).equals(List.of("热量表通讯中断", "东干线热量表数据跳变")));
        assertEquals("未处理(2)", center.listTableLayout.getTitleView(0).getText().toString());
    }

    /** Picks a day in the time picker that tapping this label opens. */
    private static void pickDay(View label, int year, int month, int day) {
        label.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        DatePicker datePicker = find(picker.getWindow().getDecorView(), DatePicker.class);
        // month is zero-based, as in Calendar, so callers pass Calendar constants unchanged.
        datePicker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the confirm click before the caller
        // checks labels or fields.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first view of the given type in child order, or null
     * when there is none. The loop condition ends at once for a view that is not a ViewGroup.
     */
    private static <V> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void advancedFilterSendsItsTimeRangeAndSubjectAndNarrowsTheList() {
        AlarmCenterActivity center = open(AlarmCenterActivity.class, new Intent());
        AlarmListFragment unhandled = center.fragmentList.get(0);
        idleUntil(() -> texts(unhandled.feetRecyclerView, R.id.titleTxt).size() == 5);
        center.iv_search.performClick();
        // Robolectric only records the start request and launches nothing. The search screen is
        // built from the intent the centre recorded, with whatever extras the centre put in it.
        AlarmSearchActivity search = open(AlarmSearchActivity.class, shadowOf(center).getNextStartedActivity());
        // Eleven subject rows appear once the search screen's subject list has loaded.
        idleUntil(() -> texts(search.feetRecyclerView, R.id.tv_custom_bottom_item).size() == 11);

        // Start and end fall on the same day, so the expected range is that whole day. It runs
        // from midnight of the 14th to one millisecond before midnight of the 15th.
        pickDay(search.tv_starttime, 2026, Calendar.JANUARY, 14);
        pickDay(search.tv_endtime, 2026, Calendar.JANUARY, 14);
        // Row positions are looked up from the rendered names, so the clicks hit the intended rows
        // whatever order the server returns.
        List<String> subjects = texts(search.feetRecyclerView, R.id.tv_custom_bottom_item);
        for (String name : List.of("一号站板式换热器", "一号站热量表")) {
            search.feetRecyclerView.getChildAt(subjects.indexOf(name)).findViewById(R.id.custom_bottom_layout).performClick();
        }
        // Clearing the search reloads the subjects; the checks stay.
        search.deleteBtn.performClick();
        // A second subject request shows the reload finished before confirming, so the checks are
        // tested after the reload.
        idleUntil(() -> server.requests("app-energy/subject").size() == 2);
        search.btn_confirm.performClick();
        // The test hands no result back to the centre here, yet the centre's list is expected to
        // narrow.
        assertTrue(search.isFinishing());

        idleUntil(() -> texts(unhandled.feetRecyclerView, R.id.titleTxt).equals(List.of("热量表通讯中断")));
        Req request = server.lastRequest("alarm/alarmList");
        // GregorianCalendar uses the default time zone. The expected start is local midnight of 14
        // January.
        assertEquals(new GregorianCalendar(2026, Calendar.JANUARY, 14).getTimeInMillis(), request.num("alarmStartBeginTime", 0));
        // The end bound is inclusive: midnight of the 15th minus 1 ms is the last millisecond of
        // the 14th.
        assertEquals(new GregorianCalendar(2026, Calendar.JANUARY, 15).getTimeInMillis() - 1, request.num("alarmStartFinishTime", 0));
        // The two picked subjects are expected as their codes in subjectCimList, in click order.
        assertEquals(List.of("HX-0101", "MT-0101"), request.list("subjectCimList"));
        assertEquals("未处理(1)", center.listTableLayout.getTitleView(0).getText().toString());
    }

    @Test
    public void aStartAfterTheChosenEndIsRefused() {
        // Zero times and empty lists give the search screen nothing preselected. The map is
        // wrapped in a HashMap so the extra is a mutable, Serializable map.
        HashMap<String, Object> none = new HashMap<>(Map.of("alarmStartBeginTime", 0L, "alarmStartFinishTime", 0L,
                "ruleLevelList", new ArrayList<>(), "subjectCimList", new ArrayList<>()));
        AlarmSearchActivity search = open(AlarmSearchActivity.class, new Intent().putExtra("SEARCH_REQUEST", none));
        // The end is picked first, so the later start is checked against it. A start on the 14th
        // after an end on the 13th must be refused.
        pickDay(search.tv_endtime, 2026, Calendar.JANUARY, 13);
        pickDay(search.tv_starttime, 2026, Calendar.JANUARY, 14);
        assertEquals("开始时间要小于结束时间", ShadowToast.getTextOfLatestToast());
        // The refusal leaves startTime at 0 and the label at its placeholder text.
        assertEquals(0, search.startTime);
        assertEquals("开始时间", search.tv_starttime.getText().toString());
    }

    @Test
    public void confirmingAnUnhandledAlarmChangesItOnTheServerAndHidesTheButtons() {
        AlarmInfoDetailActivity detail = open(AlarmInfoDetailActivity.class,
                new Intent().putExtra("alarmHistoryId", "1"));
        // Alarm 1 is expected to start out unhandled in the server's data.
        idleUntil(() -> "未处理".equals(detail.alarm_status.getText().toString()));
        assertEquals(View.VISIBLE, detail.ll_bottom.getVisibility());

        detail.btn_confirm.performClick();
        idleUntil(() -> "已处理".equals(detail.alarm_status.getText().toString()));
        // Confirming must write status 1 to alarm 1 in the server store, not just change the
        // label.
        assertEquals(1, server.store().byId("alarms", 1).get("status").getAsInt());
        assertEquals(View.GONE, detail.ll_bottom.getVisibility());
        assertEquals(View.VISIBLE, detail.iv_status.getVisibility());
    }

    @Test
    public void aFalseAlarmShowsItsStatusWithoutTheButtons() {
        AlarmInfoDetailActivity detail = open(AlarmInfoDetailActivity.class,
                new Intent().putExtra("alarmHistoryId", "7"));
        // Alarm 7 is stored with a false-alarm status and an end time.
        idleUntil(() -> "误报".equals(detail.alarm_status.getText().toString()));
        assertEquals("调节阀开度异常", detail.tv_alarm_name.getText().toString());
        assertEquals(View.GONE, detail.ll_bottom.getVisibility());
        assertEquals(View.VISIBLE, detail.iv_status.getVisibility());
        // The end row is an item layout whose value sits in its tv_content child, in yyyy-MM-dd
        // HH:mm:ss form.
        assertEquals("2026-01-09 14:20:00", ((TextView) detail.alarm_end.findViewById(R.id.tv_content)).getText().toString());
    }
}
