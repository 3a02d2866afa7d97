/*
 * Hosts the main dashboard screen: one fragment container whose content changes as the user moves
 * from the device list to a device's overview and its settings screens, driven by
 * onNavCaseSelected and showDeviceDetails. Most navigation steps pair a back-stack fragment
 * transaction with setupActionBar, which sets the title, the up arrow and the add-device button
 * for the chosen NavCase. A bottom navigation bar restarts this activity or switches to other
 * top-level activities. The network callbacks show or dismiss a no-Wi-Fi snackbar, and the
 * add-device button checks runtime permissions before opening the connect flow. The work-type
 * screen first reads values from the device over RxJava and keeps the request in
 * workTypeDisposable, so that back navigation and destruction can cancel it.
 */
package com.galroto.wifi.lifebooster.dashboard;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.device.network.command.CommandList;
import com.galroto.wifi.lifebooster.common.device.network.command.DeviceCommsFactory;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.common.network.ConnectivityStatusReceiver;
import com.galroto.wifi.lifebooster.common.ui.helper.SimpleDataLoader;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.connect.ConnectActivity;
import com.galroto.wifi.lifebooster.dashboard.ui.fragment.DashboardFragment;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.device.DeviceFragment;
import com.galroto.wifi.lifebooster.device.connection.DeviceConnectionFragment;
import com.galroto.wifi.lifebooster.device.notifications.DeviceNotificationsFragment;
import com.galroto.wifi.lifebooster.device.password.DevicePasswordFragment;
import com.galroto.wifi.lifebooster.device.settings.DeviceSettingsFragment;
import com.galroto.wifi.lifebooster.heater.ui.fragment.HeaterFragment;
import com.galroto.wifi.lifebooster.help.HelpActivity;
import com.galroto.wifi.lifebooster.help.lamp.HelpLampActivity;
import com.galroto.wifi.lifebooster.help.lamp.HelpLampDetailsActivity;
import com.galroto.wifi.lifebooster.light.colors.ui.fragment.OwnLightVolumeCreatorFragment;
import com.galroto.wifi.lifebooster.nav.AppBarManager;
import com.galroto.wifi.lifebooster.nav.NavCase;
import com.galroto.wifi.lifebooster.nav.OnNavCaseSelected;
import com.galroto.wifi.lifebooster.settings.SettingsActivity;
import com.galroto.wifi.lifebooster.settings.SettingsDetailsActivity;
import com.galroto.wifi.lifebooster.socketduo.thermomstat.data.ThermostatingModel;
import com.galroto.wifi.lifebooster.socketduo.thermomstat.ui.fragment.ThermostatingFragment;
import com.galroto.wifi.lifebooster.thermometer.ui.fragment.TemperatureCalibrationFragment;
import com.galroto.wifi.lifebooster.util.KeyboardUtils;
import com.galroto.wifi.lifebooster.work.WorkTypeFragment;
import com.galroto.wifi.lifebooster.work.thermometer.WorkThermometerSettingsFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.annotation.Nullable;

/**
 * Implements several callback interfaces so that loading-state LiveData, nav-state changes,
 * fragment navigation requests, bottom navigation taps and network changes all arrive in this one
 * activity.
 */
