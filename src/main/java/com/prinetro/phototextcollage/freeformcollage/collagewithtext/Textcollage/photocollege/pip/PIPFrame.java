/*
 * Runs a picture-in-picture photo editor. One photo, given by the "Path" extra, is shown sharp in
 * a frame layout over a blurred copy of itself. Stickers and rendered text can be placed on top,
 * and the framed area can be saved as a JPEG. On start the photo is copied off the main thread
 * into one temp file, StoredPath. Editing, replacing and re-blurring all read or overwrite that
 * file, so the main view and the blur always come from the same copy. Stickers live as StickerView
 * children of StickerLayout and are tracked in mStickers, which drives both the touch focus
 * handling and the focus reset done before capture.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.pip;

import android.app.Activity;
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

public class PIPFrame extends AppCompatActivity {
    /**
     * Ten frame layouts picked by the "position" intent extra, so valid positions run from 0 to 9;
     * with no extra, index 0 gives pip_frame1.
     */
    public Integer[] mLayoutFrame = {R.layout.pip_frame1, R.layout.pip_frame2, R.layout.pip_frame3, R.layout.pip_frame4,
            R.layout.pip_frame5, R.layout.pip_frame6, R.layout.pip_frame7, R.layout.pip_frame8, R.layout.pip_frame9,
            R.layout.pip_frame10};
    SubsamplingScaleImageView img_main;
    ImageView img_blur;
    Toolbar toolbar;
    RelativeLayout rlout_full_img;
    InterstitialAd mInterstitialAd;
    /**
     * Full display height in pixels. dispatchTouchEvent uses it to turn screen touches into
     * StickerLayout coordinates.
     */
    int Screenheight;
    /**
     * Source file path from the launching intent. It is read only once, when the startup task
     * copies it into StoredPath.
     */
    String Path;
    ImageView BackgroundBlurLayer;
    /**
     * Becomes true only in saveimage, just before the activity finishes; while false, a back press
     * shows the save-or-exit dialog.
     */
    Boolean save = false;
    LinearLayout cardViewForSelect1, cardViewForSelect2, cardViewForUnSelect1, cardViewForUnSelect2;
    InterstitialAd intead2;
    TextView textViewID;
    FrameLayout TextLayout, StickerLayout;
    RelativeLayout processLout;
    ImageView bigGear, smallGear;
    Animation JumpForSticker, JumpForText;
    ImageView ImageWithoutTextSticker, ImageWithTextSticker;
    LinearLayout layout;
    private TwoWayGridView gridviewForBOSTItem;
    private TwoWayGridView gridviewForBOSTCatagory;
    /**
     * Backing list for the sticker category grid. It is rebuilt by LoadCatagoryAndItemSticker and
     * emptied whenever the panel closes.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckSCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    /**
     * Backing list for the sticker item grid. Items are looked up by the clicked position, so it
     * must match the adapter that is currently set.
     */
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckSItems = new ArrayList<ArrayListForCheckBOSTItem>();
    ArrayListForCheckBOSTCatagory arrayListForCheckSCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckSItems;
    private ImageView back;
    Cursor cursor;
    /**
     * Single working copy of the photo; the startup copy, the filter result, the gallery
     * replacement, the blur and the main view all use this one path.
     */
    String StoredPath = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG1.jpeg";

    // gallery final....
    Integer RequestCodeForImageOne;
    /**
     * Receives the gallery picker's results; only the first entry is used.
     */
    private List<PhotoInfo> mPhotoList;

    CoreConfig coreConfig;
    FunctionConfig functionConfig;
    ImageLoader imageloader;
    ThemeConfig theme;
    GlidePauseOnScrollListener pauseOnScrollListener;

    /**
     * Window flags go before super.onCreate and setContentView, because a window feature must be
     * requested before content is added. Views are then bound, listeners attached and the ad
     * loaded, and the temp copy starts last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // An out-of-range "position" extra throws ArrayIndexOutOfBoundsException here, before any
        // view exists.
        setContentView(mLayoutFrame[getIntent().getIntExtra("position", 0)]);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("PIP Photo");

        ILogger.d("PIP...oncreate");

        // Must run before ClickBost and the listeners below, since they dereference the view
        // fields set here.
        initilizeVariables();
        ClickBost();
        loadandshowAd();
        // Path must be set before setImageOnImageView executes, because its background step reads
        // it.
        Path = getIntent().getStringExtra("Path");
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        Screenheight = displaymetrics.heightPixels;

        // Tapping the background clears sticker focus, so a tap outside any sticker deselects the
        // current one.
        BackgroundBlurLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear focus from all stickers
                resetStickersFocus();            }
        });
        // Only the "unselect" cards start visible, which puts the bottom panel in its collapsed
        // state.
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);

        // Copies Path into StoredPath in the background; the main and blurred views are filled
        // once that copy has loaded.
        new setImageOnImageView().execute();

        {

            // Picker setup: request code 1000 tags single-photo picks so that
            // mOnHanlderResultCallback can recognise its own result.
            mPhotoList = new ArrayList<>();
            mPhotoList.clear();
            RequestCodeForImageOne = 1000;

            // Theme and function configs are built once here and reused every time the Change
            // option opens the gallery.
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
            // Picker options: multi-select, camera, crop, rotate and no preview; only the first
            // returned photo is applied.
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
        }

        //Gesture event for implement menu
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {

            // A long press on the main photo opens the option menu for image 0, the only index
            // this activity uses.
            public void onLongPress(MotionEvent e) {
                ShowAlertDialogWithListview(0);
            }
        });
        // Returns whatever the detector returns, so events the detector does not consume still go
        // to the zoomable view.
        img_main.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        // The click listeners read these fields when clicked, so loading them after ClickBost
        // still works.
        JumpForSticker = AnimationUtils.loadAnimation(PIPFrame.this.getApplicationContext(), R.anim.anim_jump);
        JumpForText = AnimationUtils.loadAnimation(PIPFrame.this.getApplicationContext(), R.anim.anim_jump);

    }


    /**
     * Wires the bottom panel. Card 1 toggles the sticker picker between collapsed and expanded,
     * card 2 opens text entry, and back returns from the item grid to the category grid.
     */
    private void ClickBost() {

        ILogger.d("PIP...ClickBost");
        // Rebuilds the categories instead of only re-showing the grid, because onResume and
        // onPause empty both lists.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                LoadCatagoryAndItemSticker();
            }
        });
        // Collapses the sticker picker: hides both grids and back, and restores both unselect
        // cards.
        cardViewForSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWithoutTextSticker.startAnimation(JumpForSticker);
                cardViewForSelect1.setVisibility(View.GONE);
                cardViewForUnSelect1.setVisibility(View.VISIBLE);
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.GONE);
            }
        });

        // Expands the sticker picker with a fresh category list and collapses the text card state;
        // the stickers lose focus so none stays selected while choosing.
        cardViewForUnSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWithTextSticker.startAnimation(JumpForSticker);
                cardViewForUnSelect1.setVisibility(View.GONE);
                cardViewForSelect1.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                LoadCatagoryAndItemSticker();
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForSelect2.setVisibility(View.GONE);

                resetStickersFocus();
            }
        });
        // Text opens only after the jump animation ends, so the button visibly bounces first.
        cardViewForUnSelect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardViewForUnSelect2.startAnimation(JumpForText);
                // Set after startAnimation but before the animation ends, so onAnimationEnd still
                // fires; each click replaces the previous listener.
                JumpForText.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Starts TextFormatActivity with request code 1; the rendered text returns
                        // through onActivityResult as a sticker.
                        getsText();
                        gridviewForBOSTItem.setVisibility(View.GONE);
                        back.setVisibility(View.GONE);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        cardViewForSelect1.setVisibility(View.GONE);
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
     * Binds every view field from the current frame layout; each chosen layout has to define all
     * of these ids, or the later calls on them throw NullPointerException.
     */
    private void initilizeVariables() {

        img_main = (SubsamplingScaleImageView) findViewById(R.id.img_main);
        img_blur = (ImageView) findViewById(R.id.img_blur);
        rlout_full_img = (RelativeLayout) findViewById(R.id.rlout_full_img);

        gridviewForBOSTCatagory = (TwoWayGridView) findViewById(R.id.gridviewForBOSTCatagory);
        gridviewForBOSTItem = (TwoWayGridView) findViewById(R.id.gridviewForBOSTItem);
        back = (ImageView) findViewById(R.id.back);

        cardViewForSelect1 = (LinearLayout) findViewById(R.id.card_view_select1);
        cardViewForSelect2 = (LinearLayout) findViewById(R.id.card_view_select2);
        cardViewForUnSelect1 = (LinearLayout) findViewById(R.id.card_view_unselect1);
        cardViewForUnSelect2 = (LinearLayout) findViewById(R.id.card_view_unselect2);
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        TextLayout = (FrameLayout) findViewById(R.id.TextLayout);
        StickerLayout = (FrameLayout) findViewById(R.id.StickerLayout);
        processLout = (RelativeLayout) findViewById(R.id.processLout);
        bigGear = (ImageView) findViewById(R.id.bigGear);
        smallGear = (ImageView) findViewById(R.id.smallGear);
        ImageWithoutTextSticker = (ImageView) findViewById(R.id.ImageWithoutTextSticker);
        ImageWithTextSticker = (ImageView) findViewById(R.id.ImageWithTextSticker);
        layout = (LinearLayout) findViewById(R.id.BannerAd);
    }
    /**
     * Adds the save action from R.menu.save to the toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Save writes the image and, on success, finishes the activity; the rest goes to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.save:
                saveimage();
                return false;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Renders the framed area to a JPEG under an app-named folder on external storage. It then
     * registers the file with the media scanner and hands the file to ShareActivitySingle. On a
     * write error it shows a toast and the activity stays open.
     */
    private void saveimage() {
        // Focus is cleared first so that no sticker is drawn in its focused state in the capture.
        resetStickersFocus();
        try {
            // Captures rlout_full_img, which holds the photo, its blurred backdrop and every
            // sticker and text child.
            Bitmap bitmap = viewToBitmap(rlout_full_img);
            Date d = new Date();
            // Names have one-second resolution, so a second save within the same second writes to
            // the same path.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            String filename = df.format(d) + ".jpeg";
            String appname = getResources().getString(R.string.app_name);
            String pathofBmp = Environment.getExternalStorageDirectory() + "/" + appname + "/" + df.format(d) + ".jpeg";
            // Creates the app folder if needed; mkdirs returns false without throwing when it
            // already exists.
            new File(pathofBmp).getParentFile().mkdirs();
            FileOutputStream fos = new FileOutputStream(pathofBmp);
            // Quality 100 is the JPEG maximum, keeping detail at the cost of file size.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            File file = new File(pathofBmp);
            // Asks the media scanner to index the new file so gallery apps list it.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            sendBroadcast(intent);
            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
            save = true;
            Intent i = new Intent(getApplicationContext(), ShareActivitySingle.class);
            i.putExtra("ImagePath", pathofBmp);
            i.putExtra("FileName", filename);
            startActivity(i);
            // The activity is finished after handing off, so returning from the share screen does
            // not come back here.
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
     * Draws the view into a new ARGB_8888 bitmap the size of its current layout. The view must
     * already be measured: a zero width or height makes Bitmap.createBitmap throw
     * IllegalArgumentException. The BitmapDrawable wrap returns the same bitmap.
     */
    public Bitmap viewToBitmap(View view) {
        Bitmap bitmap = null;
        // Memory cost is width × height × 4 bytes, so a 1080 × 1080 area takes about 4.7 MB.
        bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return new BitmapDrawable(getResources(), bitmap).getBitmap();
    }

    // Text from class TextView........

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // -1 is the value of Activity.RESULT_OK, so only successful results get through; each
        // branch is chosen by its request code.
        if (resultCode == -1) {
            // Code 1 is the text screen started by getsText; its result is a compressed bitmap in
            // the "Bitmap" extra.
            if (requestCode == 1) {
                if (resultCode == Activity.RESULT_OK) {
                    resetStickersFocus();
                    // A result without the "Bitmap" extra leaves field null, and field.length then
                    // throws NullPointerException.
                    byte[] field = data.getByteArrayExtra("Bitmap");
                    Bitmap bitmap = BitmapFactory.decodeByteArray(field, 0, field.length);
                    if (bitmap != null) {
                        // The text becomes a sticker just like picture stickers, so it can be
                        // moved, focused and deleted the same way.
                        final StickerView mCurrentView = new StickerView(getApplicationContext());
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);

                        StickerLayout.addView(mCurrentView, layoutParams);
                        mCurrentView.setWaterMark(bitmap);
                        // Tracking the view in mStickers lets touch focus and the save-time reset
                        // reach it.
                        mStickers.add(mCurrentView);

                        // The delete callback removes the sticker from the tracking list, so a
                        // deleted sticker can no longer be hit-tested or focused.
                        mCurrentView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                            @Override
                            public void onDelete(StickerView sticker) {
                                if (mStickers.contains(sticker)) {
                                    mStickers.remove(sticker);
                                }
                            }
                        });
                    }

                    // After adding text the panel returns to its collapsed state with both lists
                    // emptied.
                    cardViewForUnSelect1.setVisibility(View.VISIBLE);
                    cardViewForUnSelect2.setVisibility(View.VISIBLE);
                    ArrayListForCheckSItems.clear();
                    ArrayListForCheckSCatagory.clear();
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.GONE);
                }
            } else if (requestCode == 10) {
                if (resultCode == Activity.RESULT_OK) {
                    // Uri.parse throws NullPointerException if the "ImageUri" extra is missing.
                    final Uri mSelectedImageUri = Uri.parse(data.getStringExtra("ImageUri"));
                    img_blur.setImageDrawable(null);
                    img_blur.setImageURI(mSelectedImageUri);
                }
            } else if (requestCode == 11) {
                if (resultCode == Activity.RESULT_OK) {

                    // getPath assumes a file-style URI; the resulting path is opened as a plain
                    // File.
                    final Uri mSelectedImageUri = Uri.parse(data.getStringExtra("ImageUri"));
                    String path = mSelectedImageUri.getPath();

                    File inputFile = new File(path);
                    String outFile = StoredPath;
                    File destFile = new File(outFile);
                    // If the copy fails, a toast is shown and the setImage below reloads the
                    // unchanged temp file.
                    try {
                        FileUtils.copy(inputFile, destFile);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Edited photo could not be used", Toast.LENGTH_SHORT).show();
                    }


                    // The main view is reloaded from the temp path, but the blurred backdrop is
                    // not refreshed here.
                    img_main.setImage(ImageSource.uri(StoredPath));

                }
            }
            }
        }
    /**
     * Every sticker and text view currently on StickerLayout, in the order added; delete callbacks
     * remove entries.
     */
    List<StickerView> mStickers = new ArrayList<StickerView>();

    /**
     * Launches the text editor for a result, with request code 1, and applies a fade transition.
     */
    public void getsText() {
        Intent intent = new Intent(getApplicationContext(), TextFormatActivity.class);
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    // pop up option menu for the main image
    public void ShowAlertDialogWithListview(final int Index) {

        // Array List For Alert Dialog Pop UP......
        List<String> str_array = new ArrayList<String>();
        // The menu entries map to positions 0 to 3 in the switch below, so their order must match
        // the cases.
        str_array.add("Edit");
        str_array.add("Change");
        str_array.add("Set as blur background");
        str_array.add("Rotate");

        // AlertDialog.setItems takes a CharSequence array, so the list is converted here.
        CharSequence[] system = str_array.toArray(new String[str_array.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Option");
        // Edit, Change and blur act only when Index is 0; Rotate applies whatever the index.
        builder.setItems(system, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int position) {
                switch (position) {
                    case 0:

                        // Edit passes the temp file path, and the result comes back under request
                        // code 11.
                        if (Index == 0) {
                            Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                            intent.putExtra("image", StoredPath);
                            startActivityForResult(intent, 11);

                        }
                        break;
                    case 1:

                        if (Index == 0) {
                            // The gallery is re-initialised on each Change, before it opens; the
                            // result comes back through mOnHanlderResultCallback, not
                            // onActivityResult.
                            coreConfig = new CoreConfig.Builder(PIPFrame.this.getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();

                            GalleryFinal.init(coreConfig);
                            // Opens single selection tagged with RequestCodeForImageOne (1000),
                            // which is the code the callback checks.
                            GalleryFinal.openGallerySingle(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);
                        }
                        break;

                    case 2:

                        if (Index == 0) {

                            img_blur.setImageDrawable(null);
                            // Re-blurs the current temp file into the backdrop; skipping the
                            // memory cache makes Picasso read the file again rather than reuse a
                            // blur of earlier contents.
                            Picasso.with(PIPFrame.this.getApplicationContext()).load(new File(StoredPath)).transform(new BlurTransformation(PIPFrame.this.getApplicationContext(), 5, 5)).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);

                        }break;

                    case 3:
                        // Steps the orientation by 90 degrees and wraps it, so 270 + 90 = 360
                        // becomes 0.
                        img_main.setOrientation((img_main.getOrientation() + 90) % 360);
                        break;
                    default:
                        break;
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

// loading Ads ,,,,,,,,,,,,,,,,,,,

    private void loadandshowAd() {
        // Loads an interstitial and shows it as soon as it loads. When it closes, a second
        // interstitial is loaded and scheduled 10 seconds later.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad));
        AdRequest ad = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(ad);
        // The listener is set after loadAd, but the load finishes asynchronously, so onAdLoaded is
        // still delivered to it.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shown immediately on load, so this ad appears shortly after the screen opens.
                mInterstitialAd.show();

            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                ILogger.d("ADS....ads on closed...load n start timer");
                // Closing the first ad triggers the second load and its delayed show.
                adsloadOnly();
                startTimer();
            }
        });

    }


    /**
     * Only loads the second interstitial; startTimer decides later whether to show it.
     */
    private void adsloadOnly() {

        intead2 = new InterstitialAd(this);
        intead2.setAdUnitId(getString(R.string.interstitial_ad));
        AdRequest ad = new AdRequest.Builder().build();
        intead2.loadAd(ad);
    }

    /**
     * Posts one delayed check on the main thread after 10000 ms, which is 10 seconds.
     */
    private void startTimer() {
        ILogger.d("ADS....timer started");

        Handler rt = new Handler();
        rt.postDelayed(new Runnable() {
            @Override
            public void run() {
                ILogger.d("ADS....now show....");
                // Shows the second ad only if it finished loading within the delay and the
                // activity is not finishing; otherwise it is skipped for good.
                if (intead2.isLoaded() && !isFinishing()) {
                    intead2.show();
                }
            }
        }, 10000);
    }


// Ads end ****************************************



    private void LoadCatagoryAndItemSticker() {
        // Both lists are emptied first, so repeated calls do not stack duplicate categories or
        // leftover items.
        ArrayListForCheckSCatagory.clear();
        ArrayListForCheckSItems.clear();
        // One category entry per thumbnail, with the loop index as its string ID.
        for (int i = 0; i < AllStaticData.RStickerCatagoryThumb.length; i++) {
            arrayListForCheckSCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckSCatagory.setDrawableThumb(AllStaticData.RStickerCatagoryThumb[i]);
            arrayListForCheckSCatagory.setType(true);
            arrayListForCheckSCatagory.setID("" + i);
            ArrayListForCheckSCatagory.add(arrayListForCheckSCatagory);
        } gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckSCatagory));
        // Picking a category swaps the category grid for an item grid built from that category's
        // thumbnail and full-size drawable arrays.
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // textViewID is assigned here but not read in this class.
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckSItems.clear();
                // Only positions 0 and 1 have item arrays; for any other position the item list is
                // emptied and the category grid stays shown.
                if (position == 0) {
                    for (int i = 0; i < AllStaticData.RStickerOneThumb.length; i++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID("0");
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerOneThumb[i]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerOneOrignal[i]);
                        ArrayListForCheckSItems.add(arrayListForCheckSItems);
                        // The visibility changes and the adapter are repeated on every pass of the
                        // loop; after the last pass the adapter covers the full list.
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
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
                    }
                }
            }
        });
        // Picking an item adds a new sticker with the full-size drawable and leaves the item grid
        // open for more.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                resetStickersFocus();
                // The previous sticker loses focus first, so only the new one can be the active
                // sticker.
                final StickerView mCurrentView = new StickerView(getApplicationContext());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                StickerLayout.addView(mCurrentView, layoutParams);

                // position indexes ArrayListForCheckSItems, so that list must still match the
                // adapter shown in the item grid.
                mCurrentView.setWaterMark(BitmapFactory.decodeResource(getResources(),
                        ArrayListForCheckSItems.get(position).getDrawableOrignal()));
                mStickers.add(mCurrentView);

                // Removing the sticker from mStickers on delete keeps touch focus and the reset
                // from acting on a removed view.
                mCurrentView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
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
     * Returning from any screen, including the text and filter screens, puts the panel back in its
     * collapsed state with both lists emptied.
     */
    @Override
    protected void onResume() {
        cardViewForUnSelect1.setVisibility(View.VISIBLE);
        cardViewForUnSelect2.setVisibility(View.VISIBLE);
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        ArrayListForCheckSItems.clear();
        ArrayListForCheckSCatagory.clear();
        gridviewForBOSTItem.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        gridviewForBOSTCatagory.setVisibility(View.GONE);

        // The panel reset runs before super.onResume.
        super.onResume();
    }

    /**
     * Applies the same collapsed panel state when leaving, so the screen comes back collapsed.
     */
    @Override
    protected void onPause() {
        cardViewForUnSelect1.setVisibility(View.VISIBLE);
        cardViewForUnSelect2.setVisibility(View.VISIBLE);
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        ArrayListForCheckSItems.clear();
        ArrayListForCheckSCatagory.clear();
        gridviewForBOSTItem.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        gridviewForBOSTCatagory.setVisibility(View.GONE);

        super.onPause();
    }

    /**
     * Clears the focus flag on each tracked sticker. It is called before a save and before a new
     * sticker is added, so that no sticker stays focused.
     */
    private void resetStickersFocus() {
        for (StickerView view : mStickers) {
            view.setFocusable(false);
        }
    }

    /**
     * control the stickers focus status
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hit-testing runs only on ACTION_DOWN, so focus changes at the start of a gesture and
        // stays fixed while dragging.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            final int x = (int) ev.getX();
            // Moves the screen y into StickerLayout coordinates, assuming the layout is centred
            // vertically: with a 1920 px screen and a 1080 px layout, the offset is 960 − 540 =
            // 420, so a touch at y = 600 maps to 180.
            final int y = (int) ev.getY() - (Screenheight / 2 - StickerLayout.getHeight() / 2);
            for (StickerView view : mStickers) {
                // Every hit resets all stickers before focusing, so when stickers overlap the last
                // matching one in mStickers ends up focused and on top.
                if (view.getContentRect().contains(x, y)) {
                    this.resetStickersFocus();
                    view.setFocusable(true);
                    view.bringToFront();
                }
            }
        }
        // The event always continues to the normal dispatch, so the focused sticker and other
        // views still get the touch.
        return super.dispatchTouchEvent(ev);
    }

    // Copies the picked image to the temp file and shows it with a blurred background
    public class setImageOnImageView extends AsyncTask<Void, Void, Void> {


        /**
         * Shows the progress overlay with two gears spinning in opposite directions; they stop
         * only when the image reports it has loaded.
         */
        @Override
        protected void onPreExecute() {
            ILogger.d("PIP...onPreExecute");
            super.onPreExecute();
            processLout.setVisibility(View.VISIBLE);
            Animation rotate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
            Animation stoprotate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
            bigGear.startAnimation(rotate);
            smallGear.startAnimation(stoprotate);
        }

        /**
         * Copies the source photo to the temp path on a worker thread; a failed copy is only
         * logged, and whatever is already at StoredPath is shown.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            ILogger.d("PIP...doInBackground");
            // Path comes from the intent; a missing "Path" extra makes this throw
            // NullPointerException.
            String inputFileName = Path.toString();
            File inputFile = new File(inputFileName);

            String outFileName = StoredPath;
            File destFile = new File(outFileName);

            try {
                FileUtils.copy(inputFile, destFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the main thread once the copy is done and points the zoomable view at the temp
         * file.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            ILogger.d("PIP...onPostExecute");

            img_main.setImage(ImageSource.uri(StoredPath));

            // The blur is started from onImageLoaded, so it reads the file only after the main
            // view has fully decoded it.
            img_main.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
                @Override
                public void onReady() {

                }

                @Override
                public void onImageLoaded() {

                    // Uses the same uncached blur as the menu option, so the backdrop always
                    // matches the current temp file.
                    Picasso.with(PIPFrame.this.getApplicationContext()).load(new File(StoredPath)).transform(new BlurTransformation(PIPFrame.this.getApplicationContext(), 5, 5)).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);

                    // Stopping the gears and hiding the overlay here means the overlay stays up
                    // until the image has loaded.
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
     * Gallery result handler: re-encodes the chosen photo as JPEG into the temp folder and reloads
     * the main view from it.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {

        // The list is copied into mPhotoList and its first entry taken before the request code and
        // null checks below, so an empty result throws IndexOutOfBoundsException.
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            String source = mPhotoList.get(0).getPhotoPath();

            // Only the single-pick request code started from the menu is handled; other codes just
            // return.
            if (reqeustCode == RequestCodeForImageOne) {
                if (resultList != null) {

                    // Decoding the full file into memory converts any supported format to a bitmap
                    // that can be written as JPEG; a null result means the file could not be
                    // decoded.
                    final Bitmap bitmap = BitmapFactory.decodeFile(source);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // mkdir creates only the last folder, which is enough because external storage
                    // itself already exists.
                    String outFileName = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File destFile = new File(outFileName);

                    if (!destFile.exists()) {
                        destFile.mkdir();
                    }

                    // The same file as StoredPath, so the later edit, blur and save options see
                    // the new photo.
                    File destFileNew = new File(outFileName + File.separator + "IMG1.jpeg");
                    FileOutputStream destFileWrite = null;
                    try {
                        destFileWrite = new FileOutputStream(destFileNew);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Re-encodes at quality 100, so even a JPEG source is written out again rather
                    // than copied byte for byte.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, destFileWrite);

                    try {
                        destFileWrite.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    img_main.setVisibility(View.VISIBLE);

                    // recycle clears the view's current image and tiles before setImage, which
                    // forces a reload from the rewritten file at the same path.
                    img_main.recycle();
                    img_main.setImage(ImageSource.uri(StoredPath));
                }

                return;
            }
        }

        // Picker failures are shown to the user as a toast with the picker's message.
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }

    };

    /**
     * Back is intercepted: while unsaved, it asks whether to save or exit. Once save is true,
     * nothing happens, because super.onBackPressed is never called.
     */
    @Override
    public void onBackPressed() {
        // Confirm saves and turns the dialog into a share prompt; cancel finishes without saving.
        if (save == false) {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("Won't be able to recover this file!")
                    .setConfirmText("Save")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sDialog) {

                            // Repeats the capture-and-write steps of saveimage, but reports
                            // through this dialog instead of going straight to sharing.
                            resetStickersFocus();
                            Bitmap bitmap = viewToBitmap(rlout_full_img);

                            Date d = new Date();
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");

                            String appname = getResources().getString(R.string.app_name);
                            // Final so that the share listener below can pass the same path to
                            // ShareActivitySingle.
                            final String pathofBmp = Environment.getExternalStorageDirectory() + "/"
                                    + appname + "/" + df.format(d) + ".jpeg";

                            FileOutputStream fos = null;
                            // Creates the app folder before opening the stream, since
                            // FileOutputStream does not create parent folders.
                            new File(pathofBmp).getParentFile().mkdirs();
                            try {
                                fos = new FileOutputStream(pathofBmp);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Image could not be saved", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // A failed compress is not checked; the media scan and toast below run
                            // either way.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            // Scanning lets gallery apps list the new JPEG.
                            File file = new File(pathofBmp);

                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(Uri.fromFile(file));
                            sendBroadcast(intent);

                            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(),
                                    Toast.LENGTH_LONG).show();

                            // The same dialog changes to a success type with Share and Not now, so
                            // the user sees one dialog from start to end.
                            sDialog.setTitleText("Image Saved")
                                    .setContentText("Share Image?")
                                    .setConfirmText("Share")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog shareDialog) {
                                            // The outer dialog is cancelled through the captured
                                            // sDialog before moving on to the share screen.
                                            sDialog.cancel();
                                            Intent i = new Intent(getApplicationContext(), ShareActivitySingle.class);
                                            i.putExtra("ImagePath", pathofBmp);
                                            startActivity(i);
                                            // Unlike saveimage, no "FileName" extra is sent here,
                                            // only the path.
                                            finish();
                                        }
                                    })
                                    .setCancelText("Not now")
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog notNowDialog) {
                                            // "Not now" finishes the activity after the file has
                                            // already been saved.
                                            finish();
                                        }
                                    }).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);

                        }
                    })

                    .setCancelText("Exit")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        // Exit finishes the activity without writing anything.
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            finish();
                        }
                    }).show();
        }
    }
}
