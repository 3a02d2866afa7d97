/*
 * Shows the settings screen for the device passed in its arguments and carries out what the bound
 * layout asks for: opening sub-screens or a factory reset. onCreate builds the view model, a
 * device repository and the device DAO from that device. onCreateView then binds this fragment and
 * the view model to the layout, so onCreate must run first. A confirmed reset sends the reset
 * command through the repository, then deletes the stored settings for the device. On completion
 * it hands over to the view model, which calls back displayRestoreSuccessDialog. The hardware back
 * key and the action bar's up item both end in onBack.
 */
package com.galroto.wifi.lifebooster.device.settings;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.device.network.command.DeviceCommsFactory;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.common.device.ui.fragment.DeviceInfoFragment;
import com.galroto.wifi.lifebooster.common.ui.helper.FragmentStateHelper;
import com.galroto.wifi.lifebooster.common.ui.helper.SimpleDataLoader;
import com.galroto.wifi.lifebooster.common.ui.model.DataLoader;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.databinding.DeviceSettingsFragBinding;
import com.galroto.wifi.lifebooster.db.dao.DeviceDao;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.utils.ExtrasParam;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class DeviceSettingsFragment extends Fragment {
    public static final String TAG = "DeviceSettingsFragment";

    private DeviceSettingsFragBinding mBinding;
    DeviceSettingsViewModel viewModel;

    private DataLoader dataLoader;

    /**
     * Read from the arguments in onCreate; with no arguments it stays null, and so do viewModel,
     * deviceRepository and deviceDao.
     */
    private DeviceEntity device;
    /**
     * Set only if both the activity and its application exist when onCreate runs.
     */
    private DeviceDao deviceDao;
    private DeviceRepository deviceRepository;
    protected ProgressDialog progressDialog=null;

    public DeviceSettingsFragment() {
    }

    /**
     * Stores the device under the DEVICE_MODEL key name, which onCreate reads back, so a fragment
     * the system recreates gets the same device.
     */
    public static DeviceSettingsFragment newInstance(DeviceEntity device) {
        DeviceSettingsFragment fragment = new DeviceSettingsFragment();
        Bundle args = new Bundle();
        args.putParcelable(ExtrasParam.DEVICE_MODEL.name(), device);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Needed for onOptionsItemSelected to receive the up item; the cast below expects the host
        // to be an AppCompatActivity with a support action bar.
        setHasOptionsMenu(true);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            device = getArguments().getParcelable(ExtrasParam.DEVICE_MODEL.name());
            // Must exist before onCreateView, which hands it to the binding.
            viewModel=new DeviceSettingsViewModel(this, device);

            // The repository is built for this device with the shared UDP port and default command
            // timeout, and is used only by the factory reset below.
            deviceRepository = DeviceCommsFactory.getInstance(getContext(), device, Constants.UDP_PORT, Constants.DEFAULT_COMMAND_TIMEOUT);

            if (getActivity() != null && getActivity().getApplication() != null) {
                deviceDao = ((App) getActivity().getApplication()).getDatabase().deviceDao();
            }
        }
        if (getActivity() != null) {
            // Scoped to the activity, so DeviceSettingsUnitsFragment in the same activity gets
            // this same SimpleDataLoader instance.
            dataLoader = ViewModelProviders.of(getActivity()).get(SimpleDataLoader.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DeviceSettingsFragBinding.inflate(inflater, container, false);
        // Gives the layout this fragment, so its views can call the public show methods below.
        mBinding.setView(this);
        mBinding.setViewModel(viewModel);
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.device_settings_label));

        //catch the back button on the device
        getView().setFocusableInTouchMode(true);
        // The view must be focusable and hold focus, or its key listener never sees the back key;
        // the listener is set again on every resume.
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener() {

            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event ) {

                // Only the press is handled, so one back press calls onBack once instead of on
                // both press and release.
                if( event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK ) {

                    onBack();

                    return true;
                }
                return false;
            }
        } );
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The up arrow enabled in onAttach arrives with this id.
        if (i == android.R.id.home) {
            onBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showDeviceDetails(){
        if(getActivity()==null || getActivity().getSupportFragmentManager()==null){
            return;
        }
        // Puts the device info screen for the same device into fragment_container.
        App.goToFragment(DeviceInfoFragment.newInstance(device), getActivity().getSupportFragmentManager(), R.id.fragment_container);
    }

    public void showDeviceUnits(){
        if(getActivity()==null || getActivity().getSupportFragmentManager()==null){
            return;
        }
        // Opens the temperature unit screen for the same device in the same container.
        App.goToFragment(DeviceSettingsUnitsFragment.newInstance(device), getActivity().getSupportFragmentManager(), R.id.fragment_container);
    }

    /**
     * Builds a yes/no confirmation from the shared dialog layout; only "yes" starts the reset,
     * "no" just closes the dialog.
     */
    public void showRestoreSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View parentView = getLayoutInflater().inflate(R.layout.aquale_dialog, null);
        builder.setView(parentView);
        TextView alertMessage = parentView.findViewById(R.id.message);
        alertMessage.setText(getActivity().getString(R.string.restore_settings_dialog_message));
        AlertDialog dialog = builder.create();
        TextView yesText = parentView.findViewById(R.id.positiveButton);
        yesText.setText(getActivity().getString(R.string.yes));
        yesText.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            App.log(TAG, "Restore settings requested");
            // The reset result is ignored; flatMapCompletable starts the stored-settings removal
            // only after the reset succeeds. A failed reset skips the removal and goes straight to
            // onError. The work runs on io, and the callbacks arrive on the main thread so they
            // can show dialogs.
            deviceRepository.resetToFactorySettings()
                    .flatMapCompletable(new Function<String, CompletableSource>() {
                        @Override
                        public CompletableSource apply(String failureException) throws Exception {
                            // The settings are removed by device id, and that removal is
                            // subscribed on io as well.
                            return deviceDao.removeDeviceSettings(device.getDeviceId())
                                    .subscribeOn(Schedulers.io());
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            App.log(TAG, "Device subscribed.");
                        }

                        @Override
                        public void onComplete() {
                            App.log(TAG, "Settings reset.");
                            // The view model shows the success dialog and resets the device fields
                            // in memory.
                            viewModel.initRestoreSettings();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            Log.e(TAG, "Error resetting device.", e);
                            // The callback can arrive after the fragment has left the screen, so
                            // the toast is shown only while it has a context and can still be
                            // updated.
                            if (getContext() != null && FragmentStateHelper.fragmentCanBeUpdated(DeviceSettingsFragment.this)) {
                                Toast.makeText(DeviceSettingsFragment.this.getContext(), R.string.error, Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        });

        TextView noText = parentView.findViewById(R.id.negativeButton);
        noText.setText(getActivity().getString(R.string.no));
        noText.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void dismissLoginProgressDialog(){
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field makes a second call do nothing.
            progressDialog=null;
        }
    }

    /**
     * Reuses the dialog layout with a single OK button, placed in the negative slot while the
     * positive button is hidden; without a context nothing is shown.
     */
    public void displayRestoreSuccessDialog() {
        if(getContext()==null){
            Log.e(TAG, "Invalid context.");
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View parentView = getLayoutInflater().inflate(R.layout.aquale_dialog, null);
        builder.setView(parentView);
        TextView alertMessage = parentView.findViewById(R.id.message);
        alertMessage.setText(getActivity().getString(R.string.restore_settings_success_dialog_message));
        AlertDialog dialog = builder.create();
        TextView yesText = parentView.findViewById(R.id.negativeButton);
        yesText.setText(getActivity().getString(R.string.ok));
        yesText.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        TextView noText = parentView.findViewById(R.id.positiveButton);
        noText.setVisibility(View.GONE);
        dialog.show();
    }

    /**
     * Pops the top back stack entry if there is one, otherwise leaves back handling to the
     * activity; the count comes from getFragmentManager, but the pop goes through the activity's
     * support manager.
     */
    private void onBack() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null || getActivity() == null) {
            return;
        }
        if (fragmentManager.getBackStackEntryCount() > 0) {
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        } else {
            getActivity().onBackPressed();
        }
    }

}
