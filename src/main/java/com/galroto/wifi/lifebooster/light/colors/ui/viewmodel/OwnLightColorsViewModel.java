/*
 * Connects the light volume widget to the device repository for building custom color presets.
 * onStart records the lamp's current work type, switches it to 0, sets every channel to 5, and
 * only then loads the stored presets. Slider moves are sent to the device and copied into
 * colorsEntity once the device accepts them, and saving stores a copy of that entity. onPause
 * writes the recorded work type back. Repository work runs on the io scheduler, and results return
 * on the main thread, where they are reported through OwnLightColorsView.
 */
package com.galroto.wifi.lifebooster.light.colors.ui.viewmodel;

import android.util.Log;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.galroto.wifi.lifebooster.BR;
import com.galroto.wifi.lifebooster.common.ui.widget.light.view.widget.LightVolumeWidget;
import com.galroto.wifi.lifebooster.light.colors.data.db.entity.LightColorsEntity;
import com.galroto.wifi.lifebooster.light.colors.data.observer.UserOwnColorsObserver;
import com.galroto.wifi.lifebooster.light.colors.data.repository.OwnColorsRepository;
import com.galroto.wifi.lifebooster.light.colors.ui.model.OwnLightColorsView;

import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OwnLightColorsViewModel extends BaseObservable implements LightVolumeWidget.OnLightVolumeChangeListener, UserOwnColorsObserver.OnColorsLoaded {

    private static final String TAG = OwnLightColorsViewModel.class.getSimpleName();

    /**
     * Bound to the preset name input; the callback registered in the constructor copies each
     * change into colorsEntity.
     */
    public ObservableField<String> presetName = new ObservableField<>();

    protected OwnColorsRepository colorsRepository;

    protected OwnLightColorsView view;

    /**
     * Working copy of the accepted channel values plus the typed name; validate checks it and
     * onSaveClick copies it.
     */
    protected LightColorsEntity colorsEntity = new LightColorsEntity();

    /**
     * Work type read in onStart and restored in onPause; it stays 0 until that read finishes, or
     * becomes 1 if the read fails.
     */
    protected int lampWorkType;

    protected boolean canAddNewColor = true;

    public OwnLightColorsViewModel(final OwnColorsRepository repository, final OwnLightColorsView view) {
        this.view = view;
        this.colorsRepository = repository;

        presetName.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                colorsEntity.setName(((ObservableField<String>) sender).get());
            }
        });
    }

    public void onStart() {
        colorsRepository.getWorkLampType()
                .onErrorReturn(throwable -> {
                    Log.e(TAG, "Error fetching lamp work type.", throwable);

                    return 1;
                })
                .flatMapCompletable(workType -> {
                    Log.d(TAG, "Lamp work type: " + workType);
                    lampWorkType = workType;

                    // A failure to switch the work type is swallowed, so the color reset still
                    // runs.
                    return colorsRepository.setLampWorkType(0).onErrorComplete();
                })
                .andThen(colorsRepository.setLightColor(5, 5, 5)
                        .doOnSuccess(value -> {
                            colorsEntity.setWhite(5);
                            colorsEntity.setBlue(5);
                            colorsEntity.setRed(5);
                        }).onErrorReturnItem(""))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        view.getDataLoader().onLoadStart();
                    }

                    @Override
                    public void onSuccess(String s) {
                        view.getDataLoader().onLoadSuccess(s);
                        // Saved presets are loaded only after the device setup succeeds;
                        // UserOwnColorsObserver passes the list to onColorsLoaded below.
                        colorsRepository.getSavedColors()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new UserOwnColorsObserver(view.getDataLoader(), OwnLightColorsViewModel.this));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "Error initializing colors widget.", e);
                        view.getDataLoader().onLoadFailed(e);
                    }
                });
    }

    @Override
    public void onLightVolumeChanged(int white, int blue, int red) {
        // Arguments are passed as red, blue, white, the reverse of the listener's order; the
        // entity is updated only on success, so a rejected change keeps the previous values.
        colorsRepository.setLightColor(red, blue, white)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        colorsEntity.setWhite(white);
                        colorsEntity.setBlue(blue);
                        colorsEntity.setRed(red);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "Error setting colors.", e);
                    }
                });
    }

    /**
     * Needs a name that is not blank after trimming and at least one channel above 0: a name of "
     * " fails, while red 0, blue 0, white 3 with name "Evening" passes.
     */
    protected boolean validate() {
        Log.d(TAG, "encja ok? " + (colorsEntity != null) + " nazwa ok? " + ((colorsEntity != null && colorsEntity.getName() != null && colorsEntity.getName().trim().length() > 0) + " kolory ok? " + ((colorsEntity != null) && (colorsEntity.getRed() > 0 || colorsEntity.getBlue() > 0 || colorsEntity.getWhite() > 0))));
        return (colorsEntity != null && colorsEntity.getName() != null && colorsEntity.getName().trim().length() > 0
                && (colorsEntity.getRed() > 0 || colorsEntity.getBlue() > 0 || colorsEntity.getWhite() > 0));
    }

    public void onSaveClick(View v) {
        if (!validate()) {
            view.showInvalidDataError();
            return;
        }

        // Saves a new entity, so later slider or name changes to colorsEntity do not alter the
        // object handed to onColorSaved.
        LightColorsEntity lce = new LightColorsEntity(colorsEntity.getName(), colorsEntity.getWhite(), colorsEntity.getBlue(), colorsEntity.getRed());
        colorsRepository.addColor(lce)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.d(TAG, "save started");
                        view.getDataLoader().onLoadStart();
                    }

                    @Override
                    public void onComplete() {
                        Log.d(TAG, "save completed");
                        // The loading state is not closed here; the view does that in
                        // onColorSaved.
                        view.onColorSaved(lce);

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "save failed", e);
                        view.getDataLoader().onLoadFailed(e);

                    }
                });
    }

    /**
     * Called after the user confirms removal; the view is told to drop the preset only when the
     * repository completes.
     */
    public void removeColor(final LightColorsEntity color) {
        colorsRepository.removeColor(color)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        view.getDataLoader().onLoadStart();
                    }

                    @Override
                    public void onComplete() {
                        view.getDataLoader().onLoadSuccess(null);
                        view.removeColor(color);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.getDataLoader().onLoadFailed(e);
                    }
                });
    }

    /**
     * Restores the work type captured in onStart; a failure is only logged.
     */
    public void onPause() {
        Log.d(TAG, "Saved work type: " + lampWorkType);
        colorsRepository.setLampWorkType(lampWorkType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "Error setting work type.", e);
                    }
                });
    }

    @Override
    public void onColorsLoaded(List<LightColorsEntity> colors) {
        Log.d(TAG, "num colors fetched: " + colors.size());
        // Up to 11 saved presets allow adding another; at 12 or more adding is turned off.
        canAddNewColor = colors.size() < 12;
        notifyPropertyChanged(BR.canAddNewColor);

        view.onColorsLoaded(colors);
    }

    @Bindable
    public boolean getCanAddNewColor() {
        return canAddNewColor;
    }

    /**
     * notifyPropertyChanged makes the binding pick up the new value.
     */
    public void setCanAddNewColor(boolean newColorAddAllowed) {
        this.canAddNewColor = newColorAddAllowed;
        notifyPropertyChanged(BR.canAddNewColor);
    }
}
