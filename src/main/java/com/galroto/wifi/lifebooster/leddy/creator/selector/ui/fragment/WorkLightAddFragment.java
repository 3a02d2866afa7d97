/*
 * Shows the screen for choosing how a light works: a simple mode, factory defaults, and four mode
 * items for time, sunrise, sunset and storm. Creation reads the device from the fragment arguments
 * and builds a device repository for it, and inflating the view looks up the widgets and sets the
 * four mode icons. Each resume creates a fresh PublishSubject of NavData, subscribes a
 * LeddyCreatorsNavObserver to it and rebinds every click listener to that subject, while pause
 * disposes the subscription. Mode clicks go through OnCreatorNavClickListener, which receives this
 * fragment as its loader view. The factory option runs a confirm dialog whose progress is reported
 * through a data loader shared at activity scope.
 */
package com.galroto.wifi.lifebooster.leddy.creator.selector.ui.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.device.network.command.DeviceCommsFactory;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.common.ui.helper.FragmentStateHelper;
import com.galroto.wifi.lifebooster.common.ui.helper.MessagesHelper;
import com.galroto.wifi.lifebooster.common.ui.helper.SimpleDataLoader;
import com.galroto.wifi.lifebooster.common.ui.model.DataLoader;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.leddy.creator.selector.ui.view.click.OnCreatorNavClickListener;
import com.galroto.wifi.lifebooster.leddy.creator.selector.ui.view.model.NavData;
import com.galroto.wifi.lifebooster.leddy.creator.selector.ui.view.model.NavTarget;
import com.galroto.wifi.lifebooster.leddy.creator.selector.ui.view.observer.LeddyCreatorsNavObserver;
import com.galroto.wifi.lifebooster.leddy.ui.data.DeviceAlarmsLiveData;
import com.galroto.wifi.lifebooster.utils.LightAddWorkItem;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import javax.annotation.Nonnull;

public class WorkLightAddFragment extends Fragment implements OnCreatorNavClickListener.LoaderView {
    public static final String TAG = "WorkLightAddFragment";
    public static final String BROADCAST_MSG_SIMPLE_WORK_TYPE_FINISHED = "SIMPLE_WORK_TYPE_FINISHED";

    private DeviceRepository deviceRepository;
    /**
     * Replaced on every onResume; each listener keeps the subject that was current when it was
     * built, which is why onClickListener runs again on each resume.
     */
    private PublishSubject<NavData> navDataProvider;

    private View simpleWorkTypeIcon;
    private View factoryWorkTypeIcon;
    private View simpleWorkTypeLabel;
    private View factoryWorkTypeLabel;
    private LightAddWorkItem timeType;
    private LightAddWorkItem sunsetType;
    private LightAddWorkItem sunriseType;
    private LightAddWorkItem stormType;
    private ViewGroup loaderView;
    private DataLoader dataLoader;

