/*
 * Hosts the help menu. On creation it finds or adds the HelpFragment in fragment_container, finds
 * or creates the HelpViewModel, and hands that model to the fragment. The view model survives
 * recreation inside a ViewModelHolder fragment found by tag. As the fragment's HelpItemNavigator,
 * the activity turns a chosen help id into the matching detail activity, while the home button and
 * back both open the dashboard and finish this activity.
 */
package com.galroto.wifi.lifebooster.help;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.galroto.wifi.lifebooster.BaseActivity;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.ViewModelHolder;
import com.galroto.wifi.lifebooster.dashboard.DashboardActivity;
import com.galroto.wifi.lifebooster.help.lamp.HelpLampActivity;
import com.galroto.wifi.lifebooster.util.ActivityUtils;

public class HelpActivity extends BaseActivity
        implements HelpItemNavigator {

    public static final String TAG = HelpActivity.class.getCanonicalName();
    private HelpViewModel helpViewModel;
    /**
     * Every instance gets the same value, so a recreated activity finds the holder that the
     * previous one added.
     */
    public final String STATUS_HELP_VIEW_MODEL_TAG = TAG + "_HELP_VIEW_MODEL_TAG";
    public final Boolean isMenuActivity = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();

        // The fragment reads this model when it binds its view and again in onResume, so it is
        // handed over here in onCreate.
        HelpFragment firstFragment = findOrCreateViewFragment();
        helpViewModel = findOrCreateViewModel();
        firstFragment.setViewModel(helpViewModel);
    }

    private HelpFragment findOrCreateViewFragment() {
        HelpFragment fragment = (HelpFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // After a configuration change the fragment manager has already restored the fragment, so
        // a new one is added only on first creation.
        if (fragment == null) {
            // Create the fragment
            fragment = HelpFragment.newInstance();
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), fragment, R.id.fragment_container);
        }
        return fragment;
    }

    private HelpViewModel findOrCreateViewModel() {
        //noinspection unchecked
        ViewModelHolder<HelpViewModel> viewModelHolder =
                (ViewModelHolder<HelpViewModel>) getSupportFragmentManager()
                        .findFragmentByTag(STATUS_HELP_VIEW_MODEL_TAG);
        // The model is reused only when the holder exists and still carries one. Otherwise a fresh
        // model built on the application context is stored in a new holder.
        if (viewModelHolder != null && viewModelHolder.getViewModel() != null) {
            // If the model was retained, return it
            return viewModelHolder.getViewModel();
        } else {
            // Create a new view model
            HelpViewModel viewModel = new HelpViewModel(getApplicationContext());

            // and bind it to this activity's lifecycle using the Fragment Manager
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(),
                    ViewModelHolder.createContainer(viewModel),
                    STATUS_HELP_VIEW_MODEL_TAG);
            return viewModel;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            startParentActivity();
        }
        // Returns true for every item, so any menu selection counts as handled here.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first runs the default handling and then also opens the dashboard and finishes this
        // activity.
        super.onBackPressed();
        startParentActivity();
    }

    private void setupToolbar() {
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void openHelpDetails(Integer helpId) {
        // Ids match those created by HelpViewModel: 1 opens the lamp help, while 2 and 3 open
        // HelpContentActivity with help type 0 (socket) or 1 (thermometer). Any other id leaves
        // the intent null, so an error toast is shown instead. helpId must not be null, since the
        // switch unboxes it.
        Intent helpIntent = null;

        switch (helpId) {
            case 1:
                helpIntent = new Intent(getApplicationContext(), HelpLampActivity.class);
                break;
            case 2:
                helpIntent = new Intent(HelpActivity.this, HelpContentActivity.class);
                helpIntent.putExtra(HelpContentActivity.HELP_TYPE_LABEL, 0);
                break;
            case 3:
                helpIntent = new Intent(HelpActivity.this, HelpContentActivity.class);
                helpIntent.putExtra(HelpContentActivity.HELP_TYPE_LABEL, 1);
                break;
            default:
                break;
        }
        if (helpIntent != null) {
            startActivity(helpIntent);
        } else {
            Toast.makeText(HelpActivity.this, getString(R.string.error_default_msg), Toast.LENGTH_LONG).show();
            Log.e(TAG, "Invalid help menu item.");
        }
    }

    private void startParentActivity() {
        Intent intent = new Intent(this, DashboardActivity.class);
        startActivity(intent);
        // The custom animation pair replaces the default transition for this switch, and finish
        // removes the help screen from the back stack.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        finish();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return super.onNavigationItemSelected(item);
    }

    @Override
    public void onPermissionsGranted(Integer currentDeviceMenuItemId) {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_help;
    }

    @Override
    public int getNavigationMenuItemId() {
        return R.id.navigation_help;
    }

    @Override
    public boolean getIsMenuActivity() {
        return isMenuActivity;
    }
}
