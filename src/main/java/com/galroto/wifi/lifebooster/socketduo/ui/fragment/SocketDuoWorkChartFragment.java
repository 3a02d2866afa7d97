/*
 * Shows a device's weekly switch-on schedule as candlestick bars, one per active day of each
 * switched-on entry, and draws a moving line at the device's current time of day. Results of two
 * schedule commands arrive through the shared DeviceAlarmsLiveData. onChanged decodes each byte
 * result into entries, wraps them in a coloured data set and adds it to the chart. A refresh
 * request clears the chart unless it is marked non-clearing. On resume the device clock is fetched
 * once and then advanced by a one-second ticker, and every subscription goes into one
 * CompositeDisposable that onPause clears.
 */
package com.galroto.wifi.lifebooster.socketduo.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.galroto.wifi.lifebooster.leddy.ui.data.DeviceAlarmsLiveData;
import com.galroto.wifi.lifebooster.socketduo.data.model.SocketDuoWorkTimeData;
import com.galroto.wifi.lifebooster.socketduo.data.model.SocketDuoWorkTimeFrame;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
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

public class SocketDuoWorkChartFragment extends Fragment implements Observer<DeviceUpdateData> {

    public static String TAG = "SocketDuoWorkChartFragment";
    /**
     * Set in onCreateView; the LiveData and ticker callbacks check it for null before drawing.
     */
    protected LegendDayHighlightCandleStickChart mChart;
    protected FragmentDeviceChartSettingsBinding fragmentBinding;

    private DeviceEntity device;
    private DeviceAlarmsLiveData alarmsLiveData;
    /**
     * Receives refresh request codes; clearing drops every data set, so fresh command results are
     * not added on top of the old ones.
     */
    private Observer<String> reloadObserver = new Observer<String>() {
        @Override
        public void onChanged(String requestCode) {
            if (mChart != null) {
                if (!DeviceAlarmsLiveData.isNonClearingRequest(requestCode)) {
                    mChart.clear();
                }
            }
        }
    };
    private DeviceRepository repository;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Set after the first tick scrolls the chart to the current hour; nothing here resets it, so
     * later resumes leave the scroll position alone.
     */
    protected boolean scrolled = false;

