/*
 * Fills a grid with one newly inflated item_bost cell per category entry, loading the entry's
 * thumbnail into the cell image only when its type flag is true. The constructor keeps the
 * caller's list by reference, so getCount and each cell follow that list as it stands at draw
 * time.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.bost;

import android.content.Context;
import android.graphics.Color;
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

public class ImageAdepterForBOSTCatagory extends BaseAdapter {

    private Context context;
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckBOSTCatagory;


    public ImageAdepterForBOSTCatagory(Context context,ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckBOST) {
        this.context = context;
        ArrayListForCheckBOSTCatagory=ArrayListForCheckBOST;
    }

     @Override
    public int getCount() {
        return ArrayListForCheckBOSTCatagory.size();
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
     * Replaced on every getView call, so it only ever refers to the most recently built cell.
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


        // The holder is attached as the cell's tag so its image and text views can be found again
        // from the view.
        gridView.setTag(viewHolder);

            // Clearing the background leaves cells whose flag is false as an empty, transparent
            // image.
            viewHolder.imageView.setBackgroundColor(Color.TRANSPARENT);

        // getType returns a Boolean that is unboxed here; true loads the thumbnail id through the
        // image chain, false leaves the image blank.
        if(ArrayListForCheckBOSTCatagory.get(position).getType()) {

            Picasso.with(context)
                    .load(ArrayListForCheckBOSTCatagory.get(position).getDrawableThumb())
                    .transform(new CropSquareTransformation())
                    .into(viewHolder.imageView);

        }
        return gridView;
    }

    /**
     * Groups the cell's image view and ID text view found in item_bost.
     */
    static class ViewHolderItem {
        ImageView imageView;
        TextView textViewID;
    }
}
