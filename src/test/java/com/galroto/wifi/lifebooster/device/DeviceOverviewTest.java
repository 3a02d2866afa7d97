/*
 * Walks the device overview as a user reaches it, from a dashboard tile into DeviceFragment and on
 * to the connection and password screens, while the tests set and read fields of the device
 * objects Devices returns. The static helpers chain together. dashboard builds the activity, open
 * taps a tile and waits for DeviceFragment, and go clicks a view and waits for the named fragment
 * to have a view; screen reads whatever fragment sits in fragment_container. Dialogs are found by
 * the text they show, through shows walking the view tree, so a test can pick one when several are
 * on screen. Room reads go through room or StandIns.off.
 */
package com.galroto.wifi.lifebooster.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.StandIns;
import com.galroto.wifi.lifebooster.common.ui.helper.SimpleDataLoader;
import com.galroto.wifi.lifebooster.dashboard.DashboardActivity;
import com.galroto.wifi.lifebooster.dashboard.ui.adapter.DevicesItemsAdapter;
import com.galroto.wifi.lifebooster.databinding.DashboardDeviceItemBinding;
import com.galroto.wifi.lifebooster.databinding.DeviceConnectionFragBinding;
import com.galroto.wifi.lifebooster.databinding.DeviceDetailsFragBinding;
import com.galroto.wifi.lifebooster.databinding.DevicePasswordFragmentBinding;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.device.connection.DeviceConnectionFragment;
import com.galroto.wifi.lifebooster.device.password.DevicePasswordFragment;
import com.galroto.wifi.lifebooster.utils.SharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.device.Devices;
import standin.device.Heater;
import standin.device.Lamp;
import standin.firebase.FirebaseStore;

import static org.robolectric.Shadows.shadowOf;

/** Jobs of the device overview: base info, rename, identify, unblock; connection type; password. */
@RunWith(RobolectricTestRunner.class)
public class DeviceOverviewTest {
    /**
     * Package-private and static like the helpers below, which take the activity as a parameter
     * instead of holding it in a field.
     */
    static final String LAMP = "LIGHT_A1B2C3";

    @Before
    public void setUp() throws Exception {
        StandIns.start();
    }

    @After
    public void tearDown() {
        StandIns.stop();
    }

    /**
     * The waits below poll this because fragment transactions commit asynchronously, so the
     * container's fragment changes some time after a click.
     */
    static Fragment screen(DashboardActivity dashboard) {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Taps the device's tile once discovery shows it active. */
    static void tap(DashboardActivity dashboard, String name) throws Exception {
        RecyclerView grid = dashboard.findViewById(R.id.dashboardItemsList);
        DevicesItemsAdapter adapter = (DevicesItemsAdapter) grid.getAdapter();
        // The device must be both listed and active before its position is looked up.
        assertTrue(StandIns.waitFor(() -> adapter.getDeviceById(name) != null && adapter.getDeviceById(name).getIsActive() == 1, 10000));
        int position = adapter.getDevices().indexOf(adapter.getDeviceById(name));
        // This wait is not asserted. The click line after it needs the holder to exist, and it
        // clicks contentLayout rather than the icon.
        StandIns.waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null, 2000);
        ((DashboardDeviceItemBinding) DataBindingUtil.getBinding(grid.findViewHolderForAdapterPosition(position).itemView)).contentLayout.performClick();
    }

    /** The device overview as a user reaches it: dashboard, then the device's tile. */
    static DeviceDetailsFragBinding open(DashboardActivity dashboard, String name) throws Exception {
        tap(dashboard, name);
        assertTrue(StandIns.waitFor(() -> screen(dashboard) instanceof DeviceFragment, 5000));
        // getBinding returns the binding only for a view inflated through data binding, so this
        // relies on DeviceFragment's root being a binding layout.
        return DataBindingUtil.getBinding(screen(dashboard).getView());
    }

    /** Taps a view and returns the binding of the screen it opens. */
    static <T extends ViewDataBinding> T go(DashboardActivity dashboard, View view, Class<? extends Fragment> next) throws Exception {
        view.performClick();
        // Also requires a non-null view, since a fragment can sit in the container before its view
        // exists, and getBinding below needs that view.
        assertTrue(StandIns.waitFor(() -> next.isInstance(screen(dashboard)) && screen(dashboard).getView() != null, 3000));
        return DataBindingUtil.getBinding(screen(dashboard).getView());
    }

