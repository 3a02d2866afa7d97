/*
 * Shows one device's details: onCreate reads the device from the fragment arguments and builds a
 * view model from a UDP command repository, a loader shared through the activity's
 * ViewModelProvider, the device database DAO and a navigator that sends screen changes to the
 * DashboardActivity and dialog requests back here. The fragment also hands itself to the view
 * model, and its DataLoader methods forward each event to the shared loader, a successful load
 * first calling initCommands on the view model. The view model is started in onResume and stopped
 * in onPause. Dialogs for renaming the device, poor Wi-Fi coverage and sending the phone's time
 * zone to the device are raised on the view model's behalf.
 */
package com.galroto.wifi.lifebooster.device;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.ParentFragment;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.device.network.command.DeviceCommsFactory;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.common.ui.helper.FragmentStateHelper;
import com.galroto.wifi.lifebooster.common.ui.helper.MessagesHelper;
import com.galroto.wifi.lifebooster.common.ui.helper.SimpleDataLoader;
import com.galroto.wifi.lifebooster.common.ui.model.DataLoader;
import com.galroto.wifi.lifebooster.common.ui.model.SysMessages;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.common.util.TimeZoneHelper;
import com.galroto.wifi.lifebooster.dashboard.DashboardActivity;
import com.galroto.wifi.lifebooster.databinding.DeviceDetailsFragBinding;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.device.details.ui.dialog.DevicePropertyLabelEditorDialog;
import com.galroto.wifi.lifebooster.device.details.ui.listener.PropertyEditClickListenerFactory;
import com.galroto.wifi.lifebooster.utils.ExtrasParam;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

public class DeviceFragment extends ParentFragment implements DataLoader, SysMessages, DeviceOverview {

    public static final String TAG = "DeviceFragment";

    private DeviceDetailsFragBinding mBinding;
    private DeviceViewModel mDeviceViewModel;
    /**
     * Set only in onCreate, from arguments written by newInstance; onCreate, showUpdateDialog and
     * the view model all rely on it.
     */
    private DeviceEntity mDeviceEntity;

    /**
     * Activity-scoped, so every fragment of the same activity that asks for SimpleDataLoader gets
     * this same instance, and it outlives this fragment.
     */
    private DataLoader dataLoader;
    /**
     * Command repository for this device on the fixed UDP port with the default timeout; shared by
     * the view model and the time zone update.
     */
    private DeviceRepository repository;

