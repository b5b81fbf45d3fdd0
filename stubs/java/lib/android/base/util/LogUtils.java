// Stand-in for the maker's static logger (all its names: LogUtils, LogUtil, Logger, MPLog), on android.util.Log.
package lib.android.base.util;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "LogUtils";

    protected LogUtils() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
