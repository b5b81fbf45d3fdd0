// Stand-in for an Android phone: runs the app under Robolectric with the server stand-in, driven by typed commands.
package heating.device;

import android.os.SystemClock;
import heating.server.HeatingServer;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README "Start"): started through JUnitCore so that standard input reaches it; not a
 * test (surefire's name patterns don't match it, and it runs only with -Dheating.device=true).
 * The server stand-in starts before the app, and the device clock is set to the real time.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Device {

    private static HeatingServer server;

    @BeforeClass
    public static void startServer() {
        Assume.assumeTrue("runs only from the README's start command", Boolean.getBoolean("heating.device"));
        SystemClock.setCurrentTimeMillis(Session.realMillis());
        server = HeatingServer.start();
        server.pointSettings();
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void session() throws IOException {
        Session session = new Session(System.out);
        boolean echo = System.console() == null;
        System.out.println("server: " + server.url());
        session.boot();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                continue;
            }
            if (echo) {
                System.out.println("> " + line.trim());
            }
            if (!session.execute(line)) {
                break;
            }
        }
    }
}
