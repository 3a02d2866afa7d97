/*
 * Checks the socket duo's lower-level rules without any screen: program frames are built and read
 * back, the thermostat rule is turned into its text and binary commands and parsed from the
 * socket's reply, the creators' checks are run on their data objects, and the add buttons are
 * pressed against the simulated socket to see where each limit refuses a new program. Frame bytes
 * are always read back through lessOne, because the app takes one off each byte it receives.
 */
package com.galroto.wifi.lifebooster.socketduo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.StandIns;
import com.galroto.wifi.lifebooster.common.device.network.command.DeviceCommsFactory;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.socketduo.creator.simple.data.SocketDuoSimpleCreatorFrameBuilder;
import com.galroto.wifi.lifebooster.socketduo.data.model.SocketDuoWorkTimeData;
import com.galroto.wifi.lifebooster.socketduo.data.model.SocketDuoWorkTimeFrame;
import com.galroto.wifi.lifebooster.socketduo.data.model.SocketDuoWorkTimeFrame.SocketDuoFrameType;
import com.galroto.wifi.lifebooster.socketduo.data.repository.SocketDuoRepositoryImpl;
import com.galroto.wifi.lifebooster.socketduo.thermomstat.data.ThermostatingModel;
import com.galroto.wifi.lifebooster.socketduo.thermomstat.viemodel.ThermostatingViewModel.ThermostatingTemperatureUnit;
import com.galroto.wifi.lifebooster.socketduo.ui.fragment.viewmodel.WorkThermostatAddViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import standin.device.Devices;
import standin.device.SocketDuo;

/** The rules the socket duo's jobs rest on: program frames, the thermostat command, creator checks, program limits. */
@RunWith(RobolectricTestRunner.class)
public class SocketDuoRulesTest {

    @Test
    public void timeAndCyclicFramesEncodeAndDecode() throws Exception {
        SocketDuoWorkTimeData time = new SocketDuoWorkTimeData(SocketDuoFrameType.Time);
        time.setDays(new int[]{1, 0, 1, 0, 0, 0, 1});
        // 7 * 3600 + 30 * 60 + 15 = 27015 seconds, that is 07:30:15, so the hour, minute and
        // second parts each take their own byte.
        time.setHourStart(7 * 3600 + 30 * 60 + 15);
        time.setHourFinish(21 * 3600 + 5 * 60 + 40);
        time.setOutputType(2);
        time.setSmartLightEnable(true);
        time.setSmartLightBlueWhite(1);
        SocketDuoWorkTimeFrame frame = new SocketDuoWorkTimeFrame(SocketDuoFrameType.Time);
        frame.getFrames().add(time);
        // count + 1, then Mo/Tu/We + hour, Th/Fr + minute, Sa/Su + second, on/output 2 + hour,
        // smart/white + minute, blue-white/blue + second; each value + 1
        assertArrayEquals(new byte[]{2, (byte) 168, 31, 80, (byte) 214, (byte) 134, (byte) 169}, frame.getByteCommand());
        // A decoded program must equal the one that was encoded, so any field the frame drops or
        // misreads breaks this equality.
        SocketDuoWorkTimeData read = new SocketDuoWorkTimeFrame(lessOne(frame.getByteCommand()), SocketDuoFrameType.Time).getFrames().get(0);
        assertEquals(time, read);
        assertEquals(2, read.getOutputType());
        assertTrue(read.isSmartLightEnable());
        assertEquals(1, read.getSmartLightBlueWhite());
        assertEquals(0, read.getSmartLightBlue());

        SocketDuoWorkTimeData cyclic = new SocketDuoWorkTimeData(SocketDuoFrameType.Cyclic);
        cyclic.setDays(time.getDays());
        cyclic.setHourStart(time.getHourStart());
        cyclic.setHourFinish(time.getHourFinish());
        cyclic.getCyclicTimesInfo().setIntervalMMon(3);
        cyclic.getCyclicTimesInfo().setIntervalSSon(20);
        cyclic.getCyclicTimesInfo().setIntervalSSSSon(5);
        cyclic.getCyclicTimesInfo().setIntervalSSoff(45);
        cyclic.getCyclicTimesInfo().setIntervalSSSSoff(10);
        byte[] bytes = cyclic.getByteCommand();
        // the four interval bytes: minutes / seconds + 1, the tenths' bits two by two on top
        assertArrayEquals(new byte[]{68, 85, (byte) 129, (byte) 174}, new byte[]{bytes[6], bytes[7], bytes[8], bytes[9]});
        // The same program is added twice so the reader has to find where the second entry starts
        // and must not read it from the first one's bytes.
        SocketDuoWorkTimeFrame two = new SocketDuoWorkTimeFrame(SocketDuoFrameType.Cyclic);
        two.getFrames().add(cyclic);
        two.getFrames().add(cyclic);
        List<SocketDuoWorkTimeData> both = new SocketDuoWorkTimeFrame(lessOne(two.getByteCommand()), SocketDuoFrameType.Cyclic).getFrames();
        assertEquals(2, both.size());
        SocketDuoWorkTimeData.CyclicTimesInfo cycle = both.get(1).getCyclicTimesInfo();
        assertEquals(3, cycle.getIntervalMMon());
        assertEquals(20, cycle.getIntervalSSon());
        assertEquals(5, cycle.getIntervalSSSSon());
        // No off minutes were set, so this must read back as zero and not pick up a neighbouring
        // value.
        assertEquals(0, cycle.getIntervalMMoff());
        assertEquals(45, cycle.getIntervalSSoff());
        assertEquals(10, cycle.getIntervalSSSSoff());
        // A single byte of zero is an empty list after the app takes one off: the count byte
        // stored as zero plus one.
        assertEquals(0, new SocketDuoWorkTimeFrame(new byte[]{0}, SocketDuoFrameType.Time).getFrames().size());
    }

