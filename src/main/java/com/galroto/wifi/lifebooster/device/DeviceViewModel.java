/*
 * Backs the device details screen through Android data binding: it fills observable name, label,
 * icon and visibility fields from the device entity, then subscribes itself to a stream of device
 * query results and updates those fields or asks the navigator for dialogs as each result arrives.
 * The stream is built in initCommands, which start calls; the view model is itself the RxJava
 * observer, so the stream's results arrive through onSubscribe, onNext, onComplete and onError.
 * The update stream and identify requests are held in compositeDisposable, which stop clears.
 * Button handlers either hand the device entity to the navigator or send a command through the
 * repository.
 */
package com.galroto.wifi.lifebooster.device;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.BR;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.device.network.command.CommandList;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.common.device.repository.model.ThermoSettings;
import com.galroto.wifi.lifebooster.common.device.ui.model.DeviceUpdateData;
import com.galroto.wifi.lifebooster.common.ui.helper.MessagesHelper;
import com.galroto.wifi.lifebooster.common.ui.model.DataLoader;
import com.galroto.wifi.lifebooster.common.ui.model.SysMessages;
import com.galroto.wifi.lifebooster.common.util.TimeZoneHelper;
import com.galroto.wifi.lifebooster.db.dao.DeviceDao;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.utils.DeviceDetailsItem;

import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.util.TimeZone;

/**
 * Implements Observer so the query stream built in initCommands can be subscribed with this
 * instance directly.
 */
public class DeviceViewModel extends BaseObservable implements Observer<DeviceUpdateData> {

    public static final String TAG = "DeviceViewModel";

    /**
     * Primary name line: the user-assigned name when one exists, otherwise the factory name or,
     * after a blank name result, the device id.
     */
    public ObservableField<String> deviceNameFirst = new ObservableField<>();
    /**
     * Secondary line: the factory name when a user name is shown, otherwise the prompt to enter a
     * custom name.
     */
    public ObservableField<String> deviceNameSecond = new ObservableField<>();
    /**
     * Cleared in setDeviceData for internet-connected devices; starts visible.
     */
    private ObservableBoolean updateVisibility = new ObservableBoolean(true);
    private ObservableBoolean securityVisibility = new ObservableBoolean(true);
    private ObservableBoolean notificationsVisibility = new ObservableBoolean(false);
    private ObservableBoolean calibrationVisibility = new ObservableBoolean(false);
    private ObservableField<String> operationModeLabel = new ObservableField<>("");
    private ObservableField<String> operationModeSubLabel = new ObservableField<>("");
    /**
     * Holds a drawable resource id; 0 until setDeviceData assigns an icon during construction.
     */
    public ObservableField<Integer> operationModeIcon = new ObservableField<>(0);
    /**
     * Starts as the disabled icon and switches to the enabled one only when onComplete reads
     * enabled thermo settings.
     */
    public ObservableField<Integer> notificationsIcon = new ObservableField<>(R.drawable.ic_notifications_disabled_24dp);

    /**
     * Holds the update stream and pending identify requests so stop can cancel them together.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Prompt text shown as the second name line when the device reports a blank name; loaded in
     * the constructor.
     */
    protected String noNameAssigned = "";

    /**
     * Keeps the poor coverage dialog to at most one showing per view model instance.
     */
    private boolean wasPoorCoverageDialogShow = false;

    /**
     * Last blocked state reported by a heater; null until a CheckFlowHeaterIsBlocked result is
     * parsed or an unblock succeeds.
     */
    private ObservableField<Integer> isDeviceBlocked = new ObservableField<>();

    private SysMessages sysMessages;
    private DeviceNavigator mNavigator;
    private DeviceEntity device;

    protected DeviceRepository deviceRepository;
    protected DeviceDao deviceDao;
    protected DataLoader dataLoader;
    private DeviceOverview deviceOverview;

    /**
     * The entity must be assigned before setDeviceData runs because that method reads it;
     * setDeviceData reads the prompt text from the context itself, since noNameAssigned is filled
     * only afterwards.
     */
    public DeviceViewModel(Context context,
                           DeviceNavigator navigator,
                           SysMessages sysMessages,
                           DeviceEntity entity,
                           DeviceRepository deviceRepository,
                           DeviceDao deviceDao,
                           DataLoader dataLoader,
                           DeviceOverview deviceOverview){
        this.sysMessages = sysMessages;
        this.mNavigator = navigator;
        this.device = entity;
        this.deviceRepository = deviceRepository;
        // Calling getClass here means a null repository throws during construction.
        Log.d(TAG, "repository type: " + (deviceRepository.getClass().getCanonicalName()));
        this.deviceDao = deviceDao;
        setDeviceData(context);
        this.dataLoader = dataLoader;
        this.noNameAssigned = context.getResources().getString(R.string.hint_device_enter_custom_name);
        this.deviceOverview = deviceOverview;
    }


