/*
 * Sends a series of text commands to one device over a single UDP socket and emits one
 * DeviceUpdateData for each command that gets a valid reply. subscribeActual opens the socket
 * bound to udpPort and connected to ip on that same port. For each command in array order, it
 * sends the text with a CR LF ending and receives until a packet starts with that command's
 * response prefix. Valid packets pass through getResponseWithoutPrefix, clearChars and
 * getTransformedBytes before onNext. A timeout skips the current command without emitting an item,
 * onComplete follows the last command, and other I/O errors end the stream with onError.
 */
package com.galroto.wifi.lifebooster.common.device.repository.model;

import android.util.Log;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.common.device.network.command.CommandList;
import com.galroto.wifi.lifebooster.common.device.ui.model.DeviceUpdateData;
import com.galroto.wifi.lifebooster.common.util.CreatorHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Arrays;

/**
 * Process group request/response for multiple binary queries.
 */
public class BinaryQueryGroup extends Observable<DeviceUpdateData> implements Disposable {

  private final String TAG = "BinaryQueryGroup";

  /**
   * Host name or address literal, resolved with InetAddress.getByName at connect time and again
   * for every send packet.
   */
  protected String ip;
  /**
   * Serves both as the local bound port and as the remote destination port.
   */
  protected int udpPort;
  /**
   * Receive timeout in milliseconds for each separate receive call, given to setSoTimeout.
   */
  protected int timeout;
  protected CommandList[] commands;

  public BinaryQueryGroup(String ip, int udpPort, int timeout, CommandList... commands) {
    this.ip = ip;
    this.udpPort = udpPort;
    this.timeout = timeout;
    this.commands = commands;
  }

  @Override
  protected void subscribeActual(Observer<? super DeviceUpdateData> observer) {
    // With no commands, the observer only gets onComplete; there is no onSubscribe call and no
    // socket is opened.
    if ((commands == null) || (commands.length == 0)) {
      observer.onComplete();
    } else {
      observer.onSubscribe(this);
      DatagramSocket socket = null;
      try {
        socket = new DatagramSocket(null);
        // Must be set while the socket is still unbound, which the null-address constructor
        // allows, so the local port can be shared.
        socket.setReuseAddress(true);
        socket.setSoTimeout(timeout);
        socket.bind(new InetSocketAddress(udpPort));
        socket.connect(InetAddress.getByName(ip), udpPort);

        if (socket.isConnected()) {
          // Commands run one after another on the same socket; each command is sent only after the
          // previous one got a valid reply or timed out.
          for (CommandList command : commands) {
            String commandText = command.command;
            App.log(TAG, "Sending command " + commandText + " to: " + ip + " timeout: " +
                socket.getSoTimeout());

            // CR LF ends every command, encoded with the platform default charset.
            String msgString = commandText + "\r\n";
            DatagramPacket sendPacket = new DatagramPacket(
                msgString.getBytes(),
                msgString.getBytes().length,
                InetAddress.getByName(ip),
                udpPort
            );

            socket.send(sendPacket);

            boolean waitForResult = true;
            while (waitForResult) {
              // A fresh zeroed buffer for each receive keeps data from an earlier packet out of
              // this one.
              byte[] buffer = new byte[256];
              Arrays.fill(buffer, (byte) 0x00);
              DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
              try {
                socket.receive(packet);
                //clear empty array portion of message
                byte[] resp = CreatorHelper.getArray(packet.getData(), (byte) 0x00);
                Log.d(TAG, "msg length: " + packet.getLength() + " resp lenght: " + resp.length);

                // Packets whose start does not match this command's prefix are dropped, and the
                // loop receives again while the timeout restarts.
                if (isValidCommandReponse(command, resp)) {
                  Log.d(TAG, "resp length: " + resp.length + " r: " + new String(resp));
                  byte[] withoutPrefix = getResponseWithoutPrefix(command, resp);

                  Log.d(TAG, "resp no prefix length: " + withoutPrefix.length + " r: " +
                      new String(withoutPrefix));
                  withoutPrefix = clearChars(withoutPrefix);

                  Log.d(TAG, "clear chars length: " + withoutPrefix.length);
                  resp = getTransformedBytes(withoutPrefix);

                  observer.onNext(new DeviceUpdateData(command, resp));
                  waitForResult = false;
                }
              } catch (SocketTimeoutException timeoutException) {
                Log.e(TAG, "Timeout handling command: " + commandText, timeoutException);
                // A timeout ends only this command's wait: nothing is emitted for it and the loop
                // moves to the next command.
                waitForResult = false;
              }
            }
          }
          // Reached after every command has been handled, whether or not each one produced an
          // item.
          observer.onComplete();
        } else {
          observer.onError(new SocketException("Socket not connected."));
        }
      } catch (SocketException e) {
        observer.onError(e);
      } catch (IOException e) {
        observer.onError(e);
      } finally {
        if (socket != null) {
          if (socket.isConnected()) {
            socket.disconnect();
          }
          if (!socket.isClosed()) {
            socket.close();
          }
        }
      }
    }
  }

