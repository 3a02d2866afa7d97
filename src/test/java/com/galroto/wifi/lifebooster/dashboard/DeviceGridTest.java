/*
 * Checks the basic discovery path: a freshly built dashboard fills its grid with five devices
 * within ten seconds, and the same number of rows is stored in the Room device table.
 */
package com.galroto.wifi.lifebooster.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.StandIns;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceGridTest {
    @Before
    public void setUp() throws Exception {
        StandIns.start();
    }

    @After
    public void tearDown() {
        StandIns.stop();
    }

    @Test
    public void broadcastFindsTheSimulatedDevices() throws Exception {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.dashboardItemsList);
        assertTrue(StandIns.waitFor(() -> grid.getAdapter().getItemCount() == 5, 10000));
        // The DAO read goes through StandIns.off rather than the test thread's direct call. Five
        // rows show that each tile was also persisted.
        List<DeviceEntity> stored = StandIns.off(() -> ((App) activity.getApplication()).getDatabase().deviceDao().getAll());
        assertEquals(5, stored.size());
    }
}
