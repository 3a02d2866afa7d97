package com.galroto.wifi.lifebooster.leddy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.device.ui.fragment.DeviceCreatorBaseFragment;
import com.galroto.wifi.lifebooster.StandIns;
import com.galroto.wifi.lifebooster.common.ui.widget.chart.DayHighlightCandleStickChart;
import com.galroto.wifi.lifebooster.dashboard.DashboardActivity;
import com.galroto.wifi.lifebooster.databinding.DeviceDetailsFragBinding;
import com.galroto.wifi.lifebooster.databinding.WorkTypeItemBinding;
import com.galroto.wifi.lifebooster.leddy.creator.time.model.LeddyWorkTimeData;
import com.galroto.wifi.lifebooster.leddy.creator.time.model.LeddyWorkTimeData.WorkTimeDataType;
import com.galroto.wifi.lifebooster.leddy.creator.time.model.LeddyWorkTimeFrame;
import com.galroto.wifi.lifebooster.leddy.ui.model.LightsPwm;
import com.galroto.wifi.lifebooster.light.colors.data.db.entity.LightColorsEntity;
import com.galroto.wifi.lifebooster.utils.TimeInput;
import com.galroto.wifi.lifebooster.work.WorkTypeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;

import standin.device.Devices;
import standin.device.Lamp;

