/*
 * Builds or edits one sunrise or sunset lighting window for a Leddy device, with a start time, a
 * duration in minutes, weekdays and three light channel levels. The base fragment's load calls
 * getInitialData, which switches the device's auto mode off, reads the alarms of the chosen phase
 * and wraps them as a LeddyWorkTimeFrame. onSettingsAcquired keeps that list as currentModel,
 * without the edited window in edit mode. Widget listeners write into the shared frame field; save
 * appends it and sends the whole list through SunphaseExecutor. onPause switches auto mode back
 * on, and onResume loads the user's saved color presets into the light widget through
 * onColorsLoaded.
 */
package com.galroto.wifi.lifebooster.leddy.creator.sunphase.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.lifecycle.ViewModelProviders;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.R;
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
import com.galroto.wifi.lifebooster.common.ui.widget.weekday.WeekdaySelector;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.leddy.creator.sunphase.executor.SunphaseExecutor;
import com.galroto.wifi.lifebooster.leddy.creator.time.model.LeddyWorkTimeData;
import com.galroto.wifi.lifebooster.leddy.creator.time.model.LeddyWorkTimeFrame;
import com.galroto.wifi.lifebooster.leddy.ui.model.LightsPwm;
import com.galroto.wifi.lifebooster.light.colors.data.db.dao.OwnLightColorsDao;
import com.galroto.wifi.lifebooster.light.colors.data.db.entity.LightColorsEntity;
import com.galroto.wifi.lifebooster.light.colors.data.observer.UserOwnColorsObserver;
import com.galroto.wifi.lifebooster.utils.TimeInput;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;

public class LeddyCreatorSunphaseFragment extends DeviceCreatorBaseFragment<LeddyWorkTimeFrame> implements UserOwnColorsObserver.OnColorsLoaded{
    /**
     * Argument key holding SUNRISE_PHASE or SUNSET_PHASE. onCreate and getInitialData both throw
     * when it is missing.
     */
    public static final String SUNPHASE="SUNPHASE";
    public static final int SUNRISE_PHASE=1;
    public static final int SUNSET_PHASE=2;
    private OwnLightColorsDao colorsDao;
    /**
     * Holds Integer.MIN_VALUE, which matches neither phase constant, until onCreate reads the
     * argument.
     */
    private int sunphase=Integer.MIN_VALUE;
    private LightVolumeWidget lightVolume;
    /**
     * The window being built. It is changed in place by every widget listener and by LVListener,
     * then added to currentModel on save.
     */
    private LeddyWorkTimeData frame;
    private DataLoader dataLoader;
    public static final String TAG="LeddyCreatorSunphase";
    /**
     * This field hides the inherited compositeDisposable of the same name. Every add in this
     * class, and the clear in onPause, uses this instance.
     */
    private CompositeDisposable compositeDisposable=new CompositeDisposable();


    public LeddyCreatorSunphaseFragment(){
    }

