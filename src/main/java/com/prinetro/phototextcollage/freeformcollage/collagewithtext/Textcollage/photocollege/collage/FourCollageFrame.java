/*
 * Runs a four-photo collage editor. It copies the incoming photo paths into four fixed working
 * files and shows each one in a zoomable slot of one of eight layouts. The user can replace,
 * filter, blur, rotate or hide any slot. Bottom cards open background, overlay, sticker and text
 * panels, which share one category grid and one item grid whose click handlers are swapped by
 * whichever panel loaded last. Stickers and text become StickerView children of StickerLayout,
 * tracked in mStickers, and touch dispatch decides which one has focus. Saving renders
 * rlout_full_img to a JPEG on external storage and passes its path to the share screen.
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

/**
 * Implements the colour picker listener so that the background panel's colour option delivers its
 * result to onColorSelected.
 */
public class FourCollageFrame extends AppCompatActivity implements ColorPickerDialogFragment.ColorPickerDialogListener {
    /**
     * Zoomable views for the four photo slots. Slot index 0..3 maps to img_main1..4 and to
     * StoredPath[0..3] in the loader task, the option dialog, rotatePhoto and both result
     * handlers.
     */
    SubsamplingScaleImageView img_main1, img_main2, img_main3, img_main4;
    /**
     * Placeholder buttons shown in a slot that has no photo. Tapping one opens a single-photo
     * gallery pick tagged with that slot's request code. The loader task or a successful pick
     * hides it, and the Delete option shows it again.
     */
    private ImageView img_select1, img_select2, img_select3, img_select4;
    private ImageView back;
    /**
     * Background layer written by the background panel items, the gallery background pick, the Set
     * as blur background option and the colour picker. Each writer replaces whatever drawable or
     * colour the previous one left.
     */
    private ImageView img_blur;
    /**
     * Progress overlay with two gears that spin in opposite directions while the loader task
     * copies the starting photos. The last filled slot hides it when its image finishes loading.
     */
    RelativeLayout processLout;
    ImageView bigGear, smallGear;
    /**
     * Each tab gets its own instance of the same jump animation. JumpForText also carries the
     * listener that opens the text editor when it ends.
     */
    Animation JumpForSticker, JumpForText, JumpForBackground, JumpForOverlay;
    /**
     * Image layered over the collage. The overlay panel sets it, and its first category sets the
     * none drawable.
     */
    private ImageView Overlay;
    /**
     * Each bottom tab has a Select card and an UnSelect card, in the order background, overlay,
     * sticker, text. The handlers show one card of each pair. The back button reads which Select
     * card is visible to know which panel's categories to rebuild.
     */
    LinearLayout cardViewForSelect1, cardViewForSelect2, cardViewForSelect3, cardViewForSelect4;
    LinearLayout cardViewForUnSelect1, cardViewForUnSelect2, cardViewForUnSelect3, cardViewForUnSelect4;
    /**
     * Two grids shared by the three panels: categories first, then the items of one category.
     * Every LoadCatagoryAndItem call replaces their adapters and item-click listeners, so the item
     * grid behaves according to the panel that loaded last.
     */
    private TwoWayGridView gridviewForBOSTCatagory, gridviewForBOSTItem;
    /**
     * Container whose drawing becomes the saved collage in saveimage and in the back-dialog save.
     */
    RelativeLayout rlout_full_img;
    Toolbar toolbar;
    /**
     * Request code for the background gallery pick. Only mOnHanlderResultCallbackForBG handles it,
     * separately from the slot codes 1000 to 4000.
     */
    private static int REQUESTCODEFORBACKGROUND = 150;
    /**
     * Scratch references that are reassigned for every entry while a panel list is built. The
     * ArrayList fields further down hold the actual entries.
     */
    ArrayListForCheckBOSTCatagory arrayListForCheckOCatagory, arrayListForCheckSCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckSItems, arrayListForCheckOItems;
    ArrayListForCheckBOSTCatagory arrayListForCheckBCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckBItems;
    /**
     * Display height in pixels, read once in onCreate. dispatchTouchEvent uses it to shift a
     * touch's y into StickerLayout coordinates.
     */
    int Screenheight;
    ImageView BackgroundBlurLayer;
    FrameLayout TextLayout;
    FrameLayout StickerLayout;
    /**
     * Source photo paths from the launching intent's Path extra. Its length decides how many slots
     * the loader fills. Each index also reads StoredPath, so more than four entries would run past
     * that array.
     */
    String[] Path;
    /**
     * Per-slot gallery request codes, set to 1000, 2000, 3000 and 4000 in onCreate.
     * mOnHanlderResultCallback unboxes and compares them against the returned code to choose the
     * slot.
     */
    Integer RequestCodeForImageOne, RequestCodeForImageTwo, RequestCodeForImageThree,
            RequestCodeForImageFour;
    TextView textViewID;
    LinearLayout layout;
    /**
     * Gallery configuration. onCreate builds the theme, loader and function config once.
     * coreConfig is rebuilt from them before every gallery open.
     */
    CoreConfig coreConfig;
    ThemeConfig theme;
    FunctionConfig functionConfig;
    ImageLoader imageloader;
    GlidePauseOnScrollListener pauseOnScrollListener;
    /**
     * The first interstitial shows as soon as it loads. The second is loaded after the first
     * closes and shown by startTimer.
     */
    InterstitialAd mInterstitialAd, intead2;
    /**
     * Holds the last gallery result. Both callbacks clear it, copy the result in and then read
     * only its first entry.
     */
    private List<PhotoInfo> mPhotoList;
    /**
     * Layouts chosen by the Position extra, indices 0 to 7. Each one must contain every view id
     * that initilizeVariables looks up, or the first use of the missing field fails.
     */
    public Integer[] mLayoutFrame = {
            R.layout.four_collage_frame1,
            R.layout.four_collage_frame2,
            R.layout.four_collage_frame3,
            R.layout.four_collage_frame4,
            R.layout.four_collage_frame5,
            R.layout.four_collage_frame6,
            R.layout.four_collage_frame7,
            R.layout.four_collage_frame8
    };
    /**
     * color and ColorSelected record the colour picker choice; the background photo pick resets
     * ColorSelected to false. save gates the exit dialog in onBackPressed.
     */
    int color = 0;
    Boolean ColorSelected = false;
    Boolean save = false;
    /**
     * Backing lists handed to the grid adapters. The B pair serves LoadCatagoryAndItemBackground,
     * the O pair the overlay panel and the S pair the sticker panel. onResume, onPause and the
     * text result clear all of them.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckBCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckBItems = new ArrayList<>();

    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckOCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckOItems = new ArrayList<>();

    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckSCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckSItems = new ArrayList<>();


    /**
     * One working copy per slot in a hidden folder on external storage. Every initial load,
     * gallery pick, filter edit and blur reads or writes these fixed names, so a new photo for a
     * slot overwrites the previous file.
     */
    String[] StoredPath = {
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG1.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG2.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG3.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG4.jpeg"};

    /**
     * Icons inside the panel cards that play the jump animation when a tab opens or closes.
     */
    ImageView ImageWithoutTextSticker, ImageWithTextSticker;
    ImageView ImageWithoutTextBackground, ImageWithTextBackground;
    ImageView ImageWithoutTextOverlay, ImageWithTextOverlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so the title and
        // fullscreen setup runs ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Picks the layout from the Position extra. A missing extra falls back to layout 0, and a
        // value outside 0 to 7 throws ArrayIndexOutOfBoundsException here.
        setContentView(mLayoutFrame[getIntent().getIntExtra("Position", 0)]);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Photo Collage");
        // Views must be looked up before ClickBost and the listeners below attach to them, since
        // every listener dereferences these fields.
        initilizeVariables();
        ClickBost();
        // Starts the interstitial flow at once. The ad appears whenever loading completes,
        // independent of photo loading.
        loadandshowAd();
        // Path must be assigned before the loader task runs further down, because doInBackground
        // and onPostExecute both read it.
        Path = getIntent().getStringArrayExtra("Path");
        // Fills the base layer with the shared image resource from AllStaticData before any panel
        // changes the other layers.
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Full display height, including the part under the hidden status bar in fullscreen.
        // dispatchTouchEvent's vertical offset depends on this value.
        Screenheight = metrics.heightPixels;
        // Tapping the empty background removes focus from every sticker, giving the user a way to
        // leave sticker editing.
        BackgroundBlurLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetStickersFocus();
            }
        });
        // The task's arrays capture img_main1..4 and img_select1..4 when it is constructed, so it
        // is created only after initilizeVariables has filled them.
        new setImageOnImageView().execute();
        // These values are the slot keys for gallery picks. They do not overlap the activity
        // request codes 1 and 11 to 14 used with startActivityForResult.
        RequestCodeForImageOne = 1000;
        RequestCodeForImageTwo = 2000;
        RequestCodeForImageThree = 3000;
        RequestCodeForImageFour = 4000;
        mPhotoList = new ArrayList<>();
        mPhotoList.clear();
        // The Select cards start hidden so no panel opens first. onResume repeats this reset right
        // after onCreate.
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);
        // Gallery theme built through the library's chained builder from the app's background
        // drawable and colours. The same object is passed to every CoreConfig built later.
        theme = new ThemeConfig.Builder().
                a(getApplicationContext().getResources().getDrawable(R.drawable.background_image)).
                b(getApplicationContext().getResources().getDrawable(R.drawable.background_image))
                .a(R.color.transpent)
                .d(R.color.transpent)
                .b(R.color.transpent)
                .a(R.color.white)
                .g(R.color.transpent)
                .c(Color.BLACK)
                .build();
        imageloader = new GlideImageLoader();
        // Kept as a field, although every gallery open in this class builds a new listener with
        // the same flags.
        pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);
        // Gallery options with multi-select, camera, crop and rotate enabled and preview turned
        // off. Both callbacks read only the first returned photo, whatever the selection mode.
        functionConfig = new FunctionConfig.Builder().setMutiSelect(true)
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

        // Each placeholder tap re-initialises GalleryFinal with a fresh CoreConfig before opening
        // the picker. The pick carries the slot's request code, which mOnHanlderResultCallback
        // uses to route the photo back to slot 0.
        img_select1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                // The result arrives asynchronously in mOnHanlderResultCallback, not in
                // onActivityResult.
                GalleryFinal.openGallerySingle(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);
            }
        });
        // Same flow for slot 1, using request code 2000.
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
        // Same flow for slot 2, using request code 3000.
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
        // Same flow for slot 3, using request code 4000.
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

        // A long press on a slot opens its option dialog. The index passed, 0 to 3, selects the
        // slot in every branch of ShowAlertDialogWithListview.
        final GestureDetector gestureDetectorForImage1 = new GestureDetector(FourCollageFrame.this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                ShowAlertDialogWithListview(0);
            }
        });
        final GestureDetector gestureDetectorForImage2 = new GestureDetector(FourCollageFrame.this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                ShowAlertDialogWithListview(1);
            }
        });
        final GestureDetector gestureDetectorForImage3 = new GestureDetector(FourCollageFrame.this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                ShowAlertDialogWithListview(2);
            }
        });
        final GestureDetector gestureDetectorForImage4 = new GestureDetector(FourCollageFrame.this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                ShowAlertDialogWithListview(3);
            }
        });

        // Every touch on the slot goes through its detector. Under the OnTouchListener contract,
        // the view's own pan and zoom handling still runs whenever the detector returns false.
        img_main1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetectorForImage1.onTouchEvent(event);
            }
        });
        img_main2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetectorForImage2.onTouchEvent(event);
            }
        });

        img_main3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetectorForImage3.onTouchEvent(event);
            }
        });

        img_main4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetectorForImage4.onTouchEvent(event);
            }
        });
        // Leaves an item grid and goes back to the categories of whichever tab's Select card is
        // visible, rebuilding that category list and its handlers. If none of tabs 1 to 3 is open,
        // nothing changes. This is set after ClickBost, so it replaces the listener ClickBost
        // attached.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
    }

    /**
     * Wires the bottom cards and the back button. Clicking an UnSelect card opens its tab: its
     * Select card shows, the other tabs go back to unselected and that tab's category grid is
     * loaded. Clicking a Select card closes the tab and hides both grids. The text tab only opens
     * the editor.
     */
    private void ClickBost() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Closes the background tab: every UnSelect card shows again and both grids and the back
        // button are hidden, so no panel remains open.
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

        // Closes the overlay tab, leaving every grid hidden, the same as closing the background
        // tab.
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

        // Closes the sticker tab. Stickers already placed stay on StickerLayout; only the picker
        // grids hide.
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

        // Opens the background tab. The icon of any other open tab jumps as that tab closes, then
        // this tab's Select card and category grid show.
        cardViewForUnSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardViewForSelect2.getVisibility() == View.VISIBLE) {
                    ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                }
                if (cardViewForSelect3.getVisibility() == View.VISIBLE) {
                    ImageWithoutTextSticker.startAnimation(JumpForSticker);
                }
                // The background icon jumps in its selected state to mark the opened tab.
                ImageWithTextBackground.startAnimation(JumpForBackground);
                cardViewForUnSelect1.setVisibility(View.GONE);
                cardViewForSelect1.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                // Rebuilds the background categories and installs the background item handler on
                // the shared item grid. The item grid stays hidden until a category with items is
                // chosen.
                LoadCatagoryAndItemBackground();

                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);

                // Hiding the other Select cards keeps at most one visible, which the back button
                // relies on to pick the right panel.
                cardViewForSelect2.setVisibility(View.GONE);
                cardViewForSelect3.setVisibility(View.GONE);
                cardViewForSelect4.setVisibility(View.GONE);
                // Drops sticker focus whenever a panel opens.
                resetStickersFocus();
            }
        });

        // Opens the overlay tab. The same steps as the background tab run, but categories come
        // from LoadCatagoryAndItemOverlay, which leaves overlay items as the item grid's handler.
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

        // Opens the sticker tab. After LoadCatagoryAndItemSticker runs, item clicks on the shared
        // grid add new stickers.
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

        // The text tab never shows a Select card. It plays the jump animation on its card, and
        // when the animation ends it closes the other tabs and launches the text editor.
        cardViewForUnSelect4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The animation starts before the listener is attached below. The listener is
                // still in place when the animation ends, because the end callback comes later.
                cardViewForUnSelect4.startAnimation(JumpForText);

                // Each click attaches a new listener that replaces the previous one, so one
                // animation end opens the editor once.
                JumpForText.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Collapses to the category grid only when both grids are visible at once.
                        if (gridviewForBOSTItem.getVisibility() == View.VISIBLE && gridviewForBOSTCatagory.getVisibility() == View.VISIBLE) {
                            gridviewForBOSTItem.setVisibility(View.GONE);
                            back.setVisibility(View.GONE);
                            gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                        }
                        // Resets tabs 1 to 3 to unselected so the screen returns to the closed
                        // state when the editor comes back.
                        cardViewForUnSelect2.setVisibility(View.VISIBLE);
                        cardViewForUnSelect3.setVisibility(View.VISIBLE);
                        cardViewForUnSelect1.setVisibility(View.VISIBLE);

                        cardViewForSelect2.setVisibility(View.GONE);
                        cardViewForSelect3.setVisibility(View.GONE);
                        cardViewForSelect1.setVisibility(View.GONE);
                        // getsText starts TextFormatActivity with request code 1. Its result is
                        // turned into a sticker in onActivityResult.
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
     * Looks up every view by id in the layout chosen in onCreate. A layout without one of these
     * ids leaves that field null, and its first use throws NullPointerException.
     */
    private void initilizeVariables() {
        img_main1 = (SubsamplingScaleImageView) findViewById(R.id.img_main1);
        img_main2 = (SubsamplingScaleImageView) findViewById(R.id.img_main2);
        img_main3 = (SubsamplingScaleImageView) findViewById(R.id.img_main3);
        img_main4 = (SubsamplingScaleImageView) findViewById(R.id.img_main4);
        img_blur = (ImageView) findViewById(R.id.img_blur);
        img_select1 = (ImageView) findViewById(R.id.img_main_select1);
        img_select2 = (ImageView) findViewById(R.id.img_main_select2);
        img_select3 = (ImageView) findViewById(R.id.img_main_select3);
        img_select4 = (ImageView) findViewById(R.id.img_main_select4);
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
     * Loads an interstitial and shows it as soon as it loads. Closing it loads a second
     * interstitial and schedules it to show ten seconds later.
     */
    private void loadandshowAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        // The listener is attached right after loadAd. Loading completes asynchronously, so
        // onAdLoaded still reaches it.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                ILogger.d("ADS....ads on closed...load n start timer");
                // The second ad starts loading at once so that it is likely ready when the timer
                // fires.
                adsloadOnly();
                startTimer();
            }
        });
    }

    private void loadInterstitialAd() {
    }

    /**
     * Starts loading intead2 without showing it. startTimer shows it later only if it has loaded
     * by then.
     */
    private void adsloadOnly() {
        intead2 = new InterstitialAd(this);
        intead2.setAdUnitId(getString(R.string.interstitial_ad));
        AdRequest adRequest2 = new AdRequest.Builder().build();
        intead2.loadAd(adRequest2);
    }


    /**
     * The Handler is bound to the looper of the thread that calls startTimer. After 10000 ms it
     * shows intead2, provided it has loaded and the activity is not finishing, so a closed screen
     * never shows it.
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
     * Dispatches returning activities by request code. Code 1 is the text editor and code 10 sets
     * a background image from an ImageUri extra. Codes 11 to 14 are the filter editor for slots 0
     * to 3. Only RESULT_OK results are processed; cancelled returns change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (resultCode == RESULT_OK) {
                    resetStickersFocus();
                    // The text editor returns its rendered text as encoded image bytes under the
                    // Bitmap extra. If decoding gives null, no sticker is added, but the panel
                    // reset below still runs.
                    byte[] byteArray = data.getByteArrayExtra("Bitmap");
                    Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    if (bitmap != null) {
                        // The text becomes a StickerView that fills StickerLayout. It is tracked
                        // in mStickers for touch focus, and the delete listener removes it from
                        // the list when the sticker reports deletion.
                        StickerView waterMark = new StickerView(getApplicationContext());
                        RelativeLayout.LayoutParams WatermarkParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        // Aligning top and bottom to StickerLayout keeps the sticker's frame equal
                        // to the layout, and dispatchTouchEvent's offset assumes that frame.
                        WatermarkParam.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                        WatermarkParam.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                        StickerLayout.addView(waterMark, WatermarkParam);
                        waterMark.setWaterMark(bitmap);
                        mStickers.add(waterMark);
                        waterMark.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                            @Override
                            public void onDelete(StickerView StickerView) {
                                if (mStickers.contains(StickerView)) {
                                    mStickers.remove(StickerView);
                                }
                            }
                        });
                    }

                    // Returns the bottom bar to the all-closed state and empties the panel lists,
                    // the same reset onResume applies.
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
                    // The URI string from the ImageUri extra is parsed and set directly on
                    // img_blur after clearing the old drawable. No copy is made.
                    String address = data.getStringExtra("ImageUri");
                    Uri uri = Uri.parse(address);
                    img_blur.setImageDrawable(null);
                    img_blur.setImageURI(uri);
                }
            } else if (requestCode == 11) {
                if (resultCode == RESULT_OK) {
                    // The filter editor returns a URI. Its file is copied over slot 0's working
                    // file, so later Edit and blur options read the edited image. If the copy
                    // fails, a toast is shown and the view reloads the unchanged working file.
                    String address = data.getStringExtra("ImageUri");
                    Uri uri = Uri.parse(address);
                    String FilePath = uri.getPath();
                    File SourceFile = new File(FilePath);
                    String Path = StoredPath[0];
                    File DestinationFile = new File(Path);
                    try {
                        FileUtils.copy(SourceFile, DestinationFile);

                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Edited photo could not be used", Toast.LENGTH_SHORT).show();
                    }
                    // The view reloads from the working path, never from the editor's output path.
                    img_main1.setImage(ImageSource.uri(StoredPath[0]));
                }
            } else if (requestCode == 12) {
                if (resultCode == RESULT_OK) {
                    // Same as request 11, for slot 1 and StoredPath[1].
                    String address = data.getStringExtra("ImageUri");
                    Uri uri = Uri.parse(address);
                    String FilePath = uri.getPath();
                    File SourceFile = new File(FilePath);
                    String Path = StoredPath[1];
                    File DestinationFile = new File(Path);
                    try {
                        FileUtils.copy(SourceFile, DestinationFile);

                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Edited photo could not be used", Toast.LENGTH_SHORT).show();
                    }
                    img_main2.setImage(ImageSource.uri(StoredPath[1]));
                }
            } else if (requestCode == 13) {
                if (resultCode == RESULT_OK) {
                    // Same as request 11, for slot 2 and StoredPath[2].
                    String address = data.getStringExtra("ImageUri");
                    Uri uri = Uri.parse(address);
                    String FilePath = uri.getPath();
                    File SourceFile = new File(FilePath);
                    String Path = StoredPath[2];
                    File DestinationFile = new File(Path);
                    try {
                        FileUtils.copy(SourceFile, DestinationFile);

                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Edited photo could not be used", Toast.LENGTH_SHORT).show();
                    }
                    img_main3.setImage(ImageSource.uri(StoredPath[2]));
                }
            } else if (requestCode == 14) {
                if (resultCode == RESULT_OK) {
                    // Same as request 11, for slot 3 and StoredPath[3].
                    String address = data.getStringExtra("ImageUri");
                    Uri uri = Uri.parse(address);
                    String FilePath = uri.getPath();
                    File SourceFile = new File(FilePath);
                    String Path = StoredPath[3];
                    File DestinationFile = new File(Path);
                    try {
                        FileUtils.copy(SourceFile, DestinationFile);

                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Edited photo could not be used", Toast.LENGTH_SHORT).show();
                    }
                    img_main4.setImage(ImageSource.uri(StoredPath[3]));
                }
            }
        }
    }


    /**
     * Adds the save action from the save menu resource to the toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    /**
     * The save item runs saveimage and returns false. Every other item goes to the default
     * handling, which includes the toolbar's home action if present.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag;
        switch (item.getItemId()) {

            case R.id.save:
                saveimage();
                flag = false;
                break;

            default:
                flag = super.onOptionsItemSelected(item);
                break;
        }
        return flag;
    }

    /**
     * Drops sticker focus, renders rlout_full_img to a bitmap and writes it as a JPEG at quality
     * 100 into a folder named after app_name on external storage. Names are the time to the
     * second, so two saves within one second target the same file. It then has the media scanner
     * index the file, opens ShareActivitySingle with the path and finishes.
     */
    private void saveimage() {
        resetStickersFocus();
        try {
            Bitmap bitmap = viewToBitmap(rlout_full_img);
            Date date1 = new Date();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            String dateString1 = df.format(date1);

            // The app name string doubles as the output folder name, so changing it moves where
            // new collages are saved.
            String TargetPath = getResources().getString(R.string.app_name);

            FileOutputStream out = null;
            String path = Environment.getExternalStorageDirectory() + "/" + TargetPath + "/" + dateString1 + ".jpeg";
            // mkdirs creates the folder on the first save. If the folder cannot be created,
            // opening the stream throws FileNotFoundException, which the first catch reports with
            // a toast.
            new File(path).getParentFile().mkdirs();
            out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            final File file = new File(path);

            // The scan broadcast makes the new file visible to gallery apps without waiting for a
            // full media rescan.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            sendBroadcast(intent);
            Toast.makeText(getApplicationContext(),
                    "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
            // The share screen receives only the path. finish removes this editor, so going back
            // from the share screen does not return here.
            Intent intent2 = new Intent(getApplicationContext(), ShareActivitySingle.class);
            intent2.putExtra("ImagePath", path);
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
     * Back does not close the screen directly. While save is false it shows a warning dialog: Save
     * writes the collage and offers sharing, and Exit finishes without saving. super.onBackPressed
     * is never called, so when save is true back does nothing.
     */
    @Override
    public void onBackPressed() {
        if (!save) {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).
                    setTitleText("Are you sure?").
                    setContentText("Won't be able to recover this file!")
                    .setConfirmText("Save").
                            setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(final SweetAlertDialog sDialog) {
                                    // Repeats saveimage's capture and write inline, so the dialog
                                    // can stay open. If the output file cannot be opened, it shows
                                    // a toast and returns, leaving the dialog up. A failure on
                                    // close is only logged.
                                    resetStickersFocus();
                                    Bitmap bitmap = viewToBitmap(rlout_full_img);
                                    Date date = new Date();
                                    SimpleDateFormat df1 = new SimpleDateFormat(
                                            "yyyy-MM-dd_HH-mm-ss");
                                    String date1 = df1.format(date);
                                    String root = Environment
                                            .getExternalStorageDirectory()
                                            .getAbsolutePath();

                                    String AppName = getResources().getString(
                                            R.string.app_name);

                                    String fullPath = root + "/" + AppName + "/";
                                    FileOutputStream out = null;
                                    final String path = fullPath + date1 + ".jpeg";
                                    new File(path).getParentFile().mkdirs();
                                    try {
                                        // The same timestamp naming as saveimage applies, so both
                                        // save paths write to the same folder.
                                        out = new FileOutputStream(path);
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                        Toast.makeText(getApplicationContext(), "Image could not be saved", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // compress writes the whole JPEG before close. Its boolean
                                    // result is not checked, so the success toast and dialog
                                    // follow either way.
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                    try {
                                        out.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    final File file = new File(path);

                                    Intent intent = new Intent(
                                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    intent.setData(Uri.fromFile(file));
                                    sendBroadcast(intent);

                                    Toast.makeText(getApplicationContext(),
                                            "Image Saved in " + file.getAbsolutePath(),
                                            Toast.LENGTH_LONG).show();
                                    // Turns the same dialog into a success prompt. Share cancels
                                    // it and opens ShareActivitySingle with the saved path. Not
                                    // now finishes without sharing. Either way the editor ends.
                                    sDialog.setTitleText("Image Saved")
                                            .setContentText("Share Image?")
                                            .setConfirmText("Share")
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog dialog) {
                                                    sDialog.cancel();
                                                    Intent intent2 = new Intent(
                                                            getApplicationContext(),
                                                            ShareActivitySingle.class);

                                                    intent2.putExtra("ImagePath", path);

                                                    startActivity(intent2);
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
                            }).setCancelText("Exit").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                // Exit finishes at once. Any unsaved edits, including stickers and
                                // the working files' latest state, are not written to the output
                                // folder.
                                @Override
                                public void onClick(SweetAlertDialog dialog) {
                                    finish();
                                }
                            }).show();


        }
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size, so the view must already be
     * laid out. A width or height of zero makes createBitmap throw IllegalArgumentException.
     */
    public Bitmap viewToBitmap(View view) {

        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(returnedBitmap);

        view.draw(canvas);

        // Wrapping the bitmap in a BitmapDrawable and calling getBitmap hands back the same bitmap
        // that was drawn.
        return new BitmapDrawable(getResources(), returnedBitmap)
                .getBitmap();
    }


    /**
     * Copies the launch photos into the working files off the UI thread, then shows each one in
     * its slot while the gear animation covers the screen.
     */
    public class setImageOnImageView extends AsyncTask<Void, Void, Void> {
        /**
         * These arrays are built when the task is constructed, from the view fields as they are
         * then. The task must therefore be created after initilizeVariables.
         */
        SubsamplingScaleImageView[] ArrayImagesMain = {img_main1, img_main2, img_main3, img_main4};
        ImageView[] ArrayImageSelect = {img_select1, img_select2, img_select3, img_select4};

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The overlay and gears show on the UI thread before any copying starts.
            processLout.setVisibility(View.VISIBLE);
            Animation rotateClockwise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
            Animation rotateAnticlockwise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
            bigGear.startAnimation(rotateClockwise);
            smallGear.startAnimation(rotateAnticlockwise);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Copies Path[i] to StoredPath[i]. Inside the loop body, the local String named Path
            // shadows the array field, while the loop condition still reads the field. A failed
            // copy is only logged, and that slot later loads whatever file already sits at its
            // working path.
            for (int i = 0; i < Path.length; i++) {
                String address = Path[i];
                File SourceFile = new File(address);
                String Path = StoredPath[i];
                File DestinationFile = new File(Path);
                try {
                    // The copy runs on the background thread. onPostExecute runs only after every
                    // copy has returned, so the views never read a partly copied batch.
                    FileUtils.copy(SourceFile, DestinationFile);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void avoid) {
            super.onPostExecute(avoid);
            // Slots below Path.length get their working file and lose the placeholder; the
            // remaining slots keep it. Example: with three paths, slots 0 to 2 are filled and slot
            // 3 still shows img_select4.
            for (int i = 0; i < ArrayImageSelect.length; i++) {

                if (i < Path.length) {
                    ArrayImagesMain[i].setImage(ImageSource.uri(StoredPath[i]));
                    ArrayImagesMain[i].setVisibility(View.VISIBLE);
                    ArrayImageSelect[i].setVisibility(View.GONE);
                    // Only the last filled slot reports that loading finished, and that report
                    // hides the progress overlay. With three paths, slot 2 ends the spinner even
                    // if slots 0 and 1 are still decoding.
                    if (i == Path.length - 1) {
                        ArrayImagesMain[i].setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
                            @Override
                            public void onReady() {

                            }

                            @Override
                            public void onImageLoaded() {
                                // The gears are stopped before the overlay hides so no animation
                                // keeps running on a hidden view.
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
     * Option menu for slot Index, 0 to 3. Item 0 opens the filter editor, 1 picks a replacement
     * photo, 2 blurs this slot's photo into the background, 3 hides the slot behind its
     * placeholder and 4 rotates it.
     */
    public void ShowAlertDialogWithListview(final int Index) {
        List<String> CaseList = new ArrayList<>();
        CaseList.add("Edit");
        CaseList.add("Change");
        CaseList.add("Set as blur background");
        CaseList.add("Delete");
        CaseList.add("Rotate");

        // The item order in CaseList defines the switch positions below, so reordering the labels
        // changes which action runs.
        CharSequence[] charSequenceItems = CaseList.toArray(new CharSequence[CaseList.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(FourCollageFrame.this);
        builder.setTitle("Choose Option");
        builder.setItems(charSequenceItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    // Edit passes the slot's working file and uses request code 11 plus Index, 11
                    // to 14, which onActivityResult maps back to the same slot.
                    case 0:
                        if (Index == 0) {
                            Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                            intent.putExtra("image", StoredPath[Index]);
                            startActivityForResult(intent, 11);
                        } else if (Index == 1) {
                            Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                            intent.putExtra("image", StoredPath[Index]);
                            startActivityForResult(intent, 12);
                        } else if (Index == 2) {
                            Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                            intent.putExtra("image", StoredPath[Index]);
                            startActivityForResult(intent, 13);
                        } else if (Index == 3) {
                            Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                            intent.putExtra("image", StoredPath[Index]);
                            startActivityForResult(intent, 14);
                        }
                        break;
                    // Change uses the same gallery flow as the placeholder buttons, so the pick
                    // overwrites the slot's working file and reloads the view.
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
                        }
                        break;
                    // Blurs the working file with radius 5 and sampling 5 into img_blur. NO_CACHE
                    // makes Picasso read the file again, so an edited or replaced photo is blurred
                    // as it is now.
                    case 2:
                        img_blur.setImageDrawable(null);
                        Picasso.with(getApplicationContext()).load(new File(StoredPath[Index]))
                                .transform(new BlurTransformation(getApplicationContext(), 5, 5))
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .into(img_blur);
                        break;
                    // Delete only hides the view and shows the placeholder. The working file stays
                    // on disk, and a later pick overwrites it.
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
                        }
                        break;
                    // Each press turns the slot a further 90 degrees.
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
     * Opens the text editor with request code 1, whose result becomes a sticker in
     * onActivityResult.
     */
    public void getsText() {
        Intent i = new Intent(getApplicationContext(), TextFormatActivity.class);
        startActivityForResult(i, 1);
        // The fade transition has to follow the start call directly so it applies to that activity
        // switch.
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    /**
     * Rebuilds the background categories from AllStaticData thumbnails, with IDs 0, 1, 2 and so on
     * by index, and installs handlers on both shared grids. Category 0 picks a gallery photo and
     * category 1 opens the colour picker. Categories 2 and 3 list built-in backgrounds whose full
     * images go into img_blur.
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
        // A new adapter is given the freshly filled list each time, so the grid shows the current
        // entries without needing a notify call.
        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckBCatagory));
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View v, int position, long id) {
                textViewID = (TextView) v.findViewById(R.id.IDText);
                ArrayListForCheckBItems.clear();
                // Positions are tied to the order of RBackgtoundCatagoryThumb. A category at
                // position 4 or beyond does nothing when clicked.
                if (position == 0) {
                    coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                            .setFunctionConfig(functionConfig)
                            .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                            .build();
                    GalleryFinal.init(coreConfig);
                    GalleryFinal.openGallerySingle(REQUESTCODEFORBACKGROUND, functionConfig, mOnHanlderResultCallbackForBG);
                } else if (position == 1) {
                    // The picker is shown through the platform fragment manager, and the colour
                    // arrives in onColorSelected because this activity implements the listener.
                    ColorPickerDialogFragment colorDialog = ColorPickerDialogFragment.newInstance(0, null, null, Color.BLACK, true);
                    colorDialog.setStyle(DialogFragment.STYLE_NORMAL,
                            R.style.Theme_AppCompat_Light_Dialog);
                    colorDialog.show(getFragmentManager(), "d");
                } else if (position == 2) {
                    // The thumb and original arrays are read at the same index, so for each
                    // category the original array must be at least as long as the thumb array.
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
                    for (int i = 0; i < AllStaticData.RBackgtoundTwoThumb.length; i++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckBItems.setID("1");
                        arrayListForCheckBItems.setType(true);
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
        // Item clicks index ArrayListForCheckBItems, so they match the list built by the last
        // category click. Only entries whose type is true are applied.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View v, int position, long id) {
                if (ArrayListForCheckBItems.get(position).getType()) {
                    img_blur.setImageDrawable(null);
                    img_blur.setImageResource(ArrayListForCheckBItems.get(position).getDrawableOrignal());
                }
            }
        });
    }

    /**
     * Overlay panel, built the same way as the background panel. Category 0 sets the none drawable
     * on Overlay. Categories 1 and 2 list overlay items whose full image replaces Overlay's
     * drawable.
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
            public void onItemClick(TwoWayAdapterView<?> parent, View v, int position, long id) {
                textViewID = (TextView) v.findViewById(R.id.IDText);
                ArrayListForCheckOItems.clear();
                // Category 0 has no item list, so the category grid stays visible after choosing
                // it.
                if (position == 0) {
                    Overlay.setImageResource(R.drawable.none);
                } else if (position == 1) {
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
                } else if (position == 2) {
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
        // Replaces the item-grid listener, so item clicks now index ArrayListForCheckOItems until
        // another panel loads.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View v, int position, long id) {
                if (ArrayListForCheckOItems.get(position).getType()) {
                    Overlay.setImageResource(ArrayListForCheckOItems.get(position).getDrawableOrignal());
                }
            }
        });
    }

    /**
     * Sticker panel. Categories 0 and 1 list sticker items. Picking an item decodes its full
     * drawable and adds it to StickerLayout as a new StickerView.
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
            public void onItemClick(TwoWayAdapterView<?> parent, View v, int position, long id) {
                textViewID = (TextView) v.findViewById(R.id.IDText);
                ArrayListForCheckSItems.clear();
                if (position == 0) {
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
                        Log.e("1", "1");
                    }
                } else if (position == 1) {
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
                        Log.e("2", "2");
                    }
                }
            }
        });
        // Each item click adds another sticker; earlier ones stay. resetStickersFocus runs first
        // to clear focus from the existing stickers.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View v, int position, long id) {
                resetStickersFocus();
                StickerView waterMark = new StickerView(getApplicationContext());
                RelativeLayout.LayoutParams WatermarkParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                WatermarkParam.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                WatermarkParam.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                StickerLayout.addView(waterMark, WatermarkParam);
                // The full-size drawable is decoded on the UI thread for every click. The
                // thumbnail is only used by the grid.
                waterMark.setWaterMark(BitmapFactory.decodeResource(getResources(), ArrayListForCheckSItems.get(position).getDrawableOrignal()));
                mStickers.add(waterMark);
                // Keeps mStickers in step with the stickers still on screen, so touch dispatch
                // never hits a deleted sticker.
                waterMark.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                    @Override
                    public void onDelete(StickerView StickerView) {
                        if (mStickers.contains(StickerView)) {
                            mStickers.remove(StickerView);
                        }
                    }
                });
            }
        });
    }

    /**
     * Resets the bottom bar to all-closed and empties the panel lists each time the screen
     * returns, including after the gallery, text editor and filter editor. onActivityResult runs
     * before onResume, so its changes are followed by this reset.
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

        // Clearing the lists empties what the current adapters point at, because they were given
        // these same list objects.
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
     * Applies the same reset when leaving the screen, so any panel open at that point is closed on
     * return.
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
     * Handles single-photo picks for the four slots. The chosen file is decoded, re-encoded as a
     * JPEG at quality 100 into the slot's working file and then shown.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            // Only the first picked photo is used, even though the function config enables
            // multi-select.
            String Path = mPhotoList.get(0).getPhotoPath();
            // The request code picks the slot: 1000 goes to IMG1 and img_main1, 2000 to IMG2 and
            // img_main2, and so on up to 4000.
            if (reqeustCode == RequestCodeForImageOne) {
                if (resultList != null) {

                    // Decodes the photo at full size. An unreadable file gives null, shows a toast
                    // and leaves the slot unchanged.
                    Bitmap CurrentImage = BitmapFactory.decodeFile(Path);
                    if (CurrentImage == null) {
                        Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // This folder and the IMG1 name give the same file as StoredPath[0]. Changing
                    // one without the other would detach the picks from the edit, blur and loader
                    // paths.
                    String SAVED_PATH = Environment.getExternalStorageDirectory()
                            + File.separator + ".pipcollagetemp";

                    File Directory = new File(SAVED_PATH);

                    // mkdir creates only the last level of the folder path, under the external
                    // storage root.
                    if (!Directory.exists()) {
                        Directory.mkdir();
                    }

                    File IMAGE = new File(SAVED_PATH + File.separator + "IMG1"
                            + ".jpeg");
                    FileOutputStream StoringFileInSDCard = null;
                    try {
                        StoringFileInSDCard = new FileOutputStream(IMAGE);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Re-encoding normalises any picked format into the slot's JPEG working file.
                    CurrentImage.compress(Bitmap.CompressFormat.JPEG,
                            100, StoringFileInSDCard);
                    try {
                        StoringFileInSDCard.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_select1.setVisibility(View.GONE);
                    img_main1.setVisibility(View.VISIBLE);
                    // recycle releases the view's previous image before the new file at the same
                    // path is loaded.
                    img_main1.recycle();
                    img_main1.setImage(ImageSource.uri(StoredPath[0]));

                }
            } else if (reqeustCode == RequestCodeForImageTwo) {
                // Slot 1: code 2000, IMG2 and StoredPath[1], with the same decode, write and
                // reload steps.
                if (resultList != null) {

                    Bitmap CurrentImage = BitmapFactory.decodeFile(Path);
                    if (CurrentImage == null) {
                        Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String SAVED_PATH = Environment.getExternalStorageDirectory()
                            + File.separator + ".pipcollagetemp";

                    File Directory = new File(SAVED_PATH);

                    if (!Directory.exists()) {
                        Directory.mkdir();
                    }

                    File IMAGE = new File(SAVED_PATH + File.separator + "IMG2"
                            + ".jpeg");
                    FileOutputStream StoringFileInSDCard = null;
                    try {
                        StoringFileInSDCard = new FileOutputStream(IMAGE);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    CurrentImage.compress(Bitmap.CompressFormat.JPEG,
                            100, StoringFileInSDCard);
                    try {
                        StoringFileInSDCard.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_select2.setVisibility(View.GONE);
                    img_main2.setVisibility(View.VISIBLE);
                    img_main2.recycle();
                    img_main2.setImage(ImageSource.uri(StoredPath[1]));
                }
            } else if (reqeustCode == RequestCodeForImageThree) {
                // Slot 2: code 3000, IMG3 and StoredPath[2].
                if (resultList != null) {

                    Bitmap CurrentImage = BitmapFactory.decodeFile(Path);
                    if (CurrentImage == null) {
                        Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String SAVED_PATH = Environment.getExternalStorageDirectory()
                            + File.separator + ".pipcollagetemp";

                    File Directory = new File(SAVED_PATH);

                    if (!Directory.exists()) {
                        Directory.mkdir();
                    }

                    File IMAGE = new File(SAVED_PATH + File.separator + "IMG3"
                            + ".jpeg");
                    FileOutputStream StoringFileInSDCard = null;
                    try {
                        StoringFileInSDCard = new FileOutputStream(IMAGE);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    CurrentImage.compress(Bitmap.CompressFormat.JPEG,
                            100, StoringFileInSDCard);
                    try {
                        StoringFileInSDCard.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_select3.setVisibility(View.GONE);
                    img_main3.setVisibility(View.VISIBLE);
                    img_main3.recycle();
                    img_main3.setImage(ImageSource.uri(StoredPath[2]));
                }
            } else if (reqeustCode == RequestCodeForImageFour) {
                // Slot 3: code 4000, IMG4 and StoredPath[3].
                if (resultList != null) {

                    Bitmap CurrentImage = BitmapFactory.decodeFile(Path);
                    if (CurrentImage == null) {
                        Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String SAVED_PATH = Environment.getExternalStorageDirectory()
                            + File.separator + ".pipcollagetemp";

                    File Directory = new File(SAVED_PATH);

                    if (!Directory.exists()) {
                        Directory.mkdir();
                    }

                    File IMAGE = new File(SAVED_PATH + File.separator + "IMG4"
                            + ".jpeg");
                    FileOutputStream StoringFileInSDCard = null;
                    try {
                        StoringFileInSDCard = new FileOutputStream(IMAGE);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    CurrentImage.compress(Bitmap.CompressFormat.JPEG,
                            100, StoringFileInSDCard);
                    try {
                        StoringFileInSDCard.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_select4.setVisibility(View.GONE);
                    img_main4.setVisibility(View.VISIBLE);
                    img_main4.recycle();
                    img_main4.setImage(ImageSource.uri(StoredPath[3]));
                }
            }

        }

        // Shows the library's error message as given. The slot is left as it was.
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }

    };
    /**
     * Background pick. The photo loads straight from its gallery path into img_blur without
     * copying, and ColorSelected is set to false.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallbackForBG = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            String Path = mPhotoList.get(0).getPhotoPath();

            if (reqeustCode == REQUESTCODEFORBACKGROUND) {
                if (resultList != null) {
                    // NO_CACHE makes Picasso read the file fresh each time, so picking the same
                    // path again shows the file as it currently is.
                    Picasso.with(getApplicationContext()).load(new File(Path))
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
     * Clearing the drawable lets the chosen colour show as the background. A later image set on
     * img_blur covers the colour but does not remove it.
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
     * Adds 90 degrees to the slot's orientation, modulo 360. Example: 270 plus 90 gives 360, and
     * 360 modulo 360 is 0, so four presses return the photo to its start.
     */
    private void rotatePhoto(int Index) {
        SubsamplingScaleImageView[] ArrayImagesMain = {img_main1, img_main2, img_main3, img_main4};
        int Degree = ArrayImagesMain[Index].getOrientation();
        // The modulo keeps the value within 0 to 359. A starting value of 0 cycles through 90, 180
        // and 270.
        Degree = (Degree + 90) % 360;
        ArrayImagesMain[Index].setOrientation(Degree);
    }

    /*
     * Sticker Views
     */
    List<StickerView> mStickers = new ArrayList<>();

    /**
     * Sets every tracked sticker unfocusable. It runs when a panel opens, before each save, on
     * background taps and before a new sticker is added.
     */
    private void resetStickersFocus() {
        for (StickerView item : mStickers) {
            item.setFocusable(false);
        }
    }

    /**
     * On each ACTION_DOWN, before normal dispatch, gives focus to any sticker whose content rect
     * contains the touch and brings that sticker to the front.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getX();
            // Assumes StickerLayout is centred vertically on the screen. With a Screenheight of
            // 1920 and a 1200-pixel layout, the shift is 960 minus 600, which is 360, so a touch
            // at y 500 tests the point at y 140.
            int y = (int) ev.getY() - (Screenheight / 2 - StickerLayout.getHeight() / 2);
            for (StickerView item : mStickers) {
                if (item.getContentRect().contains(x, y)) {
                    resetStickersFocus();
                    item.setFocusable(true);
                    item.bringToFront();
                }
            }
        }
        // The event always continues to normal dispatch, so a focus change never blocks the touch
        // from the views underneath.
        return super.dispatchTouchEvent(ev);
    }
}
