/*
 * Shows a heater settings page from a bundled HTML asset in a WebView and acts as its bridge. The
 * fragment itself is exposed to the page's script as heaterFunctions, which can read labels, the
 * device URL and the temperature unit, save a temperature, and toggle the activity-wide loading
 * indicator. onCreate must run first, since it reads the device from the arguments set by
 * newInstance and builds the repository that every device call goes through. While resumed, the
 * fragment polls the device every five seconds and pushes each reading into the page by calling
 * its loadHeaterSettings function. All subscriptions go into one CompositeDisposable that onPause
 * clears.
 */
package com.galroto.wifi.lifebooster.heater.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.device.network.command.CommandList;
import com.galroto.wifi.lifebooster.common.device.network.command.DeviceCommsFactory;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.common.device.ui.model.DeviceUpdateData;
import com.galroto.wifi.lifebooster.common.ui.helper.FragmentStateHelper;
import com.galroto.wifi.lifebooster.common.ui.helper.SimpleDataLoader;
import com.galroto.wifi.lifebooster.common.ui.model.DataLoader;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class HeaterFragment extends Fragment {

    public static final String TAG = "HeaterFragment";
    private DataLoader dataLoader;
    private DeviceEntity device;
    private DeviceRepository repository;
    /**
     * Holds every device subscription, both polling and saves, so onPause can cancel them
     * together.
     */
    private CompositeDisposable compositeDisposable;
    private WebView webView;


    public static HeaterFragment newInstance(DeviceEntity device) {
        Bundle args = new Bundle();
        args.putParcelable("DEVICE", device);
        HeaterFragment fragment = new HeaterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        compositeDisposable = new CompositeDisposable();
        device = getArguments().getParcelable("DEVICE");
        // Scoped to the activity, so any other code that asks the activity's ViewModelProvider for
        // SimpleDataLoader gets this same instance and the same loading state.
        dataLoader = new ViewModelProvider(getActivity()).get(SimpleDataLoader.class);
        int port = Constants.UDP_PORT;
        int connectionTimeoutMs = Constants.DEFAULT_COMMAND_TIMEOUT;
        // The repository talks to this device on the UDP port and command timeout from Constants,
        // and every read and write below goes through it.
        this.repository = DeviceCommsFactory.getInstance(App.getAppContext(), device, port, connectionTimeoutMs);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.heater_view, container, false);

        webView = view.findViewById(R.id.web_view);

        // JavaScript and the interface are set before loadUrl so the page's scripts can already
        // see heaterFunctions when it first loads.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "heaterFunctions");
        webView.loadUrl("file:///android_asset/heater_html.html");

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setScrollContainer(false);
        // Consuming long presses by returning true, and turning off long-click and haptics, makes
        // a long press on the page do nothing.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.setLongClickable(false);
        webView.setHapticFeedbackEnabled(false);

        return view;
    }

    @JavascriptInterface
    public String getTranslations() {
        Map<String, String> labels = new HashMap<>();
        labels.put("error_default_msg", getString(R.string.error_default_msg));
        labels.put("btn_save_label", getString(R.string.save));
        labels.put("page_title", getString(R.string.heater_page_title));
        JSONObject json = new JSONObject(labels);
        return json.toString();
    }

    @JavascriptInterface
    public String getTargetDeviceUrl() {
        return device != null ? "http://" + device.getIp() : "null";
    }

    @JavascriptInterface
    public void saveTemperature(int temperature) {
        // The value comes from the page. The write is subscribed on the main thread and its result
        // arrives on an io thread, so the UI work in the callbacks is posted back with
        // runOnUiThread.
        Log.d(TAG, "temperature to set: " + temperature);

        repository.setFlowHeaterTemperature(temperature)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the disposable lets onPause cancel a save that is still in
                        // flight.
                        compositeDisposable.add(d);
                        showDataLoader();
                    }

                    @Override
                    public void onSuccess(String data) {
                        // The fragment may be detached by the time the device answers. If it can
                        // no longer be updated, the toast and hideDataLoader are skipped.
                        if (FragmentStateHelper.fragmentCanBeUpdated(HeaterFragment.this)) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(HeaterFragment.this.getContext(), R.string.success_default_msg, Toast.LENGTH_LONG).show();
                                    hideDataLoader();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable th) {
                        Log.e(TAG, "Error saving data.", th);
                        if (FragmentStateHelper.fragmentCanBeUpdated(HeaterFragment.this)) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(HeaterFragment.this.getContext(), R.string.error_default_msg, Toast.LENGTH_LONG).show();
                                    hideDataLoader();
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        showDataLoader();
        loadHeaterData();
    }

    @JavascriptInterface
    public String getTemperatureUnit() {
        // Any unit other than FAHRENHEIT is reported as "C". This relies on device having been set
        // in onCreate.
        return device.getTemperatureUnit() == DeviceEntity.FAHRENHEIT ? "F" : "C";
    }

    @JavascriptInterface
    public void showDataLoader() {
        // Both guards make calls from the page or from background callbacks do nothing once the
        // fragment cannot be updated or before dataLoader exists.
        if (FragmentStateHelper.fragmentCanBeUpdated(HeaterFragment.this)) {
            if (dataLoader != null) {
                dataLoader.onLoadStart();
            }
        }
    }

    @JavascriptInterface
    public void hideDataLoader() {
        if (FragmentStateHelper.fragmentCanBeUpdated(HeaterFragment.this)) {
            if (dataLoader != null) {
                dataLoader.onLoadFinished();
                Log.d(TAG, "data loader hidden");
            }
        }
    }

    @JavascriptInterface
    public void loadHeaterData() {

        // interval first fires only after five seconds, so startWith emits a tick at once and the
        // first read happens as soon as polling starts. Each tick, whatever its value, triggers
        // one readFlowHeaterParameters call. flatMap does not wait for the previous read to
        // finish, so a read slower than five seconds can overlap the next one.
        Observable.interval(5, TimeUnit.SECONDS)
                .startWith(new Long(1l))
                .flatMap(
                        v -> repository
                                .readFlowHeaterParameters()
                                .flatMapObservable(d -> {
                                    // The reply string is wrapped as raw bytes together with its
                                    // command id, and onNext turns it back into a String.
                                    return Observable.just(new DeviceUpdateData(CommandList.ReadFlowHeaterParameters, d.getBytes()));
                                })
                )
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<DeviceUpdateData>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registering the disposable lets onPause stop polling; the next onResume
                        // starts a fresh stream.
                        compositeDisposable.add(disposable);
                        showDataLoader();
                    }

                    @Override
                    public void onNext(DeviceUpdateData data) {
                        hideDataLoader();

                        String jsonStr = new String(data.getResult());
                        final String dData;
                        try {
                            // Parsing and re-serializing checks that the reply is a JSON object
                            // before it reaches the page. A bad reply shows an error toast, but
                            // because the exception is caught here the stream stays alive and the
                            // next tick reads again.
                            dData = new JSONObject(jsonStr).toString();
                        } catch (JSONException e) {
                            Log.e(TAG, "Error parsing heater json", e);
                            hideDataLoader();
                            showErrorMsg();
                            return;
                        }

                        // For a reply of {"t":40}, the script built next is
                        // loadHeaterSettings("{\"t\":40}"); so the page function receives a
                        // string, not an object.
                        Log.d(TAG, "dData: " + dData);

                        // pass the data as a properly escaped JS string literal
                        final String result = "loadHeaterSettings(" + JSONObject.quote(dData) + ");";
                        Log.d(TAG, result);

                        // onNext runs on an io thread and may fire after the fragment has left its
                        // activity. With no activity there is no UI thread to post to, so the
                        // reading is dropped.
                        if (getActivity() == null) {
                            Log.d(TAG, "Null actvitiy reference");
                            return;
                        }

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // evaluateJavascript exists from API 19 on. Older WebViews run the
                                // same call through a javascript: URL wrapped in an anonymous
                                // function.
                                if (Build.VERSION.SDK_INT >= 19) {
                                    webView.evaluateJavascript(result, null);
                                } else {
                                    webView.loadUrl("javascript:(function() { " + result + "})()");
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable th) {
                        // An error ends this stream, so polling stops until the next onResume
                        // subscribes again.
                        Log.e(TAG, "Error retrieving heater settings.", th);
                        hideDataLoader();
                        showErrorMsg();
                    }

                    @Override
                    public void onComplete() {
                        hideDataLoader();
                    }
                });
    }

    /**
     * Posts the toast to the UI thread because it is called from the io-thread callbacks above.
     */
    protected void showErrorMsg() {
        if (FragmentStateHelper.fragmentCanBeUpdated(HeaterFragment.this)) {
            getActivity().runOnUiThread(() -> Toast.makeText(getContext(), getString(R.string.error_default_msg), Toast.LENGTH_LONG).show());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear() disposes the current subscriptions but leaves the container usable. dispose()
        // would instead cause every later add, such as the next onResume's poll, to be disposed at
        // once.
        if (compositeDisposable != null && !compositeDisposable.isDisposed())
            compositeDisposable.clear();
    }
}
