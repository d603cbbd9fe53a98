/*
 * Counts today's steps in a foreground service using the step counter and step detector sensors,
 * and keeps per-day totals as JSON in shared preferences. Each start command reloads today's
 * totals, posts the ongoing notification and registers the sensors. Every sensor event then goes
 * through checkStep, which saves today's record, sends a local update broadcast and refreshes the
 * notification. isDateChange, called from checkStep and from a screen-on receiver, reloads the
 * totals when the day changes.
 */
package com.norsano.partner.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.nmd.utility.UtilLibs;
import com.norsano.partner.R;
import com.norsano.partner.activity.SplashActivity;
import com.norsano.partner.common.Common;
import com.norsano.partner.common.DateTimeUtils;

import java.util.Date;

import org.json.JSONObject;

public class StepCountingService extends Service implements SensorEventListener {
    /**
     * Reused by startForeground and by each notify call, so updates replace the ongoing
     * notification.
     */
    final int notification_id = 99245242;
    final IBinder mIBinder = new MyBinder();

    SensorManager sensorManager;
    Sensor stepCounterSensor, stepDetectorSensor;
    boolean checkStepCounter, checkStepDetector;
    Context context;
    /**
     * These are static, so the inner receiver and later instances share them. currentStepCount and
     * currentStepsDetected hold today's stored totals. stepCounter is the raw counter reading kept
     * as a baseline, with 0 meaning none yet, and newStepCounter is the distance from it.
     */
    static int stepCounter, currentStepCount, currentStepsDetected, newStepCounter;
    NotificationCompat.Builder notificationBuilder;
    NotificationManager notificationManager;
    public static final String NOTIFICATION_STEP_COUNTING_STOP = "NOTIFICATION_STEP_COUNTING_STOP";
    /**
     * True from onCreate until onDestroy, for other code to check.
     */
    public static boolean isRunning;
    /**
     * Time of the last day check in milliseconds; it stays 0 until isDateChange first runs.
     */
    long current = 0;
    Sensor accelerometerSensor;
    boolean checkAccelerometerSensor;

    @Override
    public IBinder onBind(Intent intent) {
        return mIBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;

        DebugLog.loge("__");

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        isRunning = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        context = this;
        DebugLog.loge("__");

        isRunning = true;

        registerReceiver(broadcastreceiver, new IntentFilter("android.intent.action.SCREEN_ON"));

        // Resumes from today's stored record, or from an empty object when today has none. The
        // counter baseline is cleared so the next counter event sets a fresh one.
        JSONObject json = getData(context);
        DebugLog.loge(json);
        currentStepCount = UtilLibs.checkIntValue(UtilLibs.getStringInJsonObj(json, "current_steps_counter"));
        currentStepsDetected = UtilLibs.checkIntValue(UtilLibs.getStringInJsonObj(json, "current_steps_detected"));
        stepCounter = 0;
        newStepCounter = 0;

        // Also builds notificationBuilder, which checkStep and the receiver notify through, so it
        // must run before the sensors are registered.
        startForeground(notification_id, getNotificationService());
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        stepCounterSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        stepDetectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        // registerListener returns false when no such sensor exists, which is why the results
        // double as support flags. It also returns false for a sensor this listener already
        // holds, so a later start command drops the earlier registrations first.
        sensorManager.unregisterListener(this);
        checkStepCounter = sensorManager.registerListener(this, stepCounterSensor, SensorManager.SENSOR_DELAY_NORMAL);
        checkStepDetector = sensorManager.registerListener(this, stepDetectorSensor, SensorManager.SENSOR_DELAY_NORMAL);
        checkAccelerometerSensor = sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);

        // The service stops only when neither step sensor registered. The support flags are
        // written only as true here.
        if (!checkStepCounter && !checkStepDetector) {
            DebugLog.loge("All Sensor not support!");
            stopSelf();
        } else {
            if (!checkStepCounter) {
                DebugLog.loge("Step Counter not support!");
            } else {
                SharedPreference.setBoolean(context, Common.Keys.STEP_COUNTER_SUPPORT, true);
            }
            if (!checkStepDetector) {
                DebugLog.loge("Step Detector not support!");
            } else {
                SharedPreference.setBoolean(context, Common.Keys.STEP_DETECTOR_SUPPORT, true);
            }

            if (!checkAccelerometerSensor) {
                DebugLog.loge("Accelerometer not support!");
            }
        }

