/*
 * Fills a CustomMaterialTextView for one configuration DataKey, either by turning a stored id into
 * its display title or by opening a picker so the user chooses a value. checkData (resolve mode)
 * and showSelect (select mode) both go through processData, which branches on the key. TEXT and
 * DATETIME are written directly, DATE is reformatted or picked from a date dialog, and the list
 * keys fetch JSON items through ConfigurationUtils, then either match by "id" or open a selection
 * dialog. SERVER uses a fixed two-entry list built locally. Every path that settles on a value
 * writes the title into the field first, then reports the key and result through OnCheckData when
 * a callback is given.
 */
package com.norsano.partner.common;

import android.content.Context;

import com.nmd.utility.DebugLog;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.UtilityMain;
import com.nmd.utility.view.CustomMaterialTextView;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

/**
 * Only static helpers; nothing is kept between calls, and each call's field and callback live only
 * in its own anonymous listeners.
 */
public class ConfigurationUtils2 {
    /**
     * Resolve mode: the context is used only by the dialog and picker branches, which resolve mode
     * never reaches, so the shared UtilityMain.mContext is passed instead of a caller context.
     */
    public static void checkData(ConfigurationUtils.DataKey dataKey, String id, final CustomMaterialTextView edt, final OnCheckData onCheckData) {
        // A blank or whitespace-only id returns early, so the field keeps its current text and the
        // callback is not called.
        if (id.trim().isEmpty()) {
            //Không truyền gì lên
            return;
        }

        processData(UtilityMain.mContext, dataKey, false, id, edt, onCheckData);
    }

    /**
     * Select mode passes an empty id, which the select branches never read; for TEXT and DATETIME,
     * select mode does nothing at all.
     */
    public static void showSelect(Context context, ConfigurationUtils.DataKey dataKey, CustomMaterialTextView edt, final OnCheckData onCheckData) {
        processData(context, dataKey, true, "", edt, onCheckData);
    }

