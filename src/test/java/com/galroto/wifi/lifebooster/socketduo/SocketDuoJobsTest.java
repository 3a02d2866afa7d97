package com.galroto.wifi.lifebooster.socketduo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.StandIns;
import com.galroto.wifi.lifebooster.common.ui.widget.minmaxpicker.view.MinMaxTimePicker;
import com.galroto.wifi.lifebooster.dashboard.DashboardActivity;
import com.galroto.wifi.lifebooster.databinding.DeviceAddWorkThermostatFragBinding;
import com.galroto.wifi.lifebooster.databinding.DeviceDetailsFragBinding;
import com.galroto.wifi.lifebooster.databinding.FragmentWorkThermostatTypeFormBinding;
import com.galroto.wifi.lifebooster.databinding.SocketDuoThermostatingBinding;
import com.galroto.wifi.lifebooster.databinding.SocketLinkDuoConstantModeCreatorBinding;
import com.galroto.wifi.lifebooster.databinding.WorkThermostatSettingsFragBinding;
import com.galroto.wifi.lifebooster.leddy.ui.data.DeviceAlarmsLiveData;
import com.galroto.wifi.lifebooster.socketduo.creator.constant.SocketLinkDuoConstantModeCreatorFragment;
import com.galroto.wifi.lifebooster.socketduo.creator.cyclic.SocketLinkDuoCyclicWorkTypeCreatorFragment;
import com.galroto.wifi.lifebooster.socketduo.creator.list.SocketLinkDuoModesFragment;
import com.galroto.wifi.lifebooster.socketduo.creator.simple.fragment.SocketDuoSimplePageFive;
import com.galroto.wifi.lifebooster.socketduo.creator.simple.fragment.SocketLinkDuoSimpleFragment;
import com.galroto.wifi.lifebooster.socketduo.creator.time.SocketLinkDuoTimeWorkTypeCreatorFragment;
import com.galroto.wifi.lifebooster.socketduo.data.model.SocketDuoWorkTimeData;
import com.galroto.wifi.lifebooster.socketduo.data.model.SocketDuoWorkTimeFrame;
import com.galroto.wifi.lifebooster.socketduo.data.model.SocketDuoWorkTimeFrame.SocketDuoFrameType;
import com.galroto.wifi.lifebooster.socketduo.thermomstat.ui.fragment.ThermostatingFragment;
import com.galroto.wifi.lifebooster.socketduo.ui.fragment.SocketDuoWorkChartFragment;
import com.galroto.wifi.lifebooster.socketduo.ui.fragment.SocketLinkDuoAddFragment;
import com.galroto.wifi.lifebooster.socketduo.ui.fragment.SocketLinkDuoInfoFragment;
import com.galroto.wifi.lifebooster.work.WorkTypeFragment;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import standin.device.Devices;
import standin.device.SocketDuo;

