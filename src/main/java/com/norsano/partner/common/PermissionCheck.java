/*
 * Reports which runtime permissions are still missing and asks the platform to prompt for them.
 * The has... methods build arrays of ungranted location or activity-recognition permissions. The
 * checkAndRequest... methods pass any non-empty array to the array overload, which makes a single
 * request and returns false. Every request uses REQUEST_PERMISSIONS, so the user's answer reaches
 * the activity's permission-result callback under that code, not through these return values.
 * Below API 23 the checks treat everything as granted.
 */
package com.norsano.partner.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.nmd.utility.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class PermissionCheck {

    /**
     * Request code for every prompt made here; a result handler must compare against this value to
     * recognize these answers.
     */
    public static final int REQUEST_PERMISSIONS = 18698;
    /**
     * When false, hasPermissionGranted reports nothing missing on any API level, so
     * checkAndRequestPermission(Context) returns true without prompting.
     */
    static final boolean isUsingCheckPermission = true;

    /**
     * Lists fine and coarse location, in that order, when ungranted, and returns an empty array
     * below API 23; apart from the flag it matches hasPermissionLocationGranted.
     */
    public static String[] hasPermissionGranted(Context context) {
        List<String> listPermissionNotGrant = new ArrayList<>();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isUsingCheckPermission){
            if(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
                listPermissionNotGrant.add(Manifest.permission.ACCESS_FINE_LOCATION);
                DebugLog.loge("ACCESS_FINE_LOCATION not grant!");
            }
            if(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
                listPermissionNotGrant.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                DebugLog.loge("ACCESS_COARSE_LOCATION not grant!");
            }
        }
        String[] output = new String[listPermissionNotGrant.size()];
        listPermissionNotGrant.toArray(output);
        return output;
    }

    /**
     * Below API 23 permissions are granted at install, so true is returned without a check;
     * otherwise each result is logged before returning.
     */
    public static boolean checkPermission(Context context, String permission){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            int check = ContextCompat.checkSelfPermission(context, permission) ;
            DebugLog.loge(permission + ": " + (check == PackageManager.PERMISSION_GRANTED ? "GRANTED" : "NOT GRANTED"));
            return check == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }
    /**
     * False means a prompt was issued for the missing location permissions, not that they were
     * denied; the answer arrives later through the result callback.
     */
    public static boolean checkAndRequestPermission(Context context){
        String[] list = hasPermissionGranted(context);
        if(list.length>0){
            checkAndRequestPermission(context, list);
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * Prompts only when the single permission is missing. The context must be an Activity;
     * otherwise the cast fails, the exception is logged, and false is still returned with no
     * prompt shown.
     */
    public static boolean checkAndRequestPermission(Context context, String permission){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(!checkPermission(context, permission)){
                try {
                    ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, REQUEST_PERMISSIONS);
                }catch (Exception e){
                    DebugLog.loge(e);
                }
                return false;
            }
            else
                return true;
        }
        return true;
    }

    public static boolean checkAndRequestPermission(Context context, String[] permission){
        // An empty array returns true without prompting, and so does any array below API 23; grant
        // state is not checked here, so callers pass only ungranted permissions.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permission.length > 0){
            try {
                ActivityCompat.requestPermissions((Activity) context, permission, REQUEST_PERMISSIONS);
            }catch (Exception e){
                DebugLog.loge(e);
            }
            return false;
        }
        else
            return true;
    }

    /**
     * Same as the no-argument overload but ignores isUsingCheckPermission, so location is checked
     * on API 23 and above whatever the flag says.
     */
    public static boolean checkAndRequestPermissionLocation(Context context){
        String[] list = hasPermissionLocationGranted(context);
        if(list.length>0){
            checkAndRequestPermission(context, list);
            return false;
        }
        else {
            return true;
        }
    }

    public static String[] hasPermissionLocationGranted(Context context) {
        final List<String> listPermissionNotGrant = new ArrayList<>();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
                listPermissionNotGrant.add(Manifest.permission.ACCESS_FINE_LOCATION);
                DebugLog.loge("ACCESS_FINE_LOCATION not grant!");
            }
            if(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
                listPermissionNotGrant.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                DebugLog.loge("ACCESS_COARSE_LOCATION not grant!");
            }
        }
        String[] output = new String[listPermissionNotGrant.size()];
        listPermissionNotGrant.toArray(output);
        return output;
    }

    /**
     * Prompts for activity recognition on API 29 and above when it is missing; below that the list
     * is empty and true is returned at once.
     */
    public static boolean checkAndRequestPermissionSensor(Context context){
        String[] listPermission = hasPermissionSensorGranted(context);
        if(listPermission.length>0){
            checkAndRequestPermission(context, listPermission);
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * Returns an empty array below API 29, where the activity recognition permission does not
     * exist, so the sensor request is skipped there.
     */
    public static String[] hasPermissionSensorGranted(Context context) {
        final List<String> listPermissionNotGrant = new ArrayList<>();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            if(ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED){
                listPermissionNotGrant.add(Manifest.permission.ACTIVITY_RECOGNITION);
                DebugLog.loge("ACTIVITY_RECOGNITION not grant!");
            }
        }
        String[] output = new String[listPermissionNotGrant.size()];
        listPermissionNotGrant.toArray(output);
        return output;
    }

    /**
     * Delegates to the platform, which reports whether an explanation should be shown before
     * asking again, typically after an earlier denial.
     */
    public static boolean checkShowDialogRequestPermission(Activity context, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(context, permission);
    }
}
