/*
 * Supplies the three pages of the Socket Duo settings pager: an info page at position 0, a work
 * chart at 1 and an add page at 2. The pager reads getCount, then calls getItem to build each page
 * fragment and getPageTitle for its tab label, and both use the same position numbering. The
 * device given to the constructor goes to every page, while the editor fragment goes only to the
 * info page.
 */
package com.galroto.wifi.lifebooster.socketduo.ui.fragment.adapter;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.socketduo.ui.fragment.SocketDuoWorkChartFragment;
import com.galroto.wifi.lifebooster.socketduo.ui.fragment.SocketLinkDuoAddFragment;
import com.galroto.wifi.lifebooster.socketduo.ui.fragment.SocketLinkDuoInfoFragment;
import com.galroto.wifi.lifebooster.work.WorkTypeShowEditFragment;

import java.lang.ref.WeakReference;

import javax.annotation.Nonnull;

public class SocketDuoSettingsPagerAdapter
extends FragmentPagerAdapter
{
    private final static String TAG = "SocketDuoSettingsPager";
    /**
     * Held weakly so that the adapter does not keep the context alive. Once the context has been
     * collected, getPageTitle returns an empty title.
     */
    private WeakReference<Context> contextWeakReference;
    private DeviceEntity device;
    private WorkTypeShowEditFragment fragmentEditor;


    public SocketDuoSettingsPagerAdapter(@Nonnull Context context, @Nonnull DeviceEntity device, FragmentManager fm, int behaviour, @Nonnull WorkTypeShowEditFragment fragmentEditor)
    {
        super(fm, behaviour);
        contextWeakReference = new WeakReference<>(context);
        this.device = device;
        this.fragmentEditor = fragmentEditor;
    }

    @Override
    public Fragment getItem(int position)
    {
        Log.d(TAG, "fetching item: " + position + " for adapter: " + getClass().getSimpleName());
        switch (position)
        {
            case 0:
                return SocketLinkDuoInfoFragment.getInstance(device, fragmentEditor);
            case 1:
                return SocketDuoWorkChartFragment.newInstance(device);
            case 2:
                return SocketLinkDuoAddFragment.newInstance(device);
            default:
                // A pager that reads getCount never asks for a position outside 0 to 2, so any
                // other position is treated as a caller error.
                throw new IndexOutOfBoundsException("Invalid fragment position: " + position);
        }
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        Context context = contextWeakReference.get();

        if (context == null)
        {
            Log.e(TAG, "Null context");
            return "";
        }

        switch (position)
        {
            case 0:
                return context.getString(R.string.work_type_settings_label);
            case 1:
                return context.getString(R.string.chart);
            case 2:
                return context.getString(R.string.add);
            default:
                throw new IndexOutOfBoundsException("Invalid page title position: " + position);
        }
    }

    @Override
    public int getCount()
    {
        // Must equal the number of cases in getItem and getPageTitle. Raising only this value
        // would make the new position throw.
        return 3;
    }
}
