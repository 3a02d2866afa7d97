/*
 * Drives the real launch path under Robolectric. It finds the launcher activity whose label is the
 * app's own and runs it until it starts its next activity. It then runs that screen for a few
 * seconds, prints every visible text and renders the window to a PNG. StandIns.start prepares the
 * network and the simulated devices first, and the finally block tears them down even if a step
 * throws.
 */
package com.galroto.wifi.lifebooster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import standin.device.Devices;

/**
 * The app's start (README): the launcher activity with the simulated devices, until the dashboard
 * shows them; prints the screen's texts and writes target/start.png.
 * Run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandIns.start();
        try {
            // The launcher entry under the app's own name (the project creator has an entry of its own).
            PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
            // Only this package's launcher entries are queried. The loop keeps the last entry
            // whose label equals the application label and sets the component that is read below.
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            for (ResolveInfo entry : pm.queryIntentActivities(launch, 0)) {
                if (entry.loadLabel(pm).equals(RuntimeEnvironment.getApplication().getApplicationInfo().loadLabel(pm))) {
                    launch.setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
                }
            }
            // setup runs the create, start and resume steps, so the splash begins its own work
            // here.
            Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class), launch).setup().get();
            Intent[] next = new Intent[1];
            // The splash starts the next screen later, so the main looper runs until an intent
            // appears or ten seconds pass. The lambda stores the intent it finds.
            StandIns.waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null, 10000);
            Activity screen = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName())
                    .asSubclass(Activity.class), next[0]).setup().get();
            // A condition that never holds makes waitFor run the looper for the full four seconds,
            // which gives discovery time to fill the dashboard.
            StandIns.waitFor(() -> false, 4000);
            View root = screen.getWindow().getDecorView();
            System.out.println("== " + screen.getClass().getSimpleName() + ": " + screen.getTitle()
                    + " (devices: " + Devices.all().size() + " simulated)");
            print(root);
            // The bitmap takes the size that the decor view received from the layout pass done by
            // setup.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot: " + png.getAbsolutePath());
        } finally {
            StandIns.stop();
        }
    }

    private static void print(View view) {
        // Skips hidden views together with their whole subtrees. The rest are printed depth first,
        // each parent before its children.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