  /**
   * Same prefix check as the single query, comparing each prefix char with the byte cast to char,
   * but every tested reply and every rejection is logged.
   */
  private boolean isValidCommandReponse(CommandList command, byte[] response) {

    Log.d(TAG, "testing response: " + new String(response));

    if (command.response.length() > response.length) {
      Log.d(TAG, "Invalid command response for " + command.name() + " " + new String(response));
      return false;
    }

    boolean result = true;
    char[] array = command.response.toCharArray();
    for (int i = 0; i < array.length; i++) {
      if (array[i] != (char) response[i]) {
        result = false;
        break;
      }
    }
    if (!result) {
      Log.d(TAG, "Invalid command response for " + command.name() + " " + new String(response));
    }
    return result;
  }

  /**
   * Disposal has no effect and isDisposed reports false, so all commands are processed even after
   * the observer has disposed.
   */
  @Override
  public void dispose() {
  }

  @Override
  public boolean isDisposed() {
    return false;
  }

  /**
   * Transform each byte in given input minus 1.
   */
  protected byte[] getTransformedBytes(byte[] input) {
    byte[] result;
    int length;

    length = input.length;
    result = new byte[length];

    for (int i = 0; i < length; i++) {
      // Wraps in byte range: 0x05 becomes 0x04 and 0x00 becomes 0xFF (-1).
      result[i] = (byte) (input[i] - 1);
    }
    return result;
  }

  /**
   * Cut the command's response prefix and the final byte from the response array.
   *
   * @param command  command whose response prefix is cut
   * @param response response to modify
   */
  protected byte[] getResponseWithoutPrefix(CommandList command,
                                            byte[] response) {
    // The final byte after the prefix is always dropped; a reply of only the prefix gives an
    // empty array.
    return Arrays.copyOfRange(response, command.response.length(),
        Math.max(command.response.length(), response.length - 1));
  }

  /**
   * Drop a trailing line feed, carriage return or null byte from the end of array.
   */
  protected byte[] clearChars(byte[] input) throws IOException {
    byte[] resp;

    if (input == null || input.length == 0) {
      resp = input;
    } else {
      // Removes at most one trailing byte.
      byte finalByte = input[input.length - 1];
      if (finalByte == 0x0A || finalByte == 0x0D || finalByte == 0x00) {
        resp = Arrays.copyOf(input, input.length - 1);
      } else {
        resp = input;
      }
    }
    return resp;
  }

  /**
   * Builds a new socket configured the same way as in subscribeActual (reuse address, timeout,
   * bound to udpPort, connected to ip on that port). The caller owns the returned socket and has
   * to close it.
   */
  protected DatagramSocket restartSocket() throws SocketException, UnknownHostException {
    DatagramSocket result = new DatagramSocket(null);
    result.setReuseAddress(true);
    result.setSoTimeout(timeout);
    result.bind(new InetSocketAddress(udpPort));
    result.connect(InetAddress.getByName(ip), udpPort);

    return result;
  }

  /**
   * Bit text, most significant bit first. Byte i/8 is shifted left by i%8 and bit 0x80 is tested,
   * so {5} gives 00000101.
   */
  public static final String toBinary(final byte[] ba) {
    final StringBuilder builder = new StringBuilder(ba.length * Byte.SIZE);
    for (int i = 0; i < Byte.SIZE * ba.length; i++)
      builder.append(((ba[i / Byte.SIZE] << i % Byte.SIZE) & 0x80) == 0 ? '0' : '1');
    return builder.toString();
  }
}
