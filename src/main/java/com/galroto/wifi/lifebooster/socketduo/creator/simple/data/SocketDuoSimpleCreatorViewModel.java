/*
 * Shares between the creator pages the seconds left in the day for the sunny and lunar periods.
 */
package com.galroto.wifi.lifebooster.socketduo.creator.simple.data;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SocketDuoSimpleCreatorViewModel extends ViewModel {

    /**
     * 86400 - 60 = 86340 seconds, a day less one minute.
     */
    public static final int MAX_TIME_ALLOWED = 86400 - 60;

    public MutableLiveData<Long> sunnyRemainingTime = new MutableLiveData<>();
    public MutableLiveData<Long> lunarRemainingTime = new MutableLiveData<>();

    public SocketDuoSimpleCreatorViewModel() {

    }

}
