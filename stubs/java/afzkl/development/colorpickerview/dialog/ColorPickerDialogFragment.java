// Replacement written for this app's calls of ColorPickerView (its colour picker dialog fragment):
// a dialog of colour swatches; a tap reports the colour to the host activity (its
// ColorPickerDialogListener) with the dialog id and closes the dialog, and every close is
// reported as onDialogDismissed.
package afzkl.development.colorpickerview.dialog;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

public class ColorPickerDialogFragment extends DialogFragment {

    /** Implemented by the activity that shows the dialog. */
    public interface ColorPickerDialogListener {
        void onColorSelected(int dialogId, int color);

        void onDialogDismissed(int dialogId);
    }

    private static final int[] COLORS = {
            Color.BLACK, Color.DKGRAY, Color.GRAY, Color.WHITE,
            Color.RED, 0xFFFF9800, Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, 0xFF9C27B0, Color.MAGENTA};

    /** The title, button text and alpha flag of the original are not used by these swatches. */
    public static ColorPickerDialogFragment newInstance(int dialogId, String title, String okButtonText, int initialColor, boolean showAlphaSlider) {
        ColorPickerDialogFragment dialog = new ColorPickerDialogFragment();
        Bundle args = new Bundle();
        args.putInt("id", dialogId);
        args.putInt("color", initialColor);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        int margin = size / 8;
        GridLayout grid = new GridLayout(getActivity());
        grid.setColumnCount(4);
        grid.setPadding(margin, margin, margin, margin);
        for (final int color : COLORS) {
            // The initial colour's swatch is outlined.
            GradientDrawable fill = new GradientDrawable();
            fill.setColor(color);
            fill.setStroke(margin / 2, color == getArguments().getInt("color") ? Color.LTGRAY : color);
            View swatch = new View(getActivity());
            ViewCompat.setBackground(swatch, fill);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            swatch.setLayoutParams(params);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ColorPickerDialogListener) getActivity()).onColorSelected(getArguments().getInt("id"), color);
                    dismiss();
                }
            });
            grid.addView(swatch);
        }
        return grid;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        ((ColorPickerDialogListener) getActivity()).onDialogDismissed(getArguments().getInt("id"));
    }
}