        // A non-null intent is either a normal start or the notification's stop action, and only
        // the stop action is acted on. It sends a last update broadcast, then stopSelf, after
        // which onDestroy drops the listeners just registered. This path returns the base result
        // and runs no initial checkStep.
        if (intent != null) {
            try {
                String action = intent.getAction();
                if (action != null) {
                    switch (action) {
                        case NOTIFICATION_STEP_COUNTING_STOP:
                            LocalBroadcastManager.getInstance(StepCountingService.this).sendBroadcast(new Intent("step.counter.service.update"));
                            stopSelf();
                            break;
                    }
                }
            } catch (Exception e) {
                DebugLog.loge(e);
            }
            return super.onStartCommand(intent, flags, startId);
        }

        // Reached only with a null intent, as when the system restarts this sticky service. The
        // eventless checkStep saves and shows the restored totals at once.
        checkStep(null);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.loge("__");
        isRunning = false;
        try {
            // unregisterReceiver throws if the receiver was never registered, for example when no
            // start command ran (then no sensor listener was registered either). The exception is
            // caught and logged.
            unregisterReceiver(broadcastreceiver);
            sensorManager.unregisterListener(this);
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        DebugLog.loge("_");
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        checkStep(event);
    }

    /**
     * Single update path for sensor events and for the eventless refresh from onStartCommand. With
     * a null event only the day check, save, broadcast and notification run.
     */
    void checkStep(SensorEvent event) {
        DebugLog.loge("_");

        // On a new day the totals are reloaded from today's record and the baseline is dropped.
        // The next counter event then counts from its own reading.
        if (isDateChange()) {
            DebugLog.loge("Date change");
            JSONObject json = getData(context);
            DebugLog.loge(json);
            currentStepCount = UtilLibs.checkIntValue(UtilLibs.getStringInJsonObj(json, "current_steps_counter"));
            currentStepsDetected = UtilLibs.checkIntValue(UtilLibs.getStringInJsonObj(json, "current_steps_detected"));
            stepCounter = 0;
            newStepCounter = 0;
        }

        if (event != null) {
            if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
                int value = (int) event.values[0];
                DebugLog.loge("TYPE_STEP_COUNTER value: " + value);
                DebugLog.loge("stepCounter: " + stepCounter);
                DebugLog.loge("currentStepCount: " + currentStepCount);

                // The step counter reports steps since boot, so the first reading becomes the
                // baseline and only the rise since then is new. For example, with a stored total
                // of 1200, a first reading of 5000 gives a total of 1200, and a later reading of
                // 5030 gives newStepCounter 30 and a total of 1230.
                if (stepCounter == 0) {
                    stepCounter = (int) event.values[0];
                }

                newStepCounter = value - stepCounter;
                DebugLog.loge("newStepCounter: " + newStepCounter);
                DebugLog.loge("=> StepCounter: " + (newStepCounter + currentStepCount));
            }
            if (event.sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
                int value = (int) event.values[0];
                DebugLog.loge("TYPE_STEP_DETECTOR value: " + value);
                // Each step-detector event carries a value of 1.0, so this adds one per detected
                // step.
                currentStepsDetected += value;
                DebugLog.loge("currentStepsDetected: " + currentStepsDetected);
            }
        }

        DebugLog.loge(currentStepsDetected + "_" + (newStepCounter + currentStepCount));
        // Saves the combined counter total, so a restart reloads it as currentStepCount and counts
        // on from there.
        saveData(context, currentStepsDetected, newStepCounter, currentStepCount);

