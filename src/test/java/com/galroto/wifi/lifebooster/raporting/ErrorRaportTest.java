/*
 * Robolectric tests of the error-report form that is opened from the settings list. setUp inserts
 * a lamp and a two-channel socket into the app database, opens the third settings row and keeps
 * the ErrorRaportFragment shown in the container. Each test waits for the fragment's model to load
 * the chosen device's work programs, fills the form through send, and reads what was stored under
 * "errorRaporting" at REPORTS through FirebaseStore. model() reaches the model by reflection so
 * the tests can watch that loading. setUp and tearDown wrap every test in StandIns.start and
 * StandIns.stop.
 */
package com.galroto.wifi.lifebooster.raporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.StandIns;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.raporting.data.ErrorRaportModel;
import com.galroto.wifi.lifebooster.raporting.ui.fragment.ErrorRaportFragment;
import com.galroto.wifi.lifebooster.raporting.viewmodel.ErrorRaportingViewModel;
import com.galroto.wifi.lifebooster.settings.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeSet;

import standin.device.Devices;
import standin.firebase.FirebaseStore;

@RunWith(RobolectricTestRunner.class)
public class ErrorRaportTest {

    /**
     * Base location the tests read reports from, looked up with the path "errorRaporting".
     */
    private static final String REPORTS = "https://reports-db.example/";

