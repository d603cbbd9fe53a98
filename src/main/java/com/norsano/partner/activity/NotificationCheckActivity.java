package com.norsano.partner.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.norsano.partner.R;
import com.norsano.partner.common.Common;

import org.json.JSONObject;

/**
 * Entry screen for notification taps. It clears stored push data and reads push data from the
 * intent, then opens sign-in and closes.
 */
public class NotificationCheckActivity extends Activity {
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Empty layout
        setContentView(R.layout.activity_empty);

        context = this;

        //Clear stored push data
        SharedPreference.set(NotificationCheckActivity.this, Common.Keys.PUSH_DATA_STORED, "");

        //Push data read from the intent extras
        String pushData = getCheckingValueFromNotify(getIntent());
        DebugLog.loge(pushData);

        //With or without push data: go to sign in
        startActivity(new Intent(context, SignInActivity.class));
        finish();

    }

    /**
     * Reads the push data from the intent extras, or builds it as JSON from the reference fields.
     */
    public static String getCheckingValueFromNotify(Intent intent) {

        // Returns "" for a null intent, no extras, no reference_type, or any exception while
        // reading.
        String pushStored = "";
        if (intent == null)
            return "";

        try {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {

                // A stored PUSH_DATA_KEY takes precedence, and the reference fields are then
                // ignored.
                if (bundle.containsKey(Common.Keys.PUSH_DATA_KEY.toString())) {

                    pushStored = getStringFromBundle(bundle, Common.Keys.PUSH_DATA_KEY.toString());
                } else {
                    for (String key : bundle.keySet()) {

                        DebugLog.loge(key + ":" + getStringFromBundle(bundle, key));

                    }

                    String reference_id = getStringFromBundle(bundle, "reference_id");
                    String reference_name = getStringFromBundle(bundle, "reference_name");
                    String reference_type = getStringFromBundle(bundle, "reference_type");
                    String reference_query = getStringFromBundle(bundle, "reference_query");

                    // reference_type alone decides whether JSON is built. The other fields may be
                    // "", for example
                    // {"reference_id":"","reference_name":"","reference_type":"x","reference_query":""}.
                    if (!reference_type.isEmpty()) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("reference_id", reference_id);
                        jsonObject.put("reference_name", reference_name);
                        jsonObject.put("reference_type", reference_type);
                        jsonObject.put("reference_query", reference_query);
                        pushStored = jsonObject.toString();
                    }

                }

            }

        } catch (Exception ignored) {

        }

        return pushStored;

    }

    /**
     * Returns "" only for an absent key. A present key with a null or non-String value gives null
     * from Bundle.getString.
     */
    static String getStringFromBundle(Bundle bundle, String key) {
        if (bundle.containsKey(key)) {
            try {
                return bundle.getString(key);
            } catch (Exception ex) {
                DebugLog.loge(ex);
            }
        }
        return "";
    }
}
