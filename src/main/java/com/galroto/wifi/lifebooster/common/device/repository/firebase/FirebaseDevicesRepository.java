/*
 * Implements the device repository over a Firebase Realtime Database node, turning most reads and
 * writes into Single or Observable values built from the Firebase command classes with the shared
 * databaseReference and timeoutMs. The stored device's type picks the command variant and how base
 * info is gathered: heaters parse one JSON reply, thermometer, heater and hyper types chain
 * separate reads with 500 ms gaps, and the rest parse the pipe-separated alive node. Replies are
 * cleaned by stripping response prefixes, the XDX suffix and the "nic" placeholder. Write payloads
 * append zero-padded decimals or hex of byte commands to each command's firebaseCommand, and chart
 * data uses a direct refresh handshake on database children.
 */
package com.galroto.wifi.lifebooster.common.device.repository.firebase;

import android.util.Log;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.common.device.network.command.CommandList;
import com.galroto.wifi.lifebooster.common.device.network.firebase.FirebaseByteCommand;
import com.galroto.wifi.lifebooster.common.device.network.firebase.FirebaseCommand;
import com.galroto.wifi.lifebooster.common.device.network.firebase.FirebaseCommandGroup;
import com.galroto.wifi.lifebooster.common.device.network.firebase.FirebaseNodeSingleCommand;
import com.galroto.wifi.lifebooster.common.device.network.firebase.FirebaseWriteCommand;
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
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Function;

import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.NotImplementedException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Firebase devices repository implementation.
 */
public class FirebaseDevicesRepository implements DeviceRepository {
    private static final String TAG = "FirebaseDevicesReposit";
    /**
     * Only its type is read in this class; it selects command variants and the route that base
     * info takes.
     */
    protected DeviceEntity device;
    /**
     * Root node for every command built here; getChartData also reads and writes its children
     * files/binaryAll, in and out directly, and getDeviceBaseInfoData reads its alive child.
     */
    protected DatabaseReference databaseReference;
    /**
     * Passed unchanged to each command object; the fixed 500 ms and 3 s delays in this class do
     * not depend on it.
     */
    protected int timeoutMs;


