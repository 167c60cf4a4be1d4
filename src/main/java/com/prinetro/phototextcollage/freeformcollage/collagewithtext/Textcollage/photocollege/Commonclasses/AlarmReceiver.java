/*
 * Posts a reminder notification when an alarm broadcast arrives, unless the day of the month
 * stored in Preferencemanager equals today's. The notification shows the app name, one of six
 * messages picked at random, the default notification sound and a vibration pattern. Tapping it
 * opens Splashscreen and dismisses the notification.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.Commonclasses;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.R;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.Splashscreen;

import java.util.Calendar;
import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Notification id. Posting with an id that is already shown replaces that notification. The id
     * is incremented after each post, so later posts from this same receiver object use 2, 3 and
     * so on.
     */
    int MID = 1;

    public AlarmReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent arg1) {

        Logger.print(">>>>>>>....alarm received " );

        Calendar calendar = Calendar.getInstance();
        // Holds the day of the month (1 to 31) from Calendar.DATE. A stored 14 therefore
        // suppresses the notification on the 14th of any month.
        int currentyear = calendar.get(Calendar.DATE);
        Logger.print(">>>>>>>alarm....today date = currentdate" + currentyear);
        if (Preferencemanager.getDate() == currentyear) {
            Logger.print(">>>>alarm  noti ny ave...");
        } else {
            Logger.print(">>>>alarm  noti avyu ...");

            String[] notimsg = new String[]{"Smile and Take selfie!", "Make your photo more creative!", "Edit your photo and Be an Artist!", "Be Professional Collage Photographer!", "Make collage and set Frames!", "New collage Frame with PIP Effect!"};
            Random random = new Random();
            // nextInt(6) returns 0 to 5, which is always a valid index into notimsg.
            int ig = random.nextInt(notimsg.length);
            long when = System.currentTimeMillis();
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent intent = new Intent(context, Splashscreen.class);
            // CLEAR_TOP closes any activities above an existing Splashscreen in the task instead
            // of stacking another instance on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching pending intent and updates
            // it, rather than creating a new one each time.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Bitmap bigicon = BitmapFactory.decodeResource(context.getResources(), R.drawable.appicon);
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.notiicon);
            Logger.print(">>>>alarm  noti received 2222222");
            String title_applications = context.getResources().getString(R.string.app_name);

            // The vibration pattern waits 500 ms, vibrates for 200 ms, pauses for 500 ms and
            // vibrates for 200 ms again.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.notiicon)
                    .setLargeIcon(bigicon)
                    .setContentTitle("" + title_applications)
                    .setContentText("" + notimsg[ig])
                    .setSound(soundUri)
                    .setAutoCancel(true)
                    .setWhen(when)
                    .setContentIntent(pendingIntent)
                    .setVibrate(new long[]{500, 200, 500, 200});

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder.setLargeIcon(bigicon);
                notificationBuilder.setSmallIcon(R.drawable.notiicon);
            }


            notificationManager.notify(MID, notificationBuilder.build());
            MID++;


        }


    }
}
