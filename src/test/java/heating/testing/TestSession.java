package heating.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.http.HeatingApi;
import app.prefs.PrefsHelper;

import com.eltalix.hdheating.app.App;
import com.eltalix.hdheating.model.LoginResponseModel;
import com.eltalix.hdheating.model.project.ProjectModel;
import com.google.gson.Gson;

import heating.server.HeatingServer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.gtr.framework.rx.request.CernoHttpCommonRequest;

/**
 * Test support: the server stand-in, a login stored as the login screen stores it, the current
 * project as the home page sets it, and waiting for the app's background work.
 */
public final class TestSession {

    private TestSession() {
    }

    /**
     * Starts a fresh server stand-in, points the app at it, and forgets the process-wide client
     * and prefs of an earlier test.
     */
    public static HeatingServer startServer() {
        HeatingServer server = HeatingServer.start();
        server.pointSettings();
        PrefsHelper.instance = null;
        HeatingApi.instance = null;
        return server;
    }

    /** Logs in with the password and stores the login as NewLoginActivity does. */
    public static LoginResponseModel login(String account, String password) {
        CernoHttpCommonRequest params = new CernoHttpCommonRequest();
        params.put("username", account);
        params.put("password", password);
        params.put("grant_type", "password");
        LoginResponseModel login = HeatingApi.getInstance().getLoginResult(params.toRequestBody()).blockingFirst();
        login.setPassword(password);
        PrefsHelper.getInstance().putString2("login_info", new Gson().toJson(login));
        PrefsHelper.getInstance().putString2("login_token", login.getAccess_token());
        PrefsHelper.getInstance().putString2("refresh_token", login.getRefresh_token());
        App.getInstance().setUser(null);
        return login;
    }

    /** Loads the user's projects as the home page does and makes the one with this number current. */
    public static ProjectModel useProject(String projectNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("platFormId", 2);
        List<ProjectModel> projects = HeatingApi.getInstance().getProjects(params).blockingFirst();
        App.getInstance().setProjectList(projects);
        for (ProjectModel project : projects) {
            if (projectNo.equals(project.getProjectNo())) {
                App.getInstance().setCurrentProject(project);
                return project;
            }
        }
        throw new AssertionError("no project " + projectNo);
    }

    /** Runs the main looper until the condition holds; fails after five seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
