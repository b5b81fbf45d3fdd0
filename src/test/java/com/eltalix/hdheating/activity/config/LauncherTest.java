/*
 * Walks the app from its first screen through the terms, password, SMS and forgotten-password
 * login, the home page and the profile page, in Robolectric with a fresh HeatingServer per test.
 * Robolectric records started activities without launching them. next therefore polls the
 * application shadow for the next start request, stores it in started and checks its class. follow
 * then builds and sets up that activity from the same intent, so each test moves through real
 * screens in sequence. The login helpers accept the terms, fill the fields, tick the agreement and
 * drag the captcha slider onto its hole with synthetic touches. Many expected figures are fetched
 * from the server through HeatingApi, so assertions follow the server's data rather than fixed
 * numbers.
 */
package com.eltalix.hdheating.activity.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import app.http.HeatingApi;
import app.prefs.PrefsHelper;

import com.eltalix.hdheating.MainActivity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.activity.ChangePwdActivity;
import com.eltalix.hdheating.activity.DataMonitoringActivity;
import com.eltalix.hdheating.activity.MessageCenterActivity;
import com.eltalix.hdheating.activity.ProjectSearchActivity;
import com.eltalix.hdheating.activity.alarm.AlarmCenterActivity;
import com.eltalix.hdheating.activity.alarm.AlarmInfoDetailActivity;
import com.eltalix.hdheating.activity.energyRank.EnergyRankingActivity;
import com.eltalix.hdheating.activity.heatingDetail.HeatingDetailActivity;
import com.eltalix.hdheating.activity.indoortemperature.IndoorTemperatureInputActivity;
import com.eltalix.hdheating.activity.video.VideoMonitorActivity;
import com.eltalix.hdheating.activity.workorder.WorkOrderActivity;
import com.eltalix.hdheating.app.App;
import com.eltalix.hdheating.model.home.HomeInfoModel;
import com.eltalix.hdheating.model.project.ProjectModel;

