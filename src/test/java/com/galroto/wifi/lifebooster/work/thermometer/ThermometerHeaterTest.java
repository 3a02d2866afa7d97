/*
 * Drives DashboardActivity under Robolectric against simulated devices taken from Devices,
 * checking both what the app shows and what it sent to the device. setUp starts StandIns before
 * the activity is built and tearDown stops it, so each test gets a fresh activity and simulation.
 * A test usually changes the simulated device, gets a DeviceEntity from StandIns.discovered, and
 * reaches a screen through open(), which shows the device overview and taps one of its items.
 * Results are read from the WebView shadow (loaded URL, last evaluated JavaScript), from
 * view-model labels, from toasts and from the simulated device's fields, with StandIns.waitFor
 * asserted true wherever the app answers later.
 */
package com.galroto.wifi.lifebooster.work.thermometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.StandIns;
import com.galroto.wifi.lifebooster.dashboard.DashboardActivity;
import com.galroto.wifi.lifebooster.databinding.DeviceDetailsFragBinding;
import com.galroto.wifi.lifebooster.databinding.ThermometerCalibrationBinding;
import com.galroto.wifi.lifebooster.db.dao.DeviceDao;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.heater.ui.fragment.HeaterFragment;
import com.galroto.wifi.lifebooster.thermometer.ui.fragment.TemperatureCalibrationFragment;
import com.galroto.wifi.lifebooster.thermometer.ui.viewmodel.TemperatureCalibrationViewModel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.Function;

import standin.device.Devices;
import standin.device.Heater;
import standin.device.Thermometer;

/** Jobs 33-35 from the device overview against the simulated thermometer and flow heater; the page's part is played through the bridges. */
@RunWith(RobolectricTestRunner.class)
public class ThermometerHeaterTest {
    /**
     * Key of the simulated thermometer in Devices; it is also given to StandIns.discovered and to
     * updateTemperatureUnit.
     */
    private static final String THERMOMETER = "THERMOMETER_0A1B2C";
    private DashboardActivity activity;

    @Before
    public void setUp() throws Exception {
        // StandIns is started before the activity is built so the simulation is already running
        // when the dashboard comes up; JUnit runs tearDown even after a failed test, so it is
        // always stopped.
        StandIns.start();
        activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        StandIns.stop();
    }

