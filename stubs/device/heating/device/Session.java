// Stand-in for a user at the device: the typed commands of the README's "Start" section.
package heating.device;

import static android.os.Looper.getMainLooper;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsSeekBar;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * One command a line: show, tap ID [N], type ID TEXT, drag ID X1 Y1 X2 Y2, back, wait S, shot FILE,
 * start CLASS [KEY=VALUE ...], quit. After each it lets the app run and prints the screen.
 */
final class Session {

    /** Background work that keeps the app busy: Rx schedulers, OkHttp, AsyncTask, executors. */
    private static final String[] WORKERS = {"Rx", "OkHttp", "AsyncTask", "pool-", "ForkJoinPool"};
    /** The main looper and the workers must be quiet this long (real time) before the screen prints. */
    private static final long QUIET_MS = 150;
    /** Longest the device waits for the app to become quiet after a command (real time). */
    private static final long BUSY_LIMIT_MS = 20_000;
    /** `wait` advances the clock and real time together in steps of this size. */
    private static final long STEP_MS = 100;
    /** A finger's drag: this many moves, this far apart on the device clock. */
    private static final int DRAG_STEPS = 20;
    private static final long DRAG_STEP_MS = 16;

    private final PrintStream out;
    private final Application app;
    private final BackStack stack;
    private final Screen screen;
    private int toastCount;
    private Toast toast;
    private long toastShownAt;

    Session(PrintStream out) {
        this.out = out;
        this.app = RuntimeEnvironment.getApplication();
        this.stack = new BackStack(app, out);
        this.screen = new Screen(app);
    }

