/*
 * Drives the indoor temperature record screens against a per-test HeatingServer. Before each test,
 * setUp grants permissions, logs in, opens IndoorTemperatureInputActivity for project HP2025001
 * and waits until the first tab holds ten entries. Child screens are followed as the device would
 * handle them: follow builds the activity that the list started for a result and stores that
 * request in started. The form is then filled and submitted, and returnFrom passes the child's
 * result back to the list. Because of this, follow must come before returnFrom for each child. The
 * tests then check both the server's store and the cards the tabs show, found by room number
 * through a recursive view walk.
 */
package com.eltalix.hdheating.activity.indoortemperature;

import static heating.testing.TestSession.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalix.hdheating.R;
import com.eltalix.hdheating.fragment.indoor.temperature.IndoorTemperatureFragment;
import com.eltalix.hdheating.model.indoor.IndoorTemperatureItemData;
import com.eltalix.hdheating.model.indoor.IndoorTemperatureTimeData;
import com.google.gson.JsonObject;

import heating.server.HeatingServer;
import heating.testing.TestSession;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IndoorTemperatureTest {

    private HeatingServer server;
    private IndoorTemperatureInputActivity list;
    /**
     * Set by follow and read by returnFrom, so it always refers to the most recently followed
     * child.
     */
    private ShadowActivity.IntentForResult started;

    @Before
    public void setUp() {
        // Moves the emulated clock to the real wall-clock time. Time read through SystemClock then
        // agrees with the new Date() that the month check below uses.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        server = TestSession.startServer();
        TestSession.login("dealer", "Dealer123");
        // The value useProject returns travels as the serial_key extra, and the tabbed test uses
        // the same mechanism for another project.
        Intent intent = new Intent().putExtra("serial_key", TestSession.useProject("HP2025001"));
        list = Robolectric.buildActivity(IndoorTemperatureInputActivity.class, intent).setup().get();
        // The ten adapter entries include month-header items as well as records, as the add test
        // shows with a header at index 0.
        idleUntil(() -> tab(0).adapter.getData().size() == 10);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private IndoorTemperatureFragment tab(int i) {
        return list.fragments.get(i);
    }

    /** The text views of that id in the view, in order. */
    private static List<TextView> texts(View view, int id, List<TextView> out) {
        // A pre-order walk, so views come out in layout order. Any view with that id is cast to
        // TextView.
        if (view.getId() == id) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
        return out;
    }

    /** The card view (or its child of that id) of the record with this room in the tab's list. */
    private View card(int tab, String room, int id) {
        // A card is matched when its place text ends with "| " plus the room. For example, room
        // 501 matches a place text ending in "| 501".
        for (TextView place : texts(tab(tab).feedRootRecyclerView, R.id.stationNumTxt, new ArrayList<>())) {
            if (place.getText().toString().endsWith("| " + room)) {
                View card = (View) place.getParent();
                // Other ids are looked up from the card's parent, which reaches views beside the
                // card such as the delete button. A null result, when no card matches, is what the
                // absence checks rely on.
                return id == R.id.card_view ? card : ((View) card.getParent()).findViewById(id);
            }
        }
        return null;
    }

    /** Starts the activity that the list asked for, as the device does. */
    private <A extends Activity> A follow(Class<A> type) {
        // Consumes the next started-for-result request. The request is kept so returnFrom can
        // answer it, and the test fails if a different activity class was started.
        started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /** Waits for the child to finish and hands its result back to the list. */
    private void returnFrom(Activity child) {
        // The result is only read once the child is finishing, which happens after its submit
        // request completes.
        idleUntil(child::isFinishing);
        shadowOf(list).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Picks the option of the list dialog that the view opens. */
    private static void pick(View view, int which) {
        view.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Selects by position: the item view is null and the position and id are both set to
        // which.
        dialog.getListView().performItemClick(null, which, which);
    }

    private static void sign(View pad) {
        // Down, move and up events 10 ms apart draw one stroke from (10,10) through (60,40) to
        // (90,30) on the pad.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 90, 30, 0));
    }

    @Test
    public void aPickedDayFiltersTheTabAndAllClearsTheFilter() {
        // Accepting the date dialog as it opens filters the tab to a day it has no records for, so
        // the list empties.
        list.dateFilterTxt.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> tab(0).adapter.getData().isEmpty());

        list.dateFilterTxt.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idleUntil(() -> tab(0).adapter.getData().size() == 10);
        assertEquals("全部", list.dateFilterTxt.getText().toString());
    }

    @Test
    public void theTabbedEntryScreenAsksForTheRecordsOfItsOwnProject() {
        // A second project is used so the request body can only match if this screen sends its own
        // intent's project.
        Intent intent = new Intent().putExtra("serial_key", TestSession.useProject("HP2025002"));
        NewIndoorTemperatureInputActivity screen =
                Robolectric.buildActivity(NewIndoorTemperatureInputActivity.class, intent).setup().get();
        screen.listTableLayout.getTitleView(1).performClick();
        // The check matches raw JSON text, so the exact key and value spelling in the body
        // matters.
        idleUntil(() -> server.requests("room-temp-entry/page").stream()
                .anyMatch(r -> r.body.contains("\"projectNo\":\"HP2025002\"")));
    }

    @Test
    public void addSignedRecordShowsUnderItsMonthHeader() {
        tab(0).addTotalBtn.performClick();
        // The start happens asynchronously. peek waits for it without consuming it, and follow
        // then takes it.
        idleUntil(() -> shadowOf(list).peekNextStartedActivityForResult() != null);
        AddIndoorTemperatureActivity add = follow(AddIndoorTemperatureActivity.class);
        // The flight dialog has options only once both entries are loaded, so option 1 below
        // exists.
        idleUntil(() -> add.flightNameMap.size() == 2);
        pick(add.companyNameValueTxt, 0);
        // The saved unitCim asserted below follows from this company and flight pair.
        pick(add.flightNameValueTxt, 1);
        add.floorNameValueTxt.setText("9");
        add.unitNameValueTxt.setText("1");
        add.roomNameValueTxt.setText("1808");
        add.drawNameValueTxt.setText("22.5");
        sign(add.signature);
        // The view with this id acts as the form's submit, and the update screen uses it the same
        // way.
        add.findViewById(R.id.image_view_state_aspect_ratio).performClick();
        returnFrom(add);

        JsonObject saved = server.find("indoorTemps", "roomNum", "1808");
        assertEquals("U-YG-0102", saved.get("unitCim").getAsString());
        String url = saved.get("urlName").getAsString();
        // The last path segment of urlName names the uploaded signature file, which must have
        // content.
        assertTrue(server.file(url.substring(url.lastIndexOf('/') + 1)).length > 0);
        // The new record must appear in tabs 1 and 0, while tab 2 must not list it, as checked at
        // the end.
        idleUntil(() -> card(1, "1808", R.id.card_view) != null && card(0, "1808", R.id.card_view) != null);
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        // In tab 0, index 0 is the month header in yyyy-MM form for the current month and index 1
        // is the new record.
        assertEquals(month, ((IndoorTemperatureTimeData) tab(0).adapter.getData().get(0)).getDate());
        assertEquals(saved.get("id").getAsLong(), ((IndoorTemperatureItemData.ResultBean) tab(0).adapter.getData().get(1)).getId());
        // The header text replaces the dash with the year character and appends the month
        // character.
        assertEquals(month.replace("-", "年") + "月", texts(tab(0).feedRootRecyclerView, R.id.tv_title, new ArrayList<>()).get(0).getText().toString());
        assertEquals("已确认", ((TextView) card(0, "1808", R.id.statusTxt)).getText().toString());
        assertNull(card(2, "1808", R.id.card_view));
    }

    @Test
    public void addRefusesAMissingRoomAndAFilteredTemperature() {
        tab(0).addTotalBtn.performClick();
        idleUntil(() -> shadowOf(list).peekNextStartedActivityForResult() != null);
        AddIndoorTemperatureActivity add = follow(AddIndoorTemperatureActivity.class);
        idleUntil(() -> add.flightNameMap.size() == 2);
        // Input filters reject "100" and "2.55", which leave their fields empty, while "36.5" is
        // kept.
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
        // A room made only of spaces counts as missing: a toast appears and no add request reaches
        // the server.
        add.roomNameValueTxt.setText("  ");
        add.findViewById(R.id.image_view_state_aspect_ratio).performClick();
        assertEquals("请选择房间号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.requests("addCopyingTemp").size());
    }

    @Test
    public void updateUnsignedRecordAndViewSignedOne() {
        // Room 501 in tab 0 is a signed record. It opens read-only, without the submit view, and
        // shows the signature image.
        card(0, "501", R.id.card_view).performClick();
        UpdateIndoorTemperatureActivity signed = follow(UpdateIndoorTemperatureActivity.class);
        assertFalse(signed.roomNameValueTxt.isEnabled());
        assertNull(signed.findViewById(R.id.image_view_state_aspect_ratio));
        assertEquals(View.VISIBLE, signed.signImg.getVisibility());
        // A bitmap width of 1 shows the image was decoded from the server's stored file rather
        // than left as a placeholder.
        idleUntil(() -> signed.signImg.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) signed.signImg.getDrawable()).getBitmap().getWidth() == 1);

        // Room 302 in tab 2 is unsigned, so its screen is editable and can be submitted.
        card(2, "302", R.id.card_view).performClick();
        UpdateIndoorTemperatureActivity update = follow(UpdateIndoorTemperatureActivity.class);
        idleUntil(() -> update.flightGroups.size() == 2);
        assertEquals("302", update.roomNameValueTxt.getText().toString());
        update.roomNameValueTxt.setText("303");
        update.secondNameValueTxt.setText("20.5");
        update.findViewById(R.id.image_view_state_aspect_ratio).performClick();
        returnFrom(update);

        // Store record 2 is the one edited: its room becomes 303 and temp3 becomes 20.5.
        JsonObject t = server.find("indoorTemps", 2);
        assertEquals("303", t.get("roomNum").getAsString());
        assertEquals("20.5", t.get("temp3").getAsString());
        idleUntil(() -> card(2, "303", R.id.card_view) != null);
        // The old room's card must be gone, not just joined by a new one.
        assertNull(card(2, "302", R.id.card_view));
    }

    @Test
    public void deleteRecordAfterConfirming() {
        card(2, "1101", R.id.deleteBtn).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        // android.R.id.button1 is the dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        idleUntil(() -> card(2, "1101", R.id.card_view) == null && card(0, "1101", R.id.card_view) == null);
        assertNull(server.find("indoorTemps", 3));
        // Record 3 is removed, and its id is sent as the text "3" in the ids parameter.
        assertEquals("3", server.lastRequest("delCopyingTemp").str("ids"));
    }
}
