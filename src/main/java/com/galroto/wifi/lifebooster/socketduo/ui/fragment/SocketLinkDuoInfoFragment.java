/*
 * Shows a two-page tabbed screen that switches a device between manual and automatic work modes.
 * When a tab is selected, the repository is asked to disable auto mode (page 0) or enable it (page
 * 1). The result is handled on the main thread: the page is told to refresh its mode data, and the
 * position is posted to the activity-scoped workTypeMld. Loader visibility travels as strings
 * through refreshScanMld to uiBlockObserver, which toggles the spinner. Values posted to
 * workTypeMld by other code move the pager, and isSelfQuery makes this fragment ignore its own
 * post. Create it with getInstance, because onCreate needs both the "DEVICE" argument and
 * showEditFragment to build the pager adapter.
 */
package com.galroto.wifi.lifebooster.socketduo.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.action.OnModeDataRequested;
import com.galroto.wifi.lifebooster.common.device.network.command.DeviceCommsFactory;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.common.ui.helper.FragmentStateHelper;
import com.galroto.wifi.lifebooster.common.ui.helper.MessagesHelper;
import com.galroto.wifi.lifebooster.common.ui.viewpager.WrapContentPagerAdapter;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.leddy.ui.data.DeviceAlarmsLiveData;
import com.galroto.wifi.lifebooster.socketduo.creator.constant.SocketLinkDuoConstantModeCreatorFragment;
import com.galroto.wifi.lifebooster.socketduo.creator.list.SocketLinkDuoModesFragment;
import com.galroto.wifi.lifebooster.work.WorkTypeShowEditFragment;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SocketLinkDuoInfoFragment extends Fragment implements Observer<String> {
    public static final String TAG = "SocketLinkDuoInfoFragm";

    /**
     * Puts the device into the arguments under "DEVICE", where onCreate reads it. showEditFragment
     * is stored directly on the instance, so it is set before onCreate passes it to the adapter.
     */
    public static SocketLinkDuoInfoFragment getInstance(DeviceEntity deviceEntity, WorkTypeShowEditFragment showEditFragment) {
        SocketLinkDuoInfoFragment fragment = new SocketLinkDuoInfoFragment();
        fragment.setShowEditFragment(showEditFragment);
        Bundle args = new Bundle();
        args.putParcelable("DEVICE", deviceEntity);
        fragment.setArguments(args);
        return fragment;
    }

    private View view;
    private DeviceEntity device;
    private DeviceRepository repository;
    private TabLayout tabLayout;
    private ViewPager pager;
    private PagerAdapter pagerAdapter;
    private DeviceAlarmsLiveData alarmsLiveData;
    private ViewGroup modeSwitchProgress;
    private WorkTypeShowEditFragment showEditFragment;

    /**
     * Blocks overlapping mode requests: it is set when a tab selection starts a request and
     * cleared in the observer's onSuccess or onError.
     */
    private boolean modeSwitchInProgress = false;

    /**
     * Set just before this fragment posts to workTypeMld, so the next onChanged call skips that
     * one value instead of moving the pager again.
     */
    protected boolean isSelfQuery = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "starting fragment: " + TAG);
        Bundle bundle = getArguments();
        // Without a device argument the method returns early, so repository, alarmsLiveData and
        // pagerAdapter all stay null.
        if (bundle == null || !bundle.containsKey("DEVICE")) {
            MessagesHelper.displayMessage(getContext(), R.string.error, R.string.error_default_msg);
            return;
        }
        device = bundle.getParcelable("DEVICE");
        repository = DeviceCommsFactory.getInstance(getContext(), device, Constants.UDP_PORT, Constants.DEFAULT_COMMAND_TIMEOUT);
        // The view model is scoped to the activity, so every fragment of that activity shares
        // these LiveData objects. The observers are tied to the activity's lifecycle, not this
        // fragment's, which is why onDestroy removes them by hand.
        alarmsLiveData = ViewModelProviders.of(getActivity()).get(DeviceAlarmsLiveData.class);
        alarmsLiveData.workTypeMld.observe(getActivity(), this);
        alarmsLiveData.refreshScanMld.observe(getActivity(), uiBlockObserver);
        pagerAdapter = new PagerAdapter(getChildFragmentManager(), 1,
                device, showEditFragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "On destroy called.");
        // alarmsLiveData is still null when onCreate returned early.
        if (alarmsLiveData != null) {
            alarmsLiveData.workTypeMld.removeObserver(this);
            alarmsLiveData.refreshScanMld.removeObserver(uiBlockObserver);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.socket_link_duo_info_fragment, container, false);

        pager = view.findViewById(R.id.viewpager);
        pager.setAdapter(pagerAdapter);
        // Any work type other than manual opens on page 1 (the modes list); manual opens on page
        // 0.
        pager.setCurrentItem(device.getWorkType() != DeviceEntity.DEVICE_WORK_TYPE_MANUAL ? 1 : 0);

        modeSwitchProgress = view.findViewById(R.id.spinner);
        modeSwitchProgress.setVisibility(View.GONE);

        tabLayout = view.findViewById(R.id.tab_layout);
        addTabSelectedListener(tabLayout);
        tabLayout.setupWithViewPager(pager);

        return view;
    }

    @Override
    public void onChanged(String entry) {
        // Consumes the one-shot flag, so only the value this fragment posted itself is dropped.
        if (isSelfQuery) {
            isSelfQuery = false;
            Log.d(TAG, "work type self query");
            return;
        }
        Log.d(TAG, "entry mode: " + entry);
        // Only "0" and "1" are accepted, mapping to pages 0 and 1. Null or any other string is
        // logged and ignored.
        if (entry == null || !(entry.equals("0") || entry.equals("1"))) {
            Log.e(TAG, "Unknown position requested: " + entry);
            return;
        }
        // The pager is null until onCreateView has run.
        if (pager == null) {
            Log.e(TAG, "Null pager.");
            return;
        }
        int position = entry.equals("0") ? 0 : 1;
        // avoiding circular actions from setCurrentItem and onTabSelected
        if (position != pager.getCurrentItem()) {
            pager.setCurrentItem(position);
        }
    }

    private void addTabSelectedListener(TabLayout tabs) {
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab selected while a request is pending sends no second request.
                if (modeSwitchInProgress) {
                    Log.d(TAG, "switch already requested.");
                    return ;
                }
                modeSwitchInProgress = true;
                // Position 0 (the steady page) disables auto mode; position 1 enables it.
                Single<String> switchMode = tab.getPosition() == 0
                        ? repository.disableAutoMode() : repository.enableAutoMode();
                Log.d(TAG, "switching to mode: " + tab.getPosition());
                // subscribeOn runs the repository call on the IO scheduler. observeOn delivers the
                // observer callbacks on the main thread, where the views and the pager are
                // touched.
                switchMode
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(getModeSwitchObserver(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Builds an observer bound to the requested tab position. onSubscribe shows the loader through
     * refreshScanMld and makes the pager non-clickable, but only while the fragment can still be
     * updated.
     */
    private SingleObserver<String> getModeSwitchObserver(final int position) {
        return new SingleObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (FragmentStateHelper.fragmentCanBeUpdated(SocketLinkDuoInfoFragment.this)) {
                    alarmsLiveData.refreshScanMld.postValue("SHOW_LOADER");
                    pager.setClickable(false);
                }
            }

            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "Mode changed for position: " + position);
                // If the fragment can no longer be updated, only the in-progress flag is cleared,
                // so later tab selections are not blocked.
                if (!FragmentStateHelper.fragmentCanBeUpdated(SocketLinkDuoInfoFragment.this)) {
                    Log.e(TAG, "Invalid fragment state.");
                    modeSwitchInProgress = false;
                    return;
                }

                // refreshing mode data in the page for the switched position
                Fragment pageFragment = pagerAdapter.getPageForPosition(position);
                // Only a page that implements OnModeDataRequested is refreshed. A page the adapter
                // has not instantiated yet comes back as null and is only logged.
                if (pageFragment instanceof OnModeDataRequested) {
                    ((OnModeDataRequested) pageFragment).onModeDataRequested();
                }
                else {
                    Log.e(TAG, "Failed requesting mode data for position: "
                            + position + " class: " + (pageFragment != null ? pageFragment.getClass().getSimpleName() : "null"));
                }
                // The flag is set before postValue, and postValue delivers later on the main
                // thread, so the onChanged call that skips the value runs after this method.
                isSelfQuery = true;
                alarmsLiveData.workTypeMld.postValue("" + position);
                modeSwitchInProgress = false;

                // re-enabling the pager after a short delay
                Single
                        .timer(300, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<Long>() {
                            // Fires once after the 300 ms timer above; only onSuccess acts, making
                            // the pager clickable again.
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(Long aLong) {
                                pager.setClickable(true);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
            }

            @Override
            public void onError(Throwable e) {
                // On failure the error message is shown, and after 300 ms the loader is hidden and
                // the pager made clickable again, whether the timer succeeds or fails.
                Log.e(TAG, "Error changing mode for position: " + position, e);
                if (FragmentStateHelper.fragmentCanBeUpdated(SocketLinkDuoInfoFragment.this)) {
                    MessagesHelper.displayMessage(getContext(), R.string.error, R.string.error_default_msg);
                    Single
                            .timer(300, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SingleObserver<Long>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onSuccess(Long aLong) {
                                    alarmsLiveData.refreshScanMld.postValue("HIDE_LOADER");
                                    pager.setClickable(true);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    alarmsLiveData.refreshScanMld.postValue("HIDE_LOADER");
                                    pager.setClickable(true);
                                }
                            });
                }
                // Cleared whatever the fragment state, so the user can select a tab again to
                // retry.
                modeSwitchInProgress = false;
            }
        };
    }

    /**
     * Toggles the spinner for "SHOW_LOADER" and "HIDE_LOADER" and ignores every other string.
     * Because refreshScanMld is activity-scoped, a value posted there by any code also toggles
     * this spinner.
     */
    private Observer<String> uiBlockObserver = new Observer<String>() {
        @Override
        public void onChanged(String change) {
            Log.d(TAG, "change source: " + change);
            if (change == null) {
                return ;
            }
            // modeSwitchProgress stays null until onCreateView has found the spinner.
            if (!FragmentStateHelper.fragmentCanBeUpdated(SocketLinkDuoInfoFragment.this)
                    || modeSwitchProgress == null) {
                Log.e(TAG, "Invalid fragment state.");
                return ;
            }
            if (change.equals("SHOW_LOADER")) {
                modeSwitchProgress.setVisibility(View.VISIBLE);
            }
            else if (change.equals("HIDE_LOADER")) {
                modeSwitchProgress.setVisibility(View.GONE);
            }
        }
    };

    public void setShowEditFragment(WorkTypeShowEditFragment showEditFragment) {
        this.showEditFragment = showEditFragment;
    }

    /**
     * Keeps the live page fragments in fragmentMap by position so getPageForPosition can reach
     * them after a mode switch.
     */
    private class PagerAdapter extends WrapContentPagerAdapter {
        private DeviceEntity device;
        private Map<Integer, Fragment> fragmentMap = new HashMap<>();
        private WorkTypeShowEditFragment workTypeShowEditFragment;

        public PagerAdapter(FragmentManager fragmentManager, int behavior, DeviceEntity device,
                            WorkTypeShowEditFragment workTypeShowEditFragment) {
            super(fragmentManager, behavior);
            this.device = device;
            this.workTypeShowEditFragment = workTypeShowEditFragment;
            Log.d("WrapContentPagerAdapter", "adapter created");
        }

        @Override
        public Fragment getItem(int i) {
            Log.d("WrapContentPagerAdapter", "item requested: " + i);
            if (i == 1) {
                if (!fragmentMap.containsKey(1)) {
                    fragmentMap.put(1,
                            SocketLinkDuoModesFragment.newInstance(device, workTypeShowEditFragment));
                }
                return fragmentMap.get(1);
            }
            if (!fragmentMap.containsKey(0)) {
                fragmentMap.put(0, SocketLinkDuoConstantModeCreatorFragment.getInstance(device));
            }
            return fragmentMap.get(0);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may hand back a fragment its FragmentManager already holds instead of
            // calling getItem. Storing the returned fragment keeps fragmentMap pointing at the
            // page actually on screen.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentMap.put(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // Two pages, matching the two positions that onChanged accepts from workTypeMld.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int i) {
            // Page 0 is titled "steady"; every other position is titled "time".
            if (i == 0) {
                return getString(R.string.steady);
            }
            return getString(R.string.time);
        }

        public Fragment getPageForPosition(int position) {
            // Returns null for a position that has not been created or instantiated yet; callers
            // must handle that case.
            if (!fragmentMap.containsKey(position)) {
                return null;
            }
            return fragmentMap.get(position);
        }
    }
}
