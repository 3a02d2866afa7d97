package com.galroto.wifi.lifebooster;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base fragment with a step back: it pops the back stack of the manager holding the fragment
 * (which may be a parent fragment's child manager), or leaves the activity as back does.
 */
public abstract class BaseFragment extends Fragment {

    public void onStepBackAction() {
        if (!isAdded()) {
            return;
        }
        FragmentManager fragmentManager = getParentFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            requireActivity().onBackPressed();
        }
    }
}