    /**
     * Builds the query stream for this device and subscribes this view model to it; results are
     * handled in onNext and the end of the stream in onComplete.
     */
    public void initCommands(){
        Observable<DeviceUpdateData> deviceInfoObservable = deviceRepository.getDeviceBaseInfo()
                .retry(3, new Predicate<Throwable>() {
                    @Override
                    public boolean test(Throwable throwable) throws Exception {
                        Log.e(TAG, "Timeout for base device info");
                        if (throwable instanceof SocketTimeoutException){
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
        // flow heater (type 8) also reports whether it is blocked
        if (device.getType() == DeviceEntity.DEVICE_TYPE_HEATER){
            // concatWith subscribes to the blocked check only after base info completes, so it
            // runs once and is not covered by the retry above; its string is wrapped as a
            // CheckFlowHeaterIsBlocked result for onNext.
            deviceInfoObservable = deviceInfoObservable.concatWith(
                    deviceRepository.checkFlowHeaterIsBlocked().map(s -> new DeviceUpdateData(CommandList.CheckFlowHeaterIsBlocked, s.getBytes())));
        }
        // Work runs on an io thread while callbacks are delivered on the main thread, where
        // binding fields, dialogs and the loader are touched.
        deviceInfoObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this);
    }

    @Override
    public void onSubscribe(Disposable d) {
        App.log(TAG, "Subscribed");
        compositeDisposable.add(d);
        dataLoader.onLoadStart();
    }

    @Override
    public void onNext(DeviceUpdateData updateData) {
        dataLoader.onLoadSuccess(null);
        if (updateData != null && updateData.getCommand() != null && updateData.getResult() != null) {
            switch (updateData.getCommand()) {
                case RSSI:
                   // If the text is not a number, the error is reported and no coverage
                   // decision is made.
                   int rssi = Integer.MAX_VALUE;
                   try {
                       // Integer.valueOf does not trim, so text such as " 90" fails here just as
                       // non-numeric text does.
                       rssi = Integer.valueOf(new String(updateData.getResult()));

                   } catch (NumberFormatException ex){
                       Log.e(TAG, "Error fetching rssi data.", ex);
                       sysMessages.onError(ex);
                       break;
                   }
                   // A parsed value of 90 is at least 85 and triggers the dialog once; 84 does
                   // not.
                   decideToShowPoorCoverageDialog(rssi);
                   break;
                case WorkType:
                    try {
                        // Mode 0 selects the work type icon; any other number, including 1,
                        // selects the timed mode icon. A parse failure is only logged and the icon
                        // is left as it was.
                        int operationMode = Integer.valueOf(new String(updateData.getResult()));
                        Log.d(TAG, "Work mode: " + operationMode);
                        switch (operationMode) {
                            case 0:
                                operationModeIcon.set(R.drawable.menu_work_type);
                                break;
                            case 1:
                                operationModeIcon.set(R.drawable.light_mode_time);
                                break;
                            default:
                                operationModeIcon.set(R.drawable.light_mode_time);
                                break;
                        }
                    } catch (NumberFormatException ex){
                        Log.e(TAG, "Error fetching work type data.", ex);
                    }
                    break;
                case TimeZone:
                    // Internet-connected devices skip the time zone comparison entirely; returning
                    // ends onNext for this item.
                    if(device.getConnectionType() == DeviceEntity.DEVICE_CONNECTION_TYPE_INTERNET) return;
                    String data = new String(updateData.getResult());
                    Log.d(TAG, "tz: "+data+" tz substr: "+data.substring(Math.max(0, data.length()-3)));
                    Integer timeZone = null;
                    try {
                        // Parses only the last two characters after trimming: a result ending in "
                        // 3" gives 3, and a one-character result is used whole because the start
                        // index is clamped to 0.
                        timeZone =Integer.valueOf(data.substring(Math.max(0, data.length()-2)).trim());
                    } catch (NumberFormatException ex){
                        Log.e(TAG, "Error retrieving device timezone.", ex);
                        break;
                    }
                    String tz = TimeZoneHelper.getTimeZoneForCode(""+timeZone);
                    Log.d(TAG, "time zone: " + tz + " device zone: "+ TimeZoneHelper.getShortNameForTimezone(TimeZone.getDefault()));
                    // The dialog appears only when the code maps to a zone and its short name
                    // differs, ignoring case, from the phone's default zone; an unmapped code
                    // shows nothing.
                    if(tz!=null && !tz.equalsIgnoreCase(TimeZoneHelper.getShortNameForTimezone(TimeZone.getDefault()))){
                        mNavigator.showUpdateTimeZoneDialog();
                    }
                    break;
                case GetDeviceName:
                    String name = new String(updateData.getResult());
                    Log.d(TAG, "device name: " + name + " entity name: " + device.getDeviceId());
                    // A blank name shows the device id with the prompt; otherwise the name is
                    // stored in the entity and shown above the factory name.
                    if(name.trim().equals("")){
                        deviceNameFirst.set(device.getDeviceId());
                        deviceNameSecond.set(noNameAssigned);
                        Log.d(TAG, "Custom name not set.");
                    } else {
                        device.setUserName(name);
                        deviceNameFirst.set(name);
                        deviceNameSecond.set(device.getName());
                    }

                    // Both branches persist the received text, blank or not, untrimmed; the write
                    // is not tracked in compositeDisposable and its failure is only logged.
                    if(deviceDao!=null) {
                        deviceDao.updateDeviceName(device.getDeviceId(), name)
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
                                        Log.e(TAG, "Error updating device entity name.", e);
                                    }
                                });
                    }
                    break;
                case CheckFlowHeaterIsBlocked:
                    Log.d(TAG, "data: " + new String(updateData.getRawResult()));
                    try {
                        // State 1 shows the heater as blocked; any other number is stored as is
                        // and shown as not blocked.
                        int state = Integer.valueOf(new String(updateData.getResult()));
                        isDeviceBlocked.set(state);
                        deviceOverview.showHeaterIsBlocked(state == 1);
                        // Makes the binding re-read getDeviceBlocked, which returns the value just
                        // stored.
                        notifyPropertyChanged(BR.deviceBlocked);
                    } catch (NumberFormatException ex){
                        Log.e(TAG, "Error fetching flow heater work status.", ex);
                    }
                    break;
            }
        }  else {
            // A null item, command or result is reported to the user, and the stream continues
            // with the next item.
            Log.e(TAG, "Null command data.");
            sysMessages.onError(new IllegalArgumentException("Null command data."));
        }
    }

