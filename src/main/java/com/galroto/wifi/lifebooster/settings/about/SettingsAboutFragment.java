/*
 * Shows the about screen and sets the activity title to its heading. It enables the options menu
 * so the toolbar's Up button reaches onOptionsItemSelected here, where the home id launches
 * SettingsActivity. Each options selection is logged through App.log.
 */
package com.galroto.wifi.lifebooster.settings.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.settings.SettingsActivity;

public class SettingsAboutFragment extends Fragment {

    private final String TAG = SettingsAboutFragment.class.getCanonicalName();

    public static SettingsAboutFragment newInstance() {
        SettingsAboutFragment fragment = new SettingsAboutFragment();
        return fragment;
    }

    public SettingsAboutFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getActivity().setTitle(R.string.settings_item_list_about_title);
        // Without this the fragment receives no onOptionsItemSelected calls, so the home handling
        // below would never run.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_settings_about, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        App.log(TAG, "onOptionsItemSelected:", item.getItemId());
        if (item.getItemId() == android.R.id.home) {
            App.log(TAG,"onOptionsItemSelected:", "isHome");
            onBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onBack() {
        // Starts a new SettingsActivity with an explicit intent; the current activity is not
        // finished here.
        startActivity(new Intent(getContext(), SettingsActivity.class));
    }
}
