// Stand-in for the app's Wi-Fi devices (hardware, no code to link): one simulated device answering the app's UDP protocol on loopback.
package standin.device;

import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

import standin.firebase.FirebaseStore;

/** Commands every device type answers; a subclass adds its own. Strings hold raw bytes (ISO-8859-1). */
public class Device {

    /** The app's main database (types 4, 7 and 8 are always served there). */
    static final String MAIN_DATABASE = "https://device-store.example";
    static final ScheduledExecutorService CLOUD = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "standin-cloud");
        thread.setDaemon(true);
        return thread;
    });

    public final String name;
    public final int type;
    public final String ip;
    public final String mac;
    public volatile int version;
    public volatile int rssi = 54;
    /** Time zone code (10-24 = GMT+0..+14, 25-36 = GMT-1..-12) and clock offset to this machine's clock, in seconds. */
    public volatile int zone;
    public volatile long clockOffset;
    /** "nic" = not set. */
    public volatile String userName;
    public volatile String password;
    public volatile boolean auto;
    public volatile int identifyCount;
    /** "ssid|bssid|password" of the Wi-Fi it joined by smart-config. */
    public volatile String network;
    /** Set by FURL: and FIREBASE (internet route). */
    public volatile String proxy;
    public volatile boolean internet;

    private DatagramSocket socket;
    private DatagramSocket firmware;
    private long uploadSize;
    private volatile String database;
    private FirebaseStore.Watcher watcher;
    private ScheduledFuture<?> heartbeat;
    private int replies;

    Device(String name, int type, String ip, int version) {
        this.name = name;
        this.type = type;
        this.ip = ip;
        this.version = version;
        String id = name.substring(name.lastIndexOf('_') + 1).toUpperCase();
        if (!id.matches("[0-9A-F]{6}")) {
            id = String.format("%06X", name.hashCode() & 0xFFFFFF);
        }
        mac = "5C:CF:7F:" + id.substring(0, 2) + ":" + id.substring(2, 4) + ":" + id.substring(4, 6);
        int hours = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000;
        zone = hours >= 0 ? 10 + hours : 24 - hours;
    }

    /** Factory settings (RESET). */
    protected void reset() {
        userName = "nic";
        password = "nic";
        auto = false;
    }

    /** The reply to one request (its "\r\n" or "\r\n\0" end removed), null for none. */
    protected String answer(String c) {
        if (c.equals("MAC?")) return "MAC:" + mac;
        if (c.equals("SNA?")) return "SNA?" + userName + "XDX";
        if (c.startsWith("SNAME")) {
            userName = c.substring(5);
            return "SNAMEOK";
        }
        if (c.equals("VERSION?")) return String.format("VER:%03d", version);
        if (c.equals("SET_TIME?")) return String.format("ATIME:%010d%02d", localSeconds(), zone);
        if (c.startsWith("SET_TIME:") && c.length() == 21) {
            clockOffset = Long.parseLong(c.substring(9, 19)) - System.currentTimeMillis() / 1000;
            zone = Integer.parseInt(c.substring(19));
            return "RTIME";
        }
        if (c.equals("RSSI")) return String.format("1RSSI:%03d", rssi);
        if (c.equals("A_?")) return "ASTAT:" + (auto ? 1 : 0);
        if (c.equals("A_ON") || c.equals("A_OFF")) {
            auto = c.equals("A_ON");
            return auto ? "AON" : "AOFF";
        }
        if (c.equals("IDT")) {
            identifyCount++;
            return "IDT";
        }
        if (c.equals("RESET")) {
            reset();
            return "RESET";
        }
        if (c.startsWith("STORE")) {
            password = c.substring(5);
            return "STOREOK";
        }
        if (c.equals("SPAS")) return "DATA" + password + "XDX";
        if (c.startsWith("FURL:")) {
            proxy = c.substring(5);
            return "FUSET";
        }
        if (c.equals("FIREBASE")) {
            internet = true;
            if ((type == 1 || type == 3) && proxy != null) online("https://" + proxy + ".firebaseio.com");
            return "FIREON";
        }
        return null;
    }

    /** The reply to a command written to the node's "in" (on "out"); the local one where the texts agree. */
    protected String cloud(String c) {
        if (c.equals("17") || c.equals("GoLocal")) {
            internet = false;
            return c.equals("17") ? "17" : "GoLOCAL";
        }
        return answer(c);
    }

    /** The node's state leaves, written at every command and heartbeat. */
    protected void publish() {
        put("alive", "x|x|" + (auto ? 1 : 0) + "|" + String.format("%03d", rssi) + "|" + version + "|" + zone + "|" + localSeconds() + "|x|x|" + ip);
    }

    /** Writes a leaf of the node while it is served. */
    protected void put(String leaf, String value) {
        String url = database;
        if (url != null) FirebaseStore.write(url, name + "/" + leaf, value);
    }

    protected int zoneHours() {
        return zone <= 24 ? zone - 10 : 24 - zone;
    }

    protected long localSeconds() {
        return System.currentTimeMillis() / 1000 + clockOffset + zoneHours() * 3600L;
    }

    // Internet route: commands written to <database>/<name>/in are answered on out (reset to "-" a second later).
    synchronized void online(String url) {
        offline();
        database = url;
        watcher = (path, before, after) -> {
            if (path.equals(name + "/in") && after instanceof String && !after.equals("-")) CLOUD.execute(() -> command((String) after));
        };
        FirebaseStore.watch(url, name + "/in", watcher);
        heartbeat = CLOUD.scheduleAtFixedRate(this::publish, 0, 3, TimeUnit.SECONDS);
    }

    synchronized void offline() {
        if (watcher != null) FirebaseStore.unwatch(watcher);
        if (heartbeat != null) heartbeat.cancel(false);
        database = null;
    }

    private void command(String c) {
        String url = database;
        String reply;
        try {
            reply = cloud(c);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return;
        }
        publish();
        if (reply == null || url == null) return;
        int count = ++replies;
        FirebaseStore.write(url, name + "/out", reply);
        CLOUD.schedule(() -> {
            if (count == replies && url.equals(database)) FirebaseStore.write(url, name + "/out", "-");
        }, 1, TimeUnit.SECONDS);
        if (!internet && type != 4 && type != 7 && type != 8) offline();
    }

    /** A program list from the hex sent over Firebase: count+1, then size bytes per entry (the zero padding dropped). */
    static String frames(String hex, int size) {
        StringBuilder bytes = new StringBuilder();
        for (int i = 0; i + 1 < hex.length(); i += 2) bytes.append((char) Integer.parseInt(hex.substring(i, i + 2), 16));
        return bytes.substring(0, Math.min(bytes.length(), 1 + (bytes.charAt(0) - 1) * size));
    }

    /** A program list as its Firebase node holds it: hex of the bytes, then 0D0A. */
    static String hex(String bytes) {
        StringBuilder hex = new StringBuilder();
        for (char b : bytes.toCharArray()) hex.append(String.format("%02X", (int) b));
        return hex + "0D0A";
    }

    /** The firmware version an upload brings (the app's current one for the type). */
    static int currentVersion(int type) {
        switch (type) {
            case 1: return 140;
            case 3: return 129;
            case 4: return 186;
            case 8: return 115;
            default: return 100;
        }
    }

    synchronized void start() throws IOException {
        reset();
        socket = bind(ip, 2390);
        firmware = bind(ip, 8888);
        serve(socket, (request, from) -> send(socket, from, answer(request)));
        serve(firmware, this::firmware);
        if (type == 4 || type == 7 || type == 8) online(MAIN_DATABASE);
    }

    synchronized void stop() {
        offline();
        if (socket != null) socket.close();
        if (firmware != null) firmware.close();
    }

    void sendName(SocketAddress to) {
        send(socket, to, name);
    }

    // UDP 8888: "0 <port> <size> <md5>" -> "AUTH <nonce>"; "200 <hash> <hash>" -> "OK", then the image comes over TCP.
    private void firmware(String request, SocketAddress from) {
        String[] fields = request.trim().split(" ");
        if (fields[0].equals("0") && fields.length == 4) {
            uploadSize = Long.parseLong(fields[2]);
            send(firmware, from, "AUTH " + Long.toHexString(System.nanoTime()));
        } else if (fields[0].equals("200") && uploadSize > 0) {
            long size = uploadSize;
            uploadSize = 0;
            send(firmware, from, "OK");
            Thread upload = new Thread(() -> upload(((InetSocketAddress) from).getAddress(), size), name + "-upload");
            upload.setDaemon(true);
            upload.start();
        }
    }

    // Connects to the app's TCP 8888, reads the image in the app's 700-byte chunks, answers each ("OK" after the last).
    private void upload(InetAddress app, long size) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            try (Socket tcp = new Socket(app, 8888, InetAddress.getByName(ip), 0)) {
                tcp.setSoTimeout(10000);
                InputStream in = tcp.getInputStream();
                byte[] chunk = new byte[700];
                long received = 0;
                while (received < size) {
                    int length = (int) Math.min(chunk.length, size - received);
                    for (int read = 0; read < length; ) {
                        int n = in.read(chunk, read, length - read);
                        if (n < 0) return;
                        read += n;
                    }
                    received += length;
                    tcp.getOutputStream().write((received < size ? String.valueOf(length) : "OK").getBytes(StandardCharsets.ISO_8859_1));
                }
                version = currentVersion(type);
                return;
            } catch (IOException e) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException interrupted) {
                    return;
                }
            }
        }
    }

    static DatagramSocket bind(String address, int port) throws IOException {
        DatagramSocket socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.setBroadcast(true);
        socket.bind(new InetSocketAddress(InetAddress.getByName(address), port));
        return socket;
    }

    /** Receives on a daemon thread until the socket closes; requests lose their "\r\n" / "\r\n\0" end. */
    static void serve(DatagramSocket socket, BiConsumer<String, SocketAddress> handler) {
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[1024];
            while (!socket.isClosed()) {
                try {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    socket.receive(packet);
                    String request = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.ISO_8859_1);
                    int end = request.endsWith("\r\n\0") ? 3 : request.endsWith("\r\n") ? 2 : 0;
                    handler.accept(request.substring(0, request.length() - end), packet.getSocketAddress());
                } catch (Exception e) {
                    if (!socket.isClosed()) e.printStackTrace();
                }
            }
        }, "standin-" + socket.getLocalSocketAddress());
        thread.setDaemon(true);
        thread.start();
    }

    /** Answers about 20 ms later (the app's sending socket closes right after it sends), NUL-terminated. */
    static void send(DatagramSocket socket, SocketAddress to, String text) {
        if (text == null) return;
        try {
            Thread.sleep(20);
            byte[] data = (text + "\0").getBytes(StandardCharsets.ISO_8859_1);
            socket.send(new DatagramPacket(data, data.length, to));
        } catch (IOException | InterruptedException e) {
            if (!socket.isClosed()) e.printStackTrace();
        }
    }
}
