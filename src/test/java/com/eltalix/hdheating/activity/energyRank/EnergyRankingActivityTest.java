/*
 * Runs EnergyRankingActivity against a HeatingServer that each test starts, with a dealer logged
 * in and project HP2025001 chosen, and stops that server afterwards. The test waits for the first
 * tab to fill, then picks the second option of the time-range dialog, which the server receives as
 * ranking type 2. It then opens the second tab and compares the rows shown there with the station
 * order that a direct HeatingApi call returns for the same type. Helpers reduce both the models
 * and the visible rows to lists of station names so the two can be compared.
 */
package com.eltalix.hdheating.activity.energyRank;

import static heating.testing.TestSession.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import app.http.HeatingApi;

import com.eltalix.hdheating.R;

import heating.server.HeatingServer;
import heating.testing.TestSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class EnergyRankingActivityTest {

    private HeatingServer server;

    @Before
    public void setUp() {
        server = TestSession.startServer();
        TestSession.login("dealer", "Dealer123");
        TestSession.useProject("HP2025001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aTabListsTheStationsInTheServersOrderForThePickedRange() {
        try (ActivityController<EnergyRankingActivity> c = Robolectric.buildActivity(EnergyRankingActivity.class).setup()) {
            EnergyRankingActivity a = c.get();
            // The first load must finish before the range is changed. Otherwise the rows of the
            // initial load and the re-ranked load could mix in the adapter.
            idleUntil(() -> a.fragments.get(0).adapter.getData().size() == 4);
            a.tv_time.performClick();
            shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
            // Dialog item index 1 is sent as type "2". The test waits until the server records
            // that request instead of assuming it is sent at once.
            idleUntil(() -> "2".equals(server.lastRequest("app-energy/ranking").str("type")));
            a.listTableLayout.getTitleView(1).performClick();
            RankingListFragment water = a.fragments.get(1);
            // The expected order comes from the server itself, so the test follows the seed data
            // rather than hard-coded names.
            List<String> expected = names(ranking(2).getWaterEnergy());
            idleUntil(() -> expected.equals(names(water.adapter.getData())));
            assertEquals("近7天", a.tv_time.getText().toString());
            assertEquals("t", water.unitTxt.getText().toString());
            assertEquals(expected, rows(water));
            // The range changes the ranking: the last day alone orders the stations otherwise.
            assertNotEquals(expected, names(ranking(1).getWaterEnergy()));
        }
    }

    /**
     * Blocks on the first emission of the API call with the same project and type the screen
     * sends, so it only works while the server is running.
     */
    private static EnergyRankingModel ranking(int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("projectNo", "HP2025001");
        params.put("type", type);
        return HeatingApi.getInstance().getEnergyRanking(params).blockingFirst().getResult();
    }

    private static List<String> names(List<EnergyRankingModel.EnergyModel> list) {
        List<String> out = new ArrayList<>();
        for (EnergyRankingModel.EnergyModel e : list) {
            out.add(e.getStationName());
        }
        return out;
    }

    private static List<String> rows(RankingListFragment f) {
        List<String> out = new ArrayList<>();
        // Only the children the RecyclerView has laid out are read, so this matches the full
        // ranking only while every row fits on screen.
        for (int i = 0; i < f.feetRecyclerView.getChildCount(); i++) {
            out.add(((android.widget.TextView) f.feetRecyclerView.getChildAt(i).findViewById(R.id.tv_user)).getText().toString());
        }
        return out;
    }
}
