/*
 * Tests the video monitor screen against a per-test HeatingServer with a dealer logged in and
 * project HP2025001 chosen. setUp opens VideoMonitorActivity and waits for four tabs and five
 * rows, and tearDown closes the controller before stopping the server. The until helper runs the
 * main looper for 50 ms of emulated time before each check, so delayed work such as playback can
 * advance. Rows are read from the visible ViewPager page's RecyclerView. Camera names, status
 * icons and error views are found inside a row by walking its view tree for the video library's
 * component classes.
 */
package com.eltalix.hdheating.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videocontroller.component.CameraInfoView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.PauseView;
import com.dueeeke.videoplayer.player.VideoView;
import com.eltalix.hdheating.R;
import com.heating.app.ui.state.ErrorState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoMonitorActivityTest {

    private HeatingServer server;
    private ActivityController<VideoMonitorActivity> controller;
    private VideoMonitorActivity activity;

    @Before
    public void setUp() {
        server = TestSession.startServer();
        TestSession.login("dealer", "Dealer123");
        TestSession.useProject("HP2025001");
        controller = Robolectric.buildActivity(VideoMonitorActivity.class).setup();
        activity = controller.get();
        // The four tabs are the all tab plus one per group, and the all tab lists five cameras.
        until(() -> activity.listTableLayout.getTabCount() == 4 && rows().size() == 5);
    }

    @After
    public void tearDown() {
        controller.close();
        server.stop();
    }

    @Test
    public void groupsBecomeTabsPlayAllAndSearchNarrowsTheList() {
        // Shows that the first load asked for type "1".
        assertEquals("1", server.lastRequest("app-video").str("type"));
        assertEquals("[全部, 一号换热站, 锅炉房, 东干线]", tabs().toString());

        // Tab 1 narrows the rows to the two cameras of that group.
        activity.listTableLayout.getTitleView(1).performClick();
        until(() -> rows().size() == 2);
        assertEquals("[一号站大门, 一号站泵房]", names().toString());

        // The same button starts and stops all players, and its label switches while playback
        // runs.
        activity.tv_playVideo.performClick();
        until(() -> player(0).isPlaying() && player(1).isPlaying());
        assertEquals("停止播放", activity.tv_playVideo.getText().toString());
        // A click inside row 0's PauseView stops only that row's player.
        find(rows().get(0), PauseView.class).c.performClick();
        assertFalse(player(0).isPlaying());
        assertTrue(player(1).isPlaying());
        activity.tv_playVideo.performClick();
        until(() -> !player(0).isPlaying() && !player(1).isPlaying());

        activity.tv_search.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        try (ActivityController<VideoSearchActivity> search =
                Robolectric.buildActivity(VideoSearchActivity.class, intent).setup()) {
            VideoSearchActivity screen = search.get();
            screen.searchEdit.requestFocus();
            shadowOf(screen).setCurrentFocus(screen.searchEdit);
            screen.searchEdit.setText("控制");
            screen.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            RecyclerView results = screen.recyclerView;
            // the matching camera, and one "0个视频" header for each group without a match
            assertEquals(3, results.getChildCount());
            View pick = null;
            for (int i = 0; i < results.getChildCount(); i++) {
                View row = results.getChildAt(i);
                if ("锅炉房控制室".equals(((TextView) row.findViewById(R.id.projectNameTxt)).getText().toString())) {
                    pick = row;
                }
            }
            // If no row carries that name, pick stays null, this click throws, and the test fails.
            pick.performClick();
            // Choosing a result finishes the search screen, which hands control back to the
            // monitor screen.
            assertTrue(screen.isFinishing());
        }
        until(() -> rows().size() == 1);
        // The monitor screen switches to the page of the found camera's group, index 2, and lists
        // only that camera.
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals("锅炉房控制室", activity.tv_search.getText().toString());
        assertEquals("[锅炉房控制室]", names().toString());
        // The delete button appears only while a search is applied.
        assertEquals(View.VISIBLE, activity.deleteBtn.getVisibility());

        activity.deleteBtn.performClick();
        // Clearing the search brings back both cameras of the current group and the search label.
        until(() -> rows().size() == 2);
        assertEquals("搜索视频", activity.tv_search.getText().toString());
        assertEquals("[锅炉房控制室, 锅炉房燃烧器]", names().toString());

        ((SmartRefreshLayout) page().findViewById(R.id.smartRefreshLayout)).autoRefresh();
        // A pull-to-refresh sends a second app-video request, after which the visible page lists
        // five rows again.
        until(() -> server.requests("app-video").size() == 2 && rows().size() == 5);
    }

    @Test
    public void aCameraWithoutLiveUrlCannotPlayAndShowsOfflineOnceTried() {
        activity.listTableLayout.getTitleView(2).performClick();
        until(() -> rows().size() == 2);
        // Before any play attempt, the camera without a live URL still shows the online icon.
        assertEquals(R.drawable.icon_camera_online, statusIcon(1));

        activity.tv_playVideo.performClick();
        until(() -> player(0).isPlaying());
        // Playing all starts only the camera that has a live URL. The other shows its ErrorView
        // with the camera name.
        assertFalse(player(1).isPlaying());
        ErrorView error = find(player(1), ErrorView.class);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("锅炉房燃烧器", error.d.getText().toString());

        // the rows are bound again (a search cleared): the camera that was tried now shows offline
        activity.deleteBtn.performClick();
        // The icon changes only after the rows are bound again, so the wait covers both playback
        // and rebinding.
        until(() -> player(0).isPlaying() && statusIcon(1) == R.drawable.icon_camera_off_line);
    }

    @Test
    public void aFailedLoadShowsTheErrorUntilItsRetryLoadsTheGroups() {
        // With the server stopped, a direct reload fails and the error state view is shown.
        server.stop();
        activity.loadVideoList();
        View error = activity.stateLayout.getStateView(ErrorState.class);
        until(() -> error.getVisibility() == View.VISIBLE);

        server = TestSession.startServer();
        // The test logs in again against the new server before tapping retry.
        TestSession.login("dealer", "Dealer123");
        error.findViewById(R.id.tv_retry).performClick();
        // A successful retry hides the error view, restores the five rows and shows the pager
        // again.
        until(() -> error.getVisibility() == View.GONE && rows().size() == 5);
        assertEquals(View.VISIBLE, activity.viewPager.getVisibility());
    }

    private List<String> tabs() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < activity.listTableLayout.getTabCount(); i++) {
            titles.add(activity.listTableLayout.getTitleView(i).getText().toString());
        }
        return titles;
    }

    /** Lets the app run (and its clock move) until the condition holds. */
    private static void until(BooleanSupplier condition) {
        TestSession.idleUntil(() -> {
            // Each check first advances the emulated clock by 50 ms, so delayed posts run even
            // when no other task is queued.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** The page showing. */
    private View page() {
        // Returns the first pager child whose visibility is VISIBLE, or null when there is none.
        for (int p = 0; p < activity.viewPager.getChildCount(); p++) {
            if (activity.viewPager.getChildAt(p).getVisibility() == View.VISIBLE) {
                return activity.viewPager.getChildAt(p);
            }
        }
        return null;
    }

    private List<View> rows() {
        List<View> rows = new ArrayList<>();
        // Without a page or a list, the loop never runs and an empty list is returned.
        RecyclerView list = page() == null ? null : page().findViewById(R.id.feetRecyclerView);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (View row : rows()) {
            names.add(find(row, CameraInfoView.class).c.getText().toString());
        }
        return names;
    }

    private VideoView player(int row) {
        return rows().get(row).findViewById(R.id.player);
    }

    private int statusIcon(int row) {
        ImageView icon = find(rows().get(row), CameraInfoView.class).b;
        // getCreatedFromResId gives the drawable's resource id, so icons compare with R.drawable
        // constants, and a missing drawable counts as 0.
        return icon.getDrawable() == null ? 0 : shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /**
     * A depth-first search that returns the first view of the type, including the view itself, or
     * null when none matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
