/*
 * Serves as the app's launch and home screen: it shows a fullscreen menu whose buttons open the
 * PIP, collage, edit, saved-creations, rate, more-apps and share actions through a single onClick
 * dispatcher. onCreate runs a fixed sequence: it sets up the static close handler, binds the
 * buttons, bumps the persisted launch count and may show the rate dialog, then loads the
 * interstitial and native ads, schedules the daily 21:00 alarm and clears this app's
 * notifications. The edit button builds a theme, a function config and a core config, hands them
 * to GalleryFinal, and receives results through mOnHanlderResultCallbackForEdit, which forwards the first
 * pick to FilterActivity. The rate dialog and onResume share the Appdata.RateDialogVariable flag,
 * and the back key either opens AdScreen or asks before killing the process.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.Commonclasses.AdScreen;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.Commonclasses.AlarmReceiver;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.Commonclasses.Appdata;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.Commonclasses.FlatButton;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.Commonclasses.Logger;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.Commonclasses.Preferencemanager;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.edit.FilterActivity;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.gellery_action.GlideImageLoader;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.gellery_action.GlidePauseOnScrollListener;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.pip.PIPGrid;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class Splashscreen extends Activity implements View.OnClickListener{

/**
 * Menu buttons bound in defindIds; onClick tells them apart by comparing references, so each must
 * be the instance returned by findViewById.
 */
