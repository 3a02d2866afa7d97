/*
 * Exercises dashboard jobs beyond plain discovery: deleting a tile after a confirm dialog, moving
 * between help and settings with bottom navigation, greying tiles while connectivity is lost,
 * topic subscription and push notifications, and the rules that accept discovery replies and later
 * mark silent devices inactive. setUp clears Messaging.TOPICS, calls StandIns.start, builds a
 * DashboardActivity and waits until the grid holds five devices, so every test starts from that
 * populated grid. The helpers dao, devices and tile reach the Room device table, the adapter's
 * list and one tile's data binding.
 */
package com.galroto.wifi.lifebooster.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.StandIns;
import com.galroto.wifi.lifebooster.dashboard.data.repository.DashboardRepositoryImpl;
import com.galroto.wifi.lifebooster.dashboard.ui.adapter.DevicesItemsAdapter;
import com.galroto.wifi.lifebooster.dashboard.ui.fragment.DashboardFragment;
import com.galroto.wifi.lifebooster.databinding.DashboardDeviceItemBinding;
import com.galroto.wifi.lifebooster.db.dao.DeviceDao;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.help.HelpActivity;
import com.galroto.wifi.lifebooster.settings.SettingsActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import standin.device.Devices;
import standin.firebase.Messaging;