    /**
     * Grants the manifest's permissions (a user who accepted them), launches the manifest's
     * launcher activity (if it has one) and prints the screen.
     */
    void boot() {
        try {
            String[] permissions = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (permissions != null) {
                Shadows.shadowOf(app).grantPermissions(permissions);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ComponentName launcher = stack.launcher();
        if (launcher == null) {
            out.println("note: the manifest has no MAIN/LAUNCHER activity yet; waiting for commands");
        } else {
            stack.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(launcher).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        settle();
        show();
    }

    /** Runs one command line and prints the screen; false on `quit`. */
    boolean execute(String line) {
        String[] words = line.trim().split("\\s+", 2);
        String command = words[0];
        String rest = words.length > 1 ? words[1].trim() : "";
        try {
            switch (command) {
                case "show":
                    break;
                case "tap":
                    tap(rest);
                    break;
                case "type":
                    type(rest);
                    break;
                case "ime":
                    ime(rest);
                    break;
                case "drag":
                    fingerDrag(rest);
                    break;
                case "back":
                    back();
                    break;
                case "wait":
                    await(rest);
                    break;
                case "shot":
                    shot(rest);
                    break;
                case "start":
                    start(rest);
                    break;
                case "quit":
                    return false;
                default:
                    out.println("error: unknown command '" + command
                            + "' (show, tap ID [N], type ID TEXT, ime ID, drag ID X1 Y1 X2 Y2, back, wait S, shot FILE,"
                            + " start CLASS [KEY=VALUE ...], quit)");
            }
        } catch (Usage e) {
            out.println("error: " + e.getMessage());
        } catch (RuntimeException | LinkageError e) {
            report(line.trim(), e, out);
        }
        settle();
        show();
        return true;
    }

    /** A command the device can't carry out: printed as one error line. */
    private static final class Usage extends RuntimeException {
        Usage(String message) {
            super(message);
        }
    }

    private void tap(String rest) {
        String[] words = rest.split("\\s+");
        if (rest.isEmpty() || words.length > 2) {
            throw new Usage("usage: tap ID [N]");
        }
        View view = view(words[0], words.length > 1 ? words[1] : "0");
        if (!view.isEnabled()) {
            throw new Usage(words[0] + " is disabled");
        }
        click(view);
    }

    /**
     * Clicks the view, or (as a finger would) the nearest clickable view or list row around it;
     * as under a finger, the view is pressed while its click runs.
     */
    private static void click(View view) {
        for (View v = view; v != null; ) {
            ViewParent parent = v.getParent();
            if (v.isClickable()) {
                v.setPressed(true);
                v.performClick();
                v.setPressed(false);
                return;
            }
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                if (position != AdapterView.INVALID_POSITION) {
                    list.performItemClick(v, position, list.getItemIdAtPosition(position));
                    return;
                }
            }
            v = parent instanceof View ? (View) parent : null;
        }
        view.performClick();
    }

    private void type(String rest) {
        String[] words = rest.split("\\s+", 2);
        if (rest.isEmpty()) {
            throw new Usage("usage: type ID TEXT");
        }
        View view = view(words[0], "0");
        if (view instanceof AbsSeekBar) {
            drag((AbsSeekBar) view, words.length > 1 ? words[1] : "");
            return;
        }
        if (view instanceof DatePicker || view instanceof TimePicker) {
            spin(view, words.length > 1 ? words[1].trim() : "");
            return;
        }
        if (!(view instanceof EditText)) {
            throw new Usage(words[0] + " is a " + view.getClass().getSimpleName() + ", not an EditText or a SeekBar");
        }
        EditText edit = (EditText) view;
        focus(edit);
        edit.setText(words.length > 1 ? words[1] : "");
        edit.setSelection(edit.getText().length());
    }

    /** The wheels of a day picker turned to yyyy-MM-dd, or of a time picker to HH:mm. */
    private static void spin(View picker, String value) {
        String[] parts = value.split("[-:]");
        try {
            if (picker instanceof DatePicker && parts.length == 3) {
                ((DatePicker) picker).updateDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1,
                        Integer.parseInt(parts[2]));
                return;
            }
            if (picker instanceof TimePicker && parts.length == 2) {
                ((TimePicker) picker).setHour(Integer.parseInt(parts[0]));
                ((TimePicker) picker).setMinute(Integer.parseInt(parts[1]));
                return;
            }
        } catch (NumberFormatException e) {
            // falls through to the usage below
        }
        throw new Usage(picker instanceof DatePicker ? "usage: type ID yyyy-MM-dd (a day picker)"
                : "usage: type ID HH:mm (a time picker)");
    }

    /** The keyboard's action key (search, done, next...) pressed in that EditText. */
    private void ime(String rest) {
        if (rest.isEmpty() || rest.contains(" ")) {
            throw new Usage("usage: ime ID");
        }
        View view = view(rest, "0");
        if (!(view instanceof EditText)) {
            throw new Usage(rest + " is a " + view.getClass().getSimpleName() + ", not an EditText");
        }
        EditText edit = (EditText) view;
        focus(edit);
        int action = edit.getImeOptions() & EditorInfo.IME_MASK_ACTION;
        edit.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED || action == EditorInfo.IME_ACTION_NONE
                ? EditorInfo.IME_ACTION_DONE : action);
    }

    /** Focus moves to the field, as when a finger touches it; the activity reports it as its focus. */
    private void focus(View view) {
        view.requestFocus();
        Activity top = stack.top();
        if (top != null && view.getRootView() == top.getWindow().getDecorView()) {
            Shadows.shadowOf(top).setCurrentFocus(view);
        }
    }

