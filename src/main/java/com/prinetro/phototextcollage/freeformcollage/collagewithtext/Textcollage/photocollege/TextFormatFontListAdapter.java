/*
 * Lists font preview images, one row per drawable id, with Picasso loading each id into the row's
 * ImageView.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class TextFormatFontListAdapter extends ArrayAdapter<String>{
	
private final Activity context;
	
	private Integer[] FontRID;
	public TextFormatFontListAdapter(Activity context,
			Integer[] FontRID) {
		// No item list is passed to the superclass, so the row count comes from getCount below.
		super(context, R.layout.list_item);
		this.context = context;
		this.FontRID=FontRID;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		View rowView = inflater.inflate(R.layout.list_item, null, true);
		 ImageView textView= (ImageView) rowView.findViewById(R.id.text_item);
		// The row's position indexes FontRID, so row i shows the i-th thumbnail.
		Picasso.with(context).load(FontRID[position]).into(textView);
		return rowView;
	}
	 
	@Override
	public int getCount() {
		return FontRID.length;
	}

}