    /**
     * Stores the arguments as given without checks, so a null device only fails at the first
     * getType call.
     */
    public FirebaseDevicesRepository(final DeviceEntity device, final DatabaseReference databaseReference, int timeoutMs) {
        this.device = device;
        this.databaseReference = databaseReference;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public Observable<DeviceUpdateData> getDeviceBaseInfo() {
        // Heaters answer one ReadDeviceInfo command with a JSON object that is fanned out into
        // DeviceUpdateData items; other types emit the MAC reply first and then the per-type items
        // of getDeviceBaseInfoData.
        if (device.getType() == DeviceEntity.DEVICE_TYPE_HEATER) {
            return new FirebaseCommand(databaseReference, CommandList.ReadDeviceInfo, timeoutMs, "DI").flatMapObservable(jsonDataString -> {
                int shift = 0;
                int timeZone = 0;
                int temp = 0;
                JSONObject receivedData;
                try {
                    receivedData = new JSONObject(jsonDataString);
                } catch (JSONException e) {
                    Log.e(TAG, "Error parsing JSON", e);
                    // A malformed body ends the stream with this error; a missing key later makes
                    // getString throw JSONException, which the lambda may throw, so that also
                    // errors the stream.
                    return Observable.error(e);
                }

                try {
                    // Inside this branch the type is always heater, so SA is read as a decimal,
                    // scaled by ten and offset by 50: "1.5" gives 15, then 65. On a bad number
                    // shift stays 0, not 50, because the offset line is skipped.
                    shift = (device.getType() != DeviceEntity.DEVICE_TYPE_HEATER) ? Integer.valueOf(receivedData.getString("SA")) : (int) (Double.valueOf(receivedData.getString("SA")) * 10);
                    shift = shift + 50;
                } catch (NumberFormatException e) {
                    Log.e(TAG, "Error reading temperature shift.", e);
                }

                try {
                    // Folds the signed TZ into one non-negative number: negatives become 24 plus
                    // the magnitude ("-3" gives 27), others the value plus 10 ("2" gives 12). A
                    // bad number leaves 0.
                    timeZone = Integer.valueOf(receivedData.getString("TZ"));
                    if (timeZone < 0) {
                        timeZone = Math.abs(timeZone) + 24;
                    } else {
                        timeZone = timeZone + 10;
                    }
                } catch (NumberFormatException e) {
                    Log.e(TAG, "Error fetching timezone.", e);
                }

                try {
                    // Scales the decimal reading to tenths, so "21.5" becomes 215; a bad number
                    // leaves 0.
                    temp = (int) (Double.valueOf(receivedData.getString("ST")) * 10);
                } catch (NumberFormatException e) {
                    Log.e(TAG, "Error fetching sensor temperature.", e);
                }

                // Items are concatenated in fixed order. The IP is grouped by three characters
                // with dots and the upper-cased MAC by two with colons; the time zone is T's text
                // followed by the mapped number; the water reading joins temp and the padded
                // shift, so 215 and 65 give "215:050:065:050".
                Observable<DeviceUpdateData> result = buildDeviceUpdateDataFromResult(CommandList.GetDeviceName, receivedData.getString("ID"))
                        .concatWith(buildDeviceUpdateDataFromResult(CommandList.IP, reformatData(receivedData.getString("IP"), 3, ".")))
                        .concatWith(buildDeviceUpdateDataFromResult(CommandList.MAC, reformatData(receivedData.getString("MAC").toUpperCase(), 2, ":")))
                        .concatWith(buildDeviceUpdateDataFromResult(CommandList.RSSI, receivedData.getString("RSSI")))
                        .concatWith(buildDeviceUpdateDataFromResult(CommandList.SoftwareVersion, receivedData.getString("SV")))
                        .concatWith(buildDeviceUpdateDataFromResult(CommandList.TimeZone, receivedData.getString("T") + timeZone))
                        .concatWith(buildDeviceUpdateDataFromResult(CommandList.GetDeviceTemperatureLabel, receivedData.getString("SN")))
                        .concatWith(buildDeviceUpdateDataFromResult(CommandList.WaterTemperature, temp + ":050:" + StringHelper.padLeftZeros(shift + "", 3) + ":050"));

                // When N is present and not "nic", a second GetDeviceName item carrying N follows
                // the one built from ID.
                if (receivedData.has("N")) {
                    String deviceName = receivedData.getString("N");
                    if (!deviceName.equals("nic")) {
                        result = result.concatWith(buildDeviceUpdateDataFromResult(CommandList.GetDeviceName, deviceName));
                    }
                }

                return result;
            });
        } else {
            return new FirebaseCommand(databaseReference, CommandList.MAC, timeoutMs).flatMapObservable(macString -> {
                // The MAC item is emitted before any base-info read is made, since concatWith
                // subscribes to the next source only after the previous one completes.
                return Observable.just(new DeviceUpdateData(CommandList.MAC, macString.getBytes())).concatWith(getDeviceBaseInfoData());
            });
        }
    }

    /**
     * Uses getBytes without a charset, so the text is encoded with the platform default charset.
     */
    protected Observable<DeviceUpdateData> buildDeviceUpdateDataFromResult(final CommandList command, final String stringResult) {
        return Observable.just(new DeviceUpdateData(command, stringResult.getBytes()));
    }

    protected String reformatData(String data, int charsPerGroup, String groupSeparator) {
        StringBuilder result = new StringBuilder();
        int length = data.length();
        for (int i = 0; i < length; i++) {
            result.append(data.charAt(i));
            if (((i + 1) % charsPerGroup) == 0 && (i < length - 1)) {
                result.append(groupSeparator);
            }
        }
        return result.toString();
    }

    protected Observable<DeviceUpdateData> getDeviceBaseInfoData() {
        // Types other than thermometer, heater and hyper read the pipe-separated alive node once
        // and then the device name; the three listed types chain separate command reads instead.
        if ((device.getType() != DeviceEntity.DEVICE_TYPE_THERMOMETER) &&
                (device.getType() != DeviceEntity.DEVICE_TYPE_HEATER) &&
                (device.getType() != DeviceEntity.DEVICE_TYPE_HYPER)) {
            return new FirebaseNodeSingleCommand(databaseReference, "alive").flatMapObservable(deviceInfoString -> {
                List<DeviceUpdateData> result = new ArrayList<>();
                // Fields are taken by position, so a short record simply yields fewer items and
                // positions 0, 1, 7, 8 and beyond 9 are ignored. Positions 5 and 6 both map to
                // TimeZone, so two TimeZone items can appear.
                String[] records = deviceInfoString.split("\\|");
                for (int i = 0; i < records.length; i++) {
                    switch (i) {
                        case 3:
                            result.add(new DeviceUpdateData(CommandList.RSSI, records[i].getBytes()));
                            break;
                        case 5:
                        case 6:
                            result.add(new DeviceUpdateData(CommandList.TimeZone, records[i].getBytes()));
                            break;
                        case 2:
                            result.add(new DeviceUpdateData(CommandList.WorkType, records[i].getBytes()));
                            break;
                        case 4:
                            result.add(new DeviceUpdateData(CommandList.SoftwareVersion, records[i].getBytes()));
                            break;
                        case 9:
                            result.add(new DeviceUpdateData(CommandList.IP, records[i].getBytes()));
                            break;
                    }
                }

                return Observable.fromIterable(result);
            }).concatWith(getDeviceName().flatMap(name -> {
                Log.d(TAG, "firebase name: "  + name);
                return removeSuffix(name, "XDX");
            }).flatMap(deviceName -> {
                Log.d(TAG, "firebase cleared name: "  + deviceName);
                return Single.just(new DeviceUpdateData(CommandList.GetDeviceName, deviceName.getBytes()));
            }));
        } else {
            // Here a blank or null reading yields a single "0.0" WaterTemperature item.
            return getTemperature().flatMapObservable(stringData -> {
                if ((stringData != null) && !stringData.trim().equals("")) {
                    // A valid reading is emitted whole (water:ambient:calibrations), as the local route gives it.
                    Observable<DeviceUpdateData> result = Observable.just(new DeviceUpdateData(CommandList.WaterTemperature, stringData.getBytes()));

                    // Thermometers add both the water and ambient labels, heaters only the water
                    // label, and hyper devices add none.
                    if (device.getType() == DeviceEntity.DEVICE_TYPE_THERMOMETER) {
                        result = result.concatWith(getTemperatureLabelName().flatMap(temperatureLabelName -> {
                            return Single.just(new DeviceUpdateData(CommandList.GetDeviceTemperatureLabel, temperatureLabelName.getBytes()));
                        })).concatWith(getAmbientTemperatureLabelName().flatMap(temperatureLabelName -> {
                            return Single.just(new DeviceUpdateData(CommandList.GetDeviceAmbientTemperatureLabel, temperatureLabelName.getBytes()));
                        }));
                    } else if (device.getType() == DeviceEntity.DEVICE_TYPE_HEATER) {
                        result = result.concatWith(getTemperatureLabelName().flatMap(temperatureLabelName -> {
                            return Single.just(new DeviceUpdateData(CommandList.GetDeviceTemperatureLabel, temperatureLabelName.getBytes()));
                        }));
                    }

                    // Shifts the whole batch by 500 ms before it reaches the subscriber.
                    return result.delay(500L, TimeUnit.MILLISECONDS);
                } else {
                    return Observable.just(new DeviceUpdateData(CommandList.WaterTemperature, "0.0".getBytes()))
                            .delay(500L, TimeUnit.MILLISECONDS);
                }
            }).concatWith(new FirebaseCommand(databaseReference, CommandList.SoftwareVersion, timeoutMs)
                    .delay(500L, TimeUnit.MILLISECONDS).flatMap(softwareVersion -> {
                        // The reply is held 500 ms by the delay on the command and another 500 ms
                        // here; because concat starts the next command only after this item is
                        // emitted, successive reads go out spaced by about a second.
                        return Single.just(new DeviceUpdateData(CommandList.SoftwareVersion, softwareVersion.getBytes()))
                                .delay(500L, TimeUnit.MILLISECONDS);
                    })).concatWith(new FirebaseCommand(databaseReference, CommandList.TimeZone, timeoutMs)
                    .delay(500L, TimeUnit.MILLISECONDS).flatMap(timeZone -> {
                        return Single.just(new DeviceUpdateData(CommandList.TimeZone, timeZone.getBytes()))
                                .delay(500L, TimeUnit.MILLISECONDS);
                    }))
                    .concatWith(getDeviceName().flatMap(name -> {
                        Log.d(TAG, "firebase name: "  + name);
                        // getDeviceName already strips a suffix, so this call removes only a
                        // further occurrence, if one is left.
                        return removeSuffix(name, "XDX").delay(500L, TimeUnit.MILLISECONDS);
                    }).flatMap(deviceName -> {
                        Log.d(TAG, "firebase cleared name: "  + deviceName);
                        return Single.just(new DeviceUpdateData(CommandList.GetDeviceName, deviceName.getBytes())).delay(500L, TimeUnit.MILLISECONDS);
                    }));
        }
    }

    /**
     * Cuts at the last occurrence, dropping the suffix and anything after it: "LampXDX" gives
     * "Lamp", "AXDXB" gives "A", and text without it is returned unchanged.
     */
    protected Single<String> removeSuffix(String data, String suffix) {
        final int suffixStartIndex = data.lastIndexOf(suffix);
        return (suffixStartIndex > -1) ? Single.just(data.substring(0, suffixStartIndex)) : Single.just(data);
    }

    @Override
    public Single<String> getWorkType() {
        // Runs the full base-info chain and keeps the first WorkType item, disposing the rest of
        // the chain once it arrives. Thermometer, heater and hyper devices and alive records with
        // fewer than three fields emit no WorkType, so firstOrError then fails with
        // NoSuchElementException.
        return getDeviceBaseInfoData().filter((data) -> {
            return (data != null) && (data.getCommand() != null) && (data.getCommand().equals(CommandList.WorkType));
        }).firstOrError().flatMap(deviceUpdateData -> Single.just(new String(deviceUpdateData.getResult())));
    }

    @Override
    public Single<String> setOnOff(boolean enable) {
        // The payload is the command's firebaseCommand followed by "1" to enable or "0" to
        // disable.
        return new FirebaseWriteCommand<>(databaseReference, CommandList.PwmOn,
                CommandList.PwmOn.firebaseCommand + (enable ? "1" : "0"), timeoutMs);
    }

    @Override
    public Single<String> setSocketLinkDuoSmartLight(String smartSocketStatusData) {
        Log.d(TAG, "socket man: " + smartSocketStatusData);
        return new FirebaseWriteCommand<>(databaseReference, CommandList.SetSocketLinkStatus,
                CommandList.SetSocketLinkStatus.firebaseCommand + smartSocketStatusData, timeoutMs);

    }

    @Override
    public Single<String> getSocketLinkStatus() {
        return new FirebaseWriteCommand<>(databaseReference, CommandList.SocketLinkStatus,
                CommandList.SocketLinkStatus.firebaseCommand, timeoutMs).map(status -> {
            return status.replace(CommandList.SocketLinkStatus.firebaseResponsePrefix, "");
        });
    }

    @Override
    public Single<String> resetToFactorySettings() {
        // Sends the enum's command field as the payload rather than its firebaseCommand.
        return new FirebaseWriteCommand<>(databaseReference, CommandList.Reset, CommandList.Reset.command, timeoutMs);
    }

    @Override
    public Single<String> getCurrentLightColors() {
        return new FirebaseCommand(databaseReference, CommandList.GetLightsPwm, timeoutMs);
    }

    @Override
    public Single<DeviceUpdateData> getStormAlarmsRequest() {
        return new FirebaseByteCommand(databaseReference, CommandList.LampStormTimes, timeoutMs);
    }

    @Override
    public Single<DeviceUpdateData> getSunriseAlarmsRequest() {
        return new FirebaseByteCommand(databaseReference, CommandList.LampSunriseTimes, timeoutMs);
    }

    @Override
    public Single<DeviceUpdateData> getSunsetAlarmsRequest() {
        return new FirebaseByteCommand(databaseReference, CommandList.LampSunsetTimes, timeoutMs);
    }

    @Override
    public Single<String> setOnOffSecond(boolean enable) {
        return new FirebaseWriteCommand<>(databaseReference, CommandList.PwmSecondOn,
                CommandList.PwmSecondOn.firebaseCommand + (enable ? "1" : "0"), timeoutMs);
    }

    @Override
    public Single<String> setSocketLightDuoTimeMode(SocketDuoWorkTimeFrame socketDuoWorkTimeFrame) {
        CommandList command = CommandList.SocketLinkDuoSetWorkTimes;
        // Each byte becomes two hex characters, and the result is padded to the fixed length set
        // for this command in padZerosToCommand.
        String commandHex = padZerosToCommand(bytesToHexString(socketDuoWorkTimeFrame.getByteCommand()), command);
        Log.d(TAG, "frames num: " + socketDuoWorkTimeFrame.getFrames().size() + " command sent: " + commandHex);

        return new FirebaseWriteCommand<>(databaseReference, command, command.firebaseCommand + commandHex, timeoutMs);
    }

    /**
     * Formats each byte with %02x, which prints it as unsigned, so bytes 0x0A and (byte) 0xFF give
     * "0aff".
     */
    protected String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte theByte : bytes) {
            sb.append(String.format("%02x", theByte));
        }

