/*
 * A fragment pager adapter base that, when a new page becomes primary, asks its container pager to
 * measure that page's view. It remembers the measured position, so repeated primary calls for the
 * same page do no further work.
 */
package com.galroto.wifi.lifebooster.common.ui.viewpager;

import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import javax.annotation.Nonnull;

public abstract class WrapContentPagerAdapter extends FragmentPagerAdapter {

    protected final String TAG = "WrapContentPagerAdapter";

    protected int mCurrentPosition = -1;

    public WrapContentPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public void setPrimaryItem(@Nonnull ViewGroup container, int position, @Nonnull Object object) {
        super.setPrimaryItem(container, position, object);
        // Because mCurrentPosition starts at -1, the first primary page is never skipped here.
        if(position == mCurrentPosition) { return; }
        Fragment fragment = (Fragment) object;
        // The container must be a WrapContentViewPager, or this cast throws.
        WrapContentViewPager viewPager = (WrapContentViewPager) container;
        // The position is stored only after a successful measure, so a page whose view isn't
        // created yet is retried on the next call.
        if(fragment != null && fragment.getView() != null) {
            mCurrentPosition = position;
            viewPager.measureCurrentView(fragment.getView());
            Log.d(TAG, "Measuring for position: " + position);
        } else {
            Log.d(TAG, "null fragment");
        }

    }
}
