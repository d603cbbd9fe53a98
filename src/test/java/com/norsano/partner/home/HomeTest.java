/*
 * Tests home end to end: figures compared with the server, the date filter and its stored range,
 * step counting through StepCountingService fed by a simulated step-counter sensor, walking
 * rewards, the activity-recognition permission, and the screens home opens. Each test shares the
 * application, the sensor manager with a registered step counter, the service controller, and a
 * cumulative counter reading. setUp clears static state left by earlier tests. walker() registers
 * a fresh partner over HTTP, opens home for them, builds the service from the intent home started,
 * and sends a baseline reading; walk() only makes sense after it.
 */
package com.norsano.partner.home;

import static android.Manifest.permission.ACTIVITY_RECOGNITION;
import static com.norsano.partner.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.nmd.utility.SharedPreference;
import com.norsano.partner.AppRun;
import com.norsano.partner.R;
import com.norsano.partner.activity.CreateCustomerActivity;
import com.norsano.partner.activity.FilterDateTimeActivity;
import com.norsano.partner.activity.ListCustomerActivity;
import com.norsano.partner.activity.ListNotificationActivity;
import com.norsano.partner.activity.MainActivity;
import com.norsano.partner.activity.MoreActivity;
import com.norsano.partner.activity.PointActivity;
import com.norsano.partner.activity.ReportActivity;
import com.norsano.partner.activity.WalkingActivity;
import com.norsano.partner.common.Common;
import com.norsano.partner.service.Network;
import com.norsano.partner.service.StepCountingService;
import com.norsano.partner.view.CustomBarChartView;
import com.norsano.partner.view.CustomBarMarker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import retrofit2.Call;

