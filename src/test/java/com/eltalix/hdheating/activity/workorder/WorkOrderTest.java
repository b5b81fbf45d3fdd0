/*
 * Drives work orders through the list, edit and detail screens under Robolectric and checks each
 * step against the records HeatingServer keeps. setUp starts a fresh server for each test and
 * tearDown stops it. openList logs in, makes project HP2025001 current, builds WorkOrderActivity
 * and waits for tab 0 to show rows. follow turns the intent an activity recorded into a running
 * activity, and titles and row read list rows through their titleTxt views. The app loads its data
 * in the background, so each check after an action goes through TestSession.idleUntil, which idles
 * the main looper until the condition holds or five seconds pass.
 */
package com.eltalix.hdheating.activity.workorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.eltalix.hdheating.R;
import com.eltalix.hdheating.app.App;
import com.eltalix.hdheating.widget.LinearTextDrawable;
import com.google.gson.JsonObject;

import heating.server.HeatingServer;
import heating.testing.TestSession;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Work orders through the screens against the server stand-in (jobs J17 to J20). */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class WorkOrderTest {

    /**
     * Recreated in setUp for every test; its store() both answers the app and is read or changed
     * directly by the tests, as in anOrderTakenUpSinceTheListLoadedShowsItsExecutors.
     */
    private HeatingServer server;

    @Before
    public void setUp() {
        server = TestSession.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Logs in, opens the work-order list and waits for its first tab. */
    private WorkOrderActivity openList(String account, String password) {
        TestSession.login(account, password);
        TestSession.useProject("HP2025001");
        WorkOrderActivity list = Robolectric.buildActivity(WorkOrderActivity.class).setup().get();
        // The list fills after a background load, so without this wait titles would be empty and
        // the callers' row lookups would fail.
        TestSession.idleUntil(() -> !titles(list, 0).isEmpty());
        return list;
    }

    /** The order names that tab shows. */
    private static List<String> titles(WorkOrderActivity list, int tab) {
        // Only rows the RecyclerView has laid out are children here, so an order scrolled out of
        // view would not be found.
        ViewGroup rows = list.fragments.get(tab).feetRecyclerView;
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.titleTxt);
            // Children without a titleTxt view are skipped rather than failing the lookup.
            if (title != null) {
                out.add(title.getText().toString());
            }
        }
        return out;
    }

    private static View row(WorkOrderActivity list, int tab, String name) {
        ViewGroup rows = list.fragments.get(tab).feetRecyclerView;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.titleTxt);
            // contentEquals compares the shown CharSequence directly; the first row with an
            // exactly equal title wins.
            if (title != null && name.contentEquals(title.getText())) {
                return rows.getChildAt(i);
            }
        }
        // The message lists the titles actually shown, so a failing lookup shows what the tab
        // held.
        throw new AssertionError("no row " + name + " in " + titles(list, tab));
    }

    /** Starts the activity the given one started, as the system would. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Reading the recorded start consumes it, so each start can be followed once; if nothing
        // was started the intent is null and the next line fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building with the recorded intent passes its extras to the new activity; setup() runs it
        // up to resumed.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void tapRow(LinearTextDrawable row) {
        // The click goes to the row's child with id linear, not to the row view itself.
        row.findViewById(R.id.linear).performClick();
    }

    /** Taps the name in the showing bottom sheet, then its confirm button. */
    private static void pickInSheet(String... names) {
        // Relies on the sheet opened by the tap just before being the most recent dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup users = sheet.findViewById(R.id.rv_custom_dialog);
        for (String name : names) {
            // A name with no matching row is passed over silently; the caller's later assertion is
            // what catches it.
            for (int i = 0; i < users.getChildCount(); i++) {
                TextView text = users.getChildAt(i).findViewById(R.id.tv_custom_bottom_item);
                if (text != null && name.contentEquals(text.getText())) {
                    users.getChildAt(i).findViewById(R.id.custom_bottom_layout).performClick();
                    break;
                }
            }
        }
        // Confirm is pressed once after all names are tapped, so several names can be picked in
        // one sheet.
        sheet.findViewById(R.id.tv_ensure).performClick();
    }

    private JsonObject order(String id) {
        // Gives null once the record is gone, which the delete test waits for.
        return server.store().byId("workOrders", id);
    }

    @Test
    public void aNewOrderIsSavedAndListedAsWaiting() {
        WorkOrderActivity list = openList("dealer", "Dealer123");
        list.addTotalBtn.performClick();
        WorkOrderEditActivity edit = follow(list, WorkOrderEditActivity.class);
        // The pick sheet lists allUsers, so it must be loaded before the dealer row is tapped.
        TestSession.idleUntil(() -> !edit.allUsers.isEmpty());
        edit.order_name.getEt_content().setText("四号站阀门更换");
        tapRow(edit.order_type);
        // Item index 1 of the type list is stored as REPAIR, and item index 2 of the level list
        // below as HIGH, as the assertions after saving check.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        tapRow(edit.order_level);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        edit.et_order_content.setText("四号站供水阀门漏水，需更换。");
        tapRow(edit.order_dealer);
        pickInSheet("李师傅");
        assertEquals("李师傅", edit.order_dealer.getTv_content().getText().toString());
        edit.addTotalBtn.performClick();
        TestSession.idleUntil(edit::isFinishing);

        JsonObject saved = server.store().find("workOrders", "orderName", "四号站阀门更换");
        assertEquals("WAIT", saved.get("orderStatus").getAsString());
        assertEquals("REPAIR", saved.get("orderType").getAsString());
        assertEquals("HIGH", saved.get("orderGrade").getAsString());
        // The picked dealer is saved by user id, here 102.
        assertEquals(102, saved.get("dealUser").getAsInt());
        // The list activity is still alive under the edit screen and must refresh to show the new
        // order on tab 0.
        TestSession.idleUntil(() -> titles(list, 0).contains("四号站阀门更换"));
    }

    @Test
    public void theDealerAssignsExecutorsAndTheOrderMovesToInProgress() {
        WorkOrderActivity list = openList("dealer", "Dealer123");
        row(list, 0, "一号站二次泵异响检修").performClick();
        WorkOrderEditActivity edit = follow(list, WorkOrderEditActivity.class);
        // A waiting order opened by the dealer arrives in edit status 2; the executor's
        // in-progress order below arrives with 3.
        assertEquals(2, edit.orderStatus);
        TestSession.idleUntil(() -> !edit.allUsers.isEmpty());
        // Saving before any executor is picked is refused with a toast and the screen stays open.
        edit.addTotalBtn.performClick();
        assertEquals("请选择工单执行人", ShadowToast.getTextOfLatestToast());
        tapRow(edit.order_executors);
        pickInSheet("李师傅");
        // Opening the sheet again and picking a second name adds to the first, giving the
        // comma-joined pair checked next.
        tapRow(edit.order_executors);
        pickInSheet("赵工");
        assertEquals("李师傅,赵工", edit.order_executors.getTv_content().getText().toString());
        edit.addTotalBtn.performClick();
        TestSession.idleUntil(edit::isFinishing);

        assertEquals("ING", order("1").get("orderStatus").getAsString());
        // Executors are stored as user ids in the order they were picked.
        assertEquals("[102,103]", order("1").get("executors").toString());
        // The order must leave tab 0 and appear on tab 1, so the condition checks both tabs in one
        // wait.
        TestSession.idleUntil(() -> titles(list, 1).contains("一号站二次泵异响检修")
                && !titles(list, 0).contains("一号站二次泵异响检修"));
    }

    @Test
    public void theExecutorReportsTheResultAndTheOrderIsDone() {
        WorkOrderActivity list = openList("worker", "Worker123");
        // openList waits only for tab 0, so tab 1 needs its own wait.
        TestSession.idleUntil(() -> titles(list, 1).contains("二号站热量表更换"));
        row(list, 1, "二号站热量表更换").performClick();
        WorkOrderEditActivity edit = follow(list, WorkOrderEditActivity.class);
        assertEquals(3, edit.orderStatus);
        edit.addTotalBtn.performClick();
        assertEquals("请输入处理情况", ShadowToast.getTextOfLatestToast());
        edit.et_executor_content.setText("已更换通讯模块，数据恢复。");
        // The counter shows the result's length over its limit: the text typed has 13 characters,
        // hence 13/200.
        assertEquals("13/200", edit.executor_content.getTv_content().getText().toString());
        edit.addTotalBtn.performClick();
        TestSession.idleUntil(edit::isFinishing);

        assertEquals("OK", order("2").get("orderStatus").getAsString());
        assertEquals("已更换通讯模块，数据恢复。", order("2").get("dealResult").getAsString());
        TestSession.idleUntil(() -> titles(list, 2).contains("二号站热量表更换"));
    }

    @Test
    public void openingAnUnreadOrderShowsItAndMarksItRead() {
        WorkOrderActivity list = openList("worker2", "Worker234");
        row(list, 0, "一号站二次泵异响检修").performClick();
        WorkOrderDetailActivity detail = follow(list, WorkOrderDetailActivity.class);
        // Opening the detail screen must set readStatus on the server record; the wait fails if it
        // never does.
        TestSession.idleUntil(() -> order("1").get("readStatus").getAsBoolean());
        assertEquals("待处理", detail.order_status.contentView.getText().toString());
        assertEquals("王建国", detail.order_dealer.contentView.getText().toString());
        assertEquals("维修", detail.order_type.contentView.getText().toString());
        // A waiting order has no executors, so that row is hidden.
        assertEquals(View.GONE, detail.order_executors.getVisibility());
    }

    @Test
    public void anOrderTakenUpSinceTheListLoadedShowsItsExecutors() {
        WorkOrderActivity list = openList("worker2", "Worker234");
        View row = row(list, 0, "一号站二次泵异响检修");
        // Changing the record after the list loaded shows that the detail screen reads the order's
        // status again rather than reusing the row's data.
        order("1").addProperty("orderStatus", "ING");
        row.performClick();
        WorkOrderDetailActivity detail = follow(list, WorkOrderDetailActivity.class);
        TestSession.idleUntil(() -> "处理中".equals(detail.order_status.contentView.getText().toString()));
        assertEquals(View.VISIBLE, detail.order_executors.getVisibility());
    }

    @Test
    public void theListIsSearchedByDealerAndAWaitingOrderIsDeletedAfterTheConfirm() {
        WorkOrderActivity list = openList("dealer", "Dealer123");
        // Focus, text, then loss of focus imitate typing a search and leaving the field; the wait
        // below expects the list to be fetched again with the term.
        list.tv_search.requestFocus();
        list.tv_search.setText("赵");
        list.tv_search.clearFocus();
        TestSession.idleUntil(() -> titles(list, 0).isEmpty());
        // The term is sent as the dealName parameter of the list request.
        assertEquals("赵", server.lastRequest("work-order/list").str("dealName"));
        // After deleteBtn the list loads again and tab 0 shows its two waiting orders.
        list.deleteBtn.performClick();
        TestSession.idleUntil(() -> titles(list, 0).size() == 2);
        row(list, 0, "一号站二次泵异响检修").findViewById(R.id.iv_menu).performClick();
        WorkorderListFragment page = list.fragments.get(0);
        // The row's menu opens a popup owned by the tab's fragment; its delete entry asks for
        // confirmation first.
        page.popupWindow.getContentView().findViewById(R.id.tv_delete).performClick();
        TestSession.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除该工单？", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // button1 is the dialog's positive button, which confirms the delete.
        confirm.findViewById(android.R.id.button1).performClick();
        TestSession.idleUntil(() -> order("1") == null);
        TestSession.idleUntil(() -> !titles(list, 0).contains("一号站二次泵异响检修"));
        assertTrue(titles(list, 0).contains("三号站板换清洗"));
        // After a confirmed delete the popup must be closed.
        assertFalse(page.popupWindow.isShowing());
    }

    @Test
    public void theEditScreenRefusesAnEndBeforeTheStart() {
        TestSession.login("dealer", "Dealer123");
        TestSession.useProject("HP2025001");
        WorkOrderEditActivity edit = Robolectric.buildActivity(WorkOrderEditActivity.class).setup().get();
        // Read before the picker opens, so the refused pick can be compared against it.
        long end = WorkOrderEditActivity.getEndTime(edit);
        String shown = edit.order_end.getTv_content().getText().toString();
        tapRow(edit.order_end);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        DatePicker date = findDatePicker(picker.getWindow().getDecorView());
        // Calendar and DatePicker both count months from 0, so the values pass through unchanged.
        date.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSession.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("结束时间要大于开始时间", ShadowToast.getTextOfLatestToast());
        // A refused end date leaves the stored end time, the shown text and the server untouched;
        // no save request is made.
        assertEquals(end, WorkOrderEditActivity.getEndTime(edit));
        assertEquals(shown, edit.order_end.getTv_content().getText().toString());
        assertNull(server.lastRequest("work-order/save"));
    }

    /**
     * Depth-first search of the dialog's view tree; returns the first DatePicker found, or null.
     */
    private static DatePicker findDatePicker(View view) {
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DatePicker found = findDatePicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
