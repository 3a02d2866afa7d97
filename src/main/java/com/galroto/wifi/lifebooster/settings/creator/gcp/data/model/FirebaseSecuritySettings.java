/*
 * Gson writes the two flags under ".read" and ".write", which cannot be Java field names. Default
 * Gson leaves out a flag that is null.
 */
package com.galroto.wifi.lifebooster.settings.creator.gcp.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The database's top-level rules: {".read": ..., ".write": ...}.
 */
public class FirebaseSecuritySettings {
    @SerializedName(".read") protected Boolean read;
    @SerializedName(".write") protected Boolean write;

    public FirebaseSecuritySettings(Boolean read, Boolean write) {
        this.read = read;
        this.write = write;
    }
}
