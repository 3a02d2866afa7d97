package com.galroto.wifi.lifebooster;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.galroto.wifi.lifebooster.db.AppDatabase;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import standin.device.Devices;
import standin.firebase.FirebaseStore;
import standin.firebase.Rest;
import standin.gcp.Gcp;
import standin.web.Web;

/**
 * The run's settings for a test: the Wi-Fi DHCP info of a loopback network (so the app's NAME?
 * broadcast goes to 127.255.255.255), the simulated devices, and a fresh database per test.
 */
public final class StandIns {

    private StandIns() {
    }

    public static void start() throws Exception {
        // Robolectric gives each test a new Application and data folder; the app's database
        // singletons must not outlive the previous one.
        clear(AppDatabase.class, "sInstance");
        clear(DataRepository.class, "sInstance");
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0x0100007F; // 127.0.0.1, in Android's byte order
        dhcp.netmask = 0x000000FF;   // 255.0.0.0
        shadowOf(wifi).setDhcpInfo(dhcp);
        Devices.start();
        Web.route(".firebaseio.com", new Rest());
        Web.route(".googleapis.com", new Gcp());
        Web.start();
    }

    public static void stop() {
        Web.stop();
        Devices.stop();
        FirebaseStore.clear();
        Gcp.clear();
    }

    /** Runs the main looper, its clock keeping up with real time, until the condition holds; false when the time is up. */
    public static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(50);
        }
    }

    /** The device as discovery stored it in Room, once it is there. */
    public static DeviceEntity discovered(App app, String name) throws Exception {
        DeviceEntity[] device = new DeviceEntity[1];
        assertTrue(waitFor(() -> {
            try {
                off(() -> app.getDatabase().deviceDao().getAll()).stream()
                        .filter(d -> d.getDeviceId().equals(name)).findFirst().ifPresent(d -> device[0] = d);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return device[0] != null;
        }, 10000));
        return device[0];
    }

    /** Runs a call off the main thread, as Room wants for its queries. */
    public static <T> T off(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    private static void clear(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
