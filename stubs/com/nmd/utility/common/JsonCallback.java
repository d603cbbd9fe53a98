/*
 * Stand-in for com.nmd.utility, a library that no registry serves. Written from the app's calls,
 * not copied from the library.
 */
package com.nmd.utility.common;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.nmd.utility.DebugLog;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that hands the reply over as a JSONObject.
 * <ul>
 * <li>2xx: onSuccess(code, body). A JSON object body is passed as it is. Any other body (a JSON
 * array, a plain value or text) is passed under "content", so {@code [1,2]} arrives as
 * {@code {"content":[1,2]}}. An empty body gives an empty object. Never null.</li>
 * <li>Any other code, or no reply at all: onFailed(call, error), see {@link ErrorR}.</li>
 * </ul>
 * Works for Call&lt;JsonElement&gt; and Call&lt;ResponseBody&gt; alike.
 */
public abstract class JsonCallback<T> implements Callback<T> {

    public abstract void onSuccess(int responseCode, JSONObject responses);

    public abstract void onFailed(Call<T> call, ErrorR error);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(response.code(), toJSONObject(response.body()));
        } else {
            onFailed(call, ErrorR.fromResponse(response));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        DebugLog.loge(t);
        onFailed(call, ErrorR.fromThrowable(t));
    }

    static JSONObject toJSONObject(Object body) {
        JSONObject result = new JSONObject();
        try {
            String text;
            if (body instanceof JsonElement) {
                // Written back as JSON text, numbers as they came ("1" stays "1").
                text = body.toString();
            } else if (body instanceof ResponseBody) {
                text = ((ResponseBody) body).string();
            } else if (body != null) {
                text = new Gson().toJson(body);
            } else {
                text = "";
            }

            String trimmed = text.trim();
            if (trimmed.isEmpty() || trimmed.equals("null")) {
                return result;
            }
            if (trimmed.startsWith("{")) {
                return new JSONObject(trimmed);
            }
            if (trimmed.startsWith("[")) {
                result.put("content", new JSONArray(trimmed));
            } else if (body instanceof JsonElement) {
                // A JSON string, number or boolean.
                result.put("content", new JSONTokener(trimmed).nextValue());
            } else {
                // Plain text.
                result.put("content", trimmed);
            }
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        return result;
    }
}
