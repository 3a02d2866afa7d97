/*
 * Checks a device over the local connection in two steps: it asks for the password first and, only
 * if that step ends Ok, asks for the firmware version. Each step wraps a LocalCommand whose string
 * reply is mapped to a CommandResult paired with the same device entity. The password step may
 * overwrite that entity's stored password.
 */
package com.galroto.wifi.lifebooster.dashboard.data.command;

import android.util.Log;
import android.util.Pair;

import com.galroto.wifi.lifebooster.DeviceSoftwareUpdateUtil;
import com.galroto.wifi.lifebooster.common.device.network.command.CommandList;
import com.galroto.wifi.lifebooster.common.device.network.local.LocalCommand;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

/**
 * Command that queries password and firmware version. {@link CommandResult#PasswordMissing} is
 * returned when no response arrives or the returned password differs from the stored one.
 * If the firmware version is missing, invalid or out of date then
 * {@link CommandResult#SoftwareUpdateRequested} is returned.
 */
public class DeviceShowCommandLocal {

    private static final String TAG = "DeviceShowCommandLocal";

    protected final DeviceEntity device;
    /**
     * Reply content meaning the device has no password set; it is treated like an empty reply.
     */
    protected final String NO_PASSWORD_RESPONSE = "nic";

    public DeviceShowCommandLocal(DeviceEntity device) {
        this.device = device;
    }

    public Single<Pair<CommandResult, DeviceEntity>> showDeviceDetails() {

        final LocalCommand localCommand = new LocalCommand(device, CommandList.Password);

        // An error from the LocalCommand Single skips this mapping and reaches the caller as an
        // error, not as a CommandResult.
        Single<Pair<CommandResult, DeviceEntity>> singleResult = localCommand.flatMap(
                new Function<String, SingleSource<? extends Pair<CommandResult, DeviceEntity>>>() {
            @Override
            public SingleSource<? extends Pair<CommandResult, DeviceEntity>> apply(String response) throws Exception {
                if(response == null) {
                    return Single.just(new Pair<>(CommandResult.PasswordMissing, device));
                }

                // Removes every occurrence of "DATA" and of the password command's reply marker,
                // not only a leading one, which leaves the bare password.
                String password = response.replace("DATA", "")
                        .replace(CommandList.Password.response, "");

                Log.d(TAG, "password: " + password + " device password: " + device.getPassword());

                // An empty or "nic" reply means the device has no password, so the check passes
                // whatever password is stored.
                if(password == null || password.equals("") || password.equals(NO_PASSWORD_RESPONSE)) {
                    return Single.just(new Pair<>(CommandResult.Ok, device));
                }

                if(device.getPassword() != null && device.getPassword().equals(password)) {
                    return Single.just(new Pair<>(CommandResult.Ok, device));
                }

                // Replaces the stored password with the one the device reported before returning
                // PasswordMissing: with "xyz" stored and "abc" reported, the returned entity now
                // holds "abc".
                device.setPassword(password);
                return Single.just(new Pair<>(CommandResult.PasswordMissing, device));
            }
        });

        Single<Pair<CommandResult, DeviceEntity>> secondSingleResult = singleResult.flatMap(
                new Function<Pair<CommandResult, DeviceEntity>, SingleSource<Pair<CommandResult, DeviceEntity>>>() {
            @Override
            public SingleSource<Pair<CommandResult, DeviceEntity>> apply(Pair<CommandResult, DeviceEntity> commandResultDevicePair) throws Exception {

                // A password mismatch skips the version query and is passed through unchanged.
                if(commandResultDevicePair.first.equals(CommandResult.PasswordMissing)) {
                    return Single.just(commandResultDevicePair);
                }

                LocalCommand versionCommand = new LocalCommand(device, CommandList.SoftwareVersion);

                return versionCommand.flatMap(new Function<String, SingleSource<? extends Pair<CommandResult, DeviceEntity>>>() {

                    @Override
                    public SingleSource<? extends Pair<CommandResult, DeviceEntity>> apply(String response) throws Exception {
                        Log.d(TAG, "version response: " + response);

                        // Whitespace at both ends is trimmed before the marker check, so a reply
                        // with a trailing newline still matches.
                        if(response == null || !response.trim().startsWith(CommandList.SoftwareVersion.response)) {
                            return Single.just(new Pair<>(CommandResult.SoftwareUpdateRequested, device));
                        }

                        String softwareVersion = response.trim().replace(CommandList.SoftwareVersion.response, "");

                        Log.d(TAG, "software version: " + softwareVersion);

                        int softwareVersionInt = -1;
                        try {
                            softwareVersionInt = Integer.valueOf(softwareVersion);
                        } catch (NumberFormatException e) {
                            Log.e(TAG,"Invalid firmware version id: " + softwareVersion);
                            return Single.just(new Pair<>(CommandResult.SoftwareUpdateRequested, device));
                        }

                        // Compares the reported version with the number DeviceSoftwareUpdateUtil
                        // gives for this device: a reported 12 against 14 requests an update,
                        // while 14 or higher returns Ok.
                        if (softwareVersionInt < DeviceSoftwareUpdateUtil.getFirmwareVersionName(device)) {
                            return Single.just(new Pair<>(CommandResult.SoftwareUpdateRequested, device));
                        }

                        return Single.just(new Pair<>(CommandResult.Ok, device));
                    }
                });
            }
        });

        return secondSingleResult;
    }

}
