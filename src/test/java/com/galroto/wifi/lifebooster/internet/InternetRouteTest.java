package com.galroto.wifi.lifebooster.internet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.StandIns;
import com.galroto.wifi.lifebooster.common.device.ui.fragment.DeviceInfoFragment;
import com.galroto.wifi.lifebooster.common.ui.widget.light.view.widget.LightVolumeWidget;
import com.galroto.wifi.lifebooster.dashboard.DashboardActivity;
import com.galroto.wifi.lifebooster.dashboard.ui.adapter.DevicesItemsAdapter;
import com.galroto.wifi.lifebooster.databinding.DashboardDeviceItemBinding;
import com.galroto.wifi.lifebooster.databinding.DeviceConnectionFragBinding;
import com.galroto.wifi.lifebooster.databinding.DeviceDetailsFragBinding;
import com.galroto.wifi.lifebooster.databinding.DeviceNotificationsFragBinding;
import com.galroto.wifi.lifebooster.databinding.DeviceSettingsFragBinding;
import com.galroto.wifi.lifebooster.databinding.FragmentDeviceDetailsInfoBinding;
import com.galroto.wifi.lifebooster.databinding.SocketLinkDuoConstantModeCreatorBinding;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.device.DeviceFragment;
import com.galroto.wifi.lifebooster.device.connection.DeviceConnectionFragment;
import com.galroto.wifi.lifebooster.device.notifications.DeviceNotificationsFragment;
import com.galroto.wifi.lifebooster.device.settings.DeviceSettingsFragment;
import com.galroto.wifi.lifebooster.heater.ui.fragment.HeaterFragment;
import com.galroto.wifi.lifebooster.leddy.creator.constant.ConstantModeCreatorFragment;
import com.galroto.wifi.lifebooster.leddy.creator.selector.ui.fragment.WorkLightAddFragment;
import com.galroto.wifi.lifebooster.leddy.creator.time.fragment.LeddyCreatorTimeModeFragment;
import com.galroto.wifi.lifebooster.socketduo.creator.constant.SocketLinkDuoConstantModeCreatorFragment;
import com.galroto.wifi.lifebooster.socketduo.ui.fragment.SocketLinkDuoInfoFragment;
import com.galroto.wifi.lifebooster.utils.SharedPreferences;
import com.galroto.wifi.lifebooster.work.WorkTypeFragment;
import com.galroto.wifi.lifebooster.work.thermometer.WorkThermometerSettingsFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import standin.device.Devices;
import standin.device.Heater;
import standin.device.Lamp;
import standin.device.SocketDuo;
import standin.device.Thermometer;
import standin.firebase.FirebaseStore;

