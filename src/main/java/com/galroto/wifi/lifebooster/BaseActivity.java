/*
 * Base for the app's screens that use a bottom navigation bar. Subclasses supply the layout, the
 * menu item to highlight and a permission-granted hook, and this class wires navigation, runtime
 * permissions and connectivity messages around them. onCreate builds the view and helpers, and
 * onStart highlights the subclass's menu item. onResume and onPause register and unregister the
 * connectivity receiver, whose onConnected and onDisconnected callbacks dismiss or show a
 * no-connection snackbar. Permission requests go through requestAppPermissions, which stores an
 * error message per request code that onRequestPermissionsResult reads back when access is
 * refused.
 */
package com.galroto.wifi.lifebooster;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galroto.wifi.lifebooster.common.network.ConnectivityStatusReceiver;
import com.galroto.wifi.lifebooster.dashboard.DashboardActivity;
import com.galroto.wifi.lifebooster.help.HelpActivity;
import com.galroto.wifi.lifebooster.help.lamp.HelpLampActivity;
import com.galroto.wifi.lifebooster.help.lamp.HelpLampDetailsActivity;
import com.galroto.wifi.lifebooster.settings.SettingsActivity;
import com.galroto.wifi.lifebooster.settings.SettingsDetailsActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kobakei.ratethisapp.RateThisApp;

