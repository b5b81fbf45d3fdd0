/*
 * Checks the older LoginActivity in Robolectric with an already logged-in session on a fresh
 * HeatingServer. It covers accepting the terms dialog, the forgot-password link and the login
 * button. The button must start MainActivity and finish the screen without sending any request,
 * which the cleared request log proves. MainActivity built from that intent then shows a project
 * name taken from the existing session.
 */
package com.eltalix.hdheating.activity.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.prefs.PrefsHelper;

import com.eltalix.hdheating.MainActivity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.app.App;

import heating.server.HeatingServer;
import heating.testing.TestSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The old login screen: its terms dialog, its forgot-password link, and its button that opens the
 * main screen without a call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class LoginActivityTest {

    private HeatingServer server;

    @Before
    public void setUp() {
        server = TestSession.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void acceptingTheTermsThenTheLinkAndTheButtonOpenTheirScreens() {
        TestSession.login("dealer", "Dealer123");
        // TestSession.login causes requests, so clearing the log here leaves only what the screen
        // itself sends.
        server.clearRequests();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Idling lets the terms dialog be shown before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog terms = ShadowDialog.getLatestDialog();
        terms.findViewById(R.id.tvGo).performClick();
        assertFalse(terms.isShowing());
        assertFalse(PrefsHelper.getInstance().getBoolean("first_login", true));

        login.forgetPwdTxt.performClick();
        assertEquals(ForgotPasswordActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        login.loginBtn.performClick();
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // An empty log proves the button reached MainActivity without calling the server.
        assertTrue(server.requests().isEmpty());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        TextView project = main.findViewById(R.id.tv_project_name);
        // The project name is filled asynchronously from the session set up above.
        TestSession.idleUntil(() -> !project.getText().toString().isEmpty());
    }
}
