/*
 * Callback that receives a GcpProject once that Cloud project is reported as activated.
 */
package com.galroto.wifi.lifebooster.settings.creator.gcp.data.remote;

import com.galroto.wifi.lifebooster.settings.creator.gcp.data.model.GcpProject;

public interface OnCloudProjectActivated {

    void onCloudProjectActivated(GcpProject gcpProject);
}
