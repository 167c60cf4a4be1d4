/*
 * Fills a grid with one newly inflated item_bost cell per item entry, loading the entry's
 * thumbnail into the cell image only when its type flag is true. The constructor keeps the
 * caller's list by reference, so getCount and each cell reflect that list when the grid draws; the
 * original drawable id of an entry is not read here.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.bost;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.R;

import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.CropSquareTransformation;

public class ImageAdepterForBOSTItem extends BaseAdapter {

    private Context context;
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckBOSTItem;


    public ImageAdepterForBOSTItem(Context context,ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckBOST) {
        this.context = context;
        ArrayListForCheckBOSTItem=ArrayListForCheckBOST;
    }

     @Override
    public int getCount() {
        return ArrayListForCheckBOSTItem.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    /**
     * Replaced on every getView call, so it refers only to the latest cell built.
     */
    ViewHolderItem viewHolder;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // This placeholder is replaced two lines below by the inflated item_bost layout.
        View gridView = new View(context);
            viewHolder = new ViewHolderItem();
            gridView = inflater.inflate(R.layout.item_bost, null);
            viewHolder.imageView = (ImageView) gridView.findViewById(R.id.img_theme);
            viewHolder.textViewID=(TextView)gridView.findViewById(R.id.IDText);


        // The holder is stored as the tag so the cell's views can be reached from the view itself.
        gridView.setTag(viewHolder);

        // The Boolean flag is unboxed here; true loads the thumbnail id, false leaves the image
        // empty.
        if(ArrayListForCheckBOSTItem.get(position).getType()) {

               Picasso.with(context)
                    .load(ArrayListForCheckBOSTItem.get(position).getDrawableThumb())
                    .transform(new CropSquareTransformation())
                    .into(viewHolder.imageView);
        }
        return gridView;
    }

    /**
     * Groups the image view and ID text view found in the item_bost layout.
     */
    static class ViewHolderItem {
        ImageView imageView;
        TextView textViewID;
    }
}
