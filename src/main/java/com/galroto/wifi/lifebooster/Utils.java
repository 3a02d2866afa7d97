/*
 * Static helpers for an Android app that drives devices over UDP on the local Wi-Fi network. Four
 * send routines each exchange one request and one reply per attempt, and several encoders pack
 * lists of WorkTypeEntity timers into byte frames. Smaller helpers convert between phone time,
 * device time replies and two-digit zone codes, between hex text and bytes, and from DHCP data to
 * a broadcast address. Each send routine runs its socket work on a new thread but joins it at
 * once, so the caller still blocks, and it makes at most two attempts when the exchange throws.
 * sendUDPCommandLight, sendUDPCommand and sendUDPCommandGetBytes consult the shared static
 * stopSendData flag; the first two can set it after a failed exchange, and sendUDPCommand clears
 * it on entry.
 */
package com.galroto.wifi.lifebooster;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.NetworkOnMainThreadException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.db.entity.WorkTypeEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.TimeZone;

public class Utils {
    public static final String UDP_FIND_DEVICE = "NAME?";
    /**
     * Device category names; these five strings are only declared in this class and not compared
     * anywhere in it.
     */
    public static final String GALROTO_PUMP = "PUMP";
    public static final String GALROTO_FEEDER = "FEEDER";
    public static final String GALROTO_LIGHT = "LIGHT";
    public static final String GALROTO_HEATER = "HEATER";
    public static final String GALROTO_SOCKET = "SOCKET";
    public static final int PICK_CONTACT_REQUEST_SOCKET = 2;
    public static final int PICK_CONTACT_REQUEST_LIGHT = 2;
    public static final int PICK_CONTACT_REQUEST = 2;
    /**
     * Used as the socket receive timeout in milliseconds, so one attempt can block in receive for
     * up to 8 seconds, and a command that fails twice can hold its caller for about 16 seconds
     * plus the sleeps between attempts.
     */
    public static final int DEFAULT_COMMAND_TIMEOUT = 8000;
    public static final int BROADCASTTIMEOUT = 8000;
    public static final int FAILED_CONNECTION = 2;
    private static String TAG = "Utils";
    public static final int wait_TCP_connection = 10;
    public static final int ALIVE_ASK = 5;
    public static final int ALIVE_ASK_Internet = 5;
    public static final int SEND_UDP_ASK = 1;
    /**
     * Local port that sendUDPCommandLight, sendUDPCommand and sendUDPCommandGetBytes bind before
     * connecting, whatever remote port they are given; sendUDPTimers binds its udp_port argument
     * instead.
     */
    public static final int UDP_PORT = 2390;
    public static final int TCP_PORT = 5000;
    public static final int REFRESHDEVICE = 1000;
    public static final int REFRESHTIMERS = 1000;
    public static final int SPLASHTIMEOUT = 1000;
    public static final int UPDATEUNSUCCESFFULL = 10000;
    public static final int HIDEBUTTON = 2500;
    public static boolean delete= false;
    /**
     * Shared gate for the send routines: while true, sendUDPCommandLight and
     * sendUDPCommandGetBytes return null without touching the network. sendUDPCommand resets it to
     * false on every call, so it is the only routine here that reopens sending after a failure.
     */
    public static boolean stopSendData = false;

