/*
 * Turns fragment back stack changes into NavCase events for an OnNavStateChanged callback. Nothing
 * happens until this object is registered as a back stack listener on a FragmentManager. It reads
 * the stack from the fragmentManager passed to its constructor, so that should be the same
 * instance it is registered on.
 */
package com.galroto.wifi.lifebooster.nav;

import android.util.Log;

import androidx.fragment.app.FragmentManager;

public class AppBarManager implements FragmentManager.OnBackStackChangedListener {

    private static final String TAG = "AppBarManager";
    private OnNavStateChanged onNavStateChanged;
    private FragmentManager fragmentManager;

    public AppBarManager(OnNavStateChanged onNavStateChanged, FragmentManager fragmentManager) {
        this.onNavStateChanged = onNavStateChanged;
        this.fragmentManager = fragmentManager;

    }

    @Override
    public void onBackStackChanged() {
        Log.d(TAG, "Backstack changed");
        // An empty stack is reported as Dashboard without looking up any tag.
        if (fragmentManager.getBackStackEntryCount() == 0) {
            onNavStateChanged.onNavStateChanged(NavCase.Dashboard);
        } else {
            FragmentManager.BackStackEntry backStackEntry = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1);
            String tag = backStackEntry.getName();
            Log.d(TAG, "backstack tag: " + tag);

            // An entry added to the back stack without a name has a null tag. It is logged and no
            // callback fires, so the receiver keeps its last state.
            if (tag == null) {
                Log.w(TAG, "Null fragment tag.");
                return;
            }
            onNavStateChanged.onNavStateChanged(getNavCaseForFragment(tag));
        }
    }

    /**
     * Matches the back stack entry name exactly and case-sensitively. An unmatched name returns
     * null, which onBackStackChanged still passes to the callback. No name maps to
     * ThermostatingEdit.
     */
    private NavCase getNavCaseForFragment(String tag) {
        switch (tag){
            case "DashboardFragment":
                return NavCase.Dashboard;
            case "DeviceFragment":
                return NavCase.DeviceOverview;
            case "DeviceSettingsFragment":
                return NavCase.DeviceSettings;
            case "DevicePasswordFragment":
                return NavCase.DeviceSecurity;
            case "WorkTypeFragment":
                return NavCase.DeviceWorkType;
            case "TemperatureCalibration":
                return NavCase.DeviceCalibration;
            case "OwnLightVolumeCreatorF":
                return NavCase.UserDefinedColors;
            case "DeviceNotificationsF":
                return NavCase.DeviceNotification;
            case "DeviceConnectionFragment":
                return NavCase.DeviceConnectionType;
            default:
                Log.w(TAG, "Unknown nav case for tag " + tag);
                return null;
        }
    }


    public interface OnNavStateChanged {
        void onNavStateChanged(NavCase navCase);
    }
}
