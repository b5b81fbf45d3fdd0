package com.eltalix.hdheating.activity;

import static heating.testing.TestSession.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.VideoView;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.model.project.ProjectModel;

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
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MonitorListActivityTest {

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

    @Test
    public void explore() {
        Intent start = new Intent().putExtra("serial_key", project);
        try (ActivityController<MonitorListActivity> c = Robolectric.buildActivity(MonitorListActivity.class, start).setup()) {
            MonitorListActivity list = c.get();
            until(() -> list.feedRecyclerView.getChildCount() == 3);
            System.out.println(texts(list.feedRecyclerView) + " " + list.projectTxt.getText() + " " + server.lastRequest("queryVideoTree").query);
            list.operationLayout.performClick();
            until(() -> true);
            System.out.println(list.playStateTxt.getText() + " " + playing(list));
            list.operationLayout.performClick();
            until(() -> true);
            System.out.println(list.playStateTxt.getText() + " " + playing(list));
            list.searchTxt.performClick();
            ShadowActivity.IntentForResult search = shadowOf(list).getNextStartedActivityForResult();
            try (ActivityController<MonitorSearchActivity> s = Robolectric.buildActivity(MonitorSearchActivity.class, search.intent).setup()) {
                MonitorSearchActivity screen = s.get();
                until(() -> screen.recyclerView.getChildCount() == 1);
                System.out.println("search " + texts(screen.recyclerView));
                screen.searchEdit.setText("燃烧");
                until(() -> screen.recyclerView.getChildCount() == 1 && texts(screen.recyclerView).contains("1个视频"));
                System.out.println("search " + texts(screen.recyclerView) + server.lastRequest("queryVideoTree").query);
                screen.recyclerView.getChildAt(0).performClick();
                list.onActivityResult(search.requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            }
            until(() -> server.lastRequest("queryVideoTree").query.contains("searchKey"));
            until(() -> list.feedRecyclerView.getChildCount() == 3);
            System.out.println(texts(list.feedRecyclerView) + " " + list.searchTxt.getText() + " " + server.lastRequest("queryVideoTree").query);
        }
    }

    @Test
    public void slip() {
        ProjectModel p2 = TestSession.useProject("HP2025002");
        Intent start = new Intent().putExtra("serial_key", p2).putExtra("int_key", 0);
        try (ActivityController<MonitorSearchActivity> s = Robolectric.buildActivity(MonitorSearchActivity.class, start).setup()) {
            MonitorSearchActivity screen = s.get();
            until(() -> server.lastRequest("queryVideoTree") != null);
            until(() -> true);
            System.out.println("search " + texts(screen.recyclerView) + server.lastRequest("queryVideoTree").query);
            screen.projectTxt.performClick();
            shadowOf((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
            until(() -> screen.recyclerView.getChildCount() == 1);
            System.out.println("search " + texts(screen.recyclerView) + server.lastRequest("queryVideoTree").query);
        }
    }

    private static String playing(MonitorListActivity list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.feedRecyclerView.getChildCount(); i++) {
            VideoView v = list.feedRecyclerView.getChildAt(i).findViewById(R.id.player);
            b.append(v == null ? "-" : v.isPlaying() ? "P" : "S");
        }
        return b.toString();
    }

    private static void until(BooleanSupplier condition) {
        idleUntil(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            if (((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
