/*
 * Inflates the fragment_help_details layout without attaching it to the container, and leaves the
 * attaching to the fragment manager.
 */
package com.galroto.wifi.lifebooster.help.lamp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galroto.wifi.lifebooster.R;

public class HelpLampDetailsActivityFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help_details, container, false);
    }
}
