/*
 * Shows a device's scheduled work-time entries (sunrise, sunset, storm and time mode) in a list,
 * and lets the user edit, delete or toggle them. Data comes through an activity-scoped
 * DeviceAlarmsLiveData: deviceDataMld delivers one DeviceUpdateData per command, which is parsed
 * into a LeddyWorkTimeFrame and passed to the adapter, while refreshScanMld carries string
 * requests such as loader show/hide and list resets. Row actions come from the adapter's publish
 * subject. Edit is handed to the editor fragment; delete and toggle read the current frame from
 * the device through the repository, change it and write it back. All Rx subscriptions are
 * collected in compositeDisposable, which is cleared in onDestroy.
 */
package com.galroto.wifi.lifebooster.leddy.creator.list.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.action.OnModeDataRequested;
import com.galroto.wifi.lifebooster.common.device.network.command.CommandList;
import com.galroto.wifi.lifebooster.common.device.network.command.DeviceCommsFactory;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.common.device.repository.model.WorkTimeData;
import com.galroto.wifi.lifebooster.common.device.ui.model.DeviceUpdateData;
import com.galroto.wifi.lifebooster.common.ui.helper.FragmentStateHelper;
import com.galroto.wifi.lifebooster.common.ui.helper.MessagesHelper;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.leddy.creator.list.ui.listener.EditorActionPack;
import com.galroto.wifi.lifebooster.leddy.creator.time.model.LeddyWorkTimeData;
import com.galroto.wifi.lifebooster.leddy.creator.time.model.LeddyWorkTimeFrame;
import com.galroto.wifi.lifebooster.leddy.ui.data.DeviceAlarmsLiveData;
import com.galroto.wifi.lifebooster.work.LeddyWorkTypeListAdapter;
import com.galroto.wifi.lifebooster.work.WorkTypeShowEditFragment;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements OnModeDataRequested so a caller can ask this list to reload, through
 * onModeDataRequested at the bottom.
 */
public class DeviceWorkModesList extends Fragment implements OnModeDataRequested {

    /**
     * Also used as a message on refreshScanMld, both alone in onModeDataRequested and with the
     * ":deleteItem" suffix after a successful action.
     */
    public static final String TAG = "DeviceWorkModesList";
    /**
     * Collects the action stream, frame fetches, frame writes and update observers, so that
     * onDestroy can dispose all of them at once.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    private DeviceEntity device;
    private View view;
    private DeviceRepository repository;

    /**
     * Obtained from the activity's ViewModelProviders, so it is shared with other fragments of the
     * same activity.
     */
    private DeviceAlarmsLiveData deviceAlarmsLiveData;

    /**
     * Held only in a field, not in the arguments bundle, so it stays null unless setFragmentEditor
     * is called; in that case the Edit action only logs.
     */
    private WorkTypeShowEditFragment fragmentEditor;

    private LeddyWorkTypeListAdapter workListAdapter;
    private RecyclerView recyclerView;
    private TextView emptyListInfo;

    /**
     * The device travels in the arguments under "DEVICE" and is read back in onCreate; the editor
     * is set directly on the instance.
     */
    public static DeviceWorkModesList getInstance(
            @NonNull DeviceEntity entity,
            WorkTypeShowEditFragment fragmentEditor) {
        final DeviceWorkModesList instance = new DeviceWorkModesList();
        instance.setFragmentEditor(fragmentEditor);
        final Bundle bundle = new Bundle();
        bundle.putParcelable("DEVICE", entity);
        instance.setArguments(bundle);
        return instance;
    }

    public void setFragmentEditor(WorkTypeShowEditFragment fragmentEditor) {
        this.fragmentEditor = fragmentEditor;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "oncreate");
        final Bundle arguments = getArguments();
        // Without a device, an error message is shown and setup stops here, so repository, adapter
        // and live data are left unset.
        if (arguments == null || !arguments.containsKey("DEVICE")) {
            MessagesHelper.displayMessage(getContext(),
                    R.string.error,
                    R.string.error_default_msg);
            return;
        }

        device = arguments.getParcelable("DEVICE");

