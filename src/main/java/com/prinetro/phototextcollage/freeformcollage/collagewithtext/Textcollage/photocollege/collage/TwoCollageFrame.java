/*
 * Runs a two-photo collage editor: the "Position" extra picks one of eight layouts, and the photo
 * paths in the "Path" extra are copied on a background thread into two fixed temp files that feed
 * two zoomable image views. A long press on a photo opens a menu to edit it in FilterActivity,
 * replace it from the gallery, blur it into the background, hide it or rotate it. A bottom bar of
 * paired select/unselect cards switches between background, overlay, sticker and text tools, which
 * share one category grid and one item grid. Stickers are tracked in mStickers, and their focus is
 * set from raw touches in dispatchTouchEvent. Saving draws rlout_full_img into a JPEG under a
 * folder named after the app and opens the share screen. Interstitial ads are shown on start and
 * once more ten seconds after the first one closes.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.collage;

import afzkl.development.colorpickerview.dialog.ColorPickerDialogFragment;

import android.app.DialogFragment;
import android.app.ProgressDialog;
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
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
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

public class TwoCollageFrame extends AppCompatActivity implements ColorPickerDialogFragment.ColorPickerDialogListener {
    /**
     * Layout resources indexed by the "Position" intent extra, which defaults to 0. Valid
     * positions are 0 to 7, and the same index is used on WantBackground, so both arrays must keep
     * the same length and order.
     */
    public Integer[] mLayoutFrame = {

            R.layout.two_collage_frame1,
            R.layout.two_collage_frame2,
            R.layout.two_collage_frame3,
            R.layout.two_collage_frame4,
            R.layout.two_collage_frame5,
            R.layout.two_collage_frame6,
            R.layout.two_collage_frame7,
            R.layout.two_collage_frame8

    };
    /**
     * Id handed to the color picker dialog. onColorSelected ignores the id it gets back, so any
     * value works while only one picker exists.
     */
    private static final int DIALOG_ID = 0;
    /**
     * Slot 0 and slot 1 photos. Index 0 or 1 lines up with StoredPath, the gesture detectors, the
     * request codes and rotatePhoto across the whole class.
     */
    SubsamplingScaleImageView img_main1, img_main2;
    RelativeLayout rlout_full_img, processLout;
    /**
     * Each tool has a card pair: 1 background, 2 overlay, 3 sticker, 4 text. A visible Select card
     * marks that tool as active, and the back button and the unselect handlers test that
     * visibility to find the current tool.
     */
    LinearLayout cardViewForUnSelect1, cardViewForUnSelect2, cardViewForUnSelect3, cardViewForUnSelect4,
            cardViewForSelect1, cardViewForSelect2, cardViewForSelect3, cardViewForSelect4;
    /**
     * Background, overlay and sticker share these two grids. Each LoadCatagoryAndItem* call
     * replaces the adapters and both click listeners, so whichever Load method ran last decides
     * what a tap on an item does.
     */
    private TwoWayGridView gridviewForBOSTCatagory, gridviewForBOSTItem;
    private ImageView back;
    private ImageView img_select1;
    private ImageView img_select2;
    private ImageView img_blur;
    RelativeLayout rlout_background;
    /**
     * Source file paths from the "Path" extra, copied index by index into StoredPath. The copy and
     * display code indexes two-element arrays with it, so at most two entries are expected.
     */
    String[] Path;
    ImageView BackgroundBlurLayer, bigGear, smallGear;
    FrameLayout TextLayout, StickerLayout;
    /**
     * True for layouts that have a background area. It picks which long-press menu is shown, and
     * only the menu with a background offers the blur option.
     */
    Boolean BackgroundNeeded;
    /**
     * Separate Animation instances, all loaded from the same jump resource, one for each
     * bottom-bar icon group.
     */
    Animation JumpForSticker, JumpForText, JumpForBackground, JumpForOverlay, JumpForView, JumpforCatagory;
    ImageView ImageWithoutTextSticker;
    ImageView ImageWithTextSticker;
    private ImageView Overlay;

    ImageView ImageWithoutTextBackground;
    ImageView ImageWithTextBackground;

    ImageView ImageWithoutTextOverlay;
    ImageView ImageWithTextOverlay;
    TextView textViewID;
    /**
     * Set by onColorSelected. ColorSelected goes back to false when a gallery photo is loaded as
     * the background.
     */
    int color = 0;
    Boolean ColorSelected = false;
    /**
     * Read only by onBackPressed. While it is false, back opens the save/exit dialog, and while it
     * is true, back does nothing.
     */
    Boolean save = false;
    /**
     * Backing lists for the background (B), overlay (O) and sticker (S) grids. The singular fields
     * next to them are reused as loop temporaries while the lists are filled.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckBCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckBItems = new ArrayList<>();
    ArrayListForCheckBOSTCatagory arrayListForCheckBCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckBItems;

    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckOCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckOItems = new ArrayList<>();
    ArrayListForCheckBOSTCatagory arrayListForCheckOCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckOItems;

    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckSCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckSItems = new ArrayList<>();
    ArrayListForCheckBOSTCatagory arrayListForCheckSCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckSItems;
    /**
     * Request code for a gallery pick that goes to mOnHanlderResultCallbackForBG and replaces
     * img_blur.
     */
    private static int REQUESTCODEFORBACKGROUND = 150;
    ThemeConfig theme;
    /**
     * Set to 1000 and 2000 in onCreate. mOnHanlderResultCallback compares the returned code with
     * them to decide whether slot 0 or slot 1 gets the picked photo.
     */
    Integer RequestCodeForImageOne, RequestCodeForImageTwo;
    LinearLayout layout;
    /**
     * mInterstitialAd is shown as soon as it loads. intead2 is preloaded only after the first ad
     * closes and is shown by startTimer.
     */
    InterstitialAd mInterstitialAd;
    InterstitialAd intead2;

    /**
     * Requests the first interstitial and shows it from onAdLoaded, so the ad appears as soon as
     * it is ready once the screen opens.
     */
    private void loadandshowAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                mInterstitialAd.show();

            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                ILogger.d("ADS....ads on closed...load n start timer");
                // Closing the first ad starts the second one. intead2 gets no listener, so the
                // chain ends after it, giving at most two interstitials per launch.
                adsloadOnly();
                startTimer();

            }
        });
    }

    private void adsloadOnly() {
        intead2 = new InterstitialAd(this);
        intead2.setAdUnitId(getString(R.string.interstitial_ad));
        AdRequest adRequest = new AdRequest.Builder().build();
        intead2.loadAd(adRequest);

    }

    /**
     * Waits 10000 ms, then shows intead2 only if it has finished loading and the activity is not
     * finishing. If it is not loaded by then, it is never shown, because nothing retries.
     */
    private void startTimer() {

        ILogger.d("ADS....timer started");
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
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
     * Every StickerView placed in StickerLayout, from both text results and the sticker grid. Each
     * delete listener removes its own sticker, and the list drives focus handling and hit testing.
     */
    List<StickerView> mStickers = new ArrayList<>();
    Cursor cursor;

    /**
     * Full display height in pixels. dispatchTouchEvent uses it to turn screen y into
     * StickerLayout coordinates.
     */
    int Screenheight;

    /**
     * Sets up the screen in a fixed order: window flags, then the layout, then view binding, then
     * listeners. The copy task starts only after Path has been read, because the task reads Path.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content is set. Calling it after
        // setContentView throws, so this stays ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // A position outside 0 to 7 throws ArrayIndexOutOfBoundsException here, before any view
        // exists.
        setContentView(mLayoutFrame[getIntent().getIntExtra("Position", 0)]);
        BackgroundNeeded = WantBackground[getIntent().getIntExtra("Position", 0)];

        // Every one of the eight layouts must contain tool_bar, because it is dereferenced at
        // once.
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Photo Collage");

        // Must run before ClickBost and every listener below, since they all dereference the view
        // fields bound here.
        initilizeVariables();
        ClickBost();
        loadandshowAd();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Screenheight = displayMetrics.heightPixels;

        // A tap on the bare background clears focus from all stickers.
        BackgroundBlurLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetStickersFocus();
            }
        });
        // Read before the task executes. If the extra is missing, Path stays null and the
        // background copy fails on Path.length.
        Path = getIntent().getStringArrayExtra("Path");
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);

        // Layouts 0 to 2 have false in WantBackground, so their background controls are removed
        // from the layout entirely.
        if (!WantBackground[getIntent().getIntExtra("Position", 0)]) {
            rlout_background.setVisibility(View.GONE);

        }

        mPhotoList = new ArrayList<>();
        mPhotoList.clear();

        // Copies the incoming photos into the temp files and then shows them. See
        // setImageOnImageView.
        new setImageOnImageView().execute();


        RequestCodeForImageOne = 1000;
        RequestCodeForImageTwo = 2000;


        // Start with every tool inactive: only the unselect cards are visible.
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);


        // Built once and reused each time the gallery opens. functionConfig turns on multi-select,
        // camera, crop and rotate, and turns preview off.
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

        JumpForSticker = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForText = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForBackground = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForOverlay = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForView = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpforCatagory = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        // An empty slot 0 opens the gallery. GalleryFinal is re-initialised with a fresh
        // CoreConfig on every open, then a single pick returns with code 1000 to
        // mOnHanlderResultCallback.
        img_select1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);

                GalleryFinal.openGallerySingle(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);
            }

        });
        // Same flow for slot 1, returning with code 2000.
        img_select2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(RequestCodeForImageTwo, functionConfig, mOnHanlderResultCallback);

            }

        });
        // A long press on a photo opens its options menu. The argument is the slot index, and the
        // menu variant depends on whether the layout has a background.
        final GestureDetector myg = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            public void onLongPress(MotionEvent e) {

                if (BackgroundNeeded)
                    ShowAlertDialogWithListviewWithBackground(0);
                else ShowAlertDialogWithListviewWithoutBackground(0);
            }
        });
        final GestureDetector myg2 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            public void onLongPress(MotionEvent e2) {

                if (BackgroundNeeded)
                    ShowAlertDialogWithListviewWithBackground(1);
                else ShowAlertDialogWithListviewWithoutBackground(1);
            }
        });
        // The detector's return value is used as the listener result. Whenever it returns false,
        // the view's own pan and zoom handling still gets the event.
        img_main1.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return myg.onTouchEvent(event);
            }
        });

        img_main2.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return myg2.onTouchEvent(event);
            }
        });
    }

    /**
     * Wires the bottom bar. An unselect card activates its tool: it shows its select card, resets
     * the other tools, opens the category grid and loads that tool's data. A select card
     * deactivates its tool and hides both grids. The back button goes from the item grid back to
     * the categories.
     */
    private void ClickBost() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Finds the active tool from whichever select card is visible. Reloading its
                // categories also puts back the grid listeners that go with that tool.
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
        // Tapping the active background card closes the tool: both grids and the back button are
        // hidden.
        cardViewForSelect1.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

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
        // Closes the overlay tool by hiding its select card and both grids.
        cardViewForSelect2.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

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
        // Closes the sticker tool by hiding its select card and both grids.
        cardViewForSelect3.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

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

        // Activates the background tool. Any other tool that was active gets its icon bounced as
        // it is switched off, and sticker focus is cleared.
        cardViewForUnSelect1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {


                // Bounce only the icons whose tool is being deselected, which is known from their
                // select card still being visible.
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

        // Activates the overlay tool with the same card and grid reset as the background card,
        // then loads the overlay categories.
        cardViewForUnSelect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        // Activates the sticker tool and loads the sticker categories into the shared category
        // grid.
        cardViewForUnSelect3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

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

        // The text card opens no grid. After its bounce animation ends, it resets the other tools
        // and starts TextFormatActivity through getsText.
        cardViewForUnSelect4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardViewForUnSelect4.startAnimation(JumpForText);
                // The listener is attached after startAnimation. onAnimationEnd fires only when
                // the animation finishes, so it still runs, and each tap replaces the listener on
                // the shared JumpForText object.
                JumpForText.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {

                        // The item grid is hidden only when both grids are visible at the same
                        // moment.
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
                        getsText();
                        resetStickersFocus();
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }
                });


            }
        });
    }

    FunctionConfig functionConfig;
    CoreConfig coreConfig;
    ImageLoader imageloader;

    /**
     * Handles a replacement photo for a slot. The first picked file is decoded, re-encoded as JPEG
     * at quality 100 into IMG1.jpeg or IMG2.jpeg, and that slot's view is reloaded from the same
     * StoredPath entry. Because of the re-encoding, the temp file is JPEG whatever the source
     * format was.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int i, List<PhotoInfo> list) {

            FileOutputStream myOutput = null;
            mPhotoList.clear();
            mPhotoList.addAll(list);
            // Only the first photo is used, even though functionConfig allows multi-select.
            String s = mPhotoList.get(0).getPhotoPath();
            if (i == RequestCodeForImageOne) {
                if (list != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(s);
                    // If the file cannot be decoded, the old temp file and the old view are kept,
                    // and only a toast is shown.
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // This directory is the parent of both StoredPath entries, so the file written
                    // here is exactly the one the view reloads below. mkdir creates only this last
                    // level under the storage root.
                    String fullPath = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File mainDirectory = new File(fullPath);
                    if (!mainDirectory.exists()) {
                        mainDirectory.mkdir();
                    }
                    File myFile = new File(fullPath + File.separator + "IMG1.jpeg");
                    try {
                        myOutput = new FileOutputStream(myFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The bitmap is written in full before close. A failure to close is only
                    // logged, and the view is still reloaded.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, myOutput);
                    try {
                        myOutput.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_select1.setVisibility(View.GONE);
                    img_main1.setVisibility(View.VISIBLE);
                    // recycle drops the tiles decoded from the old file at this same path, so
                    // setImage decodes the new contents again.
                    img_main1.recycle();
                    img_main1.setImage(ImageSource.uri(StoredPath[0]));
                }
            } else if (i == RequestCodeForImageTwo) {
                // Slot 1 branch: same decode, write and reload as slot 0, but targeting IMG2.jpeg
                // and img_main2.
                Bitmap bitmap = BitmapFactory.decodeFile(s);
                if (bitmap == null) {
                    Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                    return;
                }
                String fullPath = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                File mainDirectory = new File(fullPath);
                if (!mainDirectory.exists()) {
                    mainDirectory.mkdir();
                }
                File myFile = new File(fullPath + File.separator + "IMG2.jpeg");
                try {
                    myOutput = new FileOutputStream(myFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                    return;
                }

                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, myOutput);
                try {
                    myOutput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                img_select2.setVisibility(View.GONE);
                img_main2.setVisibility(View.VISIBLE);
                img_main2.recycle();
                img_main2.setImage(ImageSource.uri(StoredPath[1]));
            }

        }

        @Override
        public void onHanlderFailure(int i, String s) {

            Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Fixed temp files for slot 0 and slot 1 in a hidden folder on external storage. Each session
     * overwrites the same two names, and the blur, edit and reload paths all read from here.
     */
    String[] StoredPath = {Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG1.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG2.jpeg",
    };

    /**
     * Loads a gallery photo into img_blur as the background, without blur and with NO_CACHE, so
     * the memory cache is neither read nor filled. Clearing ColorSelected records that a photo,
     * not a color, is now the background.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallbackForBG = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int i, List<PhotoInfo> list) {

            mPhotoList.clear();
            mPhotoList.addAll(list);
            String s = mPhotoList.get(0).getPhotoPath();
            if (i == REQUESTCODEFORBACKGROUND) {
                if (list != null) {
                    Picasso.with(getApplicationContext()).load(new File(s)).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
                    ColorSelected = false;
                }
            }
        }

        @Override
        public void onHanlderFailure(int i, String s) {

            Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Reused by both gallery callbacks. It holds only the most recent pick.
     */
    private List<PhotoInfo> mPhotoList;
    GlidePauseOnScrollListener pauseOnScrollListener;
    /**
     * True for layout indexes 3 to 7, which have a background area. It must stay the same length
     * as mLayoutFrame.
     */
    Boolean[] WantBackground = {false, false, false, true, true, true, true, true};

    /**
     * Shows the spinning gears, copies each Path entry to its StoredPath file off the main thread,
     * then shows the copies on the main thread. The gears are cleared when the last image finishes
     * loading.
     */
    public class setImageOnImageView extends AsyncTask<Void, Void, Void> {

        ProgressDialog pDialog;
        /**
         * Captured when the task is constructed, so it must be created after initilizeVariables
         * has bound these views, as onCreate does.
         */
        SubsamplingScaleImageView[] ArrayImagesMain = {img_main1, img_main2};
        ImageView[] ArrayImageSelect = {img_select1, img_select2};

        protected void onPreExecute() {
            super.onPreExecute();
            processLout.setVisibility(View.VISIBLE);
            Animation r1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
            Animation r2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
            bigGear.startAnimation(r1);
            smallGear.startAnimation(r2);
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Example: with Path of length 2, Path[0] goes to IMG1.jpeg and Path[1] goes to
            // IMG2.jpeg. A failed copy is only logged, and the view is still pointed at its
            // StoredPath entry.
            for (int i = 0; i < Path.length; i++) {
                String s = Path[i];
                File mSourceFile = new File(s);
                String s1 = StoredPath[i];
                File mDestinationFile = new File(s1);
                try {
                    FileUtils.copy(mSourceFile, mDestinationFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Slots at or beyond Path.length keep their placeholder. With one path, slot 0 shows
            // the photo and img_select2 stays visible for slot 1.
            for (int i = 0; i < ArrayImageSelect.length; i++) {
                if (i < Path.length) {
                    ArrayImagesMain[i].setImage(ImageSource.uri(StoredPath[i]));
                    ArrayImagesMain[i].setVisibility(View.VISIBLE);
                    ArrayImageSelect[i].setVisibility(View.GONE);
                    // The load listener goes only on the last filled slot, and its onImageLoaded
                    // hides the progress layout. With an empty Path, no listener is set and the
                    // gears keep spinning.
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

    /**
     * Options for a photo when the layout has a background. Menu positions are 0 Edit, 1 Change, 2
     * Blur background, 3 Delete and 4 Rotate, and Index is the slot, 0 or 1.
     */
    public void ShowAlertDialogWithListviewWithBackground(final int Index) {
        List<String> your_array_list = new ArrayList<String>();
        your_array_list.add("Edit");
        your_array_list.add("Change");
        your_array_list.add("Set as blur background");
        your_array_list.add("Delete");
        your_array_list.add("Rotate");

        CharSequence[] items = your_array_list.toArray(new String[your_array_list.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Choose Option");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {

                    // Edit sends the slot's temp file to FilterActivity. Request code 10 or 11
                    // tells onActivityResult which slot the edited result belongs to.
                    case 0:

                        if (Index == 0) {
                            Intent it = new Intent(getApplicationContext(), FilterActivity.class);
                            it.putExtra("image", StoredPath[0]);

                            startActivityForResult(it, 10);
                        } else {

                            Intent it = new Intent(getApplicationContext(), FilterActivity.class);
                            it.putExtra("image", StoredPath[1]);

                            startActivityForResult(it, 11);
                        }

                        break;

                    // Change repeats the placeholder flow: GalleryFinal is re-initialised, then a
                    // single pick goes to the slot's request code.
                    case 1:

                        if (Index == 0) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);

                            GalleryFinal.openGallerySingle(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);
                        } else {

                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(RequestCodeForImageTwo, functionConfig, mOnHanlderResultCallback);

                        }


                        break;
                    // Clears img_blur first, then loads the slot's temp file through
                    // BlurTransformation with arguments 5 and 5. Picasso loads asynchronously, so
                    // the old background is gone until the blurred image arrives.
                    case 2:
                        img_blur.setImageDrawable(null);
                        Picasso.with(getApplicationContext()).load(new File(StoredPath[Index])).transform(new BlurTransformation(getApplicationContext(), 5, 5)).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);

                        break;

                    // Delete only swaps the view for the placeholder. The temp file stays on disk,
                    // and a later Edit or Blur on this slot still reads it.
                    case 3:

                        if (Index == 0) {
                            img_main1.setVisibility(View.GONE);
                            img_select1.setVisibility(View.VISIBLE);
                        } else {
                            img_main2.setVisibility(View.GONE);
                            img_select2.setVisibility(View.VISIBLE);
                        }


                        break;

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
     * Same menu without the blur entry, so the positions shift: 2 is Delete and 3 is Rotate.
     */
    public void ShowAlertDialogWithListviewWithoutBackground(final int Index) {
        List<String> your_array_list = new ArrayList<String>();
        your_array_list.add("Edit");
        your_array_list.add("Change");
        your_array_list.add("Delete");
        your_array_list.add("Rotate");

        CharSequence[] items = your_array_list.toArray(new String[your_array_list.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Option");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {

                    case 0:

                        if (Index == 0) {
                            Intent it = new Intent(getApplicationContext(), FilterActivity.class);
                            it.putExtra("image", StoredPath[0]);

                            startActivityForResult(it, 10);
                        } else {

                            Intent it = new Intent(getApplicationContext(), FilterActivity.class);
                            it.putExtra("image", StoredPath[1]);

                            startActivityForResult(it, 11);
                        }

                        break;

                    case 1:

                        if (Index == 0) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);

                            GalleryFinal.openGallerySingle(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);
                        } else {

                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(RequestCodeForImageTwo, functionConfig, mOnHanlderResultCallback);

                        }


                        break;
                    case 2:

                        if (Index == 0) {
                            img_main1.setVisibility(View.GONE);
                            img_select1.setVisibility(View.VISIBLE);
                        } else {
                            img_main2.setVisibility(View.GONE);
                            img_select2.setVisibility(View.VISIBLE);
                        }

                        break;

                    case 3:
                        rotatePhoto(Index);

                        break;


                }

            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Binds every view field from the current layout. Views that later code uses without a null
     * check must exist in each of the eight layouts.
     */
    private void initilizeVariables() {

        img_main1 = (SubsamplingScaleImageView) findViewById(R.id.img_main1);
        img_main2 = (SubsamplingScaleImageView) findViewById(R.id.img_main2);
        img_blur = (ImageView) this.findViewById(R.id.img_blur);
        img_select1 = (ImageView) this.findViewById(R.id.img_main_select1);
        img_select2 = (ImageView) this.findViewById(R.id.img_main_select2);
        Overlay = (ImageView) this.findViewById(R.id.Overlay);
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
        rlout_background = (RelativeLayout) findViewById(R.id.rlout_background);
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        TextLayout = (FrameLayout) findViewById(R.id.TextLayout);
        StickerLayout = (FrameLayout) findViewById(R.id.StickerLayout);
        processLout = (RelativeLayout) findViewById(R.id.processLout);
        bigGear = (ImageView) findViewById(R.id.bigGear);
        smallGear = (ImageView) findViewById(R.id.smallGear);
        layout = (LinearLayout) this.findViewById(R.id.BannerAd);


        ImageWithoutTextSticker = (ImageView) findViewById(R.id.ImageWithoutTextSticker);
        ImageWithTextSticker = (ImageView) findViewById(R.id.ImageWithTextSticker);

        ImageWithoutTextBackground = (ImageView) findViewById(R.id.ImageWithoutTextBackground);
        ImageWithTextBackground = (ImageView) findViewById(R.id.ImageWithTextBackground);

        ImageWithoutTextOverlay = (ImageView) findViewById(R.id.ImageWithoutTextOverlay);
        ImageWithTextOverlay = (ImageView) findViewById(R.id.ImageWithTextOverlay);


    }

    Toolbar toolbar;

    /**
     * Handles only RESULT_OK. Code 1 is a rendered text bitmap from TextFormatActivity, and codes
     * 10 and 11 are edited photos from FilterActivity for slot 0 and slot 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {

            if (requestCode == 1) {

                if (resultCode == RESULT_OK) {
                    resetStickersFocus();
                    // The text arrives as encoded bytes in the "Bitmap" extra. If they do not
                    // decode, no sticker is added, but the bottom bar is still reset below.
                    byte[] byteArray = data.getByteArrayExtra("Bitmap");
                    Bitmap bitmap1 = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    if (bitmap1 != null) {
                        // The text becomes a new StickerView sized to match its parent in
                        // StickerLayout and tracked in mStickers. Its delete callback removes it
                        // from the list, so hit testing stops seeing it.
                        final StickerView sticker = new StickerView(getApplicationContext());
                        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        param.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                        param.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                        StickerLayout.addView(sticker, param);
                        sticker.setWaterMark(bitmap1);
                        mStickers.add(sticker);
                        sticker.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                            @Override
                            public void onDelete(StickerView editText) {

                                if (mStickers.contains(editText))
                                    mStickers.remove(editText);

                            }
                        });
                    }

                    // After text is added, every tool goes back to inactive and all grid lists are
                    // emptied.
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

                    // FilterActivity returns the edited file as a URI string in "ImageUri". Its
                    // path is copied over StoredPath[0], so slot 0 keeps reading from the same
                    // temp file.
                    Uri selectedImageUri = Uri.parse(data.getStringExtra("ImageUri"));
                    String selectedImagePath = selectedImageUri.getPath();

                    File mSourceFile = new File(selectedImagePath);
                    String s = StoredPath[0];
                    File mDestinationFile = new File(s);

                    try {
                        FileUtils.copy(mSourceFile, mDestinationFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // On a failed copy, the toast appears and the view still reloads from the
                        // unchanged temp file.
                        Toast.makeText(getApplicationContext(), "Edited photo could not be used", Toast.LENGTH_SHORT).show();
                    }

                    img_main1.setImage(ImageSource.uri(StoredPath[0]));
                }

            } else if (requestCode == 11) {

                if (resultCode == RESULT_OK) {

                    // Slot 1 counterpart of the slot 0 edit result, copying over StoredPath[1] and
                    // reloading img_main2.
                    Uri selectedImageUri = Uri.parse(data.getStringExtra("ImageUri"));
                    String selectedImagePath = selectedImageUri.getPath();

                    File mSourceFile = new File(selectedImagePath);
                    String s = StoredPath[1];
                    File mDestinationFile = new File(s);

                    try {
                        FileUtils.copy(mSourceFile, mDestinationFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Edited photo could not be used", Toast.LENGTH_SHORT).show();
                    }

                    img_main2.setImage(ImageSource.uri(StoredPath[1]));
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
     * The save item writes the collage and opens the share screen. Other items fall through to the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.save:
                saveimage();

                return false;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Renders rlout_full_img, which holds the photos, background, overlay and stickers, and saves
     * it as <external storage>/<app name>/yyyy-MM-dd_HH-mm-ss.jpeg. It then asks the media scanner
     * to index the file and moves to ShareActivitySingle, finishing this screen.
     */
    private void saveimage() {
        // Focus is cleared first, so every sticker is drawn in its unfocused state in the output.
        resetStickersFocus();
        Date myDate;
        SimpleDateFormat mySimpleDateFormat;
        FileOutputStream myOutput = null;
        String theDate;
        try {
            Bitmap bitmap = viewToBitmap(rlout_full_img);
            myDate = new Date();
            // The name has one-second resolution, so two saves within the same second write to the
            // same file.
            mySimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            String s = getResources().getString(R.string.app_name);

            theDate = Environment.getExternalStorageDirectory()
                    + "/" + s + "/" + mySimpleDateFormat.format(myDate)
                    + ".jpeg";
            // Creates the app-name folder if it is missing. The parent is never null here, because
            // the path always contains a folder.
            new File(theDate).getParentFile().mkdirs();
            myOutput = new FileOutputStream(theDate);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, myOutput);
            myOutput.close();

            File myFile = new File(theDate);

            // Broadcasts a scan request for the new file so gallery apps can list it without
            // waiting for a full rescan.
            Intent mediaScanIntent = new Intent(
                    "android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            Uri contentUri = Uri.fromFile(myFile);
            mediaScanIntent.setData(contentUri);
            this.sendBroadcast(mediaScanIntent);
            Toast.makeText(
                    getApplicationContext(),
                    "Image Saved in " + myFile.getAbsolutePath(),
                    Toast.LENGTH_LONG).show();

            Intent it = new Intent(getApplicationContext(), ShareActivitySingle.class);
            it.putExtra("ImagePath", theDate);
            startActivity(it);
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
     * Back never closes the screen directly, because super is not called. The dialog's Save path
     * writes the file the same way saveimage does, then turns into a share prompt. Exit finishes
     * without saving.
     */
    @Override
    public void onBackPressed() {

        if (!save) {


            new SweetAlertDialog(TwoCollageFrame.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("Won't be able to recover this file!")
                    .setConfirmText("Save")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sDialog) {

                            resetStickersFocus();
                            Date myDate;
                            SimpleDateFormat mySimpleDateFormat;
                            FileOutputStream myOutput = null;
                            String theDate;
                            Bitmap bitmap = viewToBitmap(rlout_full_img);
                            myDate = new Date();
                            mySimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                            String s = getResources().getString(R.string.app_name);

                            theDate = Environment.getExternalStorageDirectory()
                                    + "/" + s + "/" + mySimpleDateFormat.format(myDate)
                                    + ".jpeg";
                            new File(theDate).getParentFile().mkdirs();
                            try {
                                myOutput = new FileOutputStream(theDate);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Image could not be saved", Toast.LENGTH_SHORT).show();
                                // If the file cannot be opened, a toast is shown and the dialog
                                // stays up unchanged.
                                return;
                            }
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, myOutput);
                            try {
                                myOutput.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            File myFile = new File(theDate);

                            Intent mediaScanIntent = new Intent(
                                    "android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                            Uri contentUri = Uri.fromFile(myFile);
                            mediaScanIntent.setData(contentUri);
                            TwoCollageFrame.this.sendBroadcast(mediaScanIntent);
                            Toast.makeText(
                                    getApplicationContext(),
                                    "Image Saved in " + myFile.getAbsolutePath(),
                                    Toast.LENGTH_LONG).show();
                            final String path = theDate;
                            // The same dialog is reused as a success prompt. Share opens
                            // ShareActivitySingle with the saved path, and Not now just finishes.
                            sDialog.setTitleText("Image Saved")
                                    .setContentText("Share Image?")
                                    .setConfirmText("Share")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sDialog.cancel();
                                            Intent it = new Intent(getApplicationContext(), ShareActivitySingle.class);
                                            it.putExtra("ImagePath", path);
                                            startActivity(it);
                                            finish();

                                        }
                                    })
                                    .setCancelText("Not now")
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            finish();
                                        }
                                    })
                                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        }
                    })
                    .setCancelText("Exit")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            finish();
                        }
                    }).show();
        }
    }


    /**
     * Draws the view tree into a new ARGB_8888 bitmap at the view's current size, using 4 bytes
     * per pixel. For example, a 1080 by 1080 view takes 4,665,600 bytes. A view not yet laid out
     * has width or height 0, and createBitmap throws for that. The BitmapDrawable wrapper returns
     * the same bitmap.
     */
    public Bitmap viewToBitmap(View view) {
        Bitmap bm = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        view.draw(c);
        return new BitmapDrawable(getResources(), bm).getBitmap();
    }

    /**
     * Request code 1 routes the result to the sticker-adding branch of onActivityResult.
     */
    public void getsText() {
        Intent i = new Intent(getApplicationContext(), TextFormatActivity.class);
        startActivityForResult(i, 1);
        overridePendingTransition(R.anim.activity_fade_in,
                R.anim.activity_fade_out);
    }

    /**
     * Fills the category grid from RBackgtoundCatagoryThumb with ids "0", "1" and so on. Category
     * position 0 picks a gallery photo, 1 opens the color picker, 2 and 3 show the first and
     * second built-in background sets, and any other position only clears the item list.
     */
    private void LoadCatagoryAndItemBackground() {
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckBItems.clear();

        for (int i = 0; i < AllStaticData.RBackgtoundCatagoryThumb.length; i++)

        {
            arrayListForCheckBCatagory = new ArrayListForCheckBOSTCatagory();

            arrayListForCheckBCatagory.setDrawableThumb(AllStaticData.RBackgtoundCatagoryThumb[i]);
            arrayListForCheckBCatagory.setType(true);
            arrayListForCheckBCatagory.setID(i + "");

            ArrayListForCheckBCatagory.add(arrayListForCheckBCatagory);
        }

        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckBCatagory));
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                textViewID = (TextView) view.findViewById(R.id.IDText);
                // The items are cleared before each refill, so switching categories never mixes
                // the two sets.
                ArrayListForCheckBItems.clear();

                if (position == 0) {
                    coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                            .setFunctionConfig(functionConfig)
                            .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                            .build();
                    GalleryFinal.init(coreConfig);
                    GalleryFinal.openGallerySingle(REQUESTCODEFORBACKGROUND, functionConfig, mOnHanlderResultCallbackForBG);
                } else if (position == 1) {

                    // Opens the color picker starting from black. The chosen color comes back
                    // through onColorSelected.
                    ColorPickerDialogFragment dialog = ColorPickerDialogFragment.newInstance(DIALOG_ID, null, null, Color.BLACK, true);
                    dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog);
                    dialog.show(getFragmentManager(), "d");

                } else if (position == 2) {
                    for (int j = 0; j < AllStaticData.RBackgtoundOneThumb.length; j++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckBItems.setID("0");
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setDrawableThumb(AllStaticData.RBackgtoundOneThumb[j]);
                        arrayListForCheckBItems.setDrawableOrignal(AllStaticData.RBackgtoundOneOrignal[j]);
                        ArrayListForCheckBItems.add(arrayListForCheckBItems);
                    }
                    gridviewForBOSTCatagory.setVisibility(View.GONE);
                    gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                    gridviewForBOSTItem.setVisibility(View.VISIBLE);
                    back.setVisibility(View.VISIBLE);
                } else if (position == 3) {
                    for (int j = 0; j < AllStaticData.RBackgtoundTwoThumb.length; j++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckBItems.setID("1");
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setDrawableThumb(AllStaticData.RBackgtoundTwoThumb[j]);
                        arrayListForCheckBItems.setDrawableOrignal(AllStaticData.RBackgtoundTwoOrignal[j]);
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
                // Every item built for the background sets has type true, so a tap sets img_blur
                // to that item's full-size drawable.
                if (ArrayListForCheckBItems.get(position).getType()) {
                    img_blur.setImageDrawable(null);
                    img_blur.setImageResource(ArrayListForCheckBItems.get(position).getDrawableOrignal());
                }
            }
        });
    }

    /**
     * Same pattern for the overlay tool. Category 0 sets the overlay to the none drawable,
     * categories 1 and 2 fill the item grid, and an item tap puts that item's full-size drawable
     * on Overlay.
     */
    private void LoadCatagoryAndItemOverlay() {
        ArrayListForCheckOCatagory.clear();
        ArrayListForCheckOItems.clear();

        for (int i = 0; i < AllStaticData.ROverlayCatagoryThumb.length; i++) {
            arrayListForCheckOCatagory = new ArrayListForCheckBOSTCatagory();

            arrayListForCheckOCatagory.setDrawableThumb(AllStaticData.ROverlayCatagoryThumb[i]);
            arrayListForCheckOCatagory.setType(true);

            arrayListForCheckOCatagory.setID(i + "");

            ArrayListForCheckOCatagory.add(arrayListForCheckOCatagory);

        }
        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckOCatagory));
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckOItems.clear();

                if (position == 0) {
                    Overlay.setImageResource(R.drawable.none);

                } else if (position == 1) {
                    for (int j = 0; j < AllStaticData.ROverlayOneThumb.length; j++) {
                        arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckOItems.setID("0");
                        arrayListForCheckOItems.setType(true);
                        arrayListForCheckOItems.setDrawableThumb(AllStaticData.ROverlayOneThumb[j]);
                        arrayListForCheckOItems.setDrawableOrignal(AllStaticData.ROverlayOneOrignal[j]);
                        ArrayListForCheckOItems.add(arrayListForCheckOItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckOItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                } else if (position == 2) {
                    for (int j = 0; j < AllStaticData.ROverlayTwoThumb.length; j++) {
                        arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckOItems.setID("1");
                        arrayListForCheckOItems.setType(true);
                        arrayListForCheckOItems.setType(true);
                        arrayListForCheckOItems.setDrawableThumb(AllStaticData.ROverlayTwoThumb[j]);
                        arrayListForCheckOItems.setDrawableOrignal(AllStaticData.ROverlayTwoOrignal[j]);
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
                if (ArrayListForCheckOItems.get(position).getType()) {
                    Overlay.setImageResource(ArrayListForCheckOItems.get(position).getDrawableOrignal());
                }
            }
        });
    }

    /**
     * Same pattern for stickers, with categories 0 and 1 as the two sticker sets. Each item tap
     * adds a new StickerView, so tapping the same item twice gives two stickers.
     */
    private void LoadCatagoryAndItemSticker() {
        ArrayListForCheckSCatagory.clear();
        ArrayListForCheckSItems.clear();

        for (int i = 0; i < AllStaticData.RStickerCatagoryThumb.length; i++) {
            arrayListForCheckSCatagory = new ArrayListForCheckBOSTCatagory();

            arrayListForCheckSCatagory.setDrawableThumb(AllStaticData.RStickerCatagoryThumb[i]);
            arrayListForCheckSCatagory.setType(true);

            arrayListForCheckSCatagory.setID(i + "");

            ArrayListForCheckSCatagory.add(arrayListForCheckSCatagory);
        }
        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckSCatagory));
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckSItems.clear();

                if (position == 0) {
                    for (int j = 0; j < AllStaticData.RStickerOneThumb.length; j++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID("0");
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerOneThumb[j]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerOneOrignal[j]);
                        ArrayListForCheckSItems.add(arrayListForCheckSItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);

                        Log.e("1", "1");

                    }
                } else if (position == 1) {
                    for (int j = 0; j < AllStaticData.RStickerTwoThumb.length; j++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID("1");
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerTwoThumb[j]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerTwoOrignal[j]);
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
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                resetStickersFocus();
                final StickerView sticker = new StickerView(getApplicationContext());
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                param.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                param.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                StickerLayout.addView(sticker, param);
                // The full-size resource is decoded fresh for every sticker, so each sticker owns
                // its own bitmap.
                sticker.setWaterMark(BitmapFactory.decodeResource(getResources(), ArrayListForCheckSItems.get(position).getDrawableOrignal()));

                mStickers.add(sticker);
                sticker.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                    @Override
                    public void onDelete(StickerView editText) {

                        if (mStickers.contains(editText))
                            mStickers.remove(editText);

                    }
                });
            }
        });
    }

    /**
     * Resets the bottom bar to all-inactive and empties the grid lists before super. This also
     * runs after returning from the gallery, FilterActivity or TextFormatActivity, so any open
     * tool is closed then.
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
     * Applies the same bar and grid reset when the screen is paused.
     */
    @Override
    protected void onPause() {
        Log.i("ON_PAUSE", "CALLED-------------------------");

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
     * Removes any image from img_blur and shows the chosen color as its background fill. It
     * records the color and sets ColorSelected.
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

    /*****************************
     * rotate the image
     ****************************/
    private void rotatePhoto(int Index) {
        // Turns the slot's view a quarter turn clockwise within 0 to 359. For example, 270 + 90 =
        // 360, and 360 % 360 = 0, so four taps return to the start: 0, 90, 180, 270, 0.
        SubsamplingScaleImageView[] imgSample = {img_main1, img_main2};

        imgSample[Index].setOrientation((imgSample[Index].getOrientation() + 90) % 360);
    }

    /**
     * Clears focus on every tracked sticker. It runs before rendering, on tool switches and before
     * a new sticker is added.
     */
    private void resetStickersFocus() {
        for (StickerView sticker2 : mStickers) {
            sticker2.setFocusable(false);
        }
    }

    /**
     * On ACTION_DOWN, maps the touch into StickerLayout space by subtracting Screenheight / 2 -
     * StickerLayout height / 2 from y, leaving x unchanged. For example, with a 1920 px screen and
     * a 1080 px layout, the offset is 960 - 540 = 420, so a touch at y 1000 tests 580. The touch
     * is then passed on as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        int x = (int) me.getX();
        int y = (int) me.getY() - (Screenheight / 2 - StickerLayout.getHeight() / 2);
        if (me.getAction() == MotionEvent.ACTION_DOWN)
            for (StickerView sticker : mStickers) {
                // Each sticker whose content rectangle holds the point clears every focus and then
                // takes focus. When stickers overlap, the last match in mStickers ends up focused
                // and in front.
                if (sticker.getContentRect().contains(x, y)) {
                    resetStickersFocus();
                    sticker.setFocusable(true);
                    sticker.bringToFront();
                }
            }
        return super.dispatchTouchEvent(me);
    }


}
