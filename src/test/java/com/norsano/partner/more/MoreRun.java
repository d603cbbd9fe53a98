package com.norsano.partner.more;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norsano.partner.AppRun;
import com.norsano.partner.R;
import com.norsano.partner.common.Common;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Partners of their own on the stand-in server, and the way to the More screen, for these tests. */
final class MoreRun {

    static final String PASSWORD = "pass1234";

    private MoreRun() {
    }

    /** A phone number no other account has. */
    static String newPhone() {
        return String.format("09%08d", System.nanoTime() / 1000 % 100_000_000L);
    }

    /** Registers a new partner (referred by the code, "" for none) and returns its e-mail. */
    static String register(String introduceCode) throws Exception {
        String phone = newPhone();
        String email = "p" + phone + "@more.example";
        api("POST", "api/app/register", new JSONObject().put("email", email).put("login", email)
                .put("password", PASSWORD).put("fullName", "Partner " + phone).put("phone", phone)
                .put("introduceCode", introduceCode).toString());
        return email;
    }

    /** Home, signed in as that partner the way a returning user gets there. */
    static Activity home(String email) throws Exception {
        return AppRun.homeAs(new String[]{email, PASSWORD});
    }

    /**
     * The More screen, from home's bottom navigation. Picasso's provider, which Android creates
     * with the process, Robolectric creates only when asked for.
     */
    static Activity more(Activity home) throws Exception {
        home.getContentResolver().acquireContentProviderClient(home.getPackageName() + ".com.squareup.picasso").close();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_more);
        return AppRun.next(home);
    }

    /** Taps the view and launches the screen it opened. */
    static Activity open(Activity from, int id) throws Exception {
        click(from.findViewById(id));
        return AppRun.next(from);
    }

    /** A tap, then the main looper idled so the next tap is not swallowed. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the row of the list dialog on top once it has its rows. */
    static void pick(int row) throws Exception {
        assertTrue(AppRun.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            ListView list = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.lstView);
            return list != null && list.getCount() > row;
        }));
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lstView);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the screen, or the dialog on top of it, shows the text. */
    static void shows(Activity activity, String text) throws Exception {
        assertTrue(text, AppRun.waitFor(() -> AppRun.texts(activity).contains(text)));
    }

    /** Presses a button (DialogInterface.BUTTON_*) of the alert dialog on top. */
    static void press(int button) {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int rows(ListView list) {
        return list.getCount() - list.getFooterViewsCount();
    }

    static String clip(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        return String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText());
    }

    /** A call to the stand-in server as the signed-in partner; the reply's JSON (or its error's). */
    static JSONObject api(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppRun.server() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + Common.mAccessToken);
        c.setRequestProperty("Content-Type", "application/json");
        if (json != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return new JSONObject(body.toString(StandardCharsets.UTF_8));
        }
    }
}