    /**
     * frame may be null for a new window. When given, its DATA_FRAME entry switches on edit mode
     * in onCreate.
     */
    public static LeddyCreatorSunphaseFragment getInstance(DeviceEntity deviceEntity, int sunphase, LeddyWorkTimeData frame){
        LeddyCreatorSunphaseFragment f=new LeddyCreatorSunphaseFragment();
        Bundle args=new Bundle();
        args.putParcelable("DEVICE",deviceEntity);
        args.putInt(SUNPHASE,sunphase);
        if (frame!=null)
            args.putParcelable("DATA_FRAME",frame);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getActivity()!=null){
            // Scoped to the activity, so the loader is shared with the host activity. It is handed
            // to UserOwnColorsObserver in onResume.
            dataLoader=ViewModelProviders.of(getActivity()).get(SimpleDataLoader.class);
        }
        Bundle args=getArguments();
        // Set before super.onCreate, so the flag is in place during the base call.
        isInEditMode=(args!=null && args.containsKey("DATA_FRAME"));
        super.onCreate(savedInstanceState);
        // Checked after super.onCreate. A missing phase aborts creation with an exception.
        if (args==null || !args.containsKey(SUNPHASE)) {
            throw new IllegalArgumentException("No sunphase selected.");
        }
        sunphase=args.getInt(SUNPHASE);
        colorsDao=((App)getActivity().getApplication()).getDatabase().ownLightColorsDao();
        // A new window takes its type from the phase: SUNRISE_PHASE gives Sunrise, and any other
        // value gives Sunset.
        if (args.containsKey("DATA_FRAME")) {
            frame = args.getParcelable("DATA_FRAME");
        }else
            frame=new LeddyWorkTimeData(sunphase==SUNRISE_PHASE?LeddyWorkTimeData.WorkTimeDataType.Sunrise:LeddyWorkTimeData.WorkTimeDataType.Sunset);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.leddy_fragment_creator_sunrise_sunset, container, false);
        NumberPicker duration=view.findViewById(R.id.duration);
        // Duration is in whole minutes, from 1 to 59, and the frame stores it as seconds (value *
        // 60).
        duration.setMinValue(1);
        duration.setMaxValue(59);
        duration.setValue(1);
        TimeInput timeInput=view.findViewById(R.id.start_time);
        WeekdaySelector weekdays=view.findViewById(R.id.weekdays);
        lightVolume=view.findViewById(R.id.light_volume);
        // In edit mode the widgets show the stored window. Otherwise the widgets' defaults are
        // written into the new frame, so it is complete even if the user changes nothing.
        if (isInEditMode){
            // getFinishMinute fills the minute picker, pairing with the value*60 seconds the
            // listeners store in hourFinish.
            duration.setValue(frame.getFinishMinute());
            timeInput.setTime((int)frame.getHourStart());
            weekdays.setDays(frame.getDays());
            if (frame.getLightsPwm()!=null)
                lightVolume.setLightsVolumes(frame.getLightsPwm());
        }else {
            // Uses the default time zone, unlike the UTC clock of the storm creator. At 07:05:30
            // this gives 7*3600+5*60+30 = 25530 seconds.
            Calendar c = Calendar.getInstance();
            timeInput.setTime(c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND));
            frame.setHourStart(timeInput.getTimeInSeconds());
            // Here hourFinish holds the duration in seconds, not an end time: the default of 1
            // minute gives 60.
            frame.setHourFinish(duration.getValue() * 60);
            frame.setDays(weekdays.getWeekdaysSelected());
            frame.setLightsPwm(lightVolume.getCurrentLightsVolume());
        }
        timeInput.setOnTimeChangedListener(new TimeInput.OnTimeChangedListener() {
            @Override
            public void onTimeModified(TimeInput view, int hour, int minute, int second) {
                long hours= (long)(hour*3600+minute*60+second);
                frame.setHourStart(hours);
                // maxHours is the number of seconds left until midnight. At 23:30:00, hours =
                // 84600 and maxHours = 1800, which is under 3600. The max then becomes
                // (86400-60-84600)/60 = 29 minutes.
                long maxHours= 86400L-hours;
                Log.d(TAG,"h: "+hours+" 86400 - h: "+maxHours);
                // Limit the duration so the phase ends before midnight
                if (maxHours>=3600)
                    duration.setMaxValue(59);
                else
                    duration.setMaxValue((int)((86400-60-hours)/60L));
                // The value is read again after the max changes, so the stored duration matches
                // what the picker now shows.
                frame.setHourFinish((long) (duration.getValue()*60));
            }
        });
        duration.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Same minutes-to-seconds rule as at setup: picking 15 stores 900.
                frame.setHourFinish((long) (newVal*60));
            }
        });
        weekdays.setOnDaysSelectionChanged(new WeekdaySelector.OnDaysSelectionChanged() {
            @Override
            public void onDaysSelectionChanged(int[] selectedDays) {
                frame.setDays(selectedDays);
            }
        });
        // The listener holds the frame object created in onCreate, so level changes land in the
        // same window that save sends.
        lightVolume.setLightVolumeChangeListener(new LVListener(deviceRepository,compositeDisposable,frame));
        Button cancelBtn=view.findViewById(R.id.cancel);
        cancelBtn.setOnClickListener(v->{
            navigateBack(true);
        });
        saveProgress=view.findViewById(R.id.save_progress);
        btnSave=(Button) view.findViewById(R.id.save);
        btnSave.setOnClickListener(v->{
            // If the model has not loaded yet, or loaded without a frame list, the error is shown
            // and the screen is left instead of saving.
            if (currentModel==null ||
                    ((LeddyWorkTimeFrame)currentModel).getFrames()==null){
                MessagesHelper.displayMessage(v.getContext(),R.string.error,R.string.error_default_msg);
                navigateBack(true);
                return;
            }
            // The window is switched on and keeps its light levels. The whole list, the existing
            // windows plus this one, goes to the executor.
            frame.setOn(true);
            ((LeddyWorkTimeFrame)currentModel).getFrames().add(frame);
            // The validator accepts any data by returning 0. The phase again maps SUNRISE_PHASE to
            // Sunrise and anything else to Sunset.
            SunphaseExecutor executor=new SunphaseExecutor(
                    deviceRepository,
                    currentModel,
                    new CreatorDataValidator<LeddyWorkTimeFrame>() {
                        @Override
                        public int hasValidCreatorData(LeddyWorkTimeFrame toValidate) {
                            return 0;
                        }
                    },
                    device,
                    sunphase==SUNRISE_PHASE?SunphaseExecutor.Sunphase.Sunrise:SunphaseExecutor.Sunphase.Sunset
            );
            // Runs on io and reports on the main thread to a CreatorSaveObserver given this
            // fragment. The disposable joins this class's compositeDisposable.
            executor.doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new CreatorSaveObserver(this));
        });

        return view;
    }

    @Override
    public void onSaveError(Throwable throwable) {
        // The refused or failed frame leaves the list again, so the next save adds it once.
        currentModel.getFrames().remove(frame);
        super.onSaveError(throwable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. onColorsLoaded clears the old presets first, so repeated loads
        // don't stack.
        colorsDao.getSavedColors()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserOwnColorsObserver(dataLoader,this));
    }

    @Override
    public void onColorsLoaded(List<LightColorsEntity> colors) {
        // Colors that arrive when the fragment can no longer be updated are dropped.
        if (FragmentStateHelper.fragmentCanBeUpdated(this)) {
            lightVolume.clearUserPresets();
            lightVolume.addUsersPresets(colors);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposes the loads, saves and light listener work added to this class's
        // compositeDisposable before auto mode is switched back on.
        compositeDisposable.clear();
        // Undoes the disableAutoMode that getInitialData runs before reading alarms. This
        // subscription is not added to compositeDisposable, so the clear above does not cut it
        // off. Its result is ignored and only errors are logged.
        deviceRepository.enableAutoMode()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG,"Error setting auto mode.",e);
                    }
                });
    }

    @Override
    protected Single<LeddyWorkTimeFrame> getInitialData(DeviceEntity device) {
        // The phase is read from the arguments here, not from the field, and is checked again
        // before any request is built.
        Bundle args=getArguments();
        if (args==null || !args.containsKey("DEVICE") || !args.containsKey(SUNPHASE)){
            throw new IllegalArgumentException("Missing device/sunphase data.");
        }
        int sunphase=args.getInt(SUNPHASE);
        if (sunphase!=SUNRISE_PHASE && sunphase!=SUNSET_PHASE)
            throw new IllegalArgumentException("Invalid fragment type: "+sunphase);
        // Both branches switch auto mode off first, then read that phase's alarms, then wrap the
        // reply in a frame typed for the phase. Each step's disposable goes into
        // compositeDisposable.
        if (sunphase==SUNRISE_PHASE){
            return deviceRepository
                    .disableAutoMode()
                    .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                    .flatMap(next -> deviceRepository.getSunriseAlarmsRequest())
                    .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                    .flatMap(new Function<DeviceUpdateData, SingleSource<? extends LeddyWorkTimeFrame>>() {
                        @Override
                        public SingleSource<? extends LeddyWorkTimeFrame> apply(DeviceUpdateData deviceUpdateData) throws Exception {
                            return Single.just(new LeddyWorkTimeFrame(LeddyWorkTimeData.WorkTimeDataType.Sunrise,deviceUpdateData.getResult()));
                        }
                    });
        }else{
            return deviceRepository
                    .disableAutoMode()
                    .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                    .flatMap(next -> deviceRepository.getSunsetAlarmsRequest())
                    .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                    .flatMap(new Function<DeviceUpdateData, SingleSource<? extends LeddyWorkTimeFrame>>() {
                        @Override
                        public SingleSource<? extends LeddyWorkTimeFrame> apply(DeviceUpdateData deviceUpdateData) throws Exception {
                            return Single.just(new LeddyWorkTimeFrame(LeddyWorkTimeData.WorkTimeDataType.Sunset,deviceUpdateData.getResult()));
                        }
                    });
        }
    }

    @Override
    protected void onSettingsAcquired(LeddyWorkTimeFrame modelData) {
        // In edit mode the widget shows the edited window's levels. That window leaves the loaded
        // list, so save re-adds only the edited copy.
        if (isInEditMode){
            lightVolume.setLightsVolumes(frame.getLightsPwm());
            modelData.getFrames().remove(frame);
        }
        this.currentModel=modelData;
        // ligthVolumesChanged runs only after currentModel is set, and only when the view has been
        // created.
        if (lightVolume!=null){
            lightVolume.ligthVolumesChanged();
        }
    }
    /**
     * Keeps the parent listener's behaviour, built from the repository and disposables. It also
     * stores the three channel levels into the frame as a LightsPwm, so save sends what the user
     * last set.
     */
    private class LVListener extends LightVolumeChangeListener {
        private LeddyWorkTimeData frame;

        public LVListener(DeviceRepository deviceRepository, CompositeDisposable compositeDisposable, LeddyWorkTimeData frame) {
            super(deviceRepository, compositeDisposable);
            this.frame=frame;
        }

        @Override
        public void onLightVolumeChanged(int channelA, int channelB, int channelC) {
            // super runs first, then the frame gets the new levels.
            super.onLightVolumeChanged(channelA, channelB, channelC);
            frame.setLightsPwm(new LightsPwm(channelA,channelB,channelC));
        }
    }
}
