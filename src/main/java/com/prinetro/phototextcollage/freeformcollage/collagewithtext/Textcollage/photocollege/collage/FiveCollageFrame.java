/*
 * Builds a five-photo collage screen: the "Position" intent extra picks one of eight layouts, and
 * the photo paths in the "Path" extra are copied by a background task into five fixed working
 * files, one per slot. Each slot is shown in a zoomable image view. A long press on a slot opens a
 * menu to edit, replace, blur into the background, hide or rotate that photo, and every change is
 * written back to or read from the slot's working file. Four toolbar cards open background,
 * overlay, sticker and text panels that share two grid views, so whichever panel loaded last owns
 * the grid adapters and click listeners. Stickers and text arrive as StickerView instances added
 * to StickerLayout and tracked in mStickers, and dispatchTouchEvent moves focus among them. Saving
 * renders rlout_full_img to a JPEG in a folder named after the app, asks the media scanner to
 * index it and hands the path to the share screen, while interstitial ads show on load and again
 * ten seconds after the first one closes.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.collage;

import afzkl.development.colorpickerview.dialog.ColorPickerDialogFragment;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

public class FiveCollageFrame extends AppCompatActivity implements ColorPickerDialogFragment.ColorPickerDialogListener {

    /**
     * Layout resources indexed by the "Position" intent extra in onCreate; only indexes 0 to 7 are
     * valid, and any other value throws an ArrayIndexOutOfBoundsException before any view is
     * bound.
     */
    public Integer[] mLayoutFrame = {R.layout.five_collage_frame1, R.layout.five_collage_frame2, R.layout.five_collage_frame3, R.layout.five_collage_frame4, R.layout.five_collage_frame5, R.layout.five_collage_frame6, R.layout.five_collage_frame7, R.layout.five_collage_frame8,};
    /**
     * Last color returned by the color picker in onColorSelected; it is stored alongside the
     * ColorSelected flag, which a gallery background pick sets back to false.
     */
    int color = 0;
    Boolean ColorSelected = false;
    /**
     * Request codes assigned in onCreate as 1000, 2000, 3000, 4000 and 5000;
     * mOnHanlderResultCallback compares the returned code against them to decide which slot's
     * working file and view receive the picked photo.
     */
    Integer RequestCodeForImageOne, RequestCodeForImageTwo, RequestCodeForImageThree, RequestCodeForImageFour, RequestCodeForImageFive;
    /**
     * One zoomable view per collage slot, slot 0 to slot 4; each displays the JPEG at the matching
     * StoredPath index.
     */
    SubsamplingScaleImageView img_main1, img_main2, img_main3, img_main4, img_main5;
    ImageView bigGear, smallGear;
    /**
     * The img_select views are the placeholders shown while a slot has no photo; tapping one opens
     * the gallery for that slot. Overlay receives the drawable chosen in the overlay panel.
     */
    private ImageView back, img_blur, img_select1, img_select2, img_select3, img_select4, img_select5, Overlay;
    Animation JumpForSticker, JumpForText, JumpForBackground, JumpForOverlay;
    RelativeLayout rlout_full_img, processLout;
    /**
     * Each toolbar card comes as a Select/UnSelect pair and the handlers keep one of each pair
     * visible: 1 is background, 2 overlay, 3 sticker, 4 text. A visible Select card means that
     * panel is open, and the back arrow reads this to decide which category list to reload.
     */
    LinearLayout cardViewForSelect1, cardViewForSelect2, cardViewForSelect3, cardViewForSelect4, cardViewForUnSelect1, cardViewForUnSelect2, cardViewForUnSelect3, cardViewForUnSelect4, layout;
    ImageView BackgroundBlurLayer, ImageWithoutTextSticker, ImageWithTextSticker, ImageWithoutTextBackground, ImageWithTextBackground, ImageWithoutTextOverlay, ImageWithTextOverlay;
    FrameLayout StickerLayout, TextLayout;
    /**
     * Source photo paths from the launching intent; its length decides how many slots are filled
     * at start, and the copy loop indexes StoredPath with it, so it may hold at most five entries.
     */
    String[] Path;
    /**
     * Full display height in pixels, used in dispatchTouchEvent to turn screen touch coordinates
     * into StickerLayout coordinates.
     */
    int Screenheight;
    /**
     * While false, the back key shows the save-or-exit dialog instead of leaving directly.
     */
    Boolean save = false;

    /**
     * The lower-case fields hold the entry being built in the current loop pass; the upper-case
     * lists below are the full backing data handed to the grid adapters, one category list and one
     * item list per panel (B background, O overlay, S sticker).
     */
    ArrayListForCheckBOSTCatagory arrayListForCheckBCatagory, arrayListForCheckOCatagory, arrayListForCheckSCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckBItems, arrayListForCheckOItems, arrayListForCheckSItems;
    private TwoWayGridView gridviewForBOSTCatagory, gridviewForBOSTItem;
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckBCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckBItems = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckOCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckOItems = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckSCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckSItems = new ArrayList<>();

    Toolbar toolbar;
    InterstitialAd mInterstitialAd;
    /**
     * Working copy of each slot's photo, index i for slot i; initial copies, gallery replacements
     * and filter edits all overwrite these files, and the edit, blur and display code read from
     * them.
     */
    String[] StoredPath = {Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG1.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG2.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG3.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG4.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG5.jpeg",};
    /**
     * Created in onCreate and shared by both gallery callbacks; each callback refills it with the
     * latest result and uses only its first entry.
     */
    private List<PhotoInfo> mPhotoList;
    /**
     * Every sticker or text StickerView currently on StickerLayout; views are added when created
     * and removed in their delete callback, and the focus logic iterates this list.
     */
    List<StickerView> mStickers = new ArrayList<>();
    private static final int DIALOG_ID = 0;
    /**
     * Request code for a gallery pick that becomes the background image; it is handled by
     * mOnHanlderResultCallbackForBG rather than the slot callback.
     */
    private static int REQUESTCODEFORBACKGROUND = 150;
    /**
     * Second interstitial, loaded after the first ad closes and shown later by startTimer.
     */
    InterstitialAd intead2;


    FunctionConfig functionConfig;
    CoreConfig coreConfig;
    ThemeConfig theme;
    ImageLoader imageloader;
    TextView textViewID;
    GlidePauseOnScrollListener pauseOnScrollListener;

    /**
     * Creates the first interstitial and shows it as soon as it loads; closing it chains into
     * loading a second ad and starting the delayed show, so at most two interstitials come from
     * one onCreate.
     */
    private void loadandshowAd() {

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad));

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        // The listener shows the ad from onAdLoaded, so no separate isLoaded check is needed
        // before show here.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                ILogger.d("ADS....ads on closed...load n start timer");
                // The second ad is requested first so that it has the timer's ten seconds to
                // finish loading before startTimer tries to show it.
                adsloadOnly();
                startTimer();
            }
        });

    }


    /**
     * Creates and starts loading the second interstitial without showing it; startTimer is the
     * only code that shows it.
     */
    private void adsloadOnly() {
        intead2 = new InterstitialAd(this);
        intead2.setAdUnitId(getString(R.string.interstitial_ad));

        AdRequest adRequest = new AdRequest.Builder().build();
        intead2.loadAd(adRequest);
    }

    /**
     * Posts a one-shot task on the main thread that runs after 10000 ms, that is ten seconds.
     */
    private void startTimer() {
        ILogger.d("ADS....timer started");

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ILogger.d("ADS....now show....");
                // If the second ad has not finished loading by then, nothing is shown and the task
                // is not rescheduled; the isFinishing check keeps the ad from appearing while the
                // activity is closing.
                if (intead2.isLoaded() && !isFinishing()) {
                    intead2.show();
                }

            }
        }, 10000);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features and the fullscreen flag are set before super.onCreate and setContentView
        // because requestWindowFeature has no effect once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // With no "Position" extra the first layout, index 0, is used.
        setContentView(mLayoutFrame[getIntent().getIntExtra("Position", 0)]);

        toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // setSupportActionBar must come before getSupportActionBar, otherwise the latter returns
        // null here.
        getSupportActionBar().setTitle("Photo Collage");

        // initilizeVariables has to run before ClickBost and every later line that touches a view
        // field, since those fields are null until bound.
        initilizeVariables();
        ClickBost();
        loadandshowAd();
        // Path must be read before the copy task's doInBackground runs; a missing extra leaves it
        // null and that loop then fails on Path.length.
        Path = getIntent().getStringArrayExtra("Path");
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        Screenheight = displaymetrics.heightPixels;

        // A tap on the background layer drops focus from every sticker, which is how the user
        // deselects a sticker without touching it.
        BackgroundBlurLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetStickersFocus();
            }
        });
        // onPreExecute runs immediately on the main thread and shows the progress overlay; the
        // file copies happen on a worker thread and the slots are filled in onPostExecute.
        new setImageOnImageView().execute();
        RequestCodeForImageOne = 1000;
        RequestCodeForImageTwo = 2000;
        RequestCodeForImageThree = 3000;
        RequestCodeForImageFour = 4000;
        RequestCodeForImageFive = 5000;
        // Must exist before either gallery callback runs, because both clear and refill it.
        mPhotoList = new ArrayList<>();
        mPhotoList.clear();
        // All four Select cards start hidden so every panel is closed; onResume repeats the same
        // reset.
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);
        // Gallery theme built once and passed into every CoreConfig created in the click handlers
        // below.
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
        // Four separate Animation objects from the same jump resource, so each toolbar icon
        // animates on its own and the listener later set on JumpForText fires only for the text
        // card.
        JumpForSticker = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForText = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForBackground = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForOverlay = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);

        // One Glide-based loader is shared by every CoreConfig built below; the FunctionConfig on
        // the next line allows camera, crop and rotate but is only ever used with single-pick
        // gallery calls in this class.
        imageloader = new GlideImageLoader();
        pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);
