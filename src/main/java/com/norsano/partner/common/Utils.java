/*
 * Static helpers shared by the app's screens: they show messages and server errors, load images,
 * style parts of TextView text, format money and phone numbers, drive Google Maps, and launch
 * camera, gallery, dial and share intents. Error reporting runs from checkError(Call, ErrorR): an
 * HTTP 500 mails the request URL and the body from bodyToString, and any other code has its JSON
 * "message" shown through showToast. showToast picks an OK dialog or a plain toast from the static
 * showPopup flag. Picture helpers build on each other: getNextFileName names files inside
 * pictureFolderTmp, and createImageFile and compressedImageFile write into that folder.
 * captureImage leaves its output URI in Common.uriImageCapture.
 */
package com.norsano.partner.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.icu.text.DecimalFormat;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.maps.android.SphericalUtil;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.nmd.utility.DebugLog;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.UtilityMain;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.other.FileUtils;
import com.norsano.partner.R;
import com.norsano.partner.activity.CheckInActivity;
import com.norsano.partner.activity.DetailsBankAccountActivity;
import com.norsano.partner.service.Network;
import com.squareup.picasso.Picasso;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class Utils {
    /**
     * Package-visible switch read by showToast: true gives a modal OK dialog, false gives a plain
     * toast. Nothing in this class changes it.
     */
    static boolean showPopup = true;

    /**
     * Logs and then returns a fixed value, so the result does not depend on the build type. upLog
     * uses it to choose its logging setup.
     */
    public static boolean isDebuggable() {
        boolean is_debug = true;
        DebugLog.loge(is_debug);
        return is_debug;
    }

    /**
     * Builds and starts a UtilityMain logger. Both branches turn off crash recording. The
     * non-debug branch also turns off log recording. The debug branch records logs with the D and
     * E flags on and the N flag off. Each branch then passes its own number to checkLog.
     */
    public static void upLog(Context context) {
        if (!isDebuggable()) {
            UtilityMain utilityMain = new UtilityMain.Builder(context)
                    .setRecordLog(false)
                    .setCRASH_RECORD(false)
                    .build();
            utilityMain.start();
            UtilityMain.checkLog(1000000);
        } else {
            UtilityMain utilityMain = new UtilityMain.Builder(context)
                    .setRecordLog(true)
                    .setCRASH_RECORD(false)
                    .setDEBUG_D(true)
                    .setDEBUG_E(true)
                    .setDEBUG_N(false)
                    .setBUILDDAY("20200601")
                    .build();
            utilityMain.start(); // Bắt đầu thực hiện ghi Log
            UtilityMain.checkLog(100000);
        }
    }

    /**
     * The dialog branch passes an empty title, puts the message in the body, and uses a listener
     * that does nothing, so a dismiss has no effect for the caller.
     */
    public static void showToast(Context context, String message) {
        if (showPopup) {
            DialogUtils.showAlertDialogButtonClicked(context, "", message, "OK", new DialogUtils.OnDialogDismissListener() {
                @Override
                public void onTask(boolean is_close, Object content_data) {
                }
            });
        } else {
            UtilLibs.showToast(context, message);
        }
    }

    /**
     * Unlike the four-argument overload, this puts the message in the title slot and leaves the
     * body empty.
     */
    public static void showToastPopup(Context context, String message, DialogUtils.OnDialogDismissListener listener) {
        DialogUtils.showAlertDialogButtonClicked(context, message, "", "OK", listener);
    }

    public static void showToastPopup(Context context, String title, String message, DialogUtils.OnDialogDismissListener listener) {
        DialogUtils.showAlertDialogButtonClicked(context, title, message, "OK", listener);
    }

    /**
     * On a 500 error nothing is parsed. The request URL, the request body as text (empty for GET)
     * and the raw error content go to DialogUtils.sendErrorMail. Any other code goes to the string
     * overload, which pulls out the message.
     */
    public static void checkError(Context context, Call call, ErrorR error) {
        if (error.getCode() == 500) {
            DialogUtils.sendErrorMail(context, call.request().url().toString(), bodyToString(call), error.getContent());
        } else {
            checkError(context, error.getContent());
        }
    }

    /**
     * The error content is expected to be a JSON object carrying a "message" field. For example,
     * {"message":"Invalid code"} shows "Invalid code".
     */
    public static void checkError(Context context, String error) {
        String error_message = "";
        if (!error.isEmpty()) {
            try {
                // Content that is not JSON, such as an HTML error page, throws here. The exception
                // is only logged, error_message stays empty, and the default string is used.
                error_message = UtilLibs.getStringInJsonObj(new JSONObject(error), "message");
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        }

        // Empty content, a failed parse and an empty extracted message all end with
        // R.string.error_expected, so the user always sees some text.
        if (error_message.isEmpty()) {
            error_message = context.getResources().getString(R.string.error_expected);
        }

        showToast(context, error_message);
    }

    /**
     * Loads the image with Picasso and shows a transparent placeholder while it loads. On failure
     * it shows the given drawable.
     */
    public static void displayImage(ImageView ImageView, String urlImage, int errorDrawableResId) {
        // Any value not starting with "http" (which covers "https") counts as a server-relative
        // path. For example, "uploads/a.jpg" becomes Network.BaseUrl + "/uploads/a.jpg". A leading
        // slash in the path gives a double slash.
        if (!urlImage.startsWith("http")) {
            urlImage = Network.BaseUrl + "/" + urlImage;
        }
        Picasso.get()
                .load(urlImage)
                .placeholder(R.drawable.transparent_image)
                .error(errorDrawableResId)
                .into(ImageView);
    }

    /**
     * Uses the same URL rule and drawables as the Picasso overload, but loads through Glide with
     * the given context.
     */
    public static void displayImage(Context context, ImageView ImageView, String urlImage, int errorDrawableResId) {
        if (!urlImage.startsWith("http")) {
            urlImage = Network.BaseUrl + "/" + urlImage;
        }
        Glide.with(context)
                .load(urlImage)
                .placeholder(R.drawable.transparent_image)
                .error(errorDrawableResId)
                .into(ImageView);
    }

    /**
     * The error image is also transparent, so a failed load leaves the view looking empty. The
     * final URL is logged so a broken path can be checked.
     */
    public static void displayImage(ImageView ImageView, String urlImage) {
        if (!urlImage.startsWith("http")) {
            urlImage = Network.BaseUrl + "/" + urlImage;
        }

        DebugLog.loge(urlImage);
        Picasso.get()
                .load(urlImage)
                .placeholder(R.drawable.transparent_image)
                .error(R.drawable.transparent_image)
                .into(ImageView);
    }

    /**
     * With resize(230, 330) and onlyScaleDown, images larger than 230x330 pixels are resized to
     * those bounds, and smaller images are not enlarged.
     */
    public static void displayScaleImage(ImageView ImageView, String urlImage) {

        if (!urlImage.startsWith("http")) {
            urlImage = Network.BaseUrl + "/" + urlImage;
        }

        Picasso.get()
                .load(urlImage)
                .placeholder(R.drawable.transparent_image)
                .error(R.drawable.transparent_image)
                .resize(230, 330)
                .onlyScaleDown()
                .into(ImageView);
    }

    /**
     * Loads a local file directly, with no BaseUrl rule. Failure falls back to the transparent
     * drawable.
     */
    public static void displayImage(ImageView ImageView, File fileImage) {
        Picasso.get()
                .load(fileImage)
                .placeholder(R.drawable.transparent_image)
                .error(R.drawable.transparent_image)
                .into(ImageView);
    }

    /**
     * Loads a drawable resource id through Picasso, with the same transparent placeholder and
     * error image.
     */
    public static void displayImage(ImageView ImageView, int res) {
        Picasso.get()
                .load(res)
                .placeholder(R.drawable.transparent_image)
                .error(R.drawable.transparent_image)
                .into(ImageView);
    }

    /**
     * Returns null when index is at or past the end. It also returns null when the element is not
     * a JSON object or the index is negative, because the JSONException is caught and logged.
     */
    public static JSONObject getJSONObjectFromJSONArray(JSONArray jsonArray, int index) {
        try {
            if (index < jsonArray.length()) {
                return jsonArray.getJSONObject(index);
            }
        } catch (Exception e) {
            DebugLog.logi(e);
        }
        return null;
    }

    /**
     * Never returns null. A null or empty array gives a new empty list.
     */
    public static ArrayList<JSONObject> parseJSONArrayToArrayListJSON(JSONArray jsonArray) {
        if (jsonArray == null) {
            return new ArrayList<>();
        }
        try {
            // If any element is not an object, the exception drops the items collected so far and
            // an empty list is returned, not a partial one.
            if (jsonArray.length() > 0) {
                ArrayList<JSONObject> jsonObjectArrayList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObjectArrayList.add(jsonArray.getJSONObject(i));
                }
                return jsonObjectArrayList;
            }
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        return new ArrayList<>();
    }

    /**
     * Linear search for the first object whose field named by slug, once trimmed, equals the
     * trimmed check value. Returns its index, or -1 when check is blank or nothing matches. For
     * example, check " a1 " against field values ["x", "a1"] returns 1.
     */
    public static int checkPosition(ArrayList<JSONObject> jsonObjectArrayList, String check, String slug) {
        if (check.trim().isEmpty()) {
            return -1;
        }

        boolean findTargetDone = false;

        int i = 0;
        if (check.length() > 0) {
            for (JSONObject object : jsonObjectArrayList) {
                String slug_get = UtilLibs.getStringInJsonObj(object, slug);
                if (slug_get.trim().equals(check.trim())) {
                    findTargetDone = true;
                    break;
                }
                // i goes up only for items that did not match, so after the break it equals the
                // matched item's index.
                i++;
            }
        }

        return findTargetDone ? i : -1;
    }

    /**
     * Colors the first occurrence of textSelect without bolding it.
     */
    public static void colorText(TextView textView, String textSelect, String color) {
        styleText(textView, textSelect, color, false);
    }

    /**
     * The empty color string makes styleText skip the color span, so only bold is applied.
     */
    public static void boldText(TextView textView, String textSelect) {
        styleText(textView, textSelect, "", true);
    }

    /**
     * Spans go only on the first occurrence of textSelect in the text shown. If textSelect is
     * absent, start is -1, setSpan throws, and the catch puts the plain text back.
     */
    public static void styleText(TextView textView, String textSelect, String color, boolean bold) {
        // A bare hex value gets a '#' added, so "FF0000" becomes "#FF0000". An invalid color makes
        // parseColor throw, and the catch resets the text, which also drops the bold span.
        if (!color.isEmpty() && !color.contains("#")) {
            color = "#" + color;
        }

        // Copying to a plain String drops any spans already on the view, so styling twice keeps
        // only the last call's spans.
        String text = textView.getText().toString();

        try {
            // With the SPANNABLE buffer type, getText returns a Spannable, so the cast on the next
            // line works and setSpan can change the shown text in place.
            textView.setText(text, TextView.BufferType.SPANNABLE);
            Spannable spannable = (Spannable) textView.getText();
            /**
             * Lưu ý đổi nội dung khi textView set ở dạng something (@string/something, ....)
             * khi đó phải change must be : textView.getText().toString()
             */
            int start = textView.getText().toString().indexOf(textSelect);
            int end = start + textSelect.length();

            if (bold) {
                spannable.setSpan(
                        new StyleSpan(Typeface.BOLD),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }

            if (!color.isEmpty()) {
                spannable.setSpan(
                        new ForegroundColorSpan(
                                Color.parseColor(color)
                        ), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
        } catch (Exception e) {
            DebugLog.loge(e);
            textView.setText(text);
        }
    }

    /**
     * style is passed straight to StyleSpan, so it takes Typeface constants such as Typeface.BOLD.
     * size is in dp, because AbsoluteSizeSpan gets true for dip. A size of 0 or less skips the
     * size span.
     */
    public static void styleText(TextView textView, String textSelect, int size, String color, int style) {
        if (!color.isEmpty() && !color.contains("#")) {
            color = "#" + color;
        }

        String text = textView.getText().toString();

        try {
            textView.setText(text, TextView.BufferType.SPANNABLE);
            Spannable spannable = (Spannable) textView.getText();
            /**
             * Lưu ý đổi nội dung khi textView set ở dạng something (@string/something, ....)
             * khi đó phải change must be : textView.getText().toString()
             */
            int start = textView.getText().toString().indexOf(textSelect);
            int end = start + textSelect.length();

            spannable.setSpan(
                    new StyleSpan(style),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            if (size > 0) {
                spannable.setSpan(
                        new AbsoluteSizeSpan(size, true),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (!color.isEmpty()) {
                spannable.setSpan(
                        new ForegroundColorSpan(
                                Color.parseColor(color)
                        ), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
        } catch (Exception e) {
            DebugLog.loge(e);
            textView.setText(text);
        }
    }

    /**
     * Animates the view to absolute x and y positions over duration milliseconds, using the
     * nineoldandroids ViewPropertyAnimator.
     */
    public static void moveView(View view, long duration, int x, int y) {
        ViewPropertyAnimator.animate(view).x(x).y(y).setDuration(duration);
    }

    /**
     * Animates only the alpha value to to_alpha. The other view properties are left as they are.
     */
    public static void alphaView(View view, long duration, float to_alpha) {
        ViewPropertyAnimator.animate(view).alpha(to_alpha).setDuration(duration);
    }

    /**
     * On API 24 and up, ICU DecimalFormat groups the integer digits with the default locale's
     * separator and adds " đ". On older versions, getDecimalFormattedString groups with '.' and
     * adds "đ" with no space.
     */
    public static String formatMoney(String money) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The pattern has no fraction digits, so decimals are rounded away. In an English
            // locale "1234567" gives "1,234,567 đ".
            DecimalFormat formatter = new DecimalFormat("#,###,###,###,###");
            String price_end = "0";

            if (money.trim().isEmpty()) {
                return price_end + " đ";
            }

            try {
                // Non-numeric input makes Double.valueOf throw NumberFormatException. price_end
                // then stays "0", so the result is "0 đ".
                price_end = formatter.format(Double.valueOf(money));
            } catch (Exception e) {
                DebugLog.loge(e);
            }

            return price_end + " đ";
        } else {
            // A blank amount becomes "0" before formatting, which keeps getDecimalFormattedString
            // away from its empty-string case.
            return (money.trim().isEmpty() ? "0" : getDecimalFormattedString(money)) + "đ";
        }
    }

    /**
     * Keeps only the digits before the first '.', then groups them in threes from the right with
     * '.'. For example, "1234567.89" becomes "1234567" and then "1.234.567". The input must not be
     * empty, because charAt(-1) throws; formatMoney passes "0" for a blank amount.
     */
    static String getDecimalFormattedString(String value) {
        // Cuts the fraction first, so "1234567.89" goes on as "1234567".
        if (value.contains(".")) {
            String[] splitString = value.split("\\.");
            if (splitString.length > 0) {
                value = splitString[0];
            }
        }
        StringTokenizer tokenizer = new StringTokenizer(value, ".");
        String integerPart = value;
        String decimalPart = "";
        if (tokenizer.countTokens() > 1) {
            integerPart = tokenizer.nextToken();
            decimalPart = tokenizer.nextToken();
        }
        String formatted = "";
        int digitsInGroup = 0;
        int j = -1 + integerPart.length();
        if (integerPart.charAt(-1 + integerPart.length()) == '.') {
            j--;
            formatted = ".";
        }
        int k = j;
        // Walks the digits from right to left and puts a '.' in front after every third one. For
        // "1234567", the digits 7, 6, 5 go in, then a '.', then 4, 3, 2, then a '.', then 1,
        // giving "1.234.567".
        while (k >= 0) {
            if (digitsInGroup == 3) {
                formatted = '.' + formatted;
                digitsInGroup = 0;
            }
            formatted = integerPart.charAt(k) + formatted;
            digitsInGroup++;
            k--;
        }
        if (decimalPart.length() > 0) {
            formatted = formatted + '.' + decimalPart;
        }
        return formatted;
    }

    /**
     * Returns a square LatLngBounds around center whose sides are 2 * radius long. The corners lie
     * radius * sqrt(2) away on the diagonals.
     */
    public static LatLngBounds toBounds(LatLng center, double radiusInMeters) {
        // For a 1000 m radius each corner is about 1414.2 m from the center, which puts the edges
        // 1000 m away north, south, east and west.
        double distanceFromCenterToCorner = radiusInMeters * Math.sqrt(2.0);

        DebugLog.loge("distanceFromCenterToCorner: " + distanceFromCenterToCorner);

        // SphericalUtil.computeOffset moves along a heading measured clockwise from north. 225
        // degrees is the southwest diagonal and 45 degrees is the northeast one.
        LatLng southwestCorner =
                SphericalUtil.computeOffset(center, distanceFromCenterToCorner, 225.0);

        DebugLog.loge("southwestCorner: " + southwestCorner.latitude + "_" + southwestCorner.longitude);

        LatLng northeastCorner =
                SphericalUtil.computeOffset(center, distanceFromCenterToCorner, 45.0);

        DebugLog.loge("northeastCorner: " + northeastCorner.latitude + "_" + northeastCorner.longitude);

        return new LatLngBounds(southwestCorner, northeastCorner);
    }

    public interface OnGetLocationInfoResponse {
        void result(JSONObject object);
    }

    /**
     * Reverse-geocodes on the calling thread and calls back with a JSON object holding the keys
     * address, district, city, country, latitude and longitude. When there is no result it shows a
     * message and calls back with null.
     */
    public static void getLocationLocalInfo(Context context, LatLng latLng, OnGetLocationInfoResponse onGetLocationInfoResponse) {
        try {
            Geocoder gcd = new Geocoder(context, Locale.getDefault());
            // At most one result is requested, so the position computed below is always 0 when the
            // list is not empty.
            List<Address> addresses = gcd.getFromLocation(latLng.latitude, latLng.longitude, 1);

            if (addresses.size() > 0) {
                int position = addresses.size() - 1;

                JSONObject jsonObject = new JSONObject();

                DebugLog.loge(addresses.toString());

                String apartment = addresses.get(position).getAddressLine(0);

                // Removes the "Unnamed Road," prefix that geocoders give for roads with no name. A
                // null address line throws here, and that lands in the catch.
                apartment = apartment.replaceAll("Unnamed Road,", "").trim();

                String city = addresses.get(position).getSubAdminArea();

                String province = addresses.get(position).getAdminArea();

                String country = addresses.get(position).getCountryName();

                // A missing country, or "vietnam" in any letter case, becomes the fixed Vietnamese
                // name. Other country names are kept as they are.
                if (country == null) {
                    country = "Việt Nam";
                } else {
                    country = country.toLowerCase().equals("vietnam") ? "Việt Nam" : country;
                }

                jsonObject.put("address", apartment == null ? ""
                        : apartment);

                jsonObject.put("district", city == null ? "" : city);
                jsonObject.put("city", province == null ? "" : province);
                jsonObject.put("country", country);
                jsonObject.put("latitude", String.valueOf(latLng.latitude));
                jsonObject.put("longitude", String.valueOf(latLng.longitude));

                DebugLog.loge(jsonObject.toString());

                // The current dialog is dismissed only on success, before the callback runs, so
                // the callback can open its own dialog.
                DialogUtils.dismissCurrentDialog();

                onGetLocationInfoResponse.result(jsonObject);
            } else {
                showToast(context, "Có lỗi xảy ra! Vui lòng thử lại sau.\n(Không lấy được thông tin chi tiết vị trí!)");
                onGetLocationInfoResponse.result(null);
            }
        } catch (Exception e) {
            // On any exception (geocoder I/O errors included) the callback is never called and no
            // dialog is dismissed. The error is only logged.
            DebugLog.loge(e);
        }
    }

    public static void moveGoogleMapCamera(GoogleMap googleMap, LatLng latLng) {
        moveGoogleMapCamera(googleMap, latLng, 15, true, null);
    }

    public static void moveGoogleMapCamera(GoogleMap googleMap, LatLng latLng, GoogleMap.CancelableCallback cancelableCallback) {
        moveGoogleMapCamera(googleMap, latLng, 15, true, cancelableCallback);
    }

    /**
     * Does nothing, and never calls the callback, when the map or the target is null. Only target
     * and zoom are set, so bearing and tilt go back to the CameraPosition defaults.
     */
    public static void moveGoogleMapCamera(GoogleMap googleMap, LatLng latLng, float zoom, boolean animate, GoogleMap.CancelableCallback cancelableCallback) {
        if (googleMap != null) {
            if (latLng != null) {
                // Even with animate false the camera is still animated, over 10 ms instead of 2000
                // ms, so the callback is called in both cases.
                googleMap.animateCamera(
                        CameraUpdateFactory
                                .newCameraPosition(
                                        new CameraPosition
                                                .Builder()
                                                .target(latLng)
                                                .zoom(zoom)
                                                .build()),
                        animate ? 2000 : 10,
                        cancelableCallback);
            }
        }
    }

    /**
     * Returns a "PictureTmp" folder inside the app data directory. It creates the folder when
     * missing and returns null if mkdirs fails.
     */
    public static File pictureFolderTmp(Context context) {
        File mediaStorageDir = new File(FileUtils
                .getAppDataDir(context), "PictureTmp");

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                DebugLog.loge("Fail to create " + mediaStorageDir.getAbsolutePath());
                return null;
            } else {
                // Writes a ".nomedia" file on every call, whether the folder is new or not. That
                // file tells Android's media scanner not to list the folder's images in galleries.
                UtilLibs.writeToFileInSDCard(mediaStorageDir.getAbsolutePath(), ".nomedia", "a");
            }
        } else {
            UtilLibs.writeToFileInSDCard(mediaStorageDir.getAbsolutePath(), ".nomedia", "a");
        }

        return mediaStorageDir;
    }

    /**
     * File names follow img_<epoch millis>_<yyyy-MM-dd-HH-mm-ss>.<ext>, and only the File object
     * is built here. Two calls in the same millisecond get the same name.
     */
    public static File getNextFileName(Context context, String ext) {
        File mediaFile;
        File mediaStorageDir = pictureFolderTmp(context);

        DebugLog.loge(mediaStorageDir.getAbsolutePath());

        String timeStamp = UtilLibs.getDateTime(String.valueOf(System.currentTimeMillis()), "yyyy-MM-dd-HH-mm-ss");
        mediaFile = new File(mediaStorageDir, "img" + "_" + System.currentTimeMillis() + "_" + timeStamp + "." + ext);

        return mediaFile;
    }

    /**
     * Launches the camera so it writes the full-size photo to a FileProvider URI. The URI is also
     * kept in Common.uriImageCapture.
     */
    public static void captureImage(Context context, int REQUEST_CAMERA) {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File Folder = new File(context.getFilesDir(), "sapo_partner/camera");
        boolean createNomedia = Folder.exists();

        if (!createNomedia) {
            createNomedia = Folder.mkdirs();
        }

        if (createNomedia) {
            // Clears the files from earlier captures, so the folder holds at most the newest
            // capture's target.
            deleteRecursive(Folder);

            String date_time = UtilLibs.getDateTime(String.valueOf(System.currentTimeMillis()), "yyyy-MM-dd-HH-mm-ss");
            File fileWithinMyDir = new File(Folder, "img_" + date_time + ".jpg");

            // The authority comes from R.string.file_provider and must match the provider in the
            // manifest, or getUriForFile throws.
            Common.uriImageCapture = FileProvider.getUriForFile(context, context.getString(R.string.file_provider), fileWithinMyDir);

            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Common.uriImageCapture);

            // Only the two activities checked here start the intent. Any other context sets up the
            // folder and URI but launches nothing.
            if (context instanceof CheckInActivity) {
                ((CheckInActivity) context).startActivityForResult(captureIntent, REQUEST_CAMERA);
            } else if (context instanceof DetailsBankAccountActivity) {
                ((DetailsBankAccountActivity) context).startActivityForResult(captureIntent, REQUEST_CAMERA);
            }
        } else {
            // Reached only when the camera folder neither existed nor could be created.
            UtilLibs.showToast(context, "Không thể chụp ảnh!");
        }

    }

    /**
     * Opens a chooser over external-storage images. As with captureImage, only the two activities
     * checked below receive the result, under intent_request_code.
     */
    public static void chooseImageFromSDCard(Context context, int intent_request_code) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        if (context instanceof CheckInActivity) {
            ((CheckInActivity) context).startActivityForResult(Intent.createChooser(intent, "Chọn ảnh"), intent_request_code);
        } else if (context instanceof DetailsBankAccountActivity) {
            ((DetailsBankAccountActivity) context).startActivityForResult(Intent.createChooser(intent, "Chọn ảnh"), intent_request_code);
        }
    }

    /**
     * Deletes every file in the tree but keeps the directories, including the top one, so the
     * folder can be reused right away. Return values from delete are ignored.
     */
    static void deleteRecursive(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursive(child);
                }
            }
        }

        if (file.isFile()) {
            file.delete();
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to a new file from getNextFileName. Returns null
     * after logging any failure.
     */
    public static File createImageFile(Context context, Bitmap decodedByte) {
        try {
            File file = getNextFileName(context, "jpg");
            FileOutputStream fOut = new FileOutputStream(file);
            decodedByte.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
            return file;
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        return null;
    }

    /**
     * Compresses actualImage with Compressor at quality 100 and writes the result into the
     * PictureTmp folder. On failure the error is logged and null is returned.
     */
    public static File compressedImageFile(Context context, File actualImage) {
        File compressedImageFile = null;

        try {
            compressedImageFile = new Compressor(context)
                    .setQuality(100)
                    .setDestinationDirectoryPath(Utils.pictureFolderTmp(context).getAbsolutePath())
                    .compressToFile(actualImage);
            return compressedImageFile;
        } catch (Exception e) {
            DebugLog.loge(e);
        }

        return compressedImageFile;
    }

    /**
     * The context must be an Activity. Any other context makes the cast throw, and the catch only
     * logs it. A null field does nothing.
     */
    public static void hideKeyboard(Context context, EditText current) {
        try {
            if (current != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) ((Activity) context).getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(current.getWindowToken(), 0);
            }
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    /**
     * Expects the material hierarchy EditText, then a frame, then TextInputLayout, and casts the
     * grandparent. A different hierarchy throws ClassCastException, while a null grandparent comes
     * back as null.
     */
    public static TextInputLayout getLayout(TextInputEditText inputEditText) {
        if (inputEditText != null) {
            ViewParent layout = inputEditText.getParent();
            if (layout != null) {
                return (TextInputLayout) layout.getParent();
            }
        }

        return null;
    }

    /**
     * Clears the start icon of the enclosing TextInputLayout. It does nothing when that layout is
     * not found.
     */
    public static void removeStartIcon(TextInputEditText inputEditText) {
        TextInputLayout textInputLayout = getLayout(inputEditText);

        if (textInputLayout != null) {
            textInputLayout.setStartIconDrawable(null);
        }
    }

    /**
     * Sets a start icon from a drawable resource id on the enclosing TextInputLayout, and only
     * when that layout is found.
     */
    public static void setStartIcon(TextInputEditText inputEditText, int icon_res) {
        TextInputLayout textInputLayout = getLayout(inputEditText);

        if (textInputLayout != null) {
            textInputLayout.setStartIconDrawable(icon_res);
        }
    }

    /**
     * Sets the end icon from a drawable resource id on the enclosing TextInputLayout, with the
     * same null check.
     */
    public static void setEndIcon(TextInputEditText inputEditText, int icon_res) {
        TextInputLayout textInputLayout = getLayout(inputEditText);

        if (textInputLayout != null) {
            textInputLayout.setEndIconDrawable(icon_res);
        }
    }

    /**
     * true means the field failed the check: blank or whitespace-only input (for example "   ")
     * sets the not-empty error, focuses the field with the keyboard shown, and returns true.
     */
    public static boolean validate(Context context, TextInputEditText editText) {
        if (editText.getText().toString().trim().isEmpty()) {
            editText.setError(context.getResources().getString(R.string.not_empty));
            UtilLibs.showKeyboard(context, editText, true);
            return true;
        }

        return false;
    }

    /**
     * Percent-encodes only braces, square brackets and double quotes. Spaces, colons and commas
     * are left alone. A blank input gives "%7B%7D", the encoded form of "{}".
     */
    public static String encodeEntity(String json_string) {
        if (json_string.trim().isEmpty()) {
            // Each replacement adds only '%', digits and letters, none of which a later step
            // targets, so the order is safe. For example, {"a":[1]} becomes %7B%22a%22:%5B1%5D%7D.
            return "%7B%7D";
        }

        if (json_string.contains("{")) {
            json_string = json_string.replaceAll("\\{", "%7B");
        }

        if (json_string.contains("}")) {
            json_string = json_string.replaceAll("\\}", "%7D");
        }

        if (json_string.contains("[")) {
            json_string = json_string.replaceAll("\\[", "%5B");
        }

        if (json_string.contains("]")) {
            json_string = json_string.replaceAll("]", "%5D");
        }

        if (json_string.contains("\"")) {
            json_string = json_string.replaceAll("\"", "%22");
        }

        return json_string;
    }

    /**
     * Encodes the bitmap as a quality-100 JPEG and then as Base64. Base64.DEFAULT wraps the output
     * with line breaks, so the string holds newlines.
     */
    public static String encodeImageBase64(Bitmap bitmap_org, boolean is_recycle) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap_org.compress(Bitmap.CompressFormat.JPEG, 100, stream);

        byte[] byteArray = stream.toByteArray();
        String imageBase64 = Base64.encodeToString(byteArray, Base64.DEFAULT);

        // After recycle the bitmap cannot be drawn or compressed again, so callers that pass true
        // must not use it later.
        if (is_recycle) {
            bitmap_org.recycle(); //Important!!!!!!!!!!!!!!!!!!!!
        }

        return imageBase64;
    }

    /**
     * On API 28 and up it opens the dialer with the number filled in, which needs no permission.
     * Below that, ACTION_CALL places the call at once and needs the CALL_PHONE permission. Unlike
     * openWebsite, a missing handler is not caught here.
     */
    public static void openCallApp(Context context, String phone_mobile) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Intent callIntent = new Intent();
            callIntent.setAction(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + phone_mobile));
            context.startActivity(callIntent);
        } else {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + phone_mobile));
            context.startActivity(callIntent);
        }
    }

    public static void openWebsite(Context context, String web_url) {
        if (!web_url.isEmpty()) {
            String url = web_url;

            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }

            Intent openLink = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

            // A device with no browser throws ActivityNotFoundException here. It is logged instead
            // of crashing the app.
            try {
                context.startActivity(openLink);
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        }
    }

    /**
     * Removes spaces, replaces a leading 0 with country code 84, then removes every '+'. For
     * example, "0123 456 789" becomes "84123456789" and "+84 123 456 789" becomes "84123456789".
     */
    public static String checkPhoneNumber(String phone_number) {
        if (!phone_number.trim().isEmpty()) {
            phone_number = phone_number.trim().replaceAll(" ", "");

            if (phone_number.substring(0, 1).equals("0")) {
                phone_number = "84" + phone_number.substring(1);
            }
        }
        // This runs on blank input too, so a whitespace-only value comes back with its spaces
        // intact.
        phone_number = phone_number.replaceAll("\\+", "");

        return phone_number;
    }

    /**
     * Builds a marker from an explicit title and snippet, with no parsing.
     */
    public static MarkerOptions buildMarker(LatLng latLng, String title, String description) {
        return new MarkerOptions().position(latLng).title(title).snippet(description);
    }

    /**
     * Splits an address at its first comma: the part before becomes the marker title and the rest
     * the snippet. A blank address uses the default title, and an address with no comma becomes
     * the whole title.
     */
    public static MarkerOptions buildMarker(LatLng latLng, String address) {
        String title = "Địa điểm";
        String snippet = "";

        if (address.trim().isEmpty()) {
            address = title;
        }

        if (address.contains(",")) {
            String[] addressAr = address.split(",");
            title = addressAr[0];

            // Takes everything after the first comma, including the space after it. That leading
            // space turns into an empty first word when the snippet is split below.
            snippet = address.substring(title.length() + 1);

            if (snippet.contains(" ")) {
                String[] snippetAr = snippet.split(" ");
                int textNum = snippetAr.length;
                int lineSize = 10;
                // Long snippets are wrapped by adding a newline before word indexes 10, 20 and so
                // on. For "Shop, 1 2 3 4 5 6 7 8 9 10 11" the split gives 12 words (the empty
                // first one included), so a break goes in before "10".
                if (textNum > lineSize) {
                    StringBuilder newSnippet = new StringBuilder();
                    for (int i = 0; i < snippetAr.length; i++) {
                        if (i == 0) {
                            newSnippet.append(snippetAr[0].trim() + " ");
                        } else {
                            if (i % lineSize == 0) {
                                newSnippet.append("\n");
                            }

                            newSnippet.append(snippetAr[i].trim() + " ");
                        }
                    }

                    snippet = newSnippet.toString();
                }
            }
        } else {
            title = address;
        }

        DebugLog.loge(title.trim());
        DebugLog.loge(snippet.trim());

        return new MarkerOptions().position(latLng).title(title.trim()).snippet(snippet.trim());
    }

    /**
     * Opens the system share chooser with the link as plain text.
     */
    public static void showPopupShareUrl(Context context, String share_link) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, share_link);
        sendIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(sendIntent, "Share"));
    }

    /**
     * Returns the request body as UTF-8 for error reports. A GET request or a null body gives "",
     * and any failure while writing the body gives the literal "did not work".
     */
    public static String bodyToString(final Call call) {
        if (call.request().method().toLowerCase().equals("get")) {
            return "";
        } else {
            try {
                final Request copy = call.request();
                RequestBody requestBody = copy.body();

                final Buffer buffer = new Buffer();
                if (requestBody != null) {
                    requestBody.writeTo(buffer);

                    // Writing the body into an okio Buffer gives its serialized bytes without
                    // sending the request.
                    return buffer.readUtf8();
                } else {
                    return "";
                }
            } catch (final Exception e) {
                return "did not work";
            }
        }
    }

    /**
     * The span length comes from textSelectLength, not from textSelect, so it may cover more or
     * less than the match. An end past the text length throws and restores the plain text.
     */
    public static void styleText(TextView textView, String textSelect, int textSelectLength, String color, float unit_size, int style_font) {
        if (!color.isEmpty() && !color.contains("#")) {
            color = "#" + color;
        }

        String text = textView.getText().toString();

        try {
            textView.setText(text, TextView.BufferType.SPANNABLE);
            Spannable spannable = (Spannable) textView.getText();
            /**
             * Lưu ý đổi nội dung khi textView set ở dạng something (@string/something, ....)
             * khi đó phải change must be : textView.getText().toString()
             */
            int start = textView.getText().toString().indexOf(textSelect);
            int end = start + textSelectLength;

            // -1 skips the style span, so color or size can be applied without bolding.
            if (style_font != -1) {
                spannable.setSpan(
                        new StyleSpan(style_font),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }

            if (!color.isEmpty()) {
                spannable.setSpan(
                        new ForegroundColorSpan(
                                Color.parseColor(color)
                        ), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }

            // The float is truncated to int and taken as pixels, because no dip flag is passed.
            // INCLUSIVE_INCLUSIVE also stretches the size to text typed at either edge of the
            // span.
            if (unit_size > 0) {
                spannable.setSpan(
                        new AbsoluteSizeSpan((int) unit_size),
                        start,
                        end,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        } catch (Exception e) {
            DebugLog.loge(e);
            textView.setText(text);
        }
    }

    /**
     * Uses ResourcesCompat with the context's theme, so theme-dependent color resources resolve on
     * every API level.
     */
    public static int getColor(Context context, int color_id) {
        return ResourcesCompat.getColor(context.getResources(), color_id, context.getTheme());
    }

    /**
     * Resolves the drawable through ResourcesCompat against the context's theme, so themed
     * attributes inside the drawable resolve too.
     */
    public static Drawable getDrawable(Context context, int drawable_id) {
        return ResourcesCompat.getDrawable(context.getResources(), drawable_id, context.getTheme());
    }
}
