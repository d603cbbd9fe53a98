/*
 * Runs the home dashboard. Each resume reads the stored date range and fetches several things:
 * commission totals, lead counts by status, the point total and a seven-day step history for the
 * bar chart. It also reads the step counter's stored data, posts the current step count and checks
 * which walking rewards can be claimed. From Android Q onward, step counting needs the
 * activity-recognition permission, so onCreate, the permission callback and the warning link each
 * start StepCountingService once it is granted and the service is not running. While resumed,
 * local broadcasts on "step.counter.service.update" rerun checkStep.
 */
package com.norsano.partner.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonElement;
import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.common.ApiCallback;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.common.JsonCallback;
import com.norsano.partner.R;
import com.norsano.partner.common.Common;
import com.norsano.partner.common.DateTimeUtils;
import com.norsano.partner.common.PermissionCheck;
import com.norsano.partner.common.ProgressBarAnimation;
import com.norsano.partner.common.Utils;
import com.norsano.partner.databinding.ActivityMainNewBinding;
import com.norsano.partner.service.Network;
import com.norsano.partner.service.StepCountingService;
import com.norsano.partner.view.CustomBarChartView;

import java.util.ArrayList;
import java.util.Date;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * The views come through the binding field v, and the action bar goes in actionbar. Both are
 * declared outside this class, so onCreate must set the support action bar before anything touches
 * actionbar.
 */
public class MainActivity extends BaseActivity<ActivityMainNewBinding> {

    /**
     * Holds this activity, and is used as the Context for intents, preferences, permission helpers
     * and error toasts throughout.
     */
    Context context;
    /**
     * Stays null until onCreateOptionsMenu runs, which may come after the first offset callback;
     * that is why every menu access in the app bar listener is null-checked.
     */
    Menu menu;

    /**
     * The step count chosen by checkStep. The reward thresholds, the last bar of the chart and the
     * convertPoint request all read it. It keeps its previous value when neither step sensor
     * support flag is set.
     */
    int currentSteps = 0;

    // The toolbar is shown on the first partial scroll only
    boolean initToolbar = false;

    /**
     * Created in onCreate before any network call is made, so initBarCharData always has a chart
     * to fill when the footsteps response arrives.
     */
    CustomBarChartView customBarChartView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        // The toolbar becomes the action bar so the menu_home items inflate into it; the title is
        // blanked so only the collapsing layout shows a title.
        setSupportActionBar(v.toolbar);
        actionbar = getSupportActionBar();
        if (actionbar != null)
            actionbar.setTitle("");

