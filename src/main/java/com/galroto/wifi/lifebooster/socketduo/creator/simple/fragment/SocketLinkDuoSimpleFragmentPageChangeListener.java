/*
 * Validates the Socket Duo simple creator as the pager changes page, sends the user back to the
 * page whose data is invalid, and triggers the save once the final checks pass. It reads the data
 * only through the validator interface and uses the context only to load error text. When page 4
 * is reached with valid days and outputs, it calls the SocketLinkDuoSimpleModeSave callback.
 */
package com.galroto.wifi.lifebooster.socketduo.creator.simple.fragment;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.ui.helper.MessagesHelper;
import com.galroto.wifi.lifebooster.socketduo.creator.simple.data.SocketDuoSimpleCreatorFrameBuilder;

import java.lang.ref.WeakReference;

public class SocketLinkDuoSimpleFragmentPageChangeListener implements ViewPager.OnPageChangeListener {
    private static final String TAG = "SocketLinkDuoSimple";
    private SocketLinkDuoSimpleModeSave saveCallback;
    private SocketLinkDuoSimpleModeValidator validator;
    /**
     * Held weakly so the listener does not keep the context alive; once it is cleared, page
     * changes pass without any checks.
     */
    private WeakReference<Context> contextRef;
    private ViewPager viewPager;

    public SocketLinkDuoSimpleFragmentPageChangeListener(@NonNull Context context,
                                                         @NonNull SocketLinkDuoSimpleModeSave saveCallback,
                                                         @NonNull SocketLinkDuoSimpleModeValidator validator,
                                                         @NonNull ViewPager viewPager) {
        this.validator = validator;
        this.saveCallback = saveCallback;
        this.contextRef = new WeakReference<>(context);
        this.viewPager = viewPager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Log.d(TAG, "page requested: " + position);
        Context context = contextRef.get();
        if (context == null) {
            Log.e(TAG, "Null context.");
            return;
        }

        String errMessage = null;
        // Each case checks the data from the previous page and, on failure, calls setCurrentItem
        // for an earlier page. That call fires onPageSelected again for the earlier page, which
        // runs its own case: failing on page 2 lands on page 1 and rechecks the sunny time.
        switch (position) {

            case 1:
                if (!validator.validateSunnyTime()) {
                    viewPager.setCurrentItem(0);
                    errMessage = context.getString(R.string.daylight_time_message);
                }
                break;
            case 2:
                if (!validator.validateSunnyLightTimeZeroLength()) {
                    errMessage = context.getString(R.string.sunny_zero_light_length_message);
                    viewPager.setCurrentItem(1);
                }

                if (!validator.validateSunnyLightTimeMaxLength()) {
                    viewPager.setCurrentItem(1);
                }
                break;
            case 3:
                if (!validator.validateLunarLightTimeZeroLength()) {
                    viewPager.setCurrentItem(2);
                    errMessage = context.getString(R.string.lunar_zero_light_length_message);
                }

                if (!validator.validateLunarTimeMaxLength()) {
                    viewPager.setCurrentItem(2);
                }
                break;
            // Days are checked first, then outputs, and save runs only when both pass; a failed
            // output check keeps the user on page 4. The save call casts the validator, so it must
            // be the SocketDuoSimpleCreatorFrameBuilder instance, or a ClassCastException is
            // thrown.
            case 4:
                if (!validator.validateDayCheck()) {
                    viewPager.setCurrentItem(3);
                    errMessage = context.getString(R.string.work_type_no_day_checked);
                } else {
                    if (!validator.validateOutputCheck()) {
                        viewPager.setCurrentItem(4);
                        errMessage = context.getString(R.string.socket_duo_output_choose);
                    } else {
                        // no errors, save.
                        saveCallback.save((SocketDuoSimpleCreatorFrameBuilder) validator);
                    }
                }
                break;
            default:
                break;
        }

        Log.d(TAG, "validation ok? " + (errMessage == null));

        if (errMessage != null) {
            MessagesHelper.displayMessage(context, context.getString(R.string.error), errMessage);
            return;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Each method returns true when its part of the creator data is acceptable; the listener acts
     * only on false.
     */
    public interface SocketLinkDuoSimpleModeValidator {
        boolean validateDayCheck();

        boolean validateOutputCheck();

        boolean validateSunnyTime();

        boolean validateSunnyLightTimeZeroLength();

        boolean validateSunnyLightTimeMaxLength();

        boolean validateLunarLightTimeZeroLength();

        boolean validateLunarTimeMaxLength();
    };
}
