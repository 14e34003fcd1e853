/*
 * Lets the user pick one of five generators with toggle buttons, enter a count, and fill an output
 * field with that many random characters or emoji, which can then be copied or shared. onCreate
 * reads the ad platform choice from preferences and loads the matching banner. It then binds views
 * before listeners, so initListener must run after initView has filled the fields. Every tap goes
 * through onClick, which leaves only the tapped toggle checked, checks the count before calling a
 * generator, and refuses to copy or share blank output. The generators follow one pattern: read
 * the count field, append one random pick per pass, and overwrite the output field.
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
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.appnext.banners.BannerView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lanvedor.status.saver.storysaver.R;
import com.lanvedor.status.saver.storysaver.ads.LoadAds;
import com.lanvedor.status.saver.storysaver.util.Constant;
import com.lanvedor.status.saver.storysaver.util.Prefrancemanager;

import java.util.Random;

public class Random_Text_Activity extends AppCompatActivity implements View.OnClickListener {

    private int colors;
    private Toolbar random_toolbar;
    private EditText ra_count, random_message;
    private Button ra_reset, ra_button;
    private ImageView ra_copy, ra_share;
    /**
     * Used only by the two emoji generators. Each call replaces it, so output from an earlier run
     * never carries over.
     */
    private StringBuilder stringBuilder;
    private RadioButton r1, r2, r3, r4, r5;
    /**
     * Only a default until onCreate overwrites it with the value stored in preferences.
     */
    public String showPlateformAd = Constant.APP_NEXT_AD_KEY;
    private LoadAds loadAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random_text);

        colors = getIntent().getIntExtra("color", 0);
        showPlateformAd = Prefrancemanager.getShowPlateformAd(this);
        loadAds = LoadAds.getInstance(Random_Text_Activity.this);


        loadBanner();
        initView();
        initListener();
    }
    /**
     * Compares the stored platform with equalsIgnoreCase against three keys in turn, and fills the
     * container for the first match. A value matching none of them loads no banner.
     */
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
    private void initListener() {
        r1.setOnClickListener(this);
        r2.setOnClickListener(this);
        r3.setOnClickListener(this);
        r4.setOnClickListener(this);
        r5.setOnClickListener(this);
        ra_button.setOnClickListener(this);
        ra_reset.setOnClickListener(this);
        ra_copy.setOnClickListener(this);
        ra_share.setOnClickListener(this);
    }

    private void initView() {
        random_toolbar = findViewById(R.id.random_toolbar);
        ra_count = findViewById(R.id.ra_count);
        ra_reset = findViewById(R.id.ra_reset);
        ra_button = findViewById(R.id.ra_button);
        ra_copy = findViewById(R.id.ra_copy);
        ra_share = findViewById(R.id.ra_share);
        random_message = findViewById(R.id.random_message);
        r1 = findViewById(R.id.r1);
        r2 = findViewById(R.id.r2);
        r3 = findViewById(R.id.r3);
        r4 = findViewById(R.id.r4);
        r5 = findViewById(R.id.r5);

        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsingToolbarLayout);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Fonts/BlackberryJam.ttf");
        collapsingToolbarLayout.setCollapsedTitleTypeface(typeface);
        collapsingToolbarLayout.setExpandedTitleTypeface(typeface);


        // setSupportActionBar must come before getSupportActionBar, which returns the action bar
        // installed here.
        setSupportActionBar(random_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Random Text");
    }

    /**
     * The home arrow acts as back. The method returns false for every item, including home.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            super.onBackPressed();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each toggle case checks its own button and clears the other four, so the five act as
            // one single-choice group.
            case R.id.r1:
                r1.setChecked(true);
                r2.setChecked(false);
                r3.setChecked(false);
                r4.setChecked(false);
                r5.setChecked(false);
                break;
            case R.id.r2:
                r1.setChecked(false);
                r2.setChecked(true);
                r3.setChecked(false);
                r4.setChecked(false);
                r5.setChecked(false);
                break;
            case R.id.r3:
                r1.setChecked(false);
                r2.setChecked(false);
                r3.setChecked(true);
                r4.setChecked(false);
                r5.setChecked(false);
                break;
            case R.id.r4:
                r1.setChecked(false);
                r2.setChecked(false);
                r3.setChecked(false);
                r4.setChecked(true);
                r5.setChecked(false);
                break;
            case R.id.r5:
                r1.setChecked(false);
                r2.setChecked(false);
                r3.setChecked(false);
                r4.setChecked(false);
                r5.setChecked(true);
                break;
            case R.id.ra_button:
                // A count that is empty or not an int gets the same toast as the generators give
                // for empty input.
                try {
                    Integer.parseInt(ra_count.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(this, "Please enter text", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The first checked toggle picks the generator: letters, digits, randomEmojis,
                // emostring, or printable ASCII. If no toggle has been tapped yet and none is
                // checked, a valid count produces no output and no message.
                if (r1.isChecked()) {
                    generateRandomString();
                } else if (r2.isChecked()) {
                    generateRandomDigits();
                } else if (r3.isChecked()) {
                    generateRandomEmojis();
                } else if (r4.isChecked()) {
                    generateEmojis();
                } else if (r5.isChecked()) {
                    generateRandomASCII();
                }
                break;
            case R.id.ra_copy:
                // The output is trimmed, so whitespace-only text counts as empty. The clip holds
                // the trimmed text.
                if (random_message.getText().toString().trim().length() > 0) {
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("label", random_message.getText().toString().trim());
                    clipboardManager.setPrimaryClip(clipData);
                    Toast.makeText(this, "Text Copied...!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Genrate Text Repeate...!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ra_reset:
                random_message.setText("");
                break;
            case R.id.ra_share:
                if (random_message.getText().toString().trim().length() > 0) {
                    PackageManager pm = getPackageManager();
                    try {
                        // The full-screen ad is requested before the package lookup, so it is
                        // asked for even when the share ends in the not-installed toast.
                        loadAds.showFullAd(3);
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        // Throws if WhatsApp is not installed
                        pm.getPackageInfo("com.lanvedor", PackageManager.GET_META_DATA);
                        // setPackage limits the send intent to that one package, so the chooser
                        // lists only its matching activities.
                        sendIntent.setPackage("com.lanvedor");
                        // Concatenating with an empty string leaves the trimmed text unchanged.
                        sendIntent.putExtra(Intent.EXTRA_TEXT, TextUtils.concat(random_message.getText().toString().trim(), "").toString());
                        startActivity(Intent.createChooser(sendIntent, "Share with"));
                    } catch (PackageManager.NameNotFoundException e) {
                        Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
                        return;
                    }

                } else {
                    Toast.makeText(this, "Genrate Text Repeate...!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * The count comes from ra_count and is parsed again on every loop pass. The ra_button handler
     * has checked that it is an int. A count of 0 or less sets the output to an empty string.
     */
    public void generateRandomEmojis() {
        stringBuilder = new StringBuilder();
        // Cannot be false when reached from ra_button, which already rejects an empty count.
        if (!TextUtils.isEmpty(ra_count.getText().toString())) {
            // The count is parsed again on every pass. Each pick is independent, so for a count of
            // 3 the same emoji can appear more than once.
            for (int i = 0; i < Integer.parseInt(ra_count.getText().toString()); i++) {
                stringBuilder.append(Constant.randomEmojis[new Random().nextInt(Constant.randomEmojis.length)]);
            }
            random_message.setText(stringBuilder.toString());
        } else {
            Toast.makeText(this, "Please enter text", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Works like generateRandomEmojis but draws from Constant.emostring. The count of 0 or less
     * gives empty output in the same way.
     */
    public void generateEmojis() {
        stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(ra_count.getText().toString())) {
            for (int i = 0; i < Integer.parseInt(ra_count.getText().toString()); i++) {
                stringBuilder.append(Constant.emostring[new Random().nextInt(Constant.emostring.length)]);
            }
            random_message.setText(stringBuilder.toString());
        } else {
            Toast.makeText(this, "Please enter text", Toast.LENGTH_SHORT).show();
        }

    }

    public void generateRandomString() {
        // The 52 ASCII letters in both cases. A count of 4 could give "aZqB".
        String s = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        char[] ch = s.toCharArray();
        StringBuilder sb = new StringBuilder();
        Random r = new Random();
        if (!TextUtils.isEmpty(ra_count.getText().toString())) {
            for (int i = 0; i < Integer.parseInt(ra_count.getText().toString()); i++) {
                sb.append(ch[r.nextInt(ch.length)]);
            }
            random_message.setText(sb.toString());
        } else {
            Toast.makeText(this, "Please enter text", Toast.LENGTH_SHORT).show();
        }
    }

    public void generateRandomDigits() {
        // Ten digits. The result is text, so leading zeros are kept, as in "007" for a count of 3.
        String s = "0123456789";
        char[] ch = s.toCharArray();
        StringBuilder sb = new StringBuilder();
        Random r = new Random();
        if (!TextUtils.isEmpty(ra_count.getText().toString())) {
            for (int i = 0; i < Integer.parseInt(ra_count.getText().toString()); i++) {
                sb.append(ch[r.nextInt(ch.length)]);
            }
            random_message.setText(sb.toString());
        } else {
            Toast.makeText(this, "Please enter text", Toast.LENGTH_SHORT).show();
        }
    }

    public void generateRandomASCII() {
        Random r = new Random();
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(ra_count.getText().toString())) {
            // Unlike the other generators, this one parses the count once, before the loop.
            int i = Integer.parseInt(ra_count.getText().toString());
            for (int j = 0; j < i; j++) {
                // nextInt(95) gives 0..94, so characters fall in 32..126, the printable ones. For
                // example, 0 gives a space and 33 gives 'A' (65).
                sb.append((char) (32 + r.nextInt(127 - 32)));
            }
            random_message.setText(sb.toString());
        } else {
            Toast.makeText(this, "Please enter text", Toast.LENGTH_SHORT).show();
        }
    }
}
