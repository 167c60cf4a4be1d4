/*
 * Shows a full-screen grid of apps, read from a remote JSON list, that are not installed on the
 * device, and handles leaving the app. onCreate records the screen size, wires the yes and no
 * buttons and starts a Volley request. The response is filtered into three parallel lists of name,
 * icon URL and package, which the inner adapter binds into a three-column grid. Tapping a cell
 * opens that package's store page. The yes button, or a second back press within two seconds,
 * messages the splash screen's static handler and closes this screen; no closes only this screen.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.Commonclasses;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.R;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.Splashscreen;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdScreen extends Activity implements View.OnClickListener {
    /**
     * Parallel lists filled by showJSON. Index i in each list describes the same app, and the
     * adapter and holder read all three at one position, so they must always grow together.
     */
    ArrayList<String> AllAppIconUrlsList = new ArrayList<>();
    ArrayList<String> AllAppNameUrlsList = new ArrayList<>();
    ArrayList<String> AllAppPackageUrlsList = new ArrayList<>();
    TextView yes, no;
    CardView card_trending;
    private String Json_urlForCatogaryNo = "http://www.appcatalog.example/Adminpanel/CategoryJson.php?category";
    private String Json_urlForCatogaryId = "http://www.appcatalog.example/Adminpanel/CategoryJson.php?product&id=";
    private String urlForImage = "http://www.appcatalog.example/Adminpanel/image/";
    private String urlForAdsImage = "http://www.appcatalog.example/Adminpanel/CategoryJson.php?adz";
    private String urlPlayStoreDefault = "https://play.google.com/store/apps/details?id=";
    /**
     * Column count given to the GridLayoutManager in showJSON.
     */
    private int NnOfColum = 3;
    boolean doubleBackToExitPressedOnce = false;
    String category = "category";
    String categoryid = "categoryid";
    /**
     * Copied once when the activity object is created, so later changes to Appdata.sloatid do not
     * affect this screen's filter.
     */
    int sloatId = Appdata.sloatid;

    @Override
    public void onBackPressed() {
        // A second press inside the two-second window asks the splash screen to finish, then lets
        // the normal back handling close this activity.
        if (doubleBackToExitPressedOnce) {
            finishSplashScreen();
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // Clears the flag after 2000 ms, so two presses further apart than that each only show the
        // toast.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * Sends message code 111 to the splash screen's static handler and finishes this screen. If
     * that handler is null, neither step happens and the screen stays open.
     */
    private void finishSplashScreen() {
        if (Splashscreen.handler != null) {
            Message message = new Message();
            message.what = 111;
            Splashscreen.handler.sendMessage(message);
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Full-screen without title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.adscreen);
        // Must run before any grid cell is built, because every holder and icon size is derived
        // from Appdata.screenwidth.
        setScreenSize();
        // Needs the layout set by setContentView, or the lookups return null.
        defineIds();
        // Asynchronous: the grid is built only when the response reaches showJSON.
        GetJSONDataForCateNo(urlForAdsImage);

    }

    private void GetJSONDataForCateNo(String jsonurl) {

        StringRequest stringRequest = new StringRequest(jsonurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                showJSON(response);
            }
        }, new Response.ErrorListener() {
            // The error is ignored, so the grid never receives an adapter and stays empty.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });


        // A new request queue is created for each call.
        Volley.newRequestQueue(AdScreen.this).add(stringRequest);
    }

    /**
     * Takes a package name. getPackageInfo throws NameNotFoundException when no such package is
     * installed, which maps to false.
     */
    private boolean appInstalledOrNot(String url) {

        boolean app_installed;
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(url, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Expects a top-level JSON array of objects carrying url, sloatid, name and image fields.
     */
    private void showJSON(String response) {
        Logger.print("JSON = " + response);
        try {
            JSONArray result = new JSONArray(response);

            for (int i = 0; i < result.length(); i++) {

                JSONObject jsonObject = result.getJSONObject(i);
                Logger.print("JSON...i = " + i + " jsonobject  = " + jsonObject.toString());

                // Keeps an entry only if its package differs from this app's, its sloatid equals
                // sloatId and it is not installed. For example, with sloatId 2 and entries of
                // sloatid 2, 3 and 2 where the last one is installed, only one grid item results.
                if (!jsonObject.getString("url").equals(getPackageName())) {

                    if (jsonObject.getInt("sloatid") == sloatId) {
                        if (appInstalledOrNot(jsonObject.getString("url"))) {

                        } else {
                            AllAppNameUrlsList.add(jsonObject.getString("name"));
                            // The icon URL is urlForImage followed by the entry's image field.
                            AllAppIconUrlsList.add(urlForImage + jsonObject.getString("image"));
                            AllAppPackageUrlsList.add(jsonObject.getString("url"));
                        }

                    }
                }

            }

            // Runs after the loop even when no entry matched, which gives an empty grid.
            GridLayoutManager manager = new GridLayoutManager(AdScreen.this, NnOfColum);
            final RecyclerView recycler_my = (RecyclerView) findViewById(R.id.recyler_grid_ads);
            recycler_my.setHasFixedSize(true);
            recycler_my.setLayoutManager(manager);
            final RecyclerViewAdapter adapterForTrending = new RecyclerViewAdapter(AdScreen.this, AllAppIconUrlsList);
            recycler_my.setAdapter(adapterForTrending);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void defineIds() {
        yes = (TextView) findViewById(R.id.yes);
        no = (TextView) findViewById(R.id.no);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);

        card_trending = (CardView) findViewById(R.id.card_view_ads_item_trending);

    }

    private void setScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Appdata.screenwidth = metrics.widthPixels;
        Appdata.screenHeight = metrics.heightPixels;
    }

    @Override
    public void onClick(View v) {
        Logger.print("CLOSE....onclick");
        // yes closes through the splash screen handler; no closes only this activity.
        if (v == yes) {
            Logger.print("CLOSE....yes");
            finishSplashScreen();
        }
        if (v == no) {
            finish();
        }
    }

    private void gotoPlayStore(String Package) {
        // Tries the store app's market: scheme first. If no activity handles it, falls back to the
        // web page for the same package.
        Uri uri = Uri.parse("market://details?id=" + Package);
        Intent goPlayStore = new Intent(Intent.ACTION_VIEW, uri);
        // Opens the store as a separate document in its own task and keeps it out of the history
        // stack.
        goPlayStore.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goPlayStore);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + Package)));
        }
    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageViewAndroid;
        TextView appnames;
        CardView cardgriditemads;
        final CircularProgressView progress;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imageViewAndroid = (ImageView) itemView.findViewById(R.id.android_gridview_image_ads);
            appnames = (TextView) itemView.findViewById(R.id.appname_gridview_ads);
            progress = (CircularProgressView) itemView.findViewById(R.id.progress_view_ads);
            cardgriditemads = (CardView) itemView.findViewById(R.id.card_view_ads_item);
            // The spinner runs until Picasso reports a successful load in onBindViewHolder.
            progress.startAnimation();

            // The card is sized from the screen width. On a 1080-pixel-wide screen, width is
            // 1080/3.5 = 308 and height is 1080/3.35 = 322 after truncation.
            FrameLayout.LayoutParams RelativeParamsgriditemAds = (FrameLayout.LayoutParams) cardgriditemads.getLayoutParams();
            RelativeParamsgriditemAds.width = (int) (Appdata.screenwidth / 3.5);
            RelativeParamsgriditemAds.height = (int) (Appdata.screenwidth / 3.35);

        }

        @Override
        public void onClick(View v) {
            // The adapter position indexes the package list, matching the name and icon shown in
            // this cell.
            int itemPosition = getAdapterPosition();
            gotoPlayStore(AllAppPackageUrlsList.get(itemPosition));

        }
    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewHolders> {

        /**
         * Holds the same list object as AllAppIconUrlsList, so its size is the item count.
         */
        ArrayList<String> urlsa = new ArrayList<>();
        private Context context;


        public RecyclerViewAdapter(Context context, ArrayList<String> urlsaddoo) {
            this.context = context;
            this.urlsa = urlsaddoo;

        }

        @Override
        public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {

            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridview_item_ads, null);
            RecyclerViewHolders rcv = new RecyclerViewHolders(layoutView);
            return rcv;
        }

        @Override
        public void onBindViewHolder(final RecyclerViewHolders holder, final int position) {


            // Names and icon URLs are read from the activity's lists directly; only the count
            // comes from urlsa.
            holder.appnames.setText(AllAppNameUrlsList.get(position));


            // Icons are resized to a square one fifth of the screen width, for example 216 by 216
            // on a 1080-pixel screen, then center-cropped.
            final int w = Appdata.screenwidth / 5;
            final int h = Appdata.screenwidth / 5;
            Logger.print("JSON..URL....seting ....position = " + position + "::...url... = " + AllAppIconUrlsList.get(position));
            Picasso.with(context).load(AllAppIconUrlsList.get(position)).resize(w, h).centerCrop()
                    .placeholder(R.drawable.appicon)
                    .error(R.drawable.appicon)
                    .into(holder.imageViewAndroid, new Callback() {
                        // The app icon drawable shows while loading and on failure. The spinner is
                        // hidden only on success, so it keeps running on a cell whose load failed.
                        @Override
                        public void onSuccess() {
                            holder.progress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                        }
                    });
        }

        @Override
        public int getItemCount() {

            Logger.print("JSON....url lenth = " + urlsa.size());
            return this.urlsa.size();
        }

    }

}
