/*
 * Retrofit service that reads and replaces a project's Realtime Database security rules.
 * RULES_BASE_URL is filled with the project id through String.format to give the per-project base
 * URL.
 */
package com.galroto.wifi.lifebooster.settings.creator.gcp.data.remote;

import com.galroto.wifi.lifebooster.settings.creator.gcp.data.model.FirebaseSecurityRules;

import io.reactivex.Completable;
import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PUT;

public interface FirebaseSecurityInteractions {

    String RULES_BASE_URL = "https://%1s.firebaseio.com/.settings/";

    /**
     * The reply stays a raw ResponseBody, and FirebaseProjectCheckChain reads it as text and hands
     * it to baseIsOpen, which strips comments first.
     */
    @GET("rules.json")
    @Headers("Content-Type: application/json")
    Single<ResponseBody> getCurrentSecurityRules(@Header("Authorization") String authToken);

    @PUT("rules.json")
    @Headers("Content-Type: application/json")
    Completable setUpSecurityRules(@Header("Authorization") String authToken,
                                   @Body FirebaseSecurityRules rules);
}
