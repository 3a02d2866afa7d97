/*
 * Listens on the shared UDP port for replies from local devices and republishes each recognised
 * reply as a DeviceUpdateData on one RxJava subject. A single lazily created instance owns that
 * subject; run() binds a broadcast-enabled socket and loops forever: receive into a zeroed
 * 256-byte buffer, match the text to a CommandList entry, cut the bytes to the expected length,
 * and for six work-time commands strip the prefix and one trailing terminator and subtract one
 * from each byte before publishing. The device set through setDevice decides whether Socket Duo
 * work-time prefixes are matched for a packet. Any exception closes the socket and ends the
 * subject with onError, which stops the loop.
 */
package com.galroto.wifi.lifebooster.common.device.network.local.queue;

import android.util.Log;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.common.device.network.command.CommandList;
import com.galroto.wifi.lifebooster.common.device.ui.model.DeviceUpdateData;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.common.util.CreatorHelper;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Arrays;

public class SocketThread extends Thread {
    protected final String TAG = "SocketThread";
    protected DeviceEntity device;
    protected PublishSubject<DeviceUpdateData> deviceDataPublisher;
    private static SocketThread instance;
    /**
     * Kept as a field so the catch block in run() can close the socket after a failure.
     */
    protected DatagramSocket socket;

    private SocketThread(PublishSubject<DeviceUpdateData> deviceDataPublisher) throws SocketException, IOException {
        this.deviceDataPublisher = deviceDataPublisher;
        Log.d(TAG, "socket thread instance created");
    }

    /**
     * The check is not synchronized, and once an instance exists the publisher passed on later
     * calls is ignored.
     */
    public static SocketThread getInstance(PublishSubject<DeviceUpdateData> deviceDataPublisher) throws SocketException, IOException {
        if (instance == null) {
            instance = new SocketThread(deviceDataPublisher);
        }
        return instance;
    }

