/*
 * Lets the user set the lamp's light channel levels on the device passed in the arguments under
 * "DEVICE". Each change is sent to the lamp, and the levels the device accepted are reported to a
 * listener. onCreate builds the DeviceRepository, the colors DAO and a data loader. onCreateView
 * loads the user's saved color presets through UserOwnColorsObserver, which calls back
 * onColorsLoaded. onResume wires the widget to the device and switches the lamp out of auto mode.
 * onPause clears every pending device call held in the shared CompositeDisposable.
 */
package com.galroto.wifi.lifebooster.leddy.creator.simple.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.device.network.command.DeviceCommsFactory;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.common.ui.helper.FragmentStateHelper;
import com.galroto.wifi.lifebooster.common.ui.helper.SimpleDataLoader;
import com.galroto.wifi.lifebooster.common.ui.model.DataLoader;
import com.galroto.wifi.lifebooster.common.ui.widget.light.view.listener.LightVolumeChangeListener;
import com.galroto.wifi.lifebooster.common.ui.widget.light.view.widget.LightVolumeWidget;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.leddy.ui.model.LightsPwm;
import com.galroto.wifi.lifebooster.light.colors.data.db.dao.OwnLightColorsDao;
import com.galroto.wifi.lifebooster.light.colors.data.db.entity.LightColorsEntity;
import com.galroto.wifi.lifebooster.light.colors.data.observer.UserOwnColorsObserver;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LampLightColors extends Fragment implements UserOwnColorsObserver.OnColorsLoaded{

    public static final String TAG = "LampLightColors";
    private DeviceRepository deviceRepository;
    private DeviceEntity device;
    private LightVolumeWidget lightVolumeWidget;
    /**
     * Holds subscriptions from onResume and from LVSelected. It is cleared rather than disposed in
     * onPause, so the same instance can take new subscriptions on the next resume.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    private OnLightsColorsSelected onLightsColorsSelected;

    private OwnLightColorsDao colorsDao;
    private DataLoader dataLoader;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        // Without the device argument there is no lamp to talk to, so creation fails at once with
        // IllegalArgumentException.
        if(bundle != null && bundle.containsKey("DEVICE")){
            device = bundle.getParcelable("DEVICE");
            deviceRepository = DeviceCommsFactory.getInstance(getContext(), device, Constants.UDP_PORT, Constants.DEFAULT_COMMAND_TIMEOUT);
            colorsDao = ((App)getActivity().getApplication()).getDatabase().ownLightColorsDao();
            dataLoader = new SimpleDataLoader();
        }else{
            throw new IllegalArgumentException("Missing device data.");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.leddy_fragment_creator_simple_light_colors, container, false);
        lightVolumeWidget = v.findViewById(R.id.lights_colors);
        // The DAO query runs on the io scheduler, and results are delivered on the main thread
        // because onColorsLoaded changes the widget.
        colorsDao.getSavedColors().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserOwnColorsObserver(dataLoader, this));
        return v;
    }

    @Override
    public void onResume(){
        super.onResume();
        App.log(TAG, "on resume called");
        // A new listener is built on every resume, and it captures the current
        // onLightsColorsSelected. A listener set later through setOnLightsColorsSelected only
        // reaches device callbacks after the next onResume.
        final LightVolumeChangeListener volumeChangeListener = new LVSelected(deviceRepository, disposable, onLightsColorsSelected);
        lightVolumeWidget.setLightVolumeChangeListener(volumeChangeListener);
        // Switches the lamp to manual mode so slider changes take effect. On success the widget
        // reloads its levels; on failure the error is only logged.
        deviceRepository.disableAutoMode().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new SingleObserver<String>() {
            @Override
            public void onSubscribe(Disposable d){
                disposable.add(d);
            }

            @Override
            public void onSuccess(String s){
                /*Refreshes the seekbars once manual mode is set.*/
                lightVolumeWidget.ligthVolumesChanged();
            }

            @Override
            public void onError(Throwable e){
                Log.e(TAG, "Error setting manual mode.", e);
            }
        });

        // Reports the widget's current levels right away, before the device has confirmed the
        // switch to manual mode.
        if(onLightsColorsSelected != null){
            onLightsColorsSelected.onLightsColorsSelected(lightVolumeWidget.getCurrentLightsVolume());
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        App.log(TAG, "on pause called");
        // Disposes every in-flight device call, so no result reaches this fragment while it is
        // paused.
        disposable.clear();
    }


    @Override
    public void onColorsLoaded(List<LightColorsEntity> userColors){
        // When FragmentStateHelper reports that the fragment cannot be updated, the presets are
        // left unchanged. Old presets are removed before the new list is added, so reloading does
        // not duplicate them.
        if(FragmentStateHelper.fragmentCanBeUpdated(this)){
            lightVolumeWidget.clearUserPresets();
            lightVolumeWidget.addUsersPresets(userColors);
        }
    }

    /**
     * Turns each widget change into one setLightColor command and tells the listener whether the
     * command is pending or applied.
     */
    private class LVSelected extends LightVolumeChangeListener{

        private OnLightsColorsSelected onLightsColorsSelected;

        public LVSelected(DeviceRepository dr, CompositeDisposable cd, OnLightsColorsSelected onLights){
            super(dr, cd);
            onLightsColorsSelected = onLights;
        }

        @Override
        public void onLightVolumeChanged(final int cw, final int b, final int r){
            // The repository takes the values as (r, b, cw), while the callback parameters and
            // LightsPwm use (cw, b, r); keep this mapping when changing either side.
            repository.setLightColor(r, b, cw).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new SingleObserver<String>() {
                @Override
                public void onSubscribe(Disposable d){
                    disposable.add(d);
                    // Sends null as soon as a command starts, so the listener holds no confirmed
                    // value while the device call is pending.
                    if(onLightsColorsSelected != null){
                        onLightsColorsSelected.onLightsColorsSelected(null);
                    }
                }

                @Override
                public void onSuccess(String s){
                    if(onLightsColorsSelected != null){
                        // The listener gets the new levels only after the device answers
                        // successfully.
                        onLightsColorsSelected.onLightsColorsSelected(new LightsPwm(cw, b, r));
                    }
                }

                // Errors are ignored, so after a failed command the listener keeps the null sent
                // from onSubscribe.
                @Override
                public void onError(Throwable e){

                }
            });
        }
    }

    public interface OnLightsColorsSelected{
        void onLightsColorsSelected(LightsPwm lightsPwm);
    }

    public void setOnLightsColorsSelected(OnLightsColorsSelected onLightsColorsSelected){
        this.onLightsColorsSelected = onLightsColorsSelected;
    }

}
