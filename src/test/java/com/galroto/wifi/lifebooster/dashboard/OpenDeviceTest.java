/*
 * Covers tapping the lamp's dashboard tile in two cases. A password-protected lamp asks for its
 * password and can remember it; a lamp with an older firmware version offers an update that runs
 * through FirmwareUpdateService. Each test changes the lamp through Devices before building the
 * dashboard, so the first tap meets the changed lamp. tap waits for the lamp to be active and
 * clicks its icon, tapForDialog then waits for a dialog other than a given one, and
 * waitForDeviceScreen waits for DeviceFragment in the fragment container.
 */
package com.galroto.wifi.lifebooster.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.StandIns;
import com.galroto.wifi.lifebooster.common.device.firmware.service.FirmwareUpdateService;
import com.galroto.wifi.lifebooster.dashboard.ui.adapter.DevicesItemsAdapter;
import com.galroto.wifi.lifebooster.databinding.DashboardDeviceItemBinding;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.device.DeviceFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.device.Devices;

@RunWith(RobolectricTestRunner.class)
public class OpenDeviceTest {
    private static final String LAMP = "LIGHT_A1B2C3";
    private DashboardActivity activity;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
    }

    @After
    public void tearDown() {
        StandIns.stop();
    }

    @Test
    public void passwordDialogOpensTheDeviceAndRemembers() throws Exception {
        // Set before the dashboard exists, so the first tap already finds the lamp protected.
        Devices.get(LAMP).password = "1234";
        activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Passing null as the previous dialog accepts any dialog that appears.
        Dialog dialog = tapForDialog(null);
        EditText password = dialog.findViewById(R.id.device_password);
        password.setText("9999");
        dialog.findViewById(R.id.positiveButton).performClick();
        // A wrong password leaves the dialog showing, with an error on the field.
        assertNotNull(password.getError());
        assertTrue(dialog.isShowing());
        password.setText("1234");
        ((CheckBox) dialog.findViewById(R.id.remember_password)).setChecked(true);
        dialog.findViewById(R.id.positiveButton).performClick();
        waitForDeviceScreen();
        // With remember checked, the correct password is stored through the DAO. blockingGet waits
        // for the Rx result inside the off-thread read.
        assertEquals("1234", StandIns.off(() -> ((App) activity.getApplication()).getDatabase().deviceDao().getDevicePassword(LAMP).blockingGet()));
        // The remembered password opens the device without asking again.
        activity.onBackPressed();
        tap();
        waitForDeviceScreen();
        // The device screen opened while the latest dialog is still the first one, so no new
        // password dialog was shown.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void oldVersionOffersTheUpdate() throws Exception {
        // 120 is older than what the update installs, since the lamp reports 140 afterwards, so
        // opening it offers the update.
        Devices.get(LAMP).version = 120;
        activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        AlertDialog declined = (AlertDialog) tapForDialog(null);
        // Declining the update still opens the device screen.
        declined.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitForDeviceScreen();
        activity.onBackPressed();
        ((AlertDialog) tapForDialog(declined)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the accepted update request its service before the
        // started-service intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(activity.getApplication()).getNextStartedService();
        // Robolectric does not run started services, so the service is built from the recorded
        // intent and given one start command with flags 0 and startId 1.
        FirmwareUpdateService service = Robolectric.buildService(FirmwareUpdateService.class, start).create().startCommand(0, 1).get();
        RecyclerView rows = activity.findViewById(R.id.firmware_update_list);
        String done = activity.getString(R.string.device_update_success);
        // Waits until the update list holds one row whose percentage text reads the success
        // string.
        assertTrue(StandIns.waitFor(() -> rows.getChildCount() == 1 && done.equals(
                ((TextView) rows.getChildAt(0).findViewById(R.id.firmware_update_percentage)).getText().toString()), 10000));
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(140, Devices.get(LAMP).version);
        // the finished update's service stops itself
        assertTrue(StandIns.waitFor(() -> shadowOf(service).isStoppedBySelf(), 5000));
    }

    /**
     * Waits up to 10 s for discovery to list the lamp as active. It then scrolls, measures and
     * lays out the grid so the lamp's holder exists before its icon is clicked.
     */
    private void tap() throws Exception {
        RecyclerView grid = activity.findViewById(R.id.dashboardItemsList);
        assertTrue(StandIns.waitFor(() -> {
            DeviceEntity device = ((DevicesItemsAdapter) grid.getAdapter()).getDeviceById(LAMP);
            return device != null && device.getIsActive() == 1;
        }, 10000));
        DevicesItemsAdapter adapter = (DevicesItemsAdapter) grid.getAdapter();
        int position = adapter.getDevices().indexOf(adapter.getDeviceById(LAMP));
        grid.scrollToPosition(position);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        DashboardDeviceItemBinding binding = DataBindingUtil.getBinding(grid.findViewHolderForAdapterPosition(position).itemView);
        binding.deviceIcon.performClick();
    }

    private Dialog tapForDialog(Dialog previous) throws Exception {
        tap();
        // Compared by reference with previous, so a dialog left from an earlier step is not taken
        // for the new one.
        assertTrue(StandIns.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != previous, 10000));
        return ShadowDialog.getLatestDialog();
    }

    private void waitForDeviceScreen() throws Exception {
        assertTrue(StandIns.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof DeviceFragment, 10000));
    }
}
