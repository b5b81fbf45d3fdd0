/*
 * Shows HomePageFragment and ManagerPageFragment each alone inside FragmentHost and checks their
 * text against HeatingServer's records and the requests it received. setUp starts the server and
 * logs in; show builds a FragmentHost with the fragment's class name and empty arguments and keeps
 * its controller so tearDown can destroy it before stopping the server. views and text gather
 * every TextView with an id across the whole window and join their texts with "|", so one id used
 * on several views reads as "a|b". count and onOff bring store records and tile text into the same
 * "yes,no" form so they can be compared directly.
 */
package com.eltalix.hdheating.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.http.HeatingApi;

import com.eltalix.hdheating.R;
import com.eltalix.hdheating.activity.EnergyRankActivity;
import com.eltalix.hdheating.activity.HistoryDataActivity;
import com.eltalix.hdheating.app.App;
import com.eltalix.hdheating.model.project.ProjectModel;
import com.google.gson.JsonObject;

import heating.device.FragmentHost;
import heating.server.HeatingServer;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The tile home page and the cockpit, each shown alone as the start command shows a fragment. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HomePagesTest {

    private HeatingServer server;
    /**
     * Set only by show, and tearDown destroys it, so each test has to call show.
     */
    private ActivityController<FragmentHost> host;

    @Before
    public void setUp() {
        server = TestSession.startServer();
        // The login is stored before any page is built, so the fragment's first requests carry it.
        TestSession.login("dealer", "Dealer123");
    }

    @After
    public void tearDown() {
        host.destroy();
        server.stop();
    }

    private View show(Class<?> fragment) {
        Intent intent = new Intent().putExtra(FragmentHost.FRAGMENT, fragment.getName()).putExtra(FragmentHost.ARGUMENTS, new Bundle());
        host = Robolectric.buildActivity(FragmentHost.class, intent).setup();
        return host.get().getWindow().getDecorView();
    }

    private static List<TextView> views(View v, int id, List<TextView> out) {
        // Matches views of this id that are TextViews, anywhere below v, hidden ones included.
        if (v.getId() == id && v instanceof TextView) {
            out.add((TextView) v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            views(((ViewGroup) v).getChildAt(i), id, out);
        }
        return out;
    }

    private static String text(View root, int id) {
        List<String> out = new ArrayList<>();
        for (TextView v : views(root, id, new ArrayList<>())) {
            out.add(v.getText().toString());
        }
        // Texts are joined in tree order; with no match the result is the empty string.
        return String.join("|", out);
    }

    /** The list row holding the tile of this name. */
    private static View tile(View root, String name) {
        for (TextView v : views(root, R.id.titleNameTxt, new ArrayList<>())) {
            if (v.getText().toString().equals(name)) {
                View row = v;
                // Climbs from the title to the view the RecyclerView holds directly, the row that
                // receives the click.
                while (!(row.getParent() instanceof RecyclerView)) {
                    row = (View) row.getParent();
                }
                return row;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    /** Records of the project's collection, and those of them whose member is true. */
    private String count(String collection, String projectNo, String member) {
        // For a project with 5 device records of which 3 have online true, the result is "3,2"; a
        // member that is absent counts as false.
        int all = 0;
        int yes = 0;
        for (JsonObject o : server.store().all(collection)) {
            if (o.get("projectNo").getAsString().equals(projectNo)) {
                all++;
                // With a member that no record has, such as "-", yes stays 0 and the second number
                // is the project's record count, which the indoor-temperature tile is compared
                // with.
                yes += o.has(member) && o.get(member).getAsBoolean() ? 1 : 0;
            }
        }
        return yes + "," + (all - yes);
    }

    private static String onOff(View root, String name) {
        String shown = ((TextView) tile(root, name).findViewById(R.id.onLineNumTxt)).getText().toString();
        // Keeps only digits and "|", then turns "|" into a comma: shown text "x3|y2" gives "3,2".
        // Signs and decimal points are dropped too.
        return shown.replaceAll("[^0-9|]", "").replace('|', ',');
    }

    @Test
    public void theTilesShowTheServersCountsAndOpenTheirScreenWithTheProject() {
        View root = show(HomePageFragment.class);
        TestSession.idleUntil(() -> !text(root, R.id.titleNameTxt).isEmpty());
        assertEquals("阳光花园供热项目", text(root, R.id.locationTxt));
        assertEquals("-3", text(root, R.id.temperatureTxt));
        assertEquals("实时数据|历史数据|视频监控|告警管理|组态画面|能耗排名|室温录入", text(root, R.id.titleNameTxt));
        assertEquals(count("devices", "HP2025001", "online"), onOff(root, "实时数据"));
        assertEquals(count("indoorTemps", "HP2025001", "-").split(",")[1], text(tile(root, "室温录入"), R.id.onLineNumValueTxt));
        // Project HP2025001 is requested as id 1; after picking the second project the id is 2.
        assertEquals("1", server.lastRequest("appHomepageData").str("projectId"));

        tile(root, "能耗排名").performClick();
        // Each tile click records one start, read here in click order.
        Intent rank = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(EnergyRankActivity.class.getName(), rank.getComponent().getClassName());
        // Both screens receive the current project under the serial_key extra.
        assertEquals("HP2025001", ((ProjectModel) rank.getSerializableExtra("serial_key")).getProjectNo());
        tile(root, "历史数据").performClick();
        Intent history = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(HistoryDataActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("HP2025001", ((ProjectModel) history.getSerializableExtra("serial_key")).getProjectNo());

        // The header's project picker reloads the page for the picked project.
        root.findViewById(R.id.projectLayout).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(picker).clickOnItem(1);
        // The reload is asynchronous, so the wait is on the temperature changing to the second
        // project's value.
        TestSession.idleUntil(() -> "-1".equals(text(root, R.id.temperatureTxt)));
        assertEquals("滨河新城供热项目", text(root, R.id.locationTxt));
        assertEquals("2", server.lastRequest("appHomepageData").str("projectId"));
        assertEquals(count("devices", "HP2025002", "online"), onOff(root, "实时数据"));
    }

    @Test
    public void theCockpitCardsShowTheServersFigures() {
        View root = show(ManagerPageFragment.class);
        TestSession.idleUntil(() -> !text(root, R.id.hotValueTxt).isEmpty());
        assertEquals("阳光花园供热项目", text(root, R.id.locationTxt));
        String[] devices = count("devices", "HP2025001", "online").split(",");
        assertEquals(devices[0], text(root, R.id.putIntoOperationValueTxt));
        assertEquals(devices[1], text(root, R.id.notPutIntoOperationValueTxt));
        // The three energy figures are joined into one string so a single assertion covers them.
        assertEquals("612.4|18650.0|96.5", text(root, R.id.coalValueTxt) + "|" + text(root, R.id.electricValueTxt) + "|" + text(root, R.id.waterValueTxt));
        assertEquals("0.2216亿元", text(root, R.id.hasReceivedValueTxt));
        assertEquals("22.54%", text(root, R.id.percentTxt).split("\\|")[0]);
        assertEquals("612.4GJ", text(root, R.id.heatResourceValueTxt).split("\\|")[1]);
        assertEquals("1.86万kwh", text(root, R.id.electricResourceValueTxt));
        // The day of heating, as the server counts it for the home page.
        String days = HeatingApi.getInstance().getHomeHeatInfo("HP2025001").blockingFirst().getResult().getHeatingDays();
        assertEquals("供热第" + days + "天", text(root, R.id.heatTimeTxt));
        for (String request : new String[]{"heatSurvey", "todayHeatSurvey", "heatSourceAndNetLoad", "runIndicators",
                "feeStatistics", "energyCost", "energyBriefing", "indoorTempCurve"}) {
            // The request name is the assertion's message, so a failure says which card sent the
            // wrong project.
            assertEquals(request, "1", server.lastRequest("cockpit/" + request).str("projectId"));
        }
        assertEquals("3600", server.lastRequest("cockpit/heatSourceAndNetLoad").str("timeInterval"));
        // The outdoor temperature axis starts where the chart's line does, at the day's lowest -9℃.
        ViewGroup axis = root.findViewById(R.id.dashTemperatureLayout);
        // The axis labels are added after the curve loads; the wait is on the fifth.
        TestSession.idleUntil(() -> axis.getChildCount() == 5);
        assertEquals("-9", ((TextView) axis.getChildAt(0)).getText().toString());

        // The project picker reloads every card for the picked project.
        root.findViewById(R.id.projectLayout).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        // Waits for the coal figure of the second project, which shows the cards were reloaded.
        TestSession.idleUntil(() -> "238.5".equals(text(root, R.id.coalValueTxt)));
        assertEquals("滨河新城供热项目", text(root, R.id.locationTxt));
        assertEquals("2", server.lastRequest("cockpit/indoorTempCurve").str("projectId"));
        assertEquals(count("devices", "HP2025002", "online").split(",")[0], text(root, R.id.putIntoOperationValueTxt));
    }
}
