/*
 * Drives the five setup steps as pages of a pager with swiping turned off, so pages change only
 * through setCurrentStep, which ConnectActivity calls. On attach it requires the host to implement
 * OnFragmentInteractionListener and has the host create the shared ConnectionType. When page 2 is
 * selected, the settings are validated and, if they are valid, the host starts the connection.
 * Back navigation either clears the back stack and opens DashboardActivity, or hands off to the
 * activity.
 */
package com.galroto.wifi.lifebooster.connect;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.ParentFragment;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.dashboard.DashboardActivity;
import com.galroto.wifi.lifebooster.views.CustomViewPager;

public class ConnectFragment extends ParentFragment {
    public static final String TAG = ConnectFragment.class.getSimpleName();
    private static final int NUM_PAGES = 5;
    private CustomViewPager mPager;
    private ConnectDevicePagerAdapter mAdapter;
    private OnFragmentInteractionListener callback;

    public static ConnectFragment newInstance() {
        return new ConnectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // initConnectionType runs here so that ConnectionType exists before any step stores
        // settings or page 2 validates them.
        if (context instanceof OnFragmentInteractionListener) {
            callback = (OnFragmentInteractionListener) context;
            callback.initConnectionType();
        } else {
            throw new RuntimeException(context.getClass().getSimpleName()
                    + " must implement " + String
                    .valueOf(OnFragmentInteractionListener.class));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.connect_fragment, container,
                false);

        mAdapter = new ConnectDevicePagerAdapter(getChildFragmentManager());

        mPager = (CustomViewPager) view.findViewById(R.id.pager);
        // With swiping off, setCurrentStep is the only way to move between steps.
        mPager.setPagingEnabled(false);
        mPager.setAdapter(mAdapter);
        // ViewPager raises any limit below 1 to 1, so neighbouring pages are still created in
        // advance.
        mPager.setOffscreenPageLimit(0);

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                App.log(TAG, "position", position);
                // Only page 2 starts work. If validation fails, the page is shown but no
                // connection starts.
                switch (position) {
                    case 2:  //Third step
                        App.log(TAG, "callback", callback.toString());
                        if (callback.getConnectionType().validateSettingToStartConnectionProcess()) {
                            callback.startConnection();
                        }
                        break;
                }
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        enableBackButtonClick();
    }

    /**
     * Steps 0 to 4 match the adapter positions. ConnectActivity calls this in response to step
     * actions.
     */
    public void setCurrentStep(int step) {
        mPager.setCurrentItem(step);
    }

    @Override
    public void onBack() {
        FragmentManager fragManager = getFragmentManager();
        // popBackStack is asynchronous, so the count does not change during the loop. For example,
        // with 3 entries two pops are queued, then the dashboard opens and this activity finishes.
        if (fragManager.getBackStackEntryCount() > 0) {

            for (int i = 0; i < fragManager.getBackStackEntryCount() - 1; i++) {
                if (fragManager.getBackStackEntryAt(i).getName() != null) {
                    fragManager.popBackStack();
                } else {
                    fragManager.popBackStack();
                }
            }
            Intent intent = new Intent(getContext(), DashboardActivity.class);
            startActivity(intent, ActivityOptions.makeCustomAnimation(getContext(), R.anim.left_to_right, R.anim.right_to_left).toBundle());
            getActivity().finish();

        } else {
            getActivity().onBackPressed();
        }
    }

    private class ConnectDevicePagerAdapter extends FragmentStatePagerAdapter {

        public ConnectDevicePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * A new fragment is built for each request. Any position outside 0 to 4 falls to default
         * and gives step one.
         */
        @Override
        public Fragment getItem(int position) {
            App.log(TAG, "get item position", position);
            switch (position) {
                default:
                case 0:
                    return new ConnectStepOneFragment();
                case 1:
                    return new ConnectStepTwoFragment();
                case 2:
                    return new ConnectStepThreeFragment();
                case 3:
                    return new ConnectStepFourFragment();
                case 4:
                    return new ConnectStepErrorFragment();
            }
        }

        @Override
        public int getCount() {
            // Must match the number of cases in getItem.
            return NUM_PAGES;
        }
    }

    /**
     * The host activity must implement this, and onAttach enforces it by throwing a
     * RuntimeException.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String action);

        void initConnectionType();

        ConnectionType getConnectionType();

        void startConnection();
    }
}