        LocalBroadcastManager.getInstance(StepCountingService.this).sendBroadcast(new Intent("step.counter.service.update"));
        // Shows the counter total when the step counter registered, otherwise the detector count.
        notificationManager.notify(notification_id, notificationBuilder.setContentText("Hôm nay bạn đã đi được " + (checkStepCounter ? (newStepCounter + currentStepCount) : currentStepsDetected) + " bước").build());
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        DebugLog.loge("_");
    }


    Notification getNotificationService() {
        // Channels exist only from API 26, and this id must match the one passed to the builder
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel("ForegroundServiceChannel", " Đi bộ cùng Stridely", NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }

        Intent notificationIntent = new Intent(context, SplashActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

        Intent stopIntent = new Intent(context, StepCountingService.class);
        stopIntent.setAction(NOTIFICATION_STEP_COUNTING_STOP);
        // Tapping the stop action sends this intent back to onStartCommand, which stops the
        // service.
        PendingIntent stopPendingIntent = PendingIntent.getService(context, 0, stopIntent, 0);

        notificationBuilder = new NotificationCompat.Builder(context, "ForegroundServiceChannel")
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle("Đi bộ cùng Stridely")
                .setContentText("Hôm nay bạn đã đi được " + (checkStepCounter ? (newStepCounter + currentStepCount) : currentStepsDetected) + " bước")
                .setContentIntent(pendingIntent)
                .addAction(R.drawable.ic_menu_close, "Dừng đếm bước", stopPendingIntent)
                .setGroup("ForegroundServiceChannel");
        return notificationBuilder.build();
    }

    /**
     * Replaces today's entry in the date-keyed map stored under STEP_COUNTER_DATA and keeps the
     * other days. Today's entry is read through getData first, so any other keys in it survive.
     * Parse or storage failures are logged and nothing is saved.
     */
    public static void saveData(Context context, int currentStepsDetected, int newStepCounter, int currentStepCount) {
        try {
            String step_counter_data = SharedPreference.get(context, Common.Keys.STEP_COUNTER_DATA, "");
            JSONObject json_old_data;
            if (step_counter_data.isEmpty()) {
                json_old_data = new JSONObject();
            } else {
                json_old_data = new JSONObject(step_counter_data);
            }


            JSONObject data = getData(context);
            data.put("current_steps_counter", (newStepCounter + currentStepCount));
            data.put("current_steps_detected", currentStepsDetected);

            json_old_data.put(DateTimeUtils.formatDate(new Date(), "dd_MM_yy"), data);

            SharedPreference.set(context, Common.Keys.STEP_COUNTER_DATA, json_old_data.toString());
        } catch (Exception w) {
            DebugLog.logi(w);
        }
    }

    /**
     * Returns today's entry, or an empty object when there is no entry for today or the stored
     * text can't be parsed.
     */
    public static JSONObject getData(Context context) {
        try {
            JSONObject json_old_data = new JSONObject(SharedPreference.get(context, Common.Keys.STEP_COUNTER_DATA, ""));
            String key = DateTimeUtils.formatDate(new Date(), "dd_MM_yy");
            DebugLog.loge("key date: " + key);
            JSONObject object = UtilLibs.getJSONObjectFromJSONObject(json_old_data, key);
            if (object == null) {
                object = new JSONObject();
            }
            return object;
        } catch (Exception w) {
            DebugLog.logi(w);
        }
        return new JSONObject();
    }

    /**
     * Handles a day change while no sensor events arrive: when the screen turns on, it reloads
     * today's totals and shows zero. It shares current with checkStep through isDateChange, so
     * each day change is reported only to whichever caller checks first.
     */
    private final BroadcastReceiver broadcastreceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null && intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                DebugLog.loge("Screen ON");
                if (isDateChange()) {
                    DebugLog.loge("Date change");
                    JSONObject json = getData(context);
                    DebugLog.loge(json);
                    currentStepCount = UtilLibs.checkIntValue(UtilLibs.getStringInJsonObj(json, "current_steps_counter"));
                    currentStepsDetected = UtilLibs.checkIntValue(UtilLibs.getStringInJsonObj(json, "current_steps_detected"));
                    stepCounter = 0;
                    notificationManager.notify(notification_id, notificationBuilder.setContentText("Hôm nay bạn đã đi được " + 0 + " bước").build());
                }
            }
        }
    };

    /**
     * The first call only records the time. Later calls compare the recorded and current days as
     * dd_MM_yy strings. When they differ, they record the new time and return true once.
     */
    boolean isDateChange() {
        boolean isDateChange = false;
        if (current == 0) {
            current = System.currentTimeMillis();
        } else {
            String currentDate = DateTimeUtils.formatDate(new Date(), "dd_MM_yy");
            String oldDate = DateTimeUtils.formatDate(DateTimeUtils.convertMillis(current), "dd_MM_yy");
            DebugLog.loge("_\n" + oldDate + "\n" + currentDate);
            if (!oldDate.equals(currentDate)) {
                isDateChange = true;
                current = System.currentTimeMillis();
            }
        }
        return isDateChange;
    }

    /**
     * Gives a client bound in the same process the service instance.
     */
    public class MyBinder extends Binder {
        StepCountingService getService() {
            return StepCountingService.this;
        }
    }
}
