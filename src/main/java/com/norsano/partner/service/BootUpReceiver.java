/*
 * Starts StepCountingService when this receiver gets a broadcast, but only if the sensor
 * permission check passes. On API 26 and later it goes through
 * ContextCompat.startForegroundService, which requires the service to call startForeground soon
 * after. On older versions it uses a plain startService with the application context.
 */
package com.norsano.partner.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.nmd.utility.DebugLog;
import com.norsano.partner.common.PermissionCheck;

public class BootUpReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.loge("BootUpReceiver checking...");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (checkSensorPermission(context)) {
                    Intent startServiceIntent = new Intent(context, StepCountingService.class);
                    ContextCompat.startForegroundService(context, startServiceIntent);
                }
            } else {
                if (checkSensorPermission(context)) {
                    Intent startServiceIntent = new Intent(context.getApplicationContext(), StepCountingService.class);
                    context.startService(startServiceIntent);
                }
            }
        } catch (Exception ex) {
            DebugLog.loge(ex);
        }
    }

    /**
     * Below API 29 no runtime check is made and the result is always true; from API 29 the answer
     * comes from PermissionCheck.
     */
    boolean checkSensorPermission(Context context)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
           return PermissionCheck.checkAndRequestPermissionSensor(context);
        } else {
            return true;
        }
    }
}