    /**
     * Stores the device as a parcelable argument under the DEVICE_MODEL key, which onCreate reads
     * back; arguments are kept when the system recreates the fragment, unlike constructor fields.
     */
    public static DeviceFragment newInstance(DeviceEntity deviceEntity) {
        DeviceFragment deviceFragment = new DeviceFragment();
        Bundle args = new Bundle();
        args.putParcelable(ExtrasParam.DEVICE_MODEL.name(), deviceEntity);
        deviceFragment.setArguments(args);
        return deviceFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments only an error is logged, and the repository, loader and view model
        // stay null.
        if (getArguments() != null) {
            mDeviceEntity = getArguments().getParcelable(ExtrasParam.DEVICE_MODEL.name());
            App.log(TAG, "Device name: " + mDeviceEntity.getName() + " ip: " + mDeviceEntity.getIp());

            repository = DeviceCommsFactory.getInstance(getContext(), mDeviceEntity, Constants.UDP_PORT, Constants.DEFAULT_COMMAND_TIMEOUT);
            // Owned by the activity rather than the fragment, so loading state is not tied to this
            // fragment's lifetime.
            dataLoader = new ViewModelProvider(getActivity()).get(SimpleDataLoader.class);
            // The cast requires the host to be a DashboardActivity, or it throws
            // ClassCastException; that activity handles the navigator's screen changes.
            mDeviceViewModel = new DeviceViewModel(getContext(),
                    new DeviceNavigatorImpl(this, (DashboardActivity) getActivity()),
                    this, mDeviceEntity,
                    repository,
                    ((App) getActivity().getApplication()).getDatabase().deviceDao(), dataLoader, this);
        } else {
            Log.e(TAG, "Missing device entity.");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout binds to the view model built in onCreate, so layout expressions read its
        // state directly.
        mBinding = DeviceDetailsFragBinding.inflate(inflater, container, false);
        mBinding.setViewModel(mDeviceViewModel);
        return mBinding.getRoot();

    }

    @Override
    public void onResume() {
        super.onResume();
        // View model work runs only while the fragment is resumed; each start here is matched by
        // stop in onPause.
        mDeviceViewModel.start(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        mDeviceViewModel.stop();
    }

    @Override
    public void onError(Throwable error) {
        // Errors can arrive after the fragment has left the screen, so the toast is shown only
        // while the fragment can still be updated.
        if (FragmentStateHelper.fragmentCanBeUpdated(this)) {
            Toast.makeText(getContext(), R.string.error_default_msg, Toast.LENGTH_LONG).show();
        }
    }

    public void showUpdateDialog() {
        if (getContext() != null && getActivity() != null) {
            // A repository for the same device, port and timeout is requested again instead of
            // using the field; this fragment is given as the dialog's loader, so the dialog's load
            // events pass through the DataLoader methods below, and the field holds the current
            // user name as the starting value.
            AlertDialog dialog = getDialogForAction(getContext(),
                    DeviceCommsFactory.getInstance(getContext(), mDeviceEntity, Constants.UDP_PORT, Constants.DEFAULT_COMMAND_TIMEOUT),
                    PropertyEditClickListenerFactory.DialogType.NameSet,
                    R.string.update_dialog_title,
                    mDeviceEntity.getUserName(), this);
            dialog.show();
        } else {
            Log.e(TAG, "Null context.");
        }
    }

    /**
     * Subclasses can override this to return a different dialog for the same arguments.
     */
    protected AlertDialog getDialogForAction(Context context,
                                             DeviceRepository repository,
                                             PropertyEditClickListenerFactory.DialogType dialogType, int dialogTitleId,
                                             String currentValue, DataLoader dataLoader) {
        return new DevicePropertyLabelEditorDialog(context, repository, dataLoader, dialogType, dialogTitleId, currentValue);
    }

    @Override
    public void onLoadStart() {
        dataLoader.onLoadStart();
    }

    @Override
    public void onLoadSuccess(@Nullable String data) {
        // Each successful load refreshes the view model's commands before the shared loader is
        // told, and the loader always receives null instead of the payload.
        mDeviceViewModel.initCommands();
        dataLoader.onLoadSuccess(null);
    }

    @Override
    public void onLoadFailed(@Nullable Throwable error) {
        dataLoader.onLoadFailed(error);
    }

    @Override
    public void onLoadFinished() {
        dataLoader.onLoadFinished();
    }

    @Override
    public void showPoorWifiCoverageDialog() {
        if (FragmentStateHelper.fragmentCanBeUpdated(this)) {
            AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                    .setMessage(R.string.device_poor_coverage_message_dialog)
                    .setPositiveButton(R.string.ok, (dialogInterface, i) -> dialogInterface.dismiss())
                    .create();
            alertDialog.show();
        }
    }

    @Override
    public void showUpdateTimeZoneDialog() {
        if (FragmentStateHelper.fragmentCanBeUpdated(this) && getContext() != null) {
            AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                    .setTitle(R.string.timezone_update_dialog_title)
                    .setMessage(R.string.timezone_update_query)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Whole seconds since the epoch as decimal text, for example
                            // 1700000000123 ms becomes "1700000000"; the time zone code is
                            // appended directly with no separator.
                            String timestamp = "" + Calendar.getInstance().getTimeInMillis() / 1000L;
                            String timezone = timestamp +
                                    TimeZoneHelper.getCodeForTimezone(TimeZoneHelper.getShortNameForTimezone(TimeZone.getDefault()));
                            Log.d(TAG, "timezone update: " + timezone);
                            // Once the device accepts the setting, the chain waits 4 seconds on a
                            // timer and then emits the string that was sent, so success is
                            // reported only after that wait.
                            repository.setTimezone(timezone)
                                    .flatMap(result -> Single.timer(4, TimeUnit.SECONDS)
                                            .flatMap(_result -> Single.just(timezone)))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new SingleObserver<String>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {
                                            dataLoader.onLoadStart();
                                        }

                                        @Override
                                        public void onSuccess(String timezone) {
                                            // The loader belongs to the activity and always hears
                                            // the end. The fragment may have been detached during
                                            // the request plus the 4-second wait, so its toast is
                                            // skipped then.
                                            dataLoader.onLoadSuccess(null);
                                            if (FragmentStateHelper.fragmentCanBeUpdated(DeviceFragment.this)) {
                                                Toast.makeText(getContext(), R.string.timezone_update_success, Toast.LENGTH_LONG).show();
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable error) {
                                            Log.e(TAG, "Error setting timezone.", error);
                                            dataLoader.onLoadFailed(error);
                                            if (FragmentStateHelper.fragmentCanBeUpdated(DeviceFragment.this)) {
                                                MessagesHelper.displayMessage(getContext(), R.string.error, R.string.error_default_msg);
                                            }
                                        }
                                    });
                        }
                    })
                    .create();
            alertDialog.show();
        } else {
            Log.e(TAG, "Invalid fragment state.");
        }
    }

    /**
     * Reached through DeviceNavigatorImpl when the view model asks for a rename, and it opens the
     * same editor dialog.
     */
    @Override
    public void showChangeDeviceNameDialog() {
        showUpdateDialog();
    }

    @Override
    public void showHeaterIsBlocked(boolean show) {
        // May be called before onCreateView has inflated the binding, or with a layout that has no
        // unblockFlowHeater view; either case is ignored.
        if (mBinding == null || mBinding.unblockFlowHeater == null) {
            return;
        }
        // A blocked heater shows the red square icon, otherwise the active dot.
        mBinding.unblockFlowHeater.setDeviceIcon(show ? R.drawable.red_square : R.drawable.dot_active);
    }

    @Override
    public void showMessage(int stringResId) {
        if (FragmentStateHelper.fragmentCanBeUpdated(this)) {
            Toast.makeText(getContext(), stringResId, Toast.LENGTH_LONG).show();
        }
    }
}
