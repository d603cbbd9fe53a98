// Plain stand-in for Firebase Auth's phone sign-in, written from the app's calls.
package com.google.firebase.auth;

/**
 * Outcome of a successful sign-in.
 */
public class AuthResult {
    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
