// Replacement written for this app's calls of TwoWayGridView: the strip of ListAdapter cells
// inflated from the editors' layouts (see TwoWayAdapterView for what it does).
package com.jess.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

public class TwoWayGridView extends TwoWayAdapterView<ListAdapter> {

    public TwoWayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
