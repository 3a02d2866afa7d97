/*
 * Checks that the splash screen starts DashboardActivity within about ten seconds, and that the
 * dashboard then shows a DashboardFragment in its fragment container.
 */
package com.galroto.wifi.lifebooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galroto.wifi.lifebooster.dashboard.DashboardActivity;
import com.galroto.wifi.lifebooster.dashboard.ui.fragment.DashboardFragment;
import com.galroto.wifi.lifebooster.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashOpensDashboard() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = null;
        // Polls at most 100 times at 100 ms each. Sleeping lets background work finish, and idling
        // runs whatever that work posted to the main looper.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash.get()).getNextStartedActivity();
        }
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        // Idling runs pending main-thread work, such as the fragment transaction, before the
        // container is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof DashboardFragment);
    }
}
