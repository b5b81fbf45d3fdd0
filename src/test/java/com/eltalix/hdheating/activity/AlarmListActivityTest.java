package com.eltalix.hdheating.activity;

import static heating.testing.TestSession.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalix.hdheating.R;
import com.eltalix.hdheating.fragment.alarm.AlarmInfoFragment;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AlarmListActivityTest {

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
    public void aPickedTypeAndObjectFilterTheList() {
        Intent start = new Intent().putExtra("serial_key", project);
        try (ActivityController<AlarmListActivity> c = Robolectric.buildActivity(AlarmListActivity.class, start).setup()) {
            AlarmListActivity list = c.get();
            AlarmInfoFragment page = list.tabFragments.get(0);
            idleUntil(() -> rows(page).size() == 5);
            System.out.println(rows(page));
            list.checkImg.performClick();
            ShadowActivity.IntentForResult filter = shadowOf(list).getNextStartedActivityForResult();
            try (ActivityController<AlarmSelectActivity> s = Robolectric.buildActivity(AlarmSelectActivity.class, filter.intent).setup()) {
                AlarmSelectActivity select = s.get();
                select.alarmTypeRecyclerView.getChildAt(0).performClick();
                select.searchTxt.performClick();
                ShadowActivity.IntentForResult search = shadowOf(select).getNextStartedActivityForResult();
                try (ActivityController<AlarmObjectSearchActivity> o = Robolectric.buildActivity(AlarmObjectSearchActivity.class, search.intent).setup()) {
                    AlarmObjectSearchActivity objects = o.get();
                    objects.searchEdit.setText("锅炉");
                    idleUntil(() -> objects.adapter.getData().size() == 2);
                    System.out.println(texts(objects.recyclerView));
                    objects.recyclerView.getChildAt(0).performClick();
                    select.onActivityResult(search.requestCode, shadowOf(objects).getResultCode(), shadowOf(objects).getResultIntent());
                }
                System.out.println(texts(select.selectRecyclerView));
                select.sureBtn.performClick();
                list.onActivityResult(filter.requestCode, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
            }
            idleUntil(() -> rows(page).size() == 1);
            System.out.println(rows(page));
            System.out.println(texts(list.feetRecyclerView));
            System.out.println(server.lastRequest("pageListAlarm").query);
            list.checkImg.performClick();
            filter = shadowOf(list).getNextStartedActivityForResult();
            try (ActivityController<AlarmSelectActivity> s = Robolectric.buildActivity(AlarmSelectActivity.class, filter.intent).setup()) {
                AlarmSelectActivity select = s.get();
                System.out.println("hist " + texts(select.localSearchRecyclerView) + " sel " + texts(select.selectRecyclerView) + " " + select.resetBtn.getText());
                System.out.println("type sel " + select.typeAdapter.getSelectedPosition() + " hist sel " + select.localSearchAdapter.getSelectedPosition());
            }
            list.feetRecyclerView.getChildAt(1).findViewById(R.id.deleteImage).performClick();
            idleUntil(() -> rows(page).size() == 5);
            System.out.println(rows(page) + " " + texts(list.feetRecyclerView));
            list.solveRadio.setPressed(true);
            list.solveRadio.performClick();
            idleUntil(() -> rows(page).size() == 2);
            System.out.println(rows(page) + " " + server.lastRequest("pageListAlarm").query);
            list.listTableLayout.h(1).performClick();
            AlarmInfoFragment page2 = list.tabFragments.get(1);
            idleUntil(() -> rows(page2).size() == 4);
            System.out.println(rows(page2) + " " + server.lastRequest("pageListAlarm").query + list.allRadio.isChecked() + " " + list.feetRecyclerView.getVisibility());
            list.listTableLayout.h(0).performClick();
            System.out.println(list.solveRadio.isChecked() + " " + list.feetRecyclerView.getVisibility()+ texts(list.feetRecyclerView));
        }
    }

    private static List<String> rows(AlarmInfoFragment page) {
        List<String> out = new ArrayList<>();
        for (int i = 0; page.feetRecyclerView != null && i < page.feetRecyclerView.getChildCount(); i++) {
            out.add(((TextView) page.feetRecyclerView.getChildAt(i).findViewById(R.id.stationNumTxt)).getText().toString());
        }
        return out;
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
