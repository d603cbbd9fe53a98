/*
 * Stand-in for com.nmd.utility, a library that no registry serves. Written from the app's calls,
 * not copied from the library.
 */
package com.nmd.utility;

import org.json.JSONObject;

/**
 * JSON reading helpers.
 */
public class JsonUtils {

    /**
     * Same contract as {@link UtilLibs#getStringInJsonObj(JSONObject, String)}: never null.
     */
    public static String getStringInJsonObj(JSONObject obj, String key) {
        return UtilLibs.getStringInJsonObj(obj, key);
    }
}
