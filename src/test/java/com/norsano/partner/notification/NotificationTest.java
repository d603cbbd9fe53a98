/*
 * Drives the app under Robolectric through three notification paths: a push delivered to
 * MyFirebaseMessagingService, tapping the notification that push posts, and the paged list behind
 * home's bell. Assertions read what the app leaves behind in the notification manager,
 * SharedPreference values, broadcasts and started activities. The list test first seeds its own
 * partner and 21 members over HTTP with register(), so its row counts do not depend on earlier
 * runs. record() replaces the shared static Network.retrofit with one whose client copies every
 * outgoing request into a list the test can read.
 */
package com.norsano.partner.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.nmd.utility.SharedPreference;
import com.norsano.partner.AppRun;
import com.norsano.partner.R;
import com.norsano.partner.activity.ListNotificationActivity;
import com.norsano.partner.activity.NotificationCheckActivity;
import com.norsano.partner.activity.SignInActivity;
import com.norsano.partner.common.Common;
import com.norsano.partner.service.MyFirebaseMessagingService;
import com.norsano.partner.service.Network;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Pushes, the tapped notification and the notification list (issue 11). */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /**
     * JUnit builds a new test instance for each test method, so each test reads the application
     * Robolectric set up for it.
     */
    Application app = RuntimeEnvironment.getApplication();

    @After
    public void idle() {
        // Runs whatever is still queued on the main looper, so work a test posted near its end is
        // not left pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Job 1: a push shows its notification, stores its data and the flag, and is broadcast. */
    @Test
    public void pushShowsNotification() throws Exception {
        AppRun.server(); // first, as Common reads the stand-in's port once
        // The push goes through startCommand as a messaging intent, so the service parses the
        // title, body and data extras as it would a real delivery; the "reference_type" extra is
        // the data the test later reads back from PUSH_DATA_STORED.
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra(RemoteMessage.EXTRA_TITLE, "Hoa hồng mới")
                .putExtra(RemoteMessage.EXTRA_BODY, "Hoa hồng hợp đồng HD-0501 đã được duyệt.")
                .putExtra("reference_type", "COMMISSION");
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);

        // Takes the first posted notification, so this test expects to be the only one that posted
        // a notification.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Hoa hồng mới", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Hoa hồng hợp đồng HD-0501 đã được duyệt.", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The "" default makes the assertion fail when the flag was never written.
        assertEquals("YES", SharedPreference.get(app, Common.Keys.NOTIFICATION_RECEIVED, ""));
        assertEquals("COMMISSION", new JSONObject(SharedPreference.get(app, Common.Keys.PUSH_DATA_STORED, "")).getString("reference_type"));
        // The broadcast's action is the key's string form, the same value the flag is stored
        // under.
        assertEquals(Common.Keys.NOTIFICATION_RECEIVED.toString(), shadowOf(app).getBroadcastIntents().get(0).getAction());
    }

    /** Job 1: a new push token is stored and log-out (More → Đăng xuất → Có) sends it. */
    @Test
    public void newTokenGoesWithLogOut() throws Exception {
        Activity home = AppRun.home();
        // The nanoTime suffix keeps this token distinct from any token stored by another test.
        String token = "token-" + System.nanoTime();
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken(token);
        home.findViewById(R.id.nav_more).performClick();
        Activity more = AppRun.next(home);
        // Recording starts just before the log-out click, so the first request captured is the one
        // log-out sends.
        List<Request> sent = record();
        more.findViewById(R.id.btn_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The log-out request goes out asynchronously, so the test waits until the interceptor has
        // captured something.
        assertTrue(AppRun.waitFor(() -> !sent.isEmpty()));
        assertEquals("/api/app/logout", sent.get(0).url().encodedPath());
        assertEquals(token, sent.get(0).url().queryParameter("pushToken"));
    }

    /** Job 2: tapping the notification of a push with data goes on to sign-in. */
    @Test
    public void tappedNotificationGoesOnIntoTheApp() throws Exception {
        // Home is reached before the message arrives, so the tap below starts from a running app.
        AppRun.home();
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(Map.of("reference_type", "LEAD", "reference_id", "7"), "Khách hàng mới", "Đã ký hợp đồng"));
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        // Firing the content intent lets Robolectric record the activity it would start without
        // launching it.
        shown.contentIntent.send();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        // The started intent carries the push data as JSON under PUSH_DATA_KEY; "7" is the
        // reference_id put into the message above.
        assertEquals("7", new JSONObject(tapped.getStringExtra(Common.Keys.PUSH_DATA_KEY.toString())).getString("reference_id"));

        Activity check = AppRun.launch(tapped);
        assertTrue(check instanceof NotificationCheckActivity);
        assertTrue(check.isFinishing());
        // The "-" default tells a cleared value ("") apart from a key that was never set.
        assertEquals("", SharedPreference.get(app, Common.Keys.PUSH_DATA_STORED, "-"));
        Activity signIn = AppRun.next(check);
        assertTrue(signIn instanceof SignInActivity);
        assertTrue(AppRun.texts(signIn).contains(AppRun.DEMO_EMAIL));
    }

    /** Job 3: home's bell opens the list; rows, the next page on scrolling, pull-to-refresh. */
    @Test
    public void notificationListFromTheBell() throws Exception {
        // A partner whose 21 new members each brought a notification, plus the 2 sent to everyone.
        String base = AppRun.server();
        // Base 36 shortens the nanoTime value, so names and emails stay unique across runs against
        // the same server.
        String id = Long.toString(System.nanoTime(), 36);
        String phone = phone();
        // The partner registers with no introducer; each member below passes the partner's phone
        // as introduceCode, and each of those sign-ups gives the partner one notification.
        register(base, "p" + id, phone, "");
        for (int i = 1; i <= 21; i++) {
            register(base, "m" + i + id, phone(), phone);
        }
        // The new partner's credentials are stored before start, so the app's start leads to that
        // partner's home.
        SharedPreference.set(app, Common.Keys.EMAIL, "p" + id + "@test.example");
        SharedPreference.set(app, Common.Keys.PASSWORD, "pw123456");
        SharedPreference.set(app, Common.Keys.LOGIN_TYPE, "");
        Activity home = AppRun.next(AppRun.start(false));

        // The toolbar menu item and the on-screen bell (two lines down) are both checked to open
        // the list.
        shadowOf(home).clickMenuItem(R.id.action_notification);
        assertTrue(AppRun.next(home) instanceof ListNotificationActivity);
        home.findViewById(R.id.fr_btn_notification).performClick();
        Activity list = AppRun.next(home);
        ListView rows = list.findViewById(R.id.lst_view);
        // The first page holds exactly Common.limit rows; count() leaves out the loading footer.
        assertTrue(AppRun.waitFor(() -> count(rows) == Common.limit));
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        // The newest notification comes first, so the row just below the title is for m21, the
        // member registered last.
        assertEquals(List.of("Thông báo", "Thành viên mới", "m21" + id + " đã dùng mã giới thiệu của bạn.", "Ngày gửi: " + today),
                AppRun.texts(list).subList(0, 4));

        // Scrolled to the end, the list asks for the next page and shows it below.
        for (int i = 0; i < 30 && (count(rows) == Common.limit || rows.getLastVisiblePosition() < rows.getCount() - 1); i++) {
            // Dragging from 90% down to 10% of the list's height scrolls it downward; the loop
            // allows up to 30 drags until more than one page is loaded and the last row is on
            // screen.
            AppRun.drag(rows, rows.getHeight() * 0.9f, rows.getHeight() * 0.1f);
            // The result is ignored because the loop condition checks the same state again.
            AppRun.waitFor(() -> count(rows) > Common.limit || rows.getLastVisiblePosition() < rows.getCount() - 1);
        }
        // 23 rows: 21 member notifications plus the 2 sent to everyone.
        assertEquals(23, count(rows));
        List<String> texts = AppRun.texts(list);
        // The last three texts belong to the oldest row, dated 90 days before today.
        assertEquals(List.of("Chào mừng đối tác mới", "Cảm ơn bạn đã tham gia chương trình đối tác.",
                "Ngày gửi: " + LocalDate.now().minusDays(90).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))),
                texts.subList(texts.size() - 3, texts.size()));

        // This member is registered after the list has loaded, so only a refresh can bring in its
        // notification.
        register(base, "m22" + id, phone(), phone);
        // The list is put back at its top before the pull, because a pull-to-refresh only starts
        // when the child list cannot scroll further up.
        rows.setSelection(0);
        AppRun.settle();
        SwipeRefreshLayout pull = list.findViewById(R.id.swipe_refresh_layout);
        // Dragging down from y=20 to 80% of the list's height starts the refresh.
        AppRun.drag(pull, 20, rows.getHeight() * 0.8f);
        AppRun.settle();
        assertTrue(pull.isRefreshing());
        // Robolectric draws no frames, so the spinner's settle animation never reports its end to
        // the spinner view; do what its last frame does.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        // Only the ImageView children (the spinner) receive the call; the list child is skipped.
        for (int i = 0; i < pull.getChildCount(); i++) {
            if (pull.getChildAt(i) instanceof ImageView) {
                animationEnd.invoke(pull.getChildAt(i));
            }
        }
        assertTrue(AppRun.waitFor(() -> AppRun.texts(list).contains("m22" + id + " đã dùng mã giới thiệu của bạn.")));
        assertFalse(pull.isRefreshing());
        // A refresh reloads only the first page, so the count drops back to Common.limit even
        // though 24 rows now exist.
        assertEquals(Common.limit, count(rows));
        // 24 = 22 member notifications + 2 sent to everyone.
        AppRun.pagesThroughALostConnection(rows, pull, Common.limit, 24);
    }

    private static int count(ListView rows) {
        // Adapter count minus footer views leaves only the data rows, e.g. Common.limit + 1 items
        // with one loading footer gives Common.limit.
        return rows.getAdapter().getCount() - rows.getFooterViewsCount();
    }

    private static String phone() {
        // 10000000 + nextInt(90000000) ranges over 10000000..99999999, so the result is always
        // "09" followed by 8 digits.
        return "09" + (10000000 + ThreadLocalRandom.current().nextInt(90000000));
    }

    /** Signs up a partner as the sign-up screen does, introduced by the owner of introducer. */
    private static void register(String base, String name, String phone, String introducer) throws Exception {
        // Every account gets the password the list test stores before signing in.
        String json = new JSONObject().put("email", name + "@test.example").put("password", "pw123456")
                .put("fullName", name).put("phone", phone).put("introduceCode", introducer).toString();
        // base is joined directly to the path, so it has to end with a slash.
        Request request = new Request.Builder().url(base + "api/app/register")
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Anything but 201 fails the test; try-with-resources closes the response.
            assertEquals(201, response.code());
        }
    }

    /** Requests the app sends to its server from now on, as they leave the phone. */
    private static List<Request> record() {
        // Synchronized, because the interceptor adds from OkHttp's call threads while the test
        // reads from the main thread.
        List<Request> sent = Collections.synchronizedList(new ArrayList<>());
        // Building from the existing client keeps its settings and interceptors and adds the
        // recording one on top.
        OkHttpClient client = ((OkHttpClient) Network.retrofit.callFactory()).newBuilder()
                .addInterceptor(chain -> {
                    sent.add(chain.request());
                    return chain.proceed(chain.request());
                }).build();
        // The static field is replaced, so calls made through Network.retrofit after this point go
        // through the recording client.
        Network.retrofit = Network.retrofit.newBuilder().client(client).build();
        return sent;
    }
}
