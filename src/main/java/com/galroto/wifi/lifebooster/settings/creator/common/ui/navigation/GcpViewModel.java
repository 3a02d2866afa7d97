/*
 * Holds which screen should be shown, with optional arguments, as LiveData that observers such as
 * GcpNavigationObserver react to.
 */
package com.galroto.wifi.lifebooster.settings.creator.common.ui.navigation;

import android.os.Bundle;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import javax.annotation.Nullable;

/**
 * Hold fragment navigation information.
 */

public class GcpViewModel extends ViewModel{

    private static final String TAG = "GcpViewModel";



    protected MutableLiveData<Pair<UseFragment, Bundle>> useFragmentMutableLiveData = new MutableLiveData<>();




    public void setFragmentInUse(final UseFragment useFragment, @Nullable Bundle bundle) {
        // postValue hands the pair to the main thread, so this can be called from any thread. If
        // several posts happen before that runs, only the last one is delivered.
        useFragmentMutableLiveData.postValue(new Pair<>(useFragment, bundle));
    }


    public MutableLiveData<Pair<UseFragment, Bundle>> getFragmentInUse() {
        return useFragmentMutableLiveData;
    }



    public enum UseFragment {


        Login,

        GcpProjectsList,

        FirebaseConsoleView
    }

}
