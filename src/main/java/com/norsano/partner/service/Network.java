/*
 * Builds Retrofit clients for the app's REST backend and for the Google Maps Places web API, both
 * exposing the one NetworkCall interface. call() caches a Retrofit whose default headers carry the
 * bearer token from Common.mAccessToken and rebuilds it whenever that token changes. callGMap()
 * caches a second Retrofit built from the base URL alone. Each method returns a fresh proxy, and
 * callers execute or enqueue the returned Call objects themselves. The static fields make both
 * caches process-wide.
 */
package com.norsano.partner.service;

import com.google.gson.JsonElement;
import com.nmd.utility.DebugLog;
import com.nmd.utility.NetworkService;
import com.nmd.utility.UtilLibs;
import com.norsano.partner.common.Common;
import com.norsano.partner.model.CheckIn;
import com.norsano.partner.model.Customer;
import com.norsano.partner.model.Login;
import com.norsano.partner.model.Password;
import com.norsano.partner.model.Register;
import com.norsano.partner.model.TrackingLink;
import com.norsano.partner.model.UpdateAccount;
import com.norsano.partner.model.UpdateBankAccount;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class Network {
    /**
     * Built lazily by callGMap and never reset here, so changing GMapUrl after the first call has
     * no effect unless this field is set back to null.
     */
    public static Retrofit retrofitGMap;
    /**
     * Cached backend client, cleared by call() when the token differs from access_token_cache.
     * BaseUrl is read only while rebuilding, so a changed BaseUrl takes effect at the next token
     * change or once this field is nulled.
     */
    public static Retrofit retrofit;
    public static String BaseUrl = Common.domain_live;
    /** Base of the Google Maps web API used by callGMap; a run or test points it at the stand-in. */
    public static String GMapUrl = "https://maps.googleapis.com/maps/api/";
    /**
     * Holds both backend and Places endpoints; relative paths resolve against the base URL of
     * whichever Retrofit creates the proxy, so place methods work only through callGMap and the
     * rest only through call.
     */
    public interface NetworkCall {
        /**
         * Most methods return a Gson JsonElement for callers to parse; login, getTotalPoint and
         * genQRCode return a raw ResponseBody instead.
         */
        @GET("api/account")
        Call<JsonElement> getAccount();

        @POST("api/authenticate")
        Call<ResponseBody> login(@Body Login body);

        @GET("api/point/total")
        Call<ResponseBody> getTotalPoint();

        @GET("api/footsteps")
        Call<JsonElement> getFootsteps(@Query(value = "dateRange") Integer dateRange);

        @PUT("api/footsteps")
        Call<JsonElement> updateFootsteps(@Query(value = "numberSteps") Integer numberSteps);

        @POST("api/app/logout")
        Call<JsonElement> logout(@Query(value = "pushToken") String pushToken);

        @GET("api/transaction_point")
        Call<JsonElement> getTransactionPoint();

        @GET("api/locations/cities")
        Call<JsonElement> getCities();

        @GET("api/locations/{city_id}/districts")
        Call<JsonElement> getDistricts(@Path("city_id") String cityId);

        @POST("api/app/register")
        Call<JsonElement> register(@Body Register body);

        @PUT("api/users")
        Call<JsonElement> updateAccount(@Body UpdateAccount body);

        @GET("api/banks")
        Call<JsonElement> getBanks();

        @GET("api/bank-accounts")
        Call<JsonElement> getBankAccounts(@Query(value = "page") Integer page, @Query(value = "size") Integer size, @Query(value = "sort") String sort);

        @POST("api/bank-accounts")
        Call<JsonElement> createBankAccount(@Body UpdateBankAccount body);

        @PUT("api/bank-accounts")
        Call<JsonElement> updateBankAccount(@Body UpdateBankAccount body);

        @GET("api/campaign")
        Call<JsonElement> getCampaign();

        @GET("api/products")
        Call<JsonElement> searchProducts(@Query(value = "page") Integer page, @Query(value = "size") Integer size, @Query(value = "sort") String sort);

        @GET("api/recognition_event_point")
        Call<JsonElement> checkWalkEvent();

        /**
         * Shares its Java name with the no-argument convertPoint below but hits a different
         * endpoint; which one runs is chosen only by the arguments passed.
         */
        @POST("api/transaction_point/walk")
        Call<JsonElement> convertPoint(@Query(value = "numberSteps") Integer numberSteps, @Query(value = "level") String level);

        @GET("api/commission/statistics")
        Call<JsonElement> getContractCommission(@Query(value = "fromDate") String fromDate, @Query(value = "toDate") String toDate, @Query(value = "listStatus") String listStatus);

        @PUT("api/account/change_password")
        Call<JsonElement> changePassword(@Body Password body);

        @POST("api/app/account/reset_password/init")
        Call<JsonElement> forgotPassword(@Query(value = "mail") String mail);

        @POST("api/leads")
        Call<JsonElement> createCustomer(@Body Customer body);

        @GET("api/locations")
        Call<JsonElement> getLocations();

        @POST("api/check-in")
        Call<JsonElement> checkIn(@Body CheckIn body);

        @GET("api/contract-line-items")
        Call<JsonElement> getContractLineItems(@Query(value = "contractId") String contractId, @Query(value = "page") Integer page, @Query(value = "size") Integer size, @Query(value = "sort") String sort);

        @GET("api/tracking-links")
        Call<JsonElement> getTrackingLinks(@Query(value = "page") Integer page, @Query(value = "size") Integer size, @Query(value = "sort") String sort);

        @POST("api/tracking-links")
        Call<JsonElement> createTrackingLink(@Body TrackingLink body);

        @POST("api/transaction_point/convert_point")
        Call<JsonElement> convertPoint();

        @GET("api/business")
        Call<JsonElement> getBusiness();

        @GET("api/introduce/commission")
        Call<JsonElement> getIntroduceCommission(@Query(value = "fromDate") String fromDate, @Query(value = "toDate") String toDate, @Query(value = "listStatus") String listStatus);

        @PUT("api/users/introduce_code")
        Call<JsonElement> introduceCode(@Query(value = "introduceCode") String introduceCode);

        @GET("api/contract-reports")
        Call<JsonElement> getContractReport(@Query(value = "fromDate") String fromDate, @Query(value = "toDate") String toDate);

        @GET("api/leads/{id}")
        Call<JsonElement> getLead(@Path("id") String leadId);

        @GET("api/app/leads_search")
        Call<JsonElement> searchLeads(@Query(value = "status") String status, @Query(value = "keyword") String keyword, @Query(value = "fromDate") String fromDate, @Query(value = "toDate") String toDate, @Query(value = "page") Integer page, @Query(value = "size") Integer size, @Query(value = "sort") String sort);

        @GET("api/count_lead")
        Call<JsonElement> countLead(@Query(value = "fromDate") String fromDate, @Query(value = "toDate") String toDate, @Query(value = "listStatus") String listStatus);

        @GET("api/commission")
        Call<JsonElement> listCommission(@Query(value = "page") Integer page, @Query(value = "size") Integer size, @Query(value = "sort") String sort, @Query(value = "fromDate") String fromDate, @Query(value = "toDate") String toDate, @Query(value = "eventCode") String eventCode, @Query(value = "statusNumber") String statusNumber);

        @GET("api/users/introduce_code")
        Call<JsonElement> getListIntroduce();

        @GET("api/app/contracts")
        Call<JsonElement> searchContracts(@Query(value = "page") Integer page, @Query(value = "size") Integer size, @Query(value = "sort") String sort, @Query(value = "fromDate") String fromDate, @Query(value = "toDate") String toDate, @Query(value = "productId") Integer productId, @Query(value = "leadId") Integer leadId, @Query(value = "status") Integer status, @Query(value = "withdrawalStatus") String withdrawalStatus, @Query(value = "name") String name);

        @GET("api/notification")
        Call<JsonElement> getListNotification(@Query(value = "page") Integer page, @Query(value = "size") Integer size,  @Query(value = "sort") String sort);


        @GET("api/helps/gen-qr")
        Call<ResponseBody> genQRCode(@Query(value = "content") String content);

        /**
         * The API key travels as a query value on each request, since the Maps client from
         * callGMap is built without the header object that call() supplies.
         */
        @GET("place/nearbysearch/json")
        Call<JsonElement> placeNearBySearch(@Query(value = "key") String key, @Query(value = "location") String location, @Query(value = "radius") Integer radius, @Query(value = "language") String language);
        @GET("place/autocomplete/json")
        Call<JsonElement> placeAutoComplete(@Query(value = "key") String key, @Query(value = "input") String input, @Query(value = "radius") Integer radius, @Query(value = "language") String language);
        @GET("place/details/json")
        Call<JsonElement> placeDetails(@Query(value = "key") String key, @Query(value = "placeid") String placeId, @Query(value = "language") String language);
    }
    /**
     * Token the cached retrofit was built with, compared on each call(). If Common.mAccessToken is
     * null, equals is false every time, so the client is rebuilt on every call.
     */
    public static String access_token_cache = "";
    static public NetworkCall call() {
        // Any change of token, such as at login or logout, drops the cached client so the next one
        // carries the new Authorization header.
        if (!access_token_cache.equals(Common.mAccessToken)) {
            retrofit = null;
        }
        // Updated before the rebuild, so if NetworkService throws, the cache matches while
        // retrofit stays null, and the next call retries the build.
        access_token_cache = Common.mAccessToken;
        if (retrofit == null) {
            DebugLog.loge("init retrofit");
            JSONObject headers = new JSONObject();
            UtilLibs.putObject(headers,"Content-Type","application/json");
            // Built once per client, so every request from this client carries the token as it was
            // at build time.
            UtilLibs.putObject(headers,"Authorization","Bearer "+Common.mAccessToken);
            retrofit = NetworkService.retrofit(BaseUrl,headers);
        }
        // create makes a new proxy each time, but all proxies share the cached Retrofit and its
        // headers.
        return retrofit.create(NetworkCall.class);
    }
    /**
     * Unlike call(), there is no token check: the Maps client is built once with only the base URL
     * and reused for the life of the process.
     */
    static public NetworkCall callGMap() {
        if (retrofitGMap == null) {
            DebugLog.loge("init retrofitGMap");
            retrofitGMap = NetworkService.retrofit(GMapUrl);
        }
        return retrofitGMap.create(NetworkCall.class);
    }
}
