/*
 * Drives a thermometer and a flow heater through their settings screens from the dashboard and
 * checks both the screens and the device objects that the app writes to. Dashboard, navigation and
 * dialog helpers come from DeviceOverviewTest. Each test looks up the device from Devices,
 * sometimes presets its fields, then clicks through the screens and waits for asynchronous results
 * with StandIns.waitFor. Stored units and names are read back through the app's DeviceDao.
 */
package com.galroto.wifi.lifebooster.device;

import static com.galroto.wifi.lifebooster.device.DeviceOverviewTest.dashboard;
import static com.galroto.wifi.lifebooster.device.DeviceOverviewTest.dialog;
import static com.galroto.wifi.lifebooster.device.DeviceOverviewTest.edit;
import static com.galroto.wifi.lifebooster.device.DeviceOverviewTest.go;
import static com.galroto.wifi.lifebooster.device.DeviceOverviewTest.open;
import static com.galroto.wifi.lifebooster.device.DeviceOverviewTest.room;
import static com.galroto.wifi.lifebooster.device.DeviceOverviewTest.screen;
import static com.galroto.wifi.lifebooster.device.DeviceOverviewTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.StandIns;
import com.galroto.wifi.lifebooster.common.device.ui.fragment.DeviceInfoFragment;
import com.galroto.wifi.lifebooster.dashboard.DashboardActivity;
import com.galroto.wifi.lifebooster.databinding.DeviceNotificationsFragBinding;
import com.galroto.wifi.lifebooster.databinding.DeviceSettingsFragBinding;
import com.galroto.wifi.lifebooster.databinding.DeviceSettingsUnitsFragBinding;
import com.galroto.wifi.lifebooster.databinding.FragmentDeviceDetailsInfoBinding;
import com.galroto.wifi.lifebooster.db.dao.DeviceDao;
import com.galroto.wifi.lifebooster.device.notifications.DeviceNotificationsFragment;
import com.galroto.wifi.lifebooster.device.settings.DeviceSettingsFragment;
import com.galroto.wifi.lifebooster.device.settings.DeviceSettingsUnitsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import standin.device.Devices;
import standin.device.Heater;
import standin.device.Thermometer;

