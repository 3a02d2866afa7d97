/*
 * Forwards navigation changes from a LiveData of screen-and-arguments pairs to a listener. The
 * listener is held by a weak reference, so observing does not keep it alive.
 */
package com.galroto.wifi.lifebooster.settings.creator.common.ui.navigation;

import android.os.Bundle;
import android.util.Pair;

import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;

public class GcpNavigationObserver implements Observer<Pair<GcpViewModel.UseFragment, Bundle>>{

    private static final String TAG = "GcpNavigationObserver";


    protected WeakReference<OnNavigationUpdated> onNavigationUpdatedRef;

    public GcpNavigationObserver(OnNavigationUpdated onNavigationUpdated) {
        this.onNavigationUpdatedRef = new WeakReference<>(onNavigationUpdated);
    }


    @Override
    public void onChanged(Pair<GcpViewModel.UseFragment, Bundle> useFragmentBundlePair) {
        // Null pairs are dropped before the listener is looked up.
        if (useFragmentBundlePair == null) {
            return;
        }
        OnNavigationUpdated onNavigationUpdated = onNavigationUpdatedRef.get();
        // If the listener has been garbage collected, the change is silently discarded.
        if (onNavigationUpdated != null) {
            onNavigationUpdated.onNavigationUpdated(useFragmentBundlePair);
        }
    }


    public interface OnNavigationUpdated {
        void onNavigationUpdated(Pair<GcpViewModel.UseFragment, Bundle> fragmentBundlePair);
    }
}
