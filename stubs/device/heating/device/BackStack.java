// Stand-in for the device's activity manager: the app's back stack under Robolectric.
package heating.device;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * Starts every activity the app asks for (the intents Robolectric records), ends every activity
 * that finished, walks each through its lifecycle as a device does, honours the launch flags
 * and launch modes, and hands a finished child's result back to the activity that started it
 * for a result.
 */
final class BackStack {

    private enum State { CREATED, RESUMED, PAUSED, STOPPED }

    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;
        final Entry caller;
        State state;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode, Entry caller) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
            this.caller = caller;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private final Application app;
    private final PrintStream out;
    private final List<Entry> stack = new ArrayList<>();

    BackStack(Application app, PrintStream out) {
        this.app = app;
        this.out = out;
    }

    /** The activity on top, or null when none is running. */
    Activity top() {
        Entry top = topEntry();
        return top == null ? null : top.activity();
    }

    private Entry topEntry() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** The manifest's MAIN/LAUNCHER activity, or null when the manifest has none. */
    ComponentName launcher() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            return null;
        }
        ActivityInfo info = found.get(0).activityInfo;
        return new ComponentName(info.packageName, info.name);
    }

    /**
     * Starts what the app asked for since the last call, then ends what finished.
     * Returns true when anything changed.
     */
    boolean follow() {
        boolean changed = false;
        ShadowActivity.IntentForResult started;
        while ((started = nextStarted()) != null) {
            changed = true;
            launch(started.intent, started.requestCode, topEntry());
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (i < stack.size() && stack.get(i).activity().isFinishing()) {
                end(stack.get(i));
                changed = true;
            }
        }
        if (changed) {
            // as on a device: only the top activity is resumed, every one below it is stopped
            for (int i = 0; i < stack.size() - 1; i++) {
                stop(stack.get(i));
            }
            Entry top = topEntry();
            if (top != null && top.state != State.CREATED && !top.activity().isFinishing()) {
                resume(top);
            }
        }
        return changed;
    }

    /** Starts an activity as the system would for this intent (no caller, no result). */
    void launch(Intent intent) {
        launch(intent, -1, null);
    }

    private void launch(Intent intent, int requestCode, Entry caller) {
        ActivityInfo info = resolve(intent);
        if (info == null) {
            // Only a note is printed here; on a device, startActivity with an intent that no
            // activity handles throws ActivityNotFoundException in the calling app.
            out.println("note: no activity of the manifest handles " + intent + "; nothing started");
            return;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(info.name, true, app.getClassLoader()).asSubclass(Activity.class);
        } catch (ClassNotFoundException | ClassCastException e) {
            out.println("error: activity class " + info.name + " can't be loaded: " + e);
            return;
        }
        int flags = intent.getFlags();
        int clearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        if ((flags & clearTask) == clearTask) {
            while (!stack.isEmpty()) {
                destroy(topEntry());
            }
        } else {
            Entry existing = find(type);
            boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                    || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                    || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
            boolean reuse = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                    || info.launchMode != ActivityInfo.LAUNCH_MULTIPLE;
            if (existing != null && clearTop) {
                while (topEntry() != existing) {
                    destroy(topEntry());
                }
                if (reuse) {
                    newIntent(existing, intent);
                    return;
                }
                destroy(existing);
            } else if (existing != null && existing == topEntry() && reuse) {
                newIntent(existing, intent);
                return;
            }
        }
        push(type, intent, requestCode, caller);
    }

    private ActivityInfo resolve(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component != null && component.getClassName().equals(FragmentHost.class.getName())) {
            ActivityInfo info = new ActivityInfo();
            info.name = FragmentHost.class.getName();
            info.packageName = app.getPackageName();
            return info;
        }
        ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolved == null && component != null) {
            resolved = app.getPackageManager().resolveActivity(intent, 0);
        }
        return resolved == null ? null : resolved.activityInfo;
    }

    private Entry find(Class<? extends Activity> type) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).activity().getClass() == type) {
                return stack.get(i);
            }
        }
        return null;
    }

    private void push(Class<? extends Activity> type, Intent intent, int requestCode, Entry caller) {
        Entry below = topEntry();
        if (below != null) {
            pause(below);
        }
        Entry entry;
        try {
            entry = new Entry(Robolectric.buildActivity(type, intent), intent, requestCode, caller);
        } catch (RuntimeException e) {
            Session.report("starting " + type.getName(), e, out);
            if (below != null) {
                resume(below);
            }
            return;
        }
        stack.add(entry);
        entry.state = State.CREATED;
        try {
            // setup() step by step: an activity that finishes in onCreate goes no further, as on a device
            entry.controller.create();
            if (!entry.activity().isFinishing()) {
                entry.controller.start().postCreate(null).resume();
                entry.state = State.RESUMED;
                entry.controller.visible().topActivityResumed(true);
            }
        } catch (RuntimeException e) {
            // An exception while the activity starts is reported and the activity below is
            // resumed; on a device the uncaught exception would end the app's process.
            Session.report("starting " + type.getName(), e, out);
            stack.remove(entry);
            try { // drop what is left of the crashed activity
                if (entry.state == State.RESUMED) {
                    entry.controller.pause().stop();
                }
                entry.controller.destroy();
            } catch (RuntimeException ignored) {
                // it crashed already; the report above says why
            }
            if (below != null) {
                resume(below);
            }
            return;
        }
        if (below != null && !entry.activity().isFinishing()) {
            stop(below);
        }
    }

    private void newIntent(Entry entry, Intent intent) {
        boolean wasResumed = entry.state == State.RESUMED;
        pause(entry);
        guard("delivering a new intent to", entry, () -> entry.controller.newIntent(intent));
        if (wasResumed || entry == topEntry()) {
            resume(entry);
        }
    }

    /** An activity finished: take it off, resume what is below, deliver its result. */
    private void end(Entry entry) {
        boolean wasTop = entry == topEntry();
        pause(entry);
        stack.remove(entry);
        Entry below = topEntry();
        if (wasTop && below != null && below.state == State.STOPPED) {
            guard("restarting", below, () -> below.controller.restart());
            below.state = State.PAUSED;
        }
        if (entry.requestCode >= 0 && entry.caller != null && stack.contains(entry.caller)) {
            ShadowActivity child = Shadows.shadowOf(entry.activity());
            guard("delivering a result to", entry.caller, () -> Shadows.shadowOf(entry.caller.activity())
                    .receiveResult(entry.intent, child.getResultCode(), child.getResultIntent()));
        }
        if (wasTop && below != null) {
            resume(below);
        }
        destroy(entry);
    }

    private void pause(Entry entry) {
        if (entry.state == State.RESUMED) {
            guard("pausing", entry, () -> entry.controller.pause());
            entry.state = State.PAUSED;
        }
    }

    private void stop(Entry entry) {
        pause(entry);
        if (entry.state == State.PAUSED) {
            guard("stopping", entry, () -> entry.controller.stop());
            entry.state = State.STOPPED;
        }
    }

    private void resume(Entry entry) {
        if (entry.state == State.STOPPED) {
            guard("restarting", entry, () -> entry.controller.restart());
            entry.state = State.PAUSED;
        }
        if (entry.state == State.PAUSED) {
            guard("resuming", entry, () -> entry.controller.resume().topActivityResumed(true));
            entry.state = State.RESUMED;
        }
    }

    private void destroy(Entry entry) {
        stop(entry); // a CREATED one (finished in onCreate) goes straight to onDestroy
        stack.remove(entry);
        guard("destroying", entry, () -> entry.controller.destroy());
    }

    private void guard(String what, Entry entry, Runnable step) {
        try {
            step.run();
        } catch (RuntimeException e) {
            // Any lifecycle step that throws is reported and the walk goes on; on a device such an
            // uncaught exception ends the process.
            Session.report(what + " " + entry.activity().getClass().getName(), e, out);
        }
    }

    /** The next activity start Robolectric recorded (with its request code, -1 for none), or null. */
    private ShadowActivity.IntentForResult nextStarted() {
        try {
            Object instrumentation = Shadow.extract(ShadowInstrumentation.getInstrumentation());
            Method next = ShadowInstrumentation.class.getDeclaredMethod("getNextStartedActivityForResult");
            next.setAccessible(true);
            ShadowActivity.IntentForResult started = (ShadowActivity.IntentForResult) next.invoke(instrumentation);
            if (started != null) {
                Shadows.shadowOf(app).getNextStartedActivity(); // the same start, in the plain list
            }
            return started;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Robolectric's started-activity list is not reachable", e);
        }
    }
}