    /**
     * Hashes the key's US-ASCII bytes with the MessageDigest obtained below and renders the digest
     * through a BigInteger; if getInstance throws NoSuchAlgorithmException, the initial value of
     * digest is returned unchanged.
     */
    public static String md5(String key) {
        String digest = "";
        try {
            MessageDigest digester = MessageDigest.getInstance("");
            digester.update(key.getBytes(Charset.forName("US-ASCII")), 0, key.length());
            byte[] magnitude = digester.digest();
            // The signum of 1 makes the digest read as a non-negative number, so a first byte with
            // its high bit set does not produce a minus sign in the formatted text.
            BigInteger bi = new BigInteger(1, magnitude);
            digest = String.format("%0" + (magnitude.length << 1) + "", bi);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return digest;
    }

    /**
     * Reads the stream to its end in 1024-byte chunks, feeds only chunks with a positive count
     * into the digest, and hex-encodes the result with convertHashToString. Any exception,
     * including one from getInstance or read, makes it return null. The finally block closes the
     * stream the caller passed in, so the caller must not use it afterwards.
     */
    public static String fileToMD5(InputStream is) {
        InputStream inputStream = null;
        try {
            inputStream = is;
            byte[] buffer = new byte[1024];
            MessageDigest digest = MessageDigest.getInstance("");
            int numRead = 0;
            // read returns -1 only at end of stream; a return of 0 is skipped by the check below
            // and the loop simply reads again.
            while (numRead != -1) {
                numRead = inputStream.read(buffer);
                if (numRead > 0)
                    digest.update(buffer, 0, numRead);
            }
            byte[] md5Bytes = digest.digest();
            return convertHashToString(md5Bytes);
        } catch (Exception e) {
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Adding 0x100 to the masked byte always yields a three-digit hex number, and substring(1)
     * drops its leading 1, so every byte becomes exactly two lowercase digits: 0x0A gives 10 + 256
     * = 266, which is "10a", which becomes "0a". bytesToHex gives uppercase instead.
     */
    private static String convertHashToString(byte[] md5Bytes) {
        String returnVal = "";
        for (int i = 0; i < md5Bytes.length; i++) {
            returnVal += Integer.toString((md5Bytes[i] & 0xff) + 0x100, 16).substring(1);
        }
        return returnVal;
    }

    /**
     * Sends command plus CRLF to adres:udp_port and returns the trimmed reply, or null when
     * stopSendData is set, every attempt fails, or the wait is interrupted. A command containing
     * SEARCH gets a single attempt; any other gets a second after a 100 ms pause. After a final
     * failure with an Activity context, stopSendData is set later on the UI thread, not before
     * this method returns.
     */
    public static String sendUDPCommandLight(final Context context, final String adres, final int udp_port, final String command) {

        String result = null;
        Boolean ErrorRecive;
        if (!stopSendData) {
            int count = 0;
            do {
                count++;
                Log.i(TAG, "do  << while " + count);
                // The worker stores its result and error flag in its own fields; the caller reads
                // them only after thread.join, and join guarantees the worker's writes are
                // visible, so no extra synchronization is needed.
                class cmd implements Runnable {
                    String result = null;
                    DatagramSocket client = null;
                    Boolean ErrorRecive = false;

                    @Override
                    public void run() {
                        try {
                            // Passing null creates an unbound socket, which is needed because
                            // setReuseAddress only takes effect reliably when it is set before
                            // bind.
                            client = new DatagramSocket(null);
                            client.setReuseAddress(true);
                            client.setBroadcast(true);
                            // When no reply arrives within the timeout, receive throws
                            // SocketTimeoutException, an IOException, which the catch below turns
                            // into a failed attempt.
                            client.setSoTimeout(Utils.DEFAULT_COMMAND_TIMEOUT);
                            client.bind(new InetSocketAddress(Utils.UDP_PORT));
                            // A connected DatagramSocket only accepts datagrams from this address
                            // and port, so replies from any other host are dropped rather than
                            // taken as the answer.
                            client.connect(InetAddress.getByName(adres),
                                    udp_port);

                            if (client != null) {
                                if (client.isConnected()) {
                                    Log.i(TAG, "SEND >> " + command);
                                    String commandFix = command + "\r\n";
                                    DatagramPacket send = new DatagramPacket(
                                            commandFix.getBytes(), commandFix
                                            .getBytes().length, InetAddress
                                            .getByName(adres),
                                            udp_port);
                                    client.send(send);

                                    // A reply longer than 30 bytes is cut to 30 when received; the
                                    // excess is discarded by DatagramPacket.
                                    byte[] receiveData = new byte[30];
                                    DatagramPacket DpRecive = new DatagramPacket(receiveData, receiveData.length);
                                    client.receive(DpRecive);
                                    // getLength limits the text to the bytes actually received,
                                    // and trim strips the line ending the device sends along with
                                    // any other surrounding whitespace.
                                    String reply = new String(DpRecive.getData(), 0, DpRecive.getLength());
                                    result = reply.trim();

                                    Log.i(TAG, "REC << " + reply);

                                    client.close();
                                }
                            }
                        } catch (final IOException e) {
                            e.printStackTrace();
                            Log.i(TAG, "COUNT_FAILED_CONNECTION << IOException ");
                            ErrorRecive = true;

                        } catch (final NetworkOnMainThreadException e) {
                            e.printStackTrace();
                            Log.i(TAG, "COUNT_FAILED_CONNECTION << NetworkOnMainThreadException ");
                            ErrorRecive = true;

                        } finally {
                            // Runs on every path. Closing a DatagramSocket that is already closed
                            // has no effect, so the earlier close after a successful reply is
                            // harmless.
                            if (client != null) {
                                client.close();
                                client = null;
                            }
                            Log.i(TAG, "COUNT finally CONNECTION << OK ");
                        }

                    }

                    String getResult() {
                        return result;
                    }

                    Boolean getErrorRecive() {
                        return ErrorRecive;
                    }
                }

                cmd cmd = new cmd();

                // The work runs off the calling thread, but join makes the caller wait for the
                // whole exchange, up to the receive timeout per attempt.
                Thread thread = new Thread(cmd);
                thread.start();
                try {
                    thread.join();
                    result = cmd.getResult();
                    ErrorRecive = cmd.getErrorRecive();
                    // Pauses 100 ms only after a failed attempt, before the loop condition decides
                    // whether to try once more.
                    if (ErrorRecive) {
                        Thread.sleep(100);

                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    result = null;
                    ErrorRecive = false;

                }
                Log.i(TAG, "do  << while " + count + ErrorRecive);
            } while (!command.contains("SEARCH") && ErrorRecive && count < 2);

            // after a failed exchange, block further sending
            if (ErrorRecive) {
                // Only an Activity can post to the UI thread here; with any other context the flag
                // stays as it was.
                if (context instanceof android.app.Activity) {
                    ((android.app.Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stopSendData = true;
                        }
                    });
                }
            }

        }
        return result;
    }

    /**
     * Same exchange as sendUDPCommandLight, but the address comes from device.getIp(), and the
     * stopSendData test below always passes because the flag was just cleared. Every attempt, not
     * only a failed one, waits 100 ms before joining. After a final failure with a non-null
     * context, the flag is set on the calling thread before returning, which blocks
     * sendUDPCommandLight and sendUDPCommandGetBytes until the next sendUDPCommand call.
     */
    public static String sendUDPCommand(final Context context, final DeviceEntity device, final int udp_port,
                                        final String command) {

        String result = null;
        Boolean ErrorRecive;
        stopSendData = false;
        Log.e(TAG, "sendUDPCommand  if " + (!stopSendData));
        if (!stopSendData) {
            int count = 0;
            do {
                count++;
                Log.i(TAG, "do  << while " + count);
                class cmd implements Runnable {
                    String result = null;
                    DatagramSocket client = null;
                    Boolean ErrorRecive = false;

                    @Override
                    public synchronized void run() {
                        try {
                            Log.e(TAG, "sendUDPCommand  run ");
                            client = new DatagramSocket(null);
                            client.setReuseAddress(true);
                            client.setBroadcast(true);
                            client.setSoTimeout(Utils.DEFAULT_COMMAND_TIMEOUT);
                            // A socket made with a null address starts unbound, so this branch
                            // always binds UDP_PORT.
                            if (!client.isBound()) {
                                client.bind(new InetSocketAddress(Utils.UDP_PORT));
                            }
                            client.connect(InetAddress.getByName(device.getIp()),
                                    udp_port);
                            Log.e(TAG, "device.getIp() >> " + device.getIp());
                            if (client != null) {
                                if (client.isConnected()) {
                                    App.log(TAG, "socketaddress", client.getInetAddress().getHostAddress());
                                    Log.i(TAG, "sendUDPCommand >> " + command);
                                    String commandFix = command + "\r\n";
                                    DatagramPacket send = new DatagramPacket(
                                            commandFix.getBytes(), commandFix
                                            .getBytes().length, InetAddress
                                            .getByName(device.getIp()),
                                            udp_port);
                                    client.send(send);

                                    byte[] receiveData = new byte[30];
                                    DatagramPacket DpRecive = new DatagramPacket(receiveData, receiveData.length);
                                    client.receive(DpRecive);
                                    String reply = new String(DpRecive.getData(), 0, DpRecive.getLength());
                                    // Trimmed text of at most 30 received bytes; the caller gets
                                    // it after join, or null if the attempt failed.
                                    result = reply.trim();

                                    Log.i(TAG, "" + reply);

                                    client.close();
                                }
                            }
                        } catch (final IOException e) {
                            e.printStackTrace();
                            Log.i(TAG, "COUNT_FAILED_CONNECTION << IOException ");
                            ErrorRecive = true;

                        } catch (final NetworkOnMainThreadException e) {
                            e.printStackTrace();
                            Log.i(TAG, "COUNT_FAILED_CONNECTION << NetworkOnMainThreadException ");
                            ErrorRecive = true;

                        } finally {
                            if (client != null) {
                                client.close();
                                client = null;
                            }
                            Log.i(TAG, "COUNT finally <> " + "OK ");
                        }

                    }

                    String getResult() {
                        return result;
                    }

                    Boolean getErrorRecive() {
                        return ErrorRecive;
                    }
                }

                cmd cmd = new cmd();

                Thread thread = new Thread(cmd);
                thread.start();
                try {
                    // This sleep comes before join, so it adds a fixed 100 ms to each attempt even
                    // when the worker has already finished.
                    Thread.sleep(100);
                    thread.join();
                    result = cmd.getResult();
                    ErrorRecive = cmd.getErrorRecive();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Log.i(TAG, "do  << while catch  count/e" + count + " " + e);
                    result = null;
                    ErrorRecive = false;
                }
            } while (!command.contains("SEARCH") && ErrorRecive && count < 2);

            // after a failed exchange, block further sending
            if (ErrorRecive) {
                // Any non-null context is enough here; unlike sendUDPCommandLight, the flag is set
                // at once rather than posted to the UI thread.
                if (context != null) {
                    stopSendData = true;
                }
            }

        }
        return result;
    }

    /**
     * Drops the last two characters of answer and, for timers, everything up to and including the
     * first colon, then reads the rest as seconds and formats that instant in GMT. For example,
     * isTimer with "T:3600xy" leaves "3600", which is 3,600,000 ms. With no colon, indexOf returns
     * -1, so the cut starts at 0. Text that does not parse returns null; text shorter than two
     * characters throws StringIndexOutOfBoundsException, which is not caught here.
     */
    public static String getTime(Context context, String answer, boolean isTimer) {
        long timeSet = 0;
        String timeNow = null;
        if (isTimer) {
            answer = answer.substring((answer.indexOf(":") + 1), (answer.length()) - 2);
        } else {
            answer = answer.substring(0, (answer.length()) - 2);
        }
        try {
            timeSet = Long.parseLong(answer) * 1000;
            SimpleDateFormat sdf = new SimpleDateFormat("", Locale.getDefault());
            // TimeZone.getTimeZone returns the GMT zone for any ID it does not recognize, so the
            // formatting is in GMT either way.
            sdf.setTimeZone(TimeZone.getTimeZone("gmt"));
            timeNow = sdf.format(timeSet);
        } catch (NumberFormatException e) {
            Log.e("err", "onReceive: SET_TIME? " + answer, e);
            return null;
        }
        return timeNow;
    }

    /**
     * Compares the device clock in a reply with the phone's local clock. The last two characters
     * are a zone code, and the text between the first colon and those two characters is the device
     * time in seconds. Returns null when the clocks differ by 60 seconds or less and the zones
     * match, or when the seconds do not parse. Otherwise it returns the phone's local seconds
     * followed by the phone's zone code, for example "1000" at GMT+02:00 becomes "100012".
     */
    public static String checkAndUpdateTime(Context context, String answer) {

        int SECS_DEVICE = 0;
        String stringSet = null;
        // getDeviceTimeZone runs before any checks, so a reply shorter than two characters throws
        // from there rather than reaching the catch below.
        String timezoneSet = getDeviceTimeZone(context, answer);
        int index = answer.indexOf(":");
        try {
            // If the colon sits too close to the end for this cut, the exception is caught and
            // answer is left whole, so parseInt below sees the full text.
            answer = answer.substring(index + 1, answer.length() - 2);
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        long millisUTC = System.currentTimeMillis();
        TimeZone timezone = Calendar.getInstance().getTimeZone();
        // Local seconds rather than UTC seconds: the zone offset in effect now, including daylight
        // saving, is added before dividing by 1000, so at GMT+01:00 the value is 3600 more than
        // the UTC seconds.
        SECS_DEVICE = (int) (((double) (millisUTC + timezone.getOffset(millisUTC)) / 1000));
        try {
            // Either condition triggers an update: a drift of more than 60 seconds, or a zone
            // string from getCurrentTimezoneOffset that differs from the one decoded from the
            // reply. An unknown code decodes to "-", which can never equal a string starting with
            // GMT, so it always triggers an update.
            if ((Math.abs(Integer.parseInt(answer) - SECS_DEVICE) > 60) || (!getCurrentTimezoneOffset().equals(timezoneSet))) {
                stringSet = String.valueOf(SECS_DEVICE);
                String timezoneDevice = getCurrentTimezoneOffset();
                // Appends the two-digit code for the phone's zone, the reverse of
                // getDeviceTimeZone: zone +h maps to 10 + h and zone -h maps to 24 + h, so
                // GMT+03:00 gives "13" and GMT-05:00 gives "29". A zone matching none of these
                // whole-hour strings, such as a half-hour offset, appends nothing and leaves only
                // the seconds.
                if (timezoneDevice.equals("GMT+00:00")) {
                    stringSet = stringSet + "10";
                }
                if (timezoneDevice.equals("GMT+01:00")) {
                    stringSet = stringSet + "11";
                }
                if (timezoneDevice.equals("GMT+02:00")) {
                    stringSet = stringSet + "12";
                }
                if (timezoneDevice.equals("GMT+03:00")) {
                    stringSet = stringSet + "13";
                }
                if (timezoneDevice.equals("GMT+04:00")) {
                    stringSet = stringSet + "14";
                }
                if (timezoneDevice.equals("GMT+05:00")) {
                    stringSet = stringSet + "15";
                }
                if (timezoneDevice.equals("GMT+06:00")) {
                    stringSet = stringSet + "16";
                }
                if (timezoneDevice.equals("GMT+07:00")) {
                    stringSet = stringSet + "17";
                }
                if (timezoneDevice.equals("GMT+08:00")) {
                    stringSet = stringSet + "18";
                }
                if (timezoneDevice.equals("GMT+09:00")) {
                    stringSet = stringSet + "19";
                }
                if (timezoneDevice.equals("GMT+10:00")) {
                    stringSet = stringSet + "20";
                }
                if (timezoneDevice.equals("GMT+11:00")) {
                    stringSet = stringSet + "21";
                }
                if (timezoneDevice.equals("GMT+12:00")) {
                    stringSet = stringSet + "22";
                }
                if (timezoneDevice.equals("GMT+13:00")) {
                    stringSet = stringSet + "23";
                }
                if (timezoneDevice.equals("GMT+14:00")) {
                    stringSet = stringSet + "24";
                }
                if (timezoneDevice.equals("GMT-01:00")) {
                    stringSet = stringSet + "25";
                }
                if (timezoneDevice.equals("GMT-02:00")) {
                    stringSet = stringSet + "26";
                }
                if (timezoneDevice.equals("GMT-03:00")) {
                    stringSet = stringSet + "27";
                }
                if (timezoneDevice.equals("GMT-04:00")) {
                    stringSet = stringSet + "28";
                }
                if (timezoneDevice.equals("GMT-05:00")) {
                    stringSet = stringSet + "29";
                }
                if (timezoneDevice.equals("GMT-06:00")) {
                    stringSet = stringSet + "30";
                }
                if (timezoneDevice.equals("GMT-07:00")) {
                    stringSet = stringSet + "31";
                }
                if (timezoneDevice.equals("GMT-08:00")) {
                    stringSet = stringSet + "32";
                }
                if (timezoneDevice.equals("GMT-09:00")) {
                    stringSet = stringSet + "33";
                }
                if (timezoneDevice.equals("GMT-10:00")) {
                    stringSet = stringSet + "34";
                }
                if (timezoneDevice.equals("GMT-11:00")) {
                    stringSet = stringSet + "35";
                }
                if (timezoneDevice.equals("GMT-12:00")) {
                    stringSet = stringSet + "36";
                }
            }
        } catch (NumberFormatException e) {
            Log.e("err", "onReceive: SET_TIME? " + answer, e);
            return null;
        }
        return stringSet;
    }

    /**
     * Decodes the last two characters of a reply into a zone string: codes 10 to 24 mean GMT+00:00
     * to GMT+14:00, codes 25 to 36 mean GMT-01:00 to GMT-12:00, and any other pair gives "-". The
     * context is not used. Input shorter than two characters throws
     * StringIndexOutOfBoundsException.
     */
    public static String getDeviceTimeZone(Context context, String answer) {
        String stringSetZone = answer.substring(answer.length() - 2, answer.length());
        if (stringSetZone.equals("10")) {
            stringSetZone = "GMT+00:00";
        } else if (stringSetZone.equals("11")) {
            stringSetZone = "GMT+01:00";
        } else if (stringSetZone.equals("12")) {
            stringSetZone = "GMT+02:00";
        } else if (stringSetZone.equals("13")) {
            stringSetZone = "GMT+03:00";
        } else if (stringSetZone.equals("14")) {
            stringSetZone = "GMT+04:00";
        } else if (stringSetZone.equals("15")) {
            stringSetZone = "GMT+05:00";
        } else if (stringSetZone.equals("16")) {
            stringSetZone = "GMT+06:00";
        } else if (stringSetZone.equals("17")) {
            stringSetZone = "GMT+07:00";
        } else if (stringSetZone.equals("18")) {
            stringSetZone = "GMT+08:00";
        } else if (stringSetZone.equals("19")) {
            stringSetZone = "GMT+09:00";
        } else if (stringSetZone.equals("20")) {
            stringSetZone = "GMT+10:00";
        } else if (stringSetZone.equals("21")) {
            stringSetZone = "GMT+11:00";
        } else if (stringSetZone.equals("22")) {
            stringSetZone = "GMT+12:00";
        } else if (stringSetZone.equals("23")) {
            stringSetZone = "GMT+13:00";
        } else if (stringSetZone.equals("24")) {
            stringSetZone = "GMT+14:00";
        } else if (stringSetZone.equals("25")) {
            stringSetZone = "GMT-01:00";
        } else if (stringSetZone.equals("26")) {
            stringSetZone = "GMT-02:00";
        } else if (stringSetZone.equals("27")) {
            stringSetZone = "GMT-03:00";
        } else if (stringSetZone.equals("28")) {
            stringSetZone = "GMT-04:00";
        } else if (stringSetZone.equals("29")) {
            stringSetZone = "GMT-05:00";
        } else if (stringSetZone.equals("30")) {
            stringSetZone = "GMT-06:00";
        } else if (stringSetZone.equals("31")) {
            stringSetZone = "GMT-07:00";
        } else if (stringSetZone.equals("32")) {
            stringSetZone = "GMT-08:00";
        } else if (stringSetZone.equals("33")) {
            stringSetZone = "GMT-09:00";
        } else if (stringSetZone.equals("34")) {
            stringSetZone = "GMT-10:00";
        } else if (stringSetZone.equals("35")) {
            stringSetZone = "GMT-11:00";
        } else if (stringSetZone.equals("36")) {
            stringSetZone = "GMT-12:00";
        } else {
            stringSetZone = "-";
        }
        return stringSetZone;
    }


    /**
     * Sends command's bytes as given, without the CRLF the text routines add, and returns a reply
     * buffer of exactly byteAnswer bytes; it returns null when stopSendData is set or both
     * attempts fail. It never sets stopSendData, and a command containing SEARCH is retried like
     * any other. Each attempt sleeps 80 ms before joining.
     */
    public static byte[] sendUDPCommandGetBytes(final Context context, final DeviceEntity device, final int udp_port,
                                                final String command, final int byteAnswer) {
        byte[] result = null;
        Boolean ErrorRecive = null;
        if (!stopSendData) {
            int count = 0;
            do {
                count++;
                Log.i(TAG, "do  << while  start" + count + ErrorRecive);
                class cmd implements Runnable {
                    byte[] result = null;
                    DatagramSocket client = null;
                    Boolean ErrorRecive = false;

                    @Override
                    public void run() {
                        try {
                            client = new DatagramSocket(null);
                            client.setReuseAddress(true);
                            client.setBroadcast(true);
                            client.setSoTimeout(Utils.DEFAULT_COMMAND_TIMEOUT);
                            client.bind(new InetSocketAddress(Utils.UDP_PORT));
                            client.connect(InetAddress.getByName(device.getIp()),
                                    udp_port);
                            if (client != null) {
                                if (client.isConnected()) {
                                    Log.i(TAG, "sendUDPCommandGetBytes >> " + command);
                                    byte[] commandFix = command.getBytes();
                                    DatagramPacket send = new DatagramPacket(
                                            commandFix, commandFix.length,
                                            InetAddress.getByName(device.getIp()),
                                            udp_port);
                                    client.send(send);

                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();

                                    // A reply longer than byteAnswer is cut to that length, and a
                                    // shorter one leaves the rest of the buffer at zero.
                                    byte[] message = new byte[byteAnswer];
                                    DatagramPacket packet = new DatagramPacket(message, message.length);
                                    client.receive(packet);

                                    // Copies the whole buffer, not packet.getLength() bytes, so
                                    // the returned array is always byteAnswer long, and callers
                                    // must find the real reply length from the content.
                                    baos.write(message, 0, message.length);
                                    result = baos.toByteArray();

                                    String reply = Utils.bytesToHex(result);
                                    Log.i(TAG, "GETUDPCommandGetBytes << " + reply);
                                    if (!client.isConnected()) {
                                        client.disconnect();
                                    }
                                    if (!client.isClosed()) {
                                        client.close();
                                    }
                                }
                            }
                        } catch (final IOException e) {
                            e.printStackTrace();
                            ErrorRecive = true;

                        } catch (final NetworkOnMainThreadException e) {
                            e.printStackTrace();
                            ErrorRecive = true;

                        } finally {
                            if (client != null) {
                                client.close();
                                client = null;
                            }
                        }
                    }

                    byte[] getResult() {
                        return result;
                    }

                    Boolean getErrorRecive() {
                        return ErrorRecive;
                    }
                }

                cmd cmd = new cmd();

                Thread thread = new Thread(cmd);
                thread.start();
                try {
                    Thread.sleep(80);
                    thread.join();
                    result = cmd.getResult();
                    ErrorRecive = cmd.getErrorRecive();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    result = null;
                    ErrorRecive = false;

                }
                Log.i(TAG, "do  << while end" + count + ErrorRecive);
            } while (ErrorRecive && count < 2);
        }
        return result;
    }

    /**
     * Reads the default zone's offset at the current instant, so daylight saving is included.
     * Hours and minutes are taken as absolute values and the sign is added separately; for
     * example, -9,000,000 ms gives 2 and 30 with a "-" sign. An offset of zero gets "+".
     */
    public static String getCurrentTimezoneOffset() {
        final Calendar cal = GregorianCalendar.getInstance(TimeZone.getDefault());
        final int offsetInMillis = TimeZone.getDefault().getOffset(cal.getTimeInMillis());
        String offset = String.format("", Math.abs(offsetInMillis / 3600000), Math.abs((offsetInMillis / 60000) % 60));
        offset = "GMT" + (offsetInMillis >= 0 ? "+" : "-") + offset;
        return offset;
    }

    /**
     * Expects bytes 1 to 5 to spell "RSSI:" and parses bytes 6 to 8 as a signed decimal, so "-72"
     * in those three places gives -72. Byte 0 is not examined. A mismatch or unparsable digits
     * return -1, and an array shorter than nine bytes throws ArrayIndexOutOfBoundsException.
     */
    public static int getRSSI(byte[] message) {

        if (message != null && message[1] == 'R' && message[2] == 'S' && message[3] == 'S' && message[4] == 'I' && message[5] == ':') {
            String digitChar = String.valueOf((char) message[6]) + String.valueOf((char) message[7]) + String.valueOf((char) message[8]);
            try {
                return Integer.parseInt(digitChar);
            } catch (NumberFormatException e) {
                Log.e("err", digitChar, e);
                return -1;
            }
        }
        return -1;

    }

    /**
     * Uppercase digit table indexed by a nibble value from 0 to 15.
     */
    final protected static char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * Writes two uppercase hex characters per byte, high nibble first; masking with 0xFF stops a
     * negative byte from indexing out of range, so (byte) 0xA5 becomes "A5". A null array gives an
     * empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[0];
        if (bytes != null) {
            hexChars = new char[bytes.length * 2];
            for (int j = 0; j < bytes.length; j++) {
                int v = bytes[j] & 0xFF;
                hexChars[j * 2] = hexArray[v >>> 4];
                hexChars[j * 2 + 1] = hexArray[v & 0x0F];
            }
        }
        return new String(hexChars);

    }

    /**
     * Reads two hex characters per output byte, so "0aFF" gives {0x0A, (byte) 0xFF}, and upper and
     * lower case are both accepted. An odd length throws StringIndexOutOfBoundsException at
     * charAt(i + 1), and a non-hex character makes Character.digit return -1, which corrupts that
     * byte instead of failing.
     */
    public static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Encodes timery for the device's type, sends the frame to the device on udp_port, bound
     * locally to the same port, and returns true only if the reply contains "ASETOK". It returns
     * false when a reply lacks that text or both attempts fail, and null when the wait is
     * interrupted. Unlike the other send routines, it ignores stopSendData and has no SEARCH
     * exception.
     */
    public static Boolean sendUDPTimers(final Context context, final DeviceEntity device, final int udp_port,
                                        final List<WorkTypeEntity> timery, final int type) {
        Boolean value = null;
        Boolean ErrorRecive;
        int count = 0;
        do {
            count++;
            Log.i(TAG, "do  << while " + count);
            class cmd implements Runnable {
                Boolean result = false;
                DatagramSocket client = null;
                Boolean ErrorRecive = false;

                @Override
                public void run() {
                    try {
                        client = new DatagramSocket(null);
                        client.setReuseAddress(true);
                        client.setBroadcast(true);
                        client.setSoTimeout(Utils.DEFAULT_COMMAND_TIMEOUT);
                        client.bind(new InetSocketAddress(udp_port));
                        client.connect(InetAddress.getByName(device.getIp()), udp_port);
                        if (client != null) {
                            if (client.isConnected()) {
                                byte[] timerses = null;
                                // Lamps use the nine-bytes-per-timer light frame. Sockets use the
                                // fixed frame when type is 1 and the periodic frame otherwise.
                                // setTimersLight declares IOException, which the catch below turns
                                // into a failed attempt.
                                switch (device.getType()) {
                                    case DeviceEntity.DEVICE_TYPE_LAMP:
                                        timerses = setTimersLight(timery);
                                        break;
                                    case DeviceEntity.DEVICE_TYPE_SOCKET:
                                        if (type == 1) {
                                            timerses = setTimersRamka(timery);
                                        } else {
                                            timerses = setTimersPeriodicRamka(timery);
                                        }
                                        break;
                                    case DeviceEntity.DEVICE_TYPE_SOCKET_DUO:
                                        if (type == 3) {
                                            timerses = setTimersFrameThermostat(timery);
                                        } else {
                                            timerses = setTimersFrameThermostat(timery);
                                        }
                                        break;
                                }
                                DatagramPacket send = new DatagramPacket(
                                        timerses, timerses.length, InetAddress
                                        .getByName(device.getIp()),
                                        udp_port);
                                client.send(send);

                                Log.i(TAG, "Send>>ALARMS_SET:"+bytesToHex(setTimersRamka(timery)));
                                // A 1024-byte buffer is large enough for the reply text, so only
                                // the search for ASETOK decides success.
                                byte[] receiveData = new byte[1024];
                                DatagramPacket DpRecive = new DatagramPacket(receiveData, receiveData.length);
                                client.receive(DpRecive);
                                String reply = new String(DpRecive.getData(), 0, DpRecive.getLength());
                                reply = reply.trim();
                                // A substring match, so surrounding text or extra trailing
                                // characters in the reply do not matter.
                                if (reply.contains("ASETOK")) {
                                    Log.i(TAG, reply + " Send_OK");
                                    result = true;
                                }
                                Log.i(TAG, "REC << " + reply);
                                client.close();
                                client.close();
                            }
                        }
                    } catch (final IOException e) {
                        e.printStackTrace();
                        ErrorRecive = true;

                    } catch (final NetworkOnMainThreadException e) {
                        e.printStackTrace();
                        ErrorRecive = true;

                    } finally {
                        if (client != null) {
                            client.close();
                            client = null;
                        }
                    }
                }

                Boolean getResult() {
                    return result;
                }

                Boolean getErrorRecive() {
                    return ErrorRecive;
                }
            }

            cmd cmd = new cmd();
            Thread thread = new Thread(cmd);
            thread.start();
            try {
                thread.join();
                value = cmd.getResult();
                ErrorRecive = cmd.getErrorRecive();
            } catch (InterruptedException e) {
                e.printStackTrace();
                value = null;
                ErrorRecive = false;

            }
            Log.i(TAG, "do  << while " + count + ErrorRecive);
        } while (ErrorRecive && count < 2);
        if (ErrorRecive) {
            ((android.app.Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
        return value;
    }

    /**
     * Fixed 85-byte frame: byte 0 holds the timer count plus one, then each timer takes 10 bytes
     * from offset 1 + 10i, so at most 8 timers fit and a ninth throws
     * ArrayIndexOutOfBoundsException. Unused bytes stay zero. A null list gives byte 0 equal to 1
     * and everything else zero.
     */
    public static byte[] setTimersPeriodicRamkaFirebase(List<WorkTypeEntity> timery) {
        byte[] zapros = new byte[85];
        for (int counter = 0; counter < zapros.length; counter++) {
            zapros[counter] = 0;
        }
        if (timery != null) {
            zapros[0] = (byte) (timery.size() + 1);
            for (int i = 0; i < timery.size(); i++) {
                // Day flags take the top bits and the hour the low five bits (0 to 23 fits in 5
                // bits), and 1 is added after the OR. For example, Monday and Wednesday at hour 7
                // give 0x80 | 0x20 | 7 = 0xA7, plus 1 = 0xA8; with no days set, hour 0 becomes 1
                // rather than 0.
                zapros[1 + i * (4 + 3 + 3)] = (byte) (((timery.get(i).isActiveOnMonday() ? 0x01 : 0x00) << 7 |
                        (timery.get(i).isActiveOnTuesday() ? 0x01 : 0x00) << 6 |
                        (timery.get(i).isActiveOnWednesday() ? 0x01 : 0x00) << 5 |
                        timery.get(i).getTurnOnHour()) + 1);
                // Minutes and seconds from 0 to 59 fit in six bits, leaving bits 7 and 6 for two
                // day flags.
                zapros[2 + i * (4 + 3 + 3)] = (byte) (((timery.get(i).isActiveOnThursday() ? 0x01 : 0x00) << 7 |
                        (timery.get(i).isActiveOnFriday() ? 0x01 : 0x00) << 6 |
                        timery.get(i).getTurnOnMinute()) + 1);
                zapros[3 + i * (4 + 3 + 3)] = (byte) (((timery.get(i).isActiveOnSaturday() ? 0x01 : 0x00) << 7 |
                        (timery.get(i).isActiveOnSunday() ? 0x01 : 0x00) << 6 |
                        timery.get(i).getTurnOnSecond()) + 1);
                // The enabled flag takes bit 7 above the off hour, and the off minute and second
                // bytes that follow carry no flags.
                zapros[4 + i * (4 + 3 + 3)] = (byte) (((timery.get(i).isEnabled() ? 0x01 : 0x00) << 7 |
                        timery.get(i).getTurnOffHour()) + 1);
                zapros[5 + i * (4 + 3 + 3)] = (byte) (timery.get(i).getTurnOffMinute() + 1);
                zapros[6 + i * (4 + 3 + 3)] = (byte) (timery.get(i).getTurnOffSecond() + 1);
                // The period's millisecond value is split across two bytes: its bits above bit 1
                // go into the top of this byte, and its low two bits go into the top of the next.
                // For example, 5 gives 5 >> 2 = 1, shifted to 0x40, and 5 & 3 = 1, also shifted to
                // 0x40; with a period minute of 10, this byte is 0x4A + 1 = 0x4B.
                zapros[7 + i * (4 + 3 + 3)] = (byte) (((timery.get(i).getPeriodOnMilisecond() >> 2 << 6) | timery.get(i).getPeriodOnMinute()) + 1);
                zapros[8 + i * (4 + 3 + 3)] = (byte) ((((timery.get(i).getPeriodOnMilisecond() & 0x03) << 6) | timery.get(i).getPeriodOnSecond()) + 1);
                zapros[9 + i * (4 + 3 + 3)] = (byte) (((timery.get(i).getPeriodOffMilisecond() >> 2 << 6) | timery.get(i).getPeriodOffMinute()) + 1);
                zapros[10 + i * (4 + 3 + 3)] = (byte) ((((timery.get(i).getPeriodOffMilisecond() & 0x03) << 6) | timery.get(i).getPeriodOffSecond()) + 1);
            }
        } else {
            zapros[0] = 1;
        }
        return zapros;
    }

    /**
     * Same 85-byte layout without period fields: count plus one at byte 0, then 6 bytes per timer
     * from offset 1 + 6i, so at most 14 timers fit. The frame is logged as hex before returning.
     */
    public static byte[] setTimersRamkaFirebase(List<WorkTypeEntity> timery) {
        byte[] zapros = new byte[85];
        for (int counter = 0; counter < zapros.length; counter++) {
            zapros[counter] = 0;
        }
        if (timery != null) {
            zapros[0] = (byte) (timery.size() + 1);
            zapros[0] = (byte) (timery.size() + 1);
            for (int i = 0; i < timery.size(); i++) {
                zapros[1 + i * (4 + 2)] = (byte) (((timery.get(i).isActiveOnMonday() ? 0x01 : 0x00) << 7 |
                        (timery.get(i).isActiveOnTuesday() ? 0x01 : 0x00) << 6 |
                        (timery.get(i).isActiveOnWednesday() ? 0x01 : 0x00) << 5 |
                        timery.get(i).getTurnOnHour()) + 1);
                zapros[2 + i * (4 + 2)] = (byte) (((timery.get(i).isActiveOnThursday() ? 0x01 : 0x00) << 7 |
                        (timery.get(i).isActiveOnFriday() ? 0x01 : 0x00) << 6 |
                        timery.get(i).getTurnOnMinute()) + 1);
                zapros[3 + i * (4 + 2)] = (byte) (((timery.get(i).isActiveOnSaturday() ? 0x01 : 0x00) << 7 |
                        (timery.get(i).isActiveOnSunday() ? 0x01 : 0x00) << 6 |
                        timery.get(i).getTurnOnSecond()) + 1);
                zapros[4 + i * (4 + 2)] = (byte) (((timery.get(i).isEnabled() ? 0x01 : 0x00) << 7 |
                        timery.get(i).getTurnOffHour()) + 1);
                zapros[5 + i * (4 + 2)] = (byte) (timery.get(i).getTurnOffMinute() + 1);
                zapros[6 + i * (4 + 2)] = (byte) (timery.get(i).getTurnOffSecond() + 1);
            }
        } else {
            zapros[0] = 1;
        }
        Log.i(TAG, "Timers " + bytesToHex(zapros));
        return zapros;
    }

    /**
     * Builds a variable-length body: timer count plus one, 6 bytes per timer in the same packing
     * as the fixed frames, then CR and LF as the last two bytes. For two timers, the body is 15
     * bytes with CR at index 13 and LF at 14. A null list gives an empty body.
     */
    public static byte[] setTimersRamka(List<WorkTypeEntity> timery) {
        byte[] head = {};
        byte[] body;
        if (timery != null) {
            body = new byte[timery.size() * 6 + 3];
            body[0] = (byte) (timery.size() + 1);
            // CR and LF go just past the last timer, at 6n + 1 and 6n + 2, which the loop never
            // overwrites because its highest index is 6n.
            body[(timery.size()) * 6 + 1] = '\r';
            body[(timery.size()) * 6 + 2] = '\n';
            for (int i = 0; i < timery.size(); i++) {
                body[1 + i * (3 * 2)] = (byte) (((timery.get(i).isActiveOnMonday() ? 0x01 : 0x00) << 7 |
                        (timery.get(i).isActiveOnTuesday() ? 0x01 : 0x00) << 6 |
                        (timery.get(i).isActiveOnWednesday() ? 0x01 : 0x00) << 5 |
                        timery.get(i).getTurnOnHour()) + 1);
                body[2 + i * (3 * 2)] = (byte) (((timery.get(i).isActiveOnThursday() ? 0x01 : 0x00) << 7 |
                        (timery.get(i).isActiveOnFriday() ? 0x01 : 0x00) << 6 |
                        timery.get(i).getTurnOnMinute()) + 1);
                body[3 + i * (3 * 2)] = (byte) (((timery.get(i).isActiveOnSaturday() ? 0x01 : 0x00) << 7 |
                        (timery.get(i).isActiveOnSunday() ? 0x01 : 0x00) << 6 |
                        timery.get(i).getTurnOnSecond()) + 1);
                body[4 + i * (3 * 2)] = (byte) (((timery.get(i).isEnabled() ? 0x01 : 0x00) << 7 |
                        timery.get(i).getTurnOffHour()) + 1);
                body[5 + i * (3 * 2)] = (byte) (timery.get(i).getTurnOffMinute() + 1);
                body[6 + i * (3 * 2)] = (byte) (timery.get(i).getTurnOffSecond() + 1);
            }
        } else
            body = new byte[]{};
        byte[] zapros = new byte[body.length + 11];
        int destPos = 0;
        System.arraycopy(head, 0, zapros, destPos, 11);
        destPos += 11;
        System.arraycopy(body, 0, zapros, destPos, body.length);
        Log.i(TAG, "Timers " + bytesToHex(body));
        return zapros;
    }

    /**
     * Builds the same 6-bytes-per-timer body with CR LF trailer as setTimersRamka, from the same
     * WorkTypeEntity fields.
     */
    public static byte[] getTimersInput(List<WorkTypeEntity> timery) {
        byte[] head = {};
        byte[] body;
        if (timery != null) {
            body = new byte[timery.size() * 6 + 3];
            body[0] = (byte) (timery.size() + 1);
            body[(timery.size()) * 6 + 1] = '\r';
            body[(timery.size()) * 6 + 2] = '\n';
            for (int i = 0; i < timery.size(); i++) {
                body[1 + i * (3 * 2)] = (byte) (((timery.get(i).isActiveOnMonday() ? 0x01 : 0x00) << 7 |
                        (timery.get(i).isActiveOnTuesday() ? 0x01 : 0x00) << 6 |
                        (timery.get(i).isActiveOnWednesday() ? 0x01 : 0x00) << 5 |
                        timery.get(i).getTurnOnHour()) + 1);
                body[2 + i * (3 * 2)] = (byte) (((timery.get(i).isActiveOnThursday() ? 0x01 : 0x00) << 7 |
                        (timery.get(i).isActiveOnFriday() ? 0x01 : 0x00) << 6 |
                        timery.get(i).getTurnOnMinute()) + 1);
                body[3 + i * (3 * 2)] = (byte) (((timery.get(i).isActiveOnSaturday() ? 0x01 : 0x00) << 7 |
                        (timery.get(i).isActiveOnSunday() ? 0x01 : 0x00) << 6 |
                        timery.get(i).getTurnOnSecond()) + 1);
                body[4 + i * (3 * 2)] = (byte) (((timery.get(i).isEnabled() ? 0x01 : 0x00) << 7 |
                        timery.get(i).getTurnOffHour()) + 1);
                body[5 + i * (3 * 2)] = (byte) (timery.get(i).getTurnOffMinute() + 1);
                body[6 + i * (3 * 2)] = (byte) (timery.get(i).getTurnOffSecond() + 1);
            }
        } else
            body = new byte[]{};
        byte[] zapros = new byte[body.length + 11];
        int destPos = 0;
        System.arraycopy(head, 0, zapros, destPos, 11);
        destPos += 11;
        System.arraycopy(body, 0, zapros, destPos, body.length);
        Log.i(TAG, "Timers " + bytesToHex(body));
        return zapros;
    }

    /**
     * Periodic variant of the body: 10 bytes per timer, with the four period bytes split as in the
     * fixed periodic frame, and CR LF at 10n + 1 and 10n + 2. For one timer, the body is 13 bytes.
     */
    public static byte[] getTimersPeriodicInput(List<WorkTypeEntity> timery) {
        byte[] head = {};
        byte[] body;
        if (timery != null) {
            body = new byte[timery.size() * 10 + 3];
            body[0] = (byte) (timery.size() + 1);
            body[(timery.size()) * 10 + 1] = '\r';
            body[(timery.size()) * 10 + 2] = '\n';
            for (int i = 0; i < timery.size(); i++) {
                body[1 + i * (3 * 2 + 2 * 2)] = (byte) (((timery.get(i).isActiveOnMonday() ? 0x01 : 0x00) << 7 |
                        (timery.get(i).isActiveOnTuesday() ? 0x01 : 0x00) << 6 |
                        (timery.get(i).isActiveOnWednesday() ? 0x01 : 0x00) << 5 |
                        timery.get(i).getTurnOnHour()) + 1);
                body[2 + i * (3 * 2 + 2 * 2)] = (byte) (((timery.get(i).isActiveOnThursday() ? 0x01 : 0x00) << 7 |
                        (timery.get(i).isActiveOnFriday() ? 0x01 : 0x00) << 6 |
                        timery.get(i).getTurnOnMinute()) + 1);
                body[3 + i * (3 * 2 + 2 * 2)] = (byte) (((timery.get(i).isActiveOnSaturday() ? 0x01 : 0x00) << 7 |
                        (timery.get(i).isActiveOnSunday() ? 0x01 : 0x00) << 6 |
                        timery.get(i).getTurnOnSecond()) + 1);
                body[4 + i * (3 * 2 + 2 * 2)] = (byte) (((timery.get(i).isEnabled() ? 0x01 : 0x00) << 7 |
                        timery.get(i).getTurnOffHour()) + 1);
                body[5 + i * (3 * 2 + 2 * 2)] = (byte) (timery.get(i).getTurnOffMinute() + 1);
                body[6 + i * (3 * 2 + 2 * 2)] = (byte) (timery.get(i).getTurnOffSecond() + 1);
                body[7 + i * (3 * 2 + 2 * 2)] = (byte) (((timery.get(i).getPeriodOnMilisecond() >> 2 << 6) | timery.get(i).getPeriodOnMinute()) + 1);
                body[8 + i * (3 * 2 + 2 * 2)] = (byte) ((((timery.get(i).getPeriodOnMilisecond() & 0x03) << 6) | timery.get(i).getPeriodOnSecond()) + 1);
                body[9 + i * (3 * 2 + 2 * 2)] = (byte) (((timery.get(i).getPeriodOffMilisecond() >> 2 << 6) | timery.get(i).getPeriodOffMinute()) + 1);
                body[10 + i * (3 * 2 + 2 * 2)] = (byte) ((((timery.get(i).getPeriodOffMilisecond() & 0x03) << 6) | timery.get(i).getPeriodOffSecond()) + 1);
            }
        } else
            body = new byte[]{};
        byte[] zapros = new byte[body.length + 11];
        int destPos = 0;
        System.arraycopy(head, 0, zapros, destPos, 11);
        destPos += 11;
        System.arraycopy(body, 0, zapros, destPos, body.length);
        Log.i(TAG, "Timers " + bytesToHex(body));
        return zapros;
    }

    /**
     * Shows a message with a single OK button that dismisses it; the second button is hidden.
     * context must be an Activity, because it is cast to one for the finishing check and for
     * runOnUiThread.
     */
    public static void setInfoDialog(Context context, String info, DeviceEntity device, Boolean choose) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.aquale_dialog, null);
        alertDialogBuilder.setView(v);
        TextView message = v.findViewById(R.id.message);
        message.setText(info);
        //create alert dialog
        AlertDialog dialog = alertDialogBuilder.create();

        TextView negativeButton = v.findViewById(R.id.negativeButton);
        negativeButton.setText(context.getString(R.string.ok));
        negativeButton.setOnClickListener(v1 -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        TextView positiveButton = v.findViewById(R.id.positiveButton);
        positiveButton.setVisibility(View.GONE);

        // With cancelling off, Back and taps outside do not close the dialog, so the OK button is
        // the only way out.
        dialog.setCancelable(false);

        // Showing a dialog on an Activity that is finishing fails with a window token error, so
        // the dialog is skipped in that case.
        if (!((Activity) context).isFinishing()) {
            ((Activity) context).runOnUiThread(() -> dialog.show());
        }
    }

    /**
     * Expects "VER:" in bytes 0 to 3 followed by two ASCII digits, so "VER:07" gives 7. A null
     * array, a different prefix or non-digits give -1, and an array shorter than six bytes throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int getDeviceFirmwareVersion(byte[] info) {
        if (info != null) {
            Log.i(TAG, info.toString());
            if (info[0] == 'V' && info[1] == 'E' && info[2] == 'R' && info[3] == ':') {
                String digitChar = String.valueOf((char) info[4]) + String.valueOf((char) info[5]);
                Log.i(TAG, digitChar);
                try {
                    return Integer.parseInt(digitChar);
                } catch (NumberFormatException e) {
                    Log.e("err", digitChar, e);
                    return -1;
                }
            }
        }
        return -1;
    }

    /**
     * Loads the named asset from the app's assets in a single read sized by available(), then
     * walks the text line by line with a Scanner, logging each line. An IOException is logged and
     * does not escape.
     */
    public static int getFileFirmwareVersion(Context context, String info) {
        try {
            //Create an InputStream to read the file into
            InputStream iS;

            //Get the text file from the assets
            iS = context.getAssets().open(info);

            byte buffer[] = new byte[iS.available()];
            iS.read(buffer);
            iS.close();

            // Convert the buffer into a string.
            String text = new String(buffer);
            Scanner scanner = new Scanner(text);
            String line;
            int lineNum = 0;
            while (scanner.hasNextLine()) {
                line = scanner.nextLine();
                ++lineNum;
                Log.i(TAG, "ho hum, i found it on line " + lineNum + " " + line);
                if (line.indexOf("") > 0) {
                    Log.i(TAG, "ho hum, i found it on line " + lineNum + " " + line);
                }
            }


        } catch (IOException e) {
            Log.e("err", "READ FILE", e);
        }

        return -1;
    }

    /**
     * Builds the periodic body used by sendUDPTimers for sockets when type is not 1: 10 bytes per
     * timer with the same field packing as getTimersPeriodicInput, and CR LF at 10n + 1 and 10n +
     * 2.
     */
    @Deprecated
    public static byte[] setTimersPeriodicRamka(List<WorkTypeEntity> timery) {
        byte[] head = {};
        byte[] body;
        if (timery != null) {
            body = new byte[timery.size() * 10 + 3];
            body[0] = (byte) (timery.size() + 1);
            body[(timery.size()) * 10 + 1] = '\r';
            body[(timery.size()) * 10 + 2] = '\n';
            for (int i = 0; i < timery.size(); i++) {
                body[1 + i * (3 * 2 + 2 * 2)] = (byte) (((timery.get(i).isActiveOnMonday() ? 0x01 : 0x00) << 7 |
                        (timery.get(i).isActiveOnTuesday() ? 0x01 : 0x00) << 6 |
                        (timery.get(i).isActiveOnWednesday() ? 0x01 : 0x00) << 5 |
                        timery.get(i).getTurnOnHour()) + 1);
                body[2 + i * (3 * 2 + 2 * 2)] = (byte) (((timery.get(i).isActiveOnThursday() ? 0x01 : 0x00) << 7 |
                        (timery.get(i).isActiveOnFriday() ? 0x01 : 0x00) << 6 |
                        timery.get(i).getTurnOnMinute()) + 1);
                body[3 + i * (3 * 2 + 2 * 2)] = (byte) (((timery.get(i).isActiveOnSaturday() ? 0x01 : 0x00) << 7 |
                        (timery.get(i).isActiveOnSunday() ? 0x01 : 0x00) << 6 |
                        timery.get(i).getTurnOnSecond()) + 1);
                body[4 + i * (3 * 2 + 2 * 2)] = (byte) (((timery.get(i).isEnabled() ? 0x01 : 0x00) << 7 |
                        timery.get(i).getTurnOffHour()) + 1);
                body[5 + i * (3 * 2 + 2 * 2)] = (byte) (timery.get(i).getTurnOffMinute() + 1);
                body[6 + i * (3 * 2 + 2 * 2)] = (byte) (timery.get(i).getTurnOffSecond() + 1);
                body[7 + i * (3 * 2 + 2 * 2)] = (byte) (((timery.get(i).getPeriodOnMilisecond() >> 2 << 6) | timery.get(i).getPeriodOnMinute()) + 1);
                body[8 + i * (3 * 2 + 2 * 2)] = (byte) ((((timery.get(i).getPeriodOnMilisecond() & 0x03) << 6) | timery.get(i).getPeriodOnSecond()) + 1);
                body[9 + i * (3 * 2 + 2 * 2)] = (byte) (((timery.get(i).getPeriodOffMilisecond() >> 2 << 6) | timery.get(i).getPeriodOffMinute()) + 1);
                body[10 + i * (3 * 2 + 2 * 2)] = (byte) ((((timery.get(i).getPeriodOffMilisecond() & 0x03) << 6) | timery.get(i).getPeriodOffSecond()) + 1);
            }
        } else
            body = new byte[]{};
        byte[] zapros = new byte[body.length + 11];
        int destPos = 0;
        System.arraycopy(head, 0, zapros, destPos, 11);
        destPos += 11;
        System.arraycopy(body, 0, zapros, destPos, body.length);
        Log.i(TAG, "Timers " + bytesToHex(body));
        return zapros;
    }

    /**
     * Builds a stream frame of the timer count plus one, then 9 bytes per timer, then CR, LF and a
     * zero byte. Each timer gives three day-and-on-time bytes, the enabled value times 128 plus
     * the off hour plus 1, the off minute and second plus 1, then the white, blue and red values
     * plus 1.
     */
    public static byte[] setTimersLight(List<WorkTypeEntity> timery) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] header = {};
        outputStream.write(header);
        outputStream.write((timery.size() + 1));
        if (timery != null) {
            for (WorkTypeEntity timer :
                    timery) {
                // Multiplying by 128, 64 and 32 sets bits 7, 6 and 5 just as the shifts do in the
                // other encoders. ByteArrayOutputStream.write(int) keeps only the low 8 bits, so a
                // sum above 255 wraps.
                outputStream.write((timer.isActiveOnMonday() ? 1 : 0) * 128 + (timer.isActiveOnTuesday() ? 1 : 0) * 64 +
                        (timer.isActiveOnWednesday() ? 1 : 0) * 32 + timer.getTurnOnHour() + 1);
                outputStream.write((timer.isActiveOnThursday() ? 1 : 0) * 128 + (timer.isActiveOnFriday() ? 1 : 0) * 64 + (timer.getTurnOnMinute()) + 1);
                outputStream.write((timer.isActiveOnSaturday() ? 1 : 0) * 128 + (timer.isActiveOnSunday() ? 1 : 0) * 64 + (timer.getTurnOnSecond() + 1));
                outputStream.write(timer.getIsEnabled() * 128 + timer.getTurnOffHour() + 1);
                outputStream.write(timer.getTurnOffMinute() + 1);
                outputStream.write(timer.getTurnOffSecond() + 1);
                // Colour levels are written plus one, so 0 to 254 map to 1 to 255, and a level of
                // 255 wraps to 0.
                outputStream.write(timer.getLightWhiteVal() + 1);
                outputStream.write(timer.getLightBlueVal() + 1);
                outputStream.write(timer.getLightRedVal() + 1);
            }

        }
        outputStream.write('\r');
        outputStream.write('\n');
        outputStream.write(0);
        return outputStream.toByteArray();
    }

    /**
     * Same layout as setTimersLight, but the three colour bytes are fixed at 1, which is a level
     * of zero under the plus-one convention.
     */
    public static byte[] setStorm(List<WorkTypeEntity> timery) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] header = {};
        outputStream.write(header);
        outputStream.write((timery.size() + 1));
        if (timery != null) {
            for (WorkTypeEntity timer :
                    timery) {
                outputStream.write((timer.isActiveOnMonday() ? 1 : 0) * 128 + (timer.isActiveOnTuesday() ? 1 : 0) * 64 +
                        (timer.isActiveOnWednesday() ? 1 : 0) * 32 + timer.getTurnOnHour() + 1);
                outputStream.write((timer.isActiveOnThursday() ? 1 : 0) * 128 + (timer.isActiveOnFriday() ? 1 : 0) * 64 + (timer.getTurnOnMinute()) + 1);
                outputStream.write((timer.isActiveOnSaturday() ? 1 : 0) * 128 + (timer.isActiveOnSunday() ? 1 : 0) * 64 + (timer.getTurnOnSecond() + 1));
                outputStream.write(timer.getIsEnabled() * 128 + timer.getTurnOffHour() + 1);
                outputStream.write(timer.getTurnOffMinute() + 1);
                outputStream.write(timer.getTurnOffSecond() + 1);
                outputStream.write(1);
                outputStream.write(1);
                outputStream.write(1);
            }

        }
        outputStream.write('\r');
        outputStream.write('\n');
        outputStream.write(0);
        return outputStream.toByteArray();
    }

    /**
     * Differs from setTimersLight in its fourth to sixth timer bytes: the enabled bit plus 1 with
     * no off hour, the raw getDuration value with no added one, and a fixed 1 in place of the off
     * second. The colour bytes are then written plus one.
     */
    public static byte[] setSunrise(List<WorkTypeEntity> timery) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] header = {};
        outputStream.write(header);
        outputStream.write((timery.size() + 1));
        if (timery != null) {
            for (WorkTypeEntity timer :
                    timery) {
                outputStream.write((timer.isActiveOnMonday() ? 1 : 0) * 128 + (timer.isActiveOnTuesday() ? 1 : 0) * 64 +
                        (timer.isActiveOnWednesday() ? 1 : 0) * 32 + timer.getTurnOnHour() + 1);
                outputStream.write((timer.isActiveOnThursday() ? 1 : 0) * 128 + (timer.isActiveOnFriday() ? 1 : 0) * 64 + (timer.getTurnOnMinute()) + 1);
                outputStream.write((timer.isActiveOnSaturday() ? 1 : 0) * 128 + (timer.isActiveOnSunday() ? 1 : 0) * 64 + (timer.getTurnOnSecond() + 1));
                outputStream.write(timer.getIsEnabled() * 128 + 1);
                outputStream.write(timer.getDuration());
                outputStream.write(1);
                outputStream.write(timer.getLightWhiteVal() + 1);
                outputStream.write(timer.getLightBlueVal() + 1);
                outputStream.write(timer.getLightRedVal() + 1);
            }

        }
        outputStream.write('\r');
        outputStream.write('\n');
        outputStream.write(0);
        return outputStream.toByteArray();
    }

    /**
     * Produces exactly the same bytes as setSunrise for the same list.
     */
    public static byte[] setSunset(List<WorkTypeEntity> timery) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] header = {};
        outputStream.write(header);
        outputStream.write((timery.size() + 1));
        if (timery != null) {
            for (WorkTypeEntity timer :
                    timery) {
                outputStream.write((timer.isActiveOnMonday() ? 1 : 0) * 128 + (timer.isActiveOnTuesday() ? 1 : 0) * 64 +
                        (timer.isActiveOnWednesday() ? 1 : 0) * 32 + timer.getTurnOnHour() + 1);
                outputStream.write((timer.isActiveOnThursday() ? 1 : 0) * 128 + (timer.isActiveOnFriday() ? 1 : 0) * 64 + (timer.getTurnOnMinute()) + 1);
                outputStream.write((timer.isActiveOnSaturday() ? 1 : 0) * 128 + (timer.isActiveOnSunday() ? 1 : 0) * 64 + (timer.getTurnOnSecond() + 1));
                outputStream.write(timer.getIsEnabled() * 128 + 1);
                outputStream.write(timer.getDuration());
                outputStream.write(1);
                outputStream.write(timer.getLightWhiteVal() + 1);
                outputStream.write(timer.getLightBlueVal() + 1);
                outputStream.write(timer.getLightRedVal() + 1);
            }

        }
        outputStream.write('\r');
        outputStream.write('\n');
        outputStream.write(0);
        return outputStream.toByteArray();
    }

    /**
     * Thermostat version of the 85-byte, 6-bytes-per-timer frame, so at most 14 timers fit. The
     * bits left free in the fixed frame hold extra flags: output-slow at bit 6 of the fourth byte,
     * smart-light enabled and white at bits 7 and 6 of the fifth, and white-blue and blue at bits
     * 7 and 6 of the sixth. The log line prints the frame before the timers are written.
     */
    public static byte[] setTimersFrameFirebaseThermostat(List<WorkTypeEntity> timers) {
        byte[] timerText = new byte[85];
        for (int skan = 0; skan < timerText.length; skan++) {
            timerText[skan] = 0;
        }
        if (timers != null) {
            timerText[0] = (byte) (timers.size() + 1);
            Log.i(TAG, "RAMKA " + bytesToHex(timerText));
            for (int count = 0; count < timers.size(); count++) {
                timerText[1 + count * (4 + 2)] = (byte) (((timers.get(count).isActiveOnMonday() ? 0x01 : 0x00) << 7 |
                        (timers.get(count).isActiveOnTuesday() ? 0x01 : 0x00) << 6 |
                        (timers.get(count).isActiveOnWednesday() ? 0x01 : 0x00) << 5 |
                        timers.get(count).getTurnOnHour())+1);
                timerText[2 + count * (4 + 2)] = (byte) (((timers.get(count).isActiveOnThursday() ? 0x01 : 0x00) << 7 |
                        (timers.get(count).isActiveOnFriday() ? 0x01 : 0x00) << 6 |
                        timers.get(count).getTurnOnMinute())+1);
                timerText[3 + count * (4 + 2)] = (byte) (((timers.get(count).isActiveOnSaturday() ? 0x01 : 0x00) << 7 |
                        (timers.get(count).isActiveOnSunday() ? 0x01 : 0x00) << 6 |
                        timers.get(count).getTurnOnSecond())+1);
                timerText[4 + count * (4 + 2)] = (byte) (((timers.get(count).isEnabled() ? 0x01 : 0x00) << 7 |
                        (timers.get(count).isOutputSlow() ? 0x01 : 0x00) << 6 |
                        timers.get(count).getTurnOffHour())+1);
                timerText[5 + count * (4 + 2)] = (byte) (((timers.get(count).isSmartLightEnabled() ? 0x01 : 0x00) << 7 |
                        (timers.get(count).isSmartLightColorWhite() ? 0x01 : 0x00) << 6 |
                        timers.get(count).getTurnOffMinute())+1);
                timerText[6 + count * (4 + 2)] = (byte) (((timers.get(count).isSmartLightColorWhiteBlue() ? 0x01 : 0x00) << 7 |
                        (timers.get(count).isSmartLightColorBlue() ? 0x01 : 0x00) << 6 |
                        timers.get(count).getTurnOffSecond())+1);
            }
        } else {
            timerText[0] = 1;
        }
        return timerText;
    }

    /**
     * Thermostat periodic frame of 81 bytes: count plus one, then 10 bytes per timer, so exactly 8
     * timers fill it and a ninth throws ArrayIndexOutOfBoundsException. It adds the output-slow
     * bit to the fourth byte and otherwise matches the 85-byte periodic layout.
     */
    public static byte[] setTimersPeriodicFrameFirebaseThermostat(List<WorkTypeEntity> timers) {
        byte[] timerText = new byte[81];
        for (int skan = 0; skan < timerText.length; skan++) {
            timerText[skan] = 0;

        }
        if (timers != null) {
            timerText[0] = (byte) (timers.size() + 1);
            for (int count = 0; count < timers.size(); count++) {
                timerText[1 + count * (4 + 3 + 3)] = (byte) (((timers.get(count).isActiveOnMonday() ? 0x01 : 0x00) << 7 |
                        (timers.get(count).isActiveOnTuesday() ? 0x01 : 0x00) << 6 |
                        (timers.get(count).isActiveOnWednesday() ? 0x01 : 0x00) << 5 |
                        timers.get(count).getTurnOnHour())+1);
                timerText[2 + count * (4 + 3 + 3)] = (byte) (((timers.get(count).isActiveOnThursday() ? 0x01 : 0x00) << 7 |
                        (timers.get(count).isActiveOnFriday() ? 0x01 : 0x00) << 6 |
                        timers.get(count).getTurnOnMinute())+1);
                timerText[3 + count * (4 + 3 + 3)] = (byte) (((timers.get(count).isActiveOnSaturday() ? 0x01 : 0x00) << 7 |
                        (timers.get(count).isActiveOnSunday() ? 0x01 : 0x00) << 6 |
                        timers.get(count).getTurnOnSecond())+1);
                timerText[4 + count * (4 + 3 + 3)] = (byte) (((timers.get(count).isEnabled() ? 0x01 : 0x00) << 7 |
                        (timers.get(count).isOutputSlow() ? 0x01 : 0x00) << 6 |
                        timers.get(count).getTurnOffHour())+1);
                timerText[5 + count * (4 + 3 + 3)] = (byte) (timers.get(count).getTurnOffMinute() + 1);
                timerText[6 + count * (4 + 3 + 3)] = (byte) (timers.get(count).getTurnOffSecond() + 1);
                timerText[7 + count * (4 + 3 + 3)] = (byte) (((timers.get(count).getPeriodOnMilisecond() >> 2 << 6) | timers.get(count).getPeriodOnMinute())+1);
                timerText[8 + count * (4 + 3 + 3)] = (byte) ((((timers.get(count).getPeriodOnMilisecond() & 0x03) << 6) | timers.get(count).getPeriodOnSecond())+1);
                timerText[9 + count * (4 + 3 + 3)] = (byte) (((timers.get(count).getPeriodOffMilisecond() >> 2 << 6) | timers.get(count).getPeriodOffMinute())+1);
                timerText[10 + count * (4 + 3 + 3)] = (byte) ((((timers.get(count).getPeriodOffMilisecond() & 0x03) << 6) | timers.get(count).getPeriodOffSecond())+1);
            }
        } else {
            timerText[0] = 1;
        }
        return timerText;
    }

    /**
     * Variable-length body with the same thermostat flag bits as the 85-byte thermostat frame:
     * count plus one, 6 bytes per timer, then CR LF at 6n + 1 and 6n + 2. Unlike the socket
     * encoders, it does not log.
     */
    public static byte[] setTimersFrameThermostat(List<WorkTypeEntity> timery) {
        byte[] head = {};
        byte[] body;
        if (timery != null) {
            body = new byte[timery.size() * 6 + 3];
            body[0] = (byte) (timery.size() + 1);
            body[(timery.size()) * 6 + 1] = '\r';
            body[(timery.size()) * 6 + 2] = '\n';
            for (int i = 0; i < timery.size(); i++) {
                body[1 + i * (3 * 2)] = (byte) (((timery.get(i).isActiveOnMonday() ? 0x01 : 0x00) << 7 |
                        (timery.get(i).isActiveOnTuesday() ? 0x01 : 0x00) << 6 |
                        (timery.get(i).isActiveOnWednesday() ? 0x01 : 0x00) << 5 |
                        timery.get(i).getTurnOnHour()) + 1);
                body[2 + i * (3 * 2)] = (byte) (((timery.get(i).isActiveOnThursday() ? 0x01 : 0x00) << 7 |
                        (timery.get(i).isActiveOnFriday() ? 0x01 : 0x00) << 6 |
                        timery.get(i).getTurnOnMinute()) + 1);
                body[3 + i * (3 * 2)] = (byte) (((timery.get(i).isActiveOnSaturday() ? 0x01 : 0x00) << 7 |
                        (timery.get(i).isActiveOnSunday() ? 0x01 : 0x00) << 6 |
                        timery.get(i).getTurnOnSecond()) + 1);
                body[4 + i * (3 * 2)] = (byte) (((timery.get(i).isEnabled() ? 0x01 : 0x00) << 7 |
                        (timery.get(i).isOutputSlow() ? 0x01 : 0x00) << 6 |
                        timery.get(i).getTurnOffHour()) + 1);
                body[5 + i * (3 * 2)] = (byte) (((timery.get(i).isSmartLightEnabled() ? 0x01 : 0x00) << 7 |
                        (timery.get(i).isSmartLightColorWhite() ? 0x01 : 0x00) << 6 |
                        timery.get(i).getTurnOffMinute()) + 1);
                body[6 + i * (3 * 2)] = (byte) (((timery.get(i).isSmartLightColorWhiteBlue() ? 0x01 : 0x00) << 7 |
                        (timery.get(i).isSmartLightColorBlue() ? 0x01 : 0x00) << 6 |
                        timery.get(i).getTurnOffSecond()) + 1);
            }
        } else
            body = new byte[]{};
        byte[] zapros = new byte[body.length + 11];
        int destPos = 0;
        System.arraycopy(head, 0, zapros, destPos, 11);
        destPos += 11;
        System.arraycopy(body, 0, zapros, destPos, body.length);
        return zapros;
    }

    /**
     * Derives the subnet broadcast address from the current DHCP lease. Returns null when either
     * the WifiManager or its DhcpInfo is null, and logs which one was missing.
     */
    public static InetAddress getBroadcastAddress(WifiManager wifi) throws IOException {
        if (wifi == null) {
            Log.e(TAG, "Null wifi manager.");
            return null;
        }
        DhcpInfo dhcp = wifi.getDhcpInfo();
        if (dhcp == null) {
            Log.e(TAG, "Null dhcp info.");
            return null;
        }
        int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
        byte[] quads = new byte[4];
        // quads[0] takes the lowest 8 bits, which is where DhcpInfo's int fields hold the first
        // octet, so the bytes come out in normal dotted order.
        for (int k = 0; k < 4; k++) quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);
        return InetAddress.getByAddress(quads);
    }

}
