// Plain stand-in for Facebook Login (facebook-login), written from the app's calls.
package com.facebook.login;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.UUID;

/**
 * Facebook login without Facebook's servers. Logging in starts, for result, an activity of action
 * ACTION_LOGIN that plays the account picker; it answers RESULT_OK with the account in the EXTRA_*
 * extras, and the login succeeds with that account, or it answers without an account id and the
 * login is cancelled. A device with no such activity reports an error.
 */
public class LoginManager {
    public static final String ACTION_LOGIN = "com.facebook.login.stand_in.LOGIN";
    /** Request extra: the read permissions asked for (String[]). */
    public static final String EXTRA_PERMISSIONS = "permissions";
    /** Result extra: the account's Facebook id (required). */
    public static final String EXTRA_ID = "id";
    /** Result extra: the account's e-mail (optional). */
    public static final String EXTRA_EMAIL = "email";
    /** Result extra: the account's name (optional). */
    public static final String EXTRA_NAME = "name";
    /** Result extra: the access token (optional; without it one is made on the device). */
    public static final String EXTRA_ACCESS_TOKEN = "accessToken";
    /** Request code of the login activity. */
    public static final int REQUEST_CODE = 0xface;

    private static final LoginManager instance = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return instance;
    }

    /**
     * Forgets the current access token.
     */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    /**
     * Starts the login activity from the activity of the given context (used by LoginButton).
     */
    public void logIn(Context context, String[] permissions, FacebookCallback<LoginResult> callback) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        try {
            if (!(context instanceof Activity)) {
                throw new ActivityNotFoundException("no activity to log in from");
            }
            ((Activity) context).startActivityForResult(new Intent(ACTION_LOGIN).putExtra(EXTRA_PERMISSIONS, permissions), REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onError(new FacebookException("Facebook login is not available on this device: " + e.getMessage()));
            }
        }
    }

    /**
     * Reads the login activity's result and reports it to the callback.
     */
    public void onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        String id = data == null ? null : data.getStringExtra(EXTRA_ID);
        if (resultCode != Activity.RESULT_OK || id == null || id.trim().isEmpty()) {
            callback.onCancel();
            return;
        }
        String token = data.getStringExtra(EXTRA_ACCESS_TOKEN);
        AccessToken accessToken = new AccessToken(token != null ? token : UUID.randomUUID().toString(),
                id.trim(), data.getStringExtra(EXTRA_EMAIL), data.getStringExtra(EXTRA_NAME));
        AccessToken.setCurrentAccessToken(accessToken);
        callback.onSuccess(new LoginResult(accessToken));
    }
}
