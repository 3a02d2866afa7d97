/*
 * Shows the notification settings screen for one device and reports how saving them turned out.
 * The device given to newInstance travels in the fragment arguments and is read back in onCreate.
 * There a DeviceNotificationsViewModel is built with a device command channel and an
 * activity-scoped loader, and this fragment becomes its navigator. The view model runs the save
 * and calls back onSaveSuccess or onSaveError, which show a dialog only while the fragment can
 * still be updated.
 */
package com.galroto.wifi.lifebooster.device.notifications;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.ParentFragment;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.device.network.command.DeviceCommsFactory;
import com.galroto.wifi.lifebooster.common.ui.helper.FragmentStateHelper;
import com.galroto.wifi.lifebooster.common.ui.helper.SimpleDataLoader;
import com.galroto.wifi.lifebooster.common.ui.model.DataLoader;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.databinding.DeviceNotificationsFragBinding;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.utils.ExtrasParam;

public class DeviceNotificationsFragment extends ParentFragment implements DeviceNotificationsNavigator {

    public static final String TAG = "DeviceNotificationsF";

    private DeviceNotificationsFragBinding mBinding;
    private DeviceNotificationsViewModel mViewModel;
    private DeviceEntity mDeviceEntity;
    /**
     * Taken from the activity's ViewModel store, so fragments of the same activity share one
     * SimpleDataLoader.
     */
    private DataLoader dataLoader;

    public static DeviceNotificationsFragment newInstance(DeviceEntity deviceEntity) {
        DeviceNotificationsFragment fragment = new DeviceNotificationsFragment();
        Bundle args = new Bundle();
        args.putParcelable(ExtrasParam.DEVICE_MODEL.name(), deviceEntity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        addActionBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.device_settings_notification));
        if (getArguments() != null) {
            mDeviceEntity = getArguments().getParcelable(ExtrasParam.DEVICE_MODEL.name());
        }
        // The null check keeps a view model given through setViewModel before onCreate. If no
        // context or activity is available, none is built here.
        if (mViewModel == null && getContext() != null && getActivity() != null) {
            dataLoader = ViewModelProviders.of(getActivity()).get(SimpleDataLoader.class);
            mViewModel = new DeviceNotificationsViewModel(
                    getContext(),
                    mDeviceEntity,
                    DeviceCommsFactory.getInstance(getContext(), mDeviceEntity, Constants.UDP_PORT, Constants.DEFAULT_COMMAND_TIMEOUT),
                    dataLoader);
            mViewModel.setNavigator(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DeviceNotificationsFragBinding.inflate(inflater, container, false);
        mBinding.setViewModel(mViewModel);
        String tempUnit;
        // The entity is used without a check here, so onCreate must have found it in the
        // arguments. The unit tag goes after both range hints: a Fahrenheit device gets the "from"
        // hint followed by "[F]".
        if (mDeviceEntity.getTemperatureUnit() == DeviceEntity.FAHRENHEIT) {
            tempUnit = "[F]";
        } else {
            tempUnit = "[C]";
        }
        mBinding.temperatureFrom.setHint(getString(R.string.temperature_range_from) + tempUnit);
        mBinding.temperatureToo.setHint(getString(R.string.temperature_range_too) + tempUnit);
        mBinding.setView(this);
        return mBinding.getRoot();
    }

    /**
     * Affects construction only if called before onCreate, which then skips building its own view
     * model; the binding uses whatever is set when onCreateView runs.
     */
    public void setViewModel(DeviceNotificationsViewModel viewModel) {
        mViewModel = viewModel;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the screen starts the view model again.
        mViewModel.start();
    }

    @Override
    public void onSaveSuccess(boolean withNotification) {
        // When FragmentStateHelper says the fragment can't be updated, the event is only logged
        // and no dialog is shown.
        if (!FragmentStateHelper.fragmentCanBeUpdated(this)) {
            App.log(TAG, "Invalid fragment state.");
            return;
        }
        // A successful save shows the confirmation dialog only when the caller asks for it.
        if (!withNotification) {
            Log.d(TAG, "Don't show dialog.");
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        AlertDialog alertDialog = builder.setMessage(
                R.string.device_notification_positive_message).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        alertDialog.show();
    }

    @Override
    public void onSaveError(Throwable e) {
        // Unlike success, every error that reaches an updatable fragment shows a dialog.
        if (!FragmentStateHelper.fragmentCanBeUpdated(this)) {
            App.log(TAG, "Invalid fragment state.");
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        AlertDialog alertDialog = builder.setMessage(
                R.string.device_notification_error_message).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        alertDialog.show();
    }
}
