/*
 * Runs a single-photo collage editor. The "Position" extra picks the frame layout and whether it
 * has a background layer. setImageOnImageView passes the "Path" extra and StoredPath to
 * FileUtils.copy on a worker thread, and img_main then shows StoredPath. Four bottom cards
 * switch between the background, overlay, sticker and text tools: the first three fill
 * gridviewForBOSTCatagory and then gridviewForBOSTItem from AllStaticData arrays and apply the
 * chosen drawable to img_blur, to Overlay or to a new StickerView, and the text tool's result
 * returns through onActivityResult as a bitmap sticker. Saving draws rlout_full_img into a bitmap,
 * writes a JPEG, asks the media scanner to index it and moves on to ShareActivitySingle, while
 * interstitial ads load at start and again ten seconds after the first one closes.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.collage;

import afzkl.development.colorpickerview.dialog.ColorPickerDialogFragment;

import android.annotation.SuppressLint;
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
import android.support.annotation.ColorInt;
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

/**
 * Implements ColorPickerDialogListener to receive onColorSelected and onDialogDismissed from the fragment that the
 * background category creates with newInstance and shows.
 */
public class OneCollageFrame extends AppCompatActivity implements ColorPickerDialogFragment.ColorPickerDialogListener {
    /**
     * The working photo, always loaded from StoredPath; a long press on it opens the option menu
     * for the frame type.
     */
    SubsamplingScaleImageView img_main;
    /**
     * Each tool has a pair of icons, WithoutText and WithText, that the card handlers bounce with
     * the jump animations; smallGear and bigGear spin while setImageOnImageView runs.
     */
    ImageView BackgroundBlurLayer, ImageWithoutTextOverlay, ImageWithTextOverlay,ImageWithoutTextSticker, ImageWithTextSticker,ImageWithoutTextBackground, ImageWithTextBackground, smallGear, bigGear;
    /**
     * Copied from WantBackground in onCreate; decides which long-press menu appears and whether
     * onImageLoaded fills img_blur from the photo.
     */
    Boolean BackgroundNeeded;
    /**
     * img_select is the placeholder shown while no photo is displayed, img_blur is the background
     * layer that photo, color, gallery and preset backgrounds are written into, and Overlay
     * receives overlay drawables.
     */
    private ImageView img_select, img_blur, Overlay;
    /**
     * Second interstitial, created by adsloadOnly after the first one closes and shown by
     * startTimer's delayed task only if it has loaded by then.
     */
    InterstitialAd intead2;
    /**
     * Read with the same "Position" extra as mLayoutFrame, so both arrays must keep the same
     * length and order; a position outside 0 to 7 makes onCreate throw.
     */
    Boolean[] WantBackground = {true, true, false, false, true, false, false, true};//here just we decide that we want blur image background

