/*
 * Shows a device's two work modes as tabbed pager pages: page 0 is the steady mode and page 1 is
 * the timed mode list. Picking a tab sends a disable-auto or enable-auto command through the
 * device repository on an IO thread. A spinner shows until the reply arrives, and on success the
 * device's work type is updated and that page is asked to reload its data. The pages are kept in
 * sync with others through the activity-scoped DeviceAlarmsLiveData. Its workTypeMld value picks
 * the shown page, and its refreshScanMld value shows or hides the spinner. onCreate has to run
 * before onCreateView, since it sets the device, repository and LiveData that view setup reads.
 */
package com.galroto.wifi.lifebooster.leddy.creator.list.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.action.OnModeDataRequested;
import com.galroto.wifi.lifebooster.common.device.network.command.CommandList;
import com.galroto.wifi.lifebooster.common.device.network.command.DeviceCommsFactory;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.common.ui.helper.FragmentStateHelper;
import com.galroto.wifi.lifebooster.common.ui.helper.MessagesHelper;
import com.galroto.wifi.lifebooster.common.ui.viewpager.WrapContentPagerAdapter;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.leddy.creator.constant.ConstantModeCreatorFragment;
import com.galroto.wifi.lifebooster.leddy.ui.data.DeviceAlarmsLiveData;
import com.galroto.wifi.lifebooster.work.WorkTypeShowEditFragment;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

/**
 * Itself observes workTypeMld, so onChanged(String) below receives work-type replies and moves the
 * pager to match.
 */
public class DeviceModesInfoFragment extends Fragment implements Observer<String> {
    public static final String TAG = "DeviceModesInfoFragment";
    private DeviceEntity device;
    private DeviceRepository repository;
    private View view;
    private ViewPager pager;
    private FragmentAdapter adapter;
    private TabLayout tabLayout;
    private DeviceAlarmsLiveData alarmsLiveData;
    private ViewGroup modeSwitchProgress;
    private WorkTypeShowEditFragment fragmentEditor;
    /**
     * Holds the subscriptions of mode-switch commands so that onDestroy can dispose of them
     * together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Reacts to refreshScanMld values, and only the exact strings SHOW_LOADER and HIDE_LOADER
     * change the spinner. Any other value is ignored here, such as the TAG that onCreateView
     * posts.
     */
    private Observer<String> uiBlockObserver = new Observer<String>() {
        @Override
        public void onChanged(String loaderAction) {
            Log.d(TAG, "loader state requested: " + loaderAction);
            if (loaderAction == null) {
                return;
            }
            // Values can arrive while the fragment is detached or before onCreateView has set
            // modeSwitchProgress, and both cases are dropped.
            if (!FragmentStateHelper.fragmentCanBeUpdated(DeviceModesInfoFragment.this)
                    || modeSwitchProgress == null) {
                Log.e(TAG, "Invalid fragment state.");
                return;
            }

            if (loaderAction.equals("SHOW_LOADER")) {
                modeSwitchProgress.setVisibility(View.VISIBLE);
            } else if (loaderAction.equals("HIDE_LOADER")) {
                modeSwitchProgress.setVisibility(View.GONE);
            }
        }
    };

    public DeviceModesInfoFragment() {
        super();
    }

    /**
     * The editor is set as a field on the new instance, while the device travels in the arguments
     * bundle under "DEVICE".
     */
    public static DeviceModesInfoFragment getInstance(DeviceEntity device, WorkTypeShowEditFragment fragmentEditor) {
        DeviceModesInfoFragment fragment = new DeviceModesInfoFragment();
        fragment.setFragmentEditor(fragmentEditor);
        Bundle arguments = new Bundle();
        arguments.putParcelable("DEVICE", device);

        fragment.setArguments(arguments);
        return fragment;
    }

    public void setFragmentEditor(WorkTypeShowEditFragment fragmentEditor) {
        this.fragmentEditor = fragmentEditor;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // Without a device argument an error is shown and device, repository and alarmsLiveData
        // stay null.
        if (arguments == null || !arguments.containsKey("DEVICE")) {
            MessagesHelper.displayMessage(getContext(), R.string.error, R.string.error_default_msg);
            return;
        }

        device = arguments.getParcelable("DEVICE");
        repository = DeviceCommsFactory.getInstance(getContext(), device, Constants.UDP_PORT, Constants.DEFAULT_COMMAND_TIMEOUT);
        // The ViewModel is scoped to the activity so sibling fragments share the same LiveData.
        // Both observers are tied to the activity's lifecycle, which is why onDestroy removes them
        // explicitly.
        alarmsLiveData = ViewModelProviders.of(getActivity()).get(DeviceAlarmsLiveData.class);
        alarmsLiveData.workTypeMld.observe(getActivity(), this);
        alarmsLiveData.refreshScanMld.observe(getActivity(), uiBlockObserver);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d(TAG, "destroy called");
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        if (alarmsLiveData != null) {
            alarmsLiveData.workTypeMld.removeObserver(this);
            alarmsLiveData.refreshScanMld.removeObserver(uiBlockObserver);
        }
    }