    @Test
    public void thermostatCommandAndReply() throws Exception {
        ThermostatingModel model = new ThermostatingModel();
        // The command keeps only the id after the device type, as 0A1B2C, in both its forms.
        model.setDevice(new DeviceEntity("THERMOMETER_0A1B2C", "THERMOMETER_0A1B2C", 4));
        model.setMaxTemperature(255);
        model.setMinTemperature(180);
        model.setOutput(2);
        model.setFilterType(ThermostatingModel.FilterType.Pass);
        // Temperatures go out in tenths of a degree, so 255 stands for 25.5. Output 2 is sent as
        // 1, the filter Pass as 1, then the unit flag and finally 1 for an active rule.
        assertEquals("0A1B2C|255|180|1|1|0|1", model.getAsciiCommand());
        // the binary form sends digits and flags as values, not characters
        byte[] expected = "0A1B2C|___|___|_|_|_|_".getBytes(StandardCharsets.ISO_8859_1);
        byte[] values = {2, 5, 5, 1, 8, 0, 1, 1, 0, 1};
        for (int i = 0, v = 0; i < expected.length; i++) if (expected[i] == '_') expected[i] = values[v++];
        assertArrayEquals(expected, model.getCommand());

        // In the reply the fields read the other way: output 0 becomes output 1, filter 0 is
        // Barrier, unit 1 is Fahrenheit and the last 0 makes the rule inactive. The trailing
        // newline must not reach the last field.
        ThermostatingModel read = ThermostatingModel.fromDataString("0A1B2C|255|180|0|0|1|0\n");
        assertEquals("0A1B2C", read.getDevice().getDeviceId());
        assertEquals(25.5, read.getMaxTemperature(), 1e-9);
        assertEquals(18.0, read.getMinTemperature(), 1e-9);
        assertEquals(1, read.getOutput());
        assertEquals(ThermostatingModel.FilterType.Barrier, read.getFilterType());
        assertEquals(ThermostatingTemperatureUnit.Fahrenheit, read.getTemperatureUnit());
        assertFalse(read.isActive());
        // A blank reply yields null and not an exception, while a reply with too few fields is
        // refused below.
        assertNull(ThermostatingModel.fromDataString(" "));
        try {
            ThermostatingModel.fromDataString("0A1B2C|255|180");
            throw new AssertionError("short reply accepted");
        } catch (IllegalArgumentException expectedError) {
            // rejected
        }
    }

    @Test
    public void creatorChecks() {
        SocketDuoWorkTimeData time = new SocketDuoWorkTimeData(SocketDuoFrameType.Time);
        assertFalse(time.daysSelected());
        assertFalse(time.isValidOutputSelected());
        // A smart light that is off counts as valid with no colour. Once it is on, it needs one,
        // as the next steps show.
        assertTrue(time.isValidSmartLight());
        time.setDays(new int[]{0, 0, 0, 0, 0, 0, 1});
        time.setOutputType(1);
        time.setSmartLightEnable(true);
        assertTrue(time.daysSelected());
        assertTrue(time.isValidOutputSelected());
        assertFalse(time.isValidSmartLight());
        time.setSmartLightBlue(1);
        assertTrue(time.isValidSmartLight());

        SocketDuoWorkTimeData cyclic = new SocketDuoWorkTimeData(SocketDuoFrameType.Cyclic);
        // A cycle with every interval zero is refused. An on part alone is still refused, and it
        // passes once the off part has a minute as well.
        assertFalse(cyclic.hasValidCycleInfo());
        cyclic.getCyclicTimesInfo().setIntervalSSSSon(1);
        assertFalse(cyclic.hasValidCycleInfo());
        cyclic.getCyclicTimesInfo().setIntervalMMoff(1);
        assertTrue(cyclic.hasValidCycleInfo());

        // simple creator: the night program follows the day one; days and output are required
        SocketDuoSimpleCreatorFrameBuilder simple = new SocketDuoSimpleCreatorFrameBuilder();
        assertFalse(simple.validateDayCheck());
        assertFalse(simple.validateOutputCheck());
        // The finish setters take a length from the start: the day runs from 8:00 for 10 hours to
        // 18:00. The night begins where the day ends and runs 2 hours to 20:00.
        simple.setSunnyHourStart(8 * 3600);
        simple.setSunnyHourFinish(10 * 3600);
        simple.setLunarHourFinish(2 * 3600);
        simple.setDays(new int[]{1, 0, 0, 0, 0, 0, 0});
        simple.setOutput(2);
        assertEquals(18 * 3600, simple.getSunnyTimeData().getHourFinish());
        assertEquals(18 * 3600, simple.getLunarTimeData().getHourStart());
        assertEquals(20 * 3600, simple.getLunarTimeData().getHourFinish());
        assertTrue(simple.validateDayCheck());
        assertTrue(simple.validateOutputCheck());
    }

