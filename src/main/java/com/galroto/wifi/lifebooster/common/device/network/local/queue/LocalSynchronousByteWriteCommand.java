/*
 * Builds one binary command datagram for a device and sends it over a socket supplied by the
 * caller, through execute from LocalCommandInterface. The payload is the command text, then the
 * bytes from creatorEntity, then CR, LF and a zero byte. The other methods are byte and string
 * helpers for checking, stripping and formatting replies, and execute calls none of them.
 */
package com.galroto.wifi.lifebooster.common.device.network.local.queue;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.common.device.network.command.CommandList;
import com.galroto.wifi.lifebooster.common.device.repository.creator.executor.ICreatorEntity;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Arrays;

public class LocalSynchronousByteWriteCommand implements LocalCommandInterface {

    private static final String TAG = "LocalSynchronousCommand";

    protected int udpPort = Constants.UDP_PORT;

    protected DeviceEntity device;

    protected CommandList commandList;

    protected ICreatorEntity creatorEntity;

    public LocalSynchronousByteWriteCommand(DeviceEntity device, CommandList commandList, ICreatorEntity creatorEntity) {
        this.device = device;
        this.commandList = commandList;
        this.creatorEntity = creatorEntity;
    }

    @Override
    public void execute(DatagramSocket socket) throws SocketException, UnknownHostException, IOException {

        // connect fixes the remote address, and the isConnected check turns a socket that did not
        // end up connected into a SocketException. getByName throws UnknownHostException if the
        // device IP string cannot be resolved.
        socket.connect(InetAddress.getByName(device.getIp()), udpPort);

        if (!socket.isConnected()) {
            throw new SocketException("Socket is closed.");
        }

        App.log(TAG, "Sending synchronous command " + new String(commandList.command.getBytes()) + " to: " + device.getIp() + " timeout: " + socket.getSoTimeout());

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        // String.getBytes uses the platform default charset. For command text of n bytes and a
        // payload of m bytes, the datagram is n + m + 3 bytes long.
        byteArrayOutputStream.write(commandList.command.getBytes());
        byteArrayOutputStream.write(creatorEntity.getByteCommand());
        byteArrayOutputStream.write('\r');
        byteArrayOutputStream.write('\n');
        byteArrayOutputStream.write(0);

        byte[] byteCommand = byteArrayOutputStream.toByteArray();
        byteArrayOutputStream.close();

        DatagramPacket sendPacket = new DatagramPacket(byteCommand, byteCommand.length, InetAddress.getByName(device.getIp()), udpPort);
        socket.send(sendPacket);

        // After the send, the given socket is disconnected and closed, and a closed DatagramSocket
        // cannot send again.
        socket.disconnect();
        socket.close();
    }

    protected DatagramSocket createSocketListen() throws IOException {
        DatagramSocket tempSocket = new DatagramSocket(null);
        tempSocket.setReuseAddress(true);
        tempSocket.setBroadcast(true);
        tempSocket.bind(new InetSocketAddress(Constants.UDP_PORT));

        return tempSocket;
    }

    @Override
    public CommandList getCommandList() {
        return commandList;
    }

    public String getCommand() {
        return commandList != null ? commandList.command : null;
    }

    private boolean isValidCommandReponse(CommandList command, byte[] response) {

        // Replies shorter than the expected prefix are rejected before any case. This also keeps
        // the loop below within the bounds of response.
        if (command.response.length() > response.length) {
            return false;
        }

        // all bytes need to match, othervise response is invalid
        char[] commandAsChars = command.response.toCharArray();
        switch (command) {
            case MAC:
                App.log(TAG, "mac|" + new String(response));
                return new String(response).startsWith("MAC");
            case RSSI:
                // String.matches requires the whole string to match: "1RSSI:045" passes, but the
                // same text followed by \r\n does not.
                return new String(response).matches("^\\dRSSI:\\d{3}");
            case Password:
                return new String(response).matches("^DATA.*" + CommandList.Password.response);
            default:

                // Compares the expected prefix character by character with the first bytes,
                // casting each byte to char. A negative byte becomes a char above 0xFF00, so it
                // never equals an ASCII character.
                for (int i = 0; i < commandAsChars.length; i++) {
                    if (commandAsChars[i] != ((char) response[i])) {
                        return false;
                    }
                }
                return true;
        }

    }

    /**
     * Subtracts one from every byte with wraparound, so {0x42, 0x00} becomes {0x41, 0xFF}.
     */
    protected byte[] getTransformedBytes(byte[] byteArray) {
        byte[] tmp = new byte[byteArray.length];
        for (int i = 0; i < byteArray.length; i++) {
            tmp[i] = (byte) (byteArray[i] - 1);

        }

        return tmp;
    }

    /**
     * Keeps the bytes after the prefix, up to but excluding the last byte. With a 3-byte prefix, a
     * 10-byte response yields bytes 3 to 8. A response no longer than the prefix throws
     * IllegalArgumentException.
     */
    protected byte[] getResponseWithoutPrefix(CommandList command, byte[] response) {

        // strip the response prefix and the last byte
        return Arrays.copyOfRange(response, command.response.length(), response.length - 1);
    }

    protected byte[] clearChars(byte[] response) {
        if (response == null || response.length == 0) {
            return response;
        }
        App.log(TAG, "response to clear: " + new String(response));
        // drop a trailing line break or null character
        if (response[response.length - 1] == '\n' || response[response.length - 1] == '\r' || response[response.length - 1] == '\0') {
            // Only one character is dropped, so "AB\r\n" becomes "AB\r".
            return Arrays.copyOf(response, response.length - 1);
        }
        return response;
    }

    /**
     * Renders every bit, most significant first, so {0x05} gives "00000101". Shift binds tighter
     * than &, so each step moves bit i % 8 of the byte into the 128 position and tests it.
     */
    public static final String toBinary(byte[] bytes) {
        StringBuilder builder = new StringBuilder(8 * bytes.length);

        for (int i = 0; i < 8 * bytes.length; ++i) {
            boolean isEigthBite = (bytes[i / 8] << i % 8 & 128) == 0;
            builder.append(isEigthBite ? '0' : '1');
        }

        return builder.toString();
    }

    /**
     * True only for the six listed commands. A null command gives false.
     */
    protected boolean shouldTrim(CommandList command) {
        return Arrays.asList(new CommandList[]{
                CommandList.LampStormTimes,
                CommandList.LampWorkTimes,
                CommandList.LampSunriseTimes,
                CommandList.LampSunsetTimes,
                CommandList.SocketLinkCyclicWorkTimes,
                CommandList.SocketLinkDuoGetWorkTimes
        }).contains(command);
    }
}
