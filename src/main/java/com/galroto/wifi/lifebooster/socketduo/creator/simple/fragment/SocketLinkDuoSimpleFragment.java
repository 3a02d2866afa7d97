/*
 * Runs a paged wizard that collects a Socket Duo simple schedule into one shared frame builder and
 * writes it to the device. Every pager page edits the same SocketDuoSimpleCreatorFrameBuilder. The
 * Next and Prev buttons route through onClickAction, which validates the page about to be shown
 * and, past the last page, calls save. save reads the device's current time mode through the
 * repository made in onCreate, appends the new lunar and sunny frames, and writes the list back
 * off the main thread. onSubscribed, onSuccess and onError then lock, finish or unlock the screen.
 */
package com.galroto.wifi.lifebooster.socketduo.creator.simple.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.device.network.command.DeviceCommsFactory;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.common.ui.helper.FragmentStateHelper;
import com.galroto.wifi.lifebooster.common.ui.helper.MessagesHelper;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.leddy.creator.simple.ui.click.CreatorNavClickListener;
import com.galroto.wifi.lifebooster.leddy.ui.data.DeviceAlarmsLiveData;
import com.galroto.wifi.lifebooster.socketduo.creator.simple.data.SocketDuoSimpleCreatorFrameBuilder;
import com.galroto.wifi.lifebooster.socketduo.creator.simple.fragment.adapter.SocketDuoSimpleTypePagerAdapter;
import com.galroto.wifi.lifebooster.socketduo.data.model.SocketDuoWorkTimeFrame;
import com.galroto.wifi.lifebooster.utils.ExtrasParam;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SocketLinkDuoSimpleFragment extends Fragment implements CreatorNavClickListener.OnClickAction, SocketLinkDuoSimpleModeSave {
    public static final String TAG = "SocketLinkDuoSimpleFrag";
    /**
     * Upper bound on the time frames the device list may hold after save; save refuses when the
     * existing list already has 11 or more, which is 13 minus the two it adds.
     */
    public static final int MAX_TIME_FRAMES = 13;
    private ViewGroup dotsContainer;

    private ViewPager mPager;
    private SocketDuoSimpleTypePagerAdapter mPagerAdapter;
    private Button btnNext;
    private Button btnPrev;

    /**
     * One builder is handed to the pager adapter and shared with its pages, so values entered on
     * any page survive paging and are what validation and save read.
     */
    private SocketDuoSimpleCreatorFrameBuilder frameBuilder =
            new SocketDuoSimpleCreatorFrameBuilder();

    private DeviceRepository repository;
    private DeviceEntity device;

    /**
     * Passes the device as a parcelable argument so it is restored with the fragment; onCreate
     * reads it back under the same key.
     */
    public static SocketLinkDuoSimpleFragment newInstance(@NonNull DeviceEntity device) {
        SocketLinkDuoSimpleFragment fragment = new SocketLinkDuoSimpleFragment();
        Bundle args = new Bundle();
        args.putParcelable(ExtrasParam.DEVICE_MODEL.name(), device);
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.work_type_simple_frag, container, false);
        dotsContainer = v.findViewById(R.id.dotsContainer);

        mPager = v.findViewById(R.id.simple_mode_pager);
        mPagerAdapter = new SocketDuoSimpleTypePagerAdapter(
                getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
                frameBuilder);
        mPager.setCurrentItem(0);
        mPager.setAdapter(mPagerAdapter);
        // Keeps up to six pages on each side of the current one alive, so they are not torn down
        // and rebuilt as the user pages back and forth.
        mPager.setOffscreenPageLimit(6);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Marks progress: a child whose index is at or below the selected page is checked
                // and the rest are unchecked, so for position 2 children 0, 1 and 2 are checked.
                // The index counts all children, including any that are not toggle buttons.
                for (int index = 0; index < dotsContainer.getChildCount(); index++) {
                    if (dotsContainer.getChildAt(index) instanceof ToggleButton) {
                        ((ToggleButton) dotsContainer.getChildAt(index)).setChecked(index <= position);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // set navigating buttons.
        btnNext = v.findViewById(R.id.next);
        btnPrev = v.findViewById(R.id.back);

        // Both buttons report back through onClickAction on this fragment.
        btnNext.setOnClickListener(new CreatorNavClickListener(CreatorNavClickListener.ClickDirection.Next, this));
        btnPrev.setOnClickListener(new CreatorNavClickListener(CreatorNavClickListener.ClickDirection.Prev, this));

        return v;
    }

    @Override
    public void onClickAction(CreatorNavClickListener.ClickDirection clickDirection) {
        if (clickDirection == null) {
            Log.e(TAG, "Invalid click direction data.");
            return;
        }

        // previous requested.
        if (clickDirection.equals(CreatorNavClickListener.ClickDirection.Prev)) {
            // Steps back one page but never below the first.
            mPager.setCurrentItem(mPager.getCurrentItem() > 0 ? mPager.getCurrentItem() - 1 : 0);
        } else if (clickDirection.equals(CreatorNavClickListener.ClickDirection.Next)) {
            // The current item is always below the count, so this yields the next index; on the
            // last page it equals getCount(), which is the signal to save rather than page.
            int requestedPage = mPager.getCurrentItem() < mPagerAdapter.getCount() ?
                    mPager.getCurrentItem() + 1 :
                    mPagerAdapter.getCount() - 1;

            // Validation is keyed to the page being entered, so it checks the data from the page
            // being left; a failure shows a message and keeps the user where they are.
            String errMessage = validatePageSelected(requestedPage);
            if (errMessage != null) {
                MessagesHelper.displayMessage(getContext(), getString(R.string.error), errMessage);
                return;
            }

            // With five pages, for example, Next on page 4 requests 5, which equals the count, so
            // save runs instead of paging.
            if (requestedPage == mPagerAdapter.getCount()) {
                // save request.
                save(frameBuilder);
            } else {
                // go next.
                mPager.setCurrentItem(requestedPage);
            }
        } else {
            Log.e(TAG, "Unknown nav option: " + clickDirection.name());
        }
    }

    /**
     * Returns null when the data needed to enter pageNum is valid, otherwise an error message;
     * page 0 and anything above 5 always pass. Within one case the later check wins, so when both
     * length checks fail for page 2 the general error text replaces the zero-length message.
     */
    public String validatePageSelected(int pageNum) {
        Log.d(TAG, "page requested: " + pageNum);
        String errMessage = null;
        switch (pageNum) {
            case 1:
                if (!frameBuilder.validateSunnyTime()) {
                    errMessage = getString(R.string.daylight_time_message);
                }
                break;
            case 2:
                if (!frameBuilder.validateSunnyLightTimeZeroLength()) {
                    errMessage = getString(R.string.sunny_zero_light_length_message);
                }

                if (!frameBuilder.validateSunnyLightTimeMaxLength()) {
                    errMessage = getString(R.string.error_default_msg);
                }
                break;
            case 3:
                if (!frameBuilder.validateLunarLightTimeZeroLength()) {
                    errMessage = getString(R.string.lunar_zero_light_length_message);
                }

                if (!frameBuilder.validateLunarTimeMaxLength()) {
                    errMessage = getString(R.string.error_default_msg);
                }
                break;
            case 4:
                if (!frameBuilder.validateDayCheck()) {
                    errMessage = getString(R.string.work_type_no_day_checked);
                }
                break;
            case 5:
                if (!frameBuilder.validateOutputCheck()) {
                    errMessage = getString(R.string.socket_duo_output_choose);
                }
                break;
            default:
                break;
        }

        Log.d(TAG, "validation ok? " + (errMessage == null));

        return errMessage;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the device argument, device and repository stay null and only an error message
        // is shown.
        if (getArguments() != null && getArguments().containsKey(ExtrasParam.DEVICE_MODEL.name())) {
            device = getArguments().getParcelable(ExtrasParam.DEVICE_MODEL.name());
            // The repository talks to this device over UDP with the default command timeout, and
            // save depends on it.
            repository = DeviceCommsFactory.getInstance(getContext(), device,
                    Constants.UDP_PORT,
                    Constants.DEFAULT_COMMAND_TIMEOUT
            );
            return;
        }

        MessagesHelper.displayMessage(getContext(), R.string.error, R.string.error_default_msg);
    }

    private void showInvalidDialog(@NonNull String message) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        View v = inflater.inflate(R.layout.aquale_dialog, null);
        dialogBuilder.setView(v);

        ((TextView) v.findViewById(R.id.message)).setText(message);
        AlertDialog dialog = dialogBuilder.create();

        TextView negativeButton = v.findViewById(R.id.negativeButton);
        negativeButton.setText(getString(R.string.ok));
        negativeButton.setOnClickListener(v1 -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });

        v.findViewById(R.id.positiveButton).setVisibility(View.GONE);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void save(@NonNull SocketDuoSimpleCreatorFrameBuilder creator) {
        Log.d(TAG, "Save requested");
        // Skips the save when the fragment is no longer in a state where its views can be updated.
        if (!FragmentStateHelper.fragmentCanBeUpdated(this)) {
            Log.e(TAG, "Invalid fragment state.");
            return;
        }

        repository.getSocketLinkDuoTimeMode()
                .flatMap(deviceCommand -> {
                    // Wraps the device's current schedule as a Time frame list so the new entries
                    // are appended to it rather than replacing it.
                    SocketDuoWorkTimeFrame frame = new SocketDuoWorkTimeFrame(
                            deviceCommand.getResult(),
                            SocketDuoWorkTimeFrame.SocketDuoFrameType.Time);

                    // two frames are added below, so leave room for them.
                    if (frame.getFrames().size() >= MAX_TIME_FRAMES - 2) {
                        // Throwing inside flatMap ends the chain in onError, so nothing is
                        // written. With 11 existing frames, 11 >= 11 fails; with 10, the list
                        // grows to 12.
                        throw new IllegalArgumentException("Max frames reached.");
                    }

                    // Lunar data is added before sunny data, so the written list ends with the
                    // lunar frame followed by the sunny frame.
                    frame.getFrames().add(creator.getLunarTimeData());
                    frame.getFrames().add(creator.getSunnyTimeData());

                    // The String result of the write becomes the Single's value handed to
                    // onSuccess.
                    return repository.setSocketLightDuoTimeMode(frame);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs before any device work and disables navigation, so Next cannot
                        // start a second save while this one is pending.
                        onSubscribed();

                    }

                    @Override
                    public void onSuccess(String deviceCommand) {
                        SocketLinkDuoSimpleFragment.this.onSuccess(deviceCommand);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "Error saving Socket Light Duo simple creator.", e);
                        SocketLinkDuoSimpleFragment.this.onError(e);
                    }
                });
    }

    @Override
    public void onSubscribed() {
        // The buttons are disabled here and only onError enables them again, since success leaves
        // the screen.
        btnPrev.setEnabled(false);
        btnNext.setEnabled(false);
    }

    @Override
    public void onSuccess(String command) {
        if (!FragmentStateHelper.fragmentCanBeUpdated(this)) {
            Log.e(TAG, "Invalid fragment state.");
            return;
        }

        // Taken from the activity scope so the posted values reach other observers in the same
        // activity.
        DeviceAlarmsLiveData dl = ViewModelProviders.of(getActivity()).get(DeviceAlarmsLiveData.class);
        new AlertDialog
                .Builder(getContext())
                .setTitle(R.string.success_default_msg)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Leaves the creator first, then tells the rest of the screen what to
                        // reload.
                        FragmentManager manager = getFragmentManager();
                        if (manager != null) {
                            manager.popBackStackImmediate();
                            Log.d(TAG, "device work type: " + device.getWorkType());
                            // A manual-mode device gets "1" posted as a work-type change; any
                            // other device gets a rescan request tagged with this fragment's name.
                            if (device.getWorkType() == DeviceEntity.DEVICE_WORK_TYPE_MANUAL) {
                                dl.workTypeMld.postValue("1");
                            } else {
                                dl.refreshScanMld.postValue("SocketLinkDuoSimpleFrag");
                            }
                        }
                    }
                })
                .create()
                .show();

    }

    @Override
    public void onError(Throwable e) {
        // Uses the same guard as save; on a live fragment the buttons are re-enabled so the user
        // can correct the data and retry.
        if (!FragmentStateHelper.fragmentCanBeUpdated(this)) {
            Log.e(TAG, "Invalid fragment state.");
            return;
        }

        MessagesHelper.displayMessage(getContext(), R.string.error, R.string.error_default_msg);
        btnPrev.setEnabled(true);
        btnNext.setEnabled(true);
    }
}
