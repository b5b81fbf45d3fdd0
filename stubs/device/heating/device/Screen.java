// Stand-in for the device's screen: the windows showing (activity, dialog, popup), their views, a PNG of them.
package heating.device;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** What a user sees: the top activity's window, the dialog and the popup showing over it. */
final class Screen {

    /** One window: its kind, its owner (activity, dialog or popup), its root view, the views it lists. */
    static final class Window {
        final String kind;
        final Object owner;
        final View root;
        final List<View> views = new ArrayList<>();
        final List<Integer> depths = new ArrayList<>();

        Window(String kind, Object owner, View root) {
            this.kind = kind;
            this.owner = owner;
            this.root = root;
        }
    }

    private final Application app;

    Screen(Application app) {
        this.app = app;
    }

    /** The windows showing, bottom first: the activity's, then a dialog's and a popup's as they were added. */
    List<Window> windows(Activity top) {
        List<Window> windows = new ArrayList<>();
        if (top == null) {
            return windows;
        }
        View decor = top.getWindow().getDecorView();
        windows.add(list(new Window("activity", top, decor), decor.findViewById(android.R.id.content)));
        Dialog dialog = showingDialog(top);
        if (dialog != null && dialog.getWindow() != null) {
            View dialogDecor = dialog.getWindow().getDecorView();
            windows.add(list(new Window("dialog", dialog, dialogDecor), dialogDecor.findViewById(android.R.id.content)));
        }
        // Only the latest popup that Robolectric recorded is checked, so an earlier popup that is
        // still showing is left out, unlike Android, where every showing popup is a window of its
        // own.
        PopupWindow popup = Shadows.shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && popup.getContentView() != null
                && ownedBy(popup.getContentView().getContext(), top)) {
            View content = popup.getContentView();
            Window window = new Window("popup", popup, content.getRootView());
            collect(content, 1, window);
            windows.add(window);
        }
        List<View> order = new ArrayList<>();
        WindowManagerGlobal manager = WindowManagerGlobal.getInstance();
        for (String name : manager.getViewRootNames()) {
            order.add(manager.getRootView(name));
        }
        windows.subList(1, windows.size()).sort(Comparator.comparingInt(w -> order.indexOf(w.root)));
        return windows;
    }

    /** The latest dialog still showing that belongs to the top activity (or to no activity). */
    private static Dialog showingDialog(Activity top) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && ownedBy(dialog.getContext(), top)) {
                return dialog;
            }
        }
        return null;
    }

    private static boolean ownedBy(Context context, Activity top) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return context == top;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                break;
            }
            context = base;
        }
        return true;
    }

    private static Window list(Window window, View content) {
        if (content instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) content;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), 1, window);
            }
        } else if (content != null) {
            collect(content, 1, window);
        }
        return window;
    }

    private static void collect(View view, int depth, Window window) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        window.views.add(view);
        window.depths.add(depth);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), depth + 1, window);
            }
        }
    }

    /** Prints the windows: each one's owner, then its views as indented lines. */
    void print(List<Window> windows, StringBuilder out) {
        for (Window window : windows) {
            out.append(window.kind).append(": ").append(window.owner.getClass().getName()).append('\n');
            for (int i = 0; i < window.views.size(); i++) {
                for (int d = 0; d < window.depths.get(i); d++) {
                    out.append("  ");
                }
                out.append(describe(window.views.get(i))).append('\n');
            }
        }
    }

    /** `id-name Class "text"` and the states a user sees. */
    static String describe(View view) {
        StringBuilder line = new StringBuilder();
        String id = idName(view);
        if (id != null) {
            line.append(id).append(' ');
        }
        line.append(className(view));
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            line.append(" \"").append(escape(text.getText())).append('"');
            if (text.getText().length() == 0 && text.getHint() != null && text.getHint().length() > 0) {
                line.append(" hint \"").append(escape(text.getHint())).append('"');
            }
        }
        if (view instanceof WebView && ((WebView) view).getUrl() != null) {
            line.append(" url \"").append(((WebView) view).getUrl()).append('"');
        }
        if (view instanceof ProgressBar && !((ProgressBar) view).isIndeterminate()) {
            ProgressBar bar = (ProgressBar) view;
            line.append(' ').append(bar.getProgress()).append('/').append(bar.getMax());
        }
        if (view instanceof Checkable) {
            line.append(((Checkable) view).isChecked() ? " [checked]" : " [unchecked]");
        }
        if (view.isSelected()) {
            line.append(" [selected]");
        }
        if (!view.isEnabled()) {
            line.append(" [disabled]");
        }
        return line.toString();
    }

    /** The view's id name from the app's R (framework ids as `android:name`), or null. */
    static String idName(View view) {
        int id = view.getId();
        if (id == View.NO_ID || (id >>> 24) == 0) {
            return null;
        }
        try {
            Resources resources = view.getResources();
            String entry = resources.getResourceEntryName(id);
            return "android".equals(resources.getResourcePackageName(id)) ? "android:" + entry : entry;
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private static String className(View view) {
        String simple = view.getClass().getSimpleName();
        if (!simple.isEmpty()) {
            return simple;
        }
        String name = view.getClass().getName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    private static String escape(CharSequence text) {
        return text.toString().replace("\\", "\\\\").replace("\n", "\\n").replace("\"", "\\\"");
    }

    /** The visible views with that id name, window by window from the bottom (the activity's first). */
    static List<View> find(List<Window> windows, String idName) {
        List<View> found = new ArrayList<>();
        for (Window window : windows) {
            for (View view : window.views) {
                if (idName.equals(idName(view))) {
                    found.add(view);
                }
            }
        }
        return found;
    }

    /** Draws the windows into a PNG the size of the activity's window; returns its size. */
    static String shot(List<Window> windows, File file) throws IOException {
        View base = windows.get(0).root;
        layOut(base, base.getResources().getDisplayMetrics().widthPixels,
                base.getResources().getDisplayMetrics().heightPixels, View.MeasureSpec.EXACTLY);
        for (Window window : windows) {
            window.root.jumpDrawablesToCurrentState(); // state changes (a check mark) drawn as they end
        }
        Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        base.draw(canvas);
        Rect screen = new Rect(0, 0, base.getWidth(), base.getHeight());
        for (Window window : windows.subList(1, windows.size())) {
            View root = window.root;
            layOut(root, base.getWidth(), base.getHeight(), View.MeasureSpec.AT_MOST);
            WindowManager.LayoutParams params = root.getLayoutParams() instanceof WindowManager.LayoutParams
                    ? (WindowManager.LayoutParams) root.getLayoutParams() : new WindowManager.LayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb(Math.round(params.dimAmount * 255), 0, 0, 0));
            }
            Rect frame = new Rect();
            Gravity.apply(params.gravity == 0 ? Gravity.CENTER : params.gravity, root.getWidth(), root.getHeight(),
                    screen, params.x, params.y, frame);
            canvas.save();
            canvas.translate(frame.left, frame.top);
            root.draw(canvas);
            canvas.restore();
        }
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    /** A window that was never laid out (no size yet) is measured to fit the screen. */
    private static void layOut(View root, int width, int height, int mode) {
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            return;
        }
        root.measure(View.MeasureSpec.makeMeasureSpec(width, mode), View.MeasureSpec.makeMeasureSpec(height, mode));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }
}
