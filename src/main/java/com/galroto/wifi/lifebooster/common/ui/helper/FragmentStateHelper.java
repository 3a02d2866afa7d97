/*
 * Reports that a fragment may be updated only when it is non-null and currently added to its host.
 */
package com.galroto.wifi.lifebooster.common.ui.helper;

import androidx.fragment.app.Fragment;

public class FragmentStateHelper {

    private FragmentStateHelper() {
    }

    public static boolean fragmentCanBeUpdated(Fragment f) {

        return f != null && f.isAdded();

    }
}
