/*
 * A ViewModel that keeps a map from CreatorType to a work-time frame inside LiveData.
 * addCreatorData puts an entry into the current map and republishes it, so observers are notified.
 */
package com.galroto.wifi.lifebooster.leddy.creator.simple.model.livedata;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galroto.wifi.lifebooster.leddy.creator.time.model.LeddyWorkTimeData;

import java.util.Map;

public class CreatorFramesLiveData extends ViewModel {

    private MutableLiveData<Map<CreatorType, LeddyWorkTimeData>> creatorData;

    public CreatorFramesLiveData() {
        // Created without a value, so getValue returns null until a map is set through
        // getCreatorData.
        creatorData = new MutableLiveData<>();
    }

    public void addCreatorData(CreatorType type, LeddyWorkTimeData workTimeFrame) {
        Map<CreatorType, LeddyWorkTimeData> v = creatorData.getValue();
        // The existing map is changed in place. Calling setValue with the same instance is what
        // notifies observers, and it must run on the main thread.
        v.put(type, workTimeFrame);
        creatorData.setValue(v);
    }

    public MutableLiveData<Map<CreatorType, LeddyWorkTimeData>> getCreatorData() {
        return creatorData;
    }
}