public abstract class BaseActivity extends AppCompatActivity implements
		BottomNavigationView.OnNavigationItemSelectedListener,
		ParentFragment.ActivityCallback,
		ConnectivityStatusReceiver.OnNetworkStateChenged {
	private final String TAG = BaseActivity.class.getCanonicalName();
	private FirebaseAnalytics mFirebaseAnalytics;
	protected BottomNavigationView navigationView;
    protected ActionBar actionBar;
    protected ConnectivityStatusReceiver connectivityStatusReceiver;
    /**
     * Holds the indefinite no-connection snackbar so onConnected can dismiss it; it is null until
     * the first disconnect.
     */
    protected Snackbar snack;
	/**
	 * Maps each permission request code to the string resource shown when that request is refused;
	 * requestAppPermissions fills it and onRequestPermissionsResult reads it.
	 */
	private SparseIntArray mErrorString;

	/**
	 * Layout inflated in onCreate; it must contain a view with id navigation, because onCreate
	 * looks it up and attaches the listener without a null check.
	 */
	public abstract int getContentViewId();

	public abstract int getNavigationMenuItemId();

	/**
	 * Called with the request code once every permission in a request is held, either at once or
	 * after the system dialog.
	 */
	public abstract void onPermissionsGranted(Integer requestCode);

	public abstract boolean getIsMenuActivity();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must run first so the navigation lookup below can find the bar.
		setContentView(getContentViewId()); //layout for each activity here
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		navigationView = findViewById(R.id.navigation);
		navigationView.setOnNavigationItemSelectedListener(this);
        actionBar = getSupportedActionBar();
		mErrorString = new SparseIntArray();
		connectivityStatusReceiver = new ConnectivityStatusReceiver(this);
        // RateThisApp.onCreate must run before showRateDialogIfNeeded, which decides from the
        // library's stored state whether to show the prompt.
        RateThisApp.onCreate(this);
        RateThisApp.showRateDialogIfNeeded(this);
	}
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
	public void onResume() {
		super.onResume();
		if (connectivityStatusReceiver != null) {
			// The receiver is registered here and unregistered in onPause, so it only reports
			// while the screen is in the foreground. The two calls must stay paired, because
			// unregistering a receiver that is not registered throws.
			registerReceiver(connectivityStatusReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so a screen that comes back to the foreground re-highlights its own
		// item.
		updateNavigationBarState();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (connectivityStatusReceiver != null) {
			unregisterReceiver(connectivityStatusReceiver);
		}
	}

	@Override
	public boolean onNavigationItemSelected(@NonNull MenuItem item) {
		ActivityOptions options;
		Intent intent;
		// Most branches open the tab's top screen with the enter/exit animations and finish this
		// activity so tabs do not pile up. The HelpLampActivity and SettingsDetailsActivity
		// branches call onBackPressed instead, and the HelpLampDetailsActivity branch swaps the
		// two animations.
		switch (item.getItemId()) {
			case R.id.navigation_dashboard:
				if (DashboardActivity.TAG != getClass().getCanonicalName()) {
					options = ActivityOptions.makeCustomAnimation(
							this, R.anim.enter, R.anim.exit);
					intent = new Intent(this, DashboardActivity.class);
					startActivity(intent, options.toBundle());
					finish();
				}
				break;
			case R.id.navigation_help:
				if (HelpLampActivity.TAG == getClass().getCanonicalName()) {
					onBackPressed();
				} else if (HelpActivity.TAG != getClass().getCanonicalName()
						&& HelpLampDetailsActivity.TAG != getClass().getCanonicalName()) {
					options = ActivityOptions.makeCustomAnimation(
							this, R.anim.enter, R.anim.exit);
					intent = new Intent(this, HelpActivity.class);
					startActivity(intent, options.toBundle());
					finish();
				} else if (HelpLampDetailsActivity.TAG == getClass().getCanonicalName()) {
					options = ActivityOptions.makeCustomAnimation(
							this, R.anim.exit, R.anim.enter);
					intent = new Intent(this, HelpActivity.class);
					startActivity(intent, options.toBundle());
					finish();
				}
				break;
			case R.id.navigation_settings:
				if (SettingsDetailsActivity.TAG == getClass().getCanonicalName()) {
					onBackPressed();
				} else if (SettingsActivity.TAG != getClass().getCanonicalName()) {
					options = ActivityOptions.makeCustomAnimation(
							this, R.anim.enter, R.anim.exit);
					intent = new Intent(this, SettingsActivity.class);
					startActivity(intent, options.toBundle());
					finish();
				}
				break;
		}
		// Returning true lets the bar show the tapped item as selected.
		return true;
	}

    @Override
    public void showActionBar() {
        ActionBar bar = getSupportedActionBar();
        bar.setDisplayHomeAsUpEnabled(true);
        bar.show();
    }

    private void updateNavigationBarState(){
        selectBottomNavigationBarItem(getNavigationMenuItemId());
    }

	/**
	 * Checks the first menu item whose id matches and stops there; if no item matches, the current
	 * selection is left as it is.
	 */
	void selectBottomNavigationBarItem(int itemId) {
		Menu menu = navigationView.getMenu();
		for (int i = 0, size = menu.size(); i < size; i++) {
			MenuItem item = menu.getItem(i);
			boolean shouldBeChecked = item.getItemId() == itemId;
			if (shouldBeChecked) {
				item.setChecked(true);
				break;
			}
		}
	}

	public void setActionBarTitle(String title) {
		getSupportActionBar().setTitle(title);
	}

	public ActionBar getSupportedActionBar() {
		return getSupportActionBar();
	}

	public void requestAppPermissions(final String[] requestedPermissions, final int stringId, final int requestCode) {
		mErrorString.put(requestCode, stringId);
		// Sums the checkSelfPermission results, where granted is 0 and denied is -1, so the total
		// stays 0 only if every permission is held. For example, two permissions with one denied
		// give 0 + 0 + -1 = -1, and the snackbar is shown. An empty array leaves 0 and counts as
		// granted.
		int permissionCheck = PackageManager.PERMISSION_GRANTED; //assume true
		for (String request : requestedPermissions) {
			permissionCheck = permissionCheck + ContextCompat.checkSelfPermission(this, request);
		}
		if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
			// The indefinite snackbar asks the system only when its action is tapped; the answer
			// then arrives in onRequestPermissionsResult with the same request code.
			Snackbar.make(findViewById(android.R.id.content), stringId,
					Snackbar.LENGTH_INDEFINITE).setAction(R.string.runtime_grant,
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ActivityCompat.
									requestPermissions(BaseActivity.this, requestedPermissions, requestCode);
						}
					}).show();
		}
		else {
			onPermissionsGranted(requestCode);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
	                                       @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		//Sum values to understand whether permissions are granted or not.
		int isSumZero = 0; //0 means permission is already granted or recently granted.
		for (int result : grantResults) {
			isSumZero += result;
		}
		// An empty grantResults array, which the system delivers when the request is interrupted,
		// sums to zero but is still treated as a refusal by the length test.
		if (grantResults.length > 0 && isSumZero == PackageManager.PERMISSION_GRANTED) {
			onPermissionsGranted(requestCode);
		}
		else {
			// Shows the message stored for this request code and offers to open this app's page in
			// the system settings.
			Snackbar.make(findViewById(android.R.id.content), mErrorString.get(requestCode),
					Snackbar.LENGTH_INDEFINITE).setAction("ENABLE",
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
							intent.addCategory(Intent.CATEGORY_DEFAULT);
							intent.setData(Uri.parse("package:" + getPackageName()));
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
							intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
							startActivity(intent);
						}
					}).show();
		}
	}

	public void hideBottomNavigation(){
		navigationView.setVisibility(View.GONE);
	}

	public void goToDashboard(){
		Intent i = new Intent(this, DashboardActivity.class);
		startActivity(i);
		finish();
	}
	/**
	 * The strict comparisons mean a point exactly on an edge counts as outside. Coordinates are
	 * screen-relative, to match getLocationOnScreen.
	 */
	private boolean isPointInsideView(float x, float y, View view){
		int location[] = new int[2];
		view.getLocationOnScreen(location);
		int viewX = location[0];
		int viewY = location[1];

		// point is inside view bounds
		return (x > viewX && x < (viewX + view.getWidth())) &&
				(y > viewY && y < (viewY + view.getHeight()));
	}

    @Override
    public void onConnected() {
        if(snack != null){
            snack.dismiss();
        }
    }

    @Override
    public void onDisconnected() {
        boolean isDestroyed;
        // isDestroyed exists only from API 17, so older versions rely on isFinishing alone.
        if (Build.VERSION.SDK_INT > 16) {
            isDestroyed = isDestroyed();
        } else {
            isDestroyed = false;
        }
        // Skips the toast and snackbar when the activity is finishing or destroyed.
        if(!isFinishing() && !isDestroyed){
            Toast.makeText(this, R.string.no_wifi_connection, Toast.LENGTH_LONG).show();
            // Each disconnect replaces snack with a new indefinite snackbar with white text, which
            // stays until onConnected dismisses it.
            snack = Snackbar.make(getWindow().getDecorView().getRootView(), Html.fromHtml("<font color=\"#ffffff\">" + getString(R.string.no_wifi_connection) + "</font>"), Snackbar.LENGTH_INDEFINITE);
            TextView textView = snack.getView().findViewById(R.id.snackbar_text);
            // setTextAlignment needs API 17; earlier versions center the text with gravity
            // instead.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            } else {
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            snack.show();
        }
    }
}
