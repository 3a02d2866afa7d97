/*
 * Retrofit service that writes an initial value into a project's Realtime Database. DATA_BASE_URL
 * is a String.format template that takes the project id.
 */
package com.galroto.wifi.lifebooster.settings.creator.gcp.data.remote;

import io.reactivex.Completable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PUT;

public interface FirebaseInitInteractions {

    String DATA_BASE_URL = "https://%1s.firebaseio.com/";

    @PUT("initiated.json")
    @Headers("Content-Type: application/json")
    Completable initDatabase(@Header("Authorization") String authToken,
                             @Body String initDate);
}
