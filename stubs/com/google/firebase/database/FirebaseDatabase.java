// Plain stand-in for Firebase Realtime Database, written from the app's calls.
package com.google.firebase.database;

/**
 * The app only switches on disk persistence and reads or writes nothing, so this stand-in holds no
 * data: it records the switch.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    private boolean persistenceEnabled;

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public synchronized void setPersistenceEnabled(boolean enabled) {
        persistenceEnabled = enabled;
    }
}
