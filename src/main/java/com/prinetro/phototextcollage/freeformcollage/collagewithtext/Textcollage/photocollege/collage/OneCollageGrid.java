/*
 * Shows a grid of eight one-photo layout thumbnails. A tap stores the tapped position and opens the
 * picker for one photo; the picked photo's path goes to OneCollageFrame as "Path" (one String)
 * with the stored "Position".
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.collage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.ImageAdapter;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.R;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.bost.AllStaticData;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.gellery_action.GlideImageLoader;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.gellery_action.GlidePauseOnScrollListener;

import java.util.List;

public class OneCollageGrid extends AppCompatActivity {

    /**
     * Thumbnails in layout order; the tapped index becomes "Position", so reordering this array
     * changes which one-photo frame a thumbnail opens.
     */
    public Integer[] mThumbIds = {
            R.drawable.thumb_collage_1_1, R.drawable.thumb_collage_1_2,
            R.drawable.thumb_collage_1_3, R.drawable.thumb_collage_1_4,
            R.drawable.thumb_collage_1_5, R.drawable.thumb_collage_1_6,
            R.drawable.thumb_collage_1_7, R.drawable.thumb_collage_1_8
    };
    ImageView BackgroundBlurLayer;
    /**
     * Written on each tap just before the picker opens and read when its callback fires, linking
     * the picked photo to the tapped thumbnail.
     */
    Integer CurrentPosition;
    Integer RequestCodeForImage;
    CoreConfig coreConfig;
    ThemeConfig theme;
    ImageLoader imageloader;
    FunctionConfig functionConfig;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before content is set, so these calls come ahead of
        // super.onCreate and setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.collage_grid_one);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("One Frame");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        // Uses the same shared backdrop as the other collage grids.
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);

        // Returned to the callback with the result; the callback ignores it.
        RequestCodeForImage = 1000;
        GridView gridView = (GridView) findViewById(R.id.art_grid_view);

        // The picker's look, built with the same drawable and colours as the four-photo grid.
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

        // Multiple selection is switched on even though the limit passed below is one; camera,
        // crop and rotate are enabled, preview is disabled.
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

        // Each cell is 150 dp square and shows mThumbIds[position].
        gridView.setAdapter(new ImageAdapter(getApplicationContext(), mThumbIds));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                CurrentPosition = position;
                // GalleryFinal's setup is global, so it is rebuilt and re-initialised on every tap
                // to be sure this screen's theme and options apply.
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                // A limit of 1 photo; the choice arrives in mOnHanlderResultCallback.
                GalleryFinal.openGalleryMuti(RequestCodeForImage, 1, mOnHanlderResultCallback);
            }
        });
    }

    /**
     * Created with the activity as a field, before onCreate; CurrentPosition is read when the
     * result arrives.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // A null list opens nothing and the grid stays open.
            if (resultList != null) {
                Intent i = new Intent(getApplicationContext(), OneCollageFrame.class);
                // Only the first entry's path is sent, as a single String rather than the array
                // FourCollageFrame receives.
                i.putExtra("Path", resultList.get(0).getPhotoPath());
                i.putExtra("Position", CurrentPosition);
                // The grid stays in the back stack, so Back from the frame returns here.
                startActivity(i);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // The picker's error text is shown briefly; nothing else changes.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the grid; every item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