    /**
     * The eight frame layouts; each one must contain every view id read in initilizeVariables,
     * because the fields are used without null checks.
     */
    public Integer[] mLayoutFrame = {
            R.layout.one_collage_frame1, R.layout.one_collage_frame2,
            R.layout.one_collage_frame3, R.layout.one_collage_frame4,
            R.layout.one_collage_frame5, R.layout.one_collage_frame6,
            R.layout.one_collage_frame7, R.layout.one_collage_frame8
    };
    /**
     * Source image path from the "Path" extra, assigned in onCreate before setImageOnImageView
     * runs, which is the only code that reads it.
     */
    String Path;
    /**
     * The working copy that every image change goes through: the first load, the gallery callback
     * and the FilterActivity result all write to this file and then reload img_main from it.
     * mOnHanlderResultCallback builds the same directory and file name by hand, so both must
     * change together.
     */
    String StoredPath = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG1.jpeg";
    /**
     * Set to 1000 in onCreate; mOnHanlderResultCallback acts only on this code, which keeps photo
     * picks apart from REQUESTCODEFORBACKGROUND picks.
     */
    Integer RequestCodeForImageOne;
    /**
     * The category grid lists the active tool's categories and the item grid lists one category's
     * items; the handlers show one grid and hide the other, and back is shown together with the
     * item grid.
     */
    private TwoWayGridView gridviewForBOSTCatagory, gridviewForBOSTItem;
    /**
     * Passed to newInstance as the dialog id; onColorSelected never checks it.
     */
    private static final int DIALOG_ID = 0;
    /**
     * Last color reported to onColorSelected; ColorSelected is set there and cleared when a
     * gallery background is loaded into img_blur.
     */
    int color = 0;
    Boolean ColorSelected = false;
    /**
     * While false, a back press shows the save or exit dialog instead of leaving; while true, a
     * back press does nothing.
     */
    Boolean save = false;
    /**
     * Rows for the Background (B), Overlay (O) and Sticker (S) grids. Each Load method refills its
     * category list, each category click refills the matching item list, and the item click
     * handlers index that list by grid position.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckBCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckBItems = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckOCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckOItems = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckSCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckSItems = new ArrayList<>();
    /**
     * Scratch references reused while rows are built; the lists keep the created objects.
     */
    ArrayListForCheckBOSTItem arrayListForCheckBItems, arrayListForCheckOItems,arrayListForCheckSItems;
    ArrayListForCheckBOSTCatagory arrayListForCheckBCatagory, arrayListForCheckOCatagory, arrayListForCheckSCatagory;
    TextView textViewID;
    /**
     * Returns from the item grid to the category grid of whichever tool's Select card is visible.
     */
    private ImageView back;//for back to coming page from item frame
    /**
     * Kept as separate instances because one card handler can start two or three of them at once
     * on different icons.
     */
    Animation JumpForSticker, JumpForText, JumpForBackground, JumpForOverlay;
    LinearLayout layout;
    Toolbar toolbar;
    RelativeLayout rlout_background;
    FrameLayout TextLayout, StickerLayout;
    /**
     * Display height in pixels, used by dispatchTouchEvent to move touch Y into StickerLayout's
     * coordinates.
     */
    int Screenheight;
    /**
     * Every StickerView added to StickerLayout. Each sticker's delete listener removes it, and the
     * list is walked to clear or move focus.
     */
    List<StickerView> mStickers = new ArrayList<>();
    /**
     * Each tool N has a Select card and an UnSelect card, and the handlers keep one of each pair
     * visible. A visible Select card marks the active tool, and the back handler reads it to know
     * which category list to reload; card 4 is never shown as selected.
     */
    LinearLayout cardViewForSelect1, cardViewForSelect2, cardViewForSelect3, cardViewForSelect4, cardViewForUnSelect1, cardViewForUnSelect2, cardViewForUnSelect3, cardViewForUnSelect4;
    /**
     * The composed area that viewToBitmap renders into the saved JPEG.
     */
    RelativeLayout rlout_full_img;
    /**
     * First interstitial, shown from onAdLoaded as soon as it arrives.
     */
    InterstitialAd mInterstitialAd;
    /*For GallaryGril*/
    private static int REQUESTCODEFORBACKGROUND = 150;
    /**
     * Shared by both result callbacks, which each clear it and copy in the latest results before
     * reading the first entry.
     */
    private List<PhotoInfo> mPhotoList;
    /**
     * Built once in onCreate and reused each time coreConfig is rebuilt for a new picker launch.
     */
    ImageLoader imageloader;
    ThemeConfig theme;
    GlidePauseOnScrollListener pauseOnScrollListener;
    CoreConfig coreConfig;
    FunctionConfig functionConfig;
    /**
     * Loading cover shown from onPreExecute until img_main reports onImageLoaded.
     */
    RelativeLayout processLout;

