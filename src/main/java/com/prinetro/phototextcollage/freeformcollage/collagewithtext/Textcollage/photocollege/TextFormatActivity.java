/*
 * Lets the user build one line of styled text over a background image and returns it to the caller
 * as PNG bytes. Tapping the text opens a dialog to edit it. The colour row opens a colour picker
 * whose choice comes back through onColorSelected. The font row lists eight font thumbnails and
 * applies the chosen asset typeface. The save menu item renders the text view to a bitmap, puts it
 * in the result intent and finishes, while color and FontName keep the last choices.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege;

import afzkl.development.colorpickerview.dialog.ColorPickerDialogFragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.bost.AllStaticData;

import java.io.ByteArrayOutputStream;

public class TextFormatActivity extends AppCompatActivity implements ColorPickerDialogFragment.ColorPickerDialogListener {

    Toolbar toolbar;

    TextView txt_format;
    ImageView BackgroundBlurLayer;
    LinearLayout lout_txt_color;
    LinearLayout lout_txt_font;
    LinearLayout layout;
    private static final int DIALOG_ID = 0;
    /**
     * Last colour picked; stays 0 until the picker returns a colour.
     */
    int color = 0;
    /**
     * Asset file name of the last font chosen; null until a row is picked.
     */
    String FontName = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, or the framework throws, so
        // this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_format);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Add text");

        // Must run after setContentView, since findViewById searches the inflated layout, and
        // before the listeners below use txt_format and the two rows.
        initilizeVariables();

        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);

        // The background is a drawable resource id read from the shared static field in
        // AllStaticData.
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);

        txt_format.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                LayoutInflater factori = LayoutInflater.from(TextFormatActivity.this);
                // Inflated with a null root because the AlertDialog supplies the parent when the
                // view is set.
                final View view = factori.inflate(R.layout.dialog_add_text, null);

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                        TextFormatActivity.this);
                alertDialog.setView(view);
                alertDialog.setTitle("Add text");

                final EditText add_txt = (EditText) view.findViewById(R.id.add_txt);
                // Prefills the field with the current text so the user edits it rather than
                // retyping it.
                add_txt.setText(txt_format.getText().toString());

                // Not cancelable, so back or an outside touch cannot close it; only OK, which
                // copies the text, or Cancel, which leaves it unchanged.
                alertDialog.setCancelable(false)
                        .setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog, int id) {

                                        txt_format.setText(add_txt.getText()
                                                .toString());

                                    }
                                })
                        .setNegativeButton("Cancel",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog, int id) {
                                        // CANCEL...
                                        dialog.cancel();
                                    }
                                });
                AlertDialog alert = alertDialog.create();
                alert.show();
            }
        });

        lout_txt_color.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "color", Toast.LENGTH_LONG).show(); 
                // The chosen colour is delivered to this activity through its
                // ColorPickerDialogListener methods.
                ColorPickerDialogFragment dlg = ColorPickerDialogFragment.newInstance(0,null,null, Color.BLACK, true);
                dlg.setStyle(0, R.style.Theme_AppCompat_Light_Dialog);
                dlg.show(getFragmentManager(), "d"); // show the dialog
            }
    
        });

        lout_txt_font.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {


                final Dialog dialog_style = new Dialog(TextFormatActivity.this);

                dialog_style.setContentView(R.layout.dialog_txt_font);
                ListView list_style = (ListView) dialog_style.findViewById(R.id.list_style);

                // FontList and RowColor are parallel, eight entries each: row i shows thumbnail
                // RowColor[i] and applies font FontList[i]. The adapter gets only the thumbnails,
                // so the clicked position alone selects the file name.
                final String[] FontList = {"font_abc_1.ttf","font_abc_2.ttf","font_abc_3.otf","font_abc_4.otf","font_abc_5.ttf","font_abc_6.ttf","font_abc_7.ttf","font_abc_8.ttf"};

                Integer[] RowColor = {R.drawable.font_abc_thumb_1,R.drawable.font_abc_thumb_2,R.drawable.font_abc_thumb_3,R.drawable.font_abc_thumb_4,R.drawable.font_abc_thumb_5,R.drawable.font_abc_thumb_6,R.drawable.font_abc_thumb_7,R.drawable.font_abc_thumb_8};

                TextFormatFontListAdapter textFormatFontListAdapter = new TextFormatFontListAdapter(TextFormatActivity.this, RowColor);
                list_style.setAdapter(textFormatFontListAdapter);

                list_style.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {


                        FontName = FontList[position];

                        // Loads the font file from assets; for example, row 2 loads
                        // "font_abc_3.otf". A file missing from assets makes createFromAsset throw
                        // a RuntimeException.
                        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), FontList[position]);
                        // Style 0 is Typeface.NORMAL, so no bold or italic is added.
                        txt_format.setTypeface(typeface, 0);

                        dialog_style.cancel();
                    }
                });
                dialog_style.show();
            }
        });
   
    }
    private void initilizeVariables() {
        txt_format = (TextView) findViewById(R.id.txt_format);
        lout_txt_color = (LinearLayout) findViewById(R.id.lout_txt_color);
        lout_txt_font = (LinearLayout) findViewById(R.id.lout_txt_font);
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        layout = (LinearLayout) findViewById(R.id.BannerAd);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.text_format, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_save) {
            // Return the rendered text as PNG bytes
            Intent intent = new Intent();
            // Enabling and building the drawing cache renders the text view at its current size,
            // colour and font into the bitmap returned next.
            txt_format.setDrawingCacheEnabled(true);
            txt_format.buildDrawingCache();
            Bitmap bm = txt_format.getDrawingCache();

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality of 100 has no effect, and transparent areas around
            // the text are kept.
            bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();

            // The caller reads the bytes back from the "Bitmap" extra when it receives the
            // RESULT_OK result.
            intent.putExtra("Bitmap", byteArray);

            setResult(RESULT_OK, intent);

            finish();
        }

        // Every item, including save, is also passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onColorSelected(int dialogId, int color) {

        txt_format.setTextColor(color);

        // Kept alongside the text view so the last chosen colour is available after the pick.
        this.color = color;

    }


    /**
     * Required by the listener interface; closing the picker changes nothing.
     */
    @Override
    public void onDialogDismissed(int dialogId) {

    }
}
