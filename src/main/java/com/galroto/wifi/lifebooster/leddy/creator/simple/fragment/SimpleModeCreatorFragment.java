/*
 * Runs a step-by-step wizard that collects sunrise, time-mode and sunset settings for one device,
 * appends them to the alarm lists already stored on that device, and writes the lists back.
 * onCreate reads the device's three current alarm frames in sequence on an IO thread and sets
 * alarmsFetched when all three have arrived. onCreateView builds the pager and the Back/Next
 * buttons, and hands the shared frameBuilder to the page adapter so the pages fill in one builder.
 * onClickAction validates and moves between pages, and on the last page passes the builder's three
 * frames to onChanged. onChanged chains the three saves and then the auto-mode switch; a failure
 * rolls the appended entries back, and success shows a dialog that leaves the screen.
 */
package com.galroto.wifi.lifebooster.leddy.creator.simple.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.device.network.command.DeviceCommsFactory;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.common.device.ui.model.DeviceUpdateData;
import com.galroto.wifi.lifebooster.common.ui.helper.FragmentStateHelper;
import com.galroto.wifi.lifebooster.common.ui.helper.MessagesHelper;
import com.galroto.wifi.lifebooster.common.ui.viewpager.WrapContentViewPager;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.leddy.creator.simple.fragment.adapter.PagerAdapter;
import com.galroto.wifi.lifebooster.leddy.creator.simple.model.builder.FrameBuilder;
import com.galroto.wifi.lifebooster.leddy.creator.simple.model.livedata.CreatorType;
import com.galroto.wifi.lifebooster.leddy.creator.simple.ui.click.CreatorNavClickListener;
import com.galroto.wifi.lifebooster.leddy.creator.time.model.LeddyWorkTimeData;
import com.galroto.wifi.lifebooster.leddy.creator.time.model.LeddyWorkTimeFrame;
import com.galroto.wifi.lifebooster.leddy.ui.data.DeviceAlarmsLiveData;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimpleModeCreatorFragment extends Fragment implements CreatorNavClickListener.OnClickAction {
    private static final String TAG = "SimpleModeCreatorFragm";

    /**
     * Set only in onCreate, and only when the arguments carry a "DEVICE" parcelable and the
     * activity is present.
     */
    private DeviceRepository repository;
    /**
     * Comes from the setter, not from the fragment itself; the fetch-error path and the success
     * dialog both pop this manager, so it must be set before either can run.
     */
    private FragmentManager parentFragmentManager;
    private DeviceEntity device;

    private WrapContentViewPager viewPager;
    private PagerAdapter pagerAdapter;
    /**
     * The same instance goes to the pager adapter, so the pages write into the object that
     * validateForStep checks and that the save reads.
     */
    private FrameBuilder frameBuilder = new FrameBuilder();
    /**
     * These frames are built without device data and stay in use until the fetch in onCreate
     * replaces them. A save is refused until that fetch finishes.
     */
    private LeddyWorkTimeFrame sunriseFrame = new LeddyWorkTimeFrame(LeddyWorkTimeData.WorkTimeDataType.Sunrise);
    private LeddyWorkTimeFrame sunshineFrame = new LeddyWorkTimeFrame(LeddyWorkTimeData.WorkTimeDataType.Time);
    private LeddyWorkTimeFrame sunsetFrame = new LeddyWorkTimeFrame(LeddyWorkTimeData.WorkTimeDataType.Sunset);
    // Set on the main thread once all three fetches in onCreate have completed.
    private boolean alarmsFetched = false;
    /**
     * Holds the progress dots; child i, when it is a ToggleButton, stands for pager page i.
     */
    private ViewGroup dotsContainer;
    private Button back;
    private Button next;
    /**
     * Shown while a save is running and hidden again only by onSaveFailed.
     */
    private View saveProgress;

    public void setParentFragmentManager(FragmentManager parentFragmentManager) {
        this.parentFragmentManager = parentFragmentManager;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        if(bundle != null && bundle.containsKey("DEVICE")) {
            if(getActivity() == null) {
                Log.e(TAG, "Null activity.");
                return;
            }
            device = bundle.getParcelable("DEVICE");
            repository = DeviceCommsFactory.getInstance(getContext(), device, Constants.UDP_PORT, Constants.DEFAULT_COMMAND_TIMEOUT);

            repository.getSunriseAlarmsRequest()
            .flatMapCompletable(new Function<DeviceUpdateData, CompletableSource>() {
                @Override
                public CompletableSource apply(DeviceUpdateData deviceUpdateData) throws Exception {
                    // Replaces the placeholder with a frame built from the device result;
                    // onChanged later appends to this frame's list.
                    sunriseFrame = new LeddyWorkTimeFrame(LeddyWorkTimeData.WorkTimeDataType.Sunrise, deviceUpdateData.getResult());
                    Log.d(TAG, "sunrise frames num: " + sunriseFrame.getFrames().size());
                    return Completable.complete();
                }
            })
                    .andThen(repository.getSunsetAlarmsRequest()
                            .flatMapCompletable(new Function<DeviceUpdateData, CompletableSource>() {
                                @Override
                                public CompletableSource apply(DeviceUpdateData deviceUpdateData) throws Exception {
                                    sunsetFrame = new LeddyWorkTimeFrame(LeddyWorkTimeData.WorkTimeDataType.Sunset, deviceUpdateData.getResult());
                                    Log.d(TAG, "sunset frames num: " + sunsetFrame.getFrames().size());
                                    return Completable.complete();
                                }
                            }))
                    .andThen(repository.getLeddyTimeModeAlarmsRequest()
                            .flatMapCompletable(new Function<DeviceUpdateData, CompletableSource>() {
                                @Override
                                public CompletableSource apply(DeviceUpdateData deviceUpdateData) throws Exception {
                                    sunshineFrame = new LeddyWorkTimeFrame(LeddyWorkTimeData.WorkTimeDataType.Time, deviceUpdateData.getResult());
                                    Log.d(TAG, "sunshine frames num: " + sunshineFrame.getFrames().size());
                                    return Completable.complete();
                                }
                            }))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            Log.d(TAG, "Requests subscribed.");
                        }

                        @Override
                        public void onComplete() {
                            Log.d(TAG, "Request completed.");
                            alarmsFetched = true;
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            Log.e(TAG, "Error fetching creator data", e);
                            onErrorFetchingData(e);
                        }
                    });
        } else {
            Log.e(TAG,"Invalid bundle data.");
        }
    }

    /**
     * Shows a generic error and pops the parent back stack, closing the wizard; when the fragment
     * can no longer be updated it only logs.
     */
    protected void onErrorFetchingData(Throwable e) {
        if(!FragmentStateHelper.fragmentCanBeUpdated(this)) {
            Log.e(TAG, "Error fetching data");
            return;
        }
        MessagesHelper.displayMessage(getContext(), R.string.error, R.string.error_default_msg);
        parentFragmentManager.popBackStackImmediate();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.leddy_fragment_creator_simple_master, container, false);
        viewPager = fragmentView.findViewById(R.id.leddyc_creator_simple_pager);
        // The adapter gets the shared frameBuilder and the device as it stands after onCreate.
        pagerAdapter = new PagerAdapter(device, getChildFragmentManager(), 1, frameBuilder);
        viewPager.setAdapter(pagerAdapter);
        // Keeps pages within eight positions of the current one attached as the user moves through
        // the pager.
        viewPager.setOffscreenPageLimit(8);
        viewPager.setCurrentItem(0);
        back = fragmentView.findViewById(R.id.leddy_creator_simple_back);
        next = fragmentView.findViewById(R.id.leddy_creator_simple_next);
        back.setOnClickListener(new CreatorNavClickListener(CreatorNavClickListener.ClickDirection.Prev, this));
        next.setOnClickListener(new CreatorNavClickListener(CreatorNavClickListener.ClickDirection.Next, this));
        dotsContainer = fragmentView.findViewById(R.id.leddy_creator_dots_container);
        saveProgress = fragmentView.findViewById(R.id.save_progress);
        return fragmentView;
    }

    @Override
    public void onClickAction(CreatorNavClickListener.ClickDirection direction) {
        Log.d(TAG, "View pager current item: " + viewPager.getCurrentItem());
        // Guards against a current index outside the adapter range before any page-specific work.
        if(viewPager.getCurrentItem() < 0 ||
        viewPager.getCurrentItem() >= pagerAdapter.getCount()) {
            Log.e(TAG, "Limit reached: " + viewPager.getCurrentItem());
            return;
        }
        FrameBuilder.Validation validation;
        // Only forward moves are validated; Back is never blocked by missing input.
        if (direction.equals(CreatorNavClickListener.ClickDirection.Next)) {
            validation = validateForStep(viewPager.getCurrentItem());
            if(!validation.equals(FrameBuilder.Validation.Ok)) {
                int errorMsg = R.string.error_default_msg;
                // A Validation value other than these two still keeps the generic message set
                // above.
                switch (validation) {
                    case MissingLightColors:
                        errorMsg = R.string.leddy_creator_simple_no_lights_selected;
                        break;
                    case MissingDays:
                        errorMsg = R.string.work_type_no_day_checked;
                        break;
                }
                if(FragmentStateHelper.fragmentCanBeUpdated(this)) {
                    Toast.makeText(getContext(), errorMsg, Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
        // On the last page, Next saves instead of moving, and Back steps back and resets the label
        // to "next". The return skips the shared label update below. For example, with a count of
        // 7, Next on item 6 calls onChanged.
        if(viewPager.getCurrentItem() == pagerAdapter.getCount() - 1) {
            if(direction.equals(CreatorNavClickListener.ClickDirection.Next)) {
                Map<CreatorType, LeddyWorkTimeData> data = new HashMap<>();
                // The keys match the ones onChanged and onSaveFailed read back, one per alarm
                // type.
                data.put(CreatorType.Sunrise, frameBuilder.getSunriseDataFrame());
                data.put(CreatorType.Sunshine, frameBuilder.getTimeModeFrame());
                data.put(CreatorType.Sunset, frameBuilder.getSunsetDataFrame());

                onChanged(data);
            } else {
                viewPager.setCurrentItem(viewPager.getCurrentItem()-1);
                next.setText(R.string.next);
                toggleButtons();
            }
            return;
        } else if(direction.equals(CreatorNavClickListener.ClickDirection.Next)) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
        // Relabels Next after a move: with a count of 7, Next from item 5 lands on 6 and the
        // button reads "save"; Back from 6 is handled above.
        if(viewPager.getCurrentItem() == pagerAdapter.getCount() - 1) {
            next.setText(R.string.save);
        } else {
            next.setText(R.string.next);
        }
        toggleButtons();
    }

    /**
     * Returns Ok for every page except 4, which checks that light colors are chosen, and 5, which
     * checks that days are chosen. These fixed indices tie the checks to pager positions, so
     * reordering the pages needs a matching change here.
     */
    private FrameBuilder.Validation validateForStep(int currentItem) {
        Log.d(TAG, "Validating for step: " + currentItem);
        FrameBuilder.Validation result = FrameBuilder.Validation.Ok;
        switch (currentItem) {
            case 4:
                result = frameBuilder.validateLightsSet();
                break;
            case 5:
                result = frameBuilder.daysSet();
                break;
        }
        return result;
    }

    private void toggleButtons() {
        // Marks every dot up to and including the current page and clears the rest; with current
        // item 2, dots 0 to 2 are checked. Missing children and children that are not
        // ToggleButtons are skipped.
        for(int i = 0; i<pagerAdapter.getCount(); i++) {
            if(dotsContainer.getChildAt(i) != null &&
                    dotsContainer.getChildAt(i) instanceof  ToggleButton) {
                ((ToggleButton) dotsContainer.getChildAt(i)).setChecked(i <= viewPager.getCurrentItem());
            }
        }
    }

    /**
     * Builds the body from a format string with the device display name and the error message,
     * using an empty string when the throwable is null.
     */
    private void onError(Throwable t) {
        if(!FragmentStateHelper.fragmentCanBeUpdated(this)) {
            Log.e(TAG, "Illegal fragment state.");
            return;
        }
        String message = getString(R.string.error);

        MessagesHelper.displayMessage(getContext(),
                message,
                String.format(getString(R.string.toast_device_error_updated),
                        device.getDisplayName(),
                        (t != null ? t.getMessage() : "")));
    }

    /**
     * Saves the wizard result by appending each new entry to the matching frame fetched from the
     * device and sending the whole frame, so the entries already on the device are sent back along
     * with it. It refuses a null map, and it refuses with a toast until all three fetches have
     * completed.
     */
    public void onChanged(Map<CreatorType, LeddyWorkTimeData> alarmsDataType) {
        if(alarmsDataType == null) {
            Log.e(TAG, "Null data map.");
            return;
        }
        if(!alarmsFetched) {
            Log.e(TAG, "Device alarms not fetched yet.");
            if(FragmentStateHelper.fragmentCanBeUpdated(this)) {
                Toast.makeText(getContext(), R.string.error_default_msg, Toast.LENGTH_LONG).show();
            }
            return;
        }
        // Each append happens just before its own request, so when an earlier request fails, the
        // later entries are never appended.
        sunriseFrame.getFrames().add(alarmsDataType.get(CreatorType.Sunrise));

        repository.setSunriseAlarmsRequest(sunriseFrame)
                .flatMap(sunriseResponse -> {
                    sunshineFrame.getFrames().add(alarmsDataType.get(CreatorType.Sunshine));
                    return repository.setTimeModeAlarmsRequest(sunshineFrame);
                })
                .flatMap(sunshineResponse -> {
                    sunsetFrame.getFrames().add(alarmsDataType.get(CreatorType.Sunset));
                    return repository.setSunsetAlarmsRequest(sunsetFrame);
                })
                .flatMapObservable((Function<String, ObservableSource<String>>) Observable::just)
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.d(TAG, "Subscribed for save");
                        // The Next button is disabled and the progress view shown for the whole
                        // save, so the save cannot be started twice. Only the error paths turn the
                        // button back on.
                        if(FragmentStateHelper.fragmentCanBeUpdated(SimpleModeCreatorFragment.this)) {
                            next.setEnabled(false);
                            next.setClickable(false);
                            saveProgress.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNext(String saveResult) {
                        Log.d(TAG, "Request result: " + saveResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "Error saving simple creator data.", e);
                        onSaveFailed(alarmsDataType, e);
                    }

                    @Override
                    public void onComplete() {
                        Log.d(TAG, "Completed creator save.");
                        if(FragmentStateHelper.fragmentCanBeUpdated(SimpleModeCreatorFragment.this)) {
                            // Auto mode is switched on only after all three saves have completed,
                            // and only while the fragment can still be updated. A failure here
                            // turns the Next button back on and shows the error.
                            repository.enableAutoMode()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new SingleObserver<String>() {
                                        @Override
                                        public void onSubscribe(@NonNull Disposable d) {
                                            Log.d(TAG, "subscribed for automode switch");
                                        }

                                        @Override
                                        public void onSuccess(@NonNull String s) {
                                            Log.d(TAG, "automode enabled: " + s);
                                            // Keeps Next disabled after a full success; the dialog
                                            // that follows closes the screen.
                                            next.setEnabled(false);
                                            SimpleModeCreatorFragment.this.onSuccess();
                                        }

                                        @Override
                                        public void onError(@NonNull Throwable e) {
                                            Log.e(TAG, "Error setting auto mode", e);
                                            onSaveFailed(alarmsDataType, e);
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * A failed save or auto-mode switch takes the appended entries out again and turns Next back
     * on, so the save can be repeated.
     */
    private void onSaveFailed(Map<CreatorType, LeddyWorkTimeData> alarmsDataType, Throwable e) {
        // An entry that was never appended because an earlier request failed is not found, so its
        // removal does nothing. If the time-mode save fails, the sunrise and time-mode entries are
        // removed, and the sunset list is left as fetched.
        removeLastSame(sunriseFrame.getFrames(), alarmsDataType.get(CreatorType.Sunrise));
        removeLastSame(sunshineFrame.getFrames(), alarmsDataType.get(CreatorType.Sunshine));
        removeLastSame(sunsetFrame.getFrames(), alarmsDataType.get(CreatorType.Sunset));
        // The frames are rolled back even when the fragment can no longer be updated; only the UI
        // reset and the error message are skipped.
        if(FragmentStateHelper.fragmentCanBeUpdated(this)) {
            next.setEnabled(true);
            next.setClickable(true);
            saveProgress.setVisibility(View.GONE);
            onError(e);
        }
    }

    /**
     * Scans from the end and removes at most one element, matching by identity rather than equals.
     * An equal entry that was already in the fetched list is therefore left in place, and only the
     * exact object appended by onChanged goes.
     */
    private static void removeLastSame(List<?> frames, Object added) {
        for(int i = frames.size() - 1; i >= 0; i--) {
            if(frames.get(i) == added) {
                frames.remove(i);
                return;
            }
        }
    }

    /**
     * Shows a non-cancelable dialog, so the only way out is OK. OK pops the parent back stack and
     * then posts to the activity-scoped DeviceAlarmsLiveData, so observers elsewhere in the same
     * activity can react after this fragment is gone.
     */
    private void onSuccess() {
        if(!FragmentStateHelper.fragmentCanBeUpdated(this)) {
            Log.e(TAG, "Illegal fragment state.");
            return;
        }
        // The view model is scoped to the activity, so its live data outlives this fragment's
        // back-stack pop.
        DeviceAlarmsLiveData dl = ViewModelProviders.of(getActivity()).get(DeviceAlarmsLiveData.class);
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.success_default_msg)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        parentFragmentManager.popBackStackImmediate();
                        // Reads the work type from the device as parceled into the arguments, not
                        // as it is after the auto-mode switch. A manual device posts to
                        // workTypeMld, and any other posts this fragment's tag to refreshScanMld.
                        if(device.getWorkType() == DeviceEntity.DEVICE_WORK_TYPE_MANUAL) {
                            dl.workTypeMld.postValue("1");
                        } else {
                            dl.refreshScanMld.postValue(TAG);
                        }
                    }
                })
                .create()
                .show();
    }
}
