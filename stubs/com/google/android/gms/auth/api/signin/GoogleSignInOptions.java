// Plain stand-in for Google Sign-In (play-services-auth), written from the app's calls.
package com.google.android.gms.auth.api.signin;

/**
 * What a sign-in asks for. The stand-in's picker always hands back the account's e-mail, and an ID
 * token made on the device, so the requests below shape nothing.
 */
public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }

    public static final class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        public Builder requestEmail() {
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
