/*
 * Static helpers that write to the Android log under one fixed tag. Debug and info output appear
 * only when that tag's level is enabled, while errors are always written. The banner, value and
 * pair helpers format text and pass it through debug.
 */
package app.display;

import android.util.Log;

public class DisplayLog {
    public static void debug(String s) {
        if (Log.isLoggable("FIAM.Display", Log.DEBUG)) {
            Log.d("FIAM.Display", s);
        }
    }

    public static void debugBanner(String s) {
        debug("============ " + s + " ============");
    }

    public static void debugValue(String name, float value) {
        debug(name + ": " + value);
    }

    public static void debugPair(String name, float value1, float value2) {
        debug(name + ": (" + value1 + ", " + value2 + ")");
    }

    public static void error(String msg) {
        Log.e("FIAM.Display", msg);
    }

    public static void info(String msg) {
        if (Log.isLoggable("FIAM.Display", Log.INFO)) {
            Log.i("FIAM.Display", msg);
        }
    }
}
