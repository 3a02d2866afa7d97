/*
 * Retrofit GET of ".json" against the base URL; the JSON body is parsed into a DeviceEntity list.
 */
package com.galroto.wifi.lifebooster.common.device.network.firebase;

import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface FirebaseQueries {
    @GET(".json")
    @Headers("Content-Type: application/json")
    Single<List<DeviceEntity>> getAllDevices();
}
