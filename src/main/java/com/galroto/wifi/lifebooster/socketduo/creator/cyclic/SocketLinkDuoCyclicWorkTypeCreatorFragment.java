/*
 * Runs a form for creating or editing one cyclic on/off timer entry of a socket device. onCreate
 * reads the device, creator type and optional entry from the arguments, or from saved state when
 * there are none, and builds the repository. getInitialData fetches the device's periodic-mode
 * schedule as a Cyclic frame, and onSettingsAcquired keeps it as currentModel. onCreateView then
 * loads or seeds the entry from the widgets, and the listeners write every later edit straight
 * into that one entry object. On save, a validator appends the entry to currentModel's frame list,
 * and SocketDuoCyclicModeExecutor sends the whole list on an io thread.
 */
package com.galroto.wifi.lifebooster.socketduo.creator.cyclic;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.device.network.command.DeviceCommsFactory;
import com.galroto.wifi.lifebooster.common.device.repository.creator.observer.CreatorSaveObserver;
import com.galroto.wifi.lifebooster.common.device.repository.creator.validator.CreatorDataValidator;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.common.device.ui.fragment.DeviceCreatorBaseFragment;
import com.galroto.wifi.lifebooster.common.ui.helper.MessagesHelper;
import com.galroto.wifi.lifebooster.common.ui.widget.minmaxpicker.view.MinMaxTimePicker;
import com.galroto.wifi.lifebooster.common.ui.widget.weekday.WeekdaySelector;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.databinding.FragmentWorkThermostatTypeFormBinding;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.socketduo.creator.time.SocketLinkDuoWorkTypeFormViewModel;
import com.galroto.wifi.lifebooster.socketduo.data.model.SocketDuoWorkTimeData;
import com.galroto.wifi.lifebooster.socketduo.data.model.SocketDuoWorkTimeFrame;
import com.galroto.wifi.lifebooster.utils.ExtrasParam;
import com.galroto.wifi.lifebooster.utils.TimerItem;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SocketLinkDuoCyclicWorkTypeCreatorFragment extends DeviceCreatorBaseFragment<SocketDuoWorkTimeFrame> {

    /**
     * Written into saved state under WORK_TYPE_TYPE by onSaveInstanceState; onCreate reads it back
     * as creatorType only when no arguments exist.
     */
    public static final int CREATOR_TYPE = 4;

    private static final String TAG ="SocketLinkDuoCyclicWork";
    private WeekdaySelector weekdaySelector;
    private MinMaxTimePicker workTimesPicker;

    private TimerItem onTimerItem;
    private TimerItem offTimerItem;


    /**
     * The single entry being created or edited; the listeners mutate this instance, and the save
     * validator adds this same instance to currentModel's frames.
     */
    SocketDuoWorkTimeData socketDuoWorkTimeData;
    private DeviceRepository repository;
    private SocketLinkDuoWorkTypeFormViewModel viewModel;
    /**
     * Read from WORK_TYPE_TYPE in onCreate and passed on to the form view model.
     */
    int creatorType;

    public SocketLinkDuoCyclicWorkTypeCreatorFragment() {
        // The blank final error code must be set here; it is returned by the save validator and
        // turned into a message in getErrorMessageForCode.
        INVALID_CYCLE_INFO = 1285;
    }

    /**
     * Passing null still stores the WORK_TYPE key, so onCreate takes its containsKey branch: the
     * entry stays null, isInEditMode becomes false, and onCreateView builds a fresh entry from the
     * widgets.
     */
    public static SocketLinkDuoCyclicWorkTypeCreatorFragment newInstance(@NonNull DeviceEntity deviceEntity,
                                                                         int workTypeUi) {
        Log.d(TAG,"Called newInstance null entry");
        return newInstance(deviceEntity,workTypeUi,null);
    }

    public static SocketLinkDuoCyclicWorkTypeCreatorFragment newInstance(@NonNull DeviceEntity deviceEntity,
                                                                   int workTypeUi,
                                                                   SocketDuoWorkTimeData socketDuoWorkTimeData) {

        Log.d(TAG,"Called newInstance nonnull entry");
        SocketLinkDuoCyclicWorkTypeCreatorFragment fragment = new SocketLinkDuoCyclicWorkTypeCreatorFragment();

        Bundle args = new Bundle();
        args.putParcelable(ExtrasParam.DEVICE_MODEL.name(), deviceEntity);
        args.putInt(ExtrasParam.WORK_TYPE_TYPE.name(),workTypeUi);
        args.putParcelable(ExtrasParam.WORK_TYPE.name(),socketDuoWorkTimeData);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments win over saved state; the saved bundle is used only when the fragment has no
        // arguments at all.
        Bundle bundle = getArguments() == null ? savedInstanceState : getArguments();

        if (bundle == null) {
            Log.e(TAG,"Null device data.");
            MessagesHelper.displayMessage(getContext(),R.string.error,R.string.error_default_msg);
            navigateBack(true);
            return;
        }

        device = bundle.getParcelable(ExtrasParam.DEVICE_MODEL.name());
        creatorType = bundle.getInt(ExtrasParam.WORK_TYPE_TYPE.name());

        // The repository is built for this device with the UDP port and default command timeout;
        // getInitialData and the save executor both use it.
        repository = DeviceCommsFactory.getInstance(getContext(),device, Constants.UDP_PORT, Constants.DEFAULT_COMMAND_TIMEOUT);

        Log.d(TAG,"in edit mode? " + bundle.containsKey(ExtrasParam.WORK_TYPE.name()));
        if (bundle.containsKey(ExtrasParam.WORK_TYPE.name())) {
            socketDuoWorkTimeData = bundle.getParcelable(ExtrasParam.WORK_TYPE.name());
            Log.d(TAG,"socket data ok ? " + (socketDuoWorkTimeData != null));
            // Edit mode holds only when a non-null entry was passed, so a null WORK_TYPE value
            // counts as creation.
            isInEditMode = socketDuoWorkTimeData != null;
        }
        else
        {
            // Reached only when the bundle lacks the key; the entry is then non-null, so
            // onCreateView loads the widgets from this fresh entry instead of seeding the entry
            // from the widgets.
            socketDuoWorkTimeData = new SocketDuoWorkTimeData(SocketDuoWorkTimeFrame.SocketDuoFrameType.Cyclic);
        }

        // device, repository and socketDuoWorkTimeData are all assigned before super.onCreate
        // runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Single<SocketDuoWorkTimeFrame> getInitialData(DeviceEntity device) {
        // Wraps the response result as a Cyclic frame; flatMap with Single.just acts as a plain
        // map here.
        return repository.getSocketLinkDuoPeriodicMode().flatMap(r -> Single.just(new SocketDuoWorkTimeFrame(r.getResult(),
                SocketDuoWorkTimeFrame.SocketDuoFrameType.Cyclic)));
    }

    @Override
    protected void onSettingsAcquired(SocketDuoWorkTimeFrame workTimeFrame) {

        /** Assign the time frame: */
        currentModel = workTimeFrame;

        // This is the list the save validator later appends to, so it is used and changed in
        // place.
        List<SocketDuoWorkTimeData> workTimeDataList = currentModel.getFrames();

        for(SocketDuoWorkTimeData workTimeData : workTimeDataList) {
            workTimeData.debugFrame();
        }

        /** In edit mode, remove the edited entry so that it isn't saved twice
         * (the validator adds it back on save).
         */
        if (isInEditMode)
            currentModel.removeWorkTime(socketDuoWorkTimeData);

        Log.d(TAG,"After trim: " + currentModel.getFrames().size());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FragmentWorkThermostatTypeFormBinding bindingForm = DataBindingUtil.inflate(inflater, R.layout.fragment_work_thermostat_type_form, container, false);

        // Must run before the branch below, because it assigns workTimesPicker and
        // weekdaySelector, which both branches use.
        getViewsElements(bindingForm.getRoot(), socketDuoWorkTimeData);

        onTimerItem = bindingForm.getRoot().findViewById(R.id.time_on);
        offTimerItem = bindingForm.getRoot().findViewById(R.id.time_off);

        // Null only after newInstance without an entry; the new entry is marked on, takes its
        // hours and days from the widgets' current values, and gets a sub-second interval of 1 for
        // both on and off so neither interval starts at zero.
        if (socketDuoWorkTimeData == null) {
            socketDuoWorkTimeData = new SocketDuoWorkTimeData(SocketDuoWorkTimeFrame.SocketDuoFrameType.Cyclic);
            socketDuoWorkTimeData.setOn(true);
            socketDuoWorkTimeData.setHourStart(workTimesPicker.getTimerTime(MinMaxTimePicker.OnTimerChanged.TimerType.Min));
            socketDuoWorkTimeData.setHourFinish(workTimesPicker.getTimerTime(MinMaxTimePicker.OnTimerChanged.TimerType.Max));
            socketDuoWorkTimeData.setDays(weekdaySelector.getWeekdaysSelected());
            socketDuoWorkTimeData.getCyclicTimesInfo().setIntervalSSSSon(1);
            socketDuoWorkTimeData.getCyclicTimesInfo().setIntervalSSSSoff(1);
        }
        else {
            weekdaySelector.setDays(socketDuoWorkTimeData.getDays());
            workTimesPicker.setTimer(MinMaxTimePicker.OnTimerChanged.TimerType.Min,(int)socketDuoWorkTimeData.getHourStart());
            workTimesPicker.setTimer(MinMaxTimePicker.OnTimerChanged.TimerType.Max,(int)socketDuoWorkTimeData.getHourFinish());

            SocketDuoWorkTimeData.CyclicTimesInfo cyclicTimesInfo = socketDuoWorkTimeData.getCyclicTimesInfo();
            // A timer item gets values only when some part of its interval is above zero; an
            // all-zero interval leaves the widget at its own default.
            if (cyclicTimesInfo.getIntervalMMon() > 0 || cyclicTimesInfo.getIntervalSSon() > 0 || cyclicTimesInfo.getIntervalSSSSon() > 0) {
                onTimerItem.setTimeValue(cyclicTimesInfo.getIntervalMMon(),cyclicTimesInfo.getIntervalSSon(),cyclicTimesInfo.getIntervalSSSSon());
            }
            if (cyclicTimesInfo.getIntervalMMoff() > 0 || cyclicTimesInfo.getIntervalSSoff() > 0 || cyclicTimesInfo.getIntervalSSSSoff() > 0) {
                offTimerItem.setTimeValue(cyclicTimesInfo.getIntervalMMoff(),cyclicTimesInfo.getIntervalSSoff(),cyclicTimesInfo.getIntervalSSSSoff());
            }
        }

        // Built once the entry exists, so the output chosen in the form is written to it.
        viewModel = new SocketLinkDuoWorkTypeFormViewModel(device,socketDuoWorkTimeData,creatorType,isInEditMode);
        // The fast-output flag is forced on for every cyclic entry, whatever the view model set.
        viewModel.isOutputFast.set(true);
        bindingForm.setViewModel(viewModel);
        initListeners();
        return bindingForm.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved while the entry is null; the stored creator type is the constant 4, not
        // the creatorType field.
        if (socketDuoWorkTimeData != null) {
            outState.putParcelable(ExtrasParam.WORK_TYPE.name(), socketDuoWorkTimeData);
            outState.putParcelable(ExtrasParam.DEVICE_MODEL.name(), device);
            outState.putInt(ExtrasParam.WORK_TYPE_TYPE.name(), CREATOR_TYPE);
        }
    }

    private void initListeners() {

        btnSave.setOnClickListener(v -> {
            // Every save marks the entry as on, whatever its earlier state.
            socketDuoWorkTimeData.setOn(true);

            // currentModel is still null here if onSettingsAcquired has not run, so save is
            // refused rather than writing a list that holds only this entry.
            if (currentModel == null) {
                MessagesHelper.displayMessage(v.getContext(), R.string.error, R.string.error_default_msg);
                return;
            }

            // The executor receives currentModel and this validator; the validator's return code
            // decides whether saving continues.
            new SocketDuoCyclicModeExecutor(repository, currentModel, new CreatorDataValidator<SocketDuoWorkTimeFrame>() {
                @Override
                public int hasValidCreatorData(SocketDuoWorkTimeFrame data) {
                    // Returns the error before appending, so an entry with an invalid cycle is
                    // never added to the list.
                    if (!socketDuoWorkTimeData.hasValidCycleInfo())
                        return INVALID_CYCLE_INFO;

                    // Checks by reference, so tapping save again does not add the same instance
                    // twice; an equal but separate object would still be appended.
                    boolean alreadyAdded = false;
                    for (SocketDuoWorkTimeData frame : currentModel.getFrames())
                        if (frame == socketDuoWorkTimeData)
                            alreadyAdded = true;
                    if (!alreadyAdded)
                        currentModel.getFrames().add(socketDuoWorkTimeData);
                    return 0;
                }
            },device)
                    .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new CreatorSaveObserver(SocketLinkDuoCyclicWorkTypeCreatorFragment.this));


        });

        weekdaySelector.setOnDaysSelectionChanged(week -> socketDuoWorkTimeData.setDays(week));

        // Min sets the start hour and Max sets the finish hour; any other timer type is ignored.
        workTimesPicker.setOnTimerChanged((timerType, hourValue) -> {
            switch (timerType) {
                case Max:
                    socketDuoWorkTimeData.setHourFinish(hourValue);
                    break;
                case Min:
                    socketDuoWorkTimeData.setHourStart(hourValue);
                    break;
            }
        });

        // Stores the minute, second and sub-second parts of the on interval directly in the
        // entry's cycle info.
        onTimerItem.setOnTimeChangedListener( (minutes, seconds, subseconds) -> {
                SocketDuoWorkTimeData.CyclicTimesInfo cyclicTimesInfo = socketDuoWorkTimeData.getCyclicTimesInfo();
                Log.d(TAG,"socket data exists: " + (socketDuoWorkTimeData != null) + " cyclic data exists: " + (socketDuoWorkTimeData != null && socketDuoWorkTimeData.getCyclicTimesInfo() != null));
                cyclicTimesInfo.setIntervalMMon(minutes);
                cyclicTimesInfo.setIntervalSSon(seconds);
                cyclicTimesInfo.setIntervalSSSSon(subseconds);
        });

        // Same as the on timer, but writes the off interval fields.
        offTimerItem.setOnTimeChangedListener((minutes, seconds, subseconds) -> {
            SocketDuoWorkTimeData.CyclicTimesInfo cyclicTimesInfo = socketDuoWorkTimeData.getCyclicTimesInfo();
                cyclicTimesInfo.setIntervalMMoff(minutes);
                cyclicTimesInfo.setIntervalSSoff(seconds);
                cyclicTimesInfo.setIntervalSSSSoff(subseconds);
        });

    }

    private void getViewsElements(View rootView, SocketDuoWorkTimeData workTimeData) {
        // Save is wired to the add_cyclic view; its click handler is set later in initListeners.
        btnSave = rootView.findViewById(R.id.add_cyclic);

        rootView.findViewById(R.id.cancel_button).setOnClickListener(v -> {
            navigateBack(true);
        });
        saveProgress = rootView.findViewById(R.id.progressBar);
        // The progress bar starts hidden.
        saveProgress.setVisibility(View.GONE);

        workTimesPicker = rootView.findViewById(R.id.hours_picker);
        weekdaySelector = rootView.findViewById(R.id.weekdays);

        // With a given entry, the pickers and days are loaded here; onCreateView's else branch
        // then sets the same values again.
        if (workTimeData != null) {
            workTimesPicker.setTimer(MinMaxTimePicker.OnTimerChanged.TimerType.Min,(int) workTimeData.getHourStart());
            workTimesPicker.setTimer(MinMaxTimePicker.OnTimerChanged.TimerType.Max,(int) workTimeData.getHourFinish());
            weekdaySelector.setDays(workTimeData.getDays());
        }
    }

    @Override
    protected int getErrorMessageForCode(int code) {
        // Only INVALID_CYCLE_INFO gets the zero on/off interval message; every other code is
        // resolved by the base class.
        if (code == INVALID_CYCLE_INFO)
            return R.string.timers_cyclic_on_off_zero;
        else
            return super.getErrorMessageForCode(code);
    }

    /**
     * An instance field rather than a static constant, because its value is assigned in the
     * constructor.
     */
    public final int INVALID_CYCLE_INFO;
}