/** Home: figures, date filter, step counting, walking rewards and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Format of the dates in the home range label: two-digit day and month, four-digit year.
     */
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final String PASSWORD = "walk1234";

    private final Application app = RuntimeEnvironment.getApplication();
    private final SensorManager sensors = app.getSystemService(SensorManager.class);
    private final Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
    private ServiceController<StepCountingService> service;
    /**
     * The step counter reports a running total, so walk() adds to this value and sends the new
     * total. After walker's walk(0) sends 10500, walk(120) sends 10620, and home shows 120 steps.
     */
    private float reading = 10500;

    @Before
    public void setUp() throws Exception {
        // Static state outlives a test: this flag, and broadcasts to earlier tests' screens.
        StepCountingService.isRunning = false;
        // Clears LocalBroadcastManager's private static singleton by reflection, so the next
        // getInstance builds one with no receivers from earlier tests' screens.
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Registers the step counter so that code asking SensorManager for a TYPE_STEP_COUNTER
        // finds one.
        shadowOf(sensors).addSensor(counter);
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeShowsTheYearsFiguresAndCollapsesIntoTheToolbar() throws Exception {
        Activity home = AppRun.home();
        LocalDate today = LocalDate.now();
        // With no stored range, home covers one year back to today.
        assertTrue(waitFor(() -> figuresMatchServer(home, today.minusYears(1), today)));
        assertEquals("(" + today.minusYears(1).format(SHOWN) + " - " + today.format(SHOWN) + ")", text(home, R.id.tv_filter_date_time));

        Toolbar toolbar = home.findViewById(R.id.toolbar);
        Menu menu = toolbar.getMenu();
        AppBarLayout appBar = home.findViewById(R.id.app_bar_layout);
        // Collapsing the app bar without animation must show the toolbar with its filter and
        // notification items; expanding it again must hide all three.
        appBar.setExpanded(false, false);
        idle();
        assertTrue(toolbar.isShown() && menu.findItem(R.id.action_filter).isVisible() && menu.findItem(R.id.action_notification).isVisible());
        shadowOf(home).clickMenuItem(R.id.action_filter);
        ShadowActivity.IntentForResult filter = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(FilterDateTimeActivity.class.getName(), filter.intent.getComponent().getClassName());
        // The filter opens for a result with request code 10689, the same code filter() checks.
        assertEquals(10689, filter.requestCode);
        shadowOf(home).clickMenuItem(R.id.action_notification);
        assertEquals(ListNotificationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        appBar.setExpanded(true, false);
        idle();
        assertFalse(toolbar.isShown() || menu.findItem(R.id.action_filter).isVisible() || menu.findItem(R.id.action_notification).isVisible());
    }

    @Test
    public void aChosenRangeIsStoredAndHomeReloadsWithIt() throws Exception {
        // The controller is kept so pause().resume() can make home reread the stored range.
        ActivityController<MainActivity> controller = home(AppRun.DEMO_EMAIL, AppRun.DEMO_PASSWORD);
        Activity home = controller.get();
        LocalDate today = LocalDate.now();

        FilterDateTimeActivity filter = filter(home, 1);
        tapRow(filter, "7 ngày qua");
        shadowOf(filter).clickMenuItem(R.id.action_list_done);
        assertTrue(filter.isFinishing());
        controller.pause().resume();
        assertEquals("(" + today.minusDays(7).format(SHOWN) + " - " + today.format(SHOWN) + ")", text(home, R.id.tv_filter_date_time));
        assertTrue(waitFor(() -> figuresMatchServer(home, today.minusDays(7), today)));

        // Reopened without choosing a tab, the filter starts on tab 1, the tab of the preset just
        // stored.
        filter = filter(home, -1);
        assertEquals(1, ((ViewPager) filter.findViewById(R.id.view_pager)).getCurrentItem());
        ((TabLayout) filter.findViewById(R.id.tabLayout)).getTabAt(3).select();
        idle();
        pickDate(filter, "Ngày bắt đầu", today.minusDays(40));
        pickDate(filter, "Ngày kết thúc", today.minusDays(20));
        shadowOf(filter).clickMenuItem(R.id.action_list_done);
        controller.pause().resume();
        assertEquals("(" + today.minusDays(40).format(SHOWN) + " - " + today.minusDays(20).format(SHOWN) + ")", text(home, R.id.tv_filter_date_time));
        assertTrue(waitFor(() -> figuresMatchServer(home, today.minusDays(40), today.minusDays(20))));
    }

    @Test
    public void eachPresetStoresItsRange() throws Exception {
        Activity home = home(AppRun.DEMO_EMAIL, AppRun.DEMO_PASSWORD).get();
        LocalDate today = LocalDate.now();
        // with(DayOfWeek.MONDAY) gives the Monday of the current ISO week, even on a Sunday, where
        // it steps back six days.
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        LocalDate month = today.withDayOfMonth(1);
        // Each row holds the tab, the row tapped, and the expected start and end. A null row
        // leaves the custom tab untouched and expects the default one-year range.
        Object[][] presets = {
                {0, "Hôm nay", today, today},
                {0, "Hôm qua", today.minusDays(1), today.minusDays(1)},
                {1, "7 ngày qua", today.minusDays(7), today},
                {1, "Tuần này", monday, monday.plusDays(6)},
                {1, "Tuần trước", monday.minusDays(7), monday.minusDays(1)},
                {2, "30 ngày qua", today.minusDays(30), today},
                {2, "Tháng này", month, month.plusMonths(1).minusDays(1)},
                {2, "Tháng trước", month.minusMonths(1), month.minusDays(1)},
                {3, null, today.minusYears(1), today}}; // the custom tab left as it is
        for (Object[] preset : presets) {
            FilterDateTimeActivity filter = filter(home, (Integer) preset[0]);
            if (preset[1] != null) {
                tapRow(filter, (String) preset[1]);
            }
            shadowOf(filter).clickMenuItem(R.id.action_list_done);
            // Compares "tab start end" as one string. LocalDate.toString gives ISO yyyy-MM-dd, so
            // the stored dates must be ISO too; a null row title shows as "null" in the failure
            // message.
            assertEquals(preset[1] + "", preset[0] + " " + preset[2] + " " + preset[3],
                    SharedPreference.getInt(app, Common.Keys.FILTER_DATE_TIME_HOME_TAB, -1) + " "
                    + SharedPreference.get(app, Common.Keys.FILTER_DATE_TIME_HOME_SELECTED_DATE_START, "") + " "
                    + SharedPreference.get(app, Common.Keys.FILTER_DATE_TIME_HOME_SELECTED_DATE_END, ""));
        }
    }

    @Test
    public void stepsAreCountedShownSentToTheServerAndStoppedFromTheNotification() throws Exception {
        ActivityController<MainActivity> controller = walker();
        MainActivity home = controller.get();
        // 120 steps past the baseline: the label shows them against the 2000 goal and the progress
        // bar moves to 120.
        walk(120);
        ProgressBar progress = home.findViewById(R.id.progressBar);
        assertTrue(waitFor(() -> text(home, R.id.tv_current_steps).equals("Bước\n120/2000") && progress.getProgress() == 120));
        assertEquals("Hôm nay bạn đã đi được 120 bước", notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getFootsteps(7) returns seven days, and index 6 is today, which must reach 120 once the
        // service reports.
        assertTrue(waitFor(() -> content(Network.call().getFootsteps(7)).get(6).getAsJsonObject().get("numberSteps").getAsInt() == 120));
        controller.pause().resume(); // back on home later, today's bar shows the live count
        assertTrue(waitFor(() -> lastBar(home) == 120));
        controller.pause().resume().pause(); // away from home, it takes no step broadcasts
        // Home is paused, so its label keeps 120. After resume it shows 150, which proves the
        // service went on counting the 30 steps.
        walk(30);
        AppRun.settle();
        assertEquals("Bước\n120/2000", text(home, R.id.tv_current_steps));
        controller.resume();
        assertTrue(waitFor(() -> text(home, R.id.tv_current_steps).equals("Bước\n150/2000")));

        // The notification's first action stops counting. Its saved intent is replayed into the
        // service as start id 2, since id 1 was used at start.
        Notification.Action stop = notification().actions[0];
        assertEquals("Dừng đếm bước", stop.title.toString());
        Intent stopIntent = shadowOf(stop.actionIntent).getSavedIntent();
        assertEquals(StepCountingService.NOTIFICATION_STEP_COUNTING_STOP, stopIntent.getAction());
        service.withIntent(stopIntent).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // Destroying the service must clear isRunning and remove its sensor listener.
        service.destroy();
        assertFalse(StepCountingService.isRunning || shadowOf(sensors).hasListener(service.get()));
    }

    @Test
    public void bootStartsCountingOnlyWithThePermission() {
        // A boot broadcast must start the counting service only when activity recognition is
        // granted.
        shadowOf(app).denyPermissions(ACTIVITY_RECOGNITION);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertNull(shadowOf(app).getNextStartedService());
        shadowOf(app).grantPermissions(ACTIVITY_RECOGNITION);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertEquals(StepCountingService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void withoutThePermissionHomeWarnsAndATapAsksAgainOrOpensSettings() throws Exception {
        shadowOf(app).denyPermissions(ACTIVITY_RECOGNITION);
        MainActivity home = home(AppRun.DEMO_EMAIL, AppRun.DEMO_PASSWORD).get();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(ACTIVITY_RECOGNITION, asked.requestedPermissions[0]);
        // Delivers the user's denial by calling the result callback directly with the request code
        // home used.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(home.findViewById(R.id.tvStepWarning).isShown());
        assertNull(shadowOf(app).getNextStartedService());

        View tap = home.findViewById(R.id.ln_request_permission);
        // When the rationale should show, a tap asks again, seen as a new request object, and
        // opens no settings. Without it, the tap opens the app's details settings. Once granted,
        // the tap starts the service.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(ACTIVITY_RECOGNITION, true);
        tap.performClick();
        idle();
        assertNotSame(asked, shadowOf(home).getLastRequestedPermission());
        assertNull(settingsOpened(home));
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(ACTIVITY_RECOGNITION, false);
        tap.performClick();
        idle();
        assertEquals("package:com.norsano.partner", settingsOpened(home).getDataString());
        shadowOf(app).grantPermissions(ACTIVITY_RECOGNITION);
        tap.performClick();
        idle();
        assertEquals(StepCountingService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void homeOffersTheRewardsAndATapClaimsThem() throws Exception {
        MainActivity home = walker().get();
        // The server's point total before any claim, used for the final sum.
        long points = Long.parseLong(points());
        View offer = home.findViewById(R.id.fr_receive_point);
        // 1200 steps pass the 500 and 1000 levels, and the offer shows the higher one, +300. Once
        // that is claimed, +100 remains, and claiming it hides the offer.
        walk(1200);
        assertTrue(waitFor(() -> offer.isShown() && text(home, R.id.tv_point_walking).equals("+300")));
        offer.performClick();
        assertTrue(waitFor(() -> text(home, R.id.tv_point_walking).equals("+100")));
        assertTrue(AppRun.texts(home).contains("Chúc mừng! Bạn nhận được 300 điểm."));
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        offer.performClick();
        assertTrue(waitFor(() -> !offer.isShown()));
        // 800 more steps reach 2000, offering +600. The claims add up to 300 + 100 + 600 = 1000
        // points.
        walk(800);
        assertTrue(waitFor(() -> offer.isShown() && text(home, R.id.tv_point_walking).equals("+600")));
        idle();
        offer.performClick();
        assertTrue(waitFor(() -> !offer.isShown()));
        assertEquals(String.valueOf(points + 1000), points());
    }

    @Test
    public void theOfferFollowsTheRewardLevels() throws Exception {
        MainActivity home = walker().get();
        walk(499);
        assertTrue(waitFor(() -> text(home, R.id.tv_current_steps).equals("Bước\n499/2000")));
        AppRun.settle();
        assertFalse(home.findViewById(R.id.fr_receive_point).isShown());
        // Each row gives the steps to add, the expected total and the expected offer. 499 steps
        // show none; 500 offers +100, 1000 offers +300 and 2000 offers +600.
        int[][] levels = {{1, 500, 100}, {499, 999, 100}, {1, 1000, 300}, {999, 1999, 300}, {1, 2000, 600}};
        for (int[] level : levels) {
            walk(level[0]);
            assertTrue(level[1] + " steps", waitFor(() -> text(home, R.id.tv_current_steps).equals("Bước\n" + level[1] + "/2000")
                    && home.findViewById(R.id.fr_receive_point).isShown() && text(home, R.id.tv_point_walking).equals("+" + level[2])));
        }
    }

    @Test
    public void walkingScreenShowsTheStepsTheLevelsAndTheChart() throws Exception {
        MainActivity home = walker().get();
        walk(1200);
        assertTrue(waitFor(() -> text(home, R.id.tv_point_walking).equals("+300")));
        // Claims the 300 level from home first, so the walking screen must show it as claimed.
        home.findViewById(R.id.fr_receive_point).performClick();
        assertTrue(waitFor(() -> text(home, R.id.tv_point_walking).equals("+100")));
        idle();
        home.findViewById(R.id.fr_walking).performClick();
        Activity walking = AppRun.next(home);
        TextView one = walking.findViewById(R.id.btn_receive_1);
        TextView three = walking.findViewById(R.id.btn_receive_3);
        ProgressBar progress = walking.findViewById(R.id.progressBar);
        assertTrue(waitFor(() -> lastBar(walking) == 1200 && progress.getProgress() == 1200
                && text(walking, R.id.btn_receive_2).equals("Đã nhận +300")));
        assertTrue(AppRun.texts(walking).contains("Đi bộ nhận điểm"));
        assertEquals("Bước\n1200/2000", text(walking, R.id.tvCurrentSteps));
        // A tap on today's bar (the last of seven) shows its count in the marker.
        BarChart chart = (BarChart) find(walking.findViewById(R.id.fr_bar_chart), v -> v instanceof BarChart);
        // Seven bars share the width, so bar i is centred at (2i + 1)/14 of it; for today, i = 6
        // gives 13/14.
        float x = chart.getWidth() * 13f / 14, y = chart.getHeight() / 2f;
        // A down and an up at the same point 50 ms apart form a tap that selects the bar.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        // The marker is a private field of CustomBarChartView, read by reflection. Its text ends
        // with a newline and the bar's count.
        Field marker = CustomBarChartView.class.getDeclaredField("marker");
        marker.setAccessible(true);
        CustomBarChartView view = (CustomBarChartView) find(walking.findViewById(R.id.fr_bar_chart), v -> v instanceof CustomBarChartView);
        assertTrue(((CustomBarMarker) marker.get(view)).getTextView().getText().toString().endsWith("\n1200"));
        assertEquals("Nhận +100", one.getText().toString());
        assertEquals("2000 bước: +600", three.getText().toString());
        // The 2000 level is not reached yet, and the 1000 level is already claimed, so both
        // buttons are disabled.
        assertFalse(three.isEnabled() || walking.findViewById(R.id.btn_receive_2).isEnabled());

        one.performClick();
        assertTrue(waitFor(() -> one.getText().toString().equals("Đã nhận +100") && !one.isEnabled()));
        // 800 more steps reach 2000, which enables the third level.
        walk(800);
        assertTrue(waitFor(() -> three.getText().toString().equals("Nhận +600") && three.isEnabled()));
    }

    @Test
    public void tilesButtonsAndNavigationOpenTheirScreens() throws Exception {
        Activity home = AppRun.home();
        // Each row holds a view id and the activity it starts. Tiles that open a tab also give the
        // expected current_pos extra and that tab's title; two-entry rows expect no such extra.
        Object[][] targets = {
                {R.id.fr_list_customer_cho_xac_minh, ListCustomerActivity.class, 1, "Chờ xác minh"},
                {R.id.fr_list_customer_hop_le, ListCustomerActivity.class, 2, "Hợp lệ"},
                {R.id.fr_list_customer_tiem_nang, ListCustomerActivity.class, 4, "Tiềm năng"},
                {R.id.fr_list_customer_thanh_cong, ListCustomerActivity.class, 5, "Thành công"},
                {R.id.fr_list_customer_khong_thanh_cong, ListCustomerActivity.class, 6, "Không thành công"},
                {R.id.ln_contract_confirm, ReportActivity.class, 0, "Đã duyệt"},
                {R.id.ln_contract_rejected, PointActivity.class}, {R.id.ln_btn_point, PointActivity.class},
                {R.id.btn_create_customer, CreateCustomerActivity.class}, {R.id.img_create_customer, CreateCustomerActivity.class},
                {R.id.fr_btn_notification, ListNotificationActivity.class},
                {R.id.fr_walking, WalkingActivity.class}, {R.id.ln_walking, WalkingActivity.class},
                {R.id.nav_customer, ListCustomerActivity.class}, {R.id.nav_report, ReportActivity.class},
                {R.id.nav_point, PointActivity.class}, {R.id.nav_more, MoreActivity.class}};
        for (Object[] target : targets) {
            View view = home.findViewById((Integer) target[0]);
            view.performClick();
            idle();
            Intent intent = shadowOf(home).getNextStartedActivity();
            String name = view.getResources().getResourceEntryName(view.getId());
            assertEquals(name, ((Class<?>) target[1]).getName(), intent.getComponent().getClassName());
            // Both sides are null when the row has no position and the intent has no extra.
            assertEquals(name, target.length > 2 ? target[2] : null, intent.hasExtra("current_pos") ? intent.getIntExtra("current_pos", -1) : null);
            if (target.length > 2) { // the screen opens on the tab the tile names
                // Launches the started intent to check that the selected tab shows the tile's
                // title.
                TabLayout tabs = AppRun.launch(intent).findViewById(R.id.tabLayout);
                assertEquals(name, target[3], tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
            }
        }
    }

    /** The app started with this login stored, as AppRun.start does; home's controller. */
    private static ActivityController<MainActivity> home(String email, String password) throws Exception {
        AppRun.server();
        Application app = RuntimeEnvironment.getApplication();
        SharedPreference.set(app, Common.Keys.EMAIL, email);
        SharedPreference.set(app, Common.Keys.PASSWORD, password);
        SharedPreference.set(app, Common.Keys.LOGIN_TYPE, "");
        // Launches the splash screen through the launcher intent, then builds home from the intent
        // the splash started. setup() runs its lifecycle through resume.
        Activity splash = AppRun.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        AppRun.settle();
        return home;
    }

    /** Home for a new partner (no steps, nothing claimed), counting steps with the service it starts. */
    private ActivityController<MainActivity> walker() throws Exception {
        // The nanoTime suffix keeps each walker's email distinct between runs.
        String email = "walker" + System.nanoTime() + "@norsano.example";
        HttpURLConnection post = (HttpURLConnection) new URL(AppRun.server() + "api/app/register").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        // The phone is "09" followed by eight zero-padded digits of nanoTime mod 100,000,000; for
        // example, 12345 gives 0900012345.
        post.getOutputStream().write(("{\"email\":\"" + email + "\",\"password\":\"" + PASSWORD + "\",\"fullName\":\"Walker\",\"phone\":\""
                + String.format("09%08d", System.nanoTime() % 100_000_000L) + "\"}").getBytes(StandardCharsets.UTF_8));
        // Registration must answer 201 before the new partner can log in.
        assertEquals(201, post.getResponseCode());
        shadowOf(app).grantPermissions(ACTIVITY_RECOGNITION);
        ActivityController<MainActivity> home = home(email, PASSWORD);
        // Home must have started the counting service. The test builds it from that intent itself
        // with start id 1, then sends the baseline reading.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(StepCountingService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(StepCountingService.class, started).create().startCommand(0, 1);
        walk(0);
        return home;
    }

    private void walk(int steps) {
        reading += steps;
        // Sends the running total as one event with a fresh timestamp to the listeners on this
        // sensor.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter)
                .setValues(new float[]{reading}).setTimestamp(System.nanoTime()).build(), counter);
    }

    private Notification notification() {
        // Reads the notification posted under this id from the shadow NotificationManager.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(99245242);
    }

    /** The app's settings page, if opened since the last look. */
    private static Intent settingsOpened(Activity activity) {
        Intent settings = null;
        // Drains every started activity, keeping the last app-settings intent. Anything else is
        // discarded, so a later call sees only newer starts.
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            settings = Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(i.getAction()) ? i : settings;
        }
        return settings;
    }

    /** Opens the filter screen from home's button, on the given tab (-1: as it opens). */
    private static FilterDateTimeActivity filter(Activity home, int tab) {
        // Opens the filter from home's button, checks the request code, and builds the filter
        // activity from the started intent. A negative tab keeps the tab it opens on.
        home.findViewById(R.id.fr_btn_filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(10689, started.requestCode);
        FilterDateTimeActivity filter = Robolectric.buildActivity(FilterDateTimeActivity.class, started.intent).setup().get();
        if (tab >= 0) {
            ((TabLayout) filter.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return filter;
    }

    private static void tapRow(Activity activity, String title) {
        // Finds the first shown TextView with exactly this text, depth first from the decor view,
        // then climbs to its ListView.
        View row = find(activity.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(title));
        View parent = row;
        while (!(parent instanceof ListView)) {
            parent = (View) parent.getParent();
        }
        ListView list = (ListView) parent;
        int position = list.getPositionForView(row);
        // getPositionForView gives the adapter position. Subtracting the first visible position
        // turns it into the child index the click needs.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
    }

    private static void pickDate(Activity activity, String row, LocalDate date) {
        tapRow(activity, row);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, hence getMonthValue() − 1.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, Predicate<View> wanted) {
        // A pre-order depth-first search that returns the first view matching, or null.
        View found = wanted.test(view) ? view : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), wanted);
        }
        return found;
    }

    /** Today's bar (the last of seven), or -1 before the chart has data. */
    private static float lastBar(Activity activity) {
        BarChart chart = (BarChart) find(activity.findViewById(R.id.fr_bar_chart), v -> v instanceof BarChart);
        if (chart == null || chart.getData() == null) {
            return -1;
        }
        BarDataSet bars = chart.getData().getDataSetByIndex(0);
        // The chart must hold exactly seven bars, one per day.
        assertEquals(7, bars.getEntryCount());
        return bars.getEntryForIndex(6).getY();
    }

    /** Home shows the server's lead counts (3, 4, 6: unsuccessful), -1 commission and points. */
    private static boolean figuresMatchServer(Activity home, LocalDate from, LocalDate to) {
        // The unsuccessful tile shows the sum of statuses 3, 4 and 6 (the Long values are added,
        // not joined), for example 2 + 1 + 0 = 3. Money and points are compared after stripping
        // non-digits, so "1,500,000 đ" becomes 1500000.
        Map<String, Long> leads = byStatus(Network.call().countLead(from.toString(), to.toString(), "1,2,3,4,8,6,7"), "count");
        Map<String, Long> money = byStatus(Network.call().getContractCommission(from.toString(), to.toString(), "1,-1,-2"), "commission");
        return text(home, R.id.tv_count_cho_xac_minh).equals(leads.get("2") + "")
                && text(home, R.id.tv_count_hop_le).equals(leads.get("1") + "")
                && text(home, R.id.tv_count_tiem_nang).equals(leads.get("8") + "")
                && text(home, R.id.tv_count_thanh_cong).equals(leads.get("7") + "")
                && text(home, R.id.tv_count_khong_thanh_cong).equals(leads.get("3") + leads.get("4") + leads.get("6") + "")
                && text(home, R.id.tv_total_money).replaceAll("\\D", "").equals(money.get("-1") + "")
                && text(home, R.id.tv_point).replaceAll("\\D", "").equals(points());
    }

    private static Map<String, Long> byStatus(Call<JsonElement> call, String field) {
        Map<String, Long> values = new HashMap<>();
        for (JsonElement row : content(call)) {
            // Keys by status as text and truncates the value to a whole number; a repeated status
            // overwrites the earlier row.
            values.put(row.getAsJsonObject().get("status").getAsString(), (long) row.getAsJsonObject().get(field).getAsDouble());
        }
        return values;
    }

    private static JsonArray content(Call<JsonElement> call) {
        try {
            // Returns the "content" array of the response. Any failure becomes an AssertionError,
            // so callers declare no checked exceptions.
            return call.execute().body().getAsJsonObject().getAsJsonArray("content");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String points() {
        try {
            // The raw response body, compared as text with the digits of home's point label.
            return Network.call().getTotalPoint().execute().body().string();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