        // The compact toolbar starts hidden because the app bar starts fully expanded.
        v.toolbar.setVisibility(View.GONE);
        v.collapsingToolbarLayout.setTitle(" ");
        v.collapsingToolbarLayout.setContentScrimColor(Color.parseColor("#0767FA"));
        v.collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);
        // verticalOffset is 0 when fully expanded and grows more negative while collapsing. For
        // example, with a scroll range of 300, an offset of -300 takes the collapsed branch
        // (title, toolbar and both menu items shown), 0 hides them all, and -120 falls into the
        // partial branch.
        v.appBarLayout.addOnOffsetChangedListener((AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>) (appBarLayout, verticalOffset) -> {
            if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                v.collapsingToolbarLayout.setTitle("Sapo Partner");
                v.toolbar.setVisibility(View.VISIBLE);
                if (menu != null)
                    menu.findItem(R.id.action_filter).setVisible(true);
                if (menu != null)
                    menu.findItem(R.id.action_notification).setVisible(true);
            } else if (verticalOffset == 0) {
                v.collapsingToolbarLayout.setTitle(" ");

                v.toolbar.setVisibility(View.GONE);
                if (menu != null)
                    menu.findItem(R.id.action_filter).setVisible(false);
                if (menu != null)
                    menu.findItem(R.id.action_notification).setVisible(false);
            } else {
                v.collapsingToolbarLayout.setTitle(" ");

                // After the first partial offset has shown the toolbar, every later partial offset
                // hides it again until the bar is fully collapsed.
                if (!initToolbar) {
                    initToolbar = true;
                    v.toolbar.setVisibility(View.VISIBLE);
                } else {
                    v.toolbar.setVisibility(View.GONE);
                }
                if (menu != null)
                    menu.findItem(R.id.action_filter).setVisible(false);
                if (menu != null)
                    menu.findItem(R.id.action_notification).setVisible(false);
            }
        });
        // Runs before the chart and network setup, so the step service may already be starting
        // while the rest of the screen is built.
        checkSensorPermission();

        customBarChartView = new CustomBarChartView(context);
        v.frBarChart.addView(customBarChartView);

        // Each branch unsubscribes from the other environment's two topics before subscribing to
        // its own, so a device that switches build type stops receiving the old topic messages.
        if (Common.isDev(context)) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("android_live");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("all_live");
            FirebaseMessaging.getInstance().subscribeToTopic("android_dev");
            FirebaseMessaging.getInstance().subscribeToTopic("all_dev");
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("android_dev");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("all_dev");
            FirebaseMessaging.getInstance().subscribeToTopic("android_live");
            FirebaseMessaging.getInstance().subscribeToTopic("all_live");
        }

        // The point tab is shown only when Common.show_new_feature_dev is true; the nav_point case
        // below is reachable only then.
        v.bottomNavigation.getMenu().findItem(R.id.nav_point).setVisible(Common.show_new_feature_dev);
        v.bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Returning true lets the home item count as selected. nav_home does nothing
                // because this screen is already shown, and onResume reselects it after returning
                // from another tab.
                switch (item.getItemId()) {
                    case R.id.nav_home: {
                        return true;
                    }
                    case R.id.nav_customer: {
                        startActivity(new Intent(context, ListCustomerActivity.class));
                        return true;
                    }
                    case R.id.nav_report: {
                        startActivity(new Intent(context, ReportActivity.class));
                        return true;
                    }
                    case R.id.nav_point: {
                        startActivity(new Intent(context, PointActivity.class));
                        return true;
                    }
                    case R.id.nav_more: {
                        startActivity(new Intent(context, MoreActivity.class));
                        return true;
                    }
                }
                // Unknown item ids return false, so the selection does not move to them.
                return false;
            }
        });

        // The default range runs from one year ago to today. Both ends round-trip through the
        // yyyy-MM-dd text so the label is built the same way onResume builds it from preferences.
        String fromDate = DateTimeUtils.formatDate(DateTimeUtils.lastYearDate(), "yyyy-MM-dd");
        String toDate = DateTimeUtils.formatDate(new Date(), "yyyy-MM-dd");
        Date dateStart = DateTimeUtils.convertString(fromDate, "yyyy-MM-dd");
        Date dateEnd = DateTimeUtils.convertString(toDate, "yyyy-MM-dd");
        v.tvFilterDateTime.setText("(" + DateTimeUtils.formatDate(dateStart, "dd/MM/yyyy") + " - " + DateTimeUtils.formatDate(dateEnd, "dd/MM/yyyy") + ")");
        // These writes replace any previously stored home filter each time the activity is
        // created. onResume, which always follows onCreate, then reads these dates and loads data
        // for them.
        SharedPreference.setInt(context, Common.Keys.FILTER_DATE_TIME_HOME_TAB, 3);
        SharedPreference.set(context, Common.Keys.FILTER_DATE_TIME_HOME_SELECTED_DATE_START, fromDate);
        SharedPreference.set(context, Common.Keys.FILTER_DATE_TIME_HOME_SELECTED_DATE_END, toDate);

        // Restyles the link phrase inside the step warning with the given color, so tapping
        // tvRequestPermission stands out as the place to grant access.
        UtilLibs.styleText(v.tvStepWarning, "Cấp quyền tại đây!", "#0089FF", -1, 1);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Kept so the app bar offset listener can show or hide action_filter and
        // action_notification as the bar collapses.
        this.menu = menu;
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);

        // hide menu setting
        menu.findItem(R.id.action_settings).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The filter and notification items reuse the same handlers as the on-screen buttons, so
        // both entry points behave identically.
        int id = item.getItemId();
        switch (id) {
            case R.id.action_filter: {
                btnFilterClicked();
                return true;
            }
            case R.id.action_notification: {
                btnNotificationClicked();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.tvRequestPermission)
    void requestPermission() {
        // Acts only while the warning is visible, and only on Q and later. If the sensor helper
        // returns true, the service is started. If it returns false and the dialog check also
        // returns false, the app details page in system settings is opened instead.
        if (v.tvStepWarning.getVisibility() == View.VISIBLE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (PermissionCheck.checkAndRequestPermissionSensor(context)) {
                    if (!StepCountingService.isRunning) {
                        Intent intent = new Intent(context, StepCountingService.class);
                        startService(intent);
                    }
                } else if (!PermissionCheck.checkShowDialogRequestPermission(this, android.Manifest.permission.ACTIVITY_RECOGNITION)) {
                    Intent intent = new Intent();
                    intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Below Android Q, activity recognition needs no runtime permission, so the service starts
     * directly. On Q and later, the first call sets STEP_REQUEST_PERMISSION and asks through the
     * helper. Later calls only show or hide the warning from the current grant, leaving further
     * requests to the warning link.
     */
    void checkSensorPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (SharedPreference.getBoolean(context, Common.Keys.STEP_REQUEST_PERMISSION, false)) {
                v.tvStepWarning.setVisibility(PermissionCheck.checkPermission(context, android.Manifest.permission.ACTIVITY_RECOGNITION) ? View.GONE : View.VISIBLE);
                if (v.tvStepWarning.getVisibility() == View.GONE) {
                    if (!StepCountingService.isRunning) {
                        Intent intent = new Intent(context, StepCountingService.class);
                        startService(intent);
                    }
                }
            } else {
                SharedPreference.setBoolean(context, Common.Keys.STEP_REQUEST_PERMISSION, true);
                if (PermissionCheck.checkAndRequestPermissionSensor(context)) {
                    if (!StepCountingService.isRunning) {
                        Intent intent = new Intent(context, StepCountingService.class);
                        startService(intent);
                    }
                }
            }
        } else {
            if (!StepCountingService.isRunning) {
                Intent intent = new Intent(context, StepCountingService.class);
                startService(intent);
            }
        }
    }

    /**
     * The request code is not checked. Any permission result rechecks the sensor permissions, and
     * an empty denied array hides the warning and starts the service if it is not already running.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String[] denied = PermissionCheck.hasPermissionSensorGranted(context);
            if (denied.length == 0) {
                v.tvStepWarning.setVisibility(View.GONE);
                if (!StepCountingService.isRunning) {
                    Intent intent = new Intent(context, StepCountingService.class);
                    startService(intent);
                }
            } else {
                v.tvStepWarning.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * These are reset at the start of each getData so repeated resumes do not add onto earlier
     * totals.
     */
    double total_money_confirm = 0;
    double total_money_rejected = 0;

    /**
     * Starts four independent requests plus checkStep; their responses can arrive in any order and
     * each updates only its own views. getData2 is chained after the commission call and runs
     * whether that call succeeds or fails.
     */
    void getData(String fromDate, String toDate) {
        total_money_confirm = 0;
        total_money_rejected = 0;

        DebugLog.logi("fromDate :" + fromDate);
        DebugLog.logi("toDate :" + toDate);

        Network.call().getContractCommission(fromDate, toDate, "1,-1,-2").enqueue(new JsonCallback<JsonElement>() {

            @Override
            public void onSuccess(int status, JSONObject data) {
                // Commission is summed per status string. For example, content [{status "1",
                // commission "100"}, {status "-1", commission "50"}] gives total_money_confirm 100
                // and total_money_not_confirm 50. Only the latter is displayed, via
                // String.valueOf, which yields "50.0". Items with other statuses are skipped.
                JSONArray arr = UtilLibs.getJSONArrayFromJSONObject(data, "content");
                double total_money_not_confirm = 0;
                if (arr.length() > 0) {
                    for (int i = 0; i < arr.length(); i++) {
                        String statusItem = UtilLibs.getStringInJsonObj(Utils.getJSONObjectFromJSONArray(arr, i), "status");

                        if (statusItem.equals("1")) {
                            total_money_confirm = total_money_confirm + UtilLibs.checkDoubleValue(UtilLibs.getStringInJsonObj(Utils.getJSONObjectFromJSONArray(arr, i), "commission"));
                        } else if (statusItem.equals("-2")) {
                            total_money_rejected = total_money_rejected + UtilLibs.checkDoubleValue(UtilLibs.getStringInJsonObj(Utils.getJSONObjectFromJSONArray(arr, i), "commission"));
                        } else if (statusItem.equals("-1")) {
                            total_money_not_confirm = total_money_not_confirm + UtilLibs.checkDoubleValue(UtilLibs.getStringInJsonObj(Utils.getJSONObjectFromJSONArray(arr, i), "commission"));
                        }
                    }
                }
                v.tvTotalMoney.setText(Utils.formatMoney(String.valueOf(total_money_not_confirm)));

                getData2(fromDate, toDate);
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {
                getData2(fromDate, toDate);
            }
        });

        // Counts from several statuses share one bucket. For example, status 3 count 2 plus status
        // 6 count 1 gives count_failed 3. Statuses outside the listed ones are ignored, and on
        // failure the five counters keep whatever they showed before.
        Network.call().countLead(fromDate, toDate, "1,2,3,4,8,6,7").enqueue(new JsonCallback<JsonElement>() {

            @Override
            public void onSuccess(int status, JSONObject data) {
                JSONArray arr = UtilLibs.getJSONArrayFromJSONObject(data, "content");

                int count_valid = 0;
                int count_pending = 0;
                int count_potential = 0;
                int count_success = 0;
                int count_failed = 0;

                for (int i = 0; i < arr.length(); i++) {
                    JSONObject jobj = Utils.getJSONObjectFromJSONArray(arr, i);
                    String statusItem = UtilLibs.getStringInJsonObj(jobj, "status");
                    int count = UtilLibs.checkIntValue(UtilLibs.getStringInJsonObj(jobj, "count"));
                    if (statusItem.equals("1")) {
                        count_valid = count_valid + count;
                    } else if (statusItem.equals("2")) {
                        count_pending = count_pending + count;
                    } else if (statusItem.equals("3") || statusItem.equals("4")) {
                        count_failed = count_failed + count;
                    } else if (statusItem.equals("8")) {
                        count_potential = count_potential + count;
                    } else if (statusItem.equals("6")) {
                        count_failed = count_failed + count;
                    } else if (statusItem.equals("7")) {
                        count_success = count_success + count;
                    }
                }

                v.tvCountChoXacMinh.setText(count_pending + "");
                v.tvCountHopLe.setText(count_valid + "");
                v.tvCountTiemNang.setText(count_potential + "");
                v.tvCountThanhCong.setText(count_success + "");
                v.tvCountKhongThanhCong.setText(count_failed + "");


            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {
            }
        });

        // The point total arrives as a raw body string and is formatted as currency. A
        // non-successful response shows "0", while an exception reading the body is only logged
        // and leaves the previous text.
        Network.call().getTotalPoint().enqueue(new ApiCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, boolean isSuccessful, int httpCode, ResponseBody response, String requestText, String requestUrl, ErrorR error, boolean isCancelled) {
                if (isSuccessful) {
                    try {
                        v.tvPoint.setText(UtilLibs.formatCurrency(response.string()));
                    } catch (Exception e) {
                        DebugLog.loge(e);
                    }
                } else {
                    v.tvPoint.setText("0");
                }
            }
        });

        // Called before the footsteps request is queued. Its own currentSteps assignment is
        // synchronous, so initBarCharData later sees the fresh count for the last bar.
        checkStep();

        // Asks for 7 entries of step history. On failure the chart keeps its previous data.
        Network.call().getFootsteps(7).enqueue(new JsonCallback<JsonElement>() {

            @Override
            public void onSuccess(int status, JSONObject data) {
                JSONArray arr = UtilLibs.getJSONArrayFromJSONObject(data, "content");
                initBarCharData(arr);
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {
            }
        });

    }

    /**
     * Reads the step counter's stored JSON. It prefers the hardware counter value when
     * STEP_COUNTER_SUPPORT is set and falls back to the detector value. It then refreshes the
     * label and progress bar, posts the count, and refetches the already-claimed walk events.
     */
    void checkStep() {
        JSONObject jsonData = StepCountingService.getData(context);

        int current_steps_counter = UtilLibs.checkIntValue(UtilLibs.getStringInJsonObj(jsonData, "current_steps_counter"));
        int current_steps_detected = UtilLibs.checkIntValue(UtilLibs.getStringInJsonObj(jsonData, "current_steps_detected"));

        if (SharedPreference.getBoolean(context, Common.Keys.STEP_COUNTER_SUPPORT, false))
            currentSteps = current_steps_counter;
        else if (SharedPreference.getBoolean(context, Common.Keys.STEP_DETECTOR_SUPPORT, false))
            currentSteps = current_steps_detected;

        // The label is written first and then restyled. The digit count passed in lets the helper
        // style just the step number; for example, 1234 gives a length of 4.
        v.tvCurrentSteps.setText("Bước" + "\n" + currentSteps + "/" + 2000);
        setProgressBarAnimation(currentSteps);
        Utils.styleText(v.tvCurrentSteps, currentSteps + "/" + 2000, String.valueOf(currentSteps).length(), "#182537", context.getResources().getDimension(R.dimen.textSize20), 1);

        // Posts the current count to the server; both outcomes are ignored, so a failed upload is
        // simply retried on the next checkStep.
        Network.call().updateFootsteps(currentSteps).enqueue(new JsonCallback<JsonElement>() {

            @Override
            public void onSuccess(int status, JSONObject data) {
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {
            }
        });

        // Marks each reward level the server lists as already received. checkWalkEvent runs after
        // both success and failure; on failure the flags keep their earlier values.
        Network.call().checkWalkEvent().enqueue(new JsonCallback<JsonElement>() {

            @Override
            public void onSuccess(int status, JSONObject data) {
                JSONArray arr = UtilLibs.getJSONArrayFromJSONObject(data, "content");
                if (arr.length() > 0) {
                    for (int i = 0; i < arr.length(); i++) {
                        String event = UtilLibs.getStringInJsonObj(UtilLibs.getJSONObjectFromJSONArray(arr, i), "event");
                        if (event.equals("WALK_LEVEL_ONE"))
                            check_event_receive_1 = true;
                        if (event.equals("WALK_LEVEL_TWO"))
                            check_event_receive_2 = true;
                        if (event.equals("WALK_LEVEL_THREE"))
                            check_event_receive_3 = true;
                    }
                }
                checkWalkEvent();
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {
                checkWalkEvent();
            }
        });
    }

    /**
     * Set to true by checkWalkEvent responses naming the level. A convertPoint response sets them
     * to whether its status was 201. checkEventReceive reads them to hide levels already claimed.
     */
    boolean check_event_receive_1;
    boolean check_event_receive_2;
    boolean check_event_receive_3;

    /**
     * Offers only the highest claimable level. For example, with 1200 steps, level one claimed and
     * level two not, level three fails on 2000 steps and level two succeeds, so "+300" is shown.
     * If no level qualifies, the reward frame is hidden.
     */
    void checkWalkEvent() {

        DebugLog.logi(currentSteps);
        DebugLog.logi(check_event_receive_1);
        DebugLog.logi(check_event_receive_2);
        DebugLog.logi(check_event_receive_3);

        if (checkEventReceive(3)) {
            v.tvPointWalking.setText("+" + 600);
            v.frReceivePoint.setVisibility(View.VISIBLE);
        } else if (checkEventReceive(2)) {
            v.tvPointWalking.setText("+" + 300);
            v.frReceivePoint.setVisibility(View.VISIBLE);
        } else if (checkEventReceive(1)) {
            v.tvPointWalking.setText("+" + 100);
            v.frReceivePoint.setVisibility(View.VISIBLE);
        } else {
            v.frReceivePoint.setVisibility(View.GONE);
        }
    }

    /**
     * The thresholds are 500, 1000 and 2000 steps for levels 1 to 3; any other level returns
     * false.
     */
    boolean checkEventReceive(int level) {
        switch (level) {
            case 1:
                return currentSteps >= 500 && !check_event_receive_1;
            case 2:
                return currentSteps >= 1000 && !check_event_receive_2;
            case 3:
                return currentSteps >= 2000 && !check_event_receive_3;
        }
        return false;
    }

    /**
     * Caps the animated target at 2000, the goal shown in tvCurrentSteps. The animation runs from
     * 0 to that value over 2000 ms each time checkStep runs.
     */
    void setProgressBarAnimation(int currentSteps) {
        if (currentSteps > 2000) currentSteps = 2000;
        ProgressBarAnimation anim = new ProgressBarAnimation(v.progressBar, 0, currentSteps);
        anim.setDuration(2000);
        v.progressBar.startAnimation(anim);
    }

    /**
     * Only failures are acted on, by passing the call and error to Utils.checkError for reporting.
     */
    void getData2(String fromDate, String toDate) {
        Network.call().getIntroduceCommission(fromDate, toDate, "1,2").enqueue(new JsonCallback<JsonElement>() {

            @Override
            public void onSuccess(int status, JSONObject data) {
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {
                Utils.checkError(context, call, error);
            }
        });
    }

    /**
     * A null array becomes empty, so initData still runs with an empty list. Each entry gains a
     * dateTmp label in dd/MM, and the last entry's numberSteps is overwritten with currentSteps.
     * Any exception skips initData entirely, leaving the chart as it was.
     */
    void initBarCharData(JSONArray jsonArray) {
        if (jsonArray == null) jsonArray = new JSONArray();

        try {
            ArrayList<JSONObject> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String date = UtilLibs.getStringInJsonObj(jsonObject, "date");
                String day_format = DateTimeUtils.parseDateTime(date, "yyyy-MM-dd", "dd/MM");
                jsonObject.put("dateTmp", day_format);

                // The last day is today: show the live step count
                if (i == jsonArray.length() - 1) {
                    jsonObject.put("numberSteps", String.valueOf(currentSteps));
                }
                DebugLog.logi(jsonObject);
                list.add(jsonObject);
            }

            customBarChartView.initData(list);
        } catch (Exception ex) {
            DebugLog.loge(ex);
        }
    }

    /**
     * The event is chosen by matching the label text set in checkWalkEvent, for example "+" + 300
     * gives "+300". The amounts written there and the strings compared here must stay identical,
     * or the click does nothing.
     */
    @OnClick(R.id.btnReceiveWalkPoint)
    void btnReceiveWalkPointClicked() {
        if (v.frReceivePoint.getVisibility() == View.VISIBLE) {
            if (v.tvPointWalking.getText().toString().equals("+100")) {
                requestAPIReceiveWalkPoint("WALK_LEVEL_ONE");
            } else if (v.tvPointWalking.getText().toString().equals("+300")) {
                requestAPIReceiveWalkPoint("WALK_LEVEL_TWO");
            } else if (v.tvPointWalking.getText().toString().equals("+600")) {
                requestAPIReceiveWalkPoint("WALK_LEVEL_THREE");
            }
        }
    }

    /**
     * Sends the current step count with the event name. Only status 201 marks the level as
     * received; any other status clears its flag. checkWalkEvent then shows the next claimable
     * level or hides the frame, and the server's message is toasted.
     */
    void requestAPIReceiveWalkPoint(String event) {
        Network.call().convertPoint(currentSteps, event).enqueue(new JsonCallback<JsonElement>() {

            @Override
            public void onSuccess(int status, JSONObject data) {

                if (event.equals("WALK_LEVEL_ONE"))
                    check_event_receive_1 = status == 201;
                if (event.equals("WALK_LEVEL_TWO"))
                    check_event_receive_2 = status == 201;
                if (event.equals("WALK_LEVEL_THREE"))
                    check_event_receive_3 = status == 201;

                checkWalkEvent();
                Utils.showToast(context, UtilLibs.getStringInJsonObj(data, "message"));
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {
                Utils.checkError(context, call, error);
            }
        });
    }

    @OnClick(R.id.btnFilter)
    void btnFilterClicked() {
        // The filter screen is opened with request code REQUEST_FILTER. On return, onResume
        // reloads the range from the stored preference keys.
        startActivityForResult(new Intent(context, FilterDateTimeActivity.class), ReportActivity.REQUEST_FILTER);
    }

    @OnClick(R.id.btnNotification)
    void btnNotificationClicked() {
        startActivity(new Intent(context, ListNotificationActivity.class));
    }

    @OnClick(R.id.frWalkStep)
    void btnWalkingClicked() {
        startActivity(new Intent(context, WalkingActivity.class));
    }

    /**
     * The text label shares the walking frame's handler, so both open WalkingActivity.
     */
    @OnClick(R.id.tvWalking)
    void btnWalkingClicked1() {
        btnWalkingClicked();
    }

    @OnClick(R.id.frReceivePoint)
    void btnShowPointClicked() {
        startActivity(new Intent(context, PointActivity.class));
    }

    @OnClick(R.id.btnShowCreateCustomer)
    void btnShowCreateCustomerClicked() {
        startActivity(new Intent(context, CreateCustomerActivity.class));
    }

    /**
     * The text label shares the button's handler, so both open CreateCustomerActivity.
     */
    @OnClick(R.id.tvCreateCustomer)
    void btnShowCreateCustomerClicked0() {
        btnShowCreateCustomerClicked();
    }

    /**
     * Opens the report screen with current_pos 0 in its extras.
     */
    @OnClick(R.id.btnShowReport1)
    void btnShowReport1Clicked() {
        Intent intent = new Intent(context, ReportActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("current_pos", 0);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.btnShowReport2)
    void btnShowReport21Clicked() {
        Intent intent = new Intent(context, PointActivity.class);
        startActivity(intent);
    }

    /**
     * The customer list buttons differ only in the current_pos extra they pass: 1, 4, 5, 6 and 2
     * respectively.
     */
    @OnClick(R.id.btnShowListCustomer0)
    void btnShowListCustomer0Clicked() {
        Intent intent = new Intent(context, ListCustomerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("current_pos", 1);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.btnShowListCustomer1)
    void btnShowListCustomer1Clicked() {
        Intent intent = new Intent(context, ListCustomerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("current_pos", 4);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.btnShowListCustomer2)
    void btnShowListCustomer2Clicked() {
        Intent intent = new Intent(context, ListCustomerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("current_pos", 5);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.btnShowListCustomer3)
    void btnShowListCustomer3Clicked() {
        Intent intent = new Intent(context, ListCustomerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("current_pos", 6);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.btnShowListCustomer4)
    void btnShowListCustomer4Clicked() {
        Intent intent = new Intent(context, ListCustomerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("current_pos", 2);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reselects home after returning from another tab's screen. The listener's nav_home case
        // returns true without starting anything.
        v.bottomNavigation.setSelectedItemId(R.id.nav_home);
        // Reads the range written in onCreate or by the filter screen; an empty default is used
        // only if neither has stored it.
        String fromDate = SharedPreference.get(context, Common.Keys.FILTER_DATE_TIME_HOME_SELECTED_DATE_START, "");
        String toDate = SharedPreference.get(context, Common.Keys.FILTER_DATE_TIME_HOME_SELECTED_DATE_END, "");
        Date dateStart = DateTimeUtils.convertString(fromDate, "yyyy-MM-dd");
        Date dateEnd = DateTimeUtils.convertString(toDate, "yyyy-MM-dd");
        v.tvFilterDateTime.setText("(" + DateTimeUtils.formatDate(dateStart, "dd/MM/yyyy") + " - " + DateTimeUtils.formatDate(dateEnd, "dd/MM/yyyy") + ")");
        // The whole dashboard reloads on every resume, including after returning from the filter
        // screen.
        getData(fromDate, toDate);
        try {
            // Registered here and unregistered in onPause, so step broadcasts refresh the screen
            // only while it is in the foreground. A registration failure is logged and the screen
            // still works without live updates.
            LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("step.counter.service.update"));
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    /**
     * Each broadcast reruns checkStep, which also posts the count and refetches walk events.
     * Frequent broadcasts therefore mean frequent network calls.
     */
    BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkStep();
        }
    };

    @Override
    protected void onPause() {
        // onResume registers the receiver again, so each resume holds one registration.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        try {
            // Unregisters again inside a try, so any exception is only logged and super.onDestroy
            // still runs.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        super.onDestroy();
    }
}
