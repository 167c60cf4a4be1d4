/*
 * Fragment showing a grid of six frame choices, from one to six photos; tapping cell n opens the
 * collage grid activity for n + 1 photos. The parallel label and icon arrays go to
 * AdepterForMainScreenItem, so their order must match the positions in the click switch. onCreate
 * also builds a theme, a Glide image loader, a scroll listener, a function config and a photo list
 * with the same settings as the edit branch on the home screen, none of which the click handler
 * uses.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.collage.FiveCollageGrid;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.collage.FourCollageGrid;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.collage.OneCollageGrid;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.collage.SixCollageGrid;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.collage.ThreeCollageGrid;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.collage.TwoCollageGrid;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.gellery_action.GlideImageLoader;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.gellery_action.GlidePauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class TabOneFragmentHomeActivity extends Fragment {


    /**
     * Labels and icons are matched by index, so index 0 ("One Frame") goes with ic_one_collage,
     * and both arrays must keep the same length and order.
     */
    private String[] image_name = { "One Frame", "Two Frame", "Three Frame", "Four Frame", "Five Frame","Six Frame"};
    private Integer[] image_orignal = { R.drawable.ic_one_collage, R.drawable.ic_two_collage,
            R.drawable.ic_three_collage,R.drawable.ic_four_collage,
            R.drawable.ic_five_collage,R.drawable.ic_six_collage};
    AdepterForMainScreenItem adepter;
    GridView gridView;
    Intent i;
    private List<PhotoInfo> mPhotoList;
    Integer RequestCodeForImageInsta;
    ImageLoader imageloader;
    ThemeConfig theme;
    FunctionConfig functionConfigForInsta;
    GlidePauseOnScrollListener pauseOnScrollListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The code 1000 is stored here but is not passed anywhere in this class.
        RequestCodeForImageInsta=1000;
        final int  mute_filter_red = R.drawable.background_image;
        final int  mute_filter_red1= R.drawable.background_image;
        final int  selected_filter_red1= R.color.transpent;
        final int  selected_filter_red2= R.color.transpent;
        // getActivity() is safe to call here because a fragment is attached to its activity before
        // onCreate runs. The drawable and colour values are the same ones the home screen uses.
        theme = new ThemeConfig.Builder()
                .a(getActivity().getResources().getDrawable(mute_filter_red))
                .b(getActivity().getResources().getDrawable(mute_filter_red1))
                .a(selected_filter_red1)
                .d(selected_filter_red2)
                .b(R.color.transpent)
                .a(R.color.white)
                .g(R.color.transpent)
                .c(Color.BLACK)
                .build();
        imageloader = new GlideImageLoader();
        pauseOnScrollListener = new GlidePauseOnScrollListener(false,true);
        final boolean multiseletion = true;
        final boolean camera = true;
        final boolean crop = true;
        final boolean rotate = true;
        final boolean filter=false;
        final boolean preview=false;
        // Multi-select, camera, crop and rotate are on, and filter and preview are off, the same
        // as the edit configuration on the home screen.
        functionConfigForInsta = new FunctionConfig.Builder()
                .setMutiSelect(multiseletion)  // Single(false) or Multiple mode(true) of picker.
                .setEnableCamera(camera)  // Whether to enable the camera.
                .setEnableCrop(crop)  // Whether to enable cropping.
                .setEnableRotate(rotate)  // Whether to enable rotation.
                .e(filter)
                .setEnablePreview(preview)
                .build();
        this.mPhotoList = new ArrayList<PhotoInfo>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View viewhomeActivity = inflater.inflate(R.layout.one_tab_fragment_home_activity, container, false);
        TextView moreappinfo = (TextView)viewhomeActivity.findViewById(R.id.moreappinfo);
        // The moreappinfo text is always hidden in this tab.
        moreappinfo.setVisibility(View.GONE);
        gridView = (GridView) viewhomeActivity.findViewById(R.id.gridViewOfOne);
        // The adapter gets the activity plus both arrays, so the grid shows one cell per array
        // entry, which is six.
        adepter = new AdepterForMainScreenItem(getActivity(), image_name, image_orignal);
        if(adepter != null){
            gridView.setAdapter(adepter);
        }
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, final long id) {
                // The position is the grid index, mapped to activities in order: 0 opens
                // OneCollageGrid and 5 opens SixCollageGrid. Any other position falls through with
                // no action, because the switch has no default.
                switch (position) {
                    case 0:
                        i = new Intent(getActivity(), (Class<?>) OneCollageGrid.class);
                        startActivity(i);
                        break;
                    case 1:

                        i = new Intent(getActivity(), (Class<?>) TwoCollageGrid.class);
                        startActivity(i);
                        break;
                    case 2:
                        i = new Intent(getActivity(), ThreeCollageGrid.class);
                        startActivity(i);
                        break;
                    case 3:
                        i = new Intent(getActivity(), FourCollageGrid.class);
                        startActivity(i);

                        break;
                    case 4:
                        i = new Intent(getActivity(), FiveCollageGrid.class);
                        startActivity(i);
                        break;

                    case 5:
                        i = new Intent(getActivity(), SixCollageGrid.class);
                        startActivity(i);
                        break;

                }
            }
        });
        return viewhomeActivity;


    }

}
