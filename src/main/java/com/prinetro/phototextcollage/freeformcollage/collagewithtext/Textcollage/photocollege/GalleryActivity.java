/*
 * My creations: lists the JPEGs saved in <external storage>/<app_name>/ in a grid, newest first (their
 * names are their save times);
 * a tap opens ShareActivitySingle with the file's path under "ImagePath".
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

public class GalleryActivity extends Activity {

    /**
     * Shared by the adapter and the click listener, so a grid position indexes the same file in
     * both.
     */
    File[] files;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // The folder is listed once in onCreate; files saved later appear only when the screen is
        // created again.
        files = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name)).listFiles();
        // File's natural order compares path names, so reversing it puts larger names first; with
        // FilterActivity's year-to-second names, later saves sort ahead of earlier ones.
        Arrays.sort(files, Collections.reverseOrder());

        GridView grid = (GridView) findViewById(R.id.gallery_grid);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return files.length;
            }

            @Override
            public Object getItem(int position) {
                return files[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = (ImageView) convertView;
                if (image == null) {
                    image = new ImageView(GalleryActivity.this);
                    // Cell height is a third of the screen width, e.g. 360 px on a 1080 px wide
                    // screen.
                    image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().widthPixels / 3));
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at a quarter of each side, a sixteenth of the pixels: a 4000 x 3000
                // photo becomes 1000 x 750. Every bind decodes the file again; nothing is cached.
                options.inSampleSize = 4;
                image.setImageBitmap(BitmapFactory.decodeFile(files[position].getPath(), options));
                return image;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent share = new Intent(GalleryActivity.this, ShareActivitySingle.class);
                // The full path is passed on, and ShareActivitySingle decodes it at full size.
                share.putExtra("ImagePath", files[position].getPath());
                startActivity(share);
            }
        });
    }
}