    @Test
    public void addingStopsAtTheProgramLimits() throws Exception {
        // The simulated devices are started here and stopped in finally, so an assertion that
        // fails does not leave them running for later tests.
        StandIns.start();
        try {
            SocketDuo duo = (SocketDuo) Devices.get("SOCKET_DUO_D4E5F6");
            DeviceEntity device = new DeviceEntity(duo.name, duo.name, 3);
            device.setIp(duo.ip);
            App app = (App) RuntimeEnvironment.getApplication();
            List<String> shown = new ArrayList<>();
            // The navigator records each outcome as a word in shown, and the last assertion checks
            // the whole order.
            WorkThermostatAddViewModel add = new WorkThermostatAddViewModel(device,
                    new SocketDuoRepositoryImpl(DeviceCommsFactory.getInstance(app, device, 2390, 8000), app.getDatabase().deviceDao()),
                    new WorkThermostatAddViewModel.SocketDuoAddNavigator() {
                        public void displayMaxReachedModal(String message) { shown.add("full"); }
                        public void showAddForm(int formType) { shown.add("form " + formType); }
                        public void showAddSimpleMode() { shown.add("simple"); }
                        public void onError(Throwable e) { shown.add("error"); }
                    }, null);
            View button = new View(app);
            // With 13 time and 7 cyclic programs stored, both forms still open. With 14 and 8,
            // both answer full.
            duo.timePrograms = programs(SocketDuoFrameType.Time, 13);
            duo.cyclicPrograms = programs(SocketDuoFrameType.Cyclic, 7);
            press(shown, () -> add.onAddTimeViewPress(button));
            press(shown, () -> add.onAddWaveViewPress(button));
            // The simple creator saves a day and a night program. It opens with 12 time programs
            // stored and is refused at 13.
            duo.timePrograms = programs(SocketDuoFrameType.Time, 12);
            press(shown, () -> add.onAddSimplePress(button));
            duo.timePrograms = programs(SocketDuoFrameType.Time, 14);
            duo.cyclicPrograms = programs(SocketDuoFrameType.Cyclic, 8);
            press(shown, () -> add.onAddTimeViewPress(button));
            press(shown, () -> add.onAddWaveViewPress(button));
            duo.timePrograms = programs(SocketDuoFrameType.Time, 13);
            press(shown, () -> add.onAddSimplePress(button));
            // Form types 3 and 4 are the time and wave forms, in the order they were pressed.
            assertEquals("[form 3, form 4, simple, full, full, full]", shown.toString());
        } finally {
            StandIns.stop();
        }
    }

    /** The socket's stored form of n programs. */
    private static String programs(SocketDuoFrameType type, int n) {
        // Each program covers every day and starts an hour after the one before, so the n programs
        // stay distinct.
        SocketDuoWorkTimeFrame frame = new SocketDuoWorkTimeFrame(type);
        for (int i = 0; i < n; i++) {
            SocketDuoWorkTimeData data = new SocketDuoWorkTimeData(type);
            data.setDays(new int[]{1, 1, 1, 1, 1, 1, 1});
            data.setHourStart(i * 3600);
            data.setHourFinish(i * 3600 + 1800);
            frame.getFrames().add(data);
        }
        return new String(frame.getByteCommand(), StandardCharsets.ISO_8859_1);
    }

    /**
     * Each press is checked only by waiting until the navigator has added something. The full list
     * at the end shows that each press added exactly one entry.
     */
    private static void press(List<String> shown, Runnable button) throws InterruptedException {
        int before = shown.size();
        button.run();
        assertTrue(StandIns.waitFor(() -> shown.size() > before, 3000));
    }

    /** The bytes as the app reads them from the socket's reply (each one less one). */
    private static byte[] lessOne(byte[] bytes) {
        // The bytes are cloned so the frame's own command array stays as built. Taking one off a
        // byte wraps in two's complement, so values above 127 come back right.
        byte[] read = bytes.clone();
        for (int i = 0; i < read.length; i++) read[i]--;
        return read;
    }
}
