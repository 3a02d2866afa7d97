/*
 * Holds the form used to add or edit one timed on/off entry of a socket device, plus the view
 * model that binds the form's smart light and output choices. The fragment reads the device, a
 * type number and an optional entry to edit from its arguments. It then loads the device's current
 * list of time frames and drops the edited entry from that list. The weekday and time pickers
 * write straight into the entry, either the one being edited or a new one. On save, a validator
 * checks the entry and appends it to the loaded list, and the executor then stores the whole list.
 * Saving needs the list to have loaded first.
 */
package com.galroto.wifi.lifebooster.socketduo.creator.time;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.device.repository.creator.observer.CreatorSaveObserver;
import com.galroto.wifi.lifebooster.common.device.repository.creator.validator.CreatorDataValidator;
import com.galroto.wifi.lifebooster.common.device.ui.fragment.DeviceCreatorBaseFragment;
import com.galroto.wifi.lifebooster.common.ui.helper.MessagesHelper;
import com.galroto.wifi.lifebooster.common.ui.widget.minmaxpicker.view.MinMaxTimePicker;
import com.galroto.wifi.lifebooster.common.ui.widget.weekday.WeekdaySelector;
import com.galroto.wifi.lifebooster.databinding.FragmentWorkThermostatTypeFormBinding;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.socketduo.data.model.SocketDuoWorkTimeData;
import com.galroto.wifi.lifebooster.socketduo.data.model.SocketDuoWorkTimeFrame;
import com.galroto.wifi.lifebooster.utils.ExtrasParam;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SocketLinkDuoTimeWorkTypeCreatorFragment extends DeviceCreatorBaseFragment<SocketDuoWorkTimeFrame> implements CreatorSaveObserver.OnCreatorSave {
    public static final String BROADCAST_HIDE_EDIT_WORK_TYPE = "BroadcastHideEditWorkType";
    public static final String EXTRA_PARAMS_USE_BROADCAST = "ExtraParamsUseBroadcast";
    /**
     * Not read anywhere in this fragment.
     */
    public static final int CREATOR_TYPE = 3;
    /**
     * Error code returned by the save validator and turned into a message in
     * getErrorMessageForCode.
     */
    public static final int INVALID_SMART_LIGHT = 8872;
    public static final int INVALID_OUTPUT =  2845;
    /**
     * The entry being edited or created; every widget listener and the view model change this same
     * object.
     */
    SocketDuoWorkTimeData socketDuoWorkTimeData;
    /**
     * Read from the arguments and passed unchanged to the view model.
     */
    int workTypeType;
    private SocketLinkDuoWorkTypeFormViewModel viewModel;
    private String TAG = "SocketLinkDuoTimeWork";

    public static SocketLinkDuoTimeWorkTypeCreatorFragment newInstance(final DeviceEntity deviceEntity, int workTypeType){
        return newInstance(deviceEntity, workTypeType,null);
    }

    public static SocketLinkDuoTimeWorkTypeCreatorFragment newInstance(final DeviceEntity deviceEntity,
                                                                       int workTypeType,
                                                                       SocketDuoWorkTimeData workTypeData){
        SocketLinkDuoTimeWorkTypeCreatorFragment fragment = new SocketLinkDuoTimeWorkTypeCreatorFragment();
        Bundle args = new Bundle();
        args.putParcelable(ExtrasParam.DEVICE_MODEL.name(), deviceEntity);
        args.putSerializable(ExtrasParam.WORK_TYPE_TYPE.name(), workTypeType);
        if(workTypeData != null)
            args.putParcelable(ExtrasParam.WORK_TYPE.name(), workTypeData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // newInstance always sets arguments, so null here means the fragment was created some
        // other way.
        Bundle args = getArguments();
        if(args == null){
            backpress(getFragmentManager());
            return;
        }

        // These fields are filled before super.onCreate, so they are already set when the base
        // class runs its own onCreate.
        device = args.getParcelable(ExtrasParam.DEVICE_MODEL.name());
        workTypeType = args.getInt(ExtrasParam.WORK_TYPE_TYPE.name());

        Log.d(TAG, "work type: "+workTypeType);

        // if we are editing, we will receive "edit" work type
        if(args.containsKey(ExtrasParam.WORK_TYPE.name())) {
            socketDuoWorkTimeData = args.getParcelable(ExtrasParam.WORK_TYPE.name());
            isInEditMode = true;
        }

        // Edit mode depends only on whether WORK_TYPE was put in the arguments, which newInstance
        // does only for a non-null entry.
        super.onCreate(savedInstanceState);
    }


    @Override
    protected Single<SocketDuoWorkTimeFrame> getInitialData(DeviceEntity deviceEntity) {
        // Turns the repository result into a frame list marked as the Time type; flatMap with
        // Single.just acts as a plain map here.
        return deviceRepository.getSocketLinkDuoTimeMode()
                .flatMap(modeWrapper ->
                        Single.just(new SocketDuoWorkTimeFrame(modeWrapper.getResult(), SocketDuoWorkTimeFrame.SocketDuoFrameType.Time))
        );
    }

    @Override
    protected void onSettingsAcquired(SocketDuoWorkTimeFrame timeMode) {
        // The loaded model becomes the list that the save button appends to and that the executor
        // stores.
        currentModel = timeMode;
        Log.d(TAG, "Num present frames: "+currentModel.getFrames()
                .size());

        // In edit mode, the stored copy of the edited entry is taken out so the edited object can
        // be appended once on save without duplicating it. List.remove(Object) matches by equals
        // and removes at most one element.
        currentModel.getFrames().remove( socketDuoWorkTimeData);

        Log.d(TAG, "Num present frames post remove: "+currentModel.getFrames()
                .size());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentWorkThermostatTypeFormBinding b = DataBindingUtil.inflate(inflater, R.layout.fragment_work_thermostat_type_form,
                container, false);

        // Initialize SocketDuoWorkType object and bind existing data
        if(socketDuoWorkTimeData == null) {
            // A new entry starts switched on and takes the pickers' current values, so the saved
            // values match what the form shows even if the user never touches a picker.
            socketDuoWorkTimeData = new SocketDuoWorkTimeData(SocketDuoWorkTimeFrame.SocketDuoFrameType.Time);
            socketDuoWorkTimeData.setOn(true);

            // The time picker reports minutes, so start and finish are held in minutes too.
            socketDuoWorkTimeData.setHourStart(b.hoursPicker.getTimerTime(MinMaxTimePicker.OnTimerChanged.TimerType.Min));
            socketDuoWorkTimeData.setHourFinish(b.hoursPicker.getTimerTime(MinMaxTimePicker.OnTimerChanged.TimerType.Max));
            socketDuoWorkTimeData.setDays(b.weekdays.getWeekdaysSelected());
        }else{
            // In edit mode the stored days and times are pushed into the widgets; the values are
            // cast to int because the picker takes int minutes.
            b.weekdays.setDays(socketDuoWorkTimeData.getDays());
            b.hoursPicker.setTimer(MinMaxTimePicker.OnTimerChanged.TimerType.Min, (int)socketDuoWorkTimeData.getHourStart());
            b.hoursPicker.setTimer(MinMaxTimePicker.OnTimerChanged.TimerType.Max, (int)socketDuoWorkTimeData.getHourFinish());
        }

        // The listeners dereference socketDuoWorkTimeData, so this call has to come after the
        // field is set above.
        initListeners(b);

        // init viewModel
        viewModel = new SocketLinkDuoWorkTypeFormViewModel(device, socketDuoWorkTimeData,  workTypeType,
                isInEditMode);

        // bind viewmodel to layout, bind existing data
        b.setViewModel(viewModel);

        // btnSave and saveProgress are base-class fields, assigned here so the base class can
        // reach these views.
        btnSave = b.addCyclic;
        saveProgress = b.progressBar;

        // The true argument goes to the base class's navigateBack.
        b.cancelButton.setOnClickListener(v -> navigateBack(true));

        btnSave.setOnClickListener((v) -> {
            socketDuoWorkTimeData.setOn(true);

            // Until the settings have been acquired, save is refused, so a list holding only this
            // entry cannot replace the stored ones.
            if(currentModel == null){
                MessagesHelper.displayMessage(v.getContext(), R.string.error, R.string.error_default_msg);
                return;
            }

            Log.d(TAG, "Model size: "+currentModel.getFrames().size());

            // Add the new datapoint into the collection
            new SocketDuoTimeModeExecutor(deviceRepository,
                    currentModel,
                    new CreatorDataValidator<SocketDuoWorkTimeFrame>() {
                        // Checks run in order (days, smart light, output), and the first failing
                        // one decides the error code. The entry is appended to the list only after
                        // every check passes, so a rejected entry never reaches the stored list.
                        // Code 3 has no local mapping and goes to the base class's message lookup.
                        @Override
                        public int hasValidCreatorData(SocketDuoWorkTimeFrame data) {
                            // no weekday selected
                            if(!socketDuoWorkTimeData.daysSelected())
                                return 3;

                            if(!socketDuoWorkTimeData.isValidSmartLight())
                                return INVALID_SMART_LIGHT;

                            if(!socketDuoWorkTimeData.isValidOutputSelected())
                                return INVALID_OUTPUT;

                            // The check uses identity, so pressing save again after a failed
                            // attempt does not add the same object a second time.
                            boolean alreadyAdded = false;
                            for (Object frame : currentModel.getFrames()) {
                                if (frame == socketDuoWorkTimeData) alreadyAdded = true;
                            }
                            if (!alreadyAdded)
                                currentModel.getFrames().add(socketDuoWorkTimeData);
                            return 0;
                        }
                    },
                    device).doOnSubscribe(disposable -> {
                // The subscription is kept in the base class's compositeDisposable. Saving runs on
                // the io scheduler, and the result comes back on the main thread to
                // CreatorSaveObserver, which calls this fragment back.
                compositeDisposable.add(disposable);
            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new CreatorSaveObserver(SocketLinkDuoTimeWorkTypeCreatorFragment.this));
        });

        return b.getRoot();
    }

    @Override
    protected int getErrorMessageForCode(int code) {
        // Only the two codes defined in this class are mapped here; every other code, 3 included,
        // uses the base mapping.
        switch (code){
            case INVALID_OUTPUT:{
                return R.string.output_error_message;
            }
            case INVALID_SMART_LIGHT:{
                return R.string.smart_light_error_message;
            }
            default:{
                return super.getErrorMessageForCode(code);
            }
        }
    }

    /**
     * Keeps socketDuoWorkTimeData in step with the widgets as they change, so the save step never
     * has to read values back from the views.
     */
    private void initListeners(FragmentWorkThermostatTypeFormBinding binding){
        binding.weekdays.setOnDaysSelectionChanged(new WeekdaySelector.OnDaysSelectionChanged() {
            @Override
            public void onDaysSelectionChanged(int[] daysSelected) {
                // The array from the selector is stored as given and replaces the earlier day
                // selection.
                socketDuoWorkTimeData.setDays(daysSelected);
            }
        });

        binding.hoursPicker.setOnTimerChanged(new MinMaxTimePicker.OnTimerChanged() {
            @Override
            public void onTimerChanged(TimerType type, int timeInMins) {
                // Max is the finish time and Min is the start time, both in minutes.
                switch (type){
                    case Max:{
                        socketDuoWorkTimeData.setHourFinish(timeInMins);
                        break;
                    }
                    case Min:{
                        socketDuoWorkTimeData.setHourStart(timeInMins);
                        break;
                    }
                }
            }
        });
    }
}
