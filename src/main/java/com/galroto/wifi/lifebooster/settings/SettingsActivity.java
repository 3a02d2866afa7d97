/*
 * Shows the settings list in a SettingsFragment and routes the chosen item. Its SettingsViewModel
 * lives in a ViewModelHolder fragment so it survives recreation. A connectivity flag is kept
 * current by updateConnectedFlags, which runs on create and start, and by a receiver registered
 * from onCreate until onDestroy; openSettingsDetails reads the flag to decide whether item 1 may
 * open. Items 3 and 4 replace the list inside this activity with a back-stack entry, item 5 is
 * ignored, and every other item starts SettingsDetailsActivity. Leaving the list by back or up
 * starts DashboardActivity and finishes this activity.
 */
package com.galroto.wifi.lifebooster.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.BaseActivity;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.ViewModelHolder;
import com.galroto.wifi.lifebooster.common.ui.helper.SimpleDataLoader;
import com.galroto.wifi.lifebooster.dashboard.DashboardActivity;
import com.galroto.wifi.lifebooster.model.DeviceType;
import com.galroto.wifi.lifebooster.raporting.ui.fragment.ErrorRaportFragment;
import com.galroto.wifi.lifebooster.settings.notifications.ui.fragment.NotificationsListFragment;
import com.galroto.wifi.lifebooster.util.ActivityUtils;

public class SettingsActivity extends BaseActivity implements SettingsItemNavigator {

    public final static String TAG = SettingsActivity.class.getCanonicalName();
    /**
     * Fragment tag of the view model holder; recreation finds the retained holder under this tag.
     */
    public final String STATUS_SETTINGS_VIEW_MODEL_TAG = TAG + "_SETTINGS_VIEW_MODEL_TAG";
    private SimpleDataLoader dataLoader;
    public final Boolean isMenuActivity = true;
    private Boolean hasAllPermissionsToCheckAvailableWifi;
    private SettingsViewModel settingsViewModel;
    /**
     * Written by updateConnectedFlags and NetworkReceiver, and read when item 1 is opened. The
     * view model receives its value only once, in onCreate.
     */
    private Boolean hasDeviceActiveInternetConnection = false;
    /**
     * startNetworkReceiver replaces this with the instance it actually registers, which is the one
     * stopNetworkReceiver unregisters.
     */
    private NetworkReceiver receiver = new NetworkReceiver();

    private View loaderView;

    /**
     * Shows the loader while dataLoader reports loading and hides it otherwise. Null values and a
     * missing loaderView are ignored.
     */
    private Observer<Boolean> loadObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            if (loaderView != null && aBoolean != null) {
                loaderView.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loaderView = findViewById(R.id.loaderView);
        dataLoader = ViewModelProviders.of(this).get(SimpleDataLoader.class);
        dataLoader.loadingInProgress.observe(this, loadObserver);
        setupToolbar();
        // Registered here and unregistered in onDestroy, so the flag follows network changes for
        // the whole life of the activity.
        startNetworkReceiver();
        SettingsFragment settingsFragment = findOrCreateViewFragment();
        settingsViewModel = findOrCreateViewModel();
        // The flag is refreshed before it is handed to the view model, so the list starts with the
        // current network state.
        updateConnectedFlags();
        settingsViewModel.setNetworkConnectionAvailable(getHasDeviceActiveInternetConnection());
        settingsFragment.setViewModel(settingsViewModel);
    }

