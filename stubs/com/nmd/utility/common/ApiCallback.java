/*
 * Stand-in for com.nmd.utility, a library that no registry serves. Written from the app's calls,
 * not copied from the library.
 */
package com.nmd.utility.common;

import com.nmd.utility.DebugLog;

import okhttp3.Request;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback with one method for every outcome. On 2xx isSuccessful is true, response is
 * the converted body and error is null. Otherwise response is null and error says what went
 * wrong; httpCode is -1 when no reply came, and isCancelled tells a cancelled call. requestText is
 * the request body sent ("" for none) and requestUrl the full URL.
 */
public abstract class ApiCallback<T> implements Callback<T> {

    public abstract void onResponse(Call<T> call, boolean isSuccessful, int httpCode, T response, String requestText, String requestUrl, ErrorR error, boolean isCancelled);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        Request request = call.request();
        if (response.isSuccessful()) {
            onResponse(call, true, response.code(), response.body(), requestText(request), request.url().toString(), null, false);
        } else {
            onResponse(call, false, response.code(), null, requestText(request), request.url().toString(), ErrorR.fromResponse(response), false);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        DebugLog.loge(t);
        Request request = call.request();
        onResponse(call, false, ErrorR.NO_RESPONSE, null, requestText(request), request.url().toString(), ErrorR.fromThrowable(t), call.isCanceled());
    }

    static String requestText(Request request) {
        if (request.body() == null) {
            return "";
        }
        try {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (Exception e) {
            return "";
        }
    }
}
