/*
 * Lets the user set constant light levels on a device through a LightVolumeWidget. getInstance
 * passes the device as an argument. onCreate then builds a command repository for it, starts
 * observing the work type in an activity-scoped DeviceAlarmsLiveData, and gets the saved-colours
 * DAO. onCreateView connects widget changes to the repository and loads the user's saved colours
 * into the widget's presets. When the work type becomes "0", the device's current PWM values are
 * fetched, parsed and shown on the widget. Pending subscriptions are kept in one
 * CompositeDisposable, which is cleared on pause.
 */
package com.galroto.wifi.lifebooster.leddy.creator.constant;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.action.OnModeDataRequested;
import com.galroto.wifi.lifebooster.common.device.network.command.CommandList;
import com.galroto.wifi.lifebooster.common.device.network.command.DeviceCommsFactory;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.common.ui.helper.FragmentStateHelper;
import com.galroto.wifi.lifebooster.common.ui.helper.SimpleDataLoader;
import com.galroto.wifi.lifebooster.common.ui.model.DataLoader;
import com.galroto.wifi.lifebooster.common.ui.widget.light.view.listener.LightVolumeChangeListener;
import com.galroto.wifi.lifebooster.common.ui.widget.light.view.widget.LightVolumeWidget;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.leddy.ui.data.DeviceAlarmsLiveData;
import com.galroto.wifi.lifebooster.leddy.ui.model.LightsPwm;
import com.galroto.wifi.lifebooster.light.colors.data.db.dao.OwnLightColorsDao;
import com.galroto.wifi.lifebooster.light.colors.data.db.entity.LightColorsEntity;
import com.galroto.wifi.lifebooster.light.colors.data.observer.UserOwnColorsObserver;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.annotation.Nonnull;

public class ConstantModeCreatorFragment extends Fragment implements OnModeDataRequested, Observer<String>, UserOwnColorsObserver.OnColorsLoaded {

    private final static String TAG = "ConstantModeCreatorFrag";
    private LightVolumeWidget lightVolumeWidget;

    private DeviceRepository repository;

    private DeviceAlarmsLiveData liveData;
    private DeviceEntity device;
    private CompositeDisposable disposable = new CompositeDisposable();

    private OwnLightColorsDao colorsDao;
    private DataLoader dataLoader;

    private LightVolumeChangeListener lightVolumeChangeListener;

    /**
     * The device travels in the arguments bundle under "DEVICE", so it is restored when the system
     * re-creates the fragment.
     */
    public static ConstantModeCreatorFragment getInstance(DeviceEntity device){
        ConstantModeCreatorFragment fragment = new ConstantModeCreatorFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("DEVICE", device);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Everything here depends on this check; if it fails, repository and colorsDao stay null,
        // and onCreateView and onModeDataRequested use both.
        if (bundle != null && bundle.containsKey("DEVICE") && getActivity() != null) {
            device = bundle.getParcelable("DEVICE");
            repository = DeviceCommsFactory.getInstance(getContext(), device, Constants.UDP_PORT, Constants.DEFAULT_COMMAND_TIMEOUT);
            // Scoped to the activity, so the data is shared with other fragments. It is observed
            // with the activity as owner, so the observer stays registered until onDestroy removes
            // it.
            liveData = ViewModelProviders.of(getActivity()).get(DeviceAlarmsLiveData.class);
            liveData.workTypeMld.observe(getActivity(), this);
            colorsDao = ((App)getActivity().getApplication()).getDatabase().ownLightColorsDao();
            dataLoader = new SimpleDataLoader();

        }
    }

    @Override
    public View onCreateView(@Nonnull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.leddy_fragment_creator_constant, container, false);

        lightVolumeWidget = view.findViewById(R.id.lights_colors);
        // The listener gets the same CompositeDisposable, so its pending requests are also
        // cancelled in onPause.
        lightVolumeChangeListener = new LightVolumeChangeListener(repository, disposable);
        lightVolumeWidget.setLightVolumeChangeListener(lightVolumeChangeListener);

        // The query runs on the io thread, and the results reach UserOwnColorsObserver on the main
        // thread, which then calls onColorsLoaded.
        colorsDao.getSavedColors().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserOwnColorsObserver(dataLoader, this));

        return view;
    }

    @Override
    public void onColorsLoaded(List<LightColorsEntity> result) {

        // Colours can arrive after the fragment is no longer in a state to update its views.
        if (FragmentStateHelper.fragmentCanBeUpdated(this)){
            // Clearing first keeps a reload from adding the presets twice.
            lightVolumeWidget.clearUserPresets();
            lightVolumeWidget.addUsersPresets(result);
        }
    }

    @Override
    public void onModeDataRequested() {
        Log.d(TAG, "requesting light colors.");
        // The reply is the GetLightsPwm response prefix followed by "red:blue:white". For example,
        // "200:100:50" over Wi-Fi becomes red 100, blue 50 and white 25.
        repository.getCurrentLightColors()
                .flatMap((Function<String, SingleSource<? extends LightsPwm>>) response -> {
                    String data = response.replace(CommandList.GetLightsPwm.response, "");
                    String[] stringRGB = data.split(":");
                    LightsPwm lightsPwm;
                    try{
                        lightsPwm = new LightsPwm();
                        // Wi-Fi readings are halved and the int cast truncates, so 255 becomes
                        // 127; other connection types keep the raw values.
                        double divider = (device.getConnectionType() == DeviceEntity.DEVICE_CONNECTION_TYPE_WIFI)? 0.5: 1;

                        lightsPwm.setBlue((int) ((Integer.valueOf(stringRGB[1])) * divider));
                        lightsPwm.setRed((int)((Integer.valueOf(stringRGB[0])) * divider));
                        lightsPwm.setWhite((int)((Integer.valueOf(stringRGB[2])) * divider));
                        return Single.just(lightsPwm);
                    } catch (NumberFormatException e) {
                        Log.e(TAG, "Error retrieving lights colors.", e);

                        // A non-numeric field ends the chain through onError. A reply with fewer
                        // than three fields throws an index exception, which flatMap also routes
                        // to onError.
                        return Single.error(e);
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<LightsPwm>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that onPause can cancel a request still in flight.
                        disposable.add(d);

                    }

                    @Override
                    public void onSuccess(LightsPwm lightsPwm) {

                        // The view may be gone by the time the reply arrives.
                        if (lightVolumeWidget != null){
                            lightVolumeWidget.setLightsVolumes(lightsPwm);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "Error retrieving colors.", e);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear() cancels the pending work but keeps the container usable, so subscriptions made
        // after resuming are still tracked.
        disposable.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (liveData != null){
            // Needed because the observer was registered with the activity, which outlives this
            // fragment.
            liveData.workTypeMld.removeObserver(this);
        }
    }

    @Override
    public void onChanged(String workTypeKey) {
        // Only the key "0" triggers a refresh; null and any other key are ignored.
        if (workTypeKey != null){
            if (workTypeKey.equals("0")){
                onModeDataRequested();
            }
        }
    }
}
