/*
 * Shows a grid of eight five-photo layout thumbnails. A tap stores the tapped position, builds and
 * registers a picker configuration, and sends request code 1000 with the count 5 and a result
 * callback. When the callback gets a list of photos, it turns them into a string array and starts
 * FiveCollageFrame with that array and the stored position. On creation an interstitial ad may be
 * shown, and on each resume a rating dialog may be offered, each behind a one-in-two random draw.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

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

public class FiveCollageGrid extends AppCompatActivity {
    Toolbar toolbar;
    /**
     * RequestCodeForImage is fixed at 1000 in onCreate; CurrentPosition holds the last tapped grid
     * index and is read later, when the picker result arrives.
     */
    Integer RequestCodeForImage, CurrentPosition;
    /**
     * Emptied and refilled on each successful result, so it holds only the latest selection.
     */
    private List<PhotoInfo> mPhotoList;

    GlidePauseOnScrollListener pauseOnScrollListener;
    ImageLoader imageloader;
    FunctionConfig functionConfig;
    CoreConfig coreConfig;
    ThemeConfig theme;
    ImageView BackgroundBlurLayer;
    LinearLayout layout;
    /**
     * The order matters: a thumbnail's index here is the grid position sent to FiveCollageFrame as
     * "Position", e.g. tapping the third thumbnail sends 2.
     */
    public Integer[] mThumbIds = {
            R.drawable.thumb_collage_5_1, R.drawable.thumb_collage_5_2, R.drawable.thumb_collage_5_3,
            R.drawable.thumb_collage_5_4, R.drawable.thumb_collage_5_5, R.drawable.thumb_collage_5_6,
            R.drawable.thumb_collage_5_7, R.drawable.thumb_collage_5_8,
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before content is set, which is why this comes
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collage_grid_five);


        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Five Frame");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        // The backdrop image comes from the static resource id held in AllStaticData.
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);
        layout=(LinearLayout)findViewById(R.id.BannerAd);
        RequestCodeForImage = 1000;
        // Built once per screen and reused by every tap's configuration below.
        theme = new ThemeConfig.Builder()
                .a(getApplicationContext().getResources().getDrawable(R.drawable.background_image))
                .b(getApplicationContext().getResources().getDrawable(R.drawable.background_image))
                .a(R.color.transpent)
                .d(R.color.transpent)
                .b(R.color.transpent)
                .a(R.color.white)
                .g(R.color.transpent)
                .c(Color.BLACK).build();

        imageloader = new GlideImageLoader();

        pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);

        // Built once and reused by every tap.
        functionConfig = new FunctionConfig.Builder()
                .setMutiSelect(true)
                .setEnableCamera(true)
                .b(true)
                .setEnableCrop(true)
                .setEnableRotate(true)
                .f(false)
                .e(false)
                .setEnablePreview(false).build();
        // Must exist before any result arrives, since the callback clears and refills it.
        mPhotoList = new ArrayList<PhotoInfo>();


        GridView gridView = (GridView) findViewById(R.id.art_grid_view);
        gridView.setAdapter(new ImageAdapter(getApplicationContext(), mThumbIds));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Saved before the picker opens so the later callback knows which layout was
                // chosen.
                CurrentPosition = position;

                // A new core configuration is built on every tap from the shared loader, theme and
                // function config, and is registered before the request on the next call.
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);

                // The request code, the count 5 and the callback all go in together; the result
                // comes back through mOnHanlderResultCallback, not as a return value.
                GalleryFinal.openGalleryMuti(RequestCodeForImage, 5, mOnHanlderResultCallback);
            }
        });


        loadandshowAd();
    }

    private void loadandshowAd() {
        // nextInt(2) gives 0 or 1; only 0 loads an ad, so about half of the times this screen
        // opens an interstitial is requested.
        int num = new Random().nextInt(2);
        if (num == 1){

        } else {
            final InterstitialAd mInterstitialAd = new InterstitialAd(this);

            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad));

            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);

            // The ad is shown as soon as it finishes loading, with no further check.
            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    mInterstitialAd.show();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A prompt is only possible while the shared flag is 1 and fewer than 20 launches are
        // stored; then a coin flip decides, e.g. flag 1 and count 5 gives a 50% chance on this
        // resume, while count 20 gives none.
        if (Appdata.RateDialogVariable == 1 && Preferencemanager.getAppALaunchCount()<20 ) {
            int num = new Random().nextInt(2);
            if (num == 1) {
                showRateDialog().show();
            }
        }
    }

    public Dialog showRateDialog() {
        Dialog dialog = null;
        // The flag is cleared first, so later resumes offer no dialog until something sets it back
        // to 1.
        Appdata.RateDialogVariable = 0;
        try {
            dialog = new Dialog(this);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
            wmlp.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(wmlp);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.CENTER);

            dialog.setCanceledOnTouchOutside(true);

            try {
                // A failure to inflate popup_rate is only logged; the dialog setup goes on.
                dialog.setContentView(R.layout.popup_rate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.setCancelable(true);
            // The dialog fills the screen width and takes only the height its content needs.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        } catch (Exception e) {
            e.printStackTrace();
        }
        RatingBar ratingStars = (RatingBar) dialog.findViewById(R.id.ratingBar);
        // The stars' progress drawable is a LayerDrawable; layers 1 and 2 are tinted blue and
        // layer 0 gets the notselected color.
        LayerDrawable stars = (LayerDrawable) ratingStars.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.blue), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(getResources().getColor(R.color.blue), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(getResources().getColor(R.color.notselected), PorterDuff.Mode.SRC_ATOP);

        final FlatButton flatButton = (FlatButton) dialog.findViewById(R.id.button);
        final boolean[] wantsToRate = {false};
        final float[] rating = {0};

        ratingStars.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rate, boolean fromUser) {

                // The button appears only after the stars change, whatever value is picked, and
                // its label is set then.
                flatButton.setVisibility(View.VISIBLE);
                rating[0] = rate;
                flatButton.setText("Show your love on Playstore");
            }
        });

        // A final copy lets the click listener close this same dialog.
        final Dialog finalDialog = dialog;
        flatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the store comes before dismissing, so the dialog closes even though a
                // new activity starts.
                rateUs();
                finalDialog.dismiss();
            }
        });
        return dialog;
    }


    /**
     * Opens the store app through the market scheme for this package; if no activity handles that,
     * it opens the store's web page for the same package id.
     */
    protected void rateUs() {
        String str = getPackageName();
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + str)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + str)));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the toolbar shows only the home arrow.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home case has no break, so after finish() the call still reaches the superclass
        // handler.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }


        return super.onOptionsItemSelected(item);
    }


    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // A null list changes nothing and starts no screen.
            if (resultList != null) {
                mPhotoList.clear();
                mPhotoList.addAll(resultList);

                // One string per picked photo in the order returned, so show[k] matches the k-th
                // pick; e.g. three picks give an array of length 3.
                String[] show = new String[mPhotoList.size()];
                for (int photo = 0; photo < show.length; photo++) {
                    show[photo] = mPhotoList.get(photo).getPhotoPath();
                }
                // The position and paths travel as the extras "Position" and "Path", the keys the
                // frame screen must read.
                Intent i = new Intent(getApplicationContext(), FiveCollageFrame.class);
                i.putExtra("Position", CurrentPosition);
                i.putExtra("Path", show);

                startActivity(i);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // On failure the picker's message is shown as a short toast, and no list or position
            // changes.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };
}
