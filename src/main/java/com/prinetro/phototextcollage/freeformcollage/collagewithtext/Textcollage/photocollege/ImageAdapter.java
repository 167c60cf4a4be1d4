/*
 * Thumbnail cells of a layout grid: cell i shows thumbs[i], so the tapped position is the index of
 * the frame layout.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Unlike the home-tab adapter, getItem returns the drawable id rather than a label; positions map
 * one to one onto the array.
 */
public class ImageAdapter extends BaseAdapter {
    private Context mContext;
    private Integer[] mThumbIds;

    public ImageAdapter(Context c, Integer[] thumbIds) {
        mContext = c;
        mThumbIds = thumbIds;
    }

    public int getCount() {
        return mThumbIds.length;
    }

    public Object getItem(int position) {
        return mThumbIds[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(mContext);
            // 150 dp in pixels, e.g. 300 px at density 2, used for both width and height so every
            // cell is square.
            int size = (int) (150 * mContext.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Padding is in raw pixels, not dp, so it looks thinner on denser screens.
            imageView.setPadding(8, 8, 8, 8);
        } else {
            // A recycled view keeps its size, scale type and padding; only the image changes
            // below.
            imageView = (ImageView) convertView;
        }
        imageView.setImageResource(mThumbIds[position]);
        return imageView;
    }
}
