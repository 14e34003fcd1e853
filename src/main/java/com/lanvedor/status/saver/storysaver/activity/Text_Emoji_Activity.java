/*
 * onCreate reads the stored ad platform, loads the matching banner, binds the views and then
 * attaches one click listener to the four buttons. onClick decides what to do from the clicked
 * view's id. Convert rebuilds the output from the input. Share shows a full-screen ad and then
 * sends the output through a chooser limited to one package. Copy puts the output on the
 * clipboard, and reset clears the output. Share and copy both check the converted output, not the
 * input, so they say there is nothing to act on until convert has run.
 */
package com.lanvedor.status.saver.storysaver.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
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

import java.util.Arrays;

/**
 * Turns typed words into emoji. Each word that exactly matches an entry in Constant.emojis_title
 * becomes the entry at the same index in Constant.emojis_icon. The result can be copied or shared
 * to the com.lanvedor package.
 */
public class Text_Emoji_Activity extends AppCompatActivity implements View.OnClickListener {
    private Toolbar emoji_toolbar;
    private EditText e_message;
    private Button e_button;
    private EditText emoji_message;
    private ImageView e_share;
    private ImageView e_copy;
    private Button e_reset;
    private int colors;
    private LoadAds loadAds;
    public String showPlateformAd = Constant.APP_NEXT_AD_KEY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_emoji);

        colors = getIntent().getIntExtra("color", 0);
        showPlateformAd = Prefrancemanager.getShowPlateformAd(this);
        loadAds=LoadAds.getInstance(this);
        loadBanner();
        initView();

        initListener();

    }

    /**
     * Chooses one banner by matching showPlateformAd to the AdMob, Facebook or AppNext key,
     * ignoring case; if none match, no banner is loaded. Only the container for the chosen
     * platform is looked up.
     */
    public void loadBanner(){
        if (showPlateformAd.equalsIgnoreCase(Constant.ADMOB_AD_KEY)){
            FrameLayout ad_view=findViewById(R.id.adContainer);
            loadAds.loadAdaptiveBanner(Text_Emoji_Activity.this,ad_view);
        } else if (showPlateformAd.equalsIgnoreCase(Constant.FACEBOOK_AD_KEY)){
            LinearLayout bannerContainer=findViewById(R.id.banner_container);
            loadAds.loadFacebookBannerAd(bannerContainer);
        } else if (showPlateformAd.equalsIgnoreCase(Constant.APP_NEXT_AD_KEY)){
            BannerView bannerView=findViewById(R.id.app_next_banner);
            loadAds.loadAppNextBannerAd(bannerView);
        }
    }

    /**
     * Must run after initView, because it attaches listeners to fields that initView assigns;
     * calling it earlier would throw a NullPointerException.
     */
    private void initListener() {
        e_button.setOnClickListener(this);
        e_reset.setOnClickListener(this);
        e_share.setOnClickListener(this);
        e_copy.setOnClickListener(this);
    }

    private void initView() {

        emoji_toolbar = findViewById(R.id.emoji_toolbar);
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsingToolbarLayout);
        Typeface tf = Typeface.createFromAsset(getAssets(), "Fonts/BlackberryJam.ttf");
        collapsingToolbarLayout.setCollapsedTitleTypeface(tf);
        collapsingToolbarLayout.setExpandedTitleTypeface(tf);
        setSupportActionBar(emoji_toolbar);

        // Works only after setSupportActionBar above, which is what makes getSupportActionBar
        // return the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Text to Emoji");

        e_message = findViewById(R.id.e_message);
        emoji_message = findViewById(R.id.emoji_message);

        e_button = findViewById(R.id.e_button);
        e_share = findViewById(R.id.e_share);

        e_copy = findViewById(R.id.e_copy);
        e_reset = findViewById(R.id.e_reset);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.e_button:

                // Input that is empty or only whitespace shows a toast and leaves the previous
                // output unchanged.
                if (e_message.getText().toString().trim().length() > 0) {
                    // Splits only on runs of spaces. Tabs and newlines stay inside a word, so
                    // "happy\nsad" is a single token and matches nothing. Example: "i  love pizza"
                    // gives ["i", "love", "pizza"].
                    String[] words = e_message.getText().toString().trim().split("[ ]+");

                    StringBuilder stringBuilder = new StringBuilder();

                    for (int i = 0; i < words.length; i++) {

                        // Matching uses equals, so it is exact and case-sensitive: "Love" does not
                        // match "love". indexOf returns the first match, so if a title appears
                        // twice, the icon at its first index is used.
                        if (Arrays.asList(Constant.emojis_title).contains(words[i])) {

                            int index = Arrays.asList(Constant.emojis_title).indexOf(words[i]);

                            // Each word, converted or not, gets a trailing space, so the output
                            // ends in a space; share and copy trim it off. Example: if "love" is
                            // at index 3, the word becomes emojis_icon[3] + " ".
                            stringBuilder.append(Constant.emojis_icon[index] + " ");

                        } else {
                            stringBuilder.append(words[i] + " ");
                        }
                    }
                    emoji_message.setText(stringBuilder.toString());
                } else {
                    Toast.makeText(this, "Enter Name of Emoji", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.e_share:

                // Checks the converted output, not the input, so share needs convert to have run
                // first.
                if (emoji_message.getText().toString().trim().length() > 0) {
                    PackageManager pm = getPackageManager();
                    try {

                        // The full-screen ad is shown before the package lookup, so it appears
                        // even when the package is not installed.
                        loadAds.showFullAd(3);
                        Intent waIntent = new Intent(Intent.ACTION_SEND);
                        waIntent.setType("text/plain");
                        pm.getPackageInfo("com.lanvedor", PackageManager.GET_META_DATA);
                        //Check if package exists or not. If not then code
                        //in catch block will be called
                        waIntent.setPackage("com.lanvedor");
                        // Concatenating with "" gives back the same trimmed text as a String.
                        waIntent.putExtra(Intent.EXTRA_TEXT, TextUtils.concat(emoji_message.getText().toString().trim(), "").toString());
                        startActivity(Intent.createChooser(waIntent, "Share with"));
                    } catch (PackageManager.NameNotFoundException e) {
                        Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Genrate Text Repeate...!", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.e_copy:

                if (emoji_message.getText().toString().trim().length() > 0) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // Copies the trimmed output, without its trailing space, under the clip label
                    // "label".
                    ClipData clip = ClipData.newPlainText("label", emoji_message.getText().toString().trim());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(this, "Text Copied...!", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(this, "Genrate Text Repeate...!", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.e_reset:

                // Reset clears only the output; the input text stays as it is.
                emoji_message.setText("");

                break;
        }

    }
}