/** Jobs 25-32: the socket duo's work screen from its device overview, against the simulated socket. */
@RunWith(RobolectricTestRunner.class)
public class SocketDuoJobsTest {
    private ActivityController<DashboardActivity> controller;
    private DashboardActivity activity;
    private SocketDuo duo;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        duo = (SocketDuo) Devices.get("SOCKET_DUO_D4E5F6");
    }

    @After
    public void tearDown() {
        StandIns.stop();
    }

    @Test
    public void modeSwitchBetweenSteadyAndTimed() throws Exception {
        WorkTypeFragment work = openWorkScreen();
        ViewPager pages = find(work.getChildFragmentManager(), SocketLinkDuoInfoFragment.class).getView().findViewById(R.id.viewpager);
        chooseMode(work, 1);
        assertTrue(duo.auto);
        assertEquals(1, pages.getCurrentItem());
        chooseMode(work, 0);
        assertFalse(duo.auto);
        assertEquals(0, pages.getCurrentItem());
    }

    @Test
    public void steadyControlSwitchesOutputsAndSmartLight() throws Exception {
        duo.output2 = 4;
        WorkTypeFragment work = openWorkScreen();
        SocketLinkDuoConstantModeCreatorBinding steady = binding(find(work.getChildFragmentManager(), SocketLinkDuoConstantModeCreatorFragment.class));
        assertTrue(StandIns.waitFor(() -> steady.r4.isChecked(), 3000));
        steady.workStateToggleFirst.performClick();
        assertTrue(StandIns.waitFor(() -> duo.output1 == 32, 3000));
        steady.smartLight.performClick();
        steady.r3.performClick();
        assertTrue(StandIns.waitFor(() -> duo.output1 == 1, 3000));
        steady.workStateToggleSecond.performClick();
        assertTrue(StandIns.waitFor(() -> duo.output2 == 16, 3000));
        // the next read shows what the socket holds
        chooseMode(work, 1);
        steady.rg1.clearCheck();
        chooseMode(work, 0);
        assertTrue(StandIns.waitFor(() -> steady.r3.isChecked() && !steady.workStateToggleSecond.isChecked(), 3000));
    }

    @Test
    public void timedListTogglesEditsAndDeletesPrograms() throws Exception {
        duo.timePrograms = stored(entry(8, 9, 1, false, 0), entry(10, 12, 2, false, 2));
        duo.cyclicPrograms = stored(entry(6, 7, 1, true, 4));
        WorkTypeFragment work = openTimedList();
        RecyclerView list = work.getView().findViewById(R.id.work_time_list);
        assertTrue(StandIns.waitFor(() -> list.getAdapter().getItemCount() == 3, 5000));
        // toggle: the 08:00 program is switched off on the socket
        row(list, 0).findViewById(R.id.alarm_is_active).performClick();
        assertTrue(StandIns.waitFor(() -> !program(duo.timePrograms, SocketDuoFrameType.Time, 8).isOn(), 3000));
        // delete the cyclic program
        assertTrue(StandIns.waitFor(() -> list.getAdapter().getItemCount() == 3, 5000));
        row(list, 2).findViewById(R.id.remove).performClick();
        confirm();
        assertTrue(StandIns.waitFor(() -> duo.cyclicPrograms.equals("\u0001") && list.getAdapter().getItemCount() == 2, 5000));
        // edit the 10:00 program: Monday only
        row(list, 1).findViewById(R.id.edit).performClick();
        SocketLinkDuoTimeWorkTypeCreatorFragment editor = waitForFragment(work.getChildFragmentManager(), SocketLinkDuoTimeWorkTypeCreatorFragment.class);
        FragmentWorkThermostatTypeFormBinding form = binding(editor);
        assertEquals(10 * 3600, form.hoursPicker.getTimerTime(MinMaxTimePicker.OnTimerChanged.TimerType.Min));
        form.weekdays.setDays(new int[]{1, 0, 0, 0, 0, 0, 0});
        form.addCyclic.performClick();
        assertTrue(StandIns.waitFor(() -> read(duo.timePrograms, SocketDuoFrameType.Time).size() == 2
                && program(duo.timePrograms, SocketDuoFrameType.Time, 10).getDays()[2] == 0, 3000));
    }

    @Test
    public void thermostatBlockEditsAndRemovesTheRule() throws Exception {
        duo.thermostat = "0A1B2C|250|200|1|1|0|1";
        WorkTypeFragment work = openTimedList();
        WorkThermostatSettingsFragBinding list = binding(find(work.getChildFragmentManager(), SocketLinkDuoModesFragment.class));
        assertTrue(StandIns.waitFor(() -> list.thermostatingInfo.getText().toString().equals("Output 2: 20.0 – 25.0 °C")
                && list.thermostatingEdit.getVisibility() == View.VISIBLE, 5000));
        // edit: the editor opens with the rule's range, which stays while the output changes
        list.thermostatingEdit.performClick();
        SocketDuoThermostatingBinding editor = binding(waitForFragment(activity.getSupportFragmentManager(), ThermostatingFragment.class));
        assertTrue(StandIns.waitFor(() -> editor.temperaturesRangesDisplay.getText().toString().equals("20.0 – 25.0 ℃"), 3000));
        editor.output1.performClick();
        saveRule(editor);
        assertTrue(StandIns.waitFor(() -> duo.thermostat.equals("0A1B2C|250|200|0|1|0|1"), 3000));
        assertTrue(StandIns.waitFor(() -> list.thermostatingInfo.getText().toString().equals("Output 1: 20.0 – 25.0 °C"), 5000));
        // remove
        list.thermostatingRemove.performClick();
        confirm();
        assertTrue(StandIns.waitFor(() -> duo.thermostat.endsWith("|0"), 3000));
    }

    @Test
    public void removingTheThermostatRuleKeepsItsRangeAndHidesTheBlock() throws Exception {
        duo.thermostat = "0A1B2C|240|195|1|1|0|1";
        WorkTypeFragment work = openTimedList();
        WorkThermostatSettingsFragBinding list = binding(find(work.getChildFragmentManager(), SocketLinkDuoModesFragment.class));
        assertTrue(StandIns.waitFor(() -> list.thermostatingInfo.getText().toString().equals("Output 2: 19.5 – 24.0 °C"), 5000));
        // The socket is off the network for the first Remove, which gets no answer, and back with
        // the same rule for the second.
        Devices.stop();
        try (DatagramSocket silent = new DatagramSocket(null)) {
            silent.setReuseAddress(true); // the app's own reply socket holds the port on every address
            silent.bind(new InetSocketAddress(duo.ip, 2390));
            silent.setSoTimeout(5000);
            list.thermostatingRemove.performClick();
            confirm();
            shadowOf(Looper.getMainLooper()).idle();
            DatagramPacket packet = new DatagramPacket(new byte[64], 64);
            do silent.receive(packet);
            while (!new String(packet.getData(), 0, packet.getLength(), StandardCharsets.ISO_8859_1).startsWith("THERMO|"));
        }
        Devices.start();
        duo = (SocketDuo) Devices.get("SOCKET_DUO_D4E5F6");
        duo.thermostat = "0A1B2C|240|195|1|1|0|1";
        list.thermostatingRemove.performClick();
        confirm();
        assertTrue(StandIns.waitFor(() -> duo.thermostat.equals("0A1B2C|240|195|1|1|0|0"), 3000));
        assertTrue(StandIns.waitFor(() -> list.thermostatingData.getVisibility() == View.GONE, 3000));
    }

    @Test
    public void chartShowsTheStoredPrograms() throws Exception {
        duo.timePrograms = stored(entry(8, 9, 1, false, 0), entry(10, 12, 2, false, 2));
        duo.cyclicPrograms = stored(entry(6, 7, 1, true, 4));
        WorkTypeFragment work = openTimedList();
        View chart = find(work.getChildFragmentManager(), SocketDuoWorkChartFragment.class).getView();
        CandleStickChart candles = chart.findViewById(R.id.candle_chart);
        assertTrue(StandIns.waitFor(() -> candles.getData() != null && candles.getData().getDataSets().size() == 2, 5000));
        // Monday and Wednesday twice (time), Friday once (cyclic): day 1 from 8:00 to 9:00 first
        ICandleDataSet time = candles.getData().getDataSets().get(0);
        assertEquals(4, time.getEntryCount());
        assertEquals(1f, time.getEntryForIndex(0).getX(), 0f);
        assertEquals(8f, time.getEntryForIndex(0).getOpen(), 0f);
        assertEquals(9f, time.getEntryForIndex(0).getClose(), 0f);
        assertEquals(1, candles.getData().getDataSets().get(1).getEntryCount());
        assertEquals(5f, candles.getData().getDataSets().get(1).getEntryForIndex(0).getX(), 0f);
        assertEquals(2, ((ViewGroup) chart.findViewById(R.id.legend_container)).getChildCount());
    }

    @Test
    public void timeCreatorSavesAProgram() throws Exception {
        openAddTab(openWorkScreen());
        // the add tab still opens its forms after the screen is recreated (e.g. on rotation)
        controller.recreate();
        activity = controller.get();
        WorkTypeFragment work = waitForFragment(activity.getSupportFragmentManager(), WorkTypeFragment.class);
        DeviceAddWorkThermostatFragBinding add = openAddTab(work);
        add.timeType.performClick();
        FragmentWorkThermostatTypeFormBinding form = binding(waitForFragment(work.getChildFragmentManager(), SocketLinkDuoTimeWorkTypeCreatorFragment.class));
        form.weekdays.setDays(new int[]{0, 0, 0, 0, 0, 1, 1});
        form.smartLight.performClick();
        radio(form, 1).performClick();
        radio(form, 4).performClick();
        form.addCyclic.performClick();
        assertTrue(StandIns.waitFor(() -> read(duo.timePrograms, SocketDuoFrameType.Time).size() == 1, 3000));
        SocketDuoWorkTimeData saved = read(duo.timePrograms, SocketDuoFrameType.Time).get(0);
        assertEquals(2, saved.getOutputType());
        assertEquals(1, saved.getSmartLightBlueWhite());
        assertEquals(1, saved.getDays()[6]);
        // OK on the success message: the timed list reads the new program
        confirm();
        RecyclerView list = work.getView().findViewById(R.id.work_time_list);
        assertTrue(StandIns.waitFor(() -> list.getAdapter().getItemCount() == 1, 5000));
        assertTrue(duo.auto);
    }

    @Test
    public void timeCreatorRejectsSmartLightWithoutColourAndNoOutput() throws Exception {
        WorkTypeFragment work = openWorkScreen();
        DeviceAddWorkThermostatFragBinding add = openAddTab(work);
        add.timeType.performClick();
        FragmentWorkThermostatTypeFormBinding form = binding(waitForFragment(work.getChildFragmentManager(), SocketLinkDuoTimeWorkTypeCreatorFragment.class));
        form.smartLight.performClick();
        form.addCyclic.performClick();
        assertEquals("Choose a smart light colour.", message());
        radio(form, 0).performClick();
        form.addCyclic.performClick();
        assertEquals("Choose an output.", message());
        StandIns.waitFor(() -> false, 300);
        assertEquals("\u0001", duo.timePrograms);
    }

    @Test
    public void cyclicCreatorSavesAProgram() throws Exception {
        WorkTypeFragment work = openWorkScreen();
        DeviceAddWorkThermostatFragBinding add = openAddTab(work);
        add.cyclingType.performClick();
        FragmentWorkThermostatTypeFormBinding form = binding(waitForFragment(work.getChildFragmentManager(), SocketLinkDuoCyclicWorkTypeCreatorFragment.class));
        form.weekdays.setDays(new int[]{1, 1, 1, 1, 1, 0, 0});
        turn(form.timeOn, R.id.minute_picker, 2);
        turn(form.timeOn, R.id.second_picker, 30);
        turn(form.timeOff, R.id.minute_picker, 5);
        turn(form.timeOff, R.id.hundredth_second_picker, 3);
        form.addCyclic.performClick();
        assertTrue(StandIns.waitFor(() -> read(duo.cyclicPrograms, SocketDuoFrameType.Cyclic).size() == 1, 3000));
        SocketDuoWorkTimeData.CyclicTimesInfo cycle = read(duo.cyclicPrograms, SocketDuoFrameType.Cyclic).get(0).getCyclicTimesInfo();
        assertEquals(2, cycle.getIntervalMMon());
        assertEquals(30, cycle.getIntervalSSon());
        assertEquals(5, cycle.getIntervalMMoff());
        assertEquals(3, cycle.getIntervalSSSSoff());
    }

    @Test
    public void cyclicCreatorSavesTheChosenOutput() throws Exception {
        WorkTypeFragment work = openWorkScreen();
        openAddTab(work).cyclingType.performClick();
        FragmentWorkThermostatTypeFormBinding form = binding(waitForFragment(work.getChildFragmentManager(), SocketLinkDuoCyclicWorkTypeCreatorFragment.class));
        radio(form, 4).performClick();
        form.addCyclic.performClick();
        assertTrue(StandIns.waitFor(() -> read(duo.cyclicPrograms, SocketDuoFrameType.Cyclic).size() == 1, 3000));
        assertEquals(2, read(duo.cyclicPrograms, SocketDuoFrameType.Cyclic).get(0).getOutputType());
    }

    @Test
    public void simpleCreatorSavesDayAndNightPrograms() throws Exception {
        WorkTypeFragment work = openWorkScreen();
        DeviceAddWorkThermostatFragBinding add = openAddTab(work);
        add.simpleTimeLayout.performClick();
        SocketLinkDuoSimpleFragment simple = waitForFragment(activity.getSupportFragmentManager(), SocketLinkDuoSimpleFragment.class);
        View next = simple.getView().findViewById(R.id.next);
        ViewPager pages = simple.getView().findViewById(R.id.simple_mode_pager);
        for (int page = 1; page < 5; page++) {
            next.performClick();
            StandIns.waitFor(() -> false, 100);
            assertEquals(page, pages.getCurrentItem());
        }
        find(simple.getChildFragmentManager(), SocketDuoSimplePageFive.class).getView().findViewById(R.id.work_state_toggle_second).performClick();
        next.performClick();
        assertTrue(StandIns.waitFor(() -> read(duo.timePrograms, SocketDuoFrameType.Time).size() == 2, 3000));
        List<SocketDuoWorkTimeData> saved = read(duo.timePrograms, SocketDuoFrameType.Time);
        assertEquals(saved.get(1).getHourFinish(), saved.get(0).getHourStart());
        assertEquals(2, saved.get(0).getOutputType());
        assertEquals(1, saved.get(0).getSmartLightBlue());
        assertEquals(1, saved.get(1).getSmartLightBlueWhite());
    }

    @Test
    public void thermostatEditorSavesANewRule() throws Exception {
        WorkTypeFragment work = openWorkScreen();
        DeviceAddWorkThermostatFragBinding add = openAddTab(work);
        add.thermostatingType.performClick();
        waitForFragment(work.getChildFragmentManager(), ThermostatingFragment.class);
        // the editor is shown again when the screen is recreated (e.g. on rotation)
        controller.recreate();
        activity = controller.get();
        SocketDuoThermostatingBinding editor = binding(waitForFragment(activity.getSupportFragmentManager(), ThermostatingFragment.class));
        assertTrue(StandIns.waitFor(() -> editor.devices.getCount() == 1, 3000));
        editor.output2.performClick();
        editor.modePass.performClick();
        // a range with no width is refused
        drag(editor.temperatureRange, 1f);
        editor.buttonSave.performClick();
        assertEquals(activity.getString(R.string.thermostating_error_invalid_temperature_range), ShadowToast.getTextOfLatestToast());
        drag(editor.temperatureRange, 0.5f);
        assertTrue(StandIns.waitFor(() -> editor.temperaturesRangesDisplay.getText().toString().equals("40.5 – 80.0 ℃"), 3000));
        saveRule(editor);
        assertTrue(StandIns.waitFor(() -> duo.thermostat.equals("0A1B2C|800|405|1|1|0|1"), 3000));
    }

    private WorkTypeFragment openWorkScreen() throws Exception {
        controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        activity = controller.get();
        activity.showDeviceDetails(StandIns.discovered((App) activity.getApplication(), duo.name));
        StandIns.waitFor(() -> false, 200);
        ((DeviceDetailsFragBinding) binding(activity.getSupportFragmentManager().findFragmentByTag("DeviceFragment"))).workType.performClick();
        Fragment[] work = new Fragment[1];
        assertTrue(StandIns.waitFor(() -> (work[0] = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)) instanceof WorkTypeFragment, 5000));
        // the steady tab is chosen as the screen opens: the socket is set to steady mode
        MutableLiveData<String> workType = ViewModelProviders.of(activity).get(DeviceAlarmsLiveData.class).workTypeMld;
        assertTrue(StandIns.waitFor(() -> "0".equals(workType.getValue()), 3000));
        return (WorkTypeFragment) work[0];
    }

    /** The "add" tab of the work screen. */
    private static DeviceAddWorkThermostatFragBinding openAddTab(WorkTypeFragment work) throws InterruptedException {
        ((TabLayout) work.getView().findViewById(R.id.tablayout)).getTabAt(2).select();
        StandIns.waitFor(() -> false, 200);
        return binding(find(work.getChildFragmentManager(), SocketLinkDuoAddFragment.class));
    }

    /** The work screen with its "time" tab chosen, which reads the program lists. */
    private WorkTypeFragment openTimedList() throws Exception {
        WorkTypeFragment work = openWorkScreen();
        chooseMode(work, 1);
        return work;
    }

    /** Chooses the steady (0) or time (1) tab and waits until the socket's answer has come back. */
    private void chooseMode(WorkTypeFragment work, int mode) throws InterruptedException {
        ((TabLayout) find(work.getChildFragmentManager(), SocketLinkDuoInfoFragment.class).getView().findViewById(R.id.tab_layout)).getTabAt(mode).select();
        MutableLiveData<String> workType = ViewModelProviders.of(activity).get(DeviceAlarmsLiveData.class).workTypeMld;
        assertTrue(StandIns.waitFor(() -> String.valueOf(mode).equals(workType.getValue()), 3000));
    }

    /** A program on Monday and Wednesday (time) or Friday (cyclic: 1 min on, 2 min off). */
    private static SocketDuoWorkTimeData entry(int from, int to, int output, boolean cyclic, int smartLight) {
        SocketDuoWorkTimeData data = new SocketDuoWorkTimeData(cyclic ? SocketDuoFrameType.Cyclic : SocketDuoFrameType.Time);
        data.setDays(cyclic ? new int[]{0, 0, 0, 0, 1, 0, 0} : new int[]{1, 0, 1, 0, 0, 0, 0});
        data.setHourStart(from * 3600);
        data.setHourFinish(to * 3600);
        data.setOutputType(output);
        data.setSmartLightEnable(smartLight > 0);
        data.setSmartLightWhite(smartLight == 2 ? 1 : 0);
        if (cyclic) {
            data.getCyclicTimesInfo().setIntervalMMon(1);
            data.getCyclicTimesInfo().setIntervalMMoff(2);
        }
        return data;
    }

    /** A program list as the socket stores it. */
    private static String stored(SocketDuoWorkTimeData... entries) {
        SocketDuoWorkTimeFrame frame = new SocketDuoWorkTimeFrame(entries[0].getFrameType());
        frame.getFrames().addAll(Arrays.asList(entries));
        return new String(frame.getByteCommand(), StandardCharsets.ISO_8859_1);
    }

    /** The socket's stored list as the app reads it (each byte less one). */
    private static List<SocketDuoWorkTimeData> read(String stored, SocketDuoFrameType type) {
        byte[] bytes = stored.getBytes(StandardCharsets.ISO_8859_1);
        for (int i = 0; i < bytes.length; i++) bytes[i]--;
        try {
            return new SocketDuoWorkTimeFrame(bytes, type).getFrames();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The stored program that starts at the hour. */
    private static SocketDuoWorkTimeData program(String stored, SocketDuoFrameType type, int hour) {
        for (SocketDuoWorkTimeData data : read(stored, type)) {
            if (data.getHourStart() == hour * 3600) return data;
        }
        return null;
    }

    /** The n-th radio button of a form (colours 0-2, outputs 3-4), as the form lists them. */
    private static RadioButton radio(FragmentWorkThermostatTypeFormBinding form, int n) {
        List<RadioButton> radios = new ArrayList<>();
        collect(form.getRoot(), RadioButton.class, radios);
        return radios.get(n);
    }

    private static <T> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    /**
     * Presses Save and holds the save's io work until the main looper has laid the screen out
     * (the thermometer spinner too), as on a busy machine.
     */
    private static void saveRule(SocketDuoThermostatingBinding editor) throws InterruptedException {
        CompletableFuture<Void> laidOut = new CompletableFuture<>();
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(work -> io.scheduleDirect(() -> {
            laidOut.join();
            work.run();
        })));
        try {
            editor.buttonSave.performClick();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        StandIns.waitFor(() -> !editor.getRoot().isLayoutRequested(), 3000);
        laidOut.complete(null);
    }

    /** The text of the message dialog that shows, which is then closed. */
    private static String message() throws InterruptedException {
        assertTrue(StandIns.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return text;
    }

    /** Presses OK on the dialog that shows. */
    private static void confirm() throws InterruptedException {
        assertTrue(StandIns.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
    }

    /** Turns one wheel of a timer to the value, as a user does. */
    private static void turn(View timer, int wheel, int value) {
        NumberPicker picker = timer.findViewById(wheel);
        int old = picker.getValue();
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    /** Drags the range bar's lower thumb to the fraction of its width. */
    private static void drag(View bar, float fraction) {
        bar.measure(View.MeasureSpec.makeMeasureSpec(440, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 440, 40);
        float x = 20 + fraction * 400;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 20, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 20, 0));
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T> T waitForFragment(FragmentManager manager, Class<T> type) throws InterruptedException {
        assertTrue(StandIns.waitFor(() -> find(manager, type) != null, 5000));
        StandIns.waitFor(() -> false, 300);
        return find(manager, type);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T binding(Fragment fragment) {
        return (T) DataBindingUtil.getBinding(fragment.getView());
    }

    /** The first fragment of the class under the manager, searched through child managers. */
    private static <T> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T child = fragment.getHost() != null ? find(fragment.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }
}
