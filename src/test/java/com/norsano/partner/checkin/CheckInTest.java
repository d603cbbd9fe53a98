/*
 * Drives the check-in feature under Robolectric by clicking through real screens. It starts from
 * the More screen, answers the location permission, fills the province and district pickers and
 * the text fields, attaches a camera or gallery photo and sends. Place search and the result
 * hand-back between the check-in and place screens are covered too. A shadow geocoder turns every
 * point into one settable street, and a recording interceptor captures what is sent. Each test
 * sets its fix and grants permissions before opening screens, because the screens read both as
 * they start. The @Before method resets the shared static state: the geocoder street and
 * Common.lastLocation.
 */
package com.norsano.partner.checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.norsano.partner.AppRun;
import com.norsano.partner.R;
import com.norsano.partner.activity.CheckInActivity;
import com.norsano.partner.activity.CheckInNewActivity;
import com.norsano.partner.common.Common;
import com.norsano.partner.service.Network;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okio.Buffer;

/** Check-in from More: the place, the pickers, the photo and the send (issue 10). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CheckInTest.PhoneGeocoder.class)
public class CheckInTest {

    /**
     * The one address the shadow geocoder returns; tests compare shown texts against it to prove
     * the geocoder's answer reached the screen.
     */
    static final String STREET = "12 Tràng Tiền, Hoàn Kiếm, Hà Nội, Việt Nam";

    /** The phone's geocoder: every point lies on {@link #street}; null finds no address. */
    @Implements(Geocoder.class)
    public static class PhoneGeocoder {
        /**
         * Static, so it is shared by every Geocoder the app creates; tests set it to null to make
         * lookups fail, and phone() restores it before each test.
         */
        static String street;

        /**
         * Ignores the coordinates and max, so any fix gives the same answer: a list with one
         * Vietnamese-locale address or an empty list.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            List<Address> found = new ArrayList<>();
            // An empty list, not null, is what the app sees when street is null, which drives the
            // "no address details" error path.
            if (street != null) {
                Address address = new Address(new Locale("vi"));
                address.setAddressLine(0, street);
                found.add(address);
            }
            return found;
        }
    }

    /**
     * Robolectric supplies this application; it is used for permissions, the location service and
     * files.
     */
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void phone() throws Exception {
        AppRun.server();
        // A fresh process: no fix cached by the app; Picasso's provider starts with it.
        Common.lastLocation = null;
        PhoneGeocoder.street = STREET;
        // The authority is built from the app's package name, so the registered provider serves
        // the same package the app runs as.
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
    }

    @After
    public void idle() {
        // Runs whatever is still queued on the main looper, so work posted by the last screen
        // finishes inside its own test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Job 1: More → Check-in (permission asked and granted), fields, gallery photo, send. */
    @Test
    public void checkInFromMore() throws Exception {
        // Set before any screen opens, because check-in reads the last known GPS fix when it
        // starts.
        setLocation(21.0285, 105.8542);
        Activity more = more();
        more.findViewById(R.id.nav_check_in).performClick();
        // Permissions are not granted beforehand here, so the click asks for them; the asked names
        // are reused for the answer.
        String[] asked = shadowOf(more).getLastRequestedPermission().requestedPermissions;
        // Granting in the shadow app before delivering the result lets later permission checks
        // pass, not just the callback.
        shadowOf(app).grantPermissions(asked);
        // Two GRANTED codes, one per asked permission; only after this does the More screen open
        // check-in.
        more.onRequestPermissionsResult(shadowOf(more).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Activity checkIn = AppRun.next(more);
        assertEquals(STREET, text(checkIn, R.id.tvLocationInfo));
        // The map camera centers on the fix; 1e-6 degrees is about 0.1 m of latitude.
        assertEquals(21.0285, map(checkIn).getCameraPosition().target.latitude, 1e-6);

        // Focusing the province field opens its list dialog, which pickRow waits for; the district
        // picker needs the province chosen first.
        checkIn.findViewById(R.id.tvProvince).requestFocus();
        pickRow("Hà Nội");
        checkIn.findViewById(R.id.tvDistrict).requestFocus();
        pickRow("Quận Hoàn Kiếm");
        ((TextView) checkIn.findViewById(R.id.tvSubDistrict)).setText("Tràng Tiền");
        ((TextView) checkIn.findViewById(R.id.edtDescription)).setText("Gặp chủ quán");
        checkIn.findViewById(R.id.frCapturePhoto).performClick();
        // The photo frame opens a list dialog with camera and gallery rows; this picks the gallery
        // one.
        pickRow("Chọn ảnh");
        Intent gallery = shadowOf(checkIn).getNextStartedActivity();
        // The started intent wraps the real ACTION_PICK request inside EXTRA_INTENT, so the action
        // is read from the inner intent.
        assertEquals(Intent.ACTION_PICK, ((Intent) gallery.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        File photo = new File(app.getExternalFilesDir(null), "shop.jpg");
        // A real JPEG must exist behind the Uri before the result is delivered, because the screen
        // loads the picked file.
        writeJpeg(app, Uri.fromFile(photo));
        shadowOf(checkIn).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The remove button shows only once a photo is attached.
        assertEquals(View.VISIBLE, checkIn.findViewById(R.id.fr_remove).getVisibility());

        // Installed before the send, so the check-in request is built with the recording client.
        List<Request> sent = record();
        shadowOf(checkIn).clickMenuItem(R.id.action_list_done);
        // The request completes asynchronously, so the test polls for the success text instead of
        // settling once.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(checkIn).contains("Check-in thành công")));
        assertTrue(sent.get(0).url().toString().endsWith("api/check-in"));
        Buffer body = new Buffer();
        // The request body is written into an okio Buffer and parsed back as the JSON the server
        // receives.
        sent.get(0).body().writeTo(body);
        JSONObject checkInSent = new JSONObject(body.readUtf8());
        // The fields are joined with "|" so one assertion covers them all; lat and lon are the fix
        // set above, and the reference type is LEAD.
        assertEquals("Hà Nội|Quận Hoàn Kiếm|Tràng Tiền|Gặp chủ quán|LEAD|21.0285|105.8542",
                String.join("|", checkInSent.getString("city"), checkInSent.getString("district"), checkInSent.getString("ward"),
                        checkInSent.getString("description"), checkInSent.getString("referenceType"),
                        checkInSent.getString("lat"), checkInSent.getString("lon")));
        JSONObject attachment = checkInSent.getJSONObject("attachmentFile");
        assertTrue(attachment.getString("fileName").endsWith("shop.jpg"));
        assertEquals("image/jpeg", attachment.getString("contentType"));
        // Confirming the success popup is what closes the check-in screen.
        ok();
        assertTrue(checkIn.isFinishing());
    }

    /** Job 2: the place screen at the current place, a search, a pick, handed back to check-in. */
    @Test
    public void choosePlace() throws Exception {
        setLocation(21.0285, 105.8542);
        // Granted up front, unlike Job 1, so opening check-in asks nothing and starts the screen
        // directly.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity more = more();
        more.findViewById(R.id.nav_check_in).performClick();
        Activity checkIn = AppRun.next(more);
        checkIn.findViewById(R.id.tvLocationInfo).performClick();
        // Peek leaves the intent queued for AppRun.next, while the test keeps it to return the
        // result later with a matching request.
        Intent pick = shadowOf(checkIn).peekNextStartedActivity();
        Activity place = AppRun.next(checkIn);
        // The place screen splits the geocoded STREET into a first line and the rest.
        assertTrue(AppRun.texts(place).containsAll(List.of("Địa chỉ", "12 Tràng Tiền", "Hoàn Kiếm, Hà Nội, Việt Nam")));
        assertEquals(105.8542, map(place).getCameraPosition().target.longitude, 1e-6);

        pickVanMieu(place);
        // The suggestion shows its distance from the fix: from (21.0285, 105.8542) to (21.02828,
        // 105.83556) is about 1.94 km, shown as 1.9km.
        assertTrue(AppRun.texts(place).contains("58 Quốc Tử Giám, Văn Miếu, Đống Đa, Hà \nNội, Việt Nam (1.9km)"));
        shadowOf(place).clickMenuItem(R.id.action_list_done);
        assertEquals(Activity.RESULT_OK, shadowOf(place).getResultCode());
        // The place screen's result is replayed into check-in as if it had returned, using the
        // original pick intent.
        shadowOf(checkIn).receiveResult(pick, Activity.RESULT_OK, shadowOf(place).getResultIntent());
        // The picked place's name comes first, then its full address.
        assertEquals("Văn Miếu - Quốc Tử Giám, 58 Quốc Tử Giám, Văn Miếu, Đống Đa, Hà Nội, Việt Nam", text(checkIn, R.id.tvLocationInfo));
        LatLng target = map(checkIn).getCameraPosition().target;
        assertEquals(21.02828, target.latitude, 1e-6);
        assertEquals(105.83556, target.longitude, 1e-6);
    }

    @Test
    public void deniedLocationGivesTheMessage() throws Exception {
        Activity more = more();
        more.findViewById(R.id.nav_check_in).performClick();
        String[] asked = shadowOf(more).getLastRequestedPermission().requestedPermissions;
        more.onRequestPermissionsResult(shadowOf(more).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AppRun.settle();
        assertTrue(AppRun.texts(more).contains("Bạn cần cấp quyền để sử dụng tính năng này!"));
        // Nothing was started, because the denial stops the flow.
        assertNull(AppRun.next(more));
    }

    /** Send names the first missing field, in the screen's order, and leads to it. */
    @Test
    public void missingFieldsAreNamedInTurn() throws Exception {
        // Lookups now find nothing, so check-in shows an error and has no location to send.
        PhoneGeocoder.street = null;
        setLocation(21.0285, 105.8542);
        Activity checkIn = checkInScreen();
        assertTrue(AppRun.texts(checkIn).contains("Có lỗi xảy ra! Vui lòng thử lại sau.\n(Không lấy được thông tin chi tiết vị trí!)"));
        ok();
        // Location is checked first; confirming the popup opens the place screen.
        send(checkIn, "Chưa chọn vị trí check-in");
        Intent pick = shadowOf(checkIn).peekNextStartedActivity();
        // Restored before the place screen starts, so its current place has an address to return.
        PhoneGeocoder.street = STREET;
        Activity place = AppRun.next(checkIn);
        assertTrue(place instanceof CheckInNewActivity);
        // Done with no search returns the current place, which check-in then shows as STREET.
        shadowOf(place).clickMenuItem(R.id.action_list_done);
        shadowOf(checkIn).receiveResult(pick, Activity.RESULT_OK, shadowOf(place).getResultIntent());
        assertEquals(STREET, text(checkIn, R.id.tvLocationInfo));

        // Focusing district before a province is chosen shows the province popup instead of a
        // list.
        checkIn.findViewById(R.id.tvDistrict).requestFocus();
        AppRun.settle();
        assertTrue(AppRun.texts(checkIn).contains("Chưa chọn Tỉnh/Thành phố"));
        ok();
        send(checkIn, "Chưa chọn Tỉnh/Thành phố");
        pickRow("Hà Nội");
        send(checkIn, "Chưa chọn Quận/Huyện");
        pickRow("Quận Hoàn Kiếm");
        // Another province empties the district.
        checkIn.findViewById(R.id.tvProvince).requestFocus();
        pickRow("Đà Nẵng");
        assertEquals("", text(checkIn, R.id.tvDistrict));
        send(checkIn, "Chưa chọn Quận/Huyện");
        pickRow("Quận Hải Châu");

        // Sub-district and description are reported as inline field errors, not popups, one per
        // send.
        shadowOf(checkIn).clickMenuItem(R.id.action_list_done);
        assertEquals("Không được để trống", ((TextView) checkIn.findViewById(R.id.tvSubDistrict)).getError().toString());
        ((TextView) checkIn.findViewById(R.id.tvSubDistrict)).setText("Hải Châu 1");
        shadowOf(checkIn).clickMenuItem(R.id.action_list_done);
        assertEquals("Không được để trống", ((TextView) checkIn.findViewById(R.id.edtDescription)).getError().toString());
        ((TextView) checkIn.findViewById(R.id.edtDescription)).setText("Ghé cửa hàng");
        // The photo is checked last; confirming its popup opens the camera/gallery chooser.
        send(checkIn, "Chưa có ảnh check-in");
        assertTrue(AppRun.texts(checkIn).containsAll(List.of("Chụp ảnh", "Chọn ảnh")));
    }

    /** The camera's photo shows with its remove button; one photo at a time. */
    @Test
    public void cameraPhotoAndRemove() throws Exception {
        setLocation(10.772461, 106.698055);
        Activity checkIn = checkInScreen();
        checkIn.findViewById(R.id.frCapturePhoto).performClick();
        pickRow("Chụp ảnh");
        // The camera intent carries an EXTRA_OUTPUT Uri; the camera writes there, so the result
        // data below is null.
        Intent camera = shadowOf(checkIn).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        writeJpeg(app, (Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(checkIn).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, checkIn.findViewById(R.id.imgCapturePhoto).getVisibility());
        assertEquals(View.GONE, checkIn.findViewById(R.id.lnCapturePhoto).getVisibility());

        // With a photo attached, tapping the frame opens no picker.
        checkIn.findViewById(R.id.frCapturePhoto).performClick();
        AppRun.settle();
        assertFalse(AppRun.texts(checkIn).contains("Chụp ảnh"));
        checkIn.findViewById(R.id.fr_remove).performClick();
        assertEquals(View.GONE, checkIn.findViewById(R.id.fr_remove).getVisibility());
        // Removing the photo restores the empty placeholder and its text.
        assertTrue(AppRun.texts(checkIn).contains("Thêm ảnh"));
        checkIn.findViewById(R.id.frCapturePhoto).performClick();
        AppRun.settle();
        assertTrue(AppRun.texts(checkIn).contains("Chụp ảnh"));
    }

    /** With no fix anywhere the place screen says so, also on a map tap, and offers the settings. */
    @Test
    public void placeScreenWithoutFix() throws Exception {
        // No setLocation and Common.lastLocation cleared in phone(), so neither the phone nor the
        // app has a fix.
        Activity checkIn = checkInScreen();
        checkIn.findViewById(R.id.tvLocationInfo).performClick();
        Activity place = AppRun.next(checkIn);
        String noFix = "Không thể lấy được vị trí!\nVui lòng kiểm tra lại điện thoại của bạn.";
        assertTrue(AppRun.texts(place).contains(noFix));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.settle();
        View mapView = place.findViewById(R.id.mapView);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make one tap on the map.
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        AppRun.settle();
        assertTrue(AppRun.texts(place).contains(noFix));
        // Confirming this popup opens the phone's location settings.
        ok();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(place).getNextStartedActivity().getAction());

        // A place found by search is marked, with no distance to a fix that is not there.
        pickVanMieu(place);
        // With no fix there is no distance to show, so the suggestion line has no "km".
        assertTrue(AppRun.texts(place).stream().anyMatch(shown -> shown.startsWith("58 Quốc Tử Giám") && !shown.contains("km")));
    }

    /**
     * The place screen brought back after the permission was taken away: it asks, and after a
     * denial (with "don't ask again") it says so once and asks no more.
     */
    @Test
    public void placeScreenWithoutThePermission() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Launched directly, as if brought back, so the missing permission is found by the place
        // screen itself.
        Activity place = AppRun.launch(new Intent(app, CheckInNewActivity.class));
        ShadowActivity.PermissionsRequest asked = shadowOf(place).getLastRequestedPermission();
        place.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AppRun.settle();
        // The same request object means the screen asked only once after the denial.
        assertSame(asked, shadowOf(place).getLastRequestedPermission());
        assertTrue(AppRun.texts(place).contains("Bạn cần cấp quyền để sử dụng tính năng này!"));
    }

    /**
     * Opens More from the home screen's tab and returns the screen that click started.
     */
    private Activity more() throws Exception {
        Activity home = AppRun.home();
        home.findViewById(R.id.nav_more).performClick();
        return AppRun.next(home);
    }

    /**
     * Grants location first, so the check-in click opens the screen without a permission prompt.
     */
    private Activity checkInScreen() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity more = more();
        more.findViewById(R.id.nav_check_in).performClick();
        Activity checkIn = AppRun.next(more);
        assertTrue(checkIn instanceof CheckInActivity);
        return checkIn;
    }

    /**
     * Sets only the GPS provider's last known fix.
     */
    private void setLocation(double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** Taps send, expects the popup with this title and answers it with OK. */
    private static void send(Activity checkIn, String popup) throws Exception {
        // Tapping send raises a popup, so settle before reading the texts.
        shadowOf(checkIn).clickMenuItem(R.id.action_list_done);
        AppRun.settle();
        assertTrue(AppRun.texts(checkIn).contains(popup));
        ok();
    }

    /**
     * Presses the positive button of the latest dialog, which must be an AlertDialog, then lets
     * the result run.
     */
    private static void ok() throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();
    }

    /** Waits for the list dialog and taps the row with this title. */
    private static void pickRow(String title) throws Exception {
        // The dialog may open asynchronously, so this polls until the latest dialog is showing and
        // holds the list view.
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.lstView) != null));
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.lstView);
        for (int i = 0; i < rows.getCount(); i++) {
            // Each row is a JSONObject, and its "title" is what the row shows.
            if (title.equals(((JSONObject) rows.getItemAtPosition(i)).optString("title"))) {
                rows.performItemClick(null, i, i);
                AppRun.settle();
                return;
            }
        }
        // Fails with the missing title, so a wrong or renamed row is named in the failure.
        throw new AssertionError("no row " + title);
    }

    /** Searches the place screen for "Văn Miếu", picks its one suggestion and waits for the place. */
    private static void pickVanMieu(Activity place) throws Exception {
        // Clicking the search item expands its SearchView before the query is set.
        place.findViewById(R.id.action_list_search).performClick();
        Toolbar toolbar = place.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_list_search).getActionView()).setQuery("Văn Miếu", false);
        ListView suggestions = place.findViewById(R.id.lst_view);
        // Setting the query without submitting still fills the suggestion list; the wait ends once
        // exactly one row is in it.
        assertTrue(AppRun.waitFor(() -> suggestions.getCount() == 1));
        suggestions.performItemClick(null, 0, 0);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(place).contains("Văn Miếu - Quốc Tử Giám")));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * getMapAsync answers through the main looper, so idling it fills the one-element array that
     * the lambda writes into.
     */
    private static GoogleMap map(Activity activity) {
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) activity.findViewById(R.id.mapView)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    /** What a camera or a gallery app leaves behind the Uri: a small JPEG. */
    private static void writeJpeg(Context context, Uri uri) throws Exception {
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            // A 64×48 bitmap compressed as JPEG at quality 90 makes a small but valid image file.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Requests the app sends to its server from now on, as they leave the phone. */
    private static List<Request> record() {
        // Synchronized because the interceptor may run on OkHttp's threads while the test reads on
        // the main thread.
        List<Request> sent = Collections.synchronizedList(new ArrayList<>());
        // A new client is built from the current one, keeping its settings, with the recording
        // interceptor added.
        OkHttpClient client = ((OkHttpClient) Network.retrofit.callFactory()).newBuilder()
                .addInterceptor(chain -> {
                    sent.add(chain.request());
                    return chain.proceed(chain.request());
                }).build();
        // Replacing the static Retrofit affects only calls created after this point.
        Network.retrofit = Network.retrofit.newBuilder().client(client).build();
        return sent;
    }
}
