/*
 * Shows a device's lamp schedules as a weekly candlestick chart, with a line marking the device's
 * current time. Device replies arrive through the activity-scoped DeviceAlarmsLiveData in
 * onChanged. Each of the four schedule commands has its byte payload turned into per-day candle
 * entries by getEntriesFromResultString, wrapped by createDataSet and added to the chart as a
 * colored data set. A second LiveData clears the chart on refresh requests. While resumed, a
 * once-per-second poll reads a Unix timestamp string from the repository, moves the time line and
 * scrolls to the current hour once. mChart exists only after onCreateView, so every callback
 * checks it for null before drawing.
 */
package com.galroto.wifi.lifebooster.leddy.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.device.network.command.CommandList;
import com.galroto.wifi.lifebooster.common.device.network.command.DeviceCommsFactory;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.common.device.ui.model.DeviceUpdateData;
import com.galroto.wifi.lifebooster.common.ui.widget.chart.LegendDayHighlightCandleStickChart;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.databinding.FragmentDeviceChartSettingsBinding;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.leddy.creator.time.model.LeddyWorkTimeData;
import com.galroto.wifi.lifebooster.leddy.creator.time.model.LeddyWorkTimeData.WorkTimeDataType;
import com.galroto.wifi.lifebooster.leddy.creator.time.model.LeddyWorkTimeFrame;
import com.galroto.wifi.lifebooster.leddy.ui.data.DeviceAlarmsLiveData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

public class DeviceWorkChartFragment extends Fragment implements Observer<DeviceUpdateData> {

    public static String TAG = "DeviceWorkChartFragment";

    protected FragmentDeviceChartSettingsBinding fragmentBinding;
    protected DeviceEntity device;

    protected LegendDayHighlightCandleStickChart mChart;

    protected DeviceRepository repository;

    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    protected DeviceAlarmsLiveData alarmsLiveData;

    /**
     * Set after the first scroll to the current hour, so later ticks only redraw the time line;
     * nothing shown resets it, so it stays true across pause and resume of the same instance.
     */
    protected boolean scrolled = false;

    /**
     * Clears the chart for every refresh request except those DeviceAlarmsLiveData reports as
     * non-clearing; onChanged only adds data sets, so this is the only path that removes old ones.
     */
    protected Observer<String> deleteTriggerObserver = new Observer<String>() {
        @Override
        public void onChanged(String refreshRequest) {

            if (mChart != null) {

                if (!DeviceAlarmsLiveData.isNonClearingRequest(refreshRequest)) {
                    mChart.clear();
                }
            }
        }
    };