import com.google.gson.JsonArray;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import heating.server.HeatingServer;
import heating.testing.TestSession;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * From the launcher: splash, terms, login by password (with the jigsaw captcha) or SMS code,
 * forgotten password, the home page and its project switch and menu, the profile and logout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class LauncherTest {

    private HeatingServer server;
    /**
     * Holds the start request last found by next. follow builds its activity from it, and the
     * project switch keeps a copy so the chosen result can be handed back against it.
     */
    private Intent started;

    @Before
    public void setUp() {
        server = TestSession.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstStartShowsTheTermsThenTheLoginScreen() {
        // Robolectric gives each test empty preferences, so this is a first start and the splash
        // is expected to lead to the new login screen.
        Robolectric.buildActivity(SplashActivity.class).setup();
        NewLoginActivity login = follow(NewLoginActivity.class);
        Dialog terms = dialog();
        assertTrue(terms.isShowing());
        assertNotNull(terms.findViewById(R.id.tvResultFlag));
        terms.findViewById(R.id.serviceTxt).performClick();
        // The service-terms link opens ProtocolActivity with int_key 1. The default of 0 makes a
        // missing extra fail.
        assertEquals(1, next(ProtocolActivity.class).getIntExtra("int_key", 0));
        terms.findViewById(R.id.tvGo).performClick();
        assertFalse(terms.isShowing());
        // Accepting stores first_login as false. Because the read defaults to true, a missing flag
        // would count as a first start.
        assertFalse(PrefsHelper.getInstance().getBoolean("first_login", true));
        assertTrue(login.et_account.isShown() && login.et_pwd.isShown());

        // Accepted once: the next start shows no terms; declining them closes the login screen.
        Robolectric.buildActivity(NewLoginActivity.class).setup();
        // dialog() returns the latest dialog ever shown. With no new one, this is the accepted
        // terms dialog, and its being hidden confirms nothing new opened.
        assertFalse(dialog().isShowing());
        // Resets the flag so the next login screen shows the terms again, this time to be
        // declined.
        PrefsHelper.getInstance().putBoolean2("first_login", true);
        NewLoginActivity again = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        dialog().findViewById(R.id.tvAbort).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void passwordLoginWithTheCaptchaReachesTheHomePage() {
        MainActivity main = loginByPassword("dealer", "Dealer123");
        // The token saved at login must be sent with the bearer prefix in the authorization header
        // of the project query.
        assertEquals("bearer " + PrefsHelper.getInstance().getString("login_token", ""),
                server.lastRequest("queryProjects").headers.get("authorization"));
        ProjectModel first = projects().get(0);
        // The expected counts come from calling the same home-info API directly and blocking for
        // its first emission.
        HomeInfoModel counts = HeatingApi.getInstance().getHomeInfo(first.getProjectNo()).blockingFirst().getResult();
        // Waiting on the work-order count shows the home figures have been bound. The other counts
        // are then read without further waiting.
        idleUntil(() -> text(main, R.id.tv_work_count).equals(counts.getWorkOrderNum()));
        assertEquals(first.getProjectName(), text(main, R.id.tv_project_name));
        assertEquals(counts.getRunningNum(), text(main, R.id.tv_running_count));
        assertEquals(counts.getStopNum(), text(main, R.id.tv_stop_count));
        assertEquals(counts.getUnClearedAlarmNum(), text(main, R.id.tv_unhandled_warning_count));
        assertEquals(counts.getAlarmCentreHistoryDTO().getAlarmName(), text(main, R.id.tv_last_warning));
        // Weather and supply time load separately from the counts, so they get their own wait.
        idleUntil(() -> !text(main, R.id.tv_cloudy_1).isEmpty() && !text(main, R.id.tv_supply_time).isEmpty());
        assertEquals("晴", text(main, R.id.tv_cloudy_1));
        assertNotNull(((android.widget.ImageView) main.findViewById(R.id.iv_cloudy_1)).getDrawable());
        ViewGroup menu = main.findViewById(R.id.recycler_view);
        // The dealer's menu has five entries once the menu request has been bound.
        idleUntil(() -> menu.getChildCount() == 5);
        assertEquals("室温录入", ((TextView) menu.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("dealer", App.getInstance().getLoginModel().getUserCode());
        // Login also stores the user code as alias in the jpush preferences file.
        assertEquals("dealer", RuntimeEnvironment.getApplication().getSharedPreferences("jpush", 0).getString("alias", ""));
    }

    @Test
    public void aFailedCaptchaOrAWrongPasswordKeepsTheLoginScreen() {
        NewLoginActivity login = openLogin();
        login.et_account.setText("dealer");
        login.et_pwd.setText("Wrong1234");
        login.loginBtn.performClick();
        // With the agreement unticked, the press only shows a toast asking for it.
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        login.cb.performClick();
        login.loginBtn.performClick();
        Dialog captcha = dialog();
        // The hole is the first child of the captcha view's first child. Its left edge is the
        // slider's target.
        View hole = ((ViewGroup) ((ViewGroup) captcha.findViewById(R.id.captcha_view)).getChildAt(0)).getChildAt(0);
        // 40 px off the hole, to the side where the slider has room
        dragCaptcha(captcha, hole.getLeft() >= 40 ? -40 : 40);
        // A miss shows tv_tip_2 and keeps the dialog open, and no auth/login request reaches the
        // server.
        assertEquals(View.VISIBLE, captcha.findViewById(R.id.tv_tip_2).getVisibility());
        assertTrue(captcha.isShowing());
        assertNull(server.lastRequest("auth/login"));

        // An exact drag passes the captcha and sends the wrong password. The server's rejection
        // shows as a toast, and login_info stays empty.
        dragCaptcha(captcha, 0);
        idleUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("", PrefsHelper.getInstance().getString("login_info", ""));
    }

    @Test
    public void smsLoginWithTheIssuedCode() {
        NewLoginActivity login = openLogin();
        // Switches the second field from password to SMS code, so et_pwd carries the code below.
        login.tv_switch_mode.performClick();
        login.et_account.setText("13800000002");
        login.tv_send_code.performClick();
        // Sending a code also passes through the captcha, and the send button is disabled right
        // after.
        dragCaptcha(dialog(), 0);
        assertFalse(login.tv_send_code.isEnabled());
        // smsCode returns the code the server issued for that phone. It is null until the send
        // request has been handled.
        idleUntil(() -> server.smsCode("13800000002") != null);
        login.et_pwd.setText(server.smsCode("13800000002"));
        login.cb.performClick();
        login.loginBtn.performClick();
        MainActivity main = follow(MainActivity.class);
        assertEquals("worker", App.getInstance().getLoginModel().getUsername());
        ViewGroup menu = main.findViewById(R.id.recycler_view);
        // The account behind this phone logs in with a two-entry menu.
        idleUntil(() -> menu.getChildCount() == 2);
    }

    @Test
    public void forgottenPasswordIsChangedAndTheNewOneLogsIn() {
        NewLoginActivity login = openLogin();
        login.tv_forget_pwd.performClick();
        ForgotPasswordActivity forgot = follow(ForgotPasswordActivity.class);
        forgot.et_phone.setText("13800000002");
        forgot.tv_send_code.performClick();
        idleUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Chooses a code that must differ from the issued one: 111111 if the server issued 000000,
        // otherwise 000000.
        forgot.et_code.setText("000000".equals(server.smsCode("13800000002")) ? "111111" : "000000");
        forgot.et_password.setText("Fresh2468");
        forgot.btn_submit.performClick();
        idleUntil(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        // The issued code is then submitted, and the screen finishing shows the password change
        // succeeded.
        forgot.et_code.setText(server.smsCode("13800000002"));
        forgot.btn_submit.performClick();
        idleUntil(forgot::isFinishing);

        // The login screen from openLogin is still there underneath, so the same instance logs in
        // with the new password.
        login.et_account.setText("worker");
        login.et_pwd.setText("Fresh2468");
        login.cb.performClick();
        login.loginBtn.performClick();
        dragCaptcha(dialog(), 0);
        follow(MainActivity.class);
        assertEquals("worker", App.getInstance().getLoginModel().getUsername());
    }

    @Test
    public void switchingProjectReloadsTheHomeFigures() {
        MainActivity main = loginByPassword("dealer", "Dealer123");
        idleUntil(() -> App.getInstance().getCurrentProject() != null);
        ProjectModel other = projects().get(1);
        // The work-order count for the second project is read ahead through the API, so the home
        // screen can be checked against it after the switch.
        String otherCount = HeatingApi.getInstance().getHomeInfo(other.getProjectNo()).blockingFirst().getResult().getWorkOrderNum();
        main.findViewById(R.id.tv_project_name).performClick();
        ProjectSearchActivity search = follow(ProjectSearchActivity.class);
        // Keeps the intent that opened the search, because a later next would overwrite started
        // and receiveResult must be given the original request.
        Intent request = started;
        // The first two characters of the name are expected to match exactly one project.
        search.et_search.setText(other.getProjectName().substring(0, 2));
        assertEquals(1, search.recycler_view.getChildCount());
        search.recycler_view.getChildAt(0).performClick();
        assertTrue(search.isFinishing());
        // Robolectric does not pass results between separately built activities, so the search
        // screen's result is handed to main here.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        // Both the message-count request for the new project and the new figure must appear.
        // Either one alone could come from the old project.
        idleUntil(() -> server.lastRequest("appMessageNumVO/" + other.getProjectNo()) != null
                && text(main, R.id.tv_work_count).equals(otherCount));
        assertEquals(other.getProjectName(), text(main, R.id.tv_project_name));
        assertEquals(other.getProjectNo(), App.getInstance().getUserInfo().getProjectNo());
        // Weather is reloaded for the new project too, with the server's weather for it.
        idleUntil(() -> other.getProjectNo().equals(server.lastRequest("queryWeather").str("projectNo"))
                && "多云".equals(text(main, R.id.tv_cloudy_1)));
    }

    @Test
    public void homeRoutesEachMenuCodeAndEntryToItsScreen() {
        MainActivity main = loginByPassword("dealer", "Dealer123");
        ViewGroup menu = main.findViewById(R.id.recycler_view);
        // Waits for the menu, the current project and both home labels, so every click below has
        // data to act on.
        idleUntil(() -> menu.getChildCount() == 5 && App.getInstance().getCurrentProject() != null
                && !text(main, R.id.tv_supply_time).isEmpty() && !text(main, R.id.tv_last_warning_time).isEmpty());
        // roomTEntry, video, energyRanked, inspection, workOrder (the server's order)
        menu.getChildAt(0).performClick();
        // The room-temperature entry passes the current project as serial_key.
        assertEquals(App.getInstance().getCurrentProject(), next(IndoorTemperatureInputActivity.class).getSerializableExtra("serial_key"));
        menu.getChildAt(1).performClick();
        next(VideoMonitorActivity.class);
        menu.getChildAt(2).performClick();
        next(EnergyRankingActivity.class);
        menu.getChildAt(3).performClick();
        // The inspection entry starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        menu.getChildAt(4).performClick();
        // From the menu, work orders open with filterUser false, and from ll_work with true. Each
        // default is the opposite value, so a missing extra fails.
        assertFalse(next(WorkOrderActivity.class).getBooleanExtra("filterUser", true));

        main.findViewById(R.id.ll_work).performClick();
        assertTrue(next(WorkOrderActivity.class).getBooleanExtra("filterUser", false));
        main.findViewById(R.id.cl_real_data).performClick();
        next(DataMonitoringActivity.class);
        main.findViewById(R.id.cl_warning_data).performClick();
        next(AlarmCenterActivity.class);
        main.findViewById(R.id.ll_last_warning).performClick();
        // The last-warning row passes the alarm id from the home data as a string.
        assertEquals("" + HeatingApi.getInstance().getHomeInfo(App.getInstance().getCurrentProject().getProjectNo())
                        .blockingFirst().getResult().getAlarmCentreHistoryDTO().getAlarmHistoryId(),
                next(AlarmInfoDetailActivity.class).getStringExtra("alarmHistoryId"));
        main.findViewById(R.id.ll_heat).performClick();
        // Stripping every non-digit from the supply-time label gives the day count, for example 45
        // from a label with 45 in it.
        String days = text(main, R.id.tv_supply_time).replaceAll("\\D", "");
        assertEquals(Integer.parseInt(days), next(HeatingDetailActivity.class).getIntExtra("day", -1));
        main.findViewById(R.id.ll_inspect).performClick();
        // The inspect entry starts nothing either.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void homeRefreshesCountsOnRefreshEventAndEverythingOnPull() {
        MainActivity main = loginByPassword("dealer", "Dealer123");
        idleUntil(() -> !text(main, R.id.tv_supply_time).isEmpty() && !text(main, R.id.tv_cloudy_1).isEmpty()
                && !text(main, R.id.tv_work_count).isEmpty());
        // Clearing the log means each later null check reads as not sent since this point.
        server.clearRequests();
        // A REFRESH event reloads only the counts, not the heat overview.
        LiveEventBus.get("REFRESH").post(true);
        idleUntil(() -> server.lastRequest("appMessageNumVO") != null);
        assertNull(server.lastRequest("appHeatOverviewVO"));
        ((SmartRefreshLayout) main.findViewById(R.id.smart_refresh_layout)).autoRefresh();
        idleUntil(() -> server.lastRequest("appHeatOverviewVO") != null && server.lastRequest("queryWeather") != null);
        // A pull reloads the overview and the weather, but not the project list.
        assertNull(server.lastRequest("queryProjects"));
    }

    @Test
    public void withoutProjectsTheHomeShowsNoDataAndTheEntriesRefuse() {
        // Gives the worker an empty project list in the server store before logging in.
        server.store().find("users", "account", "worker").add("projects", new JsonArray());
        MainActivity main = loginByPassword("worker", "Worker123");
        idleUntil(() -> main.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        ViewGroup menu = main.findViewById(R.id.recycler_view);
        idleUntil(() -> menu.getChildCount() == 2);
        menu.getChildAt(0).performClick();
        // With no project, the first menu entry refuses with a toast and starts nothing.
        assertEquals("项目不能为空", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.ll_heat).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        server.clearRequests();
        main.findViewById(R.id.tv_retry).performClick();
        // Retry hides the empty view at once. The view returns only after the project list has
        // been fetched again and is still empty.
        assertEquals(View.GONE, main.findViewById(R.id.no_data_layout).getVisibility());
        idleUntil(() -> server.lastRequest("queryProjects") != null
                && main.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void profileShowsTheUserAndLogoutReturnsToLoginForGood() {
        MainActivity main = loginByPassword("worker", "Worker123");
        main.tabLayout.setCurrentTab(1);
        // The tab switch and the click on la_aw2 together select the profile page, and the pager
        // follows to item 1.
        main.la_aw2.performClick();
        assertEquals(1, main.viewPager.getCurrentItem());
        idleUntil(() -> "李师傅".equals(text(main, R.id.tv_user)));
        assertEquals("13800000002", text(main, R.id.tv_user_address));
        // The user fetch asks for user 102 under auth-service/mgnt/user/.
        assertEquals("auth-service/mgnt/user/102", server.lastRequest("mgnt/user/").path);
        main.findViewById(R.id.btn_alarm).performClick();
        next(MessageCenterActivity.class);
        main.findViewById(R.id.tv_setting).performClick();
        next(ChangePwdActivity.class);
        main.findViewById(R.id.ll_about_we).performClick();
        next(AboutMeActivity.class);
        main.findViewById(R.id.ll_clear_dish).performClick();
        idleUntil(() -> "清除成功".equals(ShadowToast.getTextOfLatestToast()));

        main.findViewById(R.id.btn_exit).performClick();
        // button1 is the confirmation dialog's positive button.
        dialog().findViewById(android.R.id.button1).performClick();
        follow(NewLoginActivity.class);
        assertTrue(main.isFinishing());
        // Logout clears the stored token.
        assertEquals("", PrefsHelper.getInstance().getString("login_token", ""));

        // A fresh splash after logout goes straight to login rather than home.
        Robolectric.buildActivity(SplashActivity.class).setup();
        follow(NewLoginActivity.class);
    }

    @Test
    public void mainScreenOffersNotificationSettingsAndLeavesOnTheSecondBack() {
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // With notifications off, the main screen is expected to ask to open the notification
        // settings.
        shadowOf(notifications).setNotificationsEnabled(false);
        MainActivity main = loginByPassword("worker", "Worker123");
        Dialog ask = dialog();
        assertEquals("还没有开启通知权限，点击去开启", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.findViewById(android.R.id.button1).performClick();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        // The first back press only shows the exit toast. The second one finishes the screen.
        main.onBackPressed();
        assertEquals(main.getString(R.string.exit_app_notify), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** The login screen with the terms accepted. */
    private NewLoginActivity openLogin() {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        // Each test starts with empty preferences, so the terms dialog is always shown here and is
        // accepted.
        dialog().findViewById(R.id.tvGo).performClick();
        return login;
    }

    private MainActivity loginByPassword(String account, String password) {
        NewLoginActivity login = openLogin();
        login.et_account.setText(account);
        login.et_pwd.setText(password);
        login.cb.performClick();
        login.loginBtn.performClick();
        // An offset of 0 aims the slider exactly at the hole, which passes the captcha.
        dragCaptcha(dialog(), 0);
        return follow(MainActivity.class);
    }

    /** The dialog showing last, once the shown dialog fragment has been added. */
    private static Dialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Drags the captcha's slider to the hole's left edge plus offset and lets go. */
    private static void dragCaptcha(Dialog dialog, int offset) {
        View hole = ((ViewGroup) ((ViewGroup) dialog.findViewById(R.id.captcha_view)).getChildAt(0)).getChildAt(0);
        SeekBar slider = dialog.findViewById(R.id.captcha_slider);
        // The usable track width is the slider width without its left and right padding.
        int available = slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight();
        // Maps the target, given in slider units out of getMax, to a pixel x. For example, with
        // max 100, width 320, 10 px padding on each side and the hole at 50: 10 + 50 * 300 / 100 =
        // 160.
        float x = slider.getPaddingLeft() + (hole.getLeft() + offset) * available / (float) slider.getMax();
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // DOWN lands at the start of the track, and MOVE and UP land on the target. All three
            // share one down time, so the slider reads them as one drag.
            float at = action == MotionEvent.ACTION_DOWN ? slider.getPaddingLeft() : x;
            // y is the vertical middle of the slider, and meta state 0 means no modifier keys.
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at, slider.getHeight() / 2f, 0);
            slider.dispatchTouchEvent(event);
            // Each event goes back to the pool after it has been dispatched.
            event.recycle();
        }
    }

    /** Waits for the app to start an activity of that class and starts it as the system would. */
    private <T extends Activity> T follow(Class<T> type) {
        next(type);
        // The activity is built from the same intent the app started, so its extras arrive as the
        // app set them.
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private Intent next(Class<? extends Activity> type) {
        // Cleared first, so an intent from an earlier step cannot satisfy the wait.
        started = null;
        // getNextStartedActivity consumes the request, so each started activity is seen only once.
        idleUntil(() -> (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started.getComponent().getClassName());
        return started;
    }

    private static List<ProjectModel> projects() {
        Map<String, Object> params = new HashMap<>();
        params.put("platFormId", 2);
        // blockingFirst waits on the test thread for the API's first emission.
        return HeatingApi.getInstance().getProjects(params).blockingFirst();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idleUntil(java.util.function.BooleanSupplier condition) {
        TestSession.idleUntil(condition);
    }
}
