/*
 * Drives the add-device wizard end to end: the dashboard's add button starts ConnectActivity,
 * whose ViewPager steps are advanced by clicking each step's buttons. setUp gives the shadow
 * WifiManager a connection with a known SSID and BSSID, so the wizard has a network to prefill.
 * tearDown clears the two system properties the second test sets, then calls StandIns.stop. Each
 * activity is reached through the intent the previous one started, checked and built by open. The
 * asserted pager positions are 1 for the password step, 3 once the lamp answers and 4 when nothing
 * answers.
 */
package com.galroto.wifi.lifebooster.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.StandIns;
import com.galroto.wifi.lifebooster.dashboard.DashboardActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.device.Devices;

@RunWith(RobolectricTestRunner.class)
public class ConnectWizardTest {
    @Before
    public void setUp() throws Exception {
        StandIns.start();
        // The shadow WifiManager reports this WifiInfo as its connection. The SSID is asserted
        // later in the prefilled name field, and both values appear in the network string the lamp
        // receives.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(info).setBSSID("aa:bb:cc:dd:ee:ff");
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
    }

    @After
    public void tearDown() {
        // System properties are JVM-wide, so they are cleared even when the test that set them
        // fails; otherwise the short timeout and the address would reach later tests.
        System.clearProperty("standin.esptouch.address");
        System.clearProperty("standin.esptouch.timeout");
        StandIns.stop();
    }

    @Test
    public void addButtonRunsTheWizardAndTheNewLampAppears() throws Exception {
        // Robolectric denies runtime permissions unless they are granted through the shadow
        // application, so every permission DashboardActivity.permissions names is granted before
        // the activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(DashboardActivity.permissions);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.device_add).performClick();
        // getNextStartedActivity only records the intent. Robolectric does not launch it, so open
        // checks its target and builds the activity from it.
        ConnectActivity connect = open(shadowOf(dashboard).getNextStartedActivity(), ConnectActivity.class);
        ViewPager pager = connect.findViewById(R.id.pager);

        connect.findViewById(R.id.connect_step_one_next).performClick();
        // The SSID field is prefilled with the name setUp gave the shadow connection.
        assertEquals("HomeNet", ((EditText) connect.findViewById(R.id.wifi_ssid_name)).getText().toString());
        ((EditText) connect.findViewById(R.id.wifi_password_text)).setText("secret");
        connect.findViewById(R.id.confirm).performClick();
        // Page 3 is reached asynchronously, after the exchange with the lamp, so the test polls
        // for up to 5000 ms instead of checking once.
        assertTrue(StandIns.waitFor(() -> pager.getCurrentItem() == 3, 5000));
        // The lamp records what it received as SSID, BSSID and password joined by bars: setUp's
        // two values plus the typed secret.
        assertEquals("HomeNet|aa:bb:cc:dd:ee:ff|secret", Devices.get("LIGHT_E0E007").network);

        connect.findViewById(R.id.connect_step_four_finish).performClick();
        DashboardActivity back = open(shadowOf(connect).getNextStartedActivity(), DashboardActivity.class);
        RecyclerView grid = back.findViewById(R.id.dashboardItemsList);
        // Six tiles means the five a plain dashboard start finds plus the lamp just added.
        assertTrue(StandIns.waitFor(() -> grid.getAdapter().getItemCount() == 6, 10000));
    }

    @Test
    public void noAnswerShowsTheErrorStepAndEmptyPasswordIsRefused() throws Exception {
        // The connect code reads this address and timeout under these property names. With a 500
        // ms timeout, the failure reaches page 4 well inside the 5000 ms wait below.
        System.setProperty("standin.esptouch.address", "127.0.0.1:18267");
        System.setProperty("standin.esptouch.timeout", "500");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ViewGroup frame = (ViewGroup) dashboard.findViewById(R.id.dashboardItemsList).getParent();
        // The add button is found as a FloatingActionButton child of the grid's parent instead of
        // by id, and each such child is clicked.
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof FloatingActionButton) frame.getChildAt(i).performClick();
        }
        ConnectActivity connect = open(shadowOf(dashboard).getNextStartedActivity(), ConnectActivity.class);
        ViewPager pager = connect.findViewById(R.id.pager);
        connect.findViewById(R.id.connect_step_one_next).performClick();

        EditText password = connect.findViewById(R.id.wifi_password_text);
        View confirm = connect.findViewById(R.id.confirm);
        // With the password empty, confirm must leave the pager on page 1 and put an error on the
        // field.
        confirm.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertNotNull(password.getError());

        password.setText("secret");
        confirm.performClick();
        assertTrue(StandIns.waitFor(() -> pager.getCurrentItem() == 4, 5000));
        connect.findViewById(R.id.connect_step_error_retry).performClick();
        // Retry moves back to page 1 synchronously, so no wait is needed.
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * Asserts that the intent targets the expected class, then builds and sets up that activity
     * with the intent, so its extras reach it as in a real launch. An intent without a component
     * makes getClassName throw a NullPointerException.
     */
    private static <T extends android.app.Activity> T open(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
