/*
 * Keeps the local and internet switch states and sends the chosen connection type to the device.
 * Each switch handler sets the other switch to the opposite state. Turning local on sends a Local
 * change. Turning internet on first saves the proxy URL, then sends an Internet change. The view
 * model observes both requests itself: while one runs, operations are blocked and the loader shows
 * progress; success opens the dashboard; an error rebuilds the switches from the device's
 * unchanged type.
 */
package com.galroto.wifi.lifebooster.device.connection;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.common.ui.model.DataLoader;
import com.galroto.wifi.lifebooster.dashboard.DashboardActivity;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DeviceConnectionViewModel extends BaseObservable implements SingleObserver<String>  {
    private static final String TAG = "DeviceConnectionViewMo";
    public ObservableBoolean isInternetConnection = new ObservableBoolean();
    public ObservableBoolean isLocalConnection = new ObservableBoolean();
    /**
     * False while a request is in flight; onSubscribe clears it and both onSuccess and onError set
     * it back.
     */
    public ObservableBoolean operationsPermitted = new ObservableBoolean(true);

    public ObservableBoolean isInternetConnectionIsAvailable = new ObservableBoolean(true);

    private DeviceConnectionFragment mFragment;
    private DataLoader dataLoader;
    private DeviceEntity device;
    /**
     * The default proxy name passed in by the fragment; a null or blank value blocks internet
     * mode.
     */
    protected final String firebaseUrl;
    protected DeviceRepository repository;

    public DeviceConnectionViewModel(
            final DeviceConnectionFragment mFragment,
            final DataLoader dataLoader,
            final DeviceEntity device,
            final DeviceRepository repository,
            final String firebaseUrl) {
        this.mFragment = mFragment;
        this.dataLoader = dataLoader;
        this.device = device;
        this.repository = repository;
        this.firebaseUrl = firebaseUrl;

        // The constructor reads the device without a null check, while start checks for null
        // before re-syncing.
        isInternetConnection.set(this.device.getConnectionType() == DeviceEntity.DEVICE_CONNECTION_TYPE_INTERNET);
        isLocalConnection.set (this.device.getConnectionType() == DeviceEntity.DEVICE_CONNECTION_TYPE_LOCAL);
    }

    public void start(){
        if(device != null) {
            setToggleStatus();
        }
    }

    /**
     * Clears both switches first, so a connection type that matches no case leaves both off.
     * Example: type 2 turns internet on and local off.
     */
    private void setToggleStatus(){
        isInternetConnection.set(false);
        isLocalConnection.set(false);

        switch(device.getConnectionType()) {
            case 1: // Local

                isInternetConnection.set(false);
                isLocalConnection.set(true);
                break;
            case 2: // Internet

                isInternetConnection.set(true);
                isLocalConnection.set(false);
                break;
            case 3:
                isInternetConnection.set(false);
                isLocalConnection.set(false);
                break;
            default:
                break;
        }
    }

    public void onLocalConnectionChange(View view){
        final SwitchCompat localSwitch = (SwitchCompat) view;
        boolean isChecked = localSwitch.isChecked();

        // The two switches are kept opposite. Turning local off sends no request, so the switch is
        // turned back on and internet stays off.
        isInternetConnection.set(!isChecked);

        if(!isChecked) {
            localSwitch.setChecked(true);
            isInternetConnection.set(false);
            return;
        }

        // Only reached when local was switched on. The request runs on the io scheduler, its
        // result arrives on the main thread, and this object receives it.
        Single<String> single = repository.changeConnectionType(DeviceRepository.ConnectionType.Local);

        single.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this);
    }

    public void onInternetConnectionChange(View view){
        final SwitchCompat internetSwitch = (SwitchCompat) view;
        boolean isChecked = internetSwitch.isChecked();

        isLocalConnection.set(!isChecked);

        // Turning internet off sends nothing; the line above has already turned local on in the
        // bound state.
        if(!isChecked) {
            return;
        }

        if(isChecked) {
            // A blank proxy name, for example "  ", trims to "" and is refused. The dialog is
            // shown, the switch is turned back off and local is restored, and no request is sent.
            if(firebaseUrl == null ||
                    firebaseUrl.trim().equals("")) {
                mFragment.showSetProxyFirst();
                internetSwitch.setChecked(false);
                isLocalConnection.set(true);
                return;
            }
        }

        // The connection type changes only after the URL save succeeds; if the save fails, flatMap
        // never runs and onError receives the failure.
        Single<String> single = repository.saveFirebaseUrl(firebaseUrl)
                .flatMap(val ->
                        repository.changeConnectionType(DeviceRepository.ConnectionType.Internet));

        single.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this);
    }

    /**
     * Returns early if the fragment has lost its activity before the response arrived. Otherwise
     * it opens the dashboard with a slide animation and finishes the current activity.
     */
    private void goToDashboard() {
        if (mFragment.getActivity() == null) {
            return;
        }

        mFragment.startActivity(new Intent(mFragment.getActivity(), DashboardActivity.class));

        mFragment.getActivity().overridePendingTransition(R.anim.anim_slide_in_left,
                R.anim.anim_slide_out_left);
        mFragment.getActivity().finish();
    }

    /**
     * Returns the same object as the public field, so bindings can use either the getter or the
     * field.
     */
    @Bindable
    public ObservableBoolean getIsInternetConnection(){
        return isInternetConnection;
    }

    @Bindable
    public ObservableBoolean getIsLocalConnection(){
        return isLocalConnection;
    }

    @Override
    public void onSubscribe(final Disposable d) {
        operationsPermitted.set(false);
        dataLoader.onLoadStart();
    }

    @Override
    public void onSuccess(final String s) {
        operationsPermitted.set(true);
        // The loader is told that loading succeeded, with no result value passed.
        dataLoader.onLoadSuccess(null);

        goToDashboard();
    }


    @Override
    public void onError(final Throwable e) {
        operationsPermitted.set(true);
        dataLoader.onLoadFailed(e);

        // The device stays in its old mode, so the switches are set back to match it.
        setToggleStatus();
        // ObservableBoolean.set notifies only when the value changes. notifyChange forces the
        // bound switches to redraw even when the field already held the restored value but the
        // widget had been toggled by the user.
        isInternetConnection.notifyChange();
        isLocalConnection.notifyChange();

        Log.e(TAG, "Error switching mode", e);
    }
}
