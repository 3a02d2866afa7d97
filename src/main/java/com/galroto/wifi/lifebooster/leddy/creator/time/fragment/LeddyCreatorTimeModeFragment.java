/*
 * Screen for adding or editing one time-mode lighting entry of a Leddy device. The hour picker,
 * weekday selector and light widget each have listeners that write straight into one shared
 * LeddyWorkTimeData object. getInitialData switches the device's auto mode off and then reads its
 * stored time-mode list, and onSettingsAcquired keeps a received list as currentModel, minus the
 * entry being edited. Save appends the entry to that list and hands the whole list to
 * TimeModeCreatorExecutor with an inline validator, while onSaveError takes the entry back out.
 * onPause cancels tracked requests and switches auto mode back on.
 */
package com.galroto.wifi.lifebooster.leddy.creator.time.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.lifecycle.ViewModelProviders;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.device.repository.creator.executor.CreatorExecutor;
import com.galroto.wifi.lifebooster.common.device.repository.creator.observer.CreatorSaveObserver;
import com.galroto.wifi.lifebooster.common.device.repository.creator.validator.CreatorDataValidator;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.common.device.ui.fragment.DeviceCreatorBaseFragment;
import com.galroto.wifi.lifebooster.common.device.ui.model.DeviceUpdateData;
import com.galroto.wifi.lifebooster.common.ui.helper.FragmentStateHelper;
import com.galroto.wifi.lifebooster.common.ui.helper.MessagesHelper;
import com.galroto.wifi.lifebooster.common.ui.helper.SimpleDataLoader;
import com.galroto.wifi.lifebooster.common.ui.model.DataLoader;
import com.galroto.wifi.lifebooster.common.ui.widget.light.view.listener.LightVolumeChangeListener;
import com.galroto.wifi.lifebooster.common.ui.widget.light.view.widget.LightVolumeWidget;
import com.galroto.wifi.lifebooster.common.ui.widget.minmaxpicker.view.MinMaxTimePicker;
import com.galroto.wifi.lifebooster.common.ui.widget.weekday.WeekdaySelector;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.leddy.creator.time.executor.TimeModeCreatorExecutor;
import com.galroto.wifi.lifebooster.leddy.creator.time.model.LeddyWorkTimeData;
import com.galroto.wifi.lifebooster.leddy.creator.time.model.LeddyWorkTimeFrame;
import com.galroto.wifi.lifebooster.leddy.ui.model.LightsPwm;
import com.galroto.wifi.lifebooster.light.colors.data.db.dao.OwnLightColorsDao;
import com.galroto.wifi.lifebooster.light.colors.data.db.entity.LightColorsEntity;
import com.galroto.wifi.lifebooster.light.colors.data.observer.UserOwnColorsObserver;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.annotation.Nullable;

public class LeddyCreatorTimeModeFragment extends DeviceCreatorBaseFragment<LeddyWorkTimeFrame> implements UserOwnColorsObserver.OnColorsLoaded {

    public static final String TAG = "LeddyCreatorTimeModeFra";

    private Button btnCancel;

    private WeekdaySelector weekdaySelector;
    private MinMaxTimePicker minMaxTimePicker;
    private LightVolumeWidget lightVolumeWidget;

    LeddyWorkTimeData leddyWorkTimeData;
    private OwnLightColorsDao colorsDao;

    private DataLoader dataLoader;