    /**
     * A finger on the slider's thumb moves it to the progress and lets go: touch down where the
     * thumb is, move in steps to the place of that progress, up.
     */
    private static void drag(AbsSeekBar bar, String value) {
        int target;
        try {
            target = Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new Usage("usage: type ID PROGRESS (a number, for a SeekBar)");
        }
        if (!bar.isEnabled()) {
            throw new Usage(Screen.idName(bar) + " is disabled");
        }
        if (target < bar.getMin() || target > bar.getMax()) {
            throw new Usage("progress " + target + " is outside " + bar.getMin() + ".." + bar.getMax());
        }
        int available = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        int range = bar.getMax() - bar.getMin();
        if (available <= 0 || range <= 0) {
            throw new Usage(Screen.idName(bar) + " has no room to move");
        }
        float from = xOf(bar, bar.getProgress());
        int to = bar.getPaddingLeft();
        for (int x = bar.getPaddingLeft(); x <= bar.getPaddingLeft() + available; x++) {
            if (Math.abs(progressAt(bar, x) - target) < Math.abs(progressAt(bar, to) - target)) {
                to = x;
            }
        }
        float y = bar.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(bar, down, MotionEvent.ACTION_DOWN, from, y);
        for (int step = 1; step <= 5; step++) {
            touch(bar, down, MotionEvent.ACTION_MOVE, from + (to - from) * step / 5f, y);
        }
        touch(bar, down, MotionEvent.ACTION_UP, to, y);
    }

    /**
     * `drag ID X1 Y1 X2 Y2`: a finger down on the view at (X1, Y1) from its top-left corner, moved
     * in steps to (X2, Y2) as the device clock runs, and lifted. The events go to the window the
     * view is in, so the views on the way (a pager, a pull-to-refresh, a scroll view) take them as
     * they would from a finger.
     */
    private void fingerDrag(String rest) {
        String[] words = rest.split("\\s+");
        if (words.length != 5) {
            throw new Usage("usage: drag ID X1 Y1 X2 Y2 (pixels from the view's top-left corner)");
        }
        float[] points = new float[4];
        for (int i = 0; i < 4; i++) {
            try {
                points[i] = Float.parseFloat(words[i + 1]);
            } catch (NumberFormatException e) {
                throw new Usage("not a number: " + words[i + 1]);
            }
        }
        View view = view(words[0], "0");
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        float x1 = at[0] + points[0];
        float y1 = at[1] + points[1];
        float x2 = at[0] + points[2];
        float y2 = at[1] + points[3];
        long down = SystemClock.uptimeMillis();
        touch(window, down, MotionEvent.ACTION_DOWN, x1, y1);
        for (int step = 1; step <= DRAG_STEPS; step++) {
            Shadows.shadowOf(getMainLooper()).idleFor(Duration.ofMillis(DRAG_STEP_MS));
            touch(window, down, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * step / DRAG_STEPS,
                    y1 + (y2 - y1) * step / DRAG_STEPS);
        }
        touch(window, down, MotionEvent.ACTION_UP, x2, y2);
    }

    private static float xOf(AbsSeekBar bar, int progress) {
        int available = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        return bar.getPaddingLeft() + (progress - bar.getMin()) * available / (float) (bar.getMax() - bar.getMin());
    }

    /** The progress the platform's slider takes for a touch at x. */
    private static int progressAt(AbsSeekBar bar, int x) {
        int available = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        return Math.round((x - bar.getPaddingLeft()) / (float) available * (bar.getMax() - bar.getMin()) + bar.getMin());
    }

