/*
 * Screen for editing the stored default Wi-Fi password, bound through data binding to a
 * SettingsWifiViewModel. The two are linked both ways: setViewModel hands the model to the
 * fragment and registers the fragment with the model. The model later calls back into the fragment
 * to show a field error or a confirmation dialog. setViewModel has to run before onCreateView so
 * that the layout is bound to a non-null model. setWifiError relies on the password field that is
 * looked up in onViewCreated.
 */
package com.galroto.wifi.lifebooster.settings.wifi;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.databinding.SettingsWifiFragBinding;

public class SettingsWiFiFragment extends Fragment {

    private final String TAG = SettingsWiFiFragment.class.getCanonicalName();

    private SettingsWifiViewModel mSettingsWifiViewModel;
    private SettingsWifiFragBinding mSettingsWifiFragBinding;

    /**
     * Password input looked up in onViewCreated; setWifiError writes its errors here.
     */
    private EditText mPasswordET;

    public SettingsWiFiFragment() {
        // Required empty public constructor
    }

    public static SettingsWiFiFragment newInstance() {
        return new SettingsWiFiFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity title is set each time the view is built, so it follows this screen
        // whenever it is shown.
        getActivity().setTitle(R.string.settings_item_list_wifi_title);

        View rootView = inflater.inflate(R.layout.settings_wifi_frag, container, false);

        // The binding is created only once per fragment instance; if the view is built again, the
        // newly inflated rootView is not used and the root of the first binding is returned.
        if (mSettingsWifiFragBinding == null) {
            mSettingsWifiFragBinding = SettingsWifiFragBinding.bind(rootView);
        }

        // Binds whatever model setViewModel stored; it is still null if setViewModel has not been
        // called yet.
        mSettingsWifiFragBinding.setViewModel(mSettingsWifiViewModel);

        return mSettingsWifiFragBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Taken from getView(), which is the view returned by onCreateView, so it is the password
        // field inside the bound layout.
        mPasswordET = getView().findViewById(R.id.settings_wifi_password_text);
    }

    /**
     * Also gives the model a reference back to this fragment, which onSave needs in order to
     * report results.
     */
    public void setViewModel(SettingsWifiViewModel settingsWifiViewModel) {
        mSettingsWifiViewModel = settingsWifiViewModel;
        mSettingsWifiViewModel.setFragment(this);
    }

    /**
     * Shows the string resource as an inline error on the password field; valid only after
     * onViewCreated has set mPasswordET.
     */
    public void setWifiError(@StringRes int resourceId) {
        mPasswordET.setError(getString(resourceId));
    }

    /**
     * Builds a one-button confirmation from a custom layout. The layout's negativeButton is
     * relabelled as OK and its positiveButton is hidden. Because the dialog cannot be cancelled,
     * tapping OK is the only way out; it dismisses the dialog and then triggers a back press to
     * leave the screen.
     */
    public void displayPositiveModal() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = this.getLayoutInflater();

        View dialogView = inflater.inflate(R.layout.aquale_dialog, null);

        dialogBuilder.setView(dialogView);

        TextView textMsg = dialogView.findViewById(R.id.message);
        textMsg.setText(getString(R.string.settings_wifi_positive_message));

        final AlertDialog dialog = dialogBuilder.create();
        TextView yesButton = dialogView.findViewById(R.id.negativeButton);
        yesButton.setText(getString(R.string.ok));
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                    getActivity().onBackPressed();
                }
            }
        });

        TextView noButton = dialogView.findViewById(R.id.positiveButton);
        noButton.setVisibility(View.GONE);

        dialog.setCancelable(false);
        dialog.show();
    }
}
