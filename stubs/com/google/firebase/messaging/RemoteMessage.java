// Plain stand-in for Firebase Cloud Messaging, written from the app's calls.
package com.google.firebase.messaging;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * A push: its data map and, when it has a title or body, its notification part.
 */
public class RemoteMessage {
    /**
     * Extras of a MESSAGING_EVENT intent that carry the notification's title and body; every other
     * String extra of that intent is a data entry.
     */
    public static final String EXTRA_TITLE = "notification.title";
    public static final String EXTRA_BODY = "notification.body";

    private final Map<String, String> data;
    private final Notification notification;

    /**
     * A push with this data (null for none) and this title and body; with both null it has no
     * notification part, as a data-only push.
     */
    public RemoteMessage(Map<String, String> data, String title, String body) {
        this.data = data == null ? new HashMap<String, String>() : new HashMap<>(data);
        this.notification = title == null && body == null ? null : new Notification(title, body);
    }

    /** The push carried by a MESSAGING_EVENT intent's extras. */
    static RemoteMessage fromIntent(Intent intent) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet()) {
            String value = extras.getString(key);
            if (value != null && !key.equals(EXTRA_TITLE) && !key.equals(EXTRA_BODY)) {
                data.put(key, value);
            }
        }
        return new RemoteMessage(data, extras.getString(EXTRA_TITLE), extras.getString(EXTRA_BODY));
    }

    /**
     * The data entries; empty, never null, when there are none.
     */
    public Map<String, String> getData() {
        return data;
    }

    /**
     * The notification part, or null for a data-only push.
     */
    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
