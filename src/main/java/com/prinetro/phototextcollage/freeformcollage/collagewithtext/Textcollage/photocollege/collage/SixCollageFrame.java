/*
 * Builds a six-slot photo collage screen: the "Position" extra picks one of eight layouts, and the
 * "Path" extra lists the starting photos, which a background task copies into six fixed temp files
 * before each slot shows its file in a zoomable view. Every later way of filling a slot writes
 * into that slot's temp file and then points the view at the file, so edit, blur and rotate all
 * work from StoredPath: gallery pick, filter edit and the initial copy. A bottom toolbar of four
 * tabs switches one shared pair of grids between background, overlay and sticker choices, or opens
 * a text screen whose returned bitmap becomes a sticker. Saving draws rlout_full_img into a JPEG,
 * asks the media scanner to index it and opens the share screen. Interstitial ads are requested on
 * create and once more ten seconds after the first one closes.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.collage;

import afzkl.development.colorpickerview.dialog.ColorPickerDialogFragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.utils.ILogger;
import cn.finalteam.toolsfinal.io.FileUtils;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import jp.wasabeef.picasso.transformations.BlurTransformation;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.R;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.ShareActivitySingle;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.TextFormatActivity;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.bost.AllStaticData;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.bost.ArrayListForCheckBOSTCatagory;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.bost.ArrayListForCheckBOSTItem;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.bost.ImageAdepterForBOSTCatagory;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.bost.ImageAdepterForBOSTItem;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.edit.FilterActivity;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.gellery_action.GlideImageLoader;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.gellery_action.GlidePauseOnScrollListener;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.new_sticker.StickerView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jess.ui.TwoWayAdapterView;
import com.jess.ui.TwoWayGridView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the color picker listener so the color chosen in background category 1 comes back
 * through onColorSelected.
 */
public class SixCollageFrame extends AppCompatActivity implements ColorPickerDialogFragment.ColorPickerDialogListener {
    /**
     * One category grid and one item grid share the bottom strip: a category click hides the
     * category grid and fills the item grid, and the back arrow reverses that.
     */
    private TwoWayGridView gridviewForBOSTItem, gridviewForBOSTCatagory;
    /**
     * REQUESTCODE is used for the text screen. The values 11 to 16 pair slot indexes 0 to 5 with a
     * FilterActivity round trip, so onActivityResult can tell which temp file and which view to
     * refresh.
     */
    private int REQUESTCODE = 1, REQUESTCODEFORFILTER = 10, SELECTREQUESTCODEIMAGEONE = 11, SELECTREQUESTCODEIMAGETWO = 12,
            SELECTREQUESTCODEIMAGETHREE = 13, SELECTREQUESTCODEIMAGEFOUR = 14, SELECTREQUESTCODEIMAGEFIVE = 15,
            SELECTREQUESTCODEIMAGESIX = 16;
    /**
     * The B, O and S list pairs hold the rows for the background, overlay and sticker tabs.
     * Adapters are built on them and the item click handlers index them by grid position, so a
     * list must be filled before its grid is shown; pause and resume clear all six.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckBCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckBItems = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckOCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckOItems = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckSCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckSItems = new ArrayList<>();
    /**
     * These are scratch references reused by the fill loops, and each iteration assigns a fresh
     * object before it is added to its list.
     */
    ArrayListForCheckBOSTCatagory arrayListForCheckBCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckBItems;
    ArrayListForCheckBOSTCatagory arrayListForCheckOCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckOItems;
    ArrayListForCheckBOSTCatagory arrayListForCheckSCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckSItems;
    TextView textViewID;
    Toolbar toolbar;
    /**
     * onBackPressed shows its save-or-exit dialog only while this is false.
     */
    Boolean save = false;
    /**
     * Indexed by the "Position" extra, so only 0 to 7 are valid; any other value throws
     * ArrayIndexOutOfBoundsException in onCreate. Each layout must define every id that
     * initilizeVariables looks up.
     */
    public Integer[] mLayoutFrame = {R.layout.six_collage_frame1, R.layout.six_collage_frame2, R.layout.six_collage_frame3,
            R.layout.six_collage_frame4, R.layout.six_collage_frame5, R.layout.six_collage_frame6,
            R.layout.six_collage_frame7, R.layout.six_collage_frame8,};
    /**
     * Each zoomable slot view is paired with the img_selectN placeholder of the same number.
     * Filling a slot hides the placeholder and shows the view, and deleting a slot reverses that.
     */
    SubsamplingScaleImageView img_main1, img_main2, img_main3, img_main4, img_main5, img_main6;

    /**
     * img_blur is the collage background, set from a blurred slot, a gallery photo, a preset or a
     * color. Overlay is drawn from the overlay tab.
     */
    private ImageView back, img_blur, img_select1, img_select2, img_select3, img_select4,
            img_select5, img_select6, Overlay;


