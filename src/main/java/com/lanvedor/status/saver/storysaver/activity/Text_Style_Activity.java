/*
 * onCreate loads the banner, binds views, attaches the copy and share listeners and then builds
 * the adapter, in that order, because initAdapter uses spinner_style and s_message that initView
 * assigns. The spinner shows Style_Adapter's rows over styles. A text watcher on the input and the
 * spinner's selection listener run the same conversion, so the output is rebuilt when the text
 * changes or the style changes. Copy and share act on the styled output but check that the input
 * is not blank. Share shows a full-screen ad and then opens a chooser limited to one package, or
 * shows a toast if that package is missing.
 */
package com.lanvedor.status.saver.storysaver.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.appnext.banners.BannerView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lanvedor.status.saver.storysaver.R;
import com.lanvedor.status.saver.storysaver.adapter.Style_Adapter;
import com.lanvedor.status.saver.storysaver.ads.LoadAds;
import com.lanvedor.status.saver.storysaver.util.Constant;
import com.lanvedor.status.saver.storysaver.util.Prefrancemanager;

/**
 * Restyles typed text. After lower-casing, each letter a-z becomes the string at its alphabet
 * index in the selected row of Constant.text_styles, and every other character is copied
 * unchanged. Output is rebuilt both on typing and on style change.
 */
