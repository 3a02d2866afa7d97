// Stand-in for Fabric (not served by any registry): starting a kit needs nothing here, the Crashlytics stand-in logs locally.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {

    public static void with(Context context, Crashlytics kit) {
    }
}
