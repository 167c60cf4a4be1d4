/*
 * Shows a grid of eight six-photo collage thumbnails under a toolbar. A tap records the
 * thumbnail's index, builds a config from the theme and function settings made in onCreate, and
 * passes it to GalleryFinal.init, followed by a request with the number 6 and mOnHanlderResultCallback. On
 * success the callback turns the returned items into a string array and starts SixCollageFrame
 * with that array and the tapped index, so CurrentPosition must be set before the callback runs.
 * Separately, onCreate may load an interstitial ad and onResume may offer a rating dialog that
 * opens this app's Play Store page.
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

public class SixCollageGrid extends AppCompatActivity {

    LinearLayout layout;
    Toolbar toolbar;
    ImageView BackgroundBlurLayer;
    /**
     * Grid index of the most recent tap; written in onItemClick and read later by the success
     * callback as the "Position" extra.
     */
    Integer CurrentPosition;
    /**
     * Set to 1000 in onCreate and sent with every request; the callback receives it back but never
     * checks it.
     */
    Integer RequestCodeForImage;
    /**
     * Rebuilt on every tap from imageloader, theme and functionConfig, so each request gets a
     * fresh config.
     */
    CoreConfig coreConfig;
    ImageLoader imageloader;
    ThemeConfig theme;
    FunctionConfig functionConfig;
    /**
     * Holds the items from the latest successful result; it is cleared before each copy so items
     * from an earlier result never carry over.
     */
    private List<PhotoInfo> mPhotoList;
    GlidePauseOnScrollListener pauseOnScrollListener ;

    /**
     * Thumbnails shown in grid order; the tapped index into this array is what goes out as
     * "Position", e.g. a tap on the third thumbnail sends 2.
     */
    public Integer[] mThumbIds = {
            R.drawable.thumb_collage_6_1,
            R.drawable.thumb_collage_6_2,
            R.drawable.thumb_collage_6_3,
            R.drawable.thumb_collage_6_4,
            R.drawable.thumb_collage_6_5,
            R.drawable.thumb_collage_6_6,
            R.drawable.thumb_collage_6_7,
            R.drawable.thumb_collage_6_8

    };
    /**
     * Loads an interstitial ad about half the time and shows it as soon as it has loaded.
     */
    private void loadandshowAd() {

        Random rand = new Random();
        // nextInt(2) yields 0 or 1, so the ad path below runs only when 0 comes up.
        int n = rand.nextInt(2);

        if(n!=1) {

            final InterstitialAd mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad));

            AdRequest adRequest = new AdRequest.Builder().build();

            mInterstitialAd.loadAd(adRequest);
            // Showing from onAdLoaded, not right after loadAd, means the ad appears only once
            // loading succeeds; no other callback is handled, so a failed load shows nothing.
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

        // Window features must be requested before any content is added, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collage_grid_six);

        toolbar=(Toolbar)findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Six Frame");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        BackgroundBlurLayer=(ImageView)findViewById(R.id.BackgroundBlurLayer);
        // The background is read from AllStaticData.BackgroundImage once, at creation; a later
        // change to that field shows only after the activity is recreated.
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);


        layout = (LinearLayout) findViewById(R.id.BannerAd);
        loadandshowAd();



        RequestCodeForImage = 1000;


        // 配置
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

        // The loader and theme are kept in fields so each tap can rebuild coreConfig from them.
        imageloader = new GlideImageLoader();
         pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);

        // gallery picker options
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


        // Created before the click listener is installed, so the callback always has a list to
        // clear.
        mPhotoList = new ArrayList<>();
        GridView gridview = (GridView) findViewById(R.id.art_grid_view);
        gridview.setAdapter(new ImageAdapter(getApplicationContext(), mThumbIds));

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {

                // Stored first because the callback runs later and takes the position from this
                // field, not from the click.
                CurrentPosition = position;

                // A new GlidePauseOnScrollListener is built here for each tap; the
                // pauseOnScrollListener field is not the one passed.
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();

                // The config is handed over first and the request second, with 6 as its second
                // argument and mOnHanlderResultCallback receiving the outcome.
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGalleryMuti(RequestCodeForImage, 6, mOnHanlderResultCallback);


            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Offers the rating dialog only while Appdata.RateDialogVariable is 1 and the launch count
        // is under 20, then only on a coin flip. Example: flag 1, count 5, roll 0 returns and
        // leaves the flag at 1, so the next resume tries again; roll 1 shows the dialog, whose
        // builder sets the flag to 0 and stops further offers.
        if(Appdata.RateDialogVariable==1 && Preferencemanager.getAppALaunchCount()<20)
        {
            Random rand = new Random();
            int n = rand.nextInt(2);

            if(n==1)
                showRateDialog().show();
            else return;
        }


    }

    /**
     * Builds a centred rate dialog with a transparent window, tints the stars and wires the
     * button; it does not show the dialog, so the caller must call show().
     */
    public Dialog showRateDialog() {
        // The flag is cleared as soon as the dialog is built, before it is shown, so each time the
        // flag is set to 1 yields at most one offer from here.
        Appdata.RateDialogVariable=0;

        Dialog dlg =null;
        try{

            dlg = new Dialog(SixCollageGrid.this);
            dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams wmlp = dlg.getWindow().getAttributes();

            wmlp.gravity = Gravity.CENTER;

            dlg.getWindow().setAttributes(wmlp);

            dlg.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dlg.getWindow().setGravity(Gravity.CENTER);
            dlg.setCanceledOnTouchOutside(true);

            try
            {
                dlg.setContentView(R.layout.popup_rate);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }

            dlg.setCancelable(true);
            // Width fills the screen and height follows the content of popup_rate.
            dlg.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        RatingBar ratingBar = (RatingBar) dlg.findViewById(R.id.ratingBar);
        // The rating bar's progress drawable is treated as a LayerDrawable. Layers 2 and 1 are
        // tinted blue and layer 0 gets the not-selected colour; SRC_ATOP changes only the pixels
        // each layer already draws.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.blue), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(getResources().getColor(R.color.blue), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(getResources().getColor(R.color.notselected), PorterDuff.Mode.SRC_ATOP);
        final FlatButton btn=(FlatButton)dlg.findViewById(R.id.button);

        final boolean[] flag = {false};

        final float[] vote = {0};

        // Any rating change makes the button visible and sets its label; the chosen value is kept
        // in vote.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                btn.setVisibility(View.VISIBLE);
                vote[0] =v;

                btn.setText("Show your love on Playstore");
            }
        });
        // A final copy lets the click listener reach the dialog to dismiss it.
        final Dialog finalDlg = dlg;
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateUs();
                finalDlg.dismiss();
            }
        });
        return dlg;
    }

    /**
     * Opens this app's store listing by package name, trying the market scheme first; if no
     * installed app handles it, the ActivityNotFoundException leads to the web address instead.
     */
    protected void rateUs()
    {
        String uri = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + uri)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("https://play.google.com/store/apps/details?id=" + uri)));
        }
    }

    /**
     * Returns true without adding items, so the options menu is empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow enabled in onCreate closes this screen; super still runs
        // afterwards.
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Receives the outcome of the request made on each tap.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {

            // A null list does nothing; an empty list still starts SixCollageFrame, with an empty
            // array.
            if (resultList != null) {

                mPhotoList.clear();

                mPhotoList.addAll(resultList);


                // The array matches the result size, e.g. 6 items fill Path[0] to Path[5], each
                // with that item's getPhotoPath().
                String[] Path =new String[mPhotoList.size()];

                for(int i=0;i<Path.length;i++)
                {
                    Path[i]=mPhotoList.get(i).getPhotoPath();
                }



                // The "Position" extra is sent as an int and the "Path" extra as a String array.
                Intent i = new Intent(getApplicationContext(),SixCollageFrame.class);
                i.putExtra("Position", CurrentPosition);
                i.putExtra("Path", Path);
                startActivity(i);

            }


        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // On failure errorMsg is shown as a short toast and this screen stays open.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }

    };
}
