/*
 * Holds the Wi-Fi password being edited and validates it on save. A TextWatcher copies each edit
 * into an observable field, which starts out with the stored password. onSave checks the length,
 * writes the value to SharedPreferences and asks the fragment to show either an error or the
 * confirmation dialog. setFragment must be called before onSave.
 */
package com.galroto.wifi.lifebooster.settings.wifi;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.utils.SharedPreferences;

public class SettingsWifiViewModel extends BaseObservable {

    private static final String TAG = SettingsWifiViewModel.class.getCanonicalName();

    private final Activity mActivity;

    private SaveWifiSettingsNavigator mSaveWifiSettingsNavigator;

    private SettingsWiFiFragment fragment;

    /**
     * Starts as an empty string and is replaced in the constructor by the stored password.
     */
    public ObservableField<String> mWifiPassword = new ObservableField<>("");

    public TextWatcher mWifiPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every keystroke overwrites the field with the full current text, so onSave always
            // sees what is in the input.
            mWifiPassword.set(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public SettingsWifiViewModel(Activity activity) {
        mActivity = activity;

        mWifiPassword.set(SharedPreferences
                .getDefaultNetworkPassword(mActivity));
    }

    /**
     * Accepts a length from 1 to 63. For example, an empty entry gets the no-password error, a
     * 64-character entry gets the too-long error, and a 63-character entry is saved and then
     * confirmed. Nothing is stored unless the value passes both checks.
     */
    public void onSave() {

        if (mWifiPassword.get() == null
                || mWifiPassword.get().length() == 0) {

            fragment.setWifiError(R.string.wifi_no_password_provided);

        } else if (mWifiPassword.get().length() > 63) {

            fragment.setWifiError(R.string.settings_wifi_error_too_long_password);

        } else {

            SharedPreferences.setDefaultNetworkPassword(mActivity, mWifiPassword.get());

            fragment.displayPositiveModal();
        }
    }

    /**
     * Only stores the navigator.
     */
    public void onActivityCreated(SaveWifiSettingsNavigator saveWifiSettingsNavigator) {
        mSaveWifiSettingsNavigator = saveWifiSettingsNavigator;
    }

    public void setFragment(SettingsWiFiFragment fragment) {
        this.fragment = fragment;
    }
}
