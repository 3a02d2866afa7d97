/*
 * Shows a screen where the user switches one device between local and internet connection.
 * newInstance puts the device into the arguments, and onCreate reads it back. onCreate also builds
 * a repository for that device and creates a DeviceConnectionViewModel. The view model gets this
 * fragment, a loader shared through the activity, the device, the repository and the saved default
 * proxy name. The binding exposes both the fragment and the view model to the layout. onResume
 * asks the view model to re-sync the switches, and the view model calls back into
 * showSetProxyFirst when internet mode cannot be chosen.
 */
package com.galroto.wifi.lifebooster.device.connection;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.ParentFragment;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.device.network.command.DeviceCommsFactory;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.common.ui.helper.SimpleDataLoader;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.databinding.DeviceConnectionFragBinding;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.utils.ExtrasParam;
import com.galroto.wifi.lifebooster.utils.SharedPreferences;

public class DeviceConnectionFragment extends ParentFragment {
    public static final String TAG = DeviceConnectionFragment.class
            .getSimpleName();

    private DeviceConnectionFragBinding mFragBinding;
    private DeviceConnectionViewModel mViewModel;
    private DeviceEntity device;
    private DeviceRepository repository;

    /**
     * Stores the device under the DEVICE_MODEL key name; onCreate reads it with the same key, so
     * the two must stay in step.
     */
    public static DeviceConnectionFragment newInstance(final DeviceEntity device) {
        final DeviceConnectionFragment fragment = new DeviceConnectionFragment();
        final Bundle args = new Bundle();
        args.putParcelable(ExtrasParam.DEVICE_MODEL.name(), device);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // Without this the fragment gets no menu callbacks, and the home button in
        // onOptionsItemSelected would never reach it.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();

        if (args == null) {
            onBack();
        }

        device = args.getParcelable(ExtrasParam.DEVICE_MODEL.name());
        // Builds the device's command channel over the app's UDP port with the default command
        // timeout.
        repository = DeviceCommsFactory.getInstance(App.getAppContext(), device, Constants.UDP_PORT, Constants.DEFAULT_COMMAND_TIMEOUT);

        // The view model is made only once per fragment instance. The loader comes from the
        // activity's ViewModelProviders scope, so it is shared with anything else that fetches
        // SimpleDataLoader from the same activity.
        if(mViewModel == null){
            mViewModel = new DeviceConnectionViewModel(
                    this,
                    ViewModelProviders.of(getActivity()).get(SimpleDataLoader.class),
                    device,
                    repository,
                    SharedPreferences.getDefaultProxyName(getContext()));
        }

        if (getActivity() != null) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            ActionBar ab = activity.getSupportActionBar();
            ab.setTitle(getString(R.string.connection));
        }
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        mFragBinding = DeviceConnectionFragBinding.inflate(inflater, container, false);
        // Both objects go into the binding, so layout expressions can reach the fragment as well
        // as the view model's switch states and handlers.
        mFragBinding.setView(this);
        mFragBinding.setViewModel(mViewModel);

        return mFragBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the switches are rebuilt from the device's stored connection
        // type each time the screen returns.
        mViewModel.start();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();

        // The action bar's up arrow is handled like back navigation.
        if (id == android.R.id.home) {
            onBack();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shown by the view model when internet mode is turned on with no proxy name saved. Only the
     * negative button is used, relabelled OK; the positive button is hidden. Because the dialog is
     * not cancelable, tapping OK is the only way to close it.
     */
    public void showSetProxyFirst(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View layout = getLayoutInflater().inflate(R.layout.aquale_dialog,null);
        builder.setView(layout);

        TextView textTextView = ((TextView) layout.findViewById(R.id.message));
        textTextView.setText(getString(R.string.device_connection_setup_proxy_first));

        final AlertDialog dialog = builder.create();

        TextView cancelTextView = ((TextView) layout.findViewById(R.id.negativeButton));
        cancelTextView.setText(getString(R.string.ok));
        cancelTextView.setOnClickListener(view -> {
            if(dialog != null) {
                dialog.dismiss();
            }
        });

        TextView saveTextView = ((TextView) layout.findViewById(R.id.positiveButton));
        saveTextView.setVisibility(View.GONE);

        dialog.setCancelable(false);
        dialog.show();
    }

}
