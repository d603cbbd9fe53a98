// Plain stand-in for Google Sign-In (play-services-auth), written from the app's calls.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

/**
 * Starts the account picker and signs out.
 */
public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    /**
     * The device's own account picker, offering its Google accounts. Start it for result and hand
     * the result Intent to GoogleSignIn.getSignedInAccountFromIntent. A test plays the picker by
     * answering with an Intent holding the GoogleSignIn.EXTRA_* extras.
     */
    public Intent getSignInIntent() {
        return AccountManager.newChooseAccountIntent(null, null, new String[]{GoogleSignIn.ACCOUNT_TYPE},
                null, null, null, null);
    }

    /**
     * Forgets the signed-in account.
     */
    public Task<Void> signOut() {
        GoogleSignIn.setLastSignedInAccount(null);
        return Task.forResult(null);
    }
}
