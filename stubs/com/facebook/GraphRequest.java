// Plain stand-in for the Facebook SDK (facebook-core), written from the app's calls.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "me" request, answered from the account the access token was issued for, with no server.
 */
public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    /**
     * The parameter "fields" (comma-separated, of id, name and email) picks what is answered;
     * without it, id and name.
     */
    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Answers on the main thread: the account's requested fields, or a null object when the token
     * is missing or expired.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(me(), new GraphResponse());
            }
        });
    }

    private JSONObject me() {
        if (accessToken == null || accessToken.isExpired()) {
            return null;
        }
        JSONObject object = new JSONObject();
        String fields = parameters.getString("fields", "id,name");
        for (String field : fields.split(",")) {
            field = field.trim();
            String value = field.equals("id") ? accessToken.userId
                    : field.equals("name") ? accessToken.name
                    : field.equals("email") ? accessToken.email : null;
            try {
                if (value != null) {
                    object.put(field, value);
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return object;
    }
}
