// Plain stand-in for Google Sign-In (play-services-auth), written from the app's calls.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.util.UUID;

/**
 * Google sign-in without Google's servers: the account is the one the user picked in the picker
 * that GoogleSignInClient.getSignInIntent starts, read from the extras of the picker's result
 * Intent. The signed-in account is kept in memory until sign-out.
 */
public class GoogleSignIn {
    /**
     * Result extra with the account's e-mail (required): the name the device's account picker
     * answers with.
     */
    public static final String EXTRA_EMAIL = AccountManager.KEY_ACCOUNT_NAME;
    /**
     * Result extra with the account's display name (optional).
     */
    public static final String EXTRA_DISPLAY_NAME = "displayName";
    /**
     * Result extra with the ID token (optional). Without it the stand-in makes a random one, since
     * no Google server is here to issue a signed one.
     */
    public static final String EXTRA_ID_TOKEN = "idToken";

    static final String ACCOUNT_TYPE = "com.google";
    /** Status code of a sign-in that ended with no account picked. */
    private static final int SIGN_IN_CANCELLED = 12501;

    private static GoogleSignInAccount lastSignedInAccount;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /**
     * The account in the picker's result Intent; the task fails with an ApiException when the
     * Intent is null or holds no e-mail (the picker was cancelled).
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(EXTRA_EMAIL);
        if (email == null || email.trim().isEmpty()) {
            return Task.forException(new ApiException(SIGN_IN_CANCELLED, "No account was picked"));
        }
        String idToken = data.getStringExtra(EXTRA_ID_TOKEN);
        GoogleSignInAccount account = new GoogleSignInAccount(email.trim(), data.getStringExtra(EXTRA_DISPLAY_NAME),
                idToken != null ? idToken : UUID.randomUUID().toString());
        setLastSignedInAccount(account);
        return Task.forResult(account);
    }

    public static synchronized GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedInAccount;
    }

    static synchronized void setLastSignedInAccount(GoogleSignInAccount account) {
        lastSignedInAccount = account;
    }
}
