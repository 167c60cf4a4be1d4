/*
 * Robolectric test of the reminder chain. Creating Splashscreen records today's day of the month
 * in Preferencemanager and schedules an alarm. The test fires that same alarm twice: with today's
 * day stored it expects no notification, and after the stored day is changed it expects one. That
 * notification must have the app name as its title, non-empty text, and a tap target of
 * Splashscreen.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.Commonclasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.R;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.Splashscreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotification;

import java.util.Calendar;

/** The daily reminder that the home screen's alarm sends to AlarmReceiver. */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    @Test
    public void theAlarmPostsOneReminderOnADayTheAppWasNotOpenedAndNoneOnADayItWas() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Robolectric.buildActivity(Splashscreen.class).setup(); // opened today: it stores the day and sets the alarm
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

        alarms.fireAlarm(alarms.peekNextScheduledAlarm()); // the alarm Splashscreen set
        // Lets any work the receiver posted to the main thread run before notifications are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow NotificationManager's size is the number of notifications currently posted.
        assertEquals(0, shadowOf(nm).size());

        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Always stores a day that differs from today: day 15 stores 14, and day 1 stores 2
        // because there is no day 0.
        Preferencemanager.setdate(today == 1 ? 2 : today - 1); // last opened on another day
        // peekNextScheduledAlarm does not remove the alarm, so this fires the same alarm a second
        // time.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm()); // the alarm Splashscreen set
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(nm).size());
        Notification reminder = shadowOf(nm).getAllNotifications().get(0);
        ShadowNotification shown = shadowOf(reminder);
        assertEquals(app.getString(R.string.app_name), shown.getContentTitle().toString());
        assertTrue(shown.getContentText().length() > 0);
        // The notification's PendingIntent wraps an intent that targets Splashscreen.
        assertEquals(Splashscreen.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