    /**
     * Each bottom tab has a selected card (cardViewForSelectN) and an unselected card
     * (cardViewForUnSelectN): 1 is background, 2 overlay, 3 sticker and 4 text. The back arrow
     * tells which tab is open only by checking which selected card is visible.
     */
    LinearLayout cardViewForSelect1, cardViewForSelect2, cardViewForSelect3, cardViewForSelect4, layout,
            cardViewForUnSelect1, cardViewForUnSelect2, cardViewForUnSelect3, cardViewForUnSelect4;
    /**
     * processLout, with its two counter-rotating gears, covers the screen while
     * setImageOnImageView copies and loads the starting photos.
     */
    RelativeLayout processLout, rlout_full_img;
    ImageView bigGear, smallGear, BackgroundBlurLayer, ImageWithoutTextSticker, ImageWithTextSticker,
            ImageWithoutTextBackground, ImageWithTextBackground, ImageWithoutTextOverlay, ImageWithTextOverlay;
    /**
     * One jump animation is kept per tab icon, so each icon can animate while another runs.
     */
    Animation JumpForSticker, JumpForText, JumpForBackground, JumpForOverlay;
    /**
     * color keeps the last picked background color. Screenheight is the display height in pixels
     * and is used by dispatchTouchEvent to map touches into the sticker layer.
     */
    int color = 0, Screenheight;
    /**
     * These are set to 1000 to 6000 in onCreate and passed to GalleryFinal.openGallerySingle.
     * mOnHanlderResultCallback matches them to pick the slot, so they must be assigned before any
     * picker opens.
     */
    Integer RequestCodeForImageOne, RequestCodeForImageTwo, RequestCodeForImageThree, RequestCodeForImageFour,
            RequestCodeForImageFive, RequestCodeForImageSix;
    /**
     * Receives a copy of each picker result, and only its first element is read.
     */
    private List<PhotoInfo> mPhotoList;
    /**
     * Marks a gallery pick for the background so mOnHanlderResultCallbackForBG handles it.
     */
    private static int REQUESTCODEFORBACKGROUND = 150;
    FrameLayout TextLayout, StickerLayout;
    CoreConfig coreConfig;
    ThemeConfig theme;
    ImageLoader imageloader;
    FunctionConfig functionConfig;
    GlidePauseOnScrollListener pauseOnScrollListener;
    /**
     * Set to true by the color picker and back to false when a gallery photo becomes the
     * background.
     */
    Boolean ColorSelected = false;
    /**
     * Holds the starting photo paths from the intent, and its length decides how many slots
     * setImageOnImageView fills.
     */
    String[] Path;
    Cursor cursor;
    InterstitialAd mInterstitialAd;
    /**
     * Index i is the working file for slot i, under a hidden folder in external storage. The
     * initial copy, a gallery pick and a filter edit all overwrite this file before the slot view
     * reloads it. Edit, blur and the reload after an edit read from it.
     */
    String[] StoredPath = {Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG1.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG2.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG3.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG4.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG5.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG6.jpeg"};


    private static final int DIALOG_ID = 0;
    /**
     * Holds every sticker added to StickerLayout. Each sticker's delete listener removes it, so
     * focus resets and hit testing in dispatchTouchEvent only visit stickers still present.
     */
    List<StickerView> mStickers = new ArrayList<>();

    /**
     * Requests an interstitial and shows it as soon as it loads. When it closes, a second ad is
     * preloaded into intead2 and a ten-second timer is started to show it. intead2 gets no
     * listener, so the chain ends after that second ad.
     */
    private void loadandshowAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad));
        AdRequest adRequestm = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequestm);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                ILogger.d("ADS....ads on closed...load n start timer");
                // The preload comes before the timer so the second ad has the full ten seconds to
                // load.
                adsloadOnly();
                startTimer();
            }
        });
    }

    InterstitialAd intead2;

    /**
     * Only requests the ad; startTimer decides whether it is shown.
     */
    private void adsloadOnly() {
        intead2 = new InterstitialAd(this);
        intead2.setAdUnitId(getString(R.string.interstitial_ad));
        AdRequest adRequestm = new AdRequest.Builder().build();
        intead2.loadAd(adRequestm);
    }

    /**
     * The Handler is created from an ad callback on the main thread, so the runnable runs there
     * after 10000 ms. If the ad has not loaded by then, or the activity is finishing, nothing is
     * shown and there is no retry.
     */
    private void startTimer() {
        ILogger.d("ADS....timer started");
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ILogger.d("ADS....now show....");
                if (intead2.isLoaded() && !isFinishing()) {
                    intead2.show();
                }
            }
        }, 10000);
    }

    /**
     * The no-title feature and fullscreen flags are set before super.onCreate and setContentView,
     * because a window feature can only be requested before content is added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // A missing "Position" extra falls back to layout 0.
        setContentView(mLayoutFrame[getIntent().getIntExtra("Position", 0)]);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Photo Collage");
        // Every view field is null until this lookup runs, so it must come before ClickBost, the
        // listener setup and the background task below.
        initilizeVariables();
        ClickBost();
        loadandshowAd();
        // Read before setImageOnImageView is executed, because its background step iterates this
        // array.
        Path = getIntent().getStringArrayExtra("Path");
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // heightPixels comes from the default display's metrics and feeds the vertical offset in
        // dispatchTouchEvent.
        Screenheight = displaymetrics.heightPixels;
        // Each slot gets a distinct picker code: 1000 for slot 0 through 6000 for slot 5.
        RequestCodeForImageOne = 1000;
        RequestCodeForImageTwo = 2000;
        RequestCodeForImageThree = 3000;
        RequestCodeForImageFour = 4000;
        RequestCodeForImageFive = 5000;
        RequestCodeForImageSix = 6000;
        mPhotoList = new ArrayList<PhotoInfo>();
        mPhotoList.clear();
        // All selected cards start hidden so every tab appears unselected; onResume repeats this
        // each time the screen returns.
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);
        // The picker theme is built once here and reused by every CoreConfig created before a
        // gallery opens.
        theme = new ThemeConfig.Builder().a(getApplicationContext().getResources().getDrawable(R.drawable.background_image))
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
        // One function config is shared by every picker call, and each call opens a single-photo
        // gallery with it.
        functionConfig = new FunctionConfig.Builder().setMutiSelect(true).setEnableCamera(true).b(true).setEnableCrop(true).setEnableRotate(true).f(false).e(false).setEnablePreview(false).build();
        JumpForSticker = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForText = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForBackground = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForOverlay = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        // Starts copying the starting photos. The task's view arrays are captured when it is
        // constructed, so it must be created after initilizeVariables.
        new setImageOnImageView().execute();

        // GalleryFinal is configured through a static init, so each open re-applies this
        // activity's loader, theme and config before launching. The request code tells the shared
        // callback which slot receives the photo; slots 2 to 6 below differ only in view and code.
        img_select1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);
            }
        });
        img_select2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(RequestCodeForImageTwo, functionConfig, mOnHanlderResultCallback);
            }
        });
        img_select3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(RequestCodeForImageThree, functionConfig, mOnHanlderResultCallback);

            }
        });
        img_select4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(RequestCodeForImageFour, functionConfig, mOnHanlderResultCallback);

            }
        });
        img_select5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(RequestCodeForImageFive, functionConfig, mOnHanlderResultCallback);

            }
        });
        img_select6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(RequestCodeForImageSix, functionConfig, mOnHanlderResultCallback);

            }
        });
        // Each detector passes its own fixed slot index 0 to 5 to the options dialog on long
        // press. The six detectors differ only in that index.
        final GestureDetector gestureDetector1 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                int ImageIndex = 0;
                ShowAlertDialogWithListview(ImageIndex);
            }
        });
        final GestureDetector gestureDetector2 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                int ImageIndex = 1;
                ShowAlertDialogWithListview(ImageIndex);
            }
        });
        final GestureDetector gestureDetector3 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                int ImageIndex = 2;
                ShowAlertDialogWithListview(ImageIndex);
            }
        });
        final GestureDetector gestureDetector4 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                int ImageIndex = 3;
                ShowAlertDialogWithListview(ImageIndex);
            }
        });
        final GestureDetector gestureDetector5 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                int ImageIndex = 4;
                ShowAlertDialogWithListview(ImageIndex);
            }
        });
        final GestureDetector gestureDetector6 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                int ImageIndex = 5;
                ShowAlertDialogWithListview(ImageIndex);
            }
        });
        // The detector's result is returned. A SimpleOnGestureListener returns false from its
        // default callbacks, so most events stay unconsumed and the zoom view still pans and
        // zooms.
        img_main1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector1.onTouchEvent(event);

            }
        });
        img_main2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector2.onTouchEvent(event);
            }
        });
        img_main3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector3.onTouchEvent(event);
            }
        });
        img_main4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector4.onTouchEvent(event);
            }
        });
        img_main5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector5.onTouchEvent(event);
            }
        });
        img_main6.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector6.onTouchEvent(event);
            }
        });
        // Tapping the background takes focus off every sticker.
        BackgroundBlurLayer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                resetStickersFocus();
            }
        });

    }

    /**
     * Wires the back arrow and the eight tab cards. Which tab is open exists only as the
     * visibility of the card pairs, so every handler sets the visibility of every card it changes.
     */
    private void ClickBost() {
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow reloads the categories of whichever tab's selected card is
                // visible. Reloading also rebinds both grid click handlers to that tab's lists,
                // and tab 4 has no grid to return to.
                if (cardViewForSelect1.getVisibility() == View.VISIBLE) {
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemBackground();
                } else if (cardViewForSelect2.getVisibility() == View.VISIBLE) {
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemOverlay();
                } else if (cardViewForSelect3.getVisibility() == View.VISIBLE) {
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemSticker();
                }
            }
        });
        // Clicking the already selected background tab closes it: its unselected card returns,
        // every other unselected card is shown and both grids and the back arrow are hidden.
        cardViewForSelect1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWithoutTextBackground.startAnimation(JumpForBackground);
                cardViewForSelect1.setVisibility(View.GONE);
                cardViewForUnSelect1.setVisibility(View.VISIBLE);
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.GONE);
            }
        });
        // Closes the overlay tab in the same way.
        cardViewForSelect2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                cardViewForSelect2.setVisibility(View.GONE);
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.GONE);
            }
        });
        // Closes the sticker tab in the same way.
        cardViewForSelect3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWithoutTextSticker.startAnimation(JumpForSticker);
                cardViewForSelect3.setVisibility(View.GONE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.GONE);
            }
        });
        // Opens the background tab. The icons of any tab that was open jump as they are left, this
        // tab's selected card is shown, its categories are loaded into the category grid, and
        // every other tab is set back to unselected.
        cardViewForUnSelect1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardViewForSelect2.getVisibility() == View.VISIBLE) {
                    ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                }
                if (cardViewForSelect3.getVisibility() == View.VISIBLE) {
                    ImageWithoutTextSticker.startAnimation(JumpForSticker);
                }
                ImageWithTextBackground.startAnimation(JumpForBackground);

                cardViewForUnSelect1.setVisibility(View.GONE);
                cardViewForSelect1.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                LoadCatagoryAndItemBackground();
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);
                cardViewForSelect2.setVisibility(View.GONE);
                cardViewForSelect3.setVisibility(View.GONE);
                cardViewForSelect4.setVisibility(View.GONE);
                // Clicking any toolbar tab also takes focus off every sticker.
                resetStickersFocus();
            }
        });
        // Opens the overlay tab with the same steps, loading overlay categories instead.
        cardViewForUnSelect2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                if (cardViewForSelect1.getVisibility() == View.VISIBLE) {
                    ImageWithoutTextBackground.startAnimation(JumpForBackground);
                }
                if (cardViewForSelect3.getVisibility() == View.VISIBLE) {
                    ImageWithoutTextSticker.startAnimation(JumpForSticker);
                }
                ImageWithTextOverlay.startAnimation(JumpForOverlay);
                cardViewForUnSelect2.setVisibility(View.GONE);
                cardViewForSelect2.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                LoadCatagoryAndItemOverlay();
                cardViewForUnSelect1.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);
                cardViewForSelect1.setVisibility(View.GONE);
                cardViewForSelect3.setVisibility(View.GONE);
                cardViewForSelect4.setVisibility(View.GONE);
                resetStickersFocus();
            }
        });
        // Opens the sticker tab with the same steps, loading sticker categories instead.
        cardViewForUnSelect3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWithTextSticker.startAnimation(JumpForSticker);
                if (cardViewForSelect1.getVisibility() == View.VISIBLE) {
                    ImageWithoutTextBackground.startAnimation(JumpForBackground);
                }
                if (cardViewForSelect2.getVisibility() == View.VISIBLE) {
                    ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                }
                cardViewForUnSelect3.setVisibility(View.GONE);
                cardViewForSelect3.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                LoadCatagoryAndItemSticker();
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect1.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);
                cardViewForSelect2.setVisibility(View.GONE);
                cardViewForSelect1.setVisibility(View.GONE);
                cardViewForSelect4.setVisibility(View.GONE);
                resetStickersFocus();

            }
        });
        // The listener is attached after the animation starts. That still works because
        // onAnimationEnd fires later, and setting a listener again on the next click replaces the
        // old one instead of adding another.
        cardViewForUnSelect4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cardViewForUnSelect4.startAnimation(JumpForText);
                JumpForText.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The item grid is hidden only when both grids report VISIBLE.
                        if (gridviewForBOSTItem.getVisibility() == View.VISIBLE &&
                                gridviewForBOSTCatagory.getVisibility() == View.VISIBLE) {
                            gridviewForBOSTItem.setVisibility(View.GONE);
                            back.setVisibility(View.GONE);
                            gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                        }
                        cardViewForUnSelect2.setVisibility(View.VISIBLE);
                        cardViewForUnSelect3.setVisibility(View.VISIBLE);
                        cardViewForUnSelect1.setVisibility(View.VISIBLE);
                        cardViewForSelect2.setVisibility(View.GONE);
                        cardViewForSelect3.setVisibility(View.GONE);
                        cardViewForSelect1.setVisibility(View.GONE);
                        // The text screen is opened only once the jump animation has finished.
                        getsText();
                        resetStickersFocus();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        });


    }

    /**
     * Looks up every view the screen uses by id from the layout chosen in onCreate. An id missing
     * from that layout leaves its field null until the first call on it.
     */
    private void initilizeVariables() {

        img_main1 = (SubsamplingScaleImageView) findViewById(R.id.img_main1);
        img_main2 = (SubsamplingScaleImageView) findViewById(R.id.img_main2);
        img_main3 = (SubsamplingScaleImageView) findViewById(R.id.img_main3);
        img_main4 = (SubsamplingScaleImageView) findViewById(R.id.img_main4);
        img_main5 = (SubsamplingScaleImageView) findViewById(R.id.img_main5);
        img_main6 = (SubsamplingScaleImageView) findViewById(R.id.img_main6);
        img_blur = (ImageView) findViewById(R.id.img_blur);
        img_select1 = (ImageView) findViewById(R.id.img_main_select1);
        img_select2 = (ImageView) findViewById(R.id.img_main_select2);
        img_select3 = (ImageView) findViewById(R.id.img_main_select3);
        img_select4 = (ImageView) findViewById(R.id.img_main_select4);
        img_select5 = (ImageView) findViewById(R.id.img_main_select5);
        img_select6 = (ImageView) findViewById(R.id.img_main_select6);
        Overlay = (ImageView) findViewById(R.id.Overlay);

        gridviewForBOSTCatagory = (TwoWayGridView) findViewById(R.id.gridviewForBOSTCatagory);
        gridviewForBOSTItem = (TwoWayGridView) findViewById(R.id.gridviewForBOSTItem);
        back = (ImageView) findViewById(R.id.back);
        rlout_full_img = (RelativeLayout) findViewById(R.id.rlout_full_img);


        cardViewForSelect1 = (LinearLayout) findViewById(R.id.card_view_select1);
        cardViewForSelect2 = (LinearLayout) findViewById(R.id.card_view_select2);
        cardViewForSelect3 = (LinearLayout) findViewById(R.id.card_view_select3);
        cardViewForSelect4 = (LinearLayout) findViewById(R.id.card_view_select4);

        cardViewForUnSelect1 = (LinearLayout) findViewById(R.id.card_view_unselect1);
        cardViewForUnSelect2 = (LinearLayout) findViewById(R.id.card_view_unselect2);
        cardViewForUnSelect3 = (LinearLayout) findViewById(R.id.card_view_unselect3);
        cardViewForUnSelect4 = (LinearLayout) findViewById(R.id.card_view_unselect4);

        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        TextLayout = (FrameLayout) findViewById(R.id.TextLayout);
        StickerLayout = (FrameLayout) findViewById(R.id.StickerLayout);

        processLout = (RelativeLayout) findViewById(R.id.processLout);
        bigGear = (ImageView) findViewById(R.id.bigGear);
        smallGear = (ImageView) findViewById(R.id.smallGear);
        layout = (LinearLayout) findViewById(R.id.BannerAd);

        ImageWithoutTextSticker = (ImageView) findViewById(R.id.ImageWithoutTextSticker);
        ImageWithTextSticker = (ImageView) findViewById(R.id.ImageWithTextSticker);
        ImageWithoutTextBackground = (ImageView) findViewById(R.id.ImageWithoutTextBackground);
        ImageWithTextBackground = (ImageView) findViewById(R.id.ImageWithTextBackground);
        ImageWithoutTextOverlay = (ImageView) findViewById(R.id.ImageWithoutTextOverlay);
        ImageWithTextOverlay = (ImageView) findViewById(R.id.ImageWithTextOverlay);

    }

    /**
     * Nothing runs unless the result is RESULT_OK; after that the request code picks the branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // The text screen returns its rendered text as encoded bytes in the "Bitmap" extra. If
            // they decode, the bitmap becomes a new sticker; whether or not they decode, the
            // toolbar and grids are reset.
            if (requestCode == REQUESTCODE) {
                if (resultCode == Activity.RESULT_OK) {
                    resetStickersFocus();
                    Bitmap mBitmap = BitmapFactory.decodeByteArray(data.getByteArrayExtra("Bitmap"), 0, data.getByteArrayExtra("Bitmap").length);
                    if (mBitmap != null) {
                        StickerView sticker = new StickerView(getApplicationContext());
                        // Each sticker view fills the layer, and dispatchTouchEvent hit tests
                        // against the sticker's content rect inside it.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                        StickerLayout.addView(sticker, layoutParams);
                        sticker.setWaterMark(mBitmap);
                        mStickers.add(sticker);
                        // Keeps mStickers in step with the stickers deleted on screen.
                        sticker.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                            @Override
                            public void onDelete(StickerView sticker) {
                                if (mStickers.contains(sticker)) {
                                    mStickers.remove(sticker);
                                }
                            }
                        });
                    }
                    // Puts the toolbar back to all-unselected and empties the grid lists, because
                    // the text tab's grids were left as they were when the text screen opened.
                    cardViewForUnSelect1.setVisibility(View.VISIBLE);
                    cardViewForUnSelect2.setVisibility(View.VISIBLE);
                    cardViewForUnSelect3.setVisibility(View.VISIBLE);
                    cardViewForUnSelect4.setVisibility(View.VISIBLE);
                    ArrayListForCheckBItems.clear();
                    ArrayListForCheckBCatagory.clear();
                    ArrayListForCheckOItems.clear();
                    ArrayListForCheckOCatagory.clear();
                    ArrayListForCheckSItems.clear();
                    ArrayListForCheckSCatagory.clear();
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.GONE);
                }

            } else if (requestCode == REQUESTCODEFORFILTER) {
                // The filtered image's Uri replaces the background; clearing the drawable first
                // makes the view reload even when the Uri is the same.
                if (resultCode == Activity.RESULT_OK) {
                    Uri imageUri = Uri.parse(data.getStringExtra("ImageUri"));
                    img_blur.setImageDrawable(null);
                    img_blur.setImageURI(imageUri);
                }
            } else if (requestCode == SELECTREQUESTCODEIMAGEONE) {
                // FilterActivity returns its output as "ImageUri", and its path is copied over
                // slot 0's temp file before the view reloads that file. If the copy fails, a toast
                // is shown and the view reloads the unchanged file.
                if (resultCode == Activity.RESULT_OK) {
                    Uri imageUri = Uri.parse(data.getStringExtra("ImageUri"));
                    String RealImageUri = imageUri.getPath();
                    File Path = new File(RealImageUri);
                    String Store = StoredPath[0];
                    File Stored = new File(Store);
                    try {
                        FileUtils.copy(Path, Stored);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Edited photo could not be used", Toast.LENGTH_SHORT).show();
                    }
                    img_main1.setImage(ImageSource.uri(StoredPath[0]));

                }
            } else if (requestCode == SELECTREQUESTCODEIMAGETWO) {
                // Slot 1 edit result, handled as for slot 0 with StoredPath[1] and img_main2.
                if (resultCode == Activity.RESULT_OK) {
                    Uri imageUri = Uri.parse(data.getStringExtra("ImageUri"));
                    String RealImageUri = imageUri.getPath();
                    File Path = new File(RealImageUri);
                    String Store = StoredPath[1];
                    File Stored = new File(Store);
                    try {
                        FileUtils.copy(Path, Stored);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Edited photo could not be used", Toast.LENGTH_SHORT).show();
                    }
                    img_main2.setImage(ImageSource.uri(StoredPath[1]));
                }
            } else if (requestCode == SELECTREQUESTCODEIMAGETHREE) {
                // Slot 2 edit result, using StoredPath[2] and img_main3.
                if (resultCode == Activity.RESULT_OK) {
                    Uri imageUri = Uri.parse(data.getStringExtra("ImageUri"));
                    String RealImageUri = imageUri.getPath();
                    File Path = new File(RealImageUri);
                    String Store = StoredPath[2];
                    File Stored = new File(Store);
                    try {
                        FileUtils.copy(Path, Stored);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Edited photo could not be used", Toast.LENGTH_SHORT).show();
                    }
                    img_main3.setImage(ImageSource.uri(StoredPath[2]));
                }
            } else if (requestCode == SELECTREQUESTCODEIMAGEFOUR) {
                // Slot 3 edit result, using StoredPath[3] and img_main4.
                if (resultCode == Activity.RESULT_OK) {
                    Uri imageUri = Uri.parse(data.getStringExtra("ImageUri"));
                    String RealImageUri = imageUri.getPath();
                    File Path = new File(RealImageUri);
                    String Store = StoredPath[3];
                    File Stored = new File(Store);
                    try {
                        FileUtils.copy(Path, Stored);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Edited photo could not be used", Toast.LENGTH_SHORT).show();
                    }
                    img_main4.setImage(ImageSource.uri(StoredPath[3]));
                }
            } else if (requestCode == SELECTREQUESTCODEIMAGEFIVE) {
                // Slot 4 edit result, using StoredPath[4] and img_main5.
                if (resultCode == Activity.RESULT_OK) {
                    Uri imageUri = Uri.parse(data.getStringExtra("ImageUri"));
                    String RealImageUri = imageUri.getPath();
                    File Path = new File(RealImageUri);
                    String Store = StoredPath[4];
                    File Stored = new File(Store);
                    try {
                        FileUtils.copy(Path, Stored);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Edited photo could not be used", Toast.LENGTH_SHORT).show();
                    }
                    img_main5.setImage(ImageSource.uri(StoredPath[4]));
                }
            } else if (requestCode == SELECTREQUESTCODEIMAGESIX) {
                // Slot 5 edit result, using StoredPath[5] and img_main6.
                if (resultCode == Activity.RESULT_OK) {
                    Uri imageUri = Uri.parse(data.getStringExtra("ImageUri"));
                    String RealImageUri = imageUri.getPath();
                    File Path = new File(RealImageUri);
                    String Store = StoredPath[5];
                    File Stored = new File(Store);
                    try {
                        FileUtils.copy(Path, Stored);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Edited photo could not be used", Toast.LENGTH_SHORT).show();
                    }
                    img_main6.setImage(ImageSource.uri(StoredPath[5]));
                }
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.save, menu);
        return true;
    }

    /**
     * The save item runs saveimage and returns false. Any other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.save:
                saveimage();
                result = false;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Sticker focus is dropped first so the capture is taken with no sticker focused. The file
     * name is a timestamp to the second, so two saves within the same second target the same file.
     */
    private void saveimage() {
        resetStickersFocus();
        try {
            Bitmap bitmap = viewToBitmap(rlout_full_img);
            Date now = new Date();
            SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            String folder_main = getResources().getString(R.string.app_name);
            String FilePath = Environment.getExternalStorageDirectory() + "/" + folder_main + "/" + mdformat.format(now) + ".jpeg";
            // Creates the app-name folder under external storage on the first save.
            new File(FilePath).getParentFile().mkdirs();
            FileOutputStream fout = new FileOutputStream(FilePath);
            // Quality 100 is the highest JPEG setting. JPEG stores no alpha, so transparent areas
            // of the capture are flattened.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.close();
            File file = new File(FilePath);
            // Tells the media scanner about the new file so gallery apps list it.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            sendBroadcast(intent);
            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
            // The share screen gets the saved path, and this activity finishes so back does not
            // return to the editor.
            Intent intent2 = new Intent(getApplicationContext(), ShareActivitySingle.class);
            intent2.putExtra("ImagePath", FilePath);
            startActivity(intent2);
            finish();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image could not be saved", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image could not be saved", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Back does not call super, so it never closes the screen by itself; while save is false it
     * shows a dialog. Save renders and writes the collage the same way as saveimage, then turns
     * the same dialog into a success prompt. Exit finishes without saving.
     */
    @Override
    public void onBackPressed() {
        if (!save) {
            new SweetAlertDialog(SixCollageFrame.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("Won't be able to recover this file!")
                    .setConfirmText("Save")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sDialog) {
                            resetStickersFocus();
                            Bitmap bitmap = viewToBitmap(rlout_full_img);
                            Date now = new Date();
                            SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                            String folder_main = getResources().getString(R.string.app_name);
                            final String FilePath = Environment.getExternalStorageDirectory() + "/" + folder_main + "/" + mdformat.format(now) + ".jpeg";
                            FileOutputStream fout = null;
                            new File(FilePath).getParentFile().mkdirs();
                            try {
                                fout = new FileOutputStream(FilePath);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Image could not be saved", Toast.LENGTH_SHORT).show();
                                // If the output file cannot be opened, the handler returns and the
                                // dialog stays up for another try.
                                return;
                            }
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                            try {
                                fout.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            File file = new File(FilePath);
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(file);
                            intent.setData(uri);
                            sendBroadcast(intent);
                            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
                            // The open dialog is reused: its texts and buttons are replaced, and
                            // changeAlertType switches it to the success style.
                            sDialog.setTitleText("Image Saved")
                                    .setContentText("Share Image?")
                                    .setConfirmText("Share")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog dialog) {
                                            // Share closes the dialog, opens the share screen with
                                            // the saved path and finishes. Not now only finishes.
                                            sDialog.cancel();
                                            Intent intent = new Intent(getApplicationContext(), ShareActivitySingle.class);
                                            intent.putExtra("ImagePath", FilePath);
                                            startActivity(intent);
                                            finish();
                                        }
                                    })
                                    .setCancelText("Not now")
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog dialog) {
                                            finish();
                                        }
                                    })
                                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        }
                    })
                    .setCancelText("Exit")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            finish();
                        }
                    })
                    .show();
        }
    }

    /**
     * Draws the view at its current laid-out size into a new ARGB_8888 bitmap. A 1080 x 1440 view
     * gives 1080 * 1440 * 4 = 6,220,800 bytes. A view with zero width or height makes createBitmap
     * throw IllegalArgumentException. The BitmapDrawable wrap returns the same bitmap it was
     * given.
     */
    public Bitmap viewToBitmap(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        returnedBitmap = new BitmapDrawable(getResources(), returnedBitmap).getBitmap();
        return returnedBitmap;
    }

    /**
     * Index is the slot 0 to 5 from the long-pressed view. The dialog reports the position of the
     * tapped entry, so the switch cases follow the list order: 0 edit, 1 change, 2 blur, 3 delete,
     * 4 rotate. Reordering the list means reordering the cases.
     */
    public void ShowAlertDialogWithListview(final int Index) {
        final List<String> ListItems = new ArrayList<String>();
        ListItems.add("Edit");
        ListItems.add("Change");
        ListItems.add("Set as blur background");
        ListItems.add("Delete");
        ListItems.add("Rotate");
        CharSequence[] items = ListItems.toArray(new String[ListItems.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Option");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    // Sends the slot's temp file to FilterActivity under that slot's code, and
                    // onActivityResult copies the result back over the same file.
                    case 0:
                        if (Index == 0) {
                            Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                            intent.putExtra("image", StoredPath[0]);
                            startActivityForResult(intent, SELECTREQUESTCODEIMAGEONE);
                        } else if (Index == 1) {
                            Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                            intent.putExtra("image", StoredPath[1]);
                            startActivityForResult(intent, SELECTREQUESTCODEIMAGETWO);
                        } else if (Index == 2) {
                            Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                            intent.putExtra("image", StoredPath[2]);
                            startActivityForResult(intent, SELECTREQUESTCODEIMAGETHREE);
                        } else if (Index == 3) {
                            Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                            intent.putExtra("image", StoredPath[3]);
                            startActivityForResult(intent, SELECTREQUESTCODEIMAGEFOUR);
                        } else if (Index == 4) {
                            Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                            intent.putExtra("image", StoredPath[4]);
                            startActivityForResult(intent, SELECTREQUESTCODEIMAGEFIVE);
                        } else if (Index == 5) {
                            Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                            intent.putExtra("image", StoredPath[5]);
                            startActivityForResult(intent, SELECTREQUESTCODEIMAGESIX);
                        }
                        break;
                    // Reopens the gallery for this slot, the same way tapping its placeholder
                    // does.
                    case 1:
                        if (Index == 0) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);
                        } else if (Index == 1) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(RequestCodeForImageTwo, functionConfig, mOnHanlderResultCallback);
                        } else if (Index == 2) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(RequestCodeForImageThree, functionConfig, mOnHanlderResultCallback);
                        } else if (Index == 3) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(RequestCodeForImageFour, functionConfig, mOnHanlderResultCallback);
                        } else if (Index == 4) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(RequestCodeForImageFive, functionConfig, mOnHanlderResultCallback);
                        } else if (Index == 5) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(RequestCodeForImageSix, functionConfig, mOnHanlderResultCallback);
                        }
                        break;
                    // Blurs the slot's temp file into the background. NO_CACHE keeps Picasso from
                    // serving an older image kept in memory for the same path after an edit has
                    // rewritten the file.
                    case 2:
                        img_blur.setImageDrawable(null);
                        Picasso.with(getApplicationContext())
                                .load(new File(StoredPath[Index]))
                                .transform(new BlurTransformation(getApplicationContext(), 5, 5))
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .into(img_blur);
                        break;
                    // Only hides the slot view and shows its placeholder; the temp file is left on
                    // disk.
                    case 3:
                        if (Index == 0) {
                            img_main1.setVisibility(View.GONE);
                            img_select1.setVisibility(View.VISIBLE);
                        } else if (Index == 1) {
                            img_main2.setVisibility(View.GONE);
                            img_select2.setVisibility(View.VISIBLE);
                        } else if (Index == 2) {
                            img_main3.setVisibility(View.GONE);
                            img_select3.setVisibility(View.VISIBLE);
                        } else if (Index == 3) {
                            img_main4.setVisibility(View.GONE);
                            img_select4.setVisibility(View.VISIBLE);
                        } else if (Index == 4) {
                            img_main5.setVisibility(View.GONE);
                            img_select5.setVisibility(View.VISIBLE);
                        } else if (Index == 5) {
                            img_main6.setVisibility(View.GONE);
                            img_select6.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Each choice turns the slot's image a further 90 degrees.
                    case 4:
                        rotatePhoto(Index);
                        break;
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * TextFormatActivity's result arrives in onActivityResult under REQUESTCODE.
     * overridePendingTransition must follow startActivityForResult directly to apply to that
     * transition.
     */
    public void getsText() {
        Intent intent = new Intent(getApplicationContext(), TextFormatActivity.class);
        startActivityForResult(intent, REQUESTCODE);
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);

    }

    /**
     * Rebuilds the background categories, each with its index as ID, and binds both grid click
     * handlers to the background lists. Category 0 picks a gallery photo, 1 opens the color
     * picker, and 2 and 3 fill the item grid from two preset sets. Since the overlay and sticker
     * loaders rebind the same grids, whichever tab loaded last owns the clicks.
     */
    private void LoadCatagoryAndItemBackground() {
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckBItems.clear();
        for (int i = 0; i < AllStaticData.RBackgtoundCatagoryThumb.length; i++) {
            arrayListForCheckBCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckBCatagory.setDrawableThumb(AllStaticData.RBackgtoundCatagoryThumb[i]);
            arrayListForCheckBCatagory.setType(true);
            arrayListForCheckBCatagory.setID("" + i);
            ArrayListForCheckBCatagory.add(arrayListForCheckBCatagory);
        }
        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckBCatagory));
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckBItems.clear();
                if ((position == 0)) {
                    //Gallery Extra
                    coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                            .setFunctionConfig(functionConfig)
                            .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                            .build();
                    GalleryFinal.init(coreConfig);
                    // The result goes to the background callback instead of the slot callback, and
                    // REQUESTCODEFORBACKGROUND is what it checks for.
                    GalleryFinal.openGallerySingle(REQUESTCODEFORBACKGROUND, functionConfig, mOnHanlderResultCallbackForBG);
                } else if (position == 1) {
                    // The chosen color comes back through onColorSelected, which this activity
                    // implements.
                    ColorPickerDialogFragment dialog = ColorPickerDialogFragment.newInstance(0, null, null, Color.BLACK, true);
                    dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog);
                    dialog.show(getFragmentManager(), "d");
                } else if (position == 2) {
                    // Item i pairs the thumbnail and the full drawable at the same index, so the
                    // two arrays of a set must be the same length.
                    for (int i = 0; i < AllStaticData.RBackgtoundOneThumb.length; i++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckBItems.setID("0");
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setDrawableThumb(AllStaticData.RBackgtoundOneThumb[i]);
                        arrayListForCheckBItems.setDrawableOrignal(AllStaticData.RBackgtoundOneOrignal[i]);
                        ArrayListForCheckBItems.add(arrayListForCheckBItems);
                    }
                    gridviewForBOSTCatagory.setVisibility(View.GONE);
                    gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                    gridviewForBOSTItem.setVisibility(View.VISIBLE);
                    back.setVisibility(View.VISIBLE);
                } else if (position == 3) {
                    // The adapter and visibility are set inside the loop, so the final state
                    // matches position 2. With an empty thumbnail array the loop body does not run
                    // and the category grid stays shown.
                    for (int i = 0; i < AllStaticData.RBackgtoundTwoThumb.length; i++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckBItems.setID("1");
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setDrawableThumb(AllStaticData.RBackgtoundTwoThumb[i]);
                        arrayListForCheckBItems.setDrawableOrignal(AllStaticData.RBackgtoundTwoOrignal[i]);
                        ArrayListForCheckBItems.add(arrayListForCheckBItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // Every item built here has type true, so the tapped item's full drawable becomes
                // the background; clearing the drawable first makes the view redraw.
                if (ArrayListForCheckBItems.get(position).getType()) {
                    img_blur.setImageDrawable(null);
                    img_blur.setImageResource(ArrayListForCheckBItems.get(position).getDrawableOrignal());
                }
            }
        });

    }

    /**
     * Builds the overlay categories and rebinds both grids the same way. Category 0 sets the
     * "none" drawable on the overlay, and categories 1 and 2 fill the item grid from two overlay
     * sets.
     */
    private void LoadCatagoryAndItemOverlay() {
        ArrayListForCheckOCatagory.clear();
        ArrayListForCheckOItems.clear();
        for (int i = 0; i < AllStaticData.ROverlayCatagoryThumb.length; i++) {
            arrayListForCheckOCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckOCatagory.setDrawableThumb(AllStaticData.ROverlayCatagoryThumb[i]);
            arrayListForCheckOCatagory.setType(true);
            arrayListForCheckOCatagory.setID("" + i);
            ArrayListForCheckOCatagory.add(arrayListForCheckOCatagory);
        }
        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckOCatagory));
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckOItems.clear();
                if ((position == 0)) {
                    Overlay.setImageResource(R.drawable.none);
                } else if ((position == 1)) {
                    // As in the background loader, the grid switch happens inside the loop, so an
                    // empty set leaves the category grid in place.
                    for (int i = 0; i < AllStaticData.ROverlayOneThumb.length; i++) {
                        arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckOItems.setID("0");
                        arrayListForCheckOItems.setType(true);
                        arrayListForCheckOItems.setDrawableThumb(AllStaticData.ROverlayOneThumb[i]);
                        arrayListForCheckOItems.setDrawableOrignal(AllStaticData.ROverlayOneOrignal[i]);
                        ArrayListForCheckOItems.add(arrayListForCheckOItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckOItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                } else if ((position == 2)) {
                    for (int i = 0; i < AllStaticData.ROverlayTwoThumb.length; i++) {
                        arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckOItems.setID("1");
                        arrayListForCheckOItems.setType(true);
                        arrayListForCheckOItems.setType(true);
                        arrayListForCheckOItems.setDrawableThumb(AllStaticData.ROverlayTwoThumb[i]);
                        arrayListForCheckOItems.setDrawableOrignal(AllStaticData.ROverlayTwoOrignal[i]);
                        ArrayListForCheckOItems.add(arrayListForCheckOItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckOItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // A tapped overlay item replaces the overlay drawable with its full image.
                if (ArrayListForCheckOItems.get(position).getType()) {
                    Overlay.setImageResource(ArrayListForCheckOItems.get(position).getDrawableOrignal());
                }
            }
        });
    }

    /**
     * Builds the sticker categories. Categories 0 and 1 each fill the item grid from a sticker
     * set, and a tapped item adds a new sticker to the layer.
     */
    private void LoadCatagoryAndItemSticker() {
        ArrayListForCheckSCatagory.clear();
        ArrayListForCheckSItems.clear();
        for (int i = 0; i < AllStaticData.RStickerCatagoryThumb.length; i++) {
            arrayListForCheckSCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckSCatagory.setDrawableThumb(AllStaticData.RStickerCatagoryThumb[i]);
            arrayListForCheckSCatagory.setType(true);
            arrayListForCheckSCatagory.setID("" + i);
            ArrayListForCheckSCatagory.add(arrayListForCheckSCatagory);
        }
        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckSCatagory));
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckSItems.clear();
                if ((position == 0)) {
                    for (int i = 0; i < AllStaticData.RStickerOneThumb.length; i++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID("0");
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerOneThumb[i]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerOneOrignal[i]);
                        ArrayListForCheckSItems.add(arrayListForCheckSItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                } else if ((position == 1)) {
                    for (int i = 0; i < AllStaticData.RStickerTwoThumb.length; i++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID("1");
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerTwoThumb[i]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerTwoOrignal[i]);
                        ArrayListForCheckSItems.add(arrayListForCheckSItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // Unfocuses every existing sticker before adding the new one, which joins
                // mStickers the same way a text sticker does.
                resetStickersFocus();
                StickerView sticker = new StickerView(getApplicationContext());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                StickerLayout.addView(sticker, layoutParams);
                // The full-size drawable is decoded on every tap, so repeated taps add independent
                // copies.
                sticker.setWaterMark(BitmapFactory.decodeResource(getResources(), ArrayListForCheckSItems.get(position).getDrawableOrignal()));
                mStickers.add(sticker);
                sticker.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                    @Override
                    public void onDelete(StickerView sticker) {
                        if (mStickers.contains(sticker)) {
                            mStickers.remove(sticker);
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs on every return to this screen, including after the picker, filter and text screens, so
     * any open tab is closed and its lists emptied. The grids are hidden at the same time, so
     * their adapters are not drawn while their lists are empty.
     */
    @Override
    protected void onResume() {
        cardViewForUnSelect1.setVisibility(View.VISIBLE);
        cardViewForUnSelect2.setVisibility(View.VISIBLE);
        cardViewForUnSelect3.setVisibility(View.VISIBLE);
        cardViewForUnSelect4.setVisibility(View.VISIBLE);
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);
        ArrayListForCheckBItems.clear();
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckOItems.clear();
        ArrayListForCheckOCatagory.clear();
        ArrayListForCheckSItems.clear();
        ArrayListForCheckSCatagory.clear();
        gridviewForBOSTItem.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        gridviewForBOSTCatagory.setVisibility(View.GONE);

        super.onResume();
    }

    /**
     * Shows the same unselected cards and empties the same lists as onResume, but leaves the
     * selected cards as they are.
     */
    @Override
    protected void onPause() {
        cardViewForUnSelect1.setVisibility(View.VISIBLE);
        cardViewForUnSelect2.setVisibility(View.VISIBLE);
        cardViewForUnSelect3.setVisibility(View.VISIBLE);
        cardViewForUnSelect4.setVisibility(View.VISIBLE);
        ArrayListForCheckBItems.clear();
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckOItems.clear();
        ArrayListForCheckOCatagory.clear();
        ArrayListForCheckSItems.clear();
        ArrayListForCheckSCatagory.clear();
        gridviewForBOSTItem.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        gridviewForBOSTCatagory.setVisibility(View.GONE);
        super.onPause();
    }

    /**
     * Clearing the drawable lets the new background color show through. The color and the flag are
     * kept in fields.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {

        img_blur.setImageDrawable(null);
        img_blur.setBackgroundColor(color);
        this.color = color;
        ColorSelected = true;

    }

    @Override
    public void onDialogDismissed(int dialogId) {
    }


    /**
     * Fills slots from the starting paths off the main thread. The two arrays are filled when the
     * task is constructed, so they hold the view references that existed at that moment.
     */
    public class setImageOnImageView extends AsyncTask<Void, Void, Void> {
        SubsamplingScaleImageView[] ArrayImagesMain = {img_main1, img_main2, img_main3,
                img_main4, img_main5, img_main6};
        ImageView[] ArrayImageSelect = {img_select1, img_select2, img_select3,
                img_select4, img_select5, img_select6};

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the busy overlay and starts the gears; onImageLoaded of the last filled slot
            // hides them.
            processLout.setVisibility(View.VISIBLE);
            Animation Clock = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
            Animation AntiClock = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
            bigGear.startAnimation(Clock);
            smallGear.startAnimation(AntiClock);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Copies Path[i] to StoredPath[i]. More than six paths overruns StoredPath and throws
            // ArrayIndexOutOfBoundsException. A failed copy is only printed, and the slot later
            // loads whatever its temp file holds.
            for (int i = 0; i < Path.length; i++) {
                String RealImageUri = Path[i];
                File Path = new File(RealImageUri);
                String Store = StoredPath[i];
                File Stored = new File(Store);
                try {
                    FileUtils.copy(Path, Stored);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            for (int i = 0; i < ArrayImageSelect.length; i++) {
                // Slots below Path.length get their temp file; the rest keep their layout state.
                // With four paths, slots 0 to 3 load, slots 4 and 5 keep their placeholders, and
                // the listener goes on slot 3.
                if (i < Path.length) {
                    ArrayImagesMain[i].setImage(ImageSource.uri(StoredPath[i]));
                    ArrayImagesMain[i].setVisibility(View.VISIBLE);
                    ArrayImageSelect[i].setVisibility(View.GONE);
                    // Only the last filled slot reports back. Its error callbacks are empty, so a
                    // load error there, or an empty Path, leaves the busy overlay showing.
                    if (i == (Path.length - 1)) {
                        ArrayImagesMain[i].setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
                            @Override
                            public void onReady() {

                            }

                            @Override
                            public void onImageLoaded() {

                                bigGear.clearAnimation();
                                smallGear.clearAnimation();
                                processLout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onPreviewLoadError(Exception e) {

                            }

                            @Override
                            public void onImageLoadError(Exception e) {

                            }

                            @Override
                            public void onTileLoadError(Exception e) {

                            }

                        });
                    }
                }
            }
        }
    }

    /**
     * Takes the first picked photo, decodes it, and re-encodes it as a quality-100 JPEG into the
     * chosen slot's temp file, so the file is JPEG whatever the source format. For example, code
     * 3000 writes IMG3.jpeg and shows it in img_main3. If the photo cannot be decoded or the file
     * cannot be opened, a toast is shown and the slot stays as it was.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            String path = mPhotoList.get(0).getPhotoPath();
            if (requestCode == RequestCodeForImageOne) {
                if (resultList != null) {
                    Bitmap myImg = BitmapFactory.decodeFile(path);
                    if (myImg == null) {
                        Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    FileOutputStream fout = null;
                    String pathForCreateFile = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File file = new File(pathForCreateFile);
                    // mkdir creates a single level, and its parent is the external storage root.
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    File file2 = new File(pathForCreateFile + File.separator + "IMG1.jpeg");
                    try {
                        fout = new FileOutputStream(file2);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    myImg.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                    try {
                        fout.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The placeholder is swapped for the slot view. recycle releases the previous
                    // image before the same path is loaded again with new content.
                    img_select1.setVisibility(View.GONE);
                    img_main1.setVisibility(View.VISIBLE);
                    img_main1.recycle();
                    img_main1.setImage(ImageSource.uri(StoredPath[0]));

                }

            } else if (requestCode == RequestCodeForImageTwo) {
                if (resultList != null) {
                    Bitmap myImg = BitmapFactory.decodeFile(path);
                    if (myImg == null) {
                        Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    FileOutputStream fout = null;
                    String pathForCreateFile = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File file = new File(pathForCreateFile);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    File file2 = new File(pathForCreateFile + File.separator + "IMG2.jpeg");
                    try {
                        fout = new FileOutputStream(file2);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    myImg.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                    try {
                        fout.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_select2.setVisibility(View.GONE);
                    img_main2.setVisibility(View.VISIBLE);
                    img_main2.recycle();
                    img_main2.setImage(ImageSource.uri(StoredPath[1]));

                }

            } else if (requestCode == RequestCodeForImageThree) {
                // Slot 2: same steps with IMG3.jpeg and img_main3.
                if (resultList != null) {
                    Bitmap myImg = BitmapFactory.decodeFile(path);
                    if (myImg == null) {
                        Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    FileOutputStream fout = null;
                    String pathForCreateFile = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File file = new File(pathForCreateFile);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    File file2 = new File(pathForCreateFile + File.separator + "IMG3.jpeg");
                    try {
                        fout = new FileOutputStream(file2);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    myImg.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                    try {
                        fout.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_select3.setVisibility(View.GONE);
                    img_main3.setVisibility(View.VISIBLE);
                    img_main3.recycle();
                    img_main3.setImage(ImageSource.uri(StoredPath[2]));
                }
            } else if (requestCode == RequestCodeForImageFour) {
                // Slot 3: same steps with IMG4.jpeg and img_main4.
                if (resultList != null) {
                    Bitmap myImg = BitmapFactory.decodeFile(path);
                    if (myImg == null) {
                        Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    FileOutputStream fout = null;
                    String pathForCreateFile = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File file = new File(pathForCreateFile);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    File file2 = new File(pathForCreateFile + File.separator + "IMG4.jpeg");
                    try {
                        fout = new FileOutputStream(file2);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    myImg.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                    try {
                        fout.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_select4.setVisibility(View.GONE);
                    img_main4.setVisibility(View.VISIBLE);
                    img_main4.recycle();
                    img_main4.setImage(ImageSource.uri(StoredPath[3]));
                }
            } else if (requestCode == RequestCodeForImageFive) {
                // Slot 4: same steps with IMG5.jpeg and img_main5.
                if (resultList != null) {
                    Bitmap myImg = BitmapFactory.decodeFile(path);
                    if (myImg == null) {
                        Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    FileOutputStream fout = null;
                    String pathForCreateFile = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File file = new File(pathForCreateFile);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    File file2 = new File(pathForCreateFile + File.separator + "IMG5.jpeg");
                    try {
                        fout = new FileOutputStream(file2);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    myImg.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                    try {
                        fout.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_select5.setVisibility(View.GONE);
                    img_main5.setVisibility(View.VISIBLE);
                    img_main5.recycle();
                    img_main5.setImage(ImageSource.uri(StoredPath[4]));

                }
            } else if (requestCode == RequestCodeForImageSix) {
                // Slot 5: same steps with IMG6.jpeg and img_main6.
                if (resultList != null) {
                    Bitmap myImg = BitmapFactory.decodeFile(path);
                    if (myImg == null) {
                        Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    FileOutputStream fout = null;
                    String pathForCreateFile = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File file = new File(pathForCreateFile);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    File file2 = new File(pathForCreateFile + File.separator + "IMG6.jpeg");
                    try {
                        fout = new FileOutputStream(file2);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    myImg.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                    try {
                        fout.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_select6.setVisibility(View.GONE);
                    img_main6.setVisibility(View.VISIBLE);
                    img_main6.recycle();
                    img_main6.setImage(ImageSource.uri(StoredPath[5]));

                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // The picker's own error message is shown as is.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Loads the first picked photo straight into the background without caching it in memory, and
     * clears ColorSelected.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallbackForBG = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            String path = mPhotoList.get(0).getPhotoPath();
            if (requestCode == REQUESTCODEFORBACKGROUND) {
                if (resultList != null) {
                    Picasso.with(getApplicationContext()).load(new File(path)).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
                    ColorSelected = false;
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * The index comes from the options dialog. Adding 90 and wrapping at 360 cycles 0, 90, 180,
     * 270, then back to 0, because (270 + 90) % 360 = 0.
     */
    private void rotatePhoto(int buttonIndex) {
        SubsamplingScaleImageView[] imageViewArrray = {img_main1, img_main2,
                img_main3, img_main4, img_main5, img_main6,
        };
        SubsamplingScaleImageView iv = imageViewArrray[buttonIndex];
        iv.setOrientation(((iv.getOrientation() + 90) % 360));
    }

    /**
     * Unfocuses every sticker. It is called before captures, toolbar actions and new stickers so
     * that at most one sticker is made focusable at a time.
     */
    private void resetStickersFocus() {
        for (StickerView sticker : mStickers) {
            sticker.setFocusable(false);
        }
    }

    /**
     * Every touch still reaches super, so stickers and the other views handle it normally; only
     * ACTION_DOWN updates focus.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // x is used unchanged, and y is shifted into layer coordinates. With a 1920 px screen
            // and a 1080 px layer the offset is 960 - 540 = 420, so a touch at y 600 tests as 180.
            int x = (int) ev.getX();
            // Shift the touch into the sticker layer, which sits vertically centered on screen
            int y = ((int) ev.getY()) - (Screenheight / 2 - StickerLayout.getHeight() / 2);
            // Each hit resets every sticker and focuses the one hit, so with overlapping stickers
            // the last match in mStickers ends up focused. bringToFront reorders only the child
            // views of the layer, not this list.
            for (StickerView sticker : mStickers) {
                if (sticker.getContentRect().contains(x, y)) {
                    resetStickersFocus();
                    sticker.setFocusable(true);
                    sticker.bringToFront();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
