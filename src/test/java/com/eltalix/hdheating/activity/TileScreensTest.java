/*
 * Checks the energy ranking and history chart screens against expectations computed from the test
 * server's stored stations, so the assertions follow whatever the store holds. ranked takes each
 * station's latest day's figure and sorts it largest first, while shown reads the list back in the
 * same "name value|" form. scaleEnd derives the banner's end value from the largest figure. hourly
 * sums the units' readings per hour for comparison with curve, which reads the chart's first data
 * set. Each test starts a server, logs in and picks HP2025001 first, and stops the server after.
 */
package com.eltalix.hdheating.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.eltalix.hdheating.R;
import com.eltalix.hdheating.app.App;
import com.eltalix.hdheating.model.project.ProjectModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import heating.server.HeatingServer;
import heating.testing.TestSession;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The screens of home tiles 5 and 1, started with the project as the start command starts them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class TileScreensTest {

    private HeatingServer server;
    private ProjectModel project;

    @Before
    public void setUp() {
        server = TestSession.startServer();
        TestSession.login("dealer", "Dealer123");
        project = TestSession.useProject("HP2025001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Appends, depth first, each matching TextView's text followed by a bar, and returns an empty
     * string when nothing matches. Unlike the real-time test's helper it also reads views that are
     * not shown.
     */
    private static String texts(View v, int id) {
        StringBuilder out = new StringBuilder();
        if (v.getId() == id && v instanceof TextView) {
            out.append(((TextView) v).getText()).append('|');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.append(texts(((ViewGroup) v).getChildAt(i), id));
        }
        return out.toString();
    }

    /**
     * Filters the stored stations to projectNo HP2025001, the project chosen in setUp.
     */
    private List<JsonObject> stations() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : server.store().all("stations")) {
            if (st.get("projectNo").getAsString().equals("HP2025001")) {
                out.add(st);
            }
        }
        return out;
    }

    /** The stations' names and their latest day's figure, largest first, as the list shows them. */
    private String ranked(String figure, double[] max) {
        List<String[]> rows = new ArrayList<>();
        for (JsonObject st : stations()) {
            JsonObject latest = null;
            for (JsonElement day : st.getAsJsonArray("days")) {
                // The latest day is the one whose day string is largest by compareTo. A station
                // with no days leaves latest null, and the next line then throws.
                if (latest == null || day.getAsJsonObject().get("day").getAsString().compareTo(latest.get("day").getAsString()) > 0) {
                    latest = day.getAsJsonObject();
                }
            }
            rows.add(new String[]{st.get("name").getAsString(), latest.get(figure).getAsString()});
        }
        // Negating the parsed figure sorts largest first. For stations A at 3.5 and B at 7, the
        // result is "B 7.0|A 3.5|".
        rows.sort(Comparator.comparingDouble((String[] r) -> -Double.parseDouble(r[1])));
        // max is an output parameter: its slot 0 receives the largest figure. With no stations,
        // get(0) throws.
        max[0] = Double.parseDouble(rows.get(0)[1]);
        StringBuilder out = new StringBuilder();
        for (String[] r : rows) {
            // Printing the parsed double puts "12" and "12.0" in the same form, matching what
            // shown produces.
            out.append(r[0]).append(' ').append(Double.parseDouble(r[1])).append('|');
        }
        return out.toString();
    }

    private static String shown(View list) {
        // Names and values are split on an escaped bar because split takes a regular expression.
        // The i-th name is paired with the i-th value, which assumes there are at least as many
        // values as names.
        String[] names = texts(list, R.id.tv_user).split("\\|");
        String[] values = texts(list, R.id.unitTxt).split("\\|");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            out.append(names[i]).append(' ').append(Double.parseDouble(values[i])).append('|');
        }
        return out.toString();
    }

    /** The banner's maximum rounded up to a whole number of the four scale steps. */
    private static String scaleEnd(double max) {
        // The cast applies to the ceil result before multiplying by 4. For example, 37.2 / 4 =
        // 9.3, which rounds up to 10 and gives 40, while 40 itself stays 40.
        return String.valueOf((int) Math.ceil(max / 4) * 4);
    }

    @Test
    public void theRankingListsStationsInOrderWithTheBannersMaximum() {
        EnergyRankActivity activity = Robolectric.buildActivity(EnergyRankActivity.class,
                new Intent().putExtra("serial_key", project)).setup().get();
        // The fragment's root view is kept so the wait can check it for station names.
        View page = activity.stationFragment.getView();
        TestSession.idleUntil(() -> !texts(page, R.id.tv_user).isEmpty());
        assertEquals("换热站|热源|", texts(activity.tabLayout, R.id.tv_tab_title));
        double[] max = new double[1];
        assertEquals(ranked("heat", max), shown(activity.stationFragment.feetRecyclerView));
        assertEquals(scaleEnd(max[0]), activity.stationFragment.endTxt.getText().toString());
        assertEquals("GJ", activity.stationFragment.unitTxt.getText().toString());
        assertEquals("HP2025001", server.lastRequest("heatNetProduct").str("projectId"));

        // Choosing water sends a new request with sortBy water. The test waits for that request,
        // and then for the list to match the water ranking, because the old list may still be
        // shown until the new data arrives.
        activity.findViewById(R.id.rb_water).performClick();
        TestSession.idleUntil(() -> "water".equals(server.lastRequest("heatNetProduct").str("sortBy")));
        TestSession.idleUntil(() -> !texts(page, R.id.tv_user).isEmpty() && shown(activity.stationFragment.feetRecyclerView).equals(ranked("water", max)));
        assertEquals(scaleEnd(max[0]), activity.stationFragment.endTxt.getText().toString());
        assertEquals("t", activity.stationFragment.unitTxt.getText().toString());
    }

    @Test
    public void afterARecreationTheKindPickerDrivesTheShownRanking() {
        // recreate destroys and rebuilds the activity, and get afterwards returns the new
        // instance. The check is that the rebuilt picker still changes the fragment's unit.
        ActivityController<EnergyRankActivity> controller = Robolectric.buildActivity(EnergyRankActivity.class,
                new Intent().putExtra("serial_key", project)).setup();
        controller.recreate();
        EnergyRankActivity activity = controller.get();

        activity.findViewById(R.id.rb_water).performClick();
        TestSession.idleUntil(() -> "water".equals(server.lastRequest("heatNetProduct").str("sortBy")));
        TestSession.idleUntil(() -> "t".equals(activity.stationFragment.unitTxt.getText().toString()));
    }

    /** The units' heat of each hour of the day, summed over the given units, from 0 to hour. */
    private List<Double> hourly(List<String> units, int hour) {
        List<Double> out = new ArrayList<>();
        for (int h = 0; h <= hour; h++) {
            double sum = 0;
            for (JsonObject st : stations()) {
                for (JsonElement u : st.getAsJsonArray("units")) {
                    // An empty units list counts every unit of every station. Each unit needs
                    // hourly entries up to hour.
                    if (units.isEmpty() || units.contains(u.getAsJsonObject().get("cim").getAsString())) {
                        sum += u.getAsJsonObject().getAsJsonArray("hourly").get(h).getAsDouble();
                    }
                }
            }
            // Two-decimal rounding: a sum of 3.234 becomes 323.4, rounds to 323 and gives 3.23.
            out.add(Math.round(sum * 100) / 100.0);
        }
        return out;
    }

    private static List<Double> curve(HistoryDataActivity activity) {
        List<Double> out = new ArrayList<>();
        for (int i = 0; i < activity.line_chart.getData().getDataSetByIndex(0).getEntryCount(); i++) {
            // Each point is rounded the same way as hourly, so small float differences do not
            // break the list equality.
            out.add(Math.round(activity.line_chart.getData().getDataSetByIndex(0).getEntryForIndex(i).getY() * 100) / 100.0);
        }
        return out;
    }

    @Test
    public void theHistoryShowsTheProjectsOrAUnitsHourlyHeatFromThePickedDay() {
        HistoryDataActivity activity = Robolectric.buildActivity(HistoryDataActivity.class,
                new Intent().putExtra("serial_key", project)).setup().get();
        // The test waits for the summary to be filled. %tF formats the date as year-month-day, the
        // form the start-time field and request use.
        TestSession.idleUntil(() -> activity.tv_summary.length() > 0);
        Calendar now = Calendar.getInstance();
        String today = String.format("%tF", now);
        assertEquals("阳光花园供热项目", activity.tv_project.getText().toString());
        assertEquals(today, activity.tv_start_time.getText().toString());
        assertEquals(today + " 00:00:00", server.lastRequest("totalHeatingChart").str("startTime"));
        List<Double> all = hourly(new ArrayList<>(), now.get(Calendar.HOUR_OF_DAY));
        assertEquals(all, curve(activity));
        // The text before the full-width comma must be the total of today's hourly sums to two
        // decimals.
        assertEquals(String.format("累计 %.2f GJ", all.stream().mapToDouble(Double::doubleValue).sum()),
                activity.tv_summary.getText().toString().split("，")[0]);

        activity.tv_unit.performClick();
        // Unit item 1 is U-YG-0101. The test waits for the unit request and then for the curve to
        // match that unit's sums alone.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        TestSession.idleUntil(() -> server.lastRequest("unitHeatingChart") != null);
        TestSession.idleUntil(() -> activity.line_chart.getData().getDataSetByIndex(0).getEntryCount() != 0
                && curve(activity).equals(hourly(List.of("U-YG-0101"), now.get(Calendar.HOUR_OF_DAY))));
        assertEquals("一号换热站 一号站低区机组", activity.tv_unit.getText().toString());
        assertEquals("U-YG-0101", server.lastRequest("unitHeatingChart").str("modelInstanceCode"));

        activity.tv_start_time.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        ((DatePicker) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0))
                .updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String day = String.format("%tF", yesterday);
        TestSession.idleUntil(() -> (day + " 00:00:00").equals(server.lastRequest("unitHeatingChart").str("startTime")));
        // Starting yesterday, the curve holds all 24 hours of that day plus today's hours 0 to
        // now. At 09:30, for example, that is 24 + 9 + 1 = 34 points.
        TestSession.idleUntil(() -> curve(activity).size() == 24 + now.get(Calendar.HOUR_OF_DAY) + 1);
        assertEquals(day, activity.tv_start_time.getText().toString());
    }
}