    /**
     * Starts the ad chain. The listener shows the ad once it loads; when the ad closes, it
     * preloads intead2 and schedules that ad to show ten seconds later.
     */
    private void loadandshowAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);//loading happen here
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                ILogger.d("ADS....ads on closed...load n start timer");
                // Only the first ad's close reaches this; intead2 gets no listener, so nothing
                // more is scheduled after it shows.
                adsloadOnly();
                startTimer();
            }
        });
    }

    /**
     * Creates a new InterstitialAd on each call and requests an ad for it without showing it;
     * startTimer decides when to show it.
     */
    private void adsloadOnly() {
        intead2 = new InterstitialAd(OneCollageFrame.this);
        intead2.setAdUnitId(getString(R.string.interstitial_ad));
        AdRequest adRequestNew = new AdRequest.Builder().build();
        intead2.loadAd(adRequestNew);//loading happen here
    }

    /**
     * Posts one delayed check on a Handler bound to the calling thread's Looper, which is the main
     * thread here. If intead2 has not finished loading after 10000 ms, that ad is skipped, not
     * retried.
     */
    private void startTimer() {
        ILogger.d("ADS....timer started");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ILogger.d("ADS....now show....");
                if (intead2.isLoaded() && !isFinishing()) {
                    intead2.show();
                }
            }

        }, 10000);//10sec
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, which is why this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // The "Position" extra, defaulting to 0, picks the layout here and BackgroundNeeded below.
        // For example, position 2 loads one_collage_frame3 and WantBackground[2] is false, so
        // rlout_background is removed.
        setContentView(mLayoutFrame[getIntent().getIntExtra("Position", 0)]);
        BackgroundNeeded = WantBackground[getIntent().getIntExtra("Position", 0)];
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Photo Collage");
        // Fills every view field; ClickBost and all later steps use those fields, so this call
        // must come first.
        initilizeVariables();
        ClickBost();
        loadandshowAd();
        Path = getIntent().getStringExtra("Path");
        // Set before any picker can be opened, because the img_select and menu handlers pass this
        // code along.
        RequestCodeForImageOne = 1000;
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Used only by dispatchTouchEvent to derive the vertical offset of StickerLayout.
        Screenheight = displayMetrics.heightPixels;

        // A tap on the background layer takes focus away from every sticker.
        BackgroundBlurLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                resetStickersFocus();//for sticker foucus
            }
        });

        // Same lookup as BackgroundNeeded; when it is false, the whole background container leaves
        // the layout.
        if (!WantBackground[getIntent().getIntExtra("Position", 0)]) {
            rlout_background.setVisibility(View.GONE);
        }

        // Copies the picked image to StoredPath off the main thread and then shows it; see
        // setImageOnImageView.
        new setImageOnImageView().execute();

        // Starts with no tool selected; onResume repeats this and also shows the UnSelect cards.
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);

        /*Gallary Start*/
        mPhotoList = new ArrayList<>();
        mPhotoList.clear();
        //Photo Gallary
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
        //configure the gallery
        /*Gallary Image Loader*/
        imageloader = new GlideImageLoader();
                /*Gallary Change Caching*/
        pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);

        // Kept in a field because every picker launch passes it both to the core config builder
        // and to GalleryFinal.init.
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

        //Sticker animation Initilize.
        JumpForSticker = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForText = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForBackground = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForOverlay = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        // A tap on the placeholder builds a new coreConfig, registers it with GalleryFinal.init, and calls
        // openGallerySingle with RequestCodeForImageOne and mOnHanlderResultCallback; that callback writes the
        // chosen photo to StoredPath and reloads img_main.
        img_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //configure the gallery
                /*Gallary Image Loader*/
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);
                /*Gallary End*/
            }
        });

        /*Long press opens the image options*/
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            // Offers the five-item menu when the frame has a background layer and the four-item
            // menu otherwise; the two menus number their entries differently from Delete onward.
            public void onLongPress(MotionEvent e) {
                if (BackgroundNeeded)
                    ShowAlertDialogWithListviewWithBackground(0);
                else ShowAlertDialogWithListviewWithoutBackground(0);
            }
        });
        // When the detector does not consume an event, the result lets the view's own touch
        // handling run, so SubsamplingScaleImageView's pan and zoom keep working while long
        // presses are still detected.
        img_main.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Wires the back button and the four card pairs. An UnSelect click activates its tool: it
     * bounces the icons, swaps to its Select card, resets the other cards, loads that tool's
     * categories and unfocuses stickers. A Select click deactivates the tool and hides both grids.
     * The text card has no Select state and instead opens TextFormatActivity once its bounce ends.
     */
    private void ClickBost() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The visible Select card tells which tool's category list to rebuild; if no
                // Select card is visible, the click does nothing.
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

        // Deactivates the background tool: its Select card goes away, all UnSelect cards return
        // and both grids are hidden.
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
        // Deactivates the overlay tool, with the same card and grid reset as the background card.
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
        // Deactivates the sticker tool, with the same card and grid reset as the background card.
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

        // Activates backgrounds. The icons of a tool that was active, shown by its visible Select
        // card, also bounce; the check runs before this handler hides those cards further down.
        cardViewForUnSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                // Rebuilds the background categories and rebinds both grids' click listeners,
                // replacing any listeners another tool left on the shared grids.
                LoadCatagoryAndItemBackground();
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);
                cardViewForSelect2.setVisibility(View.GONE);
                cardViewForSelect3.setVisibility(View.GONE);
                cardViewForSelect4.setVisibility(View.GONE);
                resetStickersFocus();//This will make any focussed sticker unfoucused
            }
        });

        // Activates overlays with the same flow as the background card, loading the overlay
        // categories instead.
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

        // Activates stickers with the same flow, loading the sticker categories and their
        // add-on-click item handler.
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

        // The text card starts its bounce and then attaches the listener; the card reset and the
        // move to TextFormatActivity happen in onAnimationEnd, so the text screen opens only after
        // the bounce finishes.
        cardViewForUnSelect4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardViewForUnSelect4.startAnimation(JumpForText);
                JumpForText.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The item grid is hidden only when both grids report VISIBLE; otherwise
                        // the grids stay as they are while the text screen opens.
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
                        // The result returns to onActivityResult with request code 1 as a bitmap,
                        // which becomes a sticker.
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
     * Looks up every view in the layout chosen by Position. Each id must exist in all eight frame
     * layouts, because a missing id leaves its field null and the first use throws.
     */
    private void initilizeVariables() {
        img_main = (SubsamplingScaleImageView) findViewById(R.id.img_main);
        img_blur = (ImageView) findViewById(R.id.img_blur);
        img_select = (ImageView) findViewById(R.id.img_main_select);
        Overlay = (ImageView) findViewById(R.id.Overlay);
        gridviewForBOSTCatagory = (TwoWayGridView) findViewById(R.id.gridviewForBOSTCatagory);
        gridviewForBOSTItem = (TwoWayGridView) findViewById(R.id.gridviewForBOSTItem);
        rlout_full_img = (RelativeLayout) findViewById(R.id.rlout_full_img);
        back = (ImageView) findViewById(R.id.back);
        cardViewForSelect1 = (LinearLayout) findViewById(R.id.card_view_select1);
        cardViewForSelect2 = (LinearLayout) findViewById(R.id.card_view_select2);
        cardViewForSelect3 = (LinearLayout) findViewById(R.id.card_view_select3);
        cardViewForSelect4 = (LinearLayout) findViewById(R.id.card_view_select4);
        cardViewForUnSelect1 = (LinearLayout) findViewById(R.id.card_view_unselect1);
        cardViewForUnSelect2 = (LinearLayout) findViewById(R.id.card_view_unselect2);
        cardViewForUnSelect3 = (LinearLayout) findViewById(R.id.card_view_unselect3);
        cardViewForUnSelect4 = (LinearLayout) findViewById(R.id.card_view_unselect4);
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        rlout_background = (RelativeLayout) findViewById(R.id.rlout_background);
        TextLayout = (FrameLayout) findViewById(R.id.TextLayout);
        StickerLayout = (FrameLayout) findViewById(R.id.StickerLayout);

        processLout = (RelativeLayout) findViewById(R.id.processLout);
        bigGear = (ImageView) findViewById(R.id.bigGear);
        smallGear = (ImageView) findViewById(R.id.smallGear);
        layout = (LinearLayout) findViewById(R.id.BannerAd);

        /*Bost*/
        ImageWithoutTextSticker = (ImageView) findViewById(R.id.ImageWithoutTextSticker);
        ImageWithTextSticker = (ImageView) findViewById(R.id.ImageWithTextSticker);

        ImageWithoutTextBackground = (ImageView) findViewById(R.id.ImageWithoutTextBackground);
        ImageWithTextBackground = (ImageView) findViewById(R.id.ImageWithTextBackground);

        ImageWithoutTextOverlay = (ImageView) findViewById(R.id.ImageWithoutTextOverlay);
        ImageWithTextOverlay = (ImageView) findViewById(R.id.ImageWithTextOverlay);

    }

    /**
     * Handles three request codes, each only on RESULT_OK. Code 1 carries rendered text as a byte
     * array under "Bitmap" and becomes a new sticker. Code 10 supplies an image URI for img_blur.
     * Code 11 supplies the FilterActivity result, which is passed with StoredPath to
     * FileUtils.copy before img_main reloads StoredPath. Results arrive before onResume,
     * which then resets the cards and grids once more.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (resultCode == RESULT_OK) {
                    resetStickersFocus();//at begining of new sticker, lets free the current focused sticker.
                    // A missing "Bitmap" extra gives a null array, and reading its length throws.
                    // An array that does not decode gives a null Photo, which skips the sticker
                    // but still resets the cards below.
                    byte[] byteArray = data.getByteArrayExtra("Bitmap");
                    Bitmap Photo = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    if (Photo != null) {
                        // The sticker is added to StickerLayout and to mStickers together; its
                        // delete listener removes it from mStickers so focus handling no longer
                        // visits it.
                        final StickerView stickerView = new StickerView(getApplicationContext());
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                        params.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                        StickerLayout.addView(stickerView, params);
                        stickerView.setWaterMark(Photo);
                        mStickers.add(stickerView);
                        stickerView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                            @Override
                            public void onDelete(StickerView view1) {
                                if (mStickers.contains(view1)) {
                                    mStickers.remove(view1);
                                }
                            }
                        });
                    }
                    cardViewForUnSelect1.setVisibility(View.VISIBLE);
                    cardViewForUnSelect2.setVisibility(View.VISIBLE);
                    cardViewForUnSelect3.setVisibility(View.VISIBLE);
                    cardViewForUnSelect4.setVisibility(View.VISIBLE);
                    // Empties all row lists once the grids are hidden; the next card click
                    // rebuilds the lists it needs.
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
                    // The extra is parsed as a URI string and drawn in img_blur, in front of any
                    // background color set by onColorSelected.
                    Uri mediaPath = Uri.parse(data.getStringExtra("ImageUri"));
                    img_blur.setImageDrawable(null);
                    img_blur.setImageURI(mediaPath);
                }
            } else if (requestCode == 11) {
                if (resultCode == RESULT_OK) {
                    Uri mediaPath = Uri.parse(data.getStringExtra("ImageUri"));
                    // Only the path part of the returned URI is used, so it must name a file path;
                    // that file and StoredPath go to FileUtils.copy, and an IOException is
                    // printed and shown in a toast, and img_main reloads StoredPath anyway.
                    String path = mediaPath.getPath();
                    File temppath = new File(path);
                    File orignalpath = new File(StoredPath);
                    try {
                        FileUtils.copy(temppath, orignalpath);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Edited photo could not be used", Toast.LENGTH_SHORT).show();
                    }
                    img_main.setImage(ImageSource.uri(StoredPath));
                }
            }
        }
    }

    /**
     * Inflates the save action from R.menu.save.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    /**
     * The save branch returns false after saveimage; when the write succeeded, saveimage has
     * already started ShareActivitySingle and finished this activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnType = true;
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.save:
                saveimage();
                returnType = false;
                break;
            default:
                returnType = super.onOptionsItemSelected(item);
                break;
        }
        return returnType;
    }

    /**
     * Unfocuses stickers so none is focused while the view is drawn, then renders rlout_full_img
     * and writes it at JPEG quality 100 to the external storage root, in a folder named after
     * app_name (created if missing), with a timestamp file name. Next it broadcasts a media scan
     * for the file and opens ShareActivitySingle with its path. The timestamp has one-second resolution, so two saves in
     * the same second use the same name and the second replaces the first. If the open or write
     * throws, the exception is printed, a toast says so and the activity stays open.
     */
    private void saveimage() {
        resetStickersFocus();//if some sticker is selected during saving, make that unselected as before
        FileOutputStream fOut = null;
        try {
            Bitmap BitmapImage = viewToBitmap(rlout_full_img);
            Date d = new Date();
            String s = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(d);
            String mUserAlbumName = getResources().getString(R.string.app_name);
            String filePath = Environment.getExternalStorageDirectory() + "/" + mUserAlbumName + "/" + s + ".jpeg";
            new File(filePath).getParentFile().mkdirs();
            fOut = new FileOutputStream(filePath);
            BitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.close();
            File file = new File(filePath);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            sendBroadcast(intent);
            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
            Intent startShareActivity = new Intent(getApplicationContext(), ShareActivitySingle.class);
            startShareActivity.putExtra("ImagePath", filePath);
            startActivity(startShareActivity);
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
     * Never calls super, so back alone does not leave. The dialog's Save button repeats
     * saveimage's steps and then gives sDialog new texts with Share and Not now handlers; Exit
     * finishes without saving.
     */
    @Override
    public void onBackPressed() {
        if (!save) {
            SweetAlertDialog s = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText("Are you sure?").setContentText("Won't be able to recover this file!").setConfirmText("Save").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(final SweetAlertDialog sDialog) {
                    resetStickersFocus();//if some sticker is selected during saving, make that unselected as before
                    FileOutputStream fOut = null;
                    Bitmap BitmapImage = viewToBitmap(rlout_full_img);
                    Date date = new Date();
                    String s = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(date);
                    String mUserAlbumName = getResources().getString(R.string.app_name);
                    final String filePath = Environment.getExternalStorageDirectory() + "/" + mUserAlbumName + "/" + s + ".jpeg";
                    new File(filePath).getParentFile().mkdirs();
                    try {
                        fOut = new FileOutputStream(filePath);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image could not be saved", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    BitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    try {
                        fOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    File file = new File(filePath);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(file));
                    sendBroadcast(intent);
                    Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
                    // Share closes the dialog, opens ShareActivitySingle with the saved path and
                    // finishes; Not now finishes without sharing.
                    sDialog.setTitleText("Image Saved").setContentText("Share Image?").setConfirmText("Share").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sDialog.cancel();
                            Intent startShareActivity = new Intent(getApplicationContext(), ShareActivitySingle.class);
                            startShareActivity.putExtra("ImagePath", filePath);
                            startActivity(startShareActivity);
                            finish();
                        }
                    }).setCancelText("Not now").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            finish();
                        }
                    }).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                }
            }).setCancelText("Exit").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    finish();
                }
            });
            s.show();
        }
    }

    /**
     * Allocates an ARGB_8888 bitmap the size of the view's current layout and draws the view into
     * it; the BitmapDrawable wrapper hands back that same bitmap. The view must already be laid
     * out, since Bitmap.createBitmap throws for a zero width or height. For example, a 1080 by
     * 1080 view needs 1080 × 1080 × 4 = 4,665,600 bytes.
     */
    public Bitmap viewToBitmap(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), returnedBitmap);
        return drawable.getBitmap();
    }

    /**
     * Shows the gear loader, passes Path and StoredPath to FileUtils.copy on the worker
     * thread, and then loads StoredPath into img_main on the main thread. The loader is hidden
     * only in onImageLoaded, after the optional background has been requested.
     */
    public class setImageOnImageView extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            processLout.setVisibility(View.VISIBLE);
            Animation rotate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
            Animation inversRotate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
            bigGear.startAnimation(rotate);
            smallGear.startAnimation(inversRotate);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // An IOException is printed and null is returned, so onPostExecute still runs and
            // shows whatever StoredPath already holds.
            File temppath = new File(Path);
            File orignalpath = new File(StoredPath);
            try {
                FileUtils.copy(temppath, orignalpath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Makes the photo visible and hides the placeholder in the same step, so only one of
            // the two is ever shown.
            img_main.setImage(ImageSource.uri(StoredPath));
            img_main.setVisibility(View.VISIBLE);
            img_select.setVisibility(View.GONE);
            img_main.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
                @Override
                public void onReady() {
                }

                @Override
                public void onImageLoaded() {
                    // Only frames with a background layer get one: StoredPath goes through Picasso
                    // with a BlurTransformation built from 5 and 5 and with MemoryPolicy.NO_CACHE, ending in
                    // img_blur.
                    if (BackgroundNeeded) {
                        Picasso.with(getApplicationContext()).load(new File(StoredPath)).transform(new BlurTransformation(getApplicationContext(), 5, 5)).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
                    }
                    //clear animation & hide loader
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

    /**
     * The switch cases follow the order of listItems, so adding or moving an entry means
     * renumbering the cases. This variant has "Set as blur background" at index 2, which moves
     * Delete and Rotate to 3 and 4.
     */
    public void ShowAlertDialogWithListviewWithBackground(int ExtraHight) {
        final List<String> listItems = new ArrayList<String>();
        listItems.add("Edit");
        listItems.add("Change");
        listItems.add("Set as blur background");
        listItems.add("Delete");
        listItems.add("Rotate");

        final CharSequence[] items = listItems.toArray(new String[listItems.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(OneCollageFrame.this);
        builder.setTitle("Choose Option");

        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        // Edit hands StoredPath to FilterActivity; the result comes back with
                        // request code 11 and is written back through StoredPath.
                        Intent cropImage = new Intent(getApplicationContext(), FilterActivity.class);
                        cropImage.putExtra("image", StoredPath);
                        Log.e("Path ONE", "" + StoredPath);
                        startActivityForResult(cropImage, 11);
                        break;
                    case 1:
                        /*Gallary Image Loader*/
                        coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                .setFunctionConfig(functionConfig)
                                .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                .build();
                        // Same picker launch as the img_select tap; the result replaces StoredPath
                        // through mOnHanlderResultCallback.
                        GalleryFinal.init(coreConfig);

                        GalleryFinal.openGallerySingle(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);/*Gallary End*/
                        break;
                    case 2:
                        // Rebuilds the background from the current photo with the same chain used
                        // in onImageLoaded, replacing any preset, color or gallery background in
                        // front.
                        img_blur.setImageDrawable(null);
                        Picasso.with(getApplicationContext()).load(new File(StoredPath)).transform(new BlurTransformation(getApplicationContext(), 5, 5)).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
                        break;
                    case 3:
                        // Delete only hides the photo and shows the placeholder; StoredPath still
                        // holds the image until a later pick overwrites it.
                        img_main.setVisibility(View.GONE);
                        img_select.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        // Adds a quarter turn and wraps around: 0, 90, 180, 270 and back to 0,
                        // since (270 + 90) % 360 = 0.
                        img_main.setOrientation((img_main.getOrientation()+90) % 360);
                        break;
                }
            }
        });

        android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Same as the background variant without the blur entry, so Delete is index 2 and Rotate is
     * index 3.
     */
    public void ShowAlertDialogWithListviewWithoutBackground(int ExtraHight) {
        final List<String> listItems = new ArrayList<String>();
        listItems.add("Edit");
        listItems.add("Change");
        listItems.add("Delete");
        listItems.add("Rotate");

        final CharSequence[] items = listItems.toArray(new String[listItems.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(OneCollageFrame.this);
        builder.setTitle("Choose Option");

        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        Intent cropImage = new Intent(getApplicationContext(), FilterActivity.class);
                        cropImage.putExtra("image", StoredPath);
                        Log.e("Path ONE", "" + StoredPath);
                        startActivityForResult(cropImage, 11);
                        break;
                    case 1:
                        /*Gallary Image Loader*/
                        coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                .setFunctionConfig(functionConfig)
                                .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                .build();
                        GalleryFinal.init(coreConfig);
                        GalleryFinal.openGallerySingle(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);/*Gallary End*/
                        break;
                    case 2:
                        img_main.setVisibility(View.GONE);
                        img_select.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        img_main.setOrientation((img_main.getOrientation()+90) % 360);
                        break;
                }
            }
        });

        android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Opens TextFormatActivity with request code 1 and replaces the default transition with the
     * fade animations; onActivityResult turns the returned bitmap into a sticker.
     */
    public void getsText() {
        startActivityForResult(new Intent(getApplicationContext(), TextFormatActivity.class), 1);
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    /**
     * Fills the category grid from RBackgtoundCatagoryThumb and installs click handlers on both
     * grids. Category 0 opens the picker with REQUESTCODEFORBACKGROUND, category 1 shows the
     * fragment from newInstance starting at Color.BLACK, and categories 2 and 3 fill the item grid from
     * the One or Two arrays; higher positions only clear the item list. An item click puts the
     * clicked row's original drawable into img_blur.
     */
    @SuppressLint({"InflateParams", "SetTextI18n"})
    private void LoadCatagoryAndItemBackground() {
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckBItems.clear();
        for (int j = 0; j < AllStaticData.RBackgtoundCatagoryThumb.length; j++) {
            arrayListForCheckBCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckBCatagory.setDrawableThumb(AllStaticData.RBackgtoundCatagoryThumb[j]);
            arrayListForCheckBCatagory.setType(true);
            // The ID is the index as text, so the rows get "0", "1" and so on.
            arrayListForCheckBCatagory.setID("" + j);
            ArrayListForCheckBCatagory.add(arrayListForCheckBCatagory);
        }
        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckBCatagory));
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> gridView, View view, int position, long id) {
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckBItems.clear();
                if (position == 0) {
                    /*Gallary Image Loader*/
                    coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                            .setFunctionConfig(functionConfig)
                            .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                            .build();//as we had config on functionConfig;
                    GalleryFinal.init(coreConfig);//as we had make confogure on coreConfig
                    GalleryFinal.openGallerySingle(REQUESTCODEFORBACKGROUND, functionConfig, mOnHanlderResultCallbackForBG);//open gallaryGirl with full configuration
                }
                else if (position == 1) {
                    ColorPickerDialogFragment colorPickerDialogFragment =
                            ColorPickerDialogFragment.newInstance(DIALOG_ID, null,
                                    null,
                                    Color.BLACK, true);
                    colorPickerDialogFragment.setStyle(0, R.style.Theme_AppCompat_Light_Dialog);
                    colorPickerDialogFragment.show(getFragmentManager(), "d");
                }
                else if (position == 2) {
                    //First we will make  ArrayList<ArrayListForCheckSItems> with items,and send that arraylist to gridview adepter me rthat show items in grid view;
                    for (int j = 0; j < AllStaticData.RBackgtoundOneThumb.length; j++) {
                        // Thumb and original arrays are read at the same index, so
                        // RBackgtoundOneOrignal must be at least as long as RBackgtoundOneThumb.
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckBItems.setID("0");
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setDrawableThumb(AllStaticData.RBackgtoundOneThumb[j]);
                        arrayListForCheckBItems.setDrawableOrignal(AllStaticData.RBackgtoundOneOrignal[j]);
                        ArrayListForCheckBItems.add(arrayListForCheckBItems);
                    }
                    // Switches from categories to items; back stays visible until a return to the
                    // category grid.
                    gridviewForBOSTCatagory.setVisibility(View.GONE);
                    gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                    gridviewForBOSTItem.setVisibility(View.VISIBLE);
                    back.setVisibility(View.VISIBLE);

                }
                else if (position == 3) {
                    // Same as category 2 but with the Two arrays; here the grid switch runs inside
                    // the loop, so an empty array leaves the category grid showing.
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
        /*OnClick InItemCategory and item then replace same background to Photo*/
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> gridView, View view, int position, long id) {
                // getType is true for every row built here, so any click applies the image; the
                // row comes from whichever category last filled ArrayListForCheckBItems.
                if (ArrayListForCheckBItems.get(position).getType()) {
                    img_blur.setImageDrawable(null);
                    img_blur.setImageResource(ArrayListForCheckBItems.get(position).getDrawableOrignal());
                }
            }

        });
    }

    /**
     * Runs the same grid flow for overlays. Category 0 sets R.drawable.none on Overlay, categories
     * 1 and 2 list the ROverlayOne and ROverlayTwo items, and an item click sets that row's
     * original drawable on Overlay.
     */
    private void LoadCatagoryAndItemOverlay() {
        ArrayListForCheckOCatagory.clear();
        ArrayListForCheckOItems.clear();
        for (int j = 0; j < AllStaticData.ROverlayCatagoryThumb.length; j++) {
            arrayListForCheckOCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckOCatagory.setDrawableThumb(AllStaticData.ROverlayCatagoryThumb[j]);
            arrayListForCheckOCatagory.setType(true);
            arrayListForCheckOCatagory.setID("" + j);
            ArrayListForCheckOCatagory.add(arrayListForCheckOCatagory);
        }
        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckOCatagory));
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> gridView, View view, int position, long id) {
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckOItems.clear();
                if (position == 0) {
                    Overlay.setImageResource(R.drawable.none);//none category overlay images , we just set transparent image.
                } else if (position == 1) {
                    // Thumb and original arrays share index j, so each original array must be at
                    // least as long as its thumb array; an empty array leaves the category grid
                    // showing.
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

        /*OnClick InItemCategory and item then replace same overlay to Photo*/
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> gridView, View view, int position, long id) {
                // The position indexes the list most recently filled by an overlay category click.
                if (ArrayListForCheckOItems.get(position).getType()) {
                    Overlay.setImageResource(ArrayListForCheckOItems.get(position).getDrawableOrignal());
                }
            }
        });
    }

    /**
     * Sticker categories 0 and 1 list the RStickerOne and RStickerTwo items, and other positions
     * only clear the item list. Unlike the other tools, an item click adds a new StickerView each
     * time instead of replacing an image, so repeated taps stack copies.
     */
    @SuppressLint({"InflateParams", "SetTextI18n"})
    private void LoadCatagoryAndItemSticker() {
        ArrayListForCheckSCatagory.clear();
        ArrayListForCheckSItems.clear();
        for (int j = 0; j < AllStaticData.RStickerCatagoryThumb.length; j++) {
            arrayListForCheckSCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckSCatagory.setDrawableThumb(AllStaticData.RStickerCatagoryThumb[j]);
            arrayListForCheckSCatagory.setType(true);
            arrayListForCheckSCatagory.setID("" + j);
            ArrayListForCheckSCatagory.add(arrayListForCheckSCatagory);
        }
        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckSCatagory));
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> gridView, View view, int position, long id) {
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckSItems.clear();
                if (position == 0) {
                    for (int j = 0; j < AllStaticData.RStickerOneThumb.length; j++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID("0");
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerOneThumb[j]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerOneOrignal[j]);//As we have orinal image
                        ArrayListForCheckSItems.add(arrayListForCheckSItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                        Log.e("1","1");
                    }
                } else if (position == 1) {
                    for (int j = 0; j < AllStaticData.RStickerTwoThumb.length; j++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID("1");
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerTwoThumb[j]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerTwoOrignal[j]);//As we have orinal image
                        ArrayListForCheckSItems.add(arrayListForCheckSItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                        Log.e("2","2");
                    }
                }
            }
        });
        /*OnClick InItemCategory*/
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> gridView, View view, int position, long id) {
                resetStickersFocus();//add new sticker, so first make other sticker focus off
                final StickerView stickerView = new StickerView(getApplicationContext());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                params.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                StickerLayout.addView(stickerView, params);
                // Decodes the row's original resource at full size on the main thread on every
                // tap.
                stickerView.setWaterMark(BitmapFactory.decodeResource(getResources(), ArrayListForCheckSItems.get(position).getDrawableOrignal()));
                // Registered in mStickers as soon as it is added, so dispatchTouchEvent can focus
                // it on the next touch.
                mStickers.add(stickerView);
                stickerView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                    @Override
                    public void onDelete(StickerView view1) {
                        if (mStickers.contains(view1)) {
                            mStickers.remove(view1);
                        }
                    }
                });

            }
        });
    }

    /**
     * Returns the tool area to its idle state on every resume, including after TextFormatActivity
     * or FilterActivity returns. All UnSelect cards are shown, no Select card is shown, the grids
     * are hidden and the row lists are emptied, all before super.onResume.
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
     * Applies the same reset as onResume, so the tool area is idle both when the screen is left
     * and when it comes back.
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
     * Clearing the drawable lets the view's background color show as the fill; the dialog id is
     * not checked.
     */
    @Override
    public void onColorSelected(int dialogId, @ColorInt int color) {
        img_blur.setImageDrawable(null);
        img_blur.setBackgroundColor(color);
        this.color = color;
        ColorSelected = true;
    }


    @Override
    public void onDialogDismissed(int dialogId) {
    }


    /**
     * Sets focusable false on each sticker in mStickers; with an empty list it does nothing.
     */
    private void resetStickersFocus() {
        for (StickerView sticker : mStickers) {
            sticker.setFocusable(false);
        }
    }

    /**
     * On each ACTION_DOWN, before the views see the event, finds the stickers whose content
     * rectangle contains the touch. X is used as is, while Y is shifted as if StickerLayout were
     * centered vertically on the display. For example, with Screenheight 1920 and a 1080-pixel
     * layout, the offset is 960 − 540 = 420, so a touch at y = 600 tests y = 180. Each hit
     * unfocuses all stickers, focuses the hit and brings it to the front, so with overlaps the
     * last hit in mStickers ends focused.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int touchX = (int) event.getX();
            int touchY = (int) event.getY();

            touchY = touchY - (Screenheight / 2 - StickerLayout.getHeight() / 2);
            for (StickerView stickerView : mStickers) {
                if (stickerView.getContentRect().contains(touchX, touchY)) {
                    resetStickersFocus();
                    stickerView.setFocusable(true);
                    stickerView.bringToFront();
                }
            }
        }
        // Every event, hit or not, continues to normal dispatch, so the focused sticker still
        // receives the touch.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Takes the first result entry's getPhotoPath() as a path, decodes it, and writes it at JPEG quality 100
     * to .pipcollagetemp/IMG1.jpeg, the same file StoredPath names, creating the folder if it is
     * missing. It then calls img_main.recycle() and reloads img_main from StoredPath. A photo that can't
     * be decoded or written leaves the cell as it was and shows a toast.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            String path = mPhotoList.get(0).getPhotoPath();
            // Results with any other request code are stored in mPhotoList but not applied to the
            // photo.
            if (reqeustCode == RequestCodeForImageOne && resultList != null) {
                Bitmap image = BitmapFactory.decodeFile(path);
                if (image == null) {
                    Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                    return;
                }
                String path2 = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                File folder = new File(path2);
                if (!folder.exists()) {
                    folder.mkdir();
                }
                File f = new File(path2 + File.separator + "IMG1.jpeg");
                FileOutputStream fOut = null;
                try {
                    fOut = new FileOutputStream(f);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                    return;
                }
                image.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                try {
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                img_select.setVisibility(View.GONE);
                img_main.setVisibility(View.VISIBLE);
                img_main.recycle();
                img_main.setImage(ImageSource.uri(StoredPath));
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // A failure only shows the message text as a short toast; the current photo stays.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Loads the first result straight from its path into img_blur through Picasso with
     * MemoryPolicy.NO_CACHE and no blur transformation, and clears ColorSelected.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallbackForBG = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            String path = mPhotoList.get(0).getPhotoPath();
            if (reqeustCode == REQUESTCODEFORBACKGROUND && resultList != null) {
                Picasso.with(getApplicationContext()).load(new File(path)).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
                ColorSelected = false;
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // A background pick failure shows only a short toast, and img_blur keeps its current
            // content.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };
}
