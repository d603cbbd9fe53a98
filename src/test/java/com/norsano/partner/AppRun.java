package com.norsano.partner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nmd.utility.SharedPreference;
import com.norsano.partner.common.Common;
import com.norsano.partner.service.Network;
import com.google.gson.JsonObject;
import com.norsano.standin.StandInServer;
import com.norsano.standin.StandInState;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import okhttp3.OkHttpClient;

/** Runs the app under Robolectric as a phone does, against the stand-in server. */
public final class AppRun {

    public static final String DEMO_EMAIL = "demo@norsano.example";
    public static final String DEMO_PASSWORD = "demo1234";
    private static StandInServer standIn;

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

    /** Home after a start with this account's login stored, as an earlier sign-in leaves it. */
    public static Activity homeAs(String[] account) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreference.set(context, Common.Keys.EMAIL, account[0]);
        SharedPreference.set(context, Common.Keys.PASSWORD, account[1]);
        SharedPreference.set(context, Common.Keys.LOGIN_TYPE, "");
        return next(start(false));
    }

    /** A new partner account on the stand-in server, with what a sign-up brings: {e-mail, password, token}. */
    public static String[] newAccount() throws Exception {
        String n = String.format("%08d", System.nanoTime() % 100000000L);
        String email = "p" + n + "@partner.example";
        api("POST", "api/app/register", null, "{\"login\":\"" + email + "\",\"email\":\"" + email
                + "\",\"password\":\"pass1234\",\"fullName\":\"Đối tác " + n + "\",\"phone\":\"07" + n + "\"}");
        return new String[]{email, "pass1234", token(email, "pass1234")};
    }

    /**
     * Records n commissions of this event and status, made now, for the account on the stand-in
     * server, as the program's staff do; no call of the app confirms one or redeems that often.
     */
    public static void addCommissions(String[] account, String event, int status, int n) throws Exception {
        long user = new JSONObject(api("GET", "api/account", account[2], null)).getLong("id");
        editRows("commissions", commissions -> {
            for (int i = 1; i <= n; i++) {
                JsonObject c = new JsonObject();
                c.addProperty("id", user * 1000 + i);
                c.addProperty("userId", user);
                c.addProperty("eventCode", event);
                c.addProperty("eventContent", event + " " + i);
                c.addProperty("amount", 1000 * i);
                c.addProperty("status", status);
                c.addProperty("createdAt", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                commissions.add(c);
            }
        });
    }

    /** Edits the stand-in server's rows of one kind (its state's list of that name), as its staff do. */
    @SuppressWarnings("unchecked")
    public static void editRows(String kind, Consumer<List<JsonObject>> edit) throws Exception {
        Field rows = StandInState.class.getDeclaredField(kind);
        rows.setAccessible(true);
        synchronized (standIn.state()) {
            edit.accept((List<JsonObject>) rows.get(standIn.state()));
        }
    }

    /** The id_token the stand-in server gives this login. */
    public static String token(String email, String password) throws Exception {
        return new JSONObject(api("POST", "api/authenticate", null, "{\"username\":\"" + email
                + "\",\"password\":\"" + password + "\",\"type\":\"\"}")).getString("id_token");
    }

    /** A call straight to the stand-in server, as another device would make it; its body. */
    public static String api(String method, String path, String token, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(c.getResponseCode() < 300);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * A pull down from the list's top. Robolectric draws no frames, so the end of the spinner's
     * move-in animation, which tells the screen to refresh, is handed over here.
     */
    public static void pull(View swipe) throws Exception {
        drag(swipe, 50, 950);
        assertTrue(((SwipeRefreshLayout) swipe).isRefreshing());
        Field end = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
        end.setAccessible(true);
        ((Animation.AnimationListener) end.get(swipe)).onAnimationEnd(null);
    }

    /**
     * Starts the stand-in server once for the JVM, on the port of the standin.port setting (0, a
     * free one, by default), which Common.domain_dev then reads; points place search at it.
     */
    public static String server() throws Exception {
        String port = System.getProperty("standin.running");
        if (port == null) {
            standIn = StandInServer.start(Integer.getInteger("standin.port", 0));
            port = String.valueOf(standIn.port());
            System.setProperty("standin.running", port);
            System.setProperty("standin.port", port);
        }
        String url = "http://localhost:" + port + "/";
        Network.GMapUrl = url + "maps/api/";
        Network.retrofitGMap = null;
        return url;
    }

    /** A finger dragged down or up the view. */
    public static void drag(View view, float fromY, float toY) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x, toY, 0));
    }

    /** The phone loses its connection: each call to the server fails until {@link #online()}. */
    public static void offline() {
        Network.call();
        OkHttpClient client = ((OkHttpClient) Network.retrofit.callFactory()).newBuilder()
                .addInterceptor(chain -> {
                    throw new IOException("offline");
                }).build();
        Network.retrofit = Network.retrofit.newBuilder().client(client).build();
    }

    /** The connection is back: the app's next call builds its client anew. */
    public static void online() {
        Network.retrofit = null;
    }

    /**
     * A paged list through a lost connection: a pull made offline leaves none of the old rows on
     * screen, and the end of the list, reached offline, brings the next page once back online.
     * A pull shows first rows; all the pages hold all.
     */
    public static void pagesThroughALostConnection(ListView rows, View swipe, int first, int all) throws Exception {
        rows.setSelection(0);
        settle();
        offline();
        pull(swipe);
        assertTrue(waitFor(() -> rows.getCount() == rows.getFooterViewsCount()));
        online();
        pull(swipe);
        assertTrue(waitFor(() -> rows.getCount() - rows.getFooterViewsCount() == first));
        offline();
        scrollToEnd(rows);
        settle();
        online();
        drag(rows, rows.getHeight() * 0.1f, rows.getHeight() * 0.9f);
        settle();
        scrollToEnd(rows);
        assertTrue(waitFor(() -> rows.getCount() - rows.getFooterViewsCount() == all));
    }

    /** Drags the list up until its last row (or its footer) shows, with the replies that come in. */
    public static void scrollToEnd(ListView rows) throws Exception {
        for (int i = 0; i < 30 && rows.getLastVisiblePosition() < rows.getCount() - 1; i++) {
            drag(rows, rows.getHeight() * 0.9f, rows.getHeight() * 0.1f);
            settle();
        }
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