        // The null checks keep the existing repository, adapter and observers if onCreate runs
        // again on the same instance.
        if (repository == null) {
            repository = DeviceCommsFactory.getInstance(getContext(), device, Constants.UDP_PORT, Constants.DEFAULT_COMMAND_TIMEOUT);
        }

        if (workListAdapter == null) {
            workListAdapter = new LeddyWorkTypeListAdapter(device);
        }

        // The observers use the activity as lifecycle owner, so they are not removed automatically
        // with this fragment; onDestroy removes them by hand.
        if(deviceAlarmsLiveData == null){
            deviceAlarmsLiveData = ViewModelProviders.of(getActivity()).get(DeviceAlarmsLiveData.class);
            deviceAlarmsLiveData.deviceDataMld.observe(getActivity(), itemsObserver);
            deviceAlarmsLiveData.refreshScanMld.observe(getActivity(), resetObserver);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "oncreateview");

        // The inflated view is cached in a field, so later onCreateView calls return the same
        // view, and observeOptionsClicks subscribes to the adapter only once.
        if (view == null) {
            Log.d(TAG, "recreatingview");
            view = inflater.inflate(R.layout.leddy_fragment_creator_modes_list, container, false);
            recyclerView = view.findViewById(R.id.time_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
            recyclerView.setAdapter(workListAdapter);
            emptyListInfo = view.findViewById(R.id.no_work_time_label);
            observeOptionsClicks(workListAdapter);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The "no work time" label is visible exactly when the adapter holds zero items.
        emptyListInfo.setVisibility(workListAdapter.getItemCount()>0?View.GONE:View.VISIBLE);
        Log.d(TAG, "empty info visible: " + (emptyListInfo.getVisibility() == View.VISIBLE));
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "ondestroy");

        // Needed because the observers were registered against the activity lifecycle, which
        // outlives this fragment.
        if(deviceAlarmsLiveData != null){
            deviceAlarmsLiveData.refreshScanMld.removeObserver(resetObserver);
            deviceAlarmsLiveData.deviceDataMld.removeObserver(itemsObserver);
        }

        compositeDisposable.clear();
        super.onDestroy();
    }

    /**
     * Handles string requests on refreshScanMld. Any requester that
     * DeviceAlarmsLiveData.isNonClearingRequest rejects empties both the duplicate record and the
     * adapter. Clearing updatesList as well lets equal data be applied again after the reset.
     */
    private Observer<String> resetObserver = new Observer<String>() {
        @Override
        public void onChanged(String requester) {
            Log.d(TAG, "reset request: " + requester);
            if(workListAdapter != null && !DeviceAlarmsLiveData.isNonClearingRequest(requester)){
                updatesList.clear();
                workListAdapter.clear();
            }
        }
    };

    /**
     * Every DeviceUpdateData applied since the last reset; contains() relies on DeviceUpdateData
     * equality, so a repeated delivery of an equal item is ignored.
     */
    private List<DeviceUpdateData> updatesList = new ArrayList<>();
    private Observer<DeviceUpdateData> itemsObserver = new Observer<DeviceUpdateData>() {
        @Override
        public void onChanged(DeviceUpdateData data) {
            Log.d(TAG, "received data for: " + (data != null ? data.getCommand().name() : null));

            if (!FragmentStateHelper.fragmentCanBeUpdated(DeviceWorkModesList.this)) {
                Log.e(TAG, "Invalid fragment state.");
                return;
            }

            // A null update only shows the empty label; the list already shown is kept.
            if (data == null) {
                Log.e(TAG, "Invalid device update data.");
                emptyListInfo.setVisibility(View.VISIBLE);
                return;
            }

            Log.d("MODES_INFO_DEBUG", "Receiving values for: " + data.getCommand().name() +
                    " time: " +  new Date().getTime() + " data num: " + data.getResult().length);
            if(updatesList.contains(data)){
                Log.d(TAG, "Already added.");
                return;
            }

            // The data is recorded before parsing, so an update whose parse throws is also treated
            // as done, and an equal one is skipped until the next reset.
            updatesList.add(data);

            try {
                // The command picks the entry type, for example LampStormTimes gives Storm. A
                // parse failure is only logged and leaves the list and the label unchanged.
                final LeddyWorkTimeFrame frame = new LeddyWorkTimeFrame(
                        getTypeForCommand(data.getCommand()),
                        data.getResult());
                Log.d("MODES_INFO_DEBUG", "num frames: " + frame.getFrames().size() + " for command: " + data.getCommand().name());
                workListAdapter.updateList(frame.getFrames());
                emptyListInfo.setVisibility(workListAdapter.getItemCount()>0?View.GONE:View.VISIBLE);
            } catch (IOException e) {
                Log.e(TAG, "Error fetching times list.", e);
            }
        }
    };

