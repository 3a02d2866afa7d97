/*
 * Shows a two-channel socket's time and cyclic work frames in a list, plus a thermostating
 * summary, and turns list actions into device writes. Activity-scoped DeviceAlarmsLiveData feeds
 * everything: fetched frame data goes to onChanged, which parses it and appends rows; string
 * messages on refreshScanMld empty the list; thermostating models fill the summary text. Toggle
 * and delete read the whole frame set of one type from the device, change it locally and write the
 * whole set back. After that, alarmUpdateObserver empties the list and asks for a reload. onCreate
 * must run with arguments before onCreateView, because the adapter and summary view model it
 * builds are bound there, and onDestroy undoes its subscriptions and observers.
 */
package com.galroto.wifi.lifebooster.socketduo.creator.list;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.BR;
import com.galroto.wifi.lifebooster.ParentFragment;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.ViewModelHolder;
import com.galroto.wifi.lifebooster.common.action.OnModeDataRequested;
import com.galroto.wifi.lifebooster.common.device.network.command.CommandList;
import com.galroto.wifi.lifebooster.common.device.network.command.DeviceCommsFactory;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.common.device.repository.model.WorkTimeData;
import com.galroto.wifi.lifebooster.common.device.ui.model.DeviceUpdateData;
import com.galroto.wifi.lifebooster.common.ui.helper.FragmentStateHelper;
import com.galroto.wifi.lifebooster.common.ui.helper.MessagesHelper;
import com.galroto.wifi.lifebooster.common.ui.helper.SimpleDataLoader;
import com.galroto.wifi.lifebooster.common.ui.model.DataLoader;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.common.util.TemperatureUtil;
import com.galroto.wifi.lifebooster.databinding.WorkThermostatSettingsFragBinding;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.leddy.creator.list.ui.listener.EditorActionPack;
import com.galroto.wifi.lifebooster.leddy.creator.list.ui.listener.ModeType;
import com.galroto.wifi.lifebooster.leddy.ui.data.DeviceAlarmsLiveData;
import com.galroto.wifi.lifebooster.nav.NavCase;
import com.galroto.wifi.lifebooster.nav.OnNavCaseSelected;
import com.galroto.wifi.lifebooster.socketduo.creator.list.viewmodel.ThermostatingListInfoViewModel;
import com.galroto.wifi.lifebooster.socketduo.data.model.SocketDuoWorkTimeData;
import com.galroto.wifi.lifebooster.socketduo.data.model.SocketDuoWorkTimeFrame;
import com.galroto.wifi.lifebooster.socketduo.thermomstat.data.ThermostatingModel;
import com.galroto.wifi.lifebooster.socketduo.thermomstat.viemodel.ThermostatingViewModel;
import com.galroto.wifi.lifebooster.util.ActivityUtils;
import com.galroto.wifi.lifebooster.utils.ExtrasParam;
import com.galroto.wifi.lifebooster.work.WorkTypeListViewModel;
import com.galroto.wifi.lifebooster.work.WorkTypeShowEditFragment;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * Besides the Android callbacks, it observes frame updates, handles reload requests from other
 * screens and receives the thermostating summary's edit and delete callbacks.
 */
public class SocketLinkDuoModesFragment extends ParentFragment implements Observer<DeviceUpdateData>, OnModeDataRequested, ThermostatingListInfoViewModel.ThermostatingInfoView {

    /**
     * Used as the log tag, as the reload message set on refreshScanMld, and as the fragment
     * manager tag of the retained view model holder.
     */
    private static final String TAG = SocketLinkDuoModesFragment.class.getCanonicalName();

    private static final String TAG1 = SocketLinkDuoModesFragment.class.getCanonicalName()+"1";

    /**
     * Held only in a field, not in the arguments bundle, so newInstance or the setter must supply
     * it; when it is null, Edit actions log and show the default error.
     */
    private WorkTypeShowEditFragment fragmentEditor;

    private TextView workTypesLabel = null;

    private TextView noWorkTypesHint = null;

    private SocketDuoWorkListAdapter adapter;

    /**
     * Handed to the adapter at construction; the clicks arrive back through the adapter's action
     * source subscribed in onCreate.
     */
    private PublishSubject<EditorActionPack> clicksSource = PublishSubject.create();

    /**
     * Read from the arguments in onCreate; the adapter and the device repository are built for
     * this device.
     */
    private DeviceEntity mDeviceEntity;

