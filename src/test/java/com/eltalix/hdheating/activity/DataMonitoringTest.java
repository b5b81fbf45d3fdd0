/*
 * Each test starts the HeatingServer and logs in, then opens data-monitoring screens for a seeded
 * project. Web pages are checked through the last URL loaded into their WebViews. Page messages
 * are simulated by calling the registered JavaScript interfaces directly. Child screens are built
 * from the intents their parents start, and their results are handed back with receiveResult. View
 * helpers gather visible TextViews by id, in layout order, to compare shown text.
 */
package com.eltalix.hdheating.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.monitor.DataMonitoringJsBridge;
import app.prefs.PrefsHelper;

import com.eltalix.hdheating.R;
import com.eltalix.hdheating.app.App;
import com.google.android.material.tabs.TabLayout;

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
import org.robolectric.shadows.ShadowToast;

/** Data monitoring: diagram and device groups, the group picker page, search, readings, trend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DataMonitoringTest {

    private HeatingServer server;

    @Before
    public void setUp() {
        server = TestSession.startServer();
        TestSession.login("dealer", "Dealer123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private DataMonitoringActivity open(String projectNo) {
        TestSession.useProject(projectNo);
        DataMonitoringActivity activity = Robolectric.buildActivity(DataMonitoringActivity.class).setup().get();
        // Waits for either the first tab or the activity finishing, since a project without a
        // diagram closes instead of loading tabs.
        TestSession.idleUntil(() -> activity.tab_layout.getTabAt(0) != null || activity.isFinishing());
        return activity;
    }

    private static String loaded(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }

    private String token() {
        return PrefsHelper.getInstance().getString("login_token", "");
    }

    /** The shown TextViews with this id, in layout order. */
    private static List<TextView> shown(View v, int id, List<TextView> out) {
        // A hidden view is neither collected nor descended into, so text under hidden parents is
        // left out.
        if (v.isShown() && v.getId() == id && v instanceof TextView) {
            out.add((TextView) v);
        }
        for (int i = 0; v.isShown() && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            shown(((ViewGroup) v).getChildAt(i), id, out);
        }
        return out;
    }

    private static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        for (TextView v : shown(root, id, new ArrayList<>())) {
            out.add(v.getText().toString());
        }
        return out;
    }

    /** Taps the list row (the recycler's child) holding the text. */
    private static void tapRow(View root, int id, String text) {
        View v = shown(root, id, new ArrayList<>()).get(texts(root, id).indexOf(text));
        // Climbs to the view whose parent is the RecyclerView, so the click lands on the row's
        // item view and not the inner TextView.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static List<String> tabs(TabLayout tabLayout) {
        List<String> out = new ArrayList<>();
        // Stops at the first index with no tab.
        for (int i = 0; tabLayout.getTabAt(i) != null; i++) {
            out.add(((TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_title)).getText().toString());
        }
        return out;
    }

    @Test
    public void showsTheFirstLevelWithADiagramAndItsDevicesByType() {
        DataMonitoringActivity activity = open("HP2025001");
        assertEquals("一号换热站", activity.tv_device.getText().toString());
        String url = loaded(activity.autoWebView.getWebView());
        // The diagram URL is the server base plus "web-mxgraph/?time=", with a fragment naming the
        // diagram and the stored token.
        assertTrue(url, url.startsWith(server.url() + "web-mxgraph/?time="));
        assertTrue(url, url.contains("#/viewer?mxgraphId=MX-ST-01&token=" + token()));
        // The device list is fetched for level 11.
        assertEquals("11", server.lastRequest("monitor/device-list").str("levelId"));
        assertEquals(Arrays.asList("循环泵", "换热器", "热量表"), tabs(activity.tab_layout));
        // Type headers and device names are interleaved in the same order as the tabs.
        assertEquals(Arrays.asList("循环泵", "一号站二次循环泵", "换热器", "一号站板式换热器", "热量表", "一号站热量表"),
                texts(activity.recycler_view, R.id.tv_name));
    }

    @Test
    public void aProjectWithoutADiagramToastsAndCloses() {
        DataMonitoringActivity activity = open("HP2025002");
        assertTrue(activity.isFinishing());
        assertEquals("请联系管理员配置分组", ShadowToast.getTextOfLatestToast());
        // The screen closes before any device list is requested.
        assertNull(server.lastRequest("monitor/device-list"));
    }

    @Test
    public void aLevelPickedOnThePageReloadsDiagramAndDevices() {
        DataMonitoringActivity activity = open("HP2025001");
        activity.tv_device.performClick();
        ShadowActivity.IntentForResult picking = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2012, picking.requestCode);
        DataMonitoringWebViewActivity picker = Robolectric.buildActivity(DataMonitoringWebViewActivity.class, picking.intent).setup().get();
        assertEquals(server.url() + "web-mxgraph/#/group?projectNo=HP2025001&token=" + token(), loaded(picker.browserView));

        // Posts one level as the group page would. The picker then finishes with RESULT_OK, and
        // that result is passed to the monitoring screen.
        DataMonitoringJsBridge bridge = (DataMonitoringJsBridge) shadowOf(picker.browserView).getJavascriptInterface("deviceBack");
        bridge.postMessage("[{\"levelId\":21,\"levelName\":\"锅炉房\",\"mxCode\":\"MX-BL-01\",\"mxgraphName\":\"锅炉房工艺图\"}]");
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(activity).receiveResult(picking.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // Waits until the new diagram name shows, which marks the reload as done.
        TestSession.idleUntil(() -> "锅炉房工艺图".equals(activity.tv_device.getText().toString()));
        assertTrue(loaded(activity.autoWebView.getWebView()).contains("#/viewer?mxgraphId=MX-BL-01&token="));
        assertEquals(Arrays.asList("锅炉", "循环泵", "除渣机"), tabs(activity.tab_layout));
        assertEquals(Arrays.asList("锅炉", "1号燃气锅炉", "2号燃气锅炉", "循环泵", "1号循环泵", "除渣机", "1号除渣机"),
                texts(activity.recycler_view, R.id.tv_name));
    }

    @Test
    public void thePickerPageSwitchesTheProjectAndTakesNewTokens() {
        TestSession.useProject("HP2025001");
        DataMonitoringWebViewActivity picker = Robolectric.buildActivity(DataMonitoringWebViewActivity.class).setup().get();
        ((DataMonitoringJsBridge) shadowOf(picker.browserView).getJavascriptInterface("selectProject")).postMessage("{}");
        ShadowActivity.IntentForResult searching = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(2012, searching.requestCode);
        ProjectSearchActivity search = Robolectric.buildActivity(ProjectSearchActivity.class, searching.intent).setup().get();
        tapRow(search.recycler_view, R.id.tv_project_name, "滨河新城供热项目");
        shadowOf(picker).receiveResult(searching.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // After the pick, the group page reloads with the chosen project's number HP2025002 and
        // the current token.
        assertEquals(server.url() + "web-mxgraph/#/group?projectNo=HP2025002&token=" + token(), loaded(picker.browserView));

        ((DataMonitoringJsBridge) shadowOf(picker.browserView).getJavascriptInterface("appTokenOverdue"))
                .postMessage("{\"access_token\":\"a-2\",\"refresh_token\":\"r-2\"}");
        assertEquals("a-2", token());
        assertEquals("r-2", PrefsHelper.getInstance().getString("refresh_token", ""));
    }

    @Test
    public void equipmentSearchFindsADeviceByName() {
        DataMonitoringActivity activity = open("HP2025001");
        activity.iv_search.performClick();
        EquipmentSearchActivity search = Robolectric.buildActivity(EquipmentSearchActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        search.et_search.setText("热量");
        // The list filters as the text changes. A text with no match shows a single description
        // row instead of devices.
        assertEquals(Arrays.asList("热量表", "一号站热量表"), texts(search.recycler_view, R.id.tv_name));
        search.et_search.setText("锅炉");
        assertEquals(Arrays.asList("找不到任何“锅炉”的内容"), texts(search.recycler_view, R.id.tv_describe));

        search.et_search.setText("热量表");
        tapRow(search.recycler_view, R.id.tv_name, "一号站热量表");
        Intent readings = shadowOf(search).getNextStartedActivity();
        assertEquals(RealDataActivity.class.getName(), readings.getComponent().getClassName());
        // Tapping a device opens its readings page with int_key 2.
        assertEquals(2, readings.getIntExtra("int_key", -1));
    }

    private RealDataActivity readingsOf(String device) {
        DataMonitoringActivity activity = open("HP2025001");
        tapRow(activity.recycler_view, R.id.tv_name, device);
        return Robolectric.buildActivity(RealDataActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theReadingsPagerShowsTheTappedDeviceAndItsAlarmBadge() {
        RealDataActivity readings = readingsOf("一号站热量表");
        // The pager opens on the tapped device, which is the third of three.
        assertEquals("3/3", readings.tv_index.getText().toString());
        assertEquals(Arrays.asList("一号站热量表"), texts(readings.viewpager, R.id.tv_title));
        assertEquals(Arrays.asList("MT-0101", "58.8", "2.10", "1520.6"), texts(readings.viewpager, R.id.tv_code));
        assertEquals(Arrays.asList("1"), texts(readings.viewpager, R.id.tv_warning_data_count));
        readings.viewpager.setCurrentItem(1);
        assertEquals("2/3", readings.tv_index.getText().toString());
        assertEquals(Arrays.asList("一号站板式换热器"), texts(readings.viewpager, R.id.tv_title));
        // An empty list means no alarm badge is shown for the heat exchanger.
        assertEquals(Arrays.asList(), texts(readings.viewpager, R.id.tv_warning_data_count));
    }

    @Test
    public void aReadingOfAnOnlineDeviceOpensItsTrendPage() {
        // D007 is marked offline in the server's store before the readings load. The meter's flow
        // reading still opens a trend whose URL names D006, while a reading on the pump's page
        // starts nothing.
        server.store().find("devices", "deviceId", "D007").addProperty("online", false);
        RealDataActivity readings = readingsOf("一号站热量表");
        tapRow(readings.viewpager, R.id.tv_name, "瞬时流量");
        Intent trend = shadowOf(readings).getNextStartedActivity();
        DataMonitoringChartWebViewActivity chart = Robolectric.buildActivity(DataMonitoringChartWebViewActivity.class, trend).setup().get();
        // The trend URL carries the device, subject code, item code, URI-encoded reading name and
        // token as query values.
        assertEquals(server.url() + "web-mxgraph/#/trend?deviceId=D006&subjectCim=MT-0101&modelItemCode=FLOW&name="
                + android.net.Uri.encode("瞬时流量") + "&token=" + token(), loaded(chart.browserView));
        assertEquals("一号站热量表 瞬时流量", ((TextView) chart.findViewById(R.id.tv_title)).getText().toString());

        readings.viewpager.setCurrentItem(0);
        assertEquals(Arrays.asList("一号站二次循环泵"), texts(readings.viewpager, R.id.tv_title));
        tapRow(readings.viewpager, R.id.tv_name, "运行频率");
        // A null next-started intent shows the tap opened no page.
        assertNull(shadowOf(readings).getNextStartedActivity());
    }
}