@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {
    private DashboardActivity activity;
    private RecyclerView grid;

    @Before
    public void setUp() throws Exception {
        // Cleared before the dashboard starts, so the topics checked in
        // newDeviceTopicAndPushNotification come only from this run.
        Messaging.TOPICS.clear();
        StandIns.start();
        activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        grid = activity.findViewById(R.id.dashboardItemsList);
        // Five is the baseline that later counts build on: 4 after one delete, 11 after six
        // accepted discovery replies.
        assertTrue(StandIns.waitFor(() -> grid.getAdapter().getItemCount() == 5, 10000));
    }

    @After
    public void tearDown() {
        StandIns.stop();
    }

    @Test
    public void longPressDeletesAfterConfirm() throws Exception {
        Devices.stop();
        // The negative button on the socket's dialog cancels, so the socket must still be stored.
        // The lamp is long-pressed on its name rather than its icon, and its positive button
        // deletes it.
        tile("SOCKET_DUO_D4E5F6").deviceIcon.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        tile("LIGHT_A1B2C3").name.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Four is the five from setUp minus the lamp; the cancelled socket stays.
        assertTrue(StandIns.waitFor(() -> grid.getAdapter().getItemCount() == 4, 5000));
        assertEquals(activity.getString(R.string.toast_device_deleted), ShadowToast.getTextOfLatestToast());
        Set<String> stored = new TreeSet<>();
        // The DAO query runs through StandIns.off, and the ids are collected into a set for the
        // two membership checks.
        for (DeviceEntity device : StandIns.off(() -> dao().getAll())) stored.add(device.getDeviceId());
        assertFalse(stored.contains("LIGHT_A1B2C3"));
        assertTrue(stored.contains("SOCKET_DUO_D4E5F6"));
    }

    @Test
    public void bottomNavigationReachesHelpAndSettings() throws Exception {
        // Selecting help starts HelpActivity and finishes the dashboard, so navigation replaces
        // screens instead of stacking them.
        activity.navigationView.setSelectedItemId(R.id.navigation_help);
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        HelpActivity helpActivity = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
        ((BottomNavigationView) helpActivity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_settings);
        Intent settings = shadowOf(helpActivity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        SettingsActivity settingsActivity = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        // Back from settings does not return to a kept dashboard. It starts a fresh
        // DashboardActivity and finishes settings.
        settingsActivity.onBackPressed();
        assertEquals(DashboardActivity.class.getName(), shadowOf(settingsActivity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settingsActivity.isFinishing());
    }

    @Test
    public void lostConnectionGreysTilesUntilItComesBack() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network followed by CONNECTIVITY_ACTION tells the receiver the connection
        // is gone. Idling the main looper delivers the broadcast before the asserts.
        shadowOf(manager).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.no_wifi_connection), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.snack.isShownOrQueued());
        // All five devices must be inactive (0), and the lamp's icon alpha drops to 0.25.
        for (int i = 0; i < 5; i++) {
            assertEquals(0, devices().get(i).getIsActive());
        }
        assertEquals(0.25f, tile("LIGHT_A1B2C3").deviceIcon.getAlpha(), 0.001f);
        // Restoring a connected Wi-Fi network and broadcasting again hides the snackbar at once.
        // The devices become active again asynchronously, hence the wait before checking that
        // alpha is back to 1.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.snack.isShownOrQueued());
        assertTrue(StandIns.waitFor(() -> devices().stream().allMatch(device -> device.getIsActive() == 1), 5000));
        assertEquals(1f, tile("LIGHT_A1B2C3").deviceIcon.getAlpha(), 0.001f);
    }

    @Test
    public void newDeviceTopicAndPushNotification() throws Exception {
        // Each discovered device's id becomes a subscribed topic; two of the five are checked.
        assertTrue(StandIns.waitFor(() -> Messaging.TOPICS.contains("LIGHT_A1B2C3")
                && Messaging.TOPICS.contains("FLOW_HEATER_6A7B8C"), 5000));
        // The message carries a title, a body and a data map naming a device. The first posted
        // notification must show the body as its text and open DashboardActivity when tapped.
        Messaging.deliver(activity, "Thermometer", "Too hot", Collections.singletonMap("device", "THERMOMETER_0A1B2C"));
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Too hot", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(DashboardActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void discoveryRules() throws Exception {
        // Names pair by index with the expected types: light 1, socket duo 3, both thermometer
        // spellings 4, hyper 7, flow heater 8. Mixed case is accepted, while a plain socket, a
        // pump and a name with text before light are refused.
        String[] accepted = {"light_9a", "Socket_Duo_9b", "thermometr_9c", "THERMOMETER_9d", "Hyper_9e", "flow_HEATER_9f"};
        int[] types = {1, 3, 4, 4, 7, 8};
        try (DatagramSocket device = new DatagramSocket(new InetSocketAddress("127.0.0.9", 0))) {
            for (String name : new String[]{"socket_9g", "pump_9h", "xlight_9i", accepted[0], accepted[1], accepted[2],
                    accepted[3], accepted[4], accepted[5]}) {
                byte[] data = name.getBytes();
                // Each name is the whole UDP payload, sent to loopback port 2390.
                device.send(new DatagramPacket(data, data.length, InetAddress.getByName("127.0.0.1"), 2390));
            }
        }
        // 11 is the 5 from setUp plus the 6 accepted names; the 3 refused names add nothing.
        assertTrue(StandIns.waitFor(() -> grid.getAdapter().getItemCount() == 11, 5000));
        for (int i = 0; i < accepted.length; i++) {
            DeviceEntity device = ((DevicesItemsAdapter) grid.getAdapter()).getDeviceById(accepted[i]);
            assertEquals(types[i], device.getType());
            assertEquals("127.0.0.9", device.getIp());
        }
        // The injected devices answer once, the simulated ones every second: only the former go stale.
        DashboardRepositoryImpl repository = new DashboardRepositoryImpl(dao(), null, (DevicesItemsAdapter) grid.getAdapter(), null, null);
        // This repository gets null for three of its collaborators and works from the DAO and the
        // grid's adapter. It is given a CompositeDisposable before listening starts.
        repository.setCompositeDisposable(new CompositeDisposable());
        // Synchronized because the subscriber's additions and the size check inside waitFor may
        // run on different threads.
        Set<String> stale = Collections.synchronizedSet(new TreeSet<>());
        DashboardFragment fragment = (DashboardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Retried as the dashboard's view model does: a tick that meets the list while the screen
        // sorts it ends with a ConcurrentModificationException.
        Disposable staleListener = repository.listenForInactiveDevices(2500).retry().subscribe(device -> {
            stale.add(device.getDeviceId());
            // deactivateDevice changes views, so it is posted to the UI thread instead of running
            // on the emitting thread.
            activity.runOnUiThread(() -> fragment.deactivateDevice(device));
        });
        // With a 2500 ms threshold and an 8000 ms limit, exactly the six injected names must go
        // stale.
        assertTrue(StandIns.waitFor(() -> stale.size() == 6, 8000));
        // Disposed before the checks, so no later tick changes what is asserted.
        staleListener.dispose();
        assertTrue(stale.containsAll(Arrays.asList(accepted)));
        // Going stale greys a tile but keeps it: the count stays 11, the injected light is
        // inactive and a regularly answering lamp stays active. The database matches the set, with
        // 0 for stale ids and 1 for the rest.
        assertEquals(11, grid.getAdapter().getItemCount());
        assertEquals(0, ((DevicesItemsAdapter) grid.getAdapter()).getDeviceById("light_9a").getIsActive());
        assertEquals(1, ((DevicesItemsAdapter) grid.getAdapter()).getDeviceById("LIGHT_A1B2C3").getIsActive());
        for (DeviceEntity device : StandIns.off(() -> dao().getAll())) {
            assertEquals(device.getDeviceId(), stale.contains(device.getDeviceId()) ? 0 : 1, device.getIsActive());
        }
    }

    private DeviceDao dao() {
        return ((App) activity.getApplication()).getDatabase().deviceDao();
    }

    private List<DeviceEntity> devices() {
        return ((DevicesItemsAdapter) grid.getAdapter()).getDevices();
    }

    /**
     * Scrolls to the position, then forces a measure and a 1000 by 2000 layout so that
     * RecyclerView binds a holder there. Without that pass, findViewHolderForAdapterPosition can
     * return null and the binding lookup fails. A name the adapter lacks gives indexOf -1.
     */
    private DashboardDeviceItemBinding tile(String name) {
        int position = devices().indexOf(((DevicesItemsAdapter) grid.getAdapter()).getDeviceById(name));
        grid.scrollToPosition(position);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        return DataBindingUtil.getBinding(grid.findViewHolderForAdapterPosition(position).itemView);
    }
}
