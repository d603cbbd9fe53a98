package com.norsano.partner.model;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nmd.utility.SharedPreference;
import com.norsano.partner.common.Common;

/**
 * Sign-in payload of api/authenticate. type is "" for an e-mail and password, or "google",
 * "facebook" or "phone"; password then carries the Google ID token, the Facebook access token or
 * the Firebase user id. pushToken is this install's FCM token, left out while there is none.
 */
public class Login {
    @SerializedName("username")
    @Expose
    public String username;
    @SerializedName("password")
    @Expose
    public String password;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("rememberMe")
    @Expose
    public Boolean rememberMe = true;
    @SerializedName("pushToken")
    @Expose
    public String pushToken;

    public Login(Context context, String username, String password, String type) {
        this.username = username;
        this.password = password;
        this.type = type;
        String token = SharedPreference.get(context, Common.Keys.FCM_TOKEN, "");
        this.pushToken = token.isEmpty() ? null : token;
    }
}
