/*
 * Bridge object for WebView JavaScript that forwards project id and URL updates from the page to
 * an OnProjectStateChanged listener; only methods annotated with @JavascriptInterface can be
 * called from the page.
 */
package com.galroto.wifi.lifebooster.settings.creator.gcp.ui.webview;

import android.webkit.JavascriptInterface;

public class ProjectIdChangeJavaScriptInterface {

    private static final String TAG = "ProjectIdChangeJSI";

    protected OnProjectStateChanged onProjectStateChanged;

    /** Instantiate the interface and set the project state listener */
    public ProjectIdChangeJavaScriptInterface(OnProjectStateChanged onProjectStateChanged) {
        this.onProjectStateChanged = onProjectStateChanged;
    }

    @JavascriptInterface
    public void updateProjectId(String message) {
        // The first space-separated token becomes the id; for example, "  my-app-123 (edit) "
        // gives "my-app-123", and an empty or blank message gives an empty id.
        final String projectId = message.trim().split(" ")[0].trim(); //todo: validate if project matching the criteria
        onProjectStateChanged.onProjectIdChanged(projectId);
    }

    @JavascriptInterface
    public void onProjectUrlChanged(final String projectUrl){
        onProjectStateChanged.onProjectUrlChanged(projectUrl);
    }

    public interface OnProjectStateChanged {
        void onProjectIdChanged(String projectId);
        void onProjectUrlChanged(String url);
    }
}
