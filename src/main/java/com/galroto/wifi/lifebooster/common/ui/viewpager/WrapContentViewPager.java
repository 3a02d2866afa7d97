/*
 * ViewPager that sets its height to that of the page passed to measureCurrentView; until a page is
 * passed, it measures like a normal ViewPager.
 */
package com.galroto.wifi.lifebooster.common.ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager as tall as its current page.
 */
public class WrapContentViewPager extends ViewPager {

    private View mCurrentView;

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mCurrentView != null) {
            // The page is measured with an unbounded height to get its natural height; a page
            // measuring 300 pixels makes the pager exactly 300 pixels tall.
            mCurrentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mCurrentView.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void measureCurrentView(View currentView) {
        mCurrentView = currentView;
        // Requesting layout runs onMeasure again with the new page.
        requestLayout();
    }
}
