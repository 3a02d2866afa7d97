/*
 * Walks the help screens in Robolectric and checks their content. Each test clicks a row in a help
 * list, takes the Intent that the click starts, builds that activity, and inspects what its
 * WebView was given. One test checks that every picture named in the lamp topic pages exists in
 * the root asset folder. The other checks that, with the default locale set to German, the socket
 * help and the thermometer page still load their content.
 */
package com.galroto.wifi.lifebooster.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.StandIns;
import com.galroto.wifi.lifebooster.help.lamp.HelpLampDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Test
    public void lampTopicsShowTheirPicturesFromTheAssets() throws Exception {
        // The top help list must have 3 rows, and row 0 leads to the lamp list, which has 6 rows.
        Activity lamp = open(clickRow(Robolectric.buildActivity(HelpActivity.class).setup().get(), 0, 3));
        Intent details = clickRow(lamp, 1, 6);
        assertEquals(HelpLampDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Row 1 of the lamp list opens a page that includes the picture help_2_15.png.
        assertTrue(page(open(details)).contains("help_2_15.png"));

        List<String> assets = Arrays.asList(lamp.getAssets().list(""));
        // Topic ids 1 to 7 are passed as the extra, and every src attribute on each page must name
        // a file in the root asset folder.
        for (int topic = 1; topic <= 7; topic++) {
            Intent intent = new Intent(lamp, HelpLampDetailsActivity.class).putExtra(HelpLampDetailsActivity.EXTRA_HELP_ITEM_ID, topic);
            Matcher picture = Pattern.compile("src=\"([^\"]+)\"").matcher(page(open(intent)));
            while (picture.find()) {
                // The picture name is the assertion message, so a failure shows which asset is
                // missing.
                assertTrue(picture.group(1), assets.contains(picture.group(1)));
            }
        }
    }

    @Test
    public void socketHelpAndThermometerPageInEnglishForOtherLanguages() throws Exception {
        Locale.setDefault(Locale.GERMAN);
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        Activity socket = open(clickRow(help, 1, 3));
        assertTrue(page(socket).contains(socket.getString(R.string.socket_help_3)));

        WebView thermometer = open(clickRow(help, 2, 3)).findViewById(R.id.web_view);
        String url = shadowOf(thermometer).getLastLoadedUrl();
        // The thermometer page loads as an asset URL, not as page data, so the test checks the URL
        // and then that the file exists.
        assertEquals("file:///android_asset/thermometer_help_en.html", url);
        assertTrue(Arrays.asList(help.getAssets().list("")).contains("thermometer_help_en.html"));
    }

    /**
     * The list is the first child of fragment_container. The test waits until the row's view
     * exists before checking the row count and clicking, and returns the Intent that the click
     * started.
     */
    private static Intent clickRow(Activity activity, int row, int rows) throws Exception {
        ListView list = (ListView) ((android.view.ViewGroup) activity.findViewById(R.id.fragment_container)).getChildAt(0);
        assertTrue(StandIns.waitFor(() -> list.getChildCount() > row, 2000));
        assertEquals(rows, list.getAdapter().getCount());
        list.getChildAt(row).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Activity open(Intent intent) throws Exception {
        // Builds whichever activity the Intent names, with the Intent itself, so that extras such
        // as the topic id reach it.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String page(Activity activity) {
        WebView web = activity.findViewById(R.id.web_view);
        // Returns only content passed to loadDataWithBaseURL, so it suits pages built as data and
        // not pages loaded by URL.
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }
}
