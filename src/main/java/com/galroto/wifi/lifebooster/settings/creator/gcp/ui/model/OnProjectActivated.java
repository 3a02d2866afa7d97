/*
 * Called by SimpleWebViewClient with a project's id and name once activated.
 */
package com.galroto.wifi.lifebooster.settings.creator.gcp.ui.model;

public interface OnProjectActivated {
    void onProjectActivated(String projectId, String projectName);
}
