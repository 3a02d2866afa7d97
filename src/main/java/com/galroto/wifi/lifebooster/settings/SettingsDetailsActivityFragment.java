/*
 * Supplies a fragment whose whole view is the inflated fragment_settings_details layout, with no
 * state or logic of its own.
 */
package com.galroto.wifi.lifebooster.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galroto.wifi.lifebooster.R;

public class SettingsDetailsActivityFragment extends Fragment {

    public SettingsDetailsActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The false argument lets the fragment manager attach the view to container rather than
        // the inflater doing it.
        return inflater.inflate(R.layout.fragment_settings_details, container, false);
    }
}
