/*
 * Activity that only shows the activity_settings_option layout.
 */
package com.galroto.wifi.lifebooster.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galroto.wifi.lifebooster.R;

public class SettingsOptionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_option);
    }

}
