/*
 * Shows a grid of six promoted apps and opens the store listing of the one tapped, through
 * gotothisApp. onCreate also prepares gallery-picker settings: a theme, a Glide image loader, a
 * scroll listener, two function configs and an empty photo list. mOnHanlderResultCallbackForEdit
 * refills that list with the picked photos and opens FilterActivity with the first one. The grid's
 * labels, icons and package names are three separate arrays, matched by index.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.edit.FilterActivity;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.gellery_action.GlideImageLoader;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.gellery_action.GlidePauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class TabTwoFragmentHomeActivity extends Fragment {
	
	GridView gridView;

	Integer RequestCodeForImageMixer;
	Integer RequestCodeForImageEdit;
	
	ImageLoader imageloader;
	GlidePauseOnScrollListener pauseOnScrollListener ;
	CoreConfig coreConfig;
	ThemeConfig theme;
	Intent intent;
	FunctionConfig functionConfigForMixer;
	FunctionConfig functionConfigForEdit;
	 private List<PhotoInfo> mPhotoList;
     
	 AdepterForMainScreenItem adepter;
	 /**
	  * Package names indexed by grid position: tapping position i opens apps[i], so this array
	  * must keep the same order and length as image_name and image_orignal.
	  */
	 String[] apps={"com.example.makemeslim","com.example.songcutter","com.example.cutpaste","com.example.applock","com.example.photoeditor","com.example.videotomp3"};
	    private String[] image_name = {"Make me slim","Song cutter","Cut paste","Applock","Photo editor","Video to MP3"};

	 private Integer[] image_orignal = {R.drawable.adicon_makemeskim,R.drawable.adicon_song_cutter,R.drawable.adicon_cutpaste,R.drawable.adicon_applock,R.drawable.adicon_photo_editor,R.drawable.adicon_videotpmp3};
   
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		RequestCodeForImageMixer=1000;
		RequestCodeForImageEdit=2000;
		
        // getActivity() is non-null here because onCreate runs only after the fragment is attached
        // to its activity.
        theme = new ThemeConfig.Builder()
                .a(getActivity().getResources().getDrawable(R.drawable.background_image))
                .b(getActivity() .getResources().getDrawable(R.drawable.background_image)).a(R.color.transpent)
                .d(R.color.transpent)
                .b(R.color.transpent)
                .a(R.color.white)
                .g(R.color.transpent)
                .c(Color.BLACK)
                .build();
        imageloader=  new GlideImageLoader();
        
        pauseOnScrollListener= new GlidePauseOnScrollListener(false, true);
        
        // Multi-select config for the mixer, with camera, crop and rotate on and preview off,
        // allowing at most 10 photos per pick.
        functionConfigForMixer = new FunctionConfig.Builder()
                .setMutiSelect(true)
                .setEnableCamera(true)
                .setEnableCrop(true)
                .setEnableRotate(true)
                .e(false)
                .setEnablePreview(false)
                .setMutiSelectMaxSize(10)
                .build();
        // Same flags as the mixer config, but no setMutiSelectMaxSize call, so the builder's own
        // limit applies.
        functionConfigForEdit = new FunctionConfig.Builder()
                .setMutiSelect(true)
                .setEnableCamera(true)
                .setEnableCrop(true)
                .setEnableRotate(true)
                .e(false)
                .setEnablePreview(false)
                .build();
        
        // Created empty here so the callback's clear and addAll always have a list to work on.
        mPhotoList = new ArrayList<PhotoInfo>();
        
	}

	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	    // attachToRoot is false because the fragment manager adds the returned view to the
	    // container itself.
	    View v= inflater.inflate(R.layout.two_tab_fragment_home_activity, container,false);
	    
	    gridView=(GridView)v.findViewById(R.id.gridViewOfTwo);
	    
	    TextView txt_tex_sty = (TextView) v.findViewById(R.id.moreappinfo);
		 // 0 is the value of View.VISIBLE, so the more-apps caption is shown.
		 txt_tex_sty.setVisibility(0);
		 adepter=new AdepterForMainScreenItem(getActivity(), image_name, image_orignal);
		 if(adepter!=null)
		 {
		 gridView.setAdapter(adepter);
		 }
		 
	    
	    // Positions 0 to 5 map one-to-one onto apps; any other position falls to default and does
	    // nothing.
	    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				switch (position) {
				case 0:

					gotothisApp(apps[0]);
					break;
				case 1:
					gotothisApp(apps[1]);
					break;
				case 2:
					gotothisApp(apps[2]);
					break;
				case 3:
					gotothisApp(apps[3]);
					break;
				case 4:
					gotothisApp(apps[4]);
					break;
				case 5:
					gotothisApp(apps[5]);
					break;

				default:
					break;
				}
			
			}

		});
	    
	    
	    return v;
	}
	// Opens the first picked photo in the filter screen
	private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallbackForEdit = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // A null result is ignored; otherwise the list is cleared first so it holds only this
            // pick's photos.
            if (resultList != null) {
                mPhotoList.clear();
                mPhotoList.addAll(resultList);

                // Requires at least one photo: get(0) on an empty list throws
                // IndexOutOfBoundsException.
                String uri=mPhotoList.get(0).getPhotoPath();
                
               Intent intent=new Intent(getActivity(),FilterActivity.class);
               // The photo path goes under "image", and the value 1 under "module".
               intent.putExtra("image", uri);
               intent.putExtra("module", 1);
               startActivity(intent);

            }
        }
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // The library's error text is shown unchanged as a short toast.
            Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };
    // Opens the store page of the app, falling back to the web page when no store app is installed
    private void gotothisApp(String name) {
		try {

			Intent intent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=" + name));
			startActivity(intent);
		} catch (ActivityNotFoundException anfe) {
			Intent intent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ name));
			startActivity(intent);

		}

	}

}
