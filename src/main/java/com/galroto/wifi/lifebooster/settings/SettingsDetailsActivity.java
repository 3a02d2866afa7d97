/*
 * Shows one settings detail screen chosen by EXTRA_SETTINGS_ITEM_ID: 5 is about, 1 is proxy, 2 is
 * Wi-Fi, and any other id leaves the container empty. The proxy and Wi-Fi screens pair a fragment
 * in fragment_container with a view model kept in a ViewModelHolder fragment. The holder is tagged
 * EXTRA_SETTINGS_PROXY_ID or EXTRA_SETTINGS_WIFI_ID, so recreation reuses both. Back and up finish
 * the activity, and the Wi-Fi screen also finishes it through onWifiSettingsSaved.
 */
package com.galroto.wifi.lifebooster.settings;

import android.os.Bundle;
import android.view.MenuItem;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.BaseActivity;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.ViewModelHolder;
import com.galroto.wifi.lifebooster.settings.about.SettingsAboutFragment;
import com.galroto.wifi.lifebooster.settings.proxy.SettingsProxyFragment;
import com.galroto.wifi.lifebooster.settings.proxy.SettingsProxyViewModel;
import com.galroto.wifi.lifebooster.settings.wifi.SaveWifiSettingsNavigator;
import com.galroto.wifi.lifebooster.settings.wifi.SettingsWiFiFragment;
import com.galroto.wifi.lifebooster.settings.wifi.SettingsWifiViewModel;
import com.galroto.wifi.lifebooster.util.ActivityUtils;
import com.google.firebase.FirebaseApp;

public class SettingsDetailsActivity extends BaseActivity implements SaveWifiSettingsNavigator {

    public final static String TAG = SettingsDetailsActivity.class.getCanonicalName();
    /**
     * Each key is the class's canonical name with a suffix appended and no separator. The proxy
     * and Wi-Fi keys serve as fragment tags, not intent extras.
     */
    public static final String EXTRA_SETTINGS_ITEM_ID = SettingsDetailsActivity.class.getCanonicalName() + "SETTINGS_ITEM_ID";
    public static final String EXTRA_SETTINGS_PROXY_ID = SettingsDetailsActivity.class.getCanonicalName() + "SETTINGS_PROXY_ID";
    public static final String EXTRA_SETTINGS_WIFI_ID = SettingsDetailsActivity.class.getCanonicalName() + "SETTINGS_WIFI_ID";

