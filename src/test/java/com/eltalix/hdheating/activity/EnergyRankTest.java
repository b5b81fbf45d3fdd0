package com.eltalix.hdheating.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalix.hdheating.R;
import com.eltalix.hdheating.app.App;
import com.eltalix.hdheating.model.project.ProjectModel;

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
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class EnergyRankTest {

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

    static void dump(View v, String ind) {
        String name = "";
        try { name = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { }
        if (!v.isShown()) return;
        System.out.println(ind + name + " " + v.getClass().getSimpleName() + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : ""));
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            dump(((ViewGroup) v).getChildAt(i), ind + "  ");
        }
    }

    @Test
    public void ranking() {
        ProjectModel project = TestSession.useProject("HP2025001");
        EnergyRankActivity a = Robolectric.buildActivity(EnergyRankActivity.class, new Intent().putExtra("serial_key", project)).setup().get();
        TestSession.idleUntil(() -> a.stationFragment.adapter != null && a.stationFragment.adapter.getData().size() > 0);
        TestSession.idleUntil(() -> true);
        dump(a.getWindow().getDecorView(), "");
        a.findViewById(R.id.rb_water).performClick();
        TestSession.idleUntil(() -> server.lastRequest("heatNetProduct") != null && "water".equals(server.lastRequest("heatNetProduct").str("sortBy")));
        TestSession.idleUntil(() -> true);
        dump(a.getWindow().getDecorView(), "");
        System.out.println(server.requests("heatNetProduct"));
    }

    @Test
    public void history() {
        ProjectModel project = TestSession.useProject("HP2025001");
        HistoryDataActivity a = Robolectric.buildActivity(HistoryDataActivity.class, new Intent().putExtra("serial_key", project)).setup().get();
        TestSession.idleUntil(() -> a.tv_summary.getText().length() > 0);
        dump(a.getWindow().getDecorView(), "");
    }
}
