/*
 * Shows a grid of eight three-photo collage thumbnails under a toolbar. A tap records the tapped
 * index, builds a config from the theme and function settings prepared in onCreate, and passes it
 * to GalleryFinal.init, followed by a request with the number 3 and mOnHanlderResultCallback. When that
 * succeeds, the callback copies the returned items into a string array and starts
 * ThreeCollageFrame with the array and the saved index, so CurrentPosition has to be set before
 * the callback runs. Separately, onCreate may load an interstitial ad and onResume may offer a
 * rating dialog that links to this app's Play Store page.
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

public class ThreeCollageGrid extends AppCompatActivity {

    String[] Path;
    LinearLayout layout;
    Toolbar toolbar;
    ImageView BackgroundBlurLayer;
    /**
     * Index of the last tapped thumbnail; set in onItemClick and read later by the success
     * callback as the "Position" extra.
     */
    Integer CurrentPosition;
    /**
     * Fixed at 1000 in onCreate and sent with every request; the callback gets it back but does
     * not compare it.
     */
    Integer RequestCodeForImage;
    /**
     * Rebuilt from imageloader, theme and functionConfig on every tap, so no config is reused
     * between requests.
     */
    CoreConfig coreConfig;
    ImageLoader imageloader;
    ThemeConfig theme;
    FunctionConfig functionConfig;
    /**
     * Holds the items from the latest successful result; it is emptied before each copy so nothing
     * from an earlier result remains.
     */
    private List<PhotoInfo> mPhotoList;
    GlidePauseOnScrollListener pauseOnScrollListener ;

    /**
     * Thumbnails in grid order; the tapped index into this array becomes "Position", e.g. a tap on
     * the first thumbnail sends 0.
     */
    public Integer[] mThumbIds = {
            R.drawable.thumb_collage_3_1,
            R.drawable.thumb_collage_3_2,
            R.drawable.thumb_collage_3_3,
            R.drawable.thumb_collage_3_4,
            R.drawable.thumb_collage_3_5,
            R.drawable.thumb_collage_3_6,
            R.drawable.thumb_collage_3_7,
            R.drawable.thumb_collage_3_8
    };



    /**
     * Loads an interstitial ad roughly half the time and shows it once loaded.
     */
    private void loadandshowAd() {

        Random rand = new Random();
        // nextInt(2) returns 0 or 1, so the block below runs only on 0.
        int n = rand.nextInt(2);

        if(n!=1) {

            final InterstitialAd mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad));

            AdRequest adRequest = new AdRequest.Builder().build();

            mInterstitialAd.loadAd(adRequest);
            // The ad is shown from onAdLoaded, so it appears only after a successful load; a
            // failed load is not handled and shows nothing.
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

        // Window features have to be requested before content is set, so this precedes
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collage_grid_three);

        toolbar=(Toolbar)findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Three Frame");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        BackgroundBlurLayer=(ImageView)findViewById(R.id.BackgroundBlurLayer);
        // The background comes from AllStaticData.BackgroundImage at creation only; changes to
        // that field later are not seen until the activity is recreated.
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

        // Loader and theme are kept as fields so each tap can build coreConfig from them again.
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


        // The list exists before the grid listener is set, so the callback can always clear it.
        mPhotoList = new ArrayList<>();
        GridView gridview = (GridView) findViewById(R.id.art_grid_view);
        gridview.setAdapter(new ImageAdapter(getApplicationContext(), mThumbIds));

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {

                // Saved first because the result arrives later through the callback, which has no
                // other way to know which thumbnail was tapped.
                CurrentPosition = position;

                // Each tap passes a new GlidePauseOnScrollListener here rather than the
                // pauseOnScrollListener field.
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();

                // The config is passed first and then the request, with 3 as the second argument
                // and mOnHanlderResultCallback receiving the result.
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGalleryMuti(RequestCodeForImage, 3, mOnHanlderResultCallback);


            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Offers the rating dialog only when Appdata.RateDialogVariable is 1 and the launch count
        // is below 20, then on a coin flip. Example: flag 1, count 19, roll 0 returns with the
        // flag still 1, so the next resume rolls again; roll 1 shows the dialog, and building it
        // sets the flag to 0.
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
     * Builds the rate dialog with a centred, transparent window, tints its stars and sets up the
     * button; the returned dialog still needs show().
     */
    public Dialog showRateDialog() {
        // Cleared at build time, not on dismissal, so each time the flag is set to 1 gives at most
        // one offer from here.
        Appdata.RateDialogVariable=0;

        Dialog dlg =null;
        try{

            dlg = new Dialog(ThreeCollageGrid.this);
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
            // The dialog spans the screen width, and its height wraps the popup_rate content.
            dlg.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        RatingBar ratingBar = (RatingBar) dlg.findViewById(R.id.ratingBar);
        // The progress drawable is used as a LayerDrawable: layers 2 and 1 become blue and layer 0
        // the not-selected colour, with SRC_ATOP tinting only pixels each layer already draws.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.blue), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(getResources().getColor(R.color.blue), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(getResources().getColor(R.color.notselected), PorterDuff.Mode.SRC_ATOP);
        final FlatButton btn=(FlatButton)dlg.findViewById(R.id.button);

        final boolean[] flag = {false};

        final float[] vote = {0};

        // The first rating change reveals the button and sets its text; the latest rating is
        // stored in vote.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                btn.setVisibility(View.VISIBLE);
                vote[0] =v;

                btn.setText("Show your love on Playstore");
            }
        });
        // Final reference so the click listener can dismiss this dialog.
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
     * Opens the store page for this package with the market scheme; if no app can handle it, the
     * caught ActivityNotFoundException leads to the web page instead.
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
     * No menu items are added; returning true just reports the empty menu as handled.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate finishes this activity, and the call still falls
        // through to super.
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Gets the result of the request started in onItemClick.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {

            // Nothing happens for a null list; an empty list still opens ThreeCollageFrame with a
            // zero-length array.
            if (resultList != null) {

                mPhotoList.clear();

                mPhotoList.addAll(resultList);


                // Sized to the result, so 3 items fill Path[0] to Path[2], each with that item's
                // getPhotoPath(); this local array is the one sent.
                String[] Path =new String[mPhotoList.size()];

                for(int i=0;i<Path.length;i++)
                {
                    Path[i]=mPhotoList.get(i).getPhotoPath();
                }



                // Passes the tapped index as an int "Position" extra and the strings as a "Path"
                // String array.
                Intent i = new Intent(getApplicationContext(),ThreeCollageFrame.class);
                i.putExtra("Position", CurrentPosition);
                i.putExtra("Path", Path);
                startActivity(i);

            }


        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Failure only shows errorMsg as a short toast; no activity is started.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }

    };



}
