// Plain stand-in for Firebase Cloud Messaging, written from the app's calls.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import androidx.annotation.NonNull;

import java.util.UUID;

/**
 * Base of the app's push receiver. When the service is first created on a device it makes that
 * device's push token (random, stored) and hands it to onNewToken. A push is handed over either
 * by calling onMessageReceived with a RemoteMessage, or, as the system delivers one, by starting
 * the service with an intent of action ACTION_MESSAGING_EVENT whose extras hold the push (see
 * RemoteMessage.EXTRA_TITLE).
 */
public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    private static final String PREFERENCES = "firebase_messaging";
    private static final String KEY_TOKEN = "token";

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences preferences = getSharedPreferences(PREFERENCES, MODE_PRIVATE);
        if (!preferences.contains(KEY_TOKEN)) {
            String token = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_TOKEN, token).apply();
            onNewToken(token);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            onMessageReceived(RemoteMessage.fromIntent(intent));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(@NonNull RemoteMessage message) {
    }

    public void onNewToken(@NonNull String token) {
    }
}
