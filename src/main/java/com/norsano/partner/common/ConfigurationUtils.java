/*
 * Binds configuration values to Material text fields for a given DataKey. It either turns a stored
 * id or date into display text, or opens a chooser and writes the picked item's title back.
 * processData is the single dispatcher, and checkData and showSelect are its display and choose
 * entry points. List-backed keys first get their data through the getList methods, which call the
 * Network service and keep the results in static lists shared by the whole process, so later calls
 * answer at once from memory. Results reach callers only through OnCheckData or
 * GetConfigurationResult callbacks, which may run immediately or after a network reply.
 */
package com.norsano.partner.common;

import android.content.Context;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonElement;
import com.nmd.utility.DebugLog;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.UtilityMain;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.common.JsonCallback;
import com.norsano.partner.R;
import com.norsano.partner.service.Network;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class ConfigurationUtils {
    /**
     * Process-wide caches, one per getList method. An empty list means not loaded yet, so a fetch
     * that returns no items is sent again on the next call. The callbacks receive these same list
     * objects, so anything a caller adds or removes changes the cache.
     */
    public static ArrayList<JSONObject> listProduct = new ArrayList<>();
    public static ArrayList<JSONObject> listBusinessFromNow = new ArrayList<>();
    public static ArrayList<JSONObject> listLocation = new ArrayList<>();
    public static ArrayList<JSONObject> listCity = new ArrayList<>();
    /**
     * District cache keyed by "city_id_" plus the city id, each value a JSONArray of id/title
     * objects, so districts of several cities are kept side by side; for example city 7 is stored
     * under "city_id_7".
     */
    public static JSONObject listDistrict = new JSONObject();
    public static ArrayList<JSONObject> listBank = new ArrayList<>();
    public static ArrayList<JSONObject> listCampaign = new ArrayList<>();

    /**
     * Shows the text for a stored value without opening a chooser. A blank or whitespace-only
     * data_id returns at once with no callback; a null data_id throws on trim, so callers must
     * pass a non-null string. The global context from UtilityMain is enough because the paths of
     * processData with isSelect false never use the context.
     */
    public static void checkData(final ConfigurationUtils.DataKey key, final String data_id, final TextInputEditText textInputEditText, final boolean allowEdit, final OnCheckData callback) {
        if (data_id.trim().isEmpty()) {
            return;
        }
        processData(UtilityMain.mContext, key, false, data_id, textInputEditText, allowEdit, callback);
    }

    public static void showSelect(final Context context, final ConfigurationUtils.DataKey key, final TextInputEditText textInputEditText, final boolean allowEdit, final OnCheckData callback) {
        // The empty data_id is never read on the select paths, so any value would do here.
        processData(context, key, true, "", textInputEditText, allowEdit, callback);
    }

    /**
     * Dispatches on the kind of data. When isSelect is true a chooser is shown and the pick goes
     * to the callback; otherwise data_id is looked up or formatted and written into the field. For
     * TEXT and DATETIME, which have no chooser, nothing happens when isSelect is true.
     */
    public static void processData(final Context context, final DataKey key, final boolean isSelect, final String data_id, final TextInputEditText textInputEditText, final boolean allowEdit, final OnCheckData callback) {
        // TEXT shows data_id as it is and hands it back as a plain String, unlike every other key,
        // which hands back a JSONObject.
        if (key.equals(DataKey.TEXT)) {
            if (!isSelect) {
                setDataToView(data_id, textInputEditText, allowEdit);
                if (callback != null) {
                    callback.onResult(key, data_id);
                }
            }
        } else if (key.equals(DataKey.DATE)) {
            if (isSelect) {
                // The picker is handed the field's current text. On a pick the field shows the
                // picker's string, and the callback gets the date in yyyy-MM-dd form as id with
                // the displayed string as title, so the stored and shown formats differ.
                DateTimeUtils.showDatePicker(context, textInputEditText.getText().toString(), false, new DateTimeUtils.OnGetDatePickerResult() {
                    @Override
                    public void getResult(Date date, String stringDate) {
                        setDataToView(stringDate, textInputEditText, allowEdit);
                        textInputEditText.setText(stringDate);
                        if (callback != null) {
                            callback.onResult(key, parseToResult(DateTimeUtils.formatDate(date, "yyyy-MM-dd"), stringDate));
                        }
                    }
                });
            } else {
                // The stored value is reformatted with the patterns passed here, from yyyy-MM-dd
                // to dd/MM/yyyy for display. The callback gets the original value as id and the
                // display string as title, the same shape the picker branch returns.
                String myDate = DateTimeUtils.parseDateTime(data_id, "yyyy-MM-dd", "dd/MM/yyyy");
                setDataToView(myDate, textInputEditText, allowEdit);
                if (callback != null) {
                    JSONObject jsonObject = parseToResult(data_id, myDate);
                    callback.onResult(key, jsonObject);
                }
            }
        } else if (key.equals(DataKey.DATETIME) && !isSelect) {
            String myDate = DateTimeUtils.parseDateTime(data_id, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy HH:mm:ss");
            setDataToView(myDate, textInputEditText, allowEdit);
            if (callback != null) {
                JSONObject jsonObject = parseToResult(data_id, myDate);
                callback.onResult(key, jsonObject);
            }
        } else if (key.equals(DataKey.PRODUCT)) {
            // Each list key below follows one pattern: fetch or reuse the cached list, then either
            // find the item whose "id" equals data_id or open a chooser. The lookup compares
            // strings exactly and stops at the first match. When nothing matches, the field and
            // callback are left untouched.
            getListProduct(new GetConfigurationResult() {
                @Override
                public void success(final ArrayList<JSONObject> result) {
                    if (!isSelect) {
                        for (JSONObject data : result) {
                            String id = UtilLibs.getStringInJsonObj(data, "id");
                            if (data_id.equals(id)) {
                                setDataToView(UtilLibs.getStringInJsonObj(data, "title"), textInputEditText, allowEdit);
                                if (callback != null) {
                                    callback.onResult(key, data);
                                }
                                break;
                            }
                        }
                    } else {
                        // Products use the overload with showDescription true, so the chooser also
                        // shows each item's "description", which getListProduct fills from the
                        // industry category.
                        showDialogSelect(context, key, true, true, "Sản phẩm/D.vụ", result, textInputEditText, allowEdit, callback);
                    }
                }
            });

        } else if (key.equals(DataKey.BUSINESS_FORM_NOW)) {
            // getListBusinessFromNow stores items without reshaping them, so this lookup works
            // only if the server items already carry "id" and "title" keys.
            getListBusinessFromNow(new GetConfigurationResult() {
                @Override
                public void success(final ArrayList<JSONObject> result) {
                    if (!isSelect) {
                        for (JSONObject data : result) {
                            String id = UtilLibs.getStringInJsonObj(data, "id");
                            if (data_id.equals(id)) {
                                setDataToView(UtilLibs.getStringInJsonObj(data, "title"), textInputEditText, allowEdit);
                                if (callback != null) {
                                    callback.onResult(key, data);
                                }
                                break;
                            }
                        }
                    } else {
                        // This shorter overload passes showDescription false. The bank, location
                        // and campaign choosers below do the same.
                        showDialogSelect(context, key, true, "Sản phẩm/D.vụ KH đang sử dụng", result, textInputEditText, allowEdit, callback);
                    }
                }
            });
        } else if (key.equals(DataKey.BANK)) {
            getListBank(new GetConfigurationResult() {
                @Override
                public void success(final ArrayList<JSONObject> result) {
                    if (!isSelect) {
                        for (JSONObject data : result) {
                            String id = UtilLibs.getStringInJsonObj(data, "id");
                            if (data_id.equals(id)) {
                                setDataToView(UtilLibs.getStringInJsonObj(data, "title"), textInputEditText, allowEdit);
                                if (callback != null) {
                                    callback.onResult(key, data);
                                }
                                break;
                            }
                        }
                    } else {
                        showDialogSelect(context, key, true, "Ngân hàng", result, textInputEditText, allowEdit, callback);
                    }
                }
            });
        } else if (key.equals(DataKey.LOCATION)) {
            // Location lookups read listLocation, whose titles come from each server item's
            // "name".
            getListLocation(new GetConfigurationResult() {
                @Override
                public void success(final ArrayList<JSONObject> result) {
                    if (!isSelect) {
                        for (JSONObject data : result) {
                            String id = UtilLibs.getStringInJsonObj(data, "id");
                            if (data_id.equals(id)) {
                                setDataToView(UtilLibs.getStringInJsonObj(data, "title"), textInputEditText, allowEdit);
                                if (callback != null) {
                                    callback.onResult(key, data);
                                }
                                break;
                            }
                        }
                    } else {
                        showDialogSelect(context, key, true, "Tỉnh/Thành phố", result, textInputEditText, allowEdit, callback);
                    }
                }
            });
        } else if (key.equals(DataKey.CAMPAIGN)) {
            // Campaign titles come from each item's "publisherJob" field, as set in
            // getListCampaign.
            getListCampaign(new GetConfigurationResult() {
                @Override
                public void success(final ArrayList<JSONObject> result) {
                    if (!isSelect) {
                        for (JSONObject data : result) {
                            String id = UtilLibs.getStringInJsonObj(data, "id");
                            if (data_id.equals(id)) {
                                setDataToView(UtilLibs.getStringInJsonObj(data, "title"), textInputEditText, allowEdit);
                                if (callback != null) {
                                    callback.onResult(key, data);
                                }
                                break;
                            }
                        }
                    } else {
                        showDialogSelect(context, key, true, "Ngành nghề", result, textInputEditText, allowEdit, callback);
                    }
                }
            });
        } else if (key.equals(DataKey.SERVER)) {

            // The server list is built anew on each call from Common's two domains with fixed ids
            // "1" and "2". A stored id of "2" therefore shows Common.domain_live.
            ArrayList<JSONObject> listServer = new ArrayList<>();


            listServer.add(addJSONObject("1", Common.domain_dev));
            listServer.add(addJSONObject("2", Common.domain_live));
            if (!isSelect) {
                for (JSONObject data : listServer) {
                    String id = UtilLibs.getStringInJsonObj(data, "id");
                    if (data_id.equals(id)) {
                        setDataToView(UtilLibs.getStringInJsonObj(data, "title"), textInputEditText, allowEdit);
                        if (callback != null) {
                            callback.onResult(key, data);
                        }
                        break;
                    }
                }
            } else {
                // isDialogSearch false picks the plain list dialog instead of the searchable one.
                showDialogSelect(context, key, false, "Server", listServer, textInputEditText, allowEdit, callback);
            }
        }
    }

    /**
     * Overload that hides item descriptions by passing showDescription false.
     */
    static void showDialogSelect(Context context, final Object key, final boolean isDialogSearch, final String title, final ArrayList<JSONObject> array, final TextInputEditText textInputEditText, final boolean allowEdit, final OnCheckData callback) {
        showDialogSelect(context, key, isDialogSearch, false, title, array, textInputEditText, allowEdit, callback);
    }

    /**
     * Routes to DialogUtils' searchable or plain list dialog. The field's trimmed text and the
     * "title" key go to Utils.checkPosition, and its result becomes the dialog's position
     * argument. Only a successful dismissal with a non-null item updates the field and invokes the
     * callback with the chosen JSONObject, so a cancelled dialog changes nothing.
     */
    static void showDialogSelect(Context context, final Object key, final boolean isDialogSearch, final boolean showDescription, final String title, final ArrayList<JSONObject> array, final TextInputEditText textInputEditText, final boolean allowEdit, final OnCheckData callback) {
        if (textInputEditText != null)
            textInputEditText.clearFocus();
        if (isDialogSearch) {
            DialogUtils.showDialogListSearch(context, title, array, Utils.checkPosition(array, textInputEditText.getText().toString().trim(), "title"), showDescription, new DialogUtils.OnDialogDismissListener() {
                @Override
                public void onTask(boolean isSuccess, Object data) {
                    // The item's title goes into the field, and the callback receives the whole
                    // JSONObject, so extra keys such as "shortName" stay available to the caller.
                    if (isSuccess && data != null) {
                        JSONObject item = (JSONObject) data;
                        setDataToView(UtilLibs.getStringInJsonObj(item, "title"), textInputEditText, allowEdit);
                        if (callback != null) {
                            callback.onResult(key, data);
                        }
                    }
                }
            });
        } else {
            DialogUtils.showDialogList(context, title, array, Utils.checkPosition(array, textInputEditText.getText().toString().trim(), "title"), new DialogUtils.OnDialogDismissListener() {
                @Override
                public void onTask(boolean isSuccess, Object data) {
                    if (isSuccess && data != null) {
                        JSONObject item = (JSONObject) data;
                        setDataToView(UtilLibs.getStringInJsonObj(item, "title"), textInputEditText, allowEdit);
                        if (callback != null) {
                            callback.onResult(key, data);
                        }
                    }
                }
            });
        }
    }

    /**
     * Writes the display text into the field and then clears focus. With allowEdit,
     * Utils.setEndIcon sets the close icon as the field's end icon; otherwise the end icon is left
     * as it was. A null field is skipped, so a lookup can run for its callback alone.
     */
    static void setDataToView(String text, TextInputEditText textInputEditText, final boolean allowEdit) {
        if (textInputEditText != null) {
            textInputEditText.setText(text);
            textInputEditText.clearFocus();
            if (allowEdit)
                Utils.setEndIcon(textInputEditText, R.drawable.ic_menu_close);
        }
    }

    /**
     * Builds the id/title pair used as a date result. Any exception is logged and the object,
     * possibly missing keys, is still returned, so callers never get null.
     */
    static JSONObject parseToResult(String id, String title) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("title", title);
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        return jsonObject;
    }


    /**
     * Answers at once from the cache when it has items; otherwise it fetches the products and
     * answers when the reply arrives.
     */
    public static void getListProduct(final ConfigurationUtils.GetConfigurationResult callback) {
        if (listProduct.size() > 0) {
            if (callback != null) callback.success(listProduct);
            return;
        }

        // Each response refills the cache, so requests sent before the first reply leave one copy;
        // later calls hit the size check above. Each item
        // is reshaped so "title" carries the product name and "description" the industry category,
        // which the select dialog shows.
        Network.call().searchProducts(-1, 100, Common.sort).enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(final int responseCode, final JSONObject responses) {
                JSONArray jsonArray = UtilLibs.getJSONArrayFromJSONObject(responses, "content");
                listProduct.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = Utils.getJSONObjectFromJSONArray(jsonArray, i);
                    JSONObject json = new JSONObject();
                    try {
                        json.put("id", UtilLibs.getStringInJsonObj(jsonObject, "id"));
                        json.put("title", UtilLibs.getStringInJsonObj(jsonObject, "name"));
                        json.put("description", UtilLibs.getStringInJsonObj(jsonObject, "industryCategory"));
                        json.put("website", UtilLibs.getStringInJsonObj(jsonObject, "website"));
                    } catch (Exception e) {
                        DebugLog.loge(e);
                    }
                    // Each item is added even if a put failed, so the list keeps the response's
                    // order and length.
                    listProduct.add(json);
                }

                if (callback != null) callback.success(listProduct);
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {

            }
        });
    }

    /**
     * Follows the same cache-or-fetch steps as getListProduct, but stores the items as
     * Utils.parseJSONArrayToArrayListJSON returns them, keeping the server's own keys.
     */
    public static void getListBusinessFromNow(final GetConfigurationResult callback) {
        if (listBusinessFromNow.size() > 0) {
            if (callback != null) callback.success(listBusinessFromNow);
            return;
        }

        Network.call().getBusiness().enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(final int responseCode, final JSONObject responses) {
                JSONArray jsonArray = UtilLibs.getJSONArrayFromJSONObject(responses, "content");
                listBusinessFromNow.clear();
                // Clearing before adding means the list holds only this reply's items, even if an
                // earlier reply already filled it.
                listBusinessFromNow.addAll(Utils.parseJSONArrayToArrayListJSON(jsonArray));

                if (callback != null) callback.success(listBusinessFromNow);
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {

            }
        });
    }

    /**
     * Follows the same cache-or-fetch steps; each location keeps only "id", with its "name" stored
     * as "title".
     */
    public static void getListLocation(final GetConfigurationResult callback) {
        if (listLocation.size() > 0) {
            if (callback != null) callback.success(listLocation);
            return;
        }

        Network.call().getLocations().enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(final int responseCode, final JSONObject responses) {
                JSONArray jsonArray = UtilLibs.getJSONArrayFromJSONObject(responses, "content");
                listLocation.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = Utils.getJSONObjectFromJSONArray(jsonArray, i);
                    JSONObject json = new JSONObject();
                    try {
                        json.put("id", UtilLibs.getStringInJsonObj(jsonObject, "id"));
                        json.put("title", UtilLibs.getStringInJsonObj(jsonObject, "name"));
                    } catch (Exception e) {
                        DebugLog.loge(e);
                    }
                    listLocation.add(json);
                }

                if (callback != null) callback.success(listLocation);
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {

            }
        });
    }

    /**
     * Cities follow the location steps but come from getCities. No DataKey in processData reads
     * this list, so callers reach it by calling this method directly.
     */
    public static void getListCity(final GetConfigurationResult callback) {
        if (listCity.size() > 0) {
            if (callback != null) callback.success(listCity);
            return;
        }

        Network.call().getCities().enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(final int responseCode, final JSONObject responses) {
                JSONArray jsonArray = UtilLibs.getJSONArrayFromJSONObject(responses, "content");
                listCity.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = Utils.getJSONObjectFromJSONArray(jsonArray, i);
                    JSONObject json = new JSONObject();
                    try {
                        json.put("id", UtilLibs.getStringInJsonObj(jsonObject, "id"));
                        json.put("title", UtilLibs.getStringInJsonObj(jsonObject, "name"));
                    } catch (Exception e) {
                        DebugLog.loge(e);
                    }
                    listCity.add(json);
                }

                if (callback != null) callback.success(listCity);
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {

            }
        });
    }

    /**
     * Checks listDistrict for this city before calling the server. The cache is used only when the
     * city's key holds a non-empty array. A missing key or an empty array falls through to a new
     * request, so a city with no districts is fetched every time.
     */
    public static void getListDistrict(final String cityId, final GetConfigurationResult callback) {
        if (listDistrict.length() > 0) {
            try {
                JSONArray jsonArray = UtilLibs.getJSONArrayFromJSONObject(listDistrict, "city_id_" + cityId);
                if (jsonArray.length() > 0) {
                    // Unlike the other getters, this hands over a list built from the cached
                    // JSONArray instead of a stored ArrayList.
                    if (callback != null) callback.success(Utils.parseJSONArrayToArrayListJSON(jsonArray));
                    DebugLog.loge("load from cache!");
                    return;
                }
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        }

        Network.call().getDistricts(cityId).enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(final int responseCode, final JSONObject responses) {
                // Items are collected twice: arr for the callback and json for the cache, both
                // holding the same JSONObjects.
                ArrayList<JSONObject> arr = new ArrayList<>();
                JSONArray json = new JSONArray();

                JSONArray jsonArray = UtilLibs.getJSONArrayFromJSONObject(responses, "content");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = Utils.getJSONObjectFromJSONArray(jsonArray, i);
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("id", UtilLibs.getStringInJsonObj(jsonObject, "id"));
                        obj.put("title", UtilLibs.getStringInJsonObj(jsonObject, "name"));
                    } catch (Exception e) {
                        DebugLog.loge(e);
                    }
                    arr.add(obj);
                    json.put(obj);
                }

                try {
                    // Stored under this city's key even when empty, and a later reply for the same
                    // city replaces the earlier array.
                    listDistrict.put("city_id_" + cityId, json);
                } catch (Exception e) {
                    DebugLog.loge(e);
                }
                DebugLog.loge("load from api!");
                if (callback != null) callback.success(arr);
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {

            }
        });
    }

    /**
     * Bank items take "fullName" as the title and keep "shortName" and "orderNumber" as extra
     * keys, which reach the caller through the selected JSONObject.
     */
    public static void getListBank(final GetConfigurationResult callback) {
        if (listBank.size() > 0) {
            if (callback != null) callback.success(listBank);
            return;
        }

        Network.call().getBanks().enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(final int responseCode, final JSONObject responses) {
                JSONArray jsonArray = UtilLibs.getJSONArrayFromJSONObject(responses, "content");
                listBank.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = Utils.getJSONObjectFromJSONArray(jsonArray, i);
                    JSONObject json = new JSONObject();
                    try {
                        json.put("id", UtilLibs.getStringInJsonObj(jsonObject, "id"));
                        json.put("title", UtilLibs.getStringInJsonObj(jsonObject, "fullName"));
                        json.put("shortName", UtilLibs.getStringInJsonObj(jsonObject, "shortName"));
                        json.put("orderNumber", UtilLibs.getStringInJsonObj(jsonObject, "orderNumber"));
                    } catch (Exception e) {
                        DebugLog.loge(e);
                    }
                    listBank.add(json);
                }
                if (callback != null) callback.success(listBank);
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {

            }
        });
    }

    /**
     * Follows the same cache-or-fetch steps, with "publisherJob" as each item's title.
     */
    public static void getListCampaign(final GetConfigurationResult callback) {
        if (listCampaign.size() > 0) {
            if (callback != null) callback.success(listCampaign);
            return;
        }

        Network.call().getCampaign().enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(final int responseCode, final JSONObject responses) {
                JSONArray jsonArray = UtilLibs.getJSONArrayFromJSONObject(responses, "content");
                listCampaign.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = Utils.getJSONObjectFromJSONArray(jsonArray, i);
                    JSONObject json = new JSONObject();
                    try {
                        json.put("id", UtilLibs.getStringInJsonObj(jsonObject, "id"));
                        json.put("title", UtilLibs.getStringInJsonObj(jsonObject, "publisherJob"));
                    } catch (Exception e) {
                        DebugLog.loge(e);
                    }
                    listCampaign.add(json);
                }
                if (callback != null) callback.success(listCampaign);
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {

            }
        });
    }

    /**
     * Builds an id/title item for the server list, returning null only if a put throws.
     */
    static JSONObject addJSONObject(String id, String title) {
        try {
            JSONObject json = new JSONObject();
            json.put("id", id);
            json.put("title", title);
            return json;
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        return null;
    }

    /**
     * Kinds of value that processData handles; BUSINESS_FORM_NOW selects listBusinessFromNow.
     */
    public enum DataKey {
        TEXT, DATE, DATETIME, PRODUCT, BUSINESS_FORM_NOW, BANK, LOCATION, CAMPAIGN, SERVER
    }


    /**
     * key is typed Object because showDialogSelect passes it on as Object. data is a String for
     * TEXT and a JSONObject for every other key.
     */
    public interface OnCheckData {
        void onResult(Object key, Object data);
    }

    /**
     * Receives the fetched or cached items. For every getter except getListDistrict, this is the
     * static cache list itself, so changes to it change the cache.
     */
    public interface GetConfigurationResult {
        void success(ArrayList<JSONObject> result);
    }

}
