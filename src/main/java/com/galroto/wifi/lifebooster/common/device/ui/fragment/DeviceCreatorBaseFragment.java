/*
 * Base for fragments that create or edit one device setting, held as a model of type T. onCreate
 * resolves the device from arguments or saved state, builds its repository, and loads the starting
 * model with getInitialData on the io scheduler, handing it to onSettingsAcquired on the main
 * thread. As the save callback it disables the save button and shows progress when a save
 * subscribes. On failure it restores them and shows a message mapped from the error code. On
 * success it shows a confirmation, leaves the screen and posts a refresh or work-type signal to
 * the activity-scoped DeviceAlarmsLiveData.
 */
package com.galroto.wifi.lifebooster.common.device.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.device.network.command.DeviceCommsFactory;
import com.galroto.wifi.lifebooster.common.device.repository.creator.exception.DeviceCreatorException;
import com.galroto.wifi.lifebooster.common.device.repository.creator.observer.CreatorSaveObserver;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.common.ui.helper.FragmentStateHelper;
import com.galroto.wifi.lifebooster.common.ui.helper.MessagesHelper;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.leddy.ui.data.DeviceAlarmsLiveData;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public abstract class DeviceCreatorBaseFragment<T> extends Fragment implements CreatorSaveObserver.OnCreatorSave {
    private String TAG = DeviceCreatorBaseFragment.class.getSimpleName();
    protected DeviceEntity device;
    protected View btnSave;
    protected View saveProgress;
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    private Disposable initialLoad;
    /**
     * The model being edited; onSaveSuccess sets it back to null.
     */
    public T currentModel;
    protected DataValidator<T> dataValidator;
    /**
     * When true, a confirmed save posts a scan refresh whatever the device's work type is.
     */
    protected boolean isInEditMode = false;
    protected DeviceRepository deviceRepository;

    /**
     * Shows the error text only while FragmentStateHelper says the fragment can be updated;
     * otherwise it only logs, so no message is shown through a detached context.
     */
    protected void onError(Throwable error) {
        if (FragmentStateHelper.fragmentCanBeUpdated(this)) {
            MessagesHelper.displayMessage(getContext(), error.getMessage(), "");
        } else {
            Log.e(TAG, "Invalid state for fragment" + getClass().getSimpleName());
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("DEVICE")) {
                device = args.getParcelable("DEVICE");
            }
        }
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("DEVICE")) {
                device = savedInstanceState.getParcelable("DEVICE");
            }
        }
        deviceRepository = DeviceCommsFactory.getInstance(getContext(), device, Constants.UDP_PORT, Constants.DEFAULT_COMMAND_TIMEOUT);
        Single<T> result = getInitialData(device);

        // A subclass that returns null skips the initial load, so onSettingsAcquired is never
        // called and initialLoad stays null.
        if (result == null) {
            Log.e(TAG, "Null initial data.");
            return;
        }
        // The disposable is kept so onDestroy cancels the load. Pausing does not cancel it, so
        // onSettingsAcquired is still called if the fragment resumes.
        result
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<T>() {
                    // Kept at once on the main thread, so onDestroy also cancels a result
                    // still queued for delivery.
                    @Override
                    public void onSubscribe(Disposable d) {
                        initialLoad = d;
                    }

                    @Override
                    public void onSuccess(T settings) {
                        onSettingsAcquired(settings);

                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.e(TAG, "Error performing operation.", e);
                        // The qualified call reaches the fragment's onError, not this observer's
                        // method of the same name.
                        DeviceCreatorBaseFragment.this.onError(e);
                    }
                });


    }

    protected abstract void onSettingsAcquired(T data);

    /**
     * With skipDialog true it leaves at once and posts nothing; with false it shows a success
     * dialog that cannot be cancelled, and its OK button leaves and then posts to the shared live
     * data.
     */
    protected void navigateBack(boolean skipDialog) {
        if (!FragmentStateHelper.fragmentCanBeUpdated(this)) {
            Log.e(TAG, "Invalid fragment state.");
            return;
        }

        FragmentManager fm = getFragmentManager();
        Log.d(TAG, "sending request for provider: " + getActivity().getClass().getSimpleName());

        if (fm == null) {
            return;
        }
        if (skipDialog) {
            backpress(fm);
        } else {
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.success_default_msg)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (getActivity() == null) {
                                Log.e(TAG, "Null activity.");
                                return;
                            }


                            // Taken from the activity scope, so the screen shown after backpress
                            // sees the value posted below.
                            DeviceAlarmsLiveData alarmsLiveData = ViewModelProviders.of(getActivity()).get(DeviceAlarmsLiveData.class);
                            backpress(fm);
                            Log.d(TAG, "work type: " + device.getWorkType() + " is in edit mode? " + isInEditMode);
                            // Example: in edit mode, or for a device whose work type is
                            // DEVICE_WORK_TYPE_AUTO, TAG is posted to refreshScanMld; a new device
                            // of any other work type posts "1" to workTypeMld.
                            if (isInEditMode || device.getWorkType() == DeviceEntity.DEVICE_WORK_TYPE_AUTO) {
                                alarmsLiveData.refreshScanMld.postValue(TAG);
                            } else {
                                alarmsLiveData.workTypeMld.postValue("1");
                            }

                        }
                    }).create().show();

        }
    }

    /**
     * Pops this fragment manager's back stack at once if it has entries; with an empty stack it
     * falls back to the activity's back press, which may close the activity.
     */
    protected void backpress(FragmentManager fm) {
        int backStackEntryCount = fm.getBackStackEntryCount();
        if (backStackEntryCount > 0) {
            fm.popBackStackImmediate();
        } else {
            if (getActivity() != null) {
                Log.d(TAG, "backpress");
                getActivity().onBackPressed();
            }
        }
    }

    protected abstract Single<T> getInitialData(DeviceEntity device);

    /**
     * Runs when a save subscribes: disabling the save button blocks a second save while this one
     * runs; a missing button or progress view is only logged.
     */
    @Override
    public void onSubscribed() {
        if (!FragmentStateHelper.fragmentCanBeUpdated(this)) {
            Log.e(TAG, "Invalid fragment state.");
            return;
        }


        if (btnSave != null) {
            btnSave.setEnabled(false);
        } else {
            Log.w(TAG, "No save button found");
        }

        if (saveProgress != null) {
            saveProgress.setVisibility(View.VISIBLE);
        } else {
            Log.w(TAG, "No save progress view found.");
        }

    }

    @Override
    public void onSaveSuccess() {
        Log.d(TAG, "onsave success called");
        if (!FragmentStateHelper.fragmentCanBeUpdated(this)) {
            Log.e(TAG, "Invalid fragment state.");
            return;
        }

        if (saveProgress != null) {
            saveProgress.setVisibility(View.GONE);
        } else {
            Log.w(TAG, "No save progress view found.");
        }

        navigateBack(false);
        currentModel = null;
    }

    @Override
    public void onSaveError(Throwable throwable) {
        if (!FragmentStateHelper.fragmentCanBeUpdated(this)) {
            Log.e(TAG, "Invalid fragment state.");
            return;
        }

        if (btnSave != null) {
            btnSave.setEnabled(true);
        } else {
            Log.w(TAG, "No save button found");
        }


        if (saveProgress != null) {
            saveProgress.setVisibility(View.GONE);
        } else {
            Log.w(TAG, "No save progress view found.");
        }

        int messageId;
        // Only a DeviceCreatorException carries an error code; any other throwable gets the
        // default error message.
        if (throwable instanceof DeviceCreatorException) {
            DeviceCreatorException creatorEx = (DeviceCreatorException) throwable;
            int errorCode = creatorEx.getErrorCode();
            messageId = getErrorMessageForCode(errorCode);
        } else {
            messageId = R.string.error_default_msg;
        }

        MessagesHelper.displayMessage(getContext(), R.string.error, messageId);


    }

    /**
     * Codes 2, 3 and 4 have their own messages, and every other code, including 0 and negative
     * ones, gets the default; for example 3 gives work_type_no_day_checked. Subclasses may
     * override this to add codes.
     */
    protected int getErrorMessageForCode(int error) {
        Log.d(TAG, "Error code: " + error);
        int messageId;

        switch (error) {
            case 2:
                messageId = R.string.device_work_time;
                break;
            case 3:
                messageId = R.string.work_type_no_day_checked;
                break;
            case 4:
                messageId = R.string.leddy_creator_simple_no_lights_selected;
                break;
            default:
                messageId = R.string.error_default_msg;
                break;
        }
        return messageId;
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear() keeps the container usable for subscriptions added after the next resume, which
        // dispose() would not.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate returned early because getInitialData gave no Single.
        if (initialLoad != null) {
            initialLoad.dispose();
        }
    }


    /**
     * Checks a model and returns the result as an int code.
     */
    public interface DataValidator<T> {
        int validateData(T model);
    }
}
