/*
 * Wraps a FirebaseSecuritySettings so that Gson nests it under a "rules" key, giving JSON of the
 * form {"rules": {...}} with the settings' own fields inside.
 */
package com.galroto.wifi.lifebooster.settings.creator.gcp.data.model;

import com.google.gson.annotations.SerializedName;

public class FirebaseSecurityRules {
    /**
     * The Java field name differs from the JSON key, so renaming the field does not change the
     * JSON shape.
     */
    @SerializedName("rules") protected FirebaseSecuritySettings firebaseSecuritySettings;

    public FirebaseSecurityRules(FirebaseSecuritySettings firebaseSecuritySettings) {
        this.firebaseSecuritySettings = firebaseSecuritySettings;
    }

    public FirebaseSecuritySettings getFirebaseSecuritySettings() {
        return firebaseSecuritySettings;
    }

    public void setFirebaseSecuritySettings(FirebaseSecuritySettings firebaseSecuritySettings) {
        this.firebaseSecuritySettings = firebaseSecuritySettings;
    }
}