    private WorkThermostatSettingsFragBinding mWorkThermostatSettingsFragBinding;

    private RecyclerView workTimesRV;

    private DeviceAlarmsLiveData deviceAlarmsLiveData;

    /**
     * Empties both the dedupe list and the adapter so the next frame delivery is shown again.
     * Messages that DeviceAlarmsLiveData marks as non-clearing, such as loader state messages if
     * it classifies them so, leave the list as is.
     */
    private Observer<String> reloadListener = new Observer<String>() {
        @Override
        public void onChanged(String message) {
            Log.d(TAG, "reset request: "+message);
            if(adapter != null && !DeviceAlarmsLiveData.isNonClearingRequest(message)) {
                updatesList.clear();
                adapter.clear();
            }
        }
    };

    /**
     * Built in onCreate, not through a provider, so it lives as long as this fragment instance and
     * is bound to the layout in onCreateView.
     */
    private ThermostatingListInfoViewModel thermostatingListInfoViewModel;

    /**
     * Collects every device request subscription so onDestroy can cancel those still running;
     * alarmUpdateObserver removes each one when it ends.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Device command channel on the fixed UDP port and timeout; every read and write of work
     * frames in this class goes through it.
     */
    private DeviceRepository repository;

    private DataLoader dataLoader;

    /**
     * Records which DeviceUpdateData values were already turned into rows, compared with equals,
     * so the same delivery is not appended twice. It must be cleared together with the adapter, or
     * data that was cleared from the screen would be rejected as a duplicate.
     */
    private List<DeviceUpdateData> updatesList = new ArrayList<>();

    /**
     * Four cases: null data or an inactive model or a model without a device only refresh the
     * active flag and show the empty label when the list has no rows; an active model with a
     * device fills the summary text and always hides the empty label.
     */
    private Observer<ThermostatingModel> thermostatingModelObserver = new Observer<ThermostatingModel>() {
        @Override
        public void onChanged(ThermostatingModel thermostatingModel) {
            if(!FragmentStateHelper.fragmentCanBeUpdated(SocketLinkDuoModesFragment.this)){
                Log.e(TAG, "Invalid fragment state.");
                return;
            }
            if(thermostatingModel == null){
                Log.e(TAG, "Null data.");
                mWorkThermostatSettingsFragBinding.noWorkTimeLabel.setVisibility(adapter.getItemCount() > 0 ? View.GONE:View.VISIBLE);
                return;
            }
            if(!thermostatingModel.isActive()){
                thermostatingListInfoViewModel.notifyPropertyChanged(BR.isActive);
                if(mWorkThermostatSettingsFragBinding != null) {
                    mWorkThermostatSettingsFragBinding.noWorkTimeLabel.setVisibility(adapter.getItemCount() > 0 ? View.GONE:View.VISIBLE);
                }
                return;
            }
            if(thermostatingModel.getDevice() == null){
                Log.e(TAG, "Null device data.");
                thermostatingListInfoViewModel.notifyPropertyChanged(BR.isActive);
                mWorkThermostatSettingsFragBinding.noWorkTimeLabel.setVisibility(adapter.getItemCount() > 0 ? View.GONE:View.VISIBLE);
                return;
            }
            thermostatingListInfoViewModel.notifyPropertyChanged(BR.isActive);
            String degrees = getDegrees(thermostatingModel.getTemperatureUnit());
            thermostatingListInfoViewModel.setThermostatingModel(thermostatingModel);
            thermostatingListInfoViewModel.thermostatingFor.set(String.format(getString(R.string.thermostating_base_info_name), thermostatingModel.getDevice().getName()));
            // Limits are converted only for Fahrenheit, so the model's stored values are taken as
            // Celsius in every other case.
            double min = thermostatingModel.getMinTemperature();
            double max = thermostatingModel.getMaxTemperature();
            if(thermostatingModel.getTemperatureUnit().equals(ThermostatingViewModel.ThermostatingTemperatureUnit.Fahrenheit)){
                min = TemperatureUtil.celsiusToFahrenheit(min);
                max = TemperatureUtil.celsiusToFahrenheit(max);
            }
            Log.d(TAG, "min: "+min+" max: "+max);
            // Format arguments are in the order output, minimum, maximum and unit name, which the
            // string resource must match.
            thermostatingListInfoViewModel.thermostatingDetails.set(String.format(getString(R.string.thermostating_base_info_details),
                    thermostatingModel.getOutput(),
                    min,
                    max,
                    degrees));
            // Hidden even with no work rows, because the thermostating summary is itself shown
            // content.
            mWorkThermostatSettingsFragBinding.noWorkTimeLabel.setVisibility(View.GONE);
        }
    };

