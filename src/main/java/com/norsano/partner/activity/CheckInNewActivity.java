/*
 * Lets the user pick a place on a map and hands it back as a check-in. About 500 ms after start
 * the map view is created. Once the map is ready, the last known device location is
 * reverse-looked-up through Utils and marked with its address. A map tap moves the looked-up
 * point, and typing in the toolbar search asks the Places autocomplete service for suggestions,
 * whose pick is resolved by a place-details call. Either path overwrites the shared checkInfo
 * object, and the done action stores it as a string in shared preferences and finishes with
 * RESULT_OK.
 */
package com.norsano.partner.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.JsonElement;
import com.google.maps.android.SphericalUtil;
import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.common.JsonCallback;
import com.norsano.partner.R;
import com.norsano.partner.adapter.DialogListAdapter;
import com.norsano.partner.common.Common;
import com.norsano.partner.common.DialogUtils;
import com.norsano.partner.common.PermissionCheck;
import com.norsano.partner.common.Utils;
import com.norsano.partner.databinding.ActivityCheckInNewBinding;
import com.norsano.partner.service.Network;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Acts as its own map-ready and map-click listener, so onMapReady and onMapClick below are called
 * by the map itself once getMapAsync and setOnMapClickListener have run.
 */
public class CheckInNewActivity extends BaseActivity<ActivityCheckInNewBinding> implements OnMapReadyCallback, GoogleMap.OnMapClickListener {
    GoogleMap googleMap;
    /**
     * Holds the current pick as referenceType, description, lat and lon, with the coordinates kept
     * as the strings read from the replies; each new pick overwrites all four keys, and if none
     * was made the done action saves an empty object.
     */
    JSONObject checkInfo = new JSONObject();
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.progressBar)
    FrameLayout progressBar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.lst_view)
    ListView lst_view;

    Context context;
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Device position from the last location fix, used as the origin for the km distance shown in
     * marker titles; it is set only in checkLocation.
     */
    private LatLng myLocation;
    /**
     * Point passed to the reverse lookup: it starts as the device fix and is replaced by each map
     * tap. While it is null, taps show the location-settings dialog instead.
     */
    private LatLng myLatLng;

    /**
     * Suggestion rows backing adapterSuggest, each with description, place_id and title; the list
     * is refilled in place so the adapter keeps the same list object.
     */
    ArrayList<JSONObject> arrayListSuggest = new ArrayList<>();
    DialogListAdapter adapterSuggest;

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;

        setupNavigationView();
        toolbar_title.setText("Địa chỉ");

        // The map view is created, resumed and asked for its map only after 500 ms, so googleMap
        // stays null until onMapReady runs; savedInstanceState is final so the runnable can pass
        // it on.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MapsInitializer.initialize(CheckInNewActivity.this);
                mMapView.onCreate(savedInstanceState);
                mMapView.onResume();
                mMapView.getMapAsync(CheckInNewActivity.this);
            }
        }, 500);

        adapterSuggest = new DialogListAdapter(context, arrayListSuggest, true);
        lst_view.setAdapter(adapterSuggest);
        // A row tap resolves that suggestion to coordinates; position indexes arrayListSuggest,
        // which is the adapter's own list.
        lst_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                getPlaceDetail(arrayListSuggest.get(position));
            }
        });
    }

    /*
     * Implements OnMapReadyCallback
     * */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // The start-up progress bar is hidden as soon as the map exists, before any location is
        // known.
        progressBar.setVisibility(View.GONE);

        UiSettings settings = googleMap.getUiSettings();
        settings.setZoomControlsEnabled(true);

        // Zooming out is capped at level 5.
        googleMap.setMinZoomPreference(5f);
        googleMap.setOnMapClickListener(this);
        // Marker windows keep the default frame with a custom body, a bold centered title over a
        // gray snippet, so the address and distance put into the marker title are what the user
        // reads.
        googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            // Use default InfoWindow frame
            @Override
            public View getInfoWindow(Marker marker) {
                return null;
            }

            // Defines the contents of the InfoWindow
            @Override
            public View getInfoContents(Marker marker) {

                LinearLayout info = new LinearLayout(context);
                info.setOrientation(LinearLayout.VERTICAL);

                TextView title = new TextView(context);
                title.setTextColor(Color.BLACK);
                title.setGravity(Gravity.CENTER);
                title.setTypeface(null, Typeface.BOLD);
                title.setText(marker.getTitle());

                TextView snippet = new TextView(context);
                snippet.setTextColor(Color.GRAY);
                snippet.setText(marker.getSnippet());

                info.addView(title);
                info.addView(snippet);

                // Returning the view containing InfoWindow contents
                return info;

            }
        });

        // The first lookup starts only now, because checkLocation turns on the my-location layer
        // and ends in a marker on googleMap.
        checkLocation();
    }

    @Override
    public void onMapClick(LatLng latlng) {
        // Until a first fix has been read, taps are refused with a dialog; a dialog result of "1"
        // opens the system location settings.
        if (myLatLng == null) {
            DialogUtils.showAlertDialogButtonClicked(context, "", "Không thể lấy được vị trí!\nVui lòng kiểm tra lại điện thoại của bạn.", "Cài đặt vị trí", "Hủy", new DialogUtils.OnDialogDismissListener() {
                @Override
                public void onTask(boolean isTaskSuccess, Object result) {
                    if (isTaskSuccess && String.valueOf(result).equals("1")) {
                        startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                }
            });

            return;
        }

        // The tapped point replaces myLatLng while myLocation stays the device fix, so the marker
        // shows the tap's address and its distance from the device; the progress bar stays up
        // until the lookup replies.
        progressBar.setVisibility(View.VISIBLE);
        myLatLng = latlng;
        checkNearBy();
    }

    /*
     * Check current location near position
     * if location permission granted
     * */

    void checkLocation() {
        // Without permission it returns without a lookup. onRequestPermissionsResult calls this
        // again once the user grants it.
        if (!checkPermission())
            return;

        // The my-location layer needs the permission, so it is turned on only once it is held.
        googleMap.setMyLocationEnabled(true);
        // The client is made once and kept for later calls, such as the recheck after a permission
        // grant.
        if (mFusedLocationClient == null) {
            DebugLog.loge("mFusedLocationClient null");
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        }
        mFusedLocationClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
            @Override
            public void onComplete(Task<Location> task) {
                // A fresh result updates the shared Common.lastLocation. A failed or empty result
                // falls back to a value stored earlier, and only when none exists does the dialog
                // appear and the lookup stop.
                if (task.isSuccessful() && task.getResult() != null) {
                    Common.lastLocation = task.getResult();
                } else {
                    if (Common.lastLocation == null) {
                        DialogUtils.showAlertDialogButtonClicked(context, "", "Không thể lấy được vị trí!\nVui lòng kiểm tra lại điện thoại của bạn.", "Cài đặt vị trí", "Hủy", new DialogUtils.OnDialogDismissListener() {
                            @Override
                            public void onTask(boolean isTaskSuccess, Object result) {
                                if (isTaskSuccess && String.valueOf(result).equals("1")) {
                                    startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                }
                            }
                        });

                        return;
                    } else {
                        DebugLog.loge("get last location");
                    }
                }

                // Both points start equal, so the first marker gets no distance suffix (0 km is
                // not above 0.5).
                myLocation = new LatLng(Common.lastLocation.getLatitude(), Common.lastLocation.getLongitude());
                myLatLng = new LatLng(Common.lastLocation.getLatitude(), Common.lastLocation.getLongitude());

                checkNearBy();
            }
        });
    }

    /**
     * Reverse-looks-up myLatLng through Utils and hides the progress bar whatever the reply; a
     * null reply leaves the map and checkInfo as they were.
     */
    void checkNearBy() {
        Utils.getLocationLocalInfo(context, myLatLng, new Utils.OnGetLocationInfoResponse() {
            @Override
            public void result(JSONObject jsonObject) {
                progressBar.setVisibility(View.GONE);

                if (jsonObject != null) {
                    showLocationInMap(jsonObject);
                }
            }
        });
    }

    void showLocationInMap(final JSONObject jsonObject) {
        // Reads address, latitude and longitude from the lookup reply; the coordinates go into
        // checkInfo as the strings read and are parsed with checkDoubleValue only for the marker.
        String address = UtilLibs.getStringInJsonObj(jsonObject, "address");

        try {
            checkInfo.put("referenceType", "LEAD");
            checkInfo.put("description", address);
            checkInfo.put("lat", UtilLibs.getStringInJsonObj(jsonObject, "latitude"));
            checkInfo.put("lon", UtilLibs.getStringInJsonObj(jsonObject, "longitude"));
        } catch (Exception ex) {
            DebugLog.loge(ex);
        }

        double latitude = UtilLibs.checkDoubleValue(UtilLibs.getStringInJsonObj(jsonObject, "latitude"));
        double longitude = UtilLibs.checkDoubleValue(UtilLibs.getStringInJsonObj(jsonObject, "longitude"));
        LatLng latLng = new LatLng(latitude, longitude);
        //Its value in km
        double d = SphericalUtil.computeDistanceBetween(myLocation, latLng) / 1000;
        // Rounded half-up to one decimal for display only: 1,234 m gives d = 1.234 and bd = 1.2,
        // while d itself stays unrounded for the 0.5 check below.
        BigDecimal bd = new BigDecimal(d);
        bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);//So lam tron 1 so

        DebugLog.loge(d + "_" + bd.doubleValue());

        // The map is cleared first, so only one marker exists at a time. The km suffix is added
        // only when d is above 0.5, so 0.4 km gives just the address and 1.234 km gives "address
        // (1.2km)".
        googleMap.clear();
        Marker marker = googleMap.addMarker(Utils.buildMarker(latLng, address + ((d > 0.5) ? (" (" + bd.doubleValue() + "km)") : "")));
        marker.showInfoWindow();

        Utils.moveGoogleMapCamera(googleMap, latLng);
    }

    /*
     * Check location permission if granted
     * */
    boolean checkPermission() {
        // checkAndRequestPermissionLocation both checks and, when the permission is missing, asks
        // for it; on false the toast shows and the user's answer arrives later through
        // onRequestPermissionsResult.
        if (!PermissionCheck.checkAndRequestPermissionLocation(context)) {
            Utils.showToast(context, "Bạn cần cấp quyền để sử dụng tính năng này!");
            return false;
        } else {
            return true;
        }
    }


    @Override
    public void setupNavigationView() {
        super.setupNavigationView();
        // actionbar is set up by the base class and may be null, in which case the back indicator
        // is left unchanged.
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.ic_menu_back);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Rechecks only once the permission is held; a denial shows the toast once and asks no
        // more, since asking again after "don't ask again" is denied at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty array from hasPermissionLocationGranted is taken to mean every location
                // permission is held.
                if (PermissionCheck.hasPermissionLocationGranted(context).length == 0) {
                    checkLocation();
                } else {
                    Utils.showToast(context, "Bạn cần cấp quyền để sử dụng tính năng này!");
                }
            }
        });
    }

    /*
     * Create menu toolbar
     * */
    Menu menu;
    SearchView searchView;

    /**
     * Builds the search action. Text changes feed the debounced querySearch, and the visibility of
     * toolbar_title marks whether search is open (GONE while expanded); suggestGMap and
     * getPlaceDetail both rely on that flag.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.menu = menu;

        getMenuInflater().inflate(R.menu.menu_check_in, menu);
        // The settings item from the menu resource is hidden on this screen.
        menu.findItem(R.id.action_settings).setVisible(false);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        // The search item's action view may be absent; then no query, close or focus listeners are
        // set, and only the click and expand handling below applies.
        searchView = (SearchView) menu.findItem(R.id.action_list_search).getActionView();
        if (searchView != null) {
            searchView.setQueryHint("Tìm kiếm địa điểm, địa chỉ");
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String newText) {
                    // Submitting does nothing extra, because suggestions already follow each text
                    // change.
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    querySearch = newText;
                    querySearch();
                    return true;
                }
            });

            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    // Closing clears the query, hides the suggestion list and restores the title,
                    // which also turns off the search-open flag.
                    querySearch = "";
                    querySearch();
                    toolbar_title.setVisibility(View.VISIBLE);
                    findViewById(R.id.fr_list_suggest).setVisibility(View.GONE);
                    return true;
                }
            });

            searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    DebugLog.loge("hasFocus " + String.valueOf(b));
                    if (b) {
                        UtilLibs.showKeyboard(context, view.findFocus());
                    } else {
                        UtilLibs.hiddenSofwareKeyboard(context, view);
                    }
                }
            });
        } else {
            DebugLog.loge("searchView == null");
        }

        final MenuItem searchItem = menu.findItem(R.id.action_list_search);
        // Returning false lets the system go on with its normal handling of the item after the
        // view is expanded.
        searchItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (searchView != null) {
                    searchView.onActionViewExpanded();
                }

                return false;
            }
        });
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                if (searchView != null) {
                    // Expanding starts from an empty query and hides both the title and the done
                    // action, so done cannot be pressed while searching.
                    searchView.setQuery("", true);
                }

                toolbar_title.setVisibility(View.GONE);
                menu.findItem(R.id.action_list_done).setVisible(false);

                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing undoes the expand steps and hides the suggestion list; it also runs
                // when getPlaceDetail collapses the view after a pick.
                querySearch = "";
                querySearch();
                toolbar_title.setVisibility(View.VISIBLE);
                menu.findItem(R.id.action_list_done).setVisible(true);
                findViewById(R.id.fr_list_suggest).setVisibility(View.GONE);
                return true;
            }
        });

        return true;
    }

    /**
     * Latest search text, read by suggestGMap when its request is built, so a delayed run always
     * uses the newest text. This field and the handler and runnable below are static, so every
     * instance of the activity shares them.
     */
    public static String querySearch = "";
    String oldQuerySearch = "";
    static Handler h;
    static Runnable r;

    void querySearch() {
        // A repeat of the last handled text does nothing; for example, a second close with ""
        // sends no new request.
        if (oldQuerySearch.equals(querySearch))
            return;

        oldQuerySearch = querySearch;

        if (h == null) {
            h = new Handler();
        }
        // Each change cancels the pending run and schedules a new one 750 ms out, so typing "ha"
        // then "han" within that time sends only "han".
        if (r != null)
            h.removeCallbacks(r);
        r = new Runnable() {
            @Override
            public void run() {
                suggestGMap();
            }
        };
        h.postDelayed(r, 750);
    }

    void suggestGMap() {
        // Failures are ignored and leave the suggestion list as it was.
        Network.callGMap().placeAutoComplete(Common.gMapApiKey, CheckInNewActivity.querySearch, 100, "vi").enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                // A reply that comes after the search was closed or a pick was made is dropped.
                if (UtilLibs.getStringInJsonObj(jsonObject, "status").equals("OK") && toolbar_title.getVisibility() == View.GONE) {
                    JSONArray jsonArray = UtilLibs.getJSONArrayFromJSONObject(jsonObject, "predictions");
                    showSuggest(jsonArray);
                }
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {
            }
        });
    }

    void showSuggest(JSONArray jsonArray) {
        // On every reply the list is cleared and the panel is shown; an empty predictions array
        // shows the empty-data text instead of the list.
        arrayListSuggest.clear();

        findViewById(R.id.fr_list_suggest).setVisibility(View.VISIBLE);
        if (jsonArray.length() > 0) {
            lst_view.setVisibility(View.VISIBLE);
            findViewById(R.id.tvEmptyData).setVisibility(View.GONE);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = Utils.getJSONObjectFromJSONArray(jsonArray, i);
                // A prediction that fails to copy is logged and skipped, so the list can have
                // fewer rows than there are predictions.
                try {
                    JSONObject object = new JSONObject();
                    object.put("description", UtilLibs.getStringInJsonObj(jsonObject, "description"));
                    object.put("place_id", UtilLibs.getStringInJsonObj(jsonObject, "place_id"));

                    // title comes from structured_formatting.main_text, description is the full
                    // text, and place_id is what getPlaceDetail sends on.
                    JSONObject structured_formatting = UtilLibs.getJSONObjectFromJSONObject(jsonObject, "structured_formatting");
                    object.put("title", UtilLibs.getStringInJsonObj(structured_formatting, "main_text"));

                    arrayListSuggest.add(object);
                } catch (Exception ex) {
                    DebugLog.loge(ex);
                }
            }
        } else {
            lst_view.setVisibility(View.GONE);
            findViewById(R.id.tvEmptyData).setVisibility(View.VISIBLE);
        }

        adapterSuggest.notifyDataSetChanged();
    }

    void getPlaceDetail(JSONObject jsonObject) {
        DebugLog.loge(jsonObject);

        // A pick made while searching collapses the search item first, which clears the query and
        // hides the suggestions through onMenuItemActionCollapse.
        if (toolbar_title.getVisibility() == View.GONE && menu != null) {
            MenuItem searchItem = menu.findItem(R.id.action_list_search);
            searchItem.collapseActionView();
        }

        if (jsonObject == null)
            return;

        // The suggestion's own description becomes the marker title and the checkInfo description;
        // no name is read from the place-details reply.
        final String description = UtilLibs.getStringInJsonObj(jsonObject, "description");
        String place_id = UtilLibs.getStringInJsonObj(jsonObject, "place_id");
        Network.callGMap().placeDetails(Common.gMapApiKey, place_id, "vi").enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                // Only a status of OK changes anything, and any other status leaves the map and
                // checkInfo untouched. The coordinates come from result.geometry.location.
                if (UtilLibs.getStringInJsonObj(jsonObject, "status").equals("OK")) {
                    JSONObject result = UtilLibs.getJSONObjectFromJSONObject(jsonObject, "result");
                    JSONObject geometry = UtilLibs.getJSONObjectFromJSONObject(result, "geometry");
                    JSONObject location = UtilLibs.getJSONObjectFromJSONObject(geometry, "location");
                    String latitude = UtilLibs.getStringInJsonObj(location, "lat");
                    String longitude = UtilLibs.getStringInJsonObj(location, "lng");

                    try {
                        checkInfo.put("referenceType", "LEAD");
                        checkInfo.put("description", description);
                        checkInfo.put("lat", latitude);
                        checkInfo.put("lon", longitude);
                    } catch (Exception ex) {
                        DebugLog.loge(ex);
                    }

                    LatLng latLng = new LatLng(UtilLibs.checkDoubleValue(latitude), UtilLibs.checkDoubleValue(longitude));
                    //Its value in km; without a fix there is no distance to show
                    double d = myLocation == null ? 0 : SphericalUtil.computeDistanceBetween(myLocation, latLng) / 1000;
                    // Uses the same half-up rounding and the same 0.5 km threshold for the suffix
                    // as showLocationInMap.
                    BigDecimal bd = new BigDecimal(d);
                    bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);//So lam tron 1 so

                    DebugLog.loge(d + "_" + bd.doubleValue());

                    googleMap.clear();
                    Marker marker = googleMap.addMarker(Utils.buildMarker(latLng, description + ((d > 0.5) ? (" (" + bd.doubleValue() + "km)") : "")));
                    marker.showInfoWindow();

                    // The camera fits the place's viewport from its southwest to its northeast
                    // corner with 10 px padding, so a large place such as a city is shown whole
                    // rather than at a fixed zoom.
                    JSONObject viewport = UtilLibs.getJSONObjectFromJSONObject(geometry, "viewport");
                    JSONObject northeast = UtilLibs.getJSONObjectFromJSONObject(viewport, "northeast");
                    JSONObject southwest = UtilLibs.getJSONObjectFromJSONObject(viewport, "southwest");
                    LatLngBounds latLngBounds = new LatLngBounds(new LatLng(UtilLibs.checkDoubleValue(UtilLibs.getStringInJsonObj(southwest, "lat")), UtilLibs.checkDoubleValue(UtilLibs.getStringInJsonObj(southwest, "lng"))),
                            new LatLng(UtilLibs.checkDoubleValue(UtilLibs.getStringInJsonObj(northeast, "lat")), UtilLibs.checkDoubleValue(UtilLibs.getStringInJsonObj(northeast, "lng"))));
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 10));
                }
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {
                // Unlike an autocomplete failure, a failed details call is passed to
                // Utils.checkError.
                Utils.checkError(context, call, error);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_list_done: {
                DebugLog.loge("action_list_done");
                // The pick is handed back through shared preferences under CHECK_IN_DATA; the
                // result intent carries no extras.
                SharedPreference.set(context, Common.Keys.CHECK_IN_DATA, checkInfo.toString());

                Intent intent = new Intent();

                this.setResult(RESULT_OK, intent);
                finish();
                return true;
            }
            // The home arrow behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
