/*
 * Shows a device's temperature history and notifications in a WebView page that pulls its data
 * back through a JavaScript bridge named "device". For internet-connected devices it reads the
 * device time zone and a stored timestamp under files/binaryTime. If that timestamp is more than
 * 15 minutes old it asks the device for fresh data, then downloads the chart and notification CSV
 * payloads. It converts them into column-keyed JSON held in chartString and notificationsString,
 * and only then loads the page. For other connection types the page loads at once. Every bridge
 * method reads state set in onCreate or by the download.
 */
package com.galroto.wifi.lifebooster.work.thermometer;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.ParentFragment;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.device.network.command.DeviceCommsFactory;
import com.galroto.wifi.lifebooster.common.device.network.firebase.FirebaseNodeSingleCommand;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.common.device.repository.model.ThermoDeviceRepository;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.common.util.TimeZoneHelper;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.utils.ExtrasParam;
import com.google.firebase.database.DatabaseReference;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkThermometerSettingsFragment extends ParentFragment {
    public static final String TAG = "WorkThermometerSetting";
    /**
     * Argument keys for the two label names that NameOUT and NameIN hand to the page.
     */
    private static final String temperatureLabelTag = "temperatureLabel";
    private static final String ambientTemperatureLabelTag = "ambientTemperatureLabelTag";
    protected View view;
    protected View loaderView;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private DeviceEntity mDeviceEntity;
    /**
     * Null until onCreate picks it; getDeviceLang falls back to "EN" while it is null.
     */
    private ThermoDeviceRepository.NotificationLanguage language = null;
    protected String temperatureLabelName = "";
    protected String ambientTemperatureLabelName = "";
    private WebView chartWebView;
    private DeviceRepository repository;

    public static WorkThermometerSettingsFragment newInstance(DeviceEntity mDeviceEntity, String temperatureLabelName, String ambientTemperatureLabelName) {
        WorkThermometerSettingsFragment fragment = new WorkThermometerSettingsFragment();
        Bundle args = new Bundle();
        args.putParcelable(ExtrasParam.DEVICE_MODEL.name(), mDeviceEntity);
        args.putString(temperatureLabelTag, temperatureLabelName);
        args.putString(ambientTemperatureLabelTag, ambientTemperatureLabelName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Needed so the up button in the action bar reaches onOptionsItemSelected. The casts
        // require the host to be an AppCompatActivity with a support action bar.
        setHasOptionsMenu(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            mDeviceEntity = args.getParcelable(ExtrasParam.DEVICE_MODEL.name());
            // The repository is only created when arguments exist; the refresh check and both
            // downloads go through it.
            repository = DeviceCommsFactory.getInstance(getContext(), mDeviceEntity, Constants.UDP_PORT, Constants.DEFAULT_COMMAND_TIMEOUT);
            temperatureLabelName = args.getString(temperatureLabelTag);
            ambientTemperatureLabelName = args.getString(ambientTemperatureLabelTag);
            try {
                // The locale's language code is upper-cased and matched against the enum constant
                // names, so "de" looks for DE. If no constant matches, valueOf throws and the
                // catch falls back to EN.
                language = ThermoDeviceRepository.NotificationLanguage.valueOf(Locale.getDefault().getLanguage().toUpperCase());
            } catch (IllegalArgumentException ex) {
                App.logE(TAG, "Unknown language code: " + language, ex);
                language = ThermoDeviceRepository.NotificationLanguage.valueOf("EN");
            }

            Log.d(TAG, "connection type: " + mDeviceEntity.getConnectionType());
        }
    }

    @JavascriptInterface
    public String getDeviceIp() {
        // Internet devices get the text "null", not a JavaScript null; local devices get an http
        // URL built from the stored IP.
        if (mDeviceEntity.getConnectionType() == DeviceEntity.DEVICE_CONNECTION_TYPE_INTERNET) {
            return "null";
        }
        return mDeviceEntity != null ? "http://" + mDeviceEntity.getIp() : "";
    }

    @JavascriptInterface
    public String getDeviceData() {
        // Returns the JSON text of the chart columns, which the download sets before it loads the
        // page.
        return chartString.toString();
    }

    @JavascriptInterface
    public String getDeviceDataNotifi() {return notificationsString.toString();}

    @JavascriptInterface
    public boolean InternetConnection() {
        // Uses the same test onCreateView uses to choose between downloading data and loading the
        // page directly.
        return mDeviceEntity.getConnectionType() == DeviceEntity.DEVICE_CONNECTION_TYPE_INTERNET;
    }

    @JavascriptInterface
    public String getDeviceUnit() {
        Log.d(TAG, "temperature unit: " + mDeviceEntity.getTemperatureUnit());
        // Appending "" turns the unit into a string, whatever type the entity stores it as.
        return mDeviceEntity.getTemperatureUnit() + "";
    }

    @JavascriptInterface
    public String getDeviceLang() {
        return language != null ? language + "" : "EN";
    }

    @JavascriptInterface
    public String NameOUT() {
        Log.d(TAG, "NameOUT: " + temperatureLabelName);
        return temperatureLabelName;
    }

    @JavascriptInterface
    public String NameIN() {
        Log.d(TAG, "NameIN: " + ambientTemperatureLabelName);
        return ambientTemperatureLabelName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is built only once and reused until onDestroyView clears it.
        if (view == null) {
            view = inflater.inflate(R.layout.work_thermometer_settings_frag, container, false);
            Log.d(TAG, "view created");

            // Progress bar
            loaderView = view.findViewById(R.id.progress);

            // WebView
            chartWebView = (WebView) view.findViewById(R.id.thermometerChartView);
            chartWebView.getSettings().setJavaScriptEnabled(true);
            chartWebView.getSettings().setAllowFileAccessFromFileURLs(true);
            chartWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);
            // Exposes every @JavascriptInterface method of this fragment to the page as
            // window.device.
            chartWebView.addJavascriptInterface(this, "device");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Remote debugging of the page is switched on only for debuggable builds.
                if (0 != (getContext().getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                    WebView.setWebContentsDebuggingEnabled(true);
                }
            }

            chartWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    App.log(TAG, "languageApp: " + language);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // Passes the temperature unit and the enum name of the language to the
                        // page's loadMsg.
                        chartWebView.evaluateJavascript("loadMsg('" + mDeviceEntity.getTemperatureUnit() + "','" + language + "')", null);
                    } else {
                        chartWebView.loadUrl("javascript:(function() { " +
                                "loadMsg('" + mDeviceEntity.getTemperatureUnit() + "','" + language + "')" +
                                "})()");
                    }
                }
            });
        }

        if (mDeviceEntity.getConnectionType() == DeviceEntity.DEVICE_CONNECTION_TYPE_INTERNET) {
            // If the app or its database is missing, the error is only logged: no download starts
            // and the loader keeps its layout state.
            if ((App.getApplication(getContext()) != null) && (App.getApplication(getContext()).getMainFirebaseDatabase() != null)) {
                DatabaseReference dbRef = App.getApplication(getContext()).getMainFirebaseDatabase().getReference().child(mDeviceEntity.getDeviceId());
                downloadBinaryData(hasToRefreshChart(dbRef));
            } else {
                Log.e(TAG, "Null remote database instance.");
            }
        } else {
            // On a local connection the page loads right away and fetches what it needs through
            // the bridge.
            chartWebView.loadUrl("file:///android_asset/local_chart.html");
            loaderView.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Emits true when the stored chart timestamp is more than 15 minutes behind the current time.
     * Any failure along the way, including a failed refresh request, fails the Single and ends in
     * the download's onError.
     */
    protected Single<Boolean> hasToRefreshChart(DatabaseReference dbRef) {
        return repository.getTimeZone().flatMap(deviceTimeZoneCode -> {
            // Only the last two characters of the device's code are used. A code shorter than two
            // characters makes substring throw.
            String offsetCode = deviceTimeZoneCode.substring(deviceTimeZoneCode.length() - 2, deviceTimeZoneCode.length());
            TimeZone timeZone = TimeZone.getTimeZone(TimeZoneHelper.getTimeZoneForCode(offsetCode));
            // getTimeInMillis gives the current instant in epoch milliseconds.
            Calendar calendar = Calendar.getInstance(timeZone);
            return Single.just(calendar.getTimeInMillis());
        }).flatMap(deviceDateTime -> {
            return new FirebaseNodeSingleCommand(dbRef, "files/binaryTime")
                    .onErrorResumeNext(repository.requestChartDataRefresh().flatMap(dummy -> {
                        return new FirebaseNodeSingleCommand(dbRef, "files/binaryTime");
                    })).flatMap(dbDateTime -> {
                        // The stored value is split on '-', and the second part is read as Unix
                        // seconds. For example, "a-1000" gives 1,000,000 ms. With a current time
                        // of 2,000,000 ms the gap is 1,000,000, which is above 900,000, so the
                        // result is true.
                        String[] splits = dbDateTime.split("-");
                        long unixTime = Long.valueOf(splits[1].trim());
                        long tmilis = unixTime * 1000;
                        Log.d(TAG, "t: " + deviceDateTime + " tmilis: " + tmilis);
                        // 1000 * 60 * 15 = 900,000 ms. The comparison is strict, so a gap of
                        // exactly 15 minutes does not trigger a refresh.
                        long MAX_DELTA_MILISEC = 1000 * 60 * 15;
                        return Single.just((deviceDateTime - tmilis) > MAX_DELTA_MILISEC);
                    });
        });
    }

    /**
     * Chains an optional refresh, the chart download and the notifications download. The steps run
     * in that order on the io scheduler, and the results are handled on the main thread. The
     * refresh's response is discarded; only its completion matters.
     */
    protected void downloadBinaryData(Single<Boolean> needToRefresh) {
        needToRefresh.flatMapCompletable(refreshNeeded -> {
            if (refreshNeeded) {
                return repository.requestChartDataRefresh().flatMapCompletable(dummy -> {
                    return Completable.complete();
                });
            } else {
                return Completable.complete();
            }
        }).andThen(repository.getChartData().map(response -> {
            // The "file,base64," prefix is removed before decoding, so what remains is plain
            // base64 of the CSV text.
            String chartData = response.replace("file,base64,", "");
            Log.d(TAG, "chart res: " + chartData);

            return csvToJson(new String(Base64.decode(chartData, Base64.CRLF)), "Time", "Data", "Data2");
        })).doOnSuccess(jsonArray -> chartString = jsonArray).flatMap(object -> {
            return repository.getNotificationsData().map(response -> {
                String notifiData = response.replace("file,base64,", "");
                Log.d(TAG, "notif res: " + notifiData);

                // Notification rows must have exactly five fields to be kept.
                return csvToJson(new String(Base64.decode(notifiData, Base64.CRLF)), "Time", "TempOfWater", "TempAmbient", "RangeDown", "RangeUp");
            }).doOnSuccess(jsonArray -> notificationsString = jsonArray);
        }).flatMapCompletable(finalResult -> Completable.complete()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                // Tracked so onDestroyView can cancel the download. A cancelled download delivers neither
                // onComplete nor onError.
                compositeDisposable.add(d);
                loaderView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onComplete() {
                Log.d(TAG, "Chart data downloaded. Chart: " + chartString + " ||| notifications: " + notificationsString);
                // The page is loaded only now, so its bridge calls find both JSON fields filled.
                chartWebView.loadUrl("file:///android_asset/local_chart.html");
                loaderView.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Error fetching data", e);
                // On failure the page is never loaded, so the WebView stays blank.
                loaderView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Turns CSV text into one JSON array per key, mapped by column position. Every value stays a
     * string. For example, with keys Time,Data,Data2, the text "h\n1,20,21\n2,22" keeps only the
     * first data row and gives {"Time":["1"],"Data":["20"],"Data2":["21"]}.
     */
    protected JSONObject csvToJson(String data, String... keys) throws JSONException {
        Log.d(TAG, "entry data: " + data);
        String[] lines = data.split("\\r?\\n");

        Map<Integer, List<String>> tmpAllLists = new HashMap<>();
        // One list is created for each key up front, so keys with no valid rows still appear as
        // empty arrays, including for empty input.
        for (int k = 0; k < keys.length; k++) {
            tmpAllLists.put(k, new ArrayList<>());
        }
        // The first line is the CSV header and is skipped
        for (int k = 1; k < lines.length; k++) {
            String[] tmp = lines[k].split(",");

            // split drops trailing empty fields, so a row such as "1,20," counts as two fields and
            // is rejected.
            if (tmp.length != keys.length) {
                Log.e(TAG, "Invalid line length.");
            } else {
                for (int t = 0; t < tmp.length; t++) {
                    tmpAllLists.get(t).add(tmp[t]);
                }
            }
        }
        JSONObject fullObject = new JSONObject();

        // HashMap order does not matter here because each list is stored under the key at its own
        // index.
        for (Map.Entry<Integer, List<String>> entry : tmpAllLists.entrySet()) {
            fullObject.put(keys[entry.getKey()], new JSONArray(entry.getValue()));
        }

        // This loop only logs the result.
        Iterator i = fullObject.keys();
        while (i.hasNext()) {
            String currKey = (String) i.next();
            Log.d(TAG, "json key: " + currKey + " data: " + fullObject.get(currKey).toString());
        }
        return fullObject;
    }

    /**
     * Both stay null until downloadBinaryData fills them.
     */
    protected JSONObject chartString;
    protected JSONObject notificationsString;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        dismissLoginProgressDialog();
        super.onPause();
    }

    @Override
    public void onBack() {
        getActivity().onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home item is the up arrow that onAttach turns on.
            case android.R.id.home:
                onBack();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        dismissLoginProgressDialog();
        // The bridge is removed before destroy so the page can no longer reach this fragment.
        // clear() keeps the container usable, so a later onCreateView can add a new subscription.
        compositeDisposable.clear();
        chartWebView.removeJavascriptInterface("device");
        chartWebView.destroy();
        // Clearing the cached view makes the next onCreateView build a new WebView instead of
        // reusing the destroyed one.
        view = null;
        super.onDestroyView();
    }
}
