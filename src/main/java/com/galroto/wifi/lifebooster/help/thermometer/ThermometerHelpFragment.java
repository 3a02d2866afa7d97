/*
 * Shows a thermometer help page from the app's assets in a WebView. The file is chosen by the
 * device language each time the fragment starts, and the English file is used if no matching file
 * exists. The WebView and layout are set up in onCreateView, and onStart relies on that. The
 * nested WebChromeClient handles full-screen views the same way as the socket help page: it adds
 * the view to the outer container and hides the help container until the view is dismissed.
 */
package com.galroto.wifi.lifebooster.help.thermometer;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.galroto.wifi.lifebooster.R;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ThermometerHelpFragment extends Fragment {

    public static final String TAG = "ThermometerHelpFragment";
    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuses the socket help layout, so the same web_view, master_container and help_container
        // ids apply.
        View view = inflater.inflate(R.layout.fragment_socket_help, container, false);
        webView = view.findViewById(R.id.web_view);
        webView.setWebChromeClient(new FullScreenClient((ViewGroup) view.findViewById(R.id.master_container), (ViewGroup) view.findViewById(R.id.help_container)));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSaveFormData(true);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The name is built from the two-letter language code, so a German locale gives
        // "thermometer_help_de.html"; the region is ignored.
        String localeSpecificFileName = "thermometer_help_" + Locale.getDefault().getLanguage() + ".html";
        Log.d(TAG, "fileName: " + localeSpecificFileName);
        // Check if a localized file exists for current locale
        boolean localizedFileExists = false;
        try {
            // Only the root of the assets folder is listed, so a localized file in a subfolder
            // would not be found. If listing fails, the flag stays false and the English file is
            // used.
            List<String> assets = Arrays.asList(getResources().getAssets().list(""));
            localizedFileExists = assets.contains(localeSpecificFileName);
        } catch (IOException e) {
            Log.e(TAG, "Error checking if file exists");
        }

        if (!localizedFileExists){
            // The fallback assumes the English file is present in the assets root.
            localeSpecificFileName = "thermometer_help_en.html";
        }

        String url = "file:///android_asset/" + localeSpecificFileName;
        webView.loadUrl(url);
    }

    /**
     * Takes the container that receives a full-screen view and the help content to hide while that
     * view is shown.
     */
    public class FullScreenClient extends WebChromeClient{

        final FrameLayout.LayoutParams matchParentLayout = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        View customView;

        final ViewGroup parent;
        final ViewGroup content;

        public FullScreenClient(ViewGroup parent, ViewGroup content) {
            this.parent = parent;
            this.content = content;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            customView = view;
            customView.setLayoutParams(matchParentLayout);
            parent.addView(customView);

            // Hides the help content, so the full-screen view is the only visible content.
            content.setVisibility(View.GONE);
        }

        @Override
        public void onHideCustomView() {
            content.setVisibility(View.VISIBLE);

            // Removes the stored full-screen view and clears the field, returning the layout to
            // normal.
            parent.removeView(customView);
            customView = null;
        }
    }

}
