package com.eltalix.hdheating.fragment.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalix.hdheating.R;
import com.eltalix.hdheating.app.App;

import heating.device.FragmentHost;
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

/** The tile home page and the cockpit, each shown alone as the start command shows a fragment. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HomePagesTest {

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

    private static FragmentHost host(Class<?> fragment, Bundle args) {
        Intent intent = new Intent().putExtra(FragmentHost.FRAGMENT, fragment.getName()).putExtra(FragmentHost.ARGUMENTS, args);
        return Robolectric.buildActivity(FragmentHost.class, intent).setup().get();
    }

    private static String text(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return String.join("|", out);
    }

    private static void collect(View v, int id, List<String> out) {
        if (v.getId() == id && v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    static void dump(View v, String ind) {
        String name = "";
        try { name = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { }
        System.out.println(ind + name + " " + v.getClass().getSimpleName() + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "") + (v.isShown() ? "" : " [hidden]"));
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            dump(((ViewGroup) v).getChildAt(i), ind + "  ");
        }
    }

    @Test
    public void theCockpitShowsTheServersFigures() {
        FragmentHost host = host(ManagerPageFragment.class, new Bundle());
        View root = host.getWindow().getDecorView();
        TestSession.idleUntil(() -> !text(root, R.id.putIntoOperationValueTxt).isEmpty());
        dump(root, "");
        assertEquals("阳光花园供热项目", text(root, R.id.locationTxt));
    }
}
