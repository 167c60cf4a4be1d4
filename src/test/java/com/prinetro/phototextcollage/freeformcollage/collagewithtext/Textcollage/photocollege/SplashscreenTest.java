/*
 * Robolectric tests of the launch screen: launch counting and the rate popup, the daily 21:00
 * alarm to AlarmReceiver, the home buttons' targets, rate-us choosing between market and web, and
 * the edit button's path through GalleryFinal's picker to FilterActivity. Each test launches new
 * Splashscreen instances. Appdata.RateDialogVariable is a static field that survives between
 * tests, so the test that changes it sets it back.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.GridView;

import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.Commonclasses.AlarmReceiver;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.Commonclasses.Appdata;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.Commonclasses.Preferencemanager;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.edit.FilterActivity;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.pip.PIPGrid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import cn.finalteam.galleryfinal.PhotoSelectActivity;

/** The start, the home buttons and the home side of the edit button. */
@RunWith(RobolectricTestRunner.class)
public class SplashscreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() takes the activity through create, start, resume and visible.
     */
    private static Splashscreen launch() {
        return Robolectric.buildActivity(Splashscreen.class).setup().get();
    }

    /**
     * Clicks the view and returns the class of the first started intent not yet read.
     * getNextStartedActivity removes that intent, so each click should start exactly one activity.
     */
    private static String started(Splashscreen home, int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launchesAreCountedAndTheRatePopupShowsOnLaunches2To7And10To19EveryThird() {
        Appdata.RateDialogVariable = 0; // leaves out the prompt on resume, which shows at random
        List<Integer> withPopup = new ArrayList<Integer>();
        for (int launch = 1; launch <= 20; launch++) {
            int dialogs = ShadowDialog.getShownDialogs().size();
            launch();
            if (ShadowDialog.getShownDialogs().size() > dialogs) {
                assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar).isShown());
                withPopup.add(launch);
            }
        }
        assertEquals(20, Preferencemanager.getAppALaunchCount());
        assertEquals(Arrays.asList(2, 3, 4, 5, 6, 7, 10, 13, 16, 19), withPopup);
        // Restored because the static value outlives this test.
        Appdata.RateDialogVariable = 1;
    }

    @Test
    public void startSetsTheDailyAlarmAt21ToTheReceiverAndClearsTheNotifications() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification is posted first so that the launch's clearing of notifications can be
        // observed.
        nm.notify(1, new Notification.Builder(app).setSmallIcon(R.drawable.notiicon).setContentText("reminder").build());

        // The default zone is saved and restored in finally, so a failed assertion cannot leave
        // the JVM in a shifted zone.
        TimeZone zone = TimeZone.getDefault();
        try {
            // With the local hour now 10, today's 21:00 is still ahead, so the alarm should fall
            // on today's date.
            TimeZone.setDefault(zoneWhereItIs(10));
            launch();

            assertEquals(0, shadowOf(nm).size());
            ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
            Calendar now = Calendar.getInstance();
            // Day of year, hour, minute and second of the trigger must equal today at 21:00:00.
            assertEquals(Arrays.asList(now.get(Calendar.DAY_OF_YEAR), 21, 0, 0), at(alarm));
            assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
            // The launch stores today's day of the month, which AlarmReceiver compares against.
            assertEquals(now.get(Calendar.DAY_OF_MONTH), Preferencemanager.getDate());

            // Opened after nine in the evening: the first reminder is tomorrow's, not one at once.
            TimeZone.setDefault(zoneWhereItIs(22));
            launch();
            // Read after the zone change, so "tomorrow" is computed in the zone where it is now
            // 22.
            Calendar tomorrow = Calendar.getInstance();
            tomorrow.add(Calendar.DAY_OF_MONTH, 1);
            alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
            assertEquals(Arrays.asList(tomorrow.get(Calendar.DAY_OF_YEAR), 21, 0, 0), at(alarm));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** A zone whose local time is now within the given hour. */
    private static TimeZone zoneWhereItIs(int hour) {
        // Shifts the wanted hour relative to the UTC hour and folds the result into the range -9
        // to +14. For example, wanting 10 when UTC is 15 gives (10-15+24)%24 = 19, which folds to
        // -5 and formats as "GMT-05:00". Only hours are compared, so minutes are ignored.
        int offset = (hour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) + 24) % 24;
        return TimeZone.getTimeZone(String.format("GMT%+03d:00", offset > 14 ? offset - 24 : offset));
    }

    /**
     * Converts the trigger time into day of year, hour, minute and second in the current default
     * zone.
     */
    private static List<Integer> at(ShadowAlarmManager.ScheduledAlarm alarm) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        return Arrays.asList(at.get(Calendar.DAY_OF_YEAR), at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), at.get(Calendar.SECOND));
    }

    @Test
    public void homeButtonsOpenTheirScreensAndIntents() {
        Splashscreen home = launch();
        assertEquals(PIPGrid.class.getName(), started(home, R.id.pip));
        assertEquals(MainActivity.class.getName(), started(home, R.id.collage));
        assertEquals(GalleryActivity.class.getName(), started(home, R.id.mycreation));

        // The More apps button opens the developer page, using the developerName string resource
        // as the id.
        home.findViewById(R.id.moreapp).performClick();
        Intent more = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=" + home.getString(R.string.developerName), more.getDataString());

        home.findViewById(R.id.shareapp).performClick();
        // The Share button wraps a plain-text send in a chooser titled "Share via...". The text
        // must mention the app name and end with the app's store link.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(home.getString(R.string.app_name))
                && text.endsWith("https://play.google.com/store/apps/details?id=" + home.getPackageName()));
    }

    @Test
    public void rateUsOpensTheMarketAppOrElseTheWebPage() {
        shadowOf(app).checkActivities(true); // an intent no installed app takes throws, as on a device
        String id = app.getPackageName();
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + id));
        // At first only the web URL has a handler. The market intent therefore cannot be resolved
        // and the first click must open the web page.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, handler("browser"));
        Splashscreen home = launch();

        home.findViewById(R.id.rateus).performClick();
        assertEquals(web.getData(), shadowOf(home).getNextStartedActivity().getData());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id));
        // Once the market URL also resolves, rate-us must open it with FLAG_ACTIVITY_NO_HISTORY
        // set.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, handler("store"));
        home.findViewById(R.id.rateus).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(market.getData(), opened.getData());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
    }

    @Test
    public void editPicksOnePhotoAndOpensTheFilterScreenInModule1() throws Exception {
        // Puts one 40x30 JPEG in DCIM so the picker has a photo in its first cell.
        File dcim = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        File photo = new File(dcim, "photo.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        Splashscreen home = launch();

        home.findViewById(R.id.edit).performClick();
        Intent picker = shadowOf(home).getNextStartedActivity();
        assertEquals(PhotoSelectActivity.class.getName(), picker.getComponent().getClassName());
        // The picker is built from the intent the home screen started. Its grid is reached as the
        // first child of the first child of the content view, so this lookup depends on the
        // picker's layout.
        PhotoSelectActivity select = Robolectric.buildActivity(PhotoSelectActivity.class, picker).setup().get();
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) select.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        grid.performItemClick(grid.getChildAt(0), 0, 0);

        // Picking the photo returns control to the home screen, which starts FilterActivity with
        // the path in "image" and 1 in "module". getIntExtra's default of 0 makes a missing module
        // extra fail the check.
        Intent filter = shadowOf(home).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), filter.getComponent().getClassName());
        assertEquals(photo.getPath(), filter.getStringExtra("image"));
        assertEquals(1, filter.getIntExtra("module", 0));
    }

    /**
     * Builds a ResolveInfo with a made-up package and activity name, so the shadow PackageManager
     * has a handler to resolve the intent to.
     */
    private static ResolveInfo handler(String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example." + name;
        info.activityInfo.name = "com.example." + name + ".Main";
        return info;
    }
}