    private SettingsFragment findOrCreateViewFragment() {
        Fragment fragment =
                getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // If the container holds some other fragment, such as a restored notifications list, a new
        // SettingsFragment is created and added.
        if (fragment == null || !(fragment instanceof SettingsFragment)) {
            fragment = SettingsFragment.newInstance();
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), fragment, R.id.fragment_container
            );
        }
        return (SettingsFragment) fragment;
    }

    public Boolean getHasDeviceActiveInternetConnection() {
        return hasDeviceActiveInternetConnection;
    }


    private SettingsViewModel findOrCreateViewModel() {
        // In a configuration change we might have a ViewModel present. It's retained using the
        // Fragment Manager.
        @SuppressWarnings("unchecked") ViewModelHolder<SettingsViewModel> retainedViewModel =
                (ViewModelHolder<SettingsViewModel>) getSupportFragmentManager()
                        .findFragmentByTag(STATUS_SETTINGS_VIEW_MODEL_TAG);

        if (retainedViewModel != null && retainedViewModel.getViewModel() != null) {
            // If the model was retained, return it.
            return retainedViewModel.getViewModel();
        } else {
            // There is no ViewModel yet, create it.
            SettingsViewModel viewModel = new SettingsViewModel(getApplicationContext());
            // and bind it to this Activity's lifecycle using the Fragment Manager.
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(),
                    ViewModelHolder.createContainer(viewModel),
                    STATUS_SETTINGS_VIEW_MODEL_TAG);
            return viewModel;
        }
    }


    /**
     * The id must not be null, because each comparison unboxes it. For example, 3 opens
     * notifications in place, while 1 with an SSID that passes DeviceType.checkIsValidDevice shows
     * the dialog instead of opening.
     */
    @Override
    public void openSettingsDetails(Integer settingsItemType) {
        // item 5 is not handled here
        if (settingsItemType == 5) {
            return;
        }

        if (settingsItemType == 3) {
            App.log(TAG, "Notifications settings fragment selected");
            // The back-stack entry lets back return to the list. onBackPressed relies on this to
            // tell the list from an item.
            getSupportFragmentManager()
                    .beginTransaction()
                    .addToBackStack(null)
                    .replace(R.id.fragment_container, new NotificationsListFragment(), "NotificationsListFrag")
                    .commit();
        } else if (settingsItemType == 4) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .addToBackStack(null)
                    .replace(R.id.fragment_container, new ErrorRaportFragment(), "ErrorRaportFragment")
                    .commit();
        } else {

            if (settingsItemType == 1) {

                WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wifiManager != null) {
                    WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                    // Item 1 is refused when the Wi-Fi SSID is a valid device name or when no
                    // connection is active. If WifiManager is unavailable, neither check runs and
                    // the details open.
                    if (
                            connectionInfo != null &&
                                    connectionInfo.getSSID() != null &&
                                    connectionInfo.getSSID().length() > 0 &&
                                    DeviceType.checkIsValidDevice(connectionInfo.getSSID())
                    ) {
                        showProxyNotAvailable();
                        return;
                    } else if (!getHasDeviceActiveInternetConnection()) {
                        showProxyNotAvailable();
                        return;
                    }
                }
            }
            Intent intent = new Intent(this, SettingsDetailsActivity.class);
            intent.putExtra(SettingsDetailsActivity.EXTRA_SETTINGS_ITEM_ID, settingsItemType);
            startActivity(intent);
        }
    }


    public class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connMgr =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            // Mobile and Wi-Fi set the flag, and no active network clears it. Any other network
            // type leaves it unchanged, and unlike updateConnectedFlags, isConnected is not
            // checked.
            if (networkInfo != null) {

                switch (networkInfo.getType()) {
                    case ConnectivityManager.TYPE_MOBILE:
                        hasDeviceActiveInternetConnection = true;
                        break;
                    case ConnectivityManager.TYPE_WIFI:
                        hasDeviceActiveInternetConnection = true;
                        break;
                }
            } else {
                hasDeviceActiveInternetConnection = false;
            }
        }
    }

    private void startNetworkReceiver() {
        IntentFilter filter =
                new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        receiver = new NetworkReceiver();
        SettingsActivity.this.registerReceiver(receiver, filter);
    }

    private void stopNetworkReceiver() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes the flag each time the activity becomes visible.
        updateConnectedFlags();
    }

    public void updateConnectedFlags() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
        // Requires the active network to be connected, not just present, which is stricter than
        // NetworkReceiver.
        if (activeInfo != null && activeInfo.isConnected()) {
            hasDeviceActiveInternetConnection = true;
        } else {
            hasDeviceActiveInternetConnection = false;
        }

    }


    /**
     * One-button dialog: the positive button is hidden and cancel is off, so only OK closes it.
     */
    private void showProxyNotAvailable() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View view = getLayoutInflater()
                .inflate(R.layout.aquale_dialog, null);
        builder.setView(view);
        TextView message = (TextView) view.findViewById(R.id.message);
        message.setText(getString(R.string.settings_proxy_not_available));

        AlertDialog alertDialog = builder.create();
        TextView negative = (TextView) view.findViewById(R.id.negativeButton);
        negative.setText(getString(R.string.ok));
        negative.setOnClickListener((v) -> {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        });
        TextView positive = (TextView) view.findViewById(R.id.positiveButton);
        positive.setVisibility(View.GONE);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate. Unregistering an already unregistered
        // receiver would throw, so this runs once per instance.
        stopNetworkReceiver();
        dataLoader.loadingInProgress.removeObserver(loadObserver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes to the dashboard as a new activity. Every item is reported as handled.
        if (item.getItemId() == android.R.id.home) {
            startParentActivity();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // From the list the dashboard is started as a new activity rather than returned to. From
        // items 3 and 4, super returns to the list. The view model holder is on the back stack
        // too, so its count cannot tell the two apart.
        boolean onList = getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SettingsFragment;
        super.onBackPressed();
        if (onList) {
            startParentActivity();
        }
    }

    private void setupToolbar() {
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Starts the dashboard with a slide transition, then finishes so this screen leaves the task.
     */
    private void startParentActivity() {
        Intent intent = new Intent(this, DashboardActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        finish();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return super.onNavigationItemSelected(item);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_settings;
    }

    @Override
    public int getNavigationMenuItemId() {
        return R.id.navigation_settings;
    }

    @Override
    public boolean getIsMenuActivity() {
        return isMenuActivity;
    }

    @Override
    public void onPermissionsGranted(Integer requestCode) {
        // Records the grant; requestCode is not checked.
        hasAllPermissionsToCheckAvailableWifi = true;
    }
}
