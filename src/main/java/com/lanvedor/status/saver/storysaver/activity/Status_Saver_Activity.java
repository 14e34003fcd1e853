/*
 * Shows recent status photos or videos in a two-column staggered grid, with a banner ad and a menu
 * item that opens the saved items. The "type" intent extra chooses what is shown: 0 means photos
 * and 1 means videos. getAllStatus fills imageModels from FileHelper, and setdata then shows
 * either the grid or the empty-state image and passes the list to the adapter. The recycler view,
 * adapter, empty-state image and toolbars are public static fields, so other classes can reach
 * them and each onCreate overwrites them. onCreate must call setContentView before loadBanner, and
 * init before setdata.
 */
package com.lanvedor.status.saver.storysaver.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.appnext.banners.BannerView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lanvedor.status.saver.storysaver.Model.ImageModel;
import com.lanvedor.status.saver.storysaver.R;
import com.lanvedor.status.saver.storysaver.adapter.RecentImageListAdapter;
import com.lanvedor.status.saver.storysaver.ads.LoadAds;
import com.lanvedor.status.saver.storysaver.util.Constant;
import com.lanvedor.status.saver.storysaver.util.FileHelper;
import com.lanvedor.status.saver.storysaver.util.Prefrancemanager;

import java.util.ArrayList;
import java.util.List;

public class Status_Saver_Activity extends AppCompatActivity {
    /**
     * Static, so a newer instance of this activity replaces the views a previous one stored here.
     */
    public static RecyclerView all_recycler_view;
    public static ImageView all_nodata;
    public static RecentImageListAdapter adapter;
    public static CollapsingToolbarLayout collapsingToolbarLayout;
    public static Toolbar collage_data_toolbar;
    private List<ImageModel> imageModels = new ArrayList<>();
    private GridLayoutManager layoutManager;
    private View view;
    private int type;
    private int colors;
    /**
     * Starts as the AppNext key; onCreate replaces it with the value stored through
     * Prefrancemanager.
     */
    public String showPlateformAd = Constant.APP_NEXT_AD_KEY;
    private LoadAds loadAds;
    private AdView mAdView;
    private AdView ad_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        setLightStatusBar(Status_Saver_Activity.this);
        // If the extra is missing, type is 0 (photos). A value other than 0 or 1 sets no title and
        // loads nothing, so only the empty-state image shows.
        type = getIntent().getIntExtra("type", 0);
        colors = getIntent().getIntExtra("color", 0);
        loadAds = LoadAds.getInstance(this);

        showPlateformAd = Prefrancemanager.getShowPlateformAd(this);
        loadBanner();

        init();
        setdata();

    }

    /**
     * Matches showPlateformAd against the AdMob, Facebook and AppNext keys, ignoring case, and
     * loads one banner; a value that matches none of them shows no banner. Each branch looks up
     * its own container id, so the layout needs the container for whichever key is stored.
     */
    public void loadBanner(){
        if (showPlateformAd.equalsIgnoreCase(Constant.ADMOB_AD_KEY)){
            FrameLayout ad_view=findViewById(R.id.adContainer);
            loadAds.loadAdaptiveBanner(Status_Saver_Activity.this,ad_view);
        } else if (showPlateformAd.equalsIgnoreCase(Constant.FACEBOOK_AD_KEY)){
            LinearLayout bannerContainer=findViewById(R.id.banner_container);
            loadAds.loadFacebookBannerAd(bannerContainer);
        } else if (showPlateformAd.equalsIgnoreCase(Constant.APP_NEXT_AD_KEY)){
            BannerView bannerView=findViewById(R.id.app_next_banner);
            loadAds.loadAppNextBannerAd(bannerView);
        }
    }


    // Intialization View Method
    private void init() {
        collage_data_toolbar = findViewById(R.id.collage_data_toolbar);
        collapsingToolbarLayout = findViewById(R.id.collapsingToolbarLayout);

        Typeface tf = Typeface.createFromAsset(getAssets(), "Fonts/BlackberryJam.ttf");
        collapsingToolbarLayout.setCollapsedTitleTypeface(tf);
        collapsingToolbarLayout.setExpandedTitleTypeface(tf);
        setSupportActionBar(collage_data_toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so these two
        // calls must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    // SetData method RecyclerView
    private void setdata() {
        all_recycler_view = findViewById(R.id.images_recycler_view);
        all_nodata = findViewById(R.id.nodata);
        // Two vertical columns; GAP_HANDLING_NONE stops items from being moved around to fill gaps
        // while the user scrolls.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        all_recycler_view.setLayoutManager(layoutManager);

        adapter = new RecentImageListAdapter(this, 0);
        all_recycler_view.setAdapter(adapter);

        all_recycler_view.setHasFixedSize(true);
        all_recycler_view.setDrawingCacheEnabled(true);
        all_recycler_view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        if (type == 0) {
            setTitle("Photo");
        } else if (type == 1) {
            setTitle("Video");
        }

        // Must run before the visibility check below, because it replaces imageModels.
        getAllStatus(type);

        // A null result from FileHelper is treated like an empty list and is swapped for a new
        // empty list, so setItems and the cache size below never get null.
        if (imageModels != null) {
            if (imageModels.size() > 0) {
                all_recycler_view.setVisibility(View.VISIBLE);
                all_nodata.setVisibility(View.GONE);
            } else {

                all_recycler_view.setVisibility(View.GONE);
                all_nodata.setVisibility(View.VISIBLE);
            }
        } else {
            all_recycler_view.setVisibility(View.GONE);
            all_nodata.setVisibility(View.VISIBLE);
            imageModels = new ArrayList<>();
        }

        adapter.setItems(imageModels);
        // Keeps one off-screen view per item; with 40 items, up to 40 views stay cached, so
        // scrolling back does not rebind them.
        all_recycler_view.setItemViewCacheSize(imageModels.size());

    }


    // Get recent images (type 0) or videos (type 1)
    public void getAllStatus(int type) {
        FileHelper fileHelper = new FileHelper(this);
        if (type == 0) {
            imageModels = fileHelper.getRecentImages();
        } else if (type == 1) {
            imageModels = fileHelper.getRecentVideos();
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes back. The save item opens Saved_Activity and passes this screen's kind along.
        switch (item.getItemId()) {

            case android.R.id.home:
                super.onBackPressed();
                break;
            case R.id.save:
                Intent intent = new Intent(this, Saved_Activity.class);

                // Any type other than 0 is sent as 1, so Saved_Activity only receives 0 or 1.
                if (type == 0) {
                    intent.putExtra("type", 0);
                } else {
                    intent.putExtra("type", 1);
                }
                startActivity(intent);
                break;
        }
        return false;
    }

    // set LightStatusBar Method
    private void setLightStatusBar(Activity activity) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M). Below that, both the flag and
        // the status bar colour are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
            // The OR keeps the visibility flags that are already set and adds dark status-bar
            // icons.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);

            activity.getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
