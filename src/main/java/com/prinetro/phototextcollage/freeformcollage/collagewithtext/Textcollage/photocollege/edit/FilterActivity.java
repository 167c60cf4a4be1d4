/*
 * Shows the photo at "image" with a strip of colour filters; menu Save writes the filtered photo.
 * Opened for a result (by an editor) it writes a new file and returns its URI under "ImageUri";
 * opened with "module" 1 (from the home screen) it saves into the app folder and opens the share
 * screen.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.edit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.R;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.ShareActivitySingle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FilterActivity extends AppCompatActivity {

    /**
     * Button labels, paired by index with FILTERS; both arrays have five entries.
     */
    static final String[] FILTER_NAMES = {"Original", "Gray", "Sepia", "Invert", "Bright"};
    /**
     * Each entry is a 4 x 5 colour matrix in row order (output R, G, B, A rows; the columns weight
     * input R, G, B, A, then add an offset), and null means no filter. Gray maps a pixel (200,
     * 100, 50) to 0.33*200 + 0.59*100 + 0.11*50 = 130.5 on every channel; Invert gives 255 - 200 =
     * 55; Bright gives 1.3*100 + 30 = 160, while 1.3*200 + 30 = 290 clamps to 255.
     */
    static final float[][] FILTERS = {
            null,
            {0.33f, 0.59f, 0.11f, 0, 0, 0.33f, 0.59f, 0.11f, 0, 0, 0.33f, 0.59f, 0.11f, 0, 0, 0, 0, 0, 1, 0},
            {0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0},
            {-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0},
            {1.3f, 0, 0, 0, 30, 0, 1.3f, 0, 0, 30, 0, 0, 1.3f, 0, 30, 0, 0, 0, 1, 0}};

    ImageView imageView;
    /**
     * Decoded once and never modified; every filter starts from it, so filters do not stack.
     */
    Bitmap original;
    /**
     * What Save writes; it is the same object as original until a filter other than Original is
     * chosen.
     */
    Bitmap filtered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Edit");

        imageView = (ImageView) findViewById(R.id.filter_image);
        // "image" is a file path, decoded at full size.
        original = BitmapFactory.decodeFile(getIntent().getStringExtra("image"));
        filtered = original;
        imageView.setImageBitmap(original);

        LinearLayout strip = (LinearLayout) findViewById(R.id.filter_strip);
        for (int i = 0; i < FILTERS.length; i++) {
            // A final copy, so each button's listener keeps its own matrix.
            final float[] filter = FILTERS[i];
            TextView button = new TextView(this);
            button.setText(FILTER_NAMES[i]);
            button.setTextColor(0xFFFFFFFF);
            // Padding in raw pixels.
            button.setPadding(24, 24, 24, 24);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filtered = apply(original, filter);
                    imageView.setImageBitmap(filtered);
                }
            });
            strip.addView(button);
        }
    }

    static Bitmap apply(Bitmap source, float[] filter) {
        if (filter == null) {
            // Returns the input bitmap itself, not a copy.
            return source;
        }
        // A new ARGB_8888 bitmap of the same size; drawing the source through the matrix paint
        // writes the filtered pixels into it.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(filter));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            try {
                // Defaults to 0 when absent, so a caller that sets no "module" gets the result
                // branch.
                if (getIntent().getIntExtra("module", 0) == 1) {
                    // Fields run from year down to second at fixed width, so these names sort in
                    // time order, which the gallery's newest-first listing depends on.
                    String s = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date());
                    String filePath = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/" + s + ".jpeg";
                    write(new File(filePath));
                    Intent share = new Intent(getApplicationContext(), ShareActivitySingle.class);
                    share.putExtra("ImagePath", filePath);
                    startActivity(share);
                } else {
                    // A file other than "image": the editor copies it over its own photo.
                    File file = new File(getCacheDir(), "filtered.jpeg");
                    write(file);
                    Intent result = new Intent();
                    result.putExtra("ImageUri", Uri.fromFile(file).toString());
                    // The result is set before finish so the caller receives it; on IOException
                    // neither happens and the screen stays open.
                    setResult(RESULT_OK, result);
                }
                finish();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void write(File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        // Written as JPEG at quality 100.
        filtered.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
    }
}