    @Override
    public void run() {
        // The inner Runnable is invoked with run(), not start(), so the receive loop executes on
        // whichever thread calls this method and never returns normally.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DatagramSocket dso = getSocket();
                    socket = dso;
                    byte[] incomingData = new byte[256];
                    DatagramPacket incomingPacket;
                    while (true) {
                        Log.d(TAG, "waiting for data");
                        // getData() returns the whole 256-byte buffer, not just the received
                        // length, so without zeroing a short packet would carry the tail of an
                        // earlier, longer one into both the string and the byte copies.
                        Arrays.fill(incomingData, (byte) 0);
                        incomingPacket = new DatagramPacket(incomingData, incomingData.length);
                        try {
                            dso.receive(incomingPacket);
                        } catch (SocketTimeoutException ste) {
                            Log.e(TAG, "Socket timeout exception", ste);
                            throw ste;
                        }
                        // String.trim() removes all characters up to U+0020, which includes the
                        // NUL padding left in the buffer.
                        final String response = new String(incomingPacket.getData()).trim();
                        if (response != null && response.length() != 0 && !response.startsWith("NAME?")) {
                            CommandList commandListResponse = getCommandListForResponse(incomingPacket.getAddress(), response);
                            if (commandListResponse == null) {
                                continue;
                            }

                            byte[] responseBytes;
                            // For work-time commands this gives the frame-based reply length; for
                            // any other command, or when no byte follows the prefix, it is -1 and
                            // the else branch builds the bytes instead.
                            int lengthValidated = getExpectedWorkFrameResponseLength(commandListResponse, incomingPacket.getData());
                            if (lengthValidated >= 0) {
                                responseBytes = Arrays.copyOfRange(incomingPacket.getData(), 0, lengthValidated);
                            } else {
                                responseBytes = CreatorHelper.getArray(incomingPacket.getData(), (byte) 00);
                            }
                            // Caps the reply at the command's configured maximum; a reply shorter
                            // than that maximum is left as it is.
                            if (commandListResponse.localResponseMaxLength > 0 && commandListResponse.localResponseMaxLength <= responseBytes.length) {
                                responseBytes = Arrays.copyOfRange(responseBytes, 0, commandListResponse.localResponseMaxLength);
                            }

                            Log.d(TAG, "command: " + commandListResponse.name() + " resp: " + response);

                            // Work-time replies are decoded here; for example, prefix "AB"
                            // followed by 0x03 0x05 and a trailing LF is published as 0x02 0x04.
                            boolean trim = shouldTrim(commandListResponse);
                            if (trim) {
                                Log.d(TAG, "resp length: " + responseBytes.length);
                                byte[] responseWithoutPrefix = getResponseWithoutPrefix(commandListResponse, responseBytes);
                                Log.d(TAG, "resp no prefix length: " + responseWithoutPrefix.length);
                                byte[] responseClean = clearChars(responseWithoutPrefix);
                                Log.d(TAG, "before transform: " + toBinary(responseClean));
                                byte[] transformedBytes = getTransformedBytes(responseClean);
                                Log.d(TAG, "transformed length: " + transformedBytes.length+ " bytes: " + toBinary(transformedBytes));
                                deviceDataPublisher.onNext(new DeviceUpdateData(commandListResponse, transformedBytes));
                            } else {
                                deviceDataPublisher.onNext(new DeviceUpdateData(commandListResponse, responseBytes));
                            }
                        } else {
                            Log.d(TAG, "skipping response: " + response);
                        }
                    }
                } catch (Exception e) {
                    // Any failure ends listening for good, including one from getSocket(). After
                    // onError a PublishSubject delivers nothing further to its subscribers.
                    Log.e(TAG, "Exp listener exception", e);
                    if (socket != null) {
                        socket.close();
                    }
                    deviceDataPublisher.onError(e);
                }
            }
        }).run();
    }


    /**
     * Example: prefix length 4, frameMaxLength 10 and first byte 3 give (3 - 1) * 10 + 4 + 1 = 25
     * bytes. The result is capped at the buffer size, and a first byte of 0 can make it negative,
     * which the caller treats like -1.
     */
    private int getExpectedWorkFrameResponseLength(CommandList commandListResponse, byte[] data) {
        int totalFrames = -1;
        if (commandListResponse != null
                && (commandListResponse.equals(CommandList.LampWorkTimes)
                || commandListResponse.equals(CommandList.LampStormTimes)
                || commandListResponse.equals(CommandList.LampSunriseTimes)
                || commandListResponse.equals(CommandList.LampSunsetTimes)
                || commandListResponse.equals(CommandList.SocketLinkDuoGetWorkTimes)
                || commandListResponse.equals(CommandList.SocketLinkCyclicWorkTimes))) {
            byte[] responseWithoutPrefix = getResponseWithoutPrefix(commandListResponse, data);
            if (responseWithoutPrefix.length == 0) {
                return -1;
            }
            // first byte after the prefix holds the frame count
            totalFrames = (responseWithoutPrefix[0] - 1) * commandListResponse.frameMaxLength
                    + commandListResponse.response.length()
                    + 1;
            if (totalFrames > data.length) {
                totalFrames = data.length;
            }
        }
        return totalFrames;
    }

    /**
     * Reuse is enabled before bind so that another socket on the same port, such as the one from
     * LocalSynchronousCommand.createSocketListen(), can be bound as well. No read timeout is set,
     * so receive() blocks until a packet arrives.
     */
    private DatagramSocket getSocket() throws SocketException, UnknownHostException {
        DatagramSocket ds = new DatagramSocket(null); //creates a socket with a null SocketAddress
        ds.setBroadcast(true); //try receiving broadcast packets
        ds.setReuseAddress(true);
        ds.bind(new InetSocketAddress(Constants.UDP_PORT));
        return ds;
    }

    private boolean isValidCommandReponse(CommandList commandList, byte[] bytes) {
        if (commandList.response.length() > bytes.length) {
            return false;
        }
        switch (commandList) {
            case MAC:
                App.log(TAG, "mac|" + new String(bytes));
                return new String(bytes).startsWith("MAC");
            case RSSI:
                return new String(bytes).matches("^\\dRSSI:\\d{3,}.*");
            case Password:
                return new String(bytes).matches("^" + "DATA" + ".*" + CommandList.Password.response);
            default:
                char[] chars = commandList.response.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    char c = chars[i];
                    if (c != (char) bytes[i]) {
                        return false;
                    }
                }
                return true;
        }
    }


    /**
     * Order decides the result: fixed prefixes are checked first, then the Socket Duo work-time
     * prefixes, and only then the generic loop, which returns the first enum constant in
     * declaration order whose response begins the text.
     */
    private CommandList getCommandListForResponse(InetAddress inetAddress, String resp) {
        if (resp != null && resp.length() != 0) {
            final String s = resp.trim();
            if (s.startsWith("MAC")) {
                return CommandList.MAC;
            }
            if (s.startsWith("0RSSI:") || s.startsWith("1RSSI:")) {
                return CommandList.RSSI;
            }
            // The Password response is placed in the regular expression unescaped, so any regex
            // metacharacters in it act as pattern syntax.
            if (s.matches("^" + "DATA" + ".*" + CommandList.Password.response)) {
                return CommandList.Password;
            }
            if (s.startsWith(CommandList.GetDeviceName.response)) {
                return CommandList.GetDeviceName;
            }
            if (s.startsWith(CommandList.GetDeviceTemperatureLabel.response)) {
                return CommandList.GetDeviceTemperatureLabel;
            }
            if (s.startsWith(CommandList.GetDeviceAmbientTemperatureLabel.response)) {
                return CommandList.GetDeviceAmbientTemperatureLabel;
            }
            // The Socket Duo prefixes are tried only when a device is set, it is a Socket Duo, and
            // the packet came from that device's IP; otherwise such replies fall through to the
            // generic loop.
            if (this.device != null && this.device.getType() == DeviceEntity.DEVICE_TYPE_SOCKET_DUO) {
                if (this.device.getIp().equals(inetAddress.getHostAddress())) {
                    if (s.startsWith(CommandList.SocketLinkDuoGetWorkTimes.response)) {
                        return CommandList.SocketLinkDuoGetWorkTimes;
                    }

                    if (s.startsWith(CommandList.SocketLinkCyclicWorkTimes.response)) {
                        return CommandList.SocketLinkCyclicWorkTimes;
                    }
                }
            } 
            for (CommandList transformsCommandList : CommandList.values()) {
                // Commands without a response string cannot be matched from a reply and are
                // skipped.
                if (transformsCommandList.response == null) {
                    continue;
                }
                String commandResponse = transformsCommandList.response;
                if (s.startsWith(commandResponse)) {
                    return transformsCommandList;
                }
            }
            Log.e(TAG, "Command not found for: " + s);
            return null;
        } else {
            return null;
        }
    }



    protected byte[] getTransformedBytes(byte[] responseWithoutPrefix) {
        int length = responseWithoutPrefix.length;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            byte b = responseWithoutPrefix[i];
            bytes[i] = (byte) (b - 1);
        }
        return bytes;
    }

    /**
     * RSSI always drops its first 6 bytes, so an RSSI reply shorter than that makes copyOfRange
     * throw. Unlike LocalSynchronousCommand, this version keeps the final byte, and a reply no
     * longer than the prefix yields an empty array.
     */
    protected byte[] getResponseWithoutPrefix(CommandList commandList, byte[] responseByte) {
        if (commandList.equals(CommandList.RSSI)) {
            return Arrays.copyOfRange(responseByte, 6, responseByte.length);
        } else if (responseByte.length <= commandList.response.length()) {
            return new byte[]{};
        }
        Log.d(TAG, "processing: " + commandList.response);
        return Arrays.copyOfRange(responseByte, commandList.response.length(), responseByte.length);
    }

    /**
     * Removes at most one trailing LF, CR or NUL; a null or empty array is returned unchanged.
     */
    protected byte[] clearChars(byte[] bytes) {
        if (bytes != null && bytes.length != 0) {
            App.log(TAG, "response to clear: " + new String(bytes));
            boolean endsWithLf = 10 == bytes[bytes.length - 1];
            boolean endsWithCr = 13 == bytes[bytes.length - 1];
            boolean endsWithNul = 0 == bytes[bytes.length - 1];
            if (endsWithLf || endsWithCr || endsWithNul) {
                bytes = Arrays.copyOf(bytes, bytes.length - 1);
            }
        }

        return bytes;
    }

    /**
     * Used only for logging; the byte 0x80 prints as "10000000".
     */
    public static final String toBinary(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * Byte.SIZE);
        for (int i = 0; i < Byte.SIZE * bytes.length; i++)
            sb.append((bytes[i / Byte.SIZE] << i % Byte.SIZE & 0x80) == 0 ? '0' : '1');
        return sb.toString();
    }

    /**
     * Lists the same six commands that getExpectedWorkFrameResponseLength() treats as frame-based.
     */
    protected boolean shouldTrim(CommandList commandList) {
        return Arrays.asList(
                CommandList.LampStormTimes,
                CommandList.LampWorkTimes,
                CommandList.LampSunriseTimes,
                CommandList.LampSunsetTimes,
                CommandList.SocketLinkCyclicWorkTimes,
                CommandList.SocketLinkDuoGetWorkTimes
        ).contains(commandList);
    }

    /**
     * The receive loop reads the device field directly in getCommandListForResponse() rather than
     * through this getter.
     */
    public synchronized DeviceEntity getDevice() {
        return device;
    }

    public synchronized void setDevice(DeviceEntity device) {
        this.device = device;
    }
}
