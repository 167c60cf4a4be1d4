/*
 * Presents a full-screen grid of eight two-frame layout thumbnails and turns a tap into a launch
 * of TwoCollageFrame. A tap stores the grid position in CurrentPosition, rebuilds the CoreConfig,
 * hands it to GalleryFinal.init and then calls openGalleryMuti with request code 1000, the count 2 and
 * mOnHanlderResultCallback. When that callback succeeds, it copies each result's getPhotoPath() string into a
 * String array and starts TwoCollageFrame with that array and the stored position. The click
 * listener and the callback share CurrentPosition and mPhotoList, so a tap must always come before
 * the success callback it pairs with. Separately, creation may load an interstitial, and onResume
 * may open a rating dialog.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.collage;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.utils.ILogger;

import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.Commonclasses.Appdata;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.Commonclasses.FlatButton;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.Commonclasses.Preferencemanager;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.ImageAdapter;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.R;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.bost.AllStaticData;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.gellery_action.GlideImageLoader;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.gellery_action.GlidePauseOnScrollListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TwoCollageGrid extends AppCompatActivity {

    /**
     * Thumbnail resources shown in the grid, eight in all. The tapped index into this array is
     * what gets forwarded as the Position extra.
     */
    public Integer[] mThumbIds = {
            R.drawable.thumb_collage_2_1, R.drawable.thumb_collage_2_2,
            R.drawable.thumb_collage_2_3, R.drawable.thumb_collage_2_4,
            R.drawable.thumb_collage_2_5, R.drawable.thumb_collage_2_6,
            R.drawable.thumb_collage_2_7, R.drawable.thumb_collage_2_8
    };
    ImageView BackgroundBlurLayer;
    Integer CurrentPosition;
    Integer RequestCodeForImage;
    private List<PhotoInfo> mPhotoList;
    CoreConfig coreConfig;
    ThemeConfig theme;
    ImageLoader imageloader;
    GlidePauseOnScrollListener pauseOnScrollListener;
    FunctionConfig functionConfig;
    Toolbar toolbar;
    LinearLayout layout;

    private void loadandshowAd() {

        // Show the interstitial on roughly half of the launches
        int AdCount = new Random().nextInt(2);
        // nextInt(2) yields 0 or 1, and only 0 goes on to request an ad, so about one creation in
        // two skips it.
        if (AdCount != 1) {
            // Declared final so the anonymous listener below can reach it and call show once
            // loading ends.
            final InterstitialAd mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad));
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            // show is called from onAdLoaded rather than right after loadAd, so the ad appears
            // only after a load succeeds; if loading fails, nothing is shown.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    mInterstitialAd.show();
                }
            });
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both window changes come before setContentView, because window features must be
        // requested before content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.collage_grid_two);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Two Frame");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        // The background image comes from the static AllStaticData.BackgroundImage, so it follows
        // whatever value that field holds when this screen is created.
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);


        layout = (LinearLayout) findViewById(R.id.BannerAd);


        loadandshowAd();

        // The same request code goes with every tap and is echoed back to the callback, which
        // ignores it.
        RequestCodeForImage = 1000;
        GridView gridView = (GridView) findViewById(R.id.art_grid_view);

        // Built once here and reused by every tap, since the click listener reads this field when
        // it builds the CoreConfig.
        theme = new ThemeConfig.Builder()
                .a(getApplicationContext().getResources().getDrawable(R.drawable.background_image))
                .b(getApplicationContext().getResources().getDrawable(R.drawable.background_image))
                .a(R.color.transpent)
                .d(R.color.transpent)
                .b(R.color.transpent)
                .a(R.color.white)
                .g(R.color.transpent)
                .c(Color.BLACK)
                .build();

        imageloader = new GlideImageLoader();
        pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);

        // Also built once and attached to each CoreConfig the click listener creates.
        functionConfig = new FunctionConfig.Builder()
                .setMutiSelect(true)
                .setEnableCamera(true)
                .b(true)
                .setEnableCrop(true)
                .setEnableRotate(true)
                .f(false)
                .e(false)
                .setEnablePreview(false)
                .build();

        mPhotoList = new ArrayList<>();

        // The adapter receives mThumbIds, so adapter positions 0 to 7 match the array indexes.
        gridView.setAdapter(new ImageAdapter(getApplicationContext(), mThumbIds));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Kept in a field because the result callback runs later and reads it from there,
                // not from the click.
                CurrentPosition = position;
                // The config is rebuilt on every tap with a fresh GlidePauseOnScrollListener; the
                // pauseOnScrollListener field is not used here.
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                // The config is passed to GalleryFinal first, so it is in place before the call below that
                // passes the callback.
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGalleryMuti(RequestCodeForImage, 2, mOnHanlderResultCallback);
            }
        });


    }


    /**
     * Initialised with the instance, before onCreate runs, so it already exists when the click
     * listener passes it to GalleryFinal.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // A null list does nothing at all: no activity starts and no message appears.
            if (resultList != null) {

                // Clearing first means mPhotoList holds only the latest results, never leftovers
                // from an earlier pick.
                mPhotoList.clear();
                mPhotoList.addAll(resultList);
                // The array is sized to the list, so an empty list gives an empty Path array and
                // still starts TwoCollageFrame.
                String[] stringArray = new String[mPhotoList.size()];


                for (int x = 0; x < stringArray.length; x++) {

                    stringArray[x] = mPhotoList.get(x).getPhotoPath();

                }
                // For example, tapping the third thumbnail (position 2) and getting two results
                // sends a Path array of two strings and Position 2.
                Intent i = new Intent(getApplicationContext(), TwoCollageFrame.class);
                i.putExtra("Path", stringArray);
                i.putExtra("Position", CurrentPosition);
                startActivity(i);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Any failure only shows errorMsg as a short toast and leaves this screen as it is.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };


    @Override
    protected void onResume() {
        super.onResume();

        // The dialog is gated on the static flag, which showRateDialog sets to 0, so it opens at
        // most once until other code sets the flag back to 1.
        if (Appdata.RateDialogVariable == 1) {
            // The dialog is offered only while the stored launch count is below 20.
            if (Preferencemanager.getAppALaunchCount() < 20) {
                ILogger.d("RATE...random number = " + new Random().nextInt(2));
                // This draw is separate from the logged number above, and the dialog shows only
                // when this one is 1.
                if (new Random().nextInt(2) == 1) {
                    showRateDialog().show();
                }
            }
        }
    }


    public Dialog showRateDialog() {
        Appdata.RateDialogVariable = 0;
        Dialog alertDialog = null;

        try {
            alertDialog = new Dialog(this);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                    | Gravity.CENTER_VERTICAL;
            alertDialog.getWindow().setAttributes(layoutParams);
            // A transparent window background leaves only the popup_rate layout's own look
            // visible.
            alertDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(android.graphics.Color.TRANSPARENT));
            alertDialog.getWindow().setGravity(Gravity.CENTER);
            alertDialog.setCanceledOnTouchOutside(true);

            try {
                alertDialog.setContentView(R.layout.popup_rate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            alertDialog.setCancelable(true);
            // Width is set after setContentView, so the dialog spans the screen width and wraps
            // its content height.
            alertDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Layer 0 of a RatingBar's progress drawable is the empty-star background, while layers 1
        // and 2 are secondary and primary progress; the code tints the filled layers blue and the
        // empty ones notselected.
        RatingBar ratinfBar = (RatingBar) alertDialog.findViewById(R.id.ratingBar);
        LayerDrawable stars = (LayerDrawable) ratinfBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(getResources().getColor(
                R.color.blue), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(getResources().getColor(
                R.color.blue), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(
                getResources().getColor(R.color.notselected),
                PorterDuff.Mode.SRC_ATOP);

        final FlatButton rateUs = (FlatButton) alertDialog.findViewById(R.id.button);

        final boolean[] flag = {false};
        float[] numStars = {0.0f};
        ratinfBar.setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar arg0, float arg1,
                                        boolean arg2) {
                // The button appears and gets the same text whatever value is chosen, including a
                // lower rating.
                rateUs.setVisibility(View.VISIBLE);
                numStars[0] = arg1;

                rateUs.setText("Show your love on Playstore");

            }
        });
        // Copied into a final local so the click listener can dismiss the dialog.
        final Dialog finalAlertDialog = alertDialog;
        rateUs.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The Play Store page opens first, and then the dialog closes.
                rateUs();
                finalAlertDialog.dismiss();
            }
        });
        return alertDialog;
    }

    protected void rateUs() {
        Uri uri = null;
        final String appPackageName = getPackageName();
        try {
            // The market: scheme is tried first; if no app handles it, ActivityNotFoundException
            // leads to the https page for the same package.
            uri = Uri.parse("market://details?id=" + appPackageName);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (final ActivityNotFoundException anfe) {
            uri = Uri.parse("https://play.google.com/store/apps/details?id="
                    + appPackageName);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the toolbar only shows the up arrow enabled
        // in onCreate.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The home id is the up arrow, so tapping it finishes this screen, and the item is still
        // passed to super.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);

    }

}
