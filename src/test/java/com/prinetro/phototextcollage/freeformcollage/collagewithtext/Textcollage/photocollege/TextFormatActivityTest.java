/*
 * Drives the text-formatting screen from start to finish: text typed in its dialog, a colour
 * swatch from a fragment, a font from a list dialog, then Save from the menu. Save must finish the
 * screen and return the rendered text as PNG bytes. Those bytes are decoded and scanned pixel by
 * pixel to prove the picked colour was used.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TextFormatActivityTest {

    @Test
    public void typedTextInPickedColourAndFontComesBackAsPngBytes() {
        TextFormatActivity activity = Robolectric.buildActivity(TextFormatActivity.class).setup().get();
        TextView text = (TextView) activity.findViewById(R.id.txt_format);

        // Tapping the text view opens an AlertDialog whose positive button copies the EditText
        // contents back. Idling the main looper runs any posted work before the text is checked.
        text.performClick();
        AlertDialog textDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) textDialog.findViewById(R.id.add_txt)).setText("Hello");
        textDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hello", text.getText().toString());

        activity.findViewById(R.id.lout_txt_color).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The colour picker is found as the fragment tagged "d". Its root view holds the swatches
        // as direct children, so a child index selects a colour.
        ViewGroup swatches = (ViewGroup) activity.getFragmentManager().findFragmentByTag("d").getView();
        swatches.getChildAt(4).performClick(); // red

        activity.findViewById(R.id.lout_txt_font).performClick();
        Dialog fontDialog = ShadowDialog.getLatestDialog();
        ListView fonts = (ListView) fontDialog.findViewById(R.id.list_style);
        assertEquals(8, fonts.getAdapter().getCount());
        // Clicking position 2 picks the third of the eight font rows. The dialog must then close
        // and the activity's public FontName field must hold that row's file name.
        fonts.performItemClick(fonts.getAdapter().getView(2, null, fonts), 2, 2);
        assertFalse(fontDialog.isShowing());
        assertEquals("font_abc_3.otf", activity.FontName);
        shadowOf(Looper.getMainLooper()).idle();

        // Save must finish the activity with RESULT_OK and put the image in the result intent
        // under the "Bitmap" extra as a byte array.
        shadowOf(activity).clickMenuItem(R.id.action_save);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        byte[] png = shadowOf(activity).getResultIntent().getByteArrayExtra("Bitmap");
        Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
        // Only exact colour matches are counted. More than 100 red pixels proves the text was
        // drawn in the picked colour, and zero black pixels proves no pixel stayed black.
        int red = 0, black = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int pixel = bitmap.getPixel(x, y);
                red += pixel == Color.RED ? 1 : 0;
                black += pixel == Color.BLACK ? 1 : 0;
            }
        }
        assertTrue(red > 100);
        assertEquals(0, black);
    }
}
