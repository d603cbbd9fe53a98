/*
 * Stand-in for com.nmd.utility, a library that no registry serves. Written from the app's calls,
 * not copied from the library.
 */
package com.nmd.utility;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit clients: Gson converter, callbacks delivered on the main thread (as Retrofit
 * does on a phone), and the given headers on every request.
 */
public class NetworkService {

    public static Retrofit retrofit(String baseUrl) {
        return retrofit(baseUrl, null);
    }

    /**
     * A client for baseUrl whose every request carries each name/value pair of headers (may be
     * null). A "/" is appended to a base URL that lacks it, since Retrofit needs one to resolve
     * relative paths such as "api/account". A 2xx reply with an empty body converts to a null
     * body instead of failing in Gson.
     */
    public static Retrofit retrofit(String baseUrl, JSONObject headers) {
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }

        final Map<String, String> headerMap = new LinkedHashMap<>();
        if (headers != null) {
            Iterator<String> keys = headers.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                headerMap.put(name, headers.optString(name));
            }
        }

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        for (Map.Entry<String, String> header : headerMap.entrySet()) {
                            builder.header(header.getKey(), header.getValue());
                        }
                        Request request = builder.build();
                        Response response = chain.proceed(request);
                        if (UtilityMain.debugN) {
                            Log.d("NetworkService", request.method() + " " + request.url() + " -> " + response.code());
                        }
                        return response;
                    }
                })
                .build();

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Gives null for an empty reply body and passes any other body to the next converter (Gson).
     */
    static final class NullOnEmptyConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody body) throws IOException {
                    if (body.contentLength() == 0 || body.source().exhausted()) {
                        return null;
                    }
                    return delegate.convert(body);
                }
            };
        }
    }
}
