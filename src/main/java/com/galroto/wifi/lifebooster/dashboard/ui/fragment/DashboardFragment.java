/*
 * Runs the dashboard screen: a two-column grid of the user's devices, plus a list showing firmware
 * update progress. onCreate gathers the Wi-Fi broadcast address, the device DAO, an
 * activity-scoped data loader and the Firebase references, and registers a local receiver for
 * firmware progress. onCreateView then builds the view model and its repository from those values,
 * so it depends on onCreate having run first. The view model calls back through the DashboardView
 * and DashboardNavigator methods to add, deactivate and remove devices, drive the loader, show
 * dialogs and navigate. Connectivity and firmware broadcasts arrive through receivers that hold
 * this fragment as their listener.
 */
package com.galroto.wifi.lifebooster.dashboard.ui.fragment;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.DeviceSoftwareUpdateUtil;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.Utils;
import com.galroto.wifi.lifebooster.common.device.firmware.service.FirmwareUpdateService;
import com.galroto.wifi.lifebooster.common.device.firmware.ui.adapter.DeviceFirmwareUpdateAdapter;
import com.galroto.wifi.lifebooster.common.device.firmware.ui.receiver.FirmwareUpdateProgressReceiver;
import com.galroto.wifi.lifebooster.common.device.firmware.ui.receiver.OnFirmwareProgressUpdate;
import com.galroto.wifi.lifebooster.common.network.ConnectivityStatusReceiver;
import com.galroto.wifi.lifebooster.common.ui.helper.FragmentStateHelper;
import com.galroto.wifi.lifebooster.common.ui.helper.MessagesHelper;
import com.galroto.wifi.lifebooster.common.ui.helper.SimpleDataLoader;
import com.galroto.wifi.lifebooster.common.ui.model.DataLoader;
import com.galroto.wifi.lifebooster.connect.ConnectActivity;
import com.galroto.wifi.lifebooster.dashboard.DashboardActivity;
import com.galroto.wifi.lifebooster.dashboard.DashboardNavigator;
import com.galroto.wifi.lifebooster.dashboard.data.repository.DashboardRepositoryImpl;
import com.galroto.wifi.lifebooster.dashboard.ui.adapter.DevicesItemsAdapter;
import com.galroto.wifi.lifebooster.dashboard.ui.model.DashboardView;
import com.galroto.wifi.lifebooster.dashboard.ui.viewmodel.DashboardViewModel;
import com.galroto.wifi.lifebooster.dashboard.ui.viewmodel.DashboardViewModelImpl;
import com.galroto.wifi.lifebooster.databinding.DashboardFragBinding;
import com.galroto.wifi.lifebooster.db.dao.DeviceDao;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.messaging.DeviceAddedReceiver;
import com.galroto.wifi.lifebooster.utils.ExtrasParam;
import com.google.firebase.database.DatabaseReference;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.util.List;

/**
 * Serves as both view and navigator for DashboardViewModelImpl, which receives this fragment twice
 * in its constructor. It is also the listener for the connectivity and firmware-progress
 * receivers.
 */
