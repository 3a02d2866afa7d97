/*
 * Carries the region code, time zone and location id that Gson writes as the JSON body, each key
 * spelled like its field. All three are set only through the constructor.
 */
package com.galroto.wifi.lifebooster.settings.creator.gcp.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the Firebase Management addFirebase request.
 */
public class FirebaseDataModel {
    @SerializedName("regionCode") protected String regionCode;
    @SerializedName("timeZone") protected String timeZone;
    @SerializedName("locationId") protected String locationId;

    public FirebaseDataModel(String regionCode, String timeZone, String locationId) {
        this.regionCode = regionCode;
        this.timeZone = timeZone;
        this.locationId = locationId;
    }
}