    private static void touch(View view, long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The Nth (from 0) visible view with that id name, across the windows showing. */
    private View view(String id, String index) {
        int n;
        try {
            n = Integer.parseInt(index);
        } catch (NumberFormatException e) {
            throw new Usage("not a number: " + index);
        }
        List<View> found = Screen.find(screen.windows(stack.top()), id);
        if (found.isEmpty()) {
            throw new Usage("no visible view with id '" + id + "'");
        }
        if (n < 0 || n >= found.size()) {
            throw new Usage(found.size() + " visible view(s) with id '" + id + "', no number " + n);
        }
        return found.get(n);
    }

    /** BACK goes to the window on top, as the key does: a popup or dialog first, else the activity. */
    private void back() {
        List<Screen.Window> windows = screen.windows(stack.top());
        if (windows.isEmpty()) {
            throw new Usage("no activity is showing");
        }
        Screen.Window top = windows.get(windows.size() - 1);
        long now = SystemClock.uptimeMillis();
        KeyEvent down = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0);
        KeyEvent up = new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0);
        boolean tracked = top.root.getKeyDispatcherState() != null;
        if (top.owner instanceof Activity) {
            Activity activity = (Activity) top.owner;
            if (tracked) {
                activity.dispatchKeyEvent(down);
                activity.dispatchKeyEvent(up);
            } else {
                activity.onBackPressed();
            }
        } else if (top.owner instanceof Dialog) {
            Dialog dialog = (Dialog) top.owner;
            if (tracked) {
                dialog.dispatchKeyEvent(down);
                dialog.dispatchKeyEvent(up);
            } else {
                dialog.onBackPressed();
            }
        } else if (tracked) {
            top.root.dispatchKeyEvent(down);
            top.root.dispatchKeyEvent(up);
        } else {
            ((PopupWindow) top.owner).dismiss();
        }
    }

    /** Lets S seconds pass on the device clock and in real time, running what falls due. */
    private void await(String rest) {
        double seconds;
        try {
            seconds = Double.parseDouble(rest);
        } catch (NumberFormatException e) {
            throw new Usage("usage: wait S (seconds)");
        }
        long total = Math.round(seconds * 1000);
        for (long done = 0; done < total; done += STEP_MS) {
            long step = Math.min(STEP_MS, total - done);
            try {
                Shadows.shadowOf(getMainLooper()).idleFor(Duration.ofMillis(step));
            } catch (RuntimeException e) {
                report("running the main looper", e, out);
            }
            sleep(step);
            stack.follow();
            noteToast();
        }
    }

    private void shot(String rest) throws Usage {
        if (rest.isEmpty()) {
            throw new Usage("usage: shot FILE");
        }
        List<Screen.Window> windows = screen.windows(stack.top());
        if (windows.isEmpty()) {
            throw new Usage("no activity is showing");
        }
        try {
            out.println("shot: " + rest + " " + Screen.shot(windows, new File(rest)));
        } catch (IOException e) {
            throw new Usage("can't write " + rest + ": " + e.getMessage());
        }
    }

    /** `start CLASS [KEY=VALUE ...]`: an activity of the manifest, or a fragment in a plain host. */
    private void start(String rest) {
        if (rest.isEmpty()) {
            throw new Usage("usage: start CLASS [KEY=VALUE ...]");
        }
        String[] words = rest.split("\\s+", 2);
        String name = className(words[0]);
        Bundle extras;
        try {
            extras = Extras.parse(words.length > 1 ? words[1] : "", app.getClassLoader());
        } catch (RuntimeException e) {
            throw new Usage("bad extras: " + e.getMessage());
        }
        Class<?> type;
        try {
            type = Class.forName(name, false, app.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new Usage("no class " + name);
        }
        Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Activity.class.isAssignableFrom(type)) {
            intent.setClassName(app.getPackageName(), name).putExtras(extras);
        } else if (android.app.Fragment.class.isAssignableFrom(type)) {
            intent.setClass(app, FragmentHost.class).putExtra(FragmentHost.FRAGMENT, name)
                    .putExtra(FragmentHost.ARGUMENTS, extras);
        } else {
            throw new Usage(name + " is neither an Activity nor a Fragment");
        }
        stack.launch(intent);
    }

    /** A full class name; `.x.Y` is under the app's package; a bare `Y` names a manifest activity. */
    private String className(String name) {
        if (name.startsWith(".")) {
            return app.getPackageName() + name;
        }
        if (name.contains(".")) {
            return name;
        }
        List<String> matches = new ArrayList<>();
        try {
            ActivityInfo[] activities = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : activities == null ? new ActivityInfo[0] : activities) {
                if (info.name.endsWith("." + name)) {
                    matches.add(info.name);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (matches.size() != 1) {
            throw new Usage(matches.isEmpty() ? "no activity " + name + " in the manifest (give the full class name)"
                    : name + " is ambiguous: " + matches);
        }
        return matches.get(0);
    }

    /**
     * Runs the app until it is quiet: the main looper (tasks due now), the activities it started
     * or finished, and the background threads it uses (which are real threads).
     */
    private void settle() {
        long deadline = realMillis() + BUSY_LIMIT_MS;
        long quietSince = realMillis();
        while (true) {
            boolean worked = false;
            ShadowLooper main = Shadows.shadowOf(getMainLooper());
            if (!main.isIdle()) {
                try {
                    main.idle();
                } catch (RuntimeException e) {
                    report("running the main looper", e, out);
                }
                worked = true;
            }
            worked |= stack.follow();
            worked |= workersBusy();
            noteToast();
            long now = realMillis();
            if (worked) {
                quietSince = now;
            } else if (now - quietSince >= QUIET_MS) {
                return;
            }
            if (now > deadline) {
                out.println("note: the app is still busy after " + BUSY_LIMIT_MS / 1000 + " s");
                return;
            }
            sleep(10);
        }
    }

    private static boolean workersBusy() {
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        while (root.getParent() != null) {
            root = root.getParent();
        }
        Thread[] threads = new Thread[root.activeCount() + 16];
        int count = root.enumerate(threads, true);
        for (int i = 0; i < count; i++) {
            Thread.State state = threads[i].getState();
            if (state != Thread.State.RUNNABLE && state != Thread.State.BLOCKED) {
                continue;
            }
            for (String prefix : WORKERS) {
                if (threads[i].getName().startsWith(prefix)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void noteToast() {
        if (ShadowToast.shownToastCount() != toastCount) {
            toastCount = ShadowToast.shownToastCount();
            toast = ShadowToast.getLatestToast();
            toastShownAt = SystemClock.uptimeMillis();
        }
    }

    /** The toast on screen: the latest one, until its duration has passed on the device clock. */
    private String toastText() {
        if (toast == null || Shadows.shadowOf(toast).isCancelled()) {
            return null;
        }
        long shown = toast.getDuration() == Toast.LENGTH_LONG ? 3500 : 2000;
        if (SystemClock.uptimeMillis() - toastShownAt >= shown) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if ((text == null || text.isEmpty()) && toast.getView() != null) {
            StringBuilder texts = new StringBuilder();
            collectText(toast.getView(), texts);
            text = texts.toString();
        }
        return text == null ? "" : text;
    }

    private static void collectText(View view, StringBuilder texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(texts.length() > 0 ? " " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Prints the screen: the top activity, its views, the dialog's and popup's views, the toast. */
    void show() {
        StringBuilder text = new StringBuilder();
        List<Screen.Window> windows = screen.windows(stack.top());
        if (windows.isEmpty()) {
            text.append("activity: (none)\n");
        }
        screen.print(windows, text);
        String toastText = toastText();
        if (toastText != null) {
            text.append("toast: ").append(toastText.replace("\n", "\\n")).append('\n');
        }
        out.print(text);
        out.println();
        out.flush();
    }

    /** Prints what the app threw while the device did something, and carries on. */
    static void report(String what, Throwable error, PrintStream out) {
        out.println("error: the app threw while " + what + ": " + error);
        int shown = 0;
        for (Throwable t = error; t != null && shown < 40; t = t.getCause()) {
            if (t != error) {
                out.println("  caused by: " + t);
            }
            StackTraceElement[] frames = t.getStackTrace();
            for (int i = 0; i < Math.min(frames.length, 12); i++, shown++) {
                out.println("    at " + frames[i]);
            }
        }
        out.flush();
    }

    /** Real time: the wall clock, which Robolectric's clock does not move. */
    static long realMillis() {
        return Instant.now().toEpochMilli();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
