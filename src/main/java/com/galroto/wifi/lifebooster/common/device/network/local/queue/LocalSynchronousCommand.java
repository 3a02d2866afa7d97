/*
 * Holds one outgoing local command for a device and sends it as a single UDP datagram. A
 * constructor fixes the command text, optionally with a Wi-Fi password appended, and execute()
 * connects the caller's socket to the device's IP on udpPort, sends that text plus CR LF, then
 * disconnects again. Helper methods build a listening socket on the shared UDP port and strip,
 * clean, decode and print work-time replies, using only their arguments and the fields set at
 * construction.
 */
package com.galroto.wifi.lifebooster.common.device.network.local.queue;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.common.device.network.command.CommandList;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Arrays;

public class LocalSynchronousCommand implements LocalCommandInterface {

    private static final String TAG = "LocalSynchronousCommand";
    protected CommandList commandList;
    protected DeviceEntity device;
    protected String command;
    /**
     * Used only as the read timeout of the socket built by createSocketListen(), not by execute().
     */
    protected int broadcastTimeout = Constants.DEFAULT_COMMAND_TIMEOUT;
    /**
     * Destination port for execute(); createSocketListen() binds Constants.UDP_PORT instead, so
     * changing this field does not move the listener.
     */
    protected int udpPort = Constants.UDP_PORT;

    public LocalSynchronousCommand(DeviceEntity device, CommandList commandList) {
        this.device = device;
        this.command = commandList.command;
        this.commandList = commandList;
    }

    /**
     * The password is appended straight after the command text with no separator, but getCommand()
     * still returns the bare command because commandList is set.
     */
    public LocalSynchronousCommand(DeviceEntity device, CommandList commandList, String wifiPasssword) {
        this.device = device;
        this.command = commandList.command + wifiPasssword;
        this.commandList = commandList;
    }

    @Override
    public void execute(DatagramSocket datagramSocket) throws SocketException, UnknownHostException, IOException {
        // Connecting limits the socket to the device's address while sending; the disconnect at
        // the end returns it to the unconnected state, so its later sends and receives are not
        // restricted to this device.
        datagramSocket.connect(InetAddress.getByName(device.getIp()), udpPort);
        if (!datagramSocket.isConnected())
            throw new SocketException("Socket is closed.");

        App.log(TAG, "Sending synchronous command " + command + " to: " + device.getIp() + " timeout: " + datagramSocket.getSoTimeout());
        String c = this.command + "\r\n";
        // getBytes() uses the platform default charset, once for the data and once for the length.
        datagramSocket.send(new DatagramPacket(c.getBytes(), c.getBytes().length,
                InetAddress.getByName(device.getIp()),
                udpPort));
        datagramSocket.disconnect();
    }

    protected DatagramSocket createSocketListen() throws IOException {
        // Creating the socket unbound lets setReuseAddress take effect, since that option must be
        // set before bind.
        DatagramSocket ds = new DatagramSocket(null); //creates a socket with a null SocketAddress
        ds.setReuseAddress(true);
        ds.setBroadcast(false);
        ds.bind(new InetSocketAddress(Constants.UDP_PORT));
        ds.setSoTimeout(broadcastTimeout);
        return ds;
    }

    public CommandList getCommandList() {
        return commandList;
    }

    /**
     * With a password command, e.g. command "X" plus password "pw", this returns "X", not "Xpw".
     */
    public String getCommand() {
        if (commandList != null) {
            return commandList.command;
        }
        return command;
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
                return new String(bytes).matches("^\\dRSSI:\\d{3}");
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
     * Subtracts one from each byte with byte wrap-around: 0x32 becomes 0x31 and 0x00 becomes 0xFF.
     */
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
     * Drops the prefix and also the final byte: a 10-byte reply with a 4-character prefix yields
     * bytes 4 to 8. A reply shorter than prefix length plus one makes copyOfRange throw
     * IllegalArgumentException.
     */
    protected byte[] getResponseWithoutPrefix(CommandList commandList, byte[] responseByte) {
        return Arrays.copyOfRange(responseByte, commandList.response.length(), responseByte.length - 1);
    }

    /**
     * Removes at most one trailing byte, so a reply ending in CR LF keeps its CR.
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
     * Prints every byte as eight bits, most significant first: the bytes {5, -1} give
     * "0000010111111111".
     */
    public static final String toBinary(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * Byte.SIZE);
        for (int i = 0; i < Byte.SIZE * bytes.length; i++)
            sb.append((bytes[i / Byte.SIZE] << i % Byte.SIZE & 0x80) == 0 ? '0' : '1');
        return sb.toString();
    }

    /**
     * The same six commands get the frame-length cut in SocketThread.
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



}
