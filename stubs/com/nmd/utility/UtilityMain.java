/*
 * Stand-in for com.nmd.utility, a library that no registry serves. Written from the app's calls,
 * not copied from the library.
 */
package com.nmd.utility;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App-wide set-up of the library: holds the application context that context-free helpers use
 * (mContext) and the logging switches. Built with {@link Builder}; building it sets mContext,
 * start() applies the switches.
 */
public class UtilityMain {
    /**
     * Application context, set when a UtilityMain is built. Null until then.
     */
    public static Context mContext;

    static boolean debugD = true;
    static boolean debugE = true;
    static boolean debugN = false;
    static boolean recordLog = false;
    static String buildDay = "";

    private final boolean mRecordLog;
    private final boolean mCrashRecord;
    private final boolean mDebugD;
    private final boolean mDebugE;
    private final boolean mDebugN;
    private final String mBuildDay;

    private UtilityMain(Builder builder) {
        mContext = builder.context.getApplicationContext() != null ? builder.context.getApplicationContext() : builder.context;
        mRecordLog = builder.recordLog;
        mCrashRecord = builder.crashRecord;
        mDebugD = builder.debugD;
        mDebugE = builder.debugE;
        mDebugN = builder.debugN;
        mBuildDay = builder.buildDay;
    }

    /**
     * Applies the switches: which levels print (D = DebugLog.logi, E = DebugLog.loge, N = the
     * request lines of NetworkService), whether log lines are also written to the log file, and,
     * with CRASH_RECORD, writes an uncaught exception to that file before the app dies.
     */
    public void start() {
        debugD = mDebugD;
        debugE = mDebugE;
        debugN = mDebugN;
        recordLog = mRecordLog;
        buildDay = mBuildDay;
        record("I", "start, build day " + buildDay);

        if (mCrashRecord) {
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable throwable) {
                    StringWriter writer = new StringWriter();
                    throwable.printStackTrace(new PrintWriter(writer));
                    write("CRASH", writer.toString());
                    if (previous != null) {
                        previous.uncaughtException(thread, throwable);
                    }
                }
            });
        }
    }

    /**
     * Deletes the log file once it is larger than maxBytes, so recording cannot fill the disk.
     */
    public static void checkLog(int maxBytes) {
        File file = logFile();
        if (file != null && file.exists() && file.length() > maxBytes) {
            if (!file.delete()) {
                Log.e("UtilityMain", "cannot delete " + file.getAbsolutePath());
            }
        }
    }

    /**
     * The log file, under the app's files folder; null while mContext is unset.
     */
    static File logFile() {
        if (mContext == null) {
            return null;
        }
        return new File(mContext.getFilesDir(), "log/log.txt");
    }

    static void record(String level, String text) {
        if (recordLog) {
            write(level, text);
        }
    }

    private static synchronized void write(String level, String text) {
        File file = logFile();
        if (file == null) {
            return;
        }
        File folder = file.getParentFile();
        if (folder != null && !folder.exists() && !folder.mkdirs()) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(time + " " + level + " " + text + "\n");
        } catch (Exception e) {
            Log.e("UtilityMain", "cannot write the log", e);
        }
    }

    public static class Builder {
        private final Context context;
        private boolean recordLog = false;
        private boolean crashRecord = false;
        private boolean debugD = true;
        private boolean debugE = true;
        private boolean debugN = false;
        private String buildDay = "";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setRecordLog(boolean recordLog) {
            this.recordLog = recordLog;
            return this;
        }

        public Builder setCRASH_RECORD(boolean crashRecord) {
            this.crashRecord = crashRecord;
            return this;
        }

        public Builder setDEBUG_D(boolean debugD) {
            this.debugD = debugD;
            return this;
        }

        public Builder setDEBUG_E(boolean debugE) {
            this.debugE = debugE;
            return this;
        }

        public Builder setDEBUG_N(boolean debugN) {
            this.debugN = debugN;
            return this;
        }

        /**
         * Build date written at the top of a recording, e.g. "20200601".
         */
        public Builder setBUILDDAY(String buildDay) {
            this.buildDay = buildDay;
            return this;
        }

        public UtilityMain build() {
            return new UtilityMain(this);
        }
    }
}
