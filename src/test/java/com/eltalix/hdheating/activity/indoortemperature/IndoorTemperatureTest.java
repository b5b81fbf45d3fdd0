package com.eltalix.hdheating.activity.indoortemperature;

import static heating.testing.TestSession.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.eltalix.hdheating.R;
import com.eltalix.hdheating.model.project.ProjectModel;
import com.eltalix.hdheating.model.indoor.IndoorTemperatureItemData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import heating.server.HeatingServer;
import heating.testing.TestSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IndoorTemperatureTest {

    private HeatingServer server;
    private ProjectModel project;

    @Before
    public void setUp() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        server = TestSession.startServer();
        TestSession.login("dealer", "Dealer123");
        project = TestSession.useProject("HP2025001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private AddIndoorTemperatureActivity openAdd() {
        Intent intent = new Intent().putExtra("serial_key", project);
        AddIndoorTemperatureActivity add = Robolectric.buildActivity(AddIndoorTemperatureActivity.class, intent).setup().get();
        idleUntil(() -> add.flightNameMap.size() == 2);
        return add;
    }

    /** Picks the option of the list dialog that the view opens. */
    private static void pick(View view, int which) {
        view.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, which, which);
    }

    private static void sign(View pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 90, 30, 0));
    }

    @Test
    public void addSignedRecord() {
        AddIndoorTemperatureActivity add = openAdd();
        pick(add.companyNameValueTxt, 0);
        pick(add.flightNameValueTxt, 1);
        add.floorNameValueTxt.setText("9");
        add.unitNameValueTxt.setText("1");
        add.roomNameValueTxt.setText("1808");
        add.drawNameValueTxt.setText("22.5");
        sign(add.signature);
        add.findViewById(R.id.image_view_state_aspect_ratio).performClick();
        idleUntil(add::isFinishing);
        JsonObject t = server.find("indoorTemps", "roomNum", "1808");
        assertEquals("一号站高区机组", t.get("unitName").getAsString());
        assertTrue(t.get("urlName").getAsString().contains("/files/"));
    }

    @Test
    public void addRefusesAMissingRoomAndAFilteredTemperature() {
        AddIndoorTemperatureActivity add = openAdd();
        add.drawNameValueTxt.setText("100");
        add.masterNameValueTxt.setText("2.55");
        add.secondNameValueTxt.setText("36.5");
        assertEquals("", add.drawNameValueTxt.getText().toString());
        assertEquals("", add.masterNameValueTxt.getText().toString());
        assertEquals("36.5", add.secondNameValueTxt.getText().toString());
        pick(add.companyNameValueTxt, 0);
        pick(add.flightNameValueTxt, 0);
        add.floorNameValueTxt.setText("9");
        add.unitNameValueTxt.setText("1");
        add.roomNameValueTxt.setText("  ");
        add.findViewById(R.id.image_view_state_aspect_ratio).performClick();
        assertEquals("请选择房间号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.requests("addCopyingTemp").size());
    }

    @Test
    public void updateUnsignedRecord() {
        IndoorTemperatureItemData.ResultBean record = new Gson().fromJson(
                "{id:2,monthTitle:'2026-01',departmentName:'第一供热所',unitName:'一号站低区机组',unitCim:'U-YG-0101',"
                        + "deviceId:'DEV-U-YG-0101',buildNum:'5',cell:'1',roomNum:'302',temp1:19.2,temp2:19.6,urlName:''}",
                IndoorTemperatureItemData.ResultBean.class);
        Intent intent = new Intent().putExtra("serial_key", project).putExtra("default_indoor_data", record);
        UpdateIndoorTemperatureActivity update = Robolectric.buildActivity(UpdateIndoorTemperatureActivity.class, intent).setup().get();
        idleUntil(() -> update.flightGroups.size() == 2);
        assertEquals("302", update.roomNameValueTxt.getText().toString());
        update.roomNameValueTxt.setText("303");
        update.secondNameValueTxt.setText("20.5");
        update.findViewById(R.id.image_view_state_aspect_ratio).performClick();
        idleUntil(update::isFinishing);
        JsonObject t = server.find("indoorTemps", 2);
        assertEquals("303", t.get("roomNum").getAsString());
        assertEquals("20.5", t.get("temp3").getAsString());
    }
}