LinearLayout pip,collage,edit,mycreation,rateus,moreapp,shareapp;

    /**
     * Request codes assigned when edit is tapped: 1000 for the mixer and 2000 for edit, but only
     * the edit code is passed to GalleryFinal.
     */
    Integer RequestCodeForImageEdit,RequestCodeForImageMixer;

    // handler that closes this screen when it receives message 111
    public static Handler handler;
    /**
     * Loader, theme and configs are rebuilt on every edit tap and kept in fields so the GalleryFinal calls
     * can use them.
     */
    ImageLoader imageloader;
    ThemeConfig theme;
    CoreConfig coreConfig;
    FunctionConfig functionConfigForEdit,functionConfigForMixer;
    /**
     * Receives the results of the latest edit pick; it is cleared before each refill, so it never
     * mixes results from two picks.
     */
    private List<PhotoInfo> mPhotoList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature and the fullscreen flag must be set before setContentView, because
        // a window feature can no longer be requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // The handler is created before the layout, so a close message (what == 111) sent to the
        // static field reaches this new instance as soon as onCreate runs.
        initHandler();
        setContentView(R.layout.splashscreen);
        defindIds();
        // Runs on every creation of this activity, so the launch count grows each time the screen
        // is rebuilt, not once per process.
        SetAppLaunchCountNShowRateUSPopUp();



        mPhotoList = new ArrayList<PhotoInfo>();



        // Both ad calls come after setContentView, because loadNativeAd looks up R.id.adView in
        // the inflated layout.
        this.loadandshowAd();
        this.loadNativeAd();
        // The alarm is re-armed on every launch; setAlarm reuses the same PendingIntent, so this
        // replaces the earlier alarm rather than adding another.
        setAlarm();
        // Clears every notification this app has posted, such as one shown by the alarm receiver,
        // once the user opens the app.
        removeNotificationIfhas();
    }


    /**
     * Any message other than 111 is ignored, and returning false lets the Handler's own
     * handleMessage run as well.
     */
    private void initHandler() {
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 111) {
                    Logger.print("CLOSE....get inihaldler");
                    finish();
                }
                return false;
            }
        });


    }


    /**
     * Every button shares this activity as its listener, so a new button must be assigned here and
     * given its own branch in onClick.
     */
    private void defindIds() {
        pip=(LinearLayout)findViewById(R.id.pip);
        collage=(LinearLayout)findViewById(R.id.collage);
        edit=(LinearLayout)findViewById(R.id.edit);
        mycreation=(LinearLayout)findViewById(R.id.mycreation);
        rateus=(LinearLayout)findViewById(R.id.rateus);
        moreapp=(LinearLayout)findViewById(R.id.moreapp);
        shareapp=(LinearLayout)findViewById(R.id.shareapp);

        pip.setOnClickListener(this);
        collage.setOnClickListener(this);
        edit.setOnClickListener(this);
        mycreation.setOnClickListener(this);
        rateus.setOnClickListener(this);
        moreapp.setOnClickListener(this);
        shareapp.setOnClickListener(this);

    }


    /**
     * The interstitial is shown as soon as its load succeeds, so it appears over the menu at an
     * unpredictable moment; a failed load shows nothing, because only onAdLoaded is overridden.
     */
    private void loadandshowAd() {
        final InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }
        });
    }

    /**
     * The count is incremented and saved first, then read back, so the first launch sees 1 and
     * never gets the dialog.
     */
    private void SetAppLaunchCountNShowRateUSPopUp() {
        Preferencemanager.setAppALaunchCount(Preferencemanager.getAppALaunchCount() + 1);
        int appCount =Preferencemanager.getAppALaunchCount();
        // Launches 2 through 7 always show the dialog, and launch 8 never does. Between 9 and 19
        // only counts where count % 3 == 1 qualify: 10, 13, 16 and 19. From 20 on it never shows
        // from here.
        if (appCount > 1 && appCount < 8) {
            showRateDialog().show();
        } else if (appCount > 8 && appCount < 20 && (appCount % 3) == 1) {
            showRateDialog().show();

        }
    }

    /**
     * Requires the adView in the layout to be a NativeExpressAdView, or the cast fails at launch.
     */
    private void loadNativeAd() {
        NativeExpressAdView mAdView = (NativeExpressAdView) findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        mAdView.loadAd(request);
    }


    /**
     * Counts as online only when there is an active network that reports connected, so a network
     * that is merely connecting counts as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void StartAdsScreen() {
        startActivity(new Intent(this, AdScreen.class));
    }

    /**
     * With a connection, Back never closes this screen directly but opens AdScreen. Only offline
     * does it ask the user to confirm exit.
     */
    @Override
    public void onBackPressed() {
        if (isNetworkAvailable()) {
            StartAdsScreen();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true).setMessage(R.string.sure_exit);

            builder.setPositiveButton(R.string.alert_yes_button,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            // Choosing yes finishes the activity and then kills the whole process,
                            // so any other activities and pending work in the app end at once.
                            Process.killProcess(Process.myPid());

                        }
                    });
            builder.setNegativeButton(R.string.alert_no_button,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();

                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * The second setMessage replaces the first, so the dialog reads only the rate prompt. The
     * dialog can't be cancelled, so the user must choose Rate Us, Cancel or Exit.
     */
    public void showExitDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String apName = getResources().getString(R.string.app_name);
        builder.setTitle("Exit?")
                .setMessage("Do you want to Exit?")
                .setMessage("Rate " + apName + " before Exit?")
                .setPositiveButton("Rate Us", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        rateUs();
                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        // Only Exit finishes the activity; Rate Us opens the store but leaves this screen running.
        builder.setNeutralButton("Exit", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                dialog.dismiss();
                finish();
            }
        });
        AlertDialog alert11 = null;
        if (alert11 == null || !alert11.isShowing()) {

            AlertDialog alert = builder.create();
            alert.setCancelable(false);
            alert.show();
        }
    }

    /**
     * Each branch opens a separate screen or external intent, except edit, which configures and
     * starts the GalleryFinal flow itself.
     */
    @Override
    public void onClick(View v) {

        if(v==pip)
        {
            Intent i=new Intent(this,PIPGrid.class);
            startActivity(i);
        }
        else if(v==collage)
        {
            startActivity(new Intent(this,MainActivity.class));
        }
        else if(v==edit)
        {
            // These codes are assigned only inside the edit branch, so the Integer fields stay
            // null until edit has been tapped once.
            RequestCodeForImageMixer = 1000;
            RequestCodeForImageEdit = 2000;
            imageloader = new GlideImageLoader();
            final int  mute_filter_red = R.drawable.background_image;
            final int  mute_filter_red1= R.drawable.background_image;
            final int  selected_filter_red1= R.color.transpent;
            final int  selected_filter_red2= R.color.transpent;
            // Both drawable slots use background_image, and the colour slots are mostly transpent,
            // with white and Color.BLACK in the remaining two.
            theme = new ThemeConfig.Builder()
                    .a(getResources().getDrawable(mute_filter_red))
                    .b(getResources().getDrawable(mute_filter_red1))
                    .a(selected_filter_red1)
                    .d(selected_filter_red2)
                    .b(R.color.transpent)
                    .a(R.color.white)
                    .g(R.color.transpent)
                    .c(Color.BLACK)
                    .build();
            final boolean multiseletion = true;
            final boolean camera = true;
            final boolean crop = true;
            final boolean rotate = true;
            final boolean filter=false;
            final boolean preview=false;

            // Enables multi-select, camera, crop and rotate and turns off filter and preview. The
            // result callback still uses only the first image returned.
            functionConfigForEdit = new FunctionConfig.Builder()
                    .setMutiSelect(multiseletion)  // Single(false) or Multiple mode(true) of picker.
                    .setEnableCamera(camera)  // Whether to enable the camera.
                    .setEnableCrop(crop)  // Whether to enable cropping.
                    .setEnableRotate(rotate)  // Whether to enable rotation.
                    .e(filter)
                    .setEnablePreview(preview)
                    .build();

            // The core config bundles this activity, the Glide loader, the theme, the edit
            // function config and a scroll listener built with (false, true). It must be passed to
            // GalleryFinal before the request call below.
            coreConfig = new CoreConfig.Builder(this, imageloader, theme)
                    .setFunctionConfig(functionConfigForEdit)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            GalleryFinal.init(coreConfig);
            // Results come back asynchronously through mOnHanlderResultCallbackForEdit, keyed by
            // RequestCodeForImageEdit, which is 2000.
            GalleryFinal.openGallerySingle(RequestCodeForImageEdit, mOnHanlderResultCallbackForEdit);
        }
        else if(v==mycreation)
        {
            startActivity(new Intent(this,GalleryActivity.class));
        }
        else if(v==rateus)
        {
            rateUs();
        }
        else if(v==moreapp)
        {
            moreApps();
        }
        else if(v==shareapp)
        {
            shareWithFriends();
        }

    }


    // edit
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallbackForEdit = new GalleryFinal.OnHanlderResultCallback()

    {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // A null list is ignored, so the user stays on this screen.
            if (resultList != null) {     //for single filter
                mPhotoList.clear();
                mPhotoList.addAll(resultList);
                // Only the string from the first result's getPhotoPath() is forwarded, and any other selected
                // items are dropped.
                String particular_img_path=mPhotoList.get(0).getPhotoPath();
                Intent i1=new Intent(getApplicationContext(),FilterActivity.class);
                // FilterActivity receives the string under "image" and the fixed value 1 under
                // "module".
                i1.putExtra("image",particular_img_path);
                i1.putExtra("module",1);
                startActivity(i1);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // The failure message is shown as a short toast, and no other state changes.
            Toast.makeText(getApplicationContext(), errorMsg,
                    Toast.LENGTH_SHORT).show();

        }
    };


    /**
     * Builds a new Dialog on each call and returns it unshown, so the caller must call show().
     * Calling it also resets the shared rate flag to 0.
     */
    public Dialog showRateDialog() {
        // Resetting the flag to 0 stops onResume from offering the dialog again until other code
        // sets the flag back to 1.
        Appdata. RateDialogVariable = 0;
        Dialog dialog = null;
        try {


            dialog = new Dialog(this);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(lp);
            // A fully transparent background lets the popup_rate layout supply the visible shape,
            // and MATCH_PARENT width stretches it across the screen.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(true);
            // A failed inflation is only logged here. The lookups below then run against a dialog
            // without that layout.
            try {
                dialog.setContentView(R.layout.popup_rate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.setCancelable(true);
            dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

        } catch (Exception e) {
            e.printStackTrace();
        }
        RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.ratingBar);
        // In a RatingBar's LayerDrawable, layer 2 is the filled progress and layer 0 the empty
        // background. Filled and secondary stars are tinted blue, and empty stars use notselected.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.blue), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(getResources().getColor(R.color.blue), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(getResources().getColor(R.color.notselected), PorterDuff.Mode.SRC_ATOP);

        final FlatButton flatButton = (FlatButton) dialog.findViewById(R.id.button);

        // These single-element arrays let the anonymous listener write values the method declared
        // as final.
        final boolean[] isDone = {false};
        final float[] ratedStars = {0.0f};
        // Any rating change reveals the button and changes its text. The chosen star value does
        // not decide what happens, because the button always leads to rateUs.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override

            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                flatButton.setVisibility(View.VISIBLE);
                ratedStars[0] = rating;

                flatButton.setText("Show your love on Playstore");
            }
        });

        final Dialog finalDialog = dialog;
        // Tapping the button opens the store listing and closes the dialog.
        flatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateUs();
                finalDialog.dismiss();
            }
        });
        return dialog;
    }
    /**
     * On each return to this screen, while the flag is 1 and the launch count is below 20, the
     * dialog appears about half the time. nextInt(2) returns 0 or 1, and only 1 shows it; for
     * example, at count 25 it never appears.
     */
    @Override
    protected void onResume() {
        super.onResume();


        if (Appdata. RateDialogVariable == 1) {
            int Appcount= Preferencemanager.getAppALaunchCount();
            if (Appcount < 20) {
                Random rn = new Random();
                int random = rn.nextInt(2);
                if (random == 1) {
                    showRateDialog().show();
                }
            }

        }
    }
    /**
     * Records today's day of month in preferences and then schedules a daily broadcast to
     * AlarmReceiver at 21:00:00 local time.
     */
    private void setAlarm() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        Logger.print(">>>>>alarm....today ="+today);
        // Only the day of month is stored, so a new value is written only when the day changes;
        // the same day number in a different month looks unchanged.
        if(Preferencemanager.getDate()!=today){
            Preferencemanager.setdate(today);
            Logger.print(">>>>>alarm....get date of saved in shared preferences ="+Preferencemanager.getDate());
        }
        Logger.print(">>>>>....alarm set");
        // calendar
        Calendar calendar = Calendar.getInstance();
        // Sets today's date to 21:00:00. If the app opens after nine in the evening, this time is
        // already past, and AlarmManager treats a past trigger as due at once, so it moves to
        // tomorrow.
        calendar.set(Calendar.HOUR_OF_DAY, 21);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        if (calendar.before(Calendar.getInstance())) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // alarm manager
        Intent intent = new Intent(this, AlarmReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT returns the same PendingIntent on every launch,
        // which is why a repeat call replaces the alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) this
                .getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP uses wall-clock time and wakes the device, and INTERVAL_DAY repeats the alarm
        // every 24 hours from the first trigger.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY,
                pendingIntent);

    }

    /**
     * cancelAll removes only the notifications posted by this app.
     */
    private void removeNotificationIfhas() {
        NotificationManager nm = (NotificationManager) getSystemService(Activity.NOTIFICATION_SERVICE);
        nm.cancelAll();
    }

    /**
     * Builds the developer page address from the developerName string resource, so that string
     * must hold the developer id.
     */
    private void moreApps() {

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://play.google.com/store/apps/developer?id="+getResources().getString(R.string.developerName)));
        startActivity(i);
    }

    /**
     * The share text joins the app name and a store link built from this app's package name, then
     * offers them through a chooser titled "Share via...".
     */
    protected void shareWithFriends() {
        String textToShare = "Hey,"
                + "I'm using this "
                + getResources().getString(R.string.app_name)
                + " app and it is awesome."
                + "Just Install this app from PlayStore : "
                + "https://play.google.com/store/apps/details?id=" + getPackageName();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, textToShare);
        startActivity(Intent.createChooser(share, "Share via..."));
    }


    /**
     * Tries the market: scheme first and falls back to the web listing when no installed app
     * handles it.
     */
    private void rateUs() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the back stack, and MULTIPLE_TASK with
        // NEW_DOCUMENT opens it as its own task.
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;

        goToMarket.addFlags(flags);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }


}
