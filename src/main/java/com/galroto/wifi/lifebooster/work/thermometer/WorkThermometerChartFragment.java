/*
 * Shows a bundled temperature chart page in a WebView and, once the page has loaded, calls its
 * loadMsg function with the device id, a stored preference value and two localized labels.
 * newInstance stores the device in the arguments and onCreate reads it back. The page-finished
 * callback built in onCreateView reads that device field, so the arguments must hold a device
 * before the page loads.
 */
package com.galroto.wifi.lifebooster.work.thermometer;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.utils.ExtrasParam;
import com.galroto.wifi.lifebooster.utils.SharedPreferences;

import org.json.JSONObject;

public class WorkThermometerChartFragment extends Fragment {
    private static final String TAG = WorkThermometerChartFragment.class.getSimpleName();
    DeviceEntity device;

    public static WorkThermometerChartFragment newInstance(DeviceEntity device) {
        WorkThermometerChartFragment fragment = new WorkThermometerChartFragment();
        Bundle args = new Bundle();
        // The key is the enum constant's name, and onCreate reads the device back with the same
        // key.
        args.putParcelable(ExtrasParam.DEVICE_MODEL.name(), device);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, device stays null and onPageFinished fails when it reads the id.
        if (getArguments() != null) {
            device = getArguments().getParcelable(ExtrasParam.DEVICE_MODEL.name());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_chart_settings_thermometer, container, false);
        final WebView webView = (WebView) view.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // The client is set before loadUrl so the finished callback is in place for the first page
        // load.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                String name = device.getDeviceId();
                String language = SharedPreferences.getDefaultProxyName(App.getAppContext());
                // Once the fragment is detached there is no activity to read the label strings
                // from, so the call is skipped.
                if (getActivity() == null) return;
                String date = getActivity().getResources().getString(R.string.date);
                String temperature = getActivity().getResources().getString(R.string.temperature);

                // Each argument goes through jsString, so quotes or backslashes in a value cannot
                // end the JavaScript string literal early.
                final String FUNC = "loadMsg(" + jsString(name) + "," + jsString(language) + "," + jsString(date) + "," + jsString(temperature) + ")";
                // evaluateJavascript exists from KitKat on; older devices run the same call
                // through a javascript: URL.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript(FUNC, null);
                } else {
                    view.loadUrl("javascript:(function() { " +
                            FUNC +
                            "})()");
                }
            }
        });
        webView.loadUrl("file:///android_asset/sensor_temp.html");
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setScrollContainer(false);
        return view;
    }

    private static String jsString(String value) {
        return JSONObject.quote(String.valueOf(value)).replace("%", "\\u0025");
    }
}
