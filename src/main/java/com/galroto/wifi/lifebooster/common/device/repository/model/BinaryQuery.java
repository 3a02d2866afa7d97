/*
 * Sends one text command to a device over UDP and emits its decoded reply as a single
 * DeviceUpdateData. subscribeActual opens a socket bound to udpPort and connected to ip on that
 * same port. It sends the command with a CR LF ending, then reads packets until one starts with
 * the command's expected response prefix. That packet goes through getResponseWithoutPrefix,
 * clearChars and getTransformedBytes, in that order, before onSuccess. A timeout or other I/O
 * failure goes to onError, and once the socket exists it is closed on every path.
 */
package com.galroto.wifi.lifebooster.common.device.repository.model;

import android.util.Log;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.common.device.network.command.CommandList;
import com.galroto.wifi.lifebooster.common.device.ui.model.DeviceUpdateData;
import com.galroto.wifi.lifebooster.common.util.CreatorHelper;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Arrays;

/**
 * Process request/response for single binary query.
 */
public class BinaryQuery extends Single<DeviceUpdateData> implements Disposable {

  private static final String TAG = "BinaryQuery";

  /**
   * Host name or address literal, resolved with InetAddress.getByName both when connecting and
   * when building the send packet.
   */
  protected String ip;
  /**
   * Used both as the local port the socket binds to and as the remote port it sends to.
   */
  protected int udpPort;
  /**
   * Receive timeout in milliseconds, passed to setSoTimeout. It applies to each receive call
   * separately, so every skipped invalid reply starts a fresh wait.
   */
  protected int timeout;
  /**
   * Supplies the text that is sent (command) and the prefix a valid reply must start with
   * (response).
   */
  protected CommandList command;

  public BinaryQuery(String ip, int udpPort, int timeout, CommandList command) {
    this.ip = ip;
    this.udpPort = udpPort;
    this.timeout = timeout;
    this.command = command;
  }

  @Override
  protected void subscribeActual(SingleObserver<? super DeviceUpdateData> observer) {
    if (command == null) {
      observer.onError(new NullPointerException("Null command."));
    } else {
      observer.onSubscribe(this);
      DatagramSocket socket = null;
      try {
        socket = new DatagramSocket(null);
        // Reuse address has to be set before bind, which is possible because the socket was
        // created unbound with a null address; it lets another socket share the same local port.
        socket.setReuseAddress(true);
        socket.setSoTimeout(timeout);
        socket.bind(new InetSocketAddress(udpPort));
        socket.connect(InetAddress.getByName(ip), udpPort);

        if (socket.isConnected()) {
          String commandMsg = this.command.command;
          App.log(TAG, "Sending command " + commandMsg + " to: " + ip + " timeout: " +
              socket.getSoTimeout());
          // Each command ends with CR LF, and getBytes encodes it in the platform default charset.
          String msgString = commandMsg + "\r\n";
          DatagramPacket sendPacket = new DatagramPacket(
              msgString.getBytes(),
              msgString.getBytes().length,
              InetAddress.getByName(ip),
              udpPort
          );

          socket.send(sendPacket);

          byte[] buffer = new byte[256];
          Arrays.fill(buffer, (byte) 0x00);

          boolean waitForResult = true;
          // Replies that do not start with the expected prefix are skipped and the loop receives
          // again; only a valid reply, a timeout or an I/O error ends it.
          while (waitForResult) {

            // The buffer is reused and getData returns all 256 bytes, so it is zeroed before each
            // receive to keep bytes of a longer earlier packet out of the next one.
            Arrays.fill(buffer, (byte) 0x00);
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
              socket.receive(packet);
              byte[] resp = CreatorHelper.getArray(packet.getData(), (byte) 0x00);

              if (isValidCommandReponse(this.command, resp)) {
                Log.d(TAG, "resp length: " + resp.length);
                byte[] withoutPrefix = getResponseWithoutPrefix(this.command, resp);

                Log.d(TAG, "resp no prefix length: " + withoutPrefix.length);
                withoutPrefix = clearChars(withoutPrefix);
                Log.d(TAG, "clear chars length: " + withoutPrefix.length);

                Log.d(TAG, "before transform: " + toBinary(withoutPrefix));
                resp = getTransformedBytes(withoutPrefix);
                Log.d(TAG, "transformed length: " + resp.length);

                Log.d(TAG, "msg length: " + packet.getLength() + " resp lenght: " + resp.length +
                    " command: " + command.command + " declared frames num: " +
                    (resp.length > 0 ? String.valueOf(resp[0]) : "none"));

                observer.onSuccess(new DeviceUpdateData(command, resp));
                waitForResult = false;
              } else {
                Log.d(TAG, "Invalid response: " + new String(resp));
              }
            } catch (SocketTimeoutException timeoutException) {
              Log.e(TAG, "Timeout handling command: " + command.command);
              // Rethrown so the outer IOException handler reports it through onError, since
              // SocketTimeoutException is not a SocketException.
              throw timeoutException;
            }
          }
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
   * Checks that the reply starts with command.response by comparing each prefix char with the
   * reply byte cast to char. A reply shorter than the prefix fails at once, and an empty prefix
   * accepts any reply.
   */
  private boolean isValidCommandReponse(CommandList command, byte[] response) {
    if (command.response.length() > response.length) {
      return false;
    }

    char[] array = command.response.toCharArray();
    for (int i = 0; i < array.length; i++) {
      if (array[i] != (char) response[i]) {
        return false;
      }
    }
    return true;
  }

  /**
   * Disposal has no effect and isDisposed reports false, so the query runs until success, timeout
   * or error.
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

    // The arithmetic wraps in byte range, so 0x05 becomes 0x04 and 0x00 becomes 0xFF (-1).
    for (int i = 0; i < length; i++) {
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
    // With prefix "AB" and five bytes, only indexes 2 and 3 are kept; a reply of only the prefix
    // gives an empty array.
    return Arrays.copyOfRange(response, command.response.length(),
        Math.max(command.response.length(), response.length - 1));
  }

  /**
   * Drop a trailing line feed, carriage return or null byte.
   */
  protected byte[] clearChars(byte[] input) {
    byte[] resp;

    if (input == null || input.length == 0) {
      resp = input;
    } else {
      // Removes one byte only, so a trailing CR LF loses just the LF.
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
   * Renders bytes as bit text, most significant bit first. For bit index i, byte i/8 is shifted
   * left by i%8 and bit 0x80 is tested, so {5, -128} gives 0000010110000000.
   */
  public static final String toBinary(final byte[] ba) {
    final StringBuilder builder = new StringBuilder(ba.length * Byte.SIZE);
    for (int i = 0; i < Byte.SIZE * ba.length; i++)
      builder.append(((ba[i / Byte.SIZE] << i % Byte.SIZE) & 0x80) == 0 ? '0' : '1');
    return builder.toString();
  }
}
