/*
 * Builds a message of N copies of the Hangul filler character from the count field, then copies it
 * to the clipboard or shares it through a chooser to the messaging app's package. A banner from
 * the ad network picked in Prefrancemanager shows at the bottom. Copy and share both refuse an
 * empty message with a toast.
 */
package com.lanvedor.status.saver.storysaver.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.appnext.banners.BannerView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lanvedor.status.saver.storysaver.R;
import com.lanvedor.status.saver.storysaver.ads.LoadAds;
import com.lanvedor.status.saver.storysaver.util.Constant;
import com.lanvedor.status.saver.storysaver.util.Prefrancemanager;

import java.util.Collections;

/**
 * Screen that makes a message of a chosen number of blank characters, to copy or share to
 * WhatsApp.
 */
public class Blankmsg_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Hangul filler: it shows as blank, and trim() keeps it, so the message is not emptied.
     */
    public static final String BLANK = "\u3164";
    private int colors;
    private Toolbar blank_toolbar;
    private EditText b_count, blank_message;
    private Button b_reset, b_button;
    private ImageView b_copy, b_share;
    /**
     * This default is replaced in onCreate by the stored choice, before loadBanner reads it.
     */
    public String showPlateformAd = Constant.APP_NEXT_AD_KEY;
    private LoadAds loadAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blankmsg);

        colors = getIntent().getIntExtra("color", 0);
        // This screen is not a BaseActivity, so getShowPlateformAd binds Prefrancemanager itself
        // before it reads the key.
        showPlateformAd = Prefrancemanager.getShowPlateformAd(this);
        loadAds = LoadAds.getInstance(Blankmsg_Activity.this);

        loadBanner();
        initView();
        initListener();
    }

    /**
     * Fills one of three layout containers, picked by the stored key and compared ignoring case. A
     * key matching none of the three loads no banner.
     */
    public void loadBanner() {
        if (showPlateformAd.equalsIgnoreCase(Constant.ADMOB_AD_KEY)) {
            FrameLayout adContainer = findViewById(R.id.adContainer);
            loadAds.loadAdaptiveBanner(this, adContainer);
        } else if (showPlateformAd.equalsIgnoreCase(Constant.FACEBOOK_AD_KEY)) {
            LinearLayout bannerContainer = findViewById(R.id.banner_container);
            loadAds.loadFacebookBannerAd(bannerContainer);
        } else if (showPlateformAd.equalsIgnoreCase(Constant.APP_NEXT_AD_KEY)) {
            BannerView bannerView = findViewById(R.id.app_next_banner);
            loadAds.loadAppNextBannerAd(bannerView);
        }
    }

    private void initListener() {
        b_share.setOnClickListener(this);
        b_copy.setOnClickListener(this);
        b_reset.setOnClickListener(this);
        b_button.setOnClickListener(this);
    }

    private void initView() {
        blank_toolbar = findViewById(R.id.blank_toolbar);
        b_count = findViewById(R.id.b_count);
        blank_message = findViewById(R.id.blank_message);
        b_share = findViewById(R.id.b_share);
        b_copy = findViewById(R.id.b_copy);
        b_reset = findViewById(R.id.b_reset);
        b_button = findViewById(R.id.b_button);
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsingToolbarLayout);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Fonts/BlackberryJam.ttf");
        collapsingToolbarLayout.setCollapsedTitleTypeface(typeface);
        collapsingToolbarLayout.setExpandedTitleTypeface(typeface);

        // The toolbar must be set as the action bar before getSupportActionBar is called, or that
        // call returns null.
        setSupportActionBar(blank_toolbar);
        setTitle("Blank Message");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back key.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.b_reset:
                blank_message.setText("");
                break;
            case R.id.b_copy:
                // A generated message looks blank but is not empty, since each filler is a real
                // character; only a reset or a never-generated message fails this check.
                if (blank_message.getText().toString().length() > 0) {
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("label", blank_message.getText().toString()));
                    Toast.makeText(this, "Text Copied...!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Generate Blank Message...!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.b_share:
                if (blank_message.getText().toString().length() > 0) {
                    try {
                        // The full-screen ad is requested before the package lookup, so it is
                        // shown even when the share then fails.
                        loadAds.showFullAd(3);
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        // Throws if WhatsApp is not installed
                        getPackageManager().getPackageInfo("com.lanvedor", PackageManager.GET_META_DATA);
                        sendIntent.setPackage("com.lanvedor");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, blank_message.getText().toString());
                        startActivity(Intent.createChooser(sendIntent, "Share with"));
                    } catch (PackageManager.NameNotFoundException e) {
                        Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Generate Blank Message...!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.b_button:
                // An empty count, or one that is no int, fails to parse and gets the field error.
                try {
                    // A count of 3 gives three BLANK characters joined with no separator. The
                    // result replaces any earlier message rather than adding to it.
                    blank_message.setText(TextUtils.join("", Collections.nCopies(Integer.parseInt(b_count.getText().toString().trim()), BLANK)));
                } catch (NumberFormatException e) {
                    b_count.setError("Enter Number of blank characters");
                }
                break;
        }
    }
}
