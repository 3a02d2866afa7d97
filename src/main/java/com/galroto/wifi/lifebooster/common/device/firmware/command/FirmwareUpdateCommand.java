/*
 * Runs a firmware upload to one device as an Observable of progress values, doing all work
 * synchronously inside subscribeActual. It measures and MD5-hashes an asset file, then uses a UDP
 * socket on the device's update port to send a start command with size and hash, receive a nonce,
 * answer with an MD5 challenge response and wait for "ok". It then accepts one TCP connection on a
 * fixed local port and streams the file in chunks, reading a short reply after each chunk. Emitted
 * values are 0 at start, 1 after hashing, integer percentages during transfer and 200 on
 * confirmation.
 */
package com.galroto.wifi.lifebooster.common.device.firmware.command;

import android.content.Context;
import android.util.Log;

import com.galroto.wifi.lifebooster.Utils;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

public class FirmwareUpdateCommand extends Observable<Integer> {

    private static final String TAG = "FirmwareUpdateCommand";
    /**
     * Chunk size for each TCP write during the transfer, despite the name; also the modulus for
     * diff.
     */
    private static final int UDP_PACKET_MAX_SIZE = 700;
    /**
     * Local TCP port the device must connect to for the file stream.
     */
    private static final int FILE_TRANSFER_PORT = 8888;
    /**
     * Milliseconds for both the accept wait and each read on the accepted socket.
     */
    private static final int FILE_TRANSFER_TIMEOUT = 10000;
    private final DeviceEntity device;
    private final String filePath;
    private final int updatePort;
    /**
     * UDP receive timeout in milliseconds, applied to both handshake replies.
     */
    private final int timeout;
    private Context context;
    /**
     * Reply the device must send to accept the authenticated start command; compared ignoring case
     * after trimming.
     */
    private final String successMessage = "ok";
    /**
     * Handed to the observer as its Disposable and cleared only at the end of the success path.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public FirmwareUpdateCommand(Context context, DeviceEntity device, String filePath, int udpPort, int timeout) {
        this.context = context;
        this.device = device;
        this.filePath = filePath;
        this.updatePort = udpPort;
        this.timeout = timeout;
    }

    @Override
    protected void subscribeActual(Observer<? super Integer> observer) {
        // Every step below blocks on file or network I/O on the subscribing thread.
        observer.onSubscribe(compositeDisposable);
        boolean isConnected;
        DatagramSocket socket = null;
        // 0 marks the start, before the asset is opened.
        observer.onNext(0);
        long fileSize;
        long diff;
        InputStream initialStream = null;
        Log.d(TAG, "file: " + filePath);
        try {
            initialStream = context.getAssets().open(filePath);
            // available() on the opened asset is taken as the total size; it is sent to the device
            // and bounds the final chunk.
            fileSize = initialStream.available();
            diff = fileSize % UDP_PACKET_MAX_SIZE;
        } catch (IOException e) {
            Log.e(TAG, "Error fetching file size", e);
            observer.onError(e);
            return;
        }
        if (fileSize == -1 || diff == -1) {
            observer.onError(new IOException("Invalid file size."));
            return;
        }
        // Hashing consumes this stream, so the file is opened again later for the transfer.
        String md5 = Utils.fileToMD5(initialStream);
        try {
            initialStream.close();
        } catch (IOException e) {
            Log.e(TAG, "Failed inpustream", e);
            observer.onError(e);
            return;
        }
        // 1 marks that size and hash are ready, before any network I/O.
        observer.onNext(1);
        try {
            // Created unbound so SO_REUSEADDR can be set before binding. Local and remote ports
            // are both updatePort; connect limits receives to datagrams from the device address
            // and that port.
            socket = new DatagramSocket(null);
            socket.setReuseAddress(true);
            socket.setSoTimeout(timeout);
            socket.bind(new InetSocketAddress(updatePort));
            socket.connect(InetAddress.getByName(device.getIp()), updatePort);
        } catch (SocketException e) {
            Log.e(TAG, "Error creating socket", e);
            observer.onError(e);
            if (socket != null) {
                socket.close();
            }
            return;
        } catch (UnknownHostException e) {
            Log.e(TAG, "Unknown host error", e);
            observer.onError(e);
            socket.close();
            return;
        }
        isConnected = socket.isConnected();
        if (isConnected) {
            // For updatePort 5000, a 70000-byte file and hash h, the datagram is "0 5000 70000
            // h\n\r\n", because the format's newline is followed by the added CRLF.
            String msg = String.format("%d %d %d %s\n", 0, updatePort, fileSize, md5);
            String command = String.format("%s\r\n", msg);
            try {
                Log.d(TAG, "Sending command " + msg + " to: " + device.getIp() + " timeout: " + socket.getSoTimeout());
                socket.send(new DatagramPacket(command.getBytes(), command.getBytes().length, InetAddress.getByName(device.getIp()), updatePort));
            } catch (UnknownHostException e) {
                Log.e(TAG, "Error sending msg 1", e);
                observer.onError(e);
                socket.close();
                return;
            } catch (IOException e) {
                Log.e(TAG, "Error sending msg 1", e);
                observer.onError(e);
                socket.close();
                return;
            }
            DatagramPacket packet;
            String resp;
            byte[] inputBuff;
            inputBuff = new byte[128];
            // Replies longer than 128 bytes are cut to 128 by receive.
            packet = new DatagramPacket(inputBuff, 128);
            try {
                socket.receive(packet);
            } catch (IOException e) {
                observer.onError(e);
                socket.close();
                Log.e(TAG, "Error receiving msg 1 response", e);
                return;
            }
            // The first five reply bytes are skipped as a prefix and the trimmed rest is the
            // nonce. Math.max makes a reply of five bytes or fewer give an empty nonce, which
            // fails below instead of throwing.
            String nonce = new String(packet.getData(), 5, Math.max(packet.getLength() - 5, 0));
            nonce = nonce.trim();
            if (nonce == null || nonce.isEmpty()) {
                observer.onError(new IOException("Invalid nonce: " + nonce));
                socket.close();
                return;
            }
            Log.d(TAG, "Nonce: " + nonce);
            // Both credentials are MD5 hex digests of fixed strings. For nonce n the reply is "200
            // <password digest> <md5 of user-digest:n:password-digest>" followed by CRLF.
            String username = Utils.md5("FIRMWARE_USER_PLACEHOLDER");
            String password = Utils.md5("FIRMWARE_SECRET_PLACEHOLDER");
            String rsp = String.format("%s:%s:%s", username, nonce, password);
            rsp = Utils.md5(rsp);
            msg = String.format("%d %s %s\n", 200, password, rsp);
            msg = String.format("%s\r\n", msg);
            Log.d(TAG, "new command: 200");
            // send command 2
            try {
                socket.send(new DatagramPacket(msg.getBytes(), msg.getBytes().length, InetAddress.getByName(device.getIp()), updatePort));
            } catch (IOException e) {
                Log.e(TAG, "Error sending msg 2", e);
                socket.close();
                observer.onError(e);
                return;
            }
            // receive command 2 response
            try {
                inputBuff = new byte[128];
                packet = new DatagramPacket(inputBuff, 128);
                socket.receive(packet);
            } catch (IOException e) {
                Log.e(TAG, "Error receiving msg 2", e);
                observer.onError(e);
                socket.close();
                return;
            }
            // Only "ok" accepts; any other text fails, and that text is reported as the code.
            resp = new String(packet.getData(), 0, packet.getLength()).trim();
            if (!resp.equalsIgnoreCase(successMessage)) {
                observer.onError(new IOException("Failed initiating firmware update. Code: " + resp));
                socket.close();
                return;
            }

            InputStream fileStream;
            ServerSocket serverSocket = null;
            Socket sock;
            try {
                // Reopened because the first stream was consumed by hashing and closed.
                fileStream = context.getAssets().open(filePath);
            } catch (IOException e) {
                observer.onError(e);
                socket.close();
                return;
            }

            OutputStream os;
            InputStream is;
            BufferedInputStream bufferedFileStream;
            try {
                // The listener must be bound before the device connects. accept blocks up to
                // FILE_TRANSFER_TIMEOUT and throws on timeout, which ends in onError.
                serverSocket = new ServerSocket();
                serverSocket.setReuseAddress(true);
                serverSocket.bind(new InetSocketAddress(FILE_TRANSFER_PORT));
                serverSocket.setSoTimeout(FILE_TRANSFER_TIMEOUT);

                sock = serverSocket.accept();
                sock.setSoTimeout(FILE_TRANSFER_TIMEOUT);
                os = sock.getOutputStream();
                is = sock.getInputStream();
                bufferedFileStream = new BufferedInputStream(fileStream);
            } catch (IOException e) {
                observer.onError(e);
                socket.close();
                try {
                    fileStream.close();
                    serverSocket.close();
                } catch (IOException e1) {
                    Log.e(TAG, "Error closing server socket.");
                }
                return;
            }

            if (!sock.isConnected()) {
                observer.onError(new IOException("Socket not connected."));
                socket.close();
                try {
                    bufferedFileStream.close();
                    serverSocket.close();
                } catch (IOException e) {
                    Log.e(TAG, "Error closing server socket.");
                }
                return;
            }
            byte[] buff = new byte[UDP_PACKET_MAX_SIZE];

            long totalSent = 0;
            boolean failed = false;
            double dbFileSize = fileSize;
            String response = "";
            try {
                // Each pass writes one chunk of up to 700 bytes and then reads up to 6 reply
                // bytes. A reply containing "ok" emits 200 and stops, and one containing "error"
                // emits onError and stops. Any other reply emits the integer percent sent so far.
                // For a 1500-byte file the chunks are 700, 700 and 100, and the first two replies
                // emit progress 46 and 93.
                while (!response.equals("ok")) {
                    // Shrinking the buffer to the remaining count makes the final chunk end
                    // exactly at the advertised size.
                    if ((fileSize - totalSent) < UDP_PACKET_MAX_SIZE) {
                        buff = new byte[(int) (fileSize - totalSent)];
                    }
                    int read = bufferedFileStream.read(buff);
                    totalSent += read;
                    Log.d(TAG, "packet size: " + buff.length);
                    os.write(buff, 0, read);
                    os.flush();
                    // Bytes the read does not fill stay zero, and trim strips them, so a two-byte
                    // "ok" compares cleanly.
                    byte[] responseBuffer = new byte[6];
                    is.read(responseBuffer);
                    response = new String(responseBuffer).trim().toLowerCase();
                    double progress = totalSent;
                    progress = (progress / dbFileSize) * 100;
                    Log.d(TAG, "resp: " + response + " progress: " + ((int) progress));
                    if (response.contains("ok")) {
                        Log.d(TAG, "transmission completed");
                        observer.onNext(200);
                        break;
                    } else if (response.contains("error")) {
                        observer.onError(new SocketException(response));
                        failed = true;
                        break;
                    } else {
                        observer.onNext((int) progress);
                    }
                }
                sock.close();
            } catch (IOException e) {
                Log.e(TAG, "Error sending firmware update packet.", e);
                observer.onError(e);
                failed = true;
                socket.close();
                try {
                    sock.close();
                    serverSocket.close();
                } catch (IOException e1) {
                    Log.e(TAG, "Error closing server socket.");
                }
            } finally {
                // Runs on every exit from the transfer loop, closing the UDP socket and file
                // stream whether the transfer succeeded or failed.
                socket.disconnect();
                socket.close();
                try {
                    bufferedFileStream.close();
                } catch (IOException e) {
                    Log.e(TAG, "Error closing file stream.");
                }
            }
            try {
                // Closed after the finally block; on the IOException path it was already closed
                // there.
                serverSocket.close();
            } catch (IOException e) {
                Log.e(TAG, "Error closing server socket.");
            }
            // onComplete follows onNext(200) only when no error was signalled; otherwise the
            // observer has already received onError.
            if (!failed) {
                observer.onComplete();
            }
            compositeDisposable.clear();
        } else {
            // Reached when the UDP socket reports not connected after connect returned without an
            // exception.
            observer.onError(new SocketException("Socket not connected."));
            socket.close();
        }
    }
}