    /**
     * Maps a fetch command to the entry type used for parsing. A null command gives null, and any
     * command other than the three lamp-time commands gives Time.
     */
    private LeddyWorkTimeData.WorkTimeDataType getTypeForCommand(CommandList command){
        if(command == null){
            return null;
        }

        switch (command){
            case LampSunriseTimes:
                return LeddyWorkTimeData.WorkTimeDataType.Sunrise;
            case LampSunsetTimes:
                return LeddyWorkTimeData.WorkTimeDataType.Sunset;
            case LampStormTimes:
                return LeddyWorkTimeData.WorkTimeDataType.Storm;
            default:
                return LeddyWorkTimeData.WorkTimeDataType.Time;
        }
    }

    /**
     * Subscribes on the io scheduler and delivers on the main thread, so onNext can touch views
     * and show dialogs. The disposable is added from both doOnSubscribe and onSubscribe.
     */
    private void observeOptionsClicks(final LeddyWorkTypeListAdapter adapter) {
        adapter.getPublishSubject()
                .doOnSubscribe(d -> compositeDisposable.add(d))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new io.reactivex.Observer<EditorActionPack>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(final EditorActionPack editorActionPack) {
                        // An action without a type or device is dropped before any fragment-state
                        // check.
                        if (editorActionPack == null || editorActionPack.getActionType() == null || editorActionPack.getDevice() == null) {
                            Log.e(TAG, "Missing action pack data.");
                            return;
                        }

                        Log.d("Device action", "action requested: " + editorActionPack.getActionType());

                        if (!FragmentStateHelper.fragmentCanBeUpdated(DeviceWorkModesList.this)) {
                            Log.e(TAG, "Invalid fragment state.");
                            return;
                        }
                        // Assigned only in the Toggle branch, where it is checked for null before
                        // use.
                        final Single<DeviceUpdateData> frameRequest;
                        switch (editorActionPack.getActionType()) {
                            case Edit:
                                if (fragmentEditor != null) {
                                    fragmentEditor.dispalayEditFragment(DeviceWorkModesList.this.device, editorActionPack);
                                } else {
                                    Log.e(TAG, "Null fragment editor.");
                                }
                                break;
                            case Delete:
                                // Nothing is sent to the device until the user confirms; the OK
                                // button calls deleteWorkTimer.
                                getDeleteDialog(editorActionPack).show();
                                break;
                            case Toggle:
                                Log.d(TAG, "toggle");
                                frameRequest = getFrameRequest(editorActionPack);
                                // Taken before the frame arrives, so the parse in flatMap uses the
                                // type of the tapped item.
                                final LeddyWorkTimeData.WorkTimeDataType dt = getDataType(editorActionPack);
                                if (frameRequest == null) {
                                    onErrorMessage(new IllegalArgumentException("Null frame data"));
                                    return;
                                }

                                // Fetch the current frame, replace the edited entry in it and save it back
                                final Single<String> saveFrameSource = frameRequest
                                        .doOnSubscribe(d -> {
                                            compositeDisposable.add(d);
                                            Log.d(TAG, "subscribed for current frame");
                                        })
                                        .doOnSuccess(dataRx -> Log.d(TAG, "received frame: " + dataRx))
                                        .doOnError(e -> Log.e(TAG, "Error fetchin current frame."))
                                        .flatMap(new Function<DeviceUpdateData, SingleSource<? extends String>>() {
                                            @Override
                                            public SingleSource<? extends String> apply(DeviceUpdateData data) throws Exception {
                                                final LeddyWorkTimeFrame frame = new LeddyWorkTimeFrame(dt, data.getResult());
                                                // remove() matches the edited entry by equality
                                                // against the freshly parsed entries. If nothing
                                                // matches, nothing is removed, and the add below
                                                // still puts the edited entry in, so the frame gains
                                                // an entry.
                                                frame.getFrames().remove(editorActionPack.getEditedEntry());
                                                frame.getFrames().add((LeddyWorkTimeData) editorActionPack.getEditedEntry());
                                                return getFrameUpdateRequest(editorActionPack, frame)
                                                        .doOnSubscribe(d -> {
                                                            compositeDisposable.add(d);
                                                            Log.d(TAG, "subscribed for update.");
                                                        })
                                                        .doOnError(e -> Log.e(TAG, "Error saving updated frame.", e))
                                                        .doOnSuccess(s -> Log.d(TAG, "save successful: " + s))
                                                        ;
                                            }
                                        });
                                // Passes false, so a successful toggle leaves the adapter entry in
                                // place and only the refresh message follows.
                                saveFrameSource.observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(alarmUpdateObserver(editorActionPack.getEditedEntry(), false));
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the click stream, so after this no further row actions are
                        // received by this subscription.
                        DeviceWorkModesList.this.onErrorMessage(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Shared result handler for toggle and delete. It shows the loader when subscribed and hides
     * it on both success and error. The wtd entry is used only when isDeleteRequest is true.
     */
    protected SingleObserver<String> alarmUpdateObserver(final WorkTimeData wtd, final boolean isDeleteRequest) {
        Log.d(TAG, "is delete request? " + isDeleteRequest);
        return new SingleObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
                // postValue is used because onSubscribe may run off the main thread; the value is
                // dispatched on the main thread later.
                deviceAlarmsLiveData.refreshScanMld.postValue("SHOW_LOADER");
                Log.d(TAG, "action called.");
            }

            @Override
            public void onSuccess(String command) {
                Log.d(TAG, "action completed.");
                deviceAlarmsLiveData.refreshScanMld.postValue("HIDE_LOADER");
                if (!FragmentStateHelper.fragmentCanBeUpdated(DeviceWorkModesList.this) || workListAdapter == null) {
                    return;
                }

                // Runs for toggles and deletes alike. Only a successful delete removes the entry
                // from the adapter.
                if (isDeleteRequest) {
                    workListAdapter.remove((LeddyWorkTimeData) wtd);
                }
                // setValue dispatches at once on the main thread, so observers can see
                // ":deleteItem" before the HIDE_LOADER posted just above.
                deviceAlarmsLiveData.refreshScanMld.setValue(TAG + ":deleteItem");
            }

            @Override
            public void onError(Throwable e) {
                Log.d(TAG, "action error.");
                deviceAlarmsLiveData.refreshScanMld.postValue("HIDE_LOADER");
                // onErrorMessage also checks fragment state before showing the dialog.
                if (!compositeDisposable.isDisposed()) {
                    onErrorMessage(e);
                }
            }
        };
    }

    /**
     * Cancel only dismisses; OK starts the fetch, remove and write sequence for the given pack.
     */
    protected AlertDialog getDeleteDialog(final EditorActionPack pack) {
        return new AlertDialog.Builder(getContext())
                .setTitle(R.string.delete_work_type_dialog_message)
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    deleteWorkTimer(pack);
                })
                .create();
    }

