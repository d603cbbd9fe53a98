package com.norsano.partner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nmd.utility.SharedPreference;
import com.norsano.partner.common.Common;
import com.norsano.partner.service.Network;
import com.norsano.standin.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs the app under Robolectric as a phone does, against the stand-in server. */
public final class AppRun {

    public static final String DEMO_EMAIL = "demo@norsano.example";
    public static final String DEMO_PASSWORD = "demo1234";

    private AppRun() {
    }

    /**
     * Starts the app from the launcher with the server up; with demo, the demo partner's login
     * is stored first, as an earlier sign-in leaves it. Returns the launcher's screen.
     */
    public static Activity start(boolean demo) throws Exception {
        server();
        Context context = RuntimeEnvironment.getApplication();
        if (demo) {
            SharedPreference.set(context, Common.Keys.EMAIL, DEMO_EMAIL);
            SharedPreference.set(context, Common.Keys.PASSWORD, DEMO_PASSWORD);
            SharedPreference.set(context, Common.Keys.LOGIN_TYPE, "");
        }
        return launch(context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Home, signed in as the demo partner the way a returning user gets there. */
    public static Activity home() throws Exception {
        return next(start(true));
    }

    /**
     * Starts the stand-in server once for the JVM, on the port of the standin.port setting (0, a
     * free one, by default), which Common.domain_dev then reads; points place search at it.
     */
    public static String server() throws Exception {
        String port = System.getProperty("standin.running");
        if (port == null) {
            port = String.valueOf(StandInServer.start(Integer.getInteger("standin.port", 0)).port());
            System.setProperty("standin.running", port);
            System.setProperty("standin.port", port);
        }
        String url = "http://localhost:" + port + "/";
        Network.GMapUrl = url + "maps/api/";
        Network.retrofitGMap = null;
        return url;
    }

    /** Runs the main looper, its clock and the network's replies until done holds or 10 s pass. */
    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        return true;
    }

    /** Lets the screen settle for a second of real time, with its posted and delayed work. */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Launches the activity an Intent names, as the system does, and lets it settle. */
    public static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The screen the activity opened last, launched; null when it opened none. */
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : launch(intent);
    }

    /** Texts the user sees: the screen's, then the dialog's on top of it. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Saves a PNG of what the activity's window shows. */
    public static File screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