// 配置功能
        functionConfig = new FunctionConfig.Builder().setMutiSelect(true).setEnableCamera(true).b(true).setEnableCrop(true).setEnableRotate(true).f(false).e(false).setEnablePreview(false).build();

        // Every placeholder tap rebuilds CoreConfig and calls GalleryFinal.init before opening the
        // picker, so the gallery is configured even on the first tap; the request code tells the
        // shared callback which slot to fill, here slot 0.
        img_select1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(),
                        imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);
            }
        });
        // Same as the first placeholder but for slot 1, with request code 2000.
        img_select2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(),
                        imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(RequestCodeForImageTwo, functionConfig, mOnHanlderResultCallback);
            }
        });
        // Slot 2 placeholder, request code 3000.
        img_select3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(),
                        imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(RequestCodeForImageThree, functionConfig, mOnHanlderResultCallback);
            }
        });
        // Slot 3 placeholder, request code 4000.
        img_select4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(),
                        imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(RequestCodeForImageFour, functionConfig, mOnHanlderResultCallback);
            }
        });
        // Slot 4 placeholder, request code 5000.
        img_select5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(),
                        imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(RequestCodeForImageFive, functionConfig, mOnHanlderResultCallback);
            }
        });
        // One GestureDetector per slot; only long presses are handled, and each passes its fixed
        // slot index, 0 to 4, to the options menu.
        final GestureDetector gestureDetector = new GestureDetector(FiveCollageFrame.this, new GestureDetector.SimpleOnGestureListener() {
            public void onLongPress(MotionEvent e) {
                ShowAlertDialogWithListview(0);
            }
        });
        final GestureDetector gestureDetector1 = new GestureDetector(FiveCollageFrame.this, new GestureDetector.SimpleOnGestureListener() {
            public void onLongPress(MotionEvent e) {
                ShowAlertDialogWithListview(1);
            }
        });
        final GestureDetector gestureDetector2 = new GestureDetector(FiveCollageFrame.this, new GestureDetector.SimpleOnGestureListener() {
            public void onLongPress(MotionEvent e) {
                ShowAlertDialogWithListview(2);
            }
        });
        final GestureDetector gestureDetector3 = new GestureDetector(FiveCollageFrame.this, new GestureDetector.SimpleOnGestureListener() {
            public void onLongPress(MotionEvent e) {
                ShowAlertDialogWithListview(3);
            }
        });
        final GestureDetector gestureDetector4 = new GestureDetector(FiveCollageFrame.this, new GestureDetector.SimpleOnGestureListener() {
            public void onLongPress(MotionEvent e) {
                ShowAlertDialogWithListview(4);
            }
        });
        // The listener returns whatever the detector returns for the event, and the detector sees
        // every touch on the slot so it can time a long press.
        img_main1.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
        img_main2.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector1.onTouchEvent(event);
            }
        });
        img_main3.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector2.onTouchEvent(event);
            }
        });
        img_main4.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector3.onTouchEvent(event);
            }
        });
        img_main5.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector4.onTouchEvent(event);
            }
        });
    }

    private void loadInterstitialAd() {

    }

    /**
     * Wires the back arrow and the eight toolbar cards; the cards share one category grid and one
     * item grid, so opening a panel also replaces the adapters and click listeners left by the
     * previous panel.
     */
    private void ClickBost() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The back arrow leaves an item grid for the category grid of whichever of the
                // first three panels is open, checked in that order; reloading the category list
                // also reinstalls that panel's grid listeners. The text panel has no branch here.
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
        // Tapping an open panel's card closes it: the icon bounces, the pair swaps back and both
        // grids plus the back arrow are hidden.
        cardViewForSelect1.setOnClickListener(new View.OnClickListener() {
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
        // Closes the overlay panel in the same way as the background card above.
        cardViewForSelect2.setOnClickListener(new View.OnClickListener() {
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
        // Closes the sticker panel in the same way.
        cardViewForSelect3.setOnClickListener(new View.OnClickListener() {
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
        // Opening the background panel: if the overlay or sticker panel was open, its icon bounces
        // as it closes, then this card swaps to its Select state, the category grid is shown and
        // filled, the other panels are closed and sticker focus is cleared.
        cardViewForUnSelect1.setOnClickListener(new View.OnClickListener() {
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
                resetStickersFocus();
            }
        });
        // Opening the overlay panel; it mirrors the background case, bouncing any other panel that
        // was open before closing it and loading the overlay categories.
        cardViewForUnSelect2.setOnClickListener(new View.OnClickListener() {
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
        // Opening the sticker panel; same pattern, loading the sticker categories into the shared
        // grids.
        cardViewForUnSelect3.setOnClickListener(new View.OnClickListener() {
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
        // The text card only animates here; all of its work waits for the animation to end, so the
        // text editor opens after the bounce finishes.
        cardViewForUnSelect4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                cardViewForUnSelect4.startAnimation(JumpForText);
                JumpForText.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {


                        // The grids are only reset when both are visible at once; in every other
                        // state they are left as they are.
                        if (gridviewForBOSTItem.getVisibility() == View.VISIBLE && gridviewForBOSTCatagory.getVisibility() == View.VISIBLE) {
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
                        // Opens the text editor; its result returns in onActivityResult under
                        // request code 1 and becomes a new StickerView.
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
     * Binds the view fields from whichever layout was inflated; each of these IDs is expected in
     * all eight layouts, since later code uses the fields without null checks.
     */
    private void initilizeVariables() {

        img_main1 = findViewById(R.id.img_main1);
        img_main2 = findViewById(R.id.img_main2);
        img_main3 = findViewById(R.id.img_main3);
        img_main4 = findViewById(R.id.img_main4);
        img_main5 = findViewById(R.id.img_main5);
        img_blur = findViewById(R.id.img_blur);
        img_select1 = findViewById(R.id.img_main_select1);
        img_select2 = findViewById(R.id.img_main_select2);
        img_select3 = findViewById(R.id.img_main_select3);
        img_select4 = findViewById(R.id.img_main_select4);
        img_select5 = findViewById(R.id.img_main_select5);
        Overlay = findViewById(R.id.Overlay);
        gridviewForBOSTCatagory = findViewById(R.id.gridviewForBOSTCatagory);
        gridviewForBOSTItem = findViewById(R.id.gridviewForBOSTItem);
        back = findViewById(R.id.back);
        rlout_full_img = findViewById(R.id.rlout_full_img);
        cardViewForSelect1 = findViewById(R.id.card_view_select1);
        cardViewForSelect2 = findViewById(R.id.card_view_select2);
        cardViewForSelect3 = findViewById(R.id.card_view_select3);
        cardViewForSelect4 = findViewById(R.id.card_view_select4);
        cardViewForUnSelect1 = findViewById(R.id.card_view_unselect1);
        cardViewForUnSelect2 = findViewById(R.id.card_view_unselect2);
        cardViewForUnSelect3 = findViewById(R.id.card_view_unselect3);
        cardViewForUnSelect4 = findViewById(R.id.card_view_unselect4);
        BackgroundBlurLayer = findViewById(R.id.BackgroundBlurLayer);
        TextLayout = findViewById(R.id.TextLayout);
        StickerLayout = findViewById(R.id.StickerLayout);
        processLout = findViewById(R.id.processLout);
        bigGear = findViewById(R.id.bigGear);
        smallGear = findViewById(R.id.smallGear);
        layout = findViewById(R.id.BannerAd);


        ImageWithoutTextSticker = findViewById(R.id.ImageWithoutTextSticker);
        ImageWithTextSticker = findViewById(R.id.ImageWithTextSticker);
        ImageWithoutTextBackground = findViewById(R.id.ImageWithoutTextBackground);
        ImageWithTextBackground = findViewById(R.id.ImageWithTextBackground);
        ImageWithoutTextOverlay = findViewById(R.id.ImageWithoutTextOverlay);
        ImageWithTextOverlay = findViewById(R.id.ImageWithTextOverlay);

    }

    /**
     * Result handler for the five slot pickers: the first picked photo is decoded, re-encoded as
     * JPEG at quality 100 into the slot's working file, and the slot view is reloaded from that
     * file. The five branches differ only in the file name, the placeholder and the view.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            // Only the first picked photo is used; single-pick mode returns one item.
            String path1 = mPhotoList.get(0).getPhotoPath();
            if (reqeustCode == RequestCodeForImageOne) {
                if (resultList != null) {


                    // Decoding the full file here means a path that cannot be decoded stops the
                    // update with a toast and leaves the slot exactly as it was.
                    Bitmap bitmap = BitmapFactory.decodeFile(path1);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    File file = null;
                    FileOutputStream outStream = null;
                    // The temp folder is created with mkdir if it is missing, which only works
                    // because it sits directly inside the external storage root.
                    String root = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File filef = new File(root);
                    if (!filef.exists()) {
                        filef.mkdir();
                    }
                    file = new File(root + File.separator + "IMG1.jpeg");
                    try {
                        outStream = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The stream is opened before compress, so an unwritable path returns early
                    // with no partial write; a failure on close is only logged.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                    try {
                        outStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                    // The placeholder is hidden and the slot shown; recycle releases the old image
                    // so setImage loads the new file even though its path is the same as before.
                    img_select1.setVisibility(View.GONE);
                    img_main1.setVisibility(View.VISIBLE);
                    img_main1.recycle();
                    img_main1.setImage(ImageSource.uri(StoredPath[0]));
                }
            } else if (reqeustCode == RequestCodeForImageTwo) {
                if (resultList != null) {

                    Bitmap bitmap = BitmapFactory.decodeFile(path1);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    File file = null;
                    FileOutputStream outStream = null;
                    String root = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File filef = new File(root);
                    if (!filef.exists()) {
                        filef.mkdir();
                    }
                    file = new File(root + File.separator + "IMG2.jpeg");
                    try {
                        outStream = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                    try {
                        outStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                    img_select2.setVisibility(View.GONE);
                    img_main2.setVisibility(View.VISIBLE);
                    img_main2.recycle();
                    img_main2.setImage(ImageSource.uri(StoredPath[1]));
                }
            } else if (reqeustCode == RequestCodeForImageThree) {
                if (resultList != null) {

                    Bitmap bitmap = BitmapFactory.decodeFile(path1);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    File file = null;
                    FileOutputStream outStream = null;
                    String root = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File filef = new File(root);
                    if (!filef.exists()) {
                        filef.mkdir();
                    }
                    file = new File(root + File.separator + "IMG3.jpeg");
                    try {
                        outStream = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                    try {
                        outStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    img_select3.setVisibility(View.GONE);
                    img_main3.setVisibility(View.VISIBLE);
                    img_main3.recycle();
                    img_main3.setImage(ImageSource.uri(StoredPath[2]));
                }
            } else if (reqeustCode == RequestCodeForImageFour) {
                if (resultList != null) {

                    Bitmap bitmap = BitmapFactory.decodeFile(path1);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    File file = null;
                    FileOutputStream outStream = null;
                    String root = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File filef = new File(root);
                    if (!filef.exists()) {
                        filef.mkdir();
                    }
                    file = new File(root + File.separator + "IMG4.jpeg");
                    try {
                        outStream = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                    try {
                        outStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                    img_select4.setVisibility(View.GONE);
                    img_main4.setVisibility(View.VISIBLE);
                    img_main4.recycle();
                    img_main4.setImage(ImageSource.uri(StoredPath[3]));
                }
            } else if (reqeustCode == RequestCodeForImageFive) {
                if (resultList != null) {

                    Bitmap bitmap = BitmapFactory.decodeFile(path1);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    File file = null;
                    FileOutputStream outStream = null;
                    String root = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File filef = new File(root);
                    if (!filef.exists()) {
                        filef.mkdir();
                    }
                    file = new File(root + File.separator + "IMG5.jpeg");
                    try {
                        outStream = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                    try {
                        outStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                    img_select5.setVisibility(View.GONE);
                    img_main5.setVisibility(View.VISIBLE);
                    img_main5.recycle();
                    img_main5.setImage(ImageSource.uri(StoredPath[4]));
                }
            }
        }

        // The picker's error message is shown as is and no slot changes.
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Handles results only when resultCode is RESULT_OK: code 1 is text from TextFormatActivity,
     * 10 sets the background image from a URI, and 11 to 15 are FilterActivity edits for slots 0
     * to 4, that is 10 plus the slot number plus 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (resultCode == RESULT_OK) {

                    resetStickersFocus();
                    // The text arrives as encoded image bytes in the "Bitmap" extra; the extra
                    // must be present because its length is read before decoding.
                    byte[] byteArray = data.getByteArrayExtra("Bitmap");
                    Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

                    if (bitmap != null) {
                        final StickerView mCurrentView = new StickerView(getApplicationContext());
                        // The sticker view fills StickerLayout, top and bottom aligned to it, so
                        // the text can be dragged anywhere over the collage.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                        params.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                        StickerLayout.addView(mCurrentView, params);
                        mCurrentView.setWaterMark(bitmap);

                        // Tracked so that focus changes and dispatchTouchEvent can reach it; the
                        // delete listener below keeps the list in step when the user removes it.
                        mStickers.add(mCurrentView);

                        mCurrentView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                            @Override
                            public void onDelete(StickerView view) {
                                if (mStickers.contains(view)) {
                                    mStickers.remove(view);
                                }
                            }
                        });
                    }

                    // After text is added all panels are shown closed and every backing list is
                    // cleared, the same state onResume sets up.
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
            } else if (requestCode == 10) {
                if (resultCode == RESULT_OK) {

                    // The "ImageUri" extra is parsed and set directly on the background view;
                    // clearing the drawable first makes the view drop its current image.
                    Uri Selecteduri = Uri.parse(data.getStringExtra("ImageUri"));
                    img_blur.setImageDrawable(null);
                    img_blur.setImageURI(Selecteduri);

                }

            } else if (requestCode == 11) {
                // An edit for slot 0: the edited file at the URI path overwrites the slot's
                // working file, and the view reloads from it. On copy failure the toast appears
                // and the view reloads the file as it was before.
                if (resultCode == RESULT_OK) {
                    Uri Selecteduri = Uri.parse(data.getStringExtra("ImageUri"));
                    String selectedFile = Selecteduri.getPath();

                    File source = new File(selectedFile);

                    String filename = StoredPath[0];

                    File destination = new File(filename);
                    try {
                        FileUtils.copy(source, destination);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Edited photo could not be used", Toast.LENGTH_SHORT).show();
                    }

                    img_main1.setImage(ImageSource.uri(StoredPath[0]));
                }
            } else if (requestCode == 12) {
                if (resultCode == RESULT_OK) {
                    Uri Selecteduri = Uri.parse(data.getStringExtra("ImageUri"));
                    String selectedFile = Selecteduri.getPath();

                    File source = new File(selectedFile);

                    String filename = StoredPath[1];

                    File destination = new File(filename);
                    try {
                        FileUtils.copy(source, destination);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Edited photo could not be used", Toast.LENGTH_SHORT).show();
                    }
                    img_main2.setImage(ImageSource.uri(StoredPath[1]));
                }
            } else if (requestCode == 13) {
                if (resultCode == RESULT_OK) {
                    Uri Selecteduri = Uri.parse(data.getStringExtra("ImageUri"));
                    String selectedFile = Selecteduri.getPath();

                    File source = new File(selectedFile);

                    String filename = StoredPath[2];

                    File destination = new File(filename);
                    try {
                        FileUtils.copy(source, destination);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Edited photo could not be used", Toast.LENGTH_SHORT).show();
                    }
                    img_main3.setImage(ImageSource.uri(StoredPath[2]));
                }
            } else if (requestCode == 14) {
                if (resultCode == RESULT_OK) {
                    Uri Selecteduri = Uri.parse(data.getStringExtra("ImageUri"));
                    String selectedFile = Selecteduri.getPath();

                    File source = new File(selectedFile);

                    String filename = StoredPath[3];

                    File destination = new File(filename);
                    try {
                        FileUtils.copy(source, destination);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Edited photo could not be used", Toast.LENGTH_SHORT).show();
                    }
                    img_main4.setImage(ImageSource.uri(StoredPath[3]));
                }
            } else if (requestCode == 15) {
                if (resultCode == RESULT_OK) {
                    Uri Selecteduri = Uri.parse(data.getStringExtra("ImageUri"));
                    String selectedFile = Selecteduri.getPath();

                    File source = new File(selectedFile);

                    String filename = StoredPath[4];

                    File destination = new File(filename);
                    try {
                        FileUtils.copy(source, destination);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Edited photo could not be used", Toast.LENGTH_SHORT).show();
                    }
                    img_main5.setImage(ImageSource.uri(StoredPath[4]));
                }
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }


    /**
     * The save item runs saveimage and the method returns false for it; every other item goes to
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isProceed = false;
        int id = item.getItemId();

        switch (id) {
            case R.id.save:
                saveimage();
                break;
            default:
                isProceed = super.onOptionsItemSelected(item);
                break;
        }

        return isProceed;
    }

    /**
     * Renders the whole collage container to a bitmap and writes it as a JPEG named by the pattern
     * yyyy-MM-dd_HH-mm-ss inside a folder named after app_name, then opens the share screen and
     * finishes.
     */
    private void saveimage() {
        File file = null;
        FileOutputStream outStream = null;
        // Focus is cleared before the capture so no sticker is drawn in its focused state in the
        // saved image.
        resetStickersFocus();
        try {
            // viewToBitmap throws if the container has zero width or height, and that exception is
            // not one of the two caught below.
            Bitmap bitmap = viewToBitmap(rlout_full_img);
            Date now = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");

            String nameofalbum = getResources().getString(R.string.app_name);

            String uri = Environment.getExternalStorageDirectory() + "/" + nameofalbum + "/" + dateFormat.format(now) + ".jpeg";
            // mkdirs creates the app-named folder and any missing parents; its result is ignored
            // and a failure appears as FileNotFoundException on the next line.
            new File(uri).getParentFile().mkdirs();
            outStream = new FileOutputStream(uri);


            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.close();

            file = new File(uri);

            // The media scanner broadcast makes the new file show up in gallery apps without
            // waiting for a full scan.
            Intent intent =
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            this.sendBroadcast(intent);
            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
            // The saved path goes to the share screen as "ImagePath", and finish removes this
            // editor from the back stack.
            Intent i = new Intent(getApplicationContext(), ShareActivitySingle.class);
            i.putExtra("ImagePath", uri);
            startActivity(i);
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
     * Back does not call super.onBackPressed, so while save is false the activity only closes
     * through this dialog's buttons: Save writes the image and turns the dialog into a share
     * prompt, and Exit finishes without saving.
     */
    @Override
    public void onBackPressed() {
        if (!save) {


            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText("Are you sure?").setContentText("Won't be able to recover this file!").setConfirmText("Save").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(final SweetAlertDialog sDialog) {

                    // The save steps repeat those of saveimage, but each failure is handled
                    // separately so the dialog can stay open.
                    resetStickersFocus();

                    File file = null;

                    FileOutputStream outStream = null;

                    Bitmap bitmap = viewToBitmap(rlout_full_img);

                    Date now = new Date();

                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");

                    String nameofalbum = getResources().getString(R.string.app_name);
                    final String uri = Environment.getExternalStorageDirectory() + "/" + nameofalbum + "/" + dateFormat.format(now) + ".jpeg";
                    new File(uri).getParentFile().mkdirs();
                    try {
                        outStream = new FileOutputStream(uri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image could not be saved", Toast.LENGTH_SHORT).show();
                        // Returning here leaves the warning dialog on screen, so the user can
                        // retry Save or pick Exit.
                        return;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                    try {
                        outStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    file = new File(uri);
                    Intent intent =
                            new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(file));
                    sendBroadcast(intent);

                    Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
                    // The same dialog is turned into a success dialog offering to share the image
                    sDialog.setTitleText("Image Saved").setContentText("Share Image?").setConfirmText("Share").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            // Share cancels the dialog and opens the share screen with the saved
                            // path, then finishes; Not now finishes without sharing.
                            sDialog.cancel();
                            Intent i = new Intent(getApplicationContext(), ShareActivitySingle.class);
                            i.putExtra("ImagePath", uri);
                            startActivity(i);
                            finish();
                        }

                    }).setCancelText("Not now").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            finish();
                        }

                    }).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                }

            }).setCancelText("Exit").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    // Exit leaves without writing any file.
                    finish();
                }
            }).show();
        }

    }

    /**
     * Allocates an ARGB_8888 bitmap of the view's current size and draws the view into it; a 1080
     * by 1080 view needs 1080 × 1080 × 4 = 4,665,600 bytes. The view must already be laid out,
     * since createBitmap rejects a width or height of zero.
     */
    public Bitmap viewToBitmap(View view) {

        Bitmap bitmap;
        bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        // Wrapping in a BitmapDrawable and calling getBitmap gives back the same bitmap that was
        // drawn.
        return new BitmapDrawable(getResources(), bitmap).getBitmap();
    }

    /**
     * Long-press menu for slot Index, 0 to 4; the item order fixes the switch cases below: 0 edit,
     * 1 change, 2 blur background, 3 delete, 4 rotate.
     */
    public void ShowAlertDialogWithListview(final int Index) {

        List<String> stringList = new ArrayList<>();
        stringList.add("Edit");
        stringList.add("Change");
        stringList.add("Set as blur background");
        stringList.add("Delete");
        stringList.add("Rotate");

        CharSequence[] cs = stringList.toArray(new String[stringList.size()]);

        // Creating and Building the Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Option");
        builder.setItems(cs, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int editfile) {
                switch (editfile) {
                    case 0: {
                        // Edit opens FilterActivity on the slot's working file with request code
                        // 11 plus the slot index, for example slot 2 gives 13, which
                        // onActivityResult maps back to StoredPath[2].
                        if (Index == 0) {
                            Intent edit = new Intent(getApplicationContext(), FilterActivity.class);
                            edit.putExtra("image", StoredPath[0]);
                            startActivityForResult(edit, 11);
                        } else if (Index == 1) {
                            Intent edit = new Intent(getApplicationContext(), FilterActivity.class);
                            edit.putExtra("image", StoredPath[1]);
                            startActivityForResult(edit, 12);
                        } else if (Index == 2) {
                            Intent edit = new Intent(getApplicationContext(), FilterActivity.class);
                            edit.putExtra("image", StoredPath[2]);
                            startActivityForResult(edit, 13);
                        } else if (Index == 3) {
                            Intent edit = new Intent(getApplicationContext(), FilterActivity.class);
                            edit.putExtra("image", StoredPath[3]);
                            startActivityForResult(edit, 14);
                        } else if (Index == 4) {
                            Intent edit = new Intent(getApplicationContext(), FilterActivity.class);
                            edit.putExtra("image", StoredPath[4]);
                            startActivityForResult(edit, 15);
                        } else if (Index == 5) {
                            Intent edit = new Intent(getApplicationContext(), FilterActivity.class);
                            edit.putExtra("image", StoredPath[5]);
                            startActivityForResult(edit, 16);
                        }
                        break;
                    }
                    // Change reopens the gallery picker with the slot's own request code, the same
                    // path as a placeholder tap.
                    case 1: {
                        if (Index == 0) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(),
                                    imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);
                        } else if (Index == 1) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(),
                                    imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(RequestCodeForImageTwo, functionConfig, mOnHanlderResultCallback);
                        } else if (Index == 2) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(),
                                    imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(RequestCodeForImageThree, functionConfig, mOnHanlderResultCallback);
                        } else if (Index == 3) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(),
                                    imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(RequestCodeForImageFour, functionConfig, mOnHanlderResultCallback);
                        } else if (Index == 4) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(),
                                    imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(RequestCodeForImageFive, functionConfig, mOnHanlderResultCallback);
                        }
                        break;
                    }
                    // Blur loads the slot's working file through Picasso with
                    // BlurTransformation(context, 5, 5) into the background view. NO_CACHE skips
                    // the memory cache, so a file rewritten by an edit is read again instead of an
                    // older cached decode being reused.
                    case 2: {
                        img_blur.setImageDrawable(null);
                        Picasso.with(getApplicationContext())
                                .load(new File(StoredPath[Index]))
                                .transform(new BlurTransformation(getApplicationContext(), 5, 5))
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .into(img_blur);

                        break;
                    }
                    // Delete only swaps the slot back to its placeholder; the working file stays
                    // on disk and is overwritten by the next pick for that slot.
                    case 3: {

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

                        }
                        break;
                    }

                    // Rotate turns the slot by a further 90 degrees.
                    case 4: {
                        rotatePhoto(Index);
                        break;
                    }
                }
            }
        });
        // The dialog is built fresh for each long press, so the Index captured by the listener
        // always belongs to the slot that was pressed.
        AlertDialog AlertDialogObject = builder.create();
        AlertDialogObject.show();
    }

    /**
     * Opens the text editor for request code 1 with a fade transition; its result becomes a new
     * sticker.
     */
    public void getsText() {
        Intent i = new Intent(getApplicationContext(), TextFormatActivity.class);
        startActivityForResult(i, 1);
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    /**
     * Fills the shared category grid with background categories, one entry per thumbnail in
     * RBackgtoundCatagoryThumb with IDs "0", "1" and so on, then installs the background click
     * handlers on both grids. Category 0 picks a photo, 1 opens the color picker, and 2 and 3 show
     * fixed item sets.
     */
    private void LoadCatagoryAndItemBackground() {
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckBItems.clear();
        for (int index = 0; index < AllStaticData.RBackgtoundCatagoryThumb.length; index++) {
            arrayListForCheckBCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckBCatagory.setDrawableThumb(AllStaticData.RBackgtoundCatagoryThumb[index]);
            arrayListForCheckBCatagory.setType(true);
            arrayListForCheckBCatagory.setID("" + index);
            ArrayListForCheckBCatagory.add(arrayListForCheckBCatagory);

        }
        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckBCatagory));

        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(TwoWayAdapterView<?> un, View view, int position, long id) {
                textViewID = view.findViewById(R.id.IDText);
                // The item list is cleared on every category tap, so picking a category with no
                // item set leaves it empty.
                ArrayListForCheckBItems.clear();
                if (position == 0) {
                    coreConfig = new CoreConfig.Builder(getApplicationContext(),
                            imageloader, theme)
                            .setFunctionConfig(functionConfig)
                            .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                            .build();
                    GalleryFinal.init(coreConfig);
                    // Uses the background-specific callback, so the picked photo goes to the
                    // background view instead of a slot.
                    GalleryFinal.openGallerySingle(REQUESTCODEFORBACKGROUND, functionConfig, mOnHanlderResultCallbackForBG);

                } else if (position == 1) {
                    // The picked color comes back through onColorSelected, since this activity
                    // implements the picker's listener interface.
                    ColorPickerDialogFragment dialog = ColorPickerDialogFragment.newInstance(0, null, null, Color.BLACK, true);
                    dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog);
                    dialog.show(getFragmentManager(), "d");
                } else if (position == 2) {
                    // Builds the first item set, pairing RBackgtoundOneThumb with
                    // RBackgtoundOneOrignal by index, so the two arrays need the same length; then
                    // swaps the category grid for the item grid and shows the back arrow.
                    for (int index = 0; index < AllStaticData.RBackgtoundOneThumb.length; index++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckBItems.setID("" + 0);
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setDrawableThumb(AllStaticData.RBackgtoundOneThumb[index]);
                        arrayListForCheckBItems.setDrawableOrignal(AllStaticData.RBackgtoundOneOrignal[index]);
                        ArrayListForCheckBItems.add(arrayListForCheckBItems);

                    }
                    gridviewForBOSTCatagory.setVisibility(View.GONE);
                    gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                    gridviewForBOSTItem.setVisibility(View.VISIBLE);
                    back.setVisibility(View.VISIBLE);
                } else if (position == 3) {
                    // The second item set; the adapter is rebuilt and the grids swapped on every
                    // pass, which ends in the same state as doing it once after the loop.
                    for (int index = 0; index < AllStaticData.RBackgtoundTwoThumb.length; index++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckBItems.setID(1 + "");
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setDrawableThumb(AllStaticData.RBackgtoundTwoThumb[index]);
                        arrayListForCheckBItems.setDrawableOrignal(AllStaticData.RBackgtoundTwoOrignal[index]);

                        ArrayListForCheckBItems.add(arrayListForCheckBItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }

                }

            }
        });
        // Sets the chosen item's full drawable as the background image; every item built here has
        // type true, so the check passes for each.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> un, View view, int position, long id) {

                if (ArrayListForCheckBItems.get(position).getType()) {
                    img_blur.setImageDrawable(null);
                    img_blur.setImageResource(ArrayListForCheckBItems.get(position).getDrawableOrignal());


                }
            }
        });
    }

    /**
     * Same shared-grid pattern for overlays: category 0 resets Overlay to the "none" drawable,
     * while 1 and 2 list item sets whose full drawables are laid over the collage.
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
            public void onItemClick(TwoWayAdapterView<?> un, View view, int position, long id) {
                textViewID = view.findViewById(R.id.IDText);
                ArrayListForCheckOItems.clear();
                if (position == 0) {
                    Overlay.setImageResource(R.drawable.none);
                } else if (position == 1) {
                    // Pairs ROverlayOneThumb with ROverlayOneOrignal by index; the adapter is
                    // rebuilt and the grids swapped on each pass.
                    for (int index = 0; index < AllStaticData.ROverlayOneThumb.length; index++) {
                        arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckOItems.setID("" + 0);
                        arrayListForCheckOItems.setType(true);
                        arrayListForCheckOItems.setDrawableThumb(AllStaticData.ROverlayOneThumb[index]);
                        arrayListForCheckOItems.setDrawableOrignal(AllStaticData.ROverlayOneOrignal[index]);
                        ArrayListForCheckOItems.add(arrayListForCheckOItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckOItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }

                } else if (position == 2) {
                    // Second overlay set, pairing ROverlayTwoThumb with ROverlayTwoOrignal by
                    // index.
                    for (int index = 0; index < AllStaticData.ROverlayTwoThumb.length; index++) {
                        arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckOItems.setID(1 + "");
                        arrayListForCheckOItems.setType(true);
                        arrayListForCheckOItems.setDrawableThumb(AllStaticData.ROverlayTwoThumb[index]);
                        arrayListForCheckOItems.setDrawableOrignal(AllStaticData.ROverlayTwoOrignal[index]);
                        ArrayListForCheckOItems.add(arrayListForCheckOItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckOItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                }
            }

        });
        // Replaces the overlay image with the tapped item's full drawable, so only one overlay is
        // shown at a time.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> un, View view, int position, long id) {

                if (ArrayListForCheckOItems.get(position).getType()) {
                    Overlay.setImageResource(ArrayListForCheckOItems.get(position).getDrawableOrignal());
                }
            }
        });
    }

    /**
     * Same pattern for stickers: categories 0 and 1 list item sets, and tapping an item adds a new
     * sticker instead of replacing anything.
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
            public void onItemClick(TwoWayAdapterView<?> un, View view, int position, long id) {
                textViewID = view.findViewById(R.id.IDText);
                ArrayListForCheckSItems.clear();
                if (position == 0) {
                    int index = 0;

                    // The index is advanced at the end of the body, so this behaves like an
                    // ordinary counted loop over RStickerOneThumb.
                    for (; index < AllStaticData.RStickerOneThumb.length; ) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID("" + 0);
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerOneThumb[index]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerOneOrignal[index]);
                        ArrayListForCheckSItems.add(arrayListForCheckSItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                        Log.e("1", "1");
                        index += 1;
                    }
                } else if (position == 1) {
                    // Second sticker set, pairing RStickerTwoThumb with RStickerTwoOrignal by
                    // index.
                    for (int index = 0; index < AllStaticData.RStickerTwoThumb.length; index++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID(1 + "");
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerTwoThumb[index]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerTwoOrignal[index]);
                        ArrayListForCheckSItems.add(arrayListForCheckSItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                        Log.e("2", "2");


                    }
                }
            }
        });
        // Each tap decodes the item's full drawable into a new StickerView that fills
        // StickerLayout, so tapping the same item twice gives two independent stickers; focus is
        // cleared first and the new view is tracked in mStickers.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> un, View view, int position, long id) {
                resetStickersFocus();


                final StickerView mCurrentView = new StickerView(getApplicationContext());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                params.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                StickerLayout.addView(mCurrentView, params);
                mCurrentView.setWaterMark(BitmapFactory.decodeResource(getResources(), ArrayListForCheckSItems.get(position).getDrawableOrignal()));

                mStickers.add(mCurrentView);

                mCurrentView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                    @Override
                    public void onDelete(StickerView view) {
                        if (mStickers.contains(view)) {
                            mStickers.remove(view);
                        }
                    }
                });
            }
        });
    }


    /**
     * Resets every panel to closed and clears all backing lists before super.onResume; this also
     * runs when returning from the gallery, text editor or filter screen, so a panel is never left
     * open over stale data.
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
     * Applies the same closed-panel reset when leaving the screen.
     */
    @Override
    protected void onPause() {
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
        super.onPause();
    }

    /**
     * The drawable is cleared so the picked color, set as the view's background, is what shows; a
     * later image pick draws over this color.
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
     * Background gallery handler: loads the first picked photo from its original path into the
     * background view, skipping the memory cache, and clears ColorSelected because an image now
     * covers the color.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallbackForBG = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            String path1 = mPhotoList.get(0).getPhotoPath();
            if (reqeustCode == REQUESTCODEFORBACKGROUND) {

                if (resultList != null) {

                    Picasso.with(getApplicationContext())
                            .load(new File(path1))
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .into(img_blur);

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
     * Adds 90 degrees and wraps with modulo 360, so 270 becomes 0; pos must be 0 to 4 to index the
     * five slot views.
     */
    private void rotatePhoto(int pos) {
        final SubsamplingScaleImageView[] ArrayImagesMain = {img_main1, img_main2, img_main3, img_main4, img_main5};
        ArrayImagesMain[pos].setOrientation((ArrayImagesMain[pos].getOrientation() + 90) % 360);
    }

    /**
     * Marks every tracked sticker not focusable; used before captures and whenever a panel opens
     * or the background is tapped.
     */
    private void resetStickersFocus() {
        for (StickerView stickerView : mStickers) {
            stickerView.setFocusable(false);
        }
    }

    /**
     * On each finger-down, finds stickers under the touch point and focuses one before normal
     * dispatch, so the touch also reaches that sticker's own handling.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getX();
            // The y offset assumes StickerLayout is centered vertically on the screen: with a
            // screen height of 1920 and a layout height of 1080, the offset is 960 − 540 = 420, so
            // a touch at y 1000 becomes 580. x is used unchanged.
            int y = (int) ev.getY() - (Screenheight / 2 - StickerLayout.getHeight() / 2);
            // Each match clears all focus and then focuses itself, so when stickers overlap the
            // last matching one in mStickers ends up focused and brought to front.
            for (StickerView sticker : mStickers) {
                if (sticker.getContentRect().contains(x, y)) {
                    resetStickersFocus();
                    sticker.setFocusable(true);
                    sticker.bringToFront();
                }
            }
        }
        // The event is always passed on, whether or not a sticker matched.
        return super.dispatchTouchEvent(ev);

    }

    /**
     * Copies the launch photos into the slot working files off the main thread and then fills the
     * matching slots. It is created in onCreate after initilizeVariables, so the view arrays below
     * capture bound views.
     */
    public class setImageOnImageView extends AsyncTask<Void, Void, Void> {

        final SubsamplingScaleImageView[] ArrayImagesMain = {img_main1, img_main2, img_main3, img_main4, img_main5};
        final ImageView[] ArrayImageSelect = {img_select1, img_select2, img_select3, img_select4, img_select5};

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            processLout.setVisibility(View.VISIBLE);
            Animation myRotationClockWise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
            Animation myRotationAntiClockWise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
            bigGear.startAnimation(myRotationClockWise);
            smallGear.startAnimation(myRotationAntiClockWise);

        }

        @Override
        protected Void doInBackground(Void... voids) {
            for (int i = 0; i < Path.length; i++) {
                String path = Path[i];
                File source = new File(path);
                String filename = StoredPath[i];

                File destination = new File(filename);

                try {
                    FileUtils.copy(source, destination);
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
                if (i < Path.length) {
                    ArrayImagesMain[i].setImage(ImageSource.uri(StoredPath[i]));
                    ArrayImagesMain[i].setVisibility(View.VISIBLE);
                    ArrayImageSelect[i].setVisibility(View.GONE);
                    // Only the last filled slot gets a listener, and the progress overlay is
                    // hidden from its onImageLoaded alone.
                    if (i == Path.length - 1) {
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
}
