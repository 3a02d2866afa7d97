// Stand-in for the user's Wi-Fi network of devices: starts the simulated devices, answers the NAME? broadcast and smart-config.
package standin.device;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * System properties: standin.devices = NAME@IP[/VERSION],... (type from the name prefix; version defaults to the
 * app's current firmware for the type), standin.esptouch.address = host:port of the smart-config exchange.
 */
public final class Devices {

    static final String DEFAULT = "LIGHT_A1B2C3@127.0.0.2,SOCKET_DUO_D4E5F6@127.0.0.3,THERMOMETER_0A1B2C@127.0.0.4,"
            + "HYPER_3D4E5F@127.0.0.5,FLOW_HEATER_6A7B8C@127.0.0.6";
    /** The NAME? broadcast of the run (DHCP info set to a 127.0.0.0/8 network). */
    static final String BROADCAST = "127.255.255.255";

    private static final Map<String, Device> devices = new LinkedHashMap<>();
    private static final Map<SocketAddress, Device> configured = new HashMap<>();
    private static DatagramSocket broadcast;
    private static DatagramSocket esptouch;

    private Devices() {
    }

    public static synchronized void start() throws IOException {
        if (broadcast != null) return;
        for (String spec : System.getProperty("standin.devices", DEFAULT).split(",")) {
            String[] parts = spec.trim().split("[@/]");
            add(parts[0], parts[1], parts.length > 2 ? Integer.valueOf(parts[2]) : null);
        }
        broadcast = Device.bind(BROADCAST, 2390);
        Device.serve(broadcast, (request, from) -> {
            if (request.equals("NAME?")) {
                for (Device device : all()) device.sendName(from);
            }
        });
        String[] address = System.getProperty("standin.esptouch.address", "127.0.0.1:18266").split(":");
        esptouch = Device.bind(address[0], Integer.parseInt(address[1]));
        Device.serve(esptouch, Devices::smartConfig);
    }

    public static synchronized void stop() {
        if (broadcast != null) broadcast.close();
        if (esptouch != null) esptouch.close();
        broadcast = null;
        esptouch = null;
        for (Device device : devices.values()) device.stop();
        devices.clear();
        configured.clear();
    }

    /** A device by name (cast to Lamp, SocketDuo, Thermometer or Heater to reach its state), null when unknown. */
    public static synchronized Device get(String name) {
        return devices.get(name);
    }

    public static synchronized List<Device> all() {
        return new ArrayList<>(devices.values());
    }

    public static void main(String[] args) throws Exception {
        start();
        for (Device device : all()) {
            System.out.println(device.name + " " + device.ip + " version " + device.version);
        }
        Thread.sleep(Long.MAX_VALUE);
    }

    private static Device add(String name, String ip, Integer version) throws IOException {
        String upper = name.toUpperCase();
        int type = upper.startsWith("LIGHT") ? 1 : upper.startsWith("SOCKET_DUO") ? 3 : upper.startsWith("THERMOMET") ? 4
                : upper.startsWith("HYPER") ? 7 : upper.startsWith("FLOW_HEATER") ? 8 : 0;
        int v = version != null ? version : Device.currentVersion(type);
        Device device = type == 1 ? new Lamp(name, ip, v) : type == 3 ? new SocketDuo(name, ip, v)
                : type == 4 ? new Thermometer(name, type, ip, v) : type != 0 ? new Heater(name, type, ip, v) : null;
        if (device == null) throw new IllegalArgumentException("Unknown device type: " + name);
        device.start();
        devices.put(name, device);
        return device;
    }

    // "ESPTOUCH|ssid|bssid|password" -> a new lamp joins at the next free 127.0.0.x; resends from the same sender get the same one.
    private static synchronized void smartConfig(String request, SocketAddress from) {
        if (!request.startsWith("ESPTOUCH|") || esptouch == null) return;
        Device device = configured.get(from);
        try {
            if (device == null) {
                int last = 1;
                for (Device known : devices.values()) {
                    last = Math.max(last, Integer.parseInt(known.ip.substring(known.ip.lastIndexOf('.') + 1)));
                }
                device = add(String.format("LIGHT_%06X", 0xE0E000 + last + 1), "127.0.0." + (last + 1), null);
                device.network = request.substring("ESPTOUCH|".length());
                configured.put(from, device);
            }
            Device.send(esptouch, from, "ESPTOUCH_OK|" + device.mac.toLowerCase() + "|" + device.ip);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
