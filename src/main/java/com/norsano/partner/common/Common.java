package com.norsano.partner.common;

import android.content.Context;
import android.location.Location;
import android.net.Uri;

import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * App-wide settings and state: the backend addresses, the access token, paging defaults,
 * feature flags and the keys of everything kept in SharedPreference.
 */
public class Common {

    /**
     * Keys of the values kept in SharedPreference. A few also serve, through toString(), as an
     * intent action (NOTIFICATION_RECEIVED) or an intent extra name (PUSH_DATA_KEY).
     */
    public enum Keys {
        /** int, the screen width in px, written as each screen opens and used for dialog widths. */
        SCREEN_WIDTH,
        /** int, the screen height in px. */
        SCREEN_HEIGHT,
        /** String, the account used at the last successful sign-in (e-mail or phone). */
        EMAIL,
        /** String, its password or social/phone token, replayed by the splash screen's auto sign-in. */
        PASSWORD,
        /** String, "" for e-mail and password, or "google", "facebook" or "phone". */
        LOGIN_TYPE,
        /** String, the backend base URL picked on the sign-in screen (development builds only). */
        SERVER_DOMAIN,
        /** String, the Firebase Cloud Messaging token of this install. */
        FCM_TOKEN,
        /** String, the data of the last push notification (JSON). */
        PUSH_DATA_STORED,
        /** Name of the intent extra that carries a push notification's data (JSON). */
        PUSH_DATA_KEY,
        /** Broadcast action sent when a push notification arrives; also a "YES" flag. */
        NOTIFICATION_RECEIVED,
        /** String, JSON of the step totals per day: {"dd_MM_yy": {...}}. */
        STEP_COUNTER_DATA,
        /** boolean, true once the step counter sensor has been registered. */
        STEP_COUNTER_SUPPORT,
        /** boolean, true once the step detector sensor has been registered. */
        STEP_DETECTOR_SUPPORT,
        /** boolean, true once the activity-recognition permission has been asked for. */
        STEP_REQUEST_PERMISSION,
        /** int, the tab (0-3) of the date filter last applied on the home screen. */
        FILTER_DATE_TIME_HOME_TAB,
        /** int, the preset row of that tab, -1 for none. */
        FILTER_DATE_TIME_HOME_SELECTED_ROW,
        /** String "yyyy-MM-dd", start of the date filter. */
        FILTER_DATE_TIME_HOME_SELECTED_DATE_START,
        /** String "yyyy-MM-dd", end of the date filter. */
        FILTER_DATE_TIME_HOME_SELECTED_DATE_END,
        /** String, JSON of the product opened in the product details screen. */
        PRODUCT_DATA,
        /** String, JSON of the lead, contract or commission row opened in the customer details screen. */
        CUSTOMER_DATA,
        /** String, JSON of the picked check-in place: {referenceType, description, lat, lon}. */
        CHECK_IN_DATA
    }

    /**
     * The development backend: in this build the stand-in server on this machine. Its port is
     * 8089 unless the system property "standin.port" (the stand-in's own setting) says otherwise.
     */
    public static final String domain_dev = "http://localhost:" + System.getProperty("standin.port", "8089") + "/";

    /**
     * The published backend. A placeholder: it cannot be reached from here.
     */
    public static final String domain_live = "https://partner.norsano.example/";

    /**
     * Key of the Google Maps web services (place search). A placeholder.
     */
    public static final String gMapApiKey = "YOUR_GOOGLE_MAPS_API_KEY";

    /**
     * Bearer token of the signed-in account, "" when signed out. Never null: Network.call()
     * compares it to decide whether to rebuild its client.
     */
    public static String mAccessToken = "";

    /**
     * Page size of every paged list.
     */
    public static int limit = 20;

    /**
     * Value of the "sort" query parameter of paged lists: newest first.
     */
    public static String sort = "id,desc";

    /**
     * Shows the features still in development: the points tab, the referral and invite menu
     * items, the payment history and the referral code on sign-up.
     */
    public static boolean show_new_feature_dev = true;

    /**
     * Where the camera writes the photo being taken, set by Utils.captureImage and read when the
     * camera returns.
     */
    public static Uri uriImageCapture;

    /**
     * Last known location of the device, null until one is known.
     */
    public static Location lastLocation;

    /**
     * True for a store build: the published backend only, no server picker, no version text.
     * False in this build.
     */
    public static boolean release_publish() {
        return false;
    }

    /**
     * True when the app talks to the development backend: a non-release build whose chosen server
     * is domain_dev (the default).
     */
    public static boolean isDev(Context context) {
        return !release_publish() && SharedPreference.get(context, Keys.SERVER_DOMAIN, domain_dev).equals(domain_dev);
    }

    /**
     * Recipient of the error reports that users can send from an error dialog.
     */
    public static String emailForErrorReport() {
        return "support@partner.norsano.example";
    }

    /**
     * The choices of the "add photo" sheet: {"id":"1","title":"Chụp ảnh"} (take a photo) and
     * {"id":"2","title":"Chọn ảnh"} (choose a photo). A new list each call, because the sheet
     * marks the chosen row in the objects.
     */
    public static ArrayList<JSONObject> listCapture() {
        ArrayList<JSONObject> list = new ArrayList<>();
        try {
            list.add(new JSONObject().put("id", "1").put("title", "Chụp ảnh"));
            list.add(new JSONObject().put("id", "2").put("title", "Chọn ảnh"));
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        return list;
    }

    /**
     * Forgets the data loaded from the current server (the product, bank, campaign, location,
     * business, city and district lists that ConfigurationUtils keeps), so that after a server
     * switch they load again from the new one.
     */
    public static void clearCache(Context context) {
        ConfigurationUtils.listProduct.clear();
        ConfigurationUtils.listBusinessFromNow.clear();
        ConfigurationUtils.listLocation.clear();
        ConfigurationUtils.listCity.clear();
        ConfigurationUtils.listDistrict = new JSONObject();
        ConfigurationUtils.listBank.clear();
        ConfigurationUtils.listCampaign.clear();
    }
}