        return sb.toString();
    }

    // Right-pads the hex command with zeros to the length expected for the given command
    protected String padZerosToCommand(String commandHex, CommandList command) {
        // The lengths are counts of hex characters, two per byte: 170 is 85 bytes, 162 is 81, 92
        // is 46 and 200 is 100.
        int hexCharsCount = 0;
        switch (command) {
            // Commands not listed keep a length of 0.
            default:
                break;
            case SocketLinkDuoSetWorkTimes:
                hexCharsCount = 170;
                break;
            case SocketLinkDuoSetPeriodicWorkTimes:
                hexCharsCount = 162;
                break;
            case SetLampStormTimes:
            case SetLampSunsetTimes:
            case SetLampSunriseTimes:
                hexCharsCount = 92;
                break;
            case SetLampWorkTimes:
                hexCharsCount = 200;
                break;
        }

        return StringHelper.padRightZeros(commandHex, hexCharsCount);
    }

    @Override
    public Single<String> setSocketLightDuoPeriodicMode(SocketDuoWorkTimeFrame socketDuoWorkTimeFrame) {
        CommandList command = CommandList.SocketLinkDuoSetPeriodicWorkTimes;
        String commandHex = padZerosToCommand(bytesToHexString(socketDuoWorkTimeFrame.getByteCommand()), command);
        return new FirebaseWriteCommand<>(databaseReference, command, command.firebaseCommand + commandHex, timeoutMs);
    }

    @Override
    public Single<String> getMAC() {
        // Always answers "-"; over this repository the MAC reaches callers through
        // getDeviceBaseInfo instead.
        return Single.just("-");
    }

    @Override
    public Single<String> enableAutoMode() {
        // Single and dual sockets take the socket variant of the command; every other type takes
        // the general one. The payload is the firebaseCommand with nothing appended.
        CommandList command = (device.getType() != DeviceEntity.DEVICE_TYPE_SOCKET) &&
                (device.getType() != DeviceEntity.DEVICE_TYPE_SOCKET_DUO) ? CommandList.TurnAutoModeOn : CommandList.TurnAutoModeOnSocket;
        return new FirebaseWriteCommand<>(databaseReference, command, command.firebaseCommand, timeoutMs);
    }

    @Override
    public Single<String> disableAutoMode() {
        // Picks the command by the same socket rule as enableAutoMode.
        CommandList command = (device.getType() != DeviceEntity.DEVICE_TYPE_SOCKET) && (device.getType() != DeviceEntity.DEVICE_TYPE_SOCKET_DUO) ? CommandList.TurnAutoModeOff : CommandList.TurnAutoModeOffSocket;
        return new FirebaseWriteCommand<>(databaseReference, command, command.firebaseCommand, timeoutMs);
    }

    @Override
    public Single<DeviceUpdateData> getLeddyTimeModeAlarmsRequest() {
        return new FirebaseByteCommand(databaseReference, CommandList.LampWorkTimes, timeoutMs);
    }

    @Override
    public Single<String> setStormAlarmsRequest(ICreatorEntity creatorEntity) {
        CommandList command = CommandList.SetLampStormTimes;
        // The storm, sunrise and sunset setters share a padded length of 92 hex characters;
        // setTimeModeAlarmsRequest pads to 200.
        String commandHex = padZerosToCommand(bytesToHexString(creatorEntity.getByteCommand()), command);
        Log.d(TAG, " command sent: " + CommandList.SetLampStormTimes.name() + " " + commandHex);
        return new FirebaseWriteCommand<>(databaseReference, command, command.firebaseCommand + commandHex, timeoutMs);
    }

    @Override
    public Single<String> setSunriseAlarmsRequest(ICreatorEntity creatorEntity) {
        CommandList command = CommandList.SetLampSunriseTimes;
        String commandHex = padZerosToCommand(bytesToHexString(creatorEntity.getByteCommand()), command);
        Log.d(TAG, " command sent: " + CommandList.SetLampSunriseTimes.name() + " " + commandHex);
        return new FirebaseWriteCommand<>(databaseReference, command, command.firebaseCommand + commandHex, timeoutMs);
    }

    @Override
    public Single<String> setSunsetAlarmsRequest(ICreatorEntity creatorEntity) {
        CommandList command = CommandList.SetLampSunsetTimes;
        String commandHex = padZerosToCommand(bytesToHexString(creatorEntity.getByteCommand()), command);
        Log.d(TAG, " command sent: " + CommandList.SetLampSunsetTimes.name() + " " + commandHex);
        return new FirebaseWriteCommand<>(databaseReference, command, command.firebaseCommand + commandHex, timeoutMs);
    }

    @Override
    public Single<String> setTimeModeAlarmsRequest(ICreatorEntity creatorEntity) {
        CommandList command = CommandList.SetLampWorkTimes;
        String commandHex = padZerosToCommand(bytesToHexString(creatorEntity.getByteCommand()), command);
        Log.d(TAG, " command sent: " + CommandList.SetLampWorkTimes.name() + " " + commandHex);
        return new FirebaseWriteCommand<>(databaseReference, command, command.firebaseCommand + commandHex, timeoutMs);
    }

    @Override
    public Single<String> identify() {
        return new FirebaseCommand(databaseReference, CommandList.Identify, timeoutMs);
    }

    @Override
    public Single<String> setLightColor(int red, int green, int blue) {
        return new FirebaseWriteCommand<>(databaseReference, CommandList.SetLightsPwm,
                CommandList.SetLightsPwm.firebaseCommand + getColorCode(red, green, blue),
                timeoutMs);
    }

    protected String getColorCode(int red, int green, int blue) {
        // Joins three 3-digit zero-padded values, so 255, 0, 64 give "255000064".
        return StringHelper.padLeftZeros(red + "", 3) +
                StringHelper.padLeftZeros(green + "", 3) +
                StringHelper.padLeftZeros(blue + "", 3);
    }

    @Override
    public Single<String> setPassword(String password) {
        throw new NotImplementedException("Not yet implemented");
    }

    @Override
    public Single<DeviceUpdateData> getSocketLinkDuoTimeMode() {
        return new FirebaseByteCommand(databaseReference, CommandList.SocketLinkDuoGetWorkTimes, timeoutMs);
    }

    @Override
    public Single<DeviceUpdateData> getSocketLinkDuoPeriodicMode() {
        return new FirebaseByteCommand(databaseReference, CommandList.SocketLinkCyclicWorkTimes, timeoutMs);
    }

    @Override
    public Single<DeviceUpdateData> getSocketLinkDuoThermostatingMode() {
        return new FirebaseCommand(databaseReference, CommandList.GetSocketLinkThermostating, timeoutMs).flatMap(data -> {
            return Single.just(new DeviceUpdateData(CommandList.GetSocketLinkThermostating, data.getBytes()));
        });
    }

    @Override
    public Single<String> setSocketLinkThermostatingMode(ThermostatingModel thermostatingModel) {
        // Invalid input is reported through the returned Single rather than thrown at call time.
        if ((thermostatingModel == null) || (thermostatingModel.getDevice() == null) || (thermostatingModel.getDevice().getDeviceId() == null)) {
            return Single.error(new IllegalArgumentException("Invalid thermostating model."));
        }

        // The model supplies the ASCII payload appended to the command's firebaseCommand.
        String filterCommandValue = thermostatingModel.getAsciiCommand();
        Log.d(TAG, "filter command extra: " + filterCommandValue);

        return new FirebaseWriteCommand<>(databaseReference, CommandList.SetSocketLinkThermostating,
                CommandList.SetSocketLinkThermostating.firebaseCommand + filterCommandValue, timeoutMs);
    }

    @Override
    public Observable<DeviceUpdateData> getSocketLinkWorkPrograms() {
        Map<String, CommandList> commands = new HashMap<>();
        commands.put("CZASOWY", CommandList.SocketLinkDuoGetWorkTimes);
        commands.put("OKRESOWY", CommandList.SocketLinkCyclicWorkTimes);
        // Waits three seconds before building the command group; each subscription builds a new
        // group from the two entries.
        return Single.timer(3, TimeUnit.SECONDS).flatMapObservable(delay -> {
            return new FirebaseCommandGroup(databaseReference, commands, timeoutMs);
        });
    }

    @Override
    public Observable<DeviceUpdateData> getLeddyWorkPrograms() {
        Map<String, CommandList> commands = new HashMap<>();
        commands.put("BURZA", CommandList.LampStormTimes);
        commands.put("CZASOWY", CommandList.LampWorkTimes);
        commands.put("SUNRISE", CommandList.LampSunriseTimes);
        commands.put("SUNSET", CommandList.LampSunsetTimes);

        // Same 3 s delay as getSocketLinkWorkPrograms, here with the four lamp program commands.
        return Single.timer(3, TimeUnit.SECONDS).flatMapObservable(delay -> {
            return new FirebaseCommandGroup(databaseReference, commands, timeoutMs);
        });
    }

    @Override
    public Single<String> changeConnectionType(DeviceRepository.ConnectionType connectionType) {
        // The command is picked only by device type, with sockets taking the socket variant, and
        // carries no data beyond the firebaseCommand.
        CommandList command = (device.getType() != DeviceEntity.DEVICE_TYPE_SOCKET_DUO) && (device.getType() != DeviceEntity.DEVICE_TYPE_SOCKET) ? CommandList.ConnectionType : CommandList.ConnectionTypeSocketDuo;
        return new FirebaseWriteCommand<>(databaseReference, command, command.firebaseCommand, timeoutMs);
    }

    @Override
    public Single<String> saveFirebaseUrl(String url) {
        // Throws at call time instead of returning a failing Single.
        throw new IllegalStateException("Method not allowed for fdb.");
    }

    @Override
    public Single<String> setTimezone(String timezone) {
        return new FirebaseWriteCommand<>(databaseReference, CommandList.SetTimeZone, CommandList.SetTimeZone.firebaseCommand
                + timezone, timeoutMs);
    }

    @Override
    public Single<String> getTimeZone() {
        // Strips every occurrence of the TimeZone response prefix from the reply.
        return new FirebaseCommand(databaseReference, CommandList.TimeZone, timeoutMs).map(value -> value.replace(CommandList.TimeZone.firebaseResponsePrefix, ""));
    }

    @Override
    public Single<String> getTemperature() {
        // Sent as a write command; the prefix-free reading is what getDeviceBaseInfoData emits as
        // WaterTemperature.
        return new FirebaseWriteCommand<>(databaseReference, CommandList.WaterTemperature, CommandList.WaterTemperature.firebaseCommand, timeoutMs)
                .flatMap(temperature -> Single.just(temperature.replace(CommandList.WaterTemperature.firebaseResponsePrefix, "")));
    }

    @Override
    public Single<String> getRssi() {
        // Returns the reply as it comes, with no prefix removed.
        return new FirebaseWriteCommand<>(databaseReference, CommandList.RSSI, CommandList.RSSI.firebaseCommand, timeoutMs);
    }


    @Override
    public Single<String> getChartData() {
        // Serves cached chart data from files/binaryAll when it exists; otherwise it listens on
        // out, writes the refresh command to in, and re-reads files/binaryAll once out holds a
        // value starting with the refresh response prefix.
        return new Single<String>() {
            @Override
            protected void subscribeActual(SingleObserver<? super String> observer) {
                // An empty disposable is handed to the observer so the out listener can tell when
                // the subscriber has gone.
                final Disposable disposable = Disposables.empty();
                observer.onSubscribe(disposable);
                databaseReference.child("files/binaryAll").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        if ((snapshot != null) && (snapshot.exists())) {
                            // Emits the stored value's string form.
                            observer.onSuccess(snapshot.getValue().toString());
                        } else {
                            // No cached chart data: wait for the device to confirm a refresh, then read it again
                            databaseReference.child("out").addValueEventListener(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot snapshot) {
                                    // After disposal the listener removes itself on its next
                                    // change and emits nothing.
                                    if (disposable.isDisposed()) {
                                        databaseReference.child("out").removeEventListener(this);
                                        return;
                                    }
                                    // Values that do not start with the refresh response prefix
                                    // are ignored and the listener keeps waiting.
                                    if (snapshot.exists() && snapshot.getValue().toString().startsWith(CommandList.RefreshFirebaseChartData.firebaseResponsePrefix)) {
                                        // Removed before the re-read so later changes on out do
                                        // not trigger further reads.
                                        databaseReference.child("out").removeEventListener(this);
                                        databaseReference.child("files/binaryAll").addListenerForSingleValueEvent(new ValueEventListener() {
                                            @Override
                                            public void onDataChange(DataSnapshot snapshot) {
                                                if (snapshot.exists()) {
                                                    observer.onSuccess(snapshot.getValue().toString());
                                                } else {
                                                    Log.e(TAG, "Requery error");
                                                    // The node is still absent after the device
                                                    // confirmed the refresh, so the Single fails with a
                                                    // SocketException.
                                                    observer.onError(new SocketException("Failed requery for chart data."));
                                                }
                                            }

                                            @Override
                                            public void onCancelled(DatabaseError error) {
                                                Log.e(TAG, "Error performin requery for chart data.", error.toException());
                                                observer.onError(error.toException());
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onCancelled(DatabaseError error) {
                                    Log.e(TAG, "Error listening for chart data.", error.toException());
                                    observer.onError(error.toException());
                                }
                            });

                            // Written only after the out listener is attached, so an answer
                            // written to out afterwards reaches that listener; a failed write
                            // errors the Single.
                            databaseReference.child("in").setValue(CommandList.RefreshFirebaseChartData.firebaseCommand)
                                    .addOnFailureListener(e -> {
                                        Log.e(TAG, "Error sending chart refresh command.", e);
                                        observer.onError(e);
                                    })
                                    .addOnSuccessListener(s -> {
                                        Log.d(TAG, "Refresh chart requested: " + s);
                                    });
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError e) {
                        observer.onError(e.toException());
                    }
                });
            }
        };
    }

    @Override
    public Single<String> getNotificationsData() {
        // Reads the files/binaryNotifi node once instead of sending a command.
        return new FirebaseNodeSingleCommand(databaseReference, "files/binaryNotifi");
    }

    @Override
    public Single<String> requestChartDataRefresh() {
        // Sends the refresh through FirebaseCommand rather than the direct in/out handshake of
        // getChartData.
        return new FirebaseCommand(databaseReference, CommandList.RefreshFirebaseChartData, timeoutMs);
    }

    @Override
    public Single<String> setTemperatureRange(int minimum, int maximum, boolean enabled, ThermoDeviceRepository.NotificationLanguage notificationLanguage, NotificationTemperatureUnit notificationTemperatureUnit) {
        // Builds "|" + min + max, each padded to three digits, then "|" enabled flag "|" language
        // code "|" unit ordinal: 5, 30, enabled, code c and unit ordinal 1 give "|005030|1|c|1".
        String commandData = "|" + StringHelper.padLeftZeros(minimum + "", 3) +
                StringHelper.padLeftZeros(maximum + "", 3) +
                "|" + (enabled ? 1 : 0) + "|" + notificationLanguage.getLanguageCode() + "|" + notificationTemperatureUnit.ordinal();
        return new FirebaseWriteCommand<>(databaseReference, CommandList.ThermometerSetNotificationsRange, CommandList.ThermometerSetNotificationsRange.firebaseCommand + commandData, timeoutMs);
    }

    @Override
    public Single<ThermoSettings> getTemperatureRange() {
        return new FirebaseCommand(databaseReference, CommandList.ThermometerGetNotificationsRange, timeoutMs)
                .flatMap(new Function<String, SingleSource<? extends ThermoSettings>>() {
                    @Override
                    public SingleSource<? extends ThermoSettings> apply(String response) throws Exception {
                        return Single.just(buildThermoSettings(response));
                    }

                    // Reads the reply in the layout setTemperatureRange writes: a leading part,
                    // then min and max as one 6-digit field, the enabled flag, the language code
                    // and the unit ordinal. Missing fields or a non-numeric min or max throw
                    // inside apply, which fails the returned Single.
                    private ThermoSettings buildThermoSettings(String response) {
                        App.log(TAG, "Thermometer response: " + response);
                        ThermoSettings thermoSettings = new ThermoSettings();
                        String[] data = response.split("\\|");
                        // For "X|005030|1|0|1" the min is 5 from "005" and the max 30 from "030".
                        thermoSettings.setMin(Integer.valueOf(data[1].substring(0, 3)));
                        thermoSettings.setMax(Integer.valueOf(data[1].substring(3, 6)));
                        thermoSettings.setEnabled(data[2].startsWith("1"));

                        int notificationType = -1;
                        try {
                            notificationType = Integer.valueOf(data[3]);
                        } catch (NumberFormatException e) {
                            App.logE(TAG, "Invalid notification language type: " + data[3], e);
                        }

                        ThermoDeviceRepository.NotificationLanguage notificationLanguage = ThermoDeviceRepository.NotificationLanguage.EN;
                        // Codes outside 0 to the language count minus one, including the -1 left
                        // by a parse failure, keep EN; getForCode rejecting a code also keeps EN.
                        if ((notificationType < 0) || (notificationType >= ThermoDeviceRepository.NotificationLanguage.values().length)) {
                            App.logE(TAG, "Invalid notification language type: " + data[3]);
                        } else {
                            try {
                                notificationLanguage = ThermoDeviceRepository.NotificationLanguage.getForCode(notificationType);
                            } catch (IllegalArgumentException e) {
                                App.logE(TAG, "Unknown language code: " + notificationType, e);
                            }
                        }

                        thermoSettings.setNotificationLanguage(notificationLanguage);
                        // Stays null when the unit field is not a number or is out of range for
                        // NotificationTemperatureUnit.
                        NotificationTemperatureUnit notificationTemperatureUnit = null;
                        int notificationTemperatureUnitNumber = -1;
                        try {
                            notificationTemperatureUnitNumber = Integer.valueOf(data[4]);
                        } catch (NumberFormatException e) {
                            App.logE(TAG, "Invalid temperature unit: " + data[4], e);
                        }
                        if ((notificationTemperatureUnitNumber < 0) ||
                                (notificationTemperatureUnitNumber >= NotificationTemperatureUnit.values().length)) {
                            App.logE(TAG, "Invalid temperature unit: " + data[4]);
                        } else {
                            notificationTemperatureUnit = NotificationTemperatureUnit.values()[notificationTemperatureUnitNumber];
                        }

                        thermoSettings.setTemperatureUnit(notificationTemperatureUnit);

                        return thermoSettings;
                    }
                });
    }

    @Override
    public Single<String> calibrateDeviceTemperature(int deviceType, int defaultReading, int calibratedTemperature) {
        // Thermometers send the reading and the calibrated value as two 3-digit fields, so 215 and
        // 200 give "215200"; heaters send the reading followed by "000".
        switch (deviceType) {
            case DeviceEntity.DEVICE_TYPE_THERMOMETER:
                return new FirebaseWriteCommand<>(databaseReference, CommandList.CalibrateDeviceTemperature,
                        CommandList.CalibrateDeviceTemperature.firebaseCommand +
                                StringHelper.padLeftZeros(defaultReading + "", 3) +
                                StringHelper.padLeftZeros(calibratedTemperature + "", 3), timeoutMs);
            case DeviceEntity.DEVICE_TYPE_HEATER:
                return new FirebaseWriteCommand<>(databaseReference, CommandList.CalibrateDeviceTemperature,
                        CommandList.CalibrateDeviceTemperature.firebaseCommand +
                                StringHelper.padLeftZeros(defaultReading + "", 3) +
                                StringHelper.padLeftZeros("000", 3), timeoutMs);
            default:
                // Other types throw at call time rather than returning a failing Single.
                throw new IllegalArgumentException("Unsupported device type");
        }
    }

    @Override
    public Single<String> setDeviceName(String deviceName) {
        return new FirebaseWriteCommand<>(databaseReference, CommandList.SetDeviceName, CommandList.SetDeviceName.firebaseCommand + deviceName,
                timeoutMs);
    }

    @Override
    public Single<String> getDeviceName() {
        return new FirebaseCommand(databaseReference, CommandList.GetDeviceName, timeoutMs).flatMap(deviceName -> {
            // Strips the response prefix; a reply whose trimmed text starts with "nicXDX" becomes
            // empty, and "LampXDX" becomes "Lamp" after removeSuffix.
            String result = deviceName.replace(CommandList.GetDeviceName.firebaseResponsePrefix, "");
            return Single.just(result.trim().startsWith("nicXDX") ? "" : result);
        }).flatMap(nameData -> removeSuffix(nameData, "XDX"));
    }

    @Override
    public Single<String> setTemperatureLabelName(String temperatureLabelName) {
        return new FirebaseWriteCommand<>(databaseReference, CommandList.SetDeviceTemperatureLabel, CommandList.SetDeviceTemperatureLabel.firebaseCommand + temperatureLabelName,
                timeoutMs);
    }

    @Override
    public Single<String> getTemperatureLabelName() {
        // Strips the response prefix, cuts at the last XDX, strips the prefix again, and maps a
        // bare "nic" to empty, so "BoilerXDX" after the prefix gives "Boiler".
        return new FirebaseCommand(databaseReference, CommandList.GetDeviceTemperatureLabel, timeoutMs)
                .map(deviceData -> deviceData.replace(CommandList.GetDeviceTemperatureLabel.firebaseResponsePrefix, ""))
                .flatMap(data -> {
                    return removeSuffix(data, "XDX").map(tempName -> {
                        String result = tempName.replace(CommandList.GetDeviceTemperatureLabel.firebaseResponsePrefix, "");
                        Log.d(TAG, "temp after trim: "  + result);
                        return result;
                    }).map(cleanedTempName -> cleanedTempName.equals("nic") ? "" : cleanedTempName);
                });
    }

    @Override
    public Single<String> setAmbientTemperatureLabelName(String temperatureLabelName) {
        return new FirebaseWriteCommand<>(databaseReference, CommandList.SetDeviceAmbientTemperatureLabel, CommandList.SetDeviceAmbientTemperatureLabel.firebaseCommand + temperatureLabelName,
                timeoutMs);
    }

    @Override
    public Single<String> getAmbientTemperatureLabelName() {
        // Same cleaning steps as getTemperatureLabelName, using the ambient label's commands and
        // prefix.
        return new FirebaseCommand(databaseReference, CommandList.GetDeviceAmbientTemperatureLabel, timeoutMs)
                .map(deviceData -> deviceData.replace(CommandList.GetDeviceAmbientTemperatureLabel.firebaseResponsePrefix, ""))
                .flatMap(data -> {
                    return removeSuffix(data, "XDX").map(tempName -> {
                        String result = tempName.replace(CommandList.GetDeviceAmbientTemperatureLabel.firebaseResponsePrefix, "");
                        Log.d(TAG, "temp after trim: "  + result);
                        return result;
                    }).map(cleanedTempName -> cleanedTempName.equals("nic") ? "" : cleanedTempName);
                });
    }

    @Override
    public Single<String> useFactorySettings() {
        return new FirebaseCommand(databaseReference, CommandList.UseFactoryDefaults, timeoutMs);
    }

    @Override
    public Single<String> readFlowHeaterParameters() {
        return new FirebaseCommand(databaseReference, CommandList.ReadFlowHeaterParameters, timeoutMs, "rfh");
    }

    @Override
    public Single<String> setFlowHeaterTemperature(int temperature) {
        // Pads to three digits, so 45 is sent as "045".
        String temperatureData = StringHelper.padLeftZeros(temperature + "", 3);
        return new FirebaseWriteCommand<>(databaseReference, CommandList.SaveFlowHeaterParameters,
                CommandList.SaveFlowHeaterParameters.firebaseCommand + temperatureData,
                timeoutMs);
    }

    @Override
    public Single<String> getTemperatureCalibrationData() {
        return new FirebaseCommand(databaseReference, CommandList.ReadTemperatureAdjustment, timeoutMs, "TA");
    }

    @Override
    public Single<String> checkFlowHeaterIsBlocked() {
        return new FirebaseCommand(databaseReference, CommandList.CheckFlowHeaterIsBlocked, timeoutMs);
    }

    @Override
    public Single<String> restartDevice() {
        return new FirebaseCommand(databaseReference, CommandList.RestartFlowHeater, timeoutMs);
    }
}
