/*
 * Implements the device repository over a local connection by turning each request into a
 * HotSingle or HotDeviceUpdateDataSingle. Each of those is built from the current device entity, a
 * CommandList entry, an optional payload, the shared publish subject and the shared command
 * sender. The constructor hands that same subject to the SocketThread it obtains and starts, so
 * the thread and every queued single built here share one channel. Composite reads such as
 * getDeviceBaseInfo, getSocketLinkWorkPrograms and getLeddyWorkPrograms chain singles with
 * concatWith, so each command is subscribed only after the previous one completes. Getters clean
 * text replies by cutting at the "XDX" marker and blanking placeholder values; setters mostly
 * format numbers as zero-padded three-digit fields.
 */
package com.galroto.wifi.lifebooster.common.device.repository.local;

import android.util.Log;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.common.device.network.command.CommandList;
import com.galroto.wifi.lifebooster.common.device.network.local.RapidCommand;
import com.galroto.wifi.lifebooster.common.device.network.local.queue.CommandSender;
import com.galroto.wifi.lifebooster.common.device.network.local.queue.HotDeviceUpdateDataSingle;
import com.galroto.wifi.lifebooster.common.device.network.local.queue.HotSingle;
import com.galroto.wifi.lifebooster.common.device.network.local.queue.SocketThread;
import com.galroto.wifi.lifebooster.common.device.repository.creator.executor.ICreatorEntity;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.common.device.repository.model.NotificationTemperatureUnit;
import com.galroto.wifi.lifebooster.common.device.repository.model.ThermoDeviceRepository;
import com.galroto.wifi.lifebooster.common.device.repository.model.ThermoSettings;
import com.galroto.wifi.lifebooster.common.device.ui.model.DeviceUpdateData;
import com.galroto.wifi.lifebooster.common.util.StringHelper;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.socketduo.data.model.SocketDuoWorkTimeFrame;
import com.galroto.wifi.lifebooster.socketduo.thermomstat.data.ThermostatingModel;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LocalQueuingThreadRepository implements DeviceRepository {
    private static final String TAG = "LocalQueuingThreadRepo";

    /**
     * Created per repository at declaration, so it already exists when the constructor passes it
     * to SocketThread.getInstance and to every single made here. A PublishSubject replays nothing:
     * a subscriber sees only items emitted after it subscribes.
     */
    protected PublishSubject<DeviceUpdateData> deviceCommandPublishSubject = PublishSubject.create();

    /**
     * Read when each request method runs, so singles created before a setDevice call keep the
     * entity they were given.
     */
    protected DeviceEntity galrotoDevice;
    protected final int udpPort;
    protected final int timeout;

    /**
     * One sender per repository instance, shared by every HotSingle and HotDeviceUpdateDataSingle
     * this class creates; setLightColor's RapidCommand does not receive it.
     */
    protected CommandSender commandSender;

    protected SocketThread socketThread;

    public LocalQueuingThreadRepository(final DeviceEntity galrotoDevice, final int udpPort, final int timeout) {
        Log.d(TAG, "CREATING repository.");
        this.galrotoDevice = galrotoDevice;
        this.udpPort = udpPort;
        this.timeout = timeout;
        commandSender = new CommandSender();

        try {
            Log.d(TAG, "thread init");
            // Must run after the subject field is initialised, which is why the subject is created
            // at its declaration rather than in this constructor.
            socketThread = SocketThread.getInstance(deviceCommandPublishSubject);
            socketThread.start();
        } catch (IOException e) {
            Log.e(TAG, "Error creating socket thread.", e);
            // A failure to obtain the socket thread is rethrown unchecked, so construction fails
            // instead of producing a repository without a started thread.
            throw new RuntimeException(e);
        }
    }

    /**
     * Keeps the repository and the socket thread pointing at the same entity; later requests pick
     * up the new device, while singles already built keep the old one.
     */
    public void setDevice(DeviceEntity device) {
        this.galrotoDevice = device;

        if (socketThread != null) {
            socketThread.setDevice(device);
        }
    }

    @Override
    public Observable<DeviceUpdateData> getDeviceBaseInfo() {
        // Items come out as MAC, device name, software version, time zone, RSSI, then
        // type-specific labels or work type; concatWith subscribes each request only after the
        // previous one completes, so commands are sent strictly one at a time.
        final Observable<DeviceUpdateData> getMacObservable = getMAC().flatMapObservable(item -> Observable.just(new DeviceUpdateData(
                CommandList.MAC, item.getBytes())));
        // onErrorReturnItem covers only the MAC-plus-name part: an error in either request ends
        // that part with one empty-name item and the later requests still run. Errors from the
        // software version onward are not recovered and terminate the whole stream.
        final Observable<DeviceUpdateData> observablePlusDeviceName = getMacObservable.concatWith(getDeviceName().flatMap(item
                -> Single.just(new DeviceUpdateData(CommandList.GetDeviceName, item.getBytes())))).onErrorReturnItem(new DeviceUpdateData
                (CommandList.GetDeviceName, "".getBytes()));

        // Software version is requested with a HotSingle built inline rather than through a
        // getter; its reply is forwarded unchanged as bytes.
        final Observable<DeviceUpdateData> observablePlusSwVersion = observablePlusDeviceName
                .concatWith(new HotSingle(galrotoDevice, CommandList.SoftwareVersion, deviceCommandPublishSubject, commandSender).flatMap
                        (item ->
                        Single.just(new DeviceUpdateData(CommandList.SoftwareVersion, item.getBytes()))));

        final Observable<DeviceUpdateData> observablePlusTimeZone = observablePlusSwVersion.concatWith(getTimeZone().flatMap(item ->
                Single.just(new DeviceUpdateData(CommandList.TimeZone, item.getBytes()))));
        final Observable<DeviceUpdateData> observablePlusRssi = observablePlusTimeZone.concatWith(getRssi().flatMap(data ->
                Single.just(new DeviceUpdateData(CommandList.RSSI, data.getBytes()))));


        // Three cases: any type other than thermometer and heater appends WorkType; a heater
        // appends the temperature label; only a thermometer reaches the final return and appends
        // the temperature label followed by the ambient temperature label.
        if (galrotoDevice.getType() != DeviceEntity.DEVICE_TYPE_THERMOMETER && galrotoDevice.getType() != DeviceEntity.DEVICE_TYPE_HEATER) {
            return observablePlusRssi.concatWith(getWorkType().flatMap(item -> Single.just(new DeviceUpdateData(CommandList.WorkType, item
                    .getBytes()))));
        } else if (galrotoDevice.getType() == DeviceEntity.DEVICE_TYPE_HEATER) {
            return observablePlusRssi.concatWith(getTemperatureLabelName().flatMap(item -> Single.just(new DeviceUpdateData
                    (CommandList.GetDeviceTemperatureLabel, item.getBytes()))));
        }

        return observablePlusRssi.concatWith(getTemperatureLabelName().flatMap(item -> Single.just(new DeviceUpdateData
                (CommandList.GetDeviceTemperatureLabel, item.getBytes())))).concatWith(getAmbientTemperatureLabelName().flatMap(item ->
                Single.just(new DeviceUpdateData(CommandList.GetDeviceAmbientTemperatureLabel, item.getBytes()))));
    }

    @Override
    public Single<String> getMAC() {
        return new HotSingle(galrotoDevice, CommandList.MAC, deviceCommandPublishSubject, commandSender);
    }

    @Override
    public Single<String> getWorkType() {
        return new HotSingle(galrotoDevice, CommandList.WorkType, deviceCommandPublishSubject, commandSender);
    }

    @Override
    public Single<String> setOnOff(boolean turnedOn) {
        // Shares SetLightsPwm with setLightColor; here the payload is just "1" or "0".
        return new HotSingle(galrotoDevice, CommandList.SetLightsPwm, turnedOn ? "1" : "0", deviceCommandPublishSubject, commandSender);
    }

    @Override
    public Single<String> getSocketLinkStatus() {
        return new HotSingle(galrotoDevice, CommandList.SocketLinkStatus, deviceCommandPublishSubject, commandSender);
    }

    @Override
    public Single<String> setLightColor(final int red, final int green, final int blue) {
        // Waits 3 ms on RxJava's default timer scheduler, then sends through RapidCommand, which
        // takes neither the publish subject nor the command sender. Each channel is doubled first,
        // e.g. red 100, green 5, blue 0 becomes 200, 10, 0 and the payload "200010000".
        return Single.timer(3, TimeUnit.MILLISECONDS).flatMap(aLong ->
                new RapidCommand(galrotoDevice, CommandList.SetLightsPwm, getColorCode(red * 2, green * 2, blue * 2))
        );
    }

    /**
     * Joins three fields, each left-padded with zeros to width 3, e.g. 7, 45, 250 gives
     * "007045250".
     */
    protected String getColorCode(int red, int green, int blue) {
        return StringHelper.padLeftZeros(red + "", 3) + StringHelper.padLeftZeros
                (green + "", 3) + StringHelper.padLeftZeros(blue + "", 3);
    }

    @Override
    public Single<String> resetToFactorySettings() {
        return new HotSingle(galrotoDevice, CommandList.Reset, deviceCommandPublishSubject, commandSender);
    }

    @Override
    public Single<String> getCurrentLightColors() {
        return new HotSingle(galrotoDevice, CommandList.GetLightsPwm, deviceCommandPublishSubject, commandSender);
    }

    @Override
    public Single<DeviceUpdateData> getStormAlarmsRequest() {
        // Returns the reply as DeviceUpdateData rather than a String, which lets callers such as
        // getLeddyWorkPrograms tell the replies apart by command.
        return new HotDeviceUpdateDataSingle(galrotoDevice, CommandList.LampStormTimes, deviceCommandPublishSubject, commandSender);
    }

    @Override
    public Single<DeviceUpdateData> getSunriseAlarmsRequest() {
        return new HotDeviceUpdateDataSingle(galrotoDevice, CommandList.LampSunriseTimes, deviceCommandPublishSubject, commandSender);
    }

    @Override
    public Single<DeviceUpdateData> getSunsetAlarmsRequest() {
        return new HotDeviceUpdateDataSingle(galrotoDevice, CommandList.LampSunsetTimes, deviceCommandPublishSubject, commandSender);
    }

    @Override
    public Single<String> setOnOffSecond(boolean turnedOn) {
        return new HotSingle(galrotoDevice, CommandList.PwmSecondOn, turnedOn ? "1" : "0", deviceCommandPublishSubject, commandSender);
    }

    @Override
    public Single<String> setSocketLinkDuoSmartLight(String command) {
        return new HotSingle(galrotoDevice, CommandList.SetSocketLinkStatus, command, deviceCommandPublishSubject, commandSender);
    }

    @Override
    public Single<String> setSocketLightDuoTimeMode(SocketDuoWorkTimeFrame frame) {
        // The whole work-time frame object is handed to the single as the payload; building the
        // wire text from it happens there, not here.
        return new HotSingle(galrotoDevice, CommandList.SocketLinkDuoSetWorkTimes, frame, deviceCommandPublishSubject, commandSender);
    }

    @Override
    public Single<String> setSocketLightDuoPeriodicMode(SocketDuoWorkTimeFrame frame) {
        return new HotSingle(galrotoDevice, CommandList.SocketLinkDuoSetPeriodicWorkTimes, frame, deviceCommandPublishSubject,
                commandSender);
    }

    @Override
    public Single<String> enableAutoMode() {
        return new HotSingle(galrotoDevice, CommandList.TurnAutoModeOn, deviceCommandPublishSubject, commandSender);
    }

    @Override
    public Single<String> disableAutoMode() {
        return new HotSingle(galrotoDevice, CommandList.TurnAutoModeOff, deviceCommandPublishSubject, commandSender);
    }

    @Override
    public Single<DeviceUpdateData> getLeddyTimeModeAlarmsRequest() {
        return new HotDeviceUpdateDataSingle(galrotoDevice, CommandList.LampWorkTimes, deviceCommandPublishSubject, commandSender);
    }

    @Override
    public Single<String> setStormAlarmsRequest(ICreatorEntity creatorEntity) {
        // The creator entity is passed through unchanged as the payload, as in the other three
        // alarm setters below.
        return new HotSingle(galrotoDevice, CommandList.SetLampStormTimes, creatorEntity, deviceCommandPublishSubject, commandSender);
    }

    @Override
    public Single<String> setSunriseAlarmsRequest(ICreatorEntity creatorEntity) {
        return new HotSingle(galrotoDevice, CommandList.SetLampSunriseTimes, creatorEntity, deviceCommandPublishSubject, commandSender);
    }

    @Override
    public Single<String> setSunsetAlarmsRequest(ICreatorEntity creatorEntity) {
        return new HotSingle(galrotoDevice, CommandList.SetLampSunsetTimes, creatorEntity, deviceCommandPublishSubject, commandSender);
    }

    @Override
    public Single<String> setTimeModeAlarmsRequest(ICreatorEntity creatorEntity) {
        return new HotSingle(galrotoDevice, CommandList.SetLampWorkTimes, creatorEntity, deviceCommandPublishSubject, commandSender);
    }

    @Override
    public Single<String> identify() {
        return new HotSingle(galrotoDevice, CommandList.Identify, deviceCommandPublishSubject, commandSender);
    }

    @Override
    public Single<String> setPassword(String newPassword) {
        return new HotSingle(galrotoDevice, CommandList.SetPassword, newPassword, deviceCommandPublishSubject, commandSender);
    }

    @Override
    public Single<String> getTemperatureCalibrationData() {
        return null;
    }

    @Override
    public Single<DeviceUpdateData> getSocketLinkDuoTimeMode() {
        return new HotDeviceUpdateDataSingle(galrotoDevice, CommandList.SocketLinkDuoGetWorkTimes, deviceCommandPublishSubject,
                commandSender);
    }

    @Override
    public Single<DeviceUpdateData> getSocketLinkDuoPeriodicMode() {
        return new HotDeviceUpdateDataSingle(galrotoDevice, CommandList.SocketLinkCyclicWorkTimes, deviceCommandPublishSubject,
                commandSender);
    }

    @Override
    public Single<DeviceUpdateData> getSocketLinkDuoThermostatingMode() {
        return new HotDeviceUpdateDataSingle(galrotoDevice, CommandList.GetSocketLinkThermostating, deviceCommandPublishSubject,
                commandSender);
    }

    @Override
    public Single<String> setSocketLinkThermostatingMode(ThermostatingModel model) {
        // Rejects a null model or one without a device id by returning an error Single, so nothing
        // is sent and the caller receives the failure through the stream rather than as a thrown
        // exception.
        if (model == null || model.getDevice() == null || model.getDevice().getDeviceId() == null) {
            return Single.error(new IllegalArgumentException("Invalid thermostating model."));
        }

        try {
            // getCommand() is called only to log its text; an IOException from it becomes an error
            // Single and the command is not sent. The HotSingle below receives the model itself,
            // not this string.
            final String filterCommand = new String(model.getCommand());
            Log.d(TAG, "filter command extra: " + filterCommand);
        } catch (IOException e) {
            Log.e(TAG, "Error setting thermostating mode.", e);
            return Single.error(e);

        }

        return new HotSingle(galrotoDevice, CommandList.SetSocketLinkThermostating, model, deviceCommandPublishSubject, commandSender);
    }

    @Override
    public Observable<DeviceUpdateData> getSocketLinkWorkPrograms() {
        final List<CommandList> commandLists = new ArrayList<>();
        commandLists.add(CommandList.SocketLinkDuoGetWorkTimes);
        commandLists.add(CommandList.SocketLinkCyclicWorkTimes);

        // Emits the time-mode reply, then the periodic-mode reply, each copied into a new
        // DeviceUpdateData with the same command and result. An error from the first request ends
        // the stream before the second request is subscribed.
        return getSocketLinkDuoTimeMode().flatMapObservable(item -> Observable.just(new DeviceUpdateData(item.getCommand(), item.getResult()))
        ).concatWith(getSocketLinkDuoPeriodicMode().flatMap(item -> Single.just(new DeviceUpdateData(item.getCommand(), item.getResult())))
        );

    }

    @Override
    public Observable<DeviceUpdateData> getLeddyWorkPrograms() {
        Log.d(TAG, "getLeddyWorkPrograms");
        final List<CommandList> commandLists = new ArrayList<>();
        commandLists.add(CommandList.LampStormTimes);
        commandLists.add(CommandList.LampWorkTimes);
        commandLists.add(CommandList.LampSunriseTimes);
        commandLists.add(CommandList.LampSunsetTimes);

        // Order is work times, sunrise, sunset, storm, independent of the commandLists order
        // above. The three later singles are built inside flatMapObservable, so they are created
        // and subscribed only after the work-times reply arrives, reading galrotoDevice at that
        // later moment.
        Observable<DeviceUpdateData> allItems = new HotDeviceUpdateDataSingle(galrotoDevice, CommandList.LampWorkTimes, deviceCommandPublishSubject, commandSender)
                .flatMapObservable(item -> Observable.just(item)
                        .concatWith(new HotDeviceUpdateDataSingle(galrotoDevice, CommandList.LampSunriseTimes, deviceCommandPublishSubject,
                                commandSender))
                        .concatWith(new HotDeviceUpdateDataSingle(galrotoDevice, CommandList.LampSunsetTimes, deviceCommandPublishSubject,
                                commandSender))
                        .concatWith(new HotDeviceUpdateDataSingle(galrotoDevice, CommandList.LampStormTimes, deviceCommandPublishSubject,
                                commandSender))
                );

        return allItems;
    }

    @Override
    public Single<String> changeConnectionType(DeviceRepository.ConnectionType type) {
        return new HotSingle(galrotoDevice, CommandList.ConnectionType, deviceCommandPublishSubject, commandSender);
    }

    @Override
    public Single<String> saveFirebaseUrl(String firebaseUrl) {
        return new HotSingle(galrotoDevice, CommandList.SaveFirebaseUrl, firebaseUrl, deviceCommandPublishSubject, commandSender);
    }

    @Override
    public Single<String> setTimezone(String timezone) {
        return new HotSingle(galrotoDevice, CommandList.SetTimeZone, timezone, deviceCommandPublishSubject, commandSender);
    }

    @Override
    public Single<String> getTimeZone() {
        return new HotSingle(galrotoDevice, CommandList.TimeZone, deviceCommandPublishSubject, commandSender);
    }

    @Override
    public Single<String> getTemperature() {
        return new HotSingle(galrotoDevice, CommandList.WaterTemperature, deviceCommandPublishSubject, commandSender);
    }

    @Override
    public Single<String> getRssi() {
        return new HotSingle(galrotoDevice, CommandList.RSSI, deviceCommandPublishSubject, commandSender);
    }

    @Override
    public Single<String> setTemperatureRange(int min, int max, boolean notificationsEnabled, ThermoDeviceRepository.NotificationLanguage notificationLanguage, NotificationTemperatureUnit temperatureUnit) {
        // Builds "|" + min + max + "|" + flag + "|" + language + "|" + unit. For example min 5,
        // max 35, enabled, language code 2 and unit ordinal 0 give "|005035|1|2|0".
        final String notificationsFlag = notificationsEnabled ? "1" : "0";
        final String minString = StringHelper.padLeftZeros(min + "", 3);
        final String maxString = StringHelper.padLeftZeros(max + "", 3);
        final String languageCode = String.valueOf(notificationLanguage.getLanguageCode());
        // The unit is sent as the enum ordinal and read back by index in getTemperatureRange, so
        // reordering NotificationTemperatureUnit constants changes the values exchanged with the
        // device.
        final String temperatureUnitCode = String.valueOf(temperatureUnit.ordinal());

        final StringBuilder tempRange = new StringBuilder();
        tempRange.append("|").append(minString).append(maxString).append("|").append(notificationsFlag);
        tempRange.append("|").append(languageCode).append("|").append(temperatureUnitCode);
        final String rangeCommand = tempRange.toString();
        App.log(TAG, "range command: " + rangeCommand);
        return new HotSingle(galrotoDevice, CommandList.ThermometerSetNotificationsRange, rangeCommand, deviceCommandPublishSubject, commandSender);
    }

    @Override
    public Single<ThermoSettings> getTemperatureRange() {
        return new HotSingle(galrotoDevice, CommandList.ThermometerGetNotificationsRange, deviceCommandPublishSubject, commandSender)
                .flatMap(new Function<String, SingleSource<? extends ThermoSettings>>() {
                    @Override
                    public SingleSource<? extends ThermoSettings> apply(String thermometerResponse) throws Exception {
                        return Single.just(buildThermoSettings(thermometerResponse));
                    }

                    private ThermoSettings buildThermoSettings(String thermometerResponse) {
                        App.log(TAG, "Thermometer response: " + thermometerResponse);
                        final ThermoSettings result = new ThermoSettings();
                        // Parses the layout setTemperatureRange writes: field 1 holds min and max
                        // as two three-digit numbers, then flag, language and unit. A reply ending
                        // "|005035|1|2|0" gives min 5, max 35, enabled, language 2, unit 0. Fewer
                        // fields or a shorter field 1 throws here, and flatMap turns that into an
                        // error of the returned Single.
                        final String[] split = thermometerResponse.split("\\|");
                        result.setMin(Integer.valueOf(split[1].substring(0, 3)));
                        result.setMax(Integer.valueOf(split[1].substring(3, 6)));
                        // Any field text beginning with "1" counts as enabled.
                        result.setEnabled(split[2].startsWith("1"));

                        // Language falls back to EN when field 3 is not a number, is outside 0 to
                        // values().length - 1, or getForCode rejects it; the lookup itself goes
                        // through getForCode, not the array index.
                        int notificationsLanguageTypeCode = -1;
                        ThermoDeviceRepository.NotificationLanguage parsedNotificationsLanguage = ThermoDeviceRepository.NotificationLanguage.EN;
                        try {
                            notificationsLanguageTypeCode = Integer.valueOf(split[3]);
                        } catch (NumberFormatException e) {
                            App.logE(TAG, "Invalid notification language type: " + split[3], e);
                        }

                        if (notificationsLanguageTypeCode >= 0 && notificationsLanguageTypeCode < ThermoDeviceRepository.NotificationLanguage.values().length) {
                            try {
                                parsedNotificationsLanguage = ThermoDeviceRepository.NotificationLanguage.getForCode(notificationsLanguageTypeCode);
                            } catch (IllegalArgumentException exc) {
                                App.logE(TAG, "Unknown language code: " + notificationsLanguageTypeCode, exc);
                            }
                        } else {
                            App.logE(TAG, "Invalid notification language type: " + split[3]);
                        }
                        result.setNotificationLanguage(parsedNotificationsLanguage);

                        // Unlike language, the unit has no default: an unparsable or out-of-range
                        // code leaves it null in the result. A valid code is used directly as an
                        // index into values().
                        int notificationsTemperatureUnitTypeCode = -1;
                        NotificationTemperatureUnit parsedTemperatureUnit = null;
                        try {
                            notificationsTemperatureUnitTypeCode = Integer.valueOf(split[4]);
                        } catch (NumberFormatException e) {
                            App.logE(TAG, "Invalid temperature unit: " + split[4], e);
                        }

                        if (notificationsTemperatureUnitTypeCode >= 0 && notificationsTemperatureUnitTypeCode < NotificationTemperatureUnit.values()
                                .length) {
                            parsedTemperatureUnit = NotificationTemperatureUnit.values()[notificationsTemperatureUnitTypeCode];
                        } else {
                            App.logE(TAG, "Invalid temperature unit: " + split[4]);
                        }
                        result.setTemperatureUnit(parsedTemperatureUnit);

                        return result;
                    }
                });
    }

    @Override
    public Single<String> getChartData() {
        // Completes immediately with an empty string without sending anything; the next two
        // methods behave the same way.
        return Single.just("");
    }

    @Override
    public Single<String> getNotificationsData() {
        return Single.just("");
    }

    @Override
    public Single<String> requestChartDataRefresh() {
        return Single.just("");
    }

    @Override
    public Single<String> calibrateDeviceTemperature(int deviceType, int tapCorrectionValue, int shellCorrectionValue) {
        // A thermometer sends tap and shell values as two three-digit fields, e.g. 5 and 12 give
        // "005012"; a heater sends the tap value with the shell field fixed to "000", e.g.
        // "005000". Any other type throws at call time instead of returning an error Single.
        switch (deviceType) {
            case DeviceEntity.DEVICE_TYPE_THERMOMETER:
                return new HotSingle(galrotoDevice, CommandList.CalibrateDeviceTemperature, StringHelper.padLeftZeros(tapCorrectionValue + "",
                        3) + StringHelper.padLeftZeros(shellCorrectionValue + "", 3), deviceCommandPublishSubject, commandSender);
            case DeviceEntity.DEVICE_TYPE_HEATER:
                return new HotSingle(galrotoDevice, CommandList.CalibrateDeviceTemperature, StringHelper.padLeftZeros(tapCorrectionValue + "",
                        3) + StringHelper.padLeftZeros("000", 3), deviceCommandPublishSubject, commandSender);

            default:
                throw new IllegalArgumentException("Unknown device type.");
        }
    }

    @Override
    public Single<String> setDeviceName(String newCustomName) {
        return new HotSingle(galrotoDevice, CommandList.SetDeviceName, newCustomName, deviceCommandPublishSubject, commandSender);
    }

    @Override
    public Single<String> getDeviceName() {
        // The trim is used only for the placeholder check; the value itself is not trimmed.
        // Otherwise the text before the last "XDX" is kept, e.g. "KitchenXDX" gives "Kitchen".
        return new HotSingle(galrotoDevice, CommandList.GetDeviceName, deviceCommandPublishSubject, commandSender).flatMap(value -> {
            // "nic" placeholder means no name is set
            if (value.trim().startsWith("nicXDX")) {
                value = "";
            }

            return Single.just(value);
        }).flatMap(value -> removeSuffix(value, "XDX"));
    }

    @Override
    public Single<String> setTemperatureLabelName(String newName) {
        return new HotSingle(galrotoDevice, CommandList.SetDeviceTemperatureLabel, newName, deviceCommandPublishSubject, commandSender);
    }

    @Override
    public Single<String> getTemperatureLabelName() {
        // Order matters: cut at the last "XDX", remove every occurrence of the command's
        // firebaseResponsePrefix, then blank the value only if it is exactly "nic". Unlike
        // getDeviceName, the placeholder test runs after stripping and needs an exact match.
        return new HotSingle(galrotoDevice, CommandList.GetDeviceTemperatureLabel, deviceCommandPublishSubject, commandSender).flatMap(tempLabel -> removeSuffix(tempLabel, "XDX")).map(temp -> {
            String fixedVal = temp.replace(CommandList.GetDeviceTemperatureLabel.firebaseResponsePrefix, "");
            Log.d(TAG, "temp after trim: " + fixedVal);
            return fixedVal;
        }).map(value -> {
            if (value.equals("nic")) {
                value = "";
            }

            return value;
        });
    }

    @Override
    public Single<String> setAmbientTemperatureLabelName(String newName) {
        return new HotSingle(galrotoDevice, CommandList.SetDeviceAmbientTemperatureLabel, newName, deviceCommandPublishSubject, commandSender);
    }

    @Override
    public Single<String> getAmbientTemperatureLabelName() {
        // Same three cleanup steps as getTemperatureLabelName, applied with the ambient label
        // command and its own response prefix.
        return new HotSingle(galrotoDevice, CommandList.GetDeviceAmbientTemperatureLabel, deviceCommandPublishSubject, commandSender).flatMap(ambientTempLabel -> removeSuffix(ambientTempLabel, "XDX")).map(temp -> {
            String fixedVal = temp.replace(CommandList.GetDeviceAmbientTemperatureLabel.firebaseResponsePrefix, "");
            Log.d(TAG, "ambient after trim: " + fixedVal);
            return fixedVal;
        }).map(value -> {
            if (value.equals("nic")) {
                value = "";
            }

            return value;
        });
    }

    /**
     * Cuts at the last occurrence anywhere in the string, not only at the end, so "aXDXb" gives
     * "a"; a string without the suffix comes back unchanged. The result is wrapped in a Single so
     * callers can use this directly inside flatMap.
     */
    protected Single<String> removeSuffix(String value, String suffix) {
        final int suffixIndex = value.lastIndexOf(suffix);
        if (suffixIndex > -1) {
            return Single.just(value.substring(0, suffixIndex));
        }

        return Single.just(value);
    }

    @Override
    public Single<String> useFactorySettings() {
        return new HotSingle(galrotoDevice, CommandList.UseFactoryDefaults, deviceCommandPublishSubject, commandSender);
    }

    @Override
    public Single<String> readFlowHeaterParameters() {
        return new HotSingle(galrotoDevice, CommandList.ReadFlowHeaterParameters, deviceCommandPublishSubject, commandSender);
    }

    @Override
    public Single<String> setFlowHeaterTemperature(int temperature) {
        // The temperature goes out as three zero-padded digits, e.g. 45 becomes "045".
        String temp = StringHelper.padLeftZeros(temperature + "", 3);
        App.log(TAG, "fh command: " + temp);
        return new HotSingle(galrotoDevice, CommandList.SaveFlowHeaterParameters, temp, deviceCommandPublishSubject, commandSender);
    }

    @Override
    public Single<String> checkFlowHeaterIsBlocked() {
        return new HotSingle(galrotoDevice, CommandList.CheckFlowHeaterIsBlocked, deviceCommandPublishSubject, commandSender);
    }

    @Override
    public Single<String> restartDevice() {
        return new HotSingle(galrotoDevice, CommandList.RestartFlowHeater, deviceCommandPublishSubject, commandSender);
    }
}
