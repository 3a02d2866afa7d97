/*
 * Builds the three pages of a device's settings pager: a modes-info page that also receives the
 * editor fragment, the work chart, and an add-work-light page, each titled from a string resource.
 * The context is held weakly for title lookups only; if it has been collected, titles come back
 * empty.
 */
package com.galroto.wifi.lifebooster.leddy.ui.fragment;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.leddy.creator.list.fragment.DeviceModesInfoFragment;
import com.galroto.wifi.lifebooster.leddy.creator.selector.ui.fragment.WorkLightAddFragment;
import com.galroto.wifi.lifebooster.work.WorkTypeShowEditFragment;

import java.lang.ref.WeakReference;

import javax.annotation.Nonnull;

public class LeddySettingsPagerAdapter extends FragmentPagerAdapter {

    private static final String TAG = "LeddySettingsPagerAda";

    private WeakReference<Context> contextWeakReference;
    private DeviceEntity device;
    private WorkTypeShowEditFragment fragmentEditor;

    /**
     * behavior is passed unchanged to FragmentPagerAdapter and controls how the pages' lifecycles
     * are handled.
     */
    public LeddySettingsPagerAdapter(@Nonnull Context context, @Nonnull DeviceEntity device, FragmentManager fm, int behavior, WorkTypeShowEditFragment fragmentEditor) {
        super(fm, behavior);

        this.contextWeakReference = new WeakReference<>(context);
        this.device = device;
        this.fragmentEditor = fragmentEditor;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {

            case 0:

                return DeviceModesInfoFragment.getInstance(device, fragmentEditor);

            case 1:

                return DeviceWorkChartFragment.newInstance(device);

            case 2:

                return WorkLightAddFragment.newInstance(device);
        }

        // Only positions 0 to 2 are valid; any other position throws.
        throw new IndexOutOfBoundsException("Invalid fragment position: " + position);
    }

    @Override
    public int getCount() {

        // Must match the cases in getItem and getPageTitle, which throw for positions outside 0 to
        // 2.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        Context context = contextWeakReference.get();

        if (context == null) {

            Log.e(TAG, "Null context.");
            return "";
        }

        switch (position) {

            case 0:

                return context.getString(R.string.work_type_settings_label);

            case 1:

                return context.getString(R.string.chart);

            case 2:

                return context.getString(R.string.add);
        }

        throw new IndexOutOfBoundsException("Invalid label position: " + position);
    }
}
