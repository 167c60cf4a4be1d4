/*
 * Runs a three-photo collage editor. The layout comes from mLayoutFrame, chosen by the "Position"
 * extra. On start, a background task copies the photos named by the "Path" extra into three temp
 * JPEG files and shows them in zoomable slots; a long press on a slot offers edit, replace,
 * rotate, delete and, on most layouts, blur-as-background. A bottom bar of four card pairs
 * switches between the background, overlay, sticker and text tools, and these share one category
 * grid and one item grid whose adapters and listeners each LoadCatagoryAndItem method swaps in.
 * Stickers are tracked in mStickers, and their focus is cleared before the frame is drawn into the
 * saved JPEG.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.collage;

import afzkl.development.colorpickerview.dialog.ColorPickerDialogFragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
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
 * Implements ColorPickerDialogListener so that the color dialog opened from background category 1
 * reports the chosen color to onColorSelected on this activity.
 */
public class ThreeCollageFrame extends AppCompatActivity implements ColorPickerDialogFragment.ColorPickerDialogListener {

    private static final int DIALOG_ID = 0;
    private ImageView Overlay;
    private ImageView back;
    private ImageView img_blur;
    private ImageView img_select1;
    private ImageView img_select2;
    private ImageView img_select3;
    /**
     * Request code handed to GalleryFinal when a background photo is picked.
     * mOnHanlderResultCallbackForBG acts only when the returned code equals this value, so it must
     * differ from the three slot codes set in onCreate.
     */
    private static int REQUESTCODEFORBACKGROUND = 150;
    /**
     * Indexed by the "Position" intent extra in onCreate, with a default of 0. Index 0 is also the
     * layout for which rlout_background is hidden and BackgroundNeeded is false, so the long-press
     * menu on that layout leaves out the blur option.
     */
    public Integer[] mLayoutFrame = {
            R.layout.three_collage_frame1, R.layout.three_collage_frame2, R.layout.three_collage_frame3, R.layout.three_collage_frame4,
            R.layout.three_collage_frame5, R.layout.three_collage_frame6, R.layout.three_collage_frame7, R.layout.three_collage_frame8
    };
    /**
     * Shows AllStaticData.BackgroundImage behind the collage. A tap on it clears sticker focus, so
     * tapping empty space deselects every sticker.
     */
    ImageView BackgroundBlurLayer;
    /**
     * Chooses which long-press menu a slot opens: the five-item menu with blur when true, the
     * four-item menu without it when false. Set once in onCreate from the "Position" extra.
     */
    Boolean BackgroundNeeded;
    /**
     * A separate Animation instance is kept for each bar button, so one button's jump does not
     * restart or cancel another's. JumpForText also carries the listener that launches the text
     * screen when it ends.
     */
    Animation JumpForBackground;
    Animation JumpForOverlay;
    Animation JumpForSticker;
    Animation JumpForText;
    /**
     * Source file paths taken from the intent. Its length decides how many slots are filled at
     * start, and entry i is copied to StoredPath[i], which has three entries.
     */
    String[] Path;
    /**
     * Set in onCreate to 1000, 2000 and 3000. mOnHanlderResultCallback compares the returned code
     * with these values to decide which slot the picked photo goes to.
     */
    Integer RequestCodeForImageOne;
    Integer RequestCodeForImageThree;
    Integer RequestCodeForImageTwo;
    /**
     * Full display height in pixels. dispatchTouchEvent uses it to turn a screen touch Y into a
     * StickerLayout Y.
     */
    int Screenheight;
    /**
     * Parent view of every StickerView added from the sticker grid or the text screen.
     */
    FrameLayout StickerLayout;
    FrameLayout TextLayout;
    /**
     * Scratch references that hold the entry currently being built while the category and item
     * lists are filled. Each is replaced on every loop step and is only useful until it is added
     * to its list.
     */
    ArrayListForCheckBOSTCatagory arrayListForCheckBCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckBItems;
    ArrayListForCheckBOSTCatagory arrayListForCheckOCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckOItems;
    ArrayListForCheckBOSTCatagory arrayListForCheckSCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckSItems;
    ImageView bigGear;
    /**
     * Select cards mark the open tool: 1 is background, 2 overlay, 3 sticker and 4 text. The back
     * button looks at which of 1 to 3 is visible to decide which category list to rebuild. At most
     * one is shown at a time, because each open action hides the other three.
     */
    LinearLayout cardViewForSelect1;
    LinearLayout cardViewForSelect2;
    LinearLayout cardViewForSelect3;
    LinearLayout cardViewForSelect4;
    /**
     * Unselect cards are the closed state of the same four tools. Tapping one opens that tool, and
     * every reset path makes all four visible again.
     */
    LinearLayout cardViewForUnSelect1;
    LinearLayout cardViewForUnSelect2;
    LinearLayout cardViewForUnSelect3;
    LinearLayout cardViewForUnSelect4;
    /**
     * Rebuilt before every gallery open and passed to GalleryFinal.init, so each picker call
     * starts from the same theme and function settings.
     */
    CoreConfig coreConfig;
    FunctionConfig functionConfig;
    private TwoWayGridView gridviewForBOSTCatagory;
    private TwoWayGridView gridviewForBOSTItem;
    ImageLoader imageloader;
    /**
     * Zoomable views for the three slots. Each always displays the file at the same index in
     * StoredPath.
     */
    SubsamplingScaleImageView img_main1;
    SubsamplingScaleImageView img_main2;
    SubsamplingScaleImageView img_main3;
    LinearLayout layout;
    /**
     * Holds the latest GalleryFinal result. Both result callbacks clear it and refill it, and only
     * entry 0 is read.
     */
    private List<PhotoInfo> mPhotoList;
    GlidePauseOnScrollListener pauseOnScrollListener;
    RelativeLayout processLout;
    RelativeLayout rlout_background;
    RelativeLayout rlout_full_img;
    ImageView smallGear;
    TextView textViewID;
    ThemeConfig theme;
    Toolbar toolbar;
    /**
     * Last color picked in onColorSelected, together with a flag recording that a solid color
     * (rather than a photo) is the current background. A gallery background sets the flag back to
     * false.
     */
    int color = 0;
    Boolean ColorSelected = false;
    /**
     * onBackPressed shows its save-or-exit dialog only while this is false.
     */
    Boolean save = false;
    /**
     * Lists that back the background, overlay and sticker grids. They are cleared on pause, on
     * resume and after a text sticker is added, and are rebuilt whenever a tool opens.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckBCatagory = new ArrayList();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckBItems = new ArrayList();
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckOCatagory = new ArrayList();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckOItems = new ArrayList();

    /**
     * Three temp files in a hidden ".pipcollagetemp" folder on external storage, one per slot.
     * Picking, editing and filtering all overwrite the file for their slot, and the blur option
     * and FilterActivity read from it, so the file always holds that slot's current photo.
     */
    String StoredPath[] = {Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG1.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG2.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG3.jpeg"};
    /**
     * Every sticker currently on screen. Delete listeners remove entries from it, and
     * dispatchTouchEvent and resetStickersFocus iterate it.
     */
    List<StickerView> mStickers = new ArrayList();

    /**
     * Bar icons that jump when a tool opens or closes. The "Without" icons mostly jump when their
     * tool is closed, and the "With" icons when it is opened.
     */
    ImageView ImageWithTextBackground;
    ImageView ImageWithTextOverlay;
    ImageView ImageWithTextSticker;
    ImageView ImageWithoutTextBackground;
    ImageView ImageWithoutTextOverlay;
    ImageView ImageWithoutTextSticker;
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckSCatagory = new ArrayList();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckSItems = new ArrayList();

    /**
     * The first ad is shown as soon as it loads. The second is loaded after the first is closed
     * and shown by startTimer.
     */
    InterstitialAd mInterstitialAd;
    InterstitialAd intead2;

    /**
     * Loads an interstitial and shows it from onAdLoaded. When the user closes it, the listener
     * loads a second ad into intead2 and starts the delay that will show it.
     */
    private void loadandshowAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                mInterstitialAd.show();
            }