    @Override
    public void onComplete() {
        dataLoader.onLoadFinished();
        if(device.getType() == DeviceEntity.DEVICE_TYPE_THERMOMETER || device.getType() == DeviceEntity.DEVICE_TYPE_HEATER) {
            deviceRepository.getTemperatureRange()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<ThermoSettings>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(ThermoSettings thermoSettings) {
                            // Null or disabled settings keep the disabled icon; a failed request
                            // leaves the icon unchanged because onError does nothing.
                            notificationsIcon.set(thermoSettings != null && thermoSettings.isEnabled() ? R.drawable.ic_notifications_24dp : R.drawable.ic_notifications_disabled_24dp);
                            notifyPropertyChanged(BR.notificationsIcon);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });

        }
    }

    @Override
    public void onError(Throwable e) {
        App.logE(TAG, "Error", e);
        dataLoader.onLoadFailed(e);
        sysMessages.onError(e);
    }

    /**
     * Subscribes first, then sets the title and, for lamps and duo sockets, replaces the icon from
     * setDeviceData with the entity's active work type icon; a later WorkType result, delivered
     * through the main thread, can replace it again.
     */
    public void start(Context context){
        initCommands();
        if(mNavigator!=null)
            mNavigator.setActivityTitle(device.getDeviceTypeName(context));
        if(device.getType() == DeviceEntity.DEVICE_TYPE_LAMP || device.getType() == DeviceEntity.DEVICE_TYPE_SOCKET_DUO) {
            operationModeLabel.set(context.getString(R.string.work_type));
            operationModeSubLabel.set(context.getString(R.string.device_work_type_desc));
            operationModeIcon.set(device.getActiveWorkTypeIcon());
        }
    }

    /**
     * clear disposes the tracked subscriptions but keeps the container usable, so start can
     * subscribe again afterwards.
     */
    public void stop(){
        Log.d(TAG, "Device info stop called");
        if(compositeDisposable != null) {
            compositeDisposable.clear();
        } else {
            Log.e(TAG, "Null disposable.");
        }
    }

    public void changeUserName(){
        if(mNavigator!=null)
            mNavigator.showChangeDeviceNameDialog();
    }

    public void navigateToUserDefinedColors(){
        if(mNavigator!=null)
            mNavigator.showUserDefinedColors(device);
    }

    /**
     * Saves the name first and changes the displayed name and title only after the write succeeds;
     * the secondary line is left unchanged. Requires a non-null deviceDao.
     */
    public void updateDeviceUserName(final String userDeviceName){
        deviceDao.updateDeviceName(device.getDeviceId(), userDeviceName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        deviceNameFirst.set(userDeviceName);
                        if(mNavigator!=null) {
                            mNavigator.setActivityTitle(userDeviceName);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        App.logE(TAG, "Error setting device name.", e);
                    }
                 });
    }

    /**
     * Called once from the constructor; a non-empty user name leads the two name lines, otherwise
     * the factory name leads and the prompt follows.
     */
    private void setDeviceData(Context context){
        if(device.getUserName() != null && device.getUserName().length() > 0){
            deviceNameFirst.set(device.getUserName());
            deviceNameSecond.set(device.getName());
        } else {
            deviceNameFirst.set(device.getName());
            deviceNameSecond.set(context.getResources().getString(R.string.hint_device_enter_custom_name));
        }
        // Internet-connected devices hide the update item here and the security item at the end of
        // this method.
        if(device.getConnectionType() == DeviceEntity.DEVICE_CONNECTION_TYPE_INTERNET) {
            updateVisibility.set(false);
        }
        // Notifications are offered for thermometers, heaters and hyper devices only.
        notificationsVisibility.set(device.getType() == DeviceEntity.DEVICE_TYPE_THERMOMETER ||
                device.getType() == DeviceEntity.DEVICE_TYPE_HEATER ||
                device.getType() == DeviceEntity.DEVICE_TYPE_HYPER);

        // Thermometers and heaters show temperature labels chosen by type and enable calibration;
        // every other type gets the work type labels and generic icon.
        if(device.getType() == DeviceEntity.DEVICE_TYPE_THERMOMETER || device.getType() == DeviceEntity.DEVICE_TYPE_HEATER) {
            operationModeIcon.set(R.drawable.ic_show_temperature);
            operationModeLabel.set(context.getResources().getString(device.getType() == DeviceEntity.DEVICE_TYPE_THERMOMETER ? R.string.temperature : R.string.heater_thermostating_label));
            operationModeSubLabel.set(context.getResources().getString(device.getType() == DeviceEntity.DEVICE_TYPE_THERMOMETER ? R.string.temperature_label : R.string.heater_page_title));
            calibrationVisibility.set(true);
        } else {
            operationModeLabel.set(context.getResources().getString(R.string.work_type));
            operationModeSubLabel.set(context.getResources().getString(R.string.device_work_type_desc));
            operationModeIcon.set(R.drawable.ic_operation_mode);
        }
        if(device.getConnectionType() == DeviceEntity.DEVICE_CONNECTION_TYPE_INTERNET) {
            securityVisibility.set(false);
        }
    }

    public void showSettings(){
        if(mNavigator!=null)
            mNavigator.showSettings(device);
    }
    public void changeWorkType(){
        if(mNavigator!=null)
            mNavigator.changeWorkType(device);
    }

    public void showConnection(){
        if(mNavigator!=null)
            mNavigator.showConnection(device);
    }

    public void showSecurity(){
        if(mNavigator!=null)
            mNavigator.showSecurity(device);
    }

    public void onNotificationsPress(View v){
        if(mNavigator != null){
            mNavigator.showNotifications(device);
        }
    }

    public void onCalibrationPress(View v){
        if(mNavigator != null){
            mNavigator.showCalibration(device);
        }
    }

    /**
     * The pressed view must be a DeviceDetailsItem, otherwise the cast throws ClassCastException
     * before any request is sent.
     */
    public void onIdentifyPress(View v){
        Log.d(TAG, "identify btn press");
        final DeviceDetailsItem detailsItemView = (DeviceDetailsItem) v;
        deviceRepository.identify()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<String>() {
                    private Disposable identifyDisposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        identifyDisposable = d;
                        // Tracked so stop cancels a pending identify request; on error the
                        // disposable stays in the container until stop clears it.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(String s) {
                        detailsItemView.startBlinkingIdentifyIcon();
                        v.setClickable(true);
                        // Only the identify subscription is dropped; the device info stream keeps
                        // running.
                        compositeDisposable.delete(identifyDisposable);
                    }

                    @Override
                    public void onError(Throwable e) {
                        v.setClickable(true);
                        MessagesHelper.displayMessage(v.getContext(), R.string.error, R.string.error_default_msg);
                    }
                });
    }

    /**
     * Asks for confirmation first; only the positive button restarts the device.
     */
    public void onFlowHeaterUnblockPress(View v){

        new AlertDialog.Builder(v.getContext())
                .setTitle(R.string.heater_unblock)
                .setMessage(R.string.heater_unblock_query)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deviceRepository.restartDevice().subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SingleObserver<String>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        dataLoader.onLoadStart();
                                    }

                                    @Override
                                    public void onSuccess(String s) {
                                        // On success the blocked state is cleared locally, set to
                                        // 0 with a binding notification, without querying the
                                        // device again.
                                        deviceOverview.showHeaterIsBlocked(false);
                                        dataLoader.onLoadSuccess(null);
                                        deviceOverview.showMessage(R.string.heater_unblock_success);
                                        isDeviceBlocked.set(0);
                                        notifyPropertyChanged(BR.deviceBlocked);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Log.e(TAG, "Error resetting flow heater.", e);
                                        // Failure reports to the loader and shows a generic
                                        // message; the blocked state keeps its last value.
                                        dataLoader.onLoadFailed(e);
                                        deviceOverview.showMessage(R.string.error_default_msg);
                                    }
                                });
                    }
                }).create().show();

    }


    /**
     * The threshold is inclusive; the flag is set only when the navigator exists, so with no
     * navigator a later result can still show the dialog.
     */
    private void decideToShowPoorCoverageDialog(int value){
        App.log(TAG, "rssi", value);
        if (mNavigator != null && value>=85 && !wasPoorCoverageDialogShow) {
              mNavigator.showPoorWifiCoverageDialog();
              wasPoorCoverageDialogShow = true;
        }
    }

    @Bindable
    public int getConnectionTypeIcon(){
        return device.getConnectionTypeImage();
    }

    @Bindable
    public ObservableField<String> getOperationModeLabel(){
        return operationModeLabel;
    }

    @Bindable
    public ObservableField<String> getOperationModeSubLabel(){
        return operationModeSubLabel;
    }

    @Bindable
    public int getDeviceImageIcon(){
        return device.getDeviceMenuIcon();
    }

    @Bindable
    public int getDeviceSecurityIcon(){
        return device.getActivePasswordIcon();
    }

    @Bindable
    public ObservableBoolean getSecurityVisibility(){
        return securityVisibility;
    }

    @Bindable
    public ObservableBoolean getNotificationsVisibility(){
        return notificationsVisibility;
    }

    @Bindable
    public ObservableBoolean getCalibrationVisibility(){
        return calibrationVisibility;
    }

    /**
     * Returns a View visibility constant: VISIBLE for types other than thermometer, heater and
     * hyper, GONE for those types or a null device.
     */
    @Bindable
    public int getCanChangeConnectionType(){
        return device != null && device.getType() != DeviceEntity.DEVICE_TYPE_THERMOMETER && device.getType() != DeviceEntity.DEVICE_TYPE_HEATER && device.getType() != DeviceEntity.DEVICE_TYPE_HYPER ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getDeviceType(){
        // -100 stands for no device.
        return device != null ? device.getType() : -100;
    }

    @Bindable
    public int getDeviceBlocked(){
        // Only heaters report a blocked state; other types, or a heater with no result yet, read
        // as 0.
        return device != null && device.getType() == DeviceEntity.DEVICE_TYPE_HEATER && isDeviceBlocked != null && isDeviceBlocked.get() != null ? isDeviceBlocked.get() : 0;
    }

    @Bindable
    public int getNotificationsIcon() {
        // Unboxes the field, which starts non-null and is only set to resource ids.
        return notificationsIcon.get();
    }

    @Bindable
    public int getCalibrationIcon() {
        // Fixed resource id; this getter and the three below do not depend on the device.
        return R.drawable.ic_tune_24dp;
    }

    @Bindable
    public int getIdentifyIcon() {
        return R.drawable.settings_identify;
    }

    @Bindable
    public int getOwnColorsIcon() {
        return R.drawable.ic_own_colors_24dp;
    }

    @Bindable
    public int getSettingsImageIcon(){
        return R.drawable.menu_settings;
    }
}