    /**
     * The presence of the DATA_FRAME argument is what puts the screen into edit mode; passing null
     * creates a new entry.
     */
    public static LeddyCreatorTimeModeFragment newInstance(DeviceEntity device, @Nullable LeddyWorkTimeData dataFrame) {
        LeddyCreatorTimeModeFragment fragment = new LeddyCreatorTimeModeFragment();
        Bundle args = new Bundle();
        args.putParcelable("DEVICE", device);

        if (dataFrame != null) {
            args.putParcelable("DATA_FRAME", dataFrame);
        }

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Set before super.onCreate, so the flag already holds its value while the base class's
        // onCreate runs.
        isInEditMode = args != null && args.containsKey("DATA_FRAME");
        super.onCreate(savedInstanceState);

        if (args != null && args.containsKey("DATA_FRAME")) {
            leddyWorkTimeData = args.getParcelable("DATA_FRAME");
        }

        colorsDao = ((App) getActivity().getApplication()).getDatabase().ownLightColorsDao();
        // Scoped to the activity rather than the fragment, so the same loader instance is shared
        // with other fragments of that activity.
        dataLoader = ViewModelProviders.of(getActivity()).get(SimpleDataLoader.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.leddy_fragment_creator_time_mode, container, false);

        minMaxTimePicker = root.findViewById(R.id.leddy_creator_time_range);
        weekdaySelector = root.findViewById(R.id.leddy_creator_days);
        lightVolumeWidget = root.findViewById(R.id.leddy_creator_lights);

        btnSave = root.findViewById(R.id.save);
        btnCancel = root.findViewById(R.id.cancel);

        saveProgress = root.findViewById(R.id.save_progress);

        // if we have input data
        if (leddyWorkTimeData != null) {

            minMaxTimePicker.setTimer(MinMaxTimePicker.OnTimerChanged.TimerType.Min, (int) leddyWorkTimeData.getHourStart());
            minMaxTimePicker.setTimer(MinMaxTimePicker.OnTimerChanged.TimerType.Max, (int) leddyWorkTimeData.getHourFinish());

            if (leddyWorkTimeData.daysSelected()) {
                weekdaySelector.setDays(leddyWorkTimeData.getDays());
            }

            if (leddyWorkTimeData.getLightsPwm() != null) {
                lightVolumeWidget.setLightsVolumes(leddyWorkTimeData.getLightsPwm());
            }
        } else {
            // New entry: it starts from whatever the widgets show by default, so saving without
            // touching anything still stores complete values, switched on.
            leddyWorkTimeData = new LeddyWorkTimeData(LeddyWorkTimeData.WorkTimeDataType.Time);
            leddyWorkTimeData.setLightsPwm(lightVolumeWidget.getCurrentLightsVolume());
            leddyWorkTimeData.setDays(weekdaySelector.getWeekdaysSelected());
            leddyWorkTimeData.setOn(true);
            leddyWorkTimeData.setHourStart(minMaxTimePicker.getTimerTime(MinMaxTimePicker.OnTimerChanged.TimerType.Min));
            leddyWorkTimeData.setHourFinish(minMaxTimePicker.getTimerTime(MinMaxTimePicker.OnTimerChanged.TimerType.Max));
        }

        // The listeners below all mutate the same leddyWorkTimeData instance, so by the time Save
        // is pressed it already holds every change.
        minMaxTimePicker.setOnTimerChanged((type, hours) -> {

            Log.d(TAG, "Time selected: " + hours + " type: " + type.name());
            switch (type) {
                case Max:
                    leddyWorkTimeData.setHourFinish(hours);
                    break;
                case Min:
                    leddyWorkTimeData.setHourStart(hours);
                    break;
            }
        });

        weekdaySelector.setOnDaysSelectionChanged(days -> leddyWorkTimeData.setDays(days));

        // The listener keeps its own reference to the current entry object; replacing the
        // leddyWorkTimeData field later would leave the listener writing to the old object.
        lightVolumeWidget.setLightVolumeChangeListener(new LVListener(deviceRepository, compositeDisposable, leddyWorkTimeData));


        btnCancel.setOnClickListener(v -> navigateBack(true));
        btnSave.setOnClickListener(v -> {
            leddyWorkTimeData.setOn(true);

            // currentModel stays null until onSettingsAcquired runs, so an early save is refused
            // until the stored list is known.
            if (currentModel == null) {
                MessagesHelper.displayMessage(v.getContext(), R.string.error, R.string.error_default_msg);
                return;
            }

            // Appended before validation, so a refused or failed save must remove it again, which
            // onSaveError does.
            currentModel.getFrames().add(leddyWorkTimeData);

            CreatorExecutor<LeddyWorkTimeFrame> creatorExecutor = new TimeModeCreatorExecutor(deviceRepository,
                    currentModel, new CreatorDataValidator<LeddyWorkTimeFrame>() {
                @Override
                public int hasValidCreatorData(LeddyWorkTimeFrame creatorData) {
                    // The checks look at the entry held in the field, not at the frame passed in,
                    // and stop at the first failure: finish minus start of zero or less gives 2
                    // (e.g. 8 to 8), no weekdays gives 3, lights not set gives 4, otherwise 0.
                    long timeDuration = leddyWorkTimeData.getHourFinish() - leddyWorkTimeData.getHourStart();

                    if (timeDuration <= 0) {
                        return 2;
                    } else
                        if (!leddyWorkTimeData.daysSelected()) {
                            return 3;
                        } else
                            if (!leddyWorkTimeData.getLightsPwm().lightsAreSet()) {
                                return 4;
                            }

                    return 0;
                }
            }, device);

            // The subscription is added to compositeDisposable so that onPause's clear cancels a
            // save still in flight; the work runs on the io scheduler and results arrive on the
            // main thread.
            creatorExecutor.doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe(new CreatorSaveObserver(this));
        });

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; the fragment itself is passed as the callback that receives the
        // loaded colours.
        colorsDao.getSavedColors().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UserOwnColorsObserver(dataLoader, this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the requests tracked so far, including a pending load or save.
        compositeDisposable.clear();

        // Counterpart of disableAutoMode in getInitialData; this request is not added to
        // compositeDisposable, so the clear above does not cancel it, and its failure is only
        // logged.
        deviceRepository.enableAutoMode().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new SingleObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(String resultResponse) {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Error setting auto mode.", e);
            }
        });
    }

    @Override
    public void onSaveError(Throwable throwable) {

        App.logE(TAG, "Error saving work time.", throwable);
        // The refused or failed entry leaves the list again, so the next save adds it once.
        currentModel.getFrames().remove(leddyWorkTimeData);
        Log.d(TAG, "exception class: " + throwable.getClass().getSimpleName());

        // The base error handling touches the UI, so it is skipped when the fragment can no longer
        // be updated; the list cleanup above still happens.
        if (!FragmentStateHelper.fragmentCanBeUpdated(this)) {
            Log.e(TAG, "Invalid fragment state.");
            return;
        }
        super.onSaveError(throwable);
    }

    @Override
    protected Single<LeddyWorkTimeFrame> getInitialData(DeviceEntity device) {
        // The alarm list is requested only after disableAutoMode succeeds; if that call fails, the
        // chain errors and the list is never read.
        return deviceRepository.disableAutoMode().doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                .flatMap(response -> deviceRepository.getLeddyTimeModeAlarmsRequest().doOnSubscribe(disposable -> compositeDisposable.add(disposable)))
                .flatMap(new Function<DeviceUpdateData, SingleSource<? extends LeddyWorkTimeFrame>>() {
                    @Override
                    public SingleSource<? extends LeddyWorkTimeFrame> apply(DeviceUpdateData deviceUpdateData) throws Exception {
                        // The raw result is wrapped as a Time-type frame so it matches the model
                        // the executor later saves.
                        return Single.just(new LeddyWorkTimeFrame(LeddyWorkTimeData.WorkTimeDataType.Time, deviceUpdateData.getResult()));
                    }
                });
    }

    @Override
    public void onColorsLoaded(List<LightColorsEntity> colorsEntities) {
        if (FragmentStateHelper.fragmentCanBeUpdated(this)) {
            // Presets are cleared first because this runs on every resume, so reloading would
            // otherwise add duplicates.
            lightVolumeWidget.clearUserPresets();
            lightVolumeWidget.addUsersPresets(colorsEntities);
        }
    }

    @Override
    protected void onSettingsAcquired(LeddyWorkTimeFrame dataFrame) {
        Log.d(TAG, "In edit mode? " + isInEditMode + " entry list size: " + dataFrame.getFrames().size());
        // The loop only logs; remove below drops the first element equal to the edited entry, so
        // saving later appends the edited version instead of keeping both old and new.
        if (isInEditMode) { // remove the entry being edited
            for (LeddyWorkTimeData wtd : dataFrame.getFrames()) {
                if (wtd.equals(leddyWorkTimeData)) {
                    Log.d(TAG, "found at index: " + dataFrame.getFrames().indexOf(wtd));
                }
            }
            dataFrame.getFrames().remove(leddyWorkTimeData);
        }

        currentModel = dataFrame;

        // The size limit applies only when the fragment can be updated, since the && binds only to
        // that part. Example: a device holding 9 entries makes a new-entry screen go back, while
        // editing one of them leaves 8 after the removal and stays.
        if (currentModel == null || currentModel.getFrames() == null ||
                (currentModel.getFrames().size() >= 9 && FragmentStateHelper.fragmentCanBeUpdated(this))) {
            getActivity().onBackPressed();
        } else if (lightVolumeWidget != null) {
            lightVolumeWidget.ligthVolumesChanged();
        }
    }

    /**
     * Keeps the parent listener's repository behaviour and additionally records each new red,
     * green and blue level in the entry being built.
     */
    private class LVListener extends LightVolumeChangeListener {

        private LeddyWorkTimeData wtd;

        public LVListener(DeviceRepository repository, CompositeDisposable compositeDisposable, LeddyWorkTimeData wtd) {
            super(repository, compositeDisposable);
            this.wtd = wtd;
        }

        @Override
        public void onLightVolumeChanged(int red, int green, int blue) {
            // The superclass runs first, then the same values are stored as LightsPwm in the
            // entry, so Save picks up the last levels set.
            super.onLightVolumeChanged(red, green, blue);
            wtd.setLightsPwm(new LightsPwm(red, green, blue));
        }
    }

}
