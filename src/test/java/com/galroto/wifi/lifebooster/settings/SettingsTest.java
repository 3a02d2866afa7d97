/*
 * Robolectric tests of the settings screens: the settings list and its proxy row, the proxy
 * details form that checks a project name and then saves or clears it, and the notifications list
 * that subscribes devices to messaging topics. Each test seeds SharedPreferences, the device
 * database and FirebaseStore before building its activity. It then drives the UI with clicks and
 * editor actions and waits for results with StandIns.waitFor. setUp creates the store at PROXY so
 * the name "myproj1" passes the existence check, while "nothere1" has no store. Helpers find list
 * rows, switches and the latest dialog's message by view position or id.
 */
package com.galroto.wifi.lifebooster.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.StandIns;
import com.galroto.wifi.lifebooster.db.dao.DeviceDao;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.settings.notifications.ui.fragment.NotificationsListFragment;
import com.galroto.wifi.lifebooster.utils.SharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.firebase.FirebaseStore;
import standin.firebase.Messaging;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The store for project name "myproj1"; the tests rely on that name resolving to this address.
     */
    private static final String PROXY = "https://myproj1.firebaseio.com";

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        FirebaseStore.create(PROXY);
    }

    @After
    public void tearDown() {
        StandIns.stop();
    }

    @Test
    public void listShowsRowsOneThreeFourAndProxyNeedsANetwork() throws Exception {
        // The list must show exactly three rows: proxy, notifications and the version line, in
        // that order.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListView list = list(settings);
        assertTrue(StandIns.waitFor(() -> list.getChildCount() == 3, 2000));
        assertEquals(settings.getString(R.string.settings_item_list_proxy_title), rowText(list, 0));
        assertEquals(settings.getString(R.string.notifications_settings), rowText(list, 1));
        assertEquals("Version 2.65", rowText(list, 2));

        // With a network, clicking the proxy row starts SettingsDetailsActivity with item id 1,
        // the same id the next test uses to build the proxy form.
        list.getChildAt(0).performClick();
        Intent proxy = shadowOf(settings).getNextStartedActivity();
        assertEquals(SettingsDetailsActivity.class.getName(), proxy.getComponent().getClassName());
        assertEquals(1, proxy.getIntExtra(SettingsDetailsActivity.EXTRA_SETTINGS_ITEM_ID, 0));

        // Clearing the active network and sending the connectivity broadcast means the same click
        // must start no activity and show the settings_proxy_not_available dialog instead; the
        // list learns of the change only through that broadcast.
        ConnectivityManager network = (ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        settings.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        StandIns.waitFor(() -> true, 0);
        list.getChildAt(0).performClick();
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertEquals(settings.getString(R.string.settings_proxy_not_available), dialogMessage());
    }

    @Test
    public void proxyIsCheckedOnFirebaseThenSetOrCleared() throws Exception {
        // Two devices are stored before the details screen opens: the lamp with connection type 2
        // and the socket with 1. After the proxy is cleared, only the socket is left, so clearing
        // deletes the lamp and keeps the socket.
        DeviceDao devices = App.getApplication(RuntimeEnvironment.getApplication()).getDatabase().deviceDao();
        StandIns.off(() -> devices.insert(device("LIGHT_A1B2C3", 1, 2, 0)).blockingGet());
        StandIns.off(() -> devices.insert(device("SOCKET_DUO_D4E5F6", 3, 1, 0)).blockingGet());
        SettingsDetailsActivity details = Robolectric.buildActivity(SettingsDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsDetailsActivity.class).putExtra(SettingsDetailsActivity.EXTRA_SETTINGS_ITEM_ID, 1)).setup().get();
        EditText name = details.findViewById(R.id.settings_proxy_project_name_text);
        // The save button is found as the second child of the name field's parent, so it must stay
        // beside the field in the layout.
        View save = ((ViewGroup) name.getParent()).getChildAt(1);

        // "nothere1" has no store, so the field must get settings_proxy_error_project_not_exist
        // and no proxy name may be saved; up to 5 seconds are allowed for the lookup.
        name.setText("nothere1");
        save.performClick();
        assertTrue(StandIns.waitFor(() -> name.getError() != null, 5000));
        assertEquals(details.getString(R.string.settings_proxy_error_project_not_exist), name.getError().toString());
        assertNull(SharedPreferences.getDefaultProxyName(details));

        // The store from setUp exists, so "myproj1" is saved and the set-message dialog appears.
        name.setText("myproj1");
        save.performClick();
        assertTrue(StandIns.waitFor(() -> "myproj1".equals(SharedPreferences.getDefaultProxyName(details)), 2000));
        assertEquals(details.getString(R.string.settings_proxy_message_set), dialogMessage());

        // An empty name takes the clear path: the saved proxy name goes back to null and the
        // removed message is shown.
        name.setText("");
        save.performClick();
        assertTrue(StandIns.waitFor(() -> details.getString(R.string.settings_proxy_message_removed).equals(dialogMessage()), 2000));
        assertNull(SharedPreferences.getDefaultProxyName(details));
        List<DeviceEntity> left = StandIns.off(devices::getAll);
        assertEquals(1, left.size());
        assertEquals("SOCKET_DUO_D4E5F6", left.get(0).getDeviceId());
    }

    @Test
    public void proxyNameNeedsSixToThirtyLowercaseLettersDigitsAndSingleHyphens() throws Exception {
        SettingsDetailsActivity details = Robolectric.buildActivity(SettingsDetailsActivity.class).setup().get();
        EditText name = details.findViewById(R.id.settings_proxy_project_name_text);
        // Each case pairs an input with its expected error: 5 characters is too short, 31 is too
        // long, and a doubled hyphen, a trailing hyphen, a leading digit or uppercase letters are
        // wrong characters.
        String[][] cases = {
                {"myprj", details.getString(R.string.settings_proxy_error_too_short_project_name)},
                {"a123456789012345678901234567890", details.getString(R.string.settings_proxy_error_too_long_project_name)},
                {"my--proj", details.getString(R.string.settings_proxy_error_wrong_characters)},
                {"proj-1-", details.getString(R.string.settings_proxy_error_wrong_characters)},
                {"1myproj", details.getString(R.string.settings_proxy_error_wrong_characters)},
                {"MyProj1", details.getString(R.string.settings_proxy_error_wrong_characters)},
        };
        for (String[] c : cases) {
            name.setText(c[0]);
            // IME_ACTION_DONE submits the field the same way the save button does; String.valueOf
            // turns a missing error into "null", so the assertion fails with the input as its
            // message.
            name.onEditorAction(EditorInfo.IME_ACTION_DONE);
            assertEquals(c[0], c[1], String.valueOf(name.getError()));
        }
        // "my-proj-1" has nine characters and only single inner hyphens; its store is created
        // first so the existence check passes, and the name must be saved with no error.
        FirebaseStore.create("https://my-proj-1.firebaseio.com");
        name.setText("my-proj-1");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(StandIns.waitFor(() -> "my-proj-1".equals(SharedPreferences.getDefaultProxyName(details)), 2000));
        assertNull(name.getError());
    }

    @Test
    public void notificationSwitchesSubscribeTheDevicesOfProxyAndRoom() throws Exception {
        // The socket exists only as an alive entry under the proxy, the thermometer only in the
        // database, and the lamp in both; the three expected rows show that the list merges the
        // two sources.
        SharedPreferences.setDefaultProxyName(RuntimeEnvironment.getApplication(), "myproj1");
        FirebaseStore.write(PROXY, "LIGHT_A1B2C3/alive", "x|x|1|54|140|10|0|x|x|127.0.0.2");
        FirebaseStore.write(PROXY, "SOCKET_DUO_D4E5F6/alive", "x|x|1|54|129|10|0|x|x|127.0.0.3");
        FirebaseStore.write(PROXY, "initiated", "2020-01-01");
        DeviceDao devices = App.getApplication(RuntimeEnvironment.getApplication()).getDatabase().deviceDao();
        StandIns.off(() -> devices.insert(device("LIGHT_A1B2C3", 1, 2, 0)).blockingGet());
        StandIns.off(() -> devices.insert(device("THERMOMETER_0A1B2C", 4, 1, 1)).blockingGet());
        // The thermometer starts with notification flag 1 and its topic already subscribed, which
        // is why its switch is expected on.
        Messaging.TOPICS.add("THERMOMETER_0A1B2C");

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListView list = list(settings);
        assertTrue(StandIns.waitFor(() -> list.getChildCount() == 3, 2000));
        list.getChildAt(1).performClick();
        StandIns.waitFor(() -> true, 0);
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof NotificationsListFragment);
        RecyclerView rows = settings.findViewById(R.id.notifications_list);
        assertTrue(StandIns.waitFor(() -> rows.getChildCount() == 3, 5000));
        // The expected string fixes both the order of the rows and each switch's state.
        assertEquals("[LIGHT_A1B2C3 off, SOCKET_DUO_D4E5F6 off, THERMOMETER_0A1B2C on]", rows(rows).toString());

        // Turning the lamp on must subscribe its topic and set its flag to 1; turning the
        // thermometer off must set its flag to 0 and remove its topic.
        switchOf(rows, "LIGHT_A1B2C3").performClick();
        switchOf(rows, "THERMOMETER_0A1B2C").performClick();
        assertTrue(StandIns.waitFor(() -> Messaging.TOPICS.contains("LIGHT_A1B2C3"), 2000));
        assertTrue(StandIns.waitFor(() -> flag(devices, "LIGHT_A1B2C3") == 1 && flag(devices, "THERMOMETER_0A1B2C") == 0, 2000));
        assertFalse(Messaging.TOPICS.contains("THERMOMETER_0A1B2C"));
        // Back from the notifications returns to the list, on settings
        settings.onBackPressed();
        StandIns.waitFor(() -> true, 0);
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SettingsFragment);
        // No activity is started and the activity keeps running, so back is handled inside
        // SettingsActivity.
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertFalse(settings.isFinishing());
    }

    /**
     * Builds an entity with the id as its first two arguments, plus type, connection type and
     * notification flag; no IP is set.
     */
    private static DeviceEntity device(String id, int type, int connectionType, int notifications) {
        DeviceEntity device = new DeviceEntity(id, id, type);
        device.setConnectionType(connectionType);
        device.setNotificationEnable(notifications);
        return device;
    }

    /**
     * Reads all devices through StandIns.off and returns the notification flag of the matching id,
     * or -1 when that id is absent, so a missing device never equals 0 or 1. Any exception is
     * rethrown as an AssertionError, so the method declares no checked exception.
     */
    private static int flag(DeviceDao devices, String id) {
        try {
            for (DeviceEntity device : StandIns.off(devices::getAll)) {
                if (device.getDeviceId().equals(id)) return device.getNotificationEnable();
            }
            return -1;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The settings ListView is the first child of fragment_container.
     */
    private static ListView list(SettingsActivity settings) {
        return (ListView) ((ViewGroup) settings.findViewById(R.id.fragment_container)).getChildAt(0);
    }

    /**
     * Takes the row's second child as its title, so the text view must stay at index 1 in the row
     * layout.
     */
    private static String rowText(ListView list, int row) {
        return ((TextView) ((ViewGroup) list.getChildAt(row)).getChildAt(1)).getText().toString();
    }

    /**
     * Describes each laid-out row as its device id followed by " on" or " off" from its switch.
     */
    private static List<String> rows(RecyclerView rows) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            texts.add(((TextView) row.findViewById(R.id.notification_device_id)).getText()
                    + (((SwitchCompat) row.findViewById(R.id.notification_enabled)).isChecked() ? " on" : " off"));
        }
        return texts;
    }

    /**
     * Returns the switch of the row whose id text matches; if no row matches, the test fails with
     * the id as its message.
     */
    private static SwitchCompat switchOf(RecyclerView rows, String id) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((TextView) row.findViewById(R.id.notification_device_id)).getText().toString().equals(id)) {
                return row.findViewById(R.id.notification_enabled);
            }
        }
        throw new AssertionError(id);
    }

    /**
     * Reads the message view of the most recent dialog; it does not wait, so the dialog must
     * already be shown when this is called.
     */
    private static String dialogMessage() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        return message.getText().toString();
    }
}
