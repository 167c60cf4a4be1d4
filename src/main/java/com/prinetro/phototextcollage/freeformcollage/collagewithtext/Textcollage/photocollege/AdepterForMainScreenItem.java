/*
 * Cells of the home tabs: an icon with its label, in the order of the arrays (the tabs' click
 * switches use the position).
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Each cell position i pairs mNames[i] with mIcons[i], so the icons array must have at least as
 * many entries as the names array.
 */
public class AdepterForMainScreenItem extends BaseAdapter {
    private Context mContext;
    private String[] mNames;
    private Integer[] mIcons;

    public AdepterForMainScreenItem(Context context, String[] names, Integer[] icons) {
        mContext = context;
        mNames = names;
        mIcons = icons;
    }

    public int getCount() {
        // The count comes from the names alone.
        return mNames.length;
    }

    public Object getItem(int position) {
        return mNames[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new cell is inflated only when no recycled one is offered; passing parent with
            // false takes its layout params without attaching the cell, since the adapter view
            // adds it itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_main_screen, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.item_icon)).setImageResource(mIcons[position]);
        ((TextView) convertView.findViewById(R.id.item_name)).setText(mNames[position]);
        // Icon and label are both set on every call, so a recycled cell never keeps the previous
        // position's content.
        return convertView;
    }
}
