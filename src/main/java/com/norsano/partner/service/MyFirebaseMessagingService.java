/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification.
 * onMessageReceived reads the notification title, the body and the data map, each in its own try,
 * so a missing part leaves an empty string or an empty JSON object. createNotification then
 * broadcasts an in-app signal, stores the data payload in shared preferences, and posts a
 * notification whose tap opens NotificationCheckActivity with that payload. onNewToken stores each
 * refreshed token.
 */
package com.norsano.partner.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.norsano.partner.R;
import com.norsano.partner.activity.NotificationCheckActivity;
import com.norsano.partner.common.Common;

import java.util.Map;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Set at the start of onMessageReceived and read by createNotification, so createNotification
     * depends on a message having arrived first.
     */
    private Context mContext;
    public static final String NOTIFICATION_CHANNEL_ID = "10689";
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        mContext = this;
        String title = "";
        String description = "";
        try {
            // getNotification() returns null for data-only messages; the resulting exception is
            // caught and the title stays empty.
            title = remoteMessage.getNotification().getTitle();
            DebugLog.loge("Title: "+title);
        } catch (Exception ex) {DebugLog.loge(ex);}
        try {
            description = remoteMessage.getNotification().getBody();
            DebugLog.loge("Body: "+description);
        } catch (Exception ex) {DebugLog.loge(ex);}
        JSONObject pushData = new JSONObject();
        try {
            Map<String,String> data = remoteMessage.getData();
            if (data != null) {
                pushData = new JSONObject(data);
                DebugLog.loge(pushData);
            }
        } catch (Exception ex) {DebugLog.loge(ex);}
        createNotification(title,description,pushData);
    }

    void createNotification(String title, String description, JSONObject pushData)
    {
        // Seconds since the epoch, so two messages in the same second share an id and the second
        // replaces the first notification.
        int notificationId = (int)(System.currentTimeMillis() / 1000);
        // Registered receivers are signalled at once, and the flag and payload also go into shared
        // preferences, where they stay readable after the broadcast has passed.
        Intent intentBroadcast = new Intent(Common.Keys.NOTIFICATION_RECEIVED.toString());
        sendBroadcast(intentBroadcast);
        SharedPreference.set(mContext,Common.Keys.NOTIFICATION_RECEIVED,"YES");
        SharedPreference.set(mContext,Common.Keys.PUSH_DATA_STORED,pushData.toString());
        DebugLog.loge("pushdata:\n"+pushData.toString());
        Intent intentNoti = new Intent(mContext,NotificationCheckActivity.class);
        intentNoti.putExtra(Common.Keys.PUSH_DATA_KEY.toString(),pushData.toString());
        intentNoti.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one PendingIntent
        // whose extras are replaced by the newest payload, so tapping an older notification opens
        // the activity with the latest data.
        PendingIntent pIntent = PendingIntent.getActivity(mContext, 0, intentNoti, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(mContext,NOTIFICATION_CHANNEL_ID);
        } else {
            builder = new NotificationCompat.Builder(mContext);
        }
        builder.setSmallIcon(R.mipmap.ic_launcher_foreground);
        builder.setContentTitle(title).setContentText(description)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(description))
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setContentIntent(pIntent).setAutoCancel(true);
        NotificationManager notificationManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Re-creating a channel with an existing id does not change its importance, lights or
        // vibration, so these settings take effect only the first time.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, mContext.getResources().getString(R.string.app_name), importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400L});
            builder.setChannelId(NOTIFICATION_CHANNEL_ID);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationManager.notify(notificationId, builder.build());
    }

    @Override
    public void onNewToken(@NonNull String token) {
        DebugLog.loge(token);
        SharedPreference.set(Common.Keys.FCM_TOKEN, token);
    }
}
