/*
 * Covers the real-time data screen and the configuration-diagram screen, each opened by open with
 * the project chosen in setUp, against a heating server that is started and logged into per test.
 * Tests wait with TestSession.idleUntil until rows appear. They read shown texts by view id
 * through texts and rows, tap rows with tapRow and pick dialog options with pickOption. Each
 * search screen is built from the intent its list recorded for a result. Its result is handed back
 * with receiveResult, after which the list's filter, the requests sent to the server and any
 * viewer start are checked.
 */
package com.eltalix.hdheating.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PrefsHelper;

import com.eltalix.hdheating.R;
import com.eltalix.hdheating.app.App;
import com.eltalix.hdheating.model.project.ProjectModel;
import com.google.gson.JsonObject;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Real-time data by source with device search; configuration diagrams with search and viewer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class RealTimeAndConfigurationTest {

    private HeatingServer server;
    /**
     * This is the project returned by useProject in setUp, and open passes it as the serial_key
     * extra to every activity.
     */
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
     * setup takes the activity through create, start and resume. The controller is not kept, so
     * the activity is never destroyed during the test.
     */
    private <T extends Activity> T open(Class<T> type) {
        Intent intent = new Intent().putExtra("serial_key", project);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Collects, depth first, the text of every shown TextView with the given id. It does not
     * descend into views that are not shown, so collapsed or hidden rows add nothing. It appends
     * to out and returns that same list.
     */
    private static List<String> texts(View v, int id, List<String> out) {
        if (v.isShown() && v.getId() == id && v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v.isShown() && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), id, out);
        }
        return out;
    }

    /**
     * tv_user holds the device, diagram, cluster and station names, so this gives the names of the
     * list's rows.
     */
    private static List<String> rows(RecyclerView list) {
        return texts(list, R.id.tv_user, new ArrayList<>());
    }

    private static List<String> rows(RecyclerView list, int id) {
        return texts(list, id, new ArrayList<>());
    }

    /** Taps the row (the list's child) whose tv_user shows the text, as a finger would. */
    private static void tapRow(RecyclerView list, String text) {
        // Only rows currently laid out as children are searched. If none has a matching tv_user,
        // the AssertionError lists the names that are shown.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.tv_user);
            if (name != null && text.equals(name.getText().toString())) {
                // The row's card_view is clicked when present and clickable, otherwise the row
                // itself.
                View card = row.findViewById(R.id.card_view);
                (card != null && card.isClickable() ? card : row).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + rows(list));
    }

    private static void pickOption(int index) {
        // The latest dialog's ListView item at index is clicked, with index used as both position
        // and id. That item must already be laid out, or getChildAt returns null.
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        options.performItemClick(options.getChildAt(index), index, index);
    }

    /**
     * The expected viewer address joins the server URL, the viewer path, the diagram id and the
     * stored login_token, or an empty token if none is stored.
     */
    private String viewerUrl(String mxgraphId) {
        return server.url() + "web-mxgraph/#/viewer?mxgraphId=" + mxgraphId + "&token="
                + PrefsHelper.getInstance().getString("login_token", "");
    }

    @Test
    public void devicesOfASourceListAndOneExpandsToItsReadings() {
        RealTimeDataActivity activity = open(RealTimeDataActivity.class);
        // The first load lists the four devices of the first option, and the request carries
        // projectId 1.
        TestSession.idleUntil(() -> !rows(activity.feetRecyclerView).isEmpty());
        assertEquals("1", server.lastRequest("device/listByType").str("projectId"));
        assertEquals("热源", activity.projectTxt.getText().toString());
        assertEquals(Arrays.asList("1号燃气锅炉", "2号燃气锅炉", "1号循环泵", "1号除渣机"), rows(activity.feetRecyclerView));

        // Tapping a device expands it: its three readings are added below it, so 4 + 3 = 7 names
        // are shown. The request carries that device's id, D003.
        tapRow(activity.feetRecyclerView, "1号循环泵");
        TestSession.idleUntil(() -> rows(activity.feetRecyclerView).size() == 7);
        assertEquals("D003", server.lastRequest("queryDeviceItemRealData").str("deviceId"));
        assertEquals(Arrays.asList("1号燃气锅炉", "2号燃气锅炉", "1号循环泵", "运行频率", "出口压力", "电流", "1号除渣机"),
                rows(activity.feetRecyclerView));
        assertEquals(Arrays.asList("42.5Hz", "0.82MPa", "58.3A"), rows(activity.feetRecyclerView, R.id.valueTxt));
        // A second tap collapses the device straight away, with no wait, leaving the four device
        // rows.
        tapRow(activity.feetRecyclerView, "1号循环泵");
        assertEquals(4, rows(activity.feetRecyclerView).size());
        // After the collapse the sticky header shows the first device. Clicking it expands that
        // device, which shows its own three readings.
        TestSession.idleUntil(() -> activity.stickContainer.isShown());
        assertEquals("1号燃气锅炉", activity.tv_title.getText().toString());
        activity.stickContainer.performClick();
        TestSession.idleUntil(() -> rows(activity.feetRecyclerView).size() == 7);
        assertEquals(Arrays.asList("95.2℃", "60.4℃", "-35Pa"), rows(activity.feetRecyclerView, R.id.valueTxt));

        // Picking item 1 switches to the second option. Its seven devices are asserted without any
        // wait, and then the sticky header follows the new first device.
        activity.projectTxt.performClick();
        pickOption(1);
        assertEquals("热网", activity.projectTxt.getText().toString());
        assertEquals(Arrays.asList("一号站板式换热器", "一号站热量表", "一号站二次循环泵", "二号站板式换热器", "二号站热量表",
                "东干线调节阀", "东干线热量表"), rows(activity.feetRecyclerView));
        assertEquals(View.GONE, activity.noDataTxt.getVisibility());
        TestSession.idleUntil(() -> "一号站板式换热器".equals(activity.tv_title.getText().toString()));
    }

    @Test
    public void aFailedLoadRetriesFromTheErrorViewAndAVanishedDeviceStaysCollapsed() {
        // The stored project is kept so that it can be put back after removing it makes the first
        // load fail.
        JsonObject stored = server.store().byId("projects", 1);
        server.store().remove("projects", 1);
        RealTimeDataActivity activity = open(RealTimeDataActivity.class);
        // The failure appears as a dialog whose android.R.id.message view shows the server's error
        // text.
        TestSession.idleUntil(() -> activity.findViewById(android.R.id.message) != null
                && activity.findViewById(android.R.id.message).isShown());
        assertEquals("项目不存在", ((TextView) activity.findViewById(android.R.id.message)).getText().toString());
        server.store().add("projects", stored);
        // button1 is the dialog's positive button. Clicking it after the project is restored
        // reloads the four devices and hides the dialog.
        activity.findViewById(android.R.id.button1).performClick();
        TestSession.idleUntil(() -> rows(activity.feetRecyclerView).size() == 4);
        assertFalse(activity.findViewById(android.R.id.message).isShown());

        // With device 3 removed, expanding its row fails with a toast, and the row count stays at
        // four, so the row stays collapsed.
        server.store().remove("devices", 3);
        tapRow(activity.feetRecyclerView, "1号循环泵");
        TestSession.idleUntil(() -> "设备不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, rows(activity.feetRecyclerView).size());
    }

    @Test
    public void deviceSearchReturnsThePickedDevice() {
        RealTimeDataActivity activity = open(RealTimeDataActivity.class);
        TestSession.idleUntil(() -> !rows(activity.feetRecyclerView).isEmpty());
        activity.searchTxt.performClick();
        ShadowActivity.IntentForResult searching = shadowOf(activity).getNextStartedActivityForResult();
        // The device search is started for a result with request code 10003.
        assertEquals(10003, searching.requestCode);
        RealTimeDataSearchActivity search = Robolectric.buildActivity(RealTimeDataSearchActivity.class, searching.intent).setup().get();
        TestSession.idleUntil(() -> rows(search.recyclerView, R.id.flightNameTxt).size() == 4);

        // A query with no match shows the notice text, and a second query narrows the list to two
        // devices. Clicking child 1 picks the second one, and the search screen finishes with
        // RESULT_OK.
        search.searchEdit.setText("水泵");
        TestSession.idleUntil(() -> search.noDataNoticeTxt.isShown());
        assertEquals("没有找到相关结果", search.noDataNoticeTxt.getText().toString());
        search.searchEdit.setText("锅炉");
        TestSession.idleUntil(() -> rows(search.recyclerView, R.id.flightNameTxt).size() == 2);
        assertEquals(Arrays.asList("1号燃气锅炉", "2号燃气锅炉"), rows(search.recyclerView, R.id.flightNameTxt));
        search.recyclerView.getChildAt(1).performClick();
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());

        // receiveResult delivers the pick. The list then shows only that device, and expanding it
        // gives 1 + 3 = 4 rows and a request for D002.
        shadowOf(activity).receiveResult(searching.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals("2号燃气锅炉", activity.searchTxt.getText().toString());
        assertEquals(Arrays.asList("2号燃气锅炉"), rows(activity.feetRecyclerView));
        tapRow(activity.feetRecyclerView, "2号燃气锅炉");
        TestSession.idleUntil(() -> rows(activity.feetRecyclerView).size() == 4);
        assertEquals("D002", server.lastRequest("queryDeviceItemRealData").str("deviceId"));

        // deleteImage empties the search text, and four rows are shown.
        activity.deleteImage.performClick();
        assertEquals("", activity.searchTxt.getText().toString());
        assertEquals(4, rows(activity.feetRecyclerView).size());
    }

    @Test
    public void theDiagramListNarrowsToASearchedIdAndOpensTheViewer() {
        ConfigurationActivity activity = open(ConfigurationActivity.class);
        // The diagram list loads with id 1 sent to gis/listGisMxInfo and shows three diagrams.
        TestSession.idleUntil(() -> !rows(activity.feedRecyclerView).isEmpty());
        assertEquals("1", server.lastRequest("gis/listGisMxInfo").str("id"));
        assertEquals(Arrays.asList("一号换热站工艺图", "二号换热站工艺图", "锅炉房工艺图"), rows(activity.feedRecyclerView));

        activity.searchTxt.performClick();
        ShadowActivity.IntentForResult searching = shadowOf(activity).getNextStartedActivityForResult();
        // The diagram search uses request code 10001. Its result carries the picked diagram's
        // int_key, here 3.
        assertEquals(10001, searching.requestCode);
        ConfigurationSearchActivity search = Robolectric.buildActivity(ConfigurationSearchActivity.class, searching.intent).setup().get();
        search.searchEdit.setText("锅炉");
        TestSession.idleUntil(() -> rows(search.recyclerView).equals(Arrays.asList("锅炉房工艺图")));
        tapRow(search.recyclerView, "锅炉房工艺图");
        assertTrue(search.isFinishing());
        Intent picked = shadowOf(search).getResultIntent();
        assertEquals(3, picked.getIntExtra("int_key", 0));

        // After the result is received the list narrows to the picked diagram. Tapping that
        // diagram starts the viewer with string_key 1003.
        shadowOf(activity).receiveResult(searching.intent, shadowOf(search).getResultCode(), picked);
        assertEquals("锅炉房工艺图", activity.searchTxt.getText().toString());
        assertEquals(Arrays.asList("锅炉房工艺图"), rows(activity.feedRecyclerView));
        tapRow(activity.feedRecyclerView, "锅炉房工艺图");
        Intent viewing = shadowOf(activity).getNextStartedActivity();
        assertEquals("1003", viewing.getStringExtra("string_key"));
        // The viewer is built from the started intent and must load viewerUrl for that id.
        ConfigurationWebActivity viewer = Robolectric.buildActivity(ConfigurationWebActivity.class, viewing).setup().get();
        assertEquals(viewerUrl("1003"), shadowOf(viewer.browserView).getLastLoadedUrl());

        // Clearing the search brings back all three diagrams.
        activity.deleteImage.performClick();
        assertEquals(3, rows(activity.feedRecyclerView).size());
    }

    @Test
    public void theOtherOptionListsTheClusterTreeWhoseStationsOpenTheirDiagrams() {
        ConfigurationActivity activity = open(ConfigurationActivity.class);
        TestSession.idleUntil(() -> !rows(activity.feedRecyclerView).isEmpty());
        // Picking item 1 switches the list to clusters from listClusterLevel for project 1. Only
        // two shown numberTxt counts are found for the three clusters.
        activity.projectTxt.performClick();
        pickOption(1);
        TestSession.idleUntil(() -> rows(activity.feedRecyclerView).contains("东区集群"));
        assertEquals("1", server.lastRequest("listClusterLevel").str("projectId"));
        assertEquals(Arrays.asList("东区集群", "锅炉房集群", "西区集群"), rows(activity.feedRecyclerView));
        assertEquals(Arrays.asList("(2个)", "(1个)"), rows(activity.feedRecyclerView, R.id.numberTxt));

        // Tapping a cluster inserts its two stations below it, making five rows. Tapping a station
        // starts the viewer with that station's id, and tapping the cluster again collapses it
        // back to three rows.
        tapRow(activity.feedRecyclerView, "东区集群");
        assertEquals(Arrays.asList("东区集群", "一号换热站", "二号换热站", "锅炉房集群", "西区集群"), rows(activity.feedRecyclerView));
        tapRow(activity.feedRecyclerView, "二号换热站");
        assertEquals("1002", shadowOf(activity).getNextStartedActivity().getStringExtra("string_key"));
        tapRow(activity.feedRecyclerView, "东区集群");
        assertEquals(3, rows(activity.feedRecyclerView).size());
    }
}
