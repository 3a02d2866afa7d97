/*
 * Base for fragments that show the live state of one device while they are in the foreground.
 * onCreate reads the device from the arguments, then from saved state, which wins if both have it,
 * and builds a repository for that device. onResume subscribes the subclass observer to a
 * repeating query built from queryGroup, and onPause clears that subscription. Subclasses supply
 * only the query and the observer.
 */
package com.galroto.wifi.lifebooster.common.device.ui.fragment;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.galroto.wifi.lifebooster.common.device.network.command.DeviceCommsFactory;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.common.device.repository.model.RepeatableQueryGroup;
import com.galroto.wifi.lifebooster.common.device.ui.model.DeviceUpdateData;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public abstract class DeviceBaseFragment extends Fragment {
    private String TAG = DeviceBaseFragment.class.getSimpleName();
    protected DeviceEntity device;
    protected CompositeDisposable compositeDisposable;
    protected DeviceRepository deviceRepository;
    protected Observable<DeviceUpdateData> changesSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("DEVICE")) {
                device = args.getParcelable("DEVICE");
            }
        }
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("DEVICE")) {
                device = savedInstanceState.getParcelable("DEVICE");
            }
        }

        // Built on every onCreate with whatever device was found above, so device may still be
        // null here if neither bundle held it.
        deviceRepository = DeviceCommsFactory.getInstance(getContext(), device, Constants.UDP_PORT, Constants.DEFAULT_COMMAND_TIMEOUT);
        compositeDisposable = new CompositeDisposable();


    }

    @Override
    public void onResume() {
        super.onResume();
        // The source is built lazily and kept across pause and resume, so one query group serves
        // every resume; if changesSource returns null, the next resume tries again.
        if (changesSource == null) {
            changesSource = changesSource();
        }

        if (changesSource != null) {
            // The query runs on the io scheduler and results arrive on the main thread; each
            // subscription's disposable goes into compositeDisposable so onPause can cancel it.
            changesSource.subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(changesObserver());
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "On pause called");
        if (changesSource != null) {
            changesSource.unsubscribeOn(Schedulers.io());
        }

        // clear() keeps the container usable for the next onResume
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }

    }

    protected abstract Observable<DeviceUpdateData> queryGroup();

    protected abstract Observer<DeviceUpdateData> changesObserver();

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written under the same "DEVICE" key that onCreate reads, so a recreated fragment gets
        // the same device back.
        if (device != null) {
            outState.putParcelable("DEVICE", device);
        }
    }

    /**
     * Wraps the subclass query in a RepeatableQueryGroup with a period of 1L seconds; a subclass
     * may override this to give another source, or return null so onResume skips subscribing.
     */
    protected Observable<DeviceUpdateData> changesSource() {
        return new RepeatableQueryGroup(queryGroup(), 1L, TimeUnit.SECONDS);
    }


}