    /**
     * Same read-modify-write as toggle, but the entry is only removed. If it is not found, the
     * unchanged frame is written back, and the adapter entry is still removed on success.
     */
    protected void deleteWorkTimer(final EditorActionPack editorActionPack) {
        final Single<DeviceUpdateData> frameRequest = getFrameRequest(editorActionPack);
        final LeddyWorkTimeData.WorkTimeDataType dtDelete = getDataType(editorActionPack);
        if (frameRequest == null) {
            onErrorMessage(new IllegalArgumentException("Null frame data"));
            return;
        }

        final Single<String> saveFrameSource = frameRequest
                .flatMap(new Function<DeviceUpdateData, SingleSource<LeddyWorkTimeFrame>>() {
                    @Override
                    public SingleSource<LeddyWorkTimeFrame> apply(DeviceUpdateData data) throws Exception {
                        final LeddyWorkTimeFrame frame = new LeddyWorkTimeFrame(dtDelete, data.getResult());
                        frame.getFrames().remove(editorActionPack.getEditedEntry());
                        return Single.just(frame);
                    }
                })
                .flatMap(frame -> getFrameUpdateRequest(editorActionPack, frame))
                .doOnSuccess(s -> deviceAlarmsLiveData.refreshScanMld.postValue("HIDE_LOADER"));
        saveFrameSource.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(alarmUpdateObserver(editorActionPack.getEditedEntry(), true));
    }

