/*
 * Tests the heating detail screen, opened with a day extra of 3, and the station search screen it
 * launches, against a per-test HeatingServer with a dealer logged in and project HP2025001 chosen.
 * Each test waits with idleUntil on the server's recorded requests or on view contents. It then
 * compares the displayed figures, chart bars and request parameters with the server's seed. The
 * search screen is built by hand from the intent the detail screen started and is closed by
 * try-with-resources, after which the detail screen is checked for the unit that was chosen.
 */
package com.eltalix.hdheating.activity.heatingDetail;

import static heating.testing.TestSession.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import app.heating.common.ui.state.NoMatchState;

import heating.server.HeatingServer;
import heating.testing.TestSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HeatingDetailActivityTest {

    private HeatingServer server;
    /**
     * Stays null when a test never calls open(), as the no-match test does, which is why tearDown
     * checks it before closing.
     */
    private ActivityController<HeatingDetailActivity> detail;

    @Before
    public void setUp() {
        server = TestSession.startServer();
        TestSession.login("dealer", "Dealer123");
        TestSession.useProject("HP2025001");
    }

    @After
    public void tearDown() {
        if (detail != null) {
            detail.close();
        }
        server.stop();
    }

    private HeatingDetailActivity open() {
        // Every detail test goes through here, so each one uses day 3 and leaves its controller in
        // the field for tearDown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HeatingDetailActivity.class).putExtra("day", 3);
        detail = Robolectric.buildActivity(HeatingDetailActivity.class, intent).setup();
        return detail.get();
    }

    @Test
    public void overviewShowsTheProjectFiguresAndRoomBuckets() {
        HeatingDetailActivity a = open();
        // Three asynchronous results are awaited together: the room distribution request, the
        // total heating chart data, and a nonzero first room bar. Asserting earlier could see
        // views that are only partly filled.
        idleUntil(() -> server.lastRequest("roomTempDistribution") != null && a.chart_heating.getData() != null
                && a.chart_room_heating.getBarData().getDataSetByIndex(0).getEntryForIndex(0).getY() > 0);
        // The seed's project: accumulated heat 356800.5 GJ (in 10 000s), today's and real-time
        // heat summed over its units, plan heat, areas (in 10 000 m²).
        List<String> figures = Arrays.asList("35", "133.81", "420", "10.2", "42", "40");
        // The expected list follows the order of the six text views: sum, today, plan, now, total
        // area and supply area. Worked value: 356800.5 divided by 10 000 is 35.68, and it is
        // expected as "35", so only the whole part is shown.
        assertEquals(figures, Arrays.asList(a.tv_sum_heating.getText().toString(), a.tv_today_heating.getText().toString(),
                a.tv_plan_heating.getText().toString(), a.tv_now_heating.getText().toString(),
                a.tv_total_area_value.getText().toString(), a.tv_supply_area.getText().toString()));
        // Eight rooms averaging 21.6, 19.4, 17.5, 23.3, 20.3, 18.8, 22.2, 17.0 °C: two below 18,
        // two at 19, one at 20, two at 22, one above 22.
        IBarDataSet bars = a.chart_room_heating.getBarData().getDataSetByIndex(0);
        List<Float> shares = new ArrayList<>();
        for (int i = 0; i < bars.getEntryCount(); i++) {
            shares.add(bars.getEntryForIndex(i).getY());
        }
        // Each share is a bucket's room count over the eight rooms. Two rooms give 2/8 = 0.25 and
        // one room gives 1/8 = 0.125. The seven entries add up to 1, and the zeros are buckets
        // with no room.
        assertEquals(Arrays.asList(0.25f, 0f, 0.25f, 0.125f, 0f, 0.25f, 0.125f), shares);
        // Shows that the project chosen in setUp reaches the chart request.
        assertEquals("HP2025001", server.lastRequest("totalHeatingChart").str("projectNo"));
    }

    @Test
    public void choosingAUnitShowsItsIndicesAndAllReturnsToTheOverview() {
        HeatingDetailActivity a = open();
        // The click only records a started intent under Robolectric. The search screen is then
        // built from that intent by hand.
        a.rl_unitname.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        try (ActivityController<HeatStationSearchActivity> search = Robolectric.buildActivity(HeatStationSearchActivity.class, next).setup()) {
            HeatStationSearchActivity s = search.get();
            // Four rows are all the seeded stations before any key is entered.
            idleUntil(() -> s.recyclerView.getChildCount() == 4);
            // Leaving the field searches: stations with a unit named like the key, only those units.
            s.searchEdit.requestFocus();
            s.searchEdit.setText("高区");
            // Focus was requested before the text was set, so clearing it here is a real focus
            // loss.
            s.searchEdit.clearFocus();
            idleUntil(() -> s.recyclerView.getChildCount() == 2);
            assertEquals(Arrays.asList("一号换热站", "三号换热站"), texts(s.recyclerView, R_STATION));
            // The second matching station is clicked and the list grows from two rows to three.
            // The new third row is then clicked, and the title check below confirms it is that
            // station's unit.
            s.recyclerView.getChildAt(1).performClick();
            idleUntil(() -> s.recyclerView.getChildCount() == 3);
            s.recyclerView.getChildAt(2).performClick();
        }
        // The two fields are filled by different responses, so waiting on both means the running
        // index and the chart have both arrived.
        idleUntil(() -> a.tv_heatConsumption.getText().length() > 0 && a.tv_shunliu.getText().length() > 0);
        assertEquals("三号换热站 - 三号站高区机组", a.tv_unitname.getText().toString());
        assertEquals(View.VISIBLE, a.heat_running_index.getVisibility());
        assertEquals(View.GONE, a.heat_all_info.getVisibility());
        // Both requests carry the picked unit's code, which ties the readings shown below to that
        // unit.
        assertEquals("U-YG-0302", server.lastRequest("appRunningIndexVO").str("modelInstanceCode"));
        assertEquals("U-YG-0302", server.lastRequest("unitHeatingChart").str("modelInstanceCode"));
        // The seed's readings and energy figures of that unit.
        assertEquals(Arrays.asList("56", "91.4 ℃", "26040", "40"), Arrays.asList(a.tv_shunliu.getText().toString(),
                a.tv_gongwen.getText().toString(), a.tv_heatIndex.getText().toString(), a.tv_heatConsumption.getText().toString()));

        a.rl_unitname.performClick();
        // A fresh search screen is built from the detail screen's next started intent. Its all
        // button chooses no unit.
        try (ActivityController<HeatStationSearchActivity> search =
                     Robolectric.buildActivity(HeatStationSearchActivity.class, shadowOf(a).getNextStartedActivity()).setup()) {
            search.get().allBtn.performClick();
        }
        // The overview panel and the unit panel swap visibility: a picked unit shows the running
        // index and hides the overview, and the all choice reverses this.
        idleUntil(() -> a.heat_all_info.getVisibility() == View.VISIBLE);
        assertEquals("全部", a.tv_unitname.getText().toString());
        assertEquals(View.GONE, a.heat_running_index.getVisibility());
    }

    @Test
    public void aFailedOverviewShowsDashesAndTheServersMessage() {
        // Removing the project record stored under key 1 makes the overview request fail for
        // HP2025001.
        server.store().remove("projects", 1);
        HeatingDetailActivity a = open();
        idleUntil(() -> "-".contentEquals(a.tv_sum_heating.getText()));
        // The day count falls back to a dash even though the intent passed day 3.
        assertEquals("● 供热第 - 天", a.tv_days.getText().toString());
        assertEquals("项目不存在", ShadowToast.getTextOfLatestToast());
        // No room distribution request at all means that call is made only after the overview
        // succeeds.
        assertEquals(0, server.requests("roomTempDistribution").size());
    }

    @Test
    public void aKeyNoUnitMatchesShowsTheNoMatchState() {
        // Built with no intent, so the search screen loads its station list on its own.
        try (ActivityController<HeatStationSearchActivity> search = Robolectric.buildActivity(HeatStationSearchActivity.class).setup()) {
            HeatStationSearchActivity s = search.get();
            idleUntil(() -> s.recyclerView.getChildCount() == 4);
            // Station names are not matched: "换热站" names stations only.
            s.searchEdit.requestFocus();
            s.searchEdit.setText("换热站");
            s.searchEdit.clearFocus();
            // The NoMatchState view can be absent until that state is first shown, so it is
            // checked for null before isShown.
            idleUntil(() -> s.stateLayout.getStateView(NoMatchState.class) != null && s.stateLayout.getStateView(NoMatchState.class).isShown());
            TextView describe = s.stateLayout.getStateView(NoMatchState.class).findViewById(com.eltalix.hdheating.R.id.tv_describe);
            assertEquals("找不到任何与“换热站”匹配的内容", describe.getText().toString());
        }
    }

    private static final int R_STATION = com.eltalix.hdheating.R.id.tv_station;

    /**
     * For each direct child, collects the text of the view with that id and skips children that
     * lack it, so rows of another layout drop out instead of failing.
     */
    private static List<String> texts(ViewGroup list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }
}
