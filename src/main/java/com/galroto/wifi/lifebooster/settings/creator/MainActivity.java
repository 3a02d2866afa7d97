package com.galroto.wifi.lifebooster.settings.creator;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.settings.creator.common.notifications.NotificationsHelper;
import com.galroto.wifi.lifebooster.settings.creator.common.ui.dialog.LogoutDialog;
import com.galroto.wifi.lifebooster.settings.creator.common.ui.navigation.GcpNavigationObserver;
import com.galroto.wifi.lifebooster.settings.creator.common.ui.navigation.GcpViewModel;
import com.galroto.wifi.lifebooster.settings.creator.common.ui.receiver.UILogoutReceiver;
import com.galroto.wifi.lifebooster.settings.creator.gcp.ui.fragment.ProjectDetailsFragment;
import com.galroto.wifi.lifebooster.settings.creator.gcp.ui.fragment.ProjectsListFragment;
import com.galroto.wifi.lifebooster.settings.creator.oauth.session.SessionHelper;
import com.galroto.wifi.lifebooster.settings.creator.oauth.ui.fragment.LoginRequestFragment;
import com.crashlytics.android.Crashlytics;

import java.util.List;

import io.fabric.sdk.android.Fabric;

/**
 * Main app activity
 */
public class MainActivity extends AppCompatActivity implements
        GcpNavigationObserver.OnNavigationUpdated, UILogoutReceiver.UiOnLogout {

    public static final String TAG = "MainActivity";

    protected GcpViewModel gcpViewModel;

    protected GcpNavigationObserver gcpNavigationObserver;

    protected FragmentManager fragmentManager;

    protected UILogoutReceiver uiLogoutReceiver;

    /**
     * The first fragment depends on the saved session state, and the logout receiver stays
     * registered until onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.fbl_activity_main);

        fragmentManager = getSupportFragmentManager();
        // getting shared preferences storage
        SharedPreferences appPreferences = SessionHelper.getAppPreferences(this);
        // checking session status
        if (savedInstanceState != null) {
            // the restored fragment is kept
        } else if (!SessionHelper.isUserLoggedIn(appPreferences)) {
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, new LoginRequestFragment())
                    .commit();
        } else {
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, new ProjectsListFragment())
                    .commit();
        }

	    // The view model is scoped to this activity, so its fragments share it, and the observer
	    // is tied to this activity's lifecycle.
	    gcpViewModel = ViewModelProviders.of(this).get(GcpViewModel.class);
        gcpNavigationObserver = new GcpNavigationObserver(this);
        gcpViewModel.getFragmentInUse().observe(this, gcpNavigationObserver);

        uiLogoutReceiver = new UILogoutReceiver(this);
        // registering on receive
        IntentFilter intentFilter = new IntentFilter();
        // Must match the "ActionLogout" broadcasts sent by AuthErrorInterceptor.
        intentFilter.addAction("ActionLogout");
        // An intent with no categories still matches a filter that lists one, so the plain
        // "ActionLogout" broadcast is received.
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        App.registerNotExportedReceiver(this, uiLogoutReceiver, intentFilter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.fbl_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_logout) {
            androidx.appcompat.app.AlertDialog logoutDialog = LogoutDialog.createLogoutDialog(this);
            logoutDialog.show();
        }

        // Every item is reported as handled, including ones not listed here.
        return true;
    }

    /**
     * Null tuples or null targets are ignored; other screens replace the container or clear it
     * first.
     */
    @Override
    public void onNavigationUpdated(Pair<GcpViewModel.UseFragment, Bundle> tuple) {
        if (tuple == null) {
            return;
        }
        GcpViewModel.UseFragment fragment = tuple.first;
        if (fragment == null) {
            return;
        }
        // Consumed, so a recreated activity does not navigate to it again.
        gcpViewModel.getFragmentInUse().setValue(null);
        switch (fragment) {
            case Login:
                // Login clears all fragments first, so no earlier screen remains under the login
                // fragment.
                clearAllFragments();
                fragmentManager.beginTransaction()
                        .add(R.id.fragment_container, new LoginRequestFragment())
                        .commit();
                break;
            case GcpProjectsList:
                // clearing login fragment
                Fragment loginFragment = fragmentManager.findFragmentByTag("LoginRequestFragment");
                if (loginFragment != null) {
                    fragmentManager.beginTransaction().remove(loginFragment).commit();
                }
                // setting projects list for an app
              fragmentManager.beginTransaction()
                        .replace(R.id.fragment_container, new ProjectsListFragment())
                        .commitAllowingStateLoss();
                break;
            case FirebaseConsoleView:
                // clearing login fragment
                Fragment loginReqFragment = fragmentManager.findFragmentByTag("LoginRequestFragment");
                if (loginReqFragment != null) {
                    fragmentManager.beginTransaction().remove(loginReqFragment).commit();
                }
                // Displaying project details
                ProjectDetailsFragment details = new ProjectDetailsFragment();
                // fill arguments of fragment
                Bundle arguments = new Bundle();
                // Stays null when the bundle lacks an id, and the details fragment then gets
                // PROJECT_ID mapped to null.
                String projectsId = null;
                // setting id of the project
                if (tuple.second != null && tuple.second.containsKey(Constants.PROJECT_ID)){
                    projectsId = tuple.second.getString(Constants.PROJECT_ID);
                }
                arguments.putString(Constants.PROJECT_ID, projectsId);
                details.setArguments(arguments);
                // adding fragment to the stack
                fragmentManager.beginTransaction()
                        .addToBackStack(ProjectsListFragment.TAG)
                        .replace(R.id.fragment_container, details)
                        .commit();
                break;
        }
    }

    /**
     * Each fragment is removed in its own transaction, with state loss allowed, so clearing works
     * after the state is saved.
     */
    protected void clearAllFragments() {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fr: fragments) {
            fragmentManager.beginTransaction().remove(fr).commitAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        NotificationsHelper.showNotificationsDisabledDialog(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (uiLogoutReceiver != null) {
            try {
                // IllegalArgumentException means the receiver was not registered; it is ignored so
                // teardown continues.
                unregisterReceiver(uiLogoutReceiver);
            } catch (IllegalArgumentException iae) {
                //swallow
            }
        }
    }

    /**
     * A logout broadcast can arrive while the activity is stopped, hence commitAllowingStateLoss.
     */
    @Override
    public void onLogout() {
        Toast.makeText(this, R.string.error_session_expired, Toast.LENGTH_LONG).show();
        // removing fragments
        clearAllFragments();
        // set logon fragment
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, new LoginRequestFragment())
                .commitAllowingStateLoss();
    }
}