    private SettingsActivity settings;
    private ErrorRaportFragment fragment;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        // The entity below gets its id as its second argument, so a report that carries "Aquarium"
        // shows this name was taken from this Devices entry and not from the database row.
        Devices.get("LIGHT_A1B2C3").userName = "Aquarium";
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The lamp is inserted before the socket, and the second test relies on this when
        // setSelection(1) picks the socket.
        DeviceEntity lamp = new DeviceEntity("LIGHT_A1B2C3", "LIGHT_A1B2C3", 1);
        lamp.setIp("127.0.0.2");
        lamp.setConnectionType(1);
        DeviceEntity socket = new DeviceEntity("SOCKET_DUO_D4E5F6", "SOCKET_DUO_D4E5F6", 3);
        socket.setIp("127.0.0.3");
        socket.setConnectionType(1);
        // blockingGet makes each insert finish before the next step, so both rows exist before the
        // list is counted.
        StandIns.off(() -> ((App) settings.getApplication()).getDatabase().deviceDao().insert(lamp).blockingGet());
        StandIns.off(() -> ((App) settings.getApplication()).getDatabase().deviceDao().insert(socket).blockingGet());
        // The settings list is the first child of fragment_container; waiting for three rows makes
        // sure the list is built before row index 2, the error-report entry, is clicked.
        ListView list = (ListView) ((ViewGroup) settings.findViewById(R.id.fragment_container)).getChildAt(0);
        assertTrue(StandIns.waitFor(() -> list.getChildCount() == 3, 2000));
        list.getChildAt(2).performClick();
        // Runs after the click and before findFragmentById, which must then find the
        // ErrorRaportFragment in the container.
        StandIns.waitFor(() -> true, 0);
        fragment = (ErrorRaportFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @After
    public void tearDown() {
        StandIns.stop();
    }

    @Test
    public void reportCarriesTheDeviceDataReadFromTheDevice() throws Exception {
        // The model is fetched once and polled; four work programs mean the lamp's data has
        // arrived, and up to 15 seconds are allowed for it.
        ErrorRaportModel model = model();
        assertTrue(StandIns.waitFor(() -> model.workPrograms.size() == 4, 15000));

        send("Light blinks at night.", "user@example.com");
        String sent = settings.getString(R.string.success_default_msg);
        // The store is read only after the success toast appears, so the report is known to have
        // been sent.
        assertTrue(StandIns.waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()), 2000));
        Map<?, ?> reports = (Map<?, ?>) FirebaseStore.read(REPORTS, "errorRaporting");
        // Only the first entry under errorRaporting is taken; this test sends once, so there is a
        // single entry, and its key is not checked.
        Map<?, ?> report = (Map<?, ?>) reports.values().iterator().next();
        assertEquals("LIGHT_A1B2C3", report.get("deviceId"));
        // No MAC is set on the entity, so this value also comes from the device data the fragment
        // read.
        assertEquals("5C:CF:7F:A1:B2:C3", report.get("mac"));
        assertEquals("Aquarium", report.get("deviceUserAssignedName"));
        assertEquals("user@example.com", report.get("userEmail"));
        assertEquals("Light blinks at night.", report.get("problemDescription"));
        assertEquals(4, ((Map<?, ?>) report.get("workPrograms")).size());
    }

    @Test
    public void reportForADevicePickedSecondHoldsItsDataAlone() throws Exception {
        // The lamp's load is awaited first; then spinner index 1 switches to the socket, whose own
        // load is recognised by its SocketLinkCyclicWorkTimes key.
        assertTrue(StandIns.waitFor(() -> model().workPrograms.size() == 4, 15000));
        ((Spinner) fragment.getView().findViewById(R.id.deviceSelect)).setSelection(1);
        assertTrue(StandIns.waitFor(() -> model().workPrograms.containsKey("SocketLinkCyclicWorkTimes"), 15000));
        send("Socket stays off.", "user@example.com");
        // Here the store is polled for any entry instead of waiting for a toast.
        assertTrue(StandIns.waitFor(() -> FirebaseStore.read(REPORTS, "errorRaporting") != null, 2000));
        Map<?, ?> reports = (Map<?, ?>) FirebaseStore.read(REPORTS, "errorRaporting");
        Map<?, ?> report = (Map<?, ?>) reports.values().iterator().next();
        assertEquals("SOCKET_DUO_D4E5F6", report.get("deviceId"));
        // TreeSets make order irrelevant; equality shows the report holds exactly the socket's two
        // programs and none of the lamp's four.
        assertEquals(new TreeSet<>(Arrays.asList("SocketLinkCyclicWorkTimes", "SocketLinkDuoGetWorkTimes")),
                new TreeSet<>(((Map<?, ?>) report.get("workPrograms")).keySet()));
    }

    @Test
    public void reportNeedsAValidEmailAndADescription() throws Exception {
        // A null description leaves that field empty, which must give the missing-fields toast;
        // the second send fills both fields but gives an email with no dot after the @, which must
        // give the invalid-email toast.
        send(null, "user@example.com");
        assertEquals(settings.getString(R.string.error_report_validation_error_missing_fields), ShadowToast.getTextOfLatestToast());
        send("Light blinks.", "user@example");
        assertEquals(settings.getString(R.string.error_report_validation_error_invalid_email), ShadowToast.getTextOfLatestToast());
        // A 200 ms wait on a condition that never holds gives any write time to arrive before the
        // test asserts that no report was stored.
        StandIns.waitFor(() -> false, 200);
        assertNull(FirebaseStore.read(REPORTS, "errorRaporting"));
    }

    /**
     * Fills the form by child position inside the first child of the fragment's root: index 3 is
     * the description, 5 the email and 6 the send button, so reordering the layout breaks this. A
     * null description leaves that field unchanged.
     */
    private void send(String description, String email) throws Exception {
        ViewGroup form = (ViewGroup) ((ViewGroup) fragment.getView()).getChildAt(0);
        if (description != null) ((EditText) form.getChildAt(3)).setText(description);
        ((EditText) form.getChildAt(5)).setText(email);
        View send = form.getChildAt(6);
        send.performClick();
        StandIns.waitFor(() -> true, 0);
    }

    /**
     * Reads the private errorRaportingViewModel field of the fragment, then that object's private
     * errorRaportModel field; renaming either field makes this throw a RuntimeException that wraps
     * the reflection error.
     */
    private ErrorRaportModel model() {
        try {
            Field viewModel = ErrorRaportFragment.class.getDeclaredField("errorRaportingViewModel");
            viewModel.setAccessible(true);
            Field model = ErrorRaportingViewModel.class.getDeclaredField("errorRaportModel");
            model.setAccessible(true);
            return (ErrorRaportModel) model.get(viewModel.get(fragment));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
