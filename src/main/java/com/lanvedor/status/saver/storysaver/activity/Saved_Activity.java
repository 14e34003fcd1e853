/*
 * Shows saved images or videos in a two-column staggered grid, filtered by the type extra from the
 * launching intent. onCreate styles the status bar, reads the ad platform from preferences and
 * loads its banner, then calls init. init sets up the toolbar and grid, fills the static
 * imageModels list through getSavedImages, and shows either the grid or an empty-state image. The
 * list, adapter and several views are static, so every instance shares them and they keep their
 * last values until replaced.
 */
package com.lanvedor.status.saver.storysaver.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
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

/*
 * Screen To display All Saved stories Images And Videos
 * */
public class Saved_Activity extends AppCompatActivity {

    private View view;
    /**
     * These static fields are shared by every instance of this screen. imageModels is replaced on
     * each getSavedImages call.
     */
    public static List<ImageModel> imageModels = new ArrayList<>();
    /**
     * Read from the "type" extra with 0 as the default, so a missing extra shows images.
     */
    private int type;
    public static Toolbar collage_data_toolbar_saved;
    public static CollapsingToolbarLayout collapsingToolbarLayoutsaved;
    private GridLayoutManager layoutManager;
    public static RecyclerView save_recycler_view;
    public static RecentImageListAdapter adapter;
    public static ImageView nodata;
    public String showPlateformAd = Constant.APP_NEXT_AD_KEY;
    private LoadAds loadAds;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setLightStatusBar(this);
        type = getIntent().getIntExtra("type", 0);
        showPlateformAd = Prefrancemanager.getShowPlateformAd(this);
        loadAds = LoadAds.getInstance(Saved_Activity.this);
        loadBanner();
        init();
    }

    /**
     * Runs only on API 23 and later. It ORs in the light status bar flag, keeping flags already
     * set, then applies the primary color.
     */
    private void setLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
            activity.getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
    }


    public void loadBanner() {

        if (showPlateformAd.equalsIgnoreCase(Constant.ADMOB_AD_KEY)) {
            FrameLayout adContainer = findViewById(R.id.adContainer);
            loadAds.loadAdaptiveBanner(this, adContainer);
        } else if (showPlateformAd.equalsIgnoreCase(Constant.FACEBOOK_AD_KEY)) {
            LinearLayout facebookAdContainer = findViewById(R.id.banner_container);
            loadAds.loadFacebookBannerAd(facebookAdContainer);
        } else if (showPlateformAd.equalsIgnoreCase(Constant.APP_NEXT_AD_KEY)) {
            BannerView bannerView = findViewById(R.id.app_next_banner);
            loadAds.loadAppNextBannerAd(bannerView);
        }
    }

    private void init() {
        collage_data_toolbar_saved = findViewById(R.id.collage_data_toolbar);
        collapsingToolbarLayoutsaved = findViewById(R.id.collapsingToolbarLayout);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Fonts/BlackberryJam.ttf");
        collapsingToolbarLayoutsaved.setCollapsedTitleTypeface(typeface);
        collapsingToolbarLayoutsaved.setExpandedTitleTypeface(typeface);
        setSupportActionBar(collage_data_toolbar_saved);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Saved");

        save_recycler_view = findViewById(R.id.images_recycler_view);
        nodata = findViewById(R.id.nodata);
        // Two columns scrolling vertically. GAP_HANDLING_NONE stops the layout from moving items
        // to fill gaps between columns of uneven height.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        save_recycler_view.setLayoutManager(layoutManager);
        adapter = new RecentImageListAdapter(Saved_Activity.this, 2);
        save_recycler_view.setAdapter(adapter);
        save_recycler_view.setHasFixedSize(true);
        save_recycler_view.setDrawingCacheEnabled(true);
        save_recycler_view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Must run before the size check and setItems below, which both read the list this call
        // replaces.
        getSavedImages(type);
        // An empty result hides the grid and shows the nodata image instead.
        if (imageModels.size() > 0) {

            save_recycler_view.setVisibility(View.VISIBLE);
            nodata.setVisibility(View.GONE);
        } else {
            save_recycler_view.setVisibility(View.GONE);
            nodata.setVisibility(View.VISIBLE);
        }
        adapter.setItems(imageModels);
        // Keeps one cached view per item, so the number of views held grows with the number of
        // saved files.
        save_recycler_view.setItemViewCacheSize(imageModels.size());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            super.onBackPressed();
        }
        return false;
    }

    /**
     * Loads every saved file through FileHelper, then narrows the list by extension. Type 0 keeps
     * names ending in ".jpg" and type 1 keeps names ending in ".mp4".
     */
    public void getSavedImages( int filterType) {
        FileHelper fileHelper = new FileHelper(Saved_Activity.this);
        imageModels = fileHelper.getSavedImages();
        List<ImageModel> list_images = new ArrayList<>();
        // Any other value leaves the full unfiltered list in imageModels.
        switch (filterType) {
            case 0:
                for (int i = 0; i < imageModels.size(); i++) {
                    // endsWith is case-sensitive, so a file named "a.JPG" is left out.
                    if (imageModels.get(i).getFileName().endsWith(".jpg")) {
                        list_images.add(imageModels.get(i));
                    }

                }
                imageModels = list_images;
                break;
            case 1:
                for (int j = 0; j < imageModels.size(); j++) {
                    if (imageModels.get(j).getFileName().endsWith(".mp4")) {
                        list_images.add((imageModels.get(j)));
                    }
                }
                imageModels = list_images;
                break;

        }
    }

}
