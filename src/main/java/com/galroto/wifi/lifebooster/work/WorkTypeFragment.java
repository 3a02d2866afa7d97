/*
 * Hosts a tabbed ViewPager of a device's setting pages and loads the device's work programs over
 * the device connection. Results and loader state go out through an activity-scoped
 * DeviceAlarmsLiveData. onCreate reads the device from its arguments, builds the repository and
 * pager adapter, and subscribes to refreshScanMld and workTypeMld; any refreshScanMld value other
 * than the clear and loader actions starts initDataQueries. Lamp and socket-duo devices use
 * different queries, and for socket-duo the thermostating mode is read after the program query
 * completes. Query subscriptions are cleared on pause, while the receiver, the observers and
 * destroyDisposable are released on destroy.
 */
package com.galroto.wifi.lifebooster.work;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.ParentFragment;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.device.network.command.DeviceCommsFactory;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.common.device.ui.fragment.DeviceCreatorBaseFragment;
import com.galroto.wifi.lifebooster.common.device.ui.fragment.adapter.DeviceSettingFragmentPagerAdapterFactory;
import com.galroto.wifi.lifebooster.common.device.ui.model.DeviceUpdateData;
import com.galroto.wifi.lifebooster.common.ui.helper.FragmentStateHelper;
import com.galroto.wifi.lifebooster.common.ui.helper.MessagesHelper;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.leddy.creator.list.ui.listener.EditorActionPack;
import com.galroto.wifi.lifebooster.leddy.creator.storm.fragment.LeddyCreatorStormFragment;
import com.galroto.wifi.lifebooster.leddy.creator.sunphase.fragment.LeddyCreatorSunphaseFragment;
import com.galroto.wifi.lifebooster.leddy.creator.time.fragment.LeddyCreatorTimeModeFragment;
import com.galroto.wifi.lifebooster.leddy.creator.time.model.LeddyWorkTimeData;
import com.galroto.wifi.lifebooster.leddy.ui.data.DeviceAlarmsLiveData;
import com.galroto.wifi.lifebooster.socketduo.creator.cyclic.SocketLinkDuoCyclicWorkTypeCreatorFragment;
import com.galroto.wifi.lifebooster.socketduo.creator.time.SocketLinkDuoTimeWorkTypeCreatorFragment;
import com.galroto.wifi.lifebooster.socketduo.data.model.SocketDuoWorkTimeData;
import com.galroto.wifi.lifebooster.socketduo.thermomstat.data.ThermostatingModel;
import com.galroto.wifi.lifebooster.utils.ExtrasParam;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketException;
import java.net.SocketTimeoutException;

public class WorkTypeFragment extends ParentFragment implements WorkTypeShowEditFragment, Observer<String> {

    public static final String TAG = "WorkTypeFragment";