    /**
     * Keys matching no branch fall through with no effect, and DATETIME in select mode does the
     * same.
     */
    public static void processData(final Context context, final ConfigurationUtils.DataKey key, final boolean showSelect, final String data_id, final CustomMaterialTextView edt, final OnCheckData onCheckData) {
        if (key.equals(ConfigurationUtils.DataKey.TEXT)) {
            if (!showSelect) {
                // For TEXT the id is the text itself, so the callback gets the raw string rather
                // than a JSONObject.
                edt.setText(data_id);
                if (onCheckData != null) onCheckData.onResult(key, data_id);
            }
        } else if (key.equals(ConfigurationUtils.DataKey.DATE)) {
            if (showSelect) {
                // The picker receives the field's current display text along with the listener
                // that writes the chosen date back.
                DateTimeUtils.showDatePicker(context, edt.getText().toString(), false, new DateTimeUtils.OnGetDatePickerResult() {
                    @Override
                    public void getResult(Date date, String mDate) {
                        edt.setText(mDate);
                        edt.setText(mDate);
                        // The result pairs the date re-formatted as yyyy-MM-dd (the stored form)
                        // as id with the picker's display string as title, the same shape the
                        // resolve branch below reports.
                        if (onCheckData != null)
                            onCheckData.onResult(key, parseToResult(DateTimeUtils.formatDate(date, "yyyy-MM-dd"), mDate));
                    }
                });
            } else {
                // A stored yyyy-MM-dd id becomes a dd/MM/yyyy display string; the result keeps the
                // original id and uses the converted string as title.
                String ret = DateTimeUtils.parseDateTime(data_id, "yyyy-MM-dd", "dd/MM/yyyy");
                edt.setText(ret);
                if (onCheckData != null)
                    onCheckData.onResult(key, parseToResult(data_id, ret));
            }
        } else if (key.equals(ConfigurationUtils.DataKey.DATETIME) && !showSelect) {
            // DATETIME has no picker, so select mode does nothing; data_id is reformatted from
            // yyyy-MM-dd HH:mm:ss to dd/MM/yyyy HH:mm:ss.
            String ret = DateTimeUtils.parseDateTime(data_id, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy HH:mm:ss");
            edt.setText(ret);
            if (onCheckData != null)
                onCheckData.onResult(key, parseToResult(data_id, ret));
        } else if (key.equals(ConfigurationUtils.DataKey.PRODUCT)) {
            // The list is fetched on every call; the field and callback are only touched once the
            // GetConfigurationResult callback runs.
            ConfigurationUtils.getListProduct(new ConfigurationUtils.GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> jsonObjectArrayList) {
                    if (!showSelect) {
                        for (JSONObject item : jsonObjectArrayList) {
                            // Ids are compared as strings and the first match wins; if nothing
                            // matches, the field is left unchanged and the callback is never
                            // called.
                            if (data_id.equals(UtilLibs.getStringInJsonObj(item, "id"))) {
                                String ret = UtilLibs.getStringInJsonObj(item, "title");
                                edt.setText(ret);
                                if (onCheckData != null) onCheckData.onResult(key, item);
                                break;
                            }
                        }
                    } else {
                        // PRODUCT uses the eight-argument overload with showDescription true; the
                        // other list keys use the seven-argument form, which passes false.
                        showDialogSelect(context, key, true, true, "Sản phẩm/D.vụ", jsonObjectArrayList, edt, onCheckData);
                    }
                }
            });
        } else if (key.equals(ConfigurationUtils.DataKey.BUSINESS_FORM_NOW)) {
            // Same fetch-then-match-or-select pattern as PRODUCT, using the business list.
            ConfigurationUtils.getListBusinessFromNow(new ConfigurationUtils.GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> jsonObjectArrayList) {
                    if (!showSelect) {
                        for (JSONObject item : jsonObjectArrayList) {
                            if (data_id.equals(UtilLibs.getStringInJsonObj(item, "id"))) {
                                String ret = UtilLibs.getStringInJsonObj(item, "title");
                                edt.setText(ret);
                                if (onCheckData != null) onCheckData.onResult(key, item);
                                break;
                            }
                        }
                    } else {
                        showDialogSelect(context, key, true, "Sản phẩm/D.vụ KH đang sử dụng", jsonObjectArrayList, edt, onCheckData);
                    }
                }
            });
        } else if (key.equals(ConfigurationUtils.DataKey.BANK)) {
            // Same pattern for the bank list, with a search box and no description.
            ConfigurationUtils.getListBank(new ConfigurationUtils.GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> jsonObjectArrayList) {
                    if (!showSelect) {
                        for (JSONObject item : jsonObjectArrayList) {
                            if (data_id.equals(UtilLibs.getStringInJsonObj(item, "id"))) {
                                String ret = UtilLibs.getStringInJsonObj(item, "title");
                                edt.setText(ret);
                                if (onCheckData != null) onCheckData.onResult(key, item);
                                break;
                            }
                        }
                    } else {
                        showDialogSelect(context, key, true, "Ngân hàng", jsonObjectArrayList, edt, onCheckData);
                    }
                }
            });
        } else if (key.equals(ConfigurationUtils.DataKey.LOCATION)) {
            // Same pattern for the location list.
            ConfigurationUtils.getListLocation(new ConfigurationUtils.GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> jsonObjectArrayList) {
                    if (!showSelect) {
                        for (JSONObject item : jsonObjectArrayList) {
                            if (data_id.equals(UtilLibs.getStringInJsonObj(item, "id"))) {
                                String ret = UtilLibs.getStringInJsonObj(item, "title");
                                edt.setText(ret);
                                if (onCheckData != null) onCheckData.onResult(key, item);
                                break;
                            }
                        }
                    } else {
                        showDialogSelect(context, key, true, "Tỉnh/Thành phố", jsonObjectArrayList, edt, onCheckData);
                    }
                }
            });
        } else if (key.equals(ConfigurationUtils.DataKey.CAMPAIGN)) {
            // Same pattern for the campaign list.
            ConfigurationUtils.getListCampaign(new ConfigurationUtils.GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> jsonObjectArrayList) {
                    if (!showSelect) {
                        for (JSONObject item : jsonObjectArrayList) {
                            if (data_id.equals(UtilLibs.getStringInJsonObj(item, "id"))) {
                                String ret = UtilLibs.getStringInJsonObj(item, "title");
                                edt.setText(ret);
                                if (onCheckData != null) onCheckData.onResult(key, item);
                                break;
                            }
                        }
                    } else {
                        showDialogSelect(context, key, true, "Ngành nghề", jsonObjectArrayList, edt, onCheckData);
                    }
                }
            });
        } else if (key.equals(ConfigurationUtils.DataKey.SERVER)) {
            //Danh sách server hiện có
            ArrayList<JSONObject> mListDefault = new ArrayList<>();

            // The server list is built locally with ids "1" and "2"; for example, data_id "2"
            // writes the value of Common.domain_live into the field as its title.
            JSONObject newItem = addJSONObject("1", Common.domain_dev);
            mListDefault.add(newItem);
            newItem = addJSONObject("2", Common.domain_live);
            mListDefault.add(newItem);

            if (!showSelect) {
                for (JSONObject item : mListDefault) {
                    if (data_id.equals(UtilLibs.getStringInJsonObj(item, "id"))) {
                        String ret = UtilLibs.getStringInJsonObj(item, "title");
                        edt.setText(ret);
                        if (onCheckData != null) onCheckData.onResult(key, item);
                        break;
                    }
                }
            } else {
                // The search box is turned off for this short fixed list, so the plain list dialog
                // is used.
                showDialogSelect(context, key, false, "Server", mListDefault, edt, onCheckData);
            }
        }
    }

    /**
     * In this class, key is always the DataKey. Result is either a JSONObject with id and title,
     * or, for TEXT, the raw id string.
     */
    public interface OnCheckData {
        /**
         * Called only after the field text has already been updated for the same value.
         */
        void onResult(Object key, Object result);
    }

    //region Mở dialog chọn
    static void showDialogSelect(final Context context, final Object key, boolean showSearchBox, String titleDialog, final ArrayList<JSONObject> mListDefault, final CustomMaterialTextView edt, final OnCheckData onCheckData) {
        // Delegates with showDescription false, so list items show only their titles.
        showDialogSelect(context, key, showSearchBox, false, titleDialog, mListDefault, edt, onCheckData);
    }

    static void showDialogSelect(final Context context, final Object key, boolean showSearchBox, boolean showDescription, String titleDialog, final ArrayList<JSONObject> mListDefault, final CustomMaterialTextView edt, final OnCheckData onCheckData) {
        if (edt != null) edt.clearFocus();

        if (showSearchBox) {
            // The initial position comes from Utils.checkPosition matching the field's trimmed
            // text against each item's "title", so the current choice is found by display text,
            // not by id.
            DialogUtils.showDialogListSearch(context, titleDialog, mListDefault, Utils.checkPosition(mListDefault, edt.getText().toString().trim(), "title"), showDescription, new DialogUtils.OnDialogDismissListener() {
                @Override
                public void onTask(boolean isSuccess, Object result) {
                    // Only a successful dismissal with a non-null result updates the field;
                    // otherwise the field and callback are left untouched. The cast holds because
                    // the dialog is given JSONObject items.
                    if (isSuccess && result != null) {
                        JSONObject jsonObject = (JSONObject) result;
                        String title = UtilLibs.getStringInJsonObj(jsonObject, "title");
                        edt.setText(title);
                        if (onCheckData != null) onCheckData.onResult(key, result);
                    }
                }
            });
        } else {
            // Same handling as the search branch, but without a search box or description option.
            DialogUtils.showDialogList(context, titleDialog, mListDefault, Utils.checkPosition(mListDefault, edt.getText().toString().trim(), "title"), new DialogUtils.OnDialogDismissListener() {
                @Override
                public void onTask(boolean isSuccess, Object result) {
                    if (isSuccess && result != null) {
                        JSONObject jsonObject = (JSONObject) result;
                        String title = UtilLibs.getStringInJsonObj(jsonObject, "title");
                        edt.setText(title);
                        if (onCheckData != null) onCheckData.onResult(key, result);
                    }
                }
            });
        }
    }
    //endregion

    static JSONObject parseToResult(String id, String title) {
        // Builds an {id, title} object; a failed put is logged, and the partly filled object is
        // still returned, so this method never returns null.
        JSONObject result = new JSONObject();
        try {
            result.put("id", id);
            result.put("title", title);
        } catch (Exception e) {
            DebugLog.loge(e);
        }

        return result;
    }

    /**
     * Builds the same {id, title} shape, but on an exception it logs and returns null instead of a
     * partial object.
     */
    static JSONObject addJSONObject(String id, String title) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id);
            jsonObject.put("title", title);
            return jsonObject;
        } catch (Exception exception) {
            DebugLog.loge(exception);
        }

        return null;
    }
}
