/*
 * Supplies the six pages of a step-by-step setup pager. getItem builds a new fragment for each
 * position, registers the shared FrameBuilder as that page's listener, and attaches the device as
 * a parcelable argument under "DEVICE". Positions 0 to 5 map to sunrise start, sunrise length,
 * sunshine length, sunset length, light colours and days, which is also the order in which
 * FrameBuilder chains its times.
 */
package com.galroto.wifi.lifebooster.leddy.creator.simple.fragment.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galroto.wifi.lifebooster.common.ui.viewpager.WrapContentPagerAdapter;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.leddy.creator.simple.fragment.LampDaysSelector;
import com.galroto.wifi.lifebooster.leddy.creator.simple.fragment.LampLightColors;
import com.galroto.wifi.lifebooster.leddy.creator.simple.fragment.LampSunriseFragment;
import com.galroto.wifi.lifebooster.leddy.creator.simple.fragment.LampSunriseLength;
import com.galroto.wifi.lifebooster.leddy.creator.simple.fragment.LampSunsetLength;
import com.galroto.wifi.lifebooster.leddy.creator.simple.fragment.LampSunshineLength;
import com.galroto.wifi.lifebooster.leddy.creator.simple.model.builder.FrameBuilder;

import javax.annotation.Nonnull;

public class PagerAdapter extends WrapContentPagerAdapter {

    private DeviceEntity            device;
    private FrameBuilder            frameBuilder;

    /**
     * The same frameBuilder is handed to every page, so all selections end up in one builder
     * instance.
     */
    public PagerAdapter(@Nonnull DeviceEntity device, FragmentManager fragmentManager, int behavior, FrameBuilder frameBuilder) {
        super(fragmentManager, behavior);

        this.device         = device;
        this.frameBuilder   = frameBuilder;
    }

    @Override
    public Fragment getItem(int position) {
        // Every valid position assigns this, and the default throws, so the fragment is never null
        // by the time setArguments runs.
        Fragment fragment = null;

        switch (position) {
            case 0: {
                fragment = new LampSunriseFragment();
                ((LampSunriseFragment) fragment).setOnSunriseHourSet(frameBuilder);
            } break;
            case 1: {
                fragment = new LampSunriseLength();
                ((LampSunriseLength) fragment).setOnSunriseLengthSelected(frameBuilder);
            } break;
            case 2: {
                fragment = new LampSunshineLength();
                ((LampSunshineLength) fragment).setOnSunshineLengthSelected(frameBuilder);
            } break;
            case 3: {
                fragment = new LampSunsetLength();
                ((LampSunsetLength) fragment).setOnSunsetLengthSelected(frameBuilder);
            } break;
            case 4: {
                fragment = new LampLightColors();
                ((LampLightColors) fragment).setOnLightsColorsSelected(frameBuilder);
            } break;
            case 5: {
                fragment = new LampDaysSelector();
                ((LampDaysSelector) fragment).setOnDaysSelected(frameBuilder);
            } break;
            // Any position outside 0 to 5 throws here, so getCount and this switch must be changed
            // together.
            default : {
                throw
                        new IllegalArgumentException("Invalid fragment position.");
            }
        }

        Bundle data = new Bundle();
        // Each page reads the device from its arguments under the key "DEVICE".
        data.putParcelable("DEVICE", device);

        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public int getCount() {
        // The count must match the cases 0 to 5 handled in getItem.
        return 6;
    }
}