    public SocketLinkDuoModesFragment() {
        super();
    }

    /**
     * The device goes into the arguments, so it is available again in onCreate; the editor only
     * goes into a field.
     */
    public static SocketLinkDuoModesFragment newInstance(DeviceEntity deviceEntity, WorkTypeShowEditFragment fragment){
        SocketLinkDuoModesFragment modesFragment = new SocketLinkDuoModesFragment();
        modesFragment.setFragmentEditor(fragment);
        Bundle args = new Bundle();
        args.putParcelable(ExtrasParam.DEVICE_MODEL.name(), deviceEntity);
        modesFragment.setArguments(args);
        return modesFragment;
    }

    public void setFragmentEditor(WorkTypeShowEditFragment fragmentEditor) {
        this.fragmentEditor = fragmentEditor;
    }

    /**
     * Wires the shared data, the repository, the summary view model and the click handling.
     * Without arguments it shows an error and returns early, leaving adapter, repository and view
     * model null, which is why later methods check for null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "on create called");
        if(getArguments() == null){
            MessagesHelper.displayMessage(App.getAppContext(), R.string.error, R.string.error_default_msg);
            //fragment is invalid
            return;
        }
        // Both loader and alarms data are scoped to the activity, so every fragment of that
        // activity shares the same instances and messages.
        dataLoader = ViewModelProviders.of(getActivity()).get(SimpleDataLoader.class);
        mDeviceEntity = getArguments().getParcelable(ExtrasParam.DEVICE_MODEL.name());

        adapter = new SocketDuoWorkListAdapter(clicksSource, mDeviceEntity);

        deviceAlarmsLiveData = ViewModelProviders.of(getActivity()).get(DeviceAlarmsLiveData.class);
        // Registered with the activity as owner, so they outlive this fragment and must be removed
        // by hand in onDestroy.
        deviceAlarmsLiveData.deviceDataMld.observe(getActivity(), this);
        deviceAlarmsLiveData.refreshScanMld.observe(getActivity(), reloadListener);

        deviceAlarmsLiveData.thermostatingModelLiveData.observe(getActivity(), thermostatingModelObserver);

        repository = DeviceCommsFactory.getInstance(getContext(), mDeviceEntity, Constants.UDP_PORT, Constants.DEFAULT_COMMAND_TIMEOUT);

        thermostatingListInfoViewModel = new ThermostatingListInfoViewModel(
                repository,
                ((App)getActivity().getApplication()).getDatabase().deviceDao(),
                this,
                dataLoader
        );

        // Each adapter action is checked against the fragment state first, then dispatched by
        // type; an error ends this stream, after which no further clicks are handled.
        adapter.getActionsSource().subscribe(new io.reactivex.Observer<EditorActionPack>() {

            @Override
            public void onSubscribe(Disposable d) {}

            @Override
            public void onNext(EditorActionPack editorActionPack) {
                Log.d(TAG, "Action requested: "+editorActionPack.getActionType().name());
                if(!FragmentStateHelper.fragmentCanBeUpdated(SocketLinkDuoModesFragment.this)){
                    Log.e(TAG, "Invalid fragment state.");
                    return;
                }
                switch (editorActionPack.getActionType()){
                    // Toggle reads the current frame set for the item's type, swaps in the edited
                    // entry with its new on flag, and writes the full set back.
                    case Toggle:
                        Single<DeviceUpdateData> updateDataRequest = getFrameRequest(editorActionPack);
                        if(updateDataRequest == null){
                            onErrorMessage(new IllegalArgumentException("Null frame data"));
                            return;
                        }
                        // Wave items map to cyclic frames and every other or missing type to time
                        // frames; the frame parser needs this to read the raw result.
                        final SocketDuoWorkTimeFrame.SocketDuoFrameType entryType = editorActionPack.getItemType() != null && editorActionPack.getItemType().equals(ModeType.SocketDuoWave) ?
                                SocketDuoWorkTimeFrame.SocketDuoFrameType.Cyclic:SocketDuoWorkTimeFrame.SocketDuoFrameType.Time;
                        updateDataRequest.doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                compositeDisposable.add(disposable);
                            }
                        }).flatMap(new Function<DeviceUpdateData, SingleSource<SocketDuoWorkTimeFrame>>() {
                            @Override
                            public SingleSource<SocketDuoWorkTimeFrame> apply(DeviceUpdateData deviceUpdateData) throws Exception {
                                SocketDuoWorkTimeFrame frame = new SocketDuoWorkTimeFrame(deviceUpdateData.getResult(), entryType);
                                Log.d(TAG, "edytowana ramka aktywna? " + editorActionPack.isEntryActive()+" liczba ramek wej: "+frame.getFrames().size());
                                ((SocketDuoWorkTimeData)editorActionPack.getEditedEntry()).debugFrame();
                                // Removal matches by equals on the entry, done before its on flag
                                // changes; the updated entry is then appended, so it ends up last
                                // in the list that is written.
                                frame.getFrames().remove(editorActionPack.getEditedEntry());
                                Log.d(TAG, "liczba ramek po usunięciu: " + frame.getFrames().size());
                                ((SocketDuoWorkTimeData)editorActionPack.getEditedEntry()).setOn(editorActionPack.isEntryActive());
                                frame.getFrames().add((SocketDuoWorkTimeData)editorActionPack.getEditedEntry());
                                Log.d(TAG, "liczba ramek do zapisu: " + frame.getFrames().size());
                                return Single.just(frame);
                            }
                        }).flatMap(workTimeFrame -> getFrameUpdateRequest(editorActionPack, workTimeFrame).doOnSubscribe(disposable -> {
                            compositeDisposable.add(disposable);
                        })).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                                alarmUpdateObserver(editorActionPack.getEditedEntry(),false)
                        );
                        break;
                    // Editing is handed to the editor fragment with the device and the whole
                    // action pack.
                    case Edit:
                        if(fragmentEditor != null) {
                            fragmentEditor.dispalayEditFragment(mDeviceEntity, editorActionPack);
                        }else {
                            Log.e(TAG, "Null editor fragment.");
                            MessagesHelper.displayMessage(getContext(), R.string.error, R.string.error_default_msg);
                        }
                        break;
                    // Deletion is asked for in a dialog first; only OK starts the device update.
                    case Delete:
                        getDeleteDialog(editorActionPack).show();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                if(FragmentStateHelper.fragmentCanBeUpdated(SocketLinkDuoModesFragment.this)){
                    MessagesHelper.displayMessage(getContext(), R.string.error, R.string.error_default_msg);
                }
            }

            @Override
            public void onComplete() {}
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if(thermostatingListInfoViewModel != null) {
            thermostatingListInfoViewModel.onResume();
        }
    }

    /**
     * Cancel only dismisses; OK runs deleteWorkTimer with the same action pack.
     */
    protected AlertDialog getDeleteDialog(EditorActionPack editorActionPack){
        return new AlertDialog.Builder(getContext())
                .setTitle(R.string.delete_work_type_dialog_message)
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                })
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    deleteWorkTimer(editorActionPack);
                })
                .create();
    }

    /**
     * Same read, edit and write pattern as toggle, but the edited entry is dropped from the set
     * instead of replaced. The write is tracked only through alarmUpdateObserver, which adds its
     * subscription to the container.
     */
    protected void deleteWorkTimer(EditorActionPack editorActionPack) {
        Single<DeviceUpdateData> updateDataRequest = getFrameRequest(editorActionPack);
        if(updateDataRequest == null){
            onErrorMessage(new IllegalArgumentException("Null frame data"));
            return;
        }
        final SocketDuoWorkTimeFrame.SocketDuoFrameType entryDeleteType = editorActionPack.getItemType() != null && editorActionPack.getItemType().equals(ModeType.SocketDuoWave) ?
                SocketDuoWorkTimeFrame.SocketDuoFrameType.Cyclic:SocketDuoWorkTimeFrame.SocketDuoFrameType.Time;
        updateDataRequest.flatMap(new Function<DeviceUpdateData, SingleSource<SocketDuoWorkTimeFrame>>() {
            @Override
            public SingleSource<SocketDuoWorkTimeFrame> apply(DeviceUpdateData deviceUpdateData) throws Exception {
                SocketDuoWorkTimeFrame frame = new SocketDuoWorkTimeFrame(deviceUpdateData.getResult(), entryDeleteType);
                ((SocketDuoWorkTimeData)editorActionPack.getEditedEntry()).debugFrame();
                Iterator<SocketDuoWorkTimeData> iterator = frame.getFrames().iterator();
                // For wave items every matching frame is removed; for time items only the first
                // match goes, because of the break. Example: a set holding two equal wave entries
                // shrinks by two, two equal time entries by one.
                while (iterator.hasNext()){
                    SocketDuoWorkTimeData frameData = iterator.next();
                    frameData.debugFrame();
                    if(editorActionPack.getItemType().equals(ModeType.SocketDuoWave)){
                        if(((SocketDuoWorkTimeData)editorActionPack.getEditedEntry()).equals(frameData)){
                            Log.d(TAG, "found to delete.");
                            iterator.remove();
                        }
                    }else {
                        if(frameData.equals(editorActionPack.getEditedEntry())){
                            Log.d(TAG, "found to delete.");
                            iterator.remove();
                            break;
                        }
                    }
                }
                Log.d(TAG, "Frames to send: "+frame.getFrames().size());
                return Single.just(frame);
            }
        }).flatMap(workTimeFrame -> getFrameUpdateRequest(editorActionPack, workTimeFrame)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                alarmUpdateObserver(editorActionPack.getEditedEntry(),true)
        );
    }

    /**
     * Picks the write command by item type: time items use the time-mode setter, wave items the
     * periodic one. Any other type throws; inside the flatMap callers that exception reaches the
     * observer's onError.
     */
    protected Single<String> getFrameUpdateRequest(EditorActionPack editorActionPack, SocketDuoWorkTimeFrame frame){
        final Single<String> updateDataRequest;
        switch (editorActionPack.getItemType()){
            case SocketDuoTime:
                updateDataRequest = repository.setSocketLightDuoTimeMode(frame);
                break;
            case SocketDuoWave:
                updateDataRequest = repository.setSocketLightDuoPeriodicMode(frame);
                break;
            default:
                throw new IllegalArgumentException("Unknown action type: "+editorActionPack.getItemType());
        }
        Log.d(TAG, "Frame update request created for " + editorActionPack.getItemType().name());

        return updateDataRequest;
    }

    /**
     * Picks the read command the same way. For other types the exception is thrown straight to the
     * caller, because no Single exists yet.
     */
    protected Single<DeviceUpdateData> getFrameRequest(EditorActionPack editorActionPack){
        final Single<DeviceUpdateData> updateDataRequest;
        switch (editorActionPack.getItemType()){
            case SocketDuoTime:
                updateDataRequest = repository.getSocketLinkDuoTimeMode();
                break;
            case SocketDuoWave:
                updateDataRequest = repository.getSocketLinkDuoPeriodicMode();
                break;
            default:
                throw new IllegalArgumentException("Unsupported action type: "+editorActionPack.getItemType());
        }
        Log.d(TAG, "Get frame request completed.");

        return updateDataRequest;
    }

    /**
     * Always logs, but shows the message only while the fragment can still be updated.
     */
    protected void onErrorMessage(Throwable throwable) {
        Log.e(TAG, "Error performing operation.", throwable);
        if(FragmentStateHelper.fragmentCanBeUpdated(SocketLinkDuoModesFragment.this)){
            MessagesHelper.displayMessage(getContext(), R.string.error, R.string.error_default_msg);
        }
    }

    /**
     * Builds the observer shared by toggle and delete writes; the delete flag only changes the log
     * text on error.
     */
    protected SingleObserver<String> alarmUpdateObserver(WorkTimeData workTimeData, boolean delete) {
        return new SingleObserver<String>() {
            private Disposable subscription;

            @Override
            public void onSubscribe(Disposable d) {
                Log.d(TAG, "subscribed for update");
                subscription = d;
                compositeDisposable.add(d);
                // Every update shows the loader and empties the list before the request runs. The
                // list is filled again only by the reload that onSuccess or onError triggers.
                deviceAlarmsLiveData.refreshScanMld.postValue("SHOW_LOADER");
                if(adapter != null) {
                    updatesList.clear();
                    adapter.clear();
                }
            }

            @Override
            public void onSuccess(String s) {
                if (FragmentStateHelper.fragmentCanBeUpdated(SocketLinkDuoModesFragment.this) && adapter != null) {
                    // Setting TAG asks for a reload (set, not posted: a loader state posted
                    // meanwhile would replace it). Unless isNonClearingRequest accepts it,
                    // reloadListener clears the list first.
                    deviceAlarmsLiveData.refreshScanMld.setValue(TAG);
                    // Only this request is removed from the container, so other pending requests
                    // keep running. Only dispose() makes isDisposed true.
                    compositeDisposable.remove(subscription);
                    Log.d(TAG, "alarm update called");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Hides the loader shown in onSubscribe and asks for a reload of the emptied list.
                deviceAlarmsLiveData.refreshScanMld.postValue("HIDE_LOADER");
                deviceAlarmsLiveData.refreshScanMld.setValue(TAG);
                // isDisposed is true only after onDestroy, so errors that arrive later are logged
                // instead of shown.
                if(!compositeDisposable.isDisposed()) {
                    onErrorMessage(e);
                }else{
                    Log.e(TAG, "Error performing operation. "+(delete ? "Delete.":""), e);
                }
                // remove also disposes this subscription, which has already ended, and keeps the
                // container from growing.
                compositeDisposable.remove(subscription);
            }
        };
    }

    /**
     * Turns one fetched frame set into rows. The command decides how the raw result is parsed, and
     * rows are appended, so time and cyclic sets from separate deliveries build up in one list
     * until a reload clears it.
     */
    @Override
    public void onChanged(DeviceUpdateData deviceUpdateData) {
        Log.d(TAG, "Items fetched:"+deviceUpdateData.getResult().length);
        if(!FragmentStateHelper.fragmentCanBeUpdated(SocketLinkDuoModesFragment.this)){
            Log.e(TAG, "Invalid fragment state.");
            return;
        }
        if(adapter == null){
            Log.e(TAG, "Null adapter.");
            return;
        }
        // A value seen before is ignored until reloadListener or an update observer clears
        // updatesList.
        if(updatesList.contains(deviceUpdateData)){
            Log.d(TAG, "Already on the list.");
            return;
        }
        // Recorded before parsing, so data that fails to parse is not retried on repeat delivery
        // either.
        updatesList.add(deviceUpdateData);
        try {
            final SocketDuoWorkTimeFrame.SocketDuoFrameType type = getTypeForCommand(deviceUpdateData.getCommand());
            SocketDuoWorkTimeFrame frame = new SocketDuoWorkTimeFrame(deviceUpdateData.getResult(), type);
            adapter.addAll(frame.getFrames());
            mWorkThermostatSettingsFragBinding.noWorkTimeLabel.setVisibility(adapter.getItemCount() > 0 ? View.GONE:View.VISIBLE);
        } catch (IOException e) {
            Log.e(TAG, "Error retrieving alarms data.", e);
        }
    }

    /**
     * Socket and lamp commands of the cyclic kind map to cyclic frames, the work time ones to time
     * frames. Any other command throws IllegalArgumentException, which onChanged does not catch,
     * since it only catches IOException.
     */
    private SocketDuoWorkTimeFrame.SocketDuoFrameType getTypeForCommand(@Nonnull CommandList commandList){
        switch (commandList){
            case SocketLinkCyclicWorkTimes:
            case LampStormTimes:
                return SocketDuoWorkTimeFrame.SocketDuoFrameType.Cyclic;
            case SocketLinkDuoGetWorkTimes:
            case LampWorkTimes:
                return SocketDuoWorkTimeFrame.SocketDuoFrameType.Time;
        }
        throw new IllegalArgumentException("Unknown command: "+commandList);
    }

    /**
     * A null unit and every unit other than Fahrenheit give the Celsius label.
     */
    private String getDegrees(ThermostatingViewModel.ThermostatingTemperatureUnit thermostatingTemperatureUnit){
        return getString(thermostatingTemperatureUnit != null && thermostatingTemperatureUnit.equals(ThermostatingViewModel.ThermostatingTemperatureUnit.Fahrenheit) ?
                R.string.fahrenheit : R.string.celsius);
    }

    /**
     * Binds this fragment as the view and the summary view model built in onCreate, and attaches
     * the adapter created there.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mWorkThermostatSettingsFragBinding = WorkThermostatSettingsFragBinding.inflate(inflater, container, false);
        mWorkThermostatSettingsFragBinding.setView(this);
        View root = mWorkThermostatSettingsFragBinding.getRoot();
        workTimesRV = root.findViewById(R.id.work_time_list);
        setupWorkTimeRecycler(workTimesRV);
        workTypesLabel = root.findViewById(R.id.work_time_label);
        noWorkTypesHint = root.findViewById(R.id.no_work_time_label);

        mWorkThermostatSettingsFragBinding.setThermostatingViewModel(thermostatingListInfoViewModel);
        return mWorkThermostatSettingsFragBinding.getRoot();
    }

    /**
     * Vertical list over the adapter built in onCreate.
     */
    private void setupWorkTimeRecycler(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Reuses the view model kept by a holder fragment registered under TAG; if there is none,
     * creates one for this device and registers a new holder under the same tag.
     */
    private WorkTypeListViewModel findOrCreateViewModel() {

        ViewModelHolder retainedFragment =
                (ViewModelHolder) getActivity().getSupportFragmentManager().findFragmentByTag(TAG);

        if(retainedFragment != null && retainedFragment.getViewModel() != null){
            return (WorkTypeListViewModel)retainedFragment.getViewModel();
        }
        WorkTypeListViewModel viewModel = new WorkTypeListViewModel(getActivity().getApplication(), mDeviceEntity);
        ActivityUtils.addFragmentToActivity(
                getActivity().getSupportFragmentManager(), ViewModelHolder.createContainer(viewModel), TAG);
        return viewModel;
    }

    /**
     * Swaps the list label for the empty hint; before onCreateView has run the fields are null and
     * nothing changes.
     */
    public void setNoWorkTimes() {
        if (noWorkTypesHint != null) {
            workTypesLabel.setVisibility(View.GONE);
            noWorkTypesHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the same reload message used after device updates; before onCreate has built the
     * shared data, the request is ignored.
     */
    @Override
    public void onModeDataRequested() {
        if(deviceAlarmsLiveData != null) {
            deviceAlarmsLiveData.refreshScanMld.setValue(TAG);
        }
    }

    @Override
    public void onPause() {
        dismissLoginProgressDialog();
        super.onPause();
    }

    /**
     * Disposing cancels pending device requests; anything added to the container after this is
     * disposed at once. Observers must be removed here because they were registered with the
     * activity as owner.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
        if(deviceAlarmsLiveData != null) {
            deviceAlarmsLiveData.deviceDataMld.removeObserver(this);
            deviceAlarmsLiveData.refreshScanMld.removeObserver(reloadListener);
            deviceAlarmsLiveData.thermostatingModelLiveData.removeObserver(thermostatingModelObserver);
        }
    }

    /**
     * Opens thermostating editing through the activity's navigation, passing the model under the
     * THERMO_MODEL key; other activity types only log.
     */
    @Override
    public void onEditClicked(ThermostatingModel thermostatingModel) {
        if(!FragmentStateHelper.fragmentCanBeUpdated(this) || getActivity() == null){
            Log.e(TAG, "Invalid fragment state.");
            return;
        }
        if(getActivity() instanceof OnNavCaseSelected) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("THERMO_MODEL", thermostatingModel);
            ((OnNavCaseSelected) getActivity()).onNavCaseSelected(NavCase.ThermostatingEdit, mDeviceEntity, bundle);
        }else{
            Log.e(TAG, "Invalid activity type: "+getActivity().getClass().getCanonicalName());
        }
    }

    /**
     * Confirms first; the view model removes the thermostating data only after OK.
     */
    @Override
    public void onDeleteClicked(ThermostatingModel thermostatingModelToDelete) {
        if(!FragmentStateHelper.fragmentCanBeUpdated(this)){
            Log.e(TAG, "Invalid fragment state.");
            return;
        }
        android.app.AlertDialog deleteDialog = new android.app.AlertDialog.Builder(getContext())
                .setMessage(R.string.thermostating_remove_message)
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                })
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    thermostatingListInfoViewModel.removeThermostatingData(thermostatingModelToDelete);
                })
                .create();
        deleteDialog.show();
    }

    /**
     * Once removal is reported, the active flag is refreshed so the bound summary can update, but
     * only while the fragment can still be updated.
     */
    @Override
    public void onThermostatingModeRemoved() {
        if(!FragmentStateHelper.fragmentCanBeUpdated(this)){
            return;
        }
        if(thermostatingListInfoViewModel != null) {
            thermostatingListInfoViewModel.notifyPropertyChanged(BR.isActive);
        }
    }
}
