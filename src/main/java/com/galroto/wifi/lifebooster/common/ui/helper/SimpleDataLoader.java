/*
 * A ViewModel that turns the DataLoader callbacks into one observable loading flag: start posts
 * true, while success, failure and finish each post false and ignore their arguments.
 */
package com.galroto.wifi.lifebooster.common.ui.helper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galroto.wifi.lifebooster.common.ui.model.DataLoader;

import javax.annotation.Nullable;

public class SimpleDataLoader extends ViewModel implements DataLoader {

    /**
     * Starts false, so observers see no loading before onLoadStart; postValue lets the callbacks
     * run on any thread.
     */
    public MutableLiveData<Boolean> loadingInProgress = new MutableLiveData<>(false);

    @Override
    public void onLoadStart() {
        loadingInProgress.postValue(true);
    }

    @Override
    public void onLoadSuccess(@Nullable String value) {
        loadingInProgress.postValue(false);
    }

    @Override
    public void onLoadFailed(@Nullable Throwable t) {
        loadingInProgress.postValue(false);
    }

    @Override
    public void onLoadFinished() {
        loadingInProgress.postValue(false);
    }
}