    /**
     * Depth-first search for a shown TextView whose text equals the string. contentEquals accepts
     * any CharSequence, styled text included. isShown needs the view and every ancestor to be
     * visible, so hidden labels never match.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The showing dialog with this text, null when none. */
    static Dialog dialog(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // isShowing skips dialogs no longer on screen, and the first showing match wins.
            if (dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text)) return dialog;
        }
        return null;
    }

    /** Types a value into the label / name editor dialog and saves it. */
    static void edit(String value) {
        // Takes the latest dialog, so it must be called right after the click that opens the
        // editor.
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.device_update_dialog_name)).setText(value);
        editor.findViewById(R.id.positiveButton).performClick();
    }

    /** A Room read off the main thread, for waitFor conditions. */
    static <T> T room(java.util.concurrent.Callable<T> query) {
        // Checked exceptions become RuntimeException, so the read can sit inside a waitFor
        // condition without a throws clause.
        try {
            return StandIns.off(query);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static DashboardActivity dashboard() {
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    @Test
    public void overviewShowsBaseInfoRenamesAndIdentifies() throws Exception {
        // Set before the dashboard is built, so the overview reads them. An rssi of 90 raises the
        // poor-coverage dialog, and zone 20 differs from the phone's zone and becomes 10 after OK.
        Lamp lamp = (Lamp) Devices.get(LAMP);
        lamp.userName = "Kitchen";
        lamp.auto = true;
        lamp.rssi = 90;
        lamp.zone = 20;
        DashboardActivity dashboard = dashboard();
        DeviceDetailsFragBinding overview = open(dashboard, LAMP);
        // The field deviceName carries the user name Kitchen and deviceUserName carries the id.
        // Auto mode is expected to show the time icon.
        assertTrue(StandIns.waitFor(() -> "Kitchen".contentEquals(overview.deviceName.getText())
                && overview.getViewModel().operationModeIcon.get() == R.drawable.light_mode_time, 5000));
        assertEquals(LAMP, overview.deviceUserName.getText().toString());
        assertTrue(StandIns.waitFor(() -> dialog(dashboard.getString(R.string.device_poor_coverage_message_dialog)) != null, 3000));

        // the device's zone (GMT+10) is not the phone's: OK sends the phone's time and zone
        ((AlertDialog) dialog(dashboard.getString(R.string.timezone_update_query))).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The lamp's zone changes first; the success toast can take up to 6 s to follow.
        assertTrue(StandIns.waitFor(() -> lamp.zone == 10, 3000));
        assertTrue(StandIns.waitFor(() -> dashboard.getString(R.string.timezone_update_success).equals(ShadowToast.getTextOfLatestToast()), 6000));

        // The rename goes through the editor dialog and is sent to the lamp, whose userName must
        // then read Hall.
        overview.imageEdit.performClick();
        edit("Hall");
        assertTrue(StandIns.waitFor(() -> "Hall".contentEquals(overview.deviceName.getText()), 5000));
        assertEquals("Hall", lamp.userName);

        overview.identify.performClick();
        // The lamp counts the identify requests it received, and the identify view's mBlinkTime
        // must also become positive.
        assertTrue(StandIns.waitFor(() -> lamp.identifyCount == 1 && overview.identify.mBlinkTime > 0, 3000));

        // leaving during the zone update's wait still ends the shared loading state
        SimpleDataLoader loader = ViewModelProviders.of(dashboard).get(SimpleDataLoader.class);
        // Resetting the zone makes the next open ask for the zone update again.
        lamp.zone = 20;
        dashboard.onBackPressed();
        open(dashboard, LAMP);
        assertTrue(StandIns.waitFor(() -> dialog(dashboard.getString(R.string.timezone_update_query)) != null, 5000));
        ((AlertDialog) dialog(dashboard.getString(R.string.timezone_update_query))).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(StandIns.waitFor(() -> lamp.zone == 10, 3000));
        StandIns.waitFor(() -> false, 500); // the lamp's answer is in: the 4-second wait runs
        dashboard.onBackPressed();
        // The loader comes from the activity's ViewModelProvider, so its loadingInProgress
        // outlives the fragment. The wait checks it returns to false after the screen is left
        // mid-update.
        assertTrue(StandIns.waitFor(() -> !loader.loadingInProgress.getValue(), 6000));
        // the device screen again, so the dashboard's discovery does not run on into the next test
        open(dashboard, LAMP);
    }

    @Test
    public void blockedFlowHeaterIsUnblocked() throws Exception {
        Heater heater = (Heater) Devices.get("FLOW_HEATER_6A7B8C");
        // Set before the dashboard is built, so the overview shows the unblock control.
        heater.blocked = true;
        DashboardActivity dashboard = dashboard();
        DeviceDetailsFragBinding overview = open(dashboard, "FLOW_HEATER_6A7B8C");
        assertTrue(StandIns.waitFor(() -> overview.unblockFlowHeater.isShown(), 5000));
        overview.unblockFlowHeater.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the confirm, the heater must be unblocked and the control hidden within 3 s, with
        // the success toast as the latest toast.
        assertTrue(StandIns.waitFor(() -> !heater.blocked && !overview.unblockFlowHeater.isShown(), 3000));
        assertEquals(dashboard.getString(R.string.heater_unblock_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void connectionGoesToInternetAndBackToLocal() throws Exception {
        Lamp lamp = (Lamp) Devices.get(LAMP);
        DashboardActivity dashboard = dashboard();
        DeviceDetailsFragBinding overview = open(dashboard, LAMP);
        DeviceConnectionFragBinding connection = go(dashboard, overview.connection, DeviceConnectionFragment.class);
        // A lamp reached over the local network opens with the local toggle checked.
        assertTrue(connection.deviceConnectionLocalToggle.isChecked());

        // no proxy project yet: refused with a hint, nothing sent
        connection.deviceConnectionInternetToggle.performClick();
        assertNotNull(dialog(dashboard.getString(R.string.device_connection_setup_proxy_first)));
        // A waitFor on false always runs its full 300 ms. The pause gives any request time to
        // arrive before the test checks that nothing changed.
        StandIns.waitFor(() -> false, 300);
        assertFalse(connection.deviceConnectionInternetToggle.isChecked());
        assertNull(lamp.proxy);

        // A Firebase store at this URL and proxyone as the default proxy name are what the
        // internet toggle needs on the next try.
        FirebaseStore.create("https://proxyone.firebaseio.com");
        SharedPreferences.setDefaultProxyName(dashboard, "proxyone");
        dashboard.onBackPressed();
        assertTrue(StandIns.waitFor(() -> screen(dashboard) instanceof DeviceFragment, 3000));
        overview = DataBindingUtil.getBinding(screen(dashboard).getView());
        connection = go(dashboard, overview.connection, DeviceConnectionFragment.class);
        connection.deviceConnectionInternetToggle.performClick();
        // Switching to internet sets the lamp's internet flag and proxy, finishes the dashboard
        // and starts a new DashboardActivity, which is built from that intent.
        assertTrue(StandIns.waitFor(() -> lamp.internet && dashboard.isFinishing(), 3000));
        assertEquals("proxyone", lamp.proxy);
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());

        // back to local over the proxy database, with the device as the proxy list hands it (connection type 2)
        DashboardActivity internet = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        // findFirst().get() throws NoSuchElementException if the lamp was never stored.
        DeviceEntity device = StandIns.off(() -> ((App) internet.getApplication()).getDatabase().deviceDao().getAll())
                .stream().filter(d -> d.getDeviceId().equals(LAMP)).findFirst().get();
        device.setConnectionType(2);
        // Opened with showDeviceDetails instead of a tile tap, so the screen receives the row
        // changed in memory.
        internet.showDeviceDetails(device);
        assertTrue(StandIns.waitFor(() -> screen(internet) instanceof DeviceFragment, 3000));
        DeviceDetailsFragBinding remote = DataBindingUtil.getBinding(screen(internet).getView());
        connection = go(internet, remote.connection, DeviceConnectionFragment.class);
        // Connection type 2 makes the toggle show internet checked. Tapping local must clear the
        // lamp's internet flag and finish this activity, within a longer 10 s limit.
        assertTrue(connection.deviceConnectionInternetToggle.isChecked());
        connection.deviceConnectionLocalToggle.performClick();
        assertTrue(StandIns.waitFor(() -> !lamp.internet && internet.isFinishing(), 10000));
    }

    @Test
    public void passwordIsSetAskedForAndCleared() throws Exception {
        Lamp lamp = (Lamp) Devices.get(LAMP);
        DashboardActivity dashboard = dashboard();
        DevicePasswordFragmentBinding security = go(dashboard, open(dashboard, LAMP).security, DevicePasswordFragment.class);
        // Turning the switch on reveals changePassword, which in turn reveals the fields. Both
        // waits are unasserted, so a missing view shows up in the following step.
        security.switchSetPass.performClick();
        StandIns.waitFor(() -> security.changePassword.isShown(), 1000);
        security.changePassword.performClick();
        StandIns.waitFor(() -> security.password.isShown(), 1000);

        // a confirmation that differs is refused, nothing sent
        security.password.setText("1234");
        security.rePassword.setText("1243");
        security.save.performClick();
        // The mismatch error sits on the confirmation field, not the first one.
        assertEquals(dashboard.getString(R.string.passwords_mismatch), security.rePassword.getError().toString());
        security.rePassword.setText("1234");
        security.save.performClick();
        // A matching pair sets the lamp's password and returns to DeviceFragment.
        assertTrue(StandIns.waitFor(() -> "1234".equals(lamp.password) && screen(dashboard) instanceof DeviceFragment, 3000));
        assertEquals(dashboard.getString(R.string.toast_device_password_set), ShadowToast.getTextOfLatestToast());

        // a phone that does not know the password (the device removed and found again) is asked for it
        dashboard.onBackPressed();
        // Waits for the dashboard fragment and the lamp's bound holder before long-pressing its
        // icon; the positive button confirms the delete.
        RecyclerView grid = dashboard.findViewById(R.id.dashboardItemsList);
        DevicesItemsAdapter adapter = (DevicesItemsAdapter) grid.getAdapter();
        assertTrue(StandIns.waitFor(() -> screen(dashboard) instanceof com.galroto.wifi.lifebooster.dashboard.ui.fragment.DashboardFragment
                && adapter.getDeviceById(LAMP) != null && grid.findViewHolderForAdapterPosition(adapter.getDevices().indexOf(adapter.getDeviceById(LAMP))) != null, 5000));
        ((DashboardDeviceItemBinding) DataBindingUtil.getBinding(grid.findViewHolderForAdapterPosition(adapter.getDevices().indexOf(adapter.getDeviceById(LAMP))).itemView)).deviceIcon.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIns.waitFor(() -> false, 300);
        // tap waits until discovery lists the lamp again and it is active.
        tap(dashboard, LAMP);
        String ask = dashboard.getString(R.string.password_protection);
        // The ask dialog is found by its password_protection text, since other dialogs may also be
        // showing.
        assertTrue(StandIns.waitFor(() -> dialog(ask) != null, 5000));
        ((EditText) dialog(ask).findViewById(R.id.device_password)).setText("1234");
        dialog(ask).findViewById(R.id.positiveButton).performClick();
        assertTrue(StandIns.waitFor(() -> screen(dashboard) instanceof DeviceFragment, 5000));

        DevicePasswordFragmentBinding again = go(dashboard, ((DeviceDetailsFragBinding) DataBindingUtil.getBinding(screen(dashboard).getView())).security, DevicePasswordFragment.class);
        // The switch starts on because the lamp has a password. Turning it off sends the value
        // nic, which must reach both the lamp and the password stored in Room.
        assertTrue(again.switchSetPass.isChecked());
        again.switchSetPass.performClick();
        assertTrue(StandIns.waitFor(() -> "nic".equals(lamp.password) && "nic".equals(room(() ->
                ((App) dashboard.getApplication()).getDatabase().deviceDao().getDevicePassword(LAMP).blockingGet())), 3000));
    }
}
