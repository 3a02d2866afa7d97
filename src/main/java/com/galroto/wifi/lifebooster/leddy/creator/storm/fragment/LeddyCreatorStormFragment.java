/*
 * Builds or edits one storm time window for a Leddy device and writes the full list of storm
 * windows back to it. The base fragment's load calls getInitialData, which turns the device's
 * storm alarm reply into a LeddyWorkTimeFrame. onSettingsAcquired keeps that list as currentModel,
 * first dropping the edited window when DATA_FRAME was passed. The view binds a min/max time
 * picker and a weekday selector onto the shared frame field, so the frame follows the widgets.
 * Save appends that frame to currentModel and hands the whole list to StormExecutor, whose result
 * goes to CreatorSaveObserver. onSaveError takes the frame out again.
 */
package com.galroto.wifi.lifebooster.leddy.creator.storm.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.device.repository.creator.observer.CreatorSaveObserver;
import com.galroto.wifi.lifebooster.common.device.repository.creator.validator.CreatorDataValidator;
import com.galroto.wifi.lifebooster.common.device.ui.fragment.DeviceCreatorBaseFragment;
import com.galroto.wifi.lifebooster.common.device.ui.model.DeviceUpdateData;
import com.galroto.wifi.lifebooster.common.ui.helper.MessagesHelper;
import com.galroto.wifi.lifebooster.common.ui.widget.minmaxpicker.view.MinMaxTimePicker;
import com.galroto.wifi.lifebooster.common.ui.widget.weekday.WeekdaySelector;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.leddy.creator.storm.executor.StormExecutor;
import com.galroto.wifi.lifebooster.leddy.creator.time.model.LeddyWorkTimeData;
import com.galroto.wifi.lifebooster.leddy.creator.time.model.LeddyWorkTimeFrame;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.SimpleTimeZone;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class LeddyCreatorStormFragment extends DeviceCreatorBaseFragment<LeddyWorkTimeFrame>{
    /**
     * The window being created or edited. The picker and selector listeners write into it, and
     * save adds this same object to currentModel's list.
     */
    private LeddyWorkTimeData frame;
    private String TAG = "LeddyCreatorStormFr";
    /**
     * Passing a frame puts the fragment into edit mode, because onCreate treats the presence of
     * DATA_FRAME as that flag. A null frame means a new window.
     */
    public static LeddyCreatorStormFragment getInstance(DeviceEntity deviceEntity, @Nullable LeddyWorkTimeData frame){
        LeddyCreatorStormFragment fragment=new LeddyCreatorStormFragment();
        Bundle args=new Bundle();
        args.putParcelable("DEVICE", deviceEntity);
        if (frame!=null)
            args.putParcelable("DATA_FRAME",frame);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Single<LeddyWorkTimeFrame> getInitialData(DeviceEntity deviceEntity) {
        return deviceRepository
                .getStormAlarmsRequest()
                .flatMap(new Function<DeviceUpdateData, SingleSource<? extends LeddyWorkTimeFrame>>() {
                    @Override
                    public SingleSource<? extends LeddyWorkTimeFrame> apply(DeviceUpdateData deviceUpdateData) throws Exception {
                        // The device's storm reply is parsed into a Storm-typed
                        // LeddyWorkTimeFrame. The logged length is that of getResult().
                        Log.d(TAG,"update data length: "+deviceUpdateData.getResult().length);
                        return Single.just(new LeddyWorkTimeFrame(LeddyWorkTimeData.WorkTimeDataType.Storm,deviceUpdateData.getResult()));
                    }
                });
    }

    @Override
    protected void onSettingsAcquired(LeddyWorkTimeFrame modelData) {
        // In edit mode the edited window is taken out of the loaded list, because save adds frame
        // back. Without this, both the old and the edited copy would be sent. Removal relies on
        // the list matching frame against its own entries.
        if (isInEditMode)
            modelData.getFrames().remove(frame);
        this.currentModel=modelData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args=getArguments();
        // The flag is decided before super.onCreate, so it is already set during the base call.
        isInEditMode=(args!=null && args.containsKey("DATA_FRAME"));
        super.onCreate(savedInstanceState);
        if (args!=null && args.containsKey("DATA_FRAME")){
            frame=args.getParcelable("DATA_FRAME");
        }else {
            frame=new LeddyWorkTimeData(LeddyWorkTimeData.WorkTimeDataType.Storm);
            Calendar c=Calendar.getInstance(SimpleTimeZone.getTimeZone("UTC"));
            c.setTimeInMillis(System.currentTimeMillis());
            // Despite the name, this is seconds since UTC midnight. At 14:30:15 UTC it is
            // 14*3600+30*60+15 = 52215, so the new window starts at 52215 and finishes at 52216,
            // one second later.
            int min=c.get(Calendar.HOUR_OF_DAY)*3600+c.get(Calendar.MINUTE)*60+c.get(Calendar.SECOND);
            frame.setHourStart(min);
            frame.setHourFinish(min+1);
        }
    }

    @Override
    public View onCreateView(@Nonnull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG,"creating view");
        View view=inflater.inflate(R.layout.leddy_fragment_creator_storm, container, false);
        MinMaxTimePicker minmax=view.findViewById(R.id.duration);
        // The picker works in int seconds, so the frame's long values are cast down.
        minmax.setTimer(MinMaxTimePicker.OnTimerChanged.TimerType.Min,(int)frame.getHourStart());
        minmax.setTimer(MinMaxTimePicker.OnTimerChanged.TimerType.Max,(int)frame.getHourFinish());
        minmax.setOnTimerChanged(new MinMaxTimePicker.OnTimerChanged() {
            @Override
            public void onTimerChanged(TimerType timerType, int timeInSeconds) {
                switch (timerType){
                    case Min:
                        frame.setHourStart(timeInSeconds);
                        break;
                    case Max:
                        frame.setHourFinish(timeInSeconds);
                        break;
                }
            }
        });
        WeekdaySelector selector = view.findViewById(R.id.weekdays);
        // An existing day selection is shown. Otherwise the selector's default selection becomes
        // the frame's days, so a new window starts with whatever the selector shows.
        if (frame.daysSelected()) {
            selector.setDays(frame.getDays());
        }else
            frame.setDays(selector.getWeekdaysSelected());
        selector.setOnDaysSelectionChanged(days -> frame.setDays(days));
        View btn=view.findViewById(R.id.cancel);
        btn.setOnClickListener(v->{
            navigateBack(true);
        });
        // The picker's values are read back into the frame after setup, so the saved times are the
        // ones the picker holds rather than only the ones passed in.
        frame.setHourStart(minmax.getTimerTime(MinMaxTimePicker.OnTimerChanged.TimerType.Min));
        frame.setHourFinish(minmax.getTimerTime(MinMaxTimePicker.OnTimerChanged.TimerType.Max));
        saveProgress=view.findViewById(R.id.save_progress);
        btnSave=view.findViewById(R.id.save);

        btnSave.setOnClickListener(v->{
            // Until the initial load has produced a model, save is refused, so a list holding
            // only this frame cannot replace the stored ones.
            if (currentModel==null){
                Log.e(TAG,"Null creator model");
                MessagesHelper.displayMessage(v.getContext(),R.string.error,R.string.error_default_msg);
                return;
            }
            Log.d(TAG,"Frames count: "+currentModel.getFrames().size());
            // Storm windows are sent without light levels and switched on.
            frame.setLightsPwm(null);
            frame.setOn(true);
            currentModel.getFrames().add(frame);
            // The validator accepts everything by returning 0. The executor runs on the io
            // scheduler and reports on the main thread. Its disposable is kept in the inherited
            // compositeDisposable.
            new StormExecutor(
                    deviceRepository,
                    currentModel,
                    new CreatorDataValidator<LeddyWorkTimeFrame>() {
                        @Override
                        public int hasValidCreatorData(LeddyWorkTimeFrame toValidate) {
                            return 0;
                        }
                    }, device)
                    .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new CreatorSaveObserver(LeddyCreatorStormFragment.this));
        });
        return view;
    }

    @Override
    public void onSaveError(Throwable throwable) {
        // The refused or failed frame leaves the list again, so the next save adds it once.
        currentModel.getFrames().remove(frame);
        super.onSaveError(throwable);
    }

}