public class DashboardActivity extends AppCompatActivity implements Observer<Boolean>, AppBarManager.OnNavStateChanged,
        OnNavCaseSelected, BottomNavigationView.OnNavigationItemSelectedListener, ConnectivityStatusReceiver.OnNetworkStateChenged {

    public static final int REQUEST_PERMISSIONS = 20;
    public static final String TAG = DashboardActivity.class.getSimpleName();

    /**
     * Every entry must be granted before the add-device button opens ConnectActivity; if any is
     * missing, the whole array is passed to requestPermissions.
     */
    public static final String[] permissions = new String[]{
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WAKE_LOCK,
            Manifest.permission.CHANGE_WIFI_MULTICAST_STATE
    };

    /**
     * Set in onCreate and set again to the same support manager in showDeviceDetails; all
     * transaction helpers below use it.
     */
    private FragmentManager fragmentManager;
    /**
     * Added in onCreate and removed in onDestroy; the two calls stay paired.
     */
    private FragmentManager.OnBackStackChangedListener backStackChangedListener;

    /**
     * Registered in onResume and unregistered in onPause; the two calls must stay paired, because
     * unregistering a receiver that is not registered throws.
     */
    protected ConnectivityStatusReceiver connectivityStatusReceiver;

    protected BottomNavigationView navigationView;

    /**
     * An activity-scoped ViewModel whose loadingInProgress LiveData drives loaderView through
     * onChanged.
     */
    private SimpleDataLoader dataLoader;

    /**
     * Overlay shown while device requests run; onChanged toggles it, and so do the work-type
     * callbacks directly.
     */
    private View loaderView;

    private View addDeviceBtn;
    private View addDeviceHint;

    /**
     * Only showDeviceDetails sets it, and setupActionBar reads it for the DeviceOverview title;
     * the DeviceOverview path in goToFragment leaves it unchanged.
     */
    private DeviceEntity selectedDevice;

    /**
     * Holds the subscription of the latest changeWorkType request, and each new request overwrites
     * it; it is disposed on back press and in onDestroy, so a late result no longer reaches its
     * callbacks.
     */
    private Disposable workTypeDisposable;

    /**
     * The current no-Wi-Fi snackbar; each disconnect replaces it and onConnected dismisses it.
     */
    protected Snackbar snack;
    /**
     * setupActionBar clears it on any non-dashboard screen and onClick clears it too; the delayed
     * hint task reads it.
     */
    public boolean showAddDeviceHint = true;

    // Shows the second add-device hint after 20 seconds unless it was dismissed meanwhile.
    final boolean addDeviceHintPosted = new Handler().postDelayed(

            new Runnable() {

                public void run() {
                    // The posted task is not kept anywhere, so it cannot be removed and showAddDeviceHint is
                    // its only guard. The 20 second count starts when the activity object is
                    // constructed, before onCreate runs.
                    if(showAddDeviceHint)
                        addDeviceHint.setVisibility(View.VISIBLE);
                }

            }, 20000);

    protected SparseIntArray mErrorString = new SparseIntArray();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dashboard);

        // ViewModelProviders returns the same instance across configuration changes, so the
        // loading state survives rotation.
        dataLoader = ViewModelProviders.of(this).get(SimpleDataLoader.class);

        fragmentManager = getSupportFragmentManager();
        // AppBarManager gets this activity and the fragment manager, and is registered as the
        // back-stack listener.
        backStackChangedListener = new AppBarManager(this, fragmentManager);
        fragmentManager.addOnBackStackChangedListener(backStackChangedListener);

        connectivityStatusReceiver = new ConnectivityStatusReceiver(this);

        loaderView = findViewById(R.id.loaderView);

        DashboardFragment dashboardFragment = DashboardFragment.newInstance();
        // On recreation the fragment manager restores its own fragments, so the dashboard fragment
        // is added only on first creation; otherwise the instance built above is discarded.
        if (savedInstanceState == null) fragmentManager.beginTransaction().add(R.id.fragment_container, dashboardFragment).commit();

        addDeviceBtn = findViewById(R.id.device_add);
        addDeviceHint = findViewById(R.id.textView3);


        addDeviceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkWifiPermissions returns 0, which is PERMISSION_GRANTED, only when every
                // listed permission is granted.
                int result = checkWifiPermissions(permissions);

                // Any denied permission makes the sum negative, so the else branch requests the
                // whole array; the answer arrives in onRequestPermissionsResult with request code
                // 888.
                if (result == PackageManager.PERMISSION_GRANTED) {
                    /** permissions ok, go to connect activity */
                    goToConnectActivity();
                }
                else {
                    /** request for permissions */
                    ActivityCompat.requestPermissions(DashboardActivity.this, permissions, 888);
                }

            }
        });


        // The dashboard case shows the add-device button and the custom header, with no up arrow.
        setupActionBar(NavCase.Dashboard);

        // Listen to Navigation
        navigationView = (BottomNavigationView)findViewById(R.id.navigation);
        navigationView.setOnNavigationItemSelectedListener(this);
    }

    /**
     * Starts ConnectActivity with custom animations; this activity is not finished and stays
     * underneath.
     */
    protected void goToConnectActivity() {
        Intent intent = new Intent(this, ConnectActivity.class);

        ActivityOptions options = ActivityOptions.makeCustomAnimation(
                this, R.anim.enter, R.anim.exit
        );

        /** go to next step in adding a device */
        startActivity(intent, options.toBundle());
    }

    @Override
    public void onDestroy() {
        if (backStackChangedListener != null && fragmentManager != null) {
            fragmentManager.removeOnBackStackChangedListener(backStackChangedListener);
        }

        // Disposing cancels a pending work-type request, so its callbacks never commit fragments
        // for a destroyed activity.
        if (workTypeDisposable != null) {
            workTypeDisposable.dispose();
        }

        super.onDestroy();
    }

    /**
     * Opens the tapped device's overview over the dashboard and first stores the device in
     * selectedDevice, so that setupActionBar can show its type name as the title.
     */
    public void showDeviceDetails(DeviceEntity device) {
        selectedDevice = device;

        // Show device home page
        DeviceFragment deviceFragment = DeviceFragment.newInstance(device);

        setupActionBar(NavCase.DeviceOverview);

        fragmentManager = getSupportFragmentManager();

        // Both the fragment tag and the back-stack entry are named "DeviceFragment"; back pops the
        // entry and the dashboard list returns.
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter, R.anim.exit,
                        R.anim.pop_enter, R.anim.pop_exit)
                .replace(R.id.fragment_container, deviceFragment, "DeviceFragment")
                .addToBackStack("DeviceFragment")
                .commit();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (dataLoader != null) {
            // With this activity as lifecycle owner, updates stop after onDestroy; calling observe
            // again on each resume with the same owner and observer adds no second registration.
            dataLoader.loadingInProgress.observe(this, this);
        }

        if (connectivityStatusReceiver != null) {
            // CONNECTIVITY_ACTION broadcasts reach the receiver only while the activity is
            // resumed.
            registerReceiver(connectivityStatusReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (connectivityStatusReceiver != null) {
            unregisterReceiver(connectivityStatusReceiver);
        }
    }

    @Override
    public void onBackPressed() {
        // The loader is hidden before the back stack pops, even when no request is running; the
        // dispose below then cancels any pending work-type read.
        if (dataLoader != null) {
            loaderView.setVisibility(View.GONE);
        }

        if (workTypeDisposable != null) {
            workTypeDisposable.dispose();
        }

        // hide soft kb
        KeyboardUtils.hideSoftInput(this);

        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar up arrow behaves exactly like the system back button.
        if (id == android.R.id.home){
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        ActivityOptions options;

        // Every branch returns true, so the tapped item is shown as selected.
        switch (item.getItemId()) {
            case R.id.navigation_dashboard:
                // A fresh DashboardActivity starts and this one finishes when a subclass is
                // running or a fragment is on the back stack; on the plain dashboard with an empty
                // stack the tap does nothing. Example: from a device overview the count is 1, so
                // the dashboard restarts showing only its list.
                if (getClass() != DashboardActivity.class || fragmentManager.getBackStackEntryCount() > 0) {

                    options = ActivityOptions.makeCustomAnimation(
                            this, R.anim.enter, R.anim.exit
                    );

                    startActivity(new Intent(this, DashboardActivity.class), options.toBundle());

                    finish();
                }
                return true;

            case R.id.navigation_settings:

                // The screen is identified by comparing each activity's TAG with this class's
                // canonical name: the settings details screen goes back, and any other screen that
                // is not settings starts SettingsActivity and finishes.
                if (SettingsDetailsActivity.TAG == getClass().getCanonicalName())
                    onBackPressed();
                else if (SettingsActivity.TAG != getClass().getCanonicalName()) {

                    options = ActivityOptions.makeCustomAnimation(
                            this, R.anim.enter, R.anim.exit
                    );

                    startActivity(new Intent(this, SettingsActivity.class), options.toBundle());

                    finish();
                }
                return true;

            case R.id.navigation_help:
                // Help follows the same pattern: the lamp help screen goes back, other screens are
                // replaced by HelpActivity, and the inner branch starts HelpActivity with the
                // enter and exit animations swapped.
                if (HelpLampActivity.TAG == getClass().getCanonicalName())
                    onBackPressed();
                else if (HelpActivity.TAG != getClass().getCanonicalName()) {

                    options = ActivityOptions.makeCustomAnimation(
                            this, R.anim.enter, R.anim.exit
                    );

                    startActivity(new Intent(this, HelpActivity.class), options.toBundle());

                    finish();
                } else {
                    if (HelpLampDetailsActivity.TAG == getClass().getCanonicalName()) {

                        options = ActivityOptions.makeCustomAnimation(
                                this, R.anim.exit, R.anim.enter
                        );

                        startActivity(new Intent(this, HelpActivity.class), options.toBundle());

                        finish();
                    }
                }
                return true;
        }

        // Unknown item ids are also reported as handled.
        return true;
    }

    @Override
    public void onChanged(@Nullable Boolean loading) {
        // A null value is logged and the loader keeps its current visibility.
        if (loading == null) {
            Log.e(TAG, "Null visibility info.");

            return;
        }

        loaderView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets up the action bar for a navigation state and toggles the add-device button; a null case
     * or a missing action bar is only logged and changes nothing.
     */
    protected void setupActionBar(NavCase navCase) {
        if (navCase == null) {
            Log.e(TAG, "Null navcase.");

            return;
        }

        ActionBar actionBar = getSupportActionBar();

        if (actionBar == null) {
            Log.e(TAG, "Null action bar.");

            return;
        }

        // Every case except Dashboard keeps the up arrow.
        boolean displayGoToUp = true;

        // Any screen other than the dashboard hides both add-device hints and clears showAddDeviceHint.
        // Nothing in this class sets it back to true, so the delayed hint stays hidden afterwards.
        if(navCase.equals(NavCase.Dashboard)) addDeviceBtn.setVisibility(View.VISIBLE);
        else {
            addDeviceBtn.setVisibility(View.GONE);
            addDeviceHint.setVisibility(View.GONE);
            showAddDeviceHint = false;

        }

        switch (navCase) {
            case Dashboard:
                displayGoToUp = false;

                // Init custom action bar.
                actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
                actionBar.setCustomView(R.layout.header_start);
                // The custom view's parent is cast to Toolbar and its content insets are set to
                // zero, so the header spans the full bar width.
                Toolbar toolbar = (Toolbar) actionBar.getCustomView().getParent();
                toolbar.setContentInsetsAbsolute(0,0);
                break;
            case DeviceOverview:
                // Leaving the dashboard removes the custom header and switches back to a plain
                // title.
                actionBar.setCustomView(null);
                actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);

                if (selectedDevice != null) {
                    actionBar.setTitle(selectedDevice.getDeviceTypeName(this));
                }
                break;
            // The remaining cases only change the title text, so they keep whatever display
            // options an earlier case set.
            case DeviceConnectionType:
                actionBar.setTitle(R.string.connection);
                break;
            case DeviceCalibration:
                actionBar.setTitle(R.string.device_settings_calibrate);
                break;
            case DeviceSettings:
                actionBar.setTitle(R.string.action_settings);
                break;
            case DeviceSecurity:
                actionBar.setTitle(R.string.security);
                break;
            case DeviceWorkType:
                actionBar.setTitle(R.string.work_type);
                break;
            case UserDefinedColors:
                actionBar.setTitle(R.string.own_colors_title);
                break;
            case DeviceNotification:
                actionBar.setTitle(R.string.device_settings_notification);
                break;
            // An unknown case is only logged, and the up arrow is still enabled below.
            default:
                Log.e(TAG, "Unknown nav case.");
                break;
        }

        actionBar.setDisplayHomeAsUpEnabled(displayGoToUp);
    }

    @Override
    public void onNavStateChanged(NavCase navCase) {
        /** Setup action bar according to current navigation state. */
        setupActionBar(navCase);
    }

    /**
     * Routes a NavCase requested by a fragment to the matching screen; device may be null only for
     * Dashboard, and extras are read only for ThermostatingEdit, under the key "THERMO_MODEL".
     */
    private void goToFragment(NavCase navCase, DeviceEntity device, @Nullable Bundle extras) {
        if (navCase == null || (device == null && !navCase.equals(NavCase.Dashboard))) {
            Log.e(TAG, "Invalid nav data.");

            return;
        }

        Log.d(TAG, "nav case requested: " + navCase.name());

        if (navCase.equals(NavCase.DeviceWorkType)) {
            // the work type fragment depends on device type, this depends on the result
            changeWorkType(device);

            return;
        }

        // ThermostatingFragment is always added as a new instance on top of the current one.
        if (navCase.equals(NavCase.ThermostatingEdit)) {
            ThermostatingModel pendingModel = null;

            // When extras are null or lack the key, the fragment gets a null model.
            if (extras != null && extras.containsKey("THERMO_MODEL")) {
                pendingModel = extras.getParcelable("THERMO_MODEL");
            }

            Fragment thermostatingFragment = ThermostatingFragment.newInstance(device, pendingModel);

            // add leaves the current fragment in place underneath, and back pops only the
            // thermostating screen.
            addFragment(thermostatingFragment, "ThermostatingFragment");

            return;
        }

        // Each supported case below sets both the fragment and its back-stack entry name; unknown
        // cases leave fragment null and are logged.
        Fragment fragment = null;
        String tag = "ThermostatingFragment";

        switch (navCase) {
            case Dashboard:
                fragment = DashboardFragment.newInstance();
                tag = "DashboardFragment";
                break;
            case DeviceOverview:
                fragment = DeviceFragment.newInstance(device);
                tag = "DeviceFragment";
                break;
            case DeviceConnectionType:
                fragment = DeviceConnectionFragment.newInstance(device);
                tag = "DeviceConnectionFragment";
                break;
            case DeviceCalibration:
                fragment = TemperatureCalibrationFragment.newInstance(device);
                tag = "TemperatureCalibration";
                break;
            case DeviceSettings:
                fragment = DeviceSettingsFragment.newInstance(device);
                tag = "DeviceSettingsFragment";
                break;
            case DeviceSecurity:
                fragment = DevicePasswordFragment.newInstance(device);
                tag = "DevicePasswordFragment";
                break;

            case ThermostatingEdit:
                ThermostatingModel pendingModel = null;

                if (extras != null && extras.containsKey("THERMO_MODEL")) {
                    pendingModel = extras.getParcelable("THERMO_MODEL");
                }

                fragment = ThermostatingFragment.newInstance(device, pendingModel);
                break;
            case UserDefinedColors:
                fragment = OwnLightVolumeCreatorFragment.getInstance(device);
                tag = "OwnLightVolumeCreatorF";
                break;
            case DeviceNotification:
                fragment = DeviceNotificationsFragment.newInstance(device);
                tag = "DeviceNotificationsF";
                break;
            default:
                Log.w(TAG, "Unknown nav case: " + navCase.name());
                tag = null;
                break;
        }

        if (fragment == null) {
            Log.e(TAG, "Null fragment for nav case: " + navCase);

            return;
        }

        // The action bar is updated before the transaction commits.
        setupActionBar(navCase);

        // Next fragment replaces previous fragment :)
        if (fragmentManager.getBackStackEntryCount() > 0) {
            replaceFragment(fragment, tag);
        }
        else {
            addFragment(fragment, tag);
        }
    }

    /**
     * Replaces the container content and pushes an entry named tag. The new fragment's own tag is
     * the name of the current top entry, at index count-1 clamped to 0: with 3 entries that is
     * index 2, with 1 entry index 0. commitAllowingStateLoss still commits after the state was
     * saved, which can happen when work-type callbacks arrive late; such a change may be lost on
     * restore.
     */
    protected void replaceFragment(Fragment fragment, String tag) {
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter, R.anim.exit,
                        R.anim.pop_enter, R.anim.pop_exit)
                .replace(R.id.fragment_container, fragment,
                        fragmentManager.getBackStackEntryAt(
                                (fragmentManager.getBackStackEntryCount() - 1) > 0 ? fragmentManager.getBackStackEntryCount() - 1: 0)
                                .getName()
                )
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /**
     * Adds the fragment over the current content and pushes an entry named tag; as in
     * replaceFragment, the fragment's own tag is the top entry's name. Uses commit, which throws
     * if called after the state was saved.
     */
    protected void addFragment(Fragment fragment, String tag) {
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter, R.anim.exit,
                        R.anim.pop_enter, R.anim.pop_exit)
                .add(R.id.fragment_container, fragment,
                        // an empty back stack has no entry to take the tag from
                        fragmentManager.getBackStackEntryCount() > 0
                                ? fragmentManager.getBackStackEntryAt(
                                        fragmentManager.getBackStackEntryCount() - 1)
                                        .getName()
                                : null
                )
                .addToBackStack(tag)
                .commit();
    }

    @Override
    public void onNavCaseSelected(NavCase navCase, @Nullable DeviceEntity device, @Nullable Bundle extras) {
        // Device and extras may be null; goToFragment rejects a null device for every case except
        // Dashboard.
        goToFragment(navCase, device, extras);
    }

    /**
     * Opens the work type screen matching the device type: thermometer settings with the
     * label names read from the device, the heater screen, or the work type screen after
     * the current work type was read from the device.
     */
    public void changeWorkType(DeviceEntity device) {
        // One repository bound to this device, using the UDP port and the default command timeout,
        // serves every request below.
        DeviceRepository repository = DeviceCommsFactory.getInstance(
                this, device, Constants.UDP_PORT, Constants.DEFAULT_COMMAND_TIMEOUT
        );

        // Thermometers need both label names before their settings screen opens; loading state
        // goes through dataLoader, and doOnDispose ends the loading when back press or onDestroy
        // disposes the request.
        if (device.getType() == DeviceEntity.DEVICE_TYPE_THERMOMETER) {
            LabelTag localLabels = new LabelTag();
            // subscribeOn runs the device requests on the io scheduler wherever it sits in the
            // chain, while observeOn delivers results on the main thread, where fragments can be
            // committed.
            getLabels(localLabels, repository)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doOnDispose(dataLoader::onLoadFinished)
                    .subscribe(new SingleObserver<LabelTag>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            workTypeDisposable = d;
                            dataLoader.onLoadStart();
                        }

                        @Override
                        public void onSuccess(LabelTag labels) {
                            dataLoader.onLoadSuccess(null);
                            replaceFragment(WorkThermometerSettingsFragment.newInstance(device,
                                    labels.temperatureLabel, labels.ambientTemperatureLabel),
                                    "WorkThermometerSetting");
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e(TAG, "Error retrieving labels names.", e);
                            // On failure no screen opens and the current one stays.
                            dataLoader.onLoadFailed(e);
                        }
                    });
        }
        else if(device.getType() == DeviceEntity.DEVICE_TYPE_HYPER || device.getType() == DeviceEntity.DEVICE_TYPE_HEATER){
            // Heater and hyper devices open their screen at once, with no device request.
            replaceFragment(HeaterFragment.newInstance(device), "HeaterFragment");
        }
        else {
            // Other device types first read their current work type: the response prefix is
            // stripped and the rest is parsed as an integer, so a reply of the prefix followed by
            // 2 gives status "2" and setWorkType(2).
            repository.getWorkType()
                    .map(result -> result.replace(CommandList.WorkType.response, ""))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new SingleObserver<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            workTypeDisposable = d;
                            // This branch drives loaderView directly instead of through
                            // dataLoader, and hides it again on success and on error.
                            if (loaderView != null) {
                                loaderView.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onSuccess(String status) {
                            Log.d(TAG, "work type: " + status);

                            try {
                                // A non-numeric reply is only logged; the device keeps its
                                // previous work type and the screen still opens.
                                device.setWorkType(Integer.valueOf(status));
                            } catch (NumberFormatException e) {
                                Log.e(TAG, "Error fetching device work type.", e);
                            }


                            if (device.getType() == DeviceEntity.DEVICE_TYPE_THERMOMETER) {

                                LabelTag labels = new LabelTag();
                                getLabels(labels, repository)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new SingleObserver<LabelTag>() {
                                            @Override
                                            public void onSubscribe(Disposable d) {

                                            }

                                            @Override
                                            public void onSuccess(LabelTag labels) {
                                                replaceFragment(WorkThermometerSettingsFragment.newInstance(device,
                                                        labels.temperatureLabel, labels.ambientTemperatureLabel),
                                                        "WorkThermometerSetting");
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }
                                        });
                            }
                            else {

                                replaceFragment(WorkTypeFragment.newInstance(device), "WorkTypeFragment");

                                if (loaderView != null) {
                                    loaderView.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On error the loader hides and no screen opens.
                            Log.e(TAG, "Error fetching work type.", e);

                            if (loaderView != null) {
                                loaderView.setVisibility(View.GONE);
                            }
                        }
                    })
            ;
        }
    }

    /**
     * Fetches the temperature label, then the ambient temperature label, writes both into the
     * given holder and emits that holder. A null, empty or whitespace-only label such as " " falls
     * back to the matching string resource. If either request fails the Single fails, and a failed
     * first request skips the second.
     */
    protected Single<LabelTag> getLabels(LabelTag localLabels, DeviceRepository repository) {
        return repository.getTemperatureLabelName()
                .flatMap(label -> {
                    Log.d(TAG, "temp label: " + label);

                    localLabels.temperatureLabel = (label == null || label.trim().equals(""))
                            ? getString(R.string.label_device_temperature)
                            : label;

                    return Single.just(localLabels);
                })
                .flatMap(labels -> repository.getAmbientTemperatureLabelName()
                        .map(label -> {
                            Log.d(TAG, "ambtemp label: " + label);

                            labels.ambientTemperatureLabel = (label == null || label.trim().equals(""))
                                    ? getString(R.string.label_device_temperature_ambient)
                                    : label;

                            return labels;
                        })
                );
    }

    public void onClick(View v) {
        // Dismissing the second hint also clears showAddDeviceHint so the delayed task does not show it
        // again.
        addDeviceHint.setVisibility(View.GONE);
        showAddDeviceHint = false;

    }

    /**
     * Dismisses the no-Wi-Fi snackbar if one was shown; the field keeps its reference afterwards.
     */
    @Override
    public void onConnected() {
        if (snack != null) {
                snack.dismiss();
        }
    }

    @Override
    public void onDisconnected() {
        // isDestroyed exists only from API 17, so older devices check isFinishing alone.
        boolean destroyed = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            destroyed = isDestroyed();
        }

        // Skip when the activity is finishing or already destroyed.
        if (!isFinishing() && !destroyed) {
            // The loss is reported twice: a long toast, and an indefinite snackbar that stays
            // until onConnected dismisses it.
            Toast.makeText(this, R.string.no_wifi_connection, Toast.LENGTH_LONG).show();

            // Snackbar.make searches up from the fragment container for a suitable parent, and the
            // HTML font tag renders the message in white.
            snack = Snackbar.make(
                    getWindow().getDecorView().getRootView()
                            .findViewById(R.id.fragment_container),
                    Html.fromHtml("<font color=\"#ffffff\">" + getString(R.string.no_wifi_connection) + "</font>"),
                    Snackbar.LENGTH_INDEFINITE
            );

            // The snackbar's own text view gets a red background.
            TextView tv = snack.getView().findViewById(R.id.snackbar_text);
            tv.setBackgroundColor(ContextCompat.getColor(this, R.color.red_thumb));

            // Text alignment needs API 17; older devices center the text by gravity.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            }
            else {
                tv.setGravity(Gravity.CENTER_HORIZONTAL);
            }

            snack.show();
        }
    }

    /**
     * Adds up the checkSelfPermission results; PERMISSION_GRANTED is 0 and PERMISSION_DENIED is
     * -1, so the sum is 0 only when all are granted. Example: eight permissions with two denied
     * give -2, and an empty array gives 0.
     */
    protected int checkWifiPermissions(String[] permissionsToCheck) {
        int permissionCheck = 0;

        for (String permission : permissionsToCheck) {
            permissionCheck += ContextCompat.checkSelfPermission(this, permission);
        }

        return permissionCheck;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Grant results are summed the same way; an empty array, as from a cancelled request, sums
        // to 0, so the length check treats it as not granted and the toast shows.
        int result = 0;

        for (int res : grantResults) {
            result += res;
        }

        if (grantResults.length > 0 && result == PackageManager.PERMISSION_GRANTED) {
            // Any request code reaches this call, including 888 from the add-device button.
            onPermissionsGranted(requestCode);

            return;
        }

        Toast.makeText(this, R.string.error_permission_not_granted, Toast.LENGTH_LONG).show();
    }

    /**
     * Hook run once all requested permissions are granted; here it opens the connect flow whatever
     * the request code.
     */
    protected void onPermissionsGranted(int requestCode) {
        goToConnectActivity();
    }

    /**
     * Mutable holder that getLabels fills in two steps; each changeWorkType request for a
     * thermometer creates a new one.
     */
    private class LabelTag {
        String temperatureLabel, ambientTemperatureLabel;
    }
}
