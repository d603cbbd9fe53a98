// Plain stand-in for Firebase Cloud Messaging, written from the app's calls.
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;

import java.util.HashSet;
import java.util.Set;

/**
 * Topic subscriptions of this device, kept in memory and logged (tag "FirebaseMessaging"). There
 * is no push server here: pushes reach the app only as described in FirebaseMessagingService.
 */
public class FirebaseMessaging {
    private static final String TAG = "FirebaseMessaging";
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    private final Set<String> topics = new HashSet<>();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public synchronized Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        Log.i(TAG, "subscribed to topic " + topic + ", topics now " + topics);
        return Task.forResult(null);
    }

    public synchronized Task<Void> unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        Log.i(TAG, "unsubscribed from topic " + topic + ", topics now " + topics);
        return Task.forResult(null);
    }
}
