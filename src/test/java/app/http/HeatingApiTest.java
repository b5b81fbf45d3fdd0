/*
 * Each test starts a fresh HeatingServer and stops it afterwards. Logins go through TestSession,
 * which leaves tokens where the HeatingApi singleton and PrefsHelper read them. Calls are made
 * blocking with blockingFirst. The server records every request by path, so the tests can count
 * calls and check the authorization header.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.prefs.PrefsHelper;

import com.eltalix.hdheating.app.App;
import com.eltalix.hdheating.model.AppList;
import com.eltalix.hdheating.model.AuthUserInfoModel;
import com.eltalix.hdheating.model.LoginResponseModel;
import com.eltalix.hdheating.model.alarm.AlarmInfoModel;
import com.eltalix.hdheating.model.indoor.BaseIndoorTemperatureModel;
import com.eltalix.hdheating.model.indoor.IndoorTemperatureItemData;
import com.eltalix.hdheating.model.indoor.IndoorTemperatureTimeData;
import com.eltalix.hdheating.request.TemperatureInputRequest;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import heating.server.HeatingServer;
import heating.testing.TestSession;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.gtr.framework.rx.request.CernoHttpCommonRequest;
import net.gtr.framework.rx.response.CernoHttpCommonResponse;

import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Converter;

/**
 * HeatingApi against the server stand-in: tokens, refresh on 401, the envelope's errors, a null
 * list result, and the month headers of the indoor temperature page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HeatingApiTest {

    private HeatingServer server;

    @Before
    public void setUp() {
        // A new server per test keeps request logs and token state from leaking between tests.
        server = TestSession.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private LoginResponseModel login(String account, String password) {
        return TestSession.login(account, password);
    }

    @Test
    public void passwordLoginStoresTokensThatLaterCallsCarry() {
        LoginResponseModel login = login("dealer", "Dealer123");

        assertFalse(login.getAccess_token().isEmpty());
        // The token from the login response is the one the API singleton now holds.
        assertEquals(login.getAccess_token(), HeatingApi.getInstance().getToken());
        AuthUserInfoModel user = HeatingApi.getInstance().getAuthUserInfo(login.getUser_id()).blockingFirst().getResult();
        assertEquals("王建国", user.getRealName());
        // The header carries a lower-case "bearer " prefix and the access token.
        assertEquals("bearer " + login.getAccess_token(),
                server.lastRequest("auth-service/mgnt/user/").headers.get("authorization"));
    }

    @Test
    public void expiredTokenIsRefreshedAndTheCallRetriedOnce() {
        LoginResponseModel login = login("dealer", "Dealer123");
        // Clearing the log after expiry makes the counts below cover only the retried call.
        server.expireTokens();
        server.clearRequests();

        AuthUserInfoModel user = HeatingApi.getInstance().getAuthUserInfo(login.getUser_id()).blockingFirst().getResult();

        assertEquals("王建国", user.getRealName());
        // One refresh and two user calls: the first call is rejected, and the second goes out with
        // the refreshed token.
        assertEquals(1, server.requests("auth/refreshToken").size());
        assertEquals(2, server.requests("auth-service/mgnt/user/").size());
        String token = PrefsHelper.getInstance().getString("login_token", "");
        assertNotEquals(login.getAccess_token(), token);
        // The refresh token is replaced too, not only the access token.
        assertNotEquals(login.getRefresh_token(), PrefsHelper.getInstance().getString("refresh_token", ""));
        assertEquals("bearer " + token, server.lastRequest("auth-service/mgnt/user/").headers.get("authorization"));
    }

    @Test
    public void refusedRefreshSendsValidityBroadcastAndEndsTheSession() {
        LoginResponseModel login = login("dealer", "Dealer123");
        // A refresh token the server never issued makes the refresh itself fail.
        PrefsHelper.getInstance().putString2("refresh_token", "not-issued");
        server.expireTokens();

        try {
            HeatingApi.getInstance().getAuthUserInfo(login.getUser_id()).blockingFirst();
            fail("the call went through without a valid token");
        } catch (RuntimeException e) {
            // The refusal reaches the blocking caller as a RuntimeException carrying this message.
            assertEquals("授权失败", e.getMessage());
        }

        boolean sent = false;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // Scans every broadcast sent so far; any one with the validity action is enough.
            sent |= "validity_broadcast".equals(intent.getAction());
        }
        assertTrue(sent);
        // The token is checked as cleared only after the main looper has run its pending work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", PrefsHelper.getInstance().getString("login_token", ""));
    }

    @Test
    public void envelopeThatIsNotOkReachesTheCallerAsItsMessage() {
        // A request body built by hand with a wrong password gets back an envelope that is not ok,
        // instead of a login.
        CernoHttpCommonRequest params = new CernoHttpCommonRequest();
        params.put("username", "dealer");
        params.put("password", "wrong-password");
        try {
            HeatingApi.getInstance().getLoginResult(params.toRequestBody()).blockingFirst();
            fail("a wrong password logged in");
        } catch (RuntimeException e) {
            assertEquals("用户名或密码错误", e.getMessage());
        }
    }

    @Test
    public void aNullResultReadsAsAnEmptyListWhereAListIsDeclared() throws IOException {
        // The converter is asked for an envelope whose result is declared as a List<String>. The
        // Retrofit argument is null here.
        Converter<ResponseBody, ?> converter = JsonConverterFactory.create(new Gson()).responseBodyConverter(
                new TypeToken<CernoHttpCommonResponse<List<String>>>() { }.getType(), new Annotation[0], null);

        // The body has no media type and an explicit null result.
        Object response = converter.convert(ResponseBody.create(null, "{\"errCode\":0,\"result\":null}"));

        assertEquals(Collections.emptyList(), ((CernoHttpCommonResponse<?>) response).getResult());
    }

    @Test
    public void indoorTemperaturePageGetsMonthHeadersWhereTheMonthChanges() {
        login("dealer", "Dealer123");
        TemperatureInputRequest request = new TemperatureInputRequest();
        request.setProjectNo("HP2025001");
        request.setPageRequest(new TemperatureInputRequest.PageRequest());

        List<BaseIndoorTemperatureModel> rows =
                HeatingApi.getInstance().getIndoorTemperatureList(request.toRequestBody()).blockingFirst().getList();

        int headers = 0;
        String month = null;
        // Headers are counted and skipped. For each item row, a header must come right before it
        // exactly when its month title differs from the previous item's. Because month starts
        // null, the first item must not be preceded by a header.
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof IndoorTemperatureTimeData) {
                headers++;
                continue;
            }
            String title = ((IndoorTemperatureItemData.ResultBean) rows.get(i)).getMonthTitle();
            boolean changed = month != null && !month.equals(title);
            boolean headed = i > 0 && rows.get(i - 1) instanceof IndoorTemperatureTimeData;
            assertEquals("row " + i, changed, headed);
            if (headed) {
                // A header's date is the month title of the item that follows it.
                assertEquals(title, ((IndoorTemperatureTimeData) rows.get(i - 1)).getDate());
            }
            month = title;
        }
        assertTrue("the seed's records span two months", headers > 0);
    }

    @Test
    public void anAlarmPageCarriesTheCountOfAllAlarmsNotOfPages() {
        login("dealer", "Dealer123");
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", 1);
        params.put("pageNumber", 1);
        params.put("pageSize", 100);
        // A page size of 100 is taken as fetching every alarm, and its size becomes the expected
        // total.
        int all = HeatingApi.getInstance().getAlarmInfos(params).blockingFirst().getList().size();
        params.put("pageSize", 2);

        AppList<AlarmInfoModel.ResultBean> page = HeatingApi.getInstance().getAlarmInfos(params).blockingFirst();

        assertEquals(2, page.getList().size());
        // totalRow counts all alarms, not just the two rows on the page.
        assertEquals(all, page.getTotalRow());
    }
}