    /**
     * The item type picks which repository read is used. An unknown type throws right here, before
     * any Single exists, so callers receive no Single in that case.
     */
    protected Single<DeviceUpdateData> getFrameRequest(final EditorActionPack pack) {
        final Single<DeviceUpdateData> frameRequest;
        switch (pack.getItemType()) {
            case Sunrise:
                frameRequest = repository.getSunriseAlarmsRequest();
                break;
            case Sunset:
                frameRequest = repository.getSunsetAlarmsRequest();
                break;
            case Storm:
                frameRequest = repository.getStormAlarmsRequest();
                break;
            case TimeMode:
                frameRequest = repository.getLeddyTimeModeAlarmsRequest();
                break;
            default:
                throw new IllegalArgumentException("Unknown item type.");
        }
        return frameRequest.doOnSubscribe(d -> compositeDisposable.add(d));
    }

    /**
     * Maps the item type to the parse type; TimeMode becomes Time, and an unlisted type gives
     * null.
     */
    protected LeddyWorkTimeData.WorkTimeDataType getDataType(final EditorActionPack pack) {
        final LeddyWorkTimeData.WorkTimeDataType dt;
        switch (pack.getItemType()) {
            case Sunrise:
                dt = LeddyWorkTimeData.WorkTimeDataType.Sunrise;
                break;
            case Sunset:
                dt = LeddyWorkTimeData.WorkTimeDataType.Sunset;
                break;
            case Storm:
                dt = LeddyWorkTimeData.WorkTimeDataType.Storm;
                break;
            case TimeMode:
                dt = LeddyWorkTimeData.WorkTimeDataType.Time;
                break;
            default:
                dt = null;
                break;
        }

        return dt;
    }

    /**
     * Picks the repository write for the item type. When called inside flatMap, the
     * IllegalArgumentException for an unknown type reaches the subscriber as onError instead of
     * being thrown to the caller.
     */
    protected Single<String> getFrameUpdateRequest(final EditorActionPack pack, final LeddyWorkTimeFrame frame
                                                   ) {
        final Single<String> frameRequest ;
        switch (pack.getItemType()) {
            case Sunrise:
                frameRequest = repository.setSunriseAlarmsRequest(frame);
                break;
            case Sunset:
                frameRequest = repository.setSunsetAlarmsRequest(frame);
                break;
            case Storm:
                frameRequest = repository.setStormAlarmsRequest(frame);
                break;
            case TimeMode:
                frameRequest = repository.setTimeModeAlarmsRequest(frame);
                break;
            default:
                frameRequest = null;
                break;
        }

        if (frameRequest == null) {
            throw new IllegalArgumentException("Unknown action type: " + pack.getItemType());
        } else {
            Log.d(TAG, "request built for: " + pack.getItemType().name());
        }
        return frameRequest;
    }

    /**
     * Always logs; the generic error dialog appears only while the fragment can still be updated.
     */
    private void onErrorMessage(final Throwable e) {
        Log.e(TAG, "Error performing operation.", e);

        if (FragmentStateHelper.fragmentCanBeUpdated(DeviceWorkModesList.this)) {
            MessagesHelper.displayMessage(getContext(),
                    R.string.error,
                    R.string.error_default_msg);
        }
    }

    /**
     * setValue requires the main thread and delivers TAG synchronously, ahead of the posted
     * SHOW_LOADER; resetObserver then clears the list unless TAG counts as a non-clearing request.
     */
    @Override
    public void onModeDataRequested() {
        deviceAlarmsLiveData.refreshScanMld.postValue("SHOW_LOADER");
        deviceAlarmsLiveData.refreshScanMld.setValue(TAG);
    }
}
