package com.galroto.wifi.lifebooster.settings.creator;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.settings.creator.common.notifications.NotificationsHelper;
import com.galroto.wifi.lifebooster.settings.creator.gcp.ui.fragment.FirebaseConsoleViewFragment;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

/**
 * Activity hosting the Firebase console view
 */
public class FirebaseLogonActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crashlytics starts before the layout is inflated, so failures from here on can be
        // reported.
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.fbl_activity_firebase_logon);
        FirebaseConsoleViewFragment fragment = new FirebaseConsoleViewFragment();

        Bundle arguments = new Bundle();
        Intent intent = getIntent();
        // Only extras present on the launching intent are copied, so an absent project id or name
        // stays absent in the fragment arguments.
        if (intent != null){
            if (intent.hasExtra(Constants.PROJECT_ID)) {
                arguments.putString(Constants.PROJECT_ID, intent.getStringExtra(Constants.PROJECT_ID));
            }
            if (intent.hasExtra(Constants.PROJECT_NAME)) {
                arguments.putString(Constants.PROJECT_NAME, intent.getStringExtra(Constants.PROJECT_NAME));
            }
        }

        fragment.setArguments(arguments);
        // This tag must match the lookup in onBackPressed, or back would skip the web view's own
        // history. A recreated activity keeps the restored fragment.
        if (savedInstanceState == null) {
            this.getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, fragment, "FirebaseConsoleViewFrag")
                    .addToBackStack("FirebaseConsoleViewFrag")
                    .commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the warning shows again after the user returns from system
        // settings.
        NotificationsHelper.showNotificationsDisabledDialog(this);
    }

    /**
     * Back goes to the console view first; the activity handles it only when the fragment is
     * absent or reports it cannot go back further.
     */
    @Override
    public void onBackPressed() {
        // checking if console view fragment is present
        FirebaseConsoleViewFragment firebaseConsoleView = (FirebaseConsoleViewFragment)
                getSupportFragmentManager().
                        findFragmentByTag("FirebaseConsoleViewFrag");
        // if view not present exiting immediately
        if (firebaseConsoleView == null) {
            super.onBackPressed();
            return;
        }
        // if web view cannot go back any more
        if (firebaseConsoleView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