public class DashboardFragment extends Fragment implements OnFirmwareProgressUpdate, ConnectivityStatusReceiver.OnNetworkStateChenged,
        DashboardView, DashboardNavigator {

    public static final String TAG = DashboardFragment.class.getSimpleName();
    private DashboardFragBinding mDashboardFragBinding;
    private DevicesItemsAdapter mDevicesItemsAdapter;
    /**
     * Declared as the interface, but onCreateView casts it to DashboardViewModelImpl for the
     * adapter's navigator, so it must stay that implementation.
     */
    private DashboardViewModel mDashboardViewModelImpl;
    private WifiManager wifiManager = null;
    /**
     * Broadcast address of the current Wi-Fi network, computed in onCreate; it stays null if that
     * fails and is passed to the repository as null.
     */
    private InetAddress inetAddress = null;
    private ConnectivityStatusReceiver connectivityStatusReceiver;
    private DeviceDao deviceDao;
    /**
     * Obtained through ViewModelProviders.of on the activity, so the loading state is shared with
     * the activity and its other fragments rather than owned by this fragment.
     */
    DataLoader dataLoader;
    /**
     * Stays null when the app has no user Firebase database or when onCreate returned early.
     */
    protected DatabaseReference userFirebaseDbRef;
    protected DatabaseReference firebaseThermoDbRef;

    private DeviceFirmwareUpdateAdapter firmwareUpdateAdapter;
    protected FirmwareUpdateProgressReceiver updateProgressReceiver;

    public static DashboardFragment newInstance() {
        return new DashboardFragment();
    }

    public static DashboardFragment newInstance(List<DeviceEntity> devices) {
        final DashboardFragment fragment = new DashboardFragment();
        final Bundle args = new Bundle();
        // The cast needs the list to be Serializable at runtime; any other List implementation
        // throws ClassCastException here.
        args.putSerializable(ExtrasParam.DEVICE_LIST.name(), (Serializable) devices);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mDashboardFragBinding = DashboardFragBinding.inflate(inflater, container, false);
        final RecyclerView devicesList = mDashboardFragBinding.dashboardItemsList;
        mDevicesItemsAdapter = new DevicesItemsAdapter();
        // Two equal columns, so device tiles fill the grid row by row.
        devicesList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        devicesList.setAdapter(mDevicesItemsAdapter);

        DeviceDao dao = ((App) getActivity().getApplication()).getDatabase().deviceDao();
        // The repository and view model capture inetAddress, both Firebase references and
        // dataLoader as they are now. Because onCreate runs before onCreateView, these hold the
        // values set there, and later changes to the fields never reach these objects.
        mDashboardViewModelImpl = new DashboardViewModelImpl(this,
                new DashboardRepositoryImpl(dao, inetAddress, mDevicesItemsAdapter, userFirebaseDbRef, firebaseThermoDbRef), firebaseThermoDbRef, this, dao, dataLoader);
        mDevicesItemsAdapter.setNavigator((DashboardViewModelImpl) mDashboardViewModelImpl);
        // Exposes the view model to the data-binding layout, which binds its own expressions to
        // it.
        mDashboardFragBinding.setViewModel(mDashboardViewModelImpl);
        return mDashboardFragBinding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Used only to derive the broadcast address on the next lines.
        wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        deviceDao = ((App) getActivity().getApplication()).getDatabase().deviceDao();
        dataLoader = ViewModelProviders.of(getActivity()).get(SimpleDataLoader.class);
        try {
            inetAddress = Utils.getBroadcastAddress(wifiManager);
        } catch (IOException exception) {
            App.logE(TAG, "Error creating broadcast address.", exception);
            // Returning here skips everything below, so updateProgressReceiver and both database
            // references stay null for this fragment's whole life. The null check in onDestroy
            // covers that case.
            return;
        }

        updateProgressReceiver = new FirmwareUpdateProgressReceiver(this);
        // Registered on the application-context LocalBroadcastManager, so only in-process intents
        // with exactly this action reach it; onDestroy unregisters the same instance.
        LocalBroadcastManager.getInstance(getContext().getApplicationContext()).registerReceiver(updateProgressReceiver,
                new IntentFilter("DEVICE_FIRMWARE_PROGRESS_UPDATE"));
        // Unlike the user database below, the main database is used without a null check.
        firebaseThermoDbRef = ((App) getActivity().getApplication()).getMainFirebaseDatabase().getReference();

        if (((App) getActivity().getApplication()).getFirebaseDatabase() != null) {
            userFirebaseDbRef = ((App) getActivity().getApplication()).getFirebaseDatabase().getReference();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (updateProgressReceiver != null) {
            LocalBroadcastManager.getInstance(getContext().getApplicationContext()).unregisterReceiver(updateProgressReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mDashboardViewModelImpl.onResume();
        // A new receiver is made on every resume, and onPause unregisters that same instance, so
        // registration and unregistration must stay paired across the two callbacks.
        connectivityStatusReceiver = new ConnectivityStatusReceiver(DashboardFragment.this);
        if (getActivity() != null) {
            getActivity().registerReceiver(connectivityStatusReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } else {
            Log.e(TAG, "Null activity");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mDashboardViewModelImpl.onPause();
        if (getActivity() != null) {
            getActivity().unregisterReceiver(connectivityStatusReceiver);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the binding and its firmware list already exist.
        setupFirmwareUpdatesListAdapter();
    }

    private void setupFirmwareUpdatesListAdapter() {
        RecyclerView recyclerView = mDashboardFragBinding.firmwareUpdateList;
        // The success and error texts are handed to the adapter for its rows.
        firmwareUpdateAdapter = new DeviceFirmwareUpdateAdapter(DashboardFragment.this,
                getString(R.string.device_update_success),
                getString(R.string.device_update_error));
        recyclerView.setAdapter(firmwareUpdateAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onDeviceClick(DeviceEntity item) {

    }

    @Override
    public void showDeviceDetailsFragment(DeviceEntity device) {
        if (!FragmentStateHelper.fragmentCanBeUpdated(this)) {
            Log.e(TAG, "Invalid fragment state.");
            return;
        }
        ((DashboardActivity) getActivity()).showDeviceDetails(device);
    }

    @Override
    public void onProgress(String deviceName, int percentage) {
        Log.d(TAG, "Firmware update progress: " + deviceName + " "
                + percentage);
        // Also returns before onActivityCreated has built the adapter, so early progress events
        // are dropped.
        if (!FragmentStateHelper.fragmentCanBeUpdated(this) ||
                firmwareUpdateAdapter == null) {
            Log.e(TAG, "Firmware update adapter is null.");
            return;
        }
        // The first progress event reveals the list; onDeviceUpdateFinished hides it again once no
        // rows remain.
        if (mDashboardFragBinding.firmwareUpdateList.getVisibility() == View.GONE) {
            mDashboardFragBinding.firmwareUpdateList.setVisibility(View.VISIBLE);
        }
        firmwareUpdateAdapter.updatePercentage(deviceName, percentage);
    }

    @Override
    public void onError(String deviceName, Throwable throwable) {
        Log.e(TAG, "Error updating device: " + deviceName, throwable);
        // The format receives the device name and the error message, or an empty string when no
        // throwable was given.
        MessagesHelper.displayMessage(getContext(),
                String.format(getString(R.string.toast_device_error_updated), deviceName, throwable != null ? throwable.getMessage() : ""), "");
        if (firmwareUpdateAdapter != null) {
            // The row is updated and then dropped by device name; hiding a list that is now empty
            // is left to onDeviceUpdateFinished.
            firmwareUpdateAdapter.updatePercentage(deviceName, 400);
            firmwareUpdateAdapter.removeItem(deviceName);
        }
    }

    @Override
    public void updateSoftwareUpdateProgress(DeviceEntity device, int percentage) {

    }

    @Override
    public void onConnected() {
        Log.d(TAG, "Dashboard fragment connected");
        // Reconnecting resumes the view model that onDisconnected paused. The broadcast is sticky
        // and also comes after each onResume, so it is paused first to keep one subscription.
        if (mDashboardViewModelImpl == null ||
                !FragmentStateHelper.fragmentCanBeUpdated(this)) {
            Log.e(TAG, "Invalid fragment state");
            return;
        }
        mDashboardViewModelImpl.onPause();
        mDashboardViewModelImpl.onResume();
    }

    @Override
    public void onDisconnected() {
        Log.d(TAG, "received disconnected broadcast");
        if (!FragmentStateHelper.fragmentCanBeUpdated(this)) {
            Log.e(TAG, "Invalid fragment state.");
            return;
        }
        // Pausing stops the view model until onConnected or onResume resumes it, and every tile is
        // marked inactive while the network is down.
        if (mDashboardViewModelImpl != null) {
            mDashboardViewModelImpl.onPause();
        }
        if (mDevicesItemsAdapter != null) {
            mDevicesItemsAdapter.deactivateAllDevices();
        }
    }

    @Override
    public void onDeviceLongClick(DeviceEntity item) {
        if (!FragmentStateHelper.fragmentCanBeUpdated(this) ||
                getContext() == null) {
            Log.e(TAG, "Invalid fragment state.");
            return;
        }
        // Deletion happens only through the OK button; cancel just closes the dialog.
        AlertDialog alertDialog = new AlertDialog
                .Builder(getContext())
                .setMessage(R.string.delete_dialog_message)
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                }).setPositiveButton(R.string.ok, (dialog, which) -> {
                    // The delete runs on the io scheduler, and completion or error is delivered on
                    // the main thread, so onDeviceRemoved changes the adapter and shows the Toast
                    // there.
                    deviceDao.removeDevice(item)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new CompletableObserver() {

                                @Override
                                public void onSubscribe(Disposable d) {
                                    // The loader started here is ended by either onLoadSuccess or
                                    // onLoadFailed below.
                                    dataLoader.onLoadStart();
                                }

                                @Override
                                public void onComplete() {
                                    dataLoader.onLoadSuccess(null);
                                    // The tile is removed only after the database delete
                                    // completes; if the delete fails, it stays in the grid.
                                    onDeviceRemoved(item);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.e(TAG, "Error removing device");
                                    dataLoader.onLoadFailed(e);
                                }
                            });
                }).create();
        alertDialog.show();
    }

    @Override
    public void onDeviceRemoved(DeviceEntity device) {
        // When the fragment can't be updated, neither the adapter change nor the Toast happens.
        if (!FragmentStateHelper.fragmentCanBeUpdated(this)) {
            return;
        }
        mDevicesItemsAdapter.removeDevice(device);
        Toast.makeText(getContext(), R.string.toast_device_deleted, Toast.LENGTH_LONG).show();
    }

    @Override
    public synchronized void addDevice(DeviceEntity device) {
        // Unlike addDevices, this neither checks fragment state nor moves to the main thread, so
        // it relies on the caller for both.
        mDevicesItemsAdapter.addDevice(device);
    }

    @Override
    public synchronized void addDevices(final List<DeviceEntity> devices) {
        if (!FragmentStateHelper.fragmentCanBeUpdated(this)) {
            return;
        }

        // The lock is released once the Runnable is posted, and the adapter change runs later on
        // the main thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mDevicesItemsAdapter.addDevices(devices);
            }
        });
    }

    @Override
    public void onDeviceFetchError(Throwable throwable) {
        if (!FragmentStateHelper.fragmentCanBeUpdated(this)) {
            Log.e(TAG, "Invalid fragment state.");
            return;
        }
        // The throwable is not shown; the user sees the generic error from onError.
        onError(throwable);
    }

    @Override
    public void onError(Throwable throwable) {
        // Shows the same default title and message for every error and ignores the throwable.
        MessagesHelper.displayMessage(getContext(), R.string.error, R.string.error_default_msg);
    }


    @Override
    public synchronized void deactivateDevice(DeviceEntity device) {
        Log.d(TAG, "requested removal: "
                + device.getName());
        mDevicesItemsAdapter.deactivateDevice(device);
    }

    @Override
    public void showLoader() {
        // dataLoader is only null before onCreate has run.
        if (dataLoader != null) {
            dataLoader.onLoadStart();
        }
    }

    @Override
    public void hideLoader() {
        if (dataLoader != null) {
            // Ends the loader as a success with a null result, the same call a completed delete
            // makes.
            dataLoader.onLoadSuccess(null);
        }
    }

    @Override
    public void showDevicePasswordDialog(DeviceEntity deviceEntity) {
        if (!FragmentStateHelper.fragmentCanBeUpdated(this)){
            Log.e(TAG, "Invalid fragment state.");
            return;
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());

        LayoutInflater layoutInflater = getLayoutInflater();
        // The shell layout provides the message text, a customView frame and both buttons, and is
        // inflated with no parent.
        View dialogView = layoutInflater.inflate(R.layout.aquale_dialog, null);
        dialogBuilder.setView(dialogView);

        TextView dialogMessage = dialogView.findViewById(R.id.message);
        dialogMessage.setText(getString(R.string.password_protection));

        AlertDialog alertDialog = dialogBuilder.create();

        View customView = layoutInflater.inflate(R.layout.device_password_dialog, null);

        EditText etPassword = customView.findViewById(R.id.device_password);
        CheckBox checkBox = customView.findViewById(R.id.remember_password);

        dialogBuilder.setView(customView);

        FrameLayout wrapper = dialogView.findViewById(R.id.customView);
        // Places the password form inside the shell's frame and makes the frame visible, so the
        // form appears inside the dialog.
        wrapper.addView(customView);
        wrapper.setVisibility(View.VISIBLE);

        TextView positiveBtn = dialogView.findViewById(R.id.positiveButton);
        positiveBtn.setText(getString(R.string.save));
        positiveBtn.setOnClickListener(v -> {
            if (etPassword != null) {
                // Input is compared to the password already stored on the entity. If "abc" is
                // stored, typing "abc" opens details, while "ab" sets the field error and keeps
                // the dialog open.
                if (etPassword.getText().toString().equals(deviceEntity.getPassword())) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    deviceEntity.setPassword(etPassword.getText().toString());
                    // Marks the device as seen now, in milliseconds since the epoch.
                    deviceEntity.setLastSeen(System.currentTimeMillis());
                    // The password is saved through the view model only when the checkbox is
                    // ticked, but details open either way.
                    if (checkBox != null && checkBox.isChecked()) {
                        mDashboardViewModelImpl.updateDevicePassword(deviceEntity.getDeviceId(),
                                deviceEntity.getPassword());
                    }
                    mDashboardViewModelImpl.openDeviceDetails(deviceEntity,
                            deviceEntity.getPassword());
                } else {
                    etPassword.setError(getString(R.string.password_error_invalid));
                }
            }
        });

        TextView negativeBtn = dialogView.findViewById(R.id.negativeButton);
        negativeBtn.setText(getString(R.string.cancel));

        negativeBtn.setOnClickListener(v -> {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        });


        alertDialog.show();
    }

    @Override
    public void notifyNewDevice(DeviceEntity device) {
        // Sent with the activity's global sendBroadcast, not the LocalBroadcastManager used for
        // firmware progress.
        Intent intent = DeviceAddedReceiver.buildIntent(device.getDeviceId());
        getActivity().sendBroadcast(intent);
    }

    @Override
    public void onDeviceUpdateFinished() {
        if (!FragmentStateHelper.fragmentCanBeUpdated(this)) {
            return;
        }

        // The list is hidden only once the adapter has no rows, so it stays visible while any
        // update is still listed.
        if (firmwareUpdateAdapter != null && firmwareUpdateAdapter.getItemCount() == 0) {
            mDashboardFragBinding.firmwareUpdateList.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSoftwareUpdateDialog(DeviceEntity deviceEntity) {
        if(!FragmentStateHelper.fragmentCanBeUpdated(this)){
            Log.e(TAG, "Invalid fragment state.");
            return;
        }
        // The activity is used as the context, and the confirm lambda captures it to build the
        // service intent.
        Context context = getActivity();
        if (context == null) {
            Log.e(TAG, "Null context.");
            return;
        }
        AlertDialog alertDialog = new AlertDialog
                .Builder(context)
                .setTitle(R.string.device_update_title)
                .setMessage(R.string.device_update_info)
                .setNegativeButton(R.string.device_update_decline, (dialog, which) -> {
                    dialog.dismiss();
                    // Declining the update still opens the device details.
                    showDeviceDetailsFragment(deviceEntity);
                }).setPositiveButton(R.string.device_update_confirm, (dialog, which) -> {
                    // The service receives the device and a firmware filename derived from it;
                    // progress comes back as local broadcasts to the receiver registered in
                    // onCreate.
                    Intent intent = FirmwareUpdateService.starterIntent(context, deviceEntity,
                            DeviceSoftwareUpdateUtil.getFirmwareFilename(deviceEntity));
                    getActivity().startService(intent);
                    dialog.dismiss();
                }).create();
        alertDialog.show();
    }

    @Override
    public void onConnectPressAction() {
        if(!FragmentStateHelper.fragmentCanBeUpdated(this)){
            Log.e(TAG, "Invalid fragment state.");
            return;
        }

        Context context = getContext();
        if (context == null) {
            Log.e(TAG, "Null context.");
            return;
        }

        Intent intent = new Intent(context, ConnectActivity.class);
        // Starts ConnectActivity with the enter and exit animations from the app's resources.
        startActivity(intent, ActivityOptions.makeCustomAnimation(context,
                R.anim.enter, R.anim.exit).toBundle());
    }
}
