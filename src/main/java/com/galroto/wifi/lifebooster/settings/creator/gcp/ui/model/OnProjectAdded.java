/*
 * Callback that receives a GcpProject once it has been added.
 */
package com.galroto.wifi.lifebooster.settings.creator.gcp.ui.model;

import com.galroto.wifi.lifebooster.settings.creator.gcp.data.model.GcpProject;

public interface OnProjectAdded {
    void onProjectAdded(GcpProject project);
}