/** The lamp's jobs (JOBS.md 15-24) from its device overview against the simulated lamp, then their rules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: the preset grid's second row is laid out
public class LampTest {

    private static final int[] EVERY_DAY = {1, 1, 1, 1, 1, 1, 1};

    private DashboardActivity activity;
    private Lamp lamp;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        lamp = (Lamp) Devices.get("LIGHT_A1B2C3");
        activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        StandIns.stop();
    }

    @Test
    public void workScreenSwitchesSteadyAndTimeMode() throws Exception {
        lamp.programs[0] = list(WorkTimeDataType.Time, entry(WorkTimeDataType.Time, EVERY_DAY, 8 * 3600, 20 * 3600, new LightsPwm(100, 50, 30)));
        View root = openWorkScreen();
        assertNotNull(shown(root, "White"));
        click(root, "Time");
        assertTrue(StandIns.waitFor(() -> lamp.auto && shown(root, "08:00 - 20:00") != null, 5000));
        click(root, "Steady");
        assertTrue(StandIns.waitFor(() -> !lamp.auto && shown(root, "White") != null, 5000));
    }

    @Test
    public void steadyLightFollowsSlidersAndPresets() throws Exception {
        lamp.red = 40;
        lamp.blue = 60;
        lamp.white = 100;
        View root = openWorkScreen();
        assertTrue(StandIns.waitFor(() -> "50%".contentEquals(text(root, R.id.light_volume_white_percentage))
                && "30%".contentEquals(text(root, R.id.light_volume_blue_percentage)), 5000));
        root.findViewById(R.id.light_volume_white_minus).performClick();
        assertTrue(StandIns.waitFor(() -> lamp.white == 98 && lamp.blue == 60 && lamp.red == 40, 5000));
        SeekBar red = root.findViewById(R.id.red);
        red.setProgress(70);
        shadowOf(red).getOnSeekBarChangeListener().onStopTrackingTouch(red);
        assertTrue(StandIns.waitFor(() -> lamp.white == 98 && lamp.blue == 60 && lamp.red == 140, 5000));
        click(root, "Marine");
        assertTrue(StandIns.waitFor(() -> lamp.white == 160 && lamp.blue == 200 && lamp.red == 0, 5000));
    }

    @Test
    public void steadyPageOpensWithThePowerOfTheLampsLevels() throws Exception {
        lamp.red = 30;
        lamp.blue = 90;
        lamp.white = 140;
        View root = openWorkScreen();
        assertTrue(StandIns.waitFor(() -> "70%".contentEquals(text(root, R.id.light_volume_white_percentage)), 5000));
        assertEquals("Lamp power: 30.0 W", text(root, R.id.sum_value).toString());
    }

    @Test
    public void programListScansTogglesDeletesAndEdits() throws Exception {
        lamp.auto = true;
        lamp.programs[0] = list(WorkTimeDataType.Time, entry(WorkTimeDataType.Time, EVERY_DAY, 8 * 3600, 20 * 3600, new LightsPwm(100, 50, 30)));
        lamp.programs[1] = list(WorkTimeDataType.Storm, entry(WorkTimeDataType.Storm, EVERY_DAY, 21 * 3600, 21 * 3600 + 600, null));
        lamp.programs[2] = list(WorkTimeDataType.Sunrise, entry(WorkTimeDataType.Sunrise, EVERY_DAY, 7 * 3600, 15 * 60, new LightsPwm(40, 10, 10)));
        lamp.programs[3] = list(WorkTimeDataType.Sunset, entry(WorkTimeDataType.Sunset, EVERY_DAY, 20 * 3600, 30 * 60, new LightsPwm(20, 0, 50)));
        View root = openWorkScreen();
        waitSteady(() -> shown(root, "08:00 - 20:00") != null && shown(root, "21:00 - 21:10") != null
                && shown(root, "07:00    15 min") != null && shown(root, "20:00    30 min") != null);

        row(root, "08:00 - 20:00").workStateToggle.performClick();
        waitSteady(() -> (lamp.programs[0].charAt(4) & 0x80) == 0 && shown(root, "08:00 - 20:00") != null
                && !row(root, "08:00 - 20:00").workStateToggle.isChecked());

        row(root, "21:00 - 21:10").buttonDelete.performClick();
        confirm();
        waitSteady(() -> lamp.programs[1].equals("\u0001") && shown(root, "21:00 - 21:10") == null
                && shown(root, "07:00    15 min") != null);

        row(root, "07:00    15 min").buttonEdit.performClick();
        View editor = creator(R.id.fragment_container);
        editor.findViewById(R.id.light_volume_white_plus).performClick();
        editor.findViewById(R.id.save).performClick();
        confirm();
        assertTrue(StandIns.waitFor(() -> shown(root, "07:00    15 min") != null && "41%".contentEquals(row(root, "07:00    15 min").whiteVal.getText()), 5000));
        assertEquals(list(WorkTimeDataType.Sunrise, entry(WorkTimeDataType.Sunrise, EVERY_DAY, 7 * 3600, 15 * 60, new LightsPwm(41, 10, 10))), lamp.programs[2]);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void weekChartShowsProgramsTodayAndTheDeviceTime() throws Exception {
        lamp.auto = true;
        lamp.zone = 10;
        Calendar deviceTime = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        deviceTime.set(Calendar.HOUR_OF_DAY, 14);
        deviceTime.set(Calendar.MINUTE, 30);
        lamp.clockOffset = deviceTime.getTimeInMillis() / 1000 - System.currentTimeMillis() / 1000;
        lamp.programs[0] = list(WorkTimeDataType.Time, entry(WorkTimeDataType.Time, new int[]{1, 0, 1, 0, 0, 0, 0}, 3600, 2 * 3600, new LightsPwm(50, 0, 0)));
        lamp.programs[2] = list(WorkTimeDataType.Sunrise, entry(WorkTimeDataType.Sunrise, EVERY_DAY, 0, 30 * 60, new LightsPwm(50, 0, 0)));
        View root = openWorkScreen();
        click(root, "Chart");
        DayHighlightCandleStickChart chart = root.findViewById(R.id.candle_chart);
        assertTrue(StandIns.waitFor(() -> chart.getData() != null && chart.getData().getDataSets().size() == 2
                && !chart.getAxisLeft().getLimitLines().isEmpty(), 5000));
        assertEquals(2 + 7, chart.getData().getDataSets().get(0).getEntryCount() + chart.getData().getDataSets().get(1).getEntryCount());
        assertNotNull(shown(root, "Time"));
        assertNotNull(shown(root, "Sunrise"));
        assertEquals(14.5, chart.getAxisLeft().getLimitLines().get(0).getLimit(), 0.05);

        Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        boolean timeLine = false;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            int pixel = bitmap.getPixel(bitmap.getWidth() - 2, y);
            timeLine |= Color.alpha(pixel) > 0 && Color.red(pixel) > 150 && Color.green(pixel) < 100;
        }
        assertTrue("the time line is in view", timeLine);
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        float cell = chart.getWidth() / 9f;
        int today = bitmap.getPixel((int) (cell * (day == Calendar.SUNDAY ? 7 : day - 1) + chart.getXAxis().mLabelWidth + cell / 2), bitmap.getHeight() - 2);
        assertTrue("today's column is highlighted", Color.alpha(today) > 0 && Color.green(today) > Color.red(today));
    }

    @Test
    public void timeModeCreatorSavesItsEntry() throws Exception {
        View root = openWorkScreen();
        click(root, "Add");
        root.findViewById(R.id.time_type).performClick();
        View creator = creator(R.id.add_container);
        setTime(creator.findViewById(R.id.timepickerMin), 6, 30, 0);
        setTime(creator.findViewById(R.id.timepickerMax), 18, 15, 0);
        ((ViewGroup) creator.findViewById(R.id.days_container)).getChildAt(6).performClick();
        click(creator, "Plant");
        creator.findViewById(R.id.save).performClick();
        confirm();
        String saved = list(WorkTimeDataType.Time, entry(WorkTimeDataType.Time, new int[]{1, 1, 1, 1, 1, 1, 0}, 6 * 3600 + 30 * 60, 18 * 3600 + 15 * 60, new LightsPwm(56, 100, 100)));
        assertTrue(StandIns.waitFor(() -> saved.equals(lamp.programs[0]) && lamp.auto && shown(root, "06:30 - 18:15") != null, 5000));
    }

    @Test
    public void stormCreatorSavesItsEntry() throws Exception {
        View root = openWorkScreen();
        click(root, "Add");
        root.findViewById(R.id.storm_type).performClick();
        View creator = creator(R.id.add_container);
        setTime(creator.findViewById(R.id.timepickerMin), 22, 0, 0);
        setTime(creator.findViewById(R.id.timepickerMax), 22, 5, 30);
        creator.findViewById(R.id.save).performClick();
        confirm();
        String saved = list(WorkTimeDataType.Storm, entry(WorkTimeDataType.Storm, EVERY_DAY, 22 * 3600, 22 * 3600 + 5 * 60 + 30, null));
        assertTrue(StandIns.waitFor(() -> saved.equals(lamp.programs[1]) && shown(root, "22:00 - 22:05") != null, 5000));
    }

    @Test
    public void sunriseAndSunsetCreatorsSaveTheirEntries() throws Exception {
        View root = openWorkScreen();
        click(root, "Add");
        root.findViewById(R.id.sunrise_type).performClick();
        View creator = creator(R.id.add_container);
        setTime(creator.findViewById(R.id.start_time), 6, 0, 0);
        pick(creator.findViewById(R.id.duration), 20);
        creator.findViewById(R.id.save).performClick();
        confirm();
        String sunrise = list(WorkTimeDataType.Sunrise, entry(WorkTimeDataType.Sunrise, EVERY_DAY, 6 * 3600, 20 * 60, new LightsPwm(5, 5, 5)));
        assertTrue(StandIns.waitFor(() -> sunrise.equals(lamp.programs[2]) && shown(root, "06:00    20 min") != null, 5000));

        click(root, "Add");
        root.findViewById(R.id.sunset_type).performClick();
        creator = creator(R.id.add_container);
        setTime(creator.findViewById(R.id.start_time), 21, 0, 0);
        pick(creator.findViewById(R.id.duration), 45);
        creator.findViewById(R.id.save).performClick();
        confirm();
        String sunset = list(WorkTimeDataType.Sunset, entry(WorkTimeDataType.Sunset, EVERY_DAY, 21 * 3600, 45 * 60, new LightsPwm(5, 5, 5)));
        assertTrue(StandIns.waitFor(() -> sunset.equals(lamp.programs[3]) && shown(root, "21:00    45 min") != null, 5000));
    }

    @Test
    public void simpleWizardSavesSunriseDayAndSunset() throws Exception {
        View root = openWorkScreen();
        click(root, "Add");
        root.findViewById(R.id.simple_work_type).performClick();
        View wizard = creator(R.id.add_container);
        View next = wizard.findViewById(R.id.leddy_creator_simple_next);
        setTime(wizard.findViewById(R.id.sunrise), 6, 0, 0);
        next.performClick();
        pick(wizard.findViewById(R.id.sunrise_length), 30);
        next.performClick();
        setTime(wizard.findViewById(R.id.sunshine_length), 12, 0, 0);
        next.performClick();
        pick(wizard.findViewById(R.id.sunset_length), 40);
        next.performClick();
        for (int i = 0; i < 5; i++) {
            for (int id : new int[]{R.id.light_volume_white_minus, R.id.light_volume_blue_minus, R.id.light_volume_red_minus}) {
                wizard.findViewById(id).performClick();
            }
        }
        assertTrue(StandIns.waitFor(() -> lamp.white + lamp.blue + lamp.red == 0, 5000));
        settle();
        next.performClick();
        assertEquals(activity.getString(R.string.leddy_creator_simple_no_lights_selected), ShadowToast.getTextOfLatestToast());
        assertEquals(4, ((ViewPager) wizard.findViewById(R.id.leddyc_creator_simple_pager)).getCurrentItem());
        click(wizard, "Sunny");
        assertTrue(StandIns.waitFor(() -> lamp.white == 194, 5000));
        settle();
        next.performClick();
        ((ViewGroup) wizard.findViewById(R.id.days_container)).getChildAt(0).performClick();
        assertEquals("Save", ((TextView) next).getText().toString());
        next.performClick();
        confirm();
        int[] days = {0, 1, 1, 1, 1, 1, 1};
        LightsPwm sunny = new LightsPwm(97, 0, 0);
        String sunrise = list(WorkTimeDataType.Sunrise, entry(WorkTimeDataType.Sunrise, days, 6 * 3600, 30 * 60, sunny));
        String time = list(WorkTimeDataType.Time, entry(WorkTimeDataType.Time, days, 6 * 3600 + 30 * 60, 18 * 3600 + 30 * 60, sunny));
        String sunset = list(WorkTimeDataType.Sunset, entry(WorkTimeDataType.Sunset, days, 18 * 3600 + 30 * 60, 40 * 60, sunny));
        assertTrue(StandIns.waitFor(() -> sunrise.equals(lamp.programs[2]) && time.equals(lamp.programs[0]) && sunset.equals(lamp.programs[3])
                && lamp.auto && shown(root, "06:30 - 18:30") != null, 5000));
    }

    @Test
    public void factoryProgramsReplaceTheLists() throws Exception {
        lamp.programs[1] = list(WorkTimeDataType.Storm, entry(WorkTimeDataType.Storm, EVERY_DAY, 21 * 3600, 21 * 3600 + 600, null));
        View root = openWorkScreen();
        click(root, "Add");
        root.findViewById(R.id.factory_work_type).performClick();
        confirm();
        assertTrue(StandIns.waitFor(() -> lamp.auto && lamp.programs[1].equals("\u0001") && shown(root, "08:00 - 20:00") != null, 5000));
    }

    @Test
    public void ownColourPresetIsSavedAndDeleted() throws Exception {
        App app = (App) activity.getApplication();
        lamp.auto = true;
        openOverview().userDefinedColors.performClick();
        assertTrue(StandIns.waitFor(() -> !lamp.auto && lamp.white == 10 && top().getView() != null, 5000));
        View root = top().getView();
        root.findViewById(R.id.light_volume_white_plus).performClick();
        assertTrue(StandIns.waitFor(() -> lamp.white == 12, 5000));
        settle();
        ((TextView) edit(root)).setText("Reef");
        shown(root, "Save").performClick();
        View presets = root.findViewById(R.id.light_volume_presets);
        assertTrue(StandIns.waitFor(() -> shown(presets, "Reef") != null, 5000));
        List<LightColorsEntity> saved = StandIns.off(() -> app.getDatabase().ownLightColorsDao().getSavedColors().blockingGet());
        assertEquals(1, saved.size());
        assertEquals(6, saved.get(0).getWhite());

        shown(presets, "Reef").performLongClick();
        confirm();
        assertTrue(StandIns.waitFor(() -> shown(presets, "Reef") == null, 5000));
        assertEquals(0, (int) StandIns.off(() -> app.getDatabase().ownLightColorsDao().getCount().blockingGet()));
        activity.onBackPressed();
        assertTrue(StandIns.waitFor(() -> lamp.auto, 5000));
    }

    /** The lamp's 9-byte entries as the app writes them and reads them back (every byte after the count is value + 1). */
    @Test
    public void framesEncodeAndDecodeDaysTimesAndLights() throws Exception {
        byte[] time = entry(WorkTimeDataType.Time, new int[]{1, 0, 1, 1, 0, 1, 0}, 7 * 3600 + 5 * 60 + 9, 19 * 3600 + 30 * 60 + 59, new LightsPwm(100, 50, 0)).getByteCommand();
        assertArrayEquals(new byte[]{(byte) (128 + 32 + 8), (byte) (128 + 6), (byte) (128 + 10), (byte) (128 + 20), 31, 60, 101, 51, 1}, time);
        byte[] storm = entry(WorkTimeDataType.Storm, EVERY_DAY, 0, 59, null).getByteCommand();
        assertArrayEquals(new byte[]{(byte) 225, (byte) 193, (byte) 193, (byte) 129, 1, 60, 1, 1, 1}, storm);
        byte[] sunset = entry(WorkTimeDataType.Sunset, EVERY_DAY, 20 * 3600, 30 * 60, null).getByteCommand();
        assertEquals(30, sunset[4]);
        String two = list(WorkTimeDataType.Storm, entry(WorkTimeDataType.Storm, EVERY_DAY, 0, 59, null), entry(WorkTimeDataType.Storm, EVERY_DAY, 0, 59, null));
        assertEquals(1 + 2 * 9, two.length());
        assertEquals(3, two.charAt(0));

        LeddyWorkTimeFrame frame = new LeddyWorkTimeFrame(WorkTimeDataType.Sunset, new byte[]{1, (byte) 244, (byte) 192, (byte) 192, (byte) 128, 29, 0, 19, 9, 49});
        LeddyWorkTimeData read = frame.getFrames().get(0);
        assertArrayEquals(EVERY_DAY, read.getDays());
        assertEquals(20 * 3600, read.getHourStart());
        assertEquals(30 * 60, read.getHourFinish());
        assertTrue(read.isOn());
        assertEquals(19, read.getLightsPwm().getWhite());
        assertEquals(49, read.getLightsPwm().getRed());
        assertEquals(0, new LeddyWorkTimeFrame(WorkTimeDataType.Time, new byte[]{0}).getFrames().size());
        assertEquals(1, new LeddyWorkTimeFrame(WorkTimeDataType.Time, new byte[]{2, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10}).getFrames().size());
    }

    /** The time-mode creator's codes: 3 no days, 4 all lights 0; the pickers keep the end after the start. */
    @Test
    public void timeModeCreatorRefusesInvalidEntries() throws Exception {
        lamp.auto = true;
        lamp.programs[0] = list(WorkTimeDataType.Time, entry(WorkTimeDataType.Time, new int[7], 8 * 3600, 9 * 3600, new LightsPwm(10, 0, 0)));
        View root = openWorkScreen();
        waitSteady(() -> shown(root, "08:00 - 09:00") != null);
        row(root, "08:00 - 09:00").buttonEdit.performClick();
        View editor = creator(R.id.fragment_container);
        editor.findViewById(R.id.save).performClick();
        assertEquals(activity.getString(R.string.work_type_no_day_checked), message());

        click(root, "Add");
        root.findViewById(R.id.time_type).performClick();
        View creator = creator(R.id.add_container);
        setTime(creator.findViewById(R.id.timepickerMin), 23, 59, 59);
        assertTrue(((TimeInput) creator.findViewById(R.id.timepickerMax)).getTimeInSeconds() > ((TimeInput) creator.findViewById(R.id.timepickerMin)).getTimeInSeconds());
        setTime(creator.findViewById(R.id.timepickerMin), 10, 0, 0);
        setTime(creator.findViewById(R.id.timepickerMax), 11, 0, 0);
        for (int i = 0; i < 5; i++) {
            creator.findViewById(R.id.light_volume_white_minus).performClick();
            creator.findViewById(R.id.light_volume_blue_minus).performClick();
            creator.findViewById(R.id.light_volume_red_minus).performClick();
        }
        creator.findViewById(R.id.save).performClick();
        assertEquals(activity.getString(R.string.leddy_creator_simple_no_lights_selected), message());
        assertEquals(list(WorkTimeDataType.Time, entry(WorkTimeDataType.Time, new int[7], 8 * 3600, 9 * 3600, new LightsPwm(10, 0, 0))), lamp.programs[0]);
    }

    @Test
    public void refusedThenCorrectedTimeModeSaveWritesTheProgramOnce() throws Exception {
        View root = openWorkScreen();
        click(root, "Add");
        root.findViewById(R.id.time_type).performClick();
        View creator = creator(R.id.add_container);
        for (int i = 0; i < 5; i++) {
            creator.findViewById(R.id.light_volume_white_minus).performClick();
            creator.findViewById(R.id.light_volume_blue_minus).performClick();
            creator.findViewById(R.id.light_volume_red_minus).performClick();
        }
        creator.findViewById(R.id.save).performClick();
        assertEquals(activity.getString(R.string.leddy_creator_simple_no_lights_selected), message());
        for (int i = 0; i < 5; i++) {
            creator.findViewById(R.id.light_volume_white_plus).performClick();
            creator.findViewById(R.id.light_volume_blue_plus).performClick();
            creator.findViewById(R.id.light_volume_red_plus).performClick();
        }
        setTime(creator.findViewById(R.id.timepickerMax), 13, 0, 0);
        setTime(creator.findViewById(R.id.timepickerMin), 12, 0, 0);
        creator.findViewById(R.id.save).performClick();
        confirm();
        String saved = list(WorkTimeDataType.Time, entry(WorkTimeDataType.Time, EVERY_DAY, 12 * 3600, 13 * 3600, new LightsPwm(5, 5, 5)));
        assertTrue(StandIns.waitFor(() -> saved.equals(lamp.programs[0]), 5000));
    }

    /** At most 9 time programs and 4 of each other kind: the Add page refuses to open a full list's creator. */
    @Test
    public void fullListsRefuseNewPrograms() throws Exception {
        lamp.programs[0] = list(WorkTimeDataType.Time, repeat(9, entry(WorkTimeDataType.Time, EVERY_DAY, 3600, 7200, new LightsPwm(10, 0, 0))));
        lamp.programs[1] = list(WorkTimeDataType.Storm, repeat(4, entry(WorkTimeDataType.Storm, EVERY_DAY, 3600, 3700, null)));
        lamp.programs[2] = list(WorkTimeDataType.Sunrise, repeat(3, entry(WorkTimeDataType.Sunrise, EVERY_DAY, 3600, 600, new LightsPwm(10, 0, 0))));
        lamp.programs[3] = list(WorkTimeDataType.Sunset, repeat(4, entry(WorkTimeDataType.Sunset, EVERY_DAY, 3600, 600, new LightsPwm(10, 0, 0))));
        View root = openWorkScreen();
        click(root, "Add");
        root.findViewById(R.id.time_type).performClick();
        assertEquals(activity.getString(R.string.simple_work_type_exceeded_time), message());
        root.findViewById(R.id.storm_type).performClick();
        assertEquals(activity.getString(R.string.storm_type_exceeded_limit), message());
        root.findViewById(R.id.sunset_type).performClick();
        assertEquals(activity.getString(R.string.simple_work_type_exceeded_sunset), message());
        root.findViewById(R.id.simple_work_type).performClick();
        assertEquals(activity.getString(R.string.simple_work_type_exceeded_time_sunset), message());
        root.findViewById(R.id.sunrise_type).performClick();
        assertNotNull(creator(R.id.add_container));
    }

    private static LeddyWorkTimeData entry(WorkTimeDataType type, int[] days, long start, long finish, LightsPwm lights) {
        LeddyWorkTimeData data = new LeddyWorkTimeData(type);
        data.setDays(days);
        data.setHourStart(start);
        data.setHourFinish(finish);
        data.setOn(true);
        data.setLightsPwm(lights);
        return data;
    }

    private static LeddyWorkTimeData[] repeat(int count, LeddyWorkTimeData data) {
        LeddyWorkTimeData[] result = new LeddyWorkTimeData[count];
        java.util.Arrays.fill(result, data);
        return result;
    }

    /** A program list as the lamp stores it, in the app's own frame form. */
    private static String list(WorkTimeDataType type, LeddyWorkTimeData... entries) {
        LeddyWorkTimeFrame frame = new LeddyWorkTimeFrame(type);
        frame.getFrames().addAll(java.util.Arrays.asList(entries));
        return new String(frame.getByteCommand(), StandardCharsets.ISO_8859_1);
    }

    /** Dashboard -> the lamp's overview, as a tap on its discovered tile opens it. */
    private DeviceDetailsFragBinding openOverview() throws Exception {
        activity.showDeviceDetails(StandIns.discovered((App) activity.getApplication(), lamp.name));
        assertTrue(StandIns.waitFor(() -> top() != null && top().getView() != null, 5000));
        return DataBindingUtil.findBinding(top().getView());
    }

    /** The overview's "work type" row. */
    private View openWorkScreen() throws Exception {
        openOverview().workType.performClick();
        assertTrue(StandIns.waitFor(() -> top() instanceof WorkTypeFragment && top().getView() != null, 5000));
        return top().getView();
    }

    private Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The creator the work screen opened in the container, once its device data is in. */
    private View creator(int container) throws Exception {
        Fragment[] found = new Fragment[1];
        assertTrue(StandIns.waitFor(() -> (found[0] = top().getChildFragmentManager().findFragmentById(container)) != null
                && found[0].getView() != null, 5000));
        // A save is refused until the creator has the stored list, as a user sees it loaded.
        assertTrue(StandIns.waitFor(() -> !(found[0] instanceof DeviceCreatorBaseFragment) || ((DeviceCreatorBaseFragment<?>) found[0]).currentModel != null, 5000));
        settle();
        return found[0].getView();
    }

    /** Lets replies already in flight reach the screen. */
    private static void settle() throws InterruptedException {
        StandIns.waitFor(() -> false, 300);
    }

    /** Waits for the list to show the condition and to keep it once the rescans in flight are done. */
    private static void waitSteady(java.util.function.BooleanSupplier condition) throws Exception {
        assertTrue(StandIns.waitFor(condition, 5000));
        settle();
        assertTrue(StandIns.waitFor(condition, 5000));
    }

    /** As the user turns a picker. */
    private static void pick(NumberPicker picker, int value) {
        int old = picker.getValue();
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    private static void setTime(TimeInput input, int hour, int minute, int second) {
        pick(input.findViewById(R.id.hour_picker), hour);
        pick(input.findViewById(R.id.minute_picker), minute);
        pick(input.findViewById(R.id.second_picker), second);
    }

    private static CharSequence text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText();
    }

    private static void click(View root, String text) throws Exception {
        assertTrue(StandIns.waitFor(() -> shown(root, text) != null, 3000));
        View view = shown(root, text);
        (view.isClickable() ? view : (View) view.getParent()).performClick();
    }

    private static Dialog dialog() throws Exception {
        assertTrue(StandIns.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        return ShadowDialog.getLatestDialog();
    }

    /** Presses OK on the dialog that shows up. */
    private static void confirm() throws Exception {
        Dialog dialog = dialog();
        if (dialog instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        StandIns.waitFor(() -> !dialog.isShowing(), 1000);
    }

    /** The message of the dialog that shows up, which is then closed. */
    private static String message() throws Exception {
        Dialog dialog = dialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return message;
    }

    /** The list row showing the text. */
    private static WorkTypeItemBinding row(View root, String text) {
        View view = shown(root, text);
        while (DataBindingUtil.getBinding(view) == null) view = (View) view.getParent();
        return DataBindingUtil.getBinding(view);
    }

    private static View edit(View view) {
        if (view instanceof android.widget.EditText) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = edit(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The shown text view with this text, null when none. */
    private static View shown(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
