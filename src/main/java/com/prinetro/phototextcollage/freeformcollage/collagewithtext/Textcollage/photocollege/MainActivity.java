/*
 * The collage home: tab one (frame counts, opening the collage grids) and tab two (more apps) in a
 * ViewPager with a tab strip.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for
        // that position yet, so each tab fragment is normally created once and kept.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // getCount is 2, so only positions 0 and 1 arrive here; any nonzero position gets
                // tab two.
                if (position == 0) {
                    return new TabOneFragmentHomeActivity();
                }
                return new TabTwoFragmentHomeActivity();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // These strings are what the tab strip shows; position 0 is the collage tab.
                return position == 0 ? "Collage" : "More apps";
            }
        });
    }
}
