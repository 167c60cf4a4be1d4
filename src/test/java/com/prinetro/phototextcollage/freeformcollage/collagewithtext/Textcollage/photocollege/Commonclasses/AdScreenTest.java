/*
 * Robolectric tests of what the back button on Splashscreen does, both with a network and without
 * one. Before any test, the class starts a Python process and points the JVM's http proxy at the
 * port that process prints, so the app's plain-http catalog request is answered by it. backOnline
 * presses back and builds the AdScreen that the press starts; shownApps then pumps the main looper
 * until every grid cell has finished loading its icon. The proxy properties are cleared and the
 * process is stopped once all tests in the class have run.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.Commonclasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.R;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.Splashscreen;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Back on the home screen, the exit screen with the catalog stand-in (stubs/catalog) and the offline question. */
@RunWith(RobolectricTestRunner.class)
public class AdScreenTest {

    /**
     * A single process is shared by every test in the class. It is started in startCatalog and
     * destroyed in stopCatalog.
     */
    private static Process catalog;

    @BeforeClass
    public static void startCatalog() throws Exception {
        // The process's stderr goes to the test output. Its first stdout line is split on spaces
        // and the second word is taken as the port, so a line such as "port 41234" gives 41234.
        // readLine blocks until that line is printed.
        catalog = new ProcessBuilder("python3", "stubs/catalog/server.py", "0").redirectError(ProcessBuilder.Redirect.INHERIT).start();
        String port = new BufferedReader(new InputStreamReader(catalog.getInputStream())).readLine().split(" ")[1];
        // Only the http.* properties are set, so this routes plain http requests, whatever host
        // they name, to the local port; https requests are not affected.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
    }

    @AfterClass
    public static void stopCatalog() {
        // Cleared so that later test classes in the same JVM do not send requests to a process
        // that has stopped.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        catalog.destroy();
    }

    /**
     * Relies on the default shadow connectivity reporting a network. It checks that back starts
     * AdScreen, then builds that activity from the same intent so it receives any extras the home
     * screen put on it.
     */
    private static AdScreen backOnline(Splashscreen home) {
        home.onBackPressed();
        Intent exit = shadowOf(home).getNextStartedActivity();
        assertEquals(AdScreen.class.getName(), exit.getComponent().getClassName());
        return Robolectric.buildActivity(AdScreen.class, exit).setup().get();
    }

    /**
     * Polls for up to 30 seconds. Each round advances the main looper clock by 100 ms, reads every
     * cell's app name, and stops once there is at least one cell and every cell's progress view is
     * GONE. On timeout it returns the names from the last round, so the assertion shows what was
     * loaded so far.
     */
    private static List<String> shownApps(RecyclerView grid) throws InterruptedException {
        List<String> names = new ArrayList<String>();
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // Picasso batches its results on the clock
            names.clear();
            // Starts false when the grid is empty, so an empty grid never ends the loop early.
            boolean iconsShown = grid.getChildCount() > 0;
            for (int i = 0; i < grid.getChildCount(); i++) {
                names.add(((TextView) grid.getChildAt(i).findViewById(R.id.appname_gridview_ads)).getText().toString());
                iconsShown &= grid.getChildAt(i).findViewById(R.id.progress_view_ads).getVisibility() == View.GONE;
            }
            if (iconsShown) {
                break;
            }
            // A real sleep gives the background download and decode threads time to run between
            // clock advances.
            Thread.sleep(50);
        }
        return names;
    }

    @Test
    public void backOnlineShowsTheCatalogsOtherAppsNotInstalledAndYesClosesTheHomeScreen() throws Exception {
        // Registering this package with the shadow PackageManager makes it count as installed, so
        // AdScreen has to leave it out of the grid.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.catalog.applock";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        Splashscreen home = Robolectric.buildActivity(Splashscreen.class).setup().get();
        AdScreen exit = backOnline(home);

        RecyclerView grid = (RecyclerView) exit.findViewById(R.id.recyler_grid_ads);
        // apps.json also lists this app, an installed one and one of another slot
        assertEquals(Arrays.asList("Sketch Maker", "Song Cutter"), shownApps(grid));

        // Per the order asserted above, child 1 is Song Cutter, and tapping it opens its market
        // details page.
        grid.getChildAt(1).performClick();
        assertEquals("market://details?id=com.example.catalog.songcutter", shadowOf(exit).getNextStartedActivity().getDataString());

        exit.findViewById(R.id.yes).performClick();
        // Runs the finish calls that the click posted before the states are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(exit.isFinishing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void noReturnsToHomeAndBackOfflineAsksBeforeExiting() {
        Splashscreen home = Robolectric.buildActivity(Splashscreen.class).setup().get();
        AdScreen exit = backOnline(home);
        exit.findViewById(R.id.no).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(exit.isFinishing());
        assertFalse(home.isFinishing());

        // A null active network is how the home screen is made to see itself as offline.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home.onBackPressed();
        assertNull(shadowOf(home).getNextStartedActivity());
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.sure_exit), shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertFalse(home.isFinishing());

        // Each back press shows a new dialog, so the newest dialog is fetched before its positive
        // button is clicked.
        home.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
