/*
 * Runs the home screen: a two-column grid of modules, a banner ad from the platform stored in
 * preferences, and a rate or exit dialog on back press. onCreate sets up the views, writes
 * first-run defaults once, shows a full-screen ad, loads the banner and then fills the static
 * captionArrayList from Caption_Database. Back presses open the rate dialog until the user taps
 * rate, which stores a flag, and open a confirm-exit dialog after that.
 */
package com.lanvedor.status.saver.storysaver.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appnext.banners.BannerView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lanvedor.status.saver.storysaver.Database.Caption_Database;
import com.lanvedor.status.saver.storysaver.Model.Caption;
import com.lanvedor.status.saver.storysaver.R;
import com.lanvedor.status.saver.storysaver.adapter.Maingrid_Adapter;
import com.lanvedor.status.saver.storysaver.ads.LoadAds;
import com.lanvedor.status.saver.storysaver.util.Constant;
import com.lanvedor.status.saver.storysaver.util.Prefrancemanager;

import java.util.ArrayList;

public class Home_Activity extends BaseActivity {
    /**
     * Assigned only in the third branch of loadBanner, so it is null for the other platforms and
     * onDestroy skips it.
     */
    BannerView bannerView;
    private Toolbar home_toolbar;
    private RecyclerView grid_view;
    /**
     * Static, so the grouped captions outlive this instance and can be read without it. It is
     * cleared before each rebuild.
     */
    public static ArrayList<Caption> captionArrayList = new ArrayList<>();
    private Caption_Database caption_database;
    /**
     * Category ids to group captions by. Their order is the order of captionArrayList.
     */
    int[] caption_id = {5, 27, 39, 38, 41, 42, 54, 55, 61, 71, 74, 78, 90, 108, 111, 88, 86, 69, 10};

    private LoadAds loadAds;

    public String showPlateformAd = Constant.APP_NEXT_AD_KEY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        initView();
        caption_database = new Caption_Database(this);

        // The flag is cleared right after the defaults are written, so they are set only once and
        // a later settings change is not overwritten.
        if (Prefrancemanager.getFirstTime()) {
            initFirstTime();
            Prefrancemanager.putFirstTime(false);
        }




        showPlateformAd = Prefrancemanager.getShowPlateformAd(this);
        loadAds = LoadAds.getInstance(this);
        loadAds.showFullAd(1);

        loadBanner();

        getCaptionData();
    }

    public void loadBanner() {

        // Each platform uses its own container view. A key that matches none of the three loads no
        // banner.
        if (showPlateformAd.equalsIgnoreCase(Constant.ADMOB_AD_KEY)) {
            FrameLayout adView = findViewById(R.id.adContainer);
            loadAds.loadAdaptiveBanner(this, adView);
        } else if (showPlateformAd.equalsIgnoreCase(Constant.FACEBOOK_AD_KEY)) {
            LinearLayout linearLayout = findViewById(R.id.banner_container);
            loadAds.loadFacebookBannerAd(linearLayout);
        } else if (showPlateformAd.equalsIgnoreCase(Constant.APP_NEXT_AD_KEY)) {
            bannerView = findViewById(R.id.app_next_banner);
            loadAds.loadAppNextBannerAd(bannerView);
        }


    }

    /**
     * For every id, the whole table is queried again and scanned. Column 1 holds the category id
     * as text and column 2 the caption. A row with category "27" lands in the Caption whose id is
     * 27. An id with no rows still gets a Caption with an empty list, and a non-numeric category
     * string makes parseInt throw.
     */
    private void getCaptionData() {
        captionArrayList.clear();
        for (int i = 0; i < caption_id.length; i++) {
            Cursor cursor = caption_database.retriveQutoes();
            // On an empty result getCount is 0, so the inner loop never reads the unpositioned
            // cursor.
            cursor.moveToFirst();
            Caption caption = new Caption();
            caption.setId(caption_id[i]);
            ArrayList<String> strings = new ArrayList<>();
            for (int j = 0; j < cursor.getCount(); j++) {
                String category_id = cursor.getString(1);
                String name = cursor.getString(2);
                if (caption_id[i] == Integer.parseInt(category_id)) {
                    strings.add(name);
                }
                cursor.moveToNext();
            }

            cursor.close();
            caption.setQuote(strings);
            captionArrayList.add(caption);
        }

    }

    private void initFirstTime() {
        // The default save folder is the app name under the external storage root, and autosave
        // starts off.
        Prefrancemanager.putDownLocation(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name));
        Prefrancemanager.putAutosave(false);
    }

    private void initView() {
        home_toolbar = findViewById(R.id.home_toolbar);
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsingToolbarLayout);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Fonts/BlackberryJam.ttf");
        collapsingToolbarLayout.setCollapsedTitleTypeface(typeface);
        collapsingToolbarLayout.setExpandedTitleTypeface(typeface);
        setSupportActionBar(home_toolbar);
        grid_view = findViewById(R.id.grid_view);
        // The adapter receives three arrays from Constant that it reads in parallel.
        Maingrid_Adapter gridAdapter = new Maingrid_Adapter(this, Constant.modual, Constant.modual_icon, Constant.modual_color);
        grid_view.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        grid_view.setAdapter(gridAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ic_setting) {
            startActivity(new Intent(Home_Activity.this, Setting_Activity.class));
        }
        // Settings is opened and the item is still passed to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_setting, menu);

        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (bannerView != null) {
            bannerView.destroy();
        }
    }


    @Override
    public void onBackPressed() {
        // The rate flag is set only by the rate button, so "later" keeps this dialog coming back
        // on each exit.
        if (Prefrancemanager.getRate()) {
            exitDialog();
        } else {
            rateDialog();
        }

    }

    private void exitDialog() {

        // Ask the user if they want to quit
        AlertDialog.Builder builder = new AlertDialog.Builder(
                Home_Activity.this);
        builder.setTitle("");
        builder.setMessage("Are you sure do you want to Exit?");
        builder.setPositiveButton("Exit",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        // Stop the activity
                        Home_Activity.super.onBackPressed();
                    }

                }).setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // User clicked Cancel button
                        dialog.dismiss();
                    }
                }).show();

    }


    public void rateDialog() {

        final Dialog dialog = new Dialog(this, R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rate);
        // A transparent window background lets the dialog layout's own shape show through.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button later = dialog.findViewById(R.id.later);
        Button rate_btn = dialog.findViewById(R.id.rate_btn);
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // "Later" closes the dialog and leaves the screen without setting the rate flag.
                Home_Activity.super.onBackPressed();
            }
        });
        rate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored before the store page opens, so the next back press shows the
                // exit dialog instead. Rating does not close the screen.
                Prefrancemanager.putRate(true);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                dialog.dismiss();
            }
        });

        // Showing a dialog on a finishing activity can fail, so it is shown only while the
        // activity is still live.
        if (!isFinishing()) {
            dialog.show();
        }

    }


}
