/*
 * Exercises the camera-monitor list and its search screen under Robolectric against a heating
 * server that is started and logged into before each test and stopped after it. The list activity
 * starts with a project in the serial_key extra. Tests wait through until, which advances the main
 * looper 50 ms before each check, and then read the laid-out rows with rows, headers and texts.
 * The first test passes the search screen's result back by calling the list's onActivityResult
 * itself. It then checks the list's filter and the server's last queryVideoTreeForApp request. The
 * second test starts the search screen on its own.
 */
package com.eltalix.hdheating.activity;

import static heating.testing.TestSession.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dueeeke.videocontroller.component.CameraInfoView;
import com.dueeeke.videocontroller.component.CameraOfflineView;
import com.dueeeke.videoplayer.player.VideoView;
import com.eltalix.hdheating.R;

import heating.server.HeatingServer;
import heating.testing.TestSession;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The fixed screen size matters because getChildCount counts only the rows the RecyclerView has
 * laid out, so the expected counts of 3, 5 and 2 assume every row fits on this screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MonitorListActivityTest {

    /**
     * A new server is started in setUp and stopped in tearDown for each test, and lastRequest
     * reads the requests the activities sent to it.
     */
    private HeatingServer server;

    @Before
    public void setUp() {
        server = TestSession.startServer();
        // Login runs after the server is up and before any activity is built, so each screen's
        // first load runs with this account's session.
        TestSession.login("dealer", "Dealer123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theSourcesCamerasPlayAndASearchPickNarrowsThem() {
        // useProject returns the value put under serial_key, and the activity reads its project
        // from that extra.
        Intent start = new Intent().putExtra("serial_key", TestSession.useProject("HP2025001"));
        // try-with-resources closes the controller when the test ends, whether or not an assertion
        // fails.
        try (ActivityController<MonitorListActivity> c = Robolectric.buildActivity(MonitorListActivity.class, start).setup()) {
            MonitorListActivity list = c.get();
            // Three rows are one group header, whose title carries the camera count in brackets,
            // followed by that group's two cameras.
            until(() -> list.feedRecyclerView.getChildCount() == 3);
            assertEquals("热源", list.projectTxt.getText().toString());
            assertEquals("[锅炉房(2), 锅炉房控制室, 锅炉房燃烧器]", rows(list).toString());

            // The first click on operationLayout starts only the player in row 1, the first camera
            // below the header, and flips playStateTxt's label. A second click stops that player
            // and flips the label back.
            list.operationLayout.performClick();
            until(() -> player(list, 1).isPlaying());
            assertEquals("停止播放", list.playStateTxt.getText().toString());
            assertTrue(!player(list, 2).isPlaying());
            list.operationLayout.performClick();
            until(() -> !player(list, 1).isPlaying());
            assertEquals("开始播放", list.playStateTxt.getText().toString());

            // projectTxt opens a choice dialog, and picking item 1 reloads the list as two groups,
            // each header followed by its cameras, which makes five rows.
            list.projectTxt.performClick();
            shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
            until(() -> list.feedRecyclerView.getChildCount() == 5);
            assertEquals("[一号换热站(2), 一号站大门, 一号站泵房, 东干线(1), 东干线3号井]", rows(list).toString());

            // Robolectric only records the for-result start, so the test builds the search
            // activity from the recorded intent and later needs the recorded request code.
            list.searchTxt.performClick();
            ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
            try (ActivityController<MonitorSearchActivity> s = Robolectric.buildActivity(MonitorSearchActivity.class, started.intent).setup()) {
                MonitorSearchActivity search = s.get();
                assertEquals("热网", search.projectTxt.getText().toString());
                // The search screen first lists two groups. Typing one character narrows the list
                // to one row, which holds a group name and a video count as two TextViews.
                until(() -> search.recyclerView.getChildCount() == 2);
                search.searchEdit.setText("井");
                until(() -> search.recyclerView.getChildCount() == 1);
                assertEquals("[东干线, 1个视频]", texts(search.recyclerView).toString());
                // Clicking the result finishes the search screen with a result. The test hands
                // that result's code and intent to the list, as the framework would on return.
                search.recyclerView.getChildAt(0).performClick();
                assertTrue(search.isFinishing());
                list.onActivityResult(started.requestCode, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
            }
            // After the pick the list shows only that group: its header and its single camera, two
            // rows in all. The next request carried the group name as searchKey, with heatType 1.
            until(() -> list.feedRecyclerView.getChildCount() == 2);
            assertEquals("东干线", list.searchTxt.getText().toString());
            assertEquals("[东干线(1)]", headers(list).toString());
            assertEquals("东干线", server.lastRequest("queryVideoTreeForApp").str("searchKey"));
            assertEquals("1", server.lastRequest("queryVideoTreeForApp").str("heatType"));
        }
    }

    @Test
    public void aSourcePickedOnTheSearchScreenSearchesTheSameProject() {
        // This test opens the search screen directly with int_key 0 and project HP2025002. Nothing
        // is found at first, so the no-data notice appears. Picking item 1 then finds one group,
        // and the request carries projectId 2.
        Intent start = new Intent().putExtra("serial_key", TestSession.useProject("HP2025002")).putExtra("int_key", 0);
        try (ActivityController<MonitorSearchActivity> s = Robolectric.buildActivity(MonitorSearchActivity.class, start).setup()) {
            MonitorSearchActivity search = s.get();
            until(() -> search.noDataNoticeTxt.getVisibility() == View.VISIBLE);
            search.projectTxt.performClick();
            shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
            until(() -> search.recyclerView.getChildCount() == 1);
            assertEquals("[滨河一号站, 1个视频]", texts(search.recyclerView).toString());
            assertEquals("2", server.lastRequest("queryVideoTreeForApp").str("projectId"));
        }
    }

    /** The group headers' titles and the cameras' names. */
    private static List<String> rows(MonitorListActivity list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.feedRecyclerView.getChildCount(); i++) {
            View row = list.feedRecyclerView.getChildAt(i);
            CameraInfoView online = find(row, CameraInfoView.class);
            CameraOfflineView offline = find(row, CameraOfflineView.class);
            TextView title = row.findViewById(R.id.tv_title);
            out.add(online != null ? online.c.getText().toString()
                    : offline != null ? offline.d.getText().toString() : title.getText().toString());
        }
        return out;
    }

    /**
     * Rows without a tv_title, which are the camera rows, are skipped. With a header and one
     * camera laid out, the result is a single entry.
     */
    private static List<String> headers(MonitorListActivity list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.feedRecyclerView.getChildCount(); i++) {
            TextView title = list.feedRecyclerView.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null) {
                out.add(title.getText().toString());
            }
        }
        return out;
    }

    /**
     * row is a position among the laid-out children, so with a header at 0 the first camera is row
     * 1. The result is null when that row has no player view.
     */
    private static VideoView player(MonitorListActivity list, int row) {
        return list.feedRecyclerView.getChildAt(row).findViewById(R.id.player);
    }

    /**
     * Every child of every row is cast to TextView, so a row with any other child throws
     * ClassCastException. A search row with a name and a count gives two entries in order.
     */
    private static List<String> texts(ViewGroup rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                out.add(((TextView) row.getChildAt(j)).getText().toString());
            }
        }
        return out;
    }

    /** Lets the app run (and its clock move) until the condition holds. */
    private static void until(BooleanSupplier condition) {
        // Each check first idles the main looper for 50 ms so that posted and delayed work runs.
        // idleUntil decides how long to keep checking.
        idleUntil(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /**
     * This is a depth-first search. It returns the view itself if it matches, otherwise the first
     * match among its descendants in child order, and null when nothing matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The instanceof test sits in the loop condition, so a leaf view ends the loop at once
        // without a cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