public class Text_Style_Activity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar style_toolbar;
    private RecyclerView style_recycler;

    private Spinner spinner_style;
    private LinearLayout spinner_border;

    private int colors;
    /**
     * Passed to Style_Adapter unchanged.
     */
    public String fontTitle = "Font";
    private Style_Adapter style_adapter;
    private ImageView st_copy;
    private ImageView st_share;
    private EditText s_message, style_message;
    /**
     * Assigned in initAdapter before either conversion listener is registered, so the listeners
     * never see it as null.
     */
    private String[][] styles;
    public String showPlateformAd = Constant.APP_NEXT_AD_KEY;
    private LoadAds loadAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_style);

        colors = getIntent().getIntExtra("color", 0);

        showPlateformAd = Prefrancemanager.getShowPlateformAd(this);
        loadAds=LoadAds.getInstance(this);
        loadBanner();
        initView();

        initListener();

        initAdapter();

    }

    /**
     * Loads at most one banner, chosen by matching showPlateformAd to a platform key while
     * ignoring case; a value that matches no key loads nothing.
     */
    public void loadBanner() {
        if (showPlateformAd.equalsIgnoreCase(Constant.ADMOB_AD_KEY)) {
            FrameLayout ad_view = findViewById(R.id.adContainer);
            loadAds.loadAdaptiveBanner(Text_Style_Activity.this, ad_view);
        } else if (showPlateformAd.equalsIgnoreCase(Constant.FACEBOOK_AD_KEY)) {
            LinearLayout bannerContainer = findViewById(R.id.banner_container);
            loadAds.loadFacebookBannerAd(bannerContainer);
        } else if (showPlateformAd.equalsIgnoreCase(Constant.APP_NEXT_AD_KEY)) {
            BannerView bannerView = findViewById(R.id.app_next_banner);
            loadAds.loadAppNextBannerAd(bannerView);
        }
    }

    private void initListener() {
        st_copy.setOnClickListener(this);
        st_share.setOnClickListener(this);

    }

    private void initAdapter() {
        // Rule: every row of styles must hold at least 26 entries, index 0 for 'a' through 25 for
        // 'z'; a shorter row throws ArrayIndexOutOfBoundsException during conversion. The spinner
        // position indexes styles directly, so rows must line up with the spinner items.
        styles = Constant.text_styles;

        // The anonymous subclass changes only the dropdown rows; the closed spinner uses
        // Style_Adapter's own view.
        style_adapter = new Style_Adapter(Text_Style_Activity.this, styles, fontTitle) {
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {

                View v = super.getDropDownView(position, convertView, parent);
                // Makes every dropdown row visible, whatever visibility the base view returned.
                v.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = v.getLayoutParams();
                // LayoutParams height is in pixels, so these 100 px rows look shorter on denser
                // screens. The base view must already have layout params, or params is null here.
                params.height = 100;
                v.setLayoutParams(params);
                return v;
            }
        };


        spinner_style.setAdapter(style_adapter);

        s_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Replace each letter a-z with its counterpart in the selected style
                char[] chars = charSequence.toString().toLowerCase().toCharArray();
                // Once the adapter has items, the spinner selects position 0, so text typed before
                // any style is picked uses the first row.
                String[] map = styles[spinner_style.getSelectedItemPosition()];
                StringBuffer stringBuffer = new StringBuffer();
                for (int k = 0; k < chars.length; k++) {

                    // Worked cases: 'c' - 'a' = 2 uses map[2]; 'B' was lowered to 'b' and uses
                    // map[1]; '7' gives a negative value and a space is 32 below 'a', so both are
                    // copied unchanged.
                    if (chars[k] - 'a' >= 0 && (chars[k] - 'a' <= 25)) {
                        stringBuffer.append(map[chars[k] - 'a']);
                    } else {
                        stringBuffer.append(chars[k]);
                    }
                }
                // The watcher is on s_message only, so writing style_message here does not fire it
                // again.
                style_message.setText(stringBuffer.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        // The spinner also reports its first selection once it is laid out, so the output is built
        // once at start from whatever input is present.
        spinner_style.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Same conversion as the watcher, but it uses the new position i instead of asking
                // the spinner.
                char[] chars = s_message.getText().toString().toLowerCase().toCharArray();
                String[] map = styles[i];
                StringBuffer stringBuffer = new StringBuffer();
                for (int k = 0; k < chars.length; k++) {
                    if (chars[k] - 'a' >= 0 && (chars[k] - 'a' <= 25)) {
                        stringBuffer.append(map[chars[k] - 'a']);
                    } else {
                        stringBuffer.append(chars[k]);
                    }
                }
                style_message.setText(stringBuffer.toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }


    private void initView() {
        style_toolbar = findViewById(R.id.style_toolbar);
        spinner_style = findViewById(R.id.spinner_style);
        spinner_border = findViewById(R.id.spinner_border);
        st_copy = findViewById(R.id.st_copy);
        st_share = findViewById(R.id.st_share);


        s_message = findViewById(R.id.s_message);
        style_message = findViewById(R.id.style_message);

        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsingToolbarLayout);
        Typeface tf = Typeface.createFromAsset(getAssets(), "Fonts/BlackberryJam.ttf");
        collapsingToolbarLayout.setCollapsedTitleTypeface(tf);
        collapsingToolbarLayout.setExpandedTitleTypeface(tf);
        setSupportActionBar(style_toolbar);
        setTitle("Text Style");
        // Must follow setSupportActionBar, because before that call getSupportActionBar returns no
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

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

            case R.id.st_share:
                // Checks the input, then shares the trimmed styled output; any input that is not
                // blank produces output, because characters outside a-z are copied unchanged.
                if (s_message.getText().toString().trim().length() > 0) {

                    PackageManager pm = getPackageManager();
                    try {
                        // The ad appears before the package lookup, so it shows even when the
                        // lookup fails and the toast follows.
                        loadAds.showFullAd(3);
                        Intent waIntent = new Intent(Intent.ACTION_SEND);
                        waIntent.setType("text/plain");
                        pm.getPackageInfo("com.lanvedor", PackageManager.GET_META_DATA);
                        //Check if package exists or not. If not then code
                        //in catch block will be called
                        waIntent.setPackage("com.lanvedor");
                        // Concatenating with "" gives the same trimmed text as a String.
                        waIntent.putExtra(Intent.EXTRA_TEXT, TextUtils.concat(style_message.getText().toString().trim(), "").toString());
                        startActivity(Intent.createChooser(waIntent, "Share with"));
                    } catch (PackageManager.NameNotFoundException e) {
                        Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Genrate Text Repeate...!", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.st_copy:

                if (s_message.getText().toString().trim().length() > 0) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // Copies the styled output, trimmed, under the clip label "label"; the check
                    // above looks at the input, not this output.
                    ClipData clip = ClipData.newPlainText("label", style_message.getText().toString().trim());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(this, "Text Copied...!", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(this, "Genrate Text Repeate...!", Toast.LENGTH_SHORT).show();
                }

                break;
        }

    }
}
