// Plain stand-in for Google Sign-In (play-services-auth), written from the app's calls.
package com.google.android.gms.auth.api.signin;

/**
 * The account the user picked.
 */
public class GoogleSignInAccount {
    private final String email;
    private final String displayName;
    private final String idToken;

    GoogleSignInAccount(String email, String displayName, String idToken) {
        this.email = email;
        this.displayName = displayName;
        this.idToken = idToken;
    }

    public String getEmail() {
        return email;
    }

    /**
     * The name the picker gave, or null when it gave none.
     */
    public String getDisplayName() {
        return displayName;
    }

    public String getIdToken() {
        return idToken;
    }
}