    public final Boolean isMenuActivity = false;
    private SettingsWifiViewModel mSettingsWifiViewModel;
    private SettingsProxyViewModel mSettingsProxyViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.log(TAG, "onCreate", "run");
        setupToolbar();
        // A missing extra defaults to 1, so the proxy screen opens.
        Integer settingItemId = getIntent().getIntExtra(EXTRA_SETTINGS_ITEM_ID, 1);
        App.log(TAG, "settingItemId: => ", settingItemId);
        switch (settingItemId) {
            case 5:
                findOrCreateSettingsAboutFragment();
                break;
            case 1:
                // FirebaseApp is initialised before the proxy fragment and its view model are
                // created.
                FirebaseApp.initializeApp(getApplicationContext());
                SettingsProxyFragment settingsProxyFragment = findOrCreateSettingsProxyFragment();
                mSettingsProxyViewModel = findOrCreateSettingsProxyViewModel();
                settingsProxyFragment.setViewModel(mSettingsProxyViewModel);
                break;
            case 2:
                SettingsWiFiFragment settingsWiFiFragment = findOrCreateSettingsWifiFragment();
                mSettingsWifiViewModel = findOrCreateSettingsWifiViewModel();
                settingsWiFiFragment.setViewModel(mSettingsWifiViewModel);
                // Runs only after the fragment has its view model, and passes this activity.
                mSettingsWifiViewModel.onActivityCreated(this);
                break;
            default:
                break;
        }
    }

    /**
     * The holder is found by tag, so a holder added before recreation is returned instead of
     * building a second view model.
     */
    private SettingsProxyViewModel findOrCreateSettingsProxyViewModel() {
        // In a configuration change we might have a ViewModel present. It's retained using the
        // Fragment Manager.
        @SuppressWarnings("unchecked") ViewModelHolder<SettingsProxyViewModel> retainedViewModel =
                (ViewModelHolder<SettingsProxyViewModel>) getSupportFragmentManager()
                        .findFragmentByTag(EXTRA_SETTINGS_PROXY_ID);

        if (retainedViewModel != null && retainedViewModel.getViewModel() != null) {
            // If the model was retained, return it.
            return retainedViewModel.getViewModel();
        } else {
            // There is no ViewModel yet, create it.
            SettingsProxyViewModel viewModel = new SettingsProxyViewModel(this);
            // and bind it to this Activity's lifecycle using the Fragment Manager.
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(),
                    ViewModelHolder.createContainer(viewModel),
                    EXTRA_SETTINGS_PROXY_ID);
            return viewModel;
        }
    }

    /**
     * Same pattern as the proxy view model, under the Wi-Fi tag.
     */
    private SettingsWifiViewModel findOrCreateSettingsWifiViewModel() {
        // In a configuration change we might have a ViewModel present. It's retained using the
        // Fragment Manager.
        @SuppressWarnings("unchecked") ViewModelHolder<SettingsWifiViewModel> retainedViewModel =
                (ViewModelHolder<SettingsWifiViewModel>) getSupportFragmentManager()
                        .findFragmentByTag(EXTRA_SETTINGS_WIFI_ID);

        if (retainedViewModel != null && retainedViewModel.getViewModel() != null) {
            // If the model was retained, return it.
            return retainedViewModel.getViewModel();
        } else {
            // There is no ViewModel yet, create it.
            SettingsWifiViewModel viewModel = new SettingsWifiViewModel(this);
            // and bind it to this Activity's lifecycle using the Fragment Manager.
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(),
                    ViewModelHolder.createContainer(viewModel),
                    EXTRA_SETTINGS_WIFI_ID);
            return viewModel;
        }
    }


    private SettingsProxyFragment findOrCreateSettingsProxyFragment() {
        // The cast assumes fragment_container is empty or holds this type. The item id, fixed for
        // the activity, keeps recreation on the same screen.
        SettingsProxyFragment settingsProxyFragment =
                (SettingsProxyFragment) getSupportFragmentManager().findFragmentById(
                        R.id.fragment_container);
        if (settingsProxyFragment == null) {
            settingsProxyFragment = SettingsProxyFragment.newInstance();
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(),
                    settingsProxyFragment,
                    R.id.fragment_container);
        }

        return settingsProxyFragment;
    }

    /**
     * Same lookup and cast assumption as the proxy fragment, for the Wi-Fi screen.
     */
    private SettingsWiFiFragment findOrCreateSettingsWifiFragment() {
        SettingsWiFiFragment settingsWiFiFragment =
                (SettingsWiFiFragment) getSupportFragmentManager().findFragmentById(
                        R.id.fragment_container);
        if (settingsWiFiFragment == null) {
            settingsWiFiFragment = SettingsWiFiFragment.newInstance();
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(),
                    settingsWiFiFragment,
                    R.id.fragment_container);
        }
        return settingsWiFiFragment;
    }

    @Override
    public void onPermissionsGranted(Integer requestCode) {

    }


    /**
     * Same lookup and cast assumption as the proxy fragment, for the about screen.
     */
    private SettingsAboutFragment findOrCreateSettingsAboutFragment() {
        SettingsAboutFragment settingsAboutFragment =
                (SettingsAboutFragment) getSupportFragmentManager().findFragmentById(
                        R.id.fragment_container);
        if (settingsAboutFragment == null) {
            settingsAboutFragment = SettingsAboutFragment.newInstance();
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(),
                    settingsAboutFragment,
                    R.id.fragment_container);
        }
        return settingsAboutFragment;
    }

    private void setupToolbar() {
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up behaves exactly like back. Every item is reported as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        App.log(TAG, "onBackPressed", "run");
        overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
        // With false, the task moves back only when this activity is the root of its task.
        // Otherwise only finish takes effect and the screen below shows again.
        moveTaskToBack(false);
        finish();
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
    public void onWifiSettingsSaved() {
        // Closes the screen once the Wi-Fi fragment reports a save, without the back transition.
        finish();
    }
}