    int actualPosition = 0;
    private ViewPager viewPager;
    private FragmentPagerAdapter adapter;
    private DeviceEntity device;
    private DeviceRepository repository;
    /**
     * Holds the program-query subscriptions; onPause clears it rather than disposing it, so later
     * scans can still add to it.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    // Released only at destroy: the thermostating scan is not started again on resume.
    private CompositeDisposable destroyDisposable = new CompositeDisposable();
    private DeviceAlarmsLiveData alarmsLiveData;
    private TabLayout tabLayout;

    /**
     * The device travels as a Parcelable under the DEVICE_MODEL key; onCreate reads it back from
     * there, and a fragment created without arguments keeps device, repository and alarmsLiveData
     * null.
     */
    public static WorkTypeFragment newInstance(DeviceEntity config) {
        WorkTypeFragment fragment = new WorkTypeFragment();
        Bundle args = new Bundle();
        args.putParcelable(ExtrasParam.DEVICE_MODEL.name(), config);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            device = getArguments().getParcelable(ExtrasParam.DEVICE_MODEL.name());
            repository = DeviceCommsFactory.getInstance(getContext(), device, Constants.UDP_PORT, Constants.DEFAULT_COMMAND_TIMEOUT);

            // The view model is scoped to the activity, so fragments in the same activity share
            // these live-data objects. The observers are bound to the activity's lifecycle rather
            // than this fragment's, which is why onDestroy removes them explicitly.
            alarmsLiveData = ViewModelProviders.of(getActivity()).get(DeviceAlarmsLiveData.class);
            alarmsLiveData.refreshScanMld.observe(getActivity(), this);
            alarmsLiveData.workTypeMld.observe(getActivity(), getWorkTypeChangeObserver());
        }
        // Built even without arguments, in which case the factory receives a null device.
        adapter = DeviceSettingFragmentPagerAdapterFactory.getAdapter(getContext(), device, getChildFragmentManager(), this);
        // Registered here and unregistered in onDestroy, so tab-reset broadcasts are handled for
        // the whole life of the fragment, including while paused.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(broadcastReceiver, new IntentFilter("CHANGE_TAB_TO_SETTINGS"));
        setHasOptionsMenu(true);
    }

    @Override
    public void onChanged(String dataAction) {

        if (dataAction == null || !dataAction.equals("CLEAR_DATA")) {
            if (dataAction == null || (!dataAction.equals("SHOW_LOADER") && !dataAction.equals("HIDE_LOADER"))) {
                Log.d(TAG, "data scan requested: " + dataAction);
                if (viewPager != null) {
                    viewPager.setCurrentItem(0);
                }
                initDataQueries();
            }
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        getActivity().setTitle(R.string.work_type);

        View view = inflater.inflate(R.layout.fragment_device_work, container, false);
        // Must run before initializeTabView, which uses viewPager and tabLayout.
        getViewElements(view);
        initializeTabView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The callback may be null, so the action bar is shown only when a host callback exists.
        if (activityCallback != null) {
            activityCallback.showActionBar();
        }
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(broadcastReceiver);
        if (alarmsLiveData != null) {
            alarmsLiveData.refreshScanMld.removeObserver(this);
            if (getActivity() != null) {
                alarmsLiveData.workTypeMld.removeObservers(getActivity());
            }
        }
        // Stops a thermostating read still in flight; the program queries were already cleared in
        // onPause.
        destroyDisposable.dispose();

        super.onDestroy();
    }

    private void initializeTabView() {

        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps every page alive, so pages keep their state when
        // the user switches tabs.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        // Builds one tab per adapter page and keeps tab selection and page position in sync.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void dispalayEditFragment(DeviceEntity device, EditorActionPack actionPack) {

        DeviceCreatorBaseFragment editorFragment = null;
        FragmentManager fragmentManager = getChildFragmentManager();

        Log.d(TAG, "item type:" + actionPack.getItemType().name());
        switch (actionPack.getItemType()) {
            case TimeMode:
                editorFragment = LeddyCreatorTimeModeFragment.newInstance(device, (LeddyWorkTimeData) actionPack.getEditedEntry());
                break;
            case Storm:
                editorFragment = LeddyCreatorStormFragment.getInstance(device, (LeddyWorkTimeData) actionPack.getEditedEntry());
                break;
            // Sunset and Sunrise share one fragment class and differ only in the integer passed to
            // it.
            case Sunset:
                editorFragment = LeddyCreatorSunphaseFragment.getInstance(device, 2, (LeddyWorkTimeData) actionPack.getEditedEntry());
                break;
            case Sunrise:
                editorFragment = LeddyCreatorSunphaseFragment.getInstance(device, 1, (LeddyWorkTimeData) actionPack.getEditedEntry());
                break;
            case SocketDuoTime:
                editorFragment = SocketLinkDuoTimeWorkTypeCreatorFragment.newInstance(device, 3, (SocketDuoWorkTimeData) actionPack.getEditedEntry());
                break;
            case SocketDuoWave:
                editorFragment = SocketLinkDuoCyclicWorkTypeCreatorFragment.newInstance(device, 4, (SocketDuoWorkTimeData) actionPack.getEditedEntry());
                break;
            // Types without an editor leave editorFragment null, and the branch below only logs.
            default:
                break;
        }

        if (editorFragment != null) {
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, editorFragment)
                    .addToBackStack(null)
                    .commit();
        } else {
            Log.e(TAG, "Null fragment.");
        }
    }

    /**
     * Any workTypeMld value sends the pager back to the first tab. Because the observer follows
     * the activity's lifecycle, it can fire while this fragment can't be updated, so the state
     * check comes first.
     */
    private Observer<String> getWorkTypeChangeObserver() {
        return new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (FragmentStateHelper.fragmentCanBeUpdated(WorkTypeFragment.this)) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(0);
                    }
                }
            }
        };
    }

    /**
     * Set true when a scan starts and false when a query completes or fails.
     */
    private boolean scanInProgress = false;

    /**
     * Chooses the query by device type; for device types other than lamp and socket-duo, no query
     * is started.
     */
    private void initDataQueries() {

        Log.d("MODES_INFO_DEBUG", "Scan requested.");

        scanInProgress = true;

        if (device.getType() == DeviceEntity.DEVICE_TYPE_LAMP) {
            repository
                    .getLeddyWorkPrograms()
                    .doOnSubscribe(disposable -> {
                        alarmsLiveData.refreshScanMld.postValue("SHOW_LOADER");
                        compositeDisposable.add(disposable);
                        alarmsLiveData.refreshScanMld.postValue("CLEAR_DATA");
                    })
                    .doOnError(throwable -> Log.e(TAG, "Error fetching work programs", throwable))
                    .retry(3L, throwable -> {
                        Log.d(TAG, "predicate ok? " + (throwable instanceof SocketTimeoutException || throwable instanceof SocketException));
                        return throwable instanceof SocketTimeoutException || throwable instanceof SocketException;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new io.reactivex.Observer<DeviceUpdateData>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            compositeDisposable.add(d);
                            // onSubscribe runs on the calling thread, the main thread when the
                            // call comes from onChanged, so setValue is allowed here.
                            alarmsLiveData.refreshScanMld.setValue("SHOW_LOADER");
                        }

                        @Override
                        public void onNext(DeviceUpdateData updateData) {

                            if (FragmentStateHelper.fragmentCanBeUpdated(WorkTypeFragment.this)) {
                                // Each update is forwarded only while the fragment can be updated;
                                // otherwise it is dropped and not queued.
                                alarmsLiveData.deviceDataMld.setValue(updateData);
                            } else {
                                Log.e(TAG, "Invalid fragment state.");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                            scanInProgress = false;

                            alarmsLiveData.refreshScanMld.postValue("HIDE_LOADER");

                            Log.e(TAG, "Error fetching times.", e);

                            if (FragmentStateHelper.fragmentCanBeUpdated(WorkTypeFragment.this)) {
                                // The error dialog appears only if the fragment is still in a
                                // state to show it.
                                MessagesHelper.displayMessage(getContext(), R.string.error, R.string.error_default_msg);
                            }
                        }

                        @Override
                        public void onComplete() {
                            scanInProgress = false;
                            alarmsLiveData.refreshScanMld.postValue("HIDE_LOADER");
                        }
                    });
        } else if (device.getType() == DeviceEntity.DEVICE_TYPE_SOCKET_DUO) {
            repository.getSocketLinkWorkPrograms()
                    .doOnSubscribe(disposable -> {
                        Log.d(TAG, "subscribed for work programs");
                        alarmsLiveData.refreshScanMld.postValue("CLEAR_DATA");
                        compositeDisposable.add(disposable);
                    })
                    .doOnError(throwable -> Log.e(TAG, "Error fetching socket link duo programs.", throwable))
                    .retry(3L, throwable -> {
                        if (alarmsLiveData != null) {
                            alarmsLiveData.refreshScanMld.postValue("CLEAR_DATA");
                        }
                        Log.e(TAG, "Error fetching socket duo work times data.", throwable);
                        return throwable instanceof SocketTimeoutException || throwable instanceof SocketException;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new io.reactivex.Observer<DeviceUpdateData>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            compositeDisposable.add(disposable);
                            alarmsLiveData.refreshScanMld.setValue("SHOW_LOADER");
                        }

                        @Override
                        public void onNext(DeviceUpdateData updateData) {
                            if (FragmentStateHelper.fragmentCanBeUpdated(WorkTypeFragment.this)) {
                                alarmsLiveData.deviceDataMld.setValue(updateData);
                            } else {
                                Log.e(TAG, "Invalid fragment state.");
                            }
                            // In this branch the loader is hidden after each update as well as at
                            // the end.
                            alarmsLiveData.refreshScanMld.postValue("HIDE_LOADER");
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            Log.e(TAG, "Error fetching times.", throwable);

                            scanInProgress = false;

                            if (FragmentStateHelper.fragmentCanBeUpdated(WorkTypeFragment.this)) {
                                MessagesHelper.displayMessage(getContext(), R.string.error, R.string.error_default_msg);
                            }

                            alarmsLiveData.refreshScanMld.postValue("HIDE_LOADER");
                        }

                        @Override
                        public void onComplete() {

                            Log.d(TAG, "Socket query completed.");

                            scanInProgress = false;
                            // The thermostating read starts only after the program query
                            // completes, not after an error. Its subscription goes into
                            // destroyDisposable, so onPause does not cancel it.
                            alarmsLiveData.refreshScanMld.postValue("HIDE_LOADER");

                            // then read the thermostating mode
                            repository.getSocketLinkDuoThermostatingMode()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new SingleObserver<DeviceUpdateData>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {
                                            Log.d(TAG, "Thermostating scan started");
                                            destroyDisposable.add(d);
                                            alarmsLiveData.refreshScanMld.setValue("SHOW_LOADER");
                                        }

                                        @Override
                                        public void onSuccess(DeviceUpdateData deviceUpdateData) {
                                            Log.d(TAG, "Thermostating data: " + new String(deviceUpdateData.getResult()));
                                            // The result bytes are decoded with the platform
                                            // default charset and parsed by
                                            // ThermostatingModel.fromDataString before being
                                            // posted.
                                            alarmsLiveData.thermostatingModelLiveData.postValue(ThermostatingModel.fromDataString(new String(deviceUpdateData.getResult())));
                                            alarmsLiveData.refreshScanMld.postValue("HIDE_LOADER");
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // A failed thermostating read only hides the loader,
                                            // and no message is shown.
                                            alarmsLiveData.refreshScanMld.postValue("HIDE_LOADER");
                                        }
                                    });

                        }
                    });
        }
    }

    private void getViewElements(View view) {
        viewPager = view.findViewById(R.id.viewpager);
        tabLayout = view.findViewById(R.id.tablayout);
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Jumps to the first tab without the page animation whenever the local tab-change
            // broadcast arrives.
            viewPager.setCurrentItem(0, false);

            App.log(TAG, "broadcastReceiver => tab change", "run");

            if (device.getType() != DeviceEntity.DEVICE_TYPE_SOCKET && device.getType() != DeviceEntity.DEVICE_TYPE_SOCKET_DUO) {
                device.getType();
            }
        }
    };

    @Override
    public void onPause() {
        // Cleared streams never reach onComplete or onError, so the loader is hidden here
        // explicitly.
        alarmsLiveData.refreshScanMld.postValue("HIDE_LOADER");
        dismissLoginProgressDialog();
        // clear disposes the running queries but keeps the container usable for the next scan.
        compositeDisposable.clear();
        super.onPause();
    }

}