/** Jobs of the device settings (details with labels, units, factory reset) and the notification range. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {
    /**
     * Thermometer id used by three tests; the MAC asserted below ends in the same three bytes as
     * the id.
     */
    static final String THERMOMETER = "THERMOMETER_0A1B2C";

    /**
     * StandIns is started before every test and stopped in tearDown, so each test begins with
     * fresh devices.
     */
    @Before
    public void setUp() throws Exception {
        StandIns.start();
    }

    @After
    public void tearDown() {
        // Resets the default locale, because notificationRangeIsReadAndSaved switches it to Arabic
        // and the change would otherwise carry into later tests.
        Locale.setDefault(Locale.US);
        StandIns.stop();
    }

    /**
     * Reaches the DAO through the activity's Application cast to App, so it reads the same
     * database the screens write to.
     */
    private static DeviceDao dao(DashboardActivity dashboard) {
        return ((App) dashboard.getApplication()).getDatabase().deviceDao();
    }

    @Test
    public void detailsShowInfoAndEditLabels() throws Exception {
        Thermometer thermometer = (Thermometer) Devices.get(THERMOMETER);
        DashboardActivity dashboard = dashboard();
        DeviceSettingsFragBinding settings = go(dashboard, open(dashboard, THERMOMETER).settings, DeviceSettingsFragment.class);
        FragmentDeviceDetailsInfoBinding details = go(dashboard, settings.deviceDetails, DeviceInfoFragment.class);
        // The info screen fills in asynchronously, so every field is polled together for up to 5
        // seconds rather than asserted once.
        assertTrue(StandIns.waitFor(() -> "127.0.0.4".contentEquals(details.deviceIP.getText())
                && "5C:CF:7F:0A:1B:2C".contentEquals(details.deviceMAC.getText())
                && "186".contentEquals(details.deviceSoftwareVersion.getText()) && "-54 dBm".contentEquals(details.RSSI.getText())
                && "23.5 °C".contentEquals(details.deviceTemperature.getText()) && shows(details.getRoot(), "Temperature"), 5000));

        // an empty label is refused and the editor stays open
        details.temperatureLabelSet.performClick();
        EditText field = ShadowDialog.getLatestDialog().findViewById(R.id.device_update_dialog_name);
        field.setText(" ");
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // A single space fails the minimum-length check, and the error sits on the text field
        // rather than closing the dialog.
        assertEquals(dashboard.getString(R.string.parameter_min_length_error), field.getError().toString());
        edit("Pool");
        details.ambientTemperatureLabelSet.performClick();
        edit("Air");
        // Each label also appears in its calibration caption, so "Pool" must show both alone and
        // as "Pool calibration".
        assertTrue(StandIns.waitFor(() -> shows(details.getRoot(), "Pool") && shows(details.getRoot(), "Pool calibration")
                && shows(details.getRoot(), "Air") && shows(details.getRoot(), "Air calibration"), 3000));
        // Besides the screen text, the new labels must have reached the device object.
        assertEquals("Pool", thermometer.label);
        assertEquals("Air", thermometer.ambientLabel);
    }

    @Test
    public void unitsAreStoredAndFactorySettingsRestored() throws Exception {
        Thermometer thermometer = (Thermometer) Devices.get(THERMOMETER);
        // Gives the device a non-default name so that the factory reset has something visible to
        // undo.
        thermometer.userName = "Pond";
        DashboardActivity dashboard = dashboard();
        DeviceSettingsFragBinding settings = go(dashboard, open(dashboard, THERMOMETER).settings, DeviceSettingsFragment.class);
        DeviceSettingsUnitsFragBinding units = go(dashboard, settings.temperatureUnit, DeviceSettingsUnitsFragment.class);
        assertTrue(units.settingsCelsius.isChecked());
        units.settingsUnitsFahrenheit.performClick();
        // The unit is stored as a number: choosing Fahrenheit must write 1. The read is retried
        // because the write is asynchronous.
        assertTrue(StandIns.waitFor(() -> room(() -> dao(dashboard).getDeviceTemperatureUnit(THERMOMETER).blockingGet()) == 1, 3000));
        assertTrue(!units.settingsCelsius.isChecked() && units.settingsUnitsFahrenheit.isChecked());

        dashboard.onBackPressed();
        // Back returns to the settings screen, whose binding is fetched again from the current
        // screen before Restore is clicked.
        assertTrue(StandIns.waitFor(() -> screen(dashboard) instanceof DeviceSettingsFragment, 3000));
        ((DeviceSettingsFragBinding) DataBindingUtil.getBinding(screen(dashboard).getView())).restore.performClick();
        // Restore first asks for confirmation, and the reset runs only after the positive button
        // is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertTrue(StandIns.waitFor(() -> dialog(dashboard.getString(R.string.restore_settings_success_dialog_message)) != null, 3000));
        // The reset changes the device name from "Pond" to "nic", sets the stored unit back to 0
        // (Celsius) and clears the stored name to null.
        assertEquals("nic", thermometer.userName);
        assertEquals(0, (int) room(() -> dao(dashboard).getDeviceTemperatureUnit(THERMOMETER).blockingGet()));
        assertNull(room(() -> dao(dashboard).getDeviceNameForId(THERMOMETER).blockingGet()));
    }

    @Test
    public void notificationRangeIsReadAndSaved() throws Exception {
        Thermometer thermometer = (Thermometer) Devices.get(THERMOMETER);
        // The range is kept in tenths of a degree: 190 and 230 must be shown as "19.0" and "23.0".
        thermometer.rangeMin = 190;
        thermometer.rangeMax = 230;
        DashboardActivity dashboard = dashboard();
        DeviceNotificationsFragBinding range = go(dashboard, open(dashboard, THERMOMETER).notification, DeviceNotificationsFragment.class);
        assertTrue(StandIns.waitFor(() -> "19.0".contentEquals(range.temperatureFrom.getText()) && "23.0".contentEquals(range.temperatureToo.getText()), 3000));
        // After this toggle and the save, rangeEnabled is expected to be true.
        range.switchSetPass.performClick();
        range.temperatureFrom.setText("20.5");
        range.temperatureToo.setText("25");
        // a phone set to a language with its own digits saves the same range
        Locale.setDefault(new Locale("ar"));
        range.settingsPasswordButton.performClick();
        // The entered values are converted back to tenths: "20.5" becomes 205 and "25" becomes
        // 250.
        assertTrue(StandIns.waitFor(() -> thermometer.rangeMin == 205 && thermometer.rangeMax == 250 && thermometer.rangeEnabled, 3000));
        assertTrue(StandIns.waitFor(() -> dialog(dashboard.getString(R.string.device_notification_positive_message)) != null, 3000));
    }

    @Test
    public void notificationRangeOutOfBoundsOrReversedIsRefused() throws Exception {
        // The heater starts with the range 180 to 280, shown as "18.0" in the from field.
        Heater heater = (Heater) Devices.get("FLOW_HEATER_6A7B8C");
        DashboardActivity dashboard = dashboard();
        DeviceNotificationsFragBinding range = go(dashboard, open(dashboard, "FLOW_HEATER_6A7B8C").notification, DeviceNotificationsFragment.class);
        assertTrue(StandIns.waitFor(() -> "18.0".contentEquals(range.temperatureFrom.getText()), 3000));
        // Each row holds the from value, the to value, the expected from error (null for none) and
        // the expected to error. In the first row, 0.5 is below the 1.0 minimum and 90 is above
        // the 80.0 maximum. Equal or reversed bounds get the "switched" error only on the to
        // field.
        String[][] refused = {
                {"0.5", "90", dashboard.getString(R.string.temperature_to_low_error, "1.0", "°C"), dashboard.getString(R.string.temperature_must_be_lower_than_from, "80.0", "°C")},
                {"25", "25", null, dashboard.getString(R.string.temperature_range_switched_error)},
                {"30", "20", null, dashboard.getString(R.string.temperature_range_switched_error)}};
        for (String[] entry : refused) {
            range.temperatureFrom.setText(entry[0]);
            range.temperatureToo.setText(entry[1]);
            range.settingsPasswordButton.performClick();
            // The condition is never true, so this simply waits 200 ms for the click's validation
            // to finish before the errors are read.
            StandIns.waitFor(() -> false, 200);
            // The from field may have no error, so it is null-checked. The to field has an error
            // in every row, so it is read directly.
            assertEquals(entry[2], range.inputLayoutForm.getError() == null ? null : range.inputLayoutForm.getError().toString());
            assertEquals(entry[3], range.inputLayoutToo.getError().toString());
        }
        // No refused entry may reach the device, so the range stays at 180 to 280.
        assertTrue(heater.rangeMin == 180 && heater.rangeMax == 280);
    }
}