            public void onAdClosed() {
                super.onAdClosed();
                ILogger.d("ADS....ads on closed...load n start timer");
                adsloadOnly();
                startTimer();
            }
        });
    }

    /**
     * Only requests the second ad. Showing it is left to startTimer, which checks isLoaded first.
     */
    private void adsloadOnly() {
        intead2 = new InterstitialAd(this);
        intead2.setAdUnitId(getString(R.string.interstitial_ad));
        AdRequest adRequest = new AdRequest.Builder().build();
        intead2.loadAd(adRequest);
    }

    /**
     * Posts a single run 10000 ms (10 seconds) later. The second ad is shown only if it has
     * finished loading by then and the activity is not finishing, so no ad is opened over a screen
     * that is closing.
     */
    private void startTimer() {
        ILogger.d("ADS....timer started");
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ILogger.d("ADS....now show....");
                if (intead2.isLoaded() && !isFinishing()) {
                    intead2.show();
                }
            }
        }, 10000);
    }

    /**
     * Each window feature must be requested before any content is set. So the no-title request
     * (feature 1) and the fullscreen flag (1024) come before super.onCreate and setContentView.
     */
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        super.onCreate(savedInstanceState);
        // The layout index comes from the "Position" extra and falls back to 0 when it is absent.
        // Every later findViewById depends on this layout providing the ids initilizeVariables
        // looks up.
        setContentView(mLayoutFrame[getIntent().getIntExtra("Position", 0)]);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        // -1 as a color int is opaque white.
        toolbar.setTitleTextColor(-1);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Photo Collage");
        // Must run before ClickBost and before any listener below, because those attach to the
        // views this call looks up. The setImageOnImageView task created at 233 also copies these
        // view fields when it is constructed.
        initilizeVariables();
        ClickBost();
        loadandshowAd();
        // Read before the copy task starts, since doInBackground and onPostExecute both iterate
        // Path.
        Path = getIntent().getStringArrayExtra("Path");
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Screenheight = metrics.heightPixels;
        // A tap on the plain background clears the focus of every sticker.
        BackgroundBlurLayer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                resetStickersFocus();
            }
        });
        // Layout 0 has no background bar. That layout also gets the menu without blur in the next
        // check.
        if (getIntent().getIntExtra("Position", 0) == 0) {
            rlout_background.setVisibility(8);
        }
        if (getIntent().getIntExtra("Position", 0) == 0) {
            BackgroundNeeded = false;
        } else {
            BackgroundNeeded = true;
        }
        // The task must be created after initilizeVariables. Its field initialisers capture
        // img_main1 to img_main3 and img_select1 to img_select3 at construction, and those would
        // be null if it were created earlier.
        new setImageOnImageView().execute(new Void[0]);
        // Codes for the three slots, compared by value in mOnHanlderResultCallback. They must stay
        // distinct from each other and from REQUESTCODEFORBACKGROUND (150).
        RequestCodeForImageOne = 1000;
        RequestCodeForImageTwo = 2000;
        RequestCodeForImageThree = 3000;
        mPhotoList = new ArrayList<>();
        mPhotoList.clear();
        // All select cards start hidden, so every tool begins closed and both grids stay hidden
        // until a tool is opened.
        cardViewForSelect1.setVisibility(8);
        cardViewForSelect2.setVisibility(8);
        cardViewForSelect3.setVisibility(8);
        cardViewForSelect4.setVisibility(8);
        // Gallery theme reused by every GalleryFinal picker opened from this screen.
        theme = new ThemeConfig.Builder().a(getApplicationContext().getResources().getDrawable(R.drawable.background_image)).b(getApplicationContext().getResources().getDrawable(R.drawable.background_image)).a(R.color.transpent).d(R.color.transpent).b(R.color.transpent).a(R.color.white).g(R.color.transpent).c(Color.BLACK).build();
        imageloader = new GlideImageLoader();
        pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);
        // Picker settings shared by every gallery open: multi-select, camera, crop and rotate are
        // enabled, and preview is disabled.
        functionConfig = new FunctionConfig.Builder().setMutiSelect(true).setEnableCamera(true).b(true).setEnableCrop(true).setEnableRotate(true).f(false).e(false).setEnablePreview(false).build();
        JumpForSticker = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForText = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForBackground = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForOverlay = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        // Tapping an empty slot's placeholder opens a single-photo picker with that slot's request
        // code. The result arrives in mOnHanlderResultCallback, which writes the photo to the
        // slot's temp file and swaps the placeholder for the image.
        img_select1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme).setFunctionConfig(functionConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(RequestCodeForImageOne.intValue(), functionConfig, mOnHanlderResultCallback);
            }
        });
        img_select2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme).setFunctionConfig(functionConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(RequestCodeForImageTwo.intValue(), functionConfig, mOnHanlderResultCallback);
            }
        });
        img_select3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme).setFunctionConfig(functionConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(RequestCodeForImageThree.intValue(), functionConfig, mOnHanlderResultCallback);
            }
        });
        // Each slot has its own detector, whose long press opens the option menu for that slot's
        // index (0, 1 or 2). The menu variant follows BackgroundNeeded.
        final GestureDetector gestureDetector1 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            public void onLongPress(MotionEvent e) {
                if (BackgroundNeeded) {
                    ShowAlertDialogWithListviewWithBackground(0);
                } else {
                    ShowAlertDialogWithListviewWithoutBackground(0);
                }
            }
        });
        final GestureDetector gestureDetector2 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            public void onLongPress(MotionEvent e) {
                if (BackgroundNeeded) {
                    ShowAlertDialogWithListviewWithBackground(1);
                } else {
                    ShowAlertDialogWithListviewWithoutBackground(1);
                }
            }
        });
        final GestureDetector gestureDetector3 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            public void onLongPress(MotionEvent e) {
                if (BackgroundNeeded) {
                    ShowAlertDialogWithListviewWithBackground(2);
                } else {
                    ShowAlertDialogWithListviewWithoutBackground(2);
                }
            }
        });
        // An OnTouchListener that returns true consumes the event. So whenever the detector
        // reports the event as handled, the view's own pan and zoom never sees it.
        img_main1.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector1.onTouchEvent(event);
            }
        });
        img_main2.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector2.onTouchEvent(event);
            }
        });
        img_main3.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector3.onTouchEvent(event);
            }
        });
        // A view holds one click listener, so this assignment replaces the listener ClickBost set
        // on back. It returns from the item grid to the category grid of whichever tool's select
        // card is visible, and rebuilds that tool's categories.
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (cardViewForSelect1.getVisibility() == 0) {
                    gridviewForBOSTItem.setVisibility(8);
                    back.setVisibility(8);
                    gridviewForBOSTCatagory.setVisibility(0);
                    LoadCatagoryAndItemBackground();
                } else if (cardViewForSelect2.getVisibility() == 0) {
                    gridviewForBOSTItem.setVisibility(8);
                    back.setVisibility(8);
                    gridviewForBOSTCatagory.setVisibility(0);
                    LoadCatagoryAndItemOverlay();
                } else if (cardViewForSelect3.getVisibility() == 0) {
                    gridviewForBOSTItem.setVisibility(8);
                    back.setVisibility(8);
                    gridviewForBOSTCatagory.setVisibility(0);
                    LoadCatagoryAndItemSticker();
                }
            }
        });
    }

    /**
     * Looks up every view used by the activity. Each id must exist in all eight layouts of
     * mLayoutFrame, or the field is left null.
     */
    private void initilizeVariables() {
        img_main1 = (SubsamplingScaleImageView) findViewById(R.id.img_main1);
        img_main2 = (SubsamplingScaleImageView) findViewById(R.id.img_main2);
        img_main3 = (SubsamplingScaleImageView) findViewById(R.id.img_main3);
        img_blur = (ImageView) findViewById(R.id.img_blur);
        img_select1 = (ImageView) findViewById(R.id.img_main_select1);
        img_select2 = (ImageView) findViewById(R.id.img_main_select2);
        img_select3 = (ImageView) findViewById(R.id.img_main_select3);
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
        rlout_background = (RelativeLayout) findViewById(R.id.rlout_background);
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
     * Wires the four-tool bar. A tool opens when its unselect card is tapped: its select card
     * shows, the other select cards hide, the category grid appears and that tool's lists are
     * loaded. It closes when its select card is tapped, which hides both grids. The text tool
     * never shows its select card; it launches the text screen instead.
     */
    private void ClickBost() {
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (cardViewForSelect1.getVisibility() == 0) {
                    gridviewForBOSTItem.setVisibility(8);
                    back.setVisibility(8);
                    gridviewForBOSTCatagory.setVisibility(0);
                    LoadCatagoryAndItemBackground();
                } else if (cardViewForSelect2.getVisibility() == 0) {
                    gridviewForBOSTItem.setVisibility(8);
                    back.setVisibility(8);
                    gridviewForBOSTCatagory.setVisibility(0);
                    LoadCatagoryAndItemOverlay();
                } else if (cardViewForSelect3.getVisibility() == 0) {
                    gridviewForBOSTItem.setVisibility(8);
                    back.setVisibility(8);
                    gridviewForBOSTCatagory.setVisibility(0);
                    LoadCatagoryAndItemSticker();
                }
            }
        });
        // Closes the background tool and hides both grids. Its icon jumps to mark the close.
        cardViewForSelect1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ImageWithoutTextBackground.startAnimation(JumpForBackground);
                cardViewForSelect1.setVisibility(8);
                cardViewForUnSelect1.setVisibility(0);
                cardViewForUnSelect2.setVisibility(0);
                cardViewForUnSelect3.setVisibility(0);
                cardViewForUnSelect4.setVisibility(0);
                gridviewForBOSTItem.setVisibility(8);
                back.setVisibility(8);
                gridviewForBOSTCatagory.setVisibility(8);
            }
        });
        // Closes the overlay tool and hides both grids.
        cardViewForSelect2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                cardViewForSelect2.setVisibility(8);
                cardViewForUnSelect2.setVisibility(0);
                cardViewForUnSelect2.setVisibility(0);
                cardViewForUnSelect3.setVisibility(0);
                cardViewForUnSelect4.setVisibility(0);
                gridviewForBOSTItem.setVisibility(8);
                back.setVisibility(8);
                gridviewForBOSTCatagory.setVisibility(8);
            }
        });
        // Closes the sticker tool and hides both grids.
        cardViewForSelect3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ImageWithoutTextSticker.startAnimation(JumpForSticker);
                cardViewForSelect3.setVisibility(8);
                cardViewForUnSelect3.setVisibility(0);
                cardViewForUnSelect2.setVisibility(0);
                cardViewForUnSelect3.setVisibility(0);
                cardViewForUnSelect4.setVisibility(0);
                gridviewForBOSTItem.setVisibility(8);
                back.setVisibility(8);
                gridviewForBOSTCatagory.setVisibility(8);
            }
        });
        // Opens the background tool. Icons of any tool that was open jump as it closes.
        // LoadCatagoryAndItemBackground then replaces the adapters and click listeners of both
        // grids, so the grids now act on the background.
        cardViewForUnSelect1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (cardViewForSelect2.getVisibility() == 0) {
                    ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                }
                if (cardViewForSelect3.getVisibility() == 0) {
                    ImageWithoutTextSticker.startAnimation(JumpForSticker);
                }
                ImageWithTextBackground.startAnimation(JumpForBackground);
                cardViewForUnSelect1.setVisibility(8);
                cardViewForSelect1.setVisibility(0);
                gridviewForBOSTItem.setVisibility(8);
                back.setVisibility(8);
                gridviewForBOSTCatagory.setVisibility(0);
                LoadCatagoryAndItemBackground();
                cardViewForUnSelect2.setVisibility(0);
                cardViewForUnSelect3.setVisibility(0);
                cardViewForUnSelect4.setVisibility(0);
                cardViewForSelect2.setVisibility(8);
                cardViewForSelect3.setVisibility(8);
                cardViewForSelect4.setVisibility(8);
                resetStickersFocus();
            }
        });
        // Opens the overlay tool in the same way as the background handler above, closing
        // whichever tool was open and loading the overlay categories into the shared grid.
        cardViewForUnSelect2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                if (cardViewForSelect1.getVisibility() == 0) {
                    ImageWithoutTextBackground.startAnimation(JumpForBackground);
                }
                if (cardViewForSelect3.getVisibility() == 0) {
                    ImageWithoutTextSticker.startAnimation(JumpForSticker);
                }
                ImageWithTextOverlay.startAnimation(JumpForOverlay);
                cardViewForUnSelect2.setVisibility(8);
                cardViewForSelect2.setVisibility(0);
                gridviewForBOSTItem.setVisibility(8);
                back.setVisibility(8);
                gridviewForBOSTCatagory.setVisibility(0);
                LoadCatagoryAndItemOverlay();
                cardViewForUnSelect1.setVisibility(0);
                cardViewForUnSelect3.setVisibility(0);
                cardViewForUnSelect4.setVisibility(0);
                cardViewForSelect1.setVisibility(8);
                cardViewForSelect3.setVisibility(8);
                cardViewForSelect4.setVisibility(8);
                resetStickersFocus();
            }
        });
        // Opens the sticker tool. Tapping an item after this adds a new StickerView rather than
        // replacing an image.
        cardViewForUnSelect3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ImageWithTextSticker.startAnimation(JumpForSticker);
                if (cardViewForSelect1.getVisibility() == 0) {
                    ImageWithoutTextBackground.startAnimation(JumpForBackground);
                }
                if (cardViewForSelect2.getVisibility() == 0) {
                    ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                }
                cardViewForUnSelect3.setVisibility(8);
                cardViewForSelect3.setVisibility(0);
                gridviewForBOSTItem.setVisibility(8);
                back.setVisibility(8);
                gridviewForBOSTCatagory.setVisibility(0);
                LoadCatagoryAndItemSticker();
                cardViewForUnSelect2.setVisibility(0);
                cardViewForUnSelect1.setVisibility(0);
                cardViewForUnSelect4.setVisibility(0);
                cardViewForSelect2.setVisibility(8);
                cardViewForSelect1.setVisibility(8);
                cardViewForSelect4.setVisibility(8);
                resetStickersFocus();
            }
        });
        // The text button first plays its jump. The listener is set again on every click, and
        // setAnimationListener replaces the previous one, so the text screen opens once per
        // animation end.
        cardViewForUnSelect4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                cardViewForUnSelect4.startAnimation(JumpForText);
                JumpForText.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        // Only when both grids report visible is the item grid swapped back to the
                        // category grid. The select cards hidden below close every other tool
                        // before the text screen opens.
                        if (gridviewForBOSTItem.getVisibility() == 0 && gridviewForBOSTCatagory.getVisibility() == 0) {
                            gridviewForBOSTItem.setVisibility(8);
                            back.setVisibility(8);
                            gridviewForBOSTCatagory.setVisibility(0);
                        }
                        cardViewForUnSelect2.setVisibility(0);
                        cardViewForUnSelect3.setVisibility(0);
                        cardViewForUnSelect1.setVisibility(0);
                        cardViewForSelect2.setVisibility(8);
                        cardViewForSelect3.setVisibility(8);
                        cardViewForSelect1.setVisibility(8);

                        // Starts TextFormatActivity with request 1. Its result turns into a
                        // sticker in onActivityResult.
                        getsText();
                        resetStickersFocus();
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        });
    }

    /**
     * Only RESULT_OK (-1) is handled. Request 1 is a text bitmap from TextFormatActivity, request
     * 10 is an image URI for the blur background, and requests 11 to 13 are FilterActivity results
     * for slots 0 to 2 (11 minus 11 gives slot 0). Android calls this before onResume, which then
     * resets the bar again.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == -1) {
            if (requestCode == 1) {
                if (resultCode == -1) {
                    resetStickersFocus();
                    // The text screen returns the rendered text as encoded bytes in the "Bitmap"
                    // extra. decodeByteArray returns null for bytes it cannot decode, and that
                    // case adds no sticker.
                    byte[] bytes = data.getByteArrayExtra("Bitmap");
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    if (bitmap != null) {
                        StickerView sticker = new StickerView(getApplicationContext());
                        // Both sizes are -1 (MATCH_PARENT). Rules 8 and 6 (ALIGN_BOTTOM and
                        // ALIGN_TOP) align the sticker to StickerLayout.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
                        params.addRule(8, R.id.StickerLayout);
                        params.addRule(6, R.id.StickerLayout);
                        StickerLayout.addView(sticker, params);
                        sticker.setWaterMark(bitmap);
                        mStickers.add(sticker);
                        // Keeps mStickers in step with the screen, so a deleted sticker is no
                        // longer hit-tested in dispatchTouchEvent or refocused.
                        sticker.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                            public void onDelete(StickerView stickerView) {
                                if (mStickers.contains(stickerView)) {
                                    mStickers.remove(stickerView);
                                }
                            }
                        });
                    }
                    // After a text sticker is added, every tool is shown closed and all grid lists
                    // are emptied, which matches the reset done in onResume.
                    cardViewForUnSelect1.setVisibility(0);
                    cardViewForUnSelect2.setVisibility(0);
                    cardViewForUnSelect3.setVisibility(0);
                    cardViewForUnSelect4.setVisibility(0);
                    ArrayListForCheckBItems.clear();
                    ArrayListForCheckBCatagory.clear();
                    ArrayListForCheckOItems.clear();
                    ArrayListForCheckOCatagory.clear();
                    ArrayListForCheckSItems.clear();
                    ArrayListForCheckSCatagory.clear();
                    gridviewForBOSTItem.setVisibility(8);
                    back.setVisibility(8);
                    gridviewForBOSTCatagory.setVisibility(8);
                }
            } else if (requestCode == 10) {
                if (resultCode == -1) {
                    // Clears the old drawable first so the new URI replaces it even when it points
                    // to the same content.
                    Uri uri = Uri.parse(data.getStringExtra("ImageUri"));
                    img_blur.setImageDrawable(null);
                    img_blur.setImageURI(uri);
                }
            } else if (requestCode == 11) {
                if (resultCode == -1) {
                    // The edited image is copied over the slot's temp file so that later edits and
                    // blurs read the edited version. If the copy fails, the toast is shown and the
                    // view reloads whatever StoredPath[0] already held.
                    String path = Uri.parse(data.getStringExtra("ImageUri")).getPath();
                    File Source = new File(path);
                    String Destination = StoredPath[0];
                    File Destiation = new File(Destination);
                    try {
                        FileUtils.copy(Source, Destiation);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Edited photo could not be used", Toast.LENGTH_SHORT).show();
                    }

                    img_main1.setImage(ImageSource.uri(StoredPath[0]));
                }
            } else if (requestCode == 12) {
                if (resultCode == -1) {
                    // Same as request 11, for slot 1 and StoredPath[1].
                    String path = Uri.parse(data.getStringExtra("ImageUri")).getPath();
                    File Source = new File(path);
                    String Destination = StoredPath[1];
                    File Destiation = new File(Destination);
                    try {
                        FileUtils.copy(Source, Destiation);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Edited photo could not be used", Toast.LENGTH_SHORT).show();
                    }

                    img_main2.setImage(ImageSource.uri(StoredPath[1]));
                }
            } else if (requestCode == 13) {
                if (resultCode == -1) {
                    // Same as request 11, for slot 2 and StoredPath[2].
                    String path = Uri.parse(data.getStringExtra("ImageUri")).getPath();
                    File Source = new File(path);
                    String Destination = StoredPath[2];
                    File Destiation = new File(Destination);
                    try {
                        FileUtils.copy(Source, Destiation);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Edited photo could not be used", Toast.LENGTH_SHORT).show();
                    }

                    img_main3.setImage(ImageSource.uri(StoredPath[2]));
                }
            }
        }
    }

    /**
     * Handles slot photo picks. Only the first returned photo is used. It is decoded, re-encoded
     * as a JPEG at quality 100 into IMG1, IMG2 or IMG3 according to the request code, and then
     * shown in the matching slot in place of its placeholder. A photo that cannot be decoded, or a
     * file that cannot be opened for writing, ends with a toast and leaves the slot as it was.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            FileOutputStream out = null;
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            // The path is read before the request code is checked, so every branch below works on
            // the same first entry.
            String path = mPhotoList.get(0).getPhotoPath();
            if (reqeustCode == RequestCodeForImageOne.intValue()) {
                if (resultList != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // mkdir creates only the last folder level. External storage itself must
                    // already exist.
                    String StorePath = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File dir = new File(StorePath);
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    File file = new File(StorePath + File.separator + "IMG1.jpeg");
                    try {
                        // Opening the stream truncates the existing temp file, so the slot's
                        // previous photo is replaced rather than kept.
                        out = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Re-encoding normalises any decodable format to JPEG. This matches the
                    // ".jpeg" names in StoredPath that FilterActivity and Picasso later read.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_select1.setVisibility(8);
                    img_main1.setVisibility(0);
                    // Recycling drops the tiles of the previous image. The file name is unchanged,
                    // so without this the view would keep showing the old content.
                    img_main1.recycle();
                    img_main1.setImage(ImageSource.uri(StoredPath[0]));
                    return;
                }
                return;
            } else if (reqeustCode == RequestCodeForImageTwo.intValue()) {
                if (resultList != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String StorePath = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File dir = new File(StorePath);
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    File file = new File(StorePath + File.separator + "IMG2.jpeg");
                    try {
                        out = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_select2.setVisibility(8);
                    img_main2.setVisibility(0);
                    img_main2.recycle();
                    img_main2.setImage(ImageSource.uri(StoredPath[1]));
                    return;
                }
                return;
            } else if (reqeustCode != RequestCodeForImageThree.intValue() || resultList == null) {
                return;
            } else {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap == null) {
                    Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                    return;
                }
                String StorePath = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                File dir = new File(StorePath);
                if (!dir.exists()) {
                    dir.mkdir();
                }
                File file = new File(StorePath + File.separator + "IMG3.jpeg");
                try {
                    out = new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                    return;
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                img_select3.setVisibility(8);
                img_main3.setVisibility(0);
                img_main3.recycle();
                img_main3.setImage(ImageSource.uri(StoredPath[2]));
                return;
            }
        }

        // The library's error message is shown as a short (0) toast, and the slot is left
        // unchanged.
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, 0).show();
        }
    };
    /**
     * Handles the background photo pick. Picasso loads the file into img_blur and skips the memory
     * cache, so picking a file at a path that was loaded before still reads the current content.
     * ColorSelected is cleared because a photo now sets the background.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallbackForBG = new GalleryFinal.OnHanlderResultCallback() {
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            String path = mPhotoList.get(0).getPhotoPath();
            if (reqeustCode == REQUESTCODEFORBACKGROUND && resultList != null) {
                Picasso.with(getApplicationContext()).load(new File(path)).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
                ColorSelected = false;
            }
        }

        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, 0).show();
        }
    };

    /**
     * Inflates the single save action.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    /**
     * Save writes the collage and then leaves for the share screen. Any other item goes to the
     * default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.save:
                saveimage();
                return false;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Stickers lose focus first so that no selection state is drawn into the saved frame. The
     * frame is rendered from rlout_full_img, written as a quality-100 JPEG named by the time to
     * the second into a folder named after the app, announced to the media scanner, and handed to
     * ShareActivitySingle through the "ImagePath" extra before this screen finishes.
     */
    private void saveimage() {
        resetStickersFocus();
        try {
            Bitmap bitmap = viewToBitmap(rlout_full_img);
            Date date = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            String file_name = getResources().getString(R.string.app_name);
            String imagePath = Environment.getExternalStorageDirectory() + "/" + file_name + "/" + dateFormat.format(date) + ".jpeg";
            // Creates the app-named folder and any missing parents before the stream is opened.
            // Without them, FileOutputStream would throw FileNotFoundException.
            new File(imagePath).getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(imagePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            File imagefileForS = new File(imagePath);
            // Asks the media scanner to index the new file so that gallery apps list it.
            Intent mediscacanforsave = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            mediscacanforsave.setData(Uri.fromFile(imagefileForS));
            sendBroadcast(mediscacanforsave);
            // 1 is LENGTH_LONG, so the saved path stays on screen longer.
            Toast.makeText(getApplicationContext(), "Image Saved in " + imagefileForS.getAbsolutePath(), 1).show();
            Intent in = new Intent(getApplicationContext(), ShareActivitySingle.class);
            in.putExtra("ImagePath", imagePath);
            startActivity(in);
            finish();
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image could not be saved", Toast.LENGTH_SHORT).show();
        } catch (IOException e3) {
            e3.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image could not be saved", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * While save is false, back opens a warning dialog instead of closing. "Save" renders and
     * writes the image exactly as saveimage does, then turns the same dialog into a success prompt
     * offering "Share" or "Not now". "Exit" finishes without saving. super.onBackPressed is not
     * called here, so back leaves only through the dialog's buttons.
     */
    public void onBackPressed() {
        if (!save) {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText("Are you sure?").setContentText("Won't be able to recover this file!").setConfirmText("Save").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                public void onClick(final SweetAlertDialog sDialog) {


                    // Focus is cleared before rendering so that no selected sticker's focus state
                    // ends up in the JPEG.
                    resetStickersFocus();
                    FileOutputStream out = null;
                    final Bitmap bitmap = viewToBitmap(rlout_full_img);
                    Date date = new Date();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                    String file_name = getResources().getString(R.string.app_name);
                    final String imagePath = Environment.getExternalStorageDirectory() + "/" + file_name + "/" + dateFormat.format(date) + ".jpeg";

                    new File(imagePath).getParentFile().mkdirs();
                    try {
                        // If the file cannot be opened, the method returns and the dialog stays in
                        // its warning state.
                        out = new FileOutputStream(imagePath);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image could not be saved", Toast.LENGTH_SHORT).show();
                        return;
                    }



                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                    File imagefileForS = new File(imagePath);
                    Intent mediscacanforsave = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    mediscacanforsave.setData(Uri.fromFile(imagefileForS));
                    sendBroadcast(mediscacanforsave);


                    Toast.makeText(getApplicationContext(), "Image Saved in " + imagefileForS.getAbsolutePath(), 1).show();

                    // The same dialog object is reused. changeAlertType switches it to the success
                    // style, and the new listeners replace the Save and Exit actions.
                    sDialog.setTitleText("Image Saved").setContentText("Share Image?").setConfirmText("Share").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            // sDialog is the outer dialog captured from the enclosing click, and
                            // it is the same object as the dialog parameter.
                            sDialog.cancel();
                            Intent in = new Intent(getApplicationContext(), ShareActivitySingle.class);
                            in.putExtra("ImagePath", imagePath);
                            startActivity(in);
                            finish();
                        }
                    }).setCancelText("Not now").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // Not sharing still closes the editor, because the image is already
                            // saved.
                            finish();
                        }
                    }).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);


                }
            }).setCancelText("Exit").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                public void onClick(SweetAlertDialog sDialog) {
                    finish();
                }
            }).show();
        }
    }

    /**
     * Draws the view and its children into a new ARGB_8888 bitmap of the view's current size. The
     * view must already be laid out, because a zero width or height makes createBitmap throw
     * IllegalArgumentException. Wrapping the bitmap in a BitmapDrawable and reading it back
     * returns the same bitmap.
     */
    public Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDrawable(getResources(), bitmap).getBitmap();
    }

    /**
     * Options are indexed 0 Edit, 1 Change, 2 Set as blur background, 3 Delete and 4 Rotate. Index
     * is the slot, 0 to 2. Edit opens FilterActivity on the slot's temp file with request 11 plus
     * the slot. Change reopens the slot's gallery picker. Blur loads a blurred copy of the slot
     * file into img_blur.
     */
    public void ShowAlertDialogWithListviewWithBackground(final int Index) {
        List<String> listItems = new ArrayList();
        listItems.add("Edit");
        listItems.add("Change");
        listItems.add("Set as blur background");
        listItems.add("Delete");
        listItems.add("Rotate");
        final CharSequence[] items = (CharSequence[]) listItems.toArray(new String[listItems.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Option");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int item) {
                switch (item) {
                    case 0:
                        if (Index == 0) {
                            Intent filterActivity = new Intent(getApplicationContext(), FilterActivity.class);
                            filterActivity.putExtra("image", StoredPath[0]);
                            startActivityForResult(filterActivity, 11);
                            return;
                        } else if (Index == 1) {
                            Intent filterActivity2 = new Intent(getApplicationContext(), FilterActivity.class);
                            filterActivity2.putExtra("image", StoredPath[1]);
                            startActivityForResult(filterActivity2, 12);
                            return;
                        } else if (Index == 2) {
                            Intent filterActivity3 = new Intent(getApplicationContext(), FilterActivity.class);
                            filterActivity3.putExtra("image", StoredPath[2]);
                            startActivityForResult(filterActivity3, 13);
                            return;
                        } else {
                            return;
                        }
                    case 1:
                        if (Index == 0) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme).setFunctionConfig(functionConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(RequestCodeForImageOne.intValue(), functionConfig, mOnHanlderResultCallback);
                            return;
                        } else if (Index == 1) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme).setFunctionConfig(functionConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(RequestCodeForImageTwo.intValue(), functionConfig, mOnHanlderResultCallback);
                            return;
                        } else if (Index == 2) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme).setFunctionConfig(functionConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(RequestCodeForImageThree.intValue(), functionConfig, mOnHanlderResultCallback);
                            return;
                        } else {
                            return;
                        }
                    case 2:
                        img_blur.setImageDrawable(null);
                        // The drawable is cleared first and the memory cache is skipped, so a slot
                        // file that was overwritten since the last load is read again instead of
                        // served stale. StoredPath[Index] relies on Index being 0 to 2.
                        Picasso.with(getApplicationContext()).load(new File(StoredPath[Index])).transform(new BlurTransformation(getApplicationContext(), 5, 5)).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
                        return;
                    // Delete only hides the slot view and shows its placeholder again. The temp
                    // file stays on disk until the next pick for that slot overwrites it.
                    case 3:
                        if (Index == 0) {
                            img_main1.setVisibility(8);
                            img_select1.setVisibility(0);
                            return;
                        } else if (Index == 1) {
                            img_main2.setVisibility(8);
                            img_select2.setVisibility(0);
                            return;
                        } else if (Index == 2) {
                            img_main3.setVisibility(8);
                            img_select3.setVisibility(0);
                            return;
                        } else {
                            return;
                        }
                    case 4:
                        rotatePhoto(Index);
                        return;
                    default:
                        return;
                }
            }
        });
        builder.create().show();
    }

    /**
     * The menu without blur, so every index after Change moves down by one: 2 is Delete and 3 is
     * Rotate. The remaining options behave as in ShowAlertDialogWithListviewWithBackground.
     */
    public void ShowAlertDialogWithListviewWithoutBackground(final int Index) {
        List<String> listItems = new ArrayList();
        listItems.add("Edit");
        listItems.add("Change");
        listItems.add("Delete");
        listItems.add("Rotate");
        final CharSequence[] items = (CharSequence[]) listItems.toArray(new String[listItems.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Option");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int item) {
                switch (item) {
                    case 0:
                        if (Index == 0) {
                            Intent filterActivity = new Intent(getApplicationContext(), FilterActivity.class);
                            filterActivity.putExtra("image", StoredPath[0]);
                            startActivityForResult(filterActivity, 11);
                            return;
                        } else if (Index == 1) {
                            Intent filterActivity2 = new Intent(getApplicationContext(), FilterActivity.class);
                            filterActivity2.putExtra("image", StoredPath[1]);
                            startActivityForResult(filterActivity2, 12);
                            return;
                        } else if (Index == 2) {
                            Intent filterActivity3 = new Intent(getApplicationContext(), FilterActivity.class);
                            filterActivity3.putExtra("image", StoredPath[2]);
                            startActivityForResult(filterActivity3, 13);
                            return;
                        } else {
                            return;
                        }
                    case 1:
                        if (Index == 0) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme).setFunctionConfig(functionConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(RequestCodeForImageOne.intValue(), functionConfig, mOnHanlderResultCallback);
                            return;
                        } else if (Index == 1) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme).setFunctionConfig(functionConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(RequestCodeForImageTwo.intValue(), functionConfig, mOnHanlderResultCallback);
                            return;
                        } else if (Index == 2) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme).setFunctionConfig(functionConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(RequestCodeForImageThree.intValue(), functionConfig, mOnHanlderResultCallback);
                            return;
                        } else {
                            return;
                        }
                    case 2:
                        if (Index == 0) {
                            img_main1.setVisibility(8);
                            img_select1.setVisibility(0);
                            return;
                        } else if (Index == 1) {
                            img_main2.setVisibility(8);
                            img_select2.setVisibility(0);
                            return;
                        } else if (Index == 2) {
                            img_main3.setVisibility(8);
                            img_select3.setVisibility(0);
                            return;
                        } else {
                            return;
                        }
                    case 3:
                        rotatePhoto(Index);
                        return;
                    default:
                        return;
                }
            }
        });
        builder.create().show();
    }

    /**
     * Request code 1 routes the returned text bitmap to the sticker branch of onActivityResult.
     * The fade pair replaces the default transition.
     */
    public void getsText() {
        startActivityForResult(new Intent(getApplicationContext(), TextFormatActivity.class), 1);
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    /**
     * Rebuilds the background category list, using each thumb's index as its ID, and binds it to
     * the shared category grid. Category 0 opens a gallery picker for a photo background. Category
     * 1 opens the color picker. Categories 2 and 3 fill the item grid from the static thumb and
     * original arrays and swap the grids. A tap on an item sets its original drawable on img_blur.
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
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int i, long id) {
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckBItems.clear();
                // The item list was cleared just above, so categories 0 and 1, which add no items,
                // leave the item grid's list empty.
                if (i == 0) {
                    coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme).setFunctionConfig(functionConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true)).build();
                    GalleryFinal.init(coreConfig);
                    GalleryFinal.openGallerySingle(REQUESTCODEFORBACKGROUND, functionConfig, mOnHanlderResultCallbackForBG);
                } else if (i == 1) {
                    // The picker opens on black. The chosen color comes back through
                    // onColorSelected because this activity is the picker's listener.
                    ColorPickerDialogFragment colorPickerDialog = ColorPickerDialogFragment.newInstance(0, null, null, Color.BLACK, true);
                    colorPickerDialog.setStyle(0, R.style.Theme_AppCompat_Light_Dialog);
                    colorPickerDialog.show(getFragmentManager(), "d");
                    Log.e("1", "1");
                } else if (i == 2) {
                    // Thumb and original arrays are read at the same index j, so each original
                    // array must be at least as long as its thumb array.
                    for (int j = 0; j < AllStaticData.RBackgtoundOneThumb.length; j++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckBItems.setID("0");
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setDrawableThumb(AllStaticData.RBackgtoundOneThumb[j]);
                        arrayListForCheckBItems.setDrawableOrignal(AllStaticData.RBackgtoundOneOrignal[j]);
                        ArrayListForCheckBItems.add(arrayListForCheckBItems);
                    }
                    gridviewForBOSTCatagory.setVisibility(8);
                    gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                    gridviewForBOSTItem.setVisibility(0);
                    back.setVisibility(0);
                } else if (i == 3) {
                    for (int j = 0; j < AllStaticData.RBackgtoundTwoThumb.length; j++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckBItems.setID("1");
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setDrawableThumb(AllStaticData.RBackgtoundTwoThumb[j]);
                        arrayListForCheckBItems.setDrawableOrignal(AllStaticData.RBackgtoundTwoOrignal[j]);
                        ArrayListForCheckBItems.add(arrayListForCheckBItems);
                        gridviewForBOSTCatagory.setVisibility(8);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                        gridviewForBOSTItem.setVisibility(0);
                        back.setVisibility(0);
                    }
                }
            }
        });
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int i, long id) {
                // Every item built in this method has its type set to true, so any tapped item is
                // applied. Position i indexes the current item list, which the adapter was built
                // from.
                if (((ArrayListForCheckBOSTItem) ArrayListForCheckBItems.get(i)).getType()) {
                    img_blur.setImageDrawable(null);
                    img_blur.setImageResource(((ArrayListForCheckBOSTItem) ArrayListForCheckBItems.get(i)).getDrawableOrignal());
                }
            }
        });
    }

    /**
     * Same structure as the background loader, but for the Overlay view. Category 0 clears the
     * overlay with the "none" drawable, categories 1 and 2 open item lists, and an item tap sets
     * its original drawable on Overlay.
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
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int i, long id) {
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckOItems.clear();
                if (i == 0) {
                    Overlay.setImageResource(R.drawable.none);
                } else if (i == 1) {
                    for (int j = 0; j < AllStaticData.ROverlayOneThumb.length; j++) {
                        arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckOItems.setID("0");
                        arrayListForCheckOItems.setType(true);
                        arrayListForCheckOItems.setDrawableThumb(AllStaticData.ROverlayOneThumb[j]);
                        arrayListForCheckOItems.setDrawableOrignal(AllStaticData.ROverlayOneOrignal[j]);
                        ArrayListForCheckOItems.add(arrayListForCheckOItems);
                        gridviewForBOSTCatagory.setVisibility(8);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckOItems));
                        gridviewForBOSTItem.setVisibility(0);
                        back.setVisibility(0);
                    }
                } else if (i == 2) {
                    for (int j = 0; j < AllStaticData.ROverlayTwoThumb.length; j++) {
                        arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckOItems.setID("1");
                        arrayListForCheckOItems.setType(true);
                        arrayListForCheckOItems.setDrawableThumb(AllStaticData.ROverlayTwoThumb[j]);
                        arrayListForCheckOItems.setDrawableOrignal(AllStaticData.ROverlayTwoOrignal[j]);
                        ArrayListForCheckOItems.add(arrayListForCheckOItems);
                        gridviewForBOSTCatagory.setVisibility(8);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckOItems));
                        gridviewForBOSTItem.setVisibility(0);
                        back.setVisibility(0);
                    }
                }
            }
        });
        // This replaces the item grid's listener, so while the overlay tool is open, taps write to
        // Overlay instead of the background.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int i, long id) {
                if (((ArrayListForCheckBOSTItem) ArrayListForCheckOItems.get(i)).getType()) {
                    Overlay.setImageResource(((ArrayListForCheckBOSTItem) ArrayListForCheckOItems.get(i)).getDrawableOrignal());
                }
            }
        });
    }

    /**
     * Loads the sticker categories; categories 0 and 1 each fill the item grid. An item tap adds a
     * new full-size StickerView showing the decoded original resource, rather than replacing
     * anything, so stickers accumulate.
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
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int i, long id) {
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckSItems.clear();
                if (i == 0) {
                    for (int j = 0; j < AllStaticData.RStickerOneThumb.length; j++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID("0");
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerOneThumb[j]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerOneOrignal[j]);
                        ArrayListForCheckSItems.add(arrayListForCheckSItems);
                        gridviewForBOSTCatagory.setVisibility(8);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                        gridviewForBOSTItem.setVisibility(0);
                        back.setVisibility(0);
                        Log.e("1", "1");
                    }
                } else if (i == 1) {
                    for (int j = 0; j < AllStaticData.RStickerTwoThumb.length; j++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID("1");
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerTwoThumb[j]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerTwoOrignal[j]);
                        ArrayListForCheckSItems.add(arrayListForCheckSItems);
                        gridviewForBOSTCatagory.setVisibility(8);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                        gridviewForBOSTItem.setVisibility(0);
                        back.setVisibility(0);
                        Log.e("2", "2");
                    }
                }
            }
        });
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int i, long id) {
                // Clears focus before adding, so the new sticker is not shown alongside an older
                // focused one.
                resetStickersFocus();
                StickerView sticker = new StickerView(getApplicationContext());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                layoutParams.addRule(8, R.id.StickerLayout);
                layoutParams.addRule(6, R.id.StickerLayout);
                StickerLayout.addView(sticker, layoutParams);
                // The item stores the resource id as an Integer, which is unboxed for
                // decodeResource.
                sticker.setWaterMark(BitmapFactory.decodeResource(getResources(), ((ArrayListForCheckBOSTItem) ArrayListForCheckSItems.get(i)).getDrawableOrignal().intValue()));
                mStickers.add(sticker);
                sticker.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                    public void onDelete(StickerView stickerView) {
                        if (mStickers.contains(stickerView)) {
                            mStickers.remove(stickerView);
                        }
                    }
                });
            }
        });
    }

    /**
     * Returning from any child screen (gallery, filter, text or share) lands here, so all tools
     * appear closed and every grid list is emptied. This also runs after onActivityResult, so the
     * reset done after a text sticker is repeated here.
     */
    protected void onResume() {
        cardViewForUnSelect1.setVisibility(0);
        cardViewForUnSelect2.setVisibility(0);
        cardViewForUnSelect3.setVisibility(0);
        cardViewForUnSelect4.setVisibility(0);
        cardViewForSelect1.setVisibility(8);
        cardViewForSelect2.setVisibility(8);
        cardViewForSelect3.setVisibility(8);
        cardViewForSelect4.setVisibility(8);
        ArrayListForCheckBItems.clear();
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckOItems.clear();
        ArrayListForCheckOCatagory.clear();
        ArrayListForCheckSItems.clear();
        ArrayListForCheckSCatagory.clear();
        gridviewForBOSTItem.setVisibility(8);
        back.setVisibility(8);
        gridviewForBOSTCatagory.setVisibility(8);
        super.onResume();
    }

    /**
     * Applies the same reset as onResume before leaving, so no tool is shown as open while a child
     * screen is on top.
     */
    protected void onPause() {
        Log.i("ON_PAUSE", "CALLED-------------------------");
        cardViewForUnSelect1.setVisibility(0);
        cardViewForUnSelect2.setVisibility(0);
        cardViewForUnSelect3.setVisibility(0);
        cardViewForUnSelect4.setVisibility(0);
        cardViewForSelect1.setVisibility(8);
        cardViewForSelect2.setVisibility(8);
        cardViewForSelect3.setVisibility(8);
        cardViewForSelect4.setVisibility(8);
        ArrayListForCheckBItems.clear();
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckOItems.clear();
        ArrayListForCheckOCatagory.clear();
        ArrayListForCheckSItems.clear();
        ArrayListForCheckSCatagory.clear();
        gridviewForBOSTItem.setVisibility(8);
        back.setVisibility(8);
        gridviewForBOSTCatagory.setVisibility(8);
        super.onPause();
    }

    /**
     * The image is cleared so the solid color shows through img_blur. The color and flag record
     * that the background now comes from a color rather than a photo.
     */
    public void onColorSelected(int dialogId, int color) {
        img_blur.setImageDrawable(null);
        img_blur.setBackgroundColor(color);
        this.color = color;
        ColorSelected = true;
    }

    /**
     * Dismissing the picker changes nothing. The previous background stays.
     */
    public void onDialogDismissed(int i) {
    }

    /**
     * Adds a quarter turn to the slot's current orientation and wraps at 360: for example, 270 +
     * 90 = 360, and 360 % 360 = 0. Position must be 0 to 2 to index the three slot views.
     */
    private void rotatePhoto(int position) {
        SubsamplingScaleImageView[] ArrayImagesMain = {img_main1, img_main2, img_main3};
        ArrayImagesMain[position].setOrientation((ArrayImagesMain[position].getOrientation() + 90) % 360);
    }

    /**
     * Copies the starting photos into the temp files off the main thread, then loads them into the
     * slots. The two arrays are filled when the task is constructed, so the view fields must
     * already be set by then.
     */
    public class setImageOnImageView extends AsyncTask<Void, Void, Void> {

        SubsamplingScaleImageView ArrayImagesMain[] = {img_main1, img_main2, img_main3};
        ImageView ArrayImageSelect[] = {img_select1, img_select2, img_select3};

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The gear overlay covers the screen until the last filled slot reports that its image
            // has loaded.
            processLout.setVisibility(View.VISIBLE);
            Animation rotateAnimationClockWise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
            Animation rotateAnimationAntiClockwise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
            bigGear.startAnimation(rotateAnimationClockWise);
            smallGear.startAnimation(rotateAnimationAntiClockwise);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Copies Path[i] over StoredPath[i]. A failed copy is only logged, and the loop goes
            // on to the next file.
            for (int i = 0; i < Path.length; i++) {
                String Source = Path[i];
                File Source1 = new File(Source);
                String Destination = StoredPath[i];
                File Destiation = new File(Destination);
                try {
                    FileUtils.copy(Source1, Destiation);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Iterates all three slots but fills only the first Path.length of them. For example,
            // with two paths, slots 0 and 1 show images and slot 2 keeps its placeholder.
            for (int i = 0; i < ArrayImageSelect.length; i++) {
                if (i < Path.length) {
                    ArrayImagesMain[i].setImage(ImageSource.uri(StoredPath[i]));
                    ArrayImagesMain[i].setVisibility(View.VISIBLE);
                    ArrayImageSelect[i].setVisibility(View.GONE);
                    // Only the last filled slot gets the listener, and only its onImageLoaded
                    // hides the gear overlay. The error callbacks leave the overlay showing, and
                    // with an empty Path no listener is set at all.
                    if (i == Path.length - 1) {
                        // Set the OnImageEventListener callback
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
     * Clears the focusable flag on every tracked sticker. It is called before saving, before a
     * sticker is added, on background taps and whenever a tool opens, so that a focused sticker's
     * state does not remain.
     */
    private void resetStickersFocus() {
        for (StickerView sticker : mStickers) {
            sticker.setFocusable(false);
        }
    }


    /**
     * Intercepts each ACTION_DOWN before it reaches any child, converts the touch to StickerLayout
     * coordinates and focuses any sticker whose content rectangle contains the point. super is
     * always called afterwards, so normal touch dispatch continues. When stickers overlap, each
     * hit resets all focus first, so only the last hit in mStickers stays focused and in front.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getX();
            // Assumes StickerLayout is vertically centred on the screen and starts at the left
            // edge. With Screenheight 1920 and a layout height of 1080, the offset is 960 - 540 =
            // 420, so a touch at y = 1000 becomes 580 inside the layout.
            int y = (int) ev.getY() - (Screenheight / 2 - StickerLayout.getHeight() / 2);

            for (StickerView sticker : mStickers) {
                if (sticker.getContentRect().contains(x, y)) { // Must focus only on the Content size
                    resetStickersFocus();
                    sticker.setFocusable(true);
                    sticker.bringToFront();
                }
            }

        }
        return super.dispatchTouchEvent(ev);
    }



}