    public static SocketDuoWorkChartFragment newInstance(DeviceEntity device) {
        SocketDuoWorkChartFragment fragment = new SocketDuoWorkChartFragment();
        Bundle bundle = new Bundle();
        // onCreate reads the device back under this same key.
        bundle.putParcelable("DEVICE", device);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onChanged(DeviceUpdateData deviceUpdateData) {
        if (deviceUpdateData == null) {
            Log.e(TAG, "Null device update data.");
            return;
        }
        if (mChart == null) {
            Log.e(TAG, "Null chart");
            return;
        }

        List<CandleEntry> candleEntries;

        int timeListColor;
        int stormListColor;

        // Only the two schedule commands are drawn; any other command on the shared stream falls
        // through and is ignored.
        switch (deviceUpdateData.getCommand()) {
            case SocketLinkDuoGetWorkTimes:
                try {
                    timeListColor = ContextCompat.getColor(getContext(), R.color.chart_light_time);
                    // The entries are null when no day is active, and createDataSet then returns
                    // null too.
                    candleEntries = getEntriesFromResultString(deviceUpdateData.getResult(), deviceUpdateData.getCommand());
                    mChart.addDataSet(createDataSet(candleEntries, timeListColor, getString(R.string.time)));
                } catch (IOException e) {
                    Log.e(TAG, "Error fetching work time data.", e);
                }
                break;
            case SocketLinkCyclicWorkTimes:
                stormListColor = ContextCompat.getColor(getContext(), R.color.chart_light_storm);
                try {
                    candleEntries = getEntriesFromResultString(deviceUpdateData.getResult(), deviceUpdateData.getCommand());
                    mChart.addDataSet(createDataSet(candleEntries, stormListColor, getString(R.string.wave)));
                } catch (IOException e) {
                    Log.e(TAG, "Error fetching storm times data.", e);
                }
                break;
        }
    }

    /**
     * Gives increasing, decreasing and neutral candles the same filled colour, so every bar looks
     * alike whichever of its open or close values is larger, and hides value labels. Null entries
     * yield a null set.
     */
    protected CandleDataSet createDataSet(List<CandleEntry> dataEntries, int color, String label) {
        if (dataEntries == null) {
            Log.d(TAG, "Null data");
            return null;
        }
        CandleDataSet set = new CandleDataSet(dataEntries, label);
        set.setIncreasingColor(color);
        set.setIncreasingPaintStyle(Paint.Style.FILL);
        set.setDecreasingColor(color);
        set.setDecreasingPaintStyle(Paint.Style.FILL);
        set.setNeutralColor(color);
        set.setColor(color);
        set.setDrawValues(false);
        return set;
    }

    protected List<CandleEntry> getEntriesFromResultString(@Nonnull byte[] result, CommandList command) throws IOException {
        List<CandleEntry> entries = new ArrayList<>();
        SocketDuoWorkTimeFrame.SocketDuoFrameType frameType;
        // Any command other than the cyclic one is decoded as a time frame.
        if (command.equals(CommandList.SocketLinkCyclicWorkTimes)) {
            frameType = SocketDuoWorkTimeFrame.SocketDuoFrameType.Cyclic;
        } else {
            frameType = SocketDuoWorkTimeFrame.SocketDuoFrameType.Time;
        }
        SocketDuoWorkTimeFrame frame = new SocketDuoWorkTimeFrame(result, frameType);
        Log.d(TAG, "Num frames for command: " + command.name() + " " + frame.getFrames().size());
        for (SocketDuoWorkTimeData data : frame.getFrames()) {
            // The stored times are divided by 3600, so a start of 27000 becomes 7.5 on the chart's
            // hour axis, the same scale onResume passes to drawTimeLine.
            float hourStart = data.getHourStart() / 3600.0f;
            float hourFinish = data.getHourFinish() / 3600.0f;
            // Entries that are switched off add nothing to the chart.
            if (!data.isOn()) {
                continue;
            }
            // Each non-zero day flag adds one candle at x = index + 1, so index 0 is day 1; an
            // entry active on indexes 0 and 2 gives candles at x 1 and 3, both spanning start to
            // finish.
            for (int i = 0; i < data.getDays().length; i++) {
                if (data.getDays()[i] == 0x00) {
                    continue;
                }
                Log.d(TAG, "day: " + (i+1) + " start hour: " + hourStart + " end hour: " + hourFinish);
                // Open and low are the start, and close and high are the finish, so the body spans
                // exactly the active period.
                entries.add(new CandleEntry(i+1, hourStart, hourFinish, hourStart, hourFinish));
            }
        }
        // Orders the entries by day; Collections.sort is stable, so candles on the same day keep
        // the order their frames were read in.
        Collections.sort(entries, new Comparator<CandleEntry>() {
            @Override
            public int compare(CandleEntry o1, CandleEntry o2) {
                if (o1.getX() == o2.getX()) {
                    return 0;
                } else {
                    return o1.getX() < o2.getX() ? -1 : 1;
                }
            }
        });
        Log.d(TAG, "Num entries created: " + entries.size());
        // An empty list is turned into null, which createDataSet passes on.
        return entries.size() > 0 ? entries : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("DEVICE")) {
                device = bundle.getParcelable("DEVICE");
                // Builds the UDP command channel for this device; onResume later uses it to read
                // the device clock.
                repository = DeviceCommsFactory.getInstance(getContext(), device, Constants.UDP_PORT, Constants.DEFAULT_COMMAND_TIMEOUT);
            }
        }
        // The view model is scoped to the activity, so sibling fragments share the same stream of
        // command results and refresh requests.
        alarmsLiveData = ViewModelProviders.of(getActivity()).get(DeviceAlarmsLiveData.class);
        // Observed with the activity as lifecycle owner, so these observers would outlive this
        // fragment; onDestroy removes them by hand.
        alarmsLiveData.deviceDataMld.observe(getActivity(), this);
        alarmsLiveData.refreshScanMld.observe(getActivity(), reloadObserver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentBinding = FragmentDeviceChartSettingsBinding.inflate(inflater, container, false);
        fragmentBinding.setDevice(device);
        mChart = fragmentBinding.chart;
        return fragmentBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        if (alarmsLiveData != null) {
            alarmsLiveData.deviceDataMld.removeObserver(this);
            alarmsLiveData.refreshScanMld.removeObserver(reloadObserver);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fetch runs on the io scheduler and delivers on the main thread; its disposable is
        // added both by doOnSubscribe and in onSubscribe, and onPause clears it together with the
        // ticker.
        repository.getTimeZone()
                .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(String timeZoneString) {
                        // Drops the last two characters, parses the rest as seconds and multiplies
                        // by 1000 to get milliseconds; if parsing fails the error is logged and no
                        // time line is drawn.
                        timeZoneString = timeZoneString.substring(0, timeZoneString.length() -2);
                        Long epochTimeStamp;
                        try {
                            epochTimeStamp = Long.valueOf(timeZoneString) * 1000l;
                        } catch (NumberFormatException e) {
                            Log.e(TAG, "Error fetching time.", e);
                            return;
                        }
                        final Long finalTime = epochTimeStamp;
                        // Fields are read in UTC, so the hour shown is the hour of the device's
                        // timestamp with no local offset added.
                        final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                        // The first tick arrives after one second with value 0; a tick with value
                        // n places the clock at the fetched time plus n seconds, so the line
                        // follows the device clock without asking the device again.
                        Observable.interval(1, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new io.reactivex.Observer<Long>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        compositeDisposable.add(d);
                                    }

                                    @Override
                                    public void onNext(Long aLong) {
                                        long timeStampMsec = finalTime + (aLong * 1000l);
                                        calendar.setTimeInMillis(timeStampMsec);
                                        if (mChart != null) {
                                            // Hour plus minutes and seconds as fractions of an
                                            // hour, e.g. 13:30:36 gives 13 + 0.5 + 0.01 = 13.51.
                                            mChart.drawTimeLine(calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE) / 60f + calendar.get(Calendar.SECOND) / 3600f);
                                            if (!scrolled) {
                                                mChart.moveToTime(calendar.get(Calendar.HOUR_OF_DAY));
                                                scrolled = true;
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Log.e(TAG, "Line interval error.", e);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "Error fetching device timezone info.", e);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear disposes the fetch and the ticker but keeps the container usable, so the next
        // onResume can subscribe again.
        compositeDisposable.clear();
    }
}
