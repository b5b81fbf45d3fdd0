// Stand-in for the maker's framework: guards against repeated clicks.
package com.heating.app.util;

import android.os.SystemClock;
import android.view.View;

public class ClickUtils {

    public static final long MIN_INTERVAL = 500;

    private static long lastClick;

    /** True when the previous call was less than MIN_INTERVAL ago. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClick != 0 && now - lastClick < MIN_INTERVAL;
        lastClick = now;
        return fast;
    }

    /** Passes a click on to the listener unless the view was clicked less than MIN_INTERVAL ago. */
    public static void setDebouncedClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            private long last;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (last != 0 && now - last < MIN_INTERVAL) {
                    return;
                }
                last = now;
                listener.onClick(v);
            }
        });
    }
}