/** Each device type's main job over the internet route (connectionType 2), from the dashboard away from home. */
@RunWith(RobolectricTestRunner.class)
public class InternetRouteTest {
    private static final String PROXY = "home-proxy";
    private static final int HOME = 0x0100007F, AWAY = 0x0100017F;
    private DashboardActivity activity;
    private ActivityController<DashboardActivity> controller;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        SharedPreferences.setDefaultProxyName(RuntimeEnvironment.getApplication(), PROXY);
        FirebaseStore.create("https://" + PROXY + ".firebaseio.com");
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        StandIns.stop();
    }

    @Test
    public void lampSteadyLightAndTimeProgram() throws Exception {
        Lamp lamp = (Lamp) Devices.get("LIGHT_A1B2C3");
        lamp.userName = "Reef";
        lamp.white = 60;
        lamp.programs[0] = "\u0002\u00e9\u00c1\u00c1\u0095\u0001\u0001\u0065\u0033\u001f";
        DeviceDetailsFragBinding overview = open(proxied("LIGHT_A1B2C3"));
        assertTrue(StandIns.waitFor(() -> "Reef".equals(overview.getViewModel().deviceNameFirst.get()), 10000));

        overview.workType.performClick();
        assertTrue(StandIns.waitFor(() -> find(ConstantModeCreatorFragment.class) != null, 10000));
        LightVolumeWidget light = find(ConstantModeCreatorFragment.class).getView().findViewById(R.id.lights_colors);
        assertTrue(StandIns.waitFor(() -> light.getCurrentLightsVolume().getWhite() == 30, 10000));
        light.findViewById(R.id.light_volume_red_plus).performClick();
        assertTrue(StandIns.waitFor(() -> lamp.red == 2 && lamp.white == 60, 5000));

        ((ViewPager) find(WorkTypeFragment.class).getView().findViewById(R.id.viewpager)).setCurrentItem(2);
        assertTrue(StandIns.waitFor(() -> find(WorkLightAddFragment.class) != null, 5000));
        find(WorkLightAddFragment.class).getView().findViewById(R.id.time_type).performClick();
        assertTrue(StandIns.waitFor(() -> find(LeddyCreatorTimeModeFragment.class) != null, 10000));
        LeddyCreatorTimeModeFragment creator = find(LeddyCreatorTimeModeFragment.class);
        assertTrue(StandIns.waitFor(() -> creator.currentModel != null, 10000));
        assertEquals(1, creator.currentModel.getFrames().size());
        creator.getView().findViewById(R.id.save).performClick();
        assertTrue(StandIns.waitFor(() -> lamp.programs[0].length() == 19 && lamp.programs[0].charAt(0) == 3, 10000));
        assertTrue(StandIns.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000));
    }

    @Test
    public void connectionTypeRoundTrip() throws Exception {
        Lamp lamp = (Lamp) Devices.get("LIGHT_A1B2C3");
        lamp.userName = "Reef";
        DeviceDetailsFragBinding overview = open(proxied("LIGHT_A1B2C3"));
        assertTrue(StandIns.waitFor(() -> "Reef".equals(overview.getViewModel().deviceNameFirst.get()), 10000));
        Intent dashboard = switchConnection(overview, false);
        assertTrue(StandIns.waitFor(() -> !lamp.internet, 5000));

        network(HOME, 0x000000FF);
        DeviceDetailsFragBinding local = open(dashboard, "LIGHT_A1B2C3", 1);
        assertTrue(StandIns.waitFor(() -> "Reef".equals(local.getViewModel().deviceNameFirst.get()), 10000));
        dashboard = switchConnection(local, true);
        assertTrue(StandIns.waitFor(() -> lamp.internet && PROXY.equals(lamp.proxy), 5000));

        network(AWAY, 0x0000FFFF);
        lamp.userName = "Lagoon";
        DeviceDetailsFragBinding again = open(dashboard, "LIGHT_A1B2C3", 2);
        assertTrue(StandIns.waitFor(() -> "Lagoon".equals(again.getViewModel().deviceNameFirst.get()), 10000));
    }

    @Test
    public void socketDuoOutputs() throws Exception {
        SocketDuo duo = (SocketDuo) Devices.get("SOCKET_DUO_D4E5F6");
        duo.output1 = 32;
        duo.userName = "Pump";
        DeviceDetailsFragBinding overview = open(proxied("SOCKET_DUO_D4E5F6"));
        assertTrue(StandIns.waitFor(() -> "Pump".equals(overview.getViewModel().deviceNameFirst.get()), 10000));
        overview.workType.performClick();
        assertTrue(StandIns.waitFor(() -> find(SocketLinkDuoConstantModeCreatorFragment.class) != null, 10000));
        SocketLinkDuoConstantModeCreatorBinding outputs = binding(find(SocketLinkDuoConstantModeCreatorFragment.class));
        TabLayout modes = find(SocketLinkDuoInfoFragment.class).getView().findViewById(R.id.tab_layout);
        modes.getTabAt(1).select();
        assertTrue(StandIns.waitFor(() -> duo.auto, 5000));
        modes.getTabAt(0).select();
        assertTrue(StandIns.waitFor(() -> outputs.workStateToggleFirst.isChecked(), 10000));
        outputs.workStateToggleSecond.performClick();
        assertTrue(StandIns.waitFor(() -> duo.output2 == 32, 10000));
    }

    @Test
    public void thermometerNotificationRange() throws Exception {
        Thermometer thermometer = (Thermometer) Devices.get("THERMOMETER_0A1B2C");
        thermometer.rangeMin = 180;
        thermometer.rangeMax = 280;
        thermometer.rangeEnabled = true;
        DeviceDetailsFragBinding overview = open(cached("THERMOMETER_0A1B2C"));
        assertTrue(StandIns.waitFor(() -> overview.getViewModel().getNotificationsIcon() == R.drawable.ic_notifications_24dp, 15000));
        overview.notification.performClick();
        assertTrue(StandIns.waitFor(() -> find(DeviceNotificationsFragment.class) != null, 5000));
        DeviceNotificationsFragBinding range = binding(find(DeviceNotificationsFragment.class));
        assertTrue(StandIns.waitFor(() -> "28.0".equals(range.temperatureToo.getText().toString()), 10000));
        assertEquals("18.0", range.temperatureFrom.getText().toString());
        range.temperatureFrom.setText("20.5");
        range.switchSetPass.performClick();
        range.settingsPasswordButton.performClick();
        assertTrue(StandIns.waitFor(() -> thermometer.rangeMin == 205 && !thermometer.rangeEnabled, 10000));
        assertEquals(280, thermometer.rangeMax);

        activity.onBackPressed();
        assertTrue(StandIns.waitFor(() -> overview.getViewModel().getNotificationsIcon() == R.drawable.ic_notifications_disabled_24dp, 15000));
        overview.workType.performClick();
        assertTrue(StandIns.waitFor(() -> find(WorkThermometerSettingsFragment.class) != null, 10000));
        WorkThermometerSettingsFragment chart = find(WorkThermometerSettingsFragment.class);
        WebView page = chart.getView().findViewById(R.id.thermometerChartView);
        assertTrue(StandIns.waitFor(() -> "file:///android_asset/local_chart.html".equals(shadowOf(page).getLastLoadedUrl()), 15000));
        assertTrue(chart.getDeviceData(), chart.getDeviceData().contains("\"Data\":[\"23.5\""));
        assertTrue(chart.getDeviceDataNotifi().contains("\"RangeDown\":[]"));
    }

    @Test
    public void flowHeaterParameters() throws Exception {
        Heater heater = (Heater) Devices.get("FLOW_HEATER_6A7B8C");
        heater.rangeEnabled = true;
        DeviceDetailsFragBinding overview = open(cached("FLOW_HEATER_6A7B8C"));
        assertTrue(StandIns.waitFor(() -> overview.getViewModel().getNotificationsIcon() == R.drawable.ic_notifications_24dp, 15000));
        overview.workType.performClick();
        assertTrue(StandIns.waitFor(() -> find(HeaterFragment.class) != null, 5000));
        HeaterFragment page = find(HeaterFragment.class);
        WebView web = page.getView().findViewById(R.id.web_view);
        assertTrue(StandIns.waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("\\\"set\\\":45"), 10000));
        page.saveTemperature(52);
        assertTrue(StandIns.waitFor(() -> heater.target == 52, 10000));
    }

    @Test
    public void hyperLinkDetails() throws Exception {
        Devices.get("HYPER_3D4E5F").userName = "Pond";
        DeviceDetailsFragBinding overview = open(cached("HYPER_3D4E5F"));
        assertTrue(StandIns.waitFor(() -> "Pond".equals(overview.getViewModel().deviceNameFirst.get()), 15000));
        overview.settings.performClick();
        assertTrue(StandIns.waitFor(() -> find(DeviceSettingsFragment.class) != null, 5000));
        DeviceSettingsFragBinding settings = binding(find(DeviceSettingsFragment.class));
        settings.deviceDetails.performClick();
        assertTrue(StandIns.waitFor(() -> find(DeviceInfoFragment.class) != null, 5000));
        FragmentDeviceDetailsInfoBinding details = binding(find(DeviceInfoFragment.class));
        assertTrue(StandIns.waitFor(() -> "5C:CF:7F:3D:4E:5F".equals(details.deviceMAC.getText().toString()), 10000));
        assertTrue(StandIns.waitFor(() -> "100".equals(details.deviceSoftwareVersion.getText().toString()), 10000));
    }

    // At home the device is told the proxy (FURL:, FIREBASE) on its local route.
    private String proxied(String name) throws Exception {
        tell(Devices.get(name).ip, "FURL:" + PROXY);
        tell(Devices.get(name).ip, "FIREBASE");
        assertTrue(StandIns.waitFor(() -> Devices.get(name).internet, 2000));
        return name;
    }

    // A thermometer type found at home on an earlier visit: the dashboard pings it on the main database.
    private String cached(String name) throws Exception {
        DeviceEntity device = new DeviceEntity(name, name, DeviceEntity.getDeviceTypeForName(name));
        StandIns.off(() -> ((App) RuntimeEnvironment.getApplication()).getDatabase().deviceDao().insert(device).blockingGet());
        return name;
    }

    // Away from home (no simulated device answers the NAME? broadcast): the dashboard shows the device through Firebase; tap it.
    private DeviceDetailsFragBinding open(String name) throws Exception {
        network(AWAY, 0x0000FFFF);
        return open(new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class), name, 2);
    }

    private DeviceDetailsFragBinding open(Intent dashboard, String name, int connectionType) throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(DashboardActivity.class, dashboard).setup();
        activity = controller.get();
        RecyclerView grid = activity.findViewById(R.id.dashboardItemsList);
        DevicesItemsAdapter adapter = (DevicesItemsAdapter) grid.getAdapter();
        assertTrue(StandIns.waitFor(() -> {
            DeviceEntity tile = adapter.getDeviceById(name);
            return tile != null && tile.getIsActive() == 1 && tile.getConnectionType() == connectionType;
        }, 15000));
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        int position = adapter.getDevices().indexOf(adapter.getDeviceById(name));
        DashboardDeviceItemBinding tile = DataBindingUtil.getBinding(grid.findViewHolderForAdapterPosition(position).itemView);
        tile.contentLayout.performClick();
        assertTrue(StandIns.waitFor(() -> find(DeviceFragment.class) != null, 10000));
        return binding(find(DeviceFragment.class));
    }

    // The connection screen of the open device; the switch's result sends the app back to the dashboard.
    private Intent switchConnection(DeviceDetailsFragBinding overview, boolean internet) throws Exception {
        overview.connection.performClick();
        assertTrue(StandIns.waitFor(() -> find(DeviceConnectionFragment.class) != null, 5000));
        DeviceConnectionFragBinding connection = binding(find(DeviceConnectionFragment.class));
        assertEquals(!internet, connection.deviceConnectionInternetToggle.isChecked());
        (internet ? connection.deviceConnectionInternetToggle : connection.deviceConnectionLocalToggle).performClick();
        Intent[] next = new Intent[1];
        assertTrue(StandIns.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 10000));
        return next[0];
    }

    private static void network(int ip, int mask) {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = ip;
        dhcp.netmask = mask;
        shadowOf(wifi).setDhcpInfo(dhcp);
    }

    private static <T extends ViewDataBinding> T binding(Fragment fragment) {
        return DataBindingUtil.getBinding(fragment.getView());
    }

    private <T extends Fragment> T find(Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isResumed()) return type.cast(fragment);
            T child = find(fragment.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    private static void tell(String ip, String command) throws Exception {
        try (DatagramSocket socket = new DatagramSocket()) {
            byte[] data = (command + "\r\n").getBytes(StandardCharsets.ISO_8859_1);
            socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(ip), 2390));
        }
    }
}
