/*
 * Stand-in for com.nmd.utility, a library that no registry serves. Written from the app's calls,
 * not copied from the library.
 */
package com.nmd.utility;

import android.util.Log;

/**
 * Logging helpers. Every call is logging only: nothing is returned and nothing is thrown.
 * Throwables are logged with their stack trace; any other value with its toString().
 */
public class DebugLog {
    private static final String TAG = "DebugLog";

    /**
     * Error level. Printed while UtilityMain's DEBUG_E switch is on (the default), and written to
     * the log file while log recording is on.
     */
    public static void loge(Object message) {
        String text = caller() + " " + toText(message);
        if (UtilityMain.debugE) {
            Log.e(TAG, text);
        }
        UtilityMain.record("E", text);
    }

    /**
     * Info level. Printed while UtilityMain's DEBUG_D switch is on (the default), and written to
     * the log file while log recording is on.
     */
    public static void logi(Object message) {
        String text = caller() + " " + toText(message);
        if (UtilityMain.debugD) {
            Log.i(TAG, text);
        }
        UtilityMain.record("I", text);
    }

    static String toText(Object message) {
        if (message instanceof Throwable) {
            return Log.getStackTraceString((Throwable) message);
        }
        return String.valueOf(message);
    }

    /**
     * "Class.method:line" of the code that called loge or logi, so a log line says where it came
     * from.
     */
    private static String caller() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        if (trace.length > 2) {
            StackTraceElement e = trace[2];
            String className = e.getClassName();
            return className.substring(className.lastIndexOf('.') + 1) + "." + e.getMethodName() + ":" + e.getLineNumber();
        }
        return "";
    }
}
