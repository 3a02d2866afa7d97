/*
 * Drives the Firebase command classes against the in-memory FirebaseStore. Each test creates a
 * command on one device node and runs the main looper so the command's writes and listeners take
 * effect. It then plays the device by writing answers to the node's out leaf and checks what the
 * command emitted. Results and errors go into one list, so tests check both by position and count.
 * The last test swaps in a TestScheduler so that timeouts fire on demand.
 */
package com.galroto.wifi.lifebooster.common.device.network.firebase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galroto.wifi.lifebooster.StandIns;
import com.galroto.wifi.lifebooster.common.device.network.command.CommandList;
import com.galroto.wifi.lifebooster.common.device.network.command.DeviceCommsFactory;
import com.galroto.wifi.lifebooster.common.device.ui.model.DeviceUpdateData;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.SocketException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import standin.firebase.FirebaseStore;

/** The rules of the Firebase commands on a device node; the test plays the device. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseCommandsTest {
    /**
     * FirebaseStore is addressed with this string, and the database client with the same string
     * plus a slash.
     */
    private static final String MAIN = "https://device-store.example";
    private final DatabaseReference node = FirebaseDatabase.getInstance(MAIN + "/").getReference().child("THERMOMETER_FFFFFF");

    @After
    public void tearDown() {
        // Removes the scheduler hook that the timeout test installs, so it does not carry over
        // into other tests.
        RxJavaPlugins.reset();
        FirebaseStore.clear();
    }

    @Test
    public void writeCommandTakesTheFirstStringOutWithItsPrefix() {
        List<Object> name = results(new FirebaseWriteCommand<>(node, CommandList.SetDeviceName, "SNAMEReef", 8000));
        // Running the looper lets the command write its text to the in leaf before the test reads
        // it back.
        idle();
        assertEquals("SNAMEReef", read("in"));
        // An answer with another prefix is skipped. Of the two matching answers that follow, only
        // the first is emitted, because a Single ends after one value.
        answer("STOUTOK");
        assertTrue(name.isEmpty());
        answer("SNAMEOK");
        answer("SNAMEOK2");
        assertEquals(1, name.size());
        assertEquals("SNAMEOK", name.get(0));
        // The answer left on out is reset before the next write, so only a new answer is taken.
        List<Object> again = results(new FirebaseWriteCommand<>(node, CommandList.SetDeviceName, "SNAMETank", 8000));
        idle();
        assertTrue(again.isEmpty());
        answer("SNAMEOK");
        assertEquals("SNAMEOK", again.get(0));

        // For RSSI, an answer that does not begin with the sent text is still taken exactly as
        // written.
        List<Object> rssi = results(new FirebaseWriteCommand<>(node, CommandList.RSSI, "RSSI", 8000));
        answer("0RSSI:067");
        assertEquals("0RSSI:067", rssi.get(0));
    }

    @Test
    public void commandsSkipOtherAnswersAndStaleLeafValues() {
        List<Object> name = results(new FirebaseCommand(node, CommandList.GetDeviceName, 8000));
        idle();
        assertEquals("SNA?", read("in"));
        // Another command's answer is skipped, and the answer starting with SNA? is later emitted
        // whole, prefix included.
        answer("VER:140");
        assertTrue(name.isEmpty());
        answer("SNA?ReefXDX");
        assertEquals("SNA?ReefXDX", name.get(0));
        // The answer left on out is reset before the next command, so it is not taken again.
        List<Object> again = results(new FirebaseCommand(node, CommandList.GetDeviceName, 8000));
        idle();
        // Checks the reset value itself: out now holds "-".
        assertEquals("-", read("out"));
        assertTrue(again.isEmpty());

        // A leaf answer (rfh, DI, TA) left from before is reset to "-" with out before the command goes to in.
        FirebaseStore.write(MAIN, "THERMOMETER_FFFFFF/rfh", "{\"set\":45}");
        // With a leaf name given, the result comes from the rfh leaf instead of out. Only the
        // value written after the command went out, {"set":50}, is emitted, as the leaf's JSON
        // text.
        List<Object> parameters = results(new FirebaseCommand(node, CommandList.ReadFlowHeaterParameters, 8000, "rfh"));
        idle();
        assertEquals("RFH?", read("in"));
        assertEquals("-", read("out"));
        assertTrue(parameters.isEmpty());
        FirebaseStore.write(MAIN, "THERMOMETER_FFFFFF/rfh", "{\"set\":50}");
        idle();
        assertEquals("{\"set\":50}", parameters.get(0));
    }

    @Test
    public void frameNodesAreTheHexOfTheBytesPlusOne() {
        // Stores frames on the CZASOWY and OKRESOWY leaves, where the two lamp byte commands read
        // them.
        FirebaseStore.write(MAIN, "THERMOMETER_FFFFFF/CZASOWY", "02E9C1C195010165331F0D0A00");
        FirebaseStore.write(MAIN, "THERMOMETER_FFFFFF/OKRESOWY", "010D0A");
        List<Object> time = results(new FirebaseByteCommand(node, CommandList.LampWorkTimes, 8000));
        List<Object> storm = results(new FirebaseByteCommand(node, CommandList.LampStormTimes, 8000));
        idle();
        // Each expected byte is one below the stored byte at the same place; for example, 0x02
        // gives 1. The trailing stored bytes are not part of the result: 13 stored bytes give 10
        // here, and 3 give 1 below.
        assertArrayEquals(new byte[]{1, (byte) 0xE8, (byte) 0xC0, (byte) 0xC0, (byte) 0x94, 0, 0, 100, 50, 30}, ((DeviceUpdateData) time.get(0)).getResult());
        assertArrayEquals(new byte[]{0}, ((DeviceUpdateData) storm.get(0)).getResult());

        Map<String, CommandList> nodes = new HashMap<>();
        nodes.put("CZASOWY", CommandList.SocketLinkDuoGetWorkTimes);
        nodes.put("OKRESOWY", CommandList.SocketLinkCyclicWorkTimes);
        List<Object> programs = new CopyOnWriteArrayList<>();
        // The group runs one byte command per map entry and completes once all have answered.
        // Errors and the completion also go into the list, the completion as the string
        // "complete".
        new FirebaseCommandGroup(node, nodes, 8000).subscribe(programs::add, programs::add, () -> programs.add("complete"));
        idle();
        // Expects two results plus the completion marker, with the CZASOWY result first.
        assertEquals(3, programs.size());
        assertEquals(CommandList.SocketLinkDuoGetWorkTimes, ((DeviceUpdateData) programs.get(0)).getCommand());
        assertEquals(10, ((DeviceUpdateData) programs.get(0)).getResult().length);
        assertArrayEquals(new byte[]{0}, ((DeviceUpdateData) programs.get(1)).getResult());
        assertEquals("complete", programs.get(2));
    }

    @Test
    public void unansweredCommandsFailAfterEightSecondsAndPingAfterTen() throws Exception {
        TestScheduler clock = new TestScheduler();
        // Every computation-scheduler timer now runs on this clock, so advancing it fires timeouts
        // at once without real waiting.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        DeviceEntity device = new DeviceEntity("THERMOMETER_FFFFFF", "THERMOMETER_FFFFFF", 4);
        device.setConnectionType(2);
        // The factory builds the command for this device, with 8000 ms as the timeout that the
        // next lines probe.
        List<Object> name = results(DeviceCommsFactory.getInstance(RuntimeEnvironment.getApplication(), device, 2390, 8000).setDeviceName("Tank"));
        idle();
        // Nothing has been emitted at 7999 ms. The final millisecond makes this command fail with
        // a SocketException.
        clock.advanceTimeBy(7999, TimeUnit.MILLISECONDS);
        assertTrue(name.isEmpty());
        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        assertTrue(name.get(0) instanceof SocketException);
        // An answer that arrives after the failure is not emitted, so the list still holds only
        // the error.
        answer("SNAMEOK");
        assertEquals(1, name.size());
        List<Object> zone = results(new FirebaseCommand(node, CommandList.TimeZone, 8000));
        idle();
        clock.advanceTimeBy(8, TimeUnit.SECONDS);
        // A FirebaseCommand built directly fails with a TimeoutException after the same 8 s.
        assertTrue(zone.get(0) instanceof TimeoutException);

        // The dashboard's ping resets out first, so the old answer above does not count. It takes
        // one answer only, and the same ping sent again still times out.
        FirebaseDevicePingCommand command = new FirebaseDevicePingCommand(node);
        List<Object> answered = results(command);
        idle();
        answer("A1B2C3");
        answer("D4E5F6");
        assertEquals(1, answered.size());
        // Subscribing again to the same command object sends MAC? anew, as the next check shows.
        List<Object> ping = results(command);
        idle();
        assertEquals("MAC?", read("in"));
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        // The error is awaited by running the looper for up to two real seconds, rather than being
        // checked at once.
        assertTrue(StandIns.waitFor(() -> !ping.isEmpty(), 2000));
        assertTrue(ping.get(0) instanceof TimeoutException);
    }

    private void answer(Object out) {
        // Writing to out and then idling lets the node's listeners see the answer before the
        // caller checks the results.
        FirebaseStore.write(MAIN, "THERMOMETER_FFFFFF/out", out);
        idle();
    }

    private static Object read(String leaf) {
        return FirebaseStore.read(MAIN, "THERMOMETER_FFFFFF/" + leaf);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T> List<Object> results(Single<T> command) {
        // Both onSuccess and onError add to this thread-safe list, so a result and a failure are
        // told apart by their type.
        List<Object> results = new CopyOnWriteArrayList<>();
        command.subscribe(results::add, results::add);
        return results;
    }
}
