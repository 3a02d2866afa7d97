/*
 * Runs the second connection step: it shows the SSID of the Wi-Fi network the device is on, lets
 * the user edit it and enter the password, and reports each change to the host activity through
 * the listener interface. onAttach requires the host to implement that listener. onResume reads
 * the live connection, then restores the last saved SSID and password. The confirm button checks
 * that Wi-Fi is on and the password is not empty, saves both values and reports "validPassword",
 * while a disabled or missing connection reports "lostConnection".
 */
package com.galroto.wifi.lifebooster.connect;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.ParentFragment;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.dashboard.DashboardActivity;
import com.galroto.wifi.lifebooster.util.KeyboardUtils;
import com.galroto.wifi.lifebooster.utils.SharedPreferences;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ConnectStepTwoFragment extends ParentFragment {
    /**
     * Host callbacks: onFragmentInteraction gets the step result ("validPassword" or
     * "lostConnection" from this fragment), and the other three get each field value as it is read
     * or edited.
     */
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(String loginOption);
        void onSSIDSet(String ssid);
        void onBSSIDSet(String bssid);
        void onSSIDPasswordSet(String ssidPassword);
    }

    private static final String TAG = ConnectStepTwoFragment.class.getSimpleName();

    private EditText mWifiSSIDEditText;
    private MaterialEditText mWifiPasswordEditText;
    private boolean isValidForm = false;

    /**
     * Mirrors the password field's text and is updated by its watcher and by the onResume restore;
     * it starts empty, so validateForm fails until the user types a password or one is restored.
     */
    private String mWifiPassword = "";

    private OnFragmentInteractionListener mListener;

    public ConnectStepTwoFragment() {
        // Required empty public constructor
    }
    /**
     * The empty Bundle means getArguments returns a non-null bundle for this fragment.
     */
    public static ConnectStepTwoFragment newInstance() {
        ConnectStepTwoFragment fragment = new ConnectStepTwoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host lacks the listener, so the watchers can call mListener
        // directly while the fragment is attached.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets up the behavior of the created view and its components
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.connect_step_two_fragment, container,false);
        TextView changeNetworkButton = view.findViewById(R.id.wifi_network_change);
        // Opens the system Wi-Fi settings so the user can join another network; the live SSID is
        // read again in onResume when the user returns.
        changeNetworkButton.setOnClickListener(clicked -> {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            getActivity().startActivity(intent);
        });

        mWifiSSIDEditText = view.findViewById(R.id.wifi_ssid_name);
        mWifiSSIDEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit, including the setText calls in getWifiSSID and onResume, so
                // the host's SSID always follows the field's text.
                mListener.onSSIDSet(s.toString());
            }
        });

        mWifiPasswordEditText = view.findViewById(R.id.wifi_password_text);
        mWifiPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // validateForm reads this copy rather than the field, so it must be updated before
                // the host is told.
                mWifiPassword = s.toString();
                mListener.onSSIDPasswordSet(mWifiPassword);
            }
        });

        Button setSSIDButton = view.findViewById(R.id.confirm);
        setSSIDButton.setOnClickListener(clicked -> {
            // The Wi-Fi check runs before validation; if Wi-Fi is off, nothing is saved and the
            // host only gets "lostConnection".
            if(!checkIfWiFiIsEnable()){
                onButtonPressed("lostConnection");
                return;
            }

            if (validateForm()) {
                // These saved values are what onResume restores the next time the fragment is
                // shown.
                SharedPreferences.setLastNetworkSsid(clicked.getContext(), mWifiSSIDEditText.getText().toString());
                SharedPreferences.setLastNetworkPassword(clicked.getContext(), mWifiPasswordEditText.getText().toString());
                if (getActivity() != null) {
                    KeyboardUtils.hideSoftInput(getActivity());
                }
                if(mWifiPassword.equals("")&&mListener!=null){
                    onButtonPressed("validPassword");
                }else{
                    onButtonPressed("validPassword");
                }

            }
        });
        return view;
    }

    /**
     * Only the password is checked: null or empty marks the field with an error and returns false,
     * while an empty SSID still passes.
     */
    private boolean  validateForm(){
        App.log(TAG,"wifi password ok? "+(mWifiPassword != null));
        if( mWifiPassword == null || mWifiPassword.length() == 0 )
        {
            mWifiPasswordEditText.setError(getContext().getResources().getString(R.string.error) );
            return false;
        }

        return  true;
    }

    /**
     * Check if the Wi-Fi it is enable
     * @return true if Wi-Fi is enabled on the device
     */
    private boolean checkIfWiFiIsEnable(){
        WifiManager wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(getContext().WIFI_SERVICE);
        String ssid = wifiManager.getConnectionInfo().getSSID();
        if(wifiManager == null || wifiManager.isWifiEnabled()==false){
            return false;
        }
        return true;
    }
    public void onButtonPressed(String loginOption) {
        if (mListener != null) {
            mListener.onFragmentInteraction(loginOption);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        enableBackButtonClick();

        // get Wifi connection information
        getWifiSSID();
        // getWifiSSID has already filled the live SSID, so saved values are restored only when the
        // saved SSID matches it or no live SSID was filled. Both
        // setText calls below fire the watchers, which report the restored values to the host.
        Context context = getContext();
        if(context == null) {
            Log.e(TAG, "Null context.");
            return;
        }
        String savedSid = SharedPreferences.getLastNetworkSSID(context);
        Log.d(TAG, "saved ssid: " + savedSid);
        String liveSsid = mWifiSSIDEditText.getText().toString();
        // Example: saved "Home" and live "Home" restores the SSID and password; live "Office"
        // keeps "Office" and leaves the password blank; an empty field (getWifiSSID reported
        // lostConnection) restores "Home".
        if(savedSid != null && (liveSsid.isEmpty() || savedSid.equals(liveSsid))) {
            mWifiSSIDEditText.setText(savedSid);
            String savedPass = SharedPreferences.getLastNetworkPassword(context);
            if (savedPass != null) {
                mWifiPassword = savedPass;
                mWifiPasswordEditText.setText(savedPass);
            }
        }
    }
    /**
     * Fills the SSID field from the current connection and reports the BSSID and SSID to the host.
     */
    private void getWifiSSID() {
        WifiManager wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(getContext().WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        String ssid  = info.getSSID();

        // The literal "<unknown ssid>" or a null BSSID counts as no connection, so the host gets
        // "lostConnection" and the field is left as it was.
        boolean ssidIsValid = !"<unknown ssid>".equals(ssid);
        boolean bssidIsValid = info.getBSSID() != null;
        if(!ssidIsValid || !bssidIsValid){
            onButtonPressed("lostConnection");
            return;
        }

        if (ssid!= null) {
            mListener.onBSSIDSet(info.getBSSID());
            // Strips one leading and one trailing double quote, which WifiManager puts around
            // SSIDs it can decode as UTF-8; "\"Home\"" becomes "Home".
            ssid = ssid.replaceAll("^\"|\"$","");
            // setText fires the SSID watcher, which also calls onSSIDSet, so the host receives the
            // same SSID twice.
            mWifiSSIDEditText.setText(ssid);
            mListener.onSSIDSet(ssid);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener makes onButtonPressed ignore results that arrive after detach.
        mListener = null;
    }

    @Override
    public void onBack() {
        FragmentManager fragmentManager = getFragmentManager();
        // With entries on the stack, the loop queues one pop for each entry but the last.
        // popBackStack is asynchronous, so the count stays the same while the loop runs; for
        // example, 3 entries queue 2 pops. It then opens the dashboard with slide animations and
        // finishes the host. With an empty stack, it falls back to the activity's own back
        // handling.
        if(fragmentManager.getBackStackEntryCount() > 0){
            for (int entry = 0; entry < fragmentManager.getBackStackEntryCount() - 1; entry++) {
                if(fragmentManager.getBackStackEntryAt(entry).getName()!=null){
                    fragmentManager.popBackStack();
                }else{
                    fragmentManager.popBackStack();
                }
            }
            Intent intent = new Intent( getContext(), DashboardActivity.class);
            Bundle bundle = ActivityOptions.makeCustomAnimation(getContext(), R.anim.left_to_right, R.anim.right_to_left).toBundle();
            startActivity(intent, bundle);
            getActivity().finish();
        }  else{
            getActivity().onBackPressed();
        }

    }
}
