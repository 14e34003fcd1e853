/*
 * Builds a message that repeats the user's text a given number of times, shown in an output field
 * that can be copied or shared. onCreate loads the banner for the ad platform stored in
 * preferences, then binds views and creates the progress dialog before attaching listeners. The
 * generate button checks both inputs, then runs RepeaterMessage. Its onPreExecute shows a spinner,
 * doInBackground builds the text into the shared message field, and onPostExecute dismisses the
 * spinner and writes that field to the output. Copy and share work on the trimmed output and
 * refuse blank text.
 */
package com.lanvedor.status.saver.storysaver.activity;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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

public class Repeatmsg_Activity extends AppCompatActivity implements View.OnClickListener {

    private int colors;
    private Toolbar repeat_toolbar;
    private ProgressDialog progress;
    private EditText r_count, repeat_message, r_message;
    private Button r_reset, r_button;
    private ImageView r_copy, r_share;
    /**
     * When checked, copies go on separate lines; otherwise they are joined by tabs.
     */
    private CheckBox r_line;
    /**
     * Holds the result between the background build and onPostExecute. Each run starts it empty.
     */
    String message;
    public String showPlateformAd = Constant.APP_NEXT_AD_KEY;
    private LoadAds loadAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repeatmsg);

        colors = getIntent().getIntExtra("color", 0);
        showPlateformAd = Prefrancemanager.getShowPlateformAd(this);
        loadAds = LoadAds.getInstance(Repeatmsg_Activity.this);


        loadBanner();
        initView();
        initListener();
    }

    /**
     * Matches the stored platform case-insensitively against three keys and loads only the first
     * matching banner. An unknown value loads none.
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
        r_share.setOnClickListener(this);
        r_copy.setOnClickListener(this);
        r_reset.setOnClickListener(this);
        r_button.setOnClickListener(this);
    }


    private void initView() {
        repeat_toolbar = findViewById(R.id.repeat_toolbar);
        r_message = findViewById(R.id.r_message);
        r_count = findViewById(R.id.r_count);
        repeat_message = findViewById(R.id.repeat_message);
        r_share = findViewById(R.id.r_share);
        r_copy = findViewById(R.id.r_copy);
        r_reset = findViewById(R.id.r_reset);
        r_line = findViewById(R.id.r_line);
        r_button = findViewById(R.id.r_button);
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsingToolbarLayout);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Fonts/BlackberryJam.ttf");
        collapsingToolbarLayout.setCollapsedTitleTypeface(typeface);
        collapsingToolbarLayout.setExpandedTitleTypeface(typeface);

        // setSupportActionBar must run before getSupportActionBar is used below, which returns the
        // bar installed here.
        setSupportActionBar(repeat_toolbar);
        setTitle("Text Repeater");
        // One dialog is created here and reused by every run of RepeaterMessage, so initView must
        // run before any run starts.
        progress = new ProgressDialog(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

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
            case R.id.r_reset:
                repeat_message.setText("");
                break;
            case R.id.r_copy:
                // Whitespace-only output counts as empty. The copied clip is the trimmed text.
                if (repeat_message.getText().toString().trim().length() > 0) {
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("label", repeat_message.getText().toString().trim());
                    clipboardManager.setPrimaryClip(clipData);
                    Toast.makeText(this, "Text Copied...!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Genrate Text Repeate...!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.r_share:
                if (repeat_message.getText().toString().trim().length() > 0) {
                    PackageManager pm = getPackageManager();
                    try {
                        // The ad request comes before the package lookup, so it happens even when
                        // the lookup fails and the method returns.
                        loadAds.showFullAd(3);
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        // Throws if WhatsApp is not installed
                        pm.getPackageInfo("com.lanvedor", PackageManager.GET_META_DATA);
                        // Restricts the send intent to that package. The chooser shows only its
                        // activities.
                        sendIntent.setPackage("com.lanvedor");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, TextUtils.concat(repeat_message.getText().toString().trim(), "").toString());
                        startActivity(Intent.createChooser(sendIntent, "Share with"));
                    } catch (PackageManager.NameNotFoundException e) {
                        Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
                        return;
                    }

                } else {
                    Toast.makeText(this, "Genrate Text Repeate...!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.r_button:
                // Both fields must be non-empty after trimming before a run starts. The count is
                // parsed later without trimming, so it must be plain digits that fit in an int.
                // Otherwise the count gets the same error as an empty one.
                if (r_message.getText().toString().trim().length() > 0) {
                    if (r_count.getText().toString().trim().length() > 0) {
                        try {
                            Integer.parseInt(r_count.getText().toString());
                            // Each valid tap starts a fresh task. A count that parses but is 0 or
                            // negative still runs and ends with empty output.
                            new RepeaterMessage().execute();
                        } catch (NumberFormatException e) {
                            r_count.setError("Enter Number of repeat");
                        }
                    } else {
                        r_count.setError("Enter Number of repeat");
                    }
                } else {
                    r_message.setError("Enter Message");
                }


                break;
        }
    }

    /**
     * Takes no arguments; execute() is called with none. The built text travels through the outer
     * message field rather than the task result.
     */
    public class RepeaterMessage extends AsyncTask<String, Void, String> {


        @Override
        protected String doInBackground(String... strings) {
            // A checked r_line joins copies with "\n", otherwise with "\t". Example: "hi" with
            // count 3, unchecked, gives "hi\thi\thi". A count below 1 skips the loop and gives an
            // empty message.
            message = "";
            if (r_line.isChecked()) {
                // The count is parsed on each pass. The first pass assigns the trimmed text
                // instead of appending, so the result has no leading separator.
                for (int i = 1; i <= Integer.parseInt(r_count.getText().toString()); i++) {
                    if (i == 1) {
                        message = r_message.getText().toString().trim();

                    } else {
                        message += "\n" + r_message.getText().toString().trim();

                    }
                }
            } else {
                for (int i = 1; i <= Integer.parseInt(r_count.getText().toString()); i++) {
                    if (i == 1) {
                        message = r_message.getText().toString().trim();

                    } else {
                        message += "\t" + r_message.getText().toString().trim();

                    }
                }
            }
            // Always returns null. onPostExecute ignores its argument and reads message instead.
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.setMessage("Please Wait...");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so the back key cannot dismiss the spinner while the text is being
            // built.
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected void onPostExecute(String s) {

            progress.dismiss();
            // AsyncTask runs this on the UI thread, which is why the view is updated here and not
            // in doInBackground.
            repeat_message.setText(message);
        }
    }

}
