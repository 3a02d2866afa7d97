package com.galroto.wifi.lifebooster.socketduo.creator.list.viewmodel;

import android.util.Log;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import com.galroto.wifi.lifebooster.BR;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.common.ui.model.DataLoader;
import com.galroto.wifi.lifebooster.db.dao.DeviceDao;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.socketduo.thermomstat.data.ThermostatingModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Binds one thermostating mode to a list row and tracks whether any active device of type 4
 * exists; the layout reads that through hasActiveThermometers.
 */
public class ThermostatingListInfoViewModel extends BaseObservable {

    private static final String TAG = "ThermostatingInfoViewMo";
    private DeviceRepository repository;
    private ThermostatingInfoView view;
    private DataLoader dataLoader;
    private ThermostatingModel thermostatingModel;
    private DeviceDao deviceDao;

    public ObservableField<String> thermostatingFor = new ObservableField<>();
    public ObservableField<String> thermostatingDetails = new ObservableField<>();

    protected boolean hasActiveThermometers = false;

    /**
     * View model displaying the information of a thermostating mode. It is also capable of
     * disabling the thermostating mode.
     *
     * It also provides options of editing and deleting a thermostating mode. This is why it has
     * a callback used for indicating the events on editing and deleting a thermostating mode.
     *
     * @param view Callback for editing and deleting a thermostating mode.
     * @param dataLoader Callback for repository access.
     */
    public ThermostatingListInfoViewModel(DeviceRepository repository, DeviceDao deviceDao, ThermostatingInfoView view, DataLoader dataLoader) {
        this.repository = repository;
        this.view = view;
        this.dataLoader = dataLoader;
        this.deviceDao = deviceDao;
    }

    /**
     * Re-queries on each resume. Each device found sets the flag to true and notifies again. An
     * empty result sets the flag back to false on completion; an error leaves the flag as it was.
     */
    public void onResume() {
        // The query runs on the io scheduler, and results are handled on the main thread so the
        // binding notification happens there.
        deviceDao.getActiveDevicesByType(DeviceEntity.DEVICE_TYPE_THERMOMETER)
                .flatMapObservable(Observable::fromIterable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceEntity>() {
                    private boolean found = false;

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DeviceEntity deviceEntity) {
                        Log.d(TAG, "device found: " + deviceEntity.getDeviceId());
                        found = true;
                        hasActiveThermometers = true;
                        notifyPropertyChanged(BR.hasActiveThermometers);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "Error fetching thermoters info", e);
                    }

                    @Override
                    public void onComplete() {
                        if (!found && hasActiveThermometers) {
                            hasActiveThermometers = false;
                            notifyPropertyChanged(BR.hasActiveThermometers);
                        }
                    }
                });
    }

    /**
     * Sets the data holder to visualise for user. Complete view is refreshed.
     */
    public void setThermostatingModel(ThermostatingModel newValue) {
        thermostatingModel = newValue;
        // All bindings are refreshed before the null check, so passing null still updates the row,
        // with getIsActive then returning false.
        notifyChange();

        if(newValue == null || thermostatingModel.getDevice() == null) {
            Log.e(TAG, "Null model.");
            return;
        }

    }

    /**
     * @return true if thermostating data has active state, false otherwise.
     */
    @Bindable
    public boolean getIsActive() {
        return (thermostatingModel != null) && thermostatingModel.isActive();
    }

    /**
     * Invoked when user clicks edit button.
     */
    public void onEditClicked(View view) {
        // The View parameter shadows the callback field, hence this.view. Clicks that arrive
        // before a model is set are ignored.
        if(thermostatingModel != null) {
            this.view.onEditClicked(thermostatingModel);
        }
    }

    /**
     * Invoked when user clicks delete button.
     */
    public void onDeleteClicked(View view) {
        if(thermostatingModel != null) {
            this.view.onDeleteClicked(thermostatingModel);
        }
    }

    /**
     * Disables the given thermostating data by saving the changes and invoking callback
     * registered.
     */
    public void removeThermostatingData(ThermostatingModel model) {
        // The passed model is changed in place before the save, and a null model throws here.
        model.setActive(false);
        // Its range is read in degrees and sent in tenths, as the editor sends it, from a copy, so
        // each press sends the rule's own range.
        ThermostatingModel removed = new ThermostatingModel();
        removed.setDevice(model.getDevice());
        removed.setOutput(model.getOutput());
        removed.setFilterType(model.getFilterType());
        removed.setTemperatureUnit(model.getTemperatureUnit());
        removed.setActive(false);
        removed.setMinTemperature(model.getMinTemperature() * 10);
        removed.setMaxTemperature(model.getMaxTemperature() * 10);
        // Work runs on the io scheduler and callbacks on the main thread; the order of observeOn
        // and subscribeOn does not change that.
        repository.setSocketLinkThermostatingMode(removed)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // This runs on the thread that called this method, before the request
                        // starts.
                        dataLoader.onLoadStart();
                    }

                    @Override
                    public void onSuccess(String s) {
                        // The loader is notified first, with null, and the view is told
                        // afterwards.
                        dataLoader.onLoadSuccess(null);
                        view.onThermostatingModeRemoved();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "Error disabling thermostating mode.", e);
                        dataLoader.onLoadFailed(e);
                    }
                });
    }

    @Bindable
    public boolean getHasActiveThermometers() {
        return hasActiveThermometers;
    }

    /**
     * Callback interface used for propagation events between view model and view.
     */
    public interface ThermostatingInfoView {

        public void onEditClicked(ThermostatingModel model);
        public void onDeleteClicked(ThermostatingModel model);
        public void onThermostatingModeRemoved();
    }
}