    /**
     * The device travels as a Parcelable under "DEVICE" in the arguments Bundle, which onCreate
     * reads back; arguments are kept when the system recreates the fragment.
     */
    public static DeviceWorkChartFragment newInstance(DeviceEntity device) {

        DeviceWorkChartFragment fragment = new DeviceWorkChartFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("DEVICE", device);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Polls once a second between onResume and onPause: the subscription goes into
        // compositeDisposable, which onPause clears. Work is subscribed on the io scheduler and
        // results are delivered on the main thread because onNext touches the chart.
        Observable.interval(1, TimeUnit.SECONDS)
                .flatMap(new Function<Long, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Long aLong) throws Exception {

                        // A failed fetch is logged and turned into an empty source, so one bad
                        // tick emits nothing instead of ending the whole interval stream.
                        return repository.getTimeZone().toObservable()
                                .onErrorResumeNext(new Function<Throwable, ObservableSource<String>>() {
                                    @Override
                                    public ObservableSource<String> apply(Throwable throwable) throws Exception {

                                        Log.e(TAG, "Error fetching time.", throwable);
                                        return Observable.empty();
                                    }
                                });
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                        compositeDisposable.add(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new io.reactivex.Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String s) {

                        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                        // The last two characters of the reply are dropped; the remainder must
                        // parse as whole seconds, otherwise the tick is logged and skipped.
                        String unixTimeStampString = s.substring(0, s.length() - 2);

                        Long timeStamp;

                        try {
                            timeStamp = Long.valueOf(unixTimeStampString);

                        } catch (NumberFormatException e) {

                            Log.e(TAG, "Error fetching time.", e);
                            return;
                        }

                        // Seconds to milliseconds; the calendar is in UTC, so the hour, minute and
                        // second fields below are UTC values.
                        calendar.setTimeInMillis(timeStamp*1000);

                        if (mChart != null) {

                            // Time as a decimal hour to match the chart's y values: 14:30:36 gives
                            // 14 + 30/60 + 36/3600 = 14.51.
                            mChart.drawTimeLine(calendar.get(Calendar.HOUR_OF_DAY) + ((float) calendar.get(Calendar.MINUTE) / 60) + ((float) calendar.get(Calendar.SECOND) / 3600));

                            if (!scrolled) {

                                // Scrolls to the whole hour only on the first valid tick, so the
                                // user can scroll freely afterwards.
                                mChart.moveToTime(calendar.get(Calendar.HOUR_OF_DAY));
                                scrolled = true;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear() disposes the current subscriptions but leaves the container usable, so the next
        // onResume can add to it again; dispose() would make later additions be disposed at once.
        compositeDisposable.clear();
    }

    /**
     * Each handled schedule command appends one colored data set. Commands outside the four
     * schedule types match no case and are ignored.
     */
    @Override
    public void onChanged(DeviceUpdateData deviceUpdateData) {

        Log.d(TAG, "Retrieved data for command: " + (deviceUpdateData == null ? null : deviceUpdateData.getCommand()));

        // Payloads of 8 bytes or fewer are treated as carrying no schedule and dropped, like null
        // data or a null result.
        if (deviceUpdateData == null || deviceUpdateData.getResult() == null || deviceUpdateData.getResult().length <= 8)
            return;

        if (deviceUpdateData.getCommand() == null) {

            Log.e(TAG, "Null command");
            return;
        }
        if (mChart == null)  {

            Log.e(TAG, "Null chart.");
            return;
        }

        Log.d(TAG, "command: " + deviceUpdateData.getCommand().name() + " command length: " + deviceUpdateData.getResult().length);
        switch (deviceUpdateData.getCommand()) {
            case LampWorkTimes:
            {
                // Each schedule type gets its own color and label so the sets can be told apart in
                // the chart's legend.
                int color = ContextCompat.getColor(getContext(), R.color.chart_light_time);

                try {
                    mChart.addDataSet(createDataSet(getEntriesFromResultString(deviceUpdateData.getResult(), deviceUpdateData.getCommand()), color, getString(R.string.time)));

                } catch (IOException e) {

                    Log.e(TAG, "Error fetching work time data.", e);
                }

            } break;

            case LampStormTimes:
            {
                int color = ContextCompat.getColor(getContext(), R.color.chart_light_storm);

                try {
                    mChart.addDataSet(createDataSet(getEntriesFromResultString(deviceUpdateData.getResult(), deviceUpdateData.getCommand()), color, getString(R.string.strom)));

                } catch (IOException e) {

                    Log.e(TAG, "Error fetching storm times data.", e);
                }

            } break;

            case LampSunsetTimes:
            {
                int color = ContextCompat.getColor(getContext(), R.color.chart_light_sunset);

                try {
                    mChart.addDataSet(createDataSet(getEntriesFromResultString(deviceUpdateData.getResult(), deviceUpdateData.getCommand()), color, getString(R.string.sunset)));

                } catch (IOException e) {

                    Log.e(TAG, "Error fetching sunset times data.", e);
                }

            } break;

            case LampSunriseTimes:
            {
                int color = ContextCompat.getColor(getContext(), R.color.chart_light_sunrise);

                try {
                    mChart.addDataSet(createDataSet(getEntriesFromResultString(deviceUpdateData.getResult(), deviceUpdateData.getCommand()), color, getString(R.string.sunrise)));

                } catch (IOException e) {

                    Log.e(TAG, "Error fetching sunrise times data.", e);
                }

            } break;
        }
    }

    /**
     * Returns null when there are no entries, which getEntriesFromResultString reports for a
     * payload with no enabled schedule. Increasing, decreasing and neutral candles all share one
     * filled color, so every bar looks the same, and value labels are hidden.
     */
    protected CandleDataSet createDataSet(List<CandleEntry> entries, int color, String label) {

        if (entries == null) {

            Log.d(TAG, "Null data");
            return null;
        }

        CandleDataSet candleDataSet = new CandleDataSet(entries, label);
        candleDataSet.setIncreasingColor(color);
        candleDataSet.setIncreasingPaintStyle(Paint.Style.FILL);
        candleDataSet.setDecreasingColor(color);
        candleDataSet.setDecreasingPaintStyle(Paint.Style.FILL);
        candleDataSet.setNeutralColor(color);
        candleDataSet.setColor(color);
        candleDataSet.setDrawValues(false);

        return candleDataSet;
    }

    /**
     * Maps the four schedule commands to their data types; any other command leaves the result
     * null.
     */
    protected LeddyWorkTimeData.WorkTimeDataType getWorkTimeDataTypeForCommand(CommandList command) {

        LeddyWorkTimeData.WorkTimeDataType dataType = null;

        switch (command) {
            case LampWorkTimes:

                dataType = WorkTimeDataType.Time;
                break;

            case LampStormTimes:

                dataType = WorkTimeDataType.Storm;
                break;

            case LampSunsetTimes:

                dataType = WorkTimeDataType.Sunset;
                break;

            case LampSunriseTimes:

                dataType = WorkTimeDataType.Sunrise;
                break;
        }

        return dataType;
    }

    /**
     * Decodes the payload through LeddyWorkTimeFrame, skips entries that are off, and makes one
     * candle per enabled day. x is day + 1, so the days array maps to x = 1..length; open and low
     * are the start hour, close and high the end hour. Returns null, not an empty list, when
     * nothing is enabled.
     */
    protected List<CandleEntry> getEntriesFromResultString(@Nonnull byte[] data, CommandList command) throws IOException {

        LeddyWorkTimeFrame frame = new LeddyWorkTimeFrame(getWorkTimeDataTypeForCommand(command), data);
        List<CandleEntry> result = new ArrayList<>();

        Log.d(TAG, "Num frames for command: " + command.name() + " " + frame.getFrames().size());
        List<CandleEntry> tmp = new ArrayList<>();
        for (LeddyWorkTimeData timeData: frame.getFrames()) {

            if (!timeData.isOn())
                continue;

            // Divides by 3600 to get a decimal hour: 23400 becomes 6.5.
            float startDecimalHour = (float) timeData.getHourStart() / 3600;
            float endDecimalHour;
            // Sunset and sunrise store a duration rather than an end time
            if (!timeData.getDataType().equals(WorkTimeDataType.Sunset) && !timeData.getDataType().equals(WorkTimeDataType.Sunrise)) {

                endDecimalHour = (float) timeData.getHourFinish() / 3600;

            } else {

                // Here the finish value is added to the start: a start of 19.0 and a finish of
                // 5400 give an end of 20.5.
                endDecimalHour = ((float) timeData.getHourFinish() / 3600) + startDecimalHour;
            }

            for (int day = 0; day < timeData.getDays().length; day++) {

                // Any nonzero byte marks the day as enabled.
                if (timeData.getDays()[day] != 0) {

                    Log.d(TAG, "day: " + (day + 1) + " start hour: " + startDecimalHour + " end hour: " + endDecimalHour);
                    tmp.add(new CandleEntry(day + 1, startDecimalHour, endDecimalHour, startDecimalHour, endDecimalHour));
                }
            }
        }

        // MPAndroidChart looks entries up by x and expects ascending order. Collections.sort is
        // stable, so entries for the same day keep their parse order.
        Collections.sort(tmp, new Comparator<CandleEntry>() {
            @Override
            public int compare(CandleEntry candleEntry, CandleEntry t1) {

                if (candleEntry.getX() == t1.getX())
                    return 0;

                return candleEntry.getX() < t1.getX() ? -1 : 1;
            }
        });
        result.addAll(tmp);

        // An empty list becomes null, so createDataSet logs and returns null.
        return result.size() <= 0 ? null : result;
    }

    /**
     * device and repository are set only when the arguments hold "DEVICE". The observers use the
     * activity as lifecycle owner, so they stay registered after this fragment is gone unless
     * onDestroy removes them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        if (bundle != null && bundle.containsKey("DEVICE")) {

            device = bundle.getParcelable("DEVICE");
            repository = DeviceCommsFactory.getInstance(getContext(), device, Constants.UDP_PORT, Constants.DEFAULT_COMMAND_TIMEOUT);
        }

        // Scoped to the activity, so this fragment shares the same data instance with other
        // fragments of that activity.
        alarmsLiveData = ViewModelProviders.of(getActivity()).get(DeviceAlarmsLiveData.class);
        alarmsLiveData.deviceDataMld.observe(getActivity(), this);
        alarmsLiveData.refreshScanMld.observe(getActivity(), deleteTriggerObserver);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The chart only exists from here on; callbacks arriving earlier see mChart as null and
        // skip drawing.
        fragmentBinding = FragmentDeviceChartSettingsBinding.inflate(inflater, container, false);
        fragmentBinding.setDevice(device);

        mChart = fragmentBinding.chart;

        return fragmentBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both observers are registered against the activity's lifecycle, so without these
        // removals they would keep calling into this destroyed fragment.
        if (getActivity() != null) {

            alarmsLiveData.deviceDataMld.removeObserver(this);
            alarmsLiveData.refreshScanMld.removeObserver(deleteTriggerObserver);
        }
    }
}