    private DeviceEntity mDeviceEntity;
    /**
     * Holds the navigation subscription made in onResume; clear() in onPause disposes it but
     * leaves the container usable for the next resume.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Closes this screen by popping the top back-stack entry when there is one, otherwise by
     * falling back to the activity's back handling; in both cases it then sends
     * CHANGE_TAB_TO_SETTINGS as a local broadcast.
     */
    private BroadcastReceiver simpleWorkTypeFinishedBR = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
            } else {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }

            LocalBroadcastManager.getInstance(getContext())
                    .sendBroadcast(new Intent("CHANGE_TAB_TO_SETTINGS"));
        }
    };

    /**
     * Stores the device under the "DEVICE" key, the same key onCreate reads back, so the entity is
     * carried in the fragment arguments.
     */
    public static WorkLightAddFragment newInstance(DeviceEntity deviceEntity) {
        WorkLightAddFragment fragment = new WorkLightAddFragment();
        Bundle args = new Bundle();
        args.putParcelable("DEVICE", deviceEntity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mDeviceEntity stays null, and that null is what the repository factory
        // and every listener built later receive.
        if (getArguments() != null) {
            mDeviceEntity = getArguments().getParcelable("DEVICE");
        }
        // Built once per fragment creation for the device's UDP port with the default command
        // timeout; the factory dialog and all mode listeners share this one repository.
        deviceRepository = DeviceCommsFactory
                .getInstance(getContext(), mDeviceEntity, Constants.UDP_PORT, Constants.DEFAULT_COMMAND_TIMEOUT);

        // Scoped to the activity, so this loader is the same instance that the activity and its
        // other fragments get when they ask for SimpleDataLoader.
        dataLoader = ViewModelProviders.of(getActivity()).get(SimpleDataLoader.class);

    }

    @Override
    public void onResume() {
        super.onResume();
        // A new subject is needed because onPause disposed the subscription on the previous one.
        navDataProvider = PublishSubject.create();
        // An error reaching the stream shows a generic error message, but only when the fragment
        // can still be updated; the observer then receives items on the main thread, and its
        // subscription goes into the composite so that onPause can dispose it.
        navDataProvider.doOnError(throwable -> {
            if (FragmentStateHelper.fragmentCanBeUpdated(this)) {
                MessagesHelper.displayMessage(getContext(), R.string.error, R.string.error_default_msg);
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> WorkLightAddFragment.this.disposable.add(disposable))
                .subscribe(new LeddyCreatorsNavObserver(getContext(), R.id.add_container, getFragmentManager()));

        // Must run after the subject is created, since every listener captures navDataProvider,
        // and after onCreateView, since it uses the views found there.
        onClickListener(mDeviceEntity);
    }

    @Override
    public void onPause() {
        super.onPause();
        disposable.clear();
    }

    @Override
    public View onCreateView(@Nonnull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_add_work_light, container, false);
        // getViewElements must come first, because setIcons dereferences the four mode items it
        // assigns.
        getViewElements(view);
        setIcons();
        return view;
    }

    private void setIcons() {
        timeType.setIcon(R.drawable.light_mode_time);
        sunsetType.setIcon(R.drawable.light_mode_sunset);
        stormType.setIcon(R.drawable.light_mode_storm);
        sunriseType.setIcon(R.drawable.light_mode_sunrise);
    }

    /**
     * Asks for confirmation before sending the factory-settings command; Cancel only dismisses the
     * dialog.
     */
    public void showUseFactorySettingsDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.settings_use_factory_defaults_title)
                .setMessage(R.string.settings_use_factory_defaults_msg)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Runs the command on the io scheduler and handles the single String
                        // result on the main thread; the result value itself is never read.
                        deviceRepository.useFactorySettings()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new SingleObserver<String>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        // Starts the shared loader as soon as the request is
                                        // subscribed, so every later path must end it with success
                                        // or failure.
                                        dataLoader.onLoadStart();
                                    }


                                    @Override
                                    public void onSuccess(String s) {
                                        // When the fragment can no longer be updated, the loader
                                        // is still completed so it does not stay loading, but no
                                        // live data is posted.
                                        if (!FragmentStateHelper.fragmentCanBeUpdated(WorkLightAddFragment.this)) {
                                            Log.e(TAG, "Invalid fragment state.");
                                            dataLoader.onLoadSuccess(null);
                                            return;
                                        }

                                        DeviceAlarmsLiveData alarmsLiveData = ViewModelProviders
                                                .of(getActivity())
                                                .get(DeviceAlarmsLiveData.class);
                                        // A manual-mode device gets "1" posted to workTypeMld; any
                                        // other work type gets a rescan request tagged with this
                                        // fragment's TAG. postValue may be called from any thread.
                                        if (mDeviceEntity.getWorkType() == DeviceEntity.DEVICE_WORK_TYPE_MANUAL) {
                                            alarmsLiveData.workTypeMld.postValue("1");
                                        } else {
                                            alarmsLiveData.refreshScanMld.postValue(WorkLightAddFragment.TAG);
                                        }

                                        dataLoader.onLoadSuccess(null);
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // On failure the loader ends with the error and the dialog
                                        // closes, with no live data posted.
                                        Log.e(TAG, "Error selecting factory settings.", e);
                                        dataLoader.onLoadFailed(e);
                                        dialog.dismiss();
                                    }
                                });
                    }
                })
                .create()
                .show();
    }

    private View.OnClickListener getFactorySettingsListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUseFactorySettingsDialog();

            }
        };
    }

    /**
     * Binds each click target to its action for the given device, using one shared Bundle that
     * carries the device under "DEVICE" as the navigation payload. The simple label and icon share
     * one listener, and the factory label and icon share the dialog listener. Each of the four
     * mode items gets its own OnCreatorNavClickListener with its query type and the matching
     * NavTarget name; time passes 9 where the other modes pass 4.
     */
    private void onClickListener(DeviceEntity deviceEntity) {
        Bundle data = new Bundle();
        data.putParcelable("DEVICE", deviceEntity);
        OnCreatorNavClickListener simpleModeListener = new OnCreatorNavClickListener(deviceEntity, deviceRepository, navDataProvider,
                OnCreatorNavClickListener.QueryType.Simple, 4,
                new NavData(NavTarget.Simple.name(), data), this);

        simpleWorkTypeLabel.setOnClickListener(simpleModeListener);
        simpleWorkTypeIcon.setOnClickListener(simpleModeListener);

        View.OnClickListener factorySettingsListener = getFactorySettingsListener();
        factoryWorkTypeLabel.setOnClickListener(factorySettingsListener);
        factoryWorkTypeIcon.setOnClickListener(factorySettingsListener);

        timeType.setOnClickListener(new OnCreatorNavClickListener(deviceEntity, deviceRepository, navDataProvider,
                OnCreatorNavClickListener.QueryType.Time, 9,
                new NavData(NavTarget.Time.name(), data), this));


        sunsetType.setOnClickListener(new OnCreatorNavClickListener(deviceEntity, deviceRepository, navDataProvider,
                OnCreatorNavClickListener.QueryType.Sunset, 4,
                new NavData(NavTarget.Sunset.name(), data), this));

        sunriseType.setOnClickListener(new OnCreatorNavClickListener(deviceEntity, deviceRepository, navDataProvider,
                OnCreatorNavClickListener.QueryType.Sunrise, 4,
                new NavData(NavTarget.Sunrise.name(), data), this));

        stormType.setOnClickListener(new OnCreatorNavClickListener(deviceEntity, deviceRepository, navDataProvider,
                OnCreatorNavClickListener.QueryType.Storm, 4,
                new NavData(NavTarget.Storm.name(), data), this));

    }

    /**
     * The four mode fields take their type from findViewById's generic return, so the layout must
     * use LightAddWorkItem for those ids or the assignment throws ClassCastException.
     */
    private void getViewElements(View view) {
        simpleWorkTypeLabel = view.findViewById(R.id.simple_work_type);
        simpleWorkTypeIcon = view.findViewById(R.id.simple_mode_icon);
        factoryWorkTypeLabel = view.findViewById(R.id.factory_work_type);
        factoryWorkTypeIcon = view.findViewById(R.id.factory_mode_icon);
        timeType = view.findViewById(R.id.time_type);
        sunriseType = view.findViewById(R.id.sunrise_type);
        sunsetType = view.findViewById(R.id.sunset_type);
        stormType = view.findViewById(R.id.storm_type);
        loaderView = view.findViewById(R.id.loader);


    }

    /**
     * Builds a one-button dialog from a custom layout and puts the given text into its message
     * view.
     */
    public void displayMaxReachedModal(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());


        View maxReachedView = getLayoutInflater().inflate(R.layout.aquale_dialog, null);

        builder.setView(maxReachedView);
        TextView msg = maxReachedView.findViewById(R.id.message);

        msg.setText(message);

        // The dialog is created before the button listener is attached, so the lambda can capture
        // it and dismiss it.
        AlertDialog dialog = builder.create();

        // The view with id negativeButton is relabelled as the OK button, while the view with id
        // positiveButton is hidden.
        TextView accept = maxReachedView.findViewById(R.id.negativeButton);

        accept.setText(getString(R.string.ok));
        accept.setOnClickListener(v -> {
            if (dialog != null) dialog.dismiss();
        });

        TextView negative = maxReachedView.findViewById(R.id.positiveButton);
        negative.setVisibility(View.GONE);

        dialog.show();
    }

    /**
     * Picks a suffix naming which of time, sunrise and sunset went over the limit, with one branch
     * for each of the seven non-empty combinations, and puts the generic limit text and a space in
     * front of it. For example isTime true, isSunrise false and isSunset true selects the
     * time-and-sunset text. With all three false no branch matches, so the suffix stays empty and
     * the result is the limit text followed by one space.
     */
    private String formCreatorLimitExceededMessage(boolean isTime, boolean isSunrise, boolean isSunset){
        String message = "";
        if(isTime && isSunrise && isSunset){
            message = getString(R.string.simple_work_type_exceeded_all);

        } else if(isTime && isSunrise && !isSunset){
            message = getString(R.string.simple_work_type_exceeded_time_sunrise);

        } else if(isTime && !isSunrise  && isSunset){
            message = getString(R.string.simple_work_type_exceeded_time_sunset);

        } else if(!isTime && isSunrise  && isSunset){
            message = getString(R.string.simple_work_type_exceeded_sunrise_sunset);

        } else if(isTime && !isSunrise  && !isSunset){
            message = getString(R.string.simple_work_type_exceeded_time);

        } else if(!isTime && isSunrise  && !isSunset){
            message = getString(R.string.simple_work_type_exceeded_sunrise);

        } else if(!isTime && !isSunrise  && isSunset){
            message = getString(R.string.simple_work_type_exceeded_sunset);
        }

        message = getString(R.string.simple_work_type_exceeded_limit) + " " + message;
        return message;
    }

    @Override
    public void showLoader(boolean show) {
        if (FragmentStateHelper.fragmentCanBeUpdated(this)) {
            loaderView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
