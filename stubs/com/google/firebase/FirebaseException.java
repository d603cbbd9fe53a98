// Plain stand-in for Firebase (firebase-common), written from the app's calls.
package com.google.firebase;

/**
 * Failure reported by the Firebase stand-ins; the message says what went wrong.
 */
public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }
}