    @Test
    public void workTypeShowsTheChartPageWithTheDeviceLabels() throws Exception {
        Thermometer sim = (Thermometer) Devices.get(THERMOMETER);
        // The labels are changed on the simulation before the screen opens; the test expects
        // NameOUT to give the device label and NameIN the ambient label.
        sim.label = "Tank";
        sim.ambientLabel = "Air";
        WorkThermometerSettingsFragment chart = (WorkThermometerSettingsFragment) open(StandIns.discovered((App) activity.getApplication(), THERMOMETER), b -> b.workType);
        WebView page = chart.getView().findViewById(R.id.thermometerChartView);
        assertEquals("file:///android_asset/local_chart.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(asset("local_chart.html").contains("function loadMsg("));
        // The shadow WebView never finishes a load by itself, so the test calls the registered
        // client's onPageFinished with the loaded URL, and expects the screen to answer with the
        // loadMsg call.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertEquals("loadMsg('0','EN')", shadowOf(page).getLastEvaluatedJavascript());
        assertEquals("Tank", chart.NameOUT());
        assertEquals("Air", chart.NameIN());
        assertEquals("http://127.0.0.4", chart.getDeviceIp());
        // False for the device as discovered; chartDataDecoding sets connection type 2 on the
        // entity to take the internet route instead.
        assertFalse(chart.InternetConnection());
    }

    @Test
    public void calibrationSaveChangesTheNextReading() throws Exception {
        Thermometer sim = (Thermometer) Devices.get(THERMOMETER);
        ThermometerCalibrationBinding screen = calibration(StandIns.discovered((App) activity.getApplication(), THERMOMETER));
        TemperatureCalibrationViewModel model = screen.getViewModel();
        // The model fills its labels later, so the first reading (23.5 °C from the simulation) is
        // waited for before any drag.
        assertTrue(StandIns.waitFor(() -> model.getTemperatureCalibrationLabel().equals("Temperature (23.5 °C)"), 5000));
        assertEquals("Ambient temperature (22.1 °C)", model.getAmbientTemperatureCalibrationLabel());
        // On the scale noted at calibrationScaleInFahrenheit, progress 53 is 3 steps of 0.1 = +0.3
        // °C and 47 is -0.3 °C; after saving, the next readings are 23.5 + 0.3 = 23.8 and 22.1 -
        // 0.3 = 21.8.
        drag(screen.temperatureCalibration, 53);
        drag(screen.ambientTemperatureCalibration, 47);
        assertEquals("0.3 °C", model.getTemperatureCalibrationDisplay());
        screen.btnSave.performClick();
        assertTrue(StandIns.waitFor(() -> model.getTemperatureCalibrationLabel().equals("Temperature (23.8 °C)"), 5000));
        assertEquals("Ambient temperature (21.8 °C)", model.getAmbientTemperatureCalibrationLabel());
        // The simulation stores the raw progress values, not the offsets in degrees.
        assertEquals(53, sim.calibration);
        assertEquals(47, sim.ambientCalibration);
        assertEquals("Calibration saved.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void heaterSaveChangesTheNextReading() throws Exception {
        Heater sim = (Heater) Devices.get("FLOW_HEATER_6A7B8C");
        HeaterFragment heater = (HeaterFragment) open(StandIns.discovered((App) activity.getApplication(), "FLOW_HEATER_6A7B8C"), b -> b.workType);
        WebView page = heater.getView().findViewById(R.id.web_view);
        assertEquals("file:///android_asset/heater_html.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(asset("heater_html.html").contains("function loadHeaterSettings("));
        // The expected call passes the settings JSON as a quoted JavaScript string:
        // loadHeaterSettings("{\"temp\":38.5,\"set\":45,\"blocked\":0}");. String.valueOf turns a
        // still-null last script into "null", so the check cannot throw before the first call.
        assertTrue(StandIns.waitFor(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript())
                .equals("loadHeaterSettings(\"{\\\"temp\\\":38.5,\\\"set\\\":45,\\\"blocked\\\":0}\");"), 5000));
        assertEquals("C", heater.getTemperatureUnit());
        // Calls the method the page would reach through its bridge, with 50 as the new target.
        heater.saveTemperature(50);
        assertTrue(StandIns.waitFor(() -> "Saved successfully.".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(50, sim.target);
        // Waits for a later settings push carrying set 50; by now the last script is non-null, so
        // no String.valueOf is needed.
        assertTrue(StandIns.waitFor(() -> shadowOf(page).getLastEvaluatedJavascript().contains("\\\"set\\\":50"), 7000));
    }

    // The calibration value scale (progress 0-100, 50 = no offset, 0.1 degree a step, three digits in CAL:) with the unit from Room in Fahrenheit.
    @Test
    public void calibrationScaleInFahrenheit() throws Exception {
        Thermometer sim = (Thermometer) Devices.get(THERMOMETER);
        // Progress 35 is 15 steps below 50, an offset of -1.5 °C, set before the screen reads it.
        sim.calibration = 35;
        DeviceEntity device = StandIns.discovered((App) activity.getApplication(), THERMOMETER);
        StandIns.off(() -> {
            // Unit 1 is the Fahrenheit setting; blockingAwait means it is stored before the
            // calibration screen opens and reads it.
            db().updateTemperatureUnit(THERMOMETER, 1).blockingAwait();
            return null;
        });
        ThermometerCalibrationBinding screen = calibration(device);
        TemperatureCalibrationViewModel model = screen.getViewModel();
        // 23.5 - 1.5 = 22.0 °C = 71.6 °F; offset -1.5 °C = -2.7 °F (a difference: no 32 added)
        assertTrue(StandIns.waitFor(() -> model.getTemperatureCalibrationLabel().equals("Temperature (71.6 °F)"), 5000));
        assertEquals("-2.7 °F", model.getTemperatureCalibrationDisplay());
        // The model keeps the raw progress even while its texts are shown in °F.
        assertEquals(35, (int) model.getTemperatureCalibration());
        // Progress 5 is 45 steps below 50, -4.5 °C, which is -4.5 × 1.8 = -8.1 °F as a difference.
        drag(screen.temperatureCalibration, 5);
        assertEquals("-8.1 °F", model.getTemperatureCalibrationDisplay());
        screen.btnSave.performClick();
        // CAL:005050 -> 23.5 - 4.5 = 19.0 °C = 66.2 °F
        assertTrue(StandIns.waitFor(() -> model.getTemperatureCalibrationLabel().equals("Temperature (66.2 °F)"), 5000));
        assertEquals(5, sim.calibration);
        // The ambient bar was not dragged, so the saved value stays at 50, no offset.
        assertEquals(50, sim.ambientCalibration);
    }

    // Chart data over the internet route: base64 CSV files -> one JSON array a column; rows of another column count are dropped.
    @Test
    public void chartDataDecoding() throws Exception {
        Thermometer sim = (Thermometer) Devices.get(THERMOMETER);
        sim.rangeEnabled = true;
        // rangeMax 200 is expected back as RangeUp "20.0", a tenth of the raw value.
        sim.rangeMax = 200;
        DeviceEntity device = StandIns.discovered((App) activity.getApplication(), THERMOMETER);
        // Set only on this entity, which open passes on, so the database copy keeps its own type.
        device.setConnectionType(2);
        WorkThermometerSettingsFragment chart = (WorkThermometerSettingsFragment) open(device, b -> b.workType);
        WebView page = chart.getView().findViewById(R.id.thermometerChartView);
        // The page is loaded only once the data has been fetched, so a loaded URL is the sign to
        // read getDeviceData.
        assertTrue(StandIns.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null, 8000));
        JSONObject data = new JSONObject(chart.getDeviceData());
        assertTrue(data.getJSONArray("Time").length() > 0);
        assertEquals("23.5", data.getJSONArray("Data").getString(0));
        assertEquals("22.1", data.getJSONArray("Data2").getString(0));
        JSONObject alerts = new JSONObject(chart.getDeviceDataNotifi());
        assertEquals(data.getJSONArray("Time").getString(0), alerts.getJSONArray("Time").getString(0));
        assertEquals("23.5", alerts.getJSONArray("TempOfWater").getString(0));
        assertEquals("20.0", alerts.getJSONArray("RangeUp").getString(0));
        // "1,2" has the header's two columns and is kept; "3" (one column) and "4,5,6" (three) are
        // dropped, and \r\n line ends are accepted.
        assertEquals("{\"Time\":[\"1\"],\"Data\":[\"2\"]}", chart.csvToJson("Time,Data\r\n1,2\r\n3\r\n4,5,6", "Time", "Data").toString());
        // A header with no rows still gives every named key, as an empty array.
        assertEquals("{\"Time\":[],\"Data\":[]}", chart.csvToJson("Time,Data\n", "Time", "Data").toString());
    }

    private DeviceDao db() {
        return ((App) activity.getApplication()).getDatabase().deviceDao();
    }

    /** Opens the device overview as a tile does, taps one of its items and returns the screen it opens. */
    private Fragment open(DeviceEntity device, Function<DeviceDetailsFragBinding, View> item) throws Exception {
        // Shows the overview and waits 300 ms; the condition never holds, so waitFor's result is
        // ignored and the call serves only as a pause.
        activity.showDeviceDetails(device);
        StandIns.waitFor(() -> false, 300);
        Fragment overview = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The item is found on the overview's data binding, so a view missing from
        // DeviceDetailsFragBinding cannot be tapped this way.
        item.apply(DataBindingUtil.findBinding(overview.getView())).performClick();
        Fragment[] shown = new Fragment[1];
        // The fragment is caught in an array because a lambda can only assign through an
        // effectively final local; the wait also needs the new fragment's view to exist, since
        // callers search it right away.
        assertTrue(StandIns.waitFor(() -> (shown[0] = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)) != overview
                && shown[0].getView() != null, 8000));
        return shown[0];
    }

    private ThermometerCalibrationBinding calibration(DeviceEntity device) throws Exception {
        // Throws ClassCastException if the calibration item opens any other screen.
        return DataBindingUtil.findBinding(((TemperatureCalibrationFragment) open(device, b -> b.calibration)).getView());
    }

    private static void drag(SeekBar bar, int progress) {
        // Only the listener is told of the change, with fromUser true; the SeekBar's own progress
        // is left as it was.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    private String asset(String name) throws Exception {
        try (InputStream in = activity.getAssets().open(name)) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // asset; an empty asset makes next() throw NoSuchElementException.
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }
}