    @Override
    public void onChanged(String selectedWorkMode) {
        if (pager == null) {
            return;
        }

        // 1 auto, 0 manual
        if (selectedWorkMode == null || selectedWorkMode.equals("")) {
            selectedWorkMode = "1";
        }

        selectedWorkMode = selectedWorkMode.replace(CommandList.WorkType.response, "");
        Log.d(TAG, "current mode: " + selectedWorkMode);
        int positionToSelect = 0;
        if (selectedWorkMode.equals("1")) {
            positionToSelect = 1;
        }
        if (FragmentStateHelper.fragmentCanBeUpdated(this)) {
            // With setupWithViewPager, changing the page also selects the matching tab, which runs
            // the tab listener when the tab actually changes.
            this.pager.setCurrentItem(positionToSelect);
        } else {
            Log.e(TAG, "Invalid fragment state.");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@Nonnull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused, so pager, adapter and listeners are only set up on
        // the first call.
        if (view == null) {
            view = inflater.inflate(R.layout.leddy_fragment_work_modes_list, container, false);

            pager = view.findViewById(R.id.fragment_pager);
            adapter = new FragmentAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, device);
            pager.setAdapter(adapter);
            // Any work type other than manual starts on page 1.
            pager.setCurrentItem(device.getWorkType() != DeviceEntity.DEVICE_WORK_TYPE_MANUAL ? 1 : 0);

            tabLayout = view.findViewById(R.id.tab_layout);
            // Existing listeners are removed before setupWithViewPager adds its own and
            // addTabSelectedListener adds the mode-switch listener.
            tabLayout.clearOnTabSelectedListeners();
            tabLayout.setupWithViewPager(pager);

            modeSwitchProgress = view.findViewById(R.id.spinner);

            addTabSelectedListener(tabLayout);

            // An auto device triggers a refresh through refreshScanMld. Otherwise "0" is posted to
            // workTypeMld, which this fragment observes, so page 0 is selected once the value is
            // delivered on the main thread.
            if (device.getWorkType() == DeviceEntity.DEVICE_WORK_TYPE_AUTO) {
                alarmsLiveData.refreshScanMld.postValue(TAG);
            } else {
                alarmsLiveData.workTypeMld.postValue("0");
            }
        }
        return view;
    }

    private void addTabSelectedListener(TabLayout tabLayout) {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The spinner stays visible and the pager stays non-clickable until the command
                // observer gets a reply or an error.
                modeSwitchProgress.setVisibility(View.VISIBLE);
                pager.setClickable(false);

                // Tab 0 (steady) turns auto mode off and tab 1 (time) turns it on.
                Single<String> modeSwitch = tab.getPosition() == 0 ?
                                            repository.disableAutoMode() :
                                            repository.enableAutoMode();
                // The command runs on the IO scheduler, and its result is delivered on the main
                // thread so the observer can touch views.
                modeSwitch.observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(getModeSwitchObserver(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
    }

    /**
     * A new observer is created per switch, capturing the tab position that the reply refers to.
     */
    private SingleObserver<String> getModeSwitchObserver(int position) {
        return new SingleObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Tracked so that onDestroy clears it, which drops any pending reply.
                compositeDisposable.add(d);
                if (FragmentStateHelper.fragmentCanBeUpdated(DeviceModesInfoFragment.this)) {
                    modeSwitchProgress.setVisibility(View.VISIBLE);
                    pager.setClickable(false);
                }
            }

            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "Mode changed for position: " + position);
                if (FragmentStateHelper.fragmentCanBeUpdated(DeviceModesInfoFragment.this)) {

                    modeSwitchProgress.setVisibility(View.GONE);
                    pager.setClickable(true);

                    // Position 0 stores work type 0 and any other position stores 1, following the
                    // "1 auto, 0 manual" convention used in onChanged.
                    device.setWorkType(position == 0 ? 0 : 1);
                    // The page comes from the adapter's cache, so it is the instance the pager
                    // shows. It is null if that page was never built.
                    Fragment modeFragment = adapter.getPageForPosition(position);
                    if (modeFragment instanceof OnModeDataRequested) {
                        ((OnModeDataRequested)modeFragment).onModeDataRequested();
                    } else {
                        Log.e(TAG, "Failed requesting mode data for position: "
                                + position
                                + " class: "
                                + (modeFragment != null ? modeFragment.getClass().getSimpleName() : "null"));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Error changing mode for position: " + position, e);
                if (FragmentStateHelper.fragmentCanBeUpdated(DeviceModesInfoFragment.this)) {
                    MessagesHelper.displayMessage(getContext(), R.string.error, R.string.error_default_msg);
                    modeSwitchProgress.setVisibility(View.GONE);
                    pager.setClickable(true);
                }
            }
        };
    }

    /**
     * Caches both pages by position so getPageForPosition returns the same instance the pager
     * shows. Positions not yet built return null.
     */
    private class FragmentAdapter extends WrapContentPagerAdapter {
        /**
         * Keyed by position 0 or 1 and filled both by getItem and by instantiateItem.
         */
        private Map<Integer, Fragment> fragmentMap = new HashMap<>();
        private DeviceEntity device;

        public FragmentAdapter(@NonNull FragmentManager fm, int behavior, DeviceEntity device) {
            super(fm, behavior);
            this.device = device;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Pages are created lazily on first request and then reused from the map.
            if (position == 0) {
                if (!fragmentMap.containsKey(0)) {
                    fragmentMap.put(0, ConstantModeCreatorFragment.getInstance(device));
                }
                return fragmentMap.get(0);
            }

            if (!fragmentMap.containsKey(1)) {
                fragmentMap.put(1, DeviceWorkModesList.getInstance(device, fragmentEditor));
            }
            return fragmentMap.get(1);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // FragmentPagerAdapter may return a fragment that the FragmentManager already holds
            // instead of calling getItem. Storing the result keeps the map pointing at the page
            // actually shown.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentMap.put(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count is fixed at two, and getItem treats every position other than 0 as
            // the timed mode list.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return getString(R.string.steady);
            }

            return getString(R.string.time);
        }

        public Fragment getPageForPosition(int position) {
            // Returns null for a position that has not been built or instantiated yet.
            if (!fragmentMap.containsKey(position)) {
                return null;
            }

            return fragmentMap.get(position);
        }
    }
}
