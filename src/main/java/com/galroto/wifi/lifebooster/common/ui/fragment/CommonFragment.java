package com.galroto.wifi.lifebooster.common.ui.fragment;

import androidx.fragment.app.Fragment;

/**
 * Common base of the app's plain fragments.
 */
public abstract class CommonFragment extends Fragment {
}
